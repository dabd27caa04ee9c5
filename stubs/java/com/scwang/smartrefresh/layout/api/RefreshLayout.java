// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served here): what a refresh listener
// is handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();
}
