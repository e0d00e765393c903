/*
 * Binds the region details screen's view switcher by id from an inflated view, failing on a
 * missing or wrongly typed view. unbind nulls it and forgets the controller, so calling it twice
 * throws.
 */
package mobi.telvonia.demo.controllers.garbagecollection.details;

import android.view.View;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public final class GarbageRegionDetailsController_ViewBinding implements Unbinder {
  private GarbageRegionDetailsController target;

  public GarbageRegionDetailsController_ViewBinding(GarbageRegionDetailsController target,
      View source) {
    this.target = target;

    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
  }

  @Override
  public void unbind() {
    GarbageRegionDetailsController target = this.target;
    // A null reference means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSwitcher = null;
  }
}
