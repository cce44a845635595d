// Stand-in for PanoramaView (com.baidu.lbsapi.panoramaview, Baidu panorama SDK), a cloud service that can't be had here; it is not the library.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Where a street panorama would be shown. The imagery comes from a cloud service that can't be
 * reached here, so the view shows the position it is given as text, and each
 * {@link #setPanorama} tells the listener onLoadPanoramaBegin and then onLoadPanoramaEnd, posted
 * to the main thread.
 */
public class PanoramaView extends FrameLayout {

    /** Resolution of the panorama images. */
    public enum ImageDefinition {
        ImageDefinitionMiddle
    }

    private final TextView mTextView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private PanoramaViewListener mListener;
    private boolean mDestroyed;

    public PanoramaView(Context context) {
        this(context, null);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** No images are loaded here, so the resolution is not kept. */
    public void setPanoramaImageLevel(ImageDefinition definition) {
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        mListener = listener;
    }

    /**
     * Shows the panorama at a position.
     *
     * @param lon       longitude
     * @param lat       latitude
     * @param coordType coordinate system of the position
     */
    public void setPanorama(double lon, double lat, int coordType) {
        if (mDestroyed) {
            return;
        }
        String info = String.format(Locale.US, "%.6f, %.6f", lon, lat);
        mTextView.setText(info);
        // Posted, so a listener set right after this call is told too.
        mMainHandler.post(() -> {
            if (mDestroyed || mListener == null) {
                return;
            }
            mListener.onLoadPanoramaBegin();
            mListener.onLoadPanoramaEnd(info);
        });
    }

    /** Nothing is rendered, so there is nothing to pause. */
    public void onPause() {
    }

    /** Nothing is rendered, so there is nothing to resume. */
    public void onResume() {
    }

    /** After this, positions are ignored and the listener is told nothing more. */
    public void destroy() {
        mDestroyed = true;
        mMainHandler.removeCallbacksAndMessages(null);
    }
}
