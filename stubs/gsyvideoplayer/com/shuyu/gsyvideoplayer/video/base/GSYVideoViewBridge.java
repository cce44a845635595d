// Stand-in for GSYVideoViewBridge (com.shuyu.gsyvideoplayer.video.base, GSYVideoPlayer), which no registry here serves.
package com.shuyu.gsyvideoplayer.video.base;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

/**
 * The video manager as a player sees it: it serves one player at a time (its listener). There is
 * no decoder: a prepared URL is reported ready on the main thread.
 */
public interface GSYVideoViewBridge {

    void setListener(GSYMediaPlayerListener listener);

    GSYMediaPlayerListener listener();

    /** The small player behind a full-screen copy, or null. */
    void setLastListener(GSYMediaPlayerListener lastListener);

    GSYMediaPlayerListener lastListener();

    /** Prepares the URL; the listener's onPrepared follows on the main thread. */
    void prepare(String url);

    /** Stops: a pending prepare is not reported. */
    void releaseMediaPlayer();
}
