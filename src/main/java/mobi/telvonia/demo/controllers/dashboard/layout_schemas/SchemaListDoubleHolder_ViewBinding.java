/*
 * Links SchemaListDoubleHolder's seven view fields to the views with matching ids in a row, and
 * unlinks them on unbind. Every lookup is required, so the row layout must contain all seven ids
 * with matching view types, or the constructor throws. unbind works once: it drops the holder
 * before nulling the fields, and a second call throws IllegalStateException.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.malawiosna.R;

public class SchemaListDoubleHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. null after unbind, which marks the binding as cleared.
   */
  private SchemaListDoubleHolder target;

  public SchemaListDoubleHolder_ViewBinding(SchemaListDoubleHolder target, View source) {
    this.target = target;

    // Each call finds the id under source and casts it to the given class. If the id is missing or
    // the type is wrong, it throws, and the quoted field name appears in the message.
    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.schema_d_item_linear_layout, "field 'mainLinearLayout'", LinearLayout.class);
    target.linearLayoutOne = Utils.findRequiredViewAsType(source, R.id.schema_d_item_linear_layout_first, "field 'linearLayoutOne'", LinearLayout.class);
    target.imageViewOne = Utils.findRequiredViewAsType(source, R.id.schema_d_item_image_first, "field 'imageViewOne'", SVGImageView.class);
    target.textViewOne = Utils.findRequiredViewAsType(source, R.id.schema_d_item_text_first, "field 'textViewOne'", TextView.class);
    target.linearLayoutTwo = Utils.findRequiredViewAsType(source, R.id.schema_d_item_linear_layout_second, "field 'linearLayoutTwo'", LinearLayout.class);
    target.imageViewTwo = Utils.findRequiredViewAsType(source, R.id.schema_d_item_image_second, "field 'imageViewTwo'", SVGImageView.class);
    target.textViewTwo = Utils.findRequiredViewAsType(source, R.id.schema_d_item_text_second, "field 'textViewTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    SchemaListDoubleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mainLinearLayout = null;
    target.linearLayoutOne = null;
    target.imageViewOne = null;
    target.textViewOne = null;
    target.linearLayoutTwo = null;
    target.imageViewTwo = null;
    target.textViewTwo = null;
  }
}
