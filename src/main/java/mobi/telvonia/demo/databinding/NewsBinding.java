/*
 * Base binding for the news layout; its constructor receives the root RelativeLayout plus image,
 * dim, helper and three text views, and exposes the root as a public field.
 */
package mobi.telvonia.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NewsBinding extends ViewDataBinding {
  public final RelativeLayout root;

  protected NewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, View dimView, ImageView newsImage, TextView newsText1,
      TextView newsText2, TextView newsText3, View viewHelper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
