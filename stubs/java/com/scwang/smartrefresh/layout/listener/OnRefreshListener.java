// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshListener from SmartRefreshLayout
// 1.x (not served here): called when the user pulls the content down to refresh it.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
