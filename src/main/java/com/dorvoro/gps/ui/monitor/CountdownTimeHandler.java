/*
 * Counts down between vehicle info reloads on message 2003. It shows the remaining count in the
 * fragment's label. It holds the fragment only weakly, so a collected fragment ends handling
 * quietly.
 */
package com.dorvoro.gps.ui.monitor;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dorvoro.gps.R;

import java.lang.ref.WeakReference;

public class CountdownTimeHandler extends Handler {

    private int mRefreshNum = 0;
    private WeakReference<MonitorFragment> mWeakReference;


    public CountdownTimeHandler(MonitorFragment monitorFragment) {
        mWeakReference = new WeakReference<>(monitorFragment);
    }


    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        MonitorFragment fragment = mWeakReference.get();
        if (fragment == null) {
            return;
        }
        if (msg.what == 2003) {
            //重新读取设备最新信息
            if (mRefreshNum <= 0) {
                fragment.loadVehicelInfo();
                // On a counter of 0 it reloads and shows 14. Later messages show 13 down to 1, and
                // the message after 1 reloads again, so there is one reload every 14 messages.
                mRefreshNum = 14;
            }
            fragment.mSecondTv.setText(fragment.getString(R.string.monitor_map_refresh, mRefreshNum--));
        }
    }

    //清楚局部刷新标记
    public void clearNum() {
        // The next 2003 message then reloads at once and restarts at 14.
        mRefreshNum = 0;
    }

}
