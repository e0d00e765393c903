/*
 * Marker event that carries no data; its type alone is the signal.
 */
package mobi.telvonia.demo.controllers.quiz.list.events;

public class QuizUpdateEvent {
}
