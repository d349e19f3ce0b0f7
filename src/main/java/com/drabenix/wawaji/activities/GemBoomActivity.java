/*
 * Runs one room of a live-streamed coin-drop game: it plays the room's video stream, keeps a
 * WebSocket to the room server, and turns touches into JSON action messages, while the server's
 * replies drive the seat display, buttons and dialogs. afterCreate reads the room from the intent
 * and starts the player, and loadRoomInfo then fetches fresh room data; only on success, and only
 * when the machine is not in maintenance, does it open the socket on a pool thread. Each incoming
 * text frame is parsed into a MessageBean on the main thread and dispatched by action number to
 * the RequestListener callbacks. Those callbacks update playerStatus, gameInProgress and the bill
 * and grab tokens, which the send methods read when building their messages. Background work (the
 * coin drain loop, repeating grabs, the stream delay monitor and the label pulse) is kept in
 * fields so onDestroy can cancel it before the socket is closed.
 */
package com.drabenix.wawaji.activities;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerView;


import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.adapter.GoldCoinWatcherAdapter;
import com.drabenix.wawaji.databinding.ActivityGemBoomBinding;
import com.drabenix.wawaji.fragments.GemBoomNetworkFailDialog;
import com.drabenix.wawaji.fragments.GemBoomSettleDialog;
import com.drabenix.wawaji.fragments.GemBoomTimeOutDialogFragment;
import com.drabenix.wawaji.fragments.GemBoomVipUniqueDialog;
import com.drabenix.wawaji.fragments.RequestListener;
import com.drabenix.wawaji.fragments.SettlingDialog;
import com.drabenix.wawaji.fragments.WebViewDialogFragment;
import com.drabenix.wawaji.fragments.PreparingDialogFragment;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.message.MessageBean;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.ActivityHelper;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.BaseSettleEvent;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.ExpiringValue;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LifecycleCountDownTimer;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.ScaleAnimUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.GameSettledEvent;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.robinhood.ticker.TickerUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestListener so the socket listener can call its handlers directly. All of those
 * handlers run on the main thread, because onMessage wraps parsing and dispatch in runOnUiThread.
 */
public class GemBoomActivity extends BaseActivity<ActivityGemBoomBinding> implements RequestListener {
    /**
     * Created only once the render surface is available and set back to null when released, so
     * every use checks it first.
     */
    @Nullable
    private NodePlayer player;
    /**
     * Starts as the intent extra and is replaced by the server copy in loadRoomInfo. Every
     * outgoing message reads the room id, type and doll from this field.
     */
    private RoomBean room;
    /**
     * Holds the watcher avatars in the top bar. It is built in initUserList before loadRoomInfo
     * runs, so later callbacks use it without a null check.
     */
    @Nullable
    private GoldCoinWatcherAdapter userAdapter;
    /**
     * Assigned in onOpen, not when newWebSocket returns, so sendMessage drops everything sent
     * before the handshake completes.
     */
    @Nullable
    private WebSocket webSocket;

    // 状态枚举
    private static final int GAME_STATUS_INIT = 1;
    /**
     * Set when the server confirms that this user holds the seat, in onRequestEnd or
     * onRequestRetry.
     */
    private static final int GAME_STATUS_GAME = 2;
    /**
     * Set when the user presses settle. Any status other than INIT counts as an active game for
     * getRoomNoticeMode, onBackPressed and onRequestTimeout.
     */
    private static final int GAME_STATUS_DELIVERY = 3;

    /**
     * Cleared by closeSocket and by server removal messages (actionFrom 2). connectWebSocket
     * returns at once while it is false, which ends the reconnect loop.
     */
    private boolean socketAlive = true;
    /**
     * Shared by the socket callback threads and the main thread. The close and failure callbacks
     * reconnect only while it is 15 or less, and leaving the room sets it to 16.
     */
    private AtomicInteger reconnectCount = new AtomicInteger(0);
    /**
     * Holds one of the three GAME_STATUS values. It decides the notice mode, what the back key
     * does, and which socket events act on this user.
     */
    private int playerStatus = GAME_STATUS_INIT;
    /**
     * Id of the last other user seen leaving in onRequestCancel. refreshSeatUser will not re-add a
     * finished player with this id as a watcher.
     */
    private String currentUserId = "";
    /**
     * Bill id received in onRequestEnd and echoed in every grab. sendSettleRequest and the settle
     * button set it to null.
     */
    private String catchToken = "";
    /**
     * Grab id received in onRequestEnd and sent with each grab. sendSettleRequest sets it to null.
     */
    private String settleToken = "";
    /**
     * Set true once in bindCatchButton and cleared by any coin press, so the shift tip can only
     * appear for games started before the first coin press in this activity.
     */
    private boolean shiftTipEnabled = false;
    /**
     * Created lazily and reused. Both the settle button and the server timeout show it.
     */
    @Nullable
    private SettlingDialog settlingDialog;
    /**
     * Per-game countdown made by startCountdown. cancelHoldTimer cancels it and sets it to null.
     */
    private LifecycleCountDownTimer gameCountdown;
    /**
     * True when settling began from a server timeout (countDown 0) rather than from the settle
     * button. onRequestDone then only closes the settling dialog instead of bringing back the
     * start button.
     */
    private boolean pendingSettle = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gem_boom;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected int getRoomNoticeMode() {
        // Returns 1 only in GAME_STATUS_INIT, and 0 during a game or delivery. The base class
        // reads this value.
        return playerStatus != GAME_STATUS_INIT ? 0 : 1;
    }

    @Override
    public float getNoticeTopMargin() {
        // Places the notice 6 below the value the base class would use.
        return super.getNoticeTopMargin() - 6f;
    }

    @Override
    protected void afterCreate() {
        // Binds the data-binding click targets: the option toggle, top-up, network and rule
        // handlers.
        getBinding().setHandlers(new ClickHandlers());
        ActivityHelper.register(this);
        setFullScreenFlags();
        // Starts with the option rows collapsed and the bubble background cleared.
        setGoldCoinBar(false, true);
        // The checkbox means muted: checked shows the muted volume icon.
        getBinding().cbGameSound.setChecked(AppPreferences.isMute());
        getBinding().cbGameSound.setButtonDrawable(AppPreferences.isMute() ? R.drawable.btn_bbl_volume : R.drawable.btn_bbl_volume_open);
        // The launching screen passes the room under the key roomBean. This copy is used until the
        // server copy replaces it.
        room = (RoomBean) getIntent().getSerializableExtra("roomBean");
        // Shows the disabled VIP image when the room needs a higher VIP level than the user has.
        // For example, room VIP 2 with user VIP 1 shows the locked image.
        getBinding().ivStartGame.setImageDrawable(room.getVip() > UserStore.getVip() ?
                getDrawable(R.drawable.btn_bbl_vip_dis) :
                getDrawable(R.drawable.btn_bbl_play)
        );

        initCoinTicker();
        // Playback starts only when the texture surface becomes available, through the render
        // callback.
        startPlayer();
        initUserList();
        // Must follow initUserList, because its success callback adds watchers to userAdapter
        // before it opens the socket.
        loadRoomInfo();
        bindCoinButton();
        bindShotButton();
        bindCatchButton();
        bindExitButton();
        bindSettlingButton();
        bindShiftButton();
        bindVolumeToggle();
        bindHoldButton();
        bindDirectionButtons();
    }

    /**
     * Toggled by onToggleOpt; it picks the direction of the bubble animation.
     */
    private boolean optExpanded = false;
    /**
     * Records which start-button image onResume chose: 6 for occupied, 7 for VIP-locked, 4 for
     * playable.
     */
    private int mainButtonState;

