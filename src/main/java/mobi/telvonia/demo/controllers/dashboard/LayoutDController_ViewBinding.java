/*
 * Binds LayoutDController's pager, tab bar, list and carousel frame, and clears them on unbind.
 * All four lookups are required, so a layout missing any id or using another view class makes
 * construction throw.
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

public class LayoutDController_ViewBinding implements Unbinder {
  private LayoutDController target;

  public LayoutDController_ViewBinding(LayoutDController target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(
        source,
        R.id.layout_d_view_pager,
        "field 'viewPager'",
        ViewPager.class
    );
    target.tabLayout = Utils.findRequiredViewAsType(
        source,
        R.id.layout_d_table_layout,
        "field 'tabLayout'",
        TabLayout.class
    );
    target.layoutDRecyclerView = Utils.findRequiredViewAsType(
        source,
        R.id.layout_d_recyclerview,
        "field 'layoutDRecyclerView'",
        RecyclerView.class
    );
    target.layoutDFrameLayout = Utils.findRequiredViewAsType(
        source,
        R.id.layout_d_frame,
        "field 'layoutDFrameLayout'",
        FrameLayout.class
    );
  }

  @Override
  public void unbind() {
    LayoutDController target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, viewPager is null, a case that LayoutDController.onDestroyView checks for.
    target.viewPager = null;
    target.tabLayout = null;
    target.layoutDRecyclerView = null;
    target.layoutDFrameLayout = null;
  }
}
