/*
 * Binds the zoom screen's image view, close button and caption from an inflated view onto the
 * controller. Utils fails on a missing id or a wrong view type. unbind nulls all three fields and
 * forgets the controller, so calling it again throws IllegalStateException. The nulled image field
 * is what the controller's detach check relies on.
 */
package mobi.telvonia.demo.controllers.gallery.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import mobi.telvonia.malawiosna.R;

public class PhotoZoomController_ViewBinding implements Unbinder {
  private PhotoZoomController target;

  public PhotoZoomController_ViewBinding(PhotoZoomController target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.gallery_item_zoom, "field 'img'", PhotoView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.gallery_item_btn_close, "field 'btnClose'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.gallery_item_description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoZoomController target = this.target;
    // A cleared target means a second unbind, which fails here rather than silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.btnClose = null;
    target.description = null;
  }
}
