/*
 * Profile tab that sends taps on its menu rows to other screens and shows the user's share count.
 * initView sizes a placeholder to the status bar height, then logs the push registration id, or
 * shows a toast if the id is empty. A single onClick handles every bound row id; most rows start
 * an activity directly. The password row instead asks MePresenter to check the user's mobile, and
 * the result comes back through CheckUserMobile, which picks the screen. notifyShareCount and
 * emptyShare update the count text and the share link that toShareWebActivity later opens.
 */
package com.dorvoro.gps.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.solvatro.fk.app.AppManager;
import com.solvatro.fk.fragment.BaseFragment;
import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.SPUtil;
import com.solvatro.fk.util.StatusBarUtil;
import com.dorvoro.gps.R;
import com.dorvoro.gps.app.App;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.ui.about.AboutActivity;
import com.dorvoro.gps.ui.login.NewLoginActivity;
import com.dorvoro.gps.ui.main.MainActivity;
import com.dorvoro.gps.ui.me.sim.SimActivity;
import com.dorvoro.gps.ui.push.PushSettingActivity;
import com.dorvoro.gps.ui.pwd.ChangePasswordActivity;
import com.dorvoro.gps.ui.pwd.ForgetPwdActivity;
import com.dorvoro.gps.ui.wallet.WalletActivity;
import com.dorvoro.gps.ui.web.WebActivity;
import com.dorvoro.gps.util.CalPhoneUtil;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.DialogUtil;
import com.dorvoro.gps.util.UserHelper;

import java.util.Objects;

/**
 * 我的
 */
public class MeFragment extends BaseFragment<MePresenter> implements MeContract.View {

    @BindView(R.id.fake_status_bar)
    View mBarView;
    @BindView(R.id.user_share_num_tv)
    TextView mShareCountTv;

    /**
     * Share page URL from the latest share result: null until notifyShareCount supplies one, and
     * reset to null by emptyShare.
     */
    private String mShareLink;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        //沉浸式状态栏
        ViewGroup.LayoutParams layoutParams = mBarView.getLayoutParams();
        // requireNonNull throws if the fragment has no context at this point, instead of failing
        // later inside the status bar height lookup.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(Objects.requireNonNull(getContext()));
        mBarView.setLayoutParams(layoutParams);


