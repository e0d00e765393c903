/*
 * Holds one coupon's id, which stays null when the JSON lacks it.
 */
package mobi.telvonia.demo.controllers.stamps.details.model.coupons;

public class Coupon {

    Long id;

    public Long getId() {
        return id;
    }
}
