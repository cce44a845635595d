// Stand-in for GSYSampleCallBack (com.shuyu.gsyvideoplayer.listener, GSYVideoPlayer), which no registry here serves.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Player events, each with the URL and then the title and the player as objects[0] and
 * objects[1]. Override the ones wanted.
 */
public class GSYSampleCallBack {

    /** Playback reached the end (the stand-in decodes nothing, so no stream ends by itself). */
    public void onAutoComplete(String url, Object... objects) {
    }

    /** A full-screen copy of the player was shown (objects[1] is that copy). */
    public void onEnterFullscreen(String url, Object... objects) {
    }

    /** The full-screen copy was removed and the small player took over again. */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
