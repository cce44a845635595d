/*
 * Runs the login screen: initViewAndData sizes fake_status_bar, shows the server, puts the
 * password form into login_fl and asks the presenter for the required permissions. Clicks go
 * through onClick, which swaps the form, opens the server list, an agreement page or a Bluetooth
 * screen, or calls login. Before a login, SMS code or forgotten-password request, applyServer
 * hands the SERVER setting to ServiceUtil, first seeding the setting from the server list if it is
 * empty. Results return through onActivityResult, which stores a newly picked server or closes the
 * screen after a successful binding, and through the contract's View callbacks.
 */
package com.dorvoro.gps.ui.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.SPUtil;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.util.toast.Toasty;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dorvoro.gps.R;
import com.dorvoro.gps.app.ServiceUtil;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.ServerEntity;
import com.dorvoro.gps.ui.main.MainActivity;
import com.dorvoro.gps.ui.monitor.bluetooth.BleListBluetoothActivity;
import com.dorvoro.gps.ui.monitor.bluetooth.BluetoothActivity;
import com.dorvoro.gps.ui.pwd.ForgetPwdActivity;
import com.dorvoro.gps.ui.server.ServerActivity;
import com.dorvoro.gps.ui.web.WebActivity;
import com.dorvoro.gps.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页. login_fl shows the account/password form (default) or the mobile/code form, switched by
 * login_type_tv. Logging in needs the agreement checkbox; the request goes to the SERVER setting,
 * which login_server_tv chooses (ServerActivity).
 */
public class NewLoginActivity extends BaseActivity<NewLoginPresenter> implements NewLoginContract.View {

    /**
     * Request codes that onActivityResult tells apart; the server list hands its choice back in
     * the SERVER extra.
     */
    private static final int REQUEST_SERVER = 1001;
    private static final int REQUEST_TIDE = 1002;

    @BindView(R.id.login_fl)
    FrameLayout mLoginFl;
    @BindView(R.id.login_type_tv)
    TextView mLoginTypeTv;
    @BindView(R.id.login_server_tv)
    TextView mServerTv;
    @BindView(R.id.login_btn)
    Button mLoginBtn;
    @BindView(R.id.login_forget_pwd_tv)
    TextView mChangPwdTv;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;
    @BindView(R.id.check_user)
    CheckBox check_user;
    @BindView(R.id.line_View)
    LinearLayout line_View;

