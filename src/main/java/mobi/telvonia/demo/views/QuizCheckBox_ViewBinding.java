/*
 * Binds QuizCheckBox's four view fields for ButterKnife: the constructor finds each id in the
 * inflated source view and assigns it to the target, and unbind nulls those fields and releases
 * the target.
 */
package mobi.telvonia.demo.views;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class QuizCheckBox_ViewBinding implements Unbinder {
  private QuizCheckBox target;

  public QuizCheckBox_ViewBinding(QuizCheckBox target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", AppCompatCheckBox.class);
    target.container = Utils.findRequiredViewAsType(source, mobi.telvonia.malawiosna.R.id.container, "field 'container'", ConstraintLayout.class);
    target.divider = Utils.findRequiredView(source, mobi.telvonia.malawiosna.R.id.divider, "field 'divider'");
    target.textView = Utils.findRequiredViewAsType(source, mobi.telvonia.malawiosna.R.id.question, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    QuizCheckBox target = this.target;
    // Because target is cleared on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.container = null;
    target.divider = null;
    target.textView = null;
  }
}
