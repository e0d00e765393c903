/*
 * Binds LayoutCController's five row layouts and five colour strips from an inflated view tree,
 * and clears them on unbind. All ten lookups are required, so the layout must declare each id as a
 * LinearLayout or construction throws.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class LayoutCController_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The null check there turns a second unbind into an IllegalStateException.
   */
  private LayoutCController target;

  /**
   * setupLayout uses these fields without null checks, so they must be bound before it runs.
   */
  public LayoutCController_ViewBinding(LayoutCController target, View source) {
    this.target = target;

    target.linearLayout1 = Utils.findRequiredViewAsType(
        source,
        R.id.layout_c_linear_layout_1,
        "field 'linearLayout1'",
        LinearLayout.class
    );
    target.linearLayout2 = Utils.findRequiredViewAsType(
        source,
        R.id.layout_c_linear_layout_2,
        "field 'linearLayout2'",
        LinearLayout.class
    );
    target.linearLayout3 = Utils.findRequiredViewAsType(
        source,
        R.id.layout_c_linear_layout_3,
        "field 'linearLayout3'",
        LinearLayout.class
    );
    target.linearLayout4 = Utils.findRequiredViewAsType(
        source,
        R.id.layout_c_linear_layout_4,
        "field 'linearLayout4'",
        LinearLayout.class
    );
    target.linearLayout5 = Utils.findRequiredViewAsType(
        source,
        R.id.layout_c_linear_layout_5,
        "field 'linearLayout5'",
        LinearLayout.class
    );
    // The colour strips are separate views from the rows. setupLayout colours all five and shows
    // strips 4 and 5 together with their rows.
    target.linearLayoutColor1 = Utils.findRequiredViewAsType(
        source,
        R.id.layout_c_linear_layout_1_color,
        "field 'linearLayoutColor1'",
        LinearLayout.class
    );
    target.linearLayoutColor2 = Utils.findRequiredViewAsType(
        source,
        R.id.layout_c_linear_layout_2_color,
        "field 'linearLayoutColor2'",
        LinearLayout.class
    );
    target.linearLayoutColor3 = Utils.findRequiredViewAsType(
        source,
        R.id.layout_c_linear_layout_3_color,
        "field 'linearLayoutColor3'",
        LinearLayout.class
    );
    target.linearLayoutColor4 = Utils.findRequiredViewAsType(
        source,
        R.id.layout_c_linear_layout_4_color,
        "field 'linearLayoutColor4'",
        LinearLayout.class
    );
    target.linearLayoutColor5 = Utils.findRequiredViewAsType(
        source,
        R.id.layout_c_linear_layout_5_color,
        "field 'linearLayoutColor5'",
        LinearLayout.class
    );
  }

  @Override
  public void unbind() {
    // Takes the target into a local and clears the field before nulling the views, so this binder
    // keeps no reference afterwards.
    LayoutCController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same ten fields the constructor set, so the controller keeps no view references
    // after unbinding.
    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.linearLayout3 = null;
    target.linearLayout4 = null;
    target.linearLayout5 = null;
    target.linearLayoutColor1 = null;
    target.linearLayoutColor2 = null;
    target.linearLayoutColor3 = null;
    target.linearLayoutColor4 = null;
    target.linearLayoutColor5 = null;
  }
}
