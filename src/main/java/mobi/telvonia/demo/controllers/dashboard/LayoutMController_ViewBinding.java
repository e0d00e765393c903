/*
 * Ties a LayoutMController to one inflated layout: the constructor finds four views by id and
 * writes them into the controller's fields, and unbind() clears them again.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mobi.telvonia.malawiosna.R;

public class LayoutMController_ViewBinding implements Unbinder {
    private LayoutMController controller;

    /**
     * Each lookup throws if the id is absent from view or the found view has another type, and the
     * quoted text names the field in that error.
     */
    public LayoutMController_ViewBinding(LayoutMController controller, View view) {
        this.controller = controller;
        controller.recyclerView = Utils.findRequiredViewAsType(view, R.id.layout_main_recycler_view, "field 'recyclerView'", RecyclerView.class);
        controller.viewPager = Utils.findRequiredViewAsType(view, R.id.layout_view_pager, "field 'viewPager'", ViewPager.class);
        controller.tabLayout = Utils.findRequiredViewAsType(view, R.id.layout_table_layout, "field 'tabLayout'", TabLayout.class);
        controller.layoutDFrameLayout = Utils.findRequiredViewAsType(view, R.id.layout_frame, "field 'layoutDFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LayoutMController controller = this.controller;
        // A null reference means the bindings were already cleared, so a second unbind() throws
        // instead of passing quietly.
        if (controller == null) throw new IllegalStateException("Bindings already cleared.");
        this.controller = null;

        controller.recyclerView = null;
        controller.viewPager = null;
        controller.tabLayout = null;
        controller.layoutDFrameLayout = null;
    }
}
