/*
 * Assigns each view found by id in the inflated layout to the matching controller field. It throws
 * when a required view is missing or has the wrong type. The back area's click is routed to
 * onBackClicked. ButterKnife.bind finds this class by its name, and unbind reverses every
 * assignment once.
 */
package mobi.telvonia.demo.controllers.nested.list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.malawiosna.R;

public class NestedController_ViewBinding implements Unbinder {
    /**
     * Serves as the live-binding marker; unbind clears it so a second call can be detected.
     */
    private NestedController boundController;
    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View clickTarget;

    public NestedController_ViewBinding(NestedController controller, View view) {
        this.boundController = controller;
        // The quoted description appears in the exception message when the id is absent or the
        // view is of another type.
        controller.header = Utils.findRequiredViewAsType(view, R.id.header_layout, "field 'header'", ConstraintLayout.class);
        controller.container = Utils.findRequiredViewAsType(view, R.id.activity_main, "field 'container'", ConstraintLayout.class);
        controller.recyclerView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'recyclerView'", RecyclerView.class);
        controller.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        controller.viewSwitcher = Utils.findRequiredViewAsType(view, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
        controller.icBack = Utils.findRequiredViewAsType(view, R.id.back_arrow, "field 'icBack'", SVGImageView.class);
        controller.tourTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'tourTitle'", TextView.class);
        controller.exhibitsCount = Utils.findRequiredViewAsType(view, R.id.count, "field 'exhibitsCount'", TextView.class);
        // The divider is looked up as a plain View because the field needs no specific type.
        controller.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
        controller.progressBar = Utils.findRequiredViewAsType(view, R.id.circle_progress_bar, "field 'progressBar'", ProgressBar.class);
        // Clicks are taken from the enclosing back_arrow_linear area, not from the back_arrow icon
        // bound above.
        this.clickTarget = Utils.findRequiredView(view, R.id.back_arrow_linear, "method 'onBackClicked'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled.
        clickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                controller.onBackClicked();
            }
        });
    }


    @Override
    public void unbind() {
        // The field is read and nulled before the views are cleared, so a second unbind throws
        // instead of clearing twice.
        NestedController controller = this.boundController;
        if (controller == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.boundController = null;
        controller.header = null;
        controller.container = null;
        controller.recyclerView = null;
        controller.swipeRefreshLayout = null;
        controller.viewSwitcher = null;
        controller.icBack = null;
        controller.tourTitle = null;
        controller.exhibitsCount = null;
        controller.divider = null;
        controller.progressBar = null;
        this.clickTarget.setOnClickListener(null);
        this.clickTarget = null;
    }
}
