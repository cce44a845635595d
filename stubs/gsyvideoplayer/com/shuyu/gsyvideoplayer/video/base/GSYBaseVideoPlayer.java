// Stand-in for GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer.video.base, GSYVideoPlayer), which no registry here serves; no decoder or renderer.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;
import java.util.Map;

/**
 * A player view: a FrameLayout holding the subclass's layout and, made in code, a surface
 * container (a black picture area stands in it while a URL plays), a thumbnail container, a
 * title, a back button, a start button and a full-screen button. The player holds the URL, title,
 * play state and options the app sets, and shows a full-screen copy of itself over the activity's
 * content.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected int mCurrentState = -1;
    /** Whether a URL has been prepared on this player at least once. */
    protected boolean mHadPlay;
    protected boolean mIfCurrentIsFullscreen;

    protected String mUrl;
    protected String mTitle = "";
    protected int mPlayPosition = -22;
    protected String mPlayTag = "";

    protected GSYSampleCallBack mVideoAllCallBack;

    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;

    protected View mStartButton;
    protected TextView mTitleTextView;
    protected View mBackButton;
    protected View mFullscreenButton;
    protected ViewGroup mTextureViewContainer;
    /** The picture area while a URL is prepared or playing, else null. */
    protected View mTextureView;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;

    /** On the small player: its full-screen copy while one is shown. */
    protected GSYBaseVideoPlayer mFullPlayer;

    private int mOrientationBeforeFull = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private boolean mHidStatusBar;
    private boolean mHidActionBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /** The constructor a full-screen copy is made with (fullFlag true). */
    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout inflated into the player, or 0 for none. */
    public abstract int getLayoutId();

    /** Shows the state on the start button. */
    protected abstract void updateStartImage();

    /** Id of the full-screen copy in the activity's content view. */
    protected abstract int getFullId();

    /** Id of a small floating copy (the stand-in shows none). */
    protected abstract int getSmallId();

    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mTextureViewContainer = new FrameLayout(context);
        mTextureViewContainer.setBackgroundColor(Color.BLACK);
        addView(mTextureViewContainer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = dp(8);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setPadding(dp(48), pad, pad, pad);
        addView(mTitleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mBackButton = makeButton(context, android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        mStartButton = makeButton(context, android.R.drawable.ic_media_play, Gravity.CENTER);
        mFullscreenButton = makeButton(context, android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                backFromFull(getContext());
            }
        });
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                backFromFull(getContext());
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private View makeButton(Context context, int icon, int gravity) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        int size = dp(48);
        int pad = dp(8);
        button.setPadding(pad, pad, pad, pad);
        addView(button, new LayoutParams(size, size, gravity));
        return button;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /** The manager that plays for this player (each subclass picks its own). */
    public abstract GSYVideoViewBridge getGSYVideoManager();

    /**
     * Keeps the URL and shows the title; the URL is prepared by startPlayLogic. Nothing is
     * fetched here, so the cache and header settings are not kept.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mUrl = url;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        return true;
    }

    /** Moves to the state and shows it: thumbnail, picture area and start button. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        boolean showPicture = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
        if (showPicture) {
            if (mTextureView == null) {
                mTextureView = new View(getContext());
                mTextureView.setBackgroundColor(Color.BLACK);
                mTextureViewContainer.addView(mTextureView);
                changeTextureViewShowType();
            }
        } else if (mTextureView != null) {
            mTextureViewContainer.removeView(mTextureView);
            mTextureView = null;
        }
        mThumbImageViewLayout.setVisibility(showPicture ? GONE : VISIBLE);
        updateStartImage();
    }

    /** Lays the picture area out in its container as GSYVideoType's show type says. */
    protected void changeTextureViewShowType() {
        if (mTextureView == null) {
            return;
        }
        int type = GSYVideoType.getShowType();
        int width = mTextureViewContainer.getWidth();
        int height = mTextureViewContainer.getHeight();
        LayoutParams params;
        if ((type == GSYVideoType.SCREEN_TYPE_16_9 || type == GSYVideoType.SCREEN_TYPE_4_3) && width > 0 && height > 0) {
            float ratio = type == GSYVideoType.SCREEN_TYPE_16_9 ? 16f / 9f : 4f / 3f;
            int w = width;
            int h = Math.round(width / ratio);
            if (h > height) {
                h = height;
                w = Math.round(height * ratio);
            }
            params = new LayoutParams(w, h, Gravity.CENTER);
        } else {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        }
        mTextureView.setLayoutParams(params);
    }

    /**
     * Shows a full-screen copy of this player (same class, made with the (Context, Boolean)
     * constructor) over the activity's content, hands it the manager and calls onEnterFullscreen.
     * actionBar / statusBar: hide the action bar / status bar meanwhile.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            Debuger.printfError("startWindowFullscreen: no activity for " + context);
            return null;
        }
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = vp.findViewById(getFullId());
        if (old != null) {
            vp.removeView(old);
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            Debuger.printfError("startWindowFullscreen: " + getClass().getName() + " has no (Context, Boolean) constructor");
            return null;
        }
        hideBars(activity, actionBar, statusBar);
        if (mLockLand) {
            mOrientationBeforeFull = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        full.setId(getFullId());
        full.setBackgroundColor(Color.BLACK);
        cloneParams(this, full);
        vp.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mShowFullAnimation) {
            full.setAlpha(0f);
            full.animate().alpha(1f).setDuration(300).start();
        }
        mFullPlayer = full;
        GSYVideoViewBridge manager = getGSYVideoManager();
        manager.setLastListener(this);
        manager.setListener(full);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /**
     * Leaves full screen if this player's full-screen copy is shown in the context's activity: the
     * small player behind it gets onBackFullscreen. Returns whether one was shown.
     */
    protected abstract boolean backFromFull(Context context);

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /** Removes the full-screen copy and gives the bars and orientation back. */
    protected void clearFullscreenLayout() {
        Activity activity = scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = vp.findViewById(getFullId());
        showBars(activity);
        if (mLockLand) {
            activity.setRequestedOrientation(mOrientationBeforeFull);
        }
        resolveNormalVideoShow(old, vp, old instanceof GSYVideoPlayer ? (GSYVideoPlayer) old : null);
    }

    /**
     * Back from full screen: removes the copy oldF from vp, takes its state back, takes the manager
     * back and calls onQuitFullscreen.
     */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() == vp) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
        }
        mFullPlayer = null;
        GSYVideoViewBridge manager = getGSYVideoManager();
        manager.setListener(this);
        manager.setLastListener(null);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /** Copies URL, title, key, options, callback and play state from one player to the other. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mPlayPosition = from.mPlayPosition;
        to.mPlayTag = from.mPlayTag;
        to.mHadPlay = from.mHadPlay;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mLockLand = from.mLockLand;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mTitleTextView.setText(from.mTitle);
        to.setStateAndUi(from.mCurrentState);
    }

    private void hideBars(Activity activity, boolean actionBar, boolean statusBar) {
        mHidStatusBar = false;
        mHidActionBar = false;
        Window window = activity.getWindow();
        if (statusBar && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mHidStatusBar = true;
        }
        if (actionBar) {
            if (activity instanceof AppCompatActivity) {
                androidx.appcompat.app.ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null && bar.isShowing()) {
                    bar.hide();
                    mHidActionBar = true;
                }
            } else {
                android.app.ActionBar bar = activity.getActionBar();
                if (bar != null && bar.isShowing()) {
                    bar.hide();
                    mHidActionBar = true;
                }
            }
        }
    }

    private void showBars(Activity activity) {
        if (mHidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mHidStatusBar = false;
        }
        if (mHidActionBar) {
            if (activity instanceof AppCompatActivity) {
                androidx.appcompat.app.ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null) {
                    bar.show();
                }
            } else if (activity.getActionBar() != null) {
                activity.getActionBar().show();
            }
            mHidActionBar = false;
        }
    }

    protected static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Preparing, playing or paused. */
    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public void setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /** Shows the view as the thumbnail while nothing plays. */
    public void setThumbImageView(View view) {
        if (mThumbImageView != null) {
            mThumbImageViewLayout.removeView(mThumbImageView);
        }
        mThumbImageView = view;
        if (view != null) {
            mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    /** Whether the view may turn with the device: not kept, as the stand-in has no orientation sensor. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    /** Whether full screen turns the activity to landscape. */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /** Whether the full-screen copy fades in. */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** Whether full screen follows the video's size: not kept, as no decoded size is known here. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    /** Not kept: what a loss of audio focus does is the onAudioFocusChangeListener's to say. */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    /** Not kept: the stand-in has no gestures. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }
}
