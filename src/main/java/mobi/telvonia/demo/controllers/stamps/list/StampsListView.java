/*
 * Callbacks the presenter uses to drive the campaign list screen, plus the context it needs for
 * settings and strings.
 */
package mobi.telvonia.demo.controllers.stamps.list;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface StampsListView
    extends MvpView
{
    void showMessage( final String message );
    void showCampaigns();
    void setLoading( boolean isStart );
    void hideRefreshing();
    void saveScrollPosition();
    Context getContext();
}