    /**
     * Click targets bound through data binding. Each method takes the clicked view, as the binding
     * requires.
     */
    public class ClickHandlers {
        /**
         * Animates the bubble height in dp between the button height and a fixed expanded height.
         * On expand the extra rows appear only when the animation ends. On collapse they are
         * hidden as it starts, so the rows never show beyond the bubble's edge.
         */
        public void onToggleOpt(View view) {
            optExpanded = !optExpanded;
            ValueAnimator valueAnimator = null;
            AnimatorListenerAdapter listenerAdapter = null;
            if (optExpanded) {
                // Non-VIP users get the shorter 160 dp bubble, because setGoldCoinBar hides the
                // layoutGo row for them. VIP users grow to 190 dp.
                if (UserStore.getVip() <= 0) {
                    valueAnimator = ValueAnimator.ofFloat(getBinding().ivStartBtn.getHeight(), 160);
                } else {
                    valueAnimator = ValueAnimator.ofFloat(getBinding().ivStartBtn.getHeight(), 190);
                }
                valueAnimator.addUpdateListener(animation -> {
                    float animatedValue = (float) animation.getAnimatedValue();
                    String log = "optSwitch: " + animatedValue;
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getBinding().layoutTextBubble.getLayoutParams();
                    // The animated value is in dp and is converted to pixels on every frame, so
                    // the bubble height follows the animation step by step.
                    params.height = DensityUtils.dpToPx(GemBoomActivity.this, animatedValue);
                    getBinding().layoutTextBubble.setLayoutParams(params);
                });
                valueAnimator.setDuration(200);
                listenerAdapter = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Shows the option rows only after the bubble has reached its full height.
                        setGoldCoinBar(optExpanded, false);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Sets the rounded background before the growth begins, so the growing
                        // area is drawn with it.
                        getBinding().layoutTextBubble.setBackgroundResource(R.drawable.shape_round_rect_game_gold_coin);
                    }
                };
            } else {
                if (UserStore.getVip() <= 0) {
                    // Collapse runs from the expanded height down to the button's measured height,
                    // converted from pixels to dp.
                    valueAnimator = ValueAnimator.ofFloat(106, DensityUtils.pxToDp(GemBoomActivity.this, getBinding().ivStartBtn.getMeasuredHeight()));
                } else {
                    valueAnimator = ValueAnimator.ofFloat(190, DensityUtils.pxToDp(GemBoomActivity.this, getBinding().ivStartBtn.getMeasuredHeight()));
                }
                valueAnimator.addUpdateListener(animation -> {
                    float animatedValue = (float) animation.getAnimatedValue();
                    String log = "optSwitch: " + animatedValue;
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getBinding().layoutTextBubble.getLayoutParams();
                    params.height = DensityUtils.dpToPx(GemBoomActivity.this, animatedValue);
                    getBinding().layoutTextBubble.setLayoutParams(params);
                });
                valueAnimator.setDuration(200);
                listenerAdapter = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Drops the background once the bubble is back to button size, matching
                        // the collapsed look set in afterCreate.
                        getBinding().layoutTextBubble.setBackground(null);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Hides the rows and resets the height to WRAP_CONTENT as collapse begins.
                        // The update listener then sets explicit heights again for the rest of the
                        // animation.
                        setGoldCoinBar(optExpanded, false);
                    }
                };
            }
            valueAnimator.addListener(listenerAdapter);
            valueAnimator.start();
        }

        public void onTopUpClick(View view) {
            Intent intent = new Intent();
            intent.setClass(GemBoomActivity.this, TopUpActivity.class);
            startActivity(intent);
        }

        public void onNetworkFailClick(View view) {
            // Opens the network-failure dialog for the current room id.
            GemBoomNetworkFailDialog.newInstance(room.get_id())
                    .show(getSupportFragmentManager(), "GoldCoinNetWorkFailDialogFragment");
        }

        public void onRuleClick(View view) {
            // The rule page URL carries the room price and a grade of price times 100. For
            // example, price 2 gives grade=200.
            WebViewDialogFragment webViewDialogFragment = WebViewDialogFragment.newInstance(ApiClient.getBaseUrl() + "doc/arc/bbl_rule.html" + "?price=" + room.getPrice() + "&grade=" + room.getPrice() * 100);
            webViewDialogFragment.show(getSupportFragmentManager(), "WebViewDialogFragment");
        }
    }

    /**
     * With postState true, the message's user takes the seat avatar and is removed from the
     * watchers. With false, a finished player returns to the watcher list unless their id matches
     * currentUserId. Either way, the placeholder, status text and avatar visibility are switched
     * to match.
     */
    private void refreshSeatUser(MessageBean data, boolean postState) {
        if (postState) {
            // A seated player is not also listed among the watchers.
            userAdapter.removeWatcher(data.userId);
            getBinding().topLayout.avatarSeat.setPortraitUrl(data.userAvatar);
            getBinding().topLayout.avatarSeat.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
            getBinding().topLayout.avatarSeat.setVip(data.userVip);
            getBinding().topLayout.avatarSeat.setImgSize(48);
        } else {
            //游戏结束变成观众
            if (data.userId != null && !data.userId.equals(currentUserId)) {
                UserBean user = new UserBean();
                user.setAvatar(data.userAvatar);
                user.set_id(data.userId);
                user.setNickname(data.userName);
                // userVip is boxed and may be absent, so it is copied only when present; unboxing
                // null would throw.
                if (data.userVip != null) {
                    user.setVip(data.userVip);
                }
                userAdapter.addWatcher(user);
            }
        }

        // Updates the count label after the watcher list changed.
        refreshUserList();

        // The empty-seat image and the avatar are swapped, so exactly one of them is visible.
        getBinding().topLayout.ivEmptySeat.setVisibility(postState ? View.GONE : View.VISIBLE);
        getBinding().topLayout.tvSeatStatus.setText(postState ? "上机中" : "虚位以待");
        getBinding().topLayout.avatarSeat.setVisibility(postState ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a delay, in the units of the player's positions, to three levels: up to 500 is fine, up
     * to 2000 is common, and anything above is poor. For example, 800 shows the common text with
     * the second wifi icon.
     */
    private void updateNetworkDelay(Long delay) {
        if (delay <= 500) {
            getBinding().topLayout.tvNetwork.setText(R.string.network_fine);
            getBinding().topLayout.tvNetwork.setTextColor(Color.parseColor("#40e642"));
            getBinding().topLayout.ivNetwork.setImageResource(R.drawable.icon_wifi_fullscreen_01);
        } else if (delay <= 2000) {
            getBinding().topLayout.tvNetwork.setText(R.string.network_common);
            getBinding().topLayout.tvNetwork.setTextColor(Color.parseColor("#ffcc33"));
            getBinding().topLayout.ivNetwork.setImageResource(R.drawable.icon_wifi_fullscreen_02);
        } else {
            getBinding().topLayout.tvNetwork.setText(R.string.network_poor);
            getBinding().topLayout.tvNetwork.setTextColor(Color.parseColor("#ffcc33"));
            getBinding().topLayout.ivNetwork.setImageResource(R.drawable.icon_wifi_fullscreen_03);
        }
    }

    /**
     * 天庭广播
     */
    private void showMarquee(String title, String content, String link, Long endTime) {
        getBinding().tvNotice.setText(title);
        getBinding().tvNotice.setRndDuration(10000);
        getBinding().tvNotice.setScrollMode(100);
        getBinding().layoutNotice.setVisibility(View.VISIBLE);
        // Restarts a scroll already running, so the new title scrolls from the beginning.
        if (getBinding().tvNotice.isScrolling()) {
            getBinding().tvNotice.resetScroll();
        }
        if (endTime > System.currentTimeMillis()) {
            // Removing the pending hide first leaves only one scheduled, so an older notice's hide
            // cannot cut a newer one short.
            getBinding().layoutNotice.removeCallbacks(hideMarqueeRunnable);
            // The delay is the time remaining. For example, an endTime 5000 ms ahead hides the
            // notice after about 5 s.
            getBinding().layoutNotice.postDelayed(hideMarqueeRunnable, endTime - System.currentTimeMillis());
        }
        getBinding().layoutNotice.setOnClickListener(!TextUtils.isEmpty(link) && link.startsWith("http") ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startWebView(GemBoomActivity.this, "", link, 99);
            }
        } : null);
    }

    /**
     * Expanded shows the option and sound rows, plus layoutGo only for VIP above 0, with the
     * bubble background and the "more off" icon. Collapsed hides all three rows and resets the
     * bubble height to WRAP_CONTENT. It then either clears the background (clearBgWhenOpt) or
     * keeps it for a collapse animation still running.
     */
    private void setGoldCoinBar(boolean expand, boolean clearBgWhenOpt) {
        if (expand) {
            if (UserStore.getVip() <= 0) {
                getBinding().layoutGo.setVisibility(View.GONE);
            } else {
                getBinding().layoutGo.setVisibility(View.VISIBLE);
            }
            getBinding().layoutOpt.setVisibility(View.VISIBLE);
            getBinding().layoutGameSound.setVisibility(View.VISIBLE);
            getBinding().layoutTextBubble.setBackgroundResource(R.drawable.shape_round_rect_game_gold_coin);
            getBinding().ivStartBtn.setImageDrawable(getDrawable(R.drawable.btn_ttq_more_off));
        } else {
            getBinding().layoutGo.setVisibility(View.GONE);
            getBinding().layoutOpt.setVisibility(View.GONE);
            getBinding().layoutGameSound.setVisibility(View.GONE);
            if (clearBgWhenOpt) {
                getBinding().layoutTextBubble.setBackground(null);
            } else {
                getBinding().layoutTextBubble.setBackgroundResource(R.drawable.shape_round_rect_game_gold_coin);
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getBinding().layoutTextBubble.getLayoutParams();
            // Removes the explicit height the toggle animation left on the bubble.
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            getBinding().layoutTextBubble.setLayoutParams(params);
            getBinding().ivStartBtn.setImageDrawable(getDrawable(R.drawable.btn_ttq_more));
        }
    }

    /**
     * Builds an action-36 message with event 0 for the given option. sendCancelAction and
     * sendConfirmAction differ only in using event 1 and event 2. bindShiftButton sends event 0 on
     * press and event 1 after release, so the pair brackets one touch.
     */
    private void sendGameAction(int event) {
        MessageBean messageBean = new MessageBean();
        messageBean.setAction(36);
        messageBean.setUserId(UserStore.getId());
        messageBean.setUserName(UserStore.getNickname());
        messageBean.setRoomId(room.get_id());
        messageBean.setRoomType(room.getType());
        messageBean.setOption(event);
        messageBean.setEvent(0);
        sendMessage(messageBean);
    }

    /**
     * Reads the pull URL once from the room as it is when called. A new player is created on each
     * onSurfaceAvailable call. Player event 1001 shows the game background and starts the delay
     * monitor; event 1004 cancels the monitor.
     */
    private void startPlayer() {
        String pullurl = room.getRtmp().getPullurl();
        getBinding().nodePlayerView.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
        getBinding().nodePlayerView.setRenderCallback(new LotoNodePlayerView.RenderCallback() {
            @Override
            public void onSurfaceAvailable(Surface surface, int width, int height) {
                getBinding().nodePlayerView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleToFill);
                player = new NodePlayer(GemBoomActivity.this);
                player.setAudioEnable(!AppPreferences.isMute());
                // Minimal buffering settings. startDelayMonitor later samples the gap between the
                // buffered and played positions.
                player.setBufferTime(0);
                player.setMaxBufferTime(100);
                player.setHWEnable(true);
                player.setSubscribe(false);
                player.setPlayerView(getBinding().nodePlayerView);
                player.setInputUrl(pullurl);
                // Widens bgLeft's layout width to 4 pixels more than its current width.
                getBinding().bgLeft.getLayoutParams().width = getBinding().bgLeft.getWidth() + 4;
                player.setNodePlayerDelegate((nodePlayer, event, msg) -> {
                    com.blankj.utilcode.util.LogUtils.dTag("GemBoomActivity", new Object[]{"NodePlayerDelegate -> " + event});
                    switch (event) {
                        case 1001:
                            // Alpha 1 shows the game background. The server removal handlers set
                            // it back to 0.
                            runOnUiThread(() -> getBinding().layoutGameBg.setAlpha(1));
                            // Each 1001 event schedules a new monitor task into delayTask.
                            startDelayMonitor();
                            break;
                        case 1004:
                            cancelDelayMonitor();
                            break;
                    }
                });
                player.start();

            }

            @Override
            public void onSurfaceChanged(int width, int height) {

            }

            @Override
            public void onSurfaceDestroyed() {

            }
        });
    }

    /**
     * Same message as sendGameAction, but with event 2. The shot button sends it for option 5.
     */
    private void sendConfirmAction(int event) {
        MessageBean confirmMsg = new MessageBean();
        confirmMsg.setAction(36);
        confirmMsg.setUserId(UserStore.getId());
        confirmMsg.setUserName(UserStore.getNickname());
        confirmMsg.setRoomId(room.get_id());
        confirmMsg.setRoomType(room.getType());
        confirmMsg.setOption(event);
        confirmMsg.setEvent(2);
        sendMessage(confirmMsg);
    }

    /**
     * Same message as sendGameAction, but with event 1. The shift button sends it 100 ms after
     * release.
     */
    private void sendCancelAction(int event) {
        MessageBean cancelMsg = new MessageBean();
        cancelMsg.setAction(36);
        cancelMsg.setUserId(UserStore.getId());
        cancelMsg.setUserName(UserStore.getNickname());
        cancelMsg.setRoomId(room.get_id());
        cancelMsg.setRoomType(room.getType());
        cancelMsg.setOption(event);
        cancelMsg.setEvent(1);
        sendMessage(cancelMsg);
    }

    /**
     * Runs a countdown of seconds with one-second ticks. The label shows once fewer than 50 s
     * remain, and the warning animation starts once at 5 s or less. It does nothing when no game
     * is running. The timer is also added as a lifecycle observer, and onFinish removes it again.
     */
    private void startCountdown(int seconds) {
        // 已结束或者已取消游戏
        if (playerStatus == GAME_STATUS_INIT) {
            return;
        }
        gameCountdown = new LifecycleCountDownTimer(seconds * 1000, 1000) {
            private boolean lowTimeShown = false;

            @Override
            public void onFinish() {
                getBinding().lottieCountdown.setVisibility(View.GONE);
                getBinding().tvCountDown.setVisibility(View.GONE);
                // 已结束或者已取消游戏
                if (playerStatus == GAME_STATUS_INIT) {
                    return;
                }
                // 移除计时器
                getLifecycle().removeObserver(gameCountdown);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 4999 ms remaining shows 4S.
                long seconds = millisUntilFinished / 1000;
                // For long countdowns the label stays hidden at first. For example, a 60 s timer
                // first shows 59 internally and shows the label only from 49S.
                if (seconds < 50) {
                    getBinding().tvCountDown.setVisibility(View.VISIBLE);
                }
                getBinding().tvCountDown.setText(" " + seconds + "S");
                // A tick at 0 s hides the views early; onFinish hides them as well.
                if (seconds == 0) {
                    getBinding().lottieCountdown.setVisibility(View.GONE);
                    getBinding().tvCountDown.setVisibility(View.GONE);
                }
                // lowTimeShown makes the warning animation start once per countdown rather than on
                // every tick at 5 s or less.
                if (seconds <= 5 && !lowTimeShown) {
                    getBinding().lottieCountdown.setVisibility(View.VISIBLE);
                    getBinding().lottieCountdown.setFrame(0);
                    getBinding().lottieCountdown.playAnimation();
                    lowTimeShown = true;
                }
            }
        };
        gameCountdown.start();
        // Added after start. onFinish removes it again unless the game has already returned to
        // INIT.
        getLifecycle().addObserver(gameCountdown);
    }


    /**
     * Builds a new OkHttpClient on each call, using the pinned SSL setup when it builds without
     * error, and opens the room socket. isReconnected puts actionFrom 0 into the join message;
     * onRequestRetry treats an actionFrom of 0 as a completed reconnect. The close and failure
     * callbacks call this method again to reconnect.
     */
    private void connectWebSocket(boolean isReconnected) {
        if (!socketAlive) {
            return;
        }
        // If any step of building the pinned factory throws, the factory stays null and the client
        // below uses OkHttp's default TLS setup.
        PinnedSocketFactory pinnedSslSocketFactory = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            pinnedSslSocketFactory = new PinnedSocketFactory(keyStore);
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException | KeyManagementException e) {
            e.printStackTrace();
        }

        OkHttpClient httpClient;
        if (pinnedSslSocketFactory == null) {
            httpClient = new OkHttpClient.Builder().build();
        } else {
            OkHttpClient.Builder builder1 = new OkHttpClient.Builder();
            builder1.sslSocketFactory(pinnedSslSocketFactory.getSslContext().getSocketFactory(), pinnedSslSocketFactory.getTrustManager());
            httpClient = builder1.build();
        }
        Request.Builder builder = new Request.Builder();
        // The socket address comes from the room, which loadRoomInfo has already replaced with the
        // server copy.
        builder.url(room.getWebsocket());
        Request request = builder.build();
        httpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                com.blankj.utilcode.util.LogUtils.dTag("GemBoomActivity", new Object[]{"onOpen -> 初始化WebSocket"});
                GemBoomActivity.this.webSocket = socket;
                long timestamp = System.currentTimeMillis();
                // The id, uid, timestamp, room id and token are joined with no separators in this
                // fixed order and hashed as MD5 hex. Any change to the order or the fields changes
                // the sign value.
                String str = UserStore.getId() + UserStore.getUid() + timestamp + GemBoomActivity.this.room.get_id() + UserStore.getToken();
                String enc = JsonUtils.md5Hex(str);
                MessageBean messageBean = new MessageBean();
                messageBean.setUserAvatar(UserStore.getPortrait());
                messageBean.setAction(33);
                messageBean.setUserId(UserStore.getId());
                messageBean.setUserName(UserStore.getNickname());
                messageBean.setRoomId(GemBoomActivity.this.room.get_id());
                messageBean.setUserVip(UserStore.getVip());
                messageBean.setTimestamp(timestamp);
                messageBean.setSign(enc);
                messageBean.setVersion(3);
                messageBean.setRoomType(GemBoomActivity.this.room.getType());
                messageBean.setUserToken(UserStore.getToken());
                // actionFrom is 0 on a reconnect and null on the first join.
                messageBean.setActionFrom(isReconnected ? Integer.valueOf(0) : null);
                sendMessage(messageBean);
                runOnUiThread(() -> {
                    UserBean user = new UserBean();
                    user.set_id(UserStore.getId());
                    user.setAvatar(UserStore.getPortrait());
                    user.setNickname(UserStore.getNickname());
                    user.setVip(UserStore.getVip());
                    // Runs on every open, including each reconnect.
                    userAdapter.addWatcher(user);
                });
                super.onOpen(socket, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Any text frame resets the counter to 0, but only while it is 15 or less. That
                // way the 16 set on leaving stays in place and reconnects stay off.
                if (reconnectCount.get() <= 15) {
                    reconnectCount.set(0);
                }
                // Parsing and dispatch run on the main thread because every handler touches views.
                // Exceptions are caught inside the posted runnable, so a malformed frame is only
                // printed.
                runOnUiThread(() -> {
                    try {
                        // Raw frames are logged only on the alpha channel.
                        if ("alpha".equals(AppPreferences.getChannel())) {
                            LogUtils.logDebugWithTag("GemBoomActivity", "WebSocket onMessage: " + text);
                        }
                        MessageBean message = MessageBean.fromJson(text);
                        if ("alpha".equals(AppPreferences.getChannel()) && UserStore.isCurrentUser(message.userId)) {
                            LogUtils.logDebugWithTag("GemBoomActivity", "WebSocket onMessage: " + message);
                        }
                        if (message.message != null && "connected".equals(message.message)) {
                            LogUtils.logDebugWithTag("GemBoomActivity", "WebSocket onMessage: " + "connected");
                        }
                        if (message.action != null) {
                            LogUtils.logDebugWithTag("GemBoomActivity", "msg.KEY_ACTION -> " + message.action);
                            // Most actions are ignored unless roomId matches this room. Action 20
                            // (notices and the overlay) is handled for any room, and action 37 for
                            // any room as long as the message names this user.
                            switch (message.action) {
                                case 2:
                                    if (message.roomId != null && message.roomId.equals(room.get_id())) {
                                        // Action 2 is passed on as raw JSON because onJsonStart
                                        // reads the action_from and maintained keys straight from
                                        // the text.
                                        onJsonStart(new JSONObject(text));
                                    }
                                    break;
                                case 3:
                                    if (message.roomId != null && message.roomId.equals(room.get_id())) {
                                        onRequestDone(message);
                                    }
                                    break;
                                case 4:
                                    if (message.roomId != null && message.roomId.equals(room.get_id())) {
                                        onRequestTimeout(message);
                                    }
                                    break;
                                case 6:
                                    if (message.roomId != null && message.roomId.equals(room.get_id())) {
                                        onRequestFailed(message);
                                    }
                                    break;
                                case 20:
                                    // Action 20 skips the room check, so notices from any room
                                    // reach onRequestStart.
                                    onRequestStart(message);
                                    break;
                                case 33:
                                    if (message.roomId != null && message.roomId.equals(room.get_id())) {
                                        onRequestRetry(message);
                                    }
                                    break;
                                case 34:
                                    if (message.roomId != null && message.roomId.equals(room.get_id())) {
                                        onRequestCancel(message);
                                    }
                                    break;
                                case 35:
                                    if (message.roomId != null && message.roomId.equals(room.get_id())) {
                                        onRequestEnd(message);
                                    }
                                    break;
                                case 37:
                                    if (UserStore.getId().equals(message.userId)) {
                                        // For this user, posts whether a game is in progress to
                                        // any EventBus subscribers.
                                        EventBus.getDefault().post(new ExpiringValue(playerStatus == GAME_STATUS_GAME));
                                    }
                                    break;
                                default:
                                    // Actions with no handler only show their message text, if
                                    // there is any, as a toast.
                                    if (!TextUtils.isEmpty(message.message)) {
                                        ToastUtils.showShortToast(message.message);
                                    }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString payload) {
                com.blankj.utilcode.util.LogUtils.dTag("GemBoomActivity", new Object[]{"onMessage -> " + payload});
                super.onMessage(webSocket, payload);
                reconnectCount.set(0);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                com.blankj.utilcode.util.LogUtils.dTag("GemBoomActivity", new Object[]{"onClosing code -> " + code});
                com.blankj.utilcode.util.LogUtils.dTag("GemBoomActivity", new Object[]{"onClosing reason -> " + reason});
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                com.blankj.utilcode.util.LogUtils.dTag("GemBoomActivity", new Object[]{"onClosed code -> " + code});
                com.blankj.utilcode.util.LogUtils.dTag("GemBoomActivity", new Object[]{"onClosed reason -> " + reason});
                // Reconnects at most about 16 times in a row: the counter runs 0..15, and leaving
                // sets it to 16 to stop further attempts. Every message resets it to 0. The
                // 1-second sleep blocks the socket callback thread, not the UI thread.
                if (reconnectCount.get() <= 15 && !isDestroyed()) {
                    showLoadingDialog("重连中...", true);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Increments after starting the next attempt; a message on the new socket sets
                    // it back to 0.
                    connectWebSocket(true);
                    reconnectCount.getAndIncrement();
                }
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                com.blankj.utilcode.util.LogUtils.dTag("GemBoomActivity", new Object[]{"onFailure -> " + t});
                if (reconnectCount.get() <= 15 && !isDestroyed()) {
                    showLoadingDialog("重连中...", true);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectWebSocket(true);
                    reconnectCount.getAndIncrement();
                }
                super.onFailure(webSocket, t, response);
            }
        });
    }

    /**
     * Coin drops queued but not yet sent. Presses add to it on the main thread and the drain task
     * takes from it on a pool thread, so it is atomic.
     */
    private AtomicInteger coinCount = new AtomicInteger(0);

    /**
     * Queues count drops and, if no drain task is running, starts one that sends a grab every 250
     * ms until the queue is empty, updating the remaining-count label each time. For example,
     * pressing 5 and then 10 during the loop sends 15 grabs over about 3.75 s. When the loop ends
     * it returns to the main thread to clear coinTask.
     */
    private void onCoinPressed(int count) {
        shiftTipEnabled = false;
        // While a drain loop is already running, a press only adds to the pending count, so only
        // one background task ever sends grabs. The first press starts the loop.
        if (coinTask != null) {
            coinCount.getAndAdd(count);
            return;
        }
        coinCount.getAndAdd(count);
        disableCoinButton();
        getBinding().drop.setImageResource(R.drawable.btn_bbl_coin_pre);
        ThreadPool.execute(coinTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() throws InterruptedException {
                while (coinCount.get() != 0) {
                    coinCount.getAndDecrement();
                    sendGrab();
                    getBinding().drop.post(new Runnable() {
                        @Override
                        public void run() {
                            // Smaller text for three-digit counts. For example, 120 pending uses
                            // size 8, and 99 uses size 10.
                            if (coinCount.get() > 99) {
                                getBinding().dropLeftCount.setTextSize(8);
                            } else {
                                getBinding().dropLeftCount.setTextSize(10);
                            }
                            getBinding().dropLeftCount.setText(String.valueOf(coinCount.get()));
                        }
                    });
                    // The 250 ms sleep sets the drain rate at four grabs per second.
                    Thread.sleep(250);
                }
                getBinding().drop.post(new Runnable() {
                    @Override
                    public void run() {
                        // Presses that arrived after the loop ended, but before this runnable ran,
                        // only added to coinCount. The recheck with onCoinPressed(0) picks them up
                        // in a new loop.
                        coinTask = null;
                        if (coinCount.get() != 0) {
                            onCoinPressed(0);
                        } else {
                            resetCoinButton();
                        }
                    }
                });
                return null;
            }
        });
    }

    /**
     * Returns this user to watching. Status goes back to INIT, an open preparing dialog is closed,
     * the seat is cleared, the start button returns to play, and the in-game controls are hidden.
     * gameInProgress is set false so the start button accepts taps again.
     */
    private void onGameOver(MessageBean msg) {
        playerStatus = GAME_STATUS_INIT;
        if (preparingDialog != null && preparingDialog.isAdded()) {
            preparingDialog.dismiss();
        }
        refreshSeatUser(msg, false);
        getBinding().ivStartGame.setVisibility(View.VISIBLE);
        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_play));
        hideActionButtons();
        gameInProgress = false;
    }

    /**
     * Does nothing once the activity is destroyed or before onOpen has stored the socket. OkHttp's
     * send queues the JSON text for its writer thread.
     */
    private void sendMessage(MessageBean messageBean) {
        if (!isDestroyed()) {
            LogUtils.logDebug("WebSocket Send: action " + messageBean.action);
            if (webSocket != null) {
                webSocket.send(messageBean.toJson());
            }
        }
    }

    /**
     * Same seat and button reset as onGameOver, but playerStatus is left unchanged, because
     * another user's game ended.
     */
    private void onOthersGameOver(MessageBean msg) {
        refreshSeatUser(msg, false);
        getBinding().ivStartGame.setVisibility(View.VISIBLE);
        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_play));
        hideActionButtons();
        gameInProgress = false;
    }

    /**
     * Called from the drain and hold tasks on pool threads. A VIP level below the room's stops it
     * with a toast. A cached balance below the room price stops every repeat and shows the
     * no-coins dialog on the main thread. Otherwise it sends an action-35 grab carrying the bill
     * and grab tokens of the current game.
     */
    private void sendGrab() {
        if (UserStore.getVip() < room.getVip()) {
            ToastUtils.showShortToast("贵族等级不足~");
            return;
        }
        // Compared against the cached balance. For example, 3 coins in a room priced 5 stops the
        // grabs and opens the dialog.
        if (UserStore.getCoins() < room.getPrice()) {
            runOnUiThread(() -> {
                stopCoinRepeat();
                // Reuses a dialog already registered under this tag, so repeated grabs on an empty
                // balance do not stack dialogs.
                GemBoomSettleDialog goldCoinSettleDialog = (GemBoomSettleDialog) getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment");
                if (goldCoinSettleDialog == null) {
                    goldCoinSettleDialog = GemBoomSettleDialog.newInstance(0, "noCoins", "GemBoomActivity");
                }
                if (!goldCoinSettleDialog.isAdded()) {
                    goldCoinSettleDialog.show(getSupportFragmentManager(), "GoldCoinSettleDialogFragment");
                }
            });
            return;
        }
        MessageBean grabMsg = new MessageBean();
        grabMsg.setUserId(UserStore.getId());
        grabMsg.setAction(35);
        grabMsg.setUserName(UserStore.getNickname());
        grabMsg.setUserAvatar(UserStore.getPortrait());
        grabMsg.setRoomId(room.get_id());
        grabMsg.setBillId(catchToken);
        grabMsg.setGrabId(settleToken);
        grabMsg.setTimestamp(System.currentTimeMillis());
        grabMsg.setUserVip(UserStore.getVip());
        grabMsg.setDollId(room.getDoll().get_id());
        grabMsg.setDollName(room.getDoll().getName());
        grabMsg.setRoomType(room.getType());
        grabMsg.setRoomSubtype(room.getSubtype());
        sendMessage(grabMsg);
    }

    /**
     * Mutes the stream and fades the video overlay in over 500 ms. When the fade begins, a new
     * thread steps the three dots once a second until fadeOutPlayingOverlay clears blinkRunning.
     */
    private void fadeInPlayingOverlay() {
        if (player != null) {
            player.setAudioEnable(false);
        }
        this.blinkRunning = true;
        AlphaAnimation inAnim = new AlphaAnimation(0, 1);
        inAnim.setDuration(500);
        inAnim.setFillAfter(true);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getBinding().layoutVideo.setVisibility(View.VISIBLE);
                new Thread(() -> {
                    while (blinkRunning) {
                        runOnUiThread(() -> {
                            // blinkFrame modulo 4 cycles through no dots, one dot, two dots, then
                            // all three. Cases 0 to 2 break and fall through to hide dot3. Case 3
                            // returns early, so it is the only case that leaves dot3 visible.
                            switch (blinkFrame++ % 4) {
                                case 0:
                                    getBinding().dot1.setVisibility(View.INVISIBLE);
                                    getBinding().dot2.setVisibility(View.INVISIBLE);
                                    break;
                                case 1:
                                    getBinding().dot1.setVisibility(View.VISIBLE);
                                    getBinding().dot2.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    getBinding().dot1.setVisibility(View.VISIBLE);
                                    getBinding().dot2.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    getBinding().dot1.setVisibility(View.VISIBLE);
                                    getBinding().dot2.setVisibility(View.VISIBLE);
                                    getBinding().dot3.setVisibility(View.VISIBLE);
                                    return;
                                default:
                                    return;
                            }
                            getBinding().dot3.setVisibility(View.INVISIBLE);
                        });
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        getBinding().layoutVideo.startAnimation(inAnim);
    }


    /**
     * Read and incremented only inside runOnUiThread, so all access happens on the main thread.
     */
    private int blinkFrame;
    /**
     * Volatile so the blink thread sees the false written on the main thread by
     * fadeOutPlayingOverlay or onDestroy.
     */
    private volatile boolean blinkRunning;

    /**
     * Restores audio to the saved mute setting and stops the dot thread by clearing blinkRunning.
     * It then fades the overlay out over 500 ms and hides it when the fade ends.
     */
    private void fadeOutPlayingOverlay() {
        if (player != null) {
            player.setAudioEnable(!AppPreferences.isMute());
        }
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(500);
        alpha.setFillAfter(true);
        blinkRunning = false;
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getBinding().layoutVideo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getBinding().layoutVideo.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        getBinding().layoutVideo.startAnimation(alpha);
    }

    /**
     * Hides every in-game control and cancels the pending tip-hide task. ivGo becomes INVISIBLE
     * rather than GONE, so it keeps its space in the layout.
     */
    private void hideActionButtons() {
        getBinding().ivStart.setVisibility(View.GONE);
        getBinding().ivShiftTip.setVisibility(View.GONE);
        if (hideActionTask != null) {
            hideActionTask.cancel();
            hideActionTask = null;
        }
        getBinding().ivGo.setVisibility(View.INVISIBLE);
        getBinding().drop.setVisibility(View.GONE);
        getBinding().ivShot.setVisibility(View.GONE);
    }

    /**
     * Restarts the 3 s timer that collapses the quick-coin row, so each use of the row extends how
     * long it stays visible.
     */
    private void postHideShortcut() {
        getBinding().layoutDropCount.removeCallbacks(hideShortcutRunnable);
        getBinding().layoutDropCount.postDelayed(hideShortcutRunnable, 3000);
    }

    /**
     * A single shared instance, so showMarquee can remove a pending hide before posting a new one.
     */
    Runnable hideMarqueeRunnable = new Runnable() {
        @Override
        public void run() {
            hideMarquee();
        }
    };

    private void hideMarquee() {
        getBinding().tvNotice.stopScroll();
        getBinding().layoutNotice.setVisibility(View.GONE);
    }

    /**
     * Clears socketAlive first, so a reconnect triggered by this close returns at once from
     * connectWebSocket. It then sends an action-34 leave with actionFrom 1, closes with code 1000
     * and drops the reference. Any exception goes to the crash reporter, and the reference is
     * cleared either way.
     */
    private void closeSocket() {
        socketAlive = false;
        if (webSocket != null) {
            try {
                MessageBean closeMsg = new MessageBean();
                closeMsg.setUserAvatar(UserStore.getPortrait());
                closeMsg.setAction(34);
                closeMsg.setUserId(UserStore.getId());
                closeMsg.setUserName(UserStore.getNickname());
                closeMsg.setRoomType(room.getType());
                closeMsg.setRoomId(room.get_id());
                closeMsg.setActionFrom(1);
                sendMessage(closeMsg);
                webSocket.close(1000, "destroy");
                webSocket = null;
            } catch (Exception e) {
                BuglyReporter.getInstance(WaApplication.getInstance()).reportException(e);
                e.printStackTrace();
            }
            webSocket = null;
        }
    }

    private void initCoinTicker() {
        // Limits ticker animation to digits and shows the cached balance right away.
        getBinding().tvCoinsCount.setCharacterLists(TickerUtils.provideNumberList());
        getBinding().tvCoinsCount.setText(String.valueOf(UserStore.getCoins()));
    }

    /**
     * Fills the adapter with the users from the intent room and lays them out in a horizontal,
     * snapping list with 2 dp gaps.
     */
    private void initUserList() {
        userAdapter = new GoldCoinWatcherAdapter(this, room.getUsers());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        getBinding().topLayout.rvUsers.setLayoutManager(layoutManager);
        getBinding().topLayout.rvUsers.setAdapter(userAdapter);
        // Settles the list on the nearest avatar after a fling.
        new androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(getBinding().topLayout.rvUsers);
        userAdapter.setOnWatcherClickListener(new GoldCoinWatcherAdapter.GoldCoinWatcherClickListener() {
            @Override
            public void onWatcherClick(UserBean user) {
            }
        });
        getBinding().topLayout.rvUsers.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 2 dp on both sides, so neighbouring avatars sit 4 dp apart.
                outRect.left = dpToPx(2);
                outRect.right = dpToPx(2);
            }
        });
        refreshUserList();
    }

    /**
     * Requests the room on the io scheduler, with GemBoomRetryHandler deciding retries, and
     * handles the result on the main thread. On success it replaces room, adds its users to the
     * watchers and, unless the machine is in maintenance, opens the socket on a pool thread. In
     * maintenance, a dialog finishes the activity. Code 8108 clears the stored user and restarts
     * at login. Any other failure or error shows a toast and finishes.
     */
    private void loadRoomInfo() {
        RoomBean roomBean = room;
        if (roomBean == null) {
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0);
            finish();
        } else {
            String roomId = roomBean.get_id();
            ApiRepository.getService().getRoomInfo(UserStore.getToken(), roomId)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new GemBoomRetryHandler(this))
                    .doOnSubscribe(disposable -> showLoading())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<RoomInfoResp>() {
                        @Override
                        public void onNext(RoomInfoResp resp) {
                            if (resp.isOk()) {
                                // A response that arrives after destroy is dropped, so no socket
                                // opens for a finished activity.
                                if (isDestroyed()) {
                                    return;
                                }
                                room = resp.getRoom();
                                userAdapter.addWatchers(room.getUsers());
                                refreshUserList();
                                if (room.getMaintained() == 0) {
                                    // connectWebSocket builds a keystore and an HTTP client, so it
                                    // runs on a pool thread rather than the main one.
                                    ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
                                        @Override
                                        public Object doInBackground() {
                                            com.blankj.utilcode.util.LogUtils.dTag("GemBoomActivity", new Object[]{"初始化socket"});
                                            connectWebSocket(false);
                                            return null;
                                        }
                                    });
                                } else {
                                    hideLoadingDialog();
                                    DialogUtils.showMessageDialog(GemBoomActivity.this, WaApplication.getInstance().getString(R.string.machine_in_repairing),
                                            false, WaApplication.getInstance().getString(R.string.confirm),
                                            (dialog, which) -> finish());
                                }
                            } else if (resp.getCode() == 8108) {
                                UserStore.clearUser();
                                ActivityNavigator.restartTask(LoginActivity.class);
                            } else {
                                ToastUtils.showShortToast(resp.getMessage());
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0);
                            finish();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Passes the subscription to the base class's addDisposable.
                            addDisposable(d);
                        }
                    });
        }
    }

    /**
     * Action-34 leave with no actionFrom, sent when backing out while only watching. closeSocket
     * sends its own leave with actionFrom 1 during onDestroy.
     */
    private void sendLeaveRoom() {
        MessageBean leaveMsg = new MessageBean();
        leaveMsg.action = 34;
        leaveMsg.userId = UserStore.getId();
        leaveMsg.userName = UserStore.getNickname();
        leaveMsg.userAvatar = UserStore.getPortrait();
        leaveMsg.roomId = room.get_id();
        leaveMsg.roomType = room.getType();
        sendMessage(leaveMsg);
    }


    /**
     * True while another user holds the seat. While it is set, the start button refuses taps with
     * a toast.
     */
    private boolean gameInProgress = false;
    /**
     * Set when the shift button is pressed.
     */
    long lastCoinPressTime = 0;

    /**
     * Clears both game tokens before sending action 36 with event 20, so any grab sent afterwards
     * carries null bill and grab ids.
     */
    private void sendSettleRequest() {
        catchToken = null;
        settleToken = null;
        MessageBean settleMessage = new MessageBean();
        settleMessage.setAction(36);
        settleMessage.setRoomId(room.get_id());
        settleMessage.setUserId(UserStore.getId());
        settleMessage.setUserName(UserStore.getNickname());
        settleMessage.setTimestamp(System.currentTimeMillis());
        settleMessage.setRoomType(room.getType());
        settleMessage.setEvent(20);
        sendMessage(settleMessage);
    }

    /**
     * Only when the quick row is hidden, it shows the row and pops the 5, 10 and 20 buttons from
     * zero width to 1.1 over 300 ms, then settles them to 1 over 200 ms. Every call, even when the
     * row is already showing, restarts the 3 s auto-hide.
     */
    private void animateCoinButtons() {
        if (getBinding().layoutDropCount.getVisibility() != View.VISIBLE) {
            getBinding().layoutDropCount.setVisibility(View.VISIBLE);
            getBinding().drop5.setScaleX(0);
            getBinding().drop10.setScaleX(0);
            getBinding().drop20.setScaleX(0);
            getBinding().drop5.setScaleX(0);
            getBinding().drop10.setScaleX(0);
            getBinding().drop20.setScaleX(0);
            getBinding().drop5.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    getBinding().drop5.animate().scaleX(1f).scaleY(1f).setListener(null).setDuration(200).start();
                }
            })
                    .start();
            getBinding().drop10.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    getBinding().drop10.animate().scaleX(1f).scaleY(1f).setListener(null).setDuration(200).start();
                }
            })
                    .start();
            getBinding().drop20.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    getBinding().drop20.animate().scaleX(1f).scaleY(1f).setListener(null).setDuration(200).start();
                }
            })
                    .start();
        }
        postHideShortcut();
    }

    /**
     * Shows the in-game controls. While shiftTipEnabled is still true, it also shows the shift tip
     * for 5 s, on at most four games in total; the count is kept in shared preferences, so it
     * carries across launches.
     */
    private void showShiftTip() {
        getBinding().ivStart.setVisibility(View.VISIBLE);
        getBinding().ivGo.setVisibility(View.VISIBLE);
        getBinding().drop.setVisibility(View.VISIBLE);
        getBinding().ivShot.setVisibility(View.VISIBLE);

        // 仅在获得许可时显示
        if (shiftTipEnabled) {
            int count = SPUtils.getInstance().getInt("shiftShowCount", 0);
            // Stored counts 0 to 3 show the tip and save count+1, so the fifth game onward skips
            // it.
            if (count > 3) {
                getBinding().ivShiftTip.setVisibility(View.GONE);
            } else {
                getBinding().ivShiftTip.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("shiftShowCount", count + 1);
                // The hide task runs off the main thread and posts the view change to the main thread.
                ThreadPool.scheduleDelayed(hideActionTask = new ThreadPool.SimpleTask<Object>() {
                    @Override
                    public Object doInBackground() {
                        runOnUiThread(() -> {
                            if (!isDestroyed()) {
                                getBinding().ivShiftTip.setVisibility(View.GONE);
                                if (hideActionTask != null) {
                                    hideActionTask.cancel();
                                    hideActionTask = null;
                                }
                            }
                        });
                        return null;
                    }
                }, 5000, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * With three or fewer watchers the list's width is set to WRAP_CONTENT. With more, the width
     * in the count label's layout params is set to 120 dp. The label then shows the adapter's item
     * count.
     */
    private void refreshUserList() {
        int count = userAdapter.getItemCount();
        if (count <= 3) {
            ViewGroup.LayoutParams layoutParams = getBinding().topLayout.rvUsers.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            ViewGroup.LayoutParams layoutParams = getBinding().topLayout.tvUserCount.getLayoutParams();
            layoutParams.width = dpToPx(120);
        }
        getBinding().topLayout.tvUserCount.setText(String.valueOf(count));
    }

    /**
     * Empties the queue, restores the coin button and cancels the drain task. sendGrab calls it on
     * the main thread when the balance runs out.
     */
    private void stopCoinRepeat() {
        if (coinCount.get() != 0) {
            coinCount.set(0);
        }
        resetCoinButton();
        if (coinTask != null) {
            coinTask.cancel();
            coinTask = null;
        }
    }

    /**
     * Non-null while a drain loop is in charge of sending. onCoinPressed uses it as the "already
     * running" test.
     */
    ThreadPool.SimpleTask coinTask;

    private void cancelBlinkTask() {
        if (blinkTask != null) {
            blinkTask.cancel();
            blinkTask = null;
        }
    }

    /**
     * One-shot pulse of the remaining-count label scheduled by startBlink.
     */
    ThreadPool.SimpleTask blinkTask;

    /**
     * Sends a grab at once and then every 250 ms while the coin button is held, which is four
     * grabs per second. Releasing or cancelling the touch stops it through cancelHoldTask. Any
     * earlier repeat is cancelled first, so only one runs at a time.
     */
    private void startCoinRepeat() {
        cancelHoldTask();
        ThreadPool.scheduleAtFixedRate(holdTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                sendGrab();
                return null;
            }
        }, 0, 250, TimeUnit.MILLISECONDS);
    }

    /**
     * Disables the coin button while queued drops are being sent, and shows the remaining count
     * with a short pulse.
     */
    private void disableCoinButton() {
        getBinding().drop.setEnabled(false);
        getBinding().dropLeftCount.setVisibility(View.VISIBLE);
        startBlink();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindVolumeToggle() {
        // Checked means muted. The choice is saved and applied to a live player; startPlayer and
        // onResume read it back later.
        getBinding().cbGameSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getBinding().cbGameSound.setButtonDrawable(isChecked ? R.drawable.btn_bbl_volume : R.drawable.btn_bbl_volume_open);
                AppPreferences.setMute(isChecked);
                if (player != null) {
                    player.setAudioEnable(!AppPreferences.isMute());
                }
            }
        });
    }

    /**
     * Shown when leaving during a game or delivery. Confirming sets reconnectCount to 16 so close
     * callbacks stop reconnecting, releases the player, sends the settle request, cancels the
     * countdown and finishes; onDestroy then closes the socket.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("正在游戏中，是否确认退出?");
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton("确认", (dialog, which) -> {
            reconnectCount.set(16);
            if (player != null) {
                player.setAudioEnable(false);
                player.release();
                player = null;
            }
            dialog.dismiss();
            sendSettleRequest();
            cancelHoldTimer();
            finish();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                getResources().getColor(R.color.colorPrimary));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Once, 250 ms after the coin button locks, scales the remaining-count label up to 1.3 over
     * 140 ms and back to 1. The second setDuration call wins, so the return takes 100 ms. Any
     * earlier pulse task is cancelled first.
     */
    private void startBlink() {
        cancelBlinkTask();
        ThreadPool.schedule(blinkTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                getBinding().dropLeftCount.post(new Runnable() {
                    @Override
                    public void run() {
                        // Guards against a post that lands after the activity is gone.
                        if (isDestroyed()) return;
                        getBinding().dropLeftCount.animate()
                                .scaleX(1.3f)
                                .scaleY(1.3f)
                                .setDuration(140)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        getBinding().dropLeftCount.animate().scaleX(1f)
                                                .scaleY(1f).setDuration(50).setListener(null).setDuration(100).start();
                                    }
                                })
                                .start();
                    }
                });
                return null;
            }
        }, 250, TimeUnit.MILLISECONDS);
    }

    /**
     * Latest scheduled delay monitor; cancelDelayMonitor cancels it.
     */
    private ThreadPool.SimpleTask<Long> delayTask;

    private void startDelayMonitor() {

        // Samples the gap between the buffered and played positions every 30 seconds, starting at
        // once. doInBackground reads the player off the main thread, and onPostExecute updates the
        // indicator with the result.
        ThreadPool.scheduleAtFixedRate(delayTask = new ThreadPool.SimpleTask<Long>() {
            private int index = 0;
            private long lastCarton = 0;
            private final SparseLongArray delayLongArray = new SparseLongArray(5);

            @Override
            public void onPostExecute(Long result) {
                GemBoomActivity.this.updateNetworkDelay(result);
                int delayTotal = 0;
                for (int i = 0; i < delayLongArray.size(); i++) {
                    delayTotal += delayLongArray.get(i);
                }
                if (delayTotal >= delayLongArray.size() * 400) {
                    // Limits restarts to one every 45 s. lastCarton starts at 0, so the first
                    // qualifying check restarts at once.
                    if (System.currentTimeMillis() - lastCarton > 45 * 1000) {
                        lastCarton = System.currentTimeMillis();
                        if (player != null) {
                            player.stop();
                            String pullurl = room.getRtmp().getPullurl();
                            player.setInputUrl(pullurl);
                            player.start();
                        }
                    }
                }
            }

            @Override
            public Long doInBackground() {
                long delay = player.getBufferPosition() - player.getCurrentPosition();
                com.blankj.utilcode.util.LogUtils.dTag("GemBoomActivity", new Object[]{"delay -> " + delay});
                // 最近5次延时循环覆盖
                delayLongArray.put((index++) % 5, delay);
                com.blankj.utilcode.util.LogUtils.dTag("GemBoomActivity", new Object[]{"delayLongArray -> " + delayLongArray});
                return delay;
            }
        }, 0, 30 * 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Sends action 36 with event 21 and hides the controls. The settle button and the timeout send
     * it 1 s after showing the settling dialog; the BaseSettleEvent subscriber sends it straight
     * away.
     */
    private void sendStartNext() {
        MessageBean startNext = new MessageBean();
        startNext.setAction(36);
        startNext.setUserId(UserStore.getId());
        startNext.setUserName(UserStore.getNickname());
        startNext.setRoomId(room.get_id());
        startNext.setRoomType(room.getType());
        startNext.setEvent(21);
        sendMessage(startNext);
        hideActionButtons();
    }

    /**
     * Called on player event 1004 and in onDestroy. The field keeps the cancelled task until the
     * next startDelayMonitor replaces it.
     */
    private void cancelDelayMonitor() {
        if (delayTask != null) {
            delayTask.cancel();
        }
    }

    /**
     * Repeating grab task from startCoinRepeat. It stays non-null only while the coin button is
     * held.
     */
    private ThreadPool.SimpleTask holdTask;
    /**
     * Delayed task that hides the shift tip. The task itself, hideActionButtons and the shift
     * button all cancel it and clear it.
     */
    private ThreadPool.SimpleTask<Object> hideActionTask;

    @SuppressLint("ClickableViewAccessibility")
    private void bindDirectionButtons() {
        getBinding().drop5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ScaleAnimUtils.zoomOut(v);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        ScaleAnimUtils.zoomIn(v);
                        cancelHoldTask();
                        animateCoinButtons();
                        holdCoins = 5;
                        onCoinPressed(5);
                        break;
                }
                return true;
            }
        });
        getBinding().drop10.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ScaleAnimUtils.zoomOut(v);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        ScaleAnimUtils.zoomIn(v);
                        cancelHoldTask();
                        animateCoinButtons();
                        holdCoins = 10;
                        onCoinPressed(10);
                        break;
                }
                return true;
            }
        });

        getBinding().drop20.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ScaleAnimUtils.zoomOut(v);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        ScaleAnimUtils.zoomIn(v);
                        cancelHoldTask();
                        animateCoinButtons();
                        holdCoins = 20;
                        onCoinPressed(20);
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Last quick amount chosen, written by the 5, 10 and 20 buttons.
     */
    int holdCoins = 0;

    /**
     * Stops the 250 ms hold repeat and clears the reference, so a new press schedules a new task.
     */
    private void cancelHoldTask() {
        if (holdTask != null) {
            holdTask.cancel();
            holdTask = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindHoldButton() {
        getBinding().ivGo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ScaleAnimUtils.zoomOut(v);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        ScaleAnimUtils.zoomIn(v);
                        MessageBean pinchMessage = new MessageBean();
                        pinchMessage.setAction(36);
                        pinchMessage.setUserId(UserStore.getId());
                        pinchMessage.setUserName(UserStore.getNickname());
                        pinchMessage.setRoomId(GemBoomActivity.this.room.get_id());
                        pinchMessage.setRoomType(room.getType());
                        pinchMessage.setEvent(2);
                        pinchMessage.setOption(4);
                        sendMessage(pinchMessage);
                        holdTimer = new CountDownTimer(countdownMillis, 10) {
                            @Override
                            public void onFinish() {
                                // If onRequestTimeout has not marked the hold as handled,
                                // cancelHoldTimer clears the game countdown and its views.
                                if (!holdTimerEnded) {
                                    cancelHoldTimer();
                                }
                                // Zero lets the next non-zero countdown message take the
                                // startCountdown branch in onRequestTimeout.
                                leftCountdownSeconds = 0;
                                if (holdTimer != null) {
                                    holdTimer.cancel();
                                }
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                leftCountdownSeconds = millisUntilFinished * 1f / 1000;
                                String log = "onTick  leftCountdownTime -> : " + leftCountdownSeconds;
                            }
                        };
                        holdTimer.start();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * One-second window started by each hold-button release. A later release replaces it.
     */
    private CountDownTimer holdTimer;
    /**
     * Set true when a countdown update arrives while the hold window is still open.
     * onRequestTimeout resets it before restarting the countdown, and onRequestEnd resets it for a
     * new game.
     */
    private boolean holdTimerEnded;
    /**
     * Length of the hold window in milliseconds.
     */
    private int countdownMillis = 1000;
    /**
     * Seconds left in the hold window, or 0 when none is running.
     */
    private float leftCountdownSeconds = 0F;

    @SuppressLint("ClickableViewAccessibility")
    private void bindSettlingButton() {
        getBinding().ivSettle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ScaleAnimUtils.zoomOut(v);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ScaleAnimUtils.zoomIn(v);
                        // Marks this as a settle the user started. In onRequestDone that brings
                        // back the start button as continue.
                        pendingSettle = false;
                        playerStatus = GAME_STATUS_DELIVERY;
                        if (settlingDialog == null) {
                            settlingDialog = new SettlingDialog(1);
                        }
                        if (!settlingDialog.isVisible()) {
                            settlingDialog.show(getSupportFragmentManager(), "SettlingDialogFragment");
                        }
                        catchToken = null;
                        getBinding().getRoot().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendStartNext();
                            }
                        },1000);
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Unless the row is already gone or the activity is destroyed, shrinks the quick-coin buttons
     * to zero over 200 ms with acceleration and hides the row when drop20's animation ends.
     */
    private Runnable hideShortcutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDestroyed() && getBinding().layoutDropCount.getVisibility() != View.GONE) {
                getBinding().drop5.animate().setInterpolator(new AccelerateInterpolator()).scaleX(0).scaleY(0).setListener(null).setDuration(200).start();
                getBinding().drop10.animate().setInterpolator(new AccelerateInterpolator()).scaleX(0).scaleY(0).setListener(null).setDuration(200).start();
                getBinding().drop20.animate().setInterpolator(new AccelerateInterpolator()).scaleX(0).scaleY(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        getBinding().layoutDropCount.setVisibility(View.GONE);
                    }
                }).setDuration(200).start();
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private void bindShiftButton() {
        getBinding().ivStart.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ScaleAnimUtils.zoomOut(v);
                        lastCoinPressTime = System.currentTimeMillis();
                        sendGameAction(1);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        ScaleAnimUtils.zoomIn(v);
                        // Touch events arrive on the main thread, so this Handler posts to the
                        // main looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendCancelAction(1);
                            }
                        }, 100);
                        getBinding().ivShiftTip.setVisibility(View.GONE);
                        if (hideActionTask != null) {
                            hideActionTask.cancel();
                            hideActionTask = null;
                        }
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Re-enables the coin button, restores its image and hides the remaining count, cancelling the
     * pending pulse.
     */
    private void resetCoinButton() {
        getBinding().drop.setEnabled(true);
        getBinding().drop.setImageResource(R.drawable.btn_bbl_coin);
        getBinding().dropLeftCount.setVisibility(View.GONE);
        cancelBlinkTask();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindCoinButton() {
        getBinding().drop.setOnTouchListener(new View.OnTouchListener() {
            private long lastUpTime = 0;
            // Replaced on the first release by the time since 0, which is far above the window.
            // For example, releases at 0, 300 and 600 ms open the row only on the third.
            private long lastUpInterval = 1000;
            private int doubleTapWindow = 500;
            // 长按一秒后展开快捷投币
            Runnable showShortcutRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed()) {
                        animateCoinButtons();
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ScaleAnimUtils.zoomOut(v);
                        shiftTipEnabled = false;
                        getBinding().drop.postDelayed(showShortcutRunnable, 1000);
                        startCoinRepeat();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ScaleAnimUtils.zoomIn(v);
                        getBinding().drop.removeCallbacks(showShortcutRunnable);
                        long sinceLastUp = System.currentTimeMillis() - lastUpTime;
                        // 连续快速点击时展开快捷投币
                        if (sinceLastUp < doubleTapWindow && lastUpInterval < doubleTapWindow) {
                            animateCoinButtons();
                        }
                        // Measured before lastUpTime changes, so it holds the gap that ended with
                        // this release.
                        lastUpInterval = System.currentTimeMillis() - lastUpTime;
                        lastUpTime = System.currentTimeMillis();
                        cancelHoldTask();
                        break;
                }
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindShotButton() {
        getBinding().ivShot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ScaleAnimUtils.zoomOut(v);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        sendConfirmAction(5);
                        ScaleAnimUtils.zoomIn(v);
                        break;
                }
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindExitButton() {
        getBinding().topLayout.ivBack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ScaleAnimUtils.zoomOut(v);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ScaleAnimUtils.zoomIn(v);
                        onBackPressed();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Time of the last start-button release, used to ignore taps within 1 s of it.
     */
    private long lastTapTime = 0;

    @SuppressLint("ClickableViewAccessibility")
    private void bindCatchButton() {
        // Lets the shift tip show until the first coin press clears it.
        shiftTipEnabled = true;
        getBinding().ivStartGame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ScaleAnimUtils.zoomOut(v);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ScaleAnimUtils.zoomIn(v);
                        if (UserStore.getVip() < room.getVip()) {
                            // Reuses a dialog already registered under this tag instead of adding
                            // a second one.
                            GemBoomVipUniqueDialog goldCoinVipUniqueDialog = (GemBoomVipUniqueDialog) getSupportFragmentManager().findFragmentByTag("GoldCoinVipUniqueDialogFragment");
                            if (goldCoinVipUniqueDialog == null) {
                                goldCoinVipUniqueDialog = GemBoomVipUniqueDialog.newInstance();
                            }
                            if (!goldCoinVipUniqueDialog.isAdded()) {
                                goldCoinVipUniqueDialog.show(getSupportFragmentManager(), "GoldCoinVipUniqueDialogFragment");
                            }
                            break;
                        }
                        // A tap that is ignored still updates lastTapTime. So taps every 0.5 s are
                        // all ignored after the first, until the user pauses for over 1 s.
                        if (System.currentTimeMillis() - lastTapTime <= 1000) {
                            lastTapTime = System.currentTimeMillis();
                            break;
                        }
                        if (gameInProgress) {
                            ToastUtils.showShortToast("游戏中,不可上机!");
                        } else {
                            if (room.getVip() <= UserStore.getVip()) {
                                if (UserStore.getCoins() < room.getPrice()) {
                                    GemBoomSettleDialog gemBoomSettleDialog = GemBoomSettleDialog.newInstance(0, "noCoins", "GemBoomActivity");
                                    gemBoomSettleDialog.show(getSupportFragmentManager(), "GoldCoinSettleDialogFragment");
                                } else {
                                    MessageBean message = new MessageBean();
                                    message.setAction(35);
                                    message.setUserId(UserStore.getId());
                                    message.setUserName(UserStore.getNickname());
                                    message.setUserAvatar(UserStore.getPortrait());
                                    message.setUserVip(UserStore.getVip());
                                    message.setRoomId(room.get_id());
                                    message.setRoomType(room.getType());
                                    message.setRoomSubtype(room.getSubtype());
                                    message.setDollId(room.getDoll().get_id());
                                    message.setDollName(room.getDoll().getName());
                                    sendMessage(message);
                                }
                            } else {
                                ToastUtils.showShortToast("贵族等级不足~");
                            }
                        }
                        lastTapTime = System.currentTimeMillis();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Cancels gameCountdown, not holdTimer, and hides the countdown label and animation. Returns
     * at once when no countdown is running.
     */
    private void cancelHoldTimer() {
        if (gameCountdown == null) {
            return;
        }
        gameCountdown.cancel();
        gameCountdown = null;
        getBinding().tvCountDown.setVisibility(View.GONE);
        getBinding().lottieCountdown.setVisibility(View.GONE);
    }

    /**
     * Refreshes user info and writes the new balance into the ticker when it completes. On error
     * the old value stays.
     */
    private void fetchCoinBalance() {
        UserStore.fetchUserInfo(new UserStore.UserInfoCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onComplete() {
                String log = "onComplete: UserInfo.getCoins() -> " + UserStore.getCoins();
                getBinding().tvCoinsCount.setText(String.valueOf(UserStore.getCoins()));
            }
        });
    }

    @Override
    public void onRequestStart(MessageBean message) {
        if (message.event != null) {
            switch (message.event) {
                case 17:
                    fadeInPlayingOverlay();
                    break;
                case 18:
                    fadeOutPlayingOverlay();
                    break;
                case 33:
                    if (message.noticeType != null) {
                        showMarquee(message.noticeTitle, message.noticeContent, message.noticeLink, message.noticeEndTime);
                    }
                    break;
            }
        }
    }

    @Override
    public void onJsonStart(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("action_from") && jsonObject.has("maintained")) {
            int action_from = jsonObject.getInt("action_from");
            if (action_from == 2) {
                // Set before the close, so the retry path in onClosed returns at once from
                // connectWebSocket.
                socketAlive = false;
                if (player != null) {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                }
                getBinding().layoutGameBg.setAlpha(0);
                webSocket.close(1000, "room_out");
            }
        }
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
        }
    }

    @Override
    public void onRequestDone(MessageBean message) {
        if (message.event == 21) {
            String log = "onReceiveResult mYourStatus == GAME_STATUS_GAME -> : " + (playerStatus == GAME_STATUS_GAME);
            // The literal 1 is GAME_STATUS_INIT, so results are taken only while this user is in a
            // game or delivery.
            if (playerStatus != 1 && UserStore.isCurrentUser(message.userId)) {
                if (message.winCoins == null || message.winCoins == 0) {
                    if(pendingSettle){
                        if (settlingDialog != null && settlingDialog.isVisible()) {
                            settlingDialog.dismiss();
                        }
                    }else{
                        if (settlingDialog != null && settlingDialog.isVisible()) {
                            settlingDialog.dismiss();
                        }
                        if (preparingDialog != null && preparingDialog.isVisible()) {
                            preparingDialog.dismiss();
                        }
                        getBinding().ivStartGame.setVisibility(View.VISIBLE);
                        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_continue));
                    }
                    cancelHoldTimer();
                    getBinding().ivSettle.setVisibility(View.GONE);
                } else {
                    EventBus.getDefault().post(new GameSettledEvent());
                    if(!pendingSettle) {
                        // The preparing dialog is skipped for timeout settles, because
                        // onRequestTimeout has already shown it.
                        if (preparingDialog == null) {
                            preparingDialog = new PreparingDialogFragment(1);
                        }
                        if (!preparingDialog.isVisible()) {
                            preparingDialog.show(getSupportFragmentManager(), "PreparingDialogFragment");
                        }
                    }
                    GemBoomSettleDialog gemBoomSettleDialog = GemBoomSettleDialog.newInstance(message.winCoins, "settle", "GemBoomActivity");
                    gemBoomSettleDialog.show(getSupportFragmentManager(), "GoldCoinSettleDialogFragment");
                    getBinding().ivSettle.setVisibility(View.GONE);
                    fetchCoinBalance();
                }
            }
        } else if (message.event == 20) {
            if (message.userId != null) {
                if (message.userId.equals(UserStore.getId())) {
                    onGameOver(message);
                } else {
                    onOthersGameOver(message);
                }
            }
        }
    }

    @Override
    public void onRequestRetry(MessageBean message) {

        if ("failed".equals(message.status)) {
            if (message.actionFrom != null && message.actionFrom == 2) {
                socketAlive = false;
                if (player != null) {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                }
                getBinding().layoutGameBg.setAlpha(0);
            }
            if (!TextUtils.isEmpty(message.message)) {
                ToastUtils.showShortToast(message.message);
            }
            return;
        }
        // 玩家上机成功
        if (UserStore.isCurrentUser(message.userId)) {
            //重连成功
            if (message.actionFrom != null && message.actionFrom == 0) {
                hideLoadingDialog();
                if (message.grabUser != null) {
                    getBinding().topLayout.ivEmptySeat.setVisibility(View.GONE);
                    getBinding().topLayout.tvSeatStatus.setText("上机中");
                    getBinding().topLayout.avatarSeat.setVisibility(View.VISIBLE);
                    getBinding().topLayout.avatarSeat.setPortraitUrl(message.grabUser.getAvatar());
                    getBinding().topLayout.avatarSeat.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
                    getBinding().topLayout.avatarSeat.setVip(message.grabUser.getVip());
                    getBinding().topLayout.avatarSeat.setImgSize(48);
                    // A seated user is taken out of the watcher list, as in refreshSeatUser.
                    userAdapter.removeWatcher(message.grabUser.getUserId());
                    // 正在抓取的是自己
                    if (UserStore.isCurrentUser(message.grabUser.getUserId())) {
                        playerStatus = GAME_STATUS_GAME;
                        getBinding().ivStartGame.setVisibility(View.VISIBLE);
                        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_continue));
                        gameInProgress = false;
                        getBinding().ivSettle.setVisibility(View.GONE);
                    } else {
                        playerStatus = GAME_STATUS_INIT;
                        getBinding().ivStartGame.setVisibility(View.VISIBLE);
                        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_occupy_dis));
                        gameInProgress = true;
                    }
                } else {
                    playerStatus = GAME_STATUS_INIT;
                    getBinding().ivStartGame.setVisibility(View.VISIBLE);
                }
                hideActionButtons();
            } else {
                if (message.grabUser != null) {
                    getBinding().topLayout.ivEmptySeat.setVisibility(View.GONE);
                    getBinding().topLayout.tvSeatStatus.setText("上机中");
                    getBinding().topLayout.avatarSeat.setVisibility(View.VISIBLE);
                    getBinding().topLayout.avatarSeat.setPortraitUrl(message.grabUser.getAvatar());
                    getBinding().topLayout.avatarSeat.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
                    getBinding().topLayout.avatarSeat.setVip(message.grabUser.getVip());
                    getBinding().topLayout.avatarSeat.setImgSize(48);
                    userAdapter.removeWatcher(message.grabUser.getUserId());
                    // 正在抓取的是自己
                    if (UserStore.isCurrentUser(message.grabUser.getUserId())) {
                        playerStatus = GAME_STATUS_GAME;
                        gameInProgress = false;
                    } else {
                        playerStatus = GAME_STATUS_INIT;
                        gameInProgress = true;
                    }
                    getBinding().ivStartGame.setVisibility(View.VISIBLE);
                    // On a first join the start button shows the occupied image whoever is seated,
                    // including this user.
                    getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_occupy_dis));
                } else {
                    playerStatus = GAME_STATUS_INIT;
                    getBinding().ivStartGame.setVisibility(View.VISIBLE);
                    gameInProgress = false;
                    hideActionButtons();
                }
            }
            EventBus.getDefault().post(new ExpiringValue(playerStatus == GAME_STATUS_GAME));
        } else {
            UserBean user = new UserBean();
            user.setAvatar(message.userAvatar);
            user.set_id(message.userId);
            user.setNickname(message.userName);
            if (message.userVip != null) {
                user.setVip(message.userVip);
            }
            userAdapter.addWatcher(user);
        }
        refreshUserList();
    }

    @Override
    public void onRequestCancel(MessageBean message) {
        if (message.actionFrom != null && message.actionFrom == 2) {
            if (UserStore.isCurrentUser(message.userId)) {
                socketAlive = false;
                if (player != null) {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                }
                getBinding().layoutGameBg.setAlpha(0);
            }
        }
        if (!UserStore.isCurrentUser(message.userId)) {
            userAdapter.removeWatcher(message.userId);
            currentUserId = message.userId;
            refreshUserList();
        }
    }

    @Override
    public void onRequestFailed(MessageBean message) {

    }

    @Override
    public void onRequestTimeout(MessageBean message) {
        if (message.event == 19 && UserStore.isCurrentUser(message.userId)) {
            if (playerStatus != 1) {
                if (message.countDown != null) {
                    if (message.countDown == 0) {
                        // While paused, no dialogs are shown; only the countdown stop and the
                        // settle request below run.
                        if (!paused) {
                            pendingSettle = true;
                            if (settlingDialog == null) {
                                settlingDialog = new SettlingDialog(1);
                            }
                            String log = "onRoomOpt settlingDialogFragment.isVisible() -> : " + settlingDialog.isVisible();
                            if (!settlingDialog.isAdded()) {
                                settlingDialog.show(getSupportFragmentManager(), "SettlingDialogFragment");
                            }
                            getBinding().getRoot().postDelayed(() -> {
                                sendStartNext();
                            }, 1000);
                            if (preparingDialog == null) {
                                preparingDialog = new PreparingDialogFragment(1);
                                String preparingLog = "onRoomOpt preparingDialogFragment.isVisible() -> : " + preparingDialog.isVisible();
                            }
                            if (!preparingDialog.isVisible()) {
                                preparingDialog.show(getSupportFragmentManager(), "PreparingDialogFragment");
                            }

                            if (timeOutDialog == null) {
                                timeOutDialog = GemBoomTimeOutDialogFragment.newInstance();
                            }
                            if (!timeOutDialog.isVisible()) {
                                timeOutDialog.show(getSupportFragmentManager(), "GoldCoinTimeOutDialogFragment");
                            }
                            hideActionButtons();
                            getBinding().ivSettle.setVisibility(View.GONE);
                        }
                        cancelHoldTimer();
                        sendSettleRequest();
                    } else {
                        if (leftCountdownSeconds > 0) {
                            // Marking the hold as handled keeps its later finish from cancelling
                            // the game countdown.
                            holdTimerEnded = true;
                            if (holdTimer != null) {
                                holdTimer.cancel();
                                holdTimer = null;
                            }
                        } else {
                            holdTimerEnded = false;
                            cancelHoldTimer();
                            startCountdown(message.countDown);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onRequestEnd(MessageBean msg) {
        String log = "onUserDrop: 投币" + msg;

        refreshSeatUser(msg, true);
        if (msg.userId != null && msg.userId.equals(UserStore.getId())) {
            cancelHoldTimer();
            holdTimerEnded=false;
            getBinding().ivSettle.setVisibility(View.VISIBLE);
            playerStatus = GAME_STATUS_GAME;
            settleToken = msg.grabId;
            catchToken = msg.billId;
            getBinding().ivStartGame.setVisibility(View.GONE);
            showShiftTip();
            fetchCoinBalance();
        } else {
            getBinding().ivStartGame.setVisibility(View.VISIBLE);
            getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_occupy_dis));
            gameInProgress = true;
        }
    }

    /**
     * Created on the first timeout and reused for later ones.
     */
    GemBoomTimeOutDialogFragment timeOutDialog;
    /**
     * Created on the first timeout or win. onGameOver and onRequestDone dismiss it.
     */
    @Nullable
    PreparingDialogFragment preparingDialog;

    @Override
    protected void onDestroy() {
        if (this.player != null) {
            player.release();
            player = null;
        }
        if (gameCountdown != null) {
            gameCountdown.cancel();
            gameCountdown = null;
        }
        cancelDelayMonitor();
        cancelHoldTask();
        cancelBlinkTask();
        if (coinTask != null) {
            coinTask.cancel();
            coinTask = null;
        }
        if (blinkTask != null) {
            blinkTask.cancel();
            blinkTask = null;
        }
        if (hideActionTask != null) {
            hideActionTask.cancel();
            hideActionTask = null;
        }
        playerStatus = GAME_STATUS_INIT;
        blinkRunning = false;
        closeSocket();
        super.onDestroy();
    }

    /**
     * True between onPause and onResume; onRequestTimeout skips its dialogs while it is set.
     */
    boolean paused = false;

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Window window = getWindow();
        window.setNavigationBarColor(0);
        window.setStatusBarColor(0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        paused = false;
        if (player != null) {
            player.setAudioEnable(!AppPreferences.isMute());
            // onStop stops playback, so coming back restarts it from the current room's pull URL.
            if (!player.isPlaying()) {
                String pullurl = room.getRtmp().getPullurl();
                player.setInputUrl(pullurl);
                player.start();
            }
        }
        UserStore.fetchUserInfo(new UserStore.UserInfoCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onComplete() {
                if (playerStatus == GAME_STATUS_INIT) {
                    if (gameInProgress) {
                        mainButtonState = 6;
                        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_occupy_dis));
                    } else if (room.getVip() > UserStore.getVip()) {
                        mainButtonState = 7;
                        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_vip_dis));
                    } else {
                        mainButtonState = 4;
                        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_play));
                    }
                    hideActionButtons();
                }
                userAdapter.refreshSelfVip();
            }
        });
        // Shows the cached balance right away; the fetch above does not touch the ticker.
        getBinding().tvCoinsCount.setText(String.valueOf(UserStore.getCoins()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.stop();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The keep-screen-on flag is added each time the window regains focus.
        if (hasFocus) {
            Window window = getWindow();
            //保持常亮
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBackPressed() {
        String log = "onBackPressed: mYourStatus -> " + playerStatus;
        if (playerStatus == GAME_STATUS_INIT) {
            reconnectCount.set(16);
            if (player != null) {
                player.setAudioEnable(false);
                player.release();
                player = null;
            }
            sendLeaveRoom();
            finish();
        } else {
            showExitDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseSettle(BaseSettleEvent event) {
        sendStartNext();
    }

}
