/*
 * Loads finished monster tasks page by page into the paged list view, keeping the server's nextId
 * cursor between calls so a refresh starts over and a load-more continues where the last page
 * ended.
 */
package com.drabenix.wawaji.mvp.presenter

import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.view.base.PagedListView
import com.drabenix.wawaji.network.ApiRepository
import com.drabenix.wawaji.network.ApiRequests
import com.drabenix.wawaji.network.data.MonsterTaskBean
import com.drabenix.wawaji.utils.ToastUtils
import kotlinx.coroutines.launch

/**
 * 已完成的怪兽任务列表
 */
class FinishedTaskListPresenter(baseView: PagedListView<MonsterTaskBean>) :
    BasePresenter<PagedListView<MonsterTaskBean>>(baseView) {

    /**
     * Cursor from the last successful page; null asks the server for the first page.
     */
    var nextId: Long? = null

    fun finishedTasks(loadMore: Boolean) {
        view?.lifecycleScope?.launch {
            try {
                // A refresh drops the cursor before the request body is built, so page one is
                // fetched again.
                if (!loadMore) {
                    nextId = null
                }
                ApiRepository.getService().getMonsterTaskUserTask(ApiRequests.buildNextIdBody(nextId)).also {
                    if (it.shouldContinue()) {
                        nextId = it.nextId
                        if (loadMore) {
                            view?.appendData(it.user_tasks)
                        } else {
                            view?.showData(it.user_tasks)
                        }
                        view?.setRefreshing(it.hasMore())
                    }
                }
            } catch (e: Throwable) {
                ToastUtils.showConnectError()
            } finally {
                // Runs after success and failure alike.
                view?.showEmpty()
                view?.showError()
            }
        }
    }
}
