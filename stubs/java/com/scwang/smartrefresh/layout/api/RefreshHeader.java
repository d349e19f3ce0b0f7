// Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader from SmartRefreshLayout 1.x
// (not served here): the view shown above the content while it refreshes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
