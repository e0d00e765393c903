/*
 * Empty marker event type with no fields; its class alone identifies it.
 */
package mobi.telvonia.demo.controllers.category_coupons.details.events;

public class DeclineEvent {
}
