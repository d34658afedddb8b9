/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface: what a listener gets to end its refresh or load. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
