/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface: what a listener gets (the app ends neither a refresh nor a load). */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
