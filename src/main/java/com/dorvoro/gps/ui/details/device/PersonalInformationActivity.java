/*
 * Shows and edits the person record attached to a tracked device. On start it reads the ObjectId
 * extra, uses the user's permissions to decide which fields stay enabled and whether a save action
 * is added, then asks DeviceDetailPresenter for the detail. The presenter answers through
 * showDetail, which fills the form and keeps the returned device object in result. The pickers for
 * sex, person type, payment time and photo update the labels and some fields of that object.
 * saveDetail validates the form, copies its values into result and sends it with modifyDetail, and
 * modifySuc closes the screen with RESULT_OK.
 */
package com.dorvoro.gps.ui.details.device;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.util.ResUtils;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.util.toast.Toasty;
import com.solvatro.fk.widget.edittext.SuperEditText;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.DeviceDetailEntity;
import com.dorvoro.gps.entity.GetVideoCircuitEntity;
import com.dorvoro.gps.ui.dialog.PensonalSexDialog;
import com.dorvoro.gps.ui.dialog.PersoanlDialog;
import com.dorvoro.gps.ui.dialog.ProtraitDialog;
import com.dorvoro.gps.ui.dialog.VehicleTypeDialog;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.GlideEngine;
import com.dorvoro.gps.util.TimeUtil;
import com.dorvoro.gps.util.UserHelper;
import com.dorvoro.gps.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 人员信息
 */


public class PersonalInformationActivity extends BaseActivity<DeviceDetailPresenter> implements DeviceDetailContract.View {


