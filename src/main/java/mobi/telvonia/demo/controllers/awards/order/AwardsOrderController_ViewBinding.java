/*
 * Binds AwardsOrderController's coupon-style views (image, title, description, barcode and expiry
 * date) from an inflated layout and clears them in unbind. Most ids are the coupon ids also bound
 * by AffiliationController_ViewBinding, under different field names and with the same view
 * classes. Both controllers therefore rely on layouts that share these ids and types. The
 * constructor and unbind share the target field, and unbind nulls it so a repeat call throws.
 */
package mobi.telvonia.demo.controllers.awards.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public final class AwardsOrderController_ViewBinding implements Unbinder {
  private AwardsOrderController target;

  public AwardsOrderController_ViewBinding(AwardsOrderController target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw IllegalStateException
    // naming the quoted field.
    target.topPanelTitle = Utils.findRequiredViewAsType(source, R.id.top_panel_title, "field 'topPanelTitle'", TextView.class);
    target.orderImage = Utils.findRequiredViewAsType(source, R.id.coupon_image_view, "field 'orderImage'", ImageView.class);
    target.couponTextDiscount = Utils.findRequiredViewAsType(source, R.id.coupon_text_discount, "field 'couponTextDiscount'", LinearLayout.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.coupon_text_title, "field 'orderTitle'", TextView.class);
    target.descContainer = Utils.findRequiredViewAsType(source, R.id.coupon_color_container_text, "field 'descContainer'", LinearLayout.class);
    target.orderDesc = Utils.findRequiredViewAsType(source, R.id.coupon_text_description, "field 'orderDesc'", TextView.class);
    target.barcodeContainer = Utils.findRequiredViewAsType(source, R.id.coupon_discover_color_container, "field 'barcodeContainer'", LinearLayout.class);
    target.barcodeImage = Utils.findRequiredViewAsType(source, R.id.coupon_discover_ean, "field 'barcodeImage'", ImageView.class);
    target.barcodeText = Utils.findRequiredViewAsType(source, R.id.coupon_discover_ean_text, "field 'barcodeText'", TextView.class);
    target.couponContainer = Utils.findRequiredViewAsType(source, R.id.coupon_color_container, "field 'couponContainer'", LinearLayout.class);
    // coupon_text_expired is bound only here, not by AffiliationController_ViewBinding.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.coupon_text_expired, "field 'dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AwardsOrderController target = this.target;
    // Clearing target first is what makes the check above fail on any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topPanelTitle = null;
    target.orderImage = null;
    target.couponTextDiscount = null;
    target.orderTitle = null;
    target.descContainer = null;
    target.orderDesc = null;
    target.barcodeContainer = null;
    target.barcodeImage = null;
    target.barcodeText = null;
    target.couponContainer = null;
    target.dateTextView = null;
  }
}
