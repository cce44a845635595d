/*
 * Paged list fragment built on BaseLazyLoadFragment rather than BaseFragment, with the same list
 * handling as BaseListFragment. initData takes the refresh layout, adapter and RecyclerView from
 * the subclass's getters, wires pull-to-refresh and load-more to loadData, and starts the first
 * load. Results come back through setNewDatas, addDatas, loadDataEmpty and loadDataError, which
 * update the adapter, the refresh layout's state and mPageNum. Because mPageNum is reset to 1 on
 * refresh and incremented after each page that arrives, getPageNum gives the next page to request.
 */
package com.solvatro.fk.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;

import com.solvatro.basic_fk.R;
import com.solvatro.fk.mvp.presenter.BaseListPresenter;
import com.solvatro.fk.mvp.view.BaseListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseListFragment2<T, P extends BaseListPresenter> extends BaseLazyLoadFragment<P> implements BaseListView<T>, OnItemClickListener, OnItemChildClickListener {
    /**
     * One-based number of the next page to request.
     */
    protected int mPageNum = 1;
    private SmartRefreshLayout mRefreshLayout;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Fails fast with a NullPointerException if any getter returns null, before any listener
        // is set.
        Preconditions.checkNotNull(getRefreshLayout());
        Preconditions.checkNotNull(getAdapter());
        Preconditions.checkNotNull(getRecyclerView());
        mRefreshLayout = getRefreshLayout();
        mAdapter = getAdapter();
        getRecyclerView().setAdapter(mAdapter);
        if (enableRefresh()) {
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // The page number and the no-more-data state are reset before reloading, so
                    // load-more works again after an earlier list reached its end.
                    mPageNum = 1;
                    mRefreshLayout.resetNoMoreData();
                    loadData(true);
                }
            });
        }
        if (enableLoadMore()) {
            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Requests the page held in mPageNum, which the last successful load advanced.
                    loadData(false);
                }
            });
        }
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // Starts the first load through the refresh listener. If enableRefresh() is false, no
        // refresh listener is set and the first page is loaded at once.
        if (enableRefresh()) {
            mRefreshLayout.autoRefresh();
        } else {
            loadData(true);
        }
    }

    @Override
    public void setNewDatas(List<T> datas) {
        mAdapter.setNewData(datas);
        mRefreshLayout.finishRefresh(true);
        // After the first page arrives, mPageNum goes from 1 to 2, so the next load-more asks for
        // page 2.
        mPageNum++;
        // A short page marks the end of the list. With a page size of 20, 12 items stops
        // load-more, while exactly 20 leaves it on, and an empty next page then reaches
        // loadDataEmpty(false).
        if (datas.size() < getPageSize()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void addDatas(List<T> datas) {
        mRefreshLayout.finishLoadMore();
        mAdapter.addData(datas);
        // Example: after page 2 is appended, mPageNum becomes 3.
        mPageNum++;
        if (datas.size() < getPageSize()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void loadDataEmpty(boolean isRefresh) {
        // An empty first page clears every item already shown. An empty load-more keeps the
        // earlier pages and ends paging.
        if (isRefresh) {
            // The adapter's backing list is cleared in place, so notifyDataSetChanged is needed to
            // redraw the list.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh();
            // The adapter shows this view while it has no items.
            mAdapter.setEmptyView(loadEmptyView());
        } else {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void loadDataError(boolean isRefresh) {
        // An error on refresh also drops all items shown. On load-more the items stay,
        // finishLoadMore(false) only marks that load as failed, and paging stays on.
        if (isRefresh) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh();
            mAdapter.setEmptyView(loadErrorView());
        } else {
            mRefreshLayout.finishLoadMore(false);
        }
    }

    protected abstract void loadData(boolean isRefresh);

    @Override
    public int getPageNum() {
        return mPageNum;
    }

    @Override
    public View loadEmptyView() {
        return getLayoutInflater().inflate(R.layout.layout_empty, getRecyclerView(), false);
    }

    @Override
    public View loadErrorView() {
        View view = getLayoutInflater().inflate(R.layout.layout_error, getRecyclerView(), false);
        // Tapping the error view calls autoRefresh, which runs the refresh listener set in
        // initData.
        view.findViewById(R.id.ll_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRefreshLayout().autoRefresh();
            }
        });
        return view;
    }

    @Override
    public View loadingView() {
        return getLayoutInflater().inflate(R.layout.layout_loading, getRecyclerView(), false);
    }

    @Override
    public int getPageSize() {
        // Every page is compared against this size to decide whether more pages exist.
        return 20;
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public boolean enableRefresh() {
        // Read in initData only, so changing the result later has no effect on listeners already
        // set.
        return true;
    }

    /**
     * Empty by default; the adapter calls these because initData registers this fragment as its
     * click listener.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
