// Stand-in for OnLoadMoreListener (com.scwang.smartrefresh.layout.listener, SmartRefreshLayout 1.x), which no registry here serves; not the library.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a load-more starts (the content scrolled or pulled past its end). The load runs until
 * the layout's finishLoadMore or finishLoadMoreWithNoMoreData is called.
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
