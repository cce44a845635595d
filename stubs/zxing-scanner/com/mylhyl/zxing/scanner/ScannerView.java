// Stand-in for ScannerView (com.mylhyl.zxing.scanner, zxing-scanner 2.x), which no registry here serves; it is not the library.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * A code scanner's viewfinder: a dimmed area with the scan frame and the tip text of its
 * {@link ScannerOptions}. The camera is a device that is not here, so no preview frames arrive;
 * a frame handed to {@link #decodeFrame} while the view is resumed is decoded with zxing and a
 * found code goes to the {@link OnScannerCompletionListener}.
 */
public class ScannerView extends View {

    private static final String ONE_D_MODE = "ONE_D_MODE";

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScannerOptions mOptions = new ScannerOptions.Builder().build();
    private OnScannerCompletionListener mListener;
    private boolean mResumed;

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

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        mListener = listener;
    }

    /** Starts scanning (with the host's onResume). */
    public void onResume() {
        mResumed = true;
    }

    /** Stops scanning (with the host's onPause). */
    public void onPause() {
        mResumed = false;
    }

    /**
     * The path of a camera preview frame: decodes a luminance frame (the Y plane of an NV21
     * preview, {@code width * height} bytes or more) with the formats of the scan mode, and on a
     * code plays the media resource and tells the listener.
     *
     * @return whether a code was found (false too while paused)
     */
    public boolean decodeFrame(byte[] frame, int width, int height) {
        if (!mResumed || mListener == null) {
            return false;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (ONE_D_MODE.equals(mOptions.getScanMode())) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                    BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED,
                    BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
                    BarcodeFormat.CODABAR));
        }
        Result result;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            return false;
        }
        if (mOptions.getMediaResId() != 0) {
            MediaPlayer player = MediaPlayer.create(getContext(), mOptions.getMediaResId());
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        }
        mListener.onScannerCompletion(result, ResultParser.parseResult(result), null);
        return true;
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
