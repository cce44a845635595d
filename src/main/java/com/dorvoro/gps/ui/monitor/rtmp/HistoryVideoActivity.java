/*
 * Lets the user choose a start and end time and, on the select button, fills a two-column grid of
 * video players from a fixed list of stream addresses. The time fields are seeded in
 * initViewAndData. Each field is edited through a bottom-anchored time picker that writes the
 * formatted choice back to it. The order of the two times is checked before the grid is built. The
 * hour buttons only compute an earlier time and log it. Player lifecycle goes through
 * CustomManager: players pause and resume with the activity and are cleared on destroy, and the
 * back key first tries to leave a fullscreen player whose key the adapter supplies.
 */
package com.dorvoro.gps.ui.monitor.rtmp;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.ResUtils;
import com.solvatro.fk.util.toast.Toasty;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.ui.adapter.HistoryVideoAdapter;
import com.dorvoro.gps.ui.dialog.TrackDialog;
import com.dorvoro.gps.util.CustomManager;
import com.dorvoro.gps.util.TimeUtil;
import com.dorvoro.gps.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class HistoryVideoActivity extends BaseActivity {
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.rv_history_list)
    RecyclerView rv_history_list;
    private HistoryVideoAdapter listVideoAdapter;

    /**
     * Set from TimeUtil.getFormat() in initViewAndData and used only to render the logged hour
     * offsets, so it is null until initViewAndData has run.
     */
    protected SimpleDateFormat ymd;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_history_video;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // Both seeded strings are parsed again later, by showPickerPicker and by the order check
        // in onClick, so they must stay in the format TimeUtil reads.
        ymd = TimeUtil.getFormat();
        tv_start_time.setText(TimeUtil.getNowTimeForZero());
        tv_end_time.setText(TimeUtil.getNowTime());
    }

    /**
     * Held in a field because the confirm and cancel listeners, built inside the picker's own
     * layout, must reach the instance after build(). It is replaced each time a picker opens.
     */
    private TimePickerView mTimePickerView;

    @OnClick({R.id.tv_end_time, R.id.tv_start_time, R.id.tv_six_hour, R.id.tv_three_hour, R.id.tv_one_hour, R.id.tv_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                // The field's current text becomes the picker's starting date, and the type
                // decides which field receives the confirmed date.
                showPickerPicker(ViewUtil.getText(tv_start_time), TrackDialog.TimeType.START);
                break;
            case R.id.tv_end_time:
                showPickerPicker(ViewUtil.getText(tv_end_time), TrackDialog.TimeType.END);
                break;
            case R.id.tv_six_hour:
                // getMillsTime(3, 6) subtracts TimeUtil.formatTimeMillis(6, 3) from the current
                // time, and the result is only logged; no field or list changes. If getMillsTime
                // fails it returns 0, which formats as the epoch start.
                Log.e("ymdymdymdymd", ymd.format(new Date(getMillsTime(3, 6))));
                break;
            case R.id.tv_three_hour:
                Log.e("ymdymdymdymd", ymd.format(new Date(getMillsTime(3, 3))));
                break;
            case R.id.tv_one_hour:
                Log.e("ymdymdymdymd", ymd.format(new Date(getMillsTime(3, 1))));
                break;
            case R.id.tv_select:
                // A start later than the end shows a hint and returns, leaving any grid already on
                // screen unchanged. Equal times pass the check.
                if (TimeUtil.stringTolong(tv_start_time.getText().toString()) > TimeUtil.stringTolong(tv_end_time.getText().toString())) {
                    Toasty.normal(mContext, R.string.time_less_hint).show();
                    return;
                }

                List<String> list = new ArrayList<>();

                String[] urls = new String[]{
                        "https://video.example/sample.mp4",
                        "rtmp://58.200.131.2:1935/livetv/hunantv",
                        "rtmp://58.200.131.2:1935/livetv/dftv",
                        "rtmp://203.0.113.10:1935/000000000000/1"};
                // The bound 4 equals the length of urls, so adding or removing an entry means
                // changing both.
                for (int i = 0; i < 4; i++) {
                    list.add(urls[i]);
                }
                // Each select press builds a new layout manager and adapter, replacing the
                // previous ones. listVideoAdapter is also what onBackPressed asks for the
                // fullscreen key.
                rv_history_list.setLayoutManager(new GridLayoutManager(this, 2));
                listVideoAdapter = new HistoryVideoAdapter();
                listVideoAdapter.setNewData(list);
                rv_history_list.setAdapter(listVideoAdapter);
                break;
        }
    }

    private void showPickerPicker(String time, final TrackDialog.TimeType type) {
        boolean[] selectedYearMonthDayHourMin;
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(TimeUtil.string2Date(time));
        // Six flags enable the year, month, day, hour, minute and second wheels, matching the six
        // labels below and the seconds in getTime's pattern.
        selectedYearMonthDayHourMin = new boolean[]{true, true, true, true, true, true};
        // Runs only when returnData() is called from the custom confirm button, and formats the
        // chosen date with getTime before writing it to the field.
        mTimePickerView = new TimePickerBuilder(mContext, (date1, v) -> {
            if (type == TrackDialog.TimeType.START) {
                tv_start_time.setText(getTime(date1));
            } else {
                tv_end_time.setText(getTime(date1));
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(ResUtils.getColor(mContext, R.color.textcolor))
                .setTextColorOut(ResUtils.getColor(mContext, R.color.textcolor_999))
                .setDate(calendar)
                .setContentTextSize(16)
                .setType(selectedYearMonthDayHourMin)
                .setLabel(mContext.getString(R.string.year), mContext.getString(R.string.month),
                        mContext.getString(R.string.day), mContext.getString(R.string.hour), mContext.getString(R.string.minute), mContext.getString(R.string.second))
                .isCenterLabel(false)
                .setDividerColor(ResUtils.getColor(mContext, R.color.line))
                .isDialog(true)
                .setLayoutRes(R.layout.pickerview_customer_time, v -> {
                    // The custom layout supplies its own buttons, so confirm must call
                    // returnData() before dismiss() for the date callback to fire. Cancel only
                    // dismisses.
                    TextView tvCancel = v.findViewById(R.id.picker_time_cancel_tv);
                    TextView tvConfirm = v.findViewById(R.id.picker_time_sure_tv);
                    tvConfirm.setOnClickListener(v1 -> {
                        mTimePickerView.returnData();
                        mTimePickerView.dismiss();
                    });
                    tvCancel.setOnClickListener(v1 -> {
                        mTimePickerView.dismiss();
                    });
                })
                .build();
        // The picker is shown only through this dialog; if getDialog() returns null, nothing is
        // displayed.
        Dialog mDialog = mTimePickerView.getDialog();
        if (mDialog != null) {

            // Full width, content height and bottom gravity make the picker container span the
            // screen edge to edge at the bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
            mDialog.show();
        }
    }

    private String getTime(Date date) {
        // Zero-padded 24-hour pattern with seconds, the same shape as the seeded field text, so
        // the order check and later picker openings can parse it back.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date.getTime());
    }

    /**
     * Parses the current time string back to milliseconds and subtracts the span
     * TimeUtil.formatTimeMillis(count, type) returns. Any exception, including a null parse
     * result, is caught and yields 0.
     */
    private long getMillsTime(int type, int count) {
        try {
            // requireNonNull turns a null parse result into an exception, so that case also ends
            // in the catch.
            long time = Objects.requireNonNull(TimeUtil.getFormat().parse(TimeUtil.getNowTime())).getTime();
            return time - TimeUtil.formatTimeMillis(count, type);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onBackPressed() {
        if (listVideoAdapter != null) {
            // When the adapter's player is fullscreen, backFromWindowFull consumes the key and the
            // activity stays open. Before the first select press the adapter is null and back
            // proceeds normally.
            if (CustomManager.backFromWindowFull(this, listVideoAdapter.getFullKey())) {
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Players are paused on every pause. onResume then calls onResumeAll.
        CustomManager.onPauseAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomManager.onResumeAll();
    }

    @Override
    protected void onDestroy() {
        // Players are cleared before the base class tears down the activity.
        CustomManager.clearAllVideo();
        super.onDestroy();
    }
}