        //极光推送
        String registrationID = JPushInterface.getRegistrationID(getActivity());
        // An empty id means the push SDK has no registration for this device yet; the id is only
        // logged here.
        if (!registrationID.isEmpty()) {
            Log.e("ridridrid", registrationID);
        } else {
            Toast.makeText(getActivity(), "Get registration fail, JPush init failed!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected MePresenter createPresenter() {
        return new MePresenter(this);
    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @OnClick({R.id.set_ble,R.id.self_wallet, R.id.self_share, R.id.line_tell_phone, R.id.tv_sim, R.id.self_about_tv, R.id.logout_btn,R.id.self_up_pwd,R.id.iv_me_privacy,R.id.iv_me_user,R.id.self_push,R.id.self_dtxsgn})
    public void onClick(View view) {
        // Only ids listed in the @OnClick annotation reach this switch; any id without a case
        // falls to default and does nothing.
        switch (view.getId()) {
            case R.id.set_ble:
                ActivityUtil.startActivity(getActivity(), SelectBluetoothActivity.class);
                break;
            case R.id.self_push:
                ActivityUtil.startActivity(getActivity(),PushSettingActivity.class);
                break;
            case R.id.self_up_pwd:
                // Stores "2" under the "NUM" key before the mobile check starts, so the value is
                // in place before either password screen opens.
                SPUtil.setStringSF(getActivity(), "NUM", "2");
                // The reply arrives asynchronously through CheckUserMobile, which chooses between
                // the forgot-password and change-password screens.
                mPresenter.CheckUserMobile();
                break;
            case R.id.self_wallet:
                ActivityUtil.startActivity(getActivity(), WalletActivity.class);
                break;
            case R.id.self_about_tv:
                ActivityUtil.startActivity(getActivity(), AboutActivity.class);
                break;
            case R.id.self_dtxsgn:
                ActivityUtil.startActivity(getActivity(), DtxsgnActivity.class);
                break;
            case R.id.iv_me_privacy:
                if (!TextUtils.isEmpty("file:///android_asset/privacy.html")) {
                    Bundle bundle = new Bundle();
                    // WebActivity receives the page address under WEB_URL and its title under
                    // WEB_TITLE; here the address points at an HTML file bundled in the app's
                    // assets.
                    bundle.putString("WEB_URL", "file:///android_asset/privacy.html");
                    bundle.putString("WEB_TITLE", "隐私政策");
                    ActivityUtil.startActivity(getActivity(), WebActivity.class, bundle);
                }
                break;
            case R.id.iv_me_user:
                if (!TextUtils.isEmpty("file:///android_asset/privacy.html")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("WEB_URL", "file:///android_asset/user.html");
                    bundle.putString("WEB_TITLE", "用户协议");
                    ActivityUtil.startActivity(getActivity(), WebActivity.class, bundle);
                }
                break;
            case R.id.logout_btn:
                // The cast assumes the host activity is MainActivity; unregistering push is
                // delegated to it.
                if (getActivity() != null){
                    ((MainActivity)getActivity()).unRegisterJpush();

                }

                break;
            case R.id.self_share:
                toShareWebActivity();
                break;
            case R.id.tv_sim:
                ActivityUtil.startActivity(getActivity(), SimActivity.class);
                break;
            case R.id.line_tell_phone:
                // This case has no break and runs on into default, which only breaks, so nothing
                // else happens after the call.
                CalPhoneUtil.checkCameraPermission(getActivity(), "000-00000000");

            default:
                break;
        }
    }

    private void logOut() {
        // 用户登出 退出此次登录

        SPUtil.setBooleanSF(getActivity(),"CAMERAPOSTION",false);
        SPUtil.setBooleanSF(getActivity(),"Range",false);
        JPushInterface.stopPush(App.getInstance());
        JPushInterface.clearAllNotifications(App.getInstance());
        DeviceUtil.clearDevice();
        UserHelper.clearUser();
        AppManager.getInstance().killAll();
        ActivityUtil.startActivity(getActivity(), NewLoginActivity.class);
    }

    private void toShareWebActivity() {
        // TextUtils.isEmpty covers both the initial unset link and the null set by emptyShare, so
        // the user sees a toast instead of an empty web page.
        if (TextUtils.isEmpty(mShareLink)) {
            Toast.makeText(getActivity(), R.string.share_track_empty, Toast.LENGTH_SHORT).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("WEB_URL", mShareLink);
            bundle.putString("WEB_TITLE", "分享详情");
            ActivityUtil.startActivity(getActivity(), WebActivity.class, bundle);
        }
    }


    @Override
    public void notifyShareCount(int count, String shareLink) {
        // share_count_place is a format string and count fills its placeholder; MePresenter passes
        // 1 whenever a link exists.
        mShareCountTv.setText(getString(R.string.share_count_place, count));
        mShareLink = shareLink;
    }

    @Override
    public void emptyShare() {
        // Shows a count of 0 and drops the link, so a later share tap shows the empty-share toast
        // instead of an old page.
        mShareCountTv.setText(getString(R.string.share_count_place, 0));
        mShareLink = null;
    }
    @Override
    public void CheckUserMobile(BaseData baseData) {
        // An errCode of 0 opens ForgetPwdActivity; any other code, for example 1, opens
        // ChangePasswordActivity.
        if (baseData.errCode == 0){
            ActivityUtil.startActivity(getActivity(), ForgetPwdActivity.class);
        }else {
            ActivityUtil.startActivity(getActivity(), ChangePasswordActivity.class);
        }
    }
    @Override
    public void showLoading() {
        DialogUtil.showDialog(getActivity(), 1, null);
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideDialog();
    }
}
