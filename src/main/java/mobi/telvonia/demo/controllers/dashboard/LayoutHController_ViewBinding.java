/*
 * Connects a LayoutHController to its view tree: the constructor finds layout_main_recycler_view
 * in the source view and assigns it to the controller's recyclerView, and unbind sets that field
 * back to null.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class LayoutHController_ViewBinding implements Unbinder {
  private LayoutHController target;

  public LayoutHController_ViewBinding(LayoutHController target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.layout_main_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LayoutHController target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
