/*
 * Shows the live video channels of one device. initViewAndData reads the channel string and device
 * id from the launching intent, splits the channels into numlist, and asks the presenter to open
 * the streams. The presenter answers asynchronously through RealVideoEntity, which sets the status
 * label, picks a list or two-column grid and builds a fresh ListVideoAdapter from numlist and the
 * returned items. The lifecycle callbacks pause, resume and release every player through
 * CustomManager, and a back press first tries to leave full-screen playback.
 */
package com.dorvoro.gps.ui.monitor.rtmp;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.RealVideoEntity;
import com.dorvoro.gps.ui.adapter.ListVideoAdapter;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.CustomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * des:实时视频
 */
public class RealVideoActivity extends BaseActivity<RealVideoPresenter> implements RealVideoContract.View {

    @BindView(R.id.rv_lisy)
    RecyclerView rv_lisy;
    @BindView(R.id.tv_video_null)
    TextView tv_video_null;

    private ListVideoAdapter listVideoAdapter;
    /**
     * Channel names in the order given, e.g. "1,2,4" becomes ["1","2","4"]; it is filled once in
     * initViewAndData and handed to every adapter built later.
     */
    private List<String> numlist = new ArrayList<>();
    private String DeviceID;
    private String videoCircuit;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_real_video;
    }

    @Override
    protected RealVideoPresenter createPresenter() {
        return new RealVideoPresenter(this);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        videoCircuit = getIntent().getStringExtra("videoCircuit");
        DeviceID = getIntent().getStringExtra("DeviceID");
        // A missing or empty extra leaves numlist empty, but the raw value, possibly null, is
        // still sent to the presenter below.
        if(!TextUtils.isEmpty(videoCircuit)){
            String[] split = videoCircuit.split(",");
            for (String s : split) {
                numlist.add(s);
            }
        }

        String[] listurl = {"http://203.0.113.10/000000000001/1.flv",
                "rtmp://58.200.131.2:1935/livetv/hunantv",
                "rtmp://58.200.131.2:1935/livetv/dftv",
                "rtmp://203.0.113.11:1935/000000000002/1"};
        List<String> uurList=new ArrayList<>();
        for (int i = 0; i < listurl.length; i++) {
            uurList.add(listurl[i]);
        }
        // The result arrives later in RealVideoEntity, so listVideoAdapter stays null until then.
        mPresenter.OpenRealTimeVideo(DeviceID,videoCircuit);
    }

    @Override
    public void onBackPressed() {
        // When backFromWindowFull reports that it consumed the press by leaving full-screen for
        // this adapter's key, the activity stays open; the null check covers a back press before
        // any response.
        if (listVideoAdapter!=null&&CustomManager.backFromWindowFull(this, listVideoAdapter.getFullKey())) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Players are paused on pause and resumed in onResume.
        CustomManager.onPauseAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomManager.onResumeAll();
    }

    @Override
    protected void onDestroy() {
        // Players are released before the base class tears down the activity.
        CustomManager.clearAllVideo();
        super.onDestroy();
    }


    @Override
    public void RealVideoEntity(RealVideoEntity data) {
        // Status 0 hides the message. Any other status is looked up by its decimal text, e.g. 3
        // becomes key "3"; a status with no key sets null text.
        if(data.Status==0){
            tv_video_null.setVisibility(android.view.View.GONE);
        }else{
            HashMap<String, String> video_status = mPresenter.getVideoState(this);
            tv_video_null.setText(video_status.get(String.valueOf(data.Status)));
            tv_video_null.setVisibility(android.view.View.VISIBLE);
        }
        // One or two items give a single column; zero or three and more give a two-column grid.
        if (data.Data.size() > 0 && data.Data.size() < 3) {
            rv_lisy.setLayoutManager(new LinearLayoutManager(this));
        } else {
            rv_lisy.setLayoutManager(new GridLayoutManager(this, 2));
        }
        // A new adapter is built for each response and replaces the earlier one, along with its
        // full-screen key.
        listVideoAdapter = new ListVideoAdapter(this, numlist);
        listVideoAdapter.setNewData(data.Data);
        rv_lisy.setAdapter(listVideoAdapter);
    }

    @Override
    public void onError() {
        // The presenter calls this only when its error message reports an invalid login key.
        AppLogut.logut(this);
    }
}
