// Stand-in for WheelView (com.contrarywind.view, Android-PickerView 4.x), which no registry here serves; it is not the library.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of text rows. The row between the two divider lines is the selected item.
 * Dragging moves the rows one item at a time; tapping a row above or below the centre selects
 * it. When the finger is lifted on another item than before, the
 * {@link OnItemSelectedListener} is told. No fling.
 */
public class WheelView extends View {

    /** Rows drawn; odd, so one row sits in the middle. */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mCurrentItem;
    private boolean mCyclic = true;
    private String mLabel;
    private boolean mCenterLabel = true;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mDividerColor = 0xFFD5D5D5;
    private float mTextSize;

    /** How far the rows are pulled down (positive) or up (negative) during a drag, in pixels. */
    private float mDragOffset;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private int mItemAtDown;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextSize = 18 * getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mTextSize);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mDragOffset = 0;
        requestLayout();
        invalidate();
    }

    /** Selects {@code currentItem}; may come before {@link #setAdapter}. Tells no listener. */
    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        mDragOffset = 0;
        invalidate();
    }

    /** The selected index, kept inside the adapter's items (the given index while it has none). */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return mCurrentItem;
        }
        if (mCyclic) {
            return ((mCurrentItem % count) + count) % count;
        }
        return Math.max(0, Math.min(mCurrentItem, count - 1));
    }

    /** Whether the wheel goes on from the last item to the first. */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setTextColorCenter(int textColorCenter) {
        mTextColorCenter = textColorCenter;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        mTextColorOut = textColorOut;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        if (size > 0) {
            mTextSize = size * getResources().getDisplayMetrics().density;
            mPaint.setTextSize(mTextSize);
            requestLayout();
            invalidate();
        }
    }

    /** Unit text drawn after the items ("年", "月", ...). */
    public void setLabel(String label) {
        mLabel = label;
        requestLayout();
        invalidate();
    }

    /** true: the label follows only the selected item; false: it follows every item. */
    public void isCenterLabel(boolean isCenterLabel) {
        mCenterLabel = isCenterLabel;
        invalidate();
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float getItemHeight() {
        return mTextSize * 2f;
    }

    private String getItemText(int index, boolean centre) {
        Object item = mAdapter.getItem(index);
        String text = item == null ? "" : item.toString();
        if (mLabel != null && (centre || !mCenterLabel)) {
            text += mLabel;
        }
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = mTextSize * 2;
        int count = getItemsCount();
        for (int i = 0; i < count && i < 200; i++) {
            maxWidth = Math.max(maxWidth, mPaint.measureText(getItemText(i, true)));
        }
        int width = (int) (maxWidth + mTextSize) + getPaddingLeft() + getPaddingRight();
        int height = (int) (getItemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centreY = getHeight() / 2f;
        float centreX = getWidth() / 2f;
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, centreY - itemHeight / 2, getWidth(), centreY - itemHeight / 2, mPaint);
        canvas.drawLine(0, centreY + itemHeight / 2, getWidth(), centreY + itemHeight / 2, mPaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int current = getCurrentItem();
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = current + row;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float rowY = centreY + row * itemHeight + mDragOffset;
            boolean centre = Math.abs(rowY - centreY) < itemHeight / 2;
            mPaint.setColor(centre ? mTextColorCenter : mTextColorOut);
            float baseline = rowY - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(getItemText(index, centre), centreX, baseline, mPaint);
        }
    }

    /** Moves the selection by {@code delta} items; false when a non-cyclic wheel is at its end. */
    private boolean moveBy(int delta) {
        int count = getItemsCount();
        int target = getCurrentItem() + delta;
        if (mCyclic) {
            target = ((target % count) + count) % count;
        } else if (target < 0 || target >= count) {
            return false;
        }
        mCurrentItem = target;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        float itemHeight = getItemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                mDragging = false;
                mItemAtDown = getCurrentItem();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mDragOffset += event.getY() - mLastY;
                    // Pulling down brings earlier items into the centre.
                    while (mDragOffset > itemHeight / 2) {
                        if (!moveBy(-1)) {
                            mDragOffset = itemHeight / 2;
                            break;
                        }
                        mDragOffset -= itemHeight;
                    }
                    while (mDragOffset < -itemHeight / 2) {
                        if (!moveBy(1)) {
                            mDragOffset = -itemHeight / 2;
                            break;
                        }
                        mDragOffset += itemHeight;
                    }
                    invalidate();
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !mDragging) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    if (rows != 0 && !moveBy(rows)) {
                        mCurrentItem = rows < 0 ? 0 : getItemsCount() - 1;
                    }
                    performClick();
                }
                mDragOffset = 0;
                invalidate();
                if (getCurrentItem() != mItemAtDown && mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(getCurrentItem());
                }
                return true;
            default:
                return true;
        }
    }
}
