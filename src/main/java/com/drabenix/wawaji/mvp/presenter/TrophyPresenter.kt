/*
 * Loads the user's monsters, weapons and awards in one paged request and passes each list to the
 * asset view. nextId is the cursor between calls. On failure only a connect-error toast is shown,
 * and setRefreshing runs only for accepted responses.
 */
package com.drabenix.wawaji.mvp.presenter

import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.view.acitvity.UserAssetView
import com.drabenix.wawaji.network.ApiRepository
import com.drabenix.wawaji.network.ApiRequests
import com.drabenix.wawaji.utils.ToastUtils
import kotlinx.coroutines.launch

class TrophyPresenter(view: UserAssetView) : BasePresenter<UserAssetView>(view) {

    var nextId: Long? = null

    fun reqMonsterAndWeaponsList(clear: Boolean) {
        if (clear) {
            nextId = null
        }
        view?.lifecycleScope?.launch {
            try {
                if (clear) nextId = null
                ApiRepository.getService().getUserMonsterFeedV2(ApiRequests.buildNextIdBody(nextId)).let {
                    if (it.shouldContinue()) {
                        // At this point nextId still holds the cursor the request was sent with,
                        // so null marks a first page. The new cursor is stored only after all
                        // three show calls.
                        view?.showMonsterAssets(it.user_monsters, nextId == null)
                        view?.showWeaponAssets(it.user_weapons, nextId == null)
                        view?.showAwardAssets(it.user_awards)
                        nextId = it.nextId
                        // A returned cursor of 0 is stored as null, so the next call sends no
                        // cursor and its results count as a first page again.
                        if (nextId == 0L) nextId = null
                        view?.setRefreshing(it.hasMore())
                    }
                }
            } catch (error: Exception) {
                ToastUtils.showConnectError()
            }
        }
    }
}
