/*
 * Carries one coupon as Gson reads it from JSON, with a getter and setter for each field and a
 * selection flag on top. CouponRecord builds one from coupon details, and CouponViewState turns
 * lists of them into JSON and back when the screen state is saved and restored.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.i;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon {

    /**
     * The JSON key id_coupon fills couponId, and from_campaign fills fromCampaign; the boxed
     * numbers stay null when their key is absent.
     */
    @SerializedName("id_coupon")
    @Expose
    private Integer couponId;
    @SerializedName("from_campaign")
    @Expose
    private Integer fromCampaign;
    @SerializedName("discount")
    @Expose
    private Integer discount;
    @SerializedName("discount_type")
    @Expose
    private String discountType;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("expiration_date")
    @Expose
    private String expirationDate;
    @SerializedName("image")
    @Expose
    private String image;
    private boolean selected;

    public Integer getDiscount() {
        return discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public Integer getFromCampaign() {
        return fromCampaign;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {return selected;}

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFromCampaign(Integer fromCampaign) {
        this.fromCampaign = fromCampaign;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
