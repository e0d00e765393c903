/*
 * Assigns every @BindView field of LayoutBLessController from an inflated view tree and clears
 * them again. The constructor looks up each id under source and casts the view to the field's
 * type. unbind nulls the same fields, so the controller no longer holds views once its view is
 * gone. Construct one binder per inflated view and call unbind at most once.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.demo.views.DynamicGridLayout;
import mobi.telvonia.malawiosna.R;

public class LayoutBLessController_ViewBinding implements Unbinder {
  /**
   * The controller being bound. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private LayoutBLessController target;

  /**
   * findRequiredViewAsType throws an exception naming the field if the id is missing or has the
   * wrong class. The layout must therefore contain every id below except grid_layout.
   */
  public LayoutBLessController_ViewBinding(LayoutBLessController target, View source) {
    this.target = target;

    target.gridRelativeLayout = Utils.findRequiredViewAsType(
        source,
        R.id.relative_layout_grid,
        "field 'gridRelativeLayout'",
        RelativeLayout.class
    );
    // Looked up as optional: when the layout lacks grid_layout, the field is set to null instead
    // of throwing, so code that reads dynamicGridLayout must allow for null.
    target.dynamicGridLayout = Utils.findOptionalViewAsType(
        source,
        R.id.grid_layout,
        "field 'dynamicGridLayout'",
        DynamicGridLayout.class
    );
    // Containers are bound in id order 1, 4, 2, 5, 6, 3. The order has no effect because each
    // lookup is independent of the others.
    target.container1 = Utils.findRequiredViewAsType(
        source,
        R.id.planView,
        "field 'container1'",
        LinearLayout.class
    );
    target.container4 = Utils.findRequiredViewAsType(
        source,
        R.id.calendarView,
        "field 'container4'",
        LinearLayout.class
    );
    target.container2 = Utils.findRequiredViewAsType(
        source,
        R.id.newsView,
        "field 'container2'",
        LinearLayout.class
    );
    target.container5 = Utils.findRequiredViewAsType(
        source,
        R.id.socialView,
        "field 'container5'",
        LinearLayout.class
    );
    target.container6 = Utils.findRequiredViewAsType(
        source,
        R.id.exhibitionView,
        "field 'container6'",
        LinearLayout.class
    );
    target.container3 = Utils.findRequiredViewAsType(
        source,
        R.id.QRView,
        "field 'container3'",
        LinearLayout.class
    );
    // Each menu image is followed by its text view. Both must exist for all six items or
    // construction throws.
    target.image1 = Utils.findRequiredViewAsType(
        source,
        R.id.menu_item_1,
        "field 'image1'",
        ImageView.class
    );
    target.text1 = Utils.findRequiredViewAsType(
        source,
        R.id.menu_item_1_text,
        "field 'text1'",
        TextView.class
    );
    target.image2 = Utils.findRequiredViewAsType(
        source,
        R.id.menu_item_2,
        "field 'image2'",
        ImageView.class
    );
    target.text2 = Utils.findRequiredViewAsType(
        source,
        R.id.menu_item_2_text,
        "field 'text2'",
        TextView.class
    );
    target.image3 = Utils.findRequiredViewAsType(
        source,
        R.id.menu_item_3,
        "field 'image3'",
        ImageView.class
    );
    target.text3 = Utils.findRequiredViewAsType(
        source,
        R.id.menu_item_3_text,
        "field 'text3'",
        TextView.class
    );
    target.image4 = Utils.findRequiredViewAsType(
        source,
        R.id.menu_item_4,
        "field 'image4'",
        ImageView.class
    );
    target.text4 = Utils.findRequiredViewAsType(
        source,
        R.id.menu_item_4_text,
        "field 'text4'",
        TextView.class
    );
    target.image5 = Utils.findRequiredViewAsType(
        source,
        R.id.menu_item_5,
        "field 'image5'",
        ImageView.class
    );
    target.text5 = Utils.findRequiredViewAsType(
        source,
        R.id.menu_item_5_text,
        "field 'text5'",
        TextView.class
    );
    target.image6 = Utils.findRequiredViewAsType(
        source,
        R.id.menu_item_6,
        "field 'image6'",
        ImageView.class
    );
    target.text6 = Utils.findRequiredViewAsType(
        source,
        R.id.menu_item_6_text,
        "field 'text6'",
        TextView.class
    );
  }

  /**
   * The target reference is cleared before the fields are nulled, so a second call hits the null
   * check and throws IllegalStateException instead of running again.
   */
  @Override
  public void unbind() {
    LayoutBLessController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, including the optional one. A view field
    // added to the controller needs a line both here and in the constructor.
    target.gridRelativeLayout = null;
    target.dynamicGridLayout = null;
    target.container1 = null;
    target.container4 = null;
    target.container2 = null;
    target.container5 = null;
    target.container6 = null;
    target.container3 = null;
    target.image1 = null;
    target.text1 = null;
    target.image2 = null;
    target.text2 = null;
    target.image3 = null;
    target.text3 = null;
    target.image4 = null;
    target.text4 = null;
    target.image5 = null;
    target.text5 = null;
    target.image6 = null;
    target.text6 = null;
  }
}
