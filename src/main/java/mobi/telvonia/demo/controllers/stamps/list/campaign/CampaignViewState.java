/*
 * Holds the campaign list and the list's scroll position so StampsListController can be rebuilt
 * from a Bundle. Both values are written as JSON strings and read back with Gson. apply does
 * nothing, because the controller puts the data back itself in onViewStateInstanceRestored.
 */
package mobi.telvonia.demo.controllers.stamps.list.campaign;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mobi.telvonia.demo.controllers.stamps.list.StampsListView;

public class CampaignViewState
    implements RestorableViewState<StampsListView>
{
    private List<Campaign> campaigns;
    private Integer               scrollPosition;

    public List<Campaign> getCampaigns()
    {
        return campaigns;
    }
    public Integer getScrollPosition()
    {
        return scrollPosition;
    }

    public void setCampaigns( List<Campaign> campaigns )
    {
        this.campaigns = campaigns;
    }
    public void setScrollPosition( final Integer scrollPosition )
    {
        this.scrollPosition = scrollPosition;
    }

    // RestorableViewState

    @Override
    public void apply( StampsListView view, boolean retained )
        { }

    @Override
    public RestorableViewState<StampsListView> restoreInstanceState( Bundle inState )
    {
        // The TypeToken keeps the generic element type, so Gson builds Campaign objects.
        final Type type = new com.google.gson.reflect.TypeToken<Collection<Campaign>>() {}.getType();
        final Collection<Campaign> c = new Gson().fromJson( inState.getString( "CAMPAIGN_LIST" ), type );

        // A missing or null saved list stays null; otherwise it is copied into a new ArrayList.
        campaigns = c != null ? new ArrayList<>( c ) : null;
        scrollPosition = new Gson().fromJson( inState.getString( "RV_POSITION" ), Integer.class );
        // Returning this instance means the state was filled in place and restored.
        return this;
    }

    @Override
    public void saveInstanceState( Bundle out )
    {
        // Gson writes a null list or position as the text null, which fromJson reads back as null.
        out.putString( "CAMPAIGN_LIST", new Gson().toJson( campaigns ) );
        out.putString( "RV_POSITION", new Gson().toJson( scrollPosition ) );
    }
}
