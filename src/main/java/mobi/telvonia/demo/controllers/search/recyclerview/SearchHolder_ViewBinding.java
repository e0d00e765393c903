/*
 * Connects SearchHolder's three view fields to views looked up by id in the row, and on unbind
 * clears them along with its own reference.
 */
package mobi.telvonia.demo.controllers.search.recyclerview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class SearchHolder_ViewBinding implements Unbinder {
  private SearchHolder target;

  public SearchHolder_ViewBinding(SearchHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.layout_search_linear_layout, "field 'container'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.layout_search_text_from, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.layout_search_text_content, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHolder target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.title = null;
    target.desc = null;
  }
}
