/*
 * Reserves a gap after each item but the last, and then paints those gaps. getItemOffsets makes
 * the space and onDraw fills it, once per attached child. Both skip the same rows, views with no
 * adapter position and the last adapter position, so the painted strips line up with the reserved
 * space. The colour is read once in the constructor.
 */
package com.dorvoro.gps.widget.treeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoro.gps.R;

/**
 * A gap of the given size after every item of a list but the last, painted in the page
 * background colour (R.color.light_f6). VERTICAL (1) puts it under each item, HORIZONTAL (0) to
 * its right.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mDividerSize;
    /**
     * A new Paint fills by default, so drawRect paints a solid strip.
     */
    private final Paint mPaint = new Paint();

    /**
     * @param orientation RecyclerView.VERTICAL or HORIZONTAL (LinearLayout's and
     *                    DividerItemDecoration's constants have the same values)
     * @param dividerSize the gap in px
     */
    public MyDividerItemDecoration(@NonNull Context context, int orientation, int dividerSize) {
        mOrientation = orientation;
        mDividerSize = dividerSize;
        mPaint.setColor(ContextCompat.getColor(context, R.color.light_f6));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Without an adapter the count is 0. Then count-1 is -1, every position is at least -1,
        // and no view gets an offset.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 5 items, positions 0 to 3 get a gap and position 4 does not. NO_POSITION covers
        // views that are being removed.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            return;
        }
        // Any orientation value other than VERTICAL (1) is treated as horizontal.
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.bottom = mDividerSize;
        } else {
            outRect.right = mDividerSize;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The count is taken again here, so the drawn gaps follow the same last-item rule as the
        // offsets.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            if (mOrientation == RecyclerView.VERTICAL) {
                // Adding the translation keeps the strip under the item while it moves in an item
                // animation. The strip spans the list's width inside its padding.
                int top = child.getBottom() + (int) child.getTranslationY();
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerSize, mPaint);
            } else {
                // A horizontal strip starts at the child's right edge, plus any translation, and
                // spans the list's height inside its padding.
                int left = child.getRight() + (int) child.getTranslationX();
                c.drawRect(left, parent.getPaddingTop(), left + mDividerSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
