/*
 * Holds a coupon list and a BasicResponse status, read from JSON through Gson annotations.
 */
package mobi.telvonia.demo.controllers.stamps.details.model.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mobi.telvonia.demo.uploads.responses.BasicResponse;

public class CouponsResponse {

    /**
     * Stays null when couponsList is absent from the JSON, so callers must check before iterating.
     */
    @SerializedName("couponsList")
    @Expose
    private List<CouponEntry> coupons = null;
    @SerializedName("response")
    @Expose
    private BasicResponse response;

    public List<CouponEntry> getCoupons() {
        return coupons;
    }

    public BasicResponse getResponse() {
        return response;
    }
}
