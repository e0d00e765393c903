/*
 * Shows one route's details screen. The presenter fills the screen through the RouteDetailsView
 * methods, and the controller adds live location, audio, video, sharing and a start button that
 * opens the map. The route id comes in through setPageIndex or setRouteId and is handed to the
 * presenter when it is created. onCreateView binds the views and hides the media buttons, onAttach
 * styles the texts and starts location tracking when a location permission is held, and onDetach
 * stops the tracking. Each location fix is passed to the presenter and turned into the distance to
 * the route's first point, which appears in the duration text.
 */
package mobi.telvonia.demo.controllers.route.details;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tbruyelle.rxpermissions.RxPermissions;

import com.google.android.gms.tasks.OnSuccessListener;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.bus.TextScaleChangedEvent;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.category_coupons.details.events.DeclineEvent;
import mobi.telvonia.demo.controllers.route.data.RouteDetails;
import mobi.telvonia.demo.controllers.route.data.RouteDetailsLoader;
import mobi.telvonia.demo.controllers.route.map.OpenMapController;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.svg.SvgDrawable;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.Subscribe;

public class RouteDetailsController extends BaseDetailsController<RouteDetailsLoader, RouteDetailsView, RouteDetailsPresenter, RouteDetails>
        implements RouteDetailsView {
    @BindView(R.id.route_start_btn)
    protected AppCompatButton startBtn;
    @BindView(R.id.icons_container)
    protected ConstraintLayout iconsContainer;
    @BindView(R.id.length_text)
    protected TextView lenghtText;
    @BindView(R.id.length_image)
    protected ImageView lengthImage;
    @BindView(R.id.time_text)
    protected TextView timeText;
    @BindView(R.id.time_image)
    protected ImageView timeImage;
    /**
     * Despite its name, this text shows the distance from the current position to the route's
     * first point, written by onLocationChanged.
     */
    @BindView(R.id.duration_text)
    protected TextView durationText;
    @BindView(R.id.duration_image)
    protected ImageView durationImage;

    /**
     * The location client, request and callback are set in onAttach and shared with
     * requestLocationUpdates and stopLocationUpdates. The callback stays null until onAttach
     * passes its permission check.
     */
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;

    @BindView(R.id.audio_floating_button)
    protected FloatingActionButton audioFab;
    @BindView(R.id.youtube_floating_button)
    protected FloatingActionButton youtubeFab;
    @BindView(R.id.share_floating_button)
    protected FloatingActionButton shareFab;

    /**
     * The page index doubles as the route id. createPresenter passes it to the presenter once, so
     * it must be set before the presenter is created.
     */
    @Override
    public BaseDetailsController setPageIndex(Integer pageIndex) {
        return this.setRouteId(pageIndex);
    }

    @Override
    public void applyStyles() {
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, startBtn);
        // The button's text and background colors come from the app's color roles rather than
        // fixed resources.
        startBtn.setTextColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        startBtn.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.kolor1));

        // The presenter calls applyStyles at the end of each render, so the start button only gets
        // its click listener once route details are shown.
        startBtn.setOnClickListener(v -> onStartClick(v));
    }


    /**
     * Asks for high-accuracy fixes about every 5 seconds, and no more often than every 2 seconds.
     */
    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(2000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }


    @Override
    public RouteDetailsPresenter createPresenter() {
        return new RouteDetailsPresenter(RetrofitClient.createService(ApiService.class), pageIndex);
    }

    @Override
    public RouteDetailsLoader createViewState() {
        return new RouteDetailsLoader(RouteDetails.class);
    }

    /**
     * The view context is the hosting activity, which the presenter uses for the session token,
     * connectivity and strings.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }


    @Override
    public void setLength(Double km) {
        // The arrow icon goes on the duration image, next to the distance-to-start text; the icon
        // beside the length text is set by setDistance.
        Drawable countryIcon = new SvgDrawable(AppConfig.getIconFile(Icon.i_planner_localization_arrow).getAbsolutePath()).getDrawable(getActivity());
        if (countryIcon != null) {
            countryIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.karta_white), PorterDuff.Mode.SRC_IN);
            this.durationImage.setBackground(countryIcon);

        }
        // Two decimals in the default locale, so 3.456 becomes "3.46 KM" and the decimal separator
        // follows device settings.
        lenghtText.setText(String.format("%.02f", km) + " KM");
    }


    public RouteDetailsController setRouteId(Integer id) {
        this.pageIndex = id;
        return this;
    }


    @Override
    public void setTime(Double seconds) {
        Drawable countryIcon = new SvgDrawable(AppConfig.getIconFile(Icon.i_route_time).getAbsolutePath()).getDrawable(getActivity());
        if (countryIcon != null) {
            countryIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.karta_white), PorterDuff.Mode.SRC_IN);
            this.timeImage.setBackground(countryIcon);

        }
        // The whole part of the value is split by 60: 135 gives "2 H 15 MIN", while 45 has a zero
        // leading count and gives only "45 MIN".
        int hrs = seconds.intValue() / 60;
        int min = seconds.intValue() % 60;
        if (hrs != 0) {
            this.timeText.setText(hrs + " H " + min + " MIN");
        } else {
            this.timeText.setText(min + " MIN");
        }
    }


    /**
     * Does nothing without fine or coarse location permission. A null Looper makes the client
     * deliver callbacks on the calling thread's looper.
     */
    protected void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        locationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
    }



    @Override
    public void setYoutubeUrl(String youtubeUrl) {
        // Both button states use the same YouTube icon. The button starts hidden in onCreateView
        // and is shown only when the presenter has a URL.
        ViewHelper.applyScaledFilesBackground(getApplicationContext(), youtubeFab, AppConfig.getIconFile(Icon.i_fab_youtube), AppConfig.getIconFile(Icon.i_fab_youtube), 100, 100);
        youtubeFab.show();
        youtubeFab.setOnClickListener(v -> openYoutube(youtubeUrl, v));
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);

        ViewHelper.applyPrimaryTextColor(getApplicationContext(), description, title);
        ViewHelper.applyTextSizeScale(getApplicationContext(), 1f, description, title);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, title);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, description);
        // The three stat texts are scaled to 0.75, while the title and description stay at 1.
        ViewHelper.applyTextSizeScale(getApplicationContext(), .75f, lenghtText, durationText, timeText);
        shareFab.setOnClickListener(this::shareRoute);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, timeText, lenghtText, durationText);


        timeText.setTextColor(ContextCompat.getColor(getContext(), R.color.karta_white));
        durationText.setTextColor(ContextCompat.getColor(getContext(), R.color.karta_white));
        lenghtText.setTextColor(ContextCompat.getColor(getContext(), R.color.karta_white));


        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // Location tracking is only set up when a location permission has been granted
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The last known position, when there is one, fills the distance text right away instead
        // of waiting for the first update.
        locationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    onLocationChanged(location);
                }

            }
        });


        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);

        // Once the device settings satisfy the request, updates are requested on the current
        // thread's looper, with the permission check repeated inside the listener.
        LocationServices.getSettingsClient(getActivity()).checkLocationSettings(builder.build()).addOnSuccessListener(this.getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse response) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            }
        });


        createLocationRequest();
        // Each result may carry several fixes; every one is passed to onLocationChanged in order,
        // and a null result is ignored.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    onLocationChanged(location);

                }
            }
        };

        this.requestLocationUpdates();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.fragment_route_detail, container, false);
        ButterKnife.bind(this, view);
        // The media buttons start hidden; setAudioUrl and setYoutubeUrl show them only for routes
        // with non-empty URLs.
        this.audioFab.hide();
        this.youtubeFab.hide();
        return view;
    }

    /**
     * Releases the audio player held by the host activity, which must be a MainActivity for the
     * cast to succeed.
     */
    @Override
    public void onDestroy() {
        ((MainActivity) getActivity()).getPlayerService().release();
        super.onDestroy();
    }


    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // Location updates stop when the view leaves, matching the start in onAttach.
        this.stopLocationUpdates();
    }

    private void openYoutube(String url, View v) {
        // Both a network and a valid URL are needed; an invalid URL also ends in the no-connection
        // toast.
        if (ViewHelper.isNetworkAvailable(getApplicationContext()) && URLUtil.isValidUrl(url))
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        else {
            Toast.makeText(this.getContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    private void shareRoute(View v) {
        // Sharing waits until details are loaded, because the route title goes into the text.
        if (getPresenter().getDetails() == null) {
            return;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text has three lines: the share prefix, the route title and the app link.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getActivity().getString(R.string.share_app_text) + "\n" + getPresenter().getDetails().getTitle() + "\n" + getActivity().getString(R.string.share_app_link));
        sendIntent.setType("text/plain");

        startActivity(Intent.createChooser(sendIntent, "Share with:"));
    }

    private void toggleAudio(String url) {
        // The player's own state decides the action: if it is playing, it pauses and the toolbar
        // is hidden; otherwise it plays the given URL and the toolbar is shown.
        if (((MainActivity) getActivity()).getPlayerService().isPlaying()) {
            ((MainActivity) getActivity()).getPlayerService().pause();
            ViewHelper.setToolbarVisible(false);

        } else {

            ((MainActivity) getActivity()).getPlayerService().play(url);
            ViewHelper.setToolbarVisible(true);

        }
    }

    private void onAudioClick(String url, View v) {
        this.toggleAudio(url);
    }

    /**
     * RxPermissions emits one result for the whole request, true only when all three permissions
     * are granted. Errors are dropped, so in that case the map does not open.
     */
    private void onStartClick(View v) {
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

                .subscribe(granted -> openMap(granted),
                        error -> {

                        });
    }

    private void openMap(Boolean granted) {
        // Nothing happens when the permissions were refused; otherwise the map controller receives
        // the loaded route details before navigation.
        if (granted) {
            MainActivity mainActivity =
                    (MainActivity) getActivity();


            OpenMapController open = new OpenMapController();
            open.withListener(this.getPresenter().getDetails());
            ControllerParams controllerParams = new ControllerParams(open, "OpenMapController", true, false);

            mainActivity.navigateTo(controllerParams);

        }
    }

    private void stopLocationUpdates() {
        // locationCallback is null until onAttach has passed its permission check, and in that
        // case there is nothing to remove.
        if (locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }


    /**
     * A decline event makes the host activity show its toolbar again.
     */
    @Subscribe
    public void onEvent(DeclineEvent event) {
        ((MainActivity) getActivity()).setToolbarVisibility(true);
    }

    public void onLocationChanged(Location location) {
        getPresenter().onLocationUpdate(location);

        // Distance from the current position to the first point of the route
        if (getPresenter().getDetails() != null && getPresenter().getDetails().getPoints() != null && getPresenter().getDetails().getPoints().size() > 0) {
            Location location2 = new Location("gps");
            location2.setLongitude(getPresenter().getDetails().getPoints().get(0).getLocation().getLongitude());
            location2.setLatitude(getPresenter().getDetails().getPoints().get(0).getLocation().getLatitude());
            // Example: a fix 12345.6 m from the first point gives 12.3456 km, shown as "12.35 KM".
            // For routes without points, the text is left unchanged.
            Float distanceInMeters = location.distanceTo(location2);
            durationText.setText(String.format("%.02f", distanceInMeters / 1000) + " KM");
        }

    }

    /**
     * Only the distance icon is set here, on the length image; the length text beside it is filled
     * by setLength.
     */
    @Override
    public void setDistance(Double distance) {
        Drawable countryIcon = new SvgDrawable(AppConfig.getIconFile(Icon.i_route_distance).getAbsolutePath()).getDrawable(getActivity());
        if (countryIcon != null) {
            countryIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.karta_white), PorterDuff.Mode.SRC_IN);
            this.lengthImage.setBackground(countryIcon);

        }
    }

    @Override
    public void setIconsBackground(int color) {
        // The color is the route's parsed color, passed in by the presenter.
        this.iconsContainer.setBackgroundColor(color);
    }

    @Override
    public void setAudioUrl(String audioUrl) {
        // The play icon is used for both button states. Each click toggles playback of this URL,
        // which is either a stream address or a local file path chosen by the presenter.
        ViewHelper.applyScaledFilesBackground(getApplicationContext(), audioFab, AppConfig.getIconFile(Icon.i_audio_play), AppConfig.getIconFile(Icon.i_audio_play), 100, 100);
        this.audioFab.show();
        this.audioFab.setOnClickListener(v -> onAudioClick(audioUrl, v));
    }

    @Subscribe
    @Override
    public void onEvent(TextScaleChangedEvent event) {


        // Rescales all five texts by 1, including the three stat texts that onAttach set to 0.75.
        ViewHelper.applyTextSizeScale(getApplicationContext(), 1f, description, timeText, title, durationText, lenghtText);
    }
}
