/*
 * Binds and clears the single recyclerView field of LayoutAController. The lookup is optional, so
 * a missing view leaves the field null instead of throwing, and unbind throws if it is called
 * twice.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class LayoutAController_ViewBinding implements Unbinder {
  private LayoutAController target;

  public LayoutAController_ViewBinding(LayoutAController target, View source) {
    this.target = target;

    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.layout_main_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LayoutAController target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
  }
}
