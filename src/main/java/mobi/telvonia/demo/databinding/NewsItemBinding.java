/*
 * Base binding for a news list row; its constructor takes the root LinearLayout with divider,
 * date, image, lead and title views and exposes the root as a public field.
 */
package mobi.telvonia.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NewsItemBinding extends ViewDataBinding {
  public final LinearLayout root;

  protected NewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, View divider, TextView newsDate, ImageView newsImage, TextView newsLead,
      TextView newsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
