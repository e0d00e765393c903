/*
 * Runs a stamp-collection screen as a Mosby MVP controller: the presenter loads campaign details,
 * and this view shows a banner image, stamp text, a grid of stamp items and an action button. Each
 * view method the presenter calls posts its work to the UI thread with runOnUiThread before
 * touching views. While attached it keeps the main activity's drawers locked and toolbar hidden,
 * and it listens on the default EventBus for scan and stamp events that it forwards to the
 * presenter. Detaching restores those settings and posts a DeclineEvent. Callers set the source id
 * and transition name before the view is created.
 */
package mobi.telvonia.demo.controllers.stamps.details;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import androidx.core.view.ViewCompat;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.details.events.DeclineEvent;
import mobi.telvonia.demo.controllers.stamps.details.dialogs.CollectedDialog;
import mobi.telvonia.demo.controllers.stamps.details.extras.EmptyStampRequest;
import mobi.telvonia.demo.controllers.stamps.details.extras.EmptyStampResult;
import mobi.telvonia.demo.controllers.stamps.details.extras.EmptyStampState;
import mobi.telvonia.demo.controllers.stamps.details.extras.ResultHolder;
import mobi.telvonia.demo.controllers.stamps.details.model.StampItemBuilder;
import mobi.telvonia.demo.controllers.stamps.details.model.StampItemView;
import mobi.telvonia.demo.controllers.stamps.details.model.StampViewState;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StampsController extends MvpViewStateController<StampsDetailsView, StampsDetailsPresenter, StampViewState> implements StampsDetailsView {

    //region BINDS
    @BindView(R.id.stamps_banner)
    protected ImageView stampBanner;

    @BindView(R.id.stamps_text)
    protected TextView stampText;

    @BindView(R.id.stamps_color_container)
    protected LinearLayout containerColor;

    @BindView(R.id.stamps_color_container1)
    protected LinearLayout containerColor1;

    @BindView(R.id.coupon_text_discover)
    protected AppCompatButton discover;

    @BindView(R.id.stamps_grid)
    protected GridLayout gridLayout;

    @BindView(R.id.shimmer_text)
    protected ShimmerLayout shimmerText;

    @BindView(R.id.shimmer_main)
    protected ShimmerLayout shimmerMain;

    @BindView(R.id.activity_main)
    protected ConstraintLayout mainContainer;

    @BindView(R.id.top_panel_title)
    protected TextView topPanelTtile;

    @BindView(R.id.back_arrow)
    protected SVGImageView backArrow;

    //endregion

    private Integer sourceId;

    /**
     * Shared-element name given to the banner in onCreateView; it must be set through
     * setTransitionName before the view is created to take effect.
     */
    private String transitionName;

    /**
     * Rebuilds the grid from scratch: removes old children, then adds and animates each stamp's
     * layout in list order.
     */
    private void addStampViews(List<StampItemView> itemViews) {
        gridLayout.removeAllViews();
        List<StampItemView> items = new ArrayList<>(itemViews);
        for (StampItemView item : items) {
            gridLayout.addView(item.getItemLayout());
            item.animateIn(getContext());
        }

        // pad the grid with hidden placeholders up to five slots
        if (itemViews.size() < 5) {
            // Placeholders are INVISIBLE rather than GONE, so they still take grid space and keep
            // the layout at five slots; with three stamps the loop runs for i = 0 and 1, adding
            // two placeholders with counts 1 and 2.
            StampItemBuilder itemBuilder;
            StampItemView view;
            for (int i = 0; i < 5 - itemViews.size(); i++) {
                itemBuilder = new StampItemBuilder()
                        .setContext(getContext())
                        .setType(2)
                        .setImageUrl("")
                        .setCount(i + 1);
                view = itemBuilder.build();
                view.animateIn(getContext());
                view.getItemLayout().setVisibility(View.INVISIBLE);

                gridLayout.addView(view.getItemLayout());
            }
        }
    }

    private void clearGrid() {
        gridLayout.removeAllViews();
    }

    /**
     * Styles the button with role colours, labels it with the add-stamp text, slides it in from
     * the bottom and makes it visible; a click asks the presenter to start a scan.
     */
    private void configureAddButton() {
        discover.setTextColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor));
        discover.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        discover.setText(getContext().getString(R.string.stamp_add));
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.alide_from_bottom);
        discover.startAnimation(animation);
        discover.setVisibility(View.VISIBLE);
        discover.setOnClickListener((v) -> {
                    onAddClick(v);
                }
        );
    }

    /**
     * Long snackbar on the main container; the OK action has an empty handler, so tapping it only
     * dismisses the bar.
     */
    private void showMessage2(String text) {
        Snackbar snackbar = Snackbar
                .make(mainContainer, text, Snackbar.LENGTH_LONG);

        snackbar.setAction("OK", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        snackbar.setActionTextColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));

        snackbar.show();
    }

    private void onAddClick(View v) {
        getPresenter().onScanClick(getActivity());
    }

    private void onCollectClick(View v) {
        getPresenter().onCouponsClick(getActivity());
    }

    /**
     * Keeps the drawers locked and the toolbar hidden, then asks the presenter to open coupons.
     */
    private void onStampCollected() {
        ((MainActivity) getActivity()).setDrawersLocked(true);
        ((MainActivity) getActivity()).setToolbarVisibility(false);
        getPresenter().onCouponsClick(getActivity());
    }

    /**
     * Re-applies the locked drawers and hidden toolbar without any presenter call.
     */
    private void resetMainUi() {
        ((MainActivity) getActivity()).setDrawersLocked(true);
        ((MainActivity) getActivity()).setToolbarVisibility(false);
    }

    /**
     * Stops the banner shimmer and loads the image with a cross-fade. Both Glide callbacks start
     * the enter transition that was postponed in onAttach, so a failed load does not leave it
     * waiting; returning false lets Glide carry on with its default handling.
     */
    private void loadBanner(String url) {
        if (stampBanner != null) {
            shimmerMain.stopShimmerAnimation();
            Glide
                    .with(getApplicationContext())
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The postponed shared-element transition calls are made only from
                            // Lollipop on.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ((MainActivity) getActivity()).supportStartPostponedEnterTransition();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ((MainActivity) getActivity()).supportStartPostponedEnterTransition();
                            }

                            return false;
                        }
                    })
                    .into(stampBanner);
        }
    }

    /**
     * The button label becomes the given text, its click action is replaced with opening coupons,
     * and a CollectedDialog is shown.
     */
    private void updateDiscoverButton(String text) {
        if(discover != null) {
            discover.setText(text);
            discover.setOnClickListener((v) -> {
                        onCollectClick(v);
            });
            CollectedDialog dialog = CollectedDialog.newInstance();
            dialog.show(getActivity().getFragmentManager(), "CollectedDialog");
        }
    }

    /**
     * Ends the text shimmer only while the text view is still bound.
     */
    private void setStampText(String text) {
        if (stampText != null) {
            stampText.setText(text);
            shimmerText.stopShimmerAnimation();
        }
    }

    private void showFragment(DialogFragment dialog, String tag) {
        dialog.show(getActivity().getFragmentManager(), tag);
    }

    @Override
    public void showRewardButton() {
        getActivity().runOnUiThread(() -> configureAddButton());
    }

    /**
     * Delegates to updateDiscoverButton, so the text becomes the button label and the collected
     * dialog opens.
     */
    @Override
    public void showMessage(final String text) {
        getActivity().runOnUiThread(() -> {
            updateDiscoverButton(text);
        });
    }

    @Override
    public void showStamps(final List<StampItemView> stamps) {
        getActivity().runOnUiThread(() -> {
            addStampViews(stamps);
        });
    }

    @Override
    public void showDialog(final DialogFragment dialog, String tag) {
        getActivity().runOnUiThread(() -> showFragment(dialog, tag));
    }

    /**
     * Empties the stamp grid on the UI thread.
     */
    @Override
    public void enableStampClicks() {
        getActivity().runOnUiThread(() -> clearGrid());
    }

    /**
     * Built with the source id held at that moment, an empty starting list and a Retrofit
     * ApiService, so setSourceId must come before Mosby creates the presenter.
     */
    @Override
    public StampsDetailsPresenter createPresenter() {
        return new StampsDetailsPresenter(sourceId, new ArrayList<>(), RetrofitClient.createService(ApiService.class));
    }

    @Override
    public StampViewState createViewState() {
        return new StampViewState();
    }

    @Override
    public void showToast(final String text) {
        getActivity().runOnUiThread(() -> showMessage2(text));
    }

    /**
     * Passes the string to the stamp text view, not to the banner.
     */
    @Override
    public void showCampaignImage(final String imageUrl) {
        getActivity().runOnUiThread(() -> setStampText(imageUrl));
    }

    /**
     * Only the image URL is used; it is loaded into the banner.
     */
    @Override
    public void showCampaignInfo(final String imageUrl, final String text) {
        getActivity().runOnUiThread(() -> {
            loadBanner(imageUrl);
        });
    }

    /**
     * Uses the hosting activity as the Context for animations, strings, stamp builders and
     * presenter calls.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Registers for events first, so the subscribers are live for the whole attached period, and
     * postpones the enter transition until loadBanner finishes its load. The rest applies fonts,
     * colours and the back arrow icon from the app config, and hides the activity's toolbar and
     * drawers.
     */
    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        EventBus.getDefault().register(this);
        ((MainActivity) getActivity()).supportPostponeEnterTransition();
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, stampText, topPanelTtile);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, discover);
        ViewHelper.applyPrimaryTextColor(getApplicationContext(), stampText,topPanelTtile);
        containerColor.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.kolor2));
        containerColor1.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.kolor2));
        discover.setTextColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor));
        discover.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        ((MainActivity) getActivity()).setDrawersLocked(true);
        ((MainActivity) getActivity()).setToolbarVisibility(false);
        AppConfig config = ThisApplication.getSettings().getAppInfo();
        ViewHelper.applyStyledFileBackgroundSimple(getApplicationContext(), backArrow, AppConfig.getIconFile(Icon.i_arrow_left), config.getOthersElements());
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Binding must come before setTransitionName, which reads stampBanner; transitionName is
        // whatever setTransitionName stored beforehand.
        View view = inflater.inflate(R.layout.fragment_stamps, container, false);
        ButterKnife.bind(this, view);
        ViewCompat.setTransitionName(stampBanner, transitionName);
        return view;
    }

    /**
     * Restores the drawers and toolbar, tells other subscribers through a DeclineEvent, then
     * unregisters before the superclass detaches.
     */
    @Override
    protected void onDetach(View view) {
        ((MainActivity) getActivity()).setDrawersLocked(false);
        ((MainActivity) getActivity()).setToolbarVisibility(true);
        EventBus.getDefault().post(new DeclineEvent());
        EventBus.getDefault().unregister(this);
        super.onDetach(view);
    }

    /**
     * With EventBus delivering on the posting thread by default, this handler and the ResultHolder
     * one call the presenter on that thread, while the other two switch to the UI thread first.
     */
    @Subscribe
    public void onEvent(EmptyStampResult event) {
        Log.e("BeaconScanner", "Found beacon event");
        getPresenter().onAddStamp(getActivity());
    }

    /**
     * Runs on a fresh view state: the shimmers show while campaign details load.
     */
    @Override
    public void onNewViewStateInstance() {
        ((MainActivity) getActivity()).setDrawersLocked(true);
        ((MainActivity) getActivity()).setToolbarVisibility(false);
        shimmerText.startShimmerAnimation();
        shimmerMain.startShimmerAnimation();
        getPresenter().loadCampaignDetails(getContext());
    }

    @OnClick(R.id.back_arrow_linear)
    public void onTopPanelClick() {
        getActivity().onBackPressed();
    }

    /**
     * A restored state still reloads campaign details, but without restarting the shimmers.
     */
    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        presenter.loadCampaignDetails(getContext());
        ((MainActivity) getActivity()).setDrawersLocked(true);
        ((MainActivity) getActivity()).setToolbarVisibility(false);
    }

    /**
     * Returns this so it can chain with setTransitionName when building the controller.
     */
    public StampsController setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public StampsController setTransitionName(String transitionName) {
        this.transitionName = transitionName;
        return this;
    }

    @Subscribe
    public void onEvent(EmptyStampRequest emptyStampRequest) {
        getActivity().runOnUiThread(() -> onStampCollected());
    }

    @Subscribe
    public void onEvent(EmptyStampState emptyStampState) {
        getActivity().runOnUiThread(() -> resetMainUi());
    }


    @Subscribe
    public void onEvent(ResultHolder holder) {
        // Passes the held value to the presenter for submission, together with the application
        // context.
        getPresenter().submitCode(getApplicationContext(), holder.getValue());
    }
}
