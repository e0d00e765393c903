/*
 * Shows a tour's categories and entries as one list, with NestedPresenter loading the data and
 * NestedViewState keeping it across recreation. A fresh view state triggers a load, and the
 * presenter answers through showContent, showEmpty, stopRefreshing and hideProgress. The
 * ViewSwitcher flips between the list and its other child for the empty case. When the state is
 * restored without a retained instance, the cached content and scroll position are pushed back
 * into the presenter. setTourId must be called before the presenter is created and before attach,
 * since both read tourId.
 */
package mobi.telvonia.demo.controllers.nested.list;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.bus.TextScaleChangedEvent;
import mobi.telvonia.demo.controllers.nested.list.model.NestedViewState;
import mobi.telvonia.demo.controllers.nested.list.recyclerview.NestedAdapter;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.Subscribe;

public class NestedController extends MvpViewStateController<NestedView, NestedPresenter, NestedViewState> implements NestedView {
    @BindView(R.id.header_layout)
    protected ConstraintLayout header;
    @BindView(R.id.activity_main)
    protected ConstraintLayout container;
    @BindView(R.id.circle_progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.listView)
    protected RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.viewSwitcher)
    protected ViewSwitcher viewSwitcher;
    @BindView(R.id.back_arrow)
    protected SVGImageView icBack;
    @BindView(R.id.title)
    protected TextView tourTitle;
    @BindView(R.id.count)
    protected TextView exhibitsCount;


    @BindView(R.id.divider)
    protected View divider;

    private String tourName;
    private Integer tourId;
    private Snackbar snackbar;

    /**
     * A load is requested only when a network is up; otherwise isNetworkAvailable shows a new
     * snackbar, so retry can repeat.
     */
    private void onRetryClicked(View view) {
        if (isNetworkAvailable()) {
            getPresenter().loadExhibits();
        }
    }

    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Swipe-to-refresh handler. The current lists are emptied in place, and only when both exist.
     * A load is then requested, and the adapter redraws at once over the emptied lists while the
     * new response is pending.
     */
    private void reloadData() {
        if (getPresenter().getExhibits() != null) {
            if (getPresenter().getExhibits().getCategories() != null && getPresenter().getExhibits().getItems() != null) {
                getPresenter().getExhibits().getCategories().clear();
                getPresenter().getExhibits().getItems().clear();
            }
        }
        getPresenter().setSwipeRefreshing(false);
        getPresenter().loadExhibits();
        if (recyclerView != null) {
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Each non-empty update stores the content in the view state and builds a fresh adapter and
     * layout manager. The count label is items plus categories, so 3 categories and 5 entries show
     * "8".
     */
    private void updateList() {
        if (getPresenter().getExhibitCount() == 0) {
            showEmpty();
        } else {
            if (recyclerView != null) {
                if (this.viewSwitcher.getCurrentView() != this.recyclerView) {
                    this.viewSwitcher.showNext();
                }
                this.getViewState().setData(getPresenter().getExhibits());
                this.recyclerView.setAdapter(new NestedAdapter(getPresenter(), getActivity()));
                this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                this.exhibitsCount.setText(Integer.toString(getPresenter().getExhibitCount()));
            }
        }
    }

    /**
     * The snackbar stays until dismissed and is kept in a field so onDetach can close it; each
     * call replaces the stored reference.
     */
    private void showNoInternetSnackbar() {
        Snackbar connectionSnackbar = Snackbar.make(container, getActivity().getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE);
        connectionSnackbar.setAction(getActivity().getString(R.string.no_internet_connection_retry_btn), this::onRetryClicked);
        connectionSnackbar.setActionTextColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        this.snackbar = connectionSnackbar;
        connectionSnackbar.show();
    }

    @NonNull
    @Override
    public NestedPresenter createPresenter() {
        // The presenter captures tourId here; a null id later throws when fetchExhibits calls
        // toString on it.
        return new NestedPresenter(this.tourId, RetrofitClient.createService(ApiService.class));
    }

    @NonNull
    @Override
    public NestedViewState createViewState() {
        return new NestedViewState();
    }

    /**
     * Besides answering, this shows the no-connection snackbar when offline. A connecting network
     * counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (!isConnected) {
            showNoInternetSnackbar();
        }
        return isConnected;
    }

    @Override
    public void showMessage(String message) {
        // Posted to the UI thread so the presenter may call it from any thread.
        getActivity().runOnUiThread(() -> showToast(message));
    }

    public NestedController setTourId(Integer tourId) {
        this.tourId = tourId;
        return this;
    }

    @Override
    public void showContent() {
        getActivity().runOnUiThread(this::updateList);
    }

    public NestedController setTourName(String tourName) {
        this.tourName = tourName;
        return this;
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
            // Saves the first fully visible row. LinearLayoutManager gives -1 when no row is fully
            // visible.
            getViewState().setPosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showEmpty() {
        // The switcher has two children, so showNext toggles; flipping only when the list is
        // current keeps repeated calls from toggling back.
        if (viewSwitcher.getCurrentView() == recyclerView) {
            viewSwitcher.showNext();
        }
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Comparing with 0 unboxes tourId, so it must be set before attach; an id of 0 hides the
        // header.
        if (tourId == 0) {
            header.setVisibility(View.GONE);
        }
        // Called only to show the snackbar when offline; the result is ignored and loading goes
        // ahead elsewhere.
        isNetworkAvailable();
        AppConfig config = ThisApplication.getSettings().getAppInfo();
        ViewHelper.applyStyledFileBackgroundSimple(getApplicationContext(), icBack, AppConfig.getIconFile(Icon.i_arrow_left), config.getOthersElements());
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, tourTitle, exhibitsCount);
        ViewHelper.applyPrimaryTextColor(getContext(), tourTitle, exhibitsCount);
        if (tourName != null) {
            tourTitle.setText(tourName);
        }
        swipeRefreshLayout.setColorSchemeColors(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.alternativeColor));
        swipeRefreshLayout.setOnRefreshListener(this::reloadData);
    }

    @OnClick(R.id.back_arrow_linear)
    public void onBackClicked() {
        getActivity().onBackPressed();
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_exhibits, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDetach(@NonNull View view) {
        // Dismissed here so an indefinite snackbar does not stay on screen after the view goes
        // away.
        if (snackbar != null) {
            snackbar.dismiss();
        }
        super.onDetach(view);
    }

    @Subscribe
    public void onEvent(TextScaleChangedEvent event) {
        Log.d("NestedController", "onEvent: ");
        ViewHelper.applyTextSizeScale(getApplicationContext(), 1f, tourTitle, exhibitsCount);
        if (recyclerView != null) {
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNewViewStateInstance() {
        // No saved state exists, so content is fetched from the network.
        getPresenter().setSwipeRefreshing(false);
        getPresenter().loadExhibits();
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        // Runs only when the instance was not retained. The cached content is re-rendered without
        // a network call, and the saved position is scrolled to when present.
        if (!instanceStateRetained) {
            getPresenter().setSwipeRefreshing(true);
            getPresenter().setExhibits(getViewState().getData());
            getPresenter().refresh();
            if ((getViewState().getPosition())!= null) {
                recyclerView.scrollToPosition(getViewState().getPosition());
            }

        }
    }
}
