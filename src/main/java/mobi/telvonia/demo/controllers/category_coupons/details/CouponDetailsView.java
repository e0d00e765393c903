/*
 * Lists the calls CouponDetailsPresenter makes into its screen: one for each coupon field, error
 * display, cache update after an order and saving the coupon in view state. getContext gives the
 * context the presenter uses for SessionManager lookups.
 */
package mobi.telvonia.demo.controllers.category_coupons.details;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import mobi.telvonia.demo.controllers.category_coupons.details.model.CouponDetails;

public interface CouponDetailsView extends MvpView {
    Context getContext();

    void onDetailsReset();

    void setTitle(String title);

    void showError(String err);

    void updateCache(boolean repeatFlag);

    void setCouponState(CouponDetails coupon);

    void showImage(String url);

    void showDescription(String data);

    void showDiscoverIfNotUsed();

    void enableDiscover(String id);

    void showDiscount(String type, String discount);

    void showDiscountCode(String text);

    void showExpiry(String date);
}
