/*
 * Binds each URL string to a RealVideo player cell. convert hides the title and back button, sets
 * rotation, landscape lock and fullscreen options, and gives each cell a background thumbnail.
 * setRealVideo then wires the callbacks. Entering or leaving fullscreen updates fullKey, which
 * getFullKey exposes. The start button sets the URL up lazily and starts playback, or releases the
 * player if it is already playing. Tapping the video releases it and shows a per-URL state text
 * from ListVideoUtil. The fast-forward and back-off buttons only show toasts.
 */
package com.dorvoro.gps.ui.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dorvoro.gps.R;
import com.dorvoro.gps.ui.monitor.rtmp.RealVideo;
import com.dorvoro.gps.util.ListVideoUtil;
import com.dorvoro.gps.util.ToastUtil;

public class HistoryVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    //当前全屏播放器的key，未全屏时为"null"
    private String fullKey = "null";
    public HistoryVideoAdapter() {
        super(R.layout.item_real_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        RealVideo mVideo = helper.getView(R.id.real_video);
        TextView textView = helper.getView(R.id.tv_video_state);
        mVideo.getTitleTextView().setVisibility(View.GONE);
        mVideo.getBackButton().setVisibility(View.GONE);
        // Every cell uses the same play tag, so players are told apart only by layout position.
        mVideo.setPlayPosition(helper.getLayoutPosition());
        mVideo.setRotateViewAuto(true);
        mVideo.setLockLand(true);
        mVideo.setShowFullAnimation(true);
        mVideo.setPlayTag("Constraints");
        mVideo.setAutoFullWithSize(true);
        mVideo.setReleaseWhenLossAudio(false);
        mVideo.setIsTouchWiget(false);
        // A new thumbnail view is created on each bind, replacing the previous one.
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundResource(R.mipmap.ic_video_bg);
        mVideo.setThumbImageView(imageView);
        // The only call passes 0, so every cell's title suffix is the same.
        setRealVideo(mVideo, textView, item, 0);
    }

    /**
     * 视频
     */
    private void setRealVideo(RealVideo mVideo, TextView t, String item, final int wUrl) {

        //设置全屏回调监听
        mVideo.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Reset to the four-letter string "null", not a null reference, so callers compare
                // it as text.
                fullKey = "null";
                Log.e("onQuitFullscreen",url);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // The first extra argument is cast to String and shown as the fullscreen title. A
                // missing or non-String value would throw here.
                mVideo.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                fullKey = mVideo.getKey();
                Log.e("onEnterFullscreen",url);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }
        });

        //设置全屏按键功能
        mVideo.getFullscreenButton().setOnClickListener(v -> resolveFullBtn(mVideo));

        // Fast forward and back off only show a toast; playback position is not changed.
        mVideo.setOnFastForwardClickListener(new RealVideo.OnFastForwardClickListener() {
            @Override
            public void onClick() {
                ToastUtil.s(getContext(),"快进");
            }
        });

        mVideo.setonBackOffClickListener(new RealVideo.OnBackOffClickListener() {
            @Override
            public void onClick() {
                ToastUtil.s(getContext(),"后退");
            }
        });

        mVideo.setOnVideoClickListener(v -> setVideoState(item, t,mVideo));
        mVideo.getCurrentPlayer().getStartButton().setOnClickListener(v -> {
            Log.e("videoPlayer", mVideo.getCurrentPlayer().isInPlayingState()+"");
            Log.e("getCurrentState", mVideo.getCurrentPlayer().getCurrentState()+"");
            // Not playing: show progress, set the URL up lazily, mute, then start 200 ms later on
            // the view's queue and hide the progress. Playing: release and hide the progress.
            if (!mVideo.getCurrentPlayer().isInPlayingState()) {
                mVideo.setProgressState(true);
                mVideo.setOperation(true);
                mVideo.setUpLazy(item, false, null, null, "视频"+wUrl);
                mVideo.setNeedMute();
                mVideo.postDelayed(() -> {
                    mVideo.startPlayLogic();
                    mVideo.setProgressState(false);
                },200);
            } else {
                mVideo.release();
                mVideo.setProgressState(false);
            }
        });
    }

    /**
     * 设置视频状态
     *
     * @param url          视频地址
     * @param textView     状态显示
     * @param videoPlayer  播放器
     */
    private void setVideoState(String url, TextView textView, RealVideo videoPlayer) {
        // The state text is looked up by URL. A URL with no entry yields null text. The player is
        // then released and its start button hidden, so the cell shows only the text.
        textView.setText((CharSequence) ListVideoUtil.getInstances().getVideoState(getContext()).get(url));
        videoPlayer.release();
        videoPlayer.getStartButton().setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
    }



    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Both flags are passed as true whenever the fullscreen button is pressed.
        standardGSYVideoPlayer.startWindowFullscreen(getContext(), true, true);
    }


    public String getFullKey(){
        return fullKey;
    }
}
