/*
 * Binds the controller's three view fields to views looked up by id in a given root, and clears
 * them again on unbind. findRequiredViewAsType throws when a view is missing or has the wrong
 * type, and the error message names the field.
 */
package mobi.telvonia.demo.controllers.planner.list;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class PlannerListController_ViewBinding implements Unbinder {
    private PlannerListController target;

    public PlannerListController_ViewBinding(PlannerListController target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
        target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.planner_next_btn, "field 'nextBtn'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        PlannerListController target = this.target;
        // The target is cleared before the fields, so a second unbind throws IllegalStateException
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.viewSwitcher = null;
        target.nextBtn = null;
    }
}
