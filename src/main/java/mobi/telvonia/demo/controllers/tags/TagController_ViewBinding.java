/*
 * Assigns TagController's eight bound views from the inflated fragment_tag_select hierarchy by id
 * and nulls them all on unbind, following ButterKnife's Unbinder contract.
 */
package mobi.telvonia.demo.controllers.tags;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;

import mobi.telvonia.malawiosna.R;

public class TagController_ViewBinding implements Unbinder {
  private TagController target;

  public TagController_ViewBinding(TagController target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a mismatched view type throws immediately, with the
    // field name in the message.
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.tag_chip_group, "field 'chipGroup'", ChipGroup.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.tag_chip_container, "field 'container'", LinearLayout.class);
    target.containerColor = Utils.findRequiredViewAsType(source, R.id.tag_chip_color_container, "field 'containerColor'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.affiliation_image, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tag_chip_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tag_chip_description, "field 'description'", TextView.class);
    // divider is found as a plain View, so it has no type check.
    target.divider = Utils.findRequiredView(source, R.id.tag_chip_divider, "field 'divider'");
    target.downBtn = Utils.findRequiredViewAsType(source, R.id.tag_chip_btn, "field 'downBtn'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    TagController target = this.target;
    // target is nulled on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, code that touches these fields, such as onAttach's styling, would throw
    // NullPointerException.
    target.chipGroup = null;
    target.container = null;
    target.containerColor = null;
    target.imageView = null;
    target.title = null;
    target.description = null;
    target.divider = null;
    target.downBtn = null;
  }
}
