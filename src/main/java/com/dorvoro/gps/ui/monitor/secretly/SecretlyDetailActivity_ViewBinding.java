/*
 * Binds SecretlyDetailActivity's text fields, photo list and photo group by id, and sets every
 * bound field to null on unbind.
 */
package com.dorvoro.gps.ui.monitor.secretly;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class SecretlyDetailActivity_ViewBinding implements Unbinder {
  private SecretlyDetailActivity target;

  public SecretlyDetailActivity_ViewBinding(SecretlyDetailActivity target) {
    // With no root given, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SecretlyDetailActivity_ViewBinding(SecretlyDetailActivity target, View source) {
    // Each view is looked up under the given root and must exist with the stated type; the quoted
    // field name is the one reported when a lookup fails, so binding stops at the first missing
    // view.
    this.target = target;

    target.mVehicleTv = Utils.findRequiredViewAsType(source, R.id.sc_below_vehicle_tv, "field 'mVehicleTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.sc_name_tv, "field 'mNameTv'", TextView.class);
    target.mObTv = Utils.findRequiredViewAsType(source, R.id.sc_ob_tv, "field 'mObTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.sc_type_tv, "field 'mTypeTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.sc_time_tv, "field 'mTimeTv'", TextView.class);
    target.mPjTv = Utils.findRequiredViewAsType(source, R.id.sc_pj_tv, "field 'mPjTv'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.form_remark_tv, "field 'mRemarkTv'", TextView.class);
    target.mPhotoRecv = Utils.findRequiredViewAsType(source, R.id.photoRecv, "field 'mPhotoRecv'", RecyclerView.class);
    target.mPhotoGp = Utils.findRequiredViewAsType(source, R.id.photo_gp, "field 'mPhotoGp'", Group.class);
  }

  @Override
  public void unbind() {
    SecretlyDetailActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each reference is dropped so the activity no longer holds its views after unbind; the photo
    // list and group are cleared with the text fields.
    target.mVehicleTv = null;
    target.mNameTv = null;
    target.mObTv = null;
    target.mTypeTv = null;
    target.mTimeTv = null;
    target.mPjTv = null;
    target.mRemarkTv = null;
    target.mPhotoRecv = null;
    target.mPhotoGp = null;
  }
}
