/*
 * Marker event that carries no data; each QuizzesHolder recomputes its distance display when one
 * arrives on the bus.
 */
package mobi.telvonia.demo.controllers.quiz.list.events;

public class LocationChangedEvent {
}
