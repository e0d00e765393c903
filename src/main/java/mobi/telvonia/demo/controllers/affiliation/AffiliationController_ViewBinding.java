/*
 * Fills the view fields of an AffiliationController from an inflated layout and later clears them,
 * following ButterKnife's Unbinder contract. The constructor runs once per inflated view tree. It
 * looks up each id under source and assigns the view to the matching controller field. unbind then
 * drops every reference so the controller no longer holds views from a destroyed tree. Both
 * methods share the target field, which the constructor sets and unbind nulls, so unbind can
 * succeed only once per binding.
 */
package mobi.telvonia.demo.controllers.affiliation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.supercharge.shimmerlayout.ShimmerLayout;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.malawiosna.R;

public final class AffiliationController_ViewBinding implements Unbinder {
  /**
   * Holds the controller between binding and unbinding; it is null after unbind, and that is how a
   * second unbind is detected.
   */
  private AffiliationController target;

  /**
   * Each required lookup throws an IllegalStateException naming the quoted field if the id is
   * missing from source or the view is not of the requested class, so a layout edit that removes
   * or retypes one of these views fails here at bind time rather than later as a null pointer.
   */
  public AffiliationController_ViewBinding(AffiliationController target, View source) {
    this.target = target;

    // The input_btn, edit_input, constraintLayout, view and text_bottom ids are bound by
    // AwardsController_ViewBinding as well, so both controllers expect layouts that share these
    // ids.
    target.btn = Utils.findRequiredViewAsType(source, R.id.input_btn, "field 'btn'", AppCompatButton.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'edit'", EditText.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.coupon_text_discount_text, "field 'discount'", TextView.class);
    target.discountContainer = Utils.findRequiredViewAsType(source, R.id.coupon_text_discount, "field 'discountContainer'", LinearLayout.class);
    target.discover = Utils.findRequiredViewAsType(source, R.id.coupon_text_discover, "field 'discover'", AppCompatButton.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.coupon_text_description, "field 'description'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.coupon_text_title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.coupon_image_view, "field 'image'", ImageView.class);
    target.containerColor = Utils.findRequiredViewAsType(source, R.id.coupon_color_container, "field 'containerColor'", LinearLayout.class);
    target.containerColorText = Utils.findRequiredViewAsType(source, R.id.coupon_color_container_text, "field 'containerColorText'", LinearLayout.class);
    target.shimmerText = Utils.findRequiredViewAsType(source, R.id.shimmer_text, "field 'shimmerText'", ShimmerLayout.class);
    target.shimmerMain = Utils.findRequiredViewAsType(source, R.id.shimmer_main, "field 'shimmerMain'", ShimmerLayout.class);
    target.containerColorDiscover = Utils.findRequiredViewAsType(source, R.id.coupon_discover_color_container, "field 'containerColorDiscover'", LinearLayout.class);
    target.viewsSwitchContainer = Utils.findRequiredViewAsType(source, R.id.coupon_discover_views, "field 'viewsSwitchContainer'", LinearLayout.class);
    target.discoverCode = Utils.findRequiredViewAsType(source, R.id.coupon_text_discover_code, "field 'discoverCode'", AppCompatButton.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_f, "field 'scrollView'", ScrollView.class);
    target.eanImage = Utils.findRequiredViewAsType(source, R.id.coupon_discover_ean, "field 'eanImage'", ImageView.class);
    target.eanText = Utils.findRequiredViewAsType(source, R.id.coupon_discover_ean_text, "field 'eanText'", TextView.class);
    target.topPanelTitle = Utils.findRequiredViewAsType(source, R.id.top_panel_title, "field 'topPanelTitle'", TextView.class);
    // This id is read from org.altbeacon.beacon.R instead of the app's R class, so the layout's
    // topPanel view must carry the id value held by that constant.
    target.topPanel = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.topPanel, "field 'topPanel'", LinearLayout.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", SVGImageView.class);
    target.imageAffiliation = Utils.findRequiredViewAsType(source, R.id.affiliation_image, "field 'imageAffiliation'", ImageView.class);
    target.affiliationTitle = Utils.findRequiredViewAsType(source, R.id.text_affiliation_title, "field 'affiliationTitle'", TextView.class);
    target.textAffiliation = Utils.findRequiredViewAsType(source, R.id.text_affiliation, "field 'textAffiliation'", TextView.class);
    target.bottomtext = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'bottomtext'", TextView.class);
    target.containerText = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'containerText'", ConstraintLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    // Plain findRequiredView returns an untyped View, so divider needs no cast and any view class
    // satisfies it.
    target.divider = Utils.findRequiredView(source, R.id.view, "field 'divider'");
  }

  @Override
  public void unbind() {
    AffiliationController target = this.target;
    // Reading target into a local and nulling the field before the fields are cleared means a
    // second call finds null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there must also be cleared
    // here, or the controller keeps a reference to a destroyed view.
    target.btn = null;
    target.edit = null;
    target.discount = null;
    target.discountContainer = null;
    target.discover = null;
    target.description = null;
    target.title = null;
    target.image = null;
    target.containerColor = null;
    target.containerColorText = null;
    target.shimmerText = null;
    target.shimmerMain = null;
    target.containerColorDiscover = null;
    target.viewsSwitchContainer = null;
    target.discoverCode = null;
    target.scrollView = null;
    target.eanImage = null;
    target.eanText = null;
    target.topPanelTitle = null;
    target.topPanel = null;
    target.backArrow = null;
    target.imageAffiliation = null;
    target.affiliationTitle = null;
    target.textAffiliation = null;
    target.bottomtext = null;
    target.containerText = null;
    target.group = null;
    target.divider = null;
  }
}
