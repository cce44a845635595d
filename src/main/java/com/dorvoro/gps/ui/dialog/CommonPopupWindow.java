package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow made from a layout, placed beside an anchor view by a {@link LayoutGravity}.
 * Subclasses find their views in {@link #initView()} (through getContentView()) and set their
 * listeners in {@link #initEvent()}; both run once, in the constructor. A touch outside closes it.
 */
public abstract class CommonPopupWindow extends PopupWindow {

    /**
     * @param width  px, or ViewGroup.LayoutParams.WRAP_CONTENT (-2) / MATCH_PARENT (-1)
     * @param height px, or WRAP_CONTENT / MATCH_PARENT
     */
    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        super(LayoutInflater.from(context).inflate(layoutRes, null, false), width, height, true);
        // A background is what lets a touch outside reach the window and dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        initView();
        initEvent();
    }

    protected abstract void initView();

    protected abstract void initEvent();

    /**
     * Shows the window at the place the gravity gives relative to anchor, moved further by
     * xmerge / ymerge px.
     */
    public void showBashOfAnchor(View anchor, LayoutGravity layoutGravity, int xmerge, int ymerge) {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = getWidth() > 0 ? getWidth() : content.getMeasuredWidth();
        showAsDropDown(anchor, layoutGravity.getXOffset(width) + xmerge, ymerge);
    }

    /**
     * Where the window goes relative to its anchor. The one flag the callers use, TO_LEFT (0x10),
     * puts it left of the anchor; without it its left edge lines up with the anchor's. Either way
     * its top is at the anchor's bottom.
     */
    public static class LayoutGravity {
        private static final int TO_LEFT = 0x10;

        private final int mLayoutGravity;

        public LayoutGravity(int layoutGravity) {
            mLayoutGravity = layoutGravity;
        }

        /**
         * The offset from the anchor's left edge, where showAsDropDown puts the window.
         */
        private int getXOffset(int width) {
            return (mLayoutGravity & TO_LEFT) != 0 ? -width : 0;
        }
    }
}
