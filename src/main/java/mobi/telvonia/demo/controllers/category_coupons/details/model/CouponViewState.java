/*
 * Keeps one CouponDetails across instance-state saves. It writes the coupon as a JSON string under
 * the MAIN_COUPON key and reads it back with Gson.
 */
package mobi.telvonia.demo.controllers.category_coupons.details.model;

import android.os.Bundle;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import mobi.telvonia.demo.controllers.category_coupons.details.CouponDetailsView;

public class CouponViewState implements RestorableViewState<CouponDetailsView> {

    public CouponDetails getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponDetails coupon) {
        this.coupon = coupon;
    }

    private CouponDetails coupon;

    /**
     * Empty body, so a restore only refills the coupon field and does not touch the view.
     */
    @Override
    public void apply(CouponDetailsView view, boolean retained) {
    }

    @Override
    public RestorableViewState<CouponDetailsView> restoreInstanceState(Bundle in) {
        Gson gson = new Gson();
        // If the bundle lacks MAIN_COUPON, getString returns null and Gson's fromJson gives null,
        // so coupon ends up null.
        coupon = gson.fromJson(in.getString("MAIN_COUPON"), CouponDetails.class);
        return this;
    }

    @Override
    public void saveInstanceState(Bundle out) {
        Gson gson = new Gson();
        out.putString("MAIN_COUPON", gson.toJson(coupon));
    }
}
