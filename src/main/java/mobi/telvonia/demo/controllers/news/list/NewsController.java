/*
 * Shows the news list screen: a progress bar, swipe-to-refresh, and a ViewSwitcher that flips
 * between the RecyclerView and another child used when there are no items. NewsPresenter owns the
 * item list and calls back into showList, showEmpty, stopRefreshing and hideProgress. showList
 * saves the items in NewsListViewState and installs a NewsAdapter that reads rows from the
 * presenter. A fresh view state starts a network load, while a restored one replays the saved
 * items and scroll position without a request. Between onAttach and onDetach the controller is
 * registered on EventBus, so rows redraw when the text scale changes.
 */
package mobi.telvonia.demo.controllers.news.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import java.util.ArrayList;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.bus.TextScaleChangedEvent;
import mobi.telvonia.demo.controllers.news.list.model.NewsListViewState;
import mobi.telvonia.demo.controllers.news.list.recyclerview.NewsAdapter;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsController extends MvpViewStateController<NewsView, NewsPresenter, NewsListViewState> implements NewsView {

    @BindView(R.id.circle_progress_bar)
    protected ProgressBar progressBar;

    @BindView(R.id.listView)
    protected RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.viewSwitcher)
    protected ViewSwitcher viewSwitcher;

    private void showToast(String message) {
        Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public NewsPresenter createPresenter() {
        return new NewsPresenter(new ArrayList<>(), RetrofitClient.createService(ApiService.class));
    }

    @NonNull
    @Override
    public NewsListViewState createViewState() {
        return new NewsListViewState();
    }

    @Override
    public void showError(final String message) {
        // Going through runOnUiThread lets this be called from any thread, since Toast must be
        // shown from the main thread.
        getActivity().runOnUiThread(() -> showToast(message));
    }

    @Override
    public void showList() {
        // getItemCount throws if the presenter's list is null.
        if (getPresenter().getItemCount() == 0) {
            showEmpty();
        } else {
            // A ViewSwitcher holds at most two children, so showNext flips to the list only when
            // the other child is the one showing.
            final RecyclerView rv = recyclerView;
            if (rv != null) {
                if (viewSwitcher.getCurrentView() != rv) {
                    viewSwitcher.showNext();
                }
                // Saving the items in the view state lets onViewStateInstanceRestored rebuild the
                // list without a network call.
                getViewState().setItems(getPresenter().getItems());
                // Every call replaces both the adapter and the layout manager with new instances.
                rv.setAdapter(new NewsAdapter(getPresenter(), getActivity()));
                LinearLayoutManager llm = new LinearLayoutManager(getContext());
                rv.setLayoutManager(llm);
            }
        }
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
        final RecyclerView rv = recyclerView;
        if (rv != null) {
            // Stores the first fully visible row, for example 4 when rows 0 to 3 are scrolled off
            // or partly hidden, or -1 when no row is fully visible; the cast relies on showList
            // having set a LinearLayoutManager.
            int scrollPosition = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            getViewState().setScrollPosition(scrollPosition);
        }
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which the presenter uses for session lookups, error
        // strings and toasts.
        return getActivity();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Paired with unregister in onDetach, so events arrive only while the view is attached.
        EventBus.getDefault().register(this);
        swipeRefreshLayout.setColorSchemeColors(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.alternativeColor));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshList();
        });
    }

    @Override
    protected void onDetach(@NonNull View view) {
        EventBus.getDefault().unregister(this);
        super.onDetach(view);
    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_news_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe
    public void onEvent(TextScaleChangedEvent event) {
        // Redrawing all rows lets them pick up the new text scale; an adapter is in place once
        // showList has run.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void refreshList() {
        // Emptying the list in place makes getItemCount report zero until the response replaces
        // the list, and the notify below clears the visible rows in the meantime.
        if (getPresenter().getItems() != null) {
            getPresenter().getItems().clear();
        }
        getPresenter().setRefreshing(false);
        getPresenter().loadItems();
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
       if (viewSwitcher.getCurrentView() == recyclerView) {
            viewSwitcher.showNext();
        }
    }

    @Override
    public void onNewViewStateInstance() {
        // A fresh view state has nothing to restore, so the first load goes to the API.
        getPresenter().loadItems();
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // A retained instance still has its presenter items. Only a rebuilt one copies them back
        // from the view state and re-renders them, and then applies the saved scroll position
        // after showItems has installed the adapter.
        if (!instanceStateRetained) {
            getPresenter().setRefreshing(true);
            getPresenter().setItems(getViewState().getItems());
            getPresenter().showItems();
            if (getViewState().getScrollPosition() != null) {
                recyclerView.scrollToPosition(getViewState().getScrollPosition());
            }
        }
    }
}
