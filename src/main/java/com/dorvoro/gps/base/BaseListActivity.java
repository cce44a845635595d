/*
 * Provides a paged list screen built on a RecyclerView inside a SmartRefreshLayout.
 * initViewAndData checks the subclass's refresh layout, adapter and recycler view, then wires the
 * refresh and load-more gestures to the subclass's loadData. The presenter reports back through
 * setNewDatas, addDatas, loadDataEmpty and loadDataError. mPageNum holds the next page to request.
 * Any page shorter than getPageSize ends paging.
 */
package com.dorvoro.gps.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dorvoro.gps.R;

import java.util.List;

public abstract class BaseListActivity<T, P extends BaseListPresenter> extends BaseActivity<P> implements BaseListView<T>, OnItemClickListener, OnItemChildClickListener {


    private SmartRefreshLayout mRefreshLayout;
    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    /**
     * Holds the next page to request. A refresh resets it to 1, and each delivered page advances
     * it. Example: a refresh returns 20 items, so it becomes 2. A load-more then returns 7 items,
     * so it becomes 3 and paging ends.
     */
    protected int mPageNum = 1;

    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        mRefreshLayout = getRefreshLayout();
        mAdapter = getAdapter();
        RecyclerView mRecyclerView = getRecyclerView();
        // Throws NullPointerException before anything is wired if a subclass getter returns null.
        Preconditions.checkNotNull(mRefreshLayout);
        Preconditions.checkNotNull(mAdapter);
        Preconditions.checkNotNull(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        if (enableRefresh()) {
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // The page and the no-more-data state are reset before the request, so a list
                    // that had reached its end can page again.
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
                    // Passes false so the presenter appends the page numbered by mPageNum instead
                    // of replacing the list.
                    loadData(false);
                }
            });
        }
        // Clicks go to this activity, whose handlers below do nothing unless a subclass overrides
        // them.
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // The first page loads through the refresh listener set above, or at once when
        // enableRefresh is false.
        if (enableRefresh()) {
            mRefreshLayout.autoRefresh();
        } else {
            loadData(true);
        }
    }

    protected abstract void loadData(boolean clearAllStatus);

    @Override
    public void setNewDatas(List<T> newList) {
        mRefreshLayout.finishRefresh();
        // The first page replaces all shown items, then the page counter moves on.
        mAdapter.setNewData(newList);
        mPageNum++;
        // With the default size of 20, a first page of 15 items marks the list as fully loaded.
        if (newList.size() < getPageSize()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void addDatas(List<T> addList) {
        mRefreshLayout.finishLoadMore();
        mAdapter.addData(addList);
        // Advances only on a non-empty result. Empty and failed pages leave mPageNum unchanged.
        mPageNum++;
        // A short page, such as 3 items against 20, means nothing follows it.
        if (addList.size() < getPageSize()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void loadDataEmpty(boolean isRefresh) {
        // An empty first page clears the shown items. An empty load-more keeps the earlier pages
        // and ends paging.
        if (isRefresh) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh();
            // The empty view is set after the data is cleared, so it shows in place of the list.
            mAdapter.setEmptyView(loadEmptyView());
        } else {
            // mPageNum is not advanced because no page arrived.
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void loadDataError(boolean isRefresh) {
        // A failed refresh also clears the shown items. A failed load-more keeps them and is
        // finished as unsuccessful, so it can be retried.
        if (isRefresh) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh();
            mAdapter.setEmptyView(loadErrorView());
        } else {
            // mPageNum is unchanged, so the next load-more asks for the same page again.
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public int getPageSize() {
        // The threshold that setNewDatas and addDatas compare each page's size against.
        return 20;
    }

    @Override
    public int getPageNum() {
        return mPageNum;
    }

    @Override
    public View loadEmptyView() {
        // Inflates with the recycler view as parent so its layout params apply, but does not
        // attach the view. The adapter places it.
        return getLayoutInflater().inflate(R.layout.layout_empty, getRecyclerView(), false);
    }

    @Override
    public View loadErrorView() {
        View errorView = getLayoutInflater().inflate(R.layout.layout_error, getRecyclerView(), false);
        // Tapping the error view starts an automatic refresh. With refresh enabled, that runs the
        // listener from initViewAndData, which resets the page and calls loadData(true).
        errorView.findViewById(R.id.ll_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRefreshLayout().autoRefresh();
            }
        });
        return errorView;
    }

    @Override
    public View loadingView() {
        return getLayoutInflater().inflate(R.layout.layout_loading, getRecyclerView(), false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
