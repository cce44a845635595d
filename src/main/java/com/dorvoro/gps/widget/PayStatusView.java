/*
 * Keeps one of three states, and loadSuccess or loadFailure set it and trigger a redraw. onDraw
 * strokes a ring that fits the smaller side of the padded area. It then strokes a tick or a cross
 * inside the ring, scaled to the ring's radius, so the mark keeps its shape at any size. When the
 * parent leaves the size open, the view asks for a 72dp square.
 */
package com.dorvoro.gps.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvoro.gps.R;

/**
 * The mark on a payment result page: a green ring with a tick after {@link #loadSuccess()}, a red
 * ring with a cross after {@link #loadFailure()}. Nothing is drawn before either is called.
 */
public class PayStatusView extends View {

    private static final int STATUS_NONE = 0;
    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_FAILURE = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int mDefaultSize;
    private int mStatus = STATUS_NONE;

    public PayStatusView(Context context) {
        this(context, null);
    }

    public PayStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // At density 3 this gives 216px.
        mDefaultSize = (int) (72 * density);
        // The stroke style makes the circle a ring rather than a disc. Round caps and joins round
        // off the ends and corners of the tick and the cross.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void loadSuccess() {
        mStatus = STATUS_SUCCESS;
        invalidate();
    }

    public void loadFailure() {
        mStatus = STATUS_FAILURE;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mDefaultSize, widthMeasureSpec), resolveSize(mDefaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStatus == STATUS_NONE) {
            return;
        }
        // The colour is looked up on every draw from the state: R.color.online for success,
        // R.color.red_3 for failure.
        mPaint.setColor(ContextCompat.getColor(getContext(), mStatus == STATUS_SUCCESS ? R.color.online : R.color.red_3));
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Half the stroke lies outside the path, so the radius subtracts the stroke width. With
        // size 216 and a 12px stroke, r = 102 and the ring's outer edge sits at 108, half the
        // size.
        float r = (size - mPaint.getStrokeWidth()) / 2;
        canvas.drawCircle(cx, cy, r, mPaint);

        // The path is reused across draws, so it is cleared before the new mark is added.
        mPath.reset();
        if (mStatus == STATUS_SUCCESS) {
            // With r = 100, the tick runs from (cx-45, cy) down to (cx-10, cy+35), then up to
            // (cx+50, cy-30).
            mPath.moveTo(cx - r * 0.45f, cy);
            mPath.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            mPath.lineTo(cx + r * 0.5f, cy - r * 0.3f);
        } else {
            // The second moveTo starts a separate stroke, so the cross is two diagonals, each
            // reaching 0.35r from the centre.
            float d = r * 0.35f;
            mPath.moveTo(cx - d, cy - d);
            mPath.lineTo(cx + d, cy + d);
            mPath.moveTo(cx + d, cy - d);
            mPath.lineTo(cx - d, cy + d);
        }
        canvas.drawPath(mPath, mPaint);
    }
}
