// Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter from SmartRefreshLayout 1.x
// (not served here): the view shown below the content while more is loading, or when there is
// no more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Switches the footer to (or from) its "no more data" look; true when it has one. */
    boolean setNoMoreData(boolean noMoreData);
}
