// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout from SmartRefreshLayout 1.x
// (not served here): the calls the app makes on a pull-to-refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Whether pulling down refreshes. */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Whether pulling up (or reaching the end of the list) loads more. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Whether reaching the end of the list loads more without a pull. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** Whether load-more may fire when the content is too short to scroll. */
    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    /** Whether the content moves down below the header while refreshing (else the header covers its top). */
    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    /** Shows the header and calls the refresh listener, as a pull would. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    /** Load-more fires again after finishLoadMoreWithNoMoreData. */
    RefreshLayout resetNoMoreData();

    /** Ends loading more; from now on load-more no longer fires and the footer says so. */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
