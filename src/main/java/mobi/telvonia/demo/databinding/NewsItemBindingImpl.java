/*
 * Concrete news-row binding: the six-slot array from mapBindings feeds NewsItemBinding, and
 * markDirty, hasPendingBindings and executeBindings share one dirty flag that guards each rebind.
 */
package mobi.telvonia.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mobi.telvonia.malawiosna.R;

public class NewsItemBindingImpl extends NewsItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids fill slots 1 to 5 in this order: image, title, divider, lead, date; slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.news_image, 1);
    sViewsWithIds.put(R.id.news_title, 2);
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.news_lead, 4);
    sViewsWithIds.put(R.id.news_date, 5);
  }

  private long mDirtyFlags = -1;

  public NewsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private NewsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order: divider 3, date 5, image 1, lead 4, title
    // 2.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.root.setTag(null);
    setRootTag(root);
    markDirty();
  }

  /**
   * Sets the flag under the lock, then requests a rebind outside it; executeBindings later resets
   * the flag to 0, so hasPendingBindings turns false.
   */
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
