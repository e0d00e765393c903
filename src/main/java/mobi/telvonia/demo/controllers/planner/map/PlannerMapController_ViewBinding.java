/*
 * Puts the map_container FrameLayout from the source view into PlannerMapController's mapContainer
 * field, and throws if it is absent or of another type. Calling unbind nulls the field, and a
 * second call throws IllegalStateException.
 */
package mobi.telvonia.demo.controllers.planner.map;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class PlannerMapController_ViewBinding implements Unbinder {
  private PlannerMapController target;

  public PlannerMapController_ViewBinding(PlannerMapController target, View source) {
    this.target = target;

    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlannerMapController target = this.target;
    // A null target means bindings were already cleared; the reference is dropped before the field
    // is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapContainer = null;
  }
}
