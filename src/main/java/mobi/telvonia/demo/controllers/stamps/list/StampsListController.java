/*
 * Shows a pull-to-refresh list of campaigns loaded by StampsListPresenter and uses a ViewSwitcher
 * to switch between the list and an empty view. The presenter holds the campaign list and calls
 * back into this controller through StampsListView. showCampaigns copies that list into
 * CampaignViewState and sets a new StampAdapter each time it runs. On first creation
 * onNewViewStateInstance starts a fetch; on restore, the saved list and scroll position are pushed
 * back into the presenter. The controller registers on the default EventBus in onAttach and
 * unregisters in onDetach, so each attach must be paired with a detach.
 */
package mobi.telvonia.demo.controllers.stamps.list;

import android.content.Context;
import android.os.Bundle;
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
import mobi.telvonia.demo.controllers.stamps.list.campaign.CampaignViewState;
import mobi.telvonia.demo.controllers.stamps.list.recyclerview.StampAdapter;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StampsListController
    extends MvpViewStateController<StampsListView, StampsListPresenter, CampaignViewState>implements StampsListView
{
    /**
     * Bound by ButterKnife in onCreateView and looked up again in onAttach; set to null in
     * onDetach, which is why the list methods check it before use.
     */
    @BindView( R.id.listView ) protected RecyclerView       recyclerView;
    @BindView( R.id.swipeRefreshLayout ) protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView( R.id.viewSwitcher ) protected ViewSwitcher viewSwitcher;
    @BindView( R.id.progressBar ) protected ProgressBar     progressBar;

    private void showToast(final String message)
    {
        Toast.makeText( getContext(), message, Toast.LENGTH_SHORT ).show();
    }

    /**
     * Pull-to-refresh handler: empties the session cache and the presenter's campaign list in
     * place, then starts a new fetch through getImageUrl with restoring turned off. The adapter is
     * notified at once so it stops reading items from the now empty list before the response
     * arrives.
     */
    private void reloadCampaigns()
    {
        SessionManager.getInstance( getContext() ).getCachedEntries().clear();
        if ( getPresenter().getTitle() != null )
            getPresenter().getTitle().clear();
        getPresenter().setRestoring( false );
        getPresenter().getImageUrl();

        if ( recyclerView != null && recyclerView.getAdapter() != null )
            recyclerView.getAdapter().notifyDataSetChanged();
    }

    /*
        Presenter
     */
    @Override
    public StampsListPresenter createPresenter()
    {
        // The presenter starts with an empty list, so a showCampaigns call before any response
        // shows the empty view.
        return new StampsListPresenter( new ArrayList<>(), RetrofitClient.createService( ApiService.class ) );
    }

    @Override
    public CampaignViewState createViewState()
    {
        return new CampaignViewState();
    }

    @Override
    public Context getContext()
    {
        // Returns the application context, which the presenter uses for the device id and for
        // string lookups.
        return getApplicationContext();
    }

    @Override
    public void showMessage( final String message )
    {
        // The toast is posted through runOnUiThread, so the presenter can call this from any
        // thread.
        getActivity().runOnUiThread( () -> this.showToast( message ) );
    }

    @Override
    public void showCampaigns()
    {
        // An empty list flips to the empty view. Otherwise the switcher is moved to the list if
        // needed, and the list is stored in the view state so saveInstanceState can serialise it.
        if ( getPresenter().getTitle()
                           .size() == 0 )
            showEmptyState();
        else if ( recyclerView != null )
        {
            if ( viewSwitcher.getCurrentView() != recyclerView )
                viewSwitcher.showNext();

            getViewState().setCampaigns( getPresenter().getTitle() );
            recyclerView.setAdapter( new StampAdapter( getPresenter(), getActivity() ) );
            recyclerView.setLayoutManager( new LinearLayoutManager( getContext() ) );
        }
    }

    @Override
    public void setLoading( boolean isLoading )
    {
        if ( isLoading )
            progressBar.setVisibility( View.VISIBLE );
        else
            progressBar.setVisibility( View.GONE );
    }

    @Override
    public void hideRefreshing()
    {
        swipeRefreshLayout.setRefreshing( false );
    }

    @Override
    public void saveScrollPosition()
    {
        if ( recyclerView != null )
        {
            // The cast relies on the LinearLayoutManager set in showCampaigns; when no item is
            // visible, findFirstVisibleItemPosition returns -1, and that value is stored as is.
            final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            getViewState().setScrollPosition( manager.findFirstVisibleItemPosition() );
        }
    }

    /**
     * ! CONTROLLER !
     */

    @Override
    protected void onAttach( @NonNull final View view )
    {
        super.onAttach( view );
        // Looked up again because onDetach sets the field to null.
        recyclerView = view.findViewById( R.id.listView );
        EventBus.getDefault()
                .register( this );

        swipeRefreshLayout.setColorSchemeResources( R.color.karta_dark_blue_color, R.color.karta_orange );
        swipeRefreshLayout.setOnRefreshListener( this::reloadCampaigns );
    }

    @Override
    protected View onCreateView( @NonNull final LayoutInflater inflater, @NonNull final ViewGroup container )
    {
        final View view = inflater.inflate( R.layout.fragment_campaign, container, false );
        ButterKnife.bind( this, view );

        return view;
    }

    @Override
    protected void onDetach( @NonNull final View view )
    {
        EventBus.getDefault()
                .unregister( this );

        recyclerView = null;
        super.onDetach( view );
    }

    @Override
    public void onNewViewStateInstance()
    {
        // First creation with no saved state: fetch the campaigns over the network.
        getPresenter().setRestoring( false );
        getPresenter().getImageUrl();
    }

    @Override
    protected void onSaveViewState( @NonNull View view, @NonNull Bundle outState )
    {
        final SessionManager sessionManager = SessionManager.getInstance( getContext() );
        // Expired session entries are dropped before the view state is written out.
        sessionManager.evictExpired();
        super.onSaveViewState( view, outState );
    }

    @Override
    public void onViewStateInstanceRestored( boolean restoringViewState )
    {
        // When the flag is false, the saved list is handed back to the presenter and shown without
        // a network call, and then the saved scroll position, if any, is applied.
        if ( !restoringViewState )
        {
            final SessionManager sessionManager = SessionManager.getInstance( getContext() );
            sessionManager.evictExpired();

            getPresenter().setRestoring( true );
            getPresenter().setCampaigns( getViewState().getCampaigns() );
            getPresenter().updateView();

            if ( getViewState().getScrollPosition() != null )
                recyclerView.scrollToPosition( getViewState().getScrollPosition() );
        }
    }

    @Subscribe
    public void onEvent( final TextScaleChangedEvent v )
    {
    }

    public void showEmptyState()
    {
        if ( viewSwitcher.getCurrentView() == recyclerView )
            viewSwitcher.showNext();
    }
}
