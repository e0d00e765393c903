/*
 * Fills the CouponHolder view fields from the inflated row and clears them again. Every lookup is
 * required, so a layout lacking any of the eight ids throws at construction with the field name in
 * the message. unbind nulls the same fields, and a second call throws IllegalStateException.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class CouponHolder_ViewBinding implements Unbinder {
  private CouponHolder target;

  public CouponHolder_ViewBinding(CouponHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.coupon_container, "field 'container'", LinearLayout.class);
    target.containerColor = Utils.findRequiredViewAsType(source, R.id.coupon_color_container, "field 'containerColor'", LinearLayout.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.coupon_text_discount_text, "field 'discount'", TextView.class);
    target.discountContainer = Utils.findRequiredViewAsType(source, R.id.coupon_text_discount, "field 'discountContainer'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.coupon_text_title, "field 'title'", TextView.class);
    target.expired = Utils.findRequiredViewAsType(source, R.id.coupon_text_expired, "field 'expired'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.coupon_image_view, "field 'image'", ImageView.class);
    // The divider is looked up without a cast because its field is a plain View.
    target.divider = Utils.findRequiredView(source, R.id.coupon_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    CouponHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.container = null;
    target.containerColor = null;
    target.discount = null;
    target.discountContainer = null;
    target.title = null;
    target.expired = null;
    target.image = null;
    target.divider = null;
  }
}
