/*
 * Binds RouteHolder's seven views. After the base binding runs, each field is looked up by id in
 * the row view and cast to its type. unbind clears them and then lets the base clear its own.
 */
package mobi.telvonia.demo.controllers.route.list.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import mobi.telvonia.demo.controllers.base.base_list.BaseHolder_ViewBinding;
import mobi.telvonia.malawiosna.R;

public class RouteHolder_ViewBinding extends BaseHolder_ViewBinding {
  private RouteHolder holder2;

  public RouteHolder_ViewBinding(RouteHolder holder2, View source) {
    super(holder2, source);
    this.holder2 = holder2;
    // A missing view, or one of another type, makes the lookup throw with the quoted field name in
    // the message.
    holder2.iconsContainer = Utils.findRequiredViewAsType(source, R.id.icons_container, "field 'iconsContainer'", ConstraintLayout.class);
    holder2.lenghtText = Utils.findRequiredViewAsType(source, R.id.length_text, "field 'lenghtText'", TextView.class);
    holder2.lengthImage = Utils.findRequiredViewAsType(source, R.id.length_image, "field 'lengthImage'", ImageView.class);
    holder2.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    holder2.timeImage = Utils.findRequiredViewAsType(source, R.id.time_image, "field 'timeImage'", ImageView.class);
    holder2.durationText = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'durationText'", TextView.class);
    holder2.durationImage = Utils.findRequiredViewAsType(source, R.id.duration_image, "field 'durationImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    RouteHolder holder2 = this.holder2;
    // Unbinding twice throws, because the holder reference is cleared on the first call.
    if (holder2 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder2 = null;

    holder2.iconsContainer = null;
    holder2.lenghtText = null;
    holder2.lengthImage = null;
    holder2.timeText = null;
    holder2.timeImage = null;
    holder2.durationText = null;
    holder2.durationImage = null;

    // Called last, so the base clears its fields after this class's ones.
    super.unbind();
  }
}
