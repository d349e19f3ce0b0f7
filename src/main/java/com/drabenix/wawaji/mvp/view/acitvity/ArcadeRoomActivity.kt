/*
 * Screen of one arcade cabinet room. afterCreate parses the game from the launch intent's JSON,
 * hands it to ArcadeRoomPresenter, and asks for game and room info; results come back through the
 * ArcadeGameView methods below, including the socket's numbered message types. playing is set by a
 * type 35 message for this user and cleared by onGameStop, which also cancels the heartbeat that
 * type 35 started. Each key sends the mask stored on its view. onDestroy stops the heartbeat and
 * disconnects.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.drabenix.magicbox.R
import com.drabenix.wawaji.activities.BaseActivity
import com.drabenix.wawaji.databinding.ActivityArcadeRoomBinding
import com.drabenix.wawaji.fragments.TopupDialogFragment
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.ArcadeRoomPresenter
import com.drabenix.wawaji.network.GameSocketMessage
import com.drabenix.wawaji.network.data.ArcGameOption
import com.drabenix.wawaji.network.data.ArcadeGameBean
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserStore
import com.google.gson.Gson

/**
 * An arcade cabinet room: joins the room's socket through ArcadeRoomPresenter, starts a game
 * and sends the cabinet's keys (the game's option groups) as key down/up masks.
 */
class ArcadeRoomActivity : BaseMvpActivity<ArcadeRoomPresenter, ActivityArcadeRoomBinding>(), ArcadeGameView {

    /**
     * True from this user's start message (type 35) until onGameStop; read through isPlaying.
     */
    private var playing = false
    /**
     * Only flipped by onSoundClick, which mirrors it in the button's selected state.
     */
    private var soundOn = true
    /**
     * Only flipped by onAutoRenewClick, which shows it as the button's selected state.
     */
    private var autoRenew = false

    override fun getLayoutId() = R.layout.activity_arcade_room

    override fun createPresenter() = ArcadeRoomPresenter(this)

    override fun afterCreate() {
        super.afterCreate()
        binding.handlers = ClickHandlers()
        binding.tickerView.setCharacterLists(com.robinhood.ticker.TickerUtils.provideNumberList())
        // The game arrives as JSON in the KEY_GAME extra written by launch. It is set on the
        // presenter before loadGameInfo runs.
        val game = Gson().fromJson(intent.getStringExtra(KEY_GAME), ArcadeGameBean::class.java)
        presenter.setArcadeGame(game)
        // The room id text is filled from the intent right away, then replaced with the loaded
        // room's id in onRoomInfoLoaded.
        findViewById<TextView>(R.id.tv_room_id)?.text = intent.getStringExtra(KEY_ROOM_ID)
        findViewById<View>(R.id.start)?.setOnClickListener { presenter.sendStartCommand() }
        presenter.loadGameInfo()
        // The elvis operator passes a non-null String to loadRoomInfo when the extra is absent.
        presenter.loadRoomInfo(intent.getStringExtra(KEY_ROOM_ID) ?: "")
    }

    override fun onDestroy() {
        // The heartbeat and the socket are stopped before super.onDestroy.
        presenter.cancelHeartBeat()
        presenter.disconnect()
        super.onDestroy()
    }

    override fun getActivity(): BaseActivity<*> = this

    override fun isPlaying() = playing

    override fun showUser(user: UserBean) {
        findViewById<TextView>(R.id.tv_1p_username)?.text = user.nickname
        binding.tickerView.setText(UserStore.getCoins().toString())
    }

    override fun showProgress() = showLoadingDialog("", true)

    override fun hideProgress() = dismissLoading()

