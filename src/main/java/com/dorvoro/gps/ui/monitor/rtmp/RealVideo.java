/*
 * Extends the GSY standard player with controls for scale mode, main or sub stream, mute, and
 * rewind and forward buttons. Each player is registered under its own key in CustomManager rather
 * than in the library's shared manager. The key is built from the play position and play tag, so
 * both should be set before the key-based calls run. Toggles do nothing until mHadPlay is set. The
 * scale, stream and mute settings are copied into the fullscreen player when it opens and copied
 * back when it closes, so both views agree. Mute state is sent to NeedMutesUtil by key and
 * received through changeNeedMutes once setNeedMute has registered the observer.
 */
package com.dorvoro.gps.ui.monitor.rtmp;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.dorvoro.gps.R;
import com.dorvoro.gps.util.CustomManager;
import com.dorvoro.gps.util.NeedMutesObserver;
import com.dorvoro.gps.util.NeedMutesUtil;

public class RealVideo extends StandardGSYVideoPlayer implements NeedMutesObserver {

    private static final String TAG = "CustomVideo";

    private ProgressBar mProgressBar;

    private ImageView iv_fast_forward;
    private ImageView iv_back_off;

    private TextView mCodeType;

    private TextView mMoreScale;

    private ImageView mMoreVoice;

    /**
     * Cycles 0, 1, 2, 3, 0 on each scale tap. It starts at 3 to match the full-screen show type
     * set in setVideoView.
     */
    private int mType = 3;  //0默认比例，1 16:9， 2 4:3， 3 宽高满屏

    //码流 主 0 子 1
    private int mCode = 1;

    /**
     * True means muted. The voice button is selected when sound is on, i.e. when this is false.
     */
    private boolean isNeedMute = true;

    public RealVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public RealVideo(Context context) {
        super(context);
    }

