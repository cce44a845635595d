// Stand-in for Debuger (com.shuyu.gsyvideoplayer.utils, GSYVideoPlayer), which no registry here serves.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/** The player's error log. */
public class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    public static void printfError(String msg) {
        Log.e(TAG, msg);
    }
}
