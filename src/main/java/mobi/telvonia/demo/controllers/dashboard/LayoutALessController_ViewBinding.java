/*
 * Connects the 26 view fields of LayoutALessController to views in the inflated layout and clears
 * them on unbind. Only gridRelativeLayout is optional and may end up null. Each of the other 25
 * lookups throws, naming the field, if its id is missing or the view is of another type. unbind
 * nulls every field it set and throws IllegalStateException on a second call.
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

public class LayoutALessController_ViewBinding implements Unbinder {
  private LayoutALessController target;

  public LayoutALessController_ViewBinding(LayoutALessController target, View source) {
    this.target = target;

    // This lookup is optional, so a layout without relative_layout_grid leaves the field null
    // rather than failing.
    target.gridRelativeLayout = Utils.findOptionalViewAsType(source, R.id.relative_layout_grid, "field 'gridRelativeLayout'", RelativeLayout.class);
    target.dynamicGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'dynamicGridLayout'", DynamicGridLayout.class);
    // Container fields do not follow the id numbering. container1 is planView, container2 is
    // newsView, container3 is QRView, container4 is calendarView, container5 is socialView and
    // container6 is exhibitionView. Changing these pairings changes which container each slot in
    // initMenuItems controls.
    target.container1 = Utils.findRequiredViewAsType(source, R.id.planView, "field 'container1'", LinearLayout.class);
    target.container4 = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'container4'", LinearLayout.class);
    target.container2 = Utils.findRequiredViewAsType(source, R.id.newsView, "field 'container2'", LinearLayout.class);
    target.container5 = Utils.findRequiredViewAsType(source, R.id.socialView, "field 'container5'", LinearLayout.class);
    target.container6 = Utils.findRequiredViewAsType(source, R.id.exhibitionView, "field 'container6'", LinearLayout.class);
    target.container3 = Utils.findRequiredViewAsType(source, R.id.QRView, "field 'container3'", LinearLayout.class);
    // Selectors, images and texts match by number, so field N always takes the menu_item_N views.
    target.selector1 = Utils.findRequiredViewAsType(source, R.id.menu_item_1_linear_selector, "field 'selector1'", LinearLayout.class);
    target.selector2 = Utils.findRequiredViewAsType(source, R.id.menu_item_2_linear_selector, "field 'selector2'", LinearLayout.class);
    target.selector3 = Utils.findRequiredViewAsType(source, R.id.menu_item_3_linear_selector, "field 'selector3'", LinearLayout.class);
    target.selector4 = Utils.findRequiredViewAsType(source, R.id.menu_item_4_linear_selector, "field 'selector4'", LinearLayout.class);
    target.selector5 = Utils.findRequiredViewAsType(source, R.id.menu_item_5_linear_selector, "field 'selector5'", LinearLayout.class);
    target.selector6 = Utils.findRequiredViewAsType(source, R.id.menu_item_6_linear_selector, "field 'selector6'", LinearLayout.class);
    // Image and text pairs are bound per slot; together with the selector and container above,
    // they make up the four views each SchemaItemHolder receives.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.menu_item_1, "field 'image1'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.menu_item_1_text, "field 'text1'", TextView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.menu_item_2, "field 'image2'", ImageView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.menu_item_2_text, "field 'text2'", TextView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.menu_item_3, "field 'image3'", ImageView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.menu_item_3_text, "field 'text3'", TextView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.menu_item_4, "field 'image4'", ImageView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.menu_item_4_text, "field 'text4'", TextView.class);
    target.image5 = Utils.findRequiredViewAsType(source, R.id.menu_item_5, "field 'image5'", ImageView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.menu_item_5_text, "field 'text5'", TextView.class);
    target.image6 = Utils.findRequiredViewAsType(source, R.id.menu_item_6, "field 'image6'", ImageView.class);
    target.text6 = Utils.findRequiredViewAsType(source, R.id.menu_item_6_text, "field 'text6'", TextView.class);
  }

  @Override
  public void unbind() {
    LayoutALessController target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a repeated unbind hit the check above.
    this.target = null;

    // The field list mirrors the constructor, so every bound field is released.
    target.gridRelativeLayout = null;
    target.dynamicGridLayout = null;
    target.container1 = null;
    target.container4 = null;
    target.container2 = null;
    target.container5 = null;
    target.container6 = null;
    target.container3 = null;
    target.selector1 = null;
    target.selector2 = null;
    target.selector3 = null;
    target.selector4 = null;
    target.selector5 = null;
    target.selector6 = null;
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
