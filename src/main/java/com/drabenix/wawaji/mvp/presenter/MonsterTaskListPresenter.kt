/*
 * Drives the monster task screen: reqTaskList fills the task list and the user-monster, monster
 * and doll sections from one paged feed request, gotoCollect resolves a monster to a game room and
 * opens it, and markTaskAsFinish reports a task done and then reloads the list. All three launch
 * in the view's lifecycle scope, so nothing is sent when the view is null, and request failures
 * end in a connection-error toast.
 */
package com.drabenix.wawaji.mvp.presenter

import android.content.Context
import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity
import com.drabenix.wawaji.mvp.view.acitvity.MonsterTaskView
import com.drabenix.wawaji.network.ApiRepository
import com.drabenix.wawaji.network.ApiRequests
import com.drabenix.wawaji.utils.ToastUtils
import kotlinx.coroutines.launch

/**
 * 怪兽任务列表
 */
class MonsterTaskListPresenter(baseView: MonsterTaskView) : BasePresenter<MonsterTaskView>(baseView) {

    /**
     * Paging cursor returned by the feed; null requests the first page.
     */
    var nextId: Long? = null
    fun reqTaskList(loadMore: Boolean = false) {
        view?.lifecycleScope?.launch {
            try {
                if (!loadMore) {
                    this@MonsterTaskListPresenter.nextId = null
                }
                ApiRepository.getService().getMonsterTaskFeed(ApiRequests.buildNextIdBody(nextId)).also {
                    if (it.shouldContinue()) {
                        this@MonsterTaskListPresenter.nextId = it.nextId
                        // Each side section is updated only when the response carries entries for
                        // it, so a page without them leaves what the view already shows.
                        if (!it.user_monsters.isNullOrEmpty()) {
                            view?.showUserMonsters(it.user_monsters!!)
                        }
                        if (!it.monsters.isNullOrEmpty()) {
                            view?.showMonsters(it.monsters!!)
                        }
                        if (!it.dolls.isNullOrEmpty()) {
                            view?.showDolls(it.dolls!!)
                        }
                        if (loadMore) {
                            view?.appendData(it.tasks)
                        } else {
                            view?.showData(it.tasks)
                        }
                    }
                    // Called even when shouldContinue is false, passing that response's hasMore().
                    view?.setRefreshing(it.hasMore())
                }
            } catch (e: Throwable) {
                ToastUtils.showConnectError()
            } finally {
                view?.showEmpty()
                view?.showError()
            }
        }
    }

    fun gotoCollect(monster_id: String) {
        view?.lifecycleScope?.launch {
            try {
                ApiRepository.getService().getMonsterTaskFeedRoom(ApiRequests.buildMonsterBody(monster_id)).also {
                    if (it.shouldContinue()) {
                        if (it.room != null) {
                            // The view must be a Context for this cast; a failed cast is caught
                            // below and shows the connection-error toast.
                            GameRoomActivity.start2(view as Context, it.room._id)
                        }
                    } else {
                        ToastUtils.showShortToast(it.message)
                    }
                }
            } catch (e: Exception) {
                ToastUtils.showConnectError()
            }
        }
    }

    fun markTaskAsFinish(taskid: String) {
        view?.lifecycleScope?.launch {
            try {
                val response = ApiRepository.getService().getMonsterTaskFinish(ApiRequests.buildTaskBody(taskid))
                if (response.shouldContinue()) {
                    ToastUtils.showShortToast("任务完成")
                    // The default loadMore of false clears the cursor, so the list reloads from
                    // the first page.
                    reqTaskList()
                } else {
                    ToastUtils.showShortToast(response.message)
                }
            } catch (e: Exception) {
                ToastUtils.showConnectError()
            }
        }
    }
}
