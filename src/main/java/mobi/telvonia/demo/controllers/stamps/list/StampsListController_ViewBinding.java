/*
 * Fills the controller's four view fields from an inflated layout and clears them again in unbind.
 * Utils.findRequiredViewAsType fails if an id is missing or its view has the wrong type.
 */
package mobi.telvonia.demo.controllers.stamps.list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class StampsListController_ViewBinding implements Unbinder
{
    private StampsListController target;

    public StampsListController_ViewBinding( StampsListController target, View source )
    {
        this.target = target;

        // Each lookup passes a field description that is used in the error when the view is absent
        // or of another type.
        target.recyclerView = Utils.findRequiredViewAsType( source, R.id.listView, "field 'recyclerView'", RecyclerView.class );
        target.swipeRefreshLayout = Utils.findRequiredViewAsType( source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class );
        target.viewSwitcher = Utils.findRequiredViewAsType( source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class );
        target.progressBar = Utils.findRequiredViewAsType( source, R.id.progressBar, "field 'progressBar'", ProgressBar.class );
    }

    @Override
    public void unbind()
    {
        StampsListController target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );

        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.viewSwitcher = null;
        target.progressBar = null;
    }
}
