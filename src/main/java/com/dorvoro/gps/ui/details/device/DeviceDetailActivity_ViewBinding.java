/*
 * Binds DeviceDetailActivity's views to its fields and wires seven of them to the activity's
 * single onClick handler through ButterKnife's helpers, then undoes both in unbind. The
 * constructor must run on the UI thread after the layout is set. Every lookup is required and
 * fails at once if a view id is missing or has the wrong type. The seven clickable views are also
 * kept in this object's own fields, so unbind can detach their listeners after the activity's
 * references are cleared.
 */
package com.dorvoro.gps.ui.details.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is what marks the bindings as
     * already cleared.
     */
    private DeviceDetailActivity target;

    /**
     * Each of these seven fields holds a view that got a click listener, kept only so unbind can
     * remove that listener again.
     */
    private View view7f090188;
    private View view7f090171;
    private View view7f09019f;
    private View view7f090186;
    private View view7f09019b;
    private View view7f090180;
    private View view7f0901a2;

    @UiThread
    public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
        // Uses the window's decor view as the root, so every id below is searched across the whole
        // activity layout; the content view must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mDeviceIdEt = Utils.findRequiredViewAsType(source, R.id.device_id_et, "field 'mDeviceIdEt'", SuperEditText.class);
        target.mVehicelPlateEt = Utils.findRequiredViewAsType(source, R.id.device_vehicle_plate_et, "field 'mVehicelPlateEt'", SuperEditText.class);
        target.mColorTv = Utils.findRequiredViewAsType(source, R.id.device_color_tv, "field 'mColorTv'", TextView.class);
        target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.device_type_tv, "field 'mTypeTv'", TextView.class);
        target.mSimEt = Utils.findRequiredViewAsType(source, R.id.device_sim_et, "field 'mSimEt'", SuperEditText.class);
        target.mModelTv = Utils.findRequiredViewAsType(source, R.id.device_model_et, "field 'mModelTv'", TextView.class);
        // This view is both a field and a click target, so it is found untyped first and kept for
        // unbind, then cast to TextView for the field.
        view7f090188 = Utils.findRequiredView(source, R.id.device_passageway_et, "field 'device_passageway_et' and method 'onClick'");
        target.device_passageway_et = Utils.castView(view7f090188, R.id.device_passageway_et, "field 'device_passageway_et'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a rapid double tap reaches onClick once. Every listener here forwards to the
        // same target.onClick, which must tell the views apart by v's id.
        view7f090188.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFrameEt = Utils.findRequiredViewAsType(source, R.id.device_frame_et, "field 'mFrameEt'", SuperEditText.class);
        target.mEngineEt = Utils.findRequiredViewAsType(source, R.id.device_engine_et, "field 'mEngineEt'", SuperEditText.class);
        target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.device_pwd_et, "field 'mPwdEt'", SuperEditText.class);
        target.mContactEt = Utils.findRequiredViewAsType(source, R.id.device_contact_et, "field 'mContactEt'", SuperEditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.device_phone_et, "field 'mPhoneEt'", SuperEditText.class);
        target.mTimeEt = Utils.findRequiredViewAsType(source, R.id.device_pay_time_et, "field 'mTimeEt'", TextView.class);
        target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.device_remark_et, "field 'mRemarkEt'", SuperEditText.class);
        target.mPhotoIv = Utils.findRequiredViewAsType(source, R.id.device_photo_iv, "field 'mPhotoIv'", ImageView.class);
        view7f090171 = Utils.findRequiredView(source, R.id.device_color_view, "field 'mColorView' and method 'onClick'");
        // No cast is needed here because the field accepts a plain View, unlike the TextView and
        // ImageView targets that go through castView.
        target.mColorView = view7f090171;
        view7f090171.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f09019f = Utils.findRequiredView(source, R.id.device_type_view, "field 'mTypeView' and method 'onClick'");
        target.mTypeView = view7f09019f;
        view7f09019f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f090186 = Utils.findRequiredView(source, R.id.device_model_view, "field 'mModelView' and method 'onClick'");
        target.mModelView = view7f090186;
        view7f090186.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f09019b = Utils.findRequiredView(source, R.id.device_time_view, "field 'mTimeView' and method 'onClick'");
        target.mTimeView = view7f09019b;
        view7f09019b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f090180 = Utils.findRequiredView(source, R.id.device_id_iv, "field 'mIdIv' and method 'onClick'");
        target.mIdIv = Utils.castView(view7f090180, R.id.device_id_iv, "field 'mIdIv'", ImageView.class);
        view7f090180.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0901a2 = Utils.findRequiredView(source, R.id.device_vehicle_plate_iv, "field 'mPlateIv' and method 'onClick'");
        target.mPlateIv = Utils.castView(view7f0901a2, R.id.device_vehicle_plate_iv, "field 'mPlateIv'", ImageView.class);
        view7f0901a2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later call hits the check above.
        this.target = null;

        target.mTitleBar = null;
        target.mDeviceIdEt = null;
        target.mVehicelPlateEt = null;
        target.mColorTv = null;
        target.mTypeTv = null;
        target.mSimEt = null;
        target.mModelTv = null;
        target.device_passageway_et = null;
        target.mFrameEt = null;
        target.mEngineEt = null;
        target.mPwdEt = null;
        target.mContactEt = null;
        target.mPhoneEt = null;
        target.mTimeEt = null;
        target.mRemarkEt = null;
        target.mPhotoIv = null;
        target.mColorView = null;
        target.mTypeView = null;
        target.mModelView = null;
        target.mTimeView = null;
        target.mIdIv = null;
        target.mPlateIv = null;
        target.fake_status_bar = null;

        // Listeners are removed as well as the fields nulled, because each anonymous listener
        // holds the activity, and the views could otherwise keep it reachable.
        view7f090188.setOnClickListener(null);
        view7f090188 = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
        view7f09019f.setOnClickListener(null);
        view7f09019f = null;
        view7f090186.setOnClickListener(null);
        view7f090186 = null;
        view7f09019b.setOnClickListener(null);
        view7f09019b = null;
        view7f090180.setOnClickListener(null);
        view7f090180 = null;
        view7f0901a2.setOnClickListener(null);
        view7f0901a2 = null;
    }
}