    /**
     * Placeholder view; initViewAndData sets its height to the status bar height so the content
     * starts below the translucent bar.
     */
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_personal_sim)
    TextView tv_personal_sim;
    @BindView(R.id.tv_personal_device)
    TextView tv_personal_device;
    @BindView(R.id.edit_personal_name)
    SuperEditText edit_personal_name;
    @BindView(R.id.edit_personal_age)
    SuperEditText edit_personal_age;
    @BindView(R.id.edit_personal_phone)
    SuperEditText edit_personal_phone;
    @BindView(R.id.tv_personal_sex)
    TextView tv_personal_sex;
    @BindView(R.id.tv_personal_type)
    TextView tv_personal_type;
    @BindView(R.id.edit_personal_card)
    SuperEditText edit_personal_card;
    @BindView(R.id.edit_personal_pass)
    SuperEditText edit_personal_pass;
    @BindView(R.id.tv_personal_time)
    TextView tv_personal_time;
    @BindView(R.id.edit_personal_remarks)
    SuperEditText edit_personal_remarks;
    @BindView(R.id.line_personal_type)
    LinearLayout line_personal_type;
    @BindView(R.id.edit_personal_time)
    LinearLayout edit_personal_time;
    @BindView(R.id.personal_photo_iv)
    ImageView personal_photo_iv;

    /**
     * True when the user holds permission code 5042. It only matters for users for whom
     * UserHelper.isNormal() is true, because the branch that reads it is reached only then.
     */
    private boolean isEdit;
    private int mObjectId;
    /**
     * Sex code that saveDetail writes back: 0 when the label is 女, 1 otherwise. showDetail seeds
     * it and showColor changes it.
     */
    private int sex;
    private String mphone;
    /**
     * Compressed path of a photo picked on this screen. It stays null until takePhoto or toAlbum
     * returns a result, and it is saved as PicPath and also passed to modifyDetail.
     */
    private String imgUrl;

    /**
     * Last detail received from the presenter. showTypeColor needs its TypeList to build the type
     * dialog.
     */
    private DeviceDetailEntity mDeviceDetailEntity;
    /**
     * Device object from that detail, edited in place and sent back on save. saveDetail and the
     * type picker leave it alone while it is null.
     */
    private DeviceDetailEntity.DeviceInfo result;
    /**
     * Kept in a field because the button listeners of the custom layout are created during build()
     * and need the built picker. The field is assigned before any click can reach those listeners.
     */
    private TimePickerView mTimePickerView;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParams;
        // The status bar is made translucent with dark icons, and the placeholder below is
        // stretched to its measured height.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        layoutParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        fake_status_bar.setLayoutParams(layoutParams);

        // Falls back to 0 when the extra is missing.
        mObjectId = getIntent().getIntExtra("ObjectId", 0);
        isEdit = UserHelper.hasPermission(5042);

        boolean simPer = UserHelper.hasPermission(5046);
        boolean simEdit = UserHelper.hasPermission(20142);
        // There are three branches. Users for whom isNormal is false get the save action but every
        // listed field disabled, so saving resends the loaded values. Normal users with code 5042
        // keep the inputs enabled and can change the photo, with the SIM and device labels
        // following code 5046 and the time label following code 20142. All other users get a
        // read-only form with no save action.
        if (!UserHelper.isNormal()) {
            mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.save)) {
                @Override
                public void performAction(View view) {
                    saveDetail();
                }
            });
            tv_personal_device.setEnabled(false);
            tv_personal_sim.setEnabled(false);
            edit_personal_name.setEnabled(false);
            edit_personal_age.setEnabled(false);
            tv_personal_sex.setEnabled(false);
            edit_personal_phone.setEnabled(false);
            line_personal_type.setEnabled(false);
            edit_personal_card.setEnabled(false);
            edit_personal_pass.setEnabled(false);
            edit_personal_time.setEnabled(false);
            edit_personal_remarks.setEnabled(false);
            personal_photo_iv.setEnabled(false);
        } else if (isEdit) {
            mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.save)) {
                @Override
                public void performAction(View view) {
                    saveDetail();
                }
            });
            // Asks the presenter to check the camera permission with request code 2011. On this
            // screen doCamera opens the photo source dialog and requestLocationPermissionFail
            // shows the camera hint.
            personal_photo_iv.setOnClickListener(view -> mPresenter.checkCameraPermission(2011));
            tv_personal_sim.setEnabled(simPer);
            tv_personal_device.setEnabled(simPer);
            tv_personal_time.setEnabled(simEdit);
        } else {
            tv_personal_device.setEnabled(false);
            tv_personal_sim.setEnabled(false);
            edit_personal_name.setEnabled(false);
            edit_personal_age.setEnabled(false);
            tv_personal_sex.setEnabled(false);
            edit_personal_phone.setEnabled(false);
            line_personal_type.setEnabled(false);
            edit_personal_card.setEnabled(false);
            edit_personal_pass.setEnabled(false);
            edit_personal_time.setEnabled(false);
            edit_personal_remarks.setEnabled(false);
            personal_photo_iv.setEnabled(false);
        }
        // The detail is requested in every branch, and the form stays empty until showDetail runs.
        mPresenter.queryDeviceDetail(mObjectId);
    }


    @Override
    protected DeviceDetailPresenter createPresenter() {
        return new DeviceDetailPresenter(this);
    }


    /**
     * Wired by the generated ViewBinding. Each case opens the picker for its row, seeded with the
     * label's current text.
     */
    @OnClick({R.id.tv_personal_sex, R.id.line_personal_type, R.id.edit_personal_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_personal_sex:
                showColor(ViewUtil.getText(tv_personal_sex));
                break;
            case R.id.line_personal_type:
                showTypeColor();
                break;
            case R.id.edit_personal_time:
                showTime(ViewUtil.getText(tv_personal_time));
                break;
        }
    }

    /**
     * Returns without showing a dialog until a detail with a TypeList has arrived. The chosen
     * item's ItemID is written straight into result, because saveDetail does not copy the type
     * from the form.
     */
    private void showTypeColor() {
        if (mDeviceDetailEntity == null || mDeviceDetailEntity.TypeList == null) {
            return;
        }
        VehicleTypeDialog mColorChoiceDialog = new VehicleTypeDialog(this, mDeviceDetailEntity);
        mColorChoiceDialog.show();
        mColorChoiceDialog.setTypeChoiseListener(type -> {
            if (type != null && result != null) {
                tv_personal_type.setText(type.ItemName);
                result.Person.PersonTypeID = type.ItemID;
            }
        });
    }

    /**
     * A non-empty choice only changes the type label. result is not touched, so this choice alone
     * does not change what is saved.
     */
    private void showItem(String choiceColor) {
        PersoanlDialog choiceDialog =
                new PersoanlDialog(this, choiceColor);
        choiceDialog.setColorChoiseListener(choice -> {
            if (!TextUtils.isEmpty(choice)) {
                tv_personal_type.setText(choice);
            }
        });
        choiceDialog.show();
    }

    /**
     * 日期选择
     *
     * @param string 日期
     */
    private void showTime(String string) {
        // The picker opens at the time parsed from the label's current text.
        Calendar defaultCalendar = Calendar.getInstance(Locale.getDefault());
        defaultCalendar.setTime(TimeUtil.string2Date(string));
        // All six wheels (year to second) are shown. The selection callback writes the chosen time
        // back into the label in getTime's format.
        mTimePickerView = new TimePickerBuilder(mContext, (date, v) ->
                tv_personal_time.setText(getTime(date))).
                setDividerColor(Color.BLACK).
                setTextColorCenter(ResUtils.getColor(mContext, R.color.textcolor)).
                setTextColorOut(ResUtils.getColor(mContext, R.color.textcolor_999)).
                setDate(defaultCalendar).
                setContentTextSize(14).
                setType(new boolean[]{true, true, true, true, true, true}).
                setLabel(mContext.getString(R.string.year), mContext.getString(R.string.month),
                        mContext.getString(R.string.day), mContext.getString(R.string.hour),
                        mContext.getString(R.string.minute), mContext.getString(R.string.second)).

                        isCenterLabel(false).
                        setDividerColor(ResUtils.getColor(mContext, R.color.line)).

                        isDialog(true).
                        setLayoutRes(R.layout.pickerview_customer_time, v -> {
                            TextView tvCancel = v.findViewById(R.id.picker_time_cancel_tv);
                            TextView tvSub = v.findViewById(R.id.picker_time_sure_tv);
                            // returnData fires the selection callback above before the dialog
                            // closes. Cancel only dismisses, so the label keeps its old text.
                            tvSub.setOnClickListener(view -> {
                                mTimePickerView.returnData();
                                mTimePickerView.dismiss();
                            });
                            tvCancel.setOnClickListener(view -> mTimePickerView.dismiss());
                        }).
                        build();
        // Because of isDialog(true) the picker lives in a dialog. Its container is stretched to
        // full width at the bottom, and the window uses the slide animation style with a 0.3 dim
        // behind it.
        Dialog mDialog = mTimePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
            mDialog.show();
        }
    }

    private String getTime(Date date) {
        // Pattern yyyy-MM-dd HH:mm:ss, covering the same six units as the picker wheels, with a
        // 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(date.getTime());
    }


    private void showProtraitDialog() {
        ProtraitDialog protraitDialog = new ProtraitDialog(this);
        protraitDialog.show();
        // The dialog offers two sources, camera and gallery; clicks on any other view id do
        // nothing.
        protraitDialog.setOnClickListener(view -> {
            switch (view.getId()) {
                case R.id.photo_take_tv:
                    takePhoto();
                    break;
                case R.id.photo_album_tv:
                    toAlbum();
                    break;

            }
        });
    }

    private void showColor(String sex) {
        PensonalSexDialog choiceDialog =
                new PensonalSexDialog(this, sex);
        // An empty choice leaves both the label and the sex code unchanged. 女 maps to 0 and any
        // other label to 1, the same encoding showDetail reads.
        choiceDialog.setColorChoiseListener(choice -> {
            if (!TextUtils.isEmpty(choice)) {
                tv_personal_sex.setText(choice);
                if (choice.equals("女")) {
                    this.sex = 0;
                } else {
                    this.sex = 1;
                }
            }
        });
        choiceDialog.show();
    }


    /**
     * 打开相机
     */
    private void takePhoto() {
        // Compresses at quality 60 and reads only the first result. The compressed path is what is
        // shown now and what is saved later.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())             // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())    // 外部传入图片加载引擎，必传项
                .previewImage(true)                                // 是否可预览图片
                .enableCrop(false)
                .compress(true)
                .compressQuality(60)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        //结果回调
                        imgUrl = result.get(0).getCompressPath();
                        Glide.with(PersonalInformationActivity.this).load(imgUrl).into(personal_photo_iv);

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * 打开图库
     */
    private void toAlbum() {
        // Gallery version of takePhoto, limited to one image, with the same compression and the
        // same result handling.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())             // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())    // 外部传入图片加载引擎，必传项
                .previewImage(true)                                // 是否可预览图片
                .enableCrop(false)                                    // 是否裁剪
                .maxSelectNum(1)
                .compress(true)
                .compressQuality(60)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        //结果回调
                        imgUrl = result.get(0).getCompressPath();
                        Glide.with(PersonalInformationActivity.this).load(imgUrl).into(personal_photo_iv);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    @Override
    public void onError() {
        AppLogut.logut(this);
    }


    /**
     * Fills the form from entity.device and keeps both objects for the pickers and for saveDetail.
     * sex is seeded here, so an untouched sex label saves the loaded value. The photo is only
     * loaded when the server sent a non-empty ImgUrl.
     */
    @Override
    public void showDetail(DeviceDetailEntity entity) {
        mDeviceDetailEntity = entity;
        result = entity.device;
        tv_personal_sim.setText(entity.device.SIM);
        tv_personal_device.setText(entity.device.SIM2);
        edit_personal_name.setText(entity.device.Person.PersonName);
        edit_personal_age.setText(String.valueOf(entity.device.Person.Age));
        edit_personal_phone.setText(entity.device.Person.Phone);
        sex = entity.device.Person.Sex;
        if (entity.device.Person.Sex == 0) {
            tv_personal_sex.setText("女");
        } else {
            tv_personal_sex.setText("男");
        }
        tv_personal_type.setText(String.valueOf(entity.device.Person.PersonTypeName));
        // A null or empty card number or query password is shown as empty text.
        edit_personal_card.setText(TextUtils.isEmpty(entity.device.Person.IDCard) ? "" : entity.device.Person.IDCard);
        edit_personal_pass.setText(!TextUtils.isEmpty(entity.device.QueryPwd) ? entity.device.QueryPwd : "");
        tv_personal_time.setText(entity.device.PayEndDate);
        edit_personal_remarks.setText(entity.device.Remark);
        mphone = entity.device.Person.Phone;
        if (!TextUtils.isEmpty(entity.device.ImgUrl)) {
            Glide.with(mContext).load(entity.device.ImgUrl).into(personal_photo_iv);
        }
    }

    //保存
    private void saveDetail() {
        // Checks run in form order and stop at the first empty field with a toast. The query
        // password and the remarks are allowed to be empty.
        if (TextUtils.isEmpty(getText(tv_personal_sim))) {
            Toasty.normal(this, "请输入SIM卡").show();
            return;
        }
        if (TextUtils.isEmpty(getText(tv_personal_device))) {
            Toasty.normal(this, "请输入设备ID").show();
            return;
        }
        if (TextUtils.isEmpty(getText(edit_personal_name))) {
            Toasty.normal(this, "请输入姓名").show();
            return;
        }
        if (TextUtils.isEmpty(getText(edit_personal_age))) {
            Toasty.normal(this, "请输入年龄").show();
            return;
        }
        if (TextUtils.isEmpty(getText(edit_personal_phone))) {
            Toasty.normal(this, "请输入电话").show();
            return;
        }
        if (TextUtils.isEmpty(getText(tv_personal_type))) {
            Toasty.normal(this, "请选择人员类别").show();
            return;
        }
        if (TextUtils.isEmpty(getText(edit_personal_card))) {
            Toasty.normal(this, "请输入身份证号码").show();
            return;
        }
        if (TextUtils.isEmpty(getText(tv_personal_time))) {
            Toasty.normal(this, "请选择付费日期").show();
            return;
        }
        // Nothing is sent until showDetail has supplied the device object to update.
        if (result == null) {
            return;
        }
        result.Person.PersonName = getText(edit_personal_name);
        // The age text is parsed as a decimal integer; the check above only rules out empty text.
        result.Person.Age = Integer.valueOf(getText(edit_personal_age));
        result.Person.IDCard = getText(edit_personal_card);
        result.Person.Phone = getText(edit_personal_phone);
        result.Person.Sex = sex;
        result.QueryPwd = getText(edit_personal_pass);
        result.PayEndDate = getText(tv_personal_time);
        result.Remark = getText(edit_personal_remarks);
        // This stays null unless a photo was picked on this screen during this visit.
        result.Person.PicPath = imgUrl;

        // The form values travel inside result, and the picked photo path is also passed
        // separately.
        mPresenter.modifyDetail(result, imgUrl, "1");
    }

    private String getText(TextView textView) {
        return textView.getText().toString();
    }

    @Override
    public void modifySuc() {
        // The 700 ms toast appears first, then after 800 ms the result is set and the screen
        // finishes, so the toast is visible while it closes.
        Toasty.success(this, R.string.succss, 700).show();
        new Handler().postDelayed(() -> {
            setResult(RESULT_OK);
            finish();

        }, 800);

    }

    @Override
    public void doCamera() {
        showProtraitDialog();
    }

    @Override
    public RxPermissions getRxPermissions() {
        // Each call creates a new RxPermissions instance bound to this activity.
        return new RxPermissions(this);
    }

    @Override
    public void requestLocationPermissionFail() {
        Toasty.normal(this, R.string.permission_hint_camera, 800).show();
    }

    @Override
    public void ocrScan() {

    }

    @Override
    public void qrCodeScan() {

    }

    @Override
    public void plateLicenseSuccess(String car) {

    }

    @Override
    public void GetVideoCircuit(GetVideoCircuitEntity entity) {

    }


}
