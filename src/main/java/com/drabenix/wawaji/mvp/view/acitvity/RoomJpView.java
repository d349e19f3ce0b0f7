/*
 * Contract for a paged list of RoomJpItemBean entries, with refresh and has-more flags, plus an
 * empty state.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.mvp.base.MvpView;
import com.drabenix.wawaji.network.data.RoomJpItemBean;

import java.util.List;

public interface RoomJpView extends MvpView {
   void showRoomJpItems(List<? extends RoomJpItemBean> items, boolean refresh, boolean hasMore);

   void showEmptyView();
}
