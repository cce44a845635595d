/*
 * Binds ItemShapeDialog's wheel and its cancel and confirm text views. It attaches no listeners,
 * because the dialog sets its own click handlers in initView.
 */
package com.dorvoro.gps.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.dorvoro.gps.R;

public class ItemShapeDialog_ViewBinding implements Unbinder {
  private ItemShapeDialog target;

  public ItemShapeDialog_ViewBinding(ItemShapeDialog target) {
    // Uses the window's decor view as the root, so it must run after the dialog's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ItemShapeDialog_ViewBinding(ItemShapeDialog target, View source) {
    this.target = target;

    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.dialog_wheelview, "field 'mWheelView'", WheelView.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.dialog_cancel_tv, "field 'mCancelTv'", TextView.class);
    target.mSureTv = Utils.findRequiredViewAsType(source, R.id.dialog_sure_tv, "field 'mSureTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clears target first, so a repeated call throws instead of nulling fields again.
    ItemShapeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelView = null;
    target.mCancelTv = null;
    target.mSureTv = null;
  }
}
