/*
 * Map screen that shows places as clustered markers, or a single target location with an optional
 * radius circle and a distance sheet. onAttach reads the arguments, lays out the view and requests
 * a new map fragment. The asynchronous map callback setupMap stores the map, builds the Play
 * services location client and the cluster manager, and then either centres on the target or loads
 * the items. Once the client connects, periodic location updates arrive in onLocationChanged,
 * which fits the camera on the first update and posts the distance text to the UI thread. Tapping
 * a cluster zooms to its bounds, and tapping an item's info window opens a details controller
 * chosen by the item's type.
 */
package mobi.telvonia.demo.controllers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.calendar.details.EventController;
import mobi.telvonia.demo.controllers.base.BaseController;
import mobi.telvonia.demo.controllers.places.data.PlaceClusterItem;
import mobi.telvonia.demo.controllers.places.data.PlaceClusterRenderer;
import mobi.telvonia.demo.controllers.places.data.PlaceDto;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.news.details.NewsDetailController;
import mobi.telvonia.demo.controllers.stamps.details.extras.EmptyStampState;
import mobi.telvonia.demo.annotation.ScreenConfig;
import mobi.telvonia.demo.location.LocationParser;
import mobi.telvonia.demo.utils.DisplayUtils;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;

@ScreenConfig(screenName = "Map", value = R.layout.fragment_map)
public class ControllerMap extends BaseController implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener,
        ClusterManager.OnClusterItemInfoWindowClickListener<PlaceClusterItem>, ClusterManager.OnClusterClickListener<PlaceClusterItem>,
        ClusterManager.OnClusterItemClickListener<PlaceClusterItem> {

    @BindView(R.id.map_container) protected FrameLayout parentFL;
    @BindView(R.id.bottom_sheet) protected ConstraintLayout bottomSheet;
    @BindView(R.id.bottom_sheet_header) protected ConstraintLayout bottomSheetHeader;
    @BindView(R.id.bottom_sheet_description) protected TextView textSheetDesc;
    @BindView(R.id.bottom_sheet_header_distance) protected TextView textHeaderDistance;
    @BindView(R.id.bottom_sheet_header_title) protected TextView textHeader;

    private SupportMapFragment mapFragment;
    private com.google.android.gms.common.api.GoogleApiClient apiClient;

    /**
     * Places to show. They are set by setItems, loadItems or the argItemsLocations argument, and
     * read by setupMap, addClusterItems and collectItemLocations.
     */
    private List<PlaceDto> items;
    /**
     * Scratch list that collectItemLocations rebuilds on each moveCameraToFit call; it is created
     * in onAttach.
     */
    private List<LatLng> locationPoints;
    /**
     * Latest location from onLocationChanged; getCurrentLocation prefers it over the client's last
     * known location.
     */
    private Location lastLocation;
    private LocationRequest locationRequest;

    /**
     * Stays true unless a target location is given or skipInitialLoad is called. While true,
     * onAttach adds a top margin equal to the action bar height.
     */
    private boolean needsActionBarMargin = true;
    /**
     * Cleared on the first location update, so onLocationChanged fits the camera to the items only
     * once.
     */
    private boolean firstFix = true;
    /**
     * Set when setupMap receives the map and exposed through isMapReady.
     */
    private boolean mapReady = false;

    // for single item
    private String personPlace;
    /**
     * personPlace is the title of the target marker, personLocation is the target, and radius is
     * in meters. All three are read from the arguments in onAttach.
     */
    private LatLng personLocation;
    private Integer radius;

    /**
     * Built in initClusterManager once the map exists. loadItems and reloadItems use it, so they
     * must not be called before setupMap.
     */
    private ClusterManager<PlaceClusterItem> clusterManager;
    private com.google.android.gms.maps.GoogleMap googleMap;

    public ControllerMap() {}

    /**
     * Adds only items that have both a location and a name, and leaves the others off the map.
     * Clustering itself happens later, in moveCameraToFit or when the camera becomes idle.
     */
    private void addClusterItems() {
        for (PlaceDto item : items) {
            if ((item.getLocation() != null) && (item.getName() != null)) {
                PlaceClusterItem offsetItem = new PlaceClusterItem(item);
                clusterManager.addItem(offsetItem);
            }
        }
    }

    private void checkLocationEnabled() {
        Context context = getApplicationContext();
        LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;

        // Any exception from the provider check is swallowed and treated as GPS being disabled, so
        // the dialog is shown.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            // do nothing
        }

        // The dialog has a single positive button, which opens the system location settings
        // through openLocationSettings.
        if (!gps_enabled) {
            // enable location info alert dialog
            androidx.appcompat.app.AlertDialog.Builder localizationAlert = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            localizationAlert.setMessage(context.getResources().getString(R.string.fragment_plan_localization_text));
            localizationAlert.setPositiveButton(context.getResources().getString(R.string.fragment_plan_localization_yes),
                    (dialog, which) ->
                            openLocationSettings(dialog, which)
            );
            localizationAlert.show();
        }
    }

    /**
     * Refills locationPoints with the places of the current items.
     */
    private void collectItemLocations() {
        // Cleared first, so repeated calls do not pile up points from earlier item lists.
        locationPoints.clear();
        for (PlaceDto item : items) {
            Location location = LocationParser.parseLocation(item.getLocation());

            // item simply wont show up on map
            if (location != null) {
                locationPoints.add(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
    }

    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());

        // 0 means the services are available
        if (resultCode == 0) {
            Log.d("Location Updates", "Google Play services is available.");
            return true;
        } else {
            // Otherwise the library's error dialog is built with PLAY_SERVICES_RESOLUTION_REQUEST,
            // the same code that onActivityResult checks. It is wrapped in DialogFragmentHolder
            // and shown through the activity's fragment manager, which requires the activity to be
            // a MainActivity.
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(), PLAY_SERVICES_RESOLUTION_REQUEST);
            if (dialog != null) {
                DialogFragmentHolder holder = new DialogFragmentHolder();
                holder.setDialog(dialog);
                holder.show(((MainActivity)getActivity()).getSupportFragmentManager(), "Location Updates");
            }
            return false;
        }
    }

    private void updateDistance(Location location) {
        // Returns early until there is a location, a target and a bound distance view.
        if (location == null || personLocation == null || textHeaderDistance == null) { return; }

        Location personLocation1 = new Location(LocationManager.GPS_PROVIDER);
        personLocation1.setLatitude(personLocation.latitude);
        personLocation1.setLongitude(personLocation.longitude);

        Float distance;

        // With a radius, the distance is measured in km to the edge of the circle; otherwise it is
        // measured to the target point. For example, a point 2,500 m away with a 500 m radius
        // gives (2500 - 500) / 1000 = 2.0 km.
        if (radius != null) {
            distance = (location.distanceTo(new Location(personLocation1)) - radius)/1000f;
        } else {
            distance = location.distanceTo(new Location(personLocation1))/1000f;
        }

        // Zero or less means the user is inside the circle or at the target, so the header shows
        // the reached text and the distance is blanked. Otherwise the distance is shown with two
        // decimals in the default locale, for example "2.00 KM".
        if (distance <= 0) {
            textHeader.setText(R.string.map_location_reached);
            textHeaderDistance.setText("");
        } else {
            textHeaderDistance.setText(String.format("%.02f", distance) + " KM");
        }
    }

    private void openLocationSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        getActivity().startActivity(intent);
    }

    /**
     * Click handler for the sheet header; it expands the sheet again, and the view argument is not
     * used.
     */
    private void expandBottomSheet(View view) {
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    /**
     * Map callback from getMapAsync. setMap stores the map and builds the location client before
     * initClusterManager runs, which needs googleMap to be set.
     */
    private void setupMap(com.google.android.gms.maps.GoogleMap googleMap1) {
        mapReady = true;
        setMap(googleMap1);
        initClusterManager();

        // A target with a radius gets a circle at zoom 16, and a target alone gets a marker at
        // zoom 16. With neither, a non-empty item list is loaded. When arguments are present,
        // getInt yields 0 rather than null if no radius was passed, so a target then takes the
        // circle branch.
        if (radius != null && personLocation != null) {
            moveCameraWithCircle(personLocation, 16);

            moveCameraWithCircle(personLocation, 16);
            return;
        }

        if (personLocation != null) {
            moveCameraTo(personLocation, 16);
            return;
        }

        if (items != null && items.size() > 0) {
            reloadItems();
        }
    }

    /**
     * Creates a new instance of the ControllerMap.
     * @return ControllerMap instance
     */
    public static ControllerMap newInstance() {
        new ControllerMap().skipInitialLoad();
        return new ControllerMap();
    }

    /**
     * Arguments for a single target: the marker title and position, which onAttach reads back. No
     * radius key is written, so radius reads as 0 and the bottom sheet stays hidden.
     */
    public static ControllerMap newInstance(String locationString,
                                            LatLng latLng) {
        Bundle args = new Bundle();
        args.putString("argPersonPlace", locationString);
        args.putParcelable("argPersonLocaiton", latLng);
        return new ControllerMap(args);
    }

    /**
     * Same as the method above plus a radius in meters. The radius draws the circle, shows the
     * bottom sheet when it is non-zero and is subtracted in updateDistance. locationRadius must
     * not be null, because putInt unboxes it.
     */
    public static ControllerMap newInstance(String locationString,
                                            LatLng latLng, Integer locationRadius) {
        Bundle args = new Bundle();
        args.putString("argPersonPlace", locationString);
        args.putInt("argRadiusPlace", locationRadius);
        args.putParcelable("argPersonLocaiton", latLng);
        return new ControllerMap(args);
    }

    /**
     * Animates to the target. Only when personPlace is non-empty does it add a titled marker with
     * hue 210, open its info window and enable the zoom controls.
     */
    private void moveCameraTo(LatLng target, int zoom) {
        CameraUpdate cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(target, zoom);
        googleMap.animateCamera(cameraUpdate);
        if (personPlace != null && !personPlace.isEmpty()) {
            googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                    .position(target)
                    .title(personPlace)
                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker(210))).showInfoWindow();
            googleMap.getUiSettings().setZoomControlsEnabled(true);
        }
    }

    /**
     * Draws a circle of radius meters with a transparent stroke, filled with ViewHelper's kolor2
     * role colour, then moves the camera as moveCameraTo does but with a hue-0 marker. Requires
     * radius to be non-null.
     */
    private void moveCameraWithCircle(LatLng target, int zoom) {
        this.googleMap.addCircle(new com.google.android.gms.maps.model.CircleOptions()
                .center(target)
                .radius(radius).strokeColor(android.R.color.transparent)
                .fillColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.kolor2)));

        CameraUpdate cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(target, zoom);

        googleMap.animateCamera(cameraUpdate);
        if (personPlace != null && !personPlace.isEmpty()) {
            googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                    .position(target)
                    .title(personPlace)
                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker(0))).showInfoWindow();
            googleMap.getUiSettings().setZoomControlsEnabled(true);
        }
    }

    /**
     * Request code shared by the error dialog, the connection-failure resolution and
     * onActivityResult.
     */
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private void initClusterManager() {
        // The cluster manager becomes the map's camera-idle, marker-click and info-window-click
        // listener. It therefore reclusters when the camera stops and forwards clicks to the
        // listener methods registered below.
        clusterManager = new ClusterManager<>(getApplicationContext(), googleMap);

        PlaceClusterRenderer clusterRenderer = new PlaceClusterRenderer(getApplicationContext(), googleMap, clusterManager);
        clusterManager.setRenderer(clusterRenderer);
        googleMap.setOnCameraIdleListener(clusterManager);
        googleMap.setOnMarkerClickListener(clusterManager);
        googleMap.setOnInfoWindowClickListener(clusterManager);

        clusterManager.setOnClusterItemInfoWindowClickListener(this);
        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);
        clusterManager.cluster();
    }

    /**
     * There are three outcomes. With no item points and no position, the camera goes to a fixed
     * default view at zoom 5. With no points but a position, it centres on that position at zoom
     * 7. Otherwise it shows the bounds of all points plus the position with 50 dp padding and
     * reclusters; for example, items at A and B and the user at C give bounds covering A, B and C.
     * Nothing happens once there is no context.
     */
    protected void moveCameraToFit(Location personsLocation) {
        if (getApplicationContext() == null) { return; }

        // Becomes true as soon as at least one item point exists.
        boolean shouldShowAllMarkers = false;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        if (personsLocation != null) {
            builder.include(new LatLng(personsLocation.getLatitude(), personsLocation.getLongitude()));
        }

        collectItemLocations();

        for (LatLng point: locationPoints) {
            builder.include(point);

            if (!shouldShowAllMarkers) {
                shouldShowAllMarkers = true;
            }
        }

        if (!shouldShowAllMarkers && personsLocation == null) {
            // Poland whole
            CameraUpdate location = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(52.201753, 19.234453), 5);
            this.googleMap.animateCamera(location);
        } else if (!shouldShowAllMarkers) {
            // personsLocation
            CameraUpdate location = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(personsLocation.getLatitude(),
                    personsLocation.getLongitude()), 7);
            this.googleMap.animateCamera(location);
        } else {
            CameraUpdate cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(builder.build(),
                    DisplayUtils.dpToPx(getApplicationContext(), 50));

            googleMap.animateCamera(cameraUpdate);

            clusterManager.cluster();
        }
    }

    /**
     * The distance update is posted to the UI thread, and it is skipped when the controller has no
     * activity.
     */
    public void notifyLocationChanged(final Location location) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> updateDistance(location));
        }
    }

    /**
     * Replaces the items shown on the map.
     * @param items a list of items to be loaded
     */
    public void loadItems(List<PlaceDto> items) {
        // Requires setupMap to have run, because clusterManager is used. All markers are replaced,
        // and the camera is refitted to the new items and the current location.
        this.items = items;

        clusterManager.clearItems();
        addClusterItems();
        moveCameraToFit(getCurrentLocation());
    }

    /**
     * <p>Connect to the Play Services client.</p>
     * <p>
     * Checks that the Play Services on the device are available, and if they are
     * and the client exists, connects the client.
     * </p>
     */
    protected void connectApiClient() {
        if (checkPlayServices() && apiClient != null) { apiClient.connect(); }
    }

    /**
     * Returns the last received location or, if there is none yet,
     * the last known location from the client, or null while it is not connected.
     *
     * @return returns the current location
     */

    @SuppressLint("MissingPermission")
    public Location getCurrentLocation() {
        if (lastLocation != null) {
            return lastLocation;
        }
        if (apiClient == null || !apiClient.isConnected()) {
            return null;
        }
        return com.google.android.gms.location.LocationServices.FusedLocationApi.getLastLocation(apiClient);
    }

    /**
     * <p>Build a Play Services client object of type LocationServices.API
     * that implements the required callback methods</p>
     */

    void buildApiClient() {
        // Runs only once both the map and an activity exist. It turns on the my-location layer,
        // registers this class for connection callbacks and connects, which leads to onConnected.
        if (googleMap != null && getActivity() != null) {
            googleMap.setMyLocationEnabled(true);

            com.google.android.gms.common.api.GoogleApiClient.Builder client = new com.google.android.gms.common.api.GoogleApiClient.Builder(getActivity());
            client.addApi(com.google.android.gms.location.LocationServices.API);

            client.addConnectionCallbacks(this);
            client.addOnConnectionFailedListener(this);
            apiClient = client.build();
            connectApiClient();
        }
    }

    public boolean isMapReady() {
        return mapReady;
    }

    @Override
    public boolean onClusterClick(com.google.maps.android.clustering.Cluster<PlaceClusterItem> cluster) {
        LatLngBounds.Builder builder = com.google.android.gms.maps.model.LatLngBounds.builder();

        // to select zoom level for cluster map build a cluster  bounds
        for (com.google.maps.android.clustering.ClusterItem placeItem : cluster.getItems()) {
            builder.include(placeItem.getPosition());
        }

        // Uses the same 50 dp padding as moveCameraToFit. Animation errors are printed rather than
        // thrown, and returning true marks the click as handled.
        CameraUpdate cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(builder.build(),
                DisplayUtils.dpToPx(getApplicationContext(), 50));
        try {
            googleMap.animateCamera(cameraUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Stores the map and, when it is non-null, builds the location client, which needs the map for
     * the my-location layer.
     */
    protected void setMap(com.google.android.gms.maps.GoogleMap map) {
        googleMap = map;

        if (map != null) {
            buildApiClient();
        }
    }

    /**
     * Wraps an already built Dialog so that a FragmentManager can show it. onCreateDialog returns
     * whatever setDialog stored, so setDialog must be called before show.
     */
    public static class DialogFragmentHolder extends androidx.fragment.app.DialogFragment {
        private Dialog dialog = null;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return dialog;
        }

        public void setDialog(Dialog dialog) {
            this.dialog = dialog;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // After the Play services problem is resolved, the client connects again. Other request
        // codes and results are ignored.
        if (requestCode == PLAY_SERVICES_RESOLUTION_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                apiClient.connect();
            }
        }
    }

    /**
     * Empty override, so nothing is saved here; the arguments are read again in onAttach.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {}


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);

        // Views are bound before any of them are touched, and locationPoints is created before any
        // camera fitting can use it.
        ButterKnife.bind(this, view);
        locationPoints = new ArrayList<>();
        List<PlaceDto> items1 = new ArrayList<>();
        checkLocationEnabled();

        Bundle args = getArgs();
        if (args != null) {
            // With a target location, the toolbar is hidden and the drawers are locked, which
            // assumes the activity is a MainActivity, and no action-bar margin is added.
            personLocation = args.getParcelable("argPersonLocaiton");
            personPlace = args.getString("argPersonPlace");
            radius = args.getInt("argRadiusPlace");
            items = org.parceler.Parcels.unwrap(args.getParcelable("argItemsLocations"));

            if (personLocation != null) {
                needsActionBarMargin = false;

                ((MainActivity) getActivity()).setToolbarVisibility(false);
                ((MainActivity) getActivity()).setDrawersLocked(true);

                ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, textHeaderDistance);
                ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, textSheetDesc);
                ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, textHeader);

                // A zero radius, which is also what getInt returns when no radius key was passed,
                // hides the sheet and forces it back to collapsed when dragged. A non-zero radius
                // shows the sheet expanded, and tapping the header expands it again.
                if (radius == 0) {
                    bottomSheet.setVisibility(View.GONE);
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);

                    // keep the bottomSheet collapsed when it is dragged
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onSlide(View view, float slideOffset) {}

                        @Override
                        public void onStateChanged(View view, int newState) {
                            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                        }
                    });
                } else {
                    bottomSheet.setVisibility(View.VISIBLE);
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetHeader.setOnClickListener(this::expandBottomSheet);
                }
            }
        }

        // set margin to prevent map from clipping with action bar
        if (this.needsActionBarMargin) {
            final TypedValue value = new TypedValue();
            if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                int actionBarHeight = TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());

                // Assumes the map container sits in a CoordinatorLayout, since its layout params
                // are cast to that type.
                CoordinatorLayout.LayoutParams newLP = (CoordinatorLayout.LayoutParams) parentFL.getLayoutParams();
                newLP.setMargins(0, actionBarHeight, 0, 0);
                parentFL.setLayoutParams(newLP);
            }
        }

        // A new map fragment replaces the earlier one on every attach and replies asynchronously
        // through setupMap.
        if (apiClient != null) {
            // Any client from an earlier attach is detached from this controller, stops its
            // updates if connected and is dropped. A fresh client is built once the new map
            // arrives.
            apiClient.unregisterConnectionCallbacks(this);
            apiClient.unregisterConnectionFailedListener(this);
            if (apiClient.isConnected()) {
                com.google.android.gms.location.LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            }
            apiClient.disconnect();
            apiClient = null;
        }
        mapFragment = SupportMapFragment.newInstance();
        FragmentTransaction transaction = ((MainActivity)getActivity()).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.map_container, mapFragment);
        transaction.commit();

        if (mapFragment != null && getApplicationContext() != null) {
            mapFragment.getMapAsync(this::setupMap);
        }

        // Connect the client
        connectApiClient();
    }


    /**
     * Play services client callback method - after the client is connected, fit the camera
     * to the items and start receiving periodic location updates
     *
     * @param connectionHint Bundle
     */

    @Override
    public void onConnected(Bundle connectionHint) {
        // The last known location fits the camera only when items exist, and location updates
        // start only if the client is still connected.
        Location location = com.google.android.gms.location.LocationServices.FusedLocationApi.getLastLocation(apiClient);

        if (location != null && (items != null && items.size() > 0)) {
            moveCameraToFit(location);
        }

        if (apiClient.isConnected()) {
            startLocationUpdates();
        }
    }

    /**
     * Play Services callback method - if the connection fails, try to resolve the error
     *
     * @param result the connection result
     */
    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
        // Without a resolution the failure is ignored. With one, a resolution activity is started
        // under PLAY_SERVICES_RESOLUTION_REQUEST.
        if (result.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                result.startResolutionForResult(getActivity(), PLAY_SERVICES_RESOLUTION_REQUEST);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called when the onDestroy() method receives a signal to destroy - tear down any Play Services connection
     * beyond it's lifespan
     */
    @Override
    public void onDestroy() {
        // Clears markers, circles and clusters from the map and turns off the my-location layer.
        if (googleMap != null) {
            googleMap.clear();
            googleMap.setMyLocationEnabled(false);
        }

        // Posts an EmptyStampState to the default EventBus on every destroy.
        EventBus.getDefault().post(new EmptyStampState());

        // Callbacks are removed, updates stopped and the client disconnected only when it is
        // connected.
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.unregisterConnectionCallbacks(this);
            apiClient.unregisterConnectionFailedListener(this);
            com.google.android.gms.location.LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            apiClient.disconnect();
        }

        System.gc();
        super.onDestroy();
    }

    /**
     * Callback method for connection with the Play Services Client,
     * does nothing
     *
     * @param cause an int
     */

    @Override
    public void onConnectionSuspended(int cause) { }

    /**
     * Request periodic location updates from the client
     */
    protected void startLocationUpdates() {
        // Requests balanced-power updates every 60,000 ms (one minute), accepting them as often as
        // every 5,000 ms, delivered to onLocationChanged.
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setInterval(60000);
        locationRequest.setFastestInterval(5000);
        com.google.android.gms.location.LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }


    @Override
    public void onLocationChanged(Location location) {
        // Stored first, so that from now on getCurrentLocation returns this location.
        lastLocation = location;

        if (firstFix) {
            firstFix = false;

            if (location != null && (items != null && items.size() > 0)) {
                moveCameraToFit(location);
            }
        }

        notifyLocationChanged(location);
    }

    @Override
    public boolean onClusterItemClick(PlaceClusterItem placeClusterItem) {
        // Returning false leaves the default marker click handling in place.
        Log.e("MapFragment", "onClusterItemClick: ");
        return false;
    }

    @Override
    public void onClusterItemInfoWindowClick(PlaceClusterItem placeClusterItem) {
        // Type 0 opens ItemController, 1 opens NewsDetailController and 2 opens EventController,
        // each on the page index taken from the item's id via intValue. Other types do nothing.
        switch (placeClusterItem.getType()) {
            case 0:
                BaseDetailsController controller = new ItemController();
                controller.setPageIndex(placeClusterItem.getId().intValue());
                ViewHelper.pushController(getActivity(), controller, "ItemController", true, false);
            break;
            case 1:
                BaseDetailsController controller1 = new NewsDetailController();
                controller1.setPageIndex(placeClusterItem.getId().intValue());
                ViewHelper.pushController(getActivity(), controller1, "NewsDetailController", true, false);
            break;
            case 2:
                BaseDetailsController controller2 = new EventController();
                controller2.setPageIndex(placeClusterItem.getId().intValue());
                ViewHelper.pushController(getActivity(), controller2, "EventController", true, false);
            break;
            default:
                break;
        }
    }

    /**
     * Same as loadItems but keeps the current list; setupMap calls it once the cluster manager
     * exists.
     */
    public void reloadItems() {
        clusterManager.clearItems();
        addClusterItems();
        moveCameraToFit(getCurrentLocation());
    }

    /**
     * Only disables the action-bar margin that onAttach would add.
     */
    public void skipInitialLoad() {
        this.needsActionBarMargin = false;
    }

    /**
     * Sets the items list without adding them to the map.
     * @param items
     */
    public void setItems(List<PlaceDto> items) {
        // Takes effect when setupMap runs, which loads a non-empty list. After the map is ready,
        // loadItems is needed to show a new list.
        this.items = items;
    }


    /**
     * The arguments go to the base class and are read back with getArgs in onAttach.
     */
    public ControllerMap(Bundle args) {
        super(args);
    }
}
