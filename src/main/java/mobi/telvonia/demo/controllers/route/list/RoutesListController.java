/*
 * Shows a swipe-refreshable list of route categories and routes, and feeds the device location to
 * the presenter so route rows can show distances. The Conductor/Mosby lifecycle drives it:
 * onCreateView inflates and binds the views, and onAttach wires up refresh and starts location
 * tracking. Mosby calls onNewViewStateInstance or onViewStateInstanceRestored to load data or
 * restore it from RouteListViewState. The presenter calls back into the RoutesListView methods,
 * and displayRoutes switches between the list and the empty view. onDetach stops location updates.
 */
package mobi.telvonia.demo.controllers.route.list;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.controllers.quiz.list.events.LocationChangedEvent;
import mobi.telvonia.demo.controllers.route.data.RouteListViewState;
import mobi.telvonia.demo.controllers.route.list.recyclerview.RouteAdapter;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class RoutesListController extends MvpViewStateController<RoutesListView, RoutesListPresenter, RouteListViewState> implements RoutesListView {
    @BindView(R.id.list_recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.viewSwitcher)
    protected ViewSwitcher viewSwitcher;
    @BindView(R.id.circle_progress_bar)
    protected ProgressBar progressBar;
    /**
     * Route id passed to the presenter
     */
    private Integer routeId;
    /**
     * Built by createLocationRequest and shared by the settings check and both update requests.
     */
    private LocationRequest locationRequest;
    /**
     * Assigned in onAttach before the permission check, so removeLocationCallback can use it even
     * when permission was denied.
     */
    private FusedLocationProviderClient locationClient;
    /**
     * Stays null if onAttach returned early for lack of permission, which is why
     * removeLocationCallback checks it.
     */
    private LocationCallback locationCallback;

    public RoutesListController() {
    }

    /**
     * Called in onAttach before the settings check reads locationRequest and before any updates
     * are requested.
     */
    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        locationRequest.setInterval(5000);
        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        locationRequest.setFastestInterval(2000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Empties the current list, then starts an asynchronous fetch; notifyDataSetChanged redraws
     * the now-empty list until the presenter delivers new items.
     */
    private void refreshRoutes() {
        if (getPresenter().getItems() != null) {
            getPresenter().getItems().clear();
        }
        getPresenter().reload();
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * With zero categories plus routes, the empty child of the switcher is shown; otherwise the
     * list is shown, the items are saved to the view state for later restoration, and a fresh
     * adapter is attached.
     */
    private void displayRoutes() {
        if (getPresenter().getItemCount() == 0) {
            hideContent();
        } else if (recyclerView != null) {
            // The ViewSwitcher holds two children and showNext toggles between them, so this check
            // keeps a second call from flipping back to the empty view.
            if (viewSwitcher.getCurrentView() != recyclerView) {
                viewSwitcher.showNext();
            }
            getViewState().setRoutes(getPresenter().getItems());
            recyclerView.setAdapter(new RouteAdapter(getPresenter(), getActivity()));
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        }
    }

    @NonNull
    @Override
    public RoutesListPresenter createPresenter() {
        // routeId is read here only once, so setRouteId must be called before the presenter is
        // created.
        return new RoutesListPresenter(new ArrayList<>(), RetrofitClient.createService(ApiService.class), routeId);
    }

    @NonNull
    @Override
    public RouteListViewState createViewState() {
        return new RouteListViewState();
    }

    @Override
    public void showError(String message) {
        // Errors can arrive from network callbacks off the main thread, and a Toast must be posted
        // on the UI thread.
        getActivity().runOnUiThread(() -> {
            showToast(message);
        });
    }

    /**
     * Returns this so the route id can be set while constructing the controller in a chain.
     */
    public RoutesListController setRouteId(Integer routeId) {
        this.routeId = routeId;
        return this;
    }

    @Override
    public void showEmpty() {
        // Attaches an adapter at once so the RecyclerView has one even before displayRoutes runs
        // on the UI thread.
        recyclerView.setAdapter(new RouteAdapter(getPresenter(), getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        getActivity().runOnUiThread(() -> {
            displayRoutes();
        });
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Only stops the swipe-to-refresh spinner; the progress bar is handled separately in
        // hideLoading.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showContent() {
        // Records the first visible row so onViewStateInstanceRestored can scroll back to it.
        if (recyclerView != null) {
            getViewState().setPosition(
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition()
            );
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void hideContent() {
        // Flips only while the list is showing, so repeated calls leave the empty view in place.
        if (viewSwitcher.getCurrentView() == recyclerView) {
            viewSwitcher.showNext();
        }
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        swipeRefreshLayout.setColorSchemeColors(
                ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.alternativeColor)
        );
        // A pull-to-refresh discards the current items and fetches again from the server.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshRoutes();
        });

        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // Without fine or coarse location permission no location work starts; the controller does
        // not ask for permission itself.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return;
        }
        // The last known location is delivered once, so distances can appear before the first live
        // update.
        locationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // Got last known location. In some rare situations this can be null.
                if (location != null) {
                    onLocationChanged(location);
                }
            }
        });

        // Must run before the builder reads locationRequest; otherwise a null request would be
        // added.
        createLocationRequest();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        SettingsClient settingsClient = LocationServices.getSettingsClient(getActivity());
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());

        // If the device location settings satisfy the request, updates are requested on the
        // current looper; permission is checked again because this listener runs later.
        task.addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ) {
                    return;
                }
                locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            }
        });

        locationCallback = new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // One result can batch several fixes; each is forwarded in order, so the presenter
                // keeps the newest.
                for (Location location : locationResult.getLocations()) {
                    onLocationChanged(location);
                }
            }
        };

        requestLocationUpdates();
    }

    protected void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return;
        }
        // A null looper delivers callbacks on the calling thread's looper, here the main thread
        // from onAttach.
        locationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.routes_list_controller, container, false);
        // After binding, the four view fields are non-null until the binding is cleared.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDetach(@NonNull View view) {
        EventBus.getDefault().unregister(this);
        super.onDetach(view);
        // Stops updates so the callback does not keep updating the presenter after the view is
        // gone.
        removeLocationCallback();
    }

    private void removeLocationCallback() {
        if (locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Stores the fix in the presenter, where bindHolder reads it to compute distances, and posts
     * an event for any subscribers.
     */
    public void onLocationChanged(Location location) {
        getPresenter().setLocation(location);
        EventBus.getDefault().post(new LocationChangedEvent());
    }

    @Override
    public void onNewViewStateInstance() {
        // A fresh view state has no cached routes, so they are fetched from the server.
        getPresenter().reload();
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // When the controller instance was not retained, the presenter is refilled from the saved
        // routes instead of refetching, and the list scrolls back to the saved first visible row.
        if (!instanceStateRetained) {
            getPresenter().setItems(getViewState().getRoutes());
            getPresenter().reloadItems();
            if (getViewState().getPosition() != null) {
                recyclerView.scrollToPosition(getViewState().getPosition());
            }
        }
    }
}
