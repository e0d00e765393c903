/*
 * ButterKnife binder for the search controller. The constructor finds the three required views in
 * the inflated layout, assigns them to the controller's fields and wires the back arrow to
 * onBackArrowClick through a debouncing listener. unbind reverses all of this.
 */
package mobi.telvonia.demo.controllers.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class SearchController_ViewBinding implements Unbinder {
  private SearchController target;

  private View backArrowView;

  @UiThread
  public SearchController_ViewBinding(final SearchController target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing or has the wrong type, so a layout
    // lacking these views fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.layout_search_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_search_back_arrow, "field 'backArrow' and method 'onBackArrowClick'");
    target.backArrow = Utils.castView(view, R.id.layout_search_back_arrow, "field 'backArrow'", ImageView.class);
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowClick();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.layout_search_edit_text, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchController target = this.target;
    // A second unbind is rejected because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backArrow = null;
    target.editText = null;

    // Removing the listener drops its reference to the controller.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
