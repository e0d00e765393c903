/*
 * Binds the map screen's container, bottom sheet and the sheet's header and text views into the
 * fields of a ControllerMap, and clears them again on unbind. The constructor fills every field in
 * one pass, and unbind nulls the same six fields and may run only once per binding.
 */
package mobi.telvonia.demo.controllers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class ControllerMap_ViewBinding implements Unbinder {
  private ControllerMap target;

  public ControllerMap_ViewBinding(ControllerMap target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent or its view has another type, so a layout
    // change shows up when the screen binds rather than later.
    target.parentFL = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'parentFL'", FrameLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", ConstraintLayout.class);
    target.bottomSheetHeader = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_header, "field 'bottomSheetHeader'", ConstraintLayout.class);
    target.textHeader = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_header_title, "field 'textHeader'", TextView.class);
    target.textHeaderDistance = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_header_distance, "field 'textHeaderDistance'", TextView.class);
    target.textSheetDesc = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_description, "field 'textSheetDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ControllerMap target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentFL = null;
    target.bottomSheet = null;
    target.bottomSheetHeader = null;
    target.textHeader = null;
    target.textHeaderDistance = null;
    target.textSheetDesc = null;
  }
}
