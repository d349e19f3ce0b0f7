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

    /** Whether the content moves down below the header while refreshing (else the header covers its top). */
    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    /** With no more data, load-more no longer fires and the footer says so. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    /** Shows the header and calls the refresh listener, as a pull would. */
    boolean autoRefresh();

    /** Shows the footer and calls the load-more listener, as a pull would. */
    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();

    boolean isRefreshing();

    boolean isLoading();
}
