// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base, GSYVideoPlayer), which no registry here serves; no decoder or renderer.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;

/**
 * The player's playback: startPlayLogic has the manager prepare the URL (playing when it is
 * ready), the start button plays / pauses / resumes, release gives the manager up. While it plays
 * it holds audio focus for {@link #onAudioFocusChangeListener}, if a subclass sets one.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    /** What the player does when audio focus changes; without one no focus is asked for. */
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;

    protected AudioManager mAudioManager;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mStartButton.setOnClickListener(v -> clickStartIcon());
    }

    /** The full-screen copy while one is shown, else this player. */
    public GSYVideoPlayer getCurrentPlayer() {
        if (mFullPlayer instanceof GSYVideoPlayer) {
            return (GSYVideoPlayer) mFullPlayer;
        }
        return this;
    }

    /** Prepares the URL set with setUpLazy; without one the player goes to the error state. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            Debuger.printfError(getClass().getSimpleName() + " startPlayLogic: no URL set");
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoViewBridge manager = getGSYVideoManager();
        GSYMediaPlayerListener current = manager.listener();
        if (current != null && current != this) {
            current.onCompletion();
        }
        manager.setListener(this);
        requestAudioFocus();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.prepare(mUrl);
    }

    /** Start button: play when idle, pause when playing, resume when paused. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onCompletion() {
        abandonAudioFocus();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops playing: the manager is released if it serves this player. */
    public void release() {
        if (getGSYVideoManager().listener() == this) {
            releaseVideos();
        }
        abandonAudioFocus();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Releases what the manager plays. */
    protected void releaseVideos() {
        getGSYVideoManager().releaseMediaPlayer();
    }

    /** Double tap on the picture: never called, as the stand-in has no gestures. */
    protected void touchDoubleUp() {
    }

    /** A drag on the picture: never called, as the stand-in has no gestures. */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    @SuppressWarnings("deprecation")
    private void requestAudioFocus() {
        if (mAudioManager != null && onAudioFocusChangeListener != null) {
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @SuppressWarnings("deprecation")
    private void abandonAudioFocus() {
        if (mAudioManager != null && onAudioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }
}
