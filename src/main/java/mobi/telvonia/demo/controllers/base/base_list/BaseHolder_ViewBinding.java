/*
 * Assigns BaseHolder's four view fields by id from a source view, keeps the holder reference until
 * unbind, and then clears those fields again.
 */
package mobi.telvonia.demo.controllers.base.base_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class BaseHolder_ViewBinding implements Unbinder {
  private mobi.telvonia.demo.controllers.base.base_list.BaseHolder holder;

  public BaseHolder_ViewBinding(mobi.telvonia.demo.controllers.base.base_list.BaseHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a bad layout fails here instead of leaving a null field; divider is looked up as a plain
    // View.
    holder.container = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'container'", ConstraintLayout.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    holder.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    holder.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    mobi.telvonia.demo.controllers.base.base_list.BaseHolder holder = this.holder;
    // A second unbind throws, because the first call nulls the stored holder.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.container = null;
    holder.title = null;
    holder.image = null;
    holder.divider = null;
  }
}
