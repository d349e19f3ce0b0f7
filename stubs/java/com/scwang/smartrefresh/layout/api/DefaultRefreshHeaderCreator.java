// Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator from
// SmartRefreshLayout 1.x (not served here): makes the header of every SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
