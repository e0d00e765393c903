/*
 * Binds CategoriesController's five annotated view fields from the inflated layout and clears them
 * again on unbind. The constructor looks up each id and casts the view to the field's type, and it
 * throws when a required view is absent. unbind nulls every field and may run only once.
 */
package mobi.telvonia.demo.controllers.category_coupons.list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class CategoriesController_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks the bindings as cleared.
     */
    private CategoriesController target;

    public CategoriesController_ViewBinding(CategoriesController target, View source) {
        this.target = target;
        // The quoted field names appear only in the error message when a lookup fails.
        target.container = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'container'", ConstraintLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // Reads and nulls the target before clearing the fields, so a second unbind throws instead
        // of clearing again.
        CategoriesController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.viewSwitcher = null;
        target.progressBar = null;
    }
}
