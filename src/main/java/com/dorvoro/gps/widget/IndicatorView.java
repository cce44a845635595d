/*
 * Draws a horizontal row of mCount circles and colours the one at index mCurrent differently from
 * the rest. The view sizes itself to fit the row plus its padding. setIndicatorCount changes the
 * count, which changes that width, so it asks for a new layout as well as a redraw.
 * setCurrentIndicator only changes a colour, so it just redraws.
 */
package com.dorvoro.gps.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvoro.gps.R;

/**
 * A row of page dots under a paged menu: one dot per page, the current page's dot in the primary
 * colour.
 */
public class IndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private final int mSelectColor;
    private final int mNormalColor;

    private int mCount;
    private int mCurrent;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Radius 3dp and gap 6dp: at density 2 each dot is 12px across with 12px between dots.
        mRadius = 3 * density;
        mGap = 6 * density;
        mSelectColor = ContextCompat.getColor(context, R.color.colorPrimary);
        mNormalColor = ContextCompat.getColor(context, R.color.line);
    }

    /**
     * Sets how many dots to show and selects the first.
     */
    public void setIndicatorCount(int count) {
        // A negative count is clamped to 0, so the view then measures to its padding alone and
        // draws nothing.
        mCount = Math.max(0, count);
        mCurrent = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int position) {
        // The position is not range-checked; a value outside 0..count-1 matches no dot, so every
        // dot takes the normal colour.
        mCurrent = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row width is count diameters plus count-1 gaps; for example, 3 dots at density 2
        // give 3*12 + 2*12 = 60px before padding. resolveSize then fits it within the parent's
        // limits.
        int width = (int) Math.ceil(mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dots are centred in the view whatever size the parent gave it.
        float rowWidth = mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap;
        // x starts at the centre of the first dot: the left padding, plus half of the space left
        // over beside the row, plus one radius.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + mRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? mSelectColor : mNormalColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            // Each step moves one diameter plus one gap to the next dot's centre.
            x += 2 * mRadius + mGap;
        }
    }
}
