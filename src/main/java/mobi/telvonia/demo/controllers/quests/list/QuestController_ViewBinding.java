/*
 * Binds QuestController's list RecyclerView, SwipeRefreshLayout, ViewSwitcher and circular
 * ProgressBar from the source view. Each must exist with the given id and type, or the constructor
 * throws. Calling unbind nulls all four fields so the controller stops holding those views.
 */
package mobi.telvonia.demo.controllers.quests.list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public final class QuestController_ViewBinding implements Unbinder {
  private QuestController target;

  public QuestController_ViewBinding(QuestController target, View source) {
    this.target = target;

    // The string argument names the field only for the error message when a lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    QuestController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a second unbind throw rather than null the fields again.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.viewSwitcher = null;
    target.progressBar = null;
  }
}
