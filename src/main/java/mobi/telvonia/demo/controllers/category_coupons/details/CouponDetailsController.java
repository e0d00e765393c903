/*
 * Shows one coupon's details on screen and reveals its code once the coupon is ordered. The
 * presenter is built from the coupon id and used flag, which are set through the with... methods
 * before the view exists. A fresh instance shows loading shimmers and asks the presenter to fetch
 * the coupon. A restored instance rebinds the CouponDetails saved in the view state without a
 * network call. The presenter then drives the screen through the CouponDetailsView methods here,
 * and an OrderRequestEvent on the EventBus triggers the order, which swaps the Discover button for
 * an EAN-13 barcode of the code.
 */
package mobi.telvonia.demo.controllers.category_coupons.details;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.text.SimpleDateFormat;
import java.util.Locale;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.bus.CouponsChangedEvent;
import mobi.telvonia.demo.bus.TextScaleChangedEvent;
import mobi.telvonia.demo.controllers.category_coupons.details.qrcode.QrCodeEncoder;
import mobi.telvonia.demo.controllers.category_coupons.details.events.DeclineEvent;
import mobi.telvonia.demo.controllers.category_coupons.details.events.OrderRequestEvent;
import mobi.telvonia.demo.controllers.category_coupons.details.model.CouponDetails;
import mobi.telvonia.demo.controllers.category_coupons.details.model.CouponViewState;
import mobi.telvonia.demo.controllers.category_coupons.list.i.CouponRecord;
import mobi.telvonia.demo.controllers.stamps.details.extras.EmptyStampState;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.demo.utils.ViewHelper.FontWeight;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static mobi.telvonia.demo.utils.ViewHelper.ColorRole.alternativeColor;
import static mobi.telvonia.demo.utils.ViewHelper.ColorRole.kolor2;
import static mobi.telvonia.demo.utils.ViewHelper.ColorRole.primaryColor;
import static mobi.telvonia.demo.utils.ViewHelper.getColorForRole;

/**
 * The CouponViewState holds the CouponDetails last bound, so a recreated view can be filled again
 * without asking the server.
 */
