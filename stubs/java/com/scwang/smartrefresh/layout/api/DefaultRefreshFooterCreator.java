// Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator from
// SmartRefreshLayout 1.x (not served here): makes the footer of every SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
