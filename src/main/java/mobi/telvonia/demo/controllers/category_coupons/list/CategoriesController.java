/*
 * Shows a category's coupons in a two-column staggered grid inside a ViewSwitcher that flips
 * between the list and an empty view. The data comes from a CategoriesPresenter that fetches and
 * merges coupons. On attach it registers on EventBus, checks connectivity and wires
 * pull-to-refresh; on detach it unregisters, dismisses the snackbar, cancels timers and drops the
 * list reference. Retry, refresh and a new view state all run refreshCache, setLoading(false) and
 * saveScrollPosition on the presenter, and the last of these starts a new fetch. The view state
 * keeps the coupon list and the first visible position, so a restore re-merges the saved list
 * instead of fetching.
 */
package mobi.telvonia.demo.controllers.category_coupons.list;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.bus.CouponsChangedEvent;
import mobi.telvonia.demo.controllers.category_coupons.list.j.CouponAdapter;
import mobi.telvonia.demo.controllers.category_coupons.list.i.CouponViewState;
import mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.coupon.CouponHolder;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CategoriesController extends MvpViewStateController<CategoriesView, CategoriesPresenter, CouponViewState> implements CategoriesView {

    /**
     * Passed to the presenter in createPresenter; stays 0 unless setCategoryId is called before
     * that.
     */
    private Integer categoryId = 0;
    /**
     * Recreated on each attach; every timer in it is cancelled on detach.
     */
    private List<CountDownTimer> countdownTimers;
    /**
     * Holds the latest no-internet snackbar so onDetach can dismiss it. Each failed connectivity
     * check replaces it with a new one.
     */
    private Snackbar snackbar;

    @BindView(R.id.coordinatorLayout)
    protected ConstraintLayout container;

    @BindView(R.id.listView)
    protected RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.viewSwitcher)
    protected ViewSwitcher viewSwitcher;

    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;

    private void onRetryClick(View v) {
        // While still offline this does nothing, and isNetworkAvailable shows a fresh snackbar.
        if (isNetworkAvailable()) {
            getPresenter().refreshCache(getContext());
            getPresenter().setLoading(false);
            getPresenter().saveScrollPosition();
        }
    }

    private void onRefresh() {
        // Calls clear on the session's cached entries, empties the presenter's coupon list, then
        // starts a new fetch. The adapter is notified so the grid empties while the request runs.
        SessionManager.getInstance(getContext()).getCachedEntries().clear();
        // The presenter's showEmpty returns its coupon list, not a view change. A null list skips
        // the whole refresh.
        if (getPresenter().showEmpty() != null) {
            getPresenter().showEmpty().clear();
            getPresenter().refreshCache(getContext());
            getPresenter().setLoading(false);
            getPresenter().saveScrollPosition();
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private void releaseHolder(RecyclerView.ViewHolder holder) {
        // Called for each holder the RecyclerView recycles. Only CouponHolder instances have
        // blinking stopped; bindCoupon starts it for campaign coupons.
        if (holder instanceof CouponHolder) {
            ((CouponHolder) holder).stopBlinking(getActivity());
        }
    }

    @Override
    public CategoriesPresenter createPresenter() {
        // Starts with an empty coupon list and an empty cache map, filled later by the fetch and
        // by refreshCache.
        return new CategoriesPresenter(new ArrayList<>(), categoryId, RetrofitClient.createService(ApiService.class), new HashMap<>());
    }

    @Override
    public CouponViewState createViewState() {
        return new CouponViewState();
    }

    private void showNoInternetSnackbar() {
        Snackbar x = Snackbar.make(container, getActivity().getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE);
        x.setAction(getActivity().getString(R.string.no_internet_connection_retry_btn), this::onRetryClick);
        x.setActionTextColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        snackbar = x;
        this.snackbar.show();
    }

    /**
     * Has a side effect: each time it returns false it also shows the no-internet snackbar.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        }
        showNoInternetSnackbar();
        return false;
    }

    public CategoriesController setCategoryId(Integer id) {
        categoryId = id;
        return this;
    }

    @Override
    public void showList() {
        // Zero items goes to showEmpty. Otherwise the switcher flips to the list if needed, and
        // each call sets a new adapter and layout manager.
        if (getPresenter().getItemCount() == 0) {
            showEmpty();
        } else {
            if (recyclerView != null) {
                if (viewSwitcher.getCurrentView() != recyclerView) {
                    viewSwitcher.showNext();
                }

                // Recopies the session cache, because bindCoupon removes each cached id from the
                // presenter's cache as it highlights that coupon.
                getPresenter().refreshCache(getContext());

                // Stores the presenter's current list in the view state, so a restore can reuse it
                // without fetching.
                getViewState().setCoupons(getPresenter().showEmpty());
                recyclerView.setAdapter(new CouponAdapter(getPresenter(), getActivity()));

                // Two columns, vertical. saveScrollPosition casts the layout manager to this type.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setRecyclerListener(this::releaseHolder);
            }
        }
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void saveScrollPosition() {
        if (recyclerView != null) {
            // Sized 2 for the two spans. findFirstVisibleItemPositions writes one first-visible
            // index per span, and the first span's index is saved.
            int[] ints = new int[2];
            ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(ints);
            getViewState().setRvPosition(ints[0]);
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter passes to SessionManager.
        return getApplicationContext();
    }

    @Override
    public void showEmpty() {
        // showNext moves to the switcher's other child. Calling it only while the list is current
        // keeps repeated calls from flipping back.
        if (viewSwitcher.getCurrentView() == recyclerView) {
            viewSwitcher.showNext();
        }
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        EventBus.getDefault().register(this);
        // Looks the list up again, because onDetach sets the field to null.
        recyclerView = (RecyclerView) view.findViewById(R.id.listView);
        countdownTimers = new ArrayList<>();
        // The result is ignored; this call only shows the snackbar when offline.
        isNetworkAvailable();
        swipeRefreshLayout.setColorSchemeColors(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.alternativeColor));
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.primaryColor));
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_promotions, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void onDetach(View view) {
        // Unregisters first, so no CouponsChangedEvent reaches the list after it is released.
        EventBus.getDefault().unregister(this);
        if (snackbar != null) {
            this.snackbar.dismiss();
        }
        for (CountDownTimer countDownTimer : countdownTimers) {
            countDownTimer.cancel();
        }
        // With the field null, later paths that check recyclerView skip list work until the next
        // attach.
        recyclerView = null;
        super.onDetach(view);
    }

    @Subscribe
    public void onEvent(CouponsChangedEvent eventClass) {
        // The adapter is null-checked, as this event may arrive before showList has set it.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onNewViewStateInstance() {
        // Runs when there is no saved state, and starts the first fetch through
        // saveScrollPosition.
        getPresenter().refreshCache(getContext());
        getPresenter().setLoading(false);
        getPresenter().saveScrollPosition();
    }

    @Override
    protected void onSaveViewState(View view, Bundle outState) {
        // Calls evictExpired on the session before the state is written.
        SessionManager.getInstance(getContext()).evictExpired();
        super.onSaveViewState(view, outState);
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // Only a restore from a saved bundle, not a retained instance, rebuilds the list from the
        // view state.
        if (!instanceStateRetained) {
            if (getPresenter().showEmpty() != null) {
                SessionManager.getInstance(getContext()).evictExpired();
                getPresenter().setLoading(true);
                getPresenter().refreshCache(getContext());
                // The saved list replaces the presenter's list, and updateCoupons merges it with
                // the refreshed cache without a network call.
                getPresenter().setCoupons(getViewState().getCoupons());
                getPresenter().updateCoupons();
                if (recyclerView != null) {
                    // Scrolls to the first-visible index that saveScrollPosition stored.
                    recyclerView.scrollToPosition(getViewState().getRvPosition());
                }
            }
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }
}
