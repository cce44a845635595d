/*
 * Binds each stream URL in the list to a RealVideo player row and titles the row with a number
 * parsed from the uuid list at the same position. convert configures the player, gives it its own
 * cover image and then calls setRealVideo. setRealVideo wires the full-screen callbacks, the start
 * button and the video tap. Entering and leaving full screen write fullKey, which getFullKey
 * exposes so the host can tell which player, if any, is full screen.
 */
package com.dorvoro.gps.ui.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class ListVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext = null;
    //视频url记录全屏的Key
    private String fullKey = "null";
    /**
     * Kept in step with the adapter's URL data by position: the entry at each holder position must
     * parse as an integer, because convert reads it to number the title. The constructor assigns
     * the caller's list reference to this field.
     */
    private List<String> muuids = new ArrayList<>();
    /**
     * Scratch builder reused by getVideoState. Its length is reset at each call, and toString
     * returns a separate String, so earlier results stay intact.
     */
    private StringBuffer buffer = new StringBuffer();
    private String userId, videoUrl;
    private String carId;

    /**
     * Only the layout goes to the base class, so the URL items must be supplied through the base
     * adapter's data methods and must line up by position with uuids.
     */
    public ListVideoAdapter(Context context, List<String> uuids) {
        super(R.layout.item_real_video);
        mContext = context;
        muuids = uuids;
    }
    public List<String> getUuids(){
        return muuids;
    }

    public void setCarId(String carId){
        this.carId = carId;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // For example, uuid "3" gives the title "视频3". A non-numeric uuid throws
        // NumberFormatException, and a uuid list shorter than the data throws
        // IndexOutOfBoundsException.
        int position = Integer.valueOf(muuids.get(helper.getPosition()));
        helper.setText(R.id.tv_video_title, "视频" + position);
        RealVideo realVideo = helper.getView(R.id.real_video);
        TextView videoState = helper.getView(R.id.tv_video_state);
        //隐藏标题
        realVideo.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        realVideo.getBackButton().setVisibility(View.GONE);
        //设置播放位置
        realVideo.setPlayPosition(helper.getLayoutPosition());
        //开启自动旋转
        realVideo.setRotateViewAuto(true);
        //全屏时锁定横屏
        realVideo.setLockLand(true);
        //设置全屏动画
        realVideo.setShowFullAnimation(true);
        //设置播放标记
        realVideo.setPlayTag("Constraints");
        //根据视频尺寸决定全屏方向
        realVideo.setAutoFullWithSize(true);
        //失去音频焦点时不释放
        realVideo.setReleaseWhenLossAudio(false);
        //禁用滑动手势
        realVideo.setIsTouchWiget(false);
        //封面图
        ImageView thumbImageView = new ImageView(getContext());
        //设置默认背景
        thumbImageView.setBackgroundResource(R.mipmap.ic_video_bg);
        // Each bind builds a new cover ImageView, so a recycled row never keeps the cover view of
        // its previous item.
        realVideo.setThumbImageView(thumbImageView);
        realVideo.setOperation(false);
        // Listeners are rebound on every bind, so they capture this row's URL, status view and
        // number rather than those of the item the recycled view showed before.
        setRealVideo(realVideo, videoState, item, position);
    }

    private void setRealVideo(RealVideo mRealVideo, TextView tv, String url, int position) {
        //设置视频播放回调
        mRealVideo.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                //设置全屏控件为空
                fullKey = "null";
                Log.e("onQuitFullscreen", url);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                //设置视频全屏播放的标题与objects的title保持一直
                mRealVideo.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                // Records this player's key so that getFullKey reports it while it is full screen.
                fullKey = mRealVideo.getKey();
                Log.e("onEnterFullscreen", url);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }
        });

        // Replaces the player's own full-screen button handling with resolveFullBtn.
        mRealVideo.getFullscreenButton().setOnClickListener(v -> {
            //直接横屏
            resolveFullBtn(mRealVideo);
        });

        // Tapping the video area stops playback and shows the row's status text in place of the
        // player; see setVideoState.
        mRealVideo.setOnVideoClickListener(clicked -> setVideoState(url, tv, mRealVideo));
        mRealVideo.getCurrentPlayer().getStartButton().setOnClickListener(v -> {
            // Toggle: a player that is not playing is set up and started, and one that is playing
            // is released.
            if (!mRealVideo.getCurrentPlayer().isInPlayingState()) {
                mRealVideo.setProgressState(true);
                // Sets up the URL without caching, cache path or headers, titled the same as the
                // row. Playback itself begins only in startPlayLogic.
                mRealVideo.setUpLazy(url, false, null, null, "视频" + position);
                mRealVideo.setNeedMute();
                // The start is posted 200 ms later on the view's queue. The progress state stays
                // on until that posted action starts playback and clears it.
                mRealVideo.postDelayed(() -> {
                    mRealVideo.startPlayLogic();
                    mRealVideo.setProgressState(false);
                }, 200);
            } else {
                // Pressing start while playing releases the player and turns off the progress
                // state.
                mRealVideo.release();
                mRealVideo.setProgressState(false);
            }
        });
    }

    /**
     * Looks up this URL in the state map returned by ListVideoUtil and shows that text in place of
     * the player: it releases the player, hides its start button and shows the status view. The
     * value must be a CharSequence or null, otherwise the cast throws.
     */
    private void setVideoState(String url, TextView tv, RealVideo mRealVideo) {
        CharSequence state = (CharSequence) ListVideoUtil.getInstances().getVideoState(mContext).get(url);
        tv.setText(state);
        mRealVideo.release();
        mRealVideo.getStartButton().setVisibility(View.GONE);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * Joins the six parts with dots in argument order; for example "a" through "f" gives
     * "a.b.c.d.e.f". A null part is appended as the text "null".
     */
    private String getVideoState(String state1, String state2, String state3, String state4, String state5,
                                 String state6) {
        buffer.setLength(0);
        buffer.append(state1);
        buffer.append(".");
        buffer.append(state2);
        buffer.append(".");
        buffer.append(state3);
        buffer.append(".");
        buffer.append(state4);
        buffer.append(".");
        buffer.append(state5);
        buffer.append(".");
        buffer.append(state6);
        return buffer.toString();
    }

    /**
     * 全屏幕按键处理
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Opens window full screen on mContext with both the action-bar and status-bar flags set;
        // the onEnterFullscreen callback then records fullKey.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * Returns the full-screen player's key. When no player is full screen, this is the string
     * "null", not a null reference, both initially and after onQuitFullscreen.
     */
    public String getFullKey() {
        return fullKey;
    }

}
