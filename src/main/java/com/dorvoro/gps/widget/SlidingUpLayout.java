package com.dorvoro.gps.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two children: the first (the node tree) sits at the top, the second (the list panel) below it.
 * Scrolling the panel's list up first slides the panel up over the first child until it is
 * covered; scrolling down at the top of the list slides it back until the first child shows
 * whole. The slide follows the nested scroll of a list inside the panel (RecyclerView).
 * The first child takes at most half of this layout's height, so the panel always shows.
 */
public class SlidingUpLayout extends ViewGroup {

    /**
     * How far the panel has slid up over the first child, from 0 (first child uncovered) to its
     * height (covered).
     */
    private int mSlide;
    private int mUpperHeight;

    public SlidingUpLayout(Context context) {
        super(context);
    }

    public SlidingUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        mUpperHeight = 0;
        if (getChildCount() > 0) {
            View upper = getChildAt(0);
            if (upper.getVisibility() != GONE) {
                measureChild(upper, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.AT_MOST));
                mUpperHeight = upper.getMeasuredHeight();
            }
        }
        mSlide = Math.max(0, Math.min(mSlide, mUpperHeight));
        if (getChildCount() > 1) {
            getChildAt(1).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPanelTop()), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View upper = getChildAt(0);
            upper.layout(0, 0, upper.getMeasuredWidth(), upper.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View panel = getChildAt(1);
            int top = getPanelTop();
            panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }

    private int getPanelTop() {
        return mUpperHeight - mSlide;
    }

    /**
     * The covered part of the first child is not drawn, so a panel without a background still
     * hides it.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (getChildCount() > 1 && child == getChildAt(0)) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), getPanelTop());
            boolean result = super.drawChild(canvas, child, drawingTime);
            canvas.restore();
            return result;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    private void slideBy(int dy) {
        mSlide += dy;
        requestLayout();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0 && getChildCount() > 1 && child == getChildAt(1);
    }

    /**
     * A scroll up goes to the panel first, until the first child is covered.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (dy > 0 && mSlide < mUpperHeight) {
            int d = Math.min(dy, mUpperHeight - mSlide);
            slideBy(d);
            consumed[1] = d;
        }
    }

    /**
     * A scroll down that the list no longer takes (it is at its top) slides the panel down.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed < 0 && mSlide > 0) {
            slideBy(Math.max(dyUnconsumed, -mSlide));
        }
    }
}
