/*
 * Binds StampHolder's six view fields to the item layout by id and clears them again on unbind,
 * following ButterKnife's Unbinder contract.
 */
package mobi.telvonia.demo.controllers.stamps.list.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class StampHolder_ViewBinding implements Unbinder {
  private StampHolder target;

  public StampHolder_ViewBinding(StampHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of the wrong type throws here, with the
    // field name in the message.
    target.container = Utils.findRequiredViewAsType(source, R.id.campaign_container, "field 'container'", LinearLayout.class);
    target.containerColor = Utils.findRequiredViewAsType(source, R.id.campaign_color_container, "field 'containerColor'", LinearLayout.class);
    target.expired = Utils.findRequiredViewAsType(source, R.id.campaign_text_expired, "field 'expired'", TextView.class);
    // divider is found as a plain View, so no type check is applied to it.
    target.divider = Utils.findRequiredView(source, R.id.campaign_divider, "field 'divider'");
    target.title = Utils.findRequiredViewAsType(source, R.id.campaign_text_title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.campaign_image_view, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    StampHolder target = this.target;
    // The first unbind nulls target, so a second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields, such as the styling in the holder's constructor,
    // would throw NullPointerException.
    target.container = null;
    target.containerColor = null;
    target.expired = null;
    target.divider = null;
    target.title = null;
    target.image = null;
  }
}
