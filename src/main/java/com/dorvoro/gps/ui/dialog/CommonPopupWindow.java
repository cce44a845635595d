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

    protected Context mContext;

    /**
     * @param width  px, or ViewGroup.LayoutParams.WRAP_CONTENT (-2) / MATCH_PARENT (-1)
     * @param height px, or WRAP_CONTENT / MATCH_PARENT
     */
    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        super(LayoutInflater.from(context).inflate(layoutRes, null, false), width, height, true);
        mContext = context;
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
        int height = getHeight() > 0 ? getHeight() : content.getMeasuredHeight();
        int[] offset = layoutGravity.getOffset(anchor, width, height);
        showAsDropDown(anchor, offset[0] + xmerge, offset[1] + ymerge);
    }

    /**
     * Where the window goes relative to its anchor: one horizontal and one vertical flag, or'ed.
     * Horizontal: 0x1 left edges aligned, 0x4 right edges aligned, 0x10 left of the anchor, 0x40
     * right of it, 0x100 centred on it. Vertical: 0x2 top edges aligned, 0x8 bottom edges
     * aligned, 0x20 above the anchor, 0x80 below it, 0x200 centred on it. 0x1 and 0x80 are also
     * where the window goes without a flag of that direction.
     */
    public static class LayoutGravity {
        private static final int ALIGN_ABOVE = 0x2;
        private static final int ALIGN_RIGHT = 0x4;
        private static final int ALIGN_BOTTOM = 0x8;
        private static final int TO_LEFT = 0x10;
        private static final int TO_ABOVE = 0x20;
        private static final int TO_RIGHT = 0x40;
        private static final int CENTER_HORI = 0x100;
        private static final int CENTER_VERT = 0x200;

        private final int mLayoutGravity;

        public LayoutGravity(int layoutGravity) {
            mLayoutGravity = layoutGravity;
        }

        /**
         * Offsets from the anchor's bottom-left corner, where showAsDropDown puts the window.
         */
        private int[] getOffset(View anchor, int width, int height) {
            int anchorWidth = anchor.getWidth();
            int anchorHeight = anchor.getHeight();
            int x = 0;
            if ((mLayoutGravity & ALIGN_RIGHT) != 0) {
                x = anchorWidth - width;
            } else if ((mLayoutGravity & TO_LEFT) != 0) {
                x = -width;
            } else if ((mLayoutGravity & TO_RIGHT) != 0) {
                x = anchorWidth;
            } else if ((mLayoutGravity & CENTER_HORI) != 0) {
                x = (anchorWidth - width) / 2;
            }
            int y = 0;
            if ((mLayoutGravity & ALIGN_ABOVE) != 0) {
                y = -anchorHeight;
            } else if ((mLayoutGravity & ALIGN_BOTTOM) != 0) {
                y = -height;
            } else if ((mLayoutGravity & TO_ABOVE) != 0) {
                y = -anchorHeight - height;
            } else if ((mLayoutGravity & CENTER_VERT) != 0) {
                y = -(anchorHeight + height) / 2;
            }
            return new int[]{x, y};
        }
    }
}
