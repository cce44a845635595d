/*
 * Dials a phone number after the runtime CALL_PHONE permission is granted. The request goes
 * through PermissionUtil backed by RxPermissions, and the call itself starts in the success
 * callback. That callback first checks the SIM state, then either fires an ACTION_CALL intent or
 * shows a warning toast. The two denial callbacks take no action.
 */
package com.dorvoro.gps.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.solvatro.fk.util.PermissionUtil;
import com.solvatro.fk.util.toast.Toasty;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class CalPhoneUtil {

    /**
     * 申请拨打电话权限，成功后拨打指定号码
     */
    public static void checkCameraPermission(Context context, String phone) {
        // The callbacks run only after the permission result arrives, so the SIM check happens at
        // grant time, not when this method is called.
        PermissionUtil.RequestPermission requestPermission = new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuc() {
                if (hasSimCard(context)) {
                    // ACTION_CALL places the call directly without the dialer's confirmation
                    // screen, which is why CALL_PHONE must already be granted here.
                    Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    context.startActivity(intent1);
                } else {
                    Toasty.warning(context, "您未插入电话卡").show();
                }
            }

            @Override
            public void onRequestPermissionFail(List<String> permission) {
            }

            @Override
            public void onRequestPermissionFailWitheAskNeverAgin(List<String> permission) {
            }
        };
        // The cast means the context must be a FragmentActivity; any other Context throws
        // ClassCastException before a permission is requested.
        PermissionUtil.requestPermission(requestPermission, new RxPermissions((FragmentActivity) context), Manifest.permission.CALL_PHONE);

    }

    /**
     * Only SIM_STATE_ABSENT and SIM_STATE_UNKNOWN count as no card. Every other state, such as PIN
     * or network locked, falls through the switch and reports true.
     */
    private static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        Log.d("try", result ? "有SIM卡" : "无SIM卡");
        return result;
    }
}
