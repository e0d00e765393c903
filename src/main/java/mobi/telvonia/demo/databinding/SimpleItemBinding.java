/*
 * Base binding for a simple list row, exposing the root LinearLayout and its TextView; it stores
 * the views and forwards the rest to ViewDataBinding.
 */
package mobi.telvonia.demo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBinding extends ViewDataBinding {
  public final LinearLayout root;

  public final TextView textView;

  protected SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.textView = textView;
  }
}
