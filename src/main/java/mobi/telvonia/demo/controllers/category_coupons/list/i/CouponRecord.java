/*
 * Wraps a Coupon copied from a CouponDetails together with the moment the record was made.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.i;

import java.util.Date;

public class CouponRecord {

    private Coupon coupon = new Coupon();
    private Date date;

    /**
     * Copies each detail field into the fresh coupon, mapping campaignId to fromCampaign, marks it
     * selected and stamps date with the current time, so two records made from the same details
     * differ only in date.
     */
    public CouponRecord(mobi.telvonia.demo.controllers.category_coupons.details.model.CouponDetails origin){
        coupon.setExpirationDate(origin.getExpirationDate());
        coupon.setImage(origin.getImage());
        coupon.setDiscountType(origin.getDiscountType());
        coupon.setCouponId(origin.getCouponId());
        coupon.setDiscount(origin.getDiscount());
        coupon.setFromCampaign(origin.getCampaignId());
        coupon.setTitle(origin.getTitle());
        coupon.setSelected(true);
        date = new Date();
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public Date getDate() {
        return date;
    }
}
