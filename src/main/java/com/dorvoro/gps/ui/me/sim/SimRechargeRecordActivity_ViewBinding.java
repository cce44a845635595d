/*
 * Binds the activity's list and empty-label fields to their views by id. unbind clears both fields
 * again.
 */
package com.dorvoro.gps.ui.me.sim;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class SimRechargeRecordActivity_ViewBinding implements Unbinder {
  private SimRechargeRecordActivity target;

  @UiThread
  public SimRechargeRecordActivity_ViewBinding(SimRechargeRecordActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimRechargeRecordActivity_ViewBinding(SimRechargeRecordActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // that error message.
    target.rv_recoed_list = Utils.findRequiredViewAsType(source, R.id.rv_recoed_list, "field 'rv_recoed_list'", RecyclerView.class);
    target.tv_sim_null = Utils.findRequiredViewAsType(source, R.id.tv_sim_null, "field 'tv_sim_null'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimRechargeRecordActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_recoed_list = null;
    target.tv_sim_null = null;
  }
}
