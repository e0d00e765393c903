/*
 * Wraps a coupon object; getCouponId throws NullPointerException when coupon is absent.
 */
package mobi.telvonia.demo.controllers.stamps.details.model.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponEntry {

    @SerializedName("coupon")
    @Expose
    private Coupon coupon;

    public Long getCouponId() {
        return coupon.getId();
    }
}
