// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base, GSYVideoPlayer), which no registry here serves; no decoder or renderer.
package com.shuyu.gsyvideoplayer.video.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;

/**
 * The player's playback: startPlayLogic has the manager prepare the URL (onStartPrepared, then
 * onPrepared when it is ready), the start button plays / pauses / resumes, release gives the
 * manager up. It asks for audio focus while it plays; a double tap on the picture toggles pause.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    /** What the player does when audio focus changes (set by init; a subclass may replace it). */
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

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void init(Context context) {
        super.init(context);
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mIsTouchWiget && e1 != null) {
                    touchSurfaceMove(e2.getX() - e1.getX(), e2.getY() - e1.getY(), e2.getY());
                }
                return true;
            }
        });
        mTextureViewContainer.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    if (mReleaseWhenLossAudio) {
                        release();
                    } else {
                        onVideoPause();
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    onVideoPause();
                }
            }
        };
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
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        manager.prepare(mUrl, mMapHeadData, mCache, mCachePath);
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
        getGSYVideoManager().start();
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion() {
        abandonAudioFocus();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            getGSYVideoManager().start();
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

    /** Double tap on the picture: pause or resume. */
    protected void touchDoubleUp() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    /**
     * A drag on the picture (when setIsTouchWiget is on): distance so far and current y. The
     * stand-in has no seek, volume or brightness gesture; a subclass may react here.
     */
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
