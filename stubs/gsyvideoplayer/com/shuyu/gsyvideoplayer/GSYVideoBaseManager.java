// Stand-in for GSYVideoBaseManager (com.shuyu.gsyvideoplayer, GSYVideoPlayer), which no registry here serves; no decoder.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.lang.ref.WeakReference;

/**
 * A video manager: holds the players it serves (weakly, so views are not kept alive) and reports a
 * prepared URL ready. Subclass it to keep one manager per key.
 */
public class GSYVideoBaseManager implements GSYVideoViewBridge {

    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;

    private final Runnable prepareDone = new Runnable() {
        @Override
        public void run() {
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onPrepared();
            }
        }
    };

    /** Nothing here plays from a context, so none is kept. */
    public void initContext(Context context) {
    }

    /** Nothing here plays sound, so the setting is not kept. */
    public void setNeedMutes(boolean needMute) {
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
    public void prepare(String url) {
        releaseMediaPlayer();
        mainThreadHandler.post(prepareDone);
    }

    @Override
    public void releaseMediaPlayer() {
        mainThreadHandler.removeCallbacks(prepareDone);
    }
}
