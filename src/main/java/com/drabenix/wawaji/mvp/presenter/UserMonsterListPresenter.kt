/*
 * Loads the current user's monsters page by page into a paged list view, keeping the server cursor
 * in nextId between calls. A refresh replaces the list and a load-more appends to it.
 */
package com.drabenix.wawaji.mvp.presenter

import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.view.base.PagedListView
import com.drabenix.wawaji.network.ApiRepository
import com.drabenix.wawaji.network.ApiRequests
import com.drabenix.wawaji.network.data.UserMonsterBean
import com.drabenix.wawaji.utils.ToastUtils
import kotlinx.coroutines.launch

class UserMonsterListPresenter(baseView: PagedListView<UserMonsterBean>) :
    BasePresenter<PagedListView<UserMonsterBean>>(baseView) {

    var nextId: Long? = null

    fun reqMonsterList(loadMore: Boolean) {
        view?.lifecycleScope?.launch {
            try {
                // Resetting the cursor inside the coroutine makes a refresh always fetch the first
                // page.
                if (!loadMore) nextId = null
                ApiRepository.getService().getUserMonsterFeed(ApiRequests.buildNextIdBody(nextId)).let {
                    if (it.shouldContinue()) {
                        // The cursor advances only when shouldContinue() passes. A rejected
                        // response leaves it unchanged for the next load-more.
                        nextId = it.nextId
                        if (loadMore) view?.appendData(it.user_monsters)
                        else view?.showData(it.user_monsters)
                    }
                    // Called whether or not the response was accepted.
                    view?.setRefreshing(it.hasMore())
                }
            } catch (error: Exception) {
                ToastUtils.showConnectError()
            } finally {
                // Runs after success and failure alike, so the view gets both calls after every
                // request.
                view?.showEmpty()
                view?.showError()
            }
        }
    }
}
