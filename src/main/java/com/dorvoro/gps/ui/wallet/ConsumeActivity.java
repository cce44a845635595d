/*
 * Shows a paged, pull-to-refresh list of consume records and opens a detail screen for the record
 * that is tapped. The list base class gets its layout, refresh layout, adapter and recycler view
 * through the overrides here, and each load goes to ConsumePresenter with the refresh flag.
 * Tapping a row serializes that ConsumeEntity under the key "consume", which ConsumeDetailActivity
 * reads back. Both error callbacks, onError and loadDataError, route to AppLogut.logut.
 */
package com.dorvoro.gps.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.util.SysDeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseListActivity;
import com.dorvoro.gps.entity.ConsumeEntity;
import com.dorvoro.gps.entity.WalletEntity;
import com.dorvoro.gps.ui.adapter.ConsumeAdapter;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.widget.treeview.MyDividerItemDecoration;

public class ConsumeActivity extends BaseListActivity<ConsumeEntity, ConsumePresenter> implements ConsumeContract.View {

    @BindView(R.id.consume_srfl)
    SmartRefreshLayout mSrfl;
    @BindView(R.id.consume_rv)
    RecyclerView mRv;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {

        return R.layout.activity_consume;
    }

    @Override
    protected void loadData(boolean isRefresh) {

        // Makes the status bar translucent with dark icons, then sizes the placeholder view to the
        // status bar height so the content starts below the bar.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);

        // 适配状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // The cast holds only while fake_status_bar sits in a LinearLayout; any other parent type
        // makes it throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        fake_status_bar.setLayoutParams(layoutParams);


        // The refresh flag is passed through unchanged, and the presenter reads the page number
        // and page size back from this view.
        mPresenter.loadConsumes(isRefresh);
    }

    @Override
    protected ConsumePresenter createPresenter() {
        return new ConsumePresenter(this);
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


        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Vertical list with a 10dp gap decoration between rows, converted from dp using the
        // device density.
        mRv.addItemDecoration(new MyDividerItemDecoration(this,LinearLayout.VERTICAL, SysDeviceUtil.dp2px(this,10)));
        return mRv;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data directly, so the record is the one drawn in the
        // tapped row.
        ConsumeEntity consumeEntity = (ConsumeEntity) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("consume", consumeEntity);
        ActivityUtil.startActivity(this,ConsumeDetailActivity.class, bundle);
    }

    @Override
    public void onError() {
        // Reached from ConsumePresenter.loadWallet only when the error message contains "Loginkey
        // invalid.".
        AppLogut.logut(this);
    }

    @Override
    public void notifyWallet(WalletEntity walletEntity) {

    }

    @Override
    public void loadDataError(boolean isOnRefresh) {

        AppLogut.logut(this);
    }
}
