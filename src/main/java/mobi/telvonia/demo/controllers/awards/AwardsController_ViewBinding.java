/*
 * Binds AwardsController's input, module and footer views from an inflated layout by id, and
 * clears them again in unbind, which throws if called twice.
 */
package mobi.telvonia.demo.controllers.awards;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public final class AwardsController_ViewBinding implements Unbinder {
  private AwardsController target;

  public AwardsController_ViewBinding(AwardsController target, View source) {
    this.target = target;

    // Required lookups throw IllegalStateException when an id is absent or its view has another
    // class, so a mismatched layout fails while this binding is being constructed.
    target.button = Utils.findRequiredViewAsType(source, R.id.input_btn, "field 'button'", AppCompatButton.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editText'", EditText.class);
    target.moduleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'moduleContainer'", ConstraintLayout.class);
    target.moduleDescription = Utils.findRequiredViewAsType(source, R.id.module_description_text, "field 'moduleDescription'", TextView.class);
    // Only separator is fetched untyped, so it accepts any View.
    target.separator = Utils.findRequiredView(source, R.id.view, "field 'separator'");
    target.moduleImage = Utils.findRequiredViewAsType(source, R.id.module_image, "field 'moduleImage'", ImageView.class);
    target.infoLabel = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'infoLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    AwardsController target = this.target;
    // target is nulled before the fields are cleared, so any second call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared, so the controller drops its view references
    // once its view is destroyed.
    target.button = null;
    target.editText = null;
    target.moduleContainer = null;
    target.moduleDescription = null;
    target.separator = null;
    target.moduleImage = null;
    target.infoLabel = null;
  }
}
