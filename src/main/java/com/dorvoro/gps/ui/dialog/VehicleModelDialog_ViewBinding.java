/*
 * Fills the wheel, cancel and confirm view fields of a VehicleModelDialog from views found by id,
 * failing if one is missing or of the wrong type, and nulls them in unbind. Without a source view,
 * the dialog window's decor view is searched.
 */
package com.dorvoro.gps.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.dorvoro.gps.R;

public class VehicleModelDialog_ViewBinding implements Unbinder {
  private VehicleModelDialog target;

  public VehicleModelDialog_ViewBinding(VehicleModelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VehicleModelDialog_ViewBinding(VehicleModelDialog target, View source) {
    this.target = target;

    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.dialog_wheelview, "field 'mWheelView'", WheelView.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.dialog_cancel_tv, "field 'mCancelTv'", TextView.class);
    target.mSureTv = Utils.findRequiredViewAsType(source, R.id.dialog_sure_tv, "field 'mSureTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleModelDialog target = this.target;
    // Nulling target before the fields makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelView = null;
    target.mCancelTv = null;
    target.mSureTv = null;
  }
}
