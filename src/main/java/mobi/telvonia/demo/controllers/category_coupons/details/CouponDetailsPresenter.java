/*
 * Loads one coupon's details from the server, pushes them field by field into the attached
 * CouponDetailsView, and sends the order that marks the coupon used. requestCoupon posts the
 * device id, app language and coupon id, and a non-null response body is kept in coupon and
 * rendered. addStamp later posts the device id and coupon id. Only an accepted response reveals
 * the code, updates the cache and sets used. bindCouponView and sendStamp both read the coupon
 * field, so a fetch or setCoupon must fill it first.
 */
package mobi.telvonia.demo.controllers.category_coupons.details;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.uploads.responses.BasicResponse;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.details.dialog.CouponDialogFragment;
import mobi.telvonia.demo.controllers.category_coupons.details.model.CouponDetails;
import mobi.telvonia.demo.utils.SessionManager;

public class CouponDetailsPresenter extends MvpBasePresenter<CouponDetailsView> {

    private Long couponId;
    /**
     * Filled by a successful fetch or by setCoupon when view state is restored; renderCoupon skips
     * binding while it is null.
     */
    private CouponDetails coupon;
    private ApiService api;
    /**
     * Chooses in bindCouponView between showing the code and offering the Discover button; becomes
     * true after a successful order.
     */
    private boolean used;

    private void fetchCoupon(CouponDetailsView view) {
        JsonObject jsonBody = new JsonObject();

        jsonBody.add("uuid", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getDeviceId()));
        jsonBody.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));
        // The id is sent as a decimal string, for example 42 becomes "42"; a null couponId throws
        // while unboxing.
        jsonBody.add("id", new Gson().toJsonTree(Long.toString(couponId)));

        api.fetchCouponsDetails(jsonBody).enqueue(new Callback<CouponDetails>() {
            @Override
            public void onFailure(Call<CouponDetails> call, Throwable exception) {
                // A transport failure shows a fixed message; the coupon field is left unchanged.
                view.showError("Nie udało się połączyć z serwerem");
            }

            @Override
            public void onResponse(Call<CouponDetails> call, Response<CouponDetails> response) {
                // Retrofit gives a null body for a non-2xx response, which is reported as an error
                // instead of being rendered.
                coupon = response.body();
                if (coupon != null) {
                    renderCoupon();
                } else {
                    view.showError("Nie udało się pobrać kuponu");
                }
            }
        });
    }

    private void bindCouponView(CouponDetailsView view) {
        // The order matters: reset first, then each field, then the coupon is saved in the view
        // state, and last the choice between code and button. The integer discount becomes text,
        // so 0 becomes "0", which the controller shows as type only.
        view.onDetailsReset();
        view.showDescription(coupon.getDescription());

        view.showDiscount(coupon.getDiscountType(), Integer.toString(coupon.getDiscount()));
        view.showExpiry(coupon.getExpirationDate());

        view.showImage(coupon.getImage());
        view.setTitle(coupon.getTitle());
        view.enableDiscover(Long.toString(coupon.getCode()));
        view.setCouponState(coupon);
        if (used) {
            view.showDiscountCode(coupon.getCode().toString());
        } else {
            view.showDiscoverIfNotUsed();
        }
    }

    private void sendStamp(CouponDetailsView view) {
        JsonObject jsonBody = new JsonObject();
        jsonBody.add("uuid", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getDeviceId()));
        // Needs coupon to be loaded; this is only reached through addStamp, after the screen has
        // been bound.
        jsonBody.add("coupon_id", new Gson().toJsonTree(coupon.getCouponId()));

        api.useCoupons(jsonBody).enqueue(new Callback<BasicResponse>() {
            @Override
            public void onFailure(Call<BasicResponse> call, Throwable exception) {
                Log.e("Error", "failure while adding stamp");
            }

            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                // The code is revealed only when the server accepts the order; a rejection is
                // reported through handleResponseCode.
                if (!SessionManager.handleResponseCode(response.code(), view.getContext()) || !response.isSuccessful()) {
                    return;
                }
                view.showDiscountCode(Long.toString(coupon.getCode()));
                // The result is true only when the coupon has no campaign id and its repeated flag
                // reads "true" in any letter case; a null or any other text gives false. When it
                // is true, the controller skips the cache write but still posts the change event.
                final boolean repeatFlag = coupon.getCampaignId() == null
                        && Boolean.parseBoolean(coupon.getRepeatedFlag());
                view.updateCache(repeatFlag);
                // Set after the code is shown, so a later rebind shows the code instead of the
                // Discover button.
                used = true;
            }
        });
    }

    public CouponDetailsPresenter(Long couponId, boolean isUsed, ApiService api) {
        this.couponId = couponId;
        this.used = isUsed;
        this.api = api;
    }

    public void requestCoupon() {
        ifViewAttached(view -> fetchCoupon(view));
    }

    public CouponDetails getCoupon() {
        return this.coupon;
    }

    public void renderCoupon() {
        // Safe to call with no coupon, for example after restoring a view state that held none;
        // binding happens only while a view is attached.
        if (coupon != null) {
            ifViewAttached(view -> bindCouponView(view));
        }
    }

    public boolean isUsed() {
        return used;
    }

    public void setCoupon(CouponDetails coupon) {
        this.coupon = coupon;
    }

    /**
     * The context must be a MainActivity; the dialog is shown through its framework fragment
     * manager under the tag "UsedDialog".
     */
    public void showUsedDialog(Context context) {
        CouponDialogFragment
                .newInstance()
                .show(((MainActivity) context).getFragmentManager(), "UsedDialog");
    }

    public void addStamp() {
        ifViewAttached(view -> sendStamp(view));
    }

}
