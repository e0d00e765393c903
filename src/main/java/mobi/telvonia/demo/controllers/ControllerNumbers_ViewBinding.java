/*
 * Binds the keypad screen's twelve SVGButtons and two text views from the inflated layout into
 * ControllerNumbers fields, and nulls them on unbind. ControllerNumbers.onAttach reads these
 * fields, so binding must happen before it runs, and unbind may run only once per binding.
 */
package mobi.telvonia.demo.controllers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.demo.qblib.views.SVGButton;
import mobi.telvonia.malawiosna.R;

public class ControllerNumbers_ViewBinding implements Unbinder {
  private ControllerNumbers target;

  /**
   * No click listeners are set here; the buttons get theirs from setupButtons in
   * ControllerNumbers.onAttach.
   */
  public ControllerNumbers_ViewBinding(ControllerNumbers target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or its view is not an SVGButton, and the message
    // names the field.
    target.n0 = Utils.findRequiredViewAsType(source, R.id.n0, "field 'n0'", SVGButton.class);
    target.n1 = Utils.findRequiredViewAsType(source, R.id.n1, "field 'n1'", SVGButton.class);
    target.n2 = Utils.findRequiredViewAsType(source, R.id.n2, "field 'n2'", SVGButton.class);
    target.n3 = Utils.findRequiredViewAsType(source, R.id.n3, "field 'n3'", SVGButton.class);
    target.n4 = Utils.findRequiredViewAsType(source, R.id.n4, "field 'n4'", SVGButton.class);
    target.n5 = Utils.findRequiredViewAsType(source, R.id.n5, "field 'n5'", SVGButton.class);
    target.n6 = Utils.findRequiredViewAsType(source, R.id.n6, "field 'n6'", SVGButton.class);
    target.n7 = Utils.findRequiredViewAsType(source, R.id.n7, "field 'n7'", SVGButton.class);
    target.n8 = Utils.findRequiredViewAsType(source, R.id.n8, "field 'n8'", SVGButton.class);
    target.n9 = Utils.findRequiredViewAsType(source, R.id.n9, "field 'n9'", SVGButton.class);
    target.ny = Utils.findRequiredViewAsType(source, R.id.ny, "field 'ny'", SVGButton.class);
    target.nx = Utils.findRequiredViewAsType(source, R.id.nx, "field 'nx'", SVGButton.class);
    // The display and info views only need to be a TextView, so any TextView subclass in the
    // layout is accepted.
    target.numberDisplay = Utils.findRequiredViewAsType(source, R.id.number_input, "field 'numberDisplay'", TextView.class);
    target.numberInfo = Utils.findRequiredViewAsType(source, R.id.number_info, "field 'numberInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    ControllerNumbers target = this.target;
    // target is nulled first, so a repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.n0 = null;
    target.n1 = null;
    target.n2 = null;
    target.n3 = null;
    target.n4 = null;
    target.n5 = null;
    target.n6 = null;
    target.n7 = null;
    target.n8 = null;
    target.n9 = null;
    target.ny = null;
    target.nx = null;
    target.numberDisplay = null;
    target.numberInfo = null;
  }
}
