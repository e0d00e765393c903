/*
 * Drives an osmdroid route map: it draws the route and stop markers, centres the map, charts
 * elevation against walked distance, and watches the user's position for stop radii and for
 * leaving the route. setRouteData must come first, since every other step reads routeData.
 * addMarkers then rebuilds the shared routePoints and markers lists that drawRoute turns into
 * overlays and that animateToStart and onLocationChanged read. setupMap starts location updates,
 * which are ignored until both the stop flags and the route line exist. The public methods run
 * their work only while a RouteMapView is attached.
 */
package mobi.telvonia.demo.controllers.route.map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.preference.PreferenceManager;

import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.route.data.RouteCoordinate;
import mobi.telvonia.demo.controllers.route.data.RouteDetails;
import mobi.telvonia.demo.controllers.route.data.RouteStop;
import mobi.telvonia.demo.svg.SvgDrawable;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.compass.InternalCompassOrientationProvider;

public class RouteMapPresenter extends MvpBasePresenter<RouteMapView> {

    /**
     * Shared with the caller; addMarkers clears and refills it with one point per stop, in the
     * same order as routeData's points, which onLocationChanged relies on when it indexes both
     * with the same i.
     */
    private List<GeoPoint> routePoints;
    private Polyline routeLine;


    /**
     * True while the last fix was off the route line; it keeps the out-of-route message from
     * repeating on every update until the user returns.
     */
    private boolean outOfRoute = false;
    private ApiService routeSource;
    /**
     * Shared with the caller and only appended to here: addMarkers adds one marker per titled stop
     * and drawRoute puts each on the map.
     */
    private List<Marker> markers;
    private Marker userMarker;
    /**
     * One flag per stop, set once that stop's notification has been shown; allocated by
     * setRouteData.
     */
    private boolean[] outOfRouteFlags;
    private RouteDetails routeData;
    /**
     * Latest known user position; null until a fix is known, which animateToUserLocation checks.
     */
    private GeoPoint lastPosition;

    public RouteMapPresenter(ApiService routeSource, List<GeoPoint> routePoints, List<Marker> attachedMarkers) {
        this.routeSource = routeSource;
        this.routePoints = routePoints;
        markers = attachedMarkers;
    }

    /**
     * Builds a line chart of elevation against cumulative distance along the stops, in metres as
     * Location.distanceTo measures. Requires at least one stop, since the starting location comes
     * from the first.
     */
    private void showElevationChart(RouteMapView view) {

        List<Entry> elevation = new ArrayList<>();

        int currentDistance = 0;

        RouteCoordinate lastLocation = routeData.getPoints().get(0).getLocation();
        Location loca = new Location("gps");
        loca.setLongitude(lastLocation.getLongitude());
        loca.setLatitude(lastLocation.getLatitude());

        for (RouteStop point : routeData.getPoints()) {

            Location newLocation= new Location("gps");
            newLocation.setLongitude(point.getLocation().getLongitude());
            newLocation.setLatitude(point.getLocation().getLatitude());

            // The compound assignment truncates the running sum to int at every step: legs of
            // 120.7 m and 80.6 m give x values 0, 120 and 200, not 201.
            currentDistance += Float.valueOf(loca.distanceTo(newLocation));
            loca = newLocation;

            // Each entry uses the distance walked up to this stop, so the first stop sits at 0.
            Entry entry = new Entry(currentDistance, point.getElevation().floatValue());
            // Named stops, other than those titled "Brak", get an icon drawn on their chart point.
            if(!point.getTitle().isEmpty() && !point.getTitle().equals("Brak")) {
                entry.setIcon(view.getContext().getDrawable(R.drawable.ic_add_black_24dp));
            }
            elevation.add(entry);
        }

        com.github.mikephil.charting.data.LineDataSet set = new com.github.mikephil.charting.data.LineDataSet(elevation, "Elevation");
        LineData data = new LineData(set);

        view.getChart().getAxisLeft().setDrawGridLines(false);
        view.getChart().getAxisRight().setDrawGridLines(false);

        view.getChart().getLegend().setEnabled(false);
        view.getChart().getDescription().setEnabled(false);

        view.getChart().setGridBackgroundColor(ViewHelper.getColorForRole(view.getContext(), ViewHelper.ColorRole.alternativeColor));
        view.getChart().setData(data);
        view.getChart().invalidate();

    }

