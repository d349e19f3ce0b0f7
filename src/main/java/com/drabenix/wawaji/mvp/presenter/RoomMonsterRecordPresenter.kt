/*
 * Loads a room's monster records page by page into a paged list view, keeping the server cursor in
 * nextId between calls. Each request runs in the view's lifecycle scope, so nothing is sent when
 * the view or its scope is null.
 */
package com.drabenix.wawaji.mvp.presenter

import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.view.base.PagedListView
import com.drabenix.wawaji.network.ApiRepository
import com.drabenix.wawaji.network.ApiRequests
import com.drabenix.wawaji.network.data.UserMonsterBean
import com.drabenix.wawaji.utils.ToastUtils
import kotlinx.coroutines.launch

class RoomMonsterRecordPresenter(baseView: PagedListView<UserMonsterBean>) :
    BasePresenter<PagedListView<UserMonsterBean>>(baseView) {

    var nextId: Long? = null

    fun reqRoomRecord(loadMore: Boolean, roomId: String?, type: Int?) {
        view?.lifecycleScope?.launch {
            try {
                // A refresh drops the cursor so the first page is requested. A load-more reuses
                // the cursor from the last accepted response.
                if (!loadMore) nextId = null
                ApiRepository.getService().monsterFeedRoomRecord(
                    ApiRequests.buildRoomTypeBody(nextId, roomId, type)
                ).let {
                    if (it.shouldContinue()) {
                        nextId = it.nextId
                        if (loadMore) view?.appendData(it.monster_records)
                        else view?.showData(it.monster_records)
                    }
                    // Runs even when shouldContinue() fails, so the refresh state always follows
                    // hasMore().
                    view?.setRefreshing(it.hasMore())
                }
            } catch (error: Throwable) {
                ToastUtils.showConnectError()
            } finally {
                // The finally block calls showEmpty and showError after every request, whether it
                // succeeded or failed.
                view?.showEmpty()
                view?.showError()
            }
        }
    }
}
