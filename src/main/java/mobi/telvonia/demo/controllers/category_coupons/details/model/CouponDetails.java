/*
 * Holds one coupon's details as read from JSON by Gson. Each field is mapped from a snake_case key
 * by @SerializedName and marked @Expose, and is read through a getter with no setters. Boxed
 * number types let any key missing from the payload stay null.
 */
package mobi.telvonia.demo.controllers.category_coupons.details.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponDetails {

    /**
     * Integer rather than int, so an absent id_coupon gives null instead of zero.
     */
    @SerializedName("id_coupon")
    @Expose
    private Integer couponId;

    @SerializedName("from_campaign")
    @Expose
    private Integer campaignId;

    @SerializedName("discount")
    @Expose
    private Integer discount;

    @SerializedName("discount_type")
    @Expose
    private String discountType;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("desc")
    @Expose
    private String description;

    @SerializedName("expiration_date")
    @Expose
    private String expirationDate;

    @SerializedName("image")
    @Expose
    private String image;

    /**
     * Long rather than Integer, so codes beyond the int range still fit.
     */
    @SerializedName("code")
    @Expose
    private Long code;

    /**
     * Kept as the raw string from the repeated key; getRepeatedFlag returns it unparsed.
     */
    @SerializedName("repeated")
    @Expose
    private String repeated;

    public Long getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDiscount() {
        return discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public Integer getCampaignId() {
        return campaignId;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public String getImage() {
        return image;
    }

    public String getRepeatedFlag() {
        return repeated;
    }

    public String getTitle() {
        return title;
    }
}
