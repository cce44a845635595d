/*
 * Decides the first steps of the app. initViewAndData shows the launcher icon. If the
 * USER_AGREEMENT flag is saved, it asks SplashPresenter for the needed permissions at once;
 * otherwise it first shows AgreementDialog and asks only once that dialog is accepted. The
 * presenter then drives the rest through this view: permission failures open its
 * missing-permission dialog, appSet opens the system settings, and toLoginActivity or
 * toMainActivity start the next screen and close this one.
 */
package com.dorvoro.gps.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.SPUtil;
import com.solvatro.fk.util.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.ui.dialog.AgreementDialog;
import com.dorvoro.gps.ui.login.NewLoginActivity;
import com.dorvoro.gps.ui.main.MainActivity;

/**
 * 启动页. Shows the welcome image; on the first start the user agreement must be accepted first.
 * Then the must permissions are requested, and once they are granted the presenter logs in again
 * with the saved session (main screen) or sends the user to the login screen.
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

    /**
     * Ad container; no ads are shown, it stays empty.
     */
    @BindView(R.id.adsFl)
    FrameLayout adsParent;
    @BindView(R.id.ic_welcome)
    ImageView ic_welcome;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        ic_welcome.setImageResource(R.mipmap.ic_launcher);

        // The flag defaults to false, so a fresh install, with nothing saved yet, always takes the
        // dialog branch.
        if (SPUtil.getBooleanSF(this, "USER_AGREEMENT", false)) {
            mPresenter.requestMustPermission();
        } else {
            // 首次启动: 同意用户协议后才申请权限; 不同意则退出
            AgreementDialog dialog = new AgreementDialog(this);
            dialog.setOnQueryListener(() -> mPresenter.requestMustPermission());
            // The flag is read again when the dialog closes; if it is still unset, the app closes
            // instead of going on.
            dialog.setOnDismissListener(d -> {
                if (!SPUtil.getBooleanSF(this, "USER_AGREEMENT", false)) {
                    appFinish();
                }
            });
            dialog.show();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public RxPermissions getRxPermissions() {
        // Each call makes a new RxPermissions bound to this activity.
        return new RxPermissions(this);
    }

    /**
     * Both kinds of permission failure lead to the same missing-permission dialog from the
     * presenter.
     */
    @Override
    public void onRequestPermissionFailWitheAskNeverAgin() {
        mPresenter.showMissingPermissionDialog();
    }

    @Override
    public void requestLocationPermissionFail() {
        mPresenter.showMissingPermissionDialog();
    }

    @Override
    public void appFinish() {
        finish();
    }

    /**
     * 打开本应用的系统设置页, 以便手动开启权限
     */
    @Override
    public void appSet() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI carrying this app's package name selects this app's own details page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void toLoginActivity() {
        // finish after starting the next screen takes the splash off the back stack, so pressing
        // back there does not come back here.
        ActivityUtil.startActivity(this, NewLoginActivity.class);
        finish();
    }

    @Override
    public void toMainActivity() {
        ActivityUtil.startActivity(this, MainActivity.class);
        finish();
    }
}
