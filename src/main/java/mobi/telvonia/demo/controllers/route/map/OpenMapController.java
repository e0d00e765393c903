/*
 * Shows one route on an osmdroid map inside a Conductor controller with a Mosby presenter and view
 * state. Route data arrives through withListener and goes to the presenter on attach and on a new
 * view state. On detach it is copied into the view state, so a restore without the retained
 * instance can rebuild from it. Each setup path has the presenter set up the map, inserts a tap
 * overlay at index 0, then has the presenter add markers, draw the route and zoom to the start.
 * The presenter reports back through the RouteMapView methods, which show the audio button, the
 * point alert card and the out-of-route card.
 */
package mobi.telvonia.demo.controllers.route.map;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.details.events.DeclineEvent;
import mobi.telvonia.demo.controllers.route.data.RouteDetails;
import mobi.telvonia.demo.controllers.route.data.RouteDetailsViewState;
import mobi.telvonia.demo.svg.SvgDrawable;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.InteractionColors;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class OpenMapController
        extends MvpViewStateController<RouteMapView, RouteMapPresenter, RouteDetailsViewState>
        implements RouteMapView, MapEventsReceiver
{
    /**
     * Found by id rather than bound, before ButterKnife.bind runs. It is kept across detach and
     * released in onDestroyView.
     */
    protected MapView mapView;

    @BindView(R.id.location_floating_button)
    public FloatingActionButton locationFloatingButton;

    @BindView(R.id.audio_floating_button)
    public FloatingActionButton audioFloatingButton;

    @BindView(R.id.route_info_container)
    protected CardView cardView;
    @BindView(R.id.route_info_title)
    protected TextView groupTitle;
    @BindView(R.id.route_info_desc)
    protected TextView groupDesc;
    @BindView(R.id.route_info_btn)
    protected AppCompatButton groupBtn;

    @BindView(R.id.chart)
    protected LineChart chart;

    @BindView(R.id.bottom_sheet)
    protected ConstraintLayout bottomSheet;
    @BindView(R.id.bottom_sheet_header)
    protected ConstraintLayout bottomSheetHeader;
    @BindView(R.id.bottom_sheet_header_title)
    protected TextView textHeader;
    @BindView(R.id.bottom_sheet_header_image)
    protected ImageView headerImage;

    @BindView(R.id.route_alert_container)
    protected CardView cardViewAlert;
    @BindView(R.id.route_alert_title)
    protected TextView groupTitleAlert;
    @BindView(R.id.route_alert_desc)
    protected TextView groupDescAlert;
    @BindView(R.id.route_alert_desc2)
    protected TextView groupDescAlertText;
    @BindView(R.id.route_alert_edit)
    protected TextView groupAlertEdit;
    @BindView(R.id.route_alert_btn)
    protected AppCompatButton groupBtnAlert;
    @BindView(R.id.divider)
    protected View divider;

    /**
     * Set by withListener; if that was never called, null goes to the presenter.
     */
    private RouteDetails listener;

    /**
     * Receives map taps. It is recreated on every setup and put at index 0 of the overlay list.
     */
    private MapEventsOverlay routeOverlay;

    /**
     * The view is ignored; the path is the one captured by the latest setupAudioButton call.
     */
    private void onAudioButtonClick(String path, View view)
    {
        toggleAudioGuide(path);
    }

    private void onLocationButtonClick(View view)
    {
        getPresenter().zoomToUserLocation();
    }

    /**
     * Hides the out-of-route card that setOutOfRoute(true) shows.
     */
    private void onRouteInfoButtonClick(View view)
    {
        setOutOfRoute(false);
    }

    private void onRouteAlertButtonClick(View view)
    {
        cardViewAlert.setVisibility(View.GONE);
    }

    /**
     * Draws the audio icon at 100 by 100, tinted with the pictogram color from the app settings.
     * It then shows the button and makes a tap toggle playback of path.
     */
    private void setupAudioButton(String path) {
        final InteractionColors colors = ThisApplication.getSettings().getAppInfo().getOthersElements();
        SvgDrawable fabAudioIcon = new SvgDrawable(AppConfig.getIconFile(Icon.i_fab_audioguide).getAbsolutePath());
        fabAudioIcon.setSize(100, 100);
        Drawable drawable = fabAudioIcon.getDrawable(getApplicationContext());
        drawable.setColorFilter(colors.getPictogramColorInt(), PorterDuff.Mode.SRC_IN);

        audioFloatingButton.setImageDrawable(drawable);
        audioFloatingButton.show();
        audioFloatingButton.invalidate();

        audioFloatingButton.setOnClickListener(v -> onAudioButtonClick(path, v));
    }

    @Override
    public RouteMapPresenter createPresenter()
    {
        // The presenter starts with an API service and two empty lists.
        return new RouteMapPresenter(RetrofitClient.createService(ApiService.class), new ArrayList<>(), new ArrayList<>() );
    }

    @Override
    public MapView getMapView()
    {
        return this.mapView;
    }

    @Override
    public RouteDetailsViewState createViewState()
    {
        return new RouteDetailsViewState();
    }

    @Override
    public void showMessage(String message)
    {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns this so it can be chained when the controller is built. Call it before the
     * controller attaches.
     */
    public OpenMapController withListener(RouteDetails listener)
    {
        this.listener = listener;
        return this;
    }

    @Override
    public void setOutOfRoute(boolean isOutOfRoute)
    {
        if (isOutOfRoute) {
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext()
    {
        return getActivity();
    }


    @Override
    public LineChart getChart()
    {
        return chart;
    }

    @Override
    protected void onActivityPaused(@NonNull Activity activity)
    {
        super.onActivityPaused(activity);
        // The map is paused and resumed together with the activity.
        mapView.onPause();
    }

    /**
     * Clears every overlay first, so the tap overlay and whatever the previous setup added are not
     * stacked again. It then rebuilds in the same order as a new instance, but without
     * showElevation.
     */
    @Override
    protected void onActivityResumed(@NonNull Activity activity)
    {
        super.onActivityResumed(activity);
        mapView.onResume();
        mapView.getOverlays().clear();
        getPresenter().setupMap();
        routeOverlay = new MapEventsOverlay(getActivity(), this);
        // Index 0 puts the tap overlay ahead of the markers and route added next.
        mapView.getOverlays().add(0, routeOverlay);
        getPresenter().addMarkers();
        getPresenter().drawRoute();
        getPresenter().zoomToStart();
    }

    @Override
    protected void onAttach(@NonNull View view)
    {
        // The host activity must be a MainActivity, as the toolbar cast that follows requires.
        super.onAttach(view);
        ((MainActivity) getActivity()).setToolbarVisibility(false);

        // Repeated on every attach with whatever withListener stored.
        getPresenter().setRouteData(this.listener);

        // Icons whose SVG gives no drawable are left unset.
        Drawable tempIcon = new SvgDrawable(AppConfig.getIconFile(Icon.i_route_elevation).getAbsolutePath()).getDrawable(getActivity());
        if (tempIcon != null) {
            tempIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.camera_dim), PorterDuff.Mode.SRC_IN);
            headerImage.setBackground(tempIcon);
        }

        Drawable drawable = new SvgDrawable(AppConfig.getIconFile(Icon.i_route_map_location).getAbsolutePath()).getDrawable(getActivity());
        if (drawable != null) {
            drawable.setColorFilter(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor), PorterDuff.Mode.SRC_IN);
            locationFloatingButton.setImageDrawable(drawable);
        }

        // The location button takes the primary color and zooms the map to the user.
        locationFloatingButton.setBackgroundTintList(ColorStateList.valueOf(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor)));
        locationFloatingButton.setOnClickListener(v -> onLocationButtonClick(v));

        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, groupBtn, groupTitle, groupDesc);
        ViewHelper.applyTextSizeScale(getContext(), 1.3f, groupTitle, groupTitleAlert);
        ViewHelper.applyTextSizeScale(getContext(), 1.4f, groupAlertEdit);
        ViewHelper.applyTextSizeScale(getContext(), 1.2f, groupDescAlertText);

        ViewHelper.applyPrimaryTextColor(getContext(), groupBtn, groupTitle, groupTitleAlert, groupAlertEdit, groupDescAlert, groupDescAlertText);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, groupTitle, groupTitleAlert, groupAlertEdit, groupDescAlertText);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, groupDesc, groupDescAlert);

        groupBtn.setTextColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.alternativeColor));
        groupBtn.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.kolor1));
        // The info button only hides the out-of-route card.
        groupBtn.setOnClickListener(v -> onRouteInfoButtonClick(v));

        groupBtnAlert.setTextColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.alternativeColor));
        groupBtnAlert.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.kolor1));
        divider.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.kolor1));
        // The alert button only hides the point alert card.
        groupBtnAlert.setOnClickListener(v -> onRouteAlertButtonClick(v));
    }
    @Override
    protected void onChangeEnded(@NonNull ControllerChangeHandler changeHandler, @NonNull ControllerChangeType changeType)
    {
        super.onChangeEnded(changeHandler, changeType);
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_open_map, container, false);
        mapView = view.findViewById(R.id.map_view);
        // With destroy mode off, the map is not torn down when its view leaves the window;
        // onDestroyView releases it instead.
        mapView.setDestroyMode(false);

        // Binds the annotated fields; mapView is not among them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void onDetach(@NonNull View view)
    {
        super.onDetach(view);
        // Saved so onViewStateInstanceRestored can rebuild the route when the instance was not
        // retained.
        getViewState().setDetails(getPresenter().getRouteData());
        EventBus.getDefault().post(new DeclineEvent());
        ((MainActivity) getActivity()).getPlayerService().release();

    }

    @Override
    protected void onDestroyView(@NonNull View view)
    {
        // The map is not destroyed on detach, so it is released here with its view.
        mapView.onDetach();
        super.onDestroyView(view);
    }

    /**
     * Mosby calls this when there is no view state to restore: first setup, with route data from
     * withListener. Unlike the resume path, it also shows the elevation chart and does not clear
     * overlays first.
     */
    @Override
    public void onNewViewStateInstance() {
        ((MainActivity) getActivity()).setToolbarVisibility(false);
        mapView.onResume();
        getPresenter().setRouteData(this.listener);
        getPresenter().setupMap();
        routeOverlay = new MapEventsOverlay(getActivity(), this);
        mapView.getOverlays().add(0, routeOverlay);
        getPresenter().addMarkers();
        getPresenter().drawRoute();
        getPresenter().showElevation();
        getPresenter().zoomToStart();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        mapView.onResume();
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained)
    {
        // Only when the instance was not retained is the map rebuilt, from the details onDetach
        // saved rather than from the listener.
        if (!instanceStateRetained) {
            ((MainActivity) getActivity()).setToolbarVisibility(false);
            mapView.onResume();
            getPresenter().setRouteData(getViewState().getDetails());
            getPresenter().setupMap();
            routeOverlay = new MapEventsOverlay(getActivity(), this);
            mapView.getOverlays().add(0, routeOverlay);
            getPresenter().addMarkers();
            getPresenter().drawRoute();
            getPresenter().showElevation();
            getPresenter().zoomToStart();
        }

    }

    @Override
    public void showPointNotification(String text) {
        // The card stays until the alert button hides it, and new text replaces the previous
        // alert.
        cardViewAlert.setVisibility(View.VISIBLE);
        groupDescAlertText.setText(text);
    }

    @Override
    public void showAlertText(String text) {
        // Same toggle as toggleAudioGuide. It stops playback and hides the toolbar if audio is
        // playing; otherwise it plays media from text as a path and shows the toolbar.
        if (((MainActivity) getActivity()).getPlayerService().isPlaying()) {
            ((MainActivity) getActivity()).getPlayerService().stop();
            ViewHelper.setToolbarVisible(false);
        }
        else{
            ViewHelper.showMediaFromPath(text, getActivity());
            ViewHelper.setToolbarVisible(true);
        }

    }

    @Override
    public void showRouteName(String text) {
        // Posted to the UI thread, so callers may run on any thread. The route name text becomes
        // the media path the audio button plays.
        getActivity().runOnUiThread(() -> {
            setupAudioButton(text);
        });
    }

    private void toggleAudioGuide(String text) {
        // Each call flips between playing and stopped, based on the player service's isPlaying
        // state.
        if (((MainActivity) getActivity()).getPlayerService().isPlaying()) {
            ((MainActivity) getActivity()).getPlayerService().stop();
            ViewHelper.setToolbarVisible(false);
        }
        else{
            ViewHelper.showMediaFromPath(text, getActivity());
            ViewHelper.setToolbarVisible(true);
        }

    }
	@Override
	public boolean singleTapConfirmedHelper(GeoPoint geoPoint) {
		// Any single tap closes every info window open on this map, and false reports the tap as
		// unhandled.
		InfoWindow.closeAllInfoWindowsOn(mapView);
		return false;
	}

	@Override
	public boolean longPressHelper(GeoPoint geoPoint) {
		// Long presses are left unhandled.
		return false;
	}
}