    public RealVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * super.init must run first so the views of getLayoutId exist when setVideoView looks them up.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        setVideoView();
        //音频焦点冲突时不做处理
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
    }

    private void setVideoView() {

        mProgressBar = findViewById(R.id.loading_progress);

        mCodeType = findViewById(R.id.code_type);

        mMoreVoice = findViewById(R.id.more_voice);

        mMoreVoice.setSelected(false);

        mMoreScale = findViewById(R.id.more_scale);

        iv_back_off = findViewById(R.id.iv_back_off);

        iv_fast_forward = findViewById(R.id.iv_fast_forward);

        // The keyed manager starts muted, matching the initial isNeedMute of true.
        CustomManager.getCustomManager(getKey()).setNeedMutes(true);

        mMoreScale.setText(R.string.desc_full_screen);

        // setShowType is a static GSYVideoType setting, so it applies to every player, not only
        // this one.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);

        // Each tap advances one step, for example 3 (full screen) to 0 (default ratio) to 1
        // (16:9), then resolveTypeUI applies it.
        mMoreScale.setOnClickListener(v -> {
            if (!mHadPlay) {
                return;
            }
            if (mType == 0) {
                mType = 1;
            } else if (mType == 1) {
                mType = 2;
            } else if (mType == 2) {
                mType = 3;
            } else if (mType == 3) {
                mType = 0;
            }
            resolveTypeUI();
        });

        // Toggles between 1 and 0 and reports the new value to the OnVideoClickListener, which
        // decides how to act on the stream choice.
        mCodeType.setOnClickListener(v -> {
            if (!mHadPlay) {
                return;
            }
            if (mCode == 0) {
                mCode = 1;
            } else if (mCode == 1) {
                mCode = 0;
            }
            resolveCodeUI();
            if (listener != null)
                listener.onClick(mCode);
        });

        // Unmuting reports audio on (true) for this key to NeedMutesUtil and selects the button;
        // muting reports false and clears it.
        mMoreVoice.setOnClickListener(v -> {
            if (!mHadPlay) {
                return;
            }
            if (isNeedMute) {
                isNeedMute = false;
                NeedMutesUtil.getInstance().setAudioState(getKey(), true);
                mMoreVoice.setSelected(true);
            } else {
                isNeedMute = true;
                NeedMutesUtil.getInstance().setAudioState(getKey(), false);
                mMoreVoice.setSelected(false);
            }
        });

        iv_back_off.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackOffClickListener != null) {
                    onBackOffClickListener.onClick();
                }
            }
        });

        iv_fast_forward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forwardClickListener != null) {
                    forwardClickListener.onClick();
                }
            }
        });
    }

    @Override
    protected void updateStartImage() {
        // Only the playing state shows the pause image; error and all other states show the play
        // image.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.video_pause_pressed);
            } else if (mCurrentState == GSYVideoPlayer.CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.video_play_normal);
            } else {
                imageView.setImageResource(R.mipmap.video_play_normal);
            }
        }
    }

    /**
     * Showing the progress bar also hides the start button. Hiding the bar leaves the start button
     * as it was.
     */
    public void setProgressState(boolean isShow){
        if(isShow){
            mProgressBar.setVisibility(VISIBLE);
            mStartButton.setVisibility(GONE);
        }else{
            mProgressBar.setVisibility(GONE);
        }
    }

    public void setOperation(boolean isShow){
        if(isShow){
            iv_back_off.setVisibility(VISIBLE);
            iv_fast_forward.setVisibility(VISIBLE);
        }else{
            iv_back_off.setVisibility(GONE);
            iv_fast_forward.setVisibility(GONE);
        }
    }

    private void resolveTypeUI() {
        if (!mHadPlay) {
            return;
        }
        Log.e("getKey", getKey());
        if (mType == 1) {
            mMoreScale.setText("16:9");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        } else if (mType == 2) {
            mMoreScale.setText("4:3");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
        } else if (mType == 3) {
            mMoreScale.setText(R.string.desc_full_screen);
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        } else if (mType == 0) {
            mMoreScale.setText(R.string.desc_default_ratio);
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        }
        // changeTextureViewShowType applies the global show type to this player's texture view,
        // and requestLayout makes the view remeasure at the new ratio.
        changeTextureViewShowType();
        if (mTextureView != null)
            mTextureView.requestLayout();
    }

    private void resolveCodeUI() {
        if (!mHadPlay) {
            return;
        }
        if (mCode == 0) {
            mCodeType.setText(mContext.getString(R.string.desc_main_stream));
        } else if (mCode == 1) {
            mCodeType.setText(mContext.getString(R.string.desc_sub_stream));
        }
    }

    private void resolveVoiceUI() {
        if (!mHadPlay) {
            return;
        }
        mMoreVoice.setSelected(!isNeedMute);
    }

    /**
     * Registers this player as the mute observer for its key and pushes the current mute flag to
     * the keyed manager. Both use getKey, so the play tag and position should already be set.
     */
    public void setNeedMute() {
        NeedMutesUtil.getInstance().attachObserver(getKey(), this);
        CustomManager.getCustomManager(getKey()).setNeedMutes(isNeedMute);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The library creates the fullscreen player. The three settings are copied onto it and its
        // labels are refreshed from them.
        RealVideo realVideo = (RealVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        realVideo.mType = mType;
        realVideo.mCode = mCode;
        realVideo.isNeedMute = isNeedMute;
        realVideo.resolveTypeUI();
        realVideo.resolveCodeUI();
        realVideo.resolveVoiceUI();
        return realVideo;
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        RealVideo td = (RealVideo) from;
        RealVideo tod = (RealVideo) to;
        // Besides the base parameters, the stream listener is carried over to the other player.
        tod.listener = td.listener;
    }

    /**
     * Empty overrides keep the base player's double-tap and drag-on-surface gestures from acting.
     */
    @Override
    protected void touchDoubleUp() {

    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {

    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // The reverse of startWindowFullscreen: the fullscreen player's settings are copied back
        // into this player when the normal view returns.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            RealVideo sampleCustomGSY = (RealVideo) gsyVideoPlayer;
            mType = sampleCustomGSY.mType;
            mCode = sampleCustomGSY.mCode;
            isNeedMute = sampleCustomGSY.isNeedMute;
            resolveTypeUI();
            resolveCodeUI();
            resolveVoiceUI();
        }
    }

    private OnFastForwardClickListener forwardClickListener;

    public void setOnFastForwardClickListener(OnFastForwardClickListener listener) {
        forwardClickListener = listener;
    }

    public interface OnFastForwardClickListener {
        void onClick();
    }

    private OnVideoClickListener listener;

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    public interface OnVideoClickListener {
        void onClick(int code);
    }

    private OnBackOffClickListener onBackOffClickListener;

    public void setonBackOffClickListener(OnBackOffClickListener listener) {
        this.onBackOffClickListener = listener;
    }

    public interface OnBackOffClickListener {
        void onClick();
    }

    @Override
    public void changeNeedMutes(boolean isMute) {
        // Ignored before first play. Otherwise the flag, the button selection and the manager's
        // mute are updated together.
        if (!mHadPlay) {
            return;
        }
        isNeedMute = isMute;
        Log.e("observerHashMap3", isMute + "");
        mMoreVoice.setSelected(!isMute);
        CustomManager.getCustomManager(getKey()).setNeedMutes(isMute);
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Supplies the per-key manager in place of the library's shared one, initialising it with
        // the application context on each call.
        CustomManager.getCustomManager(getKey()).initContext(getContext().getApplicationContext());
        return CustomManager.getCustomManager(getKey());
    }

    @Override
    protected boolean backFromFull(Context context) {
        // Leaves fullscreen through the manager for this player's key.
        return CustomManager.backFromWindowFull(context, getKey());
    }

    @Override
    protected void releaseVideos() {
        // The mute observer is detached before the keyed players are released.
        NeedMutesUtil.getInstance().detachObserver(getKey());
        CustomManager.releaseAllVideos(getKey());
    }

    @Override
    protected int getFullId() {
        return R.id.custom_full_id;
    }

    @Override
    protected int getSmallId() {
        return R.id.custom_small_id;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_real_video;
    }

    public String getKey() {
        // A position of -22 or an empty tag is logged as unset, but the key is still built. For
        // example, position 0 and tag "list" give "CustomVideo0list".
        if (mPlayPosition == -22) {
            Debuger.printfError(getClass().getSimpleName() + " used getKey() ******* PlayPosition never set. ********");
        }
        if (TextUtils.isEmpty(mPlayTag)) {
            Debuger.printfError(getClass().getSimpleName() + " used getKey() ******* PlayTag never set. ********");
        }
        return TAG + mPlayPosition + mPlayTag;
    }

}
