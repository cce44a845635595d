/*
 * Lists fences in a refreshable RecyclerView and lets the user add one from the title bar, open
 * one for editing, or delete one. Loading and deletion go through FencePresenter, and the
 * overridden getters supply the refresh layout, adapter and RecyclerView to the base list
 * activity. Deletes are tracked by row position in mPendingDelete until delSuc returns that
 * position, and a detail screen closing with RESULT_OK under request code 2004 starts a refresh.
 */
package com.dorvoro.gps.ui.fence;

import android.content.Intent;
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
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseListActivity;
import com.dorvoro.gps.entity.FenceEntity;
import com.dorvoro.gps.ui.adapter.FenceAdapter;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.widget.treeview.MyDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

/**
 * 电子围栏列表
 */

public class FenceActivity extends BaseListActivity<FenceEntity, FencePresenter> implements FenceContract.View {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.fence_srfl)
    SmartRefreshLayout mSrfl;
    @BindView(R.id.fence_rv)
    RecyclerView mRv;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;

    private FenceAdapter mAdapter;
    /**
     * Maps a row position to the fence whose delete is in flight; a later delete at the same
     * position overwrites the entry. For a delete tapped on row 3, {3 → fence} is stored until
     * delSuc(3) takes it out.
     */
    private final Map<Integer, FenceEntity> mPendingDelete = new HashMap<>();

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        // The placeholder view's height is set to the status bar height so the layout starts below
        // the translucent bar; its layout params must be LinearLayout ones for the cast to
        // succeed.
        int height = StatusBarUtil.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        layoutParams.height = height;
        fake_status_bar.setLayoutParams(layoutParams);

        mTitleBar.addAction(new TitleBar.ImageAction(R.mipmap.ic_add) {
            @Override
            public void performAction(View view) {

                // Adding and editing share request code 2004, which onActivityResult turns into a
                // refresh.
                ActivityUtil.startActivityForResult(FenceActivity.this, FenceDetailActivity.class, 2004);
            }
        });
    }

    @Override
    protected FencePresenter createPresenter() {
        return new FencePresenter(this);
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_fence;
    }

    @Override
    protected void loadData(boolean isFresh) {
        mPresenter.loadGenFenceList(isFresh);
    }

    @Override
    public void delSuc(int delPost) {
        // delPost is the row position given to delFence; the fence kept for it is removed if it
        // is still listed. The null check covers a result arriving before getAdapter has run.
        FenceEntity fence = mPendingDelete.remove(delPost);
        if (mAdapter != null) {
            mAdapter.remove(fence);
        }
    }

    @Override
    public void onError() {
        AppLogut.logut(this);
    }

    @Override
    public void loadDataError(boolean isFresh) {
        AppLogut.logut(this);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mSrfl;
    }

    @Override
    public BaseQuickAdapter<FenceEntity, BaseViewHolder> getAdapter() {
        // A new adapter is created on each call and kept in mAdapter, the one delSuc removes from.
        mAdapter = new FenceAdapter();
        return mAdapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a 10 dp divider, converted to pixels for this device.
        mRv.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL, SysDeviceUtil.dp2px(this, 10)));
        return mRv;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FenceEntity fenceEntity = (FenceEntity) adapter.getData().get(position);
        if (view.getId() == R.id.fence_delete_tv) {
            // The fence is stored before delFence is called so delSuc can find it by position.
            mPendingDelete.put(position, fenceEntity);
            mPresenter.delFence(fenceEntity.getRegion().CircleID, position);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("FENCE", fenceEntity);
            ActivityUtil.startActivityForResult(this, FenceDetailActivity.class, bundle, 2004);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request code 2004 is handled, and only when the result is RESULT_OK.
                case 2004:
                    mSrfl.autoRefresh();
                    break;
            }
        }
    }
}
