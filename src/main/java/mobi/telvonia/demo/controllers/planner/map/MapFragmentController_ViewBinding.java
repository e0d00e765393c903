/*
 * Puts the FrameLayout with id map_container from the source view into the target
 * MapFragmentController's parentFL field, and fails at once if that view is missing or is not a
 * FrameLayout. Calling unbind nulls that field again and can succeed just once per binding.
 */
package mobi.telvonia.demo.controllers.planner.map;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class MapFragmentController_ViewBinding implements Unbinder {
  private MapFragmentController target;

  public MapFragmentController_ViewBinding(MapFragmentController target, View source) {
    this.target = target;

    target.parentFL = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'parentFL'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MapFragmentController target = this.target;
    // Once the first unbind has run, target is null, so any later call throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentFL = null;
  }
}
