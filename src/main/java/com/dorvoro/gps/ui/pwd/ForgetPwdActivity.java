/*
 * Hosts the forgotten-password flow in the navigation host nav_forget_password_fragment and
 * creates no presenter of its own. It sizes a placeholder view to the status bar height. The title
 * bar's back button steps back inside the navigation graph and finishes the activity once there is
 * nothing left to pop.
 */
package com.dorvoro.gps.ui.pwd;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.BarUtils;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.froget_pwd_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;
    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        //设置状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        //设置深色字体
        StatusBarUtil.setLightMode(this);
        int statusBarHeight1 = StatusBarUtil.getStatusBarHeight(this);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();

        linearParams.height = statusBarHeight1;
        fake_status_bar.setLayoutParams(linearParams);

        mTitleBar.setLeftClickListener(v -> {
            // popBackStack returns false when the host is already at its start destination, and
            // only then does the whole activity close.
            if (!Navigation.findNavController(ForgetPwdActivity.this, R.id.nav_forget_password_fragment).popBackStack()) {
                ForgetPwdActivity.this.finish();
            }
        });

    }

    @Override
    protected IPresenter createPresenter() {
        // Returns null because this activity makes no server calls itself.
        return null;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Light status-bar mode is set here whenever content is set, in addition to
        // StatusBarUtil.setLightMode in initViewAndData.
        BarUtils.setStatusBarLightMode(this, true);
    }
}
