/*
 * Shows and edits the details of one tracked item. initViewAndData sizes the status-bar spacer,
 * enables fields and actions from the user's permissions, reads the ObjectId extra and asks the
 * presenter for the detail. The presenter answers through showDetail, which fills the form and
 * keeps the returned device record in result. saveDetail later validates the form, writes the
 * values back into that same record and sends it, with any newly picked photo path, to
 * modifyDetail. Photo capture starts with the presenter's camera permission check and continues
 * through doCamera, a choice dialog and the picture selector; modifySuc closes the screen with
 * RESULT_OK.
 */
package com.dorvoro.gps.ui.details.device;

import android.app.Activity;
import android.app.Dialog;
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
import com.dorvoro.gps.ui.dialog.ItemShapeDialog;
import com.dorvoro.gps.ui.dialog.ProtraitDialog;
import com.dorvoro.gps.ui.dialog.VehicleColorDialog;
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

public class MaterialInformationActivity extends BaseActivity<DeviceDetailPresenter> implements DeviceDetailContract.View {

  @BindView(R.id.fake_status_bar)
  ImageView fake_status_bar;
  @BindView(R.id.titlebar)
  TitleBar mTitleBar;

  @BindView(R.id.tv_matter_sim)
  TextView tv_matter_sim;
  @BindView(R.id.tv_matter_device)
  TextView tv_matter_device;

  @BindView(R.id.edit_matter_name)
  SuperEditText edit_matter_name;
  @BindView(R.id.tv_matter_number)
  TextView tv_matter_number;
  @BindView(R.id.edit_matter_size)
  SuperEditText edit_matter_size;
  @BindView(R.id.edit_matter_long)
  SuperEditText edit_matter_long;
  @BindView(R.id.edit_matter_wide)
  SuperEditText edit_matter_wide;
  @BindView(R.id.edit_matter_weight)
  SuperEditText edit_matter_weight;

  @BindView(R.id.tv_matter_color)
  SuperEditText tv_matter_color;

  @BindView(R.id.tv_matter_shape)
  TextView tv_matter_shape;

  @BindView(R.id.edit_matter_pass)
  SuperEditText edit_matter_pass;
  @BindView(R.id.tv_matter_time)
  TextView tv_matter_time;
  @BindView(R.id.edit_matter_remarks)
  SuperEditText edit_matter_remarks;

  @BindView(R.id.device_photo_iv)
  ImageView device_photo_iv;

  /**
   * Set from permission code 5042; for normal users it also decides whether the save action exists
   * and whether tapping the photo starts the camera flow.
   */
  private boolean isEdit;
  /**
   * Item id from the ObjectId intent extra; it is 0 when the extra is absent, and the query is
   * still made with 0.
   */
  private int mObjectId;


  private TimePickerView mTimePickerView;
  /**
   * Local compressed path of the last photo taken or picked. It stays null until one is chosen and
   * is passed as is to modifyDetail.
   */
  private String imgUrl;
  /**
   * Whole response from the last showDetail; showTypeColor needs its TypeList before it opens the
   * type dialog.
   */
  private DeviceDetailEntity mDeviceDetailEntity;
  /**
   * The device record inside mDeviceDetailEntity. saveDetail mutates it in place and sends it
   * back, so it is null until the detail has loaded, and saving is skipped until then.
   */
  private DeviceDetailEntity.DeviceInfo result;

  @Override
  protected int setLayoutResID(Bundle savedInstanceState) {
    return R.layout.activity_material_information;
  }

  @Override
  protected void initViewAndData(Bundle savedInstanceState) {

    StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    StatusBarUtil.setLightMode(this);
    int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);

    // Gives the spacer view the real status bar height so content starts below the translucent
    // bar; the cast needs the view's parent to be a LinearLayout.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
    layoutParams.height = statusBarHeight;

    fake_status_bar.setLayoutParams(layoutParams);

    // Three permission checks drive editing: the save action and photo tap, the SIM and device
    // fields, and the date field.
    isEdit = UserHelper.hasPermission(5042);
    boolean qPwd = UserHelper.hasPermission(5046);
    boolean payEndDate = UserHelper.hasPermission(20142);

