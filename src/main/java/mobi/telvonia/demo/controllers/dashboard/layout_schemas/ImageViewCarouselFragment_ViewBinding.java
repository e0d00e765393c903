/*
 * Looks up the fragment's carousel image by id in the given root view and stores it in the
 * fragment's imageElement field, then clears that field again on unbind.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class ImageViewCarouselFragment_ViewBinding implements Unbinder {
  private ImageViewCarouselFragment target;

  public ImageViewCarouselFragment_ViewBinding(ImageViewCarouselFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView; the
    // quoted field name is what that error message reports.
    target.imageElement = Utils.findRequiredViewAsType(source, R.id.layout_d_fragment_image, "field 'imageElement'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageViewCarouselFragment target = this.target;
    // The target is forgotten before its field is nulled, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageElement = null;
  }
}
