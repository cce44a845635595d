/*
 * Collects the options for a track query (a one-month or traffic mode, two checkboxes, and a start
 * and end time) and hands them to an OnQueryListener, then closes. The constructor sets up the
 * mode controls from TypeID and the current device and fills both times, and only then attaches
 * the radio group listeners. Picking a preset range in mTimeRgp rewrites both times and queries at
 * once. Tapping a time field opens a picker that writes the chosen date back. query rejects a
 * start after the end with a toast; otherwise it reports the options and dismisses.
 */
package com.dorvoro.gps.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatro.fk.dialog.BaseDialog;
import com.solvatro.fk.util.ResUtils;
import com.solvatro.fk.util.toast.Toasty;
import com.solvatro.fk.widget.edittext.SuperEditText;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.TimeUtil;
import com.dorvoro.gps.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class TrackDialog extends BaseDialog {
    @BindView(R.id.dialog_track_smonth_rbtn)
    AppCompatRadioButton mSmonthRbtn;
    @BindView(R.id.dialog_track_traffic_rbtn)
    AppCompatRadioButton mTrafficRbtn;
    @BindView(R.id.dialog_track_pass_zero_cb)
    CheckBox mPassZeroCb;
    @BindView(R.id.dialog_track_ref_location_cb)
    CheckBox mRefLocationCb;
    @BindView(R.id.dialog_track_stime_et)
    SuperEditText mSTimeEt;
    @BindView(R.id.dialog_track_etime_et)
    SuperEditText mETimeEt;
    @BindView(R.id.dialog_track_time_rgp)
    RadioGroup mTimeRgp;
    @BindView(R.id.dialog_track_model_rgp)
    RadioGroup mModelRgp;

    private TimePickerView mTimePickerView;
    private OnQueryListener mListener;
    private Context mContext;
    /**
     * Picks the mode setup in initView: 1 forces traffic mode and hides the one-month button; any
     * other value leaves both buttons unless the current device is wired.
     */
    private int TypeID;

    public TrackDialog(Context context, int TypeID) {
        super(context);
        this.mContext = context;
        this.TypeID = TypeID;
        setContentView(R.layout.dialog_track);
        layoutParams(new ViewGroup.LayoutParams(-1, -2));
        gravity(Gravity.CENTER);
        animType(AnimInType.CENTER);
        canceledOnTouchOutside(false);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        DeviceEntity deviceEntity = DeviceUtil.getCurrentDevice();
        if (TypeID == 1) {
            lp.setMargins(0, 0, 0, 0);
            mTrafficRbtn.setLayoutParams(lp);
            // check runs before mTypeListener is attached, so this pre-selection does not fire the
            // listener, which is why pass-zero is enabled by hand here.
            mModelRgp.check(R.id.dialog_track_traffic_rbtn);
            mSmonthRbtn.setChecked(false);
            mSmonthRbtn.setVisibility(View.GONE);
            mPassZeroCb.setClickable(true);
            mPassZeroCb.setEnabled(true);

        } else {
            // For other types, a wired device gets traffic mode with the one-month button disabled
            // and pass-zero unchecked and disabled; a null current device keeps the layout's
            // defaults.
            if (deviceEntity != null && deviceEntity.isWired()) {
                //有线时，默认选中流量模式，去掉一个月模式、停止除外
                mModelRgp.check(R.id.dialog_track_traffic_rbtn);
                mSmonthRbtn.setEnabled(false);
                mPassZeroCb.setChecked(false);
                mPassZeroCb.setEnabled(false);
            }
        }

        // Set before the time group listener is attached, so no query fires during construction.
        mSTimeEt.setText(TimeUtil.getNowTimeForZero());
        mETimeEt.setText(TimeUtil.getNowTime());
        mTimeRgp.setOnCheckedChangeListener(mTimeRgpCheckChangeListener);
        mModelRgp.setOnCheckedChangeListener(mTypeListener);
    }

    /**
     * One-month mode locks pass-zero on and checked; traffic mode makes it editable again but does
     * not uncheck it.
     */
    private RadioGroup.OnCheckedChangeListener mTypeListener = (group, checkedId) -> {
        switch (checkedId) {
            case R.id.dialog_track_smonth_rbtn: //一个月模式
                mPassZeroCb.setClickable(false);
                mPassZeroCb.setEnabled(false);
                mPassZeroCb.setChecked(true);
                break;
            case R.id.dialog_track_traffic_rbtn: //流量模式
                mPassZeroCb.setClickable(true);
                mPassZeroCb.setEnabled(true);
                break;
            default:
                break;
        }
    };

    /**
     * The preset buttons map to day offsets 0, 1 and 2; choosing one submits at once, with no
     * press of the query button.
     */
    private RadioGroup.OnCheckedChangeListener mTimeRgpCheckChangeListener = (group, checkedId) -> {
        switch (checkedId) {
            case R.id.dialog_track_time_rbtn1:
                setQueryData(0);
                break;
            case R.id.dialog_track_time_rbtn2:
                setQueryData(1);
                break;
            case R.id.dialog_track_time_rbtn3:
                setQueryData(2);
                break;
            default:
                break;
        }
    };

    @OnClick({R.id.dialog_track_iv, R.id.dialog_track_stime_et, R.id.dialog_track_btn, R.id.dialog_track_etime_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_track_iv:
                dismiss();
                break;
            case R.id.dialog_track_stime_et:
                showPickerPicker(ViewUtil.getText(mSTimeEt), TimeType.START);
                break;
            case R.id.dialog_track_etime_et:
                showPickerPicker(ViewUtil.getText(mETimeEt), TimeType.END);
                break;
            case R.id.dialog_track_btn:
                query();
                break;
            default:
                break;
        }
    }

    /**
     * Rewrites both fields from TimeUtil's before-day helpers for the offset, then runs query, so
     * a valid range also closes the dialog.
     */
    private void setQueryData(int day) {
        mSTimeEt.setText(TimeUtil.getBeforeDayTimeForZero(day));
        mETimeEt.setText(TimeUtil.getBeforeDayTimeForEnd(day));
        query();
    }

    //点击查询
    private void query() {
        boolean isPass = mPassZeroCb.isChecked();
        boolean isLoc = mRefLocationCb.isChecked();
        // False both when traffic mode is checked and when nothing is checked.
        boolean isMonth = mModelRgp.getCheckedRadioButtonId() == R.id.dialog_track_smonth_rbtn;
        // requireNonNull throws if a field's text is null; the values are trimmed before they are
        // compared and reported.
        String sTime = Objects.requireNonNull(mSTimeEt.getText()).toString().trim();
        String endTime = Objects.requireNonNull(mETimeEt.getText()).toString().trim();
        // Compared as TimeUtil.stringTolong values; equal times pass, and a start after the end
        // shows a toast and keeps the dialog open.
        if (TimeUtil.stringTolong(sTime) > TimeUtil.stringTolong(endTime)) {
            Toasty.normal(mContext, R.string.time_less_hint).show();
            return;
        }
        if (mListener != null) {
            mListener.onQuery(isPass, isLoc, isMonth, sTime, endTime);
        }
        // Closes whether or not a listener is set.
        dismiss();
    }

    /**
     * 显示时间选择器
     */
    private void showPickerPicker(String time, final TimeType type) {
        // The picker opens at the time already in the field, as parsed by TimeUtil.string2Date.
        Calendar selectedDate = Calendar.getInstance(Locale.getDefault());//系统当前时间
        Date date = TimeUtil.string2Date(time);
        selectedDate.setTime(date);
        Dialog mDialog = null;
        // 时间选择器
        mTimePickerView = new TimePickerBuilder(mContext, (date1, view) -> {
            if (type == TimeType.START) {
                mSTimeEt.setText(getTime(date1));
            } else {
                mETimeEt.setText(getTime(date1));
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(ResUtils.getColor(mContext, R.color.textcolor))
                .setTextColorOut(ResUtils.getColor(mContext, R.color.textcolor_999))
                .setDate(selectedDate)
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel(mContext.getString(R.string.year), mContext.getString(R.string.month), mContext.getString(R.string.day), mContext.getString(R.string.hour), mContext.getString(R.string.minute), mContext.getString(R.string.second))
                .isCenterLabel(false)
                .setDividerColor(ResUtils.getColor(mContext, R.color.line))
                .isDialog(true)
                .setLayoutRes(R.layout.pickerview_customer_time, view -> {
                    TextView tvCancel = view.findViewById(R.id.picker_time_cancel_tv);
                    TextView tvSubmit = view.findViewById(R.id.picker_time_sure_tv);
                    // returnData must come before dismiss so the selection reaches the select
                    // callback.
                    tvSubmit.setOnClickListener(v -> {
                        mTimePickerView.returnData();
                        mTimePickerView.dismiss();
                    });
                    tvCancel.setOnClickListener(v -> {
                        mTimePickerView.dismiss();

                    });
                }).build();
        // 设置从屏幕底部弹出
        mDialog = mTimePickerView.getDialog();
        if (mDialog != null) {
            // The picker's content spans the full width at the bottom, with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//设置弹出位置
                dialogWindow.setDimAmount(0.3f);//透明度
            }
            // Shown only when the picker provides a dialog; otherwise this method shows nothing.
            mDialog.show();
        }
    }

    private String getTime(Date date) {
        // A fixed locale keeps the output independent of the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(date.getTime());
    }

    public enum TimeType {
        START, // 开始时间
        END // 结束时间
    }

    public void setOnQueryListener(OnQueryListener listener) {
        this.mListener = listener;
    }

    /**
     * The third flag is true only when one-month mode is checked, and the times are the trimmed
     * field texts.
     */
    public interface OnQueryListener {
        /**
         * @param isPassZero   是否不除零漂
         * @param isLocation   是否参考定位
         * @param time         是否一个月查询
         * @param STime        开始时间
         * @param ETime        结束时间
         */
        void onQuery(boolean isPassZero, boolean isLocation, boolean time, String STime, String ETime);
    }
}
