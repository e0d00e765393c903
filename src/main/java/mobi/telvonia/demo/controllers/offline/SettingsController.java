/*
 * Screen controller for downloading offline content: a button click asks the presenter to load the
 * offline list, and the presenter reports back through updateProgress, showMessage, getMapView and
 * getContext. ButterKnife binds the views in onCreateView, and onAttach styles them, hides the
 * host toolbar and reopens the presenter's Realm. Presenter resources are released in onDetach and
 * reopened on attach and on activity resume. Activity pause and resume are forwarded to the
 * osmdroid map.
 */
package mobi.telvonia.demo.controllers.offline;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.mvp.conductor.MvpController;

import java.util.ArrayList;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.svg.SvgDrawable;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.InteractionColors;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.osmdroid.views.MapView;

public class SettingsController extends MvpController<SettingsView, OfflineDownloadPresenter> implements SettingsView {
    @BindView(R.id.offline_btn)
    protected AppCompatButton offlineBtn;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.progressText)
    protected TextView progressText;
    @BindView(R.id.map_view)
    protected MapView mapView;
    @BindView(R.id.container)
    protected LinearLayout container;
    @BindView(R.id.color_container)
    protected LinearLayout containerColor;
    @BindView(R.id.offline_image)
    protected ImageView imageView;
    @BindView(R.id.offline_title)
    protected TextView title;
    @BindView(R.id.offline_description)
    protected TextView description;
    @BindView(R.id.divider)
    protected View divider;
    /**
     * Optional binding stays null when the inflated layout has no back_arrow view, whereas a
     * missing view for any other field fails binding.
     */
    @Nullable
    @BindView(R.id.back_arrow)
    protected SVGImageView backArrow;

    private void showToast(final String text) {
        Toast toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Wired in onAttach. It shows the progress bar, which updateProgress hides again once the
     * reported progress reaches the maximum.
     */
    private void onDownloadClick(View v) {
        getPresenter().loadOfflineList();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateProgress(Double progress, Double maxValue) {
        // Reference comparison of the boxed values, then a ratio check
        if (progress == maxValue || progress / maxValue == 1.0) {
            // Download finished: hide the bar and replace the percentage with the completed
            // message.
            progressBar.setVisibility(View.INVISIBLE);
            progressText.setText(R.string.content_downloaded);
        } else {
            // The ratio is shown with two decimals, for example 45.0 of 60.0 gives 45 / 60 * 100 =
            // 75, shown as "75.00 %". String.format uses the default locale, so the decimal
            // separator can vary. A maxValue of 0 makes the ratio NaN or Infinity, which also ends
            // up in this branch.
            progressText.setText((String.format("%.02f", progress / maxValue * 100.0) + " %"));
        }
    }

    @NonNull
    @Override
    public OfflineDownloadPresenter createPresenter() {
        // Mosby calls this to build the presenter, which gets a Retrofit-backed API service and an
        // empty starting list.
        ApiService api = RetrofitClient.createService(ApiService.class);
        return new OfflineDownloadPresenter(api, new ArrayList<>());
    }

    @Override
    public void showMessage(final String message) {
        // Posted to the UI thread because a Toast must be shown from a thread with a Looper, so
        // callers on any thread can use this method.
        getActivity().runOnUiThread(() -> showToast(message));
    }

    @Override
    public MapView getMapView() {
        return mapView;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    protected void onActivityPaused(@NonNull Activity activity) {
        super.onActivityPaused(activity);
        // Forwarded so the osmdroid map pauses its own work together with the activity;
        // onActivityResumed does the reverse.
        mapView.onPause();
    }

    @OnClick(R.id.back_arrow_linear)
    public void onTopPanelClick() {
        // Bound to the back_arrow_linear container rather than to the optional arrow icon, so the
        // click does not depend on backArrow being present.
        getActivity().onBackPressed();
    }

    @Override
    protected void onActivityResumed(@NonNull Activity activity) {
        super.onActivityResumed(activity);
        // Reopens the presenter's Realm before the map resumes, pairing with release() in
        // onDetach.
        getPresenter().reopenRealm();
        mapView.onResume();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        getPresenter().reopenRealm();
        ((MainActivity) getActivity()).setToolbarVisibility(false);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, progressText);
        ViewHelper.applyTextSizeScale(getApplicationContext(), 1.3f, progressText);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, title);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, description);
        ViewHelper.applyTextSizeScale(getContext(), 1.4f, title);
        ViewHelper.applyTextSizeScale(getContext(), 1.0f, description);
        ViewHelper.applyPrimaryTextColor(getContext(), title, description);
        // The download click is set here rather than with @OnClick, so it is installed again on
        // every attach.
        offlineBtn.setOnClickListener(this::onDownloadClick);
        // Black click and pictogram colours used to style the back-arrow icon file.
        InteractionColors interactionColors = new InteractionColors();
        interactionColors.setClickColor("#000000");
        interactionColors.setPictogramColor("#000000");
        ViewHelper.applyStyledFileBackgroundSimple(getApplicationContext(), backArrow, AppConfig.getIconFile(Icon.i_arrow_left), interactionColors);

        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, offlineBtn);
        offlineBtn.setTextColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor));
        offlineBtn.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        containerColor.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.kolor2));
        divider.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.primaryColor));
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, description);
        ViewHelper.applyTextSizeScale(getContext(), 1.4f, title);
        ViewHelper.applyTextSizeScale(getContext(), 1.0f, description);
        ViewHelper.applyPrimaryTextColor(getContext(), title, description);

        // Renders the settings SVG from the icon file named in the app config, at a size of 500 by
        // 500.
        SvgDrawable drawable = new SvgDrawable(AppConfig.getIconFile(Icon.i_settings).getAbsolutePath());
        drawable.setSize(500, 500);
        Drawable drawable1 = drawable.getDrawable(getContext());
        // getDrawable can return null, in which case the image keeps its previous background.
        // Otherwise SRC_IN recolours every opaque pixel black and keeps the icon's alpha.
        if (drawable1 != null) {
            drawable1.setColorFilter(ContextCompat.getColor(getContext(), R.color.black_compat), PorterDuff.Mode.SRC_IN);
            imageView.setBackground(drawable1);
        }
    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Fills the @BindView fields through SettingsController_ViewBinding. onAttach relies on
        // these fields being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // Releases the presenter resources that onAttach and onActivityResumed reopen with
        // reopenRealm.
        getPresenter().release();
    }
}
