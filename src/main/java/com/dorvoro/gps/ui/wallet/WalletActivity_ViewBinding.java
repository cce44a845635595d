/*
 * Finds WalletActivity's six views by id and assigns them to its fields, with no click listeners
 * involved; the activity attaches its own recharge listener. unbind nulls those fields and may run
 * only once, since a second call finds the target already cleared and throws.
 */
package com.dorvoro.gps.ui.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.titlebar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvoro.gps.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // With only an activity given, the lookup starts from the window's decor view, which covers
    // the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all six.
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mVpointTv = Utils.findRequiredViewAsType(source, R.id.wallet_vpoint_tv, "field 'mVpointTv'", TextView.class);
    target.mRechargeBtn = Utils.findRequiredViewAsType(source, R.id.wallet_top_up_btn, "field 'mRechargeBtn'", Button.class);
    target.mSrfl = Utils.findRequiredViewAsType(source, R.id.consume_srfl, "field 'mSrfl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.consume_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.mTitleBar = null;
    target.mVpointTv = null;
    target.mRechargeBtn = null;
    target.mSrfl = null;
    target.mRv = null;
  }
}
