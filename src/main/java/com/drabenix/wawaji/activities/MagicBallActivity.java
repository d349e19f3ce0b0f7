/*
 * Runs a room screen for a coin-operated ball game: it plays the room's live video stream, shows
 * the watcher list and the user's coin balance, and drives play through a room websocket. Server
 * messages arrive on a main-looper handler that moves gameState and the on-screen buttons between
 * idle, watching, playing and settling. The ClickHandler methods send the user's requests back
 * over the same socket through RoomSocketSender. A periodic background task measures stream buffer
 * lag to colour the signal indicator and reconnects the stream when the lag stays high, while
 * lifecycle callbacks stop, restart and release the player and socket.
 */
package com.drabenix.wawaji.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.SparseLongArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.adapter.MagicBallWatcherAdapter;
import com.drabenix.wawaji.databinding.ActivityMagicBallBinding;
import com.drabenix.wawaji.fragments.FeedbackDialogFragment;
import com.drabenix.wawaji.fragments.MagicRuleDialog;
import com.drabenix.wawaji.fragments.CoinsWonDialog;
import com.drabenix.wawaji.fragments.SettlingDialog;
import com.drabenix.wawaji.fragments.VipUniqueDialog;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.LifecycleCountDownTimer;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.BaseSettleEvent;
import com.drabenix.wawaji.utils.GameSettledEvent;
import com.drabenix.wawaji.utils.GameEndedEvent;
import com.drabenix.wawaji.utils.ReadOnlyToggle;
import com.drabenix.wawaji.utils.ExpiringValue;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.websocket.GameWebSocket;
import com.drabenix.wawaji.websocket.LotoWebSocketMessage;
import com.drabenix.wawaji.websocket.RoomSocketSender;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagicBallActivity
        extends BaseActivity<ActivityMagicBallBinding>
        implements MagicBallWatcherAdapter.MagicBallWatcherClickListener {
    /**
     * Stream player created in startStream, stopped in onStop, restarted in onResume, and released
     * and cleared in onDestroy; the latency task and its reconnect step read it on every run.
     */
    private NodePlayer player;
    /**
     * Room passed in through the "roomBean" intent extra; price, VIP requirement, stream URL,
     * websocket address and room id all come from it.
     */
    private RoomBean roomBean;
    private RoomBean fetchedRoom;
    /**
     * Values set in this class: 0 until the server confirms the join, 1 when idle or watching, 2
     * while the user's own round runs (set by onSelfGrabStarted), and 3 after the user presses
     * continue; the exit paths skip their confirmation only for 1.
     */
    private int gameState; // 当前游戏状态
    /**
     * True while another user holds the machine or the user's own round is under way; onJoinClick
     * refuses to start a play while it is set.
     */
    private boolean isWatching; // 观众模式状态
    /**
     * Id of the user the server last named as grabber (action 34); setPlayerInfo does not re-add
     * that id to the watcher list, and any new watcher join clears it.
     */
    private String grabberId = "";
    private RoomSocketSender gameSocket;
    /**
     * Id of the user currently shown as the player, written by setPlayerInfo and cleared when a
     * round-ended message names a user; onWatcherJoined uses it so that the player is not also
     * listed as a watcher.
     */
    private String currentUserId = "";
    private GameWebSocket webSocket;
    private MagicBallWatcherAdapter watcherAdapter;
    private CountDownTimer countDownTimer;
    private ThreadPool.SimpleTask<Long> delayTask;
    /**
     * Time of the previous join tap in ms, used by the one-second tap debounce in onJoinClick.
     */
    private long lastClickTime;
    /**
     * Advanced on every blink step; only its value modulo 4 picks which overlay texts are shown.
     */
    private int blinkIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magic_ball;
    }

    @Override
    public float getNoticeTopMargin() {
        return 140;
    }

    @Override
    protected int getRoomNoticeMode() {
        return 1;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void afterCreate() {
        super.afterCreate();
        // 初始化数据
        roomBean = (RoomBean) getIntent().getSerializableExtra("roomBean");
        getBinding().setClick(new ClickHandler());
        // A room VIP requirement above the user's level shows the VIP-only label instead of the
        // start label; e.g. room VIP 3 with user VIP 1 shows "贵族专享".
        if (roomBean.getVip() > UserStore.getVip()) {
            getBinding().mStrokeTextCenter.setText("贵族专享");
        } else {
            getBinding().mStrokeTextCenter.setText("开始游戏");
        }
        // The right-hand image is shown only to users whose VIP level is above zero.
        if (UserStore.getVip() <= 0) {
            getBinding().mScaleImageViewRight.setVisibility(View.GONE);
        } else {
            getBinding().mScaleImageViewRight.setVisibility(View.VISIBLE);
        }

        Window window = getWindow();
        window.setNavigationBarColor(Color.BLACK); // 底部导航栏颜色
        window.setStatusBarColor(Color.BLACK); // 顶部状态栏颜色

        // 启用必要组件
        refreshPriceInfo();
        // connectWebSocket runs last here but must run before any click or EventBus event, since
        // those send through gameSocket.
        startStream();
        setupWatcherList();
        connectWebSocket();
    }

    private void refreshPriceInfo() {
        getBinding().mBalanceText.setText(String.valueOf(UserStore.getCoins()));
        getBinding().mTextViewDot1.setText(String.valueOf(roomBean.getPrice()));
        // The second rule line shows 80% of the price truncated to an int; e.g. a price of 25
        // gives 20 and a price of 33 gives 26.
        getBinding().mTextViewDot2.setText(String.format(Locale.CHINA, getString(R.string.magic_ball_rule4), (int) (roomBean.getPrice() * 0.8)));
    }

    /**
     * Builds a NodePlayer that renders into the bound NodePlayerView with aspect-fit scaling,
     * takes its sound setting from the mute preference and pulls the room's stream URL. Player
     * event 1001 starts the latency monitor and event 1004 cancels it, so lag sampling only runs
     * between those two events.
     */
    private void startStream() {
        String streamUrl = roomBean.getRtmp().getPullurl();
        getBinding().mNodePlayerView.setRenderType(NodePlayerView.RenderType.SURFACEVIEW);
        getBinding().mNodePlayerView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleAspectFit);
        getBinding().mNodePlayerView.setAlpha(1);
        player = new NodePlayer(MagicBallActivity.this);
        player.setAudioEnable(!AppPreferences.isMute());
        player.setBufferTime(0);
        player.setMaxBufferTime(100);
        player.setHWEnable(true);
        player.setSubscribe(false);
        player.setPlayerView(getBinding().mNodePlayerView);
        player.setInputUrl(streamUrl);
        player.setNodePlayerDelegate((nodePlayer, event, msg) -> {
            switch (event) {
                case 1001:
                    startLatencyMonitor();
                    break;
                case 1004:
                    cancelLatencyMonitor();
                    break;
            }
        });
        player.start();
    }

    /**
     * Sets up the horizontal, snapping watcher list with a 2 dp gap on each side of every item,
     * seeded with the users carried in the intent's room. It then requests fresh room info from
     * the server and appends the users from that reply.
     */
    private void setupWatcherList() {
        watcherAdapter = new MagicBallWatcherAdapter(this, roomBean.getUsers());
        getBinding().mWatcherList.setAdapter(watcherAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().mWatcherList.setLayoutManager(layoutManager);
        androidx.recyclerview.widget.LinearSnapHelper snapHelper = new androidx.recyclerview.widget.LinearSnapHelper();
        snapHelper.attachToRecyclerView(getBinding().mWatcherList);
        watcherAdapter.setOnWatcherClickListener(this);
        getBinding().mWatcherList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = dpToPx(2);
                outRect.right = dpToPx(2);
            }
        });
        // Counts the seeded users before the network reply arrives; updateWatcherCount runs again
        // each time the list changes.
        updateWatcherCount();
        RoomBean room = roomBean;
        if (room == null) {
            ToastUtils.showToastWithDuration(WaApplication.getInstance()
                    .getString(R.string.room_info_abnormal), Toast.LENGTH_SHORT);
            finish();
        } else {
            String room_id = room.get_id();
            // The request runs on the io scheduler, retries through RetryHandler (up to 10
            // retries, one second apart) and delivers on the main thread so that views can be
            // touched.
            ApiRepository.getService()
                    .getRoomInfo(UserStore.getToken(), room_id)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .retryWhen(new RetryHandler())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<RoomInfoResp>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            // Hands the subscription to addDisposable along with the activity's
                            // other subscriptions.
                            addDisposable(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached only once the retries are used up; the screen closes because
                            // the room info could not be loaded.
                            super.onError(e);
                            ToastUtils.showToastWithDuration(WaApplication.getInstance()
                                    .getString(R.string.room_info_abnormal), Toast.LENGTH_SHORT);
                            finish();
                        }

                        @Override
                        public void onNext(RoomInfoResp resp) {
                            if (resp.isOk()) {
                                // The reply can arrive after the user has left the screen;
                                // returning here avoids touching the adapter of a destroyed
                                // activity.
                                if (isDestroyed()) {
                                    return;
                                }
                                fetchedRoom = resp.getRoom();
                                watcherAdapter.addWatchers(fetchedRoom.getUsers());
                            } else if (resp.getCode() == 8108) { // 需要重新登录
                                UserStore.clearUser();
                                ActivityNavigator.restartTask(LoginActivity.class);
                            } else {
                                // Any other failure code shows the server's message and closes the
                                // screen.
                                ToastUtils.showShortToast(resp.getMessage());
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Opens the room websocket with messageHandler as its receiver, then wraps the socket in a
     * RoomSocketSender bound to this room. Every outgoing game request goes through gameSocket, so
     * it must exist before clicks or EventBus events arrive.
     */
    private void connectWebSocket() {
        webSocket = new GameWebSocket(roomBean.getWebsocket());
        webSocket.setHandler(messageHandler);
        webSocket.connect();
        gameSocket = new RoomSocketSender();
        gameSocket.setRoom(roomBean);
        gameSocket.setSender(webSocket);
    }

    /**
     * With up to three watchers the list wraps its content; from four on it is fixed at 120 dp
     * wide and scrolls. The label shows the adapter's item count.
     */
    private void updateWatcherCount() {
        int number = watcherAdapter.getItemCount();
        if (number <= 3) {
            getBinding().mWatcherList.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            getBinding().mWatcherList.getLayoutParams().width = dpToPx(120);
        }
        getBinding().mWatcherNumber.setText(String.format(getString(R.string.game_watcher_number), number));
    }

    /**
     * Lag in ms maps to three states: up to 500 is fine (green, full-signal icon), up to 2000 is
     * common (yellow), and anything above that is poor; e.g. 800 ms shows the common state.
     */
    private void updateNetworkIndicator(Long latency) {
        int signalPoor = 2000;
        boolean lowLatency = latency <= 500;
        if (lowLatency) { // 绿色状态
            getBinding().mTextViewPrice.setText(R.string.network_fine);
            getBinding().mTextViewPrice.setTextColor(Color.parseColor("#40e642"));
            getBinding().mImageViewSignal.setImageResource(R.drawable.icon_wifi_fullscreen_01);
        } else if (latency <= signalPoor) { // 黄色状态
            getBinding().mTextViewPrice.setText(R.string.network_common);
            getBinding().mTextViewPrice.setTextColor(Color.parseColor("#ffcc33"));
            getBinding().mImageViewSignal.setImageResource(R.drawable.icon_wifi_fullscreen_02);
        } else { // 网络较差
            getBinding().mTextViewPrice.setText(R.string.network_poor);
            getBinding().mTextViewPrice.setTextColor(Color.parseColor("#ffcc33"));
            getBinding().mImageViewSignal.setImageResource(R.drawable.icon_wifi_fullscreen_03);
        }
    }

    /**
     * Schedules a task at once and then every 1000 ms. On each run, doInBackground measures lag as
     * buffered position minus play position, and onPostExecute updates the indicator and may
     * reconnect the stream.
     */
    private void startLatencyMonitor() {
        delayTask = new ThreadPool.SimpleTask<Long>() {
            // Ring of the last five lag samples keyed 0 to 4; timesIndex % 5 overwrites the
            // oldest, so the sum covers at most the five latest samples.
            private final SparseLongArray delays = new SparseLongArray(5);
            private int timesIndex = 0;
            // Time of the last reconnect; because it starts at 0, the first high average triggers
            // a reconnect at once.
            private long time = 0;

            @Override
            public Long doInBackground() {
                long delay = player.getBufferPosition() - player.getCurrentPosition();
                delays.put(timesIndex++ % 5, delay);
                return delay;
            }

            @Override
            public void onPostExecute(Long result) {
                updateNetworkIndicator(result);
                // The sum test is an average of at least 400 ms per stored sample; e.g. samples of
                // 500, 450, 420, 380 and 300 sum to 2050, which meets 5 × 400 = 2000, so the
                // stream restarts if the last restart was more than 45 seconds ago.
                int sum = 0;
                for (int i = 0; i < delays.size(); i++) {
                    sum += delays.get(i);
                }
                // 平均延迟过高且距上次重连超过 45 秒时重新拉流
                if (sum >= 400 * delays.size() && System.currentTimeMillis() - time > 45000) {
                    time = System.currentTimeMillis();
                    // Stops and restarts the player on the same URL so that playback starts again
                    // without the built-up buffer lag.
                    if (null != player) {
                        player.stop();
                        String streamUrl = roomBean.getRtmp().getPullurl();
                        player.setInputUrl(streamUrl);
                        player.start();
                    }
                }
            }
        };
        ThreadPool.schedule(delayTask, 0L, 1000L, TimeUnit.MILLISECONDS);
    }

    private void cancelLatencyMonitor() {
        if (null != delayTask) delayTask.cancel();
    }

    /**
     * Shows a countdown in seconds, either from the server (action 4) or 60 for the user's own
     * round. It does nothing while gameState is 1 and replaces any running timer. The new timer is
     * registered with the activity's lifecycle here and removed again in onFinish.
     */
    private void startCountdown(int seconds) {
        if (gameState == 1) {
            return;
        }
        cancelCountdown();

        getBinding().mStrokeTextLeft.setVisibility(View.VISIBLE);
        countDownTimer = new LifecycleCountDownTimer(seconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                getBinding().mStrokeTextLeft.setVisibility(View.VISIBLE);

                // Whole seconds left, rounded down; from 9 down the text turns red and is hidden
                // 500 ms after each tick, so it flashes once a second.
                long seconds = millisUntilFinished / 1000;
                if (seconds <= 9) {
                    getBinding().mStrokeTextLeft.setTextColor(Color.RED);
                    new Handler().postDelayed(() -> getBinding().mStrokeTextLeft.setVisibility(View.GONE), 500);
                } else {
                    getBinding().mStrokeTextLeft.setTextColor(Color.WHITE);
                }
                getBinding().mStrokeTextLeft.setText(String.valueOf(seconds));
            }

            @Override
            public void onFinish() {
                getBinding().mStrokeTextLeft.setVisibility(View.GONE);
                // If the timer runs out during the user's own round, the round is settled
                // automatically: the state returns to 1, event 21 is sent and the settling dialog
                // appears, as in onContinueGame but ending in the idle state.
                if (gameState == 2) {
                    gameState = 1;
                    gameSocket.sendEvent21();
                    getBinding().mStrokeTextBottom.setVisibility(View.GONE);
                    SettlingDialog dialog = new SettlingDialog(0);
                    dialog.show(getSupportFragmentManager(), "SettlingDialogFragment");
                }
                // Whatever the state, the buttons return to the idle layout with the start label.
                getBinding().mStrokeTextRight.setVisibility(View.GONE);
                getBinding().mStrokeTextCenter.setVisibility(View.VISIBLE);
                getBinding().mStrokeTextCenter.setText("开始游戏");
                getBinding().mStrokeTextTop.setVisibility(View.GONE);
                getBinding().mStrokeTextDot.setVisibility(View.VISIBLE);
                getLifecycle().removeObserver((LifecycleObserver) countDownTimer);
            }
        }.start();
        getLifecycle().addObserver((LifecycleObserver) countDownTimer);
    }

    /**
     * Cancels the current timer, if there is one, and hides its text; the field still holds the
     * cancelled timer afterwards.
     */
    private void cancelCountdown() {
        if (countDownTimer == null) return;
        countDownTimer.cancel();
        getBinding().mStrokeTextLeft.setVisibility(View.GONE);
    }

    /**
     * Back leaves at once with a presence message when idle (gameState 1). In any other state,
     * including 0 before the join is confirmed, a dialog asks first; on confirm it sends event 20,
     * stops the countdown and closes the screen.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    public void onBackPressed() {
        if (gameState == 1) {
            gameSocket.sendPresence();
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("正在游戏中，是否确认退出?");
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.setPositiveButton("确认", (dialog, which) -> {
                dialog.dismiss();
                gameSocket.sendEvent20();
                cancelCountdown();
                finish();
            });
            builder.create().show();
        }
    }

    /**
     * Reloads user info from the server and shows the new coin balance once it completes; errors
     * are ignored and leave the old balance on screen.
     */
    private void refreshCoins() {
        UserStore.fetchUserInfo(new UserStore.UserInfoCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onComplete() {
                getBinding().mBalanceText.setText(String.valueOf(UserStore.getCoins()));
            }
        });
    }

    /**
     * Main-looper handler fed by the websocket; each message carries a LotoWebSocketMessage in
     * obj. The action field picks the branch, and for actions 3, 4 and 20 the event field picks a
     * sub-case. Messages with no action are dropped.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LotoWebSocketMessage message = (LotoWebSocketMessage) msg.obj;
            Integer action = message.action;

            if (action == null) return;
            switch (action) {
                // Action 2 closes the room with a maintenance toast, sending presence when idle or
                // event 20 otherwise, the same choice the exit paths make.
                case 2:
                    ToastUtils.showShortToast("机器故障房间维护中");
                    if (gameState == 1) {
                        gameSocket.sendPresence();
                    } else {
                        gameSocket.sendEvent20();
                    }
                    cancelCountdown();
                    finish();
                    break;
                // Action 33 is a join: the user's own join updates this screen's state, and
                // another user's join adds a watcher.
                case 33:
                    String userId = UserStore.getId();
                    if (Objects.equals(userId, message.user_id)) {
                        onSelfJoined(message);
                    } else {
                        onWatcherJoined(message);
                    }
                    break;
                // Action 34 names a grabber; only ids other than the user's own are handled.
                case 34:
                    if (Objects.equals(UserStore.getId(), message.user_id)) { // 自己，无需处理
                    } else { // 其他用户
                        onGrabberSet(message);
                    }
                    break;
                // Action 35 with no user id carries only a text to show; otherwise it either
                // starts the user's own round or switches this user to watching another player.
                case 35:
                    if (message.user_id == null) {
                        ToastUtils.showShortToast(message.message);
                        return;
                    }
                    String selfId = UserStore.getId();
                    if (Objects.equals(selfId, message.user_id)) { // 自己
                        onSelfGrabStarted(message);
                    } else { // 其他用户
                        onOtherPlaying(message);
                    }
                    break;
                // Action 3 with event 21 settles the user's own round. Event 20 ends a round for
                // the user or for another player, and in both cases clears currentUserId when the
                // message names a user.
                case 3:
                    if (message.event == 21) {
                        if (message.user_id != null) {
                            if (message.user_id.equals(UserStore.getId())) {
                                onGameSettled(message);
                            } else {
                                if (message.user_name == null) return;
                            }
                        }
                    } else if (message.event == 20) {
                        if (message.user_id != null) {
                            if (message.user_id.equals(UserStore.getId())) { // 当前用户结束
                                resetToIdle(message);
                            } else { // 别的用户结束游戏
                                onOtherGameEnded(message);
                            }
                            currentUserId = "";
                        }
                    }
                    break;
                case 4: // 倒计时
                    // Action 4 with event 19 starts a countdown only when the message carries a
                    // count.
                    if (message.event == 19) {
                        if (message.countdown != null) {
                            startCountdown(message.countdown);
                        }
                    }
                    break;
                case 20:
                    if (message.event == 17) { // 开始闪烁
                        startBlinking();
                    } else if (message.event == 18) { // 结束闪烁
                        hideOverlay();
                    } else if (message.event == 33) { // 显示公告
                        showNotice(message);
                    }
                    break;
                // Action 37 aimed at this user is answered with an ExpiringValue that is true only
                // while the user's own round runs (gameState 2).
                case 37:
                    if (UserStore.getId().equals(message.user_id)) {
                        EventBus.getDefault().post(new ExpiringValue(gameState == 2));
                    }
                    break;
            }
        }
    };

    /**
     * Handles the server's confirmation that this user joined. An action_from of 0 marks a
     * reconnect: the idle layout is restored and the label depends on who holds the machine,
     * "continue" when the user does and watching when someone else does. Any other join sets
     * gameState to 1 and adds the user to the watcher list. If another user holds the machine,
     * that user's avatar is shown and they are removed from the list. Both paths update the count
     * and post an ExpiringValue of gameState == 2.
     */
    private void onSelfJoined(LotoWebSocketMessage message) {
        if (message.action_from != null && message.action_from == 0) {
            ToastUtils.showShortToast("游戏重连成功");
            getBinding().mStrokeTextTop.setVisibility(View.GONE);
            getBinding().mStrokeTextDot.setVisibility(View.VISIBLE);
            getBinding().mStrokeTextRight.setVisibility(View.GONE);
            getBinding().mStrokeTextCenter.setVisibility(View.VISIBLE);
            getBinding().mStrokeTextBottom.setVisibility(View.GONE);
            if (message.grabuser != null) {
                if (!message.grabuser.getUserId().equals(UserStore.getId())) {
                    getBinding().mStrokeTextCenter.setText("围观中");
                    isWatching = true;
                } else {
                    getBinding().mStrokeTextCenter.setText("继续游戏");
                    isWatching = false;
                }
            } else {
                getBinding().mStrokeTextCenter.setText("开始游戏");
                // With no grabber, setPlayerInfo(false) adds the message's user to the watcher
                // list unless that user matches grabberId.
                setPlayerInfo(message, false);
                isWatching = false;
            }
        } else {
            gameState = 1;
            UserBean userBean = new UserBean();
            userBean.setAvatar(message.user_avatar);
            userBean.set_id(message.user_id);
            userBean.setNickname(message.user_name);
            if (message.user_vip != null) {
                userBean.setVip(message.user_vip);
            }
            watcherAdapter.addWatcher(userBean);
            if (message.grabuser != null) { // 则本人为观众,可以看到游戏操作人信息
                isWatching = true;
                getBinding().mFrameLayout.setVisibility(View.GONE);
                getBinding().mImageWithFrame.setVisibility(View.VISIBLE);
                getBinding().mImageWithFrame.setPortraitUrl(message.grabuser.getAvatar());
                getBinding().mImageWithFrame.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
                getBinding().mImageWithFrame.setVip(message.grabuser.getUserVip());
                getBinding().mImageWithFrame.setImgSize(44);
                getBinding().mStrokeTextCenter.setText("围观中");
                String grabUserName = message.grabuser.getUserId();
                watcherAdapter.removeWatcher(grabUserName);
            }
        }
        updateWatcherCount();
        EventBus.getDefault().post(new ExpiringValue(gameState == 2));
    }

    /**
     * Ends the user's own round on this screen: the idle state returns, the countdown stops, the
     * user goes back to the watcher list and the start label is shown.
     */
    private void resetToIdle(LotoWebSocketMessage message) {
        gameState = 1;
        cancelCountdown();
        setPlayerInfo(message, false);
        getBinding().mStrokeTextCenter.setVisibility(View.VISIBLE);
        getBinding().mStrokeTextCenter.setText("开始游戏");
        getBinding().mStrokeTextRight.setVisibility(View.GONE);
        isWatching = false;
    }

    /**
     * When isWatcher is true, the message's user is the one now playing: they leave the watcher
     * list and their avatar fills the framed image. When it is false, the user is added back to
     * the list unless they are the recorded grabber, and the VIP badge is hidden. In both cases
     * currentUserId becomes the message's user and the two header views swap visibility.
     */
    private void setPlayerInfo(LotoWebSocketMessage message, boolean isWatcher) {
        if (isWatcher) {
            watcherAdapter.removeWatcher(message.user_id);
            getBinding().mImageWithFrame.setPortraitUrl(message.user_avatar);
            getBinding().mImageWithFrame.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
            getBinding().mImageWithFrame.setVip(message.user_vip);
            getBinding().mImageWithFrame.setImgSize(44);
        } else {
            String user_id = message.user_id;
            if (user_id != null && !user_id.equals(this.grabberId)) {
                UserBean userBean = new UserBean();
                userBean.setAvatar(message.user_avatar);
                userBean.set_id(message.user_id);
                userBean.setNickname(message.user_name);
                if (message.user_vip != null) {
                    userBean.setVip(message.user_vip);
                }
                watcherAdapter.addWatcher(userBean);
            }
            getBinding().mImageViewVip.setVisibility(View.GONE);
        }
        currentUserId = message.user_id;
        updateWatcherCount();
        getBinding().mFrameLayout.setVisibility(isWatcher ? View.GONE : View.VISIBLE);
        getBinding().mImageWithFrame.setVisibility(isWatcher ? View.VISIBLE : View.GONE);
    }

    /**
     * Posts the settled and ended events for other subscribers and leaves watching mode. Only a
     * nonzero win shows the won-coins dialog and reloads the balance; a null or zero win shows
     * nothing.
     */
    private void onGameSettled(LotoWebSocketMessage message) {
        EventBus.getDefault().post(new GameSettledEvent());
        EventBus.getDefault().post(new GameEndedEvent());
        isWatching = false;
        if (message.win_coins != null && message.win_coins != 0) {
            CoinsWonDialog dialog = new CoinsWonDialog(message.win_coins);
            dialog.show(getSupportFragmentManager(), "SettledDialogFragment");
            refreshCoins();
        }
    }

    /**
     * Shows the notice text and hides it once notice_endTime passes; the delay is that end time
     * minus the current time in ms, so an end time already in the past hides the notice almost at
     * once. Exceptions raised while showing it are printed, not thrown.
     */
    private void showNotice(LotoWebSocketMessage message) {
        try {
            getBinding().mNotifyLayout.clearAnimation();
            getBinding().mNotifyLayout.setVisibility(View.VISIBLE);
            getBinding().mTextViewNotify.setText(message.notice_content);
            new Handler().postDelayed(() -> getBinding().mNotifyLayout.setVisibility(View.GONE), (long) (message.notice_endTime - System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Another user started a round: they are shown as the player and this user switches to
     * watching.
     */
    private void onOtherPlaying(LotoWebSocketMessage message) {
        setPlayerInfo(message, true);
        getBinding().mStrokeTextCenter.setText("围观中");
        isWatching = true;
    }

    /**
     * Adds a newly joined user to the watcher list and clears grabberId. A join by the user
     * already shown as the player is ignored, so that user is not listed twice.
     */
    private void onWatcherJoined(LotoWebSocketMessage message) {
        grabberId = "";
        UserBean userBean;
        if (!currentUserId.isEmpty()) { // 当前有玩家
            if (currentUserId.equals(message.user_id)) {
                return;
            }
            userBean = new UserBean();
            userBean.setAvatar(message.user_avatar);
            userBean.set_id(message.user_id);
            userBean.setNickname(message.user_name);
            if (message.user_vip != null) {
                userBean.setVip(message.user_vip);
            }
        } else { // 当前无玩家
            userBean = new UserBean();
            userBean.setAvatar(message.user_avatar);
            userBean.set_id(message.user_id);
            userBean.setNickname(message.user_name);
            if (message.user_vip != null) {
                userBean.setVip(message.user_vip);
            }
        }
        watcherAdapter.addWatcher(userBean);
        updateWatcherCount();
    }

    /**
     * Another player's round ended: they return to the watcher list, the start label comes back
     * and watching mode ends.
     */
    private void onOtherGameEnded(LotoWebSocketMessage message) {
        setPlayerInfo(message, false);
        getBinding().mStrokeTextCenter.setVisibility(View.VISIBLE);
        getBinding().mStrokeTextRight.setVisibility(View.GONE);
        getBinding().mStrokeTextCenter.setText("开始游戏");
        isWatching = false;
    }

    /**
     * Records the grabber named by the server and removes them from the watcher list, so the count
     * leaves them out.
     */
    private void onGrabberSet(LotoWebSocketMessage message) {
        watcherAdapter.removeWatcher(message.user_id);
        grabberId = message.user_id;
        updateWatcherCount();
    }

    /**
     * Starts the user's own round: any countdown stops, gameState becomes 2, the grab and bill ids
     * from the message are stored on the sender, and the play controls appear. The coin line then
     * shows the price per play, the user is shown as the player, the balance reloads and a
     * 60-second countdown starts. The state must be 2 before startCountdown runs, because
     * startCountdown returns early when the state is 1.
     */
    private void onSelfGrabStarted(LotoWebSocketMessage message) {
        cancelCountdown();
        gameState = 2;
        gameSocket.setGrabId(message.grab_id);
        gameSocket.setBillId(message.bill_id);
        getBinding().mStrokeTextCenter.setVisibility(View.GONE);
        getBinding().mStrokeTextRight.setVisibility(View.VISIBLE);
        getBinding().mStrokeTextDot.setVisibility(View.GONE);
        getBinding().mStrokeTextTop.setVisibility(View.VISIBLE);
        getBinding().mStrokeTextBottom.setVisibility(View.VISIBLE);
        getBinding().mTextViewDot1.setText(MessageFormat.format("投币 {0}", roomBean.getPrice()));
        setPlayerInfo(message, true);
        refreshCoins();
        isWatching = true;
        startCountdown(60);
    }

    /**
     * Instance handed to the binding in afterCreate; its public methods are the screen's click
     * actions.
     */
    public class ClickHandler {
        public void showRuleDialog() {
            // Builds the rule page address with the room's price as a query parameter.
            String host = "https://docs.example/doc/magic/?main=2&price=" + roomBean.getPrice();
            MagicRuleDialog dialog = new MagicRuleDialog(host);
            dialog.show(getSupportFragmentManager(), "MagicRuleDialogFragment");
        }

        public void stopGame() {
            gameSocket.sendEvent112();
        }

        /**
         * Same exit logic as onBackPressed.
         */
        @SuppressLint("ResourceAsColor")
        public void onExitClick() {
            if (gameState == 1) {
                gameSocket.sendPresence();
                finish();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(MagicBallActivity.this);
                builder.setTitle("提示");
                builder.setMessage("正在游戏中，是否确认退出?");
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton("确认", (dialog, which) -> {
                    dialog.dismiss();
                    gameSocket.sendEvent20();
                    cancelCountdown();
                    finish();
                });
                builder.create().show();
            }
        }

        /**
         * Settles the current round at the user's request: it sends event 21, moves to state 3 and
         * shows the settling dialog, then restores the idle layout with the continue label.
         */
        public void onContinueGame() {
            gameSocket.sendEvent21();
            getBinding().mStrokeTextBottom.setVisibility(View.GONE);
            gameState = 3;
            SettlingDialog dialog = new SettlingDialog(0);
            dialog.show(getSupportFragmentManager(), "SettlingDialogFragment");
            getBinding().mStrokeTextRight.setVisibility(View.GONE);
            getBinding().mStrokeTextCenter.setVisibility(View.VISIBLE);
            getBinding().mStrokeTextCenter.setText("继续游戏");
            getBinding().mStrokeTextTop.setVisibility(View.GONE);
            getBinding().mStrokeTextDot.setVisibility(View.VISIBLE);
        }

        public void openTopUp() {
            Intent i = new Intent();
            i.setClass(MagicBallActivity.this, TopUpActivity.class);
            startActivity(i);
        }

        public void showFixDialog() {
            FeedbackDialogFragment dialog = new FeedbackDialogFragment(roomBean.get_id());
            dialog.show(getSupportFragmentManager(), "MagicBallFixDialogFragment");
        }

        /**
         * Asks the server for a grab only when the balance covers one play. It then disables the
         * right-hand button for 2000 ms so that repeated taps do not send repeated requests.
         */
        public void onPlayClick() {
            if (UserStore.getCoins() < roomBean.getPrice()) {
                ToastUtils.showShortToast("金币不足，可以去充值页面充值哦!");
                return;
            }
            gameSocket.sendGrabRequest();
            getBinding().mStrokeTextRight.setEnabled(false);
            getBinding().mStrokeTextRight.postDelayed(() -> getBinding().mStrokeTextRight.setEnabled(true), 2000);
        }

        /**
         * A VIP level below the room's opens the VIP dialog and returns before the debounce time
         * is updated. Otherwise a tap acts only if more than 1000 ms have passed since the
         * previous tap, and every tap resets that time; e.g. taps at 0, 600 and 1400 ms act only
         * on the first, since the gaps are 600 and 800 ms. An acting tap is refused while watching
         * and sends the doll-info request only when the balance covers the price.
         */
        public void onJoinClick() {
            if (UserStore.getVip() < roomBean.getVip()) {
                VipUniqueDialog dialog = new VipUniqueDialog();
                dialog.show(getSupportFragmentManager(), "VipUniqueDialog");
                return;
            }
            long currentTime = System.currentTimeMillis();
            long timeDifference = currentTime - lastClickTime; // 与上次点击的时间差
            if (timeDifference > 1000) { // 判断是否超过 1 秒
                if (isWatching) {
                    ToastUtils.showShortToast("围观中,不可上机!");
                } else if (roomBean.getVip() > UserStore.getVip()) {
                    ToastUtils.showShortToast("贵族等级不足~");
                } else if (UserStore.getCoins() >= roomBean.getPrice()) {
                    gameSocket.sendDollInfo();
                } else {
                    ToastUtils.showShortToast("金币不足，可以去充值页面充值哦!");
                }
            } else {
                lastClickTime = System.currentTimeMillis();
            }
            lastClickTime = System.currentTimeMillis();
        }
    }

    /**
     * Fades the overlay in over 500 ms. Once the fade starts, a background loop posts one step to
     * the UI thread every second until isBlinking turns false. The steps cycle by blinkIndex % 4:
     * nothing shown, then the rate, then the rate and countdown, then all three including the
     * maintenance text; steps 0 to 2 hide the maintenance text after the switch.
     */
    private void startBlinking() {
        isBlinking = true;
        AlphaAnimation alpha = new AlphaAnimation(0f, 1.0f);
        alpha.setDuration(500);
        alpha.setFillAfter(true);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getBinding().mRootLayout.setVisibility(View.VISIBLE);
                new Thread(() -> {
                    while (isBlinking) {
                        runOnUiThread(() -> {
                            switch (blinkIndex++ % 4) {
                                case 0:
                                    getBinding().mTextViewRate.setVisibility(View.INVISIBLE);
                                    getBinding().mTextViewCountdown.setVisibility(View.INVISIBLE);
                                    break;
                                case 1:
                                    getBinding().mTextViewRate.setVisibility(View.VISIBLE);
                                    getBinding().mTextViewCountdown.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    getBinding().mTextViewRate.setVisibility(View.VISIBLE);
                                    getBinding().mTextViewCountdown.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    getBinding().mTextViewRate.setVisibility(View.VISIBLE);
                                    getBinding().mTextViewCountdown.setVisibility(View.VISIBLE);
                                    getBinding().mTextViewMaintance.setVisibility(View.VISIBLE);
                                    return;
                                default:
                                    return;
                            }
                            getBinding().mTextViewMaintance.setVisibility(View.INVISIBLE);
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
        getBinding().mRootLayout.startAnimation(alpha);
    }

    /**
     * Clears isBlinking before the fade so the blink loop exits at its next check. It then fades
     * the overlay out over 500 ms and removes it from the layout when the fade ends.
     */
    private void hideOverlay() {
        AlphaAnimation alpha = new AlphaAnimation(1, 0f);
        alpha.setDuration(500);
        alpha.setFillAfter(true);
        isBlinking = false;
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getBinding().mRootLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getBinding().mRootLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getBinding().mRootLayout.startAnimation(alpha);
    }

    /**
     * Marked volatile because the blink loop reads it on its own thread while the main thread
     * clears it.
     */
    private volatile boolean isBlinking = false;

    @Override
    public void onWatcherClick(UserBean userBean) {

    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    /**
     * Forwards the event's enabled flag to the server as a handshake, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoom(ReadOnlyToggle event) {
        gameSocket.sendHandshake(event.isEnabled());
    }

    /**
     * A settle request posted from elsewhere in the app sends event 21 over the room socket.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseSettle(BaseSettleEvent event) {
        gameSocket.sendEvent21();
    }

    /**
     * Stops the blink loop, releases the player, closes the websocket and cancels the countdown,
     * clearing each field afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isBlinking = false;
        if (player != null) {
            player.release();
            player = null;
        }
        if (messageHandler != null) {
            messageHandler = null;
        }
        if (webSocket != null) {
            webSocket.closeSocket();
            webSocket = null;
        }
        if (messageHandler != null) {
            messageHandler = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Re-applies the mute preference and, because onStop stops the player, restarts the stream
     * when it is not playing. The cached balance is shown at once. After user info reloads, the
     * idle layout's VIP gating and the adapter's own VIP mark are refreshed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.setAudioEnable(!AppPreferences.isMute());
            if (!player.isPlaying()) {
                String streamUrl = roomBean.getRtmp().getPullurl();
                player.setInputUrl(streamUrl);
                player.start();
            }
        }
        UserStore.fetchUserInfo(new UserStore.UserInfoCallback() {
            @Override
            public void onError() {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onComplete() {
                if (gameState == 1) {
                    if (roomBean.getVip() > UserStore.getVip()) {
                        getBinding().mScaleImageViewRight.setVisibility(View.GONE);
                        getBinding().mStrokeTextCenter.setText("贵族专享");
                    } else {
                        getBinding().mScaleImageViewRight.setVisibility(View.VISIBLE);
                        getBinding().mStrokeTextCenter.setText("开始游戏");
                    }
                }
                watcherAdapter.refreshSelfVip();
            }
        });
        getBinding().mBalanceText.setText(String.valueOf(UserStore.getCoins()));
    }

    /**
     * Sizes the left countdown text to half of the screen width minus 120 dp; e.g. on a 1080 px
     * screen where 120 dp is 360 px, the width is (1080 - 360) >> 1 = 360 px.
     */
    @Override
    protected void onStart() {
        super.onStart();
        WindowManager windowManager = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = width - dpToPx(120);
        getBinding().mStrokeTextLeft.getLayoutParams().width = height >> 1;
        getBinding().mStrokeTextLeft.invalidate();
    }

    /**
     * Stops the stream while the screen is hidden; onResume restarts it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.stop();
        }
    }
}
