package com.dorvoro.gps.ui.monitor.track;

import android.util.Log;

import com.baidu.lbsapi.panoramaview.PanoramaViewListener;

/**
 * The track screens' listener of the street panorama: they only need the view to load, so the
 * loading steps and errors are just logged.
 */
public class PanoramaListener implements PanoramaViewListener {
    private static final String TAG = "PanoramaListener";

    @Override
    public void onLoadPanoramaBegin() {
    }

    @Override
    public void onLoadPanoramaEnd(String panoramaInfo) {
        Log.d(TAG, "loaded: " + panoramaInfo);
    }

    @Override
    public void onLoadPanoramaError(String error) {
        Log.w(TAG, "load failed: " + error);
    }

    @Override
    public void onDescriptionLoadEnd(String description) {
    }

    @Override
    public void onMessage(String msgName, int msgType) {
    }

    @Override
    public void onCustomMarkerClick(String key) {
    }

    @Override
    public void onMoveStart() {
    }

    @Override
    public void onMoveEnd() {
    }
}
