package com.drabenix.wawaji.mvp.view.acitvity

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.drabenix.magicbox.R
import com.drabenix.wawaji.activities.MainCNActivity
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.entity.CatchedEntity
import com.drabenix.wawaji.fragments.GameWithdrawDialogFragment
import com.drabenix.wawaji.fragments.TopupDialogFragment
import com.drabenix.wawaji.fragments.AdviseWebDialogFragment
import com.drabenix.wawaji.fragments.WebViewDialogFragment
import com.drabenix.wawaji.fragments.WithdrawResultDialog
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.base.createIntent
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.mvp.view.dialog.RoomMonsterRecordDialog
import com.drabenix.wawaji.network.ApiClient
import com.drabenix.wawaji.network.ApiRepository
import com.drabenix.wawaji.network.BaseObserver
import com.drabenix.wawaji.network.message.MessageBean
import com.drabenix.wawaji.network.response.NextRoomResp
import com.drabenix.wawaji.utils.ActivityNavigator
import com.drabenix.wawaji.utils.RotateState
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(),
    GameControlView {

    private var active = true

    // 房间ID
    private var roomId: String? = null
    private var autoFireActive: Boolean = false
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimer2: CountDownTimer? = null
    private var backgroundLoaded: Boolean = false
    private var continueTask: ThreadPool.SimpleTask<Any>? = null
    private var sendTask: ThreadPool.SimpleTask<Any>? = null
    private var dropTask: ThreadPool.SimpleTask<Any>? = null
    private var finishing: Boolean = false
    private var overlayView: View? = null

    // 结果弹窗
    private var controlFragment: WithdrawResultDialog? = null

    private val cachedStrings = arrayOf("", "", "", "", "", "", "", "")
    private val slotStates = IntArray(16)
    private var slotViews: Array<View?> = arrayOfNulls(4)

    private val userAdapter: Lazy<*>
    private var pendingTask: ThreadPool.SimpleTask<*>? = null
    private val hideRunnable: Runnable
    private var catchedEntities: MutableMap<String, CatchedEntity>? = null
    private val catchGhostTimer: GhostCountDown

    inner class ViewEventHandler {
        private var lastWithdrawTime: Long = 0

        fun onMessageClick(v: View) {
            val url: String
            // The message page host follows the configured base URL: an exact match to the
            // production URL picks the production page, and any other value falls back to staging.
            if ("https://prod.example/" == ApiClient.config.baseUrl) {
                url = "https://prod.example/doc/wcss/message.html"
            } else {
                url = "http://staging.example/doc/wcss/message.html"
            }
            val appName = "appName=" + resources.getString(R.string.app_name)
            val userName = "userName=" + UserStore.nickname
            val userId = "userId=" + UserStore.uid
            val consume = "totalValue=" + UserStore.consume
            // Query values are joined raw without URL encoding, so a nickname holding '&' or '='
            // changes how the query is split.
            AdviseWebDialogFragment.newInstance(
                url + "?" + appName + "&" + userName + "&" + userId
                        + "&" + consume + "&scaleParameter=1"
            )
                .show(supportFragmentManager, "WebViewAdviseDialogFragment")
        }

        fun onDropClick(v: View) {
            // Any running drop loop is stopped before the new count is forwarded, so two loops do
            // not overlap.
            stopDropLoop()
            showDropCount()
            val i: Int // 掉落数量
            when (v.getId()) {
                R.id.drop5 -> i = 5
                R.id.drop10 -> i = 10
                R.id.drop20 -> i = 20
                else -> i = 0
            }
            forwardNetworkState(i)
        }

        fun onCatchDollClick(v: View) {
            ApiRepository.getService().getDollRoomFeed(
                UserStore.getToken(),
                mPresenter.roomsBean._id, mPresenter.roomsBean.doll?._id
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<NextRoomResp>() {
                    override fun onNext(response: NextRoomResp) {
                        if (response.isOk) {
                            // Room state is cleared only on a successful response. On failure or
                            // error the current room state is kept and only a toast is shown.
                            mPresenter.clearRoomState()
                            // Move on when the main screen is alive, or else while this room still is
                            if (null == ActivityNavigator.findActivity(MainCNActivity::class.java) && !isDestroyed ||
                                (null != ActivityNavigator.findActivity(MainCNActivity::class.java))
                            ) {
                                // finish() runs before the next room starts, so the new
                                // GameRoomActivity replaces this one instead of stacking above it.
                                if (!isDestroyed) {
                                    finish()
                                }
                                RotateState.setRotate(false)
                                // The new room is started with the id from the response, not the
                                // current roomsBean id.
                                Companion.start(this@GameRoomActivity, response.room._id)
                            }
                        } else {
                            ToastUtils.showShortToast(getString(R.string.nomore_room))
                        }
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.showShortToast(getString(R.string.nomore_room))
                    }

                    override fun onSubscribe(d: Disposable) {
                        // The subscription joins the collection from getGameUsers(), which lets it
                        // be disposed together with the room's other requests.
                        getGameUsers().add(d)
                    }
                })
        }

        fun onCatchGhostClick(v: View) {
            // The button stays disabled while the catch countdown runs, which blocks repeated
            // sends of event 98.
            binding.btnCatchGhost.setEnabled(false)
            startCatchCountDown()
            val message = MessageBean()
            message.action = 36
            message.event = 98
            message.roomId = mPresenter.roomsBean._id
            message.userId = mPresenter.userId
            // The detect target is lastUserId, read when the tap happens.
            message.detectId = lastUserId
            message.gamePos = mPresenter.gamePos
            message.userName = mPresenter.userName
            mPresenter.sendMessage(message)
        }

        fun onBackClick(v: View) {
            onBackPressed()
        }

        fun onMonsterRecordClick(v: View) {
            RoomMonsterRecordDialog.newInstance(mPresenter.roomsBean._id)
                .show(supportFragmentManager, "RoomMonsterRecordDialog")
        }

        fun onShowControlsClick(v: View) {
            hideContinueLayout()
            binding.controlLayout.visibility = View.VISIBLE
            tickRefresh()
        }

        fun onActionClick(v: View) {
            when (v.getId()) {
                R.id.a -> {
                    pauseBackground()
                    mPresenter.sendAction(4)
                }

                R.id.d -> {
                    // A withdraw is requested only when isContinueAllowed holds, and background
                    // playback is paused just in that case.
                    if (isContinueAllowed) {
                        pauseBackground()
                        requestWithdraw()
                    }
                }

                R.id.b -> mPresenter.sendAction(5)
                R.id.drop -> {
                    tickRefresh()
                }
            }
        }

        private fun requestWithdraw() {
            stopDropLoop()
            cancelSendTask()
            val isTryAgain: Boolean
            hideOverlay()
            // Taps within 10 seconds of the last accepted withdraw are dropped here, but only
            // after the drop loop, send task and overlay have already been stopped, so a rapid
            // second tap still halts those.
            if (System.currentTimeMillis() - lastWithdrawTime < 10000) {
                return
            }
            mPresenter.cancelCurrentRequest(null)
            // The timestamp is taken only once the request passes the 10-second gate, so a
            // rejected tap never extends the wait.
            lastWithdrawTime = System.currentTimeMillis()
            // The withdraw button is disabled as soon as a request is accepted.
            binding.d.setEnabled(false)
            isTryAgain = true
            // The withdraw dialog is always opened with 0 and isTryAgain set to true.
            GameWithdrawDialogFragment.newInstance(mPresenter.gamePos, 0, isTryAgain)
                .show(supportFragmentManager, "GameWithDrawFragment")
            // The score message with event 21 goes out 2 seconds after the withdraw dialog opens,
            // on a background thread rather than the UI thread.
            ThreadPool.runDelayed(object : ThreadPool.SimpleTask<Any>() {
                override fun doInBackground(): Any {
                    sendUserScore()
                    return Unit
                }

                fun sendUserScore() {
                    val message = MessageBean()
                    message.action = 36
                    message.userId = mPresenter.userId
                    message.userName = mPresenter.userName
                    message.gamePos = mPresenter.gamePos
                    message.roomId = mPresenter.roomsBean._id
                    message.event = 21
                    mPresenter.sendMessage(message)
                }
            }, 2, TimeUnit.SECONDS)
        }

        fun onTopupClick(v: View) {
            // When KEY_YOUNG_MODE is set, top-up is blocked and a toast is shown.
            if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                val existFragment: TopupDialogFragment? = supportFragmentManager
                    .findFragmentByTag("InGameTopupFragment") as TopupDialogFragment?
                if (existFragment != null && existFragment.isVisible) {
                    return
                }
                TopupDialogFragment.newInstance().show(supportFragmentManager, "InGameTopupFragment")
            } else {
                ToastUtils.showShortToast("青少年模式下该功能不可用")
            }
        }

        fun onArcRuleClick(v: View) {
            // Room fields are appended as given, so a null type, subtype or monster shows up as
            // the text "null" in the URL.
            val url: String = (ApiClient.config.baseUrl + "doc/magicbox/arcRule.html?" + "room_id="
                    + mPresenter.roomsBean._id + "&type=" + mPresenter.roomsBean.type + "" +
                    "&sub_type=" + mPresenter.roomsBean.subtype + "&monster=" + mPresenter.roomsBean.monster)

            WebViewDialogFragment.newInstance(url)
                .show(supportFragmentManager, "WebViewDialogFragment")
        }
    }

    class TouchPoint(private var x: Float, private var y: Float) {
        fun x(): Float {
            return x
        }

        fun y(): Float {
            return y
        }

        fun beyondEdge(): Boolean {
            // The check looks only at y, with 50 as the bound; x has no effect.
            return y > 50
        }
    }

    companion object {
        fun start(ctx: Context, room_id: String) {
            val intent = createIntent(GameRoomActivity::class)
            // The room id goes in under the "ROOM_ID" extra; the receiving side must read it with
            // the same key.
            intent.putExtra("ROOM_ID", room_id)
            ctx.startActivity(intent)
        }
    }
}