public class CouponDetailsController extends MvpViewStateController<CouponDetailsView, CouponDetailsPresenter, CouponViewState>
        implements CouponDetailsView {

    private final static SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

    @BindView(R.id.coupon_text_discount_text)
    protected TextView discount;
    @BindView(R.id.coupon_text_discount)
    protected LinearLayout discountContainer;
    @BindView(R.id.coupon_text_discover)
    protected AppCompatButton discover;
    @BindView(R.id.coupon_text_description)
    protected TextView description;
    @BindView(R.id.coupon_text_title)
    protected TextView title;
    @BindView(R.id.coupon_text_expired)
    protected TextView expired;
    @BindView(R.id.coupon_image_view)
    protected ImageView image;
    @BindView(R.id.coupon_divider)
    protected View divider;
    @BindView(R.id.coupon_color_container)
    protected LinearLayout containerColor;
    @BindView(R.id.coupon_color_container_text)
    protected LinearLayout containerColorText;
    @BindView(R.id.shimmer_text)
    protected ShimmerLayout shimmerText;
    @BindView(R.id.shimmer_main)
    protected ShimmerLayout shimmerMain;
    @BindView(R.id.coupon_discover_color_container)
    protected LinearLayout containerColorDiscover;
    @BindView(R.id.coupon_discover_views)
    protected LinearLayout viewsSwitchContainer;
    @BindView(R.id.coupon_text_discover_code)
    protected AppCompatButton discoverCode;
    @BindView(R.id.coupon_discover_ean)
    protected ImageView eanImage;
    @BindView(R.id.coupon_discover_ean_text)
    protected TextView eanText;

    @BindView(R.id.top_panel_title)
    protected TextView topPanelTtile;

    @BindView(R.id.back_arrow)
    protected SVGImageView backArrow;

    /**
     * Must be set before onCreateView and createPresenter run, because both unbox it with toString
     * or longValue and would throw on null.
     */
    private Long couponId;
    /**
     * Only read when the presenter is created; after that the presenter's own used flag decides
     * what is shown.
     */
    private boolean used;
    /**
     * Appended to the coupon id in the transition names, for example id 42 at position 3 gives
     * "423", so the names match the views of the list row that was tapped.
     */
    private Integer position;

    private void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only opens the confirmation dialog; the order request itself is started from
     * onEvent(OrderRequestEvent), not from here.
     */
    private void onDiscoverClick(View view) {
        getPresenter().showUsedDialog(getActivity());
    }

    /**
     * This class sets no click handler on the button until enableDiscover runs, which the
     * presenter calls only after coupon data are bound.
     */
    private void enableDiscoverClick() {
        if (discover != null) {
            discover.setOnClickListener(view -> onDiscoverClick(view));
        }
    }

    /**
     * The null check covers calls that arrive after unbind has cleared the views; stopping the
     * text shimmer here ends the loading effect as soon as real content is in place.
     */
    private void setDescriptionHtml(String string) {
        if (description != null) {
            shimmerText.stopShimmerAnimation();
            description.setText(Html.fromHtml(string));
        }
    }

    /**
     * Joins the localized expiry label and the date text with one space.
     */
    private void setExpiredText(String text) {
        if (expired != null) {
            expired.setText(getContext().getString(R.string.coupons_expire) + " " + text);
        }
    }

    /**
     * Holds the activity's shared-element enter transition until Glide reports success or failure,
     * so the transition starts with the image already loaded. Both listener methods return false,
     * so Glide still sets the drawable or handles the failure itself.
     */
    private void loadImage(String imgUrl) {
        if (image != null) {
            shimmerMain.stopShimmerAnimation();

            ((MainActivity) getActivity()).supportPostponeEnterTransition();
            // Glide is given the application context, so this request follows the application's
            // lifecycle rather than this screen's.
            Glide.with(getApplicationContext()).load(imgUrl).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ((MainActivity) getActivity()).startPostponedEnterTransition();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                 boolean isFirstResource) {
                    ((MainActivity) getActivity()).startPostponedEnterTransition();
                    return false;
                }
            }).into(image);
        }
    }

    private void setTitleText(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    /**
     * Replaces the Discover button with the code: the button fades out over 200 ms, then the code,
     * barcode and coloured container fade in over 300 ms. The code button uses the button's
     * colours swapped, alternative text on primary background against primary text on alternative
     * background.
     */
    private void revealDiscountCode(String text) {
        // A do-nothing listener replaces the dialog opener, so further taps on the fading button
        // cannot open the order dialog again.
        if (discover != null) {
            discover.setOnClickListener(view -> {
            });
        }

        discoverCode.setTextColor(getColorForRole(getContext(), alternativeColor));
        discoverCode.setBackgroundColor(getColorForRole(getContext(), primaryColor));


        viewsSwitchContainer.setBackgroundColor(getColorForRole(getContext(), alternativeColor));

        AlphaAnimation animationIn = new AlphaAnimation(0.0f, 1.0f);
        AlphaAnimation animationOut = new AlphaAnimation(1.0f, 0.0f);
        animationOut.setDuration(200);

        animationIn.setDuration(300);
        animationIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The container is made visible at the start of the fade-in so the alpha change
                // can be seen.
                containerColorDiscover.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });


        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // These steps run only when the fade-out ends, so the button and the code are
                // never on screen together.
                discover.setVisibility(GONE);
                eanText.setVisibility(VISIBLE);
                eanImage.setVisibility(VISIBLE);
                containerColorDiscover.startAnimation(animationIn);
                discoverCode.setText(text);

                try {
                    // Encodes the code as an EAN-13 barcode of 800 by 120 pixels in two theme
                    // colours. If encoding throws WriterException, the image gets no new bitmap
                    // but the code is still shown as text below.
                    eanImage.setImageBitmap( QrCodeEncoder.encode(text, BarcodeFormat.EAN_13, 800, 120, getColorForRole(getContext(), alternativeColor), getColorForRole(getContext(), primaryColor)));
                } catch (WriterException exception) {
                }

                eanText.setTextColor(getColorForRole(getContext(), primaryColor));
                eanText.setText(text);
            }
        });
        discover.startAnimation(animationOut);
    }

    private void showDiscoverButton() {
        // Slides the button in, with the resource animation's duration overridden to 550 ms;
        // visibility is set right after starting, in the same frame.
        final Animation buttonAppears =
                AnimationUtils.loadAnimation(getContext(), R.anim.alide_from_bottom);
        buttonAppears.setDuration(550);
        discover.startAnimation(buttonAppears);
        discover.setVisibility(VISIBLE);
    }

    @Override
    public CouponDetailsPresenter createPresenter() {
        // Reads couponId and used, so withCouponId, withPosition and withUsed must be called
        // before Mosby creates the presenter.
        return new CouponDetailsPresenter(couponId, used, RetrofitClient.createService(ApiService.class));
    }

    @Override
    public CouponViewState createViewState() {
        return new CouponViewState();
    }

    @Override
    public void setTitle(final String title) {
        // runOnUiThread runs the update at once when already on the main thread and posts it
        // otherwise, so the presenter may call these view methods from any thread.
        getActivity().runOnUiThread(() -> setTitleText(title));
    }

    @Override
    public void updateCache(boolean repeatedFlag) {
        if (!repeatedFlag) {
            SessionManager.getInstance(getContext()).getCachedEntries()
                    .put((int) couponId.longValue(), new CouponRecord(getPresenter().getCoupon()));
        }
        EventBus.getDefault().post(new CouponsChangedEvent());
    }

    @Override
    public void setCouponState(CouponDetails coupon) {
        // Saving the coupon here is what lets onViewStateInstanceRestored rebind without a fetch.
        getViewState().setCoupon(coupon);
    }

    @Override
    public void showError(final String err) {
        getActivity().runOnUiThread(() -> showToast(err));
    }

    @Override
    public void showImage(final String url) {
        getActivity().runOnUiThread(() -> loadImage(url));
    }

    @Override
    public void showDiscoverIfNotUsed() {
        // Checks the presenter's flag rather than this controller's field, because only the
        // presenter's flag becomes true after a successful order.
        if (!getPresenter().isUsed()) {
            getActivity().runOnUiThread(() -> showDiscoverButton());
        }
    }

    @Override
    public void showDescription(final String data) {
        getActivity().runOnUiThread(() -> setDescriptionHtml(data));
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which the casts to MainActivity throughout this class rely
        // on.
        return getActivity();
    }

    @Override
    public void showDiscount(String type, String discountString) {
        if (discountString.equals("0")) {
            ViewHelper.applyTextSizeScale(getContext(), 1.9f, discount);
            discount.setText(type);
        } else {
            discount.setText(discountString.split("\\.", 2)[0] + " " + type);
        }

        discount.setTextColor(getColorForRole(getContext(), primaryColor));
        discount.setBackgroundColor(getColorForRole(getContext(), alternativeColor));
    }

    @Override
    public void onDetailsReset() {
    }

    @Override
    public void enableDiscover(final String id) {
        // Only attaches the Discover handler; the handler it attaches always opens the same
        // confirmation dialog.
        getActivity().runOnUiThread(() -> enableDiscoverClick());
    }


    /**
     * Resets used to false, so withUsed must come after this call for its value to stick.
     */
    public CouponDetailsController withCouponId(Long id) {
        couponId = id;
        used = false;
        return this;
    }

    /**
     * Also resets used to false, with the same ordering rule as withCouponId.
     */
    public CouponDetailsController withPosition(Integer position) {
        this.position = position;
        used = false;
        return this;
    }

    public CouponDetailsController withUsed(boolean isUsed) {
        used = isUsed;

        return this;
    }

    @Override
    public void showDiscountCode(String text) {
        getActivity().runOnUiThread(() -> revealDiscountCode(text));
    }

    @Override
    public void showExpiry(String date) {
        getActivity().runOnUiThread(() -> setExpiredText(date));
    }


    /**
     * Registers for EventBus events, which must be matched by the unregister in onDetach. Then
     * applies the configured colours, text scales and font weights, and makes the screen
     * full-screen by locking the drawers and hiding the toolbar.
     */
    @Override
    protected void onAttach(View view) {
        super.onAttach(view);

        EventBus.getDefault().register(this);

        ((MainActivity) getActivity()).supportPostponeEnterTransition();

        final AppConfig appConfig = ThisApplication.getSettings().getAppInfo();

        divider.setBackgroundColor(appConfig.getOthersElements().getPictogramColorInt());

        ViewHelper.applyTextSizeScale(getContext(), 1.4f, title);
        // The discount starts at 2.6; showDiscount later shrinks it to 1.9 when only the type text
        // is shown.
        ViewHelper.applyTextSizeScale(getContext(), 2.6f, discount);
        ViewHelper.applyTextSizeScale(getContext(), 1.7f, discoverCode, eanText);
        ViewHelper.applyTextSizeScale(getContext(), 0.85f, expired);

        ViewHelper.applyFontWeight(FontWeight.bold, discount, title, eanText, discoverCode, eanText, discover);
        ViewHelper.applyPrimaryTextColor(getContext(), title, expired, description, discount, topPanelTtile);
        ViewHelper.applyPrimaryTextColor(getContext(), topPanelTtile);

        ((MainActivity) getActivity()).setDrawersLocked(true);
        ((MainActivity) getActivity()).setToolbarVisibility(false);

        ViewHelper.applyFontWeight(FontWeight.regular, topPanelTtile);
        ViewHelper.applyFontWeight(FontWeight.light, description, expired);

        discover.setTextColor(getColorForRole(getContext(), primaryColor));
        discover.setBackgroundColor(getColorForRole(getContext(), alternativeColor));
        containerColor.setBackgroundColor(getColorForRole(getContext(), kolor2));
        containerColorText.setBackgroundColor(getColorForRole(getContext(), kolor2));

        discount.setTextColor(getColorForRole(getContext(), primaryColor));
        discount.setBackgroundColor(getColorForRole(getContext(), alternativeColor));
        discountContainer.setBackgroundColor(getColorForRole(getContext(), alternativeColor));


        // The back arrow is drawn from the icon file named in the app configuration.
        ViewHelper.applyImageBackground(getApplicationContext(), backArrow, AppConfig.getIconFile(Icon.i_arrow_left));

    }


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_coupon_detail, container, false);
        // Binding must happen before the transition names are set, because image, title and
        // discount come from the binding.
        ButterKnife.bind(this, view);

        // Builds each transition name from a string resource template and the coupon id plus
        // position, so the shared-element transition can pair these views with the list item's
        // views.
        final String transitionIdImage = getActivity().getResources().getString(R.string.coupon_transition_image, couponId.toString() + position);
        ViewCompat.setTransitionName(image, transitionIdImage);

        final String transitionIdTitle = getActivity().getResources().getString(R.string.coupon_transition_title, couponId.toString() + position);
        ViewCompat.setTransitionName(title, transitionIdTitle);

        final String transitionIdDiscount = getActivity().getResources().getString(R.string.coupon_transition_discount, couponId.toString() + position);
        ViewCompat.setTransitionName(discount, transitionIdDiscount);

        return view;
    }

    /**
     * Undoes the full-screen state from onAttach and posts EmptyStampState before unregistering,
     * so that event is sent while this controller is still registered.
     */
    @Override
    protected void onDetach(View view) {
        ((MainActivity) getActivity()).setToolbarVisibility(true);
        ((MainActivity) getActivity()).setDrawersLocked(false);
        EventBus.getDefault().post(new EmptyStampState());
        EventBus.getDefault().unregister(this);
        super.onDetach(view);
    }

    /**
     * Reapplies the full-screen state after a DeclineEvent.
     */
    @Subscribe
    public void onEvent(DeclineEvent event) {
        ((MainActivity) getActivity()).setToolbarVisibility(false);
        ((MainActivity) getActivity()).setDrawersLocked(true);
    }

    @OnClick(R.id.back_arrow_linear)
    public void onTopPanelClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void onNewViewStateInstance() {
        ((MainActivity) getActivity()).setDrawersLocked(true);
        ((MainActivity) getActivity()).setToolbarVisibility(false);
        shimmerText.startShimmerAnimation();
        shimmerMain.startShimmerAnimation();
        getPresenter().requestCoupon();
    }

    @Override
    public void onViewStateInstanceRestored(boolean viewCreated) {
        // Rebinds only when the flag is false. Expired cache entries are evicted first, then the
        // saved coupon goes into the presenter; renderCoupon does nothing if that coupon is null.
        if (!viewCreated) {
            ((MainActivity) getActivity()).setDrawersLocked(true);
            ((MainActivity) getActivity()).setToolbarVisibility(false);
            SessionManager.getInstance(getContext()).evictExpired();
            getPresenter().setCoupon(getViewState().getCoupon());
            getPresenter().renderCoupon();
        }
    }

    @Subscribe
    public void onEvent(OrderRequestEvent event) {
        // Starts the order request; the code is revealed only after the server accepts it.
        getPresenter().addStamp();
    }

    @Subscribe
    public void onEvent(TextScaleChangedEvent event) {
        // Reapplies text sizing with factor 1 to the coupon's text views after the text scale
        // setting changes.
        ViewHelper.applyTextSizeScale(getContext(), 1f, title, discount, expired, description, eanText, discoverCode);
    }
}
