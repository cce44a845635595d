package com.dorvoro.gps.util;

import android.content.Context;

import com.dorvoro.gps.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts of the video list: the live video status messages.
 */
public class ListVideoUtil {

    private static final ListVideoUtil INSTANCE = new ListVideoUtil();

    private final Map<String, String> mVideoState = new HashMap<>();

    private ListVideoUtil() {
    }

    public static ListVideoUtil getInstances() {
        return INSTANCE;
    }

    /**
     * Status texts by status code "1" to "6" (RealVideoEntity.Status; 0, normal, has none), read
     * from R.array.video_status on the first call. A key without a text gives null.
     */
    public synchronized Map<String, String> getVideoState(Context context) {
        if (mVideoState.isEmpty()) {
            String[] texts = context.getResources().getStringArray(R.array.video_status);
            for (int i = 1; i < texts.length; i++) {
                mVideoState.put(String.valueOf(i), texts[i]);
            }
        }
        return mVideoState;
    }
}
