/*
 * Drives the login screen: it requests storage and location permissions and builds the parameter
 * maps for password login, code login and verification-code sending. Those maps go to
 * NewLoginModel through Rx chains, and each result becomes a view call or a toast. A successful
 * login caches the UserEntity through UserHelper and then navigates through the view. The
 * permission helpers check the four permissions directly on the context and choose the wording of
 * the missing-permission dialog, whose buttons hand control back to the view to finish the app or
 * open settings.
 */
package com.dorvoro.gps.ui.login;

import android.Manifest;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Property;
import android.view.View;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.PermissionUtil;
import com.solvatro.fk.util.ResUtils;
import com.solvatro.fk.util.RxUtils;
import com.solvatro.fk.util.toast.Toasty;
import com.orhanobut.logger.Logger;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.UserEntity;
import com.dorvoro.gps.util.LanguageUtil;
import com.dorvoro.gps.util.UserHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewLoginPresenter extends BasePresenter<NewLoginContract.Model, NewLoginContract.View> {

    /**
     * Pairs a new NewLoginModel with the given view; the mModel and mView used below come from
     * BasePresenter.
     */
    public NewLoginPresenter(NewLoginContract.View view) {
        super(new NewLoginModel(), view);
    }

    /**
     * Requests both storage permissions and both location permissions through PermissionUtil,
     * forwarding each outcome unchanged to the matching view callback.
     */
    public void requestMustPermission() {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuc() {
                mView.onRequestPermissionSuc();
            }

            @Override
            public void onRequestPermissionFail(List<String> permissions) {
                //应用未获取权限时
                Logger.e("获取权限列表失败Fail", permissions.toString());
                mView.requestLocationPermissionFail();
            }

            @Override
            public void onRequestPermissionFailWitheAskNeverAgin(List<String> permissions) {
                //用户拒绝授权后,该权限将不在申请时
                Logger.d("获取权限列表失败Agin", permissions.toString());
                mView.onRequestPermissionFailWitheAskNeverAgin();
            }
        }, mView.getRxPermissions(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 左右晃动View 利用View 自带的属性动画
     *
     * @param view         执行的动画View 通常为按钮
     * @param degree_up    未使用
     * @param degree_down  未使用
     * @param degree_down2 左右晃动的角度
     * @param dura         总动画时长（毫秒）
     */
    public void startShakeByPropertyAnim(View view, float degree_up, float degree_down,
                                         float degree_down2, long dura) {
        // A null view is ignored rather than animated.
        if (view == null) {
            return;
        }
        /**
         * 旋转关键帧: 在 -degree_down2 与 degree_down2 之间来回摆动, 首尾回到 0
         */
        Property<View, Float> rotation = View.ROTATION;
        // Eleven keyframes at 0.1 steps alternate between -degree_down2 and degree_down2 and start
        // and end at 0. For example, degree_down2 = 5 and dura = 1000 tilt the view to -5 at 100
        // ms, to +5 at 200 ms and so on, returning to 0 at 1000 ms. degree_up and degree_down are
        // never read.
        PropertyValuesHolder keyframe =
                PropertyValuesHolder.ofKeyframe(rotation, Keyframe.ofFloat(0, 0),
                        Keyframe.ofFloat(0.1f, -degree_down2), Keyframe.ofFloat(0.2f, degree_down2),
                        Keyframe.ofFloat(0.3f, -degree_down2), Keyframe.ofFloat(0.4f, degree_down2),
                        Keyframe.ofFloat(0.5f, -degree_down2), Keyframe.ofFloat(0.6f, degree_down2),
                        Keyframe.ofFloat(0.7f, -degree_down2), Keyframe.ofFloat(0.8f, degree_down2),
                        Keyframe.ofFloat(0.9f, -degree_down2), Keyframe.ofFloat(1f, 0));
        // ROTATION turns the view around its pivot, which by default is its centre.
        ObjectAnimator rotation1 = ObjectAnimator.ofPropertyValuesHolder(view, keyframe);
        rotation1.setDuration(dura);
        rotation1.start();
    }

    /**
     * Returns true only when all four storage and location permissions are granted to the calling
     * process or this app.
     */
    public boolean AllPermission(Context context) {
        int p1 = context.
                checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int p2 = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int p3 = context.
                checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        int p4 = context.
                checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        final int[] PERMISSIONS = {p1, p2, p3, p4};
        int Status = PackageManager.PERMISSION_GRANTED;
        for (int PERMISSION : PERMISSIONS) {
            // Status keeps PERMISSION_GRANTED until the first non-granted result and then holds
            // that result. For example, {granted, denied, granted, granted} ends as denied, so the
            // method returns false.
            if (Status == PackageManager.PERMISSION_GRANTED) Status = PERMISSION;
        }
        return Status == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same first-non-granted check as AllPermission, limited to external storage read and write.
     */
    private boolean StoragePermissions(Context context) {
        int p1 = context.
                checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int p2 = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final int[] PERMISSIONS = {p1, p2};
        int Status = PackageManager.PERMISSION_GRANTED;
        for (int PERMISSION : PERMISSIONS) {
            if (Status == PackageManager.PERMISSION_GRANTED) Status = PERMISSION;
        }
        return Status == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same first-non-granted check, limited to fine and coarse location.
     */
    private boolean LocationPermissions(Context context) {
        int p1 = context.
                checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        int p2 = context.
                checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        final int[] PERMISSIONS = {p1, p2};
        int Status = PackageManager.PERMISSION_GRANTED;
        for (int PERMISSION : PERMISSIONS) {
            if (Status == PackageManager.PERMISSION_GRANTED) Status = PERMISSION;
        }
        return Status == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows a dialog naming the missing permission group; Cancel leads to appFinish and Settings
     * leads to appSet.
     */
    public void showMissingPermissionDialog() {
        String permissionDes = null;
        // Missing both groups takes precedence; otherwise storage is checked before location. When
        // both groups are granted, permissionDes stays null and the dialog has no message text.
        if (!StoragePermissions(mView.getContext()) && !LocationPermissions(mView.getContext())) {// 未授权时
            permissionDes = mView.getContext().getString(R.string.permission_all);
        } else {
            if (!StoragePermissions(mView.getContext())) {// 未授权时
                permissionDes = mView.getContext().getString(R.string.permission_storage);
            } else if (!LocationPermissions(mView.getContext())) {
                permissionDes = mView.getContext().getString(R.string.permission_location);
            }
        }
        // Any failure while building or showing the dialog is printed and swallowed, as are
        // failures in either button handler.
        try {
            // 构造对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(mView.getContext());
            builder.setTitle("提示");
            builder.setMessage(permissionDes);
            // 拒绝, 推出应用
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        mView.appFinish();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
            // 允许, 设置
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        mView.appSet();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
            // Back presses and outside taps cannot dismiss the dialog, so the user must pick one
            // of the two buttons.
            builder.setCancelable(false);
            builder.show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 验证码登录
     */
    public void smsLogin(String mobile, String vCode) {
        // Code login always sends LoginType 0 and OSType 0 along with the mobile number and code.
        Map<String, Object> params = new HashMap<>();
        params.put("LoginType", 0);
        params.put("Mobile", mobile);
        params.put("Code", vCode);
        params.put("OSType", 0);
        mModel.codeLogin(params)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<UserEntity>() {
                    @Override
                    public void onNext(UserEntity userEntity) {
                        // Status "1" means success: the mobile number and loginType 0 are stored
                        // on the entity before it is cached, and then the view moves to the main
                        // screen.
                        if (userEntity != null && userEntity.Status.equals("1")) {
                            //缓存用户
                            userEntity.mobile = mobile;
                            userEntity.loginType = 0;
                            UserHelper.saveUserEntity(userEntity);
                            mView.toMainActivity();
                        } else {
                            // Status "40020" passes the mobile number to the view's binding dialog
                            // instead of showing an error.
                            if (userEntity != null && userEntity.Status.equals("40020")) {//手机号未绑定,前往绑定用户
                                mView.showTiedDialog(mobile);
                            } else {
                                // Any other outcome toasts the server message, or the generic
                                // login error when the entity is null or has no message.
                                if (userEntity != null && !TextUtils.isEmpty(userEntity.Msg)) {
                                    Toasty.normal(mView.getContext(),
                                            userEntity.Msg).show();
                                } else {
                                    Toasty.normal(mView.getContext(),
                                            R.string.hint_login_error).show();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 登录
     */
    public void doLogin(String userName, String password) {
        // Password login starts with LoginType 0 and also sends the current language from
        // LanguageUtil.
        Map<String, Object> params = new HashMap<>();
        params.put("LoginType", 0);
        params.put("UserName", userName);
        params.put("UserPswd", password);
        params.put("OSType", 0);
        //多语言
        params.put("language", LanguageUtil.getLanguage());
        mModel.doLogin(userName, params)
                .flatMap(data -> {
                    if (data != null && data.Status.equals("1")) {
                        return Observable.just(data);
                    }
                    // 失败时以 LoginType 1 重试
                    params.put("LoginType", 1);
                    return mModel.doLogin(userName, params);
                })
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<UserEntity>() {
                    @Override
                    public void onNext(UserEntity userEntity) {
                        // Whichever attempt succeeded, the cached entity receives the user name
                        // and loginType 1 before the view navigates to the main screen.
                        if (userEntity != null && userEntity.Status.equals("1")) {
                            //缓存用户
                            userEntity.userName = userName;
                            userEntity.loginType = 1;
                            UserHelper.saveUserEntity(userEntity);
                            mView.toMainActivity();
                        } else {
                            // On failure, the server message is toasted if present; otherwise the
                            // generic login error string is shown.
                            if (userEntity != null && !TextUtils.isEmpty(userEntity.Msg)) {
                                Toasty.normal(mView.getContext(),
                                        userEntity.Msg).show();
                            } else {
                                Toasty.normal(mView.getContext(),
                                        R.string.hint_login_error).show();
                            }
                        }
                    }
                });

    }

    /**
     * 发送验证码
     */
    public void sendSms(String mobile) {
        // Only the mobile number and language are sent. The outcome is read from errCode rather
        // than from a Status string.
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", mobile);
        params.put("language", LanguageUtil.getLanguage());
        mModel.sendVCode(params)
                .compose(RxUtils.applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {

                    @Override
                    public void onNext(BaseData baseResponse) {
                        // errCode 0 means success. Any other code toasts errMsg, falling back to
                        // the vcode_send_fail string when errMsg is empty.
                        if (baseResponse.errCode == 0) {
                            Toasty.success(mView.getContext(), R.string.vcode_send_suc).show();
                        } else {
                            String errorMsg = baseResponse.errMsg;
                            if (TextUtils.isEmpty(errorMsg)) {
                                errorMsg = ResUtils.getString(mView.getContext(),
                                        R.string.vcode_send_fail);
                            }
                            Toasty.normal(mView.getContext(), errorMsg).show();
                        }
                    }

                    // Overrides onError so stream errors show the same vcode_send_fail toast.
                    @Override
                    public void onError(Throwable t) {
                        Toasty.normal(mView.getContext(), R.string.vcode_send_fail).show();
                    }
                });
    }
}
