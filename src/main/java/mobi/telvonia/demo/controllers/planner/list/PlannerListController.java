/*
 * Shows the saved campaigns in a swipeable list, with a button that leads on to the planner map.
 * onCreateView inflates the layout and binds the views. onAttach styles the button and, if a
 * location permission is held, asks for the last known location, sets the button's click handler
 * and makes the presenter load the campaigns. The presenter then calls back showList or
 * showMessage. A left swipe goes to the presenter's deleteCampaign, which ends in onItemRemoved.
 * The ViewSwitcher toggles between the list and the other child when there are no campaigns.
 */
package mobi.telvonia.demo.controllers.planner.list;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.hannesdorfmann.mosby3.mvp.conductor.MvpController;

import java.util.ArrayList;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.bus.TextScaleChangedEvent;
import mobi.telvonia.demo.controllers.planner.list.recyclerview.PlannerAdapter;
import mobi.telvonia.demo.controllers.planner.list.recyclerview.PlannerView;
import mobi.telvonia.demo.controllers.planner.map.PlannerMapController;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlannerListController extends MvpController<PlannerListView, PlannerListPresenter> implements PlannerListView {

    @BindView(R.id.listView)
    protected RecyclerView recyclerView;

    @BindView(R.id.viewSwitcher)
    protected ViewSwitcher viewSwitcher;

    @BindView(R.id.planner_next_btn)
    protected AppCompatButton nextBtn;

    /**
     * Created in onAttach and used once there to ask for the last known location.
     */
    private FusedLocationProviderClient locationClient;

    @Override
    public PlannerListPresenter createPresenter() {
        return new PlannerListPresenter(new ArrayList<>());
    }

    @Override
    public void showMessage(String message) {
        // Posts the toast through runOnUiThread, so presenter callbacks may call this from any
        // thread.
        getActivity().runOnUiThread(() -> showToast(message));
    }

    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The last-location task can succeed with a null location, which is ignored. A location that
     * arrives after the list is shown goes to the presenter, and notifyDataSetChanged rebinds
     * every row so the distances are computed again with it.
     */
    private void updateLocation(Location location) {
        if (location != null) {
            getPresenter().setLocation(location);
            if (recyclerView != null) {
                if (recyclerView.getAdapter() != null)
                    recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showList() {
        // An empty list goes to the empty view instead of building an adapter.
        if (getPresenter().getCampaigns().size() == 0) {
            showEmptyView();
        } else {
            if (recyclerView != null) {
                // Calls showNext only when the list is not already the current child, so repeated
                // calls don't switch away from it.
                if (viewSwitcher.getCurrentView() != recyclerView) {
                    viewSwitcher.showNext();
                }
                // A new adapter is made on each call; it reads rows through the presenter, so it
                // always reflects the presenter's current list.
                recyclerView.setAdapter(new PlannerAdapter(getPresenter(), getActivity()));
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                // add swipe gesture recognizers
                ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                    // The callback allows no drag directions and only left swipes, so onMove is
                    // never used for reordering.
                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                        //no op
                        return false;
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                        // Casting to PlannerView requires the adapter to create PlannerView
                        // holders. The position and id are taken from the swiped row before the
                        // presenter removes it.
                        getPresenter().deleteCampaign(viewHolder.getAdapterPosition(), ((PlannerView) viewHolder).getCampaignId());
                    }
                };

                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
                itemTouchHelper.attachToRecyclerView(recyclerView);
            }
        }
    }

    @Override
    public void onItemRemoved(int position) {
        // notifyDataSetChanged follows the removal so every remaining row is rebound against the
        // shortened list.
        recyclerView.getAdapter().notifyItemRemoved(position);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public Context getContext() {
        // Returns the application context, which is used for toasts, the layout manager and the
        // button animation.
        return getApplicationContext();
    }

    public void showEmptyView() {
        // Switches away from the list only when it is showing, the reverse of the check in
        // showList.
        if (viewSwitcher.getCurrentView() == recyclerView)
            viewSwitcher.showNext();
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // onDetach sets this field to null, but ButterKnife binds only in onCreateView, so the
        // view is found again here for a reattach that reuses the same view.
        recyclerView = view.findViewById(R.id.listView);

        // Registered here and unregistered in onDetach, so TextScaleChangedEvents arrive only while
        // the view is attached.
        EventBus.getDefault().register(this);
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, nextBtn);
        this.nextBtn.setTextColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor));
        this.nextBtn.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        // If neither fine nor coarse location is granted, onAttach stops here. No location is
        // asked for, no click handler is set, no campaigns are loaded and the button is not
        // animated.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return;
        }
        // The result arrives asynchronously, and the listener is tied to the activity's lifecycle.
        locationClient.getLastLocation().addOnSuccessListener(getActivity(), this::updateLocation);
        nextBtn.setOnClickListener(this::openMap);
        // Loading ends in a showList or showMessage callback on this view.
        getPresenter().loadCampaigns();

        // The button slides in from the bottom over 750 ms and is made visible on the same path.
        Animation animFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.alide_from_bottom);
        animFromBottom.setDuration(750);
        nextBtn.startAnimation(animFromBottom);
        nextBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Hands a new PlannerMapController to MainActivity with the tag "MapFragmentController"; the
     * cast requires the host activity to be a MainActivity.
     */
    private void openMap(View v) {
        ((MainActivity) getActivity()).navigateTo(new ControllerParams(new PlannerMapController(), "MapFragmentController", true, false));
    }

    @Override
    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_planner_list, viewGroup, false);
        // The Unbinder returned here is not kept, so these bindings are never released through
        // unbind.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void onDetach(View view) {
        // Unregistering before the field is cleared stops onEvent from arriving after detach.
        EventBus.getDefault().unregister(this);
        recyclerView = null;
        super.onDetach(view);
    }

    /**
     * Refreshes the list whenever a TextScaleChangedEvent is posted.
     */
    @Subscribe
    public void onEvent(TextScaleChangedEvent e) {
        if (recyclerView != null) {
            if (recyclerView.getAdapter() != null)
                recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onSaveViewState(View view, Bundle outState) {
        super.onSaveViewState(view, outState);
    }

}
