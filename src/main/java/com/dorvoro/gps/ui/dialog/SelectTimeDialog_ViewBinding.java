/*
 * Connects SelectTimeDialog to its views through ButterKnife. It finds the wheel and the two text
 * views in the dialog window and stores them in the dialog's fields. No click listeners are set
 * here, because the dialog attaches its own in initView. unbind nulls the three fields and throws
 * if it is called again.
 */
package com.dorvoro.gps.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.dorvoro.gps.R;

public class SelectTimeDialog_ViewBinding implements Unbinder {
  private SelectTimeDialog target;

  @UiThread
  public SelectTimeDialog_ViewBinding(SelectTimeDialog target) {
    // The decor view is the search root, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTimeDialog_ViewBinding(SelectTimeDialog target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not of the expected type.
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.dialog_wheelview, "field 'mWheelView'", WheelView.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.dialog_cancel_tv, "field 'mCancelTv'", TextView.class);
    target.mSureTv = Utils.findRequiredViewAsType(source, R.id.dialog_sure_tv, "field 'mSureTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimeDialog target = this.target;
    // target doubles as the once-only flag; it is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelView = null;
    target.mCancelTv = null;
    target.mSureTv = null;
  }
}
