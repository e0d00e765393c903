// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by any registry
// here): a RecyclerView LayoutManager that lays the items out as chips in rows, left to right,
// starting a new row when a chip no longer fits or a row holds maxViewsInRow chips.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    private int maxViewsInRow = Integer.MAX_VALUE;
    private boolean scrollingEnabled = true;
    private int scrollOffset = 0;
    private int contentHeight = 0;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        // The context argument is ignored in this stub, while the library's newBuilder uses it to
        // build its layout manager.
        return new Builder();
    }

    public static class Builder {
        private final ChipsLayoutManager layoutManager = new ChipsLayoutManager();

        /** A row holds at most this many chips; a value below 1 means no limit. */
        public Builder setMaxViewsInRow(int maxViewsInRow) {
            layoutManager.maxViewsInRow = maxViewsInRow < 1 ? Integer.MAX_VALUE : maxViewsInRow;
            return this;
        }

        public Builder setScrollingEnabled(boolean scrollingEnabled) {
            layoutManager.scrollingEnabled = scrollingEnabled;
            return this;
        }

        public ChipsLayoutManager build() {
            return layoutManager;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        int inRow = 0;
        // This stub adds and lays out every adapter item on each layout pass and never recycles
        // chips that scroll out of view, unlike the library, which fills only the visible area and
        // recycles views as it scrolls.
        for (int position = 0; position < state.getItemCount(); position++) {
            View chip = recycler.getViewForPosition(position);
            addView(chip);
            measureChildWithMargins(chip, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) chip.getLayoutParams();
            int width = getDecoratedMeasuredWidth(chip) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(chip) + params.topMargin + params.bottomMargin;
            if (inRow > 0 && (inRow >= maxViewsInRow || x + width > right)) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
                inRow = 0;
            }
            layoutDecoratedWithMargins(chip, x, y - scrollOffset, x + width, y + height - scrollOffset);
            x += width;
            rowHeight = Math.max(rowHeight, height);
            inRow++;
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        int maxOffset = Math.max(0, contentHeight - getHeight());
        if (scrollOffset > maxOffset) {
            offsetChildrenVertical(scrollOffset - maxOffset);
            scrollOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(maxOffset, scrollOffset + dy));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
