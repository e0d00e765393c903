/*
 * Shows the notifications list as a Mosby view-state controller, with a button that opens the tag
 * screen. On first creation it builds the list and asks the presenter for the first page; on
 * restore it refills the presenter from the saved state when needed and rebuilds the list.
 * Scrolling down to the last row appends a null loading row and requests the next page, which the
 * presenter later swaps for the loaded items.
 */
package mobi.telvonia.demo.controllers.notifications_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import java.util.ArrayList;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.bus.TextScaleChangedEvent;
import mobi.telvonia.demo.controllers.notifications_list.adapter.NotificationsAdapter;
import mobi.telvonia.demo.controllers.notifications_list.model.NotificationsViewState;
import mobi.telvonia.demo.controllers.tags.TagController;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotificationsListController extends MvpViewStateController<NotificationsListView, NotificationsListPresenter, NotificationsViewState> implements NotificationsListView {

    @BindView(R.id.notifications_list_recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.notification_btn_subscription)
    protected AppCompatButton subscriptionBtn;
    /**
     * Both are recreated by each setupRecyclerView call; the scroll listener reads the layout
     * manager to find the last visible row.
     */
    private NotificationsAdapter adapter;
    private LinearLayoutManager layoutManager;

    public NotificationsListController() {
    }

    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The clicked view is ignored; the parameter only lets this method serve as the button's click
     * listener.
     */
    private void openTagController(View view) {
        ((MainActivity) getActivity()).navigateTo(new ControllerParams(new TagController(), "TagController", true, false));
    }

    /**
     * Appends a null entry as the loading row and announces it at the last index, e.g. 20 items
     * become 21 with an insert at 20; applyResponse or dropPlaceholder removes that last entry
     * later. Does nothing once the last response reports fewer total pages than the page counter.
     */
    private void loadMore() {
        if (getPresenter().hasMorePages()) {
            getPresenter().getItems().add(null);
            adapter.notifyItemInserted(getPresenter().getItemCount() - 1);
            getPresenter().loadNextPage();
        }
    }

    @Override
    public NotificationsViewState getNotificationsViewState() {
        return getViewState();
    }

    @Override
    public NotificationsListPresenter createPresenter() {
        return new NotificationsListPresenter(new ArrayList<>(), RetrofitClient.createService(ApiService.class));
    }

    @Override
    public NotificationsViewState createViewState() {
        return new NotificationsViewState();
    }

    @Override
    public void showMessage(String message) {
        getActivity().runOnUiThread(() -> {
            showToast(message);
        });
    }

    public void setupRecyclerView() {
        adapter = new NotificationsAdapter(getPresenter(), getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Po dojściu do końca listy zgłaszane jest doładowanie kolejnej strony
                if (dy > 0 && !getPresenter().isLoading() && layoutManager.getItemCount() - 1 == layoutManager.findLastVisibleItemPosition()) {
                    if (adapter.getListener() != null) {
                        adapter.getListener().onItemClick();
                    }
                    // Example: with 20 rows the check above passes when row 19 is the last visible
                    // one; the flag is set after the listener runs, so later scroll events don't
                    // request the same page before the response clears it.
                    getPresenter().setLoading(true);
                }
            }
        });
        adapter.setListener(this::loadMore);
    }

    @Override
    public Context getContext() {
        // The hosting activity is the context the presenter uses for the session token and its
        // strings.
        return getActivity();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Registered on every attach and unregistered in onDetach; registering the same object
        // twice without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, subscriptionBtn);
        ViewHelper.applyPrimaryTextColor(getContext(), subscriptionBtn);
        // This runs after applyPrimaryTextColor, so the primary colour role replaces whatever text
        // colour that helper set on the button.
        subscriptionBtn.setTextColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.primaryColor));
        subscriptionBtn.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.alternativeColor));
        subscriptionBtn.setOnClickListener(this::openTagController);
    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.notifications_list_controller, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDetach(@NonNull View view) {
        EventBus.getDefault().unregister(this);
        super.onDetach(view);
    }

    @Subscribe
    public void onEvent(TextScaleChangedEvent event) {
        // TextScaleChangedEvent carries no data; it only forces the whole list to be redrawn.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onNewViewStateInstance() {
        // Runs only when there is no saved state: the button slides in over 750 ms, and the first
        // page is requested only after the list and its adapter exist.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.alide_from_bottom);
        animation.setDuration(750);
        subscriptionBtn.startAnimation(animation);
        subscriptionBtn.setVisibility(View.VISIBLE);
        setupRecyclerView();
        getPresenter().loadNextPage();
    }

    @Override
    public void onViewStateInstanceRestored(boolean activityRestarted) {
        subscriptionBtn.setVisibility(View.VISIBLE);
        // After a rotation the presenter still holds its list; either way the new list view needs
        // its adapter.
        if (!activityRestarted) {
            // The presenter here is new, so the saved list, last response and page counter are
            // copied back; the counter already points at the next page, e.g. 3 after pages 1 and 2
            // loaded, so hasMorePages and the next fetch continue from there.
            getPresenter().setItems(getViewState().getList());
            getPresenter().setResponse(getViewState().getPage());
            getPresenter().setPage(getViewState().getPageNumber());
        }
        setupRecyclerView();
    }

    @Override
    public void refreshList() {
        // A page that arrived while the view was gone is applied before the new list has its
        // adapter; setupRecyclerView then shows it.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public NotificationsAdapter getAdapter() {
        // Null until setupRecyclerView runs; the presenter uses it to remove the loading row.
        return adapter;
    }

}
