// Replacement for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served here), written from
// the app's callers over the support SwipeRefreshLayout.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
