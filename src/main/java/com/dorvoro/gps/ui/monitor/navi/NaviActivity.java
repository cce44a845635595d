package com.dorvoro.gps.ui.monitor.navi;

import android.os.Bundle;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;

/**
 * des:步行导航到当前设备
 * Hosts WalkRouteFragment, which reads the start point ("navi_lat"/"navi_lon", stored by the
 * monitor screen) and the current device itself; no extras are passed.
 */
public class NaviActivity extends BaseActivity {

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_navi;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.navi_container, new WalkRouteFragment())
                .commit();
    }
}
