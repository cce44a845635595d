/*
 * Routes a payment result posted as message 1 back to the screen that started the payment. The
 * handler holds its activity only through a weak reference, so it does not keep a finished screen
 * alive. For each message it looks the activity up again and calls checkPayStatus on whichever of
 * the four payment screen types the activity turns out to be.
 */
package com.dorvoro.gps.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.dorvoro.gps.entity.PayResult;
import com.dorvoro.gps.ui.me.sim.RenewalDueActivity;
import com.dorvoro.gps.ui.me.sim.SendSMSActivity;
import com.dorvoro.gps.ui.wallet.PayEntryActivity;
import com.dorvoro.gps.ui.wallet.TopUpActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PayHandler extends Handler {

    private WeakReference<Activity> mWeakReference;

    public PayHandler(Activity activity){
        mWeakReference = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // msg.obj is cast unchecked to a string map, so a sender must post that type under
                // what 1.
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                // If the activity has been collected, get() returns null and no instanceof test
                // matches, so the result is dropped without error.
                if (getActivity() instanceof PayEntryActivity) {
                    ((PayEntryActivity)getActivity()).checkPayStatus(payResult);
                }
                if (getActivity() instanceof TopUpActivity) {
                    ((TopUpActivity) getActivity()).checkPayStatus(payResult);
                }
                if (getActivity() instanceof RenewalDueActivity) {
                    ((RenewalDueActivity) getActivity()).checkPayStatus(payResult);
                }
                if (getActivity() instanceof SendSMSActivity) {
                    ((SendSMSActivity) getActivity()).checkPayStatus(payResult);
                }
                break;
        }
    }

    private Activity getActivity() {
        return mWeakReference.get();
    }

}
