/*
 * Binds QuestDetailsController's start and navigation buttons, the icons container, and the
 * length, time and duration text and image pairs from the source view. Each must be present and of
 * the stated type, or binding throws. The base details binding handles the inherited fields first,
 * and unbind clears this class's fields before handing off to the base unbind. Unbinding twice
 * throws IllegalStateException.
 */
package mobi.telvonia.demo.controllers.quests.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController_ViewBinding;
import mobi.telvonia.malawiosna.R;

public final class QuestDetailsController_ViewBinding extends BaseDetailsController_ViewBinding {
  /**
   * This keeps its own reference to the same controller that the superclass binding holds, so each
   * level can check and clear its own state on unbind.
   */
  private QuestDetailsController target;

  public QuestDetailsController_ViewBinding(QuestDetailsController target, View source) {
    // The base fields are bound first, so a missing base view throws before any field here is set.
    super(target, source);

    this.target = target;

    target.startBtn = Utils.findRequiredViewAsType(source, R.id.route_start_btn, "field 'startBtn'", AppCompatButton.class);
    target.navigationBtn = Utils.findRequiredViewAsType(source, R.id.quest_navigation_btn, "field 'navigationBtn'", AppCompatButton.class);
    target.iconsContainer = Utils.findRequiredViewAsType(source, R.id.icons_container, "field 'iconsContainer'", ConstraintLayout.class);
    // The field name lenghtText must match the controller's field exactly.
    target.lenghtText = Utils.findRequiredViewAsType(source, R.id.length_text, "field 'lenghtText'", TextView.class);
    target.lengthImage = Utils.findRequiredViewAsType(source, R.id.length_image, "field 'lengthImage'", ImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.timeImage = Utils.findRequiredViewAsType(source, R.id.time_image, "field 'timeImage'", ImageView.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'durationText'", TextView.class);
    target.durationImage = Utils.findRequiredViewAsType(source, R.id.duration_image, "field 'durationImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestDetailsController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This reference is dropped before any field is cleared, so a repeated call fails on the check
    // above.
    this.target = null;

    target.startBtn = null;
    target.navigationBtn = null;
    target.iconsContainer = null;
    target.lenghtText = null;
    target.lengthImage = null;
    target.timeText = null;
    target.timeImage = null;
    target.durationText = null;
    target.durationImage = null;

    // The base binding clears its fields last, after the subclass fields are nulled.
    super.unbind();
  }
}
