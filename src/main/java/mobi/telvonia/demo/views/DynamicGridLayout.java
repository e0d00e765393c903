/*
 * A GridLayout that moves its visible children ahead of the others before every layout pass, so
 * the visible ones fill the first grid cells. reorderChildren takes a snapshot of the children,
 * removes them all, and then re-adds the visible ones followed by the rest. Each group keeps its
 * previous order.
 */
package mobi.telvonia.demo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.gridlayout.widget.GridLayout;

public class DynamicGridLayout extends GridLayout {
    View[] children = null;

    public DynamicGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void reorderChildren() {
        children = new View[getChildCount()];
        for (int i = 0; i < getChildCount(); i++) {
            children[i] = getChildAt(i);
        }
        removeAllViews();
        // Example: A(gone), B, C(invisible), D becomes B, D, A, C.
        for (View child : children) {
            if (child.getVisibility() == View.VISIBLE) {
                addView(child);
            }
        }
        for (View child : children) {
            if (child.getVisibility() != View.VISIBLE) {
                addView(child);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Reordering runs before the base layout, so cell positions are computed from the new
        // order.
        reorderChildren();
        super.onLayout(changed, l, t, r, b);
    }
}
