/*
 * Runs a live game-room screen: it plays the room's RTMP video stream and connects a game
 * WebSocket. Incoming socket messages reach the main-thread messageHandler, which dispatches them
 * by action and event code to handlers that update the seat avatar, the watcher list, the play
 * buttons and the countdown. User taps go through ClickHandler to RoomSocketSender commands such
 * as grab, queue, settle and presence, and the server's replies come back through the same
 * handler. The shared fields gameState, occupied, currentUserId and waitingUserId tie these paths
 * together: onGrabStart sets gameState to 2 and starts a 60-second countdown, and either that
 * countdown's finish or a settle message returns the screen to the start button. A background
 * monitor samples stream delay once a second to show network quality and to restart the stream
 * when latency stays high.
 */
package com.drabenix.wawaji.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.adapter.MagicBallWatcherAdapter;
import com.drabenix.wawaji.databinding.ActivityMagicBallNewBinding;
import com.drabenix.wawaji.fragments.CoinsWonDialog;
import com.drabenix.wawaji.fragments.FeedbackDialogFragment;
import com.drabenix.wawaji.fragments.MagicRuleDialog;
import com.drabenix.wawaji.fragments.QuitDialog;
import com.drabenix.wawaji.fragments.SettlingDialog;
import com.drabenix.wawaji.fragments.VipUniqueDialog;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.ExpiringValue;
import com.drabenix.wawaji.utils.LifecycleCountDownTimer;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.BaseSettleEvent;
import com.drabenix.wawaji.utils.GameSettledEvent;
import com.drabenix.wawaji.utils.GameEndedEvent;
import com.drabenix.wawaji.utils.ReadOnlyToggle;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.websocket.GameWebSocket;
import com.drabenix.wawaji.websocket.LotoWebSocketMessage;
import com.drabenix.wawaji.websocket.RoomSocketSender;
import com.robinhood.ticker.TickerUtils;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.disposables.Disposable;

public class MagicBallActivityNew extends BaseActivity<ActivityMagicBallNewBinding> implements MagicBallWatcherAdapter.MagicBallWatcherClickListener {

    /**
     * Bound to the main looper, so every socket message is handled on the UI thread. msg.obj is
     * cast to LotoWebSocketMessage without a check. Messages with a null action are dropped, and
     * action codes not listed in the switch are ignored.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LotoWebSocketMessage response = (LotoWebSocketMessage) msg.obj;
            if (response.action == null) return;

            switch (response.action) {
                case 2: // 机器故障
                    handleMachineFault();
                    break;
                case 3: // 结算事件
                    handleGameSettlement(response);
                    break;
                case 4: // 倒计时事件
                    handleCountdownEvent(response);
                    break;
                case 20: // 游戏事件
                    handleGameStatusChange(response);
                    break;
                case 33: // 进房/重连事件
                    // Branches on whether the message is about this user: the user's own entry or
                    // reconnect goes to handleServer21, and anyone else is added to the watcher
                    // list.
                    actionServer25(response);
                    break;
                case 34:
                    handleServer23(response);
                    break;
                case 35: // 抓取开始事件
                    handleServer22(response);
                    break;
                case 37:
                    handleOperationFeedback(response);
                    break;
            }
        }
    };

    /**
     * Picks the same leave message that the back button would send: presence when gameState is 1,
     * otherwise sendEvent20. It then stops the countdown and closes the room.
     */
    private void handleMachineFault() {
        ToastUtils.showShortToast("机器故障房间维护中");
        if (gameState == 1) {
            gameClient.sendPresence();
        } else {
            gameClient.sendEvent20();
        }
        cancelCountdown();
        finish();
    }

    /**
     * Handles this user's own entry message. When action_from is 0, it resets the controls to the
     * single ball button and sets occupied according to whether grabuser is somebody else. For any
     * other action_from, including null, it sets gameState to 1, lists the user as a watcher and
     * shows grabuser in the seat avatar.
     */
    private void handleServer21(LotoWebSocketMessage response) {
        // The null check comes first because action_from is compared as a boxed number, and
        // unboxing a null would throw.
        if (response.action_from != null && response.action_from == 0) {
            ToastUtils.showShortToast("游戏重连成功");
            getBinding().scaleLeft.setVisibility(View.GONE);

            getBinding().iconLeft.setVisibility(View.GONE);
            getBinding().scaleBall.setVisibility(View.VISIBLE);
            getBinding().scaleRight.setVisibility(View.GONE);
            if (response.grabuser != null) {
                // When someone else holds the seat, occupied becomes true, and onJoinQueueClick
                // then refuses to queue.
                if (!response.grabuser.getUserId().equals(UserStore.getId())) {
                    getBinding().scaleBall.setImageResource(R.drawable.btn_ttq_occupy_dis);
                    occupied = true;
                } else {
                    getBinding().scaleBall.setImageResource(R.drawable.btn_ttq_start);
                    occupied = false;
                }

            } else {


                getBinding().scaleBall.setImageResource(R.drawable.btn_ttq_start);
                // Shows the placeholder seat and may add this user back to the watchers. It also
                // records user_id as currentUserId.
                showIdleSeat(response, false);
                occupied = false;
            }
        } else {
            gameState = 1;
            UserBean userBean = new UserBean();
            userBean.setAvatar(response.user_avatar);
            userBean.set_id(response.user_id);
            userBean.setNickname(response.user_name);
            if (response.user_vip != null) userBean.setVip(response.user_vip);
            watcherAdapter.addWatcher(userBean);
            if (response.grabuser != null) {
                occupied = true;
                getBinding().titleLayout.grabAvatar.setVisibility(View.VISIBLE);
                getBinding().titleLayout.grabAvatar.setPortraitUrl(response.grabuser.getAvatar());
                getBinding().titleLayout.grabAvatar.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
                getBinding().titleLayout.grabAvatar.setVip(response.grabuser.getVip());
                getBinding().titleLayout.grabAvatar.setImgSize(44);

                getBinding().scaleBall.setImageResource(R.drawable.btn_ttq_occupy_dis);
                // The seat holder is shown in the avatar, so they are removed from the watcher row
                // to avoid showing them twice.
                watcherAdapter.removeWatcher(response.grabuser.getUserId());
            } else {
                getBinding().titleLayout.grabAvatar.setPortraitResId(R.drawable.img_ttq_xwyd);
                getBinding().titleLayout.grabAvatar.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
                getBinding().titleLayout.grabAvatar.setVip(0);
            }
        }
        refreshWatcherCount();
        // Posts true only while gameState is 2, which only onGrabStart sets.
        EventBus.getDefault().post(new ExpiringValue(gameState == 2));
    }

