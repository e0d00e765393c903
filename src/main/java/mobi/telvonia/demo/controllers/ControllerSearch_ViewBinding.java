/*
 * Binds the search screen's recycler view, back arrow and text field into ControllerSearch, and
 * sends back-arrow clicks to onBackArrowClick through a debouncing listener. unbind nulls the
 * three fields and detaches that listener.
 */
package mobi.telvonia.demo.controllers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class ControllerSearch_ViewBinding implements Unbinder {
  private ControllerSearch target;

  private View backArrowView;

  public ControllerSearch_ViewBinding(final ControllerSearch target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.layout_search_recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_search_back_arrow, "field 'backArrow' and method 'onBackArrowClick'");
    target.backArrow = Utils.castView(view, R.id.layout_search_back_arrow, "field 'backArrow'", ImageView.class);
    // The arrow view is kept so unbind can remove its click listener, which refers to target.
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
  public void unbind() {
    ControllerSearch target = this.target;
    // target is already null after the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backArrow = null;
    target.editText = null;

    // Removing the listener stops later clicks on the arrow from reaching a controller that is no
    // longer bound.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
