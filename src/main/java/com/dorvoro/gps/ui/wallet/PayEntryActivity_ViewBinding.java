/*
 * Wires PayEntryActivity to its layout. It stores views in twelve fields and attaches click
 * listeners to four views; each listener calls the activity's onClick, which tells them apart by
 * view id. The two payment-method rows are both fields and click targets, while the pay button and
 * the back view are bound only for clicks. Each click view is also kept in a private field so
 * unbind can detach its listener after the activity's fields are nulled. DebouncingOnClickListener
 * ignores repeat clicks that arrive in quick succession, so a quick double tap on the pay button
 * yields one onClick.
 */
package com.dorvoro.gps.ui.wallet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class PayEntryActivity_ViewBinding implements Unbinder {
  private PayEntryActivity target;

  /**
   * These references exist only so unbind can remove the listeners later.
   */
  private View aliPayClickView;
  private View vPointPayClickView;
  private View payBtnClickView;
  private View backClickView;

  @UiThread
  public PayEntryActivity_ViewBinding(PayEntryActivity target) {
    // With no explicit source, the lookups search the window's decor view, so the layout must
    // already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayEntryActivity_ViewBinding(final PayEntryActivity target, View source) {
    this.target = target;

    // A single scratch variable is reused for each click target before it is stored in its own
    // field.
    View view;
    target.mStl = Utils.findRequiredViewAsType(source, R.id.pay_stl, "field 'mStl'", LinearLayout.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.pay_balance_tv, "field 'mBalanceTv'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.pay_rv, "field 'mRv'", RecyclerView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_vip_time_tv, "field 'mTimeTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.pay_total_tv, "field 'mTotalTv'", TextView.class);
    target.mVipTimeDescTv = Utils.findRequiredViewAsType(source, R.id.vip_time_desc, "field 'mVipTimeDescTv'", TextView.class);
    // The description string names both the field and the method, and it appears in the failure
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.ali_pay_view, "field 'mAliView' and method 'onClick'");
    target.mAliView = view;
    aliPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vpoint_pay_view, "field 'mVPointView' and method 'onClick'");
    target.mVPointView = view;
    vPointPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.pay_tv2, "field 'mUnitTv'", TextView.class);
    target.mAliCb = Utils.findRequiredViewAsType(source, R.id.alipay_cb, "field 'mAliCb'", CheckBox.class);
    target.mVpointCb = Utils.findRequiredViewAsType(source, R.id.vpoint_cb, "field 'mVpointCb'", CheckBox.class);
    target.mPayTipTv = Utils.findRequiredViewAsType(source, R.id.pay_tip, "field 'mPayTipTv'", TextView.class);
    // The activity has no field for pay_btn, so this private reference is the only handle used to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onClick'");
    payBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws at the check above.
    this.target = null;

    target.mStl = null;
    target.mBalanceTv = null;
    target.mRv = null;
    target.mTimeTv = null;
    target.mTotalTv = null;
    target.mVipTimeDescTv = null;
    target.mAliView = null;
    target.mVPointView = null;
    target.mUnitTv = null;
    target.mAliCb = null;
    target.mVpointCb = null;
    target.mPayTipTv = null;

    // Each anonymous listener captures target, so removing the listeners stops these views from
    // keeping the activity reachable.
    aliPayClickView.setOnClickListener(null);
    aliPayClickView = null;
    vPointPayClickView.setOnClickListener(null);
    vPointPayClickView = null;
    payBtnClickView.setOnClickListener(null);
    payBtnClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
