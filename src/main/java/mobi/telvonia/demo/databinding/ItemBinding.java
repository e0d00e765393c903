/*
 * Base binding for a layout with a LinearLayout container and a TextView title; it stores the two
 * views and passes the rest to ViewDataBinding.
 */
package mobi.telvonia.demo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView title;

  protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
  }
}
