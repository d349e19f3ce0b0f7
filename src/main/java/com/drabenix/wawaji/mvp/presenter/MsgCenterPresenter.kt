/*
 * Two separate feeds back the message centre screen. loadMessages pages through all messages with
 * a nextId cursor. refreshMessages loads the first page of system messages into messages, then
 * requests the message counts to decide whether the notification row shows as unread. markRead
 * sets one message's read flag locally before telling the server. Every subscription is passed to
 * addDisposable.
 */
package com.drabenix.wawaji.mvp.presenter

import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.view.acitvity.MsgListView
import com.drabenix.wawaji.network.ApiRepository
import com.drabenix.wawaji.network.ApiRequests
import com.drabenix.wawaji.network.BaseObserver
import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.MsgBean
import com.drabenix.wawaji.network.response.MessageCountResp
import com.drabenix.wawaji.network.response.MsgListResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the message centre: pages through message/feed, keeps the system messages (type 1)
 * for the notification row and marks messages read through message/read.
 */
class MsgCenterPresenter(view: MsgListView) : BasePresenter<MsgListView>(view) {

    /** The system messages, opened together when the notification row is tapped. */
    val messages: MutableList<MsgBean> = ArrayList()

    /**
     * Cursor for the next page; null asks for the first page. It changes only on an ok reply, so
     * after a failed reply the same page is asked for again.
     */
    private var nextId: Long? = null

    override fun onCreate() {
        super.onCreate()
        // The first page is loaded through the view's pull-to-refresh.
        view?.showEmptyView()
    }

    fun loadMessages(refresh: Boolean) {
        // A refresh drops the cursor so the request starts from the first page, and the view gets
        // refresh=true for that reply.
        if (refresh) nextId = null
        ApiRepository.fetchMsgList(nextId, PAGE_SIZE, null, object : BaseObserver<MsgListResp>() {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(resp: MsgListResp) {
                super.onNext(resp)
                if (resp.isOk) {
                    nextId = resp.nextId
                    view?.showMessages(resp.messages ?: emptyList(), refresh, resp.hasMore())
                }
            }
        })
    }

    fun refreshMessages() {
        ApiRepository.fetchMsgList(null, PAGE_SIZE, TYPE_SYSTEM, object : BaseObserver<MsgListResp>() {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(resp: MsgListResp) {
                super.onNext(resp)
                if (resp.isOk) {
                    // The list is replaced, not appended, and only on an ok reply. A failed reply
                    // keeps the previous system messages.
                    messages.clear()
                    resp.messages?.let { messages.addAll(it) }
                    // The count request is nested in the ok branch, so updateMessage runs only
                    // after messages holds the new list. firstOrNull passes null when the page was
                    // empty.
                    ApiRepository.fetchMessageCount(object : BaseObserver<MessageCountResp>() {
                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onNext(count: MessageCountResp) {
                            super.onNext(count)
                            // Unread when the system count differs from the read system count,
                            // e.g. 5 against 3. A refused count reply gives false.
                            val unread = count.isOk && count.messages.sys_count != count.messages.read_sys_count
                            view?.updateMessage(messages.firstOrNull(), unread)
                        }
                    })
                }
            }
        })
    }

    fun markRead(bean: MsgBean) {
        // A message whose read flag is not 0 sends nothing. The flag is set to 1 before the
        // request, so a second call sends nothing even if the first request failed.
        if (bean.read != 0) return
        bean.setRead(1)
        // This calls the service directly, subscribing on the io scheduler and delivering on the
        // main thread. Only the base observer handles the reply.
        ApiRepository.getService().readMessage(ApiRequests.buildMessageIdsBody(arrayOf(bean._id)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponse>() {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val TYPE_SYSTEM = 1
    }
}
