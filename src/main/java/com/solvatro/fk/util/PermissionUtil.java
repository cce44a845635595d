package com.solvatro.fk.util;

import com.solvatro.fk.http.observer.CommonObserver;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions through {@link RxPermissions} and reports the outcome to a
 * {@link RequestPermission}: exactly one of its three callbacks runs, once all the permissions
 * have been answered.
 */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    public interface RequestPermission {
        /**
         * 所有权限都已授予
         */
        void onRequestPermissionSuc();

        /**
         * 有权限被拒绝, 以后还可以再次申请
         *
         * @param permissions 被拒绝的权限
         */
        void onRequestPermissionFail(List<String> permissions);

        /**
         * 有权限被拒绝并勾选了"不再询问", 只能去系统设置里开启
         *
         * @param permissions 被永久拒绝的权限
         */
        void onRequestPermissionFailWitheAskNeverAgin(List<String> permissions);
    }

    /**
     * Requests the permissions (those already granted are answered at once). If any was denied,
     * onRequestPermissionFail gets the denied ones that may be asked again; else, if any was denied
     * for good, onRequestPermissionFailWitheAskNeverAgin gets those; else
     * onRequestPermissionSuc runs. If the request can't be made at all, onRequestPermissionFail
     * gets all of them.
     */
    public static void requestPermission(final RequestPermission requestPermission, RxPermissions rxPermissions,
                                         String... permissions) {
        if (permissions == null || permissions.length == 0) {
            requestPermission.onRequestPermissionSuc();
            return;
        }
        // A CommonObserver, not lambdas: a failure inside one of the callbacks must not be taken
        // for a failed request and answered with a second callback.
        rxPermissions.requestEach(permissions)
                .buffer(permissions.length)
                .subscribe(new CommonObserver<List<Permission>>() {
                    @Override
                    public void onNext(List<Permission> results) {
                        List<String> failure = new ArrayList<>();
                        List<String> askNeverAgain = new ArrayList<>();
                        for (Permission permission : results) {
                            if (permission.granted) {
                                continue;
                            }
                            if (permission.shouldShowRequestPermissionRationale) {
                                failure.add(permission.name);
                            } else {
                                askNeverAgain.add(permission.name);
                            }
                        }
                        if (!failure.isEmpty()) {
                            requestPermission.onRequestPermissionFail(failure);
                        } else if (!askNeverAgain.isEmpty()) {
                            requestPermission.onRequestPermissionFailWitheAskNeverAgin(askNeverAgain);
                        } else {
                            requestPermission.onRequestPermissionSuc();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The request could not be made (e.g. the page is gone): nothing was granted.
                        super.onError(e);
                        requestPermission.onRequestPermissionFail(new ArrayList<>(Arrays.asList(permissions)));
                    }
                });
    }
}
