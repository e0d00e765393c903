/*
 * Binds ControllerVPPicture's zoom button and image view by id and clears both on unbind. Both
 * lookups are required, so a layout missing either id fails at bind time.
 */
package mobi.telvonia.demo.controllers;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class ControllerVPPicture_ViewBinding implements Unbinder {
  /**
   * Holds the controller until unbind; a null value afterwards marks the bindings as cleared.
   */
  private ControllerVPPicture target;

  @UiThread
  public ControllerVPPicture_ViewBinding(ControllerVPPicture target, View source) {
    this.target = target;

    target.zoomBtn = Utils.findRequiredViewAsType(source, R.id.fragment_media_picture_resize, "field 'zoomBtn'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.fragment_media_picture, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControllerVPPicture target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zoomBtn = null;
    target.img = null;
  }
}
