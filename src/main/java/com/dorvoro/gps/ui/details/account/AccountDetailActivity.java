/*
 * Shows one account for viewing, editing or creation, and sends edits back through
 * AccountDetailPresenter. initViewAndData reads the user id and holder id from the intent, sets up
 * editing only when permission 5032 is held, and always asks the presenter for the detail;
 * showDetail then fills the fields and keeps the returned record in info. saveDetail validates the
 * fields, writes them onto that same record and passes it to modifyDetail, and modifySuc closes
 * the screen with RESULT_OK. The time pickers only write formatted text into the two time views
 * that saveDetail reads back.
 */
package com.dorvoro.gps.ui.details.account;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.solvatro.fk.util.ResUtils;
import com.solvatro.fk.util.toast.Toasty;
import com.solvatro.fk.widget.edittext.SuperEditText;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.AccountDetailEntity;
import com.dorvoro.gps.entity.TimeType;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.DialogUtil;
import com.dorvoro.gps.util.TimeUtil;
import com.dorvoro.gps.util.UserHelper;
import com.dorvoro.gps.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * 设置--账号管理
 */
public class AccountDetailActivity extends BaseActivity<AccountDetailPresenter> implements AccountDetailContract.View {


    @BindView(R.id.titlebar) TitleBar mTitleBar;
    @BindView(R.id.below_account_tv) TextView mBelowUserTv;
    @BindView(R.id.account_name_et) SuperEditText mNameTv;
    @BindView(R.id.account_et) SuperEditText mAccountEt;
    @BindView(R.id.account_pwd_et) SuperEditText mPwdEt;
    @BindView(R.id.account_stime_et) TextView mSTimeTv;
    @BindView(R.id.account_etime_et) TextView mETimeTv;
    @BindView(R.id.account_remark_et) SuperEditText mRemarkEt;
    @BindView(R.id.account_below_gp) Group mBelowGp;

    /**
     * The user record from the last showDetail; saveDetail edits it in place and sends it whole,
     * so it stays null and saving does nothing until the detail has arrived.
     */
    private AccountDetailEntity.Info info;