    /**
     * Messages about this user are ignored. Another user is moved out of the watcher list and
     * remembered as waitingUserId.
     */
    private void handleServer23(LotoWebSocketMessage response) {
        if (Objects.equals(UserStore.getId(), response.user_id)) {
            return;
        }
        onUserWaiting(response);
    }

    /**
     * A null user_id carries only a server message, which is shown as a toast. Otherwise the grab
     * is either this user's own (onGrabStart) or someone else's (showOtherGrabbing).
     */
    private void handleServer22(LotoWebSocketMessage response) {
        if (response.user_id == null) {
            ToastUtils.showShortToast(response.message);
            return;
        }

        if (Objects.equals(UserStore.getId(), response.user_id)) {
            onGrabStart(response);
        } else {
            showOtherGrabbing(response);
        }
    }

    private void actionServer25(LotoWebSocketMessage msg) {
        if (Objects.equals(UserStore.getId(), msg.user_id)) {
            handleServer21(msg);
        } else {
            handleOtherUserQueue(msg);
        }
    }

    private void handleOperationFeedback(LotoWebSocketMessage msg) {
        // Reacts only to messages about this user, and reports whether a game is in progress
        // (gameState 2).
        if (UserStore.getId().equals(msg.user_id)) {
            EventBus.getDefault().post(new ExpiringValue(gameState == 2));
        }
    }

    /**
     * Event 21 settles the game only when it is about this user. Event 20 frees the seat: the
     * own-user path also resets gameState and the countdown. Both paths then clear currentUserId.
     */
    private void handleGameSettlement(LotoWebSocketMessage msg) {
        switch (msg.event) {
            case 21:
                if (msg.user_id != null) {
                    if (msg.user_id.equals(UserStore.getId())) {
                        onSettled(msg);
                    } else if (msg.user_name == null) {
                        return;
                    }
                }
                break;
            case 20:
                if (msg.user_id != null) {
                    if (msg.user_id.equals(UserStore.getId())) {
                        showVacantSeat(msg);
                    } else {
                        showIdleSeat(msg);
                    }
                    // Runs after showIdleSeat, which stores user_id as currentUserId. Clearing it
                    // here means that after the seat is freed nobody counts as the player, so
                    // onUserQueued lists every arriving user.
                    currentUserId = "";
                }
                break;
        }

    }

    private void handleCountdownEvent(LotoWebSocketMessage msg) {
        // Only event 19 with a countdown value starts the timer, and startCountdown itself ignores
        // it while gameState is 1.
        if (msg.event == 19) {
            if (msg.countdown != null) {
                startCountdown(msg.countdown);
            }
        }
    }

    private void handleGameStatusChange(LotoWebSocketMessage msg) {
        // Events 17 and 18 show and hide the maintenance overlay; event 33 shows a timed notice.
        switch (msg.event) {
            case 17:
                startFlashAnimation();
                break;
            case 18:
                stopFlashAnimation();
                break;
            case 33:
                showNotice(msg);
                break;
        }
    }

