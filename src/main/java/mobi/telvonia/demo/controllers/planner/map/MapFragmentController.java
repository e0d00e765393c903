/*
 * Shows quest items stored in Realm as clustered markers on a Google Map and frames the camera
 * around them and the device location. onAttach loads every QuestItem, warns when GPS is off,
 * reads an optional person location and place from the arguments, and inserts a
 * SupportMapFragment. When the map arrives, onMapReady builds the ClusterManager and, through
 * setMap, a GoogleApiClient; once connected, that client starts fused location updates. A tap on a
 * cluster zooms to it, a tap on an item records it so the info window can load its image, and a
 * tap on that window opens the item's details.
 */
package mobi.telvonia.demo.controllers.planner.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.common.GooglePlayServicesUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.annotation.ScreenConfig;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.base.BaseController;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.questmap.data.QuestClusterItem;
import mobi.telvonia.demo.controllers.questmap.data.QuestClusterRenderer;
import mobi.telvonia.demo.controllers.questmap.data.QuestItem;
import mobi.telvonia.demo.location.LocationParser;
import mobi.telvonia.demo.utils.DisplayUtils;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

/**
 * This controller is responsible for displaying map with quest points.
 */
@ScreenConfig(screenName = "Map", value = R.layout.fragment_map)
public class MapFragmentController extends BaseController implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.InfoWindowAdapter, LocationListener, com.google.maps.android.clustering.ClusterManager.OnClusterItemInfoWindowClickListener<QuestClusterItem>, com.google.maps.android.clustering.ClusterManager.OnClusterClickListener<QuestClusterItem>, com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener<QuestClusterItem> {
    private static final int MAX_URI_IMAGE_SIZE = 250;

    /**
     * newInstance clears this before attach; while it is true, onAttach pushes the map container
     * down by the action bar height.
     */
    private boolean applyActionBarMargin = true;
    /**
     * Only the first location fix that arrives while a context exists moves the camera.
     */
    private boolean firstLocationPending = true;
    private boolean mapReady = false;

    /**
     * Both come from the arguments; when a location is set, the map opens on it instead of fitting
     * all the items.
     */
    private LatLng personLocation;
    private String personPlace;
    /**
     * Set by onClusterItemClick just before the info window is built, and read there to choose the
     * image to load.
     */
    private QuestClusterItem selectedItem;

    private SupportMapFragment mapFragment;
    private List<QuestItem> items;
    private GoogleMap map;
    private GoogleApiClient apiClient;
    private Location lastLocation;
    /**
     * Inflated once and reused for every marker; lastMarker tells getInfoWindow when the contents
     * need rebuilding.
     */
    private View infoWindow = null;
    private Marker lastMarker = null;
    /**
     * Item coordinates collected for the camera bounds; each updateCamera call appends to it.
     */
    private List<LatLng> points;

    private com.google.maps.android.clustering.ClusterManager<QuestClusterItem> clusterManager;
    private LocationRequest locationRequest;

    @BindView(R.id.map_container)
    protected FrameLayout parentFL;

    /**
     * Controllers made here never get the action bar margin.
     */
    public static MapFragmentController newInstance() {
        MapFragmentController controller = new MapFragmentController();
        controller.disableActionBarMargin();
        return controller;
    }

    public MapFragmentController() {
    }

    public MapFragmentController(Bundle bundle) {
        super(bundle);
    }

    public boolean isMapReady() {
        return mapReady;
    }

    /**
     * A non-null map also builds and connects the location client, so apiClient exists only after
     * the map is ready.
     */
    protected void setMap(GoogleMap map) {
        this.map = map;
        if (map != null) {
            buildGoogleApiClient();
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(getActivity()).inflate(R.layout.planner_info_window, null);
        }

        // Rebuilds only for a different marker. The image callback calls showInfoWindow, which
        // makes the map ask for the window again with the same marker; this check then returns the
        // view as it is instead of starting another load.
        if (lastMarker == null || !lastMarker.getId().equals(marker.getId())) {
            lastMarker = marker;
            final TextView popTitle;
            popTitle = infoWindow.findViewById(R.id.planner_info_title);
            popTitle.setText(marker.getTitle());

            ViewHelper.applyTextSizeScale(getApplicationContext(), 0.9f, popTitle);
            ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, popTitle);
            ViewHelper.applyPrimaryTextColor(getApplicationContext(), popTitle);

            ConstraintLayout layout = infoWindow.findViewById(R.id.planner_info_container);
            layout.setBackgroundColor(ViewHelper.getColorForRole(getActivity(), ViewHelper.ColorRole.kolor2));

            final ImageView imageView = infoWindow.findViewById(R.id.planner_info_image);

            // Reports a fixed 250x250 size so Glide need not wait for a layout. When the bitmap
            // arrives the window is shown again, because the map draws info windows as a static
            // image and would otherwise keep the old picture.
            com.bumptech.glide.request.target.BaseTarget target = new com.bumptech.glide.request.target.BaseTarget<Bitmap>() {
                @Override
                public void getSize(com.bumptech.glide.request.target.SizeReadyCallback sizeReadyCallback) {
                    sizeReadyCallback.onSizeReady(MAX_URI_IMAGE_SIZE, MAX_URI_IMAGE_SIZE);
                }

                @Override
                public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(bitmap);
                    marker.showInfoWindow();
                }

                @Override
                public void removeCallback(com.bumptech.glide.request.target.SizeReadyCallback cb) {
                }
            };

