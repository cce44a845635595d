// Stand-in for GSYVideoBaseManager (com.shuyu.gsyvideoplayer, GSYVideoPlayer), which no registry here serves; no decoder.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * A video manager: holds the URL being played, its play/pause state and mute setting, and the
 * players it serves (weakly, so views are not kept alive). Subclass it to keep one manager per key.
 */
public class GSYVideoBaseManager implements GSYVideoViewBridge {

    protected final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    protected Context context;

    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;

    private String playUrl;
    private Map<String, String> mapHeadData;
    private boolean cacheWithPlay;
    private File cachePath;
    private boolean prepared;
    private boolean playing;
    private boolean needMute;

    private final Runnable prepareDone = new Runnable() {
        @Override
        public void run() {
            prepared = true;
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onPrepared();
            }
        }
    };

    /** Keeps the application context of the given context. */
    public void initContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Whether the played URL is muted. */
    public void setNeedMutes(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    @Override
    public void prepare(String url, Map<String, String> mapHeadData, boolean cacheWithPlay, File cachePath) {
        releaseMediaPlayer();
        this.playUrl = url;
        this.mapHeadData = mapHeadData;
        this.cacheWithPlay = cacheWithPlay;
        this.cachePath = cachePath;
        mainThreadHandler.post(prepareDone);
    }

    @Override
    public void start() {
        if (prepared) {
            playing = true;
        }
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void releaseMediaPlayer() {
        mainThreadHandler.removeCallbacks(prepareDone);
        prepared = false;
        playing = false;
        playUrl = null;
        mapHeadData = null;
        cachePath = null;
        cacheWithPlay = false;
    }
}
