/*
 * Hosts the app's main screen. For a normal user it builds a five-tab bar from the presenter's
 * titles, icons and fragments, then opens either the map tab (index 2) or, when the stored "PUSH"
 * flag is set, the tab at index 3. Guests get a single MonitorFragment with the tab group hidden.
 * Both paths then register for push and check for an update. Activity results are passed through
 * the presenter to every attached fragment and its children.
 */
package com.dorvoro.gps.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.solvatro.fk.util.ResUtils;
import com.solvatro.fk.util.SPUtil;
import com.solvatro.fk.util.StatusBarUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.ui.monitor.MonitorFragment;
import com.dorvoro.gps.util.UserHelper;

import java.util.ArrayList;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View, OnTabSelectListener {

    @BindView(R.id.main_tl)
    CommonTabLayout mTl;
    @BindView(R.id.main_iv)
    ImageView mIv;
    @BindView(R.id.main_gp)
    Group mGp;
    /**
     * Read once from the "PUSH" preference during setup. After it has been used it is written back
     * as false, so only one launch opens the tab at index 3.
     */
    private boolean push;


    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        push = SPUtil.getBooleanSF(this, "PUSH", false);
        if (UserHelper.isNormal()) {
            // Tab entities and fragments come from the presenter in the same order, and setTabData
            // shows the fragment at each position inside main_fl.
            ArrayList<CustomTabEntity>  tab=mPresenter.getTabEntity();
            ArrayList<Fragment> fragment=mPresenter.getFragments();
            mTl.setTabData(tab,this,R.id.main_fl,fragment);
            mTl.setOnTabSelectListener(this);
            // The centre image stands in for the icon-less middle tab. Clicking it selects index 2
            // (MonitorFragment) and requests permissions, so a normal user is asked only when the
            // map is first opened this way.
            mIv.setOnClickListener(p -> {
                mTl.setCurrentTab(2);
                setStatusBarColor();
                mPresenter.requestMustPermission();
            });
            if (push) {
                PushTab();
                // Clearing the flag here stops a later launch from opening index 3 again.
                SPUtil.setBooleanSF(this, "PUSH", false);
            } else {
                swithMapTab();
            }
            mGp.setVisibility(View.VISIBLE);
        } else {
            //游客
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A guest has no tabs, so the fragment is added straight into the same container the
            // tab bar would use.
            fragmentManager.beginTransaction().add(R.id.main_fl, new MonitorFragment()).commit();
            setLightMode();
            mGp.setVisibility(View.GONE);
            // Guests are asked for permissions right away, because they have no centre button to
            // trigger the request.
            mPresenter.requestMustPermission();
        }
        //用户登录就开始注册极光推送
        mPresenter.registeJPush();
        //检查更新
        mPresenter.checkVersion();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public int[] getTabSelectIcon() {
        // Index 2 has no icon (0) because the middle slot is reached through mIv.
        return new int[]{R.mipmap.tab_home_select, R.mipmap.tab_list_select, 0, R.mipmap.tab_alarm_select, R.mipmap.tab_my_select};
    }

    @Override
    public int[] getTabUnSelectIcon() {
        return new int[]{R.mipmap.tab_home_unselect, R.mipmap.tab_list_unselect, 0, R.mipmap.tab_alarm_unselect, R.mipmap.tab_my_unselect};
    }

    @Override
    public String[] getTabTitle() {
        // getTabEntity loops over this array and indexes both icon arrays by position, so it must
        // not hold more entries than the five icons.
        return ResUtils.getStringArray(this, R.array.main_title);
    }

    @Override
    public RxPermissions getRxPermissions() {
        // A new RxPermissions is created for each call, bound to this activity.
        return new RxPermissions(this);
    }

    @Override
    public void onTabSelect(int position) {
        setStatusBarColor();
    }

    @Override
    public void onTabReselect(int position) {
    }


    @Override
    public void requestLocationPermissionFail() {
    }

    @Override
    public void onRequestPermissionSuc() {
    }

    @Override
    public void onRequestPermissionFailWitheAskNeverAgin() {
    }


    public void swithMapTab() {
        // Only switches when all five tabs are loaded; the index would be invalid on a shorter
        // bar.
        if (mTl.getTabCount() == 5) {
            mTl.setCurrentTab(2);
        }
        setStatusBarColor();
    }

    public void PushTab() {
        if (mTl.getTabCount() == 5) {
            mTl.setCurrentTab(3);
        }
        setStatusBarColor();
    }


    /**
     * Both branches apply light mode, so the status bar stays light whichever tab is current.
     */
    private void setStatusBarColor() {
        if (mTl.getCurrentTab() == 2) {
            setLightMode();
        } else {
            setLightMode();
        }
    }

    private void setLightMode() {
        StatusBarUtil.setLightMode(this);
    }

    private void setDarkMode() {
        StatusBarUtil.setDarkMode(this);
    }


    /**
     * Each time content is set, the status bar is made translucent and given light mode.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * The presenter clears the push id on the server, then logs out whether or not that request
     * succeeds.
     */
    public void unRegisterJpush() {
        mPresenter.unRegisteJpush();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);
        // Only top-level fragments are visited here; handleResult then walks each one's child
        // fragments. A null slot is logged with the request code in hex.
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i=0;i<fragmentManager.getFragments().size();i++){
            Fragment fragment = fragmentManager.getFragments().get(i);
            if (fragment == null) {
                Log.e("Activity result no ", Integer.toHexString(requestCode));
            } else {
                mPresenter.handleResult(fragment, requestCode, resultCode, intentData);
            }
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
