/*
 * Binds EventController's three icon buttons by id on top of the base details bindings, and on
 * unbind clears them before the base bindings are cleared.
 */
package mobi.telvonia.demo.controllers.calendar.details;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController_ViewBinding;
import mobi.telvonia.malawiosna.R;

public class EventController_ViewBinding extends BaseDetailsController_ViewBinding {
  private EventController controller;

  public EventController_ViewBinding(mobi.telvonia.demo.controllers.calendar.details.EventController controller,
      View source) {
    // The base binding runs first, so the base fields are set before the icons.
    super(controller, source);

    this.controller = controller;

    // Optional lookups leave a field null instead of throwing when the layout has no view with
    // that id.
    controller.localizationBtn = Utils.findOptionalViewAsType(source, R.id.icon3, "field 'localizationBtn'", ImageView.class);
    controller.calendarBtn = Utils.findOptionalViewAsType(source, R.id.icon1, "field 'calendarBtn'", ImageView.class);
    controller.notificationBtn = Utils.findOptionalViewAsType(source, R.id.icon2, "field 'notificationBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    EventController controller = this.controller;
    // Calling unbind twice throws, since the first call drops the controller reference.
    if (controller == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.controller = null;

    controller.localizationBtn = null;
    controller.calendarBtn = null;
    controller.notificationBtn = null;

    // Base fields are cleared last, after this class has released its own.
    super.unbind();
  }
}
