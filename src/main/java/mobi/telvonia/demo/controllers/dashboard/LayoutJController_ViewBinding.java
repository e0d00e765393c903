/*
 * Binds LayoutJController's diamond container and its scroll view from the source view by id, each
 * required to exist with the stated type; unbind nulls both fields and the stored target.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class LayoutJController_ViewBinding implements Unbinder {
  private LayoutJController target;

  public LayoutJController_ViewBinding(LayoutJController target, View source) {
    this.target = target;

    target.relativeLayoutDiamond = Utils.findRequiredViewAsType(source, R.id.main_layout_container_j, "field 'relativeLayoutDiamond'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.main_layout_scroll_j, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    LayoutJController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind throws instead of running again.
    this.target = null;

    target.relativeLayoutDiamond = null;
    target.scrollView = null;
  }
}
