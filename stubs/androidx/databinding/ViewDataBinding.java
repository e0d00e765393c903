// Stand-in for the androidx.databinding runtime's ViewDataBinding (not served by any registry here):
// holds the root view of an inflated binding layout, finds the views of the layout by id for the
// generated *BindingImpl classes and runs their pending bindings.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    private final View mRoot;

    private final Runnable mRebindRunnable = this::executePendingBindings;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // The component and localFieldCount are ignored here; the real ViewDataBinding keeps both
        // and sizes its local field observers from the count.
        mRoot = root;
    }

    /** Layouts included with &lt;include&gt;; the layouts here include none. */
    protected static class IncludedLayouts {
    }

    /**
     * Slot 0 is the root; every other slot is the view whose id sViewsWithIds maps to it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        // Views are matched only by id here; the real mapBindings also reads the binding tags on
        // views and fills in included layouts.
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int id = view.getId();
        if (id != View.NO_ID && viewsWithIds != null) {
            int index = viewsWithIds.indexOfKey(id);
            if (index >= 0) {
                int slot = viewsWithIds.valueAt(index);
                if (bindings[slot] == null) {
                    bindings[slot] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    public View getRoot() {
        return mRoot;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Runs the pending bindings on the root's next message loop turn. */
    protected void requestRebind() {
        mRoot.removeCallbacks(mRebindRunnable);
        mRoot.post(mRebindRunnable);
    }

    /** The binding keeps its root in mRoot, so nothing needs to be tagged on the view here. */
    protected void setRootTag(View view) {
    }
}
