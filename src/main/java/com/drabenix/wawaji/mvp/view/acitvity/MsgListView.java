/*
 * Contract for a message list screen: show a page of messages with refresh and has-more flags,
 * append messages, set one message's read state, or show an empty view.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.mvp.base.MvpView;
import com.drabenix.wawaji.network.data.MsgBean;

import java.util.List;

public interface MsgListView extends MvpView {
   void showMessages(List<? extends MsgBean> messages, boolean refresh, boolean hasMore);

   void showEmptyView();

   void updateMessage(MsgBean message, boolean read);

   void appendMessages(List<? extends MsgBean> messages);
}
