// Stand-in for GSYMediaPlayerListener (com.shuyu.gsyvideoplayer.listener, GSYVideoPlayer), which no registry here serves.
package com.shuyu.gsyvideoplayer.listener;

/**
 * What a video manager tells the player it serves (its listener) or the small player behind a
 * full-screen copy (its last listener).
 */
public interface GSYMediaPlayerListener {

    /** The prepared URL can play. */
    void onPrepared();

    /** The manager stopped serving this player (released, or another player took it). */
    void onCompletion();

    /** Leave full screen (sent to the small player behind the full-screen copy). */
    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();
}
