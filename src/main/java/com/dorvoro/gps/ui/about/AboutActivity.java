/*
 * Shows the about page with the app version. It makes the status bar translucent with light-mode
 * icons. It then sets a placeholder image view to the status bar's height so the content starts
 * below the bar. Last, it fills the version text through a format string.
 */
package com.dorvoro.gps.ui.about;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.AppUtil;
import com.solvatro.fk.util.StatusBarUtil;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;

/**
 * 关于我们页
 */

public class AboutActivity extends BaseActivity {

    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;
    @BindView(R.id.about_version_tv)
    TextView mVersionTv;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // The cast requires the placeholder's parent to be a LinearLayout; the params are set back
        // so that the new height takes effect.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        params.height = statusBarHeight;
        fake_status_bar.setLayoutParams(params);
        mVersionTv.setText(getString(R.string.about_version, AppUtil.getAppVersionName(this)));
    }
}
