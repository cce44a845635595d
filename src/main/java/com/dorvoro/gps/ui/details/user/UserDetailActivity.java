/*
 * Shows one user record, either an existing one or a new one under a parent, and lets users with
 * permission code 5012 edit and save it. initViewAndData reads the two intent extras, sets up the
 * form and asks the presenter for the record. The presenter answers through showDetail, which
 * stores the entity in result and fills the fields. Saving checks the form, writes the fields back
 * into that same stored entity and passes it to modifyDetail, and modifySuc then closes the screen
 * with RESULT_OK. The time picker writes its choice as text into the service date field, and that
 * text is what gets saved.
 */
package com.dorvoro.gps.ui.details.user;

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

import androidx.annotation.Nullable;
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
import com.dorvoro.gps.entity.TaskUserDetailEntity;
import com.dorvoro.gps.util.DialogUtil;
import com.dorvoro.gps.util.TimeUtil;
import com.dorvoro.gps.util.UserHelper;
import com.dorvoro.gps.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class UserDetailActivity extends BaseActivity<UserDetailPresenter> implements UserDetailContract.View {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.below_user_tv)
    TextView mBelowUserTv;
    @BindView(R.id.user_name_et)
    SuperEditText mNameTv;
    @BindView(R.id.user_account_et)
    SuperEditText mAccountEt;
    @BindView(R.id.user_pwd_et)
    SuperEditText mPwdEt;
    @BindView(R.id.user_linkman_et)
    SuperEditText mContractEt;
    @BindView(R.id.user_sdate_tv)
    TextView mVipTimeTv;
    @BindView(R.id.user_phone_et)
    SuperEditText mPhoneEt;
    @BindView(R.id.user_address_et)
    SuperEditText mAddressEt;
    @BindView(R.id.user_remark_et)
    SuperEditText mRemarkEt;
    @BindView(R.id.user_below_gp)
    Group mBelowGp;

    /**
     * Record id from the "HoldID" extra, and 0 when the extra is absent; 0 marks a new record,
     * which hides the parent group and makes showDetail fill in the parent id.
     */
    private int HoldId;
    /**
     * Parent id as text from the "holdId" extra; when HoldId is 0 it must parse as a whole number,
     * since showDetail passes it to Integer.valueOf.
     */
    private String holdId;
    /**
     * Kept in a field because the button handlers wired inside the builder need the built picker
     * to return data and to dismiss it.
     */
    private TimePickerView mTimePickerView;
    /**
     * The entity passed to showDetail; it stays null until then, and saveDetail does nothing while
     * it is null.
     */
    private TaskUserDetailEntity.HoldBean result;

    @Override
    protected int setLayoutResID(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        HoldId = getIntent().getIntExtra("HoldID", 0);
        holdId = getIntent().getStringExtra("holdId");
        // Without this permission no save action is added and the listed fields are disabled, so
        // the form can only be viewed.
        boolean isModify = UserHelper.hasPermission(5012);
        mBelowGp.setVisibility(HoldId == 0 ? View.GONE : View.VISIBLE);
        if (isModify) {
            mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.ok)) {
                @Override
                public void performAction(View view) {
                    saveDetail();
                }
            });
            // The click goes on the date row view rather than the text itself, and the row's
            // current text sets the picker's starting date.
            findViewById(R.id.user_sdate_view).setOnClickListener(v -> showTimePicker(ViewUtil.getText(mVipTimeTv)));
        } else {
            mAccountEt.setEnabled(false);
            mPwdEt.setEnabled(false);
            mContractEt.setEnabled(false);
            mVipTimeTv.setClickable(false);
            mPhoneEt.setEnabled(false);
            mAddressEt.setEnabled(false);
            mRemarkEt.setEnabled(false);
        }
        // The query also runs when HoldId is 0, so showDetail is called for a new record too and
        // gives it the parent id.
        mPresenter.queryUserDetail(HoldId);
    }

    /**
     * Builds a new picker on each call, with all six columns from year to second, starting at the
     * date parsed from time; its select callback formats the chosen Date with getTime and puts it
     * into mVipTimeTv.
     */
    private void showTimePicker(String time) {
        Calendar selectedDate = Calendar.getInstance(Locale.getDefault());
        selectedDate.setTime(TimeUtil.string2Date(time));
        mTimePickerView = new TimePickerBuilder(mContext, (date, v) -> mVipTimeTv.setText(getTime(date))).setDividerColor(Color.BLACK)
                .setTextColorCenter(ResUtils.getColor(mContext, R.color.textcolor))
                .setTextColorOut(ResUtils.getColor(mContext, R.color.textcolor_999)).setDate(selectedDate).setContentTextSize(16)
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), getString(R.string.hour),
                        getString(R.string.minute), getString(R.string.second)).isCenterLabel(false)
                .setDividerColor(ResUtils.getColor(mContext, R.color.line)).isDialog(true).setLayoutRes(R.layout.pickerview_customer_time, v -> {
                    TextView timeSureTv = v.findViewById(R.id.picker_time_sure_tv);
                    TextView timeCancelTv = v.findViewById(R.id.picker_time_cancel_tv);
                    // The custom layout has its own buttons: confirm calls returnData, which fires
                    // the select callback, and then dismisses; cancel only dismisses and leaves
                    // the text as it was.
                    timeSureTv.setOnClickListener(v1 -> {
                        mTimePickerView.returnData();
                        mTimePickerView.dismiss();
                    });
                    timeCancelTv.setOnClickListener(v12 -> mTimePickerView.dismiss());
                }).build();
        Dialog mDialog = mTimePickerView.getDialog();
        if (mDialog != null) {
            // Pins the picker's container to the bottom at full width with no side margins, to
            // match the window gravity and slide animation set below.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // If the picker supplied no dialog, this throws NullPointerException instead of showing
        // anything.
        Objects.requireNonNull(mDialog).show();
    }

    /**
     * 从日期选择器得到字符串时间日期，需要字符串的话将Date转换成string
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Uses a 24-hour clock and zero-pads each part, so nine seconds past 1:07 in the afternoon
        // becomes "13:07:09" after the date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(date.getTime());
    }

    private void saveDetail() {
        if (result == null) {
            return;
        }
        // The checks run in this order and stop at the first empty field, showing its hint as a
        // toast: account, password, contact, phone. Address, remark and date may be left empty.
        if (TextUtils.isEmpty(getText(mAccountEt))) {
            Toasty.normal(this, R.string.u_account_input_hint).show();
            return;
        }
        if (TextUtils.isEmpty(getText(mPwdEt))) {
            Toasty.normal(this, R.string.u_pwd_input_hint).show();
            return;
        }
        if (TextUtils.isEmpty(getText(mContractEt))) {
            Toasty.normal(this, R.string.u_linkname_input_hint).show();
            return;
        }
        if (TextUtils.isEmpty(getText(mPhoneEt))) {
            Toasty.normal(this, R.string.u_phone_input_hint).show();
            return;
        }
        // Writes into the loaded entity itself, so fields that are not on the form keep the values
        // they were loaded with, including the parent id set in showDetail.
        result.Name = getText(mAccountEt);
        result.UserPassword = getText(mPwdEt);
        result.Contacter = getText(mContractEt);
        result.ServiceEndDate = getText(mVipTimeTv);
        result.Tel = getText(mPhoneEt);
        result.Addr = getText(mAddressEt);
        result.Remark = getText(mRemarkEt);
        mPresenter.modifyDetail(result);
    }

    @Override
    protected UserDetailPresenter createPresenter() {
        return new UserDetailPresenter(this);
    }

    @Override
    public void showDetail(TaskUserDetailEntity res) {
        // result and res.hold are the same object, so the parent id set below is carried into the
        // entity that saveDetail later sends.
        result = res.hold;
        if (HoldId == 0) {
            // Integer.valueOf throws NumberFormatException if holdId is null or not a whole
            // number.
            res.hold.ParentHoldID = Integer.valueOf(holdId);
        }
        mBelowUserTv.setText(result.ParentHoldName);
        mAccountEt.setText(result.UserName);
        mPwdEt.setText(result.UserPassword);
        mContractEt.setText(result.Contacter);
        mVipTimeTv.setText(result.ServiceEndDate);
        // Integer.valueOf returns an Integer that is unboxed for ==, so the ids are compared by
        // value. The date field is clickable only when the record's UserID equals the logged-in
        // user's ObjectID.
        mVipTimeTv.setClickable(result.UserID == Integer.valueOf(UserHelper.getUserEntity().ObjectID));
        mPhoneEt.setText(result.Tel);
        mAddressEt.setText(result.Addr);
        mRemarkEt.setText(result.Remark);
    }

    @Override
    public void modifySuc() {
        // The success toast is given 700 and the close is delayed 800 ms, so the message appears
        // before the activity ends.
        Toasty.success(this, R.string.succss, 700).show();
        new Handler().postDelayed(() -> {
            // RESULT_OK is what makes the calling list refresh in its onActivityResult.
            setResult(RESULT_OK);
            finish();
        }, 800);
    }

    /**
     * Used by saveDetail for both the edit fields and the date text view; it returns the shown
     * text as a String.
     */
    private String getText(TextView textView) {
        return textView.getText().toString();
    }

    @Override
    public void showLoading() {
        DialogUtil.showDialog(this, 1, null);
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideDialog();
    }
}
