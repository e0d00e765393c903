/*
 * Fills LayoutIController's recyclerView from the source view by the id layout_main_recycler_view,
 * which Utils.findRequiredViewAsType requires to exist as a RecyclerView; unbind reverses this.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class LayoutIController_ViewBinding implements Unbinder {
  private LayoutIController target;

  public LayoutIController_ViewBinding(LayoutIController target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.layout_main_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LayoutIController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means any later unbind fails the null check above instead
    // of running again.
    this.target = null;

    target.recyclerView = null;
  }
}
