/*
 * Connects the controller's view fields and its back-arrow click to the views of an inflated
 * layout, then releases them again. The constructor looks up every id in the given root view, and
 * ButterKnife throws if a required view is missing or has the wrong type. The click is routed
 * through a debouncing listener to onTopPanelClick. unbind sets every field and the listener to
 * null, so the controller's helpers that check views for null then do nothing. A second call to
 * unbind throws.
 */
package mobi.telvonia.demo.controllers.category_coupons.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.supercharge.shimmerlayout.ShimmerLayout;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.malawiosna.R;

public class CouponDetailsController_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the marker that bindings are already cleared.
   */
  private CouponDetailsController target;

  /**
   * Kept only so unbind can remove its click listener; the controller has no field for this view.
   */
  private View backArrowLinear;

  /**
   * The quoted description in each lookup is used only in the exception message when a view is
   * missing or has the wrong type.
   */
  public CouponDetailsController_ViewBinding(final CouponDetailsController target, View source) {
    this.target = target;

    target.discount = Utils.findRequiredViewAsType(source, R.id.coupon_text_discount_text, "field 'discount'", TextView.class);
    target.discountContainer = Utils.findRequiredViewAsType(source, R.id.coupon_text_discount, "field 'discountContainer'", LinearLayout.class);
    target.discover = Utils.findRequiredViewAsType(source, R.id.coupon_text_discover, "field 'discover'", AppCompatButton.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.coupon_text_description, "field 'description'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.coupon_text_title, "field 'title'", TextView.class);
    target.expired = Utils.findRequiredViewAsType(source, R.id.coupon_text_expired, "field 'expired'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.coupon_image_view, "field 'image'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.coupon_divider, "field 'divider'");
    target.containerColor = Utils.findRequiredViewAsType(source, R.id.coupon_color_container, "field 'containerColor'", LinearLayout.class);
    target.containerColorText = Utils.findRequiredViewAsType(source, R.id.coupon_color_container_text, "field 'containerColorText'", LinearLayout.class);
    target.shimmerText = Utils.findRequiredViewAsType(source, R.id.shimmer_text, "field 'shimmerText'", ShimmerLayout.class);
    target.shimmerMain = Utils.findRequiredViewAsType(source, R.id.shimmer_main, "field 'shimmerMain'", ShimmerLayout.class);
    target.containerColorDiscover = Utils.findRequiredViewAsType(source, R.id.coupon_discover_color_container, "field 'containerColorDiscover'", LinearLayout.class);
    target.viewsSwitchContainer = Utils.findRequiredViewAsType(source, R.id.coupon_discover_views, "field 'viewsSwitchContainer'", LinearLayout.class);
    target.discoverCode = Utils.findRequiredViewAsType(source, R.id.coupon_text_discover_code, "field 'discoverCode'", AppCompatButton.class);
    target.eanImage = Utils.findRequiredViewAsType(source, R.id.coupon_discover_ean, "field 'eanImage'", ImageView.class);
    target.eanText = Utils.findRequiredViewAsType(source, R.id.coupon_discover_ean_text, "field 'eanText'", TextView.class);
    target.topPanelTtile = Utils.findRequiredViewAsType(source, R.id.top_panel_title, "field 'topPanelTtile'", TextView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", SVGImageView.class);
    backArrowLinear = Utils.findRequiredView(source, R.id.back_arrow_linear, "method 'onTopPanelClick'");
    // ButterKnife's debouncing listener ignores a second click that follows closely after the
    // first, so a double tap does not go back twice.
    backArrowLinear.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopPanelClick();
      }
    });
  }

  @Override
  public void unbind() {
    CouponDetailsController target = this.target;
    // Guards against a second unbind, which would otherwise clear already cleared fields without
    // notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discount = null;
    target.discountContainer = null;
    target.discover = null;
    target.description = null;
    target.title = null;
    target.expired = null;
    target.image = null;
    target.divider = null;
    target.containerColor = null;
    target.containerColorText = null;
    target.shimmerText = null;
    target.shimmerMain = null;
    target.containerColorDiscover = null;
    target.viewsSwitchContainer = null;
    target.discoverCode = null;
    target.eanImage = null;
    target.eanText = null;
    target.topPanelTtile = null;
    target.backArrow = null;

    // The anonymous listener holds the controller, so removing it stops the view from keeping the
    // controller reachable.
    backArrowLinear.setOnClickListener(null);
    backArrowLinear = null;
  }
}
