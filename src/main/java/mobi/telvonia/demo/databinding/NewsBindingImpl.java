/*
 * Concrete news binding: mapBindings walks the inflated tree into a seven-slot array, the slots
 * are passed to NewsBinding, and a dirty flag records whether a rebind is pending.
 */
package mobi.telvonia.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mobi.telvonia.malawiosna.R;

public class NewsBindingImpl extends NewsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map to slots 1 to 6; slot 0 is the root, found through its layout tag rather than an id.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.news_image, 1);
    sViewsWithIds.put(R.id.dim_view, 2);
    sViewsWithIds.put(R.id.news_text1, 3);
    sViewsWithIds.put(R.id.view_helper, 4);
    sViewsWithIds.put(R.id.news_text2, 5);
    sViewsWithIds.put(R.id.news_text3, 6);
  }

  /**
   * Starts at -1, with all bits set, so the binding counts as pending before its first bind.
   */
  private long mDirtyFlags = -1;

  public NewsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private NewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow NewsBinding's parameter order, not slot order: dimView is slot 2 and
    // newsImage slot 1, the text views are 3, 5 and 6, and the helper is 4.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[4]
        );
    this.root.setTag(null);
    setRootTag(root);
    markDirty();
  }

  public void markDirty() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
