/*
 * Shows an app update screen; the close button is its only wired action and finishes the activity.
 * It has no presenter, and its lifecycle overrides only call the superclass. It also holds two
 * formatting helpers. timeStampToDate formats a millisecond timestamp with either a default
 * pattern or one the caller gives. byteToMB renders a byte count in B, KB, MB or GB.
 */
package com.dorvoro.gps.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UpgradeActivity extends BaseActivity {
    private Button mBtn;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_upgrade;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }


    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        mBtn = findViewById(R.id.app_update_btn);
        TextView title_tv = findViewById(R.id.app_update_title_iv);
        TextView size_tv = findViewById(R.id.app_update_size_iv);
        TextView time_tv = findViewById(R.id.app_update_time_iv);
        TextView des  = findViewById(R.id.app_update_detail_tv);

        findViewById(R.id.app_update_close_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 将时间戳转换为时间
     */
    public static String timeStampToDate(long timestamp, String... date) {
        SimpleDateFormat sdf;
        // With no pattern argument it uses the built-in date-time pattern; only the first extra
        // argument is used and any others are ignored.
        if (date.length < 1){
            sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        }else {
            sdf = new SimpleDateFormat(date[0], Locale.getDefault());
        }
        // DateFormat.format(Object) accepts the boxed long as milliseconds since the epoch.
        return sdf.format(timestamp);
    }

    private String byteToMB(long b) {
        String size;
        // The thresholds are int products that fit in an int, so comparing them with the long is
        // exact.
        if (b >= 1024 * 1024 * 1024) {// 如果当前Byte的值大于等于1024*1024*1024
            size = String.format("%.1f GB", (float) b / (1024 * 1024 * 1024));
        } else if (b >= 1024 * 1024) {// 如果当前Byte的值大于等于1024*1024
            float value = (float) b / (1024 * 1024);
            // Values above 100 drop the decimal: 157,286,400 bytes is 150.0 and prints as 150 MB,
            // while 1,572,864 bytes prints as 1.5 MB.
            size = String.format(value > 100 ? "%.0f MB" : "%.1f MB", value);
        } else if (b > 1024) {// 如果当前Byte的值大于1024
            float value = (float) b / 1024;
            size = String.format(value > 100 ? "%.0f KB" : "%.1f KB", value);
        } else {
            size = String.format("%d B", b);
        }
        return size;
    }
}
