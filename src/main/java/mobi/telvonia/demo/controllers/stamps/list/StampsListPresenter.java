/*
 * Loads the campaign list from ApiService and feeds it to a StampsListView and to the list
 * adapter. getImageUrl starts fetchCampaigns, which posts the device id and the app language. A
 * response replaces the list, and updateView then hides the loaders and shows either the list or a
 * not-found message. The adapter reads items through getTitle, bindCampaign and animateIn, so the
 * list field is state shared with the controller, which also clears it or replaces it through
 * setCampaigns.
 */
package mobi.telvonia.demo.controllers.stamps.list;

import android.content.Context;
import android.util.Log;
import android.view.animation.AlphaAnimation;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.stamps.list.campaign.Campaign;
import mobi.telvonia.demo.controllers.stamps.list.recyclerview.StampView;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

public class StampsListPresenter
    extends MvpBasePresenter<StampsListView>
{
    private ApiService      service;
    private List<Campaign>  campaigns;
    private boolean         restoring;
    /**
     * Highest adapter position that has been faded in; the starting value of -1 lets position 0
     * animate on its first bind.
     */
    private int             lastAnimatedPosition = -1;

    public StampsListPresenter( List<Campaign> campaigns, ApiService service )
    {
        this.campaigns = campaigns;
        this.service = service;
        this.restoring = false;
    }

    /**
     * Posts the device id and language code and shows the loader; on failure the error is logged,
     * the loader and refresh indicator are cleared and a message is shown.
     */
    private void fetchCampaigns( final StampsListView v )
    {
        final JsonObject body = new JsonObject();

        ifViewAttached( view -> view.setLoading( true ) );
        body.add( "uuid", new Gson().toJsonTree( SessionManager.getInstance( v.getContext()).getDeviceId() ) );
        body.add( "lang", new Gson().toJsonTree( ThisApplication.getSettings().getCurrentAppLanguage().getName() ) );

        service.fetchCampaignShort( body ).enqueue( new Callback<List<Campaign>>()
        {
            @Override
            public void onFailure( Call<List<Campaign>> call, Throwable t )
            {
                Log.e( "Error", "failure" + t.getMessage() );
                ifViewAttached( view -> {
                        view.hideRefreshing();
                        view.setLoading( false );
                        view.showMessage( view.getContext().getString( R.string.no_internet_connection ) );
                });
            }

            @Override
            public void onResponse( Call<List<Campaign>> call, Response<List<Campaign>> response )
            {
                // Retrofit gives a null body on a non-success status; updateView then shows the
                // not-found message instead of the list.
                campaigns = response.body();
                updateView();
            }
        } );
    }

    public void recycleViewHolder( final StampView view )
    {
        view.clearAnimation();
    }

    void getImageUrl()
    {
        // Runs only while a view is attached, since fetchCampaigns reads the view's context.
        ifViewAttached( v -> fetchCampaigns( v ) );
    }

    /**
     * Returns the live campaign list, not a copy, so the controller's refresh can clear it in
     * place.
     */
    public List<Campaign> getTitle()
    {
        return campaigns;
    }

    public void updateView()
    {
        ifViewAttached( view -> {
                view.hideRefreshing();
                view.setLoading( false );
        });

        if ( campaigns != null )
            ifViewAttached( StampsListView::showCampaigns );
        else
            ifViewAttached( ( view ) -> view.showMessage( "Campaign not found" ) );
    }

    public void bindCampaign( final int position, final StampView holder, final Context context )
    {
        // position must lie within the current list, and the campaign id must be numeric text, or
        // Long.parseLong throws NumberFormatException.
        final Campaign campaign = campaigns.get( position );

        holder.setImage( campaign.getImageUrl() );
        holder.setTitle( campaign.getTitle() );
        holder.setExpired( campaign.getExpiries() );

        // The name is built from the title and passed to both showImage and bindClick, so the
        // image and the click target carry the same transition name.
        final String transitionName = context.getResources().getString( R.string.campaign_transition_image, campaign.getTitle() );
        holder.showImage( transitionName, context );
        holder.bindClick( Long.parseLong( campaign.getCampaignId() ), transitionName, context );
        holder.setPosition( position );
    }

    public void requestScrollSave()
    {
        ifViewAttached( view -> view.saveScrollPosition() );
    }

    public void setCampaigns( List<Campaign> campaigns )
    {
        this.campaigns = campaigns;
    }

    public void setRestoring( final boolean restoring )
    {
        this.restoring = restoring;
    }

    public void animateIn( final int position, final StampView view )
    {
        // Only positions past the furthest one already animated fade in, so scrolling back shows
        // rows without animation. For example, after positions 0 to 5 have been bound, binding 3
        // again does nothing.
        if ( position > lastAnimatedPosition )
        {
            final AlphaAnimation alpha = new AlphaAnimation( 0f, 1f );
            alpha.setDuration( 500 );
            // fillAfter keeps the view fully opaque after the 500 ms fade ends.
            alpha.setFillAfter( true );

            view.startAnimation( alpha );
            lastAnimatedPosition = position;
        }
    }
}
