/*
 * Empty event posted by the coupon dialog's order button; carries no data.
 */
package mobi.telvonia.demo.controllers.category_coupons.details.events;

public class OrderRequestEvent {
}
