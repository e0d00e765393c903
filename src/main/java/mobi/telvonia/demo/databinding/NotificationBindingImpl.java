/*
 * Concrete notification binding: mapBindings collects eight views into an array, the slots go to
 * NotificationBinding in its parameter order, and a single dirty flag reports pending rebinds.
 */
package mobi.telvonia.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mobi.telvonia.malawiosna.R;

public class NotificationBindingImpl extends NotificationBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Seven ids fill slots 1 to 7; slot 0 is the root, which becomes contentContainer.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.notifications_color_container, 1);
    sViewsWithIds.put(R.id.notifications_image, 2);
    sViewsWithIds.put(R.id.notification_chip_group, 3);
    sViewsWithIds.put(R.id.notifications_title, 4);
    sViewsWithIds.put(R.id.notifications_description, 5);
    sViewsWithIds.put(R.id.notifications_divider, 6);
    sViewsWithIds.put(R.id.notifications_text_expired, 7);
  }

  private long mDirtyFlags = -1;

  public NotificationBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Eight slots: the root plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private NotificationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot mapping traced: chip group 3, color container 1, content container 0, description 5,
    // divider 6, image 2, expired text 7, title 4; a wrong index either fails the cast or binds
    // the wrong view.
    super(bindingComponent, root, 0
        , (com.google.android.material.chip.ChipGroup) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the layout tag that mapBindings read, then setRootTag links this binding to the root
    // view.
    this.contentContainer.setTag(null);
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