    // When isNormal is false, the save action is added but every input is disabled and the photo
    // tap is never wired, so a save resends the loaded values.
    if (!UserHelper.isNormal()) {
      mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.save)) {
        @Override
        public void performAction(View view) {
          saveDetail();
        }
      });

      tv_matter_device.setEnabled(false);
      tv_matter_sim.setEnabled(false);
      edit_matter_name.setEnabled(false);
      edit_matter_size.setEnabled(false);
      edit_matter_long.setEnabled(false);
      edit_matter_wide.setEnabled(false);
      edit_matter_weight.setEnabled(false);
      tv_matter_color.setEnabled(false);
      tv_matter_shape.setEnabled(false);
      edit_matter_pass.setEnabled(false);
      tv_matter_time.setEnabled(false);

      edit_matter_remarks.setEnabled(false);


    } else {
      if (isEdit) {//普通端可编辑
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.save)) {
          @Override
          public void performAction(View view) {
            saveDetail();
          }
        });

        // Request code 2011 goes to the presenter's permission check; doCamera and
        // requestLocationPermissionFail are this view's answers to it.
        device_photo_iv.setOnClickListener(v -> mPresenter.checkCameraPermission(2011));


        // Name, size, color, shape, password and remarks are not touched here, so they keep the
        // enabled state from the layout.
        tv_matter_sim.setEnabled(qPwd);
        tv_matter_device.setEnabled(qPwd);
        tv_matter_time.setEnabled(payEndDate);


      } else {//普通端不可编辑
        tv_matter_device.setEnabled(false);
        tv_matter_sim.setEnabled(false);
        edit_matter_name.setEnabled(false);
        edit_matter_size.setEnabled(false);
        edit_matter_long.setEnabled(false);
        edit_matter_wide.setEnabled(false);
        edit_matter_weight.setEnabled(false);
        tv_matter_color.setEnabled(false);
        tv_matter_shape.setEnabled(false);
        edit_matter_pass.setEnabled(false);
        tv_matter_time.setEnabled(false);

        edit_matter_remarks.setEnabled(false);


      }
    }

    mObjectId = getIntent().getIntExtra("ObjectId", 0);

    //查询物品详情
    mPresenter.queryDeviceDetail(mObjectId);
  }

  @Override
  protected DeviceDetailPresenter createPresenter() {
    return new DeviceDetailPresenter(this);
  }

  /**
   * Row clicks arrive debounced through the binding class. The shape row opens the type list, and
   * the time row opens the picker preset to the shown date.
   */
  @OnClick({R.id.line_matter_color,R.id.line_matter_shape, R.id.line_matter_time})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.line_matter_color:
        break;
      case R.id.line_matter_shape:
        showTypeColor();
        break;
      case R.id.line_matter_time:
        showTime(ViewUtil.getText(tv_matter_time));
        break;
    }
  }
    /**
     * Required fields are checked in order, and it stops at the first empty one with a toast, so
     * one message shows per tap. The item number field is copied but not checked.
     */
    private void saveDetail() {

        if (TextUtils.isEmpty(getText(tv_matter_sim))){
            Toasty.normal(this, "请输入SIM卡").show();
            return;
        }

        if (TextUtils.isEmpty(getText(tv_matter_device))){
            Toasty.normal(this, "请输入设备ID").show();
            return;
        }

        if (TextUtils.isEmpty(getText(edit_matter_name))){
            Toasty.normal(this, "请输入物品名称").show();
            return;
        }

        if (TextUtils.isEmpty(getText(edit_matter_size))){
            Toasty.normal(this, "请输入物品高度").show();
            return;
        }

        if (TextUtils.isEmpty(getText(edit_matter_long))){
            Toasty.normal(this, "请输入物品长度").show();
            return;
        }

        if (TextUtils.isEmpty(getText(edit_matter_wide))){
            Toasty.normal(this, "请输入物品宽度").show();
            return;
        }

        if (TextUtils.isEmpty(getText(edit_matter_weight))){
            Toasty.normal(this, "请输入物品重量").show();
            return;
        }

        if (TextUtils.isEmpty(getText(tv_matter_color))){
            Toasty.normal(this, "请选择物品颜色").show();
            return;
        }

        if (TextUtils.isEmpty(getText(tv_matter_shape))){
            Toasty.normal(this, "请选择物品形状").show();
            return;
        }

        if (TextUtils.isEmpty(getText(tv_matter_time))){
            Toasty.normal(this, "请选择日期").show();
            return;
        }

        // Nothing is sent until showDetail has stored the record; this return shows no message.
        if (result == null) {
            return;
        }
        // Name, number and color are written into result before the numbers are parsed, so a
        // failed parse still leaves these three changed on the held record.
        result.ArtInfo.ArtName =  getText(edit_matter_name);
        result.ArtInfo.ArtNo =  getText(tv_matter_number);
        result.ArtInfo.Color =  getText(tv_matter_color);
        // All four values are parsed before any is assigned, so a bad one writes none of them.
        // Double.valueOf accepts text like "1.5" or "2e3", but "1,5" or "abc" throws, and the save
        // stops with a toast.
        try {
            Double height = Double.valueOf(getText(edit_matter_size));
            Double length = Double.valueOf(getText(edit_matter_long));
            Double weight = Double.valueOf(getText(edit_matter_weight));
            Double width = Double.valueOf(getText(edit_matter_wide));
            result.ArtInfo.Height =  height;
            result.ArtInfo.Length =  length;
            result.ArtInfo.Weight =  weight;
            result.ArtInfo.Width =  width;
        } catch (NumberFormatException e) {
            Toasty.normal(this, "请输入正确的数字").show();
            return;
        }


        // Password and remark are sent as typed, including as empty strings; the date was only
        // checked for being non-empty.
        result.QueryPwd = getText(edit_matter_pass);
        result.PayEndDate = getText(tv_matter_time);
        result.Remark =  getText(edit_matter_remarks);

    // imgUrl is null when no new photo was chosen in this session, and the third argument is
    // always the literal "2" from this screen.
    mPresenter.modifyDetail(result, imgUrl, "2");
  }

  /**
   * Returns the text without trimming, so a field holding only spaces passes the isEmpty checks
   * above and then fails number parsing.
   */
  private String getText(TextView textView){
    return textView.getText().toString();
  }

  /**
   * Opens the color dialog preset with the given color; an empty choice leaves the field
   * unchanged.
   */
  private void showColor(String color) {
    VehicleColorDialog vehicleColorDialog = new VehicleColorDialog(this, color);
    vehicleColorDialog.setColorChoiseListener(new VehicleColorDialog.OnColorChoiseListener() {
      @Override
      public void onChoise(String color) {
        if (!TextUtils.isEmpty(color)) {
          tv_matter_color.setText(color);
        }
      }
    });
    vehicleColorDialog.show();
  }

  /**
   * Does nothing until a detail with a type list has loaded. The chosen type's name goes to the
   * shape text and its ItemID to result.ArtInfo.ArtTypeID, which is the value saving sends.
   */
  private void showTypeColor() {
      if (mDeviceDetailEntity==null ||mDeviceDetailEntity.TypeList==null){
          return;
      }
      VehicleTypeDialog vehicleTypeDialog = new VehicleTypeDialog(this,mDeviceDetailEntity);
      vehicleTypeDialog.show();
    vehicleTypeDialog.setTypeChoiseListener(type -> {
        if (type != null && result != null  ) {
            tv_matter_shape.setText(type.ItemName);
            result.ArtInfo.ArtTypeID = type.ItemID;
        }
      });
  }

  /**
   * Shape dialog that reuses the color listener interface; an empty choice keeps the current text,
   * and unlike showTypeColor it never updates ArtTypeID.
   */
  private void showItem(String item) {
    ItemShapeDialog colorDialog = new ItemShapeDialog(this, item);
    colorDialog.setColorChoiseListener(new VehicleColorDialog.OnColorChoiseListener() {
      @Override
      public void onChoise(String shape) {
        if (!TextUtils.isEmpty(shape)) {
          tv_matter_shape.setText(shape);
        }

      }
    });

    colorDialog.show();

  }

  /**
   * The displayed text is parsed with TimeUtil.string2Date to preset the wheels. All six units
   * from year to second are shown, and a confirmed choice is written back through getTime.
   */
  private void showTime(String timeStr) {
    Calendar calendar = Calendar.getInstance(Locale.getDefault());
    calendar.setTime(TimeUtil.string2Date(timeStr));

    // mTimePickerView is assigned inside this expression because the custom layout's buttons call
    // returnData and dismiss on it; each open builds a new picker that replaces the old one.
    Dialog mTimeDialog = (mTimePickerView = new TimePickerBuilder(mContext, (date, v) -> tv_matter_time.setText(getTime(date)))
        .setDividerColor(0xFF000000)
        .setTextColorCenter(ResUtils.getColor(mContext, R.color.textcolor))
        .setTextColorOut(ResUtils.getColor(mContext, R.color.textcolor_999))
        .setDate(calendar)
        .setContentTextSize(14)
        .setType(new boolean[]{true, true, true, true, true, true})
        .setLabel(mContext.getString(R.string.year), mContext.getString(R.string.month),
            mContext.getString(R.string.day), mContext.getString(R.string.hour),
            mContext.getString(R.string.minute), mContext.getString(R.string.second))
        .isCenterLabel(false)
        .setDividerColor(ResUtils.getColor(mContext, R.color.line))
        .isDialog(true)
        .setLayoutRes(R.layout.pickerview_customer_time, v -> {
          TextView cancel = v.findViewById(R.id.picker_time_cancel_tv);
          TextView sure = v.findViewById(R.id.picker_time_sure_tv);
          sure.setOnClickListener(v12 -> {
            // returnData hands the wheel values to the select callback that sets the text, while
            // cancel only dismisses and leaves the text unchanged.
            mTimePickerView.returnData();
            mTimePickerView.dismiss();
          });
          cancel.setOnClickListener(v1 -> mTimePickerView.dismiss());
        })
        .build())
        .getDialog();
    if (null != mTimeDialog) {
      // Stretches the picker content to full width at the bottom of the dialog, then adds the
      // slide animation and a 0.3 dim behind it.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
      params.leftMargin = 0;
      params.rightMargin = 0;
      mTimePickerView.getDialogContainerLayout().setLayoutParams(params);

      Window dialogWindow = mTimeDialog.getWindow();
      if (dialogWindow != null) {
        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setDimAmount(0.3f);
      }
      mTimeDialog.show();
    }
  }

  /**
   * Uses the yyyy-MM-dd HH:mm:ss pattern with zero-padded fields, the same text saveDetail sends
   * as PayEndDate.
   */
  private String getTime(Date date) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    return format.format(date.getTime());
  }

  private void showProtraitDialog() {
    final ProtraitDialog protraitDialog = new ProtraitDialog(this);
    protraitDialog.show();
    protraitDialog.setOnClickListener(v -> {

      // Only the album and camera options act; any other clicked id is ignored.
      switch (v.getId()) {
        case R.id.photo_album_tv:
          toAlbum();
          break;
        case R.id.photo_take_tv:
          takePhoto();
          break;
      }
    });
  }

  /**
   * Opens the camera for one image, compressed at quality 60 when above the 100 minimum size. Only
   * the first result's compressed path replaces imgUrl and is previewed, and a cancel keeps the
   * previous photo.
   */
  private void takePhoto() {
    PictureSelector.create(MaterialInformationActivity.this)
        .openCamera(PictureMimeType.ofImage())
        .loadImageEngine(GlideEngine.createGlideEngine())
        .previewImage(true)
        .enableCrop(false)
        .compress(true)
        .compressQuality(60)
        .minimumCompressSize(100)
        .forResult(new OnResultCallbackListener<LocalMedia>() {
          @Override
          public void onResult(List<LocalMedia> result) {
            imgUrl = result.get(0).getCompressPath();
            Glide.with(MaterialInformationActivity.this)
                .load(imgUrl)
                .into(device_photo_iv);

          }

          @Override
          public void onCancel() {

          }
        });
  }

  /**
   * Same flow as takePhoto but picks from the gallery, limited to one image.
   */
  private void toAlbum() {
    PictureSelector.create(MaterialInformationActivity.this)
        .openGallery(PictureMimeType.ofImage())
        .loadImageEngine(GlideEngine.createGlideEngine())
        .previewImage(true)
        .enableCrop(false)
        .maxSelectNum(1)
        .compress(true)
        .compressQuality(60)
        .minimumCompressSize(100)
        .forResult(new OnResultCallbackListener<LocalMedia>() {
          @Override
          public void onResult(List<LocalMedia> result) {
            imgUrl = result.get(0).getCompressPath();
            Glide.with(MaterialInformationActivity.this)
                .load(imgUrl)
                .into(device_photo_iv);
          }

          @Override
          public void onCancel() {

          }
        });
  }

  @Override
  public void onError() {
    // Any presenter error passes this activity to AppLogut.logut.
    AppLogut.logut(this);
  }

  /**
   * Keeps both the response and its device record. Empty or null SIM, SIM2 and password are shown
   * as empty text, and numbers go through String.valueOf, so a whole 2 shows as "2.0". The server
   * ImgUrl is only displayed and is never copied into imgUrl.
   */
  @Override
  public void showDetail(DeviceDetailEntity detailEntity) {
    this.mDeviceDetailEntity = detailEntity;
      result = detailEntity.device;
    tv_matter_sim.setText(TextUtils.isEmpty(detailEntity.device.SIM) ? "" : detailEntity.device.SIM);
    tv_matter_device.setText(TextUtils.isEmpty(detailEntity.device.SIM2) ? "" : detailEntity.device.SIM2);
    edit_matter_name.setText(detailEntity.device.ArtInfo.ArtName);
    tv_matter_number.setText(detailEntity.device.ArtInfo.ArtNo);
    edit_matter_size.setText(String.valueOf( detailEntity.device.ArtInfo.Height));
    edit_matter_long.setText(String.valueOf( detailEntity.device.ArtInfo.Length));
    edit_matter_wide.setText(String.valueOf( detailEntity.device.ArtInfo.Width));
    edit_matter_weight.setText(String.valueOf( detailEntity.device.ArtInfo.Weight));
    tv_matter_color.setText(detailEntity.device.ArtInfo.Color);
    edit_matter_pass.setText(TextUtils.isEmpty(detailEntity.device.QueryPwd)?"":detailEntity.device.QueryPwd);
    tv_matter_time.setText(detailEntity.device.PayEndDate);
    edit_matter_remarks.setText(detailEntity.device.Remark);

    tv_matter_shape.setText(detailEntity.device.ArtInfo.ArtTypeName );

    if (!TextUtils.isEmpty(detailEntity.device.ImgUrl)) {

      Glide.with(mContext).load(detailEntity.device.ImgUrl).into(device_photo_iv);
    }

  }

  @Override
  public void modifySuc() {
      // Shows success for 700 ms, then after 800 ms reports RESULT_OK and finishes; the
      // no-argument Handler posts to the calling thread's looper.
      Toasty.success(this, R.string.succss,700).show();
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
    // Builds a new RxPermissions tied to this activity on every call.
    return new RxPermissions(this);
  }

  @Override
  public void requestLocationPermissionFail() {
    // Shows the camera permission hint for 800 ms.
    Toasty.normal(this, R.string.permission_hint_camera,800).show();
  }

  /**
   * The contract callbacks from here to the end have no role on this screen and are left empty.
   */
  @Override
  public void GetVideoCircuit(GetVideoCircuitEntity result) {

  }

    @Override
    public void qrCodeScan() {

    }

  @Override
  public void ocrScan() {

  }

    @Override
    public void plateLicenseSuccess(String plate) {

    }
}
