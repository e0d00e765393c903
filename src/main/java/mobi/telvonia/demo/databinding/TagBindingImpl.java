/*
 * Concrete tag binding: the four-slot array from mapBindings gives the card, title and close
 * button to TagBinding, while slot 0, the root RelativeLayout, stays in a private field here.
 */
package mobi.telvonia.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mobi.telvonia.malawiosna.R;

public class TagBindingImpl extends TagBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids fill slots 1 to 3: container, title, close button.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.tag_title, 2);
    sViewsWithIds.put(R.id.close_button, 3);
  }
  // views
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1;

  public TagBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parent order is close button (slot 3), container (slot 1), title (slot 2).
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // TagBinding has no field for the root, so it is cast from slot 0 here and its layout tag is
    // cleared.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    markDirty();
  }

  /**
   * Setting 1 under the lock makes hasPendingBindings true until the scheduled executeBindings
   * resets it.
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
