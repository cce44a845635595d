/*
 * Turns a content view and a menu view into a swipeable row by scrolling the whole layout
 * horizontally. The menu is laid out off the right edge, so a scrollX between 0 and the menu width
 * shows that much of it. Touch interception decides when a horizontal drag starts and takes the
 * gesture from the children. onTouchEvent then tracks the finger and, on release, starts a
 * Scroller settle that computeScroll advances frame by frame. mDownX, mDownY, mLastX and mDragging
 * are per-gesture state shared by both touch paths and reset on each ACTION_DOWN.
 */
package com.solvatro.fk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row with a menu behind it: the first child is the content, which fills the row; the
 * second child is the menu, laid out just past the content's right edge. Swiping the row left
 * (when {@link #setCanLeftSwipe} allows it) slides the menu in; on release the menu opens fully
 * if more than half of it shows, else it closes. A tap on the content of an open row closes it.
 */
public class EasySwipeMenuLayout extends ViewGroup {
    /**
     * Length of the open or close animation, in milliseconds.
     */
    private static final int SETTLE_DURATION = 250;

    /**
     * Drives the settle animation; computeScroll reads its current x on each frame.
     */
    private final Scroller mScroller;
    /**
     * The minimum finger travel before a move counts as a drag rather than a tap.
     */
    private final int mTouchSlop;
    private boolean mCanLeftSwipe = true;
    private float mDownX;
    private float mDownY;
    /**
     * The finger x at the previous move, used to apply only the change since then.
     */
    private float mLastX;
    /**
     * True once the current gesture has become a horizontal drag, until the gesture ends.
     */
    private boolean mDragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Whether a left swipe may open the menu. false also closes an open menu.
     */
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        mCanLeftSwipe = canLeftSwipe;
        if (!canLeftSwipe) {
            // The animation is aborted first so that a running settle cannot scroll the row back
            // open.
            mScroller.abortAnimation();
            scrollTo(0, 0);
        }
    }

    private View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getMenuView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * The width is 0 when there is no menu or it is GONE, which blocks dragging and clamps the
     * scroll to 0.
     */
    private int getMenuWidth() {
        View menu = getMenuView();
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        if (content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Only the content sets the row's size; the menu's width is not added, so the menu sits
        // outside the visible area.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        View menu = getMenuView();
        if (menu != null && menu.getVisibility() != GONE) {
            int lpWidth = menu.getLayoutParams().width;
            // A positive layout width is used exactly; wrap or match_parent widths are measured
            // unconstrained, so the menu takes the width it wants.
            int menuWidthSpec = lpWidth > 0
                    ? MeasureSpec.makeMeasureSpec(lpWidth, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // The menu is made exactly as tall as the content area, and never negative.
            int menuHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(menuHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContentView();
        if (content == null) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        View menu = getMenuView();
        if (menu != null && menu.getVisibility() != GONE) {
            // The menu starts right where the content ends, so scrolling by its full width reveals
            // all of it.
            int menuLeft = left + content.getMeasuredWidth();
            menu.layout(menuLeft, top, menuLeft + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                mDragging = false;
                // Aborting leaves the row where the finger caught it. For example, with a width of
                // 400 and a scrollX of 150, a touch at x below 250 lands on the visible content
                // and is intercepted.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // A touch on the content of an open row is taken here, to close it.
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                // Once a drag starts, the rest of the gesture is taken from the children and goes
                // to onTouchEvent.
                if (startDragIfNeeded(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                // Returning true on down keeps the following events of the gesture coming here
                // when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfNeeded(ev);
                }
                if (mDragging) {
                    // Moving the finger 30 px left raises scrollX by 30. The result is clamped to
                    // 0 to menu width, so with a 200 px menu a target of 230 becomes 200.
                    int target = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(target, getMenuWidth())), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // With a 200 px menu, a scrollX of 120 opens fully, while exactly 100 closes,
                    // because the test is strictly greater.
                    smoothScrollTo(getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0);
                } else if (getScrollX() > 0) {
                    smoothScrollTo(0);
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        boolean canDrag = mCanLeftSwipe && getMenuWidth() > 0;
        // The sign of dx is not checked, so a rightward drag on an open row also starts dragging.
        // For example, with a slop of 16, dx = -20 and dy = 5 start a drag.
        if (canDrag && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            mLastX = ev.getX();
            if (getParent() != null) {
                // This keeps the parent, such as a scrolling list, from taking the rest of this
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // The current state is returned, so it stays true for the rest of the gesture once set.
        return mDragging;
    }

    private void smoothScrollTo(int x) {
        // startScroll takes a distance, not a target, so the current scroll is subtracted.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, SETTLE_DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            // The next frame is posted until the scroller reports that it has finished.
            postInvalidateOnAnimation();
        }
    }

    /**
     * A recycled row comes back closed.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Aborting before resetting stops a pending settle from moving the row again.
        mScroller.abortAnimation();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
