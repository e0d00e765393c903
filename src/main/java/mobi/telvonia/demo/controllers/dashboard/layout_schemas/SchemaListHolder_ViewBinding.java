/*
 * Fills SchemaListHolder's four view fields from the views with matching ids in a row, and clears
 * them on unbind. The linear layout, image and text lookups are required and throw if an id is
 * missing or has the wrong type. A second unbind throws IllegalStateException.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.malawiosna.R;

public class SchemaListHolder_ViewBinding implements Unbinder {
  private SchemaListHolder target;

  public SchemaListHolder_ViewBinding(SchemaListHolder target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.schema_h_item_linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.schema_h_item_image, "field 'imageView'", SVGImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.schema_h_item_text, "field 'textView'", AppCompatTextView.class);
    // Plain findViewById with no requirement, so the divider is null in row layouts without this
    // id.
    target.divider = source.findViewById(R.id.schema_i_item_divider);
  }

  @Override
  public void unbind() {
    // The target is read into a local and then forgotten, so the fields below are cleared exactly
    // once.
    SchemaListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.imageView = null;
    target.textView = null;
    target.divider = null;
  }
}