            // Without a selected item, the reused image view keeps whatever bitmap it last held.
            if (selectedItem != null) {
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedItem.getImageUrl())
                        .apply(RequestOptions.centerCropTransform().dontAnimate())
                        .into(target);
            }
        }
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    private void buildBoundsPoints() {
        for (QuestItem i : items) {
            // Items whose location string does not parse are left out of the bounds.
            Location location = LocationParser.parseLocation(i.getLocation());
            if (location != null) {
                points.add(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
    }

    private void onMapReady(GoogleMap googleMap) {
        // The flag goes up first, so isMapReady already reports true during the setup below.
        mapReady = true;
        setMap(googleMap);
        initClusterManager();
        // With a person location, the camera goes straight to it at zoom 16; otherwise
        // refreshMarkers fits the camera to all the items. With neither a person location nor
        // items, the camera does not move.
        if (personLocation != null) {
            if (items != null) {
                addClusterItems();
                clusterManager.cluster();
            }
            moveCamera(personLocation, 16);
        } else if (items != null && items.size() > 0) {
            refreshMarkers();
        }
    }

    private void moveCamera(LatLng target, int zoom) {
        CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(target, (float) zoom);
        map.animateCamera(camera);

        // The place label, when given, becomes a marker at the same target.
        if (personPlace != null && !personPlace.isEmpty()) {
            GoogleMap mGoogleMap = map;
            MarkerOptions m = new MarkerOptions();
            m.position(target);
            m.title(personPlace);
            m.icon(BitmapDescriptorFactory.defaultMarker(120.0F));
            mGoogleMap.addMarker(m);
        }
    }

    private void initClusterManager() {
        clusterManager = new com.google.maps.android.clustering.ClusterManager<QuestClusterItem>(getApplicationContext(), map);
        clusterManager.setRenderer(new QuestClusterRenderer(getApplicationContext(), map, clusterManager));

        // The map hands camera-idle, marker and info-window events to clusterManager, which
        // re-clusters when the camera goes idle and forwards clicks to the listeners set below.
        map.setOnCameraIdleListener(clusterManager);
        map.setInfoWindowAdapter(this);
        map.setOnMarkerClickListener(clusterManager);
        map.setOnInfoWindowClickListener(clusterManager);

        clusterManager.setOnClusterItemInfoWindowClickListener(this);
        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);

        // Markers in the cluster manager's own collection also use this class's info window.
        clusterManager.getMarkerCollection().setOnInfoWindowAdapter(this);
        clusterManager.cluster();
    }

    /**
     * Builds bounds from the location and every parsed item point. With no points and no location,
     * it zooms to the fixed default at zoom 5. With a location but no points, it centres on the
     * location at zoom 7. With any point, even just one, it fits the bounds with 50 dp of padding.
     */
    protected void updateCamera(final Location location) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean activeItemsAvailable = false;
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            builder.include(latLng);
        }

        buildBoundsPoints();
        for (LatLng latLng : points) {
            builder.include(latLng);
            activeItemsAvailable = true;
        }

        if (!activeItemsAvailable && location == null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(52.201753,19.234453), 5));
        } else if (!activeItemsAvailable) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 7));
        } else {
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), DisplayUtils.dpToPx(getApplicationContext(), 50));
            map.animateCamera(cu);
        }
    }

    public void disableActionBarMargin() {
        applyActionBarMargin = false;
    }

    /**
     * Stores the items without touching the map, so it is usable before clusterManager exists;
     * onMapReady picks them up.
     */
    public void setItemsSilently(final List<QuestItem> items) {
        this.items = items;
    }

    /**
     * Needs clusterManager, so call it only after the map is ready; it replaces every marker and
     * reframes the camera.
     */
    public void setItems(final List<QuestItem> items) {
        this.items = items;
        clusterManager.clearItems();
        addClusterItems();
        updateCamera(getLastKnownLocation());
    }

    public void refreshMarkers() {
        clusterManager.clearItems();
        addClusterItems();
        updateCamera(getLastKnownLocation());
    }

    private void addClusterItems() {
        for (QuestItem item : items) {
            // Items without a location or a name get no marker.
            if (item.getLocation() != null && item.getName() != null) {
                clusterManager.addItem(new QuestClusterItem(item));
            }
        }
    }

    @Override
    public boolean onClusterItemClick(QuestClusterItem questClusterItem) {
        selectedItem =  questClusterItem;
        Log.e("MapFragment", "onClusterItemClick: ");
        // Returning false keeps the default marker click behaviour, which opens the info window
        // that reads selectedItem.
        return false;
    }

    @Override
    public boolean onClusterClick(com.google.maps.android.clustering.Cluster<QuestClusterItem> cluster) {
        // Zooms so every item in the cluster fits with 50 dp of padding; returning true stops the
        // default behaviour.
        LatLngBounds.Builder cu = LatLngBounds.builder();

        for (com.google.maps.android.clustering.ClusterItem item : cluster.getItems()) {
            cu.include(item.getPosition());
        }

        CameraUpdate mUpdate = CameraUpdateFactory.newLatLngBounds(cu.build(), DisplayUtils.dpToPx(getApplicationContext(), 50));
        // newLatLngBounds can throw if the map view has not been laid out yet; the failure is only
        // printed.
        try {
            map.animateCamera(mUpdate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    @Override
    public void onClusterItemInfoWindowClick(QuestClusterItem questClusterItem) {
        Activity parentActivity = getActivity();
        BaseDetailsController baseDetailsController = new ItemController();
        // The item's id, narrowed to int, becomes the details page index.
        baseDetailsController.setPageIndex(questClusterItem.getId().intValue());
        ViewHelper.pushController(parentActivity, baseDetailsController, "ControllerExhibitionDetail", true, false);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // 9000 is the same request code passed when a connection failure or a Play services error
        // is resolved; only a successful result retries the connection.
        if (requestCode == 9000 && resultCode == Activity.RESULT_OK) {
            apiClient.connect();
        }
    }

    @Override
    protected void onAttach(View v) {
        super.onAttach(v);
        ButterKnife.bind(this, v);
        // Both lists are rebuilt on every attach, so data from an earlier attach is dropped.
        points = new ArrayList<>();
        List<LatLng> pointsTmp = new ArrayList<>();
        items = new ArrayList<>();

        // Copies all stored QuestItems into the plain list the map works from.
        RealmResults<QuestItem> results = Realm.getDefaultInstance().where(QuestItem.class).findAll();
        items.clear();
        items.addAll(results.subList(0, results.size()));

        checkLocationEnabled();

        if (applyActionBarMargin) {
            TypedValue tv = new TypedValue();
            // Pushes the map below the action bar by the theme's action bar height; the cast
            // requires the container's parent to be a CoordinatorLayout.
            if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                ViewGroup.MarginLayoutParams margins = (CoordinatorLayout.LayoutParams) parentFL.getLayoutParams();
                margins.setMargins(0, actionBarHeight, 0, 0);
                parentFL.setLayoutParams(margins);
            }
        }

        Bundle bundle;
        // The location key is spelled "argPersonLocaiton", and callers must use that exact string.
        if ((bundle = getArgs()) != null) {
            personLocation = bundle.getParcelable("argPersonLocaiton");
            personPlace = bundle.getString("argPersonPlace");
        }

        mapFragment = SupportMapFragment.newInstance();
        // The map fragment goes into map_container, and onMapReady runs once getMapAsync delivers
        // the map.
        FragmentTransaction transaction = ((MainActivity) getActivity()).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.map_container, mapFragment);
        transaction.commit();

        if (mapFragment != null) {
            mapFragment.getMapAsync(googleMap -> {
                onMapReady(googleMap);
            });
        }
        // apiClient is built only when the map arrives, so on a first attach this call does
        // nothing.
        connectGoogleApi();
    }

    private void checkLocationEnabled() {
        Context mContext = getApplicationContext();
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        // Any failure while reading the provider state counts as disabled, so the prompt is shown.
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {

        }

        if (!gps_enabled) {
            // The dialog has only a positive button, and it opens the system location settings.
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setMessage(mContext.getResources().getString(R.string.fragment_plan_localization_text));
            dialog.setPositiveButton(mContext.getResources().getString(R.string.fragment_plan_localization_yes), (dialog1, which) -> {
                openLocationSettings(dialog1, which);
            });
            dialog.show();
        }
    }

    private void openLocationSettings(final DialogInterface dialog, final int which) {
        Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        getActivity().startActivity(settingsIntent);
    }

    protected void connectGoogleApi() {
        if (checkPlayServices()) {
            if (apiClient != null) {
                apiClient.connect();
            }
        }
    }

    public Location getLastKnownLocation() {
        // A fix from onLocationChanged takes precedence; otherwise the fused provider is asked for
        // its last location.
        if (lastLocation != null) {
            return lastLocation;
        }
        // Returns null before the first fix or while apiClient is not yet connected.
        if (apiClient == null || !apiClient.isConnected()) {
            return null;
        }
        return LocationServices.FusedLocationApi.getLastLocation(apiClient);
    }

    @Override
    public void onConnected(final Bundle bundle) {
        // On connect, the camera is reframed only when both a last location and items exist; a
        // later first fix can still do it through onLocationChanged.
        final Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if (location != null) {
            if (items != null && items.size() > 0) {
                updateCamera(location);
            }
        }

        if (apiClient.isConnected()) {
            startLocationUpdates();
        }
    }

    void buildGoogleApiClient() {
        if (map != null) {
            // Turns on the map's own location layer, which needs location permission at runtime.
            map.setMyLocationEnabled(true);
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity());
            builder.addApi(LocationServices.API);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            apiClient = builder.build();
            connectGoogleApi();
        }
    }

    @Override
    public void onConnectionSuspended(final int i) {

    }

    @Override
    public void onConnectionFailed(final com.google.android.gms.common.ConnectionResult connectionResult) {
        // Launches the resolution with request code 9000, so onActivityResult can reconnect
        // afterwards.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(getActivity(), 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes the markers and the location layer, and forgets lastMarker so getInfoWindow
        // would rebuild its contents.
        if (map != null) {
            map.clear();
            map.setMyLocationEnabled(false);
            lastMarker = null;
        }
        // Listeners are unregistered and updates removed before disconnecting, and all of this
        // happens only while the client is connected.
        if (apiClient != null && apiClient.isConnected()) {
            GoogleApiClient client = apiClient;
            client.unregisterConnectionCallbacks(this);
            client.unregisterConnectionFailedListener(this);
            LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
            client.disconnect();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(final Location location) {
        lastLocation = location;
        // Every fix is cached, but only the first one seen while a context exists reframes the
        // camera; without a context the flag stays set, so the next fix tries again.
        if (getContext() != null && firstLocationPending) {
            firstLocationPending = false;
            if (location != null && items != null && items.size() > 0) {
                updateCamera(location);
            }
        }

    }

    protected void startLocationUpdates() {
        // Asks for updates nominally every 60 s and at most every 5 s.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(102);
        locationRequest.setInterval(60 * 1000);
        locationRequest.setFastestInterval(5000);
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * Returns false after showing the Play services error dialog, if one exists, so
     * connectGoogleApi skips connecting.
     */
    private boolean checkPlayServices() {
        Context mContext = getApplicationContext();
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
        if (resultCode == 0) {
            Log.d("Location Updates", "Google Play services is available.");
            return true;
        } else {
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(), 9000);
            if (dialog != null) {
                ErrorDialogFragment mErrorFragment = new ErrorDialogFragment();
                mErrorFragment.setDialog(dialog);
                mErrorFragment.show(((MainActivity)getActivity()).getSupportFragmentManager(), "Location Updates");
            }
            return false;
        }
    }

    /**
     * Shows a prebuilt Dialog through the fragment manager; setDialog must be called before show,
     * since onCreateDialog returns the stored instance.
     */
    public static class ErrorDialogFragment extends DialogFragment {
        private Dialog dialog = null;

        @Override
        public Dialog onCreateDialog(final Bundle savedInstanceState) {
            return dialog;
        }

        public void setDialog(final Dialog dialog) {
            this.dialog = dialog;
        }
    }
}
