/*
 * Shows the quiz list inside a Conductor controller that is backed by a Mosby presenter and view
 * state. It also feeds the device location to the presenter, which uses it when binding rows. On
 * attach it registers with EventBus and wires swipe-to-refresh to clear and reload the presenter's
 * items. If either location permission is granted, it also asks the fused location client for the
 * last fix and for periodic updates; onDetach unregisters and stops them. The presenter drives the
 * screen through the QuizListView methods. updateListView flips the ViewSwitcher between list and
 * empty view and copies the items into the view state, so a restored instance can rebuild the list
 * and scroll position without a request.
 */
package mobi.telvonia.demo.controllers.quiz.list;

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
import com.google.android.gms.tasks.OnSuccessListener;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import java.util.ArrayList;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.bus.TextScaleChangedEvent;
import mobi.telvonia.demo.controllers.quiz.list.events.ListRefreshEvent;
import mobi.telvonia.demo.controllers.quiz.list.events.LocationChangedEvent;
import mobi.telvonia.demo.controllers.quiz.list.events.QuizUpdateEvent;
import mobi.telvonia.demo.controllers.quiz.list.model.QuizListViewState;
import mobi.telvonia.demo.controllers.quiz.list.recyclerview.QuizzesAdapter;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuizListController extends MvpViewStateController<QuizListView, QuizListPresenter, QuizListViewState> implements QuizListView {

    /**
     * Obtained in onAttach before the permission check. It serves both the one-shot last-location
     * lookup and the continuous updates removed in stopLocationUpdates.
     */
    private FusedLocationProviderClient locationClient;
    /**
     * Built by createLocationRequest with high accuracy, a 5 s desired interval and a 2 s fastest
     * interval.
     */
    private LocationRequest locationRequest;
    /**
     * The view fields are filled by ButterKnife in onCreateView and nulled again on unbind, which
     * is why several methods null-check recyclerView.
     */
    @BindView(R.id.quiz_list_recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.circle_progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.viewSwitcher)
    protected ViewSwitcher viewSwitcher;
    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Forwards every location in each result to onLocationChanged. The same instance is the key
     * passed to removeLocationUpdates on detach.
     */
    private LocationCallback locationCallback;

    @Override
    public QuizListPresenter createPresenter() {
        // The presenter starts with an empty list that loadQuizzes later replaces with the
        // response body.
        return new QuizListPresenter(new ArrayList<>(), RetrofitClient.createService(ApiService.class));
    }

    @Override
    public QuizListViewState createViewState() {
        return new QuizListViewState();
    }

    @Override
    public void showMessage(String message){
        // runOnUiThread puts the toast on the main thread, whatever thread the presenter calls
        // from.
        this.getActivity().runOnUiThread(() -> showToast(message));
    }

    @Override
    public void showList() {
        // A fresh adapter is attached at once. updateListView, posted to the UI thread, then picks
        // list or empty view and installs another adapter when there are items.
        recyclerView.setAdapter(new QuizzesAdapter(getPresenter(), getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        getActivity().runOnUiThread(() -> updateListView());
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void saveScrollPosition() {
        if (recyclerView != null) {
            // The cast holds because showList and updateListView only ever install a
            // LinearLayoutManager. The stored index is used by onViewStateInstanceRestored to
            // scroll back.
            getViewState().setRvPosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    public void showEmptyView() {
        // showNext only toggles between the two children, so the current view is checked to avoid
        // flipping an already empty screen back to the list.
        if (viewSwitcher.getCurrentView() == recyclerView) {
            viewSwitcher.showNext();
        }
    }

    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void refreshQuizzes() {
        // getItems returns the presenter's own list, so clearing it empties the data the adapter
        // reads. Because reload fetches asynchronously, notifyDataSetChanged below shows an empty
        // list until the response arrives.
        if (getPresenter().getItems() != null)
            getPresenter().getItems().clear();
        getPresenter().reload();
        if (recyclerView != null
                && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // Paired with the unregister in onDetach; the @Subscribe methods receive events only while
        // this registration stands.
        EventBus.getDefault().register(this);
        swipeRefreshLayout.setColorSchemeColors(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.alternativeColor));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshQuizzes();
        });
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // Without fine or coarse permission the method ends here, so no fix is requested and the
        // presenter keeps whatever lastLocation it had.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The last known location is null when the device has no fix yet, hence the check before
        // forwarding it.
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
        // After a successful settings check, permission is checked again before subscribing on the
        // current thread's looper.
        LocationServices.getSettingsClient(getActivity()).checkLocationSettings(builder.build()).addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            }
        });
        // The request and the callback created here are what requestLocationUpdates at the end of
        // this method subscribes with.
        createLocationRequest();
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
        requestLocationUpdates();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without attaching it to the container. bind must run before
        // onAttach touches swipeRefreshLayout.
        View view = inflater.inflate(R.layout.quiz_list_controller, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDetach(View view) {
        // stopLocationUpdates after super removes the callback, so fixes stop reaching the
        // presenter once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDetach(view);
        stopLocationUpdates();
    }

    @Subscribe
    public void onEvent(TextScaleChangedEvent message) {
        if (recyclerView != null
                && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onQuizQuitEvent(ListRefreshEvent message) {
    }

    @Subscribe
    public void onNextQuizEvent(QuizUpdateEvent message) {
        // Passes the application context rather than the activity to the presenter.
        getPresenter().showNextQuiz(getApplicationContext());
    }

    /**
     * Stores the fix in the presenter and announces it on the bus. Rows use the new location the
     * next time bindViewHolder runs for them.
     */
    public void onLocationChanged(Location location) {
        String msg = "New Latitude: " + location.getLatitude()
                + "New Longitude: " + location.getLongitude();
        getPresenter().setLastLocation(location);
        EventBus.getDefault().post(new LocationChangedEvent());

        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();

        }
    }

    @Override
    public void onNewViewStateInstance() {
        getPresenter().reload();
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // When the state came back without the instance being retained, the presenter's list is
        // rebuilt from the quizzes saved by updateListView instead of reloading. notifyItemsLoaded
        // then makes the view hide progress and show the list, and the saved index is scrolled to
        // if present.
        if (!instanceStateRetained) {
            getPresenter().setItems(getViewState().getQuizzes());
            getPresenter().notifyItemsLoaded();
            if (getViewState().getRvPosition() != null)
                recyclerView.scrollToPosition(getViewState().getRvPosition());
        }
    }

    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Values are in milliseconds: updates are wanted about every 5 s, and never delivered
        // faster than every 2 s.
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(2000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void updateListView() {
        // An empty presenter list shows the empty view. Otherwise the switcher returns to the
        // list, the items are saved for restoration, and a new adapter and layout manager are
        // attached.
        if (getPresenter().getItemCount() == 0) {
            showEmptyView();
        } else {
            if (recyclerView != null) {
                if (viewSwitcher.getCurrentView() != recyclerView)
                    viewSwitcher.showNext();
                getViewState().setQuizzes(getPresenter().getItems());
                recyclerView.setAdapter(new QuizzesAdapter(getPresenter(), getActivity()));
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            }
        }
    }

    protected void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A null looper here, unlike the Looper.myLooper() used after the settings check, is
        // passed straight to the fused client.
        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    private void stopLocationUpdates() {
        // locationCallback stays null if onAttach returned at the permission check before creating
        // it. locationClient is always set by then.
        if (locationCallback != null)
            locationClient.removeLocationUpdates(locationCallback);
    }
}
