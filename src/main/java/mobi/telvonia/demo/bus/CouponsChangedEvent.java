package mobi.telvonia.demo.bus;

/**
 * Event without payload: the coupon list changed and its rows are to be redrawn.
 */
public class CouponsChangedEvent {
}