    private MagicBallWatcherAdapter watcherAdapter;
    private GameWebSocket webSocket;
    private RoomSocketSender gameClient;
    private NodePlayer player;
    /**
     * Read from the launching intent. It supplies the price, the VIP requirement, the stream URL
     * and the socket address used throughout this screen.
     */
    private RoomBean roomBean;
    /**
     * Filled from the room-info response; only its user list is read here.
     */
    private RoomBean room;
    /**
     * Kept so that stopDelayMonitor can cancel the periodic sampling.
     */
    private ThreadPool.SimpleTask<Long> delayTask;
    private CountDownTimer countDownTimer;
    /**
     * True while another user holds the seat, or while this user is playing. A true value makes
     * onJoinQueueClick refuse.
     */
    private boolean occupied;
    private boolean panelExpanded = false;
    /**
     * Starts at 0 until a message arrives. Handlers assign 1, 2 or 3, and the back, quit and
     * countdown paths branch on 1 and 2.
     */
    private int gameState;
    /**
     * showIdleSeat does not add this user id to the watchers when a seat is freed.
     */
    private String waitingUserId = "";// 当前正在等待中的用户
    /**
     * The user last shown in the seat; onUserQueued never lists this user as a watcher.
     */
    private String currentUserId = ""; // 存储当前用户ID
    /**
     * Volatile because the background dot thread reads it while the UI thread writes it.
     */
    private volatile boolean isFlashing;
    /**
     * Counts dot frames; taken modulo 4, it selects how many dots are visible.
     */
    private int animFrame;
    /**
     * Time of the last queue tap, used to debounce taps that come within a second.
     */
    private long lastClickTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magic_ball_new;
    }

    @Override
    protected void afterCreate() {
        // The intent must carry roomBean; the setup calls below dereference it directly.
        roomBean = (RoomBean) getIntent().getSerializableExtra("roomBean");
        getBinding().setClick(new ClickHandler());

        updateBottomBar(false, true);
        // Shows the disabled VIP image when the room requires a higher VIP level than the user
        // has.
        if (roomBean.getVip() > UserStore.getVip()) {
            getBinding().scaleBall.setImageResource(R.drawable.btn_ttq_vip_dis);
        } else {
            getBinding().scaleBall.setImageResource(R.drawable.btn_ttq_start);
        }
        Window window = getWindow();
        window.setNavigationBarColor(Color.BLACK);
        window.setStatusBarColor(Color.BLACK);

        // Order matters: initWatchers creates watcherAdapter, which the message handlers use,
        // before initWebSocket connects and messages start arriving.
        initPriceViews();
        initPlayer();
        initWatchers();
        initWebSocket();

        // A checked box means muted. The state is set before bindVolumeToggle attaches its
        // listener, so this initial set does not write the preference back.
        getBinding().cbGameSound.setChecked(AppPreferences.isMute());
        getBinding().cbGameSound.setButtonDrawable(AppPreferences.isMute() ? R.drawable.btn_ttq_volume : R.drawable.btn_ttq_volume_open);
        bindVolumeToggle();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @SuppressLint("SetTextI18n")
    public class ClickHandler {
        public void onTopUpClick() {
            Intent intent = new Intent();
            intent.setClass(MagicBallActivityNew.this, TopUpActivity.class);
            startActivity(intent);
        }

        @SuppressLint("ResourceAsColor")
        public void onBackClick() {
            // gameState 1 leaves at once after sending presence. Every other state asks for
            // confirmation first: 0 before any message, 2 while playing and 3 while settling.
            if (gameState == 1) {
                gameClient.sendPresence();
                finish();
            } else {
                showQuitDialog();
            }
        }

        /**
         * Coins are checked locally against the price before the grab request is sent. The button
         * then stays disabled for 2000 ms so a double tap cannot send two requests.
         */
        public void onPlayClick() {
            if (UserStore.getCoins() < roomBean.getPrice()) {
                ToastUtils.showShortToast("金币不足，可以去充值页面充值哦!");
            } else {
                gameClient.sendGrabRequest();

                getBinding().iconLeft.setEnabled(false);
                getBinding().iconLeft.postDelayed(() -> {
                    getBinding().iconLeft.setEnabled(true);
                }, 2000);
            }
        }

        public void onJoinQueueClick() {

            //vip控制
            if (UserStore.getVip() < roomBean.getVip()) {
                // The VIP dialog is reused by its tag and shown only if it is not already added,
                // so repeated taps never stack copies.
                VipUniqueDialog vipUniqueDialog = (VipUniqueDialog) getSupportFragmentManager().findFragmentByTag("VipUniqueDialog");
                if (vipUniqueDialog == null) {
                    vipUniqueDialog = new VipUniqueDialog();
                }
                if (!vipUniqueDialog.isAdded()) {
                    vipUniqueDialog.show(getSupportFragmentManager(), "VipUniqueDialog");
                }
                return;
            }

            // lastClickTime is updated on every tap, including ignored ones. For example, a tap at
            // 0 ms acts, a tap at 800 ms is ignored, and a tap at 1600 ms is also ignored because
            // it is only 800 ms after the previous tap.
            if (System.currentTimeMillis() - lastClickTime > 1000) {
                if (occupied) {
                    ToastUtils.showShortToast("围观中,不可上机!");
                } else if (roomBean.getVip() > UserStore.getVip()) {
                    ToastUtils.showShortToast("贵族等级不足~");
                } else {
                    if (UserStore.getCoins() < roomBean.getPrice()) {
                        ToastUtils.showShortToast("金币不足，可以去充值页面充值哦!");
                    } else {
                        gameClient.sendDollInfo();
                    }
                }
            }
            lastClickTime = System.currentTimeMillis();
        }

        public void onContinueClick() {
            // Asks the server to settle, then marks gameState 3 and shows the settling dialog.
            // This mirrors the countdown's own finish, except for the state value.
            gameClient.sendEvent21();
            getBinding().scaleRight.setVisibility(View.GONE);
            gameState = 3;
            new SettlingDialog(0).show(getSupportFragmentManager(), "SettlingDialogFragment");

            getBinding().iconLeft.setVisibility(View.GONE);
            getBinding().scaleBall.setVisibility(View.VISIBLE);
            getBinding().scaleBall.setImageResource(R.drawable.btn_ttq_continue);
            getBinding().scaleLeft.setVisibility(View.GONE);
        }

        public void onRepairClick() {
            new FeedbackDialogFragment(roomBean.get_id()).show(getSupportFragmentManager(), "MagicBallFixDialogFragment");
        }

        public void onRetryClick() {
            gameClient.sendEvent112();

        }

        public void onRuleClick() {
            // The room price is appended as a query parameter, so the rules page can show amounts
            // for this room.
            String url = "https://t.game.example/doc/magic/?main=2&price=" + roomBean.getPrice();
            new MagicRuleDialog(url).show(getSupportFragmentManager(), "MagicRuleDialogFragment");
        }

        /**
         * Animates layoutOpt's height in dp over 200 ms. Expanding goes up to 160 dp, or 205 dp
         * for VIP users, who get an extra VIP row. Collapsing goes back down to iconTop's height
         * plus 10 dp.
         */
        public void onToggleExpand() {
            panelExpanded = !panelExpanded;
            ValueAnimator animator;
            AnimatorListenerAdapter adapter;

            if (panelExpanded) {
                if (UserStore.getVip() <= 0) {
                    animator = ValueAnimator.ofFloat(getBinding().iconTop.getMeasuredHeight(), 160);
                } else {
                    animator = ValueAnimator.ofFloat(getBinding().iconTop.getMeasuredHeight(), 205);
                }

                animator.addUpdateListener(animation -> {
                    float optSwitch = (float) animation.getAnimatedValue();
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().layoutOpt.getLayoutParams();
                    // Each frame converts dp to pixels and reassigns the layout params, which
                    // triggers a new layout pass.
                    layoutParams.height = DensityUtils.dpToPx(MagicBallActivityNew.this, optSwitch);
                    getBinding().layoutOpt.setLayoutParams(layoutParams);
                });
                animator.setDuration(200);
                adapter = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // When expanding, the background appears at the start and the extra
                        // controls appear at the end.
                        getBinding().layoutOpt.setBackgroundResource(R.drawable.shape_round_rect_game_gold_coin);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        updateBottomBar(panelExpanded, false);
                    }
                };
            } else {
                if (UserStore.getVip() <= 0) {
                    animator = ValueAnimator.ofFloat(106, DensityUtils.pxToDp(MagicBallActivityNew.this, getBinding().iconTop.getMeasuredHeight() + DensityUtils.dpToPx(MagicBallActivityNew.this, 10)));
                } else {
                    animator = ValueAnimator.ofFloat(201, DensityUtils.pxToDp(MagicBallActivityNew.this, getBinding().iconTop.getMeasuredHeight() + DensityUtils.dpToPx(MagicBallActivityNew.this, 10)));
                }

                animator.addUpdateListener(animation -> {
                    float optSwitch = (float) animation.getAnimatedValue();
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().layoutOpt.getLayoutParams();
                    layoutParams.height = DensityUtils.dpToPx(MagicBallActivityNew.this, optSwitch);
                    getBinding().layoutOpt.setLayoutParams(layoutParams);
                });
                animator.setDuration(200);
                adapter = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // When collapsing, the controls are hidden at the start and the background
                        // is removed at the end, so the controls are never drawn without a
                        // background.
                        updateBottomBar(panelExpanded, false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getBinding().layoutOpt.setBackground(null);
                    }
                };
            }
            animator.addListener(adapter);
            animator.start();
        }
    }

    /**
     * Expanded shows the sound and detail views, shows vipScale only when the VIP level is above
     * 0, and uses the "more off" icon. Collapsed hides those views and resets the height to
     * WRAP_CONTENT, so the fixed height left by the animator does not stay. noBackground then
     * decides whether the panel keeps its background.
     */
    private void updateBottomBar(boolean expanded, boolean noBackground) {
        if (expanded) {
            if (UserStore.getVip() <= 0) {
                getBinding().vipScale.setVisibility(View.GONE);
            } else {
                getBinding().vipScale.setVisibility(View.VISIBLE);
            }
            getBinding().cbGameSound.setVisibility(View.VISIBLE);
            getBinding().gameDetail.setVisibility(View.VISIBLE);
            getBinding().layoutOpt.setBackgroundResource(R.drawable.shape_round_rect_game_gold_coin);
            getBinding().iconTop.setImageDrawable(getDrawable(R.drawable.btn_ttq_more_off));
        } else {
            getBinding().vipScale.setVisibility(View.GONE);
            getBinding().gameDetail.setVisibility(View.GONE);
            getBinding().cbGameSound.setVisibility(View.GONE);
            if (noBackground) {
                getBinding().layoutOpt.setBackground(null);
            } else {
                getBinding().layoutOpt.setBackgroundResource(R.drawable.shape_round_rect_game_gold_coin);
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().layoutOpt.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getBinding().layoutOpt.setLayoutParams(layoutParams);
            getBinding().iconTop.setImageDrawable(getDrawable(R.drawable.btn_ttq_more));
        }
    }

    /**
     * Fades the maintenance overlay in over 500 ms and keeps it visible with fillAfter. On
     * animation start, a thread posts a dot update every 1000 ms until isFlashing turns false.
     */
    private void startFlashAnimation() {
        isFlashing = true;
        AlphaAnimation transparent = new AlphaAnimation(0.0f, 1.0f);
        transparent.setDuration(500);
        transparent.setFillAfter(true);
        transparent.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getBinding().maintance.setVisibility(View.VISIBLE);

                new Thread(() -> {
                    while (isFlashing) {
                        runOnUiThread(() -> {
                            // The frame count modulo 4 sets how many dots are visible, from 0 to
                            // 3. For example, animFrame 6 gives 2, which shows dot1 and dot2.
                            int state = animFrame++ % 4;
                            switch (state) {
                                case 0:
                                    getBinding().dot1.setVisibility(View.INVISIBLE);
                                    getBinding().dot2.setVisibility(View.INVISIBLE);
                                    getBinding().dot3.setVisibility(View.INVISIBLE);
                                    break;
                                case 1:
                                    getBinding().dot1.setVisibility(View.VISIBLE);
                                    getBinding().dot2.setVisibility(View.INVISIBLE);
                                    getBinding().dot3.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    getBinding().dot1.setVisibility(View.VISIBLE);
                                    getBinding().dot2.setVisibility(View.VISIBLE);
                                    getBinding().dot3.setVisibility(View.INVISIBLE);
                                    break;
                                case 3:
                                    getBinding().dot1.setVisibility(View.VISIBLE);
                                    getBinding().dot2.setVisibility(View.VISIBLE);
                                    getBinding().dot3.setVisibility(View.VISIBLE);
                                    break;
                            }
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
        getBinding().maintance.startAnimation(transparent);
    }

    private void stopFlashAnimation() {
        AlphaAnimation transparent = new AlphaAnimation(1.0f, 0.0f);
        transparent.setDuration(500);
        transparent.setFillAfter(true);
        // Cleared before the fade-out, so the dot thread leaves its loop after its current
        // one-second sleep.
        isFlashing = false;
        transparent.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getBinding().maintance.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getBinding().maintance.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        getBinding().maintance.startAnimation(transparent);
    }

    /**
     * Zero start buffer and a 100 ms maximum buffer keep the stream close to live, and audio
     * follows the mute preference. Player event 1001 starts the delay monitor and event 1004 stops
     * it.
     */
    private void initPlayer() {
        String url = roomBean.getRtmp().getPullurl();
        getBinding().nodePlayerView.setRenderType(NodePlayerView.RenderType.SURFACEVIEW);
        getBinding().nodePlayerView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleAspectFit);
        getBinding().nodePlayerView.setAlpha(1.0f);

        player = new NodePlayer(this);
        player.setAudioEnable(!AppPreferences.isMute());
        player.setBufferTime(0);
        player.setMaxBufferTime(100);
        player.setHWEnable(true);
        player.setSubscribe(false);
        player.setPlayerView(getBinding().nodePlayerView);
        player.setInputUrl(url);
        player.setNodePlayerDelegate((nodePlayer, event, msg) -> {
            switch (event) {
                case 1001:
                    startDelayMonitor();
                    break;
                case 1004:
                    stopDelayMonitor();
                    break;
            }
        });
        player.start();
    }

    @SuppressLint("SetTextI18n")
    private void bindVolumeToggle() {

        getBinding().cbGameSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means muted. The preference is stored first and then read back to set
                // the player's audio.
                getBinding().cbGameSound.setButtonDrawable(isChecked ? R.drawable.btn_ttq_volume : R.drawable.btn_ttq_volume_open);
                AppPreferences.setMute(isChecked);
                player.setAudioEnable(!AppPreferences.isMute());
            }

        });
    }

    private void initPriceViews() {
        getBinding().tvCoinsCount.setCharacterLists(TickerUtils.provideNumberList());
        getBinding().tvCoinsCount.setText(String.valueOf(UserStore.getCoins()));
        getBinding().tvPrice.setText(roomBean.getPrice() + "币/次");
        // The rate shown is 80% of the price, truncated to an int. For example, price 25 gives 20,
        // and price 13 gives 10 (from 10.4).
        getBinding().rate.setText(String.format(Locale.CHINA,
                getString(R.string.magic_ball_rule4),
                (int) (roomBean.getPrice() * 0.8)));
    }

    private void initWatchers() {
        // The list is seeded with the users carried in roomBean. The room-info request below then
        // adds the server's current list.
        watcherAdapter = new MagicBallWatcherAdapter(this, roomBean.getUsers());
        getBinding().titleLayout.rvWatchers.setAdapter(watcherAdapter);
        LinearLayoutManager llm=new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().titleLayout.rvWatchers.setLayoutManager(llm);
         getBinding().titleLayout.rvWatchers.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 2 dp gap to the right of each avatar in the horizontal row.
                outRect.right = dpToPx(2);
            }
        });
        watcherAdapter.setOnWatcherClickListener(this);
        refreshWatcherCount();
        if (roomBean == null) {
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.room_info_abnormal), Toast.LENGTH_SHORT);
            finish();
        } else {
            String roomId = roomBean.get_id();

            // Errors are retried through MagicBallNewRetryHandler before onError runs. The
            // subscription is registered with the activity through addDisposable.
            ApiRepository.getService().getRoomInfo(UserStore.getToken(), roomId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new MagicBallNewRetryHandler(this))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<RoomInfoResp>() {
                        @Override
                        public void onNext(RoomInfoResp result) {
                            if (result.isOk()) {
                                // Skips applying the result if the activity was destroyed while
                                // the request was in flight.
                                if (isDestroyed()) {
                                    return;
                                }
                                room = result.getRoom();
                                watcherAdapter.addWatchers(room.getUsers());
                            } else {
                                // Code 8108 clears the stored user and restarts the task at the
                                // login screen. Any other failure shows the server message and
                                // closes the room.
                                if (result.getCode() == 8108) {
                                    UserStore.clearUser();
                                    ActivityNavigator.restartTask(LoginActivity.class);
                                } else {
                                    ToastUtils.showShortToast(result.getMessage());
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable exception) {
                            super.onError(exception);
                            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.room_info_abnormal), Toast.LENGTH_SHORT);
                            finish();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            MagicBallActivityNew.this.addDisposable(d);
                        }
                    });
        }

    }

    private void initWebSocket() {
        // The socket delivers everything to messageHandler. RoomSocketSender wraps the same socket
        // with the room data, and all outgoing commands go through it.
        webSocket = new GameWebSocket(roomBean.getWebsocket());
        webSocket.setHandler(messageHandler);
        webSocket.connect();
        gameClient = new RoomSocketSender();
        gameClient.setRoom(roomBean);
        gameClient.setSender(webSocket);
    }

    private void startDelayMonitor() {
        // Starts at once and then runs every 1000 ms, until stopDelayMonitor cancels it.
        ThreadPool.schedule(
                delayTask = new ThreadPool.SimpleTask<Long>() {
                    private int index = 0;
                    private long lastRestart = 0;
                    private final SparseLongArray delays = new SparseLongArray(5);

                    @Override
                    public Long doInBackground() {
                        // Delay is the buffered position minus the played position, stored in a
                        // five-slot ring keyed by index modulo 5.
                        long delay = player.getBufferPosition() - player.getCurrentPosition();
                        delays.put(index++ % 5, delay);
                        return delay;
                    }

                    @Override
                    public void onPostExecute(Long delay) {
                        updateNetworkQuality(delay);
                        int sum = 0;
                        for (int i = 0; i < delays.size(); i++) {
                            sum += delays.get(i);
                        }
                        // 平均延时过高时重新拉流，两次之间至少间隔45秒
                        if (sum >= delays.size() * 400 && (System.currentTimeMillis() - lastRestart) > 45000L) {
                            lastRestart = System.currentTimeMillis();
                            if (player != null) {
                                player.stop();
                                String url = roomBean.getRtmp().getPullurl();
                                player.setInputUrl(url);
                                player.start();
                            }
                        }
                    }
                }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void refreshWatcherCount() {
        int watcherListSize = watcherAdapter.getItemCount();
        LogUtils.logDebug("watcherListSize -> " + watcherListSize);
        ViewGroup.LayoutParams layoutParams = getBinding().titleLayout.layoutWatchers.getLayoutParams();
        // The watcher area is 160 dp wide when there is at least one watcher and 120 dp when there
        // are none.
        layoutParams.width = watcherListSize > 0 ? dpToPx(160) : dpToPx(120);
        getBinding().titleLayout.tvWatcherCount.setText(String.format(getString(R.string.game_watcher_number), watcherListSize));
    }

    private void showQuitDialog() {
        QuitDialog quitDialog = (QuitDialog) getSupportFragmentManager().findFragmentByTag("QuitDialogFragment");
        if (quitDialog == null) {
            quitDialog = QuitDialog.newInstance("MagicBallActivityNew");
        }
        quitDialog.show(getSupportFragmentManager(), "QuitDialogFragment");
        // Confirming sends sendEvent20, stops the countdown and closes the room.
        quitDialog.setOnOptItemClickListener(() -> {
            gameClient.sendEvent20();
            cancelCountdown();
            finish();
        });
    }

    private void updateNetworkQuality(Long delay) {
        // A delay of 500 ms or less is fine, up to 2000 ms is common, and anything more is poor.
        // For example, 1200 ms shows the common label.
        if (delay <= 500) {
            getBinding().titleLayout.tvNetwork.setText(R.string.network_fine);
            getBinding().titleLayout.tvNetwork.setTextColor(Color.parseColor("#40e642"));
            getBinding().titleLayout.ivNetwork.setImageResource(R.drawable.icon_wifi_fullscreen_01);
        } else {
            if (delay <= 2000) {
                getBinding().titleLayout.tvNetwork.setText(R.string.network_common);
                getBinding().titleLayout.tvNetwork.setTextColor(Color.parseColor("#ffcc33"));
                getBinding().titleLayout.ivNetwork.setImageResource(R.drawable.icon_wifi_fullscreen_02);
            } else {
                getBinding().titleLayout.tvNetwork.setText(R.string.network_poor);
                getBinding().titleLayout.tvNetwork.setTextColor(Color.parseColor("#ffcc33"));
                getBinding().titleLayout.ivNetwork.setImageResource(R.drawable.icon_wifi_fullscreen_03);
            }
        }
    }

    private void startCountdown(int duration) {
        // Ignored while gameState is 1. Any running timer is cancelled first, so only one
        // countdown runs at a time.
        if (gameState == 1) {
            return;
        }
        cancelCountdown();

        getBinding().countdown.setVisibility(View.VISIBLE);
        // The duration is given in seconds and converted to milliseconds, with one tick per
        // second.
        countDownTimer = new LifecycleCountDownTimer(duration * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getBinding().countdown.setVisibility(View.VISIBLE);
                long currentSecond = millisUntilFinished / 1000;
                TextView countdown = getBinding().countdown;
                // From 9 seconds down, the text turns red and is hidden 500 ms after each tick.
                // The next tick shows it again, so the number blinks.
                if (currentSecond <= 9) {
                    countdown.setTextColor(Color.RED);
                    //延迟0.5s隐藏当前信息
                    new Handler().postDelayed(() -> {
                        getBinding().countdown.setVisibility(View.GONE);
                    }, 500);
                } else {
                    countdown.setTextColor(Color.WHITE);
                }
                getBinding().countdown.setText(String.valueOf(currentSecond));
            }

            @Override
            public void onFinish() {
                getBinding().countdown.setVisibility(View.GONE);
                // Only a game still in progress (gameState 2) is settled when time runs out, and
                // gameState drops to 1. The start button is restored in every case.
                if (gameState == 2) {
                    gameState = 1;
                    gameClient.sendEvent21();

                    getBinding().scaleRight.setVisibility(View.GONE);
                    new SettlingDialog(0).show(getSupportFragmentManager(), "SettlingDialogFragment");
                }

                getBinding().iconLeft.setVisibility(View.GONE);
                getBinding().scaleBall.setVisibility(View.VISIBLE);
                getBinding().scaleBall.setImageResource(R.drawable.btn_ttq_start);
                getBinding().scaleLeft.setVisibility(View.GONE);
                MagicBallActivityNew.this.getLifecycle().removeObserver((LifecycleObserver) countDownTimer);
            }
        }.start();
        // The timer is registered as a lifecycle observer here and removed again in onFinish.
        getLifecycle().addObserver((LifecycleObserver) countDownTimer);
    }

    private void cancelCountdown() {
        // A no-op until a countdown has been started. The timer reference is kept after
        // cancelling.
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
        getBinding().countdown.setVisibility(View.GONE);
    }

    private void stopDelayMonitor() {
        if (delayTask != null) {
            delayTask.cancel();
        }
    }

    private void showOtherGrabbing(LotoWebSocketMessage response) {
        // Shows the other player in the seat, removes them from the watchers, and sets the play
        // button to the occupied image.
        showIdleSeat(response, true);

        getBinding().scaleBall.setImageResource(R.drawable.btn_ttq_occupy_dis);
        occupied = true;
    }

    private void refreshCoinDisplay() {
        // Refetches the user info and updates the coin counter once it completes; fetch errors
        // leave the counter unchanged.
        UserStore.fetchUserInfo(new UserStore.UserInfoCallback() {
            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {
                getBinding().tvCoinsCount.setText(String.valueOf(UserStore.getCoins()));
            }
        });
    }

    private void onSettled(LotoWebSocketMessage response) {
        // Both events are posted whether or not coins were won. The dialog and the coin refresh
        // happen only when win_coins is non-null and non-zero.
        EventBus.getDefault().post(new GameSettledEvent());
        EventBus.getDefault().post(new GameEndedEvent());

        occupied = false;
        if (response.win_coins == null || response.win_coins == 0) {
            return;
        }
        new CoinsWonDialog(response.win_coins).show(getSupportFragmentManager(), "SettledDialogFragment");
        refreshCoinDisplay();
    }

    private void onUserQueued(LotoWebSocketMessage response) {
        // Clears waitingUserId, so a user who had been waiting is shown normally from now on.
        waitingUserId = "";
        // With no player in the seat, every arriving user is listed; otherwise, the player is
        // skipped.
        if (currentUserId.isEmpty()) {
            UserBean userBean = new UserBean();
            userBean.setAvatar(response.user_avatar);
            userBean.set_id(response.user_id);
            userBean.setNickname(response.user_name);
            if (response.user_vip != null) userBean.setVip(response.user_vip);
            watcherAdapter.addWatcher(userBean);
        } else {
            // 正在上机的用户不加入围观列表
            if (currentUserId.equals(response.user_id)) {
                return;
            } else {
                UserBean userBean = new UserBean();
                userBean.setAvatar(response.user_avatar);
                userBean.set_id(response.user_id);
                userBean.setNickname(response.user_name);
                if (response.user_vip != null) userBean.setVip(response.user_vip);
                watcherAdapter.addWatcher(userBean);
            }
        }
        refreshWatcherCount();
    }

    private void handleOtherUserQueue(LotoWebSocketMessage response) {
        onUserQueued(response);
    }

    private void onUserWaiting(LotoWebSocketMessage response) {
        // Takes the user out of the watcher row and remembers them, so that freeing the seat does
        // not put them back.
        watcherAdapter.removeWatcher(response.user_id);
        waitingUserId = response.user_id;
        refreshWatcherCount();
    }

    /**
     * This user's own seat was freed: gameState returns to 1, the countdown stops, and the start
     * button is restored.
     */
    private void showVacantSeat(LotoWebSocketMessage response) {
        gameState = 1;
        cancelCountdown();
        showIdleSeat(response, false);
        getBinding().scaleBall.setVisibility(View.VISIBLE);
        getBinding().iconLeft.setVisibility(View.GONE);
        getBinding().scaleBall.setImageResource(R.drawable.btn_ttq_start);
        occupied = false;
    }

    /**
     * Another user's seat was freed: the same UI reset, leaving gameState and the countdown
     * untouched.
     */
    private void showIdleSeat(LotoWebSocketMessage response) {
        showIdleSeat(response, false);
        getBinding().scaleBall.setVisibility(View.VISIBLE);
        getBinding().scaleBall.setImageResource(R.drawable.btn_ttq_start);
        getBinding().iconLeft.setVisibility(View.GONE);
        occupied = false;
    }

    /**
     * The occupied parameter shadows the field and does not change it. True shows the user as the
     * player at size 44 and removes them from the watchers. False shows the placeholder at size 56
     * and lists the user as a watcher unless they are waitingUserId.
     */
    private void showIdleSeat(LotoWebSocketMessage response, boolean occupied) {
        if (occupied) {
            watcherAdapter.removeWatcher(response.user_id);
            getBinding().titleLayout.grabAvatar.setPortraitUrl(response.user_avatar);
            getBinding().titleLayout.grabAvatar.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
            getBinding().titleLayout.grabAvatar.setVip(response.user_vip);
            getBinding().titleLayout.grabAvatar.setImgSize(44);

            getBinding().titleLayout.tvGrabState.setText("上机中");
        } else {
            getBinding().titleLayout.grabAvatar.setPortraitResId(R.drawable.img_ttq_xwyd);
            getBinding().titleLayout.grabAvatar.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
            getBinding().titleLayout.grabAvatar.setVip(0);
            getBinding().titleLayout.grabAvatar.setImgSize(56);
            getBinding().titleLayout.tvGrabState.setText("虚位以待");

            if (response.user_id != null && !response.user_id.equals(waitingUserId)) {
                UserBean userBean = new UserBean();
                userBean.setAvatar(response.user_avatar);
                userBean.set_id(response.user_id);
                userBean.setNickname(response.user_name);
                if (response.user_vip != null) userBean.setVip(response.user_vip);
                watcherAdapter.addWatcher(userBean);
            }
        }
        // Both branches record this user as the one last shown in the seat.
        currentUserId = response.user_id;
        refreshWatcherCount();
    }

    private void onGrabStart(LotoWebSocketMessage response) {
        // The old countdown is cancelled and gameState is set to 2 before startCountdown(60).
        // startCountdown ignores requests while gameState is 1, so this order lets the countdown
        // start.
        cancelCountdown();
        gameState = 2;
        // The grab and bill ids are stored on the sender for its later commands in this game.
        gameClient.setGrabId(response.grab_id);
        gameClient.setBillId(response.bill_id);

        getBinding().scaleBall.setVisibility(View.GONE);
        getBinding().iconLeft.setVisibility(View.VISIBLE);
        getBinding().scaleLeft.setVisibility(View.VISIBLE);
        getBinding().scaleRight.setVisibility(View.VISIBLE);

        getBinding().tvPrice.setText(roomBean.getPrice() + "币/次");
        showIdleSeat(response, true);
        refreshCoinDisplay();
        occupied = true;
        startCountdown(60);
    }

    private void showNotice(LotoWebSocketMessage response) {
        try {
            getBinding().notifyLayout.clearAnimation();
            getBinding().notifyLayout.setVisibility(View.VISIBLE);
            getBinding().notify.setText(response.notice_content);
            // Hides the notice once notice_endTime, compared against the current epoch
            // milliseconds, is reached. An end time already past gives a non-positive delay, which
            // hides the notice at once. Any exception, such as from a null field, is printed and
            // the notice is left as it is.
            new Handler().postDelayed(() -> {
                getBinding().notifyLayout.setVisibility(View.GONE);
            }, (long) (response.notice_endTime - System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    protected void onStart() {
        super.onStart();
        // 获取屏幕的宽度
        WindowManager windowManager = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // 将120dp转换为像素
        int margin130dpInPixels = dpToPx(120);
        // 计算半个屏幕的宽度
        int halfScreenWidth = (screenWidth - margin130dpInPixels) >> 1;
        // 获取countdown的LayoutParams并设置宽度

        getBinding().countdown.getLayoutParams().width = halfScreenWidth;
        getBinding().countdown.invalidate();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBackPressed() {
        // Follows the same rule as onBackClick: only gameState 1 leaves without confirmation.
        if (gameState == 1) {
            gameClient.sendPresence();
            finish();
        } else {
            showQuitDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseSettle(BaseSettleEvent event) {
        // Any BaseSettleEvent on the bus makes this screen send the settle command.
        gameClient.sendEvent21();
    }

    @Override
    public void onWatcherClick(UserBean userBean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoom(ReadOnlyToggle event) {
        // Forwards the toggle's enabled state to the handshake command.
        gameClient.sendHandshake(event.isEnabled());
    }

    @Override
    protected void onDestroy() {
        // Releases the player, closes the socket, cancels the timer and clears isFlashing, so the
        // dot thread stops looping.
        super.onDestroy();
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
        isFlashing = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the mute preference and restarts the stream if it is not playing, for example
        // after onStop stopped it.
        if (player != null) {
            player.setAudioEnable(!AppPreferences.isMute());
            if (!player.isPlaying()) {
                String url = roomBean.getRtmp().getPullurl();
                player.setInputUrl(url);
                player.start();
            }
        }
        //刷新用户金币、是否vip
        UserStore.fetchUserInfo(new UserStore.UserInfoCallback() {
            @Override
            public void onError() {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onComplete() {
                // Re-evaluates the VIP image only while gameState is 1, so the in-game controls
                // are not overwritten.
                if (gameState == 1) {
                    if (roomBean.getVip() > UserStore.getVip()) {
                        getBinding().scaleBall.setImageResource(R.drawable.btn_ttq_vip_dis);
                    } else {
                        getBinding().scaleBall.setImageResource(R.drawable.btn_ttq_start);
                    }
                }
                watcherAdapter.refreshSelfVip();

            }
        });
        // Shows the cached coin count at once, before the fetch above completes.
        getBinding().tvCoinsCount.setText(String.valueOf(UserStore.getCoins()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            // Stops the stream while the screen is hidden; onResume starts it again.
            player.stop();

        }
    }

}
