/*
 * Decides at launch whether to open the main screen or the login screen. requestMustPermission
 * asks for the storage and location permissions through the view's RxPermissions. On success it
 * runs autoLogin; on failure it hands off to the view, which can call showMissingPermissionDialog
 * to name the missing group. autoLogin reuses the cached user's LoginKey and the stored server to
 * fetch fresh user info. A status of "1" saves the merged user and goes to the main screen, while
 * any other reply, an error or missing data goes to login.
 */
package com.dorvoro.gps.ui.splash;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.PermissionUtil;
import com.solvatro.fk.util.RxUtils;
import com.solvatro.fk.util.SPUtil;
import com.orhanobut.logger.Logger;
import com.dorvoro.gps.R;
import com.dorvoro.gps.app.ServiceUtil;
import com.dorvoro.gps.entity.UserEntity;
import com.dorvoro.gps.util.ObjectUtils;
import com.dorvoro.gps.util.UserHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> {

    public SplashPresenter(SplashContract.View view) {
        // The model is built here, so the view is the only thing a caller supplies.
        super(new SplashModel(), view);
    }

    public void requestMustPermission() {
        // Exactly one of the three callbacks is expected per request; only full success continues
        // to autoLogin.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuc() {
                autoLogin();
            }

            @Override
            public void onRequestPermissionFail(List<String> permissions) {
                Logger.e("获取权限列表失败Fail", permissions.toString());
                mView.requestLocationPermissionFail();

            }

            @Override
            public void onRequestPermissionFailWitheAskNeverAgin(List<String> permissions) {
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
     * Returns true only when all four permissions are granted. The loop stops at the first value
     * that is not granted, so temp holds it. For example, granted then denied (-1) breaks at index
     * 1 and returns false, while four grants end with the last one and return true.
     */
    public boolean AllPermission(Context context) {

        // 检查该权限是否已经获取
        int[] arr = {context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE),
                context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION),
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION),};
        int temp = 0;
        for (int i = 0; i < arr.length; i++) {
            temp = arr[i];
            if (temp != PackageManager.PERMISSION_GRANTED) {
                break;
            }
        }
        return temp == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same early-break check as AllPermission, limited to the read and write storage pair.
     */
    private boolean StoragePermissions(Context context) {
        // 检查该权限是否已经获取
        int[] arr = {context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE),
                context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)};
        int temp = 0;
        for (int i = 0; i < arr.length; i++) {
            temp = arr[i];
            if (temp != PackageManager.PERMISSION_GRANTED) {
                break;
            }
        }
        return temp == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same early-break check, limited to the fine and coarse location pair.
     */
    private boolean LocationPermissions(Context context) {
        // 检查该权限是否已经获取
        int[] arr = {context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION),
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION),};
        int temp = 0;
        for (int i = 0; i < arr.length; i++) {
            temp = arr[i];
            if (temp != PackageManager.PERMISSION_GRANTED) {
                break;
            }
        }
        return temp == PackageManager.PERMISSION_GRANTED;
    }

    public void showMissingPermissionDialog() {
        String missPermission;
        // Both groups are tested first so the single-group messages appear only when exactly one
        // group is missing; with everything granted the message is null.
        if (!StoragePermissions(mView.getContext()) && !LocationPermissions(mView.getContext())) {
            missPermission = mView.getContext().getString(R.string.permission_all);
        } else if (!StoragePermissions(mView.getContext())) {
            missPermission = mView.getContext().getString(R.string.permission_storage);
        } else if (!LocationPermissions(mView.getContext())) {
            missPermission = mView.getContext().getString(R.string.permission_location);
        } else {
            missPermission = null;
        }
        // Building and showing the dialog is wrapped so a failure, such as a context that cannot
        // host a window, is only printed.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mView.getContext());
            builder.setTitle("提示");
            builder.setMessage(missPermission);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        mView.appFinish();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        mView.appSet();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
            // The dialog cannot be dismissed with back or an outside tap, so the user must either
            // finish the app or open settings.
            builder.setCancelable(false);
            builder.show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    public void autoLogin() {
        UserEntity userEntity = UserHelper.getUserEntity();
        String server = SPUtil.getStringSF(mView.getContext(), "SERVER");
        // A cached user, a non-empty LoginKey and a stored server are all required; if any is
        // missing, it goes straight to login without a network call.
        if (!ObjectUtils.isEmpty(userEntity) && !TextUtils.isEmpty(userEntity.LoginKey) && !TextUtils.isEmpty(server)) {
            // The stored server is applied before the model call is made.
            ServiceUtil.setServer(server);
            Map<String, Object> params = new HashMap<>();
            params.put("token", userEntity.LoginKey);
            params.put("OSType", 0);
            mModel.loadUserInfo(params)
                    .compose(RxUtils.applySchedulers(mView))
                    .subscribe(new CommonObserver<UserEntity>() {
                        @Override
                        public void onNext(UserEntity entity) {
                            // Only a non-null reply with Status "1" counts as a valid session.
                            if (entity != null && entity.Status.equals("1")) {
                                // The cached userName and loginType overwrite the reply's values
                                // for those fields before the entity replaces the saved user.
                                entity.userName = userEntity.userName;
                                entity.loginType = userEntity.loginType;
                                UserHelper.saveUserEntity(entity);
                                mView.toMainActivity();
                            } else {
                                mView.toLoginActivity();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure of the call, including no network, sends the user to
                            // login rather than retrying.
                            mView.toLoginActivity();
                        }
                    });
        } else {
            mView.toLoginActivity();
        }
    }
}
