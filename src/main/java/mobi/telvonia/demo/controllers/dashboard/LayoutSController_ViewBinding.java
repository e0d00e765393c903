/*
 * Binds the three view fields of LayoutSController to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class LayoutSController_ViewBinding implements Unbinder {
  private LayoutSController target;

  @UiThread
  public LayoutSController_ViewBinding(LayoutSController target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or a view of another type, fails here with the
    // quoted field name in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.layout_main_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.newsRecycler = Utils.findRequiredViewAsType(source, R.id.layout_news_recycler, "field 'newsRecycler'", RecyclerView.class);
    target.layoutDFrameLayout = Utils.findRequiredViewAsType(source, R.id.layout_d_frame, "field 'layoutDFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LayoutSController target = this.target;
    // A second unbind throws, because the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.newsRecycler = null;
    target.layoutDFrameLayout = null;
  }
}
