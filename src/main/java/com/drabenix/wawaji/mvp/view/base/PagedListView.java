/*
 * Callbacks through which a presenter drives a paged list: replacing or appending items, the
 * refresh indicator, and empty or error states.
 */
package com.drabenix.wawaji.mvp.view.base;

import com.drabenix.wawaji.mvp.base.MvpView;

import java.util.List;

public interface PagedListView<T> extends MvpView {
    void appendData(List<T> list);

    void setRefreshing(boolean refreshing);

    void showEmpty();

    void showData(List<T> list);

    void showError();
}