    /**
     * Draws routePoints as one dashed polyline in the route's colour and puts the markers on the
     * map. Run it after addMarkers, or the line has no points and no markers are shown. Each call
     * adds another polyline and adds the markers again.
     */
    private void drawRoute(RouteMapView view) {

        routeLine = new Polyline();

        routeLine.setPoints(routePoints);

        routeLine.getOutlinePaint().setStyle(Paint.Style.STROKE);
        routeLine.getOutlinePaint().setStrokeWidth(10);
        routeLine.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);
        routeLine.getOutlinePaint().setStrokeJoin(Paint.Join.ROUND);
        routeLine.getOutlinePaint().setColor(routeData.getParsedColor());
        // Dashes of 10 on and 10 off, with a phase of 10 so the pattern begins at a gap.
        routeLine.getOutlinePaint().setPathEffect(new DashPathEffect(new float[]{10, 10}, 10));
        // No bubble opens when the line itself is tapped.
        routeLine.setInfoWindow(null);
        view.getMapView().getOverlayManager().add(routeLine);

        for(Marker marker : markers) {
            view.getMapView().getOverlays().add(marker);
        }

        view.getMapView().invalidate();

    }

    /**
     * Configures osmdroid, centres the view on the first stop and adds the scale bar, compass,
     * live-location and user-marker overlays. It also starts the location provider, so position
     * updates reach onLocationChanged from here on.
     */
    private void setupMap(RouteMapView view) {

        // osmdroid settings are set and loaded from the default shared preferences before the map
        // needs any tiles.
        org.osmdroid.config.Configuration.getInstance().setUserAgentValue("mobi.telvonia.malawiosna");
        org.osmdroid.config.Configuration.getInstance().load(view.getContext(), PreferenceManager.getDefaultSharedPreferences(view.getContext()));


        org.osmdroid.views.overlay.ScaleBarOverlay loc = new org.osmdroid.views.overlay.ScaleBarOverlay(view.getMapView());
        loc.setCentred(true);

        view.getMapView().getOverlays().add(loc);
        view.getMapView().getOverlayManager().getTilesOverlay().setLoadingBackgroundColor(Color.argb(0xff, 0x00, 0xff, 0x00));

        view.getMapView().setMultiTouchControls(true);
        view.getMapView().setBuiltInZoomControls(false);

        org.osmdroid.views.MapController mapController = (org.osmdroid.views.MapController) view.getMapView().getController();
        // Starts at zoom 5 centred on the first stop; animateToStart later zooms in to 16.
        mapController.setZoom(5);

        GeoPoint startPoint = new GeoPoint(
                routeData.getPoints().get(0).getLocation().getLatitude(),
                routeData.getPoints().get(0).getLocation().getLongitude());


        mapController.setCenter(startPoint);

        if (routeData.getAudioguideUrl() != null && !routeData.getAudioguideUrl().isEmpty()) {
            view.showRouteName(routeData.getAudioguideUrl());
        }

        org.osmdroid.views.overlay.compass.CompassOverlay overlay = new org.osmdroid.views.overlay.compass.CompassOverlay(view.getContext(), new InternalCompassOrientationProvider(view.getContext()), view.getMapView());
        overlay.enableCompass();
        view.getMapView().getOverlays().add(overlay);

        org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay events = new org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay(view.getMapView());
        events.enableMyLocation();
        // Each fix from the provider goes to onLocationChanged with this same view; until
        // setRouteData and drawRoute have run, those calls return at once.
        events.getMyLocationProvider().startLocationProvider((location, event) -> { onLocationChanged(view, location, event); });
        view.getMapView().getOverlays().add(events);

        Location loca = new Location("gps");
        // Can be null when the overlay has no fix yet; animateToUserLocation then does nothing.
        lastPosition = events.getMyLocation();

        userMarker = new Marker(view.getMapView());
        userMarker.setPosition(new GeoPoint(loca));

        Drawable markerDrawable = new SvgDrawable(AppConfig.getIconFile(Icon.i_route_user_location).getAbsolutePath()).getDrawable(view.getContext());
        // The SVG icon may come back null, in which case tinting is skipped.
        if (markerDrawable != null) markerDrawable.setColorFilter(ViewHelper.getColorForRole(view.getContext(), ViewHelper.ColorRole.primaryColor), android.graphics.PorterDuff.Mode.SRC_IN);

        userMarker.setIcon(markerDrawable);
        // The user marker opens no bubble when tapped.
        userMarker.setInfoWindow(null);


        view.getMapView().getOverlays().add(userMarker);
        view.getMapView().invalidate();


    }

    /**
     * Rebuilds routePoints from every stop and creates a marker with its own info window for each
     * stop with a non-empty title; untitled stops still count as route points. The three tinted
     * icons are each shared by all markers of their kind.
     */
    private void addMarkers(RouteMapView view) {

        Drawable markerDrawable = new SvgDrawable(AppConfig.getIconFile(Icon.i_route_pin).getAbsolutePath()).getDrawable(view.getContext());
        if (markerDrawable != null) markerDrawable.setColorFilter(ViewHelper.getColorForRole(view.getContext(), ViewHelper.ColorRole.kolor1), android.graphics.PorterDuff.Mode.SRC_IN);

        Drawable audioDrawable = new SvgDrawable(AppConfig.getIconFile(Icon.i_route_pin_audio).getAbsolutePath()).getDrawable(view.getContext());
        if (audioDrawable != null) audioDrawable.setColorFilter(ViewHelper.getColorForRole(view.getContext(), ViewHelper.ColorRole.kolor1), android.graphics.PorterDuff.Mode.SRC_IN);

        Drawable exhibitDrawable = new SvgDrawable(AppConfig.getIconFile(Icon.i_route_pin_exhibit).getAbsolutePath()).getDrawable(view.getContext());
        if (exhibitDrawable != null) exhibitDrawable.setColorFilter(ViewHelper.getColorForRole(view.getContext(), ViewHelper.ColorRole.kolor1), android.graphics.PorterDuff.Mode.SRC_IN);

        // Clearing first keeps routePoints index-aligned with routeData's points and with
        // outOfRouteFlags.
        routePoints.clear();
        for(RouteStop stop : routeData.getPoints()) {

            GeoPoint point = new GeoPoint(stop.getLocation().getLatitude(), stop.getLocation().getLongitude());
            routePoints.add(point);

            if (stop.getTitle() != null && !stop.getTitle().isEmpty()) {
                Marker marker = new Marker(view.getMapView());
                markers.add(marker);
                marker.setPosition(point);

                final RouteInfoWindow infoWindow = new RouteInfoWindow(R.layout.route_info_window, view.getMapView());
                infoWindow.bindViews();

                // Icon choice: an audioguide URL wins; otherwise a non-zero assigned item gives
                // the exhibit icon and makes the bubble open that item; otherwise the plain pin is
                // used.
                if(stop.getAudioguideUrl() != null && !stop.getAudioguideUrl().isEmpty()) {
                    marker.setIcon(audioDrawable);
                } else {
                    if(stop.getAssignedItem() != 0) {
                        infoWindow.setContainerClickListener(view2 -> {
                            // The view's context must be a MainActivity for this cast and the
                            // navigation below.
                            MainActivity mainActivity = (MainActivity) view.getContext();

                            ItemController controller = new ItemController();
                            // The stop's assigned item number becomes the page index of the opened
                            // ItemController.
                            controller.setPageIndex(stop.getAssignedItem());

                            ControllerParams params = new ControllerParams(controller, "EventController", true, false);
                            mainActivity.navigateTo(params);
                        });
                        marker.setIcon(exhibitDrawable);
                    } else {
                        marker.setIcon(markerDrawable);
                    }
                }

                // Anchors the icon's bottom centre on the stop, so the pin's tip marks the spot.
                marker.setAnchor(0.5f,1.0f);

                marker.setInfoWindow(infoWindow);
                marker.setTitle(stop.getTitle());

                // Each click handler captures its own stop and info window.
                marker.setOnMarkerClickListener((_marker, mapView) -> onMarkerClick(stop, view, infoWindow, _marker, mapView));
            }
        }

    }

    /**
     * Moves the user marker to each new fix, fires one notification per stop whose radius the user
     * enters, and tracks leaving or rejoining the route.
     */
    private void onLocationChanged(RouteMapView view, Location location, org.osmdroid.views.overlay.mylocation.IMyLocationProvider event) {

        if (routeLine == null || outOfRouteFlags == null) {
            return;
        }

        GeoPoint point = new GeoPoint(location);
        lastPosition = point;
        userMarker.setPosition(point);
        view.getMapView().invalidate();

        // Notify once for each stop whose radius the user has entered
        for (int i = 0; i < routePoints.size(); i++) {

            // Only stops with a positive radius in metres take part. With radius 30, a fix 25 m
            // away notifies once and sets the flag, and later fixes even closer stay silent until
            // setRouteData allocates fresh flags.
            if (routeData.getPoints().get(i).getRadius() != null && routeData.getPoints().get(i).getRadius() > 0 && routePoints.get(i).distanceToAsDouble(lastPosition) <= routeData.getPoints().get(i).getRadius() && outOfRouteFlags[i] == false) {
                view.showPointNotification(routeData.getPoints().get(i).getTitle());
                outOfRouteFlags[i] = true;
            }

        }

        // isCloseTo checks the fix against the line with a tolerance of 100 measured on the
        // current map view. Leaving shows the message and optional alert text once; every fix back
        // on the line clears the state again.
        if (!routeLine.isCloseTo(point, 100, view.getMapView())) {
            if (!outOfRoute) {
                view.showMessage(view.getContext().getString(R.string.out_of_route_text));
                view.setOutOfRoute(true);

                // The route's out-of-route sound value, when non-empty, is passed to
                // showAlertText.
                if (routeData.getOutOfRouteSound() != null && !routeData.getOutOfRouteSound().isEmpty()) {
                    view.showAlertText(routeData.getOutOfRouteSound());
                }

                outOfRoute = true;
            }
        } else {
            view.setOutOfRoute(false);
            outOfRoute = false;
        }

    }

    /**
     * Handles a tap on a stop marker: for audio stops it stops any playing audio and hands the URL
     * to showAlertText, then loads the stop image and opens the bubble. It returns false, so the
     * tap is not marked as handled.
     */
    private boolean onMarkerClick(RouteStop stop, RouteMapView view, RouteInfoWindow infoWindow, Marker marker, MapView mapView) {

        if (stop.getAudioguideUrl() != null && !stop.getAudioguideUrl().isEmpty()) {

            // Playback is stopped and the toolbar hidden only when the player service is currently
            // playing.
            if(((MainActivity)view.getContext()).getPlayerService().isPlaying()){
                ((MainActivity)view.getContext()).getPlayerService().stop();
                ViewHelper.setToolbarVisible(false);
            }
            view.showAlertText(stop.getAudioguideUrl());

        }

        // A Glide target requesting a fixed 250 by 250 bitmap; the bubble opens only once the load
        // ends, with or without an image.
        com.bumptech.glide.request.target.BaseTarget<Bitmap> target = new com.bumptech.glide.request.target.BaseTarget<Bitmap>() {

            @Override
            public void getSize(com.bumptech.glide.request.target.SizeReadyCallback callback) {

                callback.onSizeReady(250, 250);

            }

            @Override
            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

                infoWindow.getPlannerImage().setImageBitmap(bitmap);
                marker.showInfoWindow();

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failed load still opens the bubble, just without the image.
                marker.showInfoWindow();
            }

            @Override
            public void removeCallback(com.bumptech.glide.request.target.SizeReadyCallback callback) {

            }
        };

        com.bumptech.glide.Glide.with(view.getContext())
                .asBitmap()
                .load(stop.getImageUrl())
                .apply(RequestOptions.centerCropTransform().dontAnimate())
                .into(target);

        // The title is set right away, before the image load completes.
        infoWindow.setTitle(stop.getTitle());

        return false;

    }

    /**
     * Flies to the first route point at zoom 16 over one second; routePoints must be non-empty, so
     * addMarkers must have run.
     */
    private void animateToStart(RouteMapView view) {

        view.getMapView().getController().animateTo(routePoints.get(0), 16.0, 1000L);
        view.getMapView().invalidate();

    }

    private void animateToUserLocation(RouteMapView view) {

        if (lastPosition == null) {
            return;
        }
        view.getMapView().getController().animateTo(lastPosition, 16.0, 1000L);
        view.getMapView().invalidate();

    }

    public RouteDetails getRouteData() {
        return routeData;
    }

    /**
     * Each public method runs its private counterpart only while the view is attached; otherwise
     * the call does nothing.
     */
    public void showElevation() {
        ifViewAttached(this::showElevationChart);
    }

    public void drawRoute() {
        ifViewAttached(this::drawRoute);
    }

    public void setupMap() {
        ifViewAttached(this::setupMap);
    }

    public void addMarkers() {
        ifViewAttached(this::addMarkers);
    }

    /**
     * Must be called before the other steps; it also resets every stop's notification flag by
     * allocating a fresh array sized to the stops.
     */
    public void setRouteData(RouteDetails data) {

        routeData = data;
        outOfRouteFlags = new boolean[data.getPoints().size()];

    }

    public void zoomToStart() {
        ifViewAttached(this::animateToStart);
    }

    public void zoomToUserLocation() {
        ifViewAttached(this::animateToUserLocation);
    }
}
