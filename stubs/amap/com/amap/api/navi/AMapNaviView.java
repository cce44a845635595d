// Stand-in for AMap's AMapNaviView (com.amap.api.navi, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The navigation view. With no guidance to show it is an empty frame: it applies its options and
 * tells its listener onNaviViewLoaded after its first layout.
 */
public class AMapNaviView extends FrameLayout {
    private AMapNaviViewListener mListener;
    private boolean mLaidOut;
    private boolean mDestroyed;

    /** Made by layout inflation. */
    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no saved view state to restore. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Nothing runs in the view, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing runs in the view, so there is nothing to pause. */
    public void onPause() {
    }

    /** No more listener calls after this. */
    public void onDestroy() {
        mDestroyed = true;
        mListener = null;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        setKeepScreenOn(options.mScreenAlwaysBright);
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mLaidOut && getWidth() > 0 && getHeight() > 0) {
            mLaidOut = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (!mDestroyed && mListener != null) {
                        mListener.onNaviViewLoaded();
                    }
                }
            });
        }
    }
}