    private LoginPwdFragment mPwdFragment;
    private LoginPhoneFragment mPhoneFragment;
    /**
     * Always one of the two forms created in initViewAndData; the == checks in onClick and login
     * decide the login mode by it.
     */
    private Fragment mCurrentFragment;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_new_login;
    }

    @Override
    protected NewLoginPresenter createPresenter() {
        return new NewLoginPresenter(this);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // fake_status_bar is given the status bar's height; the cast holds only while its parent
        // is a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        linearParams.height = statusBarHeight;
        fake_status_bar.setLayoutParams(linearParams);

        String server = SPUtil.getStringSF(this, "SERVER");
        // The checked host of the server list is only shown here, not stored; applyServer stores
        // it when the first request is made.
        mServerTv.setText(TextUtils.isEmpty(server) ? getCheckedServer() : server);

        // Both forms are created once so that mCurrentFragment can be compared by identity; the
        // password form is the default.
        mPwdFragment = new LoginPwdFragment();
        mPhoneFragment = new LoginPhoneFragment();
        showLoginFragment(mPwdFragment);

        mPresenter.requestMustPermission();
    }

    /**
     * The form's fragment enables the button once its fields are filled in.
     */
    public void setLoginBtnEnable(boolean enable) {
        mLoginBtn.setEnabled(enable);
    }

    /**
     * 发送验证码 (called by LoginPhoneFragment)
     */
    public void sendVCode(String mobile) {
        applyServer();
        mPresenter.sendSms(mobile);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The label always names the other mode: after switching to the code form it reads
            // 密码登录, back on the password form 验证码登录.
            case R.id.login_type_tv:
                if (mCurrentFragment == mPwdFragment) {
                    showLoginFragment(mPhoneFragment);
                    mLoginTypeTv.setText("密码登录");
                } else {
                    showLoginFragment(mPwdFragment);
                    mLoginTypeTv.setText("验证码登录");
                }
                break;
            case R.id.login_server_tv:
                // The chosen host comes back in onActivityResult under REQUEST_SERVER.
                ActivityUtil.startActivityForResult(this, ServerActivity.class, REQUEST_SERVER);
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.login_forget_pwd_tv:
                // The server is applied first so the forgotten-password screen's requests go to
                // the shown server.
                applyServer();
                // "1": the forgotten-password flow checks that the mobile is registered
                SPUtil.setStringSF(this, "NUM", "1");
                ActivityUtil.startActivity(this, ForgetPwdActivity.class);
                break;
            case R.id.tv_register_agreement:
                toWebActivity("file:///android_asset/privacy.html", "隐私政策");
                break;
            case R.id.tv_register_user:
                toWebActivity("file:///android_asset/user.html", "用户协议");
                break;
            case R.id.tv_bluetooth:
                // The same choice as on the map: BLE list unless classic Bluetooth was chosen
                if (SPUtil.getBooleanSF(this, "CLASSIC", false)) {
                    ActivityUtil.startActivity(this, BluetoothActivity.class);
                } else {
                    ActivityUtil.startActivity(this, BleListBluetoothActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is sent until the agreement box is ticked; instead a toast shows and the presenter
     * shakes the checkbox with the given arguments.
     */
    private void login() {
        if (!check_user.isChecked()) {
            Toasty.normal(this, "请先阅读并同意《用户协议》和《隐私政策》").show();
            mPresenter.startShakeByPropertyAnim(check_user, 0, 0, 5, 1000);
            return;
        }
        // The server is applied before either login call, so the request goes to the shown server.
        // The form on screen then chooses between smsLogin (mobile and code) and doLogin (account
        // and password).
        applyServer();
        if (mCurrentFragment == mPhoneFragment) {
            mPresenter.smsLogin(mPhoneFragment.getLoginAccount(), mPhoneFragment.getLoginCode());
        } else {
            mPresenter.doLogin(mPwdFragment.getLoginAccount(), mPwdFragment.getLoginPwd());
        }
    }

    /**
     * mCurrentFragment is set before the transaction, which commit() runs later, so login() sees
     * the new mode at once. The button stays disabled until the new form enables it through
     * setLoginBtnEnable.
     */
    private void showLoginFragment(Fragment fragment) {
        mCurrentFragment = fragment;
        setLoginBtnEnable(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.login_fl, fragment).commit();
    }

    /**
     * Points the app at the SERVER setting. With none stored yet, the server list's checked entry
     * (the default entry when no list was saved) becomes the SERVER setting.
     */
    private void applyServer() {
        String server = SPUtil.getStringSF(this, "SERVER");
        if (TextUtils.isEmpty(server)) {
            server = getCheckedServer();
            // Once stored, later calls and the next start find this server even if the list's
            // CHECK changes.
            SPUtil.setStringSF(this, "SERVER", server);
            mServerTv.setText(server);
        }
        // Runs on each request, so ServiceUtil holds the stored server before the presenter sends
        // anything.
        ServiceUtil.setServer(server);
    }

    /**
     * The host of the server list entry at index "CHECK", as ServerActivity lists and marks it.
     */
    @SuppressWarnings("unchecked")
    private String getCheckedServer() {
        // Unchecked cast: whatever was saved under server_list is taken to be a list of
        // ServerEntity.
        List<ServerEntity> list = (List<ServerEntity>) SPUtil.getDeviceData(this, "server_list");
        // A missing or empty list falls back to a one-entry default, so list.get below always has
        // an entry.
        if (ObjectUtils.isEmpty(list)) {
            list = new ArrayList<>();
            list.add(new ServerEntity("203.0.113.10", "203.0.113.10"));
        }
        int check = SPUtil.getIntergerSF(this, "CHECK", 0);
        // A stale index falls back to 0 instead of throwing; for example, CHECK = 3 with a
        // two-entry list gives the first host.
        if (check < 0 || check >= list.size()) {
            check = 0;
        }
        return list.get(check).host;
    }

    private void toWebActivity(String url, String title) {
        Bundle bundle = new Bundle();
        // The extras WEB_URL and WEB_TITLE carry the page and its title; both pages are bundled
        // assets.
        bundle.putString("WEB_URL", url);
        bundle.putString("WEB_TITLE", title);
        ActivityUtil.startActivity(this, WebActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts; a cancelled binding or server pick leaves the screen as it was.
        if (requestCode == REQUEST_TIDE && resultCode == RESULT_OK) {
            // TideActivity has bound the mobile and opened the main screen
            finish();
        } else if (requestCode == REQUEST_SERVER && resultCode == RESULT_OK && data != null) {
            String host = data.getStringExtra("SERVER");
            // An empty host is ignored. Otherwise it is stored, applied and shown at once, just as
            // applyServer does for a seeded server.
            if (!TextUtils.isEmpty(host)) {
                SPUtil.setStringSF(this, "SERVER", host);
                ServiceUtil.setServer(host);
                mServerTv.setText(host);
            }
        }
    }

    /**
     * 手机号未绑定账号: 前往绑定页
     */
    @Override
    public void showTiedDialog(String mobile) {
        // "取消" only dismisses. "去绑定" passes the mobile under the key mobile, and the screen waits
        // for REQUEST_TIDE before it closes itself.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("该手机号未绑定账号，是否前往绑定？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去绑定", (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", mobile);
                    ActivityUtil.startActivityForResult(this, TideActivity.class, bundle, REQUEST_TIDE);
                })
                .show();
    }

    @Override
    public void toMainActivity() {
        ActivityUtil.startActivity(this, MainActivity.class);
        // finish() takes the login screen off the back stack, so Back from the main screen does
        // not return here.
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public RxPermissions getRxPermissions() {
        // A new RxPermissions bound to this activity is built on each call.
        return new RxPermissions(this);
    }

    @Override
    public void requestLocationPermissionFail() {
        // This and the never-ask-again path both show the same missing-permission dialog.
        mPresenter.showMissingPermissionDialog();
    }

    @Override
    public void onRequestPermissionFailWitheAskNeverAgin() {
        mPresenter.showMissingPermissionDialog();
    }

    @Override
    public void onRequestPermissionSuc() {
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
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