    private TimePickerView mTimePickerView;
    private int mUserId;
    private String mHoldId;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // A user id of 0, also the default when the extra is absent, marks a new account: the
        // related-user group is hidden and showDetail fills HoldID from the holder id.
        mUserId = getIntent().getIntExtra("UserIDs", 0);
        mHoldId = getIntent().getStringExtra("holdId");
        boolean isHas = UserHelper.hasPermission(5032);
        //新建的时候不显示关联用户
        mBelowGp.setVisibility(mUserId == 0 ? View.GONE : View.VISIBLE);
        // Without the permission no save action or picker listener is attached and the fields are
        // disabled, leaving the screen read-only.
        if (isHas) {
            mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.ok)) {
                @Override
                public void performAction(View view) {
                    saveDetail();
                }
            });
            findViewById(R.id.account_stime_view).setOnClickListener(v -> {
                showTimePicker(ViewUtil.getText(mSTimeTv), TimeType.START);
            });
            findViewById(R.id.account_etime_view).setOnClickListener(v -> {
                showTimePicker(ViewUtil.getText(mETimeTv), TimeType.END);
            });
        } else {
            mNameTv.setEnabled(false);
            mAccountEt.setEnabled(false);
            mPwdEt.setEnabled(false);
            mRemarkEt.setEnabled(false);
            mSTimeTv.setEnabled(false);
            mETimeTv.setEnabled(false);
        }
        // Runs for id 0 as well, so a new account also starts from the record the server returns.
        mPresenter.queryAccountDetail(mUserId);
    }

    private void saveDetail() {
        // Checks run in field order and stop at the first empty one, showing its hint; the remark
        // may stay empty.
        if (TextUtils.isEmpty(getText(mNameTv))) {
            Toasty.normal(this, R.string.account_name_hint).show();
            return;
        }
        if (TextUtils.isEmpty(getText(mAccountEt))) {
            Toasty.normal(this, R.string.account_hint).show();
            return;
        }
        if (TextUtils.isEmpty(getText(mPwdEt))) {
            Toasty.normal(this, R.string.account_pwd_hint).show();
            return;
        }
        if (TextUtils.isEmpty(getText(mSTimeTv))) {
            Toasty.normal(this, R.string.account_stime_hint).show();
            return;
        }
        if (TextUtils.isEmpty(getText(mETimeTv))) {
            Toasty.normal(this, R.string.account_etime__hint).show();
            return;
        }

        // Only a start strictly later than the end is rejected, so equal times pass.
        if (TimeUtil.stringTolong(getText(mSTimeTv)) > TimeUtil.stringTolong(getText(mETimeTv))) {
            Toasty.normal(mContext, R.string.time_less_hint).show();
            return;
        }
        // Reached when the detail has not loaded yet or came back without a user; the input is
        // then dropped without a message.
        if (info == null) {
            return;
        }
        info.RealName = getText(mNameTv);
        info.UserName = getText(mAccountEt);
        info.UserPassword = getText(mPwdEt);
        info.StartTime = getText(mSTimeTv);
        info.EndTime = getText(mETimeTv);
        info.Remark = getText(mRemarkEt);
        mPresenter.modifyDetail(info);
    }

    /**
     * 弹出时间选择framgent
     */
    private void showTimePicker(String time, final TimeType timeType) {
        // The picker opens on the time already shown in the target view, parsed by
        // TimeUtil.string2Date.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(TimeUtil.string2Date(time));
        // The callback writes the picked date into the start or end view; the builder below shows
        // all six columns from year to second, and its custom layout wires the cancel and confirm
        // buttons.
        mTimePickerView = new TimePickerBuilder(mContext, (date, v) -> {
            if (timeType == TimeType.START) {
                mSTimeTv.setText(getTime(date));
            } else {
                mETimeTv.setText(getTime(date));
            }
        })
                .setDividerColor(Color.BLACK)//top line color
                .setTextColorCenter(ResUtils.getColor(mContext, R.color.textcolor))
                .setTextColorOut(ResUtils.getColor(mContext, R.color.textcolor_999))
                .setDate(calendar)
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel(getString(R.string.year),
                        getString(R.string.month),
                        getString(R.string.day),
                        getString(R.string.hour),
                        getString(R.string.minute),
                        getString(R.string.second))
                .isCenterLabel(false)
                .setDividerColor(ResUtils.getColor(mContext, R.color.line))
                .isDialog(true)
                .setLayoutRes(R.layout.pickerview_customer_time, v -> {
                    TextView tvCancel = v.findViewById(R.id.picker_time_cancel_tv);
                    TextView tvSubmit = v.findViewById(R.id.picker_time_sure_tv);
                    // returnData fires the select callback above, which writes the chosen time
                    // into the start or end view before the dialog closes.
                    tvSubmit.setOnClickListener(view -> {
                        mTimePickerView.returnData();
                        mTimePickerView.dismiss();
                    });
                    tvCancel.setOnClickListener(view -> mTimePickerView.dismiss());
                })
                .build();
        Dialog mDialog = mTimePickerView.getDialog();

        if (mDialog != null) {
            // The container spans the full width at the bottom, and the window below slides in
            // from there with a light dim.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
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
        }
        // Throws a NullPointerException if the picker built no dialog.
        Objects.requireNonNull(mDialog).show();
    }

    private String getTime(Date date) {
        // A new formatter per call; its output is what the two time views hold and what saveDetail
        // compares.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(date.getTime());
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_account_detail;
    }

    @Override
    protected AccountDetailPresenter createPresenter() {
        return new AccountDetailPresenter(this);
    }

    @Override
    public void showLoading() {
        DialogUtil.showDialog(this, 1, null);
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideDialog();
    }

    @Override
    public void showDetail(AccountDetailEntity detail) {
        // The related user's name is shown only when the response carries holdInfo; otherwise the
        // label keeps its layout text.
        if (detail.holdInfo != null) {
            mBelowUserTv.setText(detail.holdInfo.Name);
        }
        info = detail.user;
        if (info != null) {
            mNameTv.setText(info.RealName);
            mAccountEt.setText(info.UserName);
            mPwdEt.setText(info.UserPassword);
            mSTimeTv.setText(info.StartTime);
            mETimeTv.setText(info.EndTime);
            mRemarkEt.setText(info.Remark);
            if (mUserId == 0) {
                // For a new account the record is tied to the holder id passed in; Integer.valueOf
                // throws NumberFormatException if that extra is missing or not a number.
                info.HoldID = Integer.valueOf(mHoldId);
            }
        }
    }

    @Override
    public void modifySuc() {
        // The toast lasts 700 ms and the screen closes 100 ms after it; RESULT_OK lets
        // AccountFragment refresh its list.
        Toasty.success(this, R.string.succss, 700).show();
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            setResult(RESULT_OK);
            finish();
        }, 800);
    }

    @Override
    public void onError() {
        // Called by the presenter when the server reports an invalid login key.
        AppLogut.logut(this);
    }

    private String getText(TextView textView) {
        // Gives the raw text, untrimmed, so a field holding only spaces passes the empty checks in
        // saveDetail.
        return textView.getText().toString();
    }
}
