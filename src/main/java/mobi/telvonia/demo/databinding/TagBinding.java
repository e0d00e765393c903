/*
 * Base binding for a tag chip: a CardView container holding a title TextView and a close
 * ImageView, all exposed as public fields, while the root layout is kept by TagBindingImpl.
 */
package mobi.telvonia.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class TagBinding extends ViewDataBinding {
  public final ImageView closeButton;

  public final CardView container;

  public final TextView tagTitle;

  protected TagBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton,
      CardView container, TextView tagTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.container = container;
    this.tagTitle = tagTitle;
  }
}
