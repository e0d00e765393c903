/*
 * Finds the item layout's views, hands them to ItemBinding and tracks rebinds with one dirty flag
 * that has no data values to apply.
 */
package mobi.telvonia.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mobi.telvonia.malawiosna.R;

public class ItemBindingImpl extends ItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the title view's id to slot 1 of the bindings array; slot 0 is the tagged root container.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.textViewItem, 1);
  }

  private long mDirtyFlags = -1;

  public ItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at 0 and the text view at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the layout tag read during view lookup, then links this binding to the root and
    // schedules the first bind.
    this.container.setTag(null);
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
