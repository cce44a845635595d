/*
 * Shows the wallet balance above a list of consume records, with ConsumePresenter loading both.
 * Each loadData call reloads the balance and loads consume records, passing isRefresh on, and the
 * first call also sizes the fake status bar and attaches the recharge listener. Recharge opens
 * TopUpActivity for a result, passing the current balance, but only after a wallet has been
 * received. A WalletEvent from EventBus reloads just the balance, and tapping a record opens
 * PayResultActivity with it.
 */
package com.dorvoro.gps.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.BarUtils;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.util.SysDeviceUtil;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseListActivity;
import com.dorvoro.gps.entity.ConsumeEntity;
import com.dorvoro.gps.entity.WalletEntity;
import com.dorvoro.gps.event.WalletEvent;
import com.dorvoro.gps.ui.adapter.ConsumeAdapter;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.widget.treeview.MyDividerItemDecoration;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseListActivity<ConsumeEntity, ConsumePresenter> implements ConsumeContract.View {
  @BindView(R.id.fake_status_bar)
  ImageView fake_status_bar;
  @BindView(R.id.titlebar)
  TitleBar mTitleBar;
  @BindView(R.id.wallet_vpoint_tv)
  TextView mVpointTv;
  @BindView(R.id.wallet_top_up_btn)
  Button mRechargeBtn;
  @BindView(R.id.consume_srfl)
  SmartRefreshLayout mSrfl;
  @BindView(R.id.consume_rv)
  RecyclerView mRv;
  /**
   * Null until notifyWallet first runs; until then recharge clicks do nothing, since there is no
   * balance to pass on.
   */
  private WalletEntity mWalletentity;

  /**
   * Guards the one-time setup in loadData, which would otherwise attach the listener again on
   * every load.
   */
  boolean fist = true;
  @Override
  protected void loadData(boolean isRefresh) {
    if (fist) {
      StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
      StatusBarUtil.setLightMode(this);
      int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
      // The cast assumes the fake status bar sits in a LinearLayout; its height becomes the status
      // bar height so content starts below the translucent bar.
      LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
      param.height = statusBarHeight;
      fake_status_bar.setLayoutParams(param);

      mRechargeBtn.setOnClickListener(v -> {
        if (mWalletentity == null) return;
        Bundle bundle = new Bundle();
        bundle.putDouble("wallet", mWalletentity.TotalBalance);
        // 2008 is the request code under which TopUpActivity's result comes back to this activity.
        ActivityUtil.startActivityForResult(this, TopUpActivity.class, bundle, 2008);
      });
      fist = false;
    }

    mPresenter.loadWallet();
    mPresenter.loadConsumes(isRefresh);
  }

  @Override
  protected ConsumePresenter createPresenter() {
    return new ConsumePresenter(this);
  }

  @Override
  protected int setLayoutResID(Bundle savedInstanceState) {
    return R.layout.activity_wallet;
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);

    BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
    // 设置状态栏字体为dark模式
    BarUtils.setStatusBarLightMode(this, true);
  }

  @Override
  public void notifyWallet(WalletEntity entity) {
    mWalletentity = entity;
    // The balance is shown as a plain double, so 12.5 reads "12.5" and 10 reads "10.0".
    mVpointTv.setText(String.valueOf(entity.TotalBalance));
  }

  @Override
  public void onError() {
    // A login error from the presenter logs the user out; loadDataError does the same when the
    // list load fails.
    AppLogut.logut(this);
  }

  @Override
  public boolean useEventBus() {
    // Must stay true for onWalletEvent to receive WalletEvents on the main thread.
    return true;
  }

  @Override
  public void loadDataError(boolean isRefresh) {
    AppLogut.logut(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWalletEvent(WalletEvent walletEvent) {
    mPresenter.loadWallet();
  }

  @Override
  public SmartRefreshLayout getRefreshLayout() {
    return mSrfl;
  }

  @Override
  public BaseQuickAdapter<ConsumeEntity, BaseViewHolder> getAdapter() {
    return new ConsumeAdapter();
  }

  @Override
  public RecyclerView getRecyclerView() {
    // Sets a vertical layout and a 10 dp divider before handing the list to the base class.
    mRv.setLayoutManager(new LinearLayoutManager(this));
    mRv.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL, SysDeviceUtil.dp2px(this, 10f)));
    return mRv;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    ConsumeEntity entity = (ConsumeEntity) adapter.getItem(position);
    Bundle bundle = new Bundle();
    bundle.putSerializable("consumeEntity", entity);
    ActivityUtil.startActivity(this, PayResultActivity.class, bundle);
  }
}
