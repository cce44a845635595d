package com.dorvoro.gps.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: horizontalSpacing between columns, verticalSpacing
 * between rows, none at the outer edges. Every column keeps the same width.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    /**
     * @param spanCount         the grid's column count (the same as its GridLayoutManager's)
     * @param horizontalSpacing gap between two columns, in px
     * @param verticalSpacing   gap between two rows, in px
     */
    public GridDividerItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        mSpanCount = spanCount;
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mSpanCount;
        // Each cell gives up the same total width: column 0 of 3 with 30px gaps gets 0 | 20,
        // column 1 gets 10 | 10, column 2 gets 20 | 0.
        outRect.left = column * mHorizontalSpacing / mSpanCount;
        outRect.right = mHorizontalSpacing - (column + 1) * mHorizontalSpacing / mSpanCount;
        if (position >= mSpanCount) {
            outRect.top = mVerticalSpacing;
        }
    }
}
