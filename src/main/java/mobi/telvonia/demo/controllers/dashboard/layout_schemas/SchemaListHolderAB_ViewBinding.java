/*
 * Assigns SchemaListHolderAB's four view fields from the views with matching ids in a row, and
 * nulls them on unbind. The selector lookup is optional, so rows without that id leave the field
 * null. The other three ids must be present with the right types, or the constructor throws. A
 * second unbind throws IllegalStateException.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.malawiosna.R;

public class SchemaListHolderAB_ViewBinding implements Unbinder {
  private SchemaListHolderAB target;

  public SchemaListHolderAB_ViewBinding(SchemaListHolderAB target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.schema_a_item_main_view, "field 'linearLayout'", LinearLayout.class);
    // The optional lookup returns null instead of throwing when the id is absent from the row.
    target.selector = Utils.findOptionalViewAsType(source, R.id.schema_a_item_linear_selector, "field 'selector'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.schema_a_menu_item_image, "field 'imageView'", SVGImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.schema_a_menu_item_text, "field 'textView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SchemaListHolderAB target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared first, so the null check above rejects any repeat call.
    this.target = null;

    target.linearLayout = null;
    target.selector = null;
    target.imageView = null;
    target.textView = null;
  }
}