    /** One key per option group, named after it; pressing sends its mask down, releasing up. */
    @SuppressLint("ClickableViewAccessibility")
    override fun showGameOption(option: ArcGameOption) {
        val panel = findViewById<ViewGroup>(R.id.operation_layout) ?: return
        // Old keys are removed first, so calling this again replaces the panel instead of adding
        // duplicate keys.
        panel.removeAllViews()
        option.group?.forEach { group ->
            val key = TextView(this)
            key.text = group.n
            // The tag holds the group's key mask, which the touch listener reads back with a cast
            // to Long, so getKeyOption has to return a Long.
            key.tag = group.getKeyOption()
            // The group's x and y are applied directly as the view's position in pixels inside the
            // panel.
            key.x = group.x.toFloat()
            key.y = group.y.toFloat()
            key.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> presenter.onKeyDown(v.tag as Long)
                    // Cancel counts as release, so a key whose touch is taken away does not stay
                    // down. Returning true consumes the touch, so the key also receives the later
                    // up event.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> presenter.onKeyUp(v.tag as Long, true)
                }
                true
            }
            panel.addView(key)
        }
    }

    override fun onGameStop() {
        playing = false
        // Stopping the game also stops the heartbeat, so a game that ended on its own sends no
        // more keep-alives.
        presenter.cancelHeartBeat()
    }

    override fun showEmptyState() {
        ToastUtils.showShortToast("房间不存在")
    }

    override fun showMaintainTip() {
        findViewById<View>(R.id.tv_maintance)?.visibility = View.VISIBLE
    }

    override fun onRoomInfoLoaded() {
        findViewById<TextView>(R.id.tv_room_id)?.text = presenter.room._id
    }

    override fun onConnectStarted() {
        findViewById<View>(R.id.layout_arcade_loading)?.visibility = View.GONE
    }

    override fun onReconnectFailed() {
        // A failed reconnect clears the game state and then closes the screen.
        onGameStop()
        finish()
    }

    override fun onMessageType1(message: GameSocketMessage.MessageBean) = showMessage(message)

    override fun onMessageType2(message: GameSocketMessage.MessageBean) = showMessage(message)

    override fun onMessageType3(message: GameSocketMessage.MessageBean) = showMessage(message)

    override fun onMessageType4(message: GameSocketMessage.MessageBean) = showMessage(message)

    override fun onMessageType6(message: GameSocketMessage.MessageBean) = showMessage(message)

    /** Game over. */
    override fun onMessageType20(message: GameSocketMessage.MessageBean) {
        onGameStop()
        showMessage(message)
    }

    /** Someone entered; our own entry tells our seat. */
    override fun onMessageType33(message: GameSocketMessage.MessageBean) {
        // Only this user's own entry, and only when it carries a seat index, sets the player
        // index; other entries change nothing here.
        if (message.userId == presenter.userId && message.playerIndex != null) {
            presenter.setPlayerIndex(message.playerIndex!!)
        }
    }

    override fun onMessageType34(message: GameSocketMessage.MessageBean) = showMessage(message)

    /** The game started: keep it alive with heartbeats while playing. */
    override fun onMessageType35(message: GameSocketMessage.MessageBean) {
        // A start message with no user id is treated as this user's own, so it also starts the
        // heartbeat, every 5000 ms.
        if (message.userId == null || message.userId == presenter.userId) {
            playing = true
            presenter.startHeartBeat(HEARTBEAT_MS)
        }
    }

    private fun showMessage(message: GameSocketMessage.MessageBean) {
        if (!message.message.isNullOrEmpty()) ToastUtils.showShortToast(message.message)
    }

    inner class ClickHandlers {
        fun onBackClick(v: View) = onBackPressed()

        /** Releases every key. */
        fun onResetClick(v: View) {
            // The mask is set first and then sent, so sendInputState carries the reset value.
            presenter.setInputMask(0x80000000L)
            presenter.sendInputState()
        }

        fun onScreenshotClick(v: View) {
            binding.playerView.takeScreenShot { ToastUtils.showShortToast("截图成功") }
        }

        fun onAutoRenewClick(v: View) {
            autoRenew = !autoRenew
            v.isSelected = autoRenew
        }

        fun onSwitchPanelClick(v: View) {
            val panel = findViewById<View>(R.id.operation_layout) ?: return
            panel.visibility = if (panel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        fun onTopupClick(v: View) {
            // When the KEY_YOUNG_MODE flag in SPUtils is on, the top-up dialog is not opened; a
            // toast shows instead.
            if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                TopupDialogFragment.newInstance().show(supportFragmentManager, "InGameTopupFragment")
            } else {
                ToastUtils.showShortToast("青少年模式下该功能不可用")
            }
        }

        fun onRuleClick(v: View) {
            presenter.arcadeGame?.desc?.let { ToastUtils.showShortToast(it) }
        }

        fun onSoundClick(v: View) {
            soundOn = !soundOn
            // Selected is the inverse of soundOn, so a selected button means the sound is off.
            v.isSelected = !soundOn
        }

        fun onCloseRenewTipClick(v: View) {
            v.visibility = View.GONE
        }
    }

    companion object Companion {
        const val KEY_ROOM_ID = "ROOM_ID"
        const val KEY_GAME = "GAME"
        const val KEY_CREATED = "CREATED"
        private const val HEARTBEAT_MS = 5000L

        /** created: the room was just made by this user (from the list's create button). */
        @JvmStatic
        fun launch(roomId: String?, game: ArcadeGameBean, context: Context?, created: Boolean) {
            // With a null context nothing is started.
            val ctx = context ?: return
            // The game is put in as JSON under KEY_GAME, which afterCreate parses back with Gson.
            val intent = Intent(ctx, ArcadeRoomActivity::class.java)
                .putExtra(KEY_ROOM_ID, roomId)
                .putExtra(KEY_GAME, Gson().toJson(game))
                .putExtra(KEY_CREATED, created)
            ctx.startActivity(intent)
        }

        /**
         * Same as launch, under another name.
         */
        fun start(roomId: String?, game: ArcadeGameBean, context: Context?, created: Boolean) =
            launch(roomId, game, context, created)
    }
}
