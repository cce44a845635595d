// Stand-in for ScannerView (com.mylhyl.zxing.scanner, zxing-scanner 2.x), which no registry here serves; it is not the library.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A code scanner's viewfinder: a dimmed area with the scan frame and the tip text of its
 * {@link ScannerOptions}. The camera is a device that is not here, so no preview frames arrive,
 * no code is decoded and the {@link OnScannerCompletionListener} is never told.
 */
public class ScannerView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScannerOptions mOptions = new ScannerOptions.Builder().build();

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScannerOptions(ScannerOptions options) {
        mOptions = options;
        invalidate();
    }

    /** Not kept: with no camera, no code is ever decoded. */
    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
    }

    /** Would start the camera (with the host's onResume); there is none here. */
    public void onResume() {
    }

    /** Would stop the camera (with the host's onPause); there is none here. */
    public void onPause() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        int width = getWidth();
        int height = getHeight();
        // The frame: a square of 70 % of the shorter side, a little above the centre.
        float side = Math.min(width, height) * 0.7f;
        float left = (width - side) / 2;
        float top = (height - side) / 2 - height * 0.05f;
        RectF frame = new RectF(left, top, left + side, top + side);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
        canvas.drawRect(0, frame.bottom, width, height, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mOptions.getFrameStrokeWidth() * density);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawRect(frame, mPaint);

        if (!TextUtils.isEmpty(mOptions.getTipText())) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mOptions.getTipTextColor());
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.getTipTextSize(),
                    getResources().getDisplayMetrics()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mOptions.getTipText(), width / 2f, frame.bottom + 24 * density - mPaint.ascent(), mPaint);
        }
    }
}
