/*
 * Binds ConsumeActivity's three view fields to views found by id and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType fails when
 * an id is missing or the view has another type.
 */
package com.dorvoro.gps.ui.wallet;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvoro.gps.R;

public class ConsumeActivity_ViewBinding implements Unbinder {
  private ConsumeActivity target;

  @UiThread
  public ConsumeActivity_ViewBinding(ConsumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumeActivity_ViewBinding(ConsumeActivity target, View source) {
    this.target = target;

    target.mSrfl = Utils.findRequiredViewAsType(source, R.id.consume_srfl, "field 'mSrfl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.consume_rv, "field 'mRv'", RecyclerView.class);
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeActivity target = this.target;
    // target is cleared before the fields, so a second call to unbind throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrfl = null;
    target.mRv = null;
    target.fake_status_bar = null;
  }
}
