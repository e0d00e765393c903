/*
 * Connects ItemController's four button fields to views in the inflated layout, on top of the base
 * binding. Each lookup is optional, so a missing id leaves its field null instead of failing.
 * unbind clears these fields before the base bindings, and a second unbind throws
 * IllegalStateException.
 */
package mobi.telvonia.demo.controllers.nested.details;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController_ViewBinding;
import mobi.telvonia.malawiosna.R;

public class ItemController_ViewBinding extends BaseDetailsController_ViewBinding {
  private ItemController controller;

  public ItemController_ViewBinding(ItemController controller, View source) {
    super(controller, source);
    this.controller = controller;

    controller.addPlannerBtn = Utils.findOptionalViewAsType(source, R.id.icon1, "field 'addPlannerBtn'", ImageView.class);
    controller.localizationBtn = Utils.findOptionalViewAsType(source, R.id.icon_planner_add, "field 'localizationBtn'", ImageView.class);
    controller.audioFab = Utils.findOptionalViewAsType(source, R.id.audio_floating_button, "field 'audioFab'", FloatingActionButton.class);
    controller.youtubeFab = Utils.findOptionalViewAsType(source, R.id.youtube_floating_button, "field 'youtubeFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ItemController controller = this.controller;
    // The controller reference is cleared right after this check, which is what makes unbind work
    // only once.
    if (controller == null) throw new IllegalStateException("Bindings already cleared.");
    this.controller = null;

    controller.addPlannerBtn = null;
    controller.localizationBtn = null;
    controller.audioFab = null;
    controller.youtubeFab = null;

    super.unbind();
  }
}
