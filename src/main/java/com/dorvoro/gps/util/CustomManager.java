package com.dorvoro.gps.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One video manager per player key (RealVideo.getKey()), so the players of a list play side by
 * side, each with its own mute setting.
 */
public class CustomManager extends GSYVideoBaseManager {

    private static final Map<String, CustomManager> sCustomManagers = new LinkedHashMap<>();

    /**
     * The manager for the key, made on first use.
     */
    public static synchronized CustomManager getCustomManager(String key) {
        CustomManager manager = sCustomManagers.get(key);
        if (manager == null) {
            manager = new CustomManager();
            sCustomManagers.put(key, manager);
        }
        return manager;
    }

    /**
     * Leaves full screen if the key's player shows its full-screen copy in the context's activity:
     * the small player behind it takes over again. Returns whether it did, so back can stop there.
     */
    public static synchronized boolean backFromWindowFull(Context context, String key) {
        CustomManager manager = sCustomManagers.get(key);
        Activity activity = scanForActivity(context);
        if (manager == null || activity == null) {
            return false;
        }
        GSYMediaPlayerListener full = manager.listener();
        GSYMediaPlayerListener small = manager.lastListener();
        View content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        if (small == null || !(full instanceof View) || ((View) full).getParent() != content) {
            return false;
        }
        small.onBackFullscreen();
        return true;
    }

    /**
     * Stops what the key's manager plays: its player goes back to idle.
     */
    public static synchronized void releaseAllVideos(String key) {
        CustomManager manager = sCustomManagers.get(key);
        if (manager != null) {
            GSYMediaPlayerListener listener = manager.listener();
            manager.releaseMediaPlayer();
            if (listener != null) {
                listener.onCompletion();
            }
        }
    }

    /**
     * Pauses every playing player.
     */
    public static synchronized void onPauseAll() {
        for (CustomManager manager : sCustomManagers.values()) {
            GSYMediaPlayerListener listener = manager.listener();
            if (listener != null) {
                listener.onVideoPause();
            }
        }
    }

    /**
     * Resumes every paused player.
     */
    public static synchronized void onResumeAll() {
        for (CustomManager manager : sCustomManagers.values()) {
            GSYMediaPlayerListener listener = manager.listener();
            if (listener != null) {
                listener.onVideoResume();
            }
        }
    }

    /**
     * Stops every player and forgets all managers (the screen is paused or closed).
     */
    public static synchronized void clearAllVideo() {
        for (String key : sCustomManagers.keySet().toArray(new String[0])) {
            releaseAllVideos(key);
        }
        sCustomManagers.clear();
    }

    private static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
