/*
 * Shows one device's record as an editable form and saves changes through the presenter. The
 * object id from the intent is passed to queryDeviceDetail, and the showDetail callback fills the
 * form and keeps the device info object. Permission checks in setup decide which inputs are
 * enabled and whether a Save action is added. Dialogs, the date picker, camera or album selection
 * and the scanner activities each fill one field. Save copies the form back into the kept device
 * info and sends it, with any new photo path, to the presenter; modifySuc then closes the screen.
 * The channel picker is the exception: it sends its choice to the presenter as soon as it is
 * picked.
 */
package com.dorvoro.gps.ui.details.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import com.solvatro.fk.util.ActivityUtil;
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
import com.dorvoro.gps.ui.camera.CameraActivity;
import com.dorvoro.gps.ui.dialog.ProtraitDialog;
import com.dorvoro.gps.ui.dialog.SelectPassagewayDialog;
import com.dorvoro.gps.ui.dialog.VehicleColorDialog;
import com.dorvoro.gps.ui.dialog.VehicleModelDialog;
import com.dorvoro.gps.ui.dialog.VehicleTypeDialog;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.DialogUtil;
import com.dorvoro.gps.util.GlideEngine;
import com.dorvoro.gps.util.TimeUtil;
import com.dorvoro.gps.util.UserHelper;
import com.dorvoro.gps.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeviceDetailActivity extends BaseActivity<DeviceDetailPresenter> implements
        DeviceDetailContract.View {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;
    @BindView(R.id.device_id_et)
    SuperEditText mDeviceIdEt;
    @BindView(R.id.device_id_iv)
    ImageView mIdIv;
    @BindView(R.id.device_vehicle_plate_et)
    SuperEditText mVehicelPlateEt;
    @BindView(R.id.device_vehicle_plate_iv)
    ImageView mPlateIv;
    @BindView(R.id.device_color_view)
    View mColorView;
    @BindView(R.id.device_color_tv)
    TextView mColorTv;
    @BindView(R.id.device_type_view)
    View mTypeView;
    @BindView(R.id.device_type_tv)
    TextView mTypeTv;
    @BindView(R.id.device_sim_et)
    SuperEditText mSimEt;
    @BindView(R.id.device_model_view)
    View mModelView;
    @BindView(R.id.device_model_et)
    TextView mModelTv;
    @BindView(R.id.device_frame_et)
    SuperEditText mFrameEt;
    @BindView(R.id.device_engine_et)
    SuperEditText mEngineEt;
    @BindView(R.id.device_pwd_et)
    SuperEditText mPwdEt;
    @BindView(R.id.device_contact_et)
    SuperEditText mContactEt;
    @BindView(R.id.device_phone_et)
    SuperEditText mPhoneEt;
    @BindView(R.id.device_time_view)
    View mTimeView;
    @BindView(R.id.device_pay_time_et)
    TextView mTimeEt;
    @BindView(R.id.device_photo_iv)
    ImageView mPhotoIv;
    @BindView(R.id.device_remark_et)
    SuperEditText mRemarkEt;
    /**
     * Set from permission 5042 in setup. Besides choosing the editable branch, showDetail uses it
     * to turn empty stored values into "" in the form.
     */
    private boolean isEdit;

    /**
     * Holder id from the intent's "holdId" extra; it is only copied into the device when creating
     * a new one (object id 0).
     */
    private String mHoldId;
    private TimePickerView mTimePickerView;
    /**
     * Is 0 when the intent has no "ObjectId". showDetail treats 0 as creating a new device, and
     * the channel picker sends this id as text.
     */
    private int mObjectId;
    /**
     * Whole response kept from showDetail. The type and model dialogs read their lists from it and
     * do not open until it has arrived.
     */
    private DeviceDetailEntity mDeviceDetailEntity;
    /**
     * Compressed local path of the last photo taken or chosen. It stays null until then and is
     * passed with every save.
     */
    private String imgUrl;
    /**
     * Device info from the last showDetail. Save writes the form into this same object and sends
     * it, so nothing can be saved before it loads. The model picker also writes into it directly.
     */
    private DeviceDetailEntity.DeviceInfo result;
    /**
     * Starts from the loaded device and changes when a type is picked; it is copied into result
     * only on save.
     */
    private int VehicleTypeID;
    private String num;

    @BindView(R.id.device_passageway_et)
    TextView device_passageway_et;

    @Override
    protected void initViewAndData(final Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        // The placeholder view takes the measured status bar height, so the title bar starts below
        // the translucent status bar instead of under it.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        params.height = statusBarHeight;
        fake_status_bar.setLayoutParams(params);

        mObjectId = getIntent().getIntExtra("ObjectId", 0);
        mHoldId = getIntent().getStringExtra("holdId");
        // Three permission checks: 5042 decides whether editing is allowed at all, 5046 (b) gates
        // the device ID and SIM inputs and the scan icons, and 20142 (b1) gates the expiry input.
        // These flags are only read for normal users.
        isEdit = UserHelper.hasPermission(5042);
        boolean b = UserHelper.hasPermission(5046);
        boolean b1 = UserHelper.hasPermission(20142);

        //给是否可编辑的设置状态
        if (!UserHelper.isNormal()) {
            // Users who are not normal always get a Save action. However, the ID, plate, color,
            // type, SIM, model, frame, engine, time, remark and channel inputs below are disabled,
            // and the picker rows are made unclickable.
            mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.save)) {
                @Override
                public void performAction(View view) {
                    saveDetail();
                }
            });
            //非普通用户设置为不可编辑
            mDeviceIdEt.setEnabled(false);
            mVehicelPlateEt.setEnabled(false);
            mColorTv.setEnabled(false);
            mTypeTv.setEnabled(false);
            mSimEt.setEnabled(false);
            mModelTv.setEnabled(false);
            mFrameEt.setEnabled(false);
            mEngineEt.setEnabled(false);
            mTimeEt.setEnabled(false);
            mRemarkEt.setEnabled(false);
            mColorTv.setEnabled(false);
            //通道
            device_passageway_et.setEnabled(false);

            //是否可点击
            mPhotoIv.setClickable(false);
            mColorView.setClickable(false);
            mTypeView.setClickable(false);
            //型号
            mModelView.setClickable(false);
            mTimeView.setClickable(false);
        } else {

            // For normal users, the Save action and the photo tap exist only with permission 5042.
            // Without it, every input field is disabled and both scan icons are hidden.
            if (isEdit) {
                mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.save)) {
                    @Override
                    public void performAction(View view) {
                        saveDetail();
                    }
                });

                // Tapping the photo asks the presenter to check camera permission with code 2011;
                // the scan icons in onClick pass 2012 and 2013 instead.
                mPhotoIv.setOnClickListener(v -> mPresenter.checkCameraPermission(2011));
                // In edit mode, device ID and SIM follow b, the expiry input follows b1, and both
                // scan icons are shown only when b is true.
                mSimEt.setEnabled(b);
                mDeviceIdEt.setEnabled(b);
                mTimeEt.setEnabled(b1);
                mIdIv.setVisibility(b ? View.VISIBLE : View.GONE);
                mPlateIv.setVisibility(b ? View.VISIBLE : View.GONE);

            } else {
                mDeviceIdEt.setEnabled(false);
                mVehicelPlateEt.setEnabled(false);
                mColorTv.setEnabled(false);
                mTypeTv.setEnabled(false);
                mSimEt.setEnabled(false);
                mModelTv.setEnabled(false);
                mFrameEt.setEnabled(false);
                mEngineEt.setEnabled(false);
                mPwdEt.setEnabled(false);
                mContactEt.setEnabled(false);
                mPhoneEt.setEnabled(false);
                mTimeEt.setEnabled(false);

                mRemarkEt.setEnabled(false);

                //通道
                device_passageway_et.setEnabled(false);

                //是否可点击
                mPhotoIv.setClickable(false);
                mColorView.setClickable(false);
                mTypeView.setClickable(false);
                //型号
                mModelView.setClickable(false);
                mTimeView.setClickable(false);

                mIdIv.setVisibility(View.GONE);
                mPlateIv.setVisibility(View.GONE);
            }

        }
        // Loading runs for every kind of user once the enabled states are set; the form is filled
        // later, when the presenter calls showDetail.
        mPresenter.queryDeviceDetail(mObjectId);

    }

    /**
     * The dialog's take-photo item opens the camera and its album item opens the gallery; clicks
     * on any other view id do nothing.
     */
    private void showProtraitDialog() {
        ProtraitDialog dialog = new ProtraitDialog(this);
        dialog.show();
        dialog.setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.photo_take_tv:
                    takePhoto();
                    break;
                case R.id.photo_album_tv:
                    toAlbum();
                    break;
            }
        });

    }

    //拍照
    private void takePhoto() {
        // Captures with the camera, with no cropping and compression at quality 60.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .previewImage(true)
                .enableCrop(false)
                .compress(true)
                .compressQuality(60)//压缩质量
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first entry is read. Its compressed path becomes imgUrl, which
                        // the next save passes to the presenter, and it is previewed at once.
                        // Cancelling leaves both imgUrl and the preview unchanged.
                        imgUrl = result.get(0).getCompressPath();
                        Glide.with(DeviceDetailActivity.this).load(imgUrl).into(mPhotoIv);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    //从相册选择
    private void toAlbum() {
        // Works like takePhoto but picks from the gallery, limited to a single image by
        // maxSelectNum(1).
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .previewImage(true)
                .enableCrop(false)
                .maxSelectNum(1)
                .compress(true)
                .compressQuality(60)//压缩质量
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        imgUrl = result.get(0).getCompressPath();
                        Glide.with(DeviceDetailActivity.this).load(imgUrl).into(mPhotoIv);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    //保存
    private void saveDetail() {
        // Device ID and plate are required and are checked in that order. The first empty one
        // shows the input prompt followed by the field name and stops the save.
        if (TextUtils.isEmpty(getText(mDeviceIdEt))) {
            Toasty.normal(this, getString(R.string.device_input_hint) + getString(R.string.device_id2)).show();
            return;
        }
        if (TextUtils.isEmpty(getText(mVehicelPlateEt))) {
            Toasty.normal(this, getString(R.string.device_input_hint) + getString(R.string.plate_number)).show();
            return;
        }

        // Without loaded device info there is no object to update, so the save stops without any
        // message.
        if (result == null) {
            return;
        }
        if (TextUtils.isEmpty(getText(mSimEt))) {
            result.SIM = getText(mDeviceIdEt);
        }
        //设备ID
        result.SIM2 = getText(mDeviceIdEt);
        //车牌号
        result.VehicleNum = getText(mVehicelPlateEt);
        //车牌颜色
        result.VehicleNumBackColor = getText(mColorTv);
        // SIM falls back to the device ID: device ID "A1" with an empty SIM input saves SIM as
        // "A1", while a SIM of "B2" is kept. The plate color above is stored as its displayed
        // text.
        result.SIM = TextUtils.isEmpty(getText(mSimEt)) ? result.SIM2 : getText(mSimEt);
        result.FrameNo = getText(mFrameEt);
        result.EngineNo = getText(mEngineEt);
        result.QueryPwd = getText(mPwdEt);
        result.AlldayContacter = getText(mContactEt);
        result.AlldayTel = getText(mPhoneEt);
        result.AlldayTel = getText(mPhoneEt);
        //到期时间
        result.PayEndDate = getText(mTimeEt);
        //备注
        result.Remark = getText(mRemarkEt);
        //车辆类型ID
        result.VehicleTypeID = VehicleTypeID;
        // Sends the updated object, the photo path (null when no new photo was chosen) and a fixed
        // "0". The type ID comes from the field kept by the type picker; the model was already
        // written into result by the model picker.
        mPresenter.modifyDetail(result, imgUrl, "0");
    }


    @Override
    protected DeviceDetailPresenter createPresenter() {
        return new DeviceDetailPresenter(this);
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_device_detail;
    }

    @Override
    public void onError() {
        AppLogut.logut(this);
    }

    @Override
    public void showDetail(DeviceDetailEntity deviceDetailEntity) {
        // Both the response and its device info are kept. If device is null, result becomes null,
        // the form stays unfilled, and saveDetail returns early.
        this.mDeviceDetailEntity = deviceDetailEntity;
        result = deviceDetailEntity.device;
        if (deviceDetailEntity.device != null) {
            VehicleTypeID = result.VehicleTypeID;
            // For a new device (object id 0), the intent's holder id and a default query password
            // are written into the loaded object before the form is filled. The password therefore
            // shows in its input, and both values go out with the next save.
            if (mObjectId == 0) {//创建新设备默认赋值的数据
                deviceDetailEntity.device.HoldID = mHoldId;
                deviceDetailEntity.device.QueryPwd = "123456";
            }
            //设备号
            mDeviceIdEt.setText(isEdit && TextUtils.isEmpty(result.SIM2) ? "" : result.SIM2);
            //车牌号
            mVehicelPlateEt.setText(isEdit && TextUtils.isEmpty(result.VehicleNum) ? "" : result.VehicleNum);
            //车牌颜色
            mColorTv.setText(result.VehicleNumBackColor);
            // The type and model names are resolved from the response by DeviceUtil rather than
            // read from the device fields.
            mTypeTv.setText(DeviceUtil.getVehicleType(deviceDetailEntity));
            mSimEt.setText(isEdit && TextUtils.isEmpty(result.SIM) ? "" : result.SIM);//SIM
            mModelTv.setText(DeviceUtil.getVehicleModel(deviceDetailEntity));//型号
            mFrameEt.setText(isEdit && TextUtils.isEmpty(result.FrameNo) ? "" : result.FrameNo);
            mEngineEt.setText(isEdit && TextUtils.isEmpty(result.EngineNo) ? "" : result.EngineNo);
            mPwdEt.setText(isEdit && TextUtils.isEmpty(result.QueryPwd) ? "" : result.QueryPwd);
            mContactEt.setText(isEdit && TextUtils.isEmpty(result.AlldayContacter) ? "" : result.AlldayContacter);
            mPhoneEt.setText(isEdit && TextUtils.isEmpty(result.AlldayTel) ? "" : result.AlldayTel);
            mTimeEt.setText(isEdit && TextUtils.isEmpty(result.PayEndDate) ? "" : result.PayEndDate);
            mRemarkEt.setText(isEdit && TextUtils.isEmpty(result.Remark) ? "" : result.Remark);

            //设置通道
            device_passageway_et.setText(result.VideoCircuit);

            // The stored photo is loaded only when a URL exists. imgUrl is not set from it, so
            // saving without a new photo passes null.
            if (!TextUtils.isEmpty(result.ImgUrl)) {
                Glide.with(mContext).load(result.ImgUrl).into(mPhotoIv);
            }
        }
    }

    @Override
    public void modifySuc() {
        // The success toast lasts 700 ms; 800 ms later the screen reports RESULT_OK to its caller
        // and finishes.
        Toasty.success(this, R.string.succss, 700).show();
        new Handler().postDelayed(() -> {
            setResult(Activity.RESULT_OK);
            finish();
        }, 800);
    }

    @Override
    public void doCamera() {

        showProtraitDialog();

    }

    @Override
    public RxPermissions getRxPermissions() {
        // A new RxPermissions bound to this activity is created on every call.
        return new RxPermissions(this);
    }

    @Override
    public void requestLocationPermissionFail() {
        // Shows the camera permission hint for 800 ms.
        Toasty.normal(this, R.string.permission_hint_camera, 800).show();
    }

    @Override
    public void plateLicenseSuccess(String plateLicence) {
        // Replaces the plate input with the recognized plate text, overwriting anything typed.
        mVehicelPlateEt.setText(plateLicence);
    }

    private String getText(TextView tv) {
        // Returns the current text as a String and is used for edit and plain text views alike.
        return tv.getText().toString();
    }

    @Override
    public void showLoading() {
        // Shows the shared loading dialog (type 1) while the presenter works; hideLoading closes
        // it.
        DialogUtil.showDialog(this, 1, null);
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideDialog();
    }


    /**
     * One handler serves both scan icons and all picker rows. Views disabled or made unclickable
     * in setup do not reach it.
     */
    @OnClick({R.id.device_vehicle_plate_iv, R.id.device_color_view, R.id.device_id_iv, R.id.device_type_view, R.id.device_model_view,
            R.id.device_time_view, R.id.device_passageway_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.device_vehicle_plate_iv://拍照识别车牌
                // The code passed to checkCameraPermission tells the presenter which camera use is
                // wanted: 2013 for the plate photo here, 2012 for the QR scan below, and 2011 for
                // the portrait photo set up in initViewAndData.
                mPresenter.checkCameraPermission(2013);
                break;
            case R.id.device_color_view://选择车牌颜色
                showColor(getText(mColorTv));
                break;
            case R.id.device_id_iv://扫描二维码
                mPresenter.checkCameraPermission(2012);
                break;
            case R.id.device_type_view://选择车辆类型
                showTypeColor();
                break;
            case R.id.device_model_view://选择车辆型号
                showModel();
                break;
            case R.id.device_time_view://选择到期时间
                // The current expiry text seeds the picker's starting date.
                showTime(ViewUtil.getText(mTimeEt));
                break;
            case R.id.device_passageway_et://选择通道
                SelectPassagewayDialog dialog = new SelectPassagewayDialog(this);
                dialog.show();
                // A picked channel is kept in num and shown in the field, then sent with the
                // object id to ModObjectVideoCircuit at once, independent of Save.
                dialog.setPassagewayClickListener((name, channel) -> {

                    this.num = channel;
                    device_passageway_et.setText(channel);

                    mPresenter.ModObjectVideoCircuit(channel, String.valueOf(mObjectId));
                });

                break;

            default:
                break;
        }
    }

    @Override
    public void ocrScan() {
        // Request codes 2010 here and 2009 below must match the cases in onActivityResult.
        ActivityUtil.startActivityForResult(this, CameraActivity.class, 2010);

    }

    @Override
    public void qrCodeScan() {
        ActivityUtil.startActivityForResult(this, CodeScannerActivity.class, 2009);
    }

    /**
     * 选择颜色
     */
    private void showColor(String color) {
        // A blank choice is ignored, so the color shown before the dialog stays.
        VehicleColorDialog dialog = new VehicleColorDialog(this, color);
        dialog.setColorChoiseListener(s -> {
            if (!TextUtils.isEmpty(s)) {
                mColorTv.setText(s);
            }
        });
        dialog.show();
    }

    /**
     * 选择车辆类型
     */
    private void showTypeColor() {
        // Opens only once details with a type list have arrived. A pick updates the label and
        // VehicleTypeID, which saveDetail later copies into result.
        if (mDeviceDetailEntity != null && mDeviceDetailEntity.TypeList != null) {
            VehicleTypeDialog dialog = new VehicleTypeDialog(this, mDeviceDetailEntity);
            dialog.show();
            dialog.setTypeChoiseListener(type -> {
                if (type != null && result != null) {
                    mTypeTv.setText(type.ItemName);
                    VehicleTypeID = type.ItemID;
                }
            });
        }
    }

    /**
     * 选择车辆型号
     */
    private void showModel() {
        // Opens only once the model list has arrived. A pick writes MDTModel straight into result,
        // so it is sent on the next save along with the rest of the form.
        if (mDeviceDetailEntity != null && mDeviceDetailEntity.objectTypeList != null) {
            VehicleModelDialog dialog = new VehicleModelDialog(this, mDeviceDetailEntity);
            dialog.show();
            dialog.setModelChoiseListener(model -> {
                if (model != null && result != null) {
                    mModelTv.setText(model.ItemName);
                    result.MDTModel = model.ItemID;
                }
            });
        }
    }

    private void showTime(String time) {
        Calendar selectedDate = Calendar.getInstance(Locale.getDefault());
        // The picker starts at the date TimeUtil.string2Date parses from the current field text.
        Date date = TimeUtil.string2Date(time);
        selectedDate.setTime(date);
        //时间选择器
        mTimePickerView = new TimePickerBuilder(mContext, (date1, v) -> {
            String dateStr = getTime(date1);
            mTimeEt.setText(dateStr);
        }).setDividerColor(Color.BLACK)
                .setTextColorCenter(ResUtils.getColor(mContext, R.color.textcolor))//设置选中项的颜色
                .setTextColorOut(ResUtils.getColor(mContext, R.color.textcolor_999))//设置没有被选中项的颜色
                .setDate(selectedDate)
                .setContentTextSize(14)
                .setType(new boolean[]{true, true, true, true, true, true})//分别对应年月日时分秒
                .setLabel(mContext.getString(R.string.year), mContext.getString(R.string.month), mContext.getString(R.string.day), mContext.getString(R.string.hour), mContext.getString(R.string.minute), mContext.getString(R.string.second))
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(ResUtils.getColor(mContext, R.color.line))
                .isDialog(true)//是否显示为对话框样式
                .setLayoutRes(R.layout.pickerview_customer_time, view -> {
                    TextView canceTV = view.findViewById(R.id.picker_time_cancel_tv);
                    TextView findTV = view.findViewById(R.id.picker_time_sure_tv);
                    findTV.setOnClickListener(v -> {
                        mTimePickerView.returnData();
                        mTimePickerView.dismiss();
                    });
                    canceTV.setOnClickListener(v -> mTimePickerView.dismiss());
                })
                .build();
        // In dialog mode the container is stretched to full width at the bottom, with a slide
        // animation and 0.3 dim. The picker is shown only when a dialog exists.
        Dialog mDialog = mTimePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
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
        // Builds a new formatter on each call, using the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(date.getTime());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String extra;
        switch (requestCode) {
            case 2009://二维码
                // QR text from code 2009 replaces the device ID when it is non-empty. For code
                // 2010, non-empty OCR text is handed to the presenter's doOcr together with this
                // activity.
                extra = data.getStringExtra("qr");
                if (!TextUtils.isEmpty(extra)) {
                    mDeviceIdEt.setText(extra);
                }

                break;
            case 2010://车牌
                extra = data.getStringExtra("ocr");
                if (!TextUtils.isEmpty(extra)) {
                    mPresenter.doOcr(this, extra);
                }
                break;
        }
    }

    @Override
    public void GetVideoCircuit(GetVideoCircuitEntity entity) {

    }
}
