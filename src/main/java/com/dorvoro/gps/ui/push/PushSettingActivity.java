/*
 * Shows the push-notification switches in two lists and sends every toggle back to the server
 * through SettingPresenter. On start it sizes a placeholder view to the status bar height, gives
 * both RecyclerViews vertical layouts and asks the presenter to load the flags. The presenter
 * answers through notifyPushData, which builds one adapter per list and registers this activity as
 * the listener of both. A change in either adapter makes onChangeListener read the full selection
 * from both adapters and save them together. An invalid login key reaches onError, which calls
 * AppLogut.logut.
 */
package com.dorvoro.gps.ui.push;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvatro.fk.util.ResUtils;
import com.solvatro.fk.util.StatusBarUtil;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.ui.adapter.PushDetailAdapter;
import com.dorvoro.gps.ui.adapter.PushTitleAdapter;
import com.dorvoro.gps.util.AppLogut;

import java.util.Arrays;
import java.util.List;

public class PushSettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View, PushTitleAdapter.OnPushChangeListener, PushDetailAdapter.OnPushChangeListener {

    @BindView(R.id.push_rv_title)
    RecyclerView mTitleRv;

    @BindView(R.id.push_rv_detail)
    RecyclerView mDetailRv;

    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;

    private PushTitleAdapter mTitleAdapter;
    private PushDetailAdapter mDetailAdapter;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_push_setting;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        //设置状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        //设置深色字体
        StatusBarUtil.setLightMode(this);
        int statusBarHeight1 = StatusBarUtil.getStatusBarHeight(this);
        // The cast needs the placeholder's parent in the layout to be a LinearLayout, and the
        // height keeps the content below the translucent status bar.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();

        linearParams.height = statusBarHeight1;
        fake_status_bar.setLayoutParams(linearParams);
        //实例化 recycleView
        mTitleRv.setLayoutManager(new LinearLayoutManager(this));
        mDetailRv.setLayoutManager(new LinearLayoutManager(this));
        mDetailRv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Called last so that both RecyclerViews have layout managers before the presenter can
        // deliver data.
        mPresenter.loadPushFlag();

    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public void notifyPushData(List<String> mTitleData, List<String> mDetailData) {
        // Names are paired with flags by position, so each array must list its entries in the same
        // order as the flag lists the presenter builds.
        String[] mTitles = ResUtils.getStringArray(this, R.array.push_title);
        String[] mDetails = ResUtils.getStringArray(this, R.array.push_detail);

        List<String> mTitleNames = Arrays.asList(mTitles);
        List<String> mDetailNames = Arrays.asList(mDetails);

        //设置标题栏Adapter
        mTitleAdapter = new PushTitleAdapter(mTitleNames, mTitleData);
        mTitleRv.setAdapter(mTitleAdapter);

        //设置具体信息的Adapter
        mDetailAdapter = new PushDetailAdapter(mDetailNames, mDetailData);
        mDetailRv.setAdapter(mDetailAdapter);

        //设置监听
        mTitleAdapter.setOnPushChangeListener(this);
        // Listeners are attached only after both adapters exist, so onChangeListener can always
        // read both.
        mDetailAdapter.setOnPushChangeListener(this);
    }


    @Override
    public void onError() {
        AppLogut.logut(this);
    }

    @Override
    public void onChangeListener(List<String> changedList) {

        // Both adapters are read in full because savePushFlag rebuilds one combined flag value
        // from the title and detail states together.
        List<String> cbData = mTitleAdapter.getCbData();

        List<String> cbData1 = mDetailAdapter.getCbData();

        mPresenter.savePushFlag(cbData, cbData1);
    }
}
