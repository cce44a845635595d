package com.solvatro.fk.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 分页列表页面. {@link com.solvatro.fk.mvp.presenter.BaseListPresenter#loadDataList} 把一页结果交给
 * {@link #setNewDatas}, {@link #addDatas}, {@link #loadDataEmpty} 或 {@link #loadDataError}.
 *
 * @param <T> 列表项类型
 */
public interface BaseListView<T> extends IView {

    SmartRefreshLayout getRefreshLayout();

    BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    RecyclerView getRecyclerView();

    /**
     * 刷新得到的第一页, 替换现有数据
     */
    void setNewDatas(List<T> datas);

    /**
     * 加载更多得到的后续页, 追加到现有数据后
     */
    void addDatas(List<T> datas);

    /**
     * 结果为空
     *
     * @param isRefresh true 表示是刷新(第一页), false 表示是加载更多
     */
    void loadDataEmpty(boolean isRefresh);

    /**
     * 请求失败
     *
     * @param isRefresh true 表示是刷新(第一页), false 表示是加载更多
     */
    void loadDataError(boolean isRefresh);

    /**
     * 当前要请求的页码, 从 1 开始
     */
    int getPageNum();

    int getPageSize();

    boolean enableRefresh();

    boolean enableLoadMore();

    View loadEmptyView();

    View loadErrorView();

    View loadingView();
}
