/*
 * Looks up the gallery's pager and tab layout in an inflated view and stores them on the
 * controller. Utils fails if either id is missing or has the wrong type. unbind nulls both fields
 * and drops its controller reference, so a second call throws.
 */
package mobi.telvonia.demo.controllers.gallery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.malawiosna.R;

public class GalleryController_ViewBinding implements Unbinder {
  private GalleryController target;

  public GalleryController_ViewBinding(GalleryController target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.gallery_controller_view_pager, "field 'viewPager'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.gallery_controler_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    GalleryController target = this.target;
    // A cleared reference marks a binding that is already undone; a repeat unbind fails here
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
