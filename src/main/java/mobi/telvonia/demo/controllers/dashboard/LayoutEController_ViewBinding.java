/*
 * Connects a LayoutEController's five container fields to views found by id under the given source
 * view, and sets them back to null on unbind. Only the first grid is looked up as optional, so it
 * stays null when the layout lacks that id; a missing required id makes the constructor throw.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;
import android.widget.LinearLayout;

import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class LayoutEController_ViewBinding implements Unbinder {
    private LayoutEController target;

    public LayoutEController_ViewBinding(LayoutEController target, View source) {
        this.target = target;

        // The optional lookup can leave this null, yet setupLayout's five-or-more branch adds
        // tiles to this grid.
        target.layoutEGridLayout1 = Utils.findOptionalViewAsType(source, R.id.layout_e_grid_1, "field 'layoutEGridLayout1'", GridLayout.class);
        target.layoutEGridLayout2 = Utils.findRequiredViewAsType(source, R.id.layout_e_grid_2, "field 'layoutEGridLayout2'", GridLayout.class);
        target.layoutEGridLayout3 = Utils.findRequiredViewAsType(source, R.id.layout_e_grid_3, "field 'layoutEGridLayout3'", GridLayout.class);
        target.layoutEBigField1 = Utils.findRequiredViewAsType(source, R.id.layout_e_big_field_1, "field 'layoutEBigField1'", LinearLayout.class);
        target.layoutEBigField2 = Utils.findRequiredViewAsType(source, R.id.layout_e_big_field_2, "field 'layoutEBigField2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LayoutEController target = this.target;
        // unbind works once; a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutEGridLayout1 = null;
        target.layoutEGridLayout2 = null;
        target.layoutEGridLayout3 = null;
        target.layoutEBigField1 = null;
        target.layoutEBigField2 = null;
    }
}
