/*
 * Lists records in a pull-to-refresh list built on BaseListActivity, which drives loading through
 * loadData and the getters below. Tapping an item opens the detail screen and the floating button
 * opens the add screen, both with request code 2014. When either returns RESULT_OK, the list
 * refreshes itself. loadData also sizes a placeholder view to the status bar height.
 */
package com.dorvoro.gps.ui.monitor.secretly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseListActivity;
import com.dorvoro.gps.entity.SecretlyEntity;
import com.dorvoro.gps.ui.adapter.SecretlyAdapter;

/**
 * des:暗访
 */
public class SecretlyActivity extends BaseListActivity<SecretlyEntity, SecretlyPresenter> implements SecretlyContract.View {

    @BindView(R.id.secretly_fab)
    FloatingActionButton mFab;
    @BindView(R.id.secretly_srfl)
    SmartRefreshLayout mSrfl;
    @BindView(R.id.secretly_rv)
    RecyclerView mRv;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_secretly;
    }

    @Override
    protected SecretlyPresenter createPresenter() {
        return new SecretlyPresenter(this);
    }

    @Override
    protected void loadData(boolean refresh) {
        // The status bar is made translucent so content is drawn beneath it; this setup repeats on
        // every load, refreshes included.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) fake_status_bar.getLayoutParams();
        lp.height = statusBarHeight;//把算出来的高度给补充状态栏
        fake_status_bar.setLayoutParams(lp);

        // The refresh flag goes straight to the presenter, which decides whether to reload or
        // fetch more.
        mPresenter.loadList(refresh);
        // The listener is set again on each load, replacing the one before.
        mFab.setOnClickListener(v -> ActivityUtil.startActivityForResult(SecretlyActivity.this, SecretlyDetailAddActivity.class, 2014));
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mSrfl;
    }

    @Override
    public BaseQuickAdapter<SecretlyEntity, BaseViewHolder> getAdapter() {
        // A new adapter is returned on each call; the base class decides how often it asks.
        return new SecretlyAdapter();
    }

    @Override
    public RecyclerView getRecyclerView() {
        // The layout manager is set each time the list is requested.
        mRv.setLayoutManager(new LinearLayoutManager(this));
        return mRv;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SecretlyEntity entity = (SecretlyEntity) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // The key "secretrly" must match the one SecretlyDetailActivity reads, or the detail
        // screen shows nothing.
        bundle.putSerializable("secretrly", entity);
        ActivityUtil.startActivityForResult(SecretlyActivity.this, SecretlyDetailActivity.class, bundle, 2014);
    }

    /**
     * 刷新数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here, so a RESULT_OK from either child screen triggers an
        // automatic refresh.
        if (resultCode == RESULT_OK) {
            mSrfl.autoRefresh();
        }
    }

}
