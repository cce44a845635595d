/*
 * Looks up each of PayResultActivity's eleven bound fields by view id and stores it in the
 * activity, then sets them all back to null on unbind. Each id and type must match both the
 * activity's @BindView annotations and the layout. If a view is missing or has another type,
 * findRequiredViewAsType throws during binding.
 */
package com.dorvoro.gps.ui.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;
import com.dorvoro.gps.widget.PayStatusView;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between binding and unbind; a null value means the bindings were
   * cleared.
   */
  private PayResultActivity target;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Uses the window's decor view as the root for the search, so it works only after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.statuView, "field 'mStatusView'", PayStatusView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mResultTv'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mBtn'", Button.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.pay_result_iv_ibtn, "field 'mBackBtn'", ImageButton.class);
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_wodian = Utils.findRequiredViewAsType(source, R.id.tv_wodian, "field 'tv_wodian'", TextView.class);
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mStatusView = null;
    target.mResultTv = null;
    target.mBtn = null;
    target.mBackBtn = null;
    target.fake_status_bar = null;
    target.tv_money = null;
    target.tv_type = null;
    target.tv_time = null;
    target.tv_num = null;
    target.tv_wodian = null;
  }
}
