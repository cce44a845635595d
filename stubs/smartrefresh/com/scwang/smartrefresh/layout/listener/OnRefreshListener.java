// Stand-in for OnRefreshListener (com.scwang.smartrefresh.layout.listener, SmartRefreshLayout 1.x), which no registry here serves; not the library.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a refresh starts (autoRefresh or a pull down at the top of the content). The refresh
 * runs until the layout's finishRefresh is called.
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
