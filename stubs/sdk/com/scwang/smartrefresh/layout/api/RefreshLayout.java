/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface: what a listener gets. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
