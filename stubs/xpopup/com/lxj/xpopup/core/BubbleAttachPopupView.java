// Stand-in for BubbleAttachPopupView (com.lxj.xpopup.core, XPopup), which no registry here serves; not the library.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * An attached popup drawn as a white speech bubble whose arrow points at the anchor.
 */
public abstract class BubbleAttachPopupView extends AttachPopupView {

    private final Bubble mBubble;
    private final int mArrowHeight;
    private final int mInset;

    public BubbleAttachPopupView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mArrowHeight = Math.round(8 * density);
        mInset = Math.round(6 * density);
        mBubble = new Bubble(mArrowHeight, 6 * density);
        attachPopupContainer.setBackground(mBubble);
        onPlaced(false, 0);
    }

    @Override
    void onPlaced(boolean above, int anchorCenterX) {
        // The arrow takes room on the side facing the anchor; the content's height stays the same.
        attachPopupContainer.setPadding(mInset, mInset + (above ? 0 : mArrowHeight),
                mInset, mInset + (above ? mArrowHeight : 0));
        mBubble.point(above, anchorCenterX);
    }

    /** A rounded box with a triangle on its top or bottom edge. */
    private static final class Bubble extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final int mArrowHeight;
        private final float mRadius;
        private boolean mArrowDown;
        private int mArrowX;

        Bubble(int arrowHeight, float radius) {
            mArrowHeight = arrowHeight;
            mRadius = radius;
            // The bubble is always white in this stub, unlike XPopup's BubbleAttachPopupView,
            // where setBubbleBgColor changes its colour.
            mPaint.setColor(Color.WHITE);
        }

        void point(boolean arrowDown, int arrowX) {
            mArrowDown = arrowDown;
            mArrowX = arrowX;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            RectF box = new RectF(b.left, b.top + (mArrowDown ? 0 : mArrowHeight),
                    b.right, b.bottom - (mArrowDown ? mArrowHeight : 0));
            float x = Math.max(box.left + mRadius + mArrowHeight,
                    Math.min(b.left + mArrowX, box.right - mRadius - mArrowHeight));
            mPath.reset();
            mPath.addRoundRect(box, mRadius, mRadius, Path.Direction.CW);
            if (mArrowDown) {
                mPath.moveTo(x - mArrowHeight, box.bottom);
                mPath.lineTo(x, b.bottom);
                mPath.lineTo(x + mArrowHeight, box.bottom);
            } else {
                mPath.moveTo(x - mArrowHeight, box.top);
                mPath.lineTo(x, b.top);
                mPath.lineTo(x + mArrowHeight, box.top);
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
