/*
 * Connects the controller's view fields to the views with matching ids in an inflated layout,
 * after the base binding has set up its own fields, and clears them again on unbind. Required
 * lookups fail when a view is missing. The start button and the three floating buttons are
 * optional and may stay null.
 */
package mobi.telvonia.demo.controllers.route.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController_ViewBinding;
import mobi.telvonia.malawiosna.R;

public class RouteDetailsController_ViewBinding extends BaseDetailsController_ViewBinding {
  /**
   * Held until unbind so the fields can be cleared; null means the bindings are already gone.
   */
  private RouteDetailsController target;

  public RouteDetailsController_ViewBinding(RouteDetailsController target, View source) {
    super(target, source);

    this.target = target;

    // An optional lookup leaves the field null when the layout lacks that id.
    target.startBtn = Utils.findOptionalViewAsType(source, R.id.route_start_btn, "field 'startBtn'", AppCompatButton.class);
    // A required lookup throws if the view is missing or has another type, naming the field in the
    // message.
    target.iconsContainer = Utils.findRequiredViewAsType(source, R.id.icons_container, "field 'iconsContainer'", ConstraintLayout.class);
    target.lenghtText = Utils.findRequiredViewAsType(source, R.id.length_text, "field 'lenghtText'", TextView.class);
    target.lengthImage = Utils.findRequiredViewAsType(source, R.id.length_image, "field 'lengthImage'", ImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.timeImage = Utils.findRequiredViewAsType(source, R.id.time_image, "field 'timeImage'", ImageView.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'durationText'", TextView.class);
    target.durationImage = Utils.findRequiredViewAsType(source, R.id.duration_image, "field 'durationImage'", ImageView.class);
    target.audioFab = Utils.findOptionalViewAsType(source, R.id.audio_floating_button, "field 'audioFab'", FloatingActionButton.class);
    target.youtubeFab = Utils.findOptionalViewAsType(source, R.id.youtube_floating_button, "field 'youtubeFab'", FloatingActionButton.class);
    target.shareFab = Utils.findOptionalViewAsType(source, R.id.share_floating_button, "field 'shareFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    RouteDetailsController target = this.target;
    // A second unbind throws because the target was already cleared. This class nulls its own
    // fields before the base class unbinds its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startBtn = null;
    target.iconsContainer = null;
    target.lenghtText = null;
    target.lengthImage = null;
    target.timeText = null;
    target.timeImage = null;
    target.durationText = null;
    target.durationImage = null;
    target.audioFab = null;
    target.youtubeFab = null;
    target.shareFab = null;

    super.unbind();
  }
}
