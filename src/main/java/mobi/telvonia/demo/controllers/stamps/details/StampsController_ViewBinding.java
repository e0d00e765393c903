/*
 * Wires StampsController's view fields to the layout by id and routes clicks on the back arrow's
 * container to onTopPanelClick; unbind reverses both.
 */
package mobi.telvonia.demo.controllers.stamps.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.supercharge.shimmerlayout.ShimmerLayout;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.malawiosna.R;

public class StampsController_ViewBinding implements Unbinder {
  private StampsController target;

  private View backArrowLayout;

  public StampsController_ViewBinding(final StampsController target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, naming the field
    // in the message.
    target.stampBanner = Utils.findRequiredViewAsType(source, R.id.stamps_banner, "field 'stampBanner'", ImageView.class);
    target.stampText = Utils.findRequiredViewAsType(source, R.id.stamps_text, "field 'stampText'", TextView.class);
    target.containerColor = Utils.findRequiredViewAsType(source, R.id.stamps_color_container, "field 'containerColor'", LinearLayout.class);
    target.containerColor1 = Utils.findRequiredViewAsType(source, R.id.stamps_color_container1, "field 'containerColor1'", LinearLayout.class);
    target.discover = Utils.findRequiredViewAsType(source, R.id.coupon_text_discover, "field 'discover'", AppCompatButton.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.stamps_grid, "field 'gridLayout'", GridLayout.class);
    target.shimmerText = Utils.findRequiredViewAsType(source, R.id.shimmer_text, "field 'shimmerText'", ShimmerLayout.class);
    target.shimmerMain = Utils.findRequiredViewAsType(source, R.id.shimmer_main, "field 'shimmerMain'", ShimmerLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mainContainer'", ConstraintLayout.class);
    target.topPanelTtile = Utils.findRequiredViewAsType(source, R.id.top_panel_title, "field 'topPanelTtile'", TextView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", SVGImageView.class);
    View view;
    // The click target is the back_arrow_linear container, which is also kept in a field so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.back_arrow_linear, "method 'onTopPanelClick'");
    backArrowLayout = view;
    // DebouncingOnClickListener ignores repeat clicks until the next main-thread pass, which keeps
    // a rapid double tap from calling onTopPanelClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is declared final in the constructor so this anonymous listener can call it.
        target.onTopPanelClick();
      }
    });
  }

  @Override
  public void unbind() {
    StampsController target = this.target;
    // A second unbind throws because the target was dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the controller's references to the old views.
    target.stampBanner = null;
    target.stampText = null;
    target.containerColor = null;
    target.containerColor1 = null;
    target.discover = null;
    target.gridLayout = null;
    target.shimmerText = null;
    target.shimmerMain = null;
    target.mainContainer = null;
    target.topPanelTtile = null;
    target.backArrow = null;

    // The listener is removed before the reference is dropped, so the old view no longer points
    // back at the controller.
    backArrowLayout.setOnClickListener(null);
    backArrowLayout = null;
  }
}
