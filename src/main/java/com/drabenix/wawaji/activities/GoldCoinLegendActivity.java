/*
 * Runs a live coin-machine room screen. It plays the machine's video stream, keeps a WebSocket to
 * the room server, and turns touches on its buttons and on the screen into JSON command messages.
 * setupRoom fetches room details over HTTP and then opens the socket with connectWebSocket. Each
 * incoming text frame is parsed on the main thread and dispatched by action to the RequestListener
 * callbacks, which update the seat views, the watcher list and the shared fields gameStatus and
 * playing. Outgoing commands all pass through sendMessage. Timers and ThreadPool tasks kept in
 * fields are cancelled in onDestroy before the socket is closed.
 */
package com.drabenix.wawaji.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerView;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.adapter.GoldCoinWatcherAdapter;
import com.drabenix.wawaji.databinding.ActivityGoldCoinLegendBinding;
import com.drabenix.wawaji.fragments.GoldCoinNetworkFailDialogFragment;
import com.drabenix.wawaji.fragments.GoldCoinSettleDialog;
import com.drabenix.wawaji.fragments.GoldCoinTimeOutDialog;
import com.drabenix.wawaji.fragments.GoldCoinVipDialog;
import com.drabenix.wawaji.fragments.PreparingDialogFragment;
import com.drabenix.wawaji.fragments.RequestListener;
import com.drabenix.wawaji.fragments.SettlingDialog;
import com.drabenix.wawaji.fragments.WebViewDialogFragment;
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
import com.drabenix.wawaji.utils.GameSettledEvent;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.GoldCoinProblemEvent;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LifecycleCountDownTimer;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.ScaleAnimUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.ExpiringValue;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestListener itself, so the socket dispatcher in connectWebSocket passes parsed
 * messages straight back into this activity's onRequest* and onJsonStart methods.
 */
public class GoldCoinLegendActivity extends BaseActivity<ActivityGoldCoinLegendBinding> implements RequestListener {

    /**
     * Read from the intent in afterCreate and replaced by the server copy once room info loads.
     * Every command builder reads its id and type, and the video code reads its stream URL.
     */
    private RoomBean room;
    private GoldCoinWatcherAdapter userAdapter;
    /**
     * Starts at 0. It becomes 2 when the current user holds the machine, 1 when another user or
     * nobody does, and 3 after the settle button is pressed. Back press, countdowns and
     * start-button images all branch on it.
     */
    private int gameStatus;
    private int roomVip;
    private WebSocket webSocket;
    /**
     * Kept so cancelHeartbeat can stop the latency monitor, both from the player delegate and from
     * onDestroy.
     */
    private ThreadPool.SimpleTask<Long> heartbeatTask;
    /**
     * Counts reconnect attempts. Incoming messages reset it to 0 only while it is at most 15. Exit
     * paths force it to 16, so onClosed and onFailure stop reconnecting and a late message cannot
     * undo that.
     */
    private AtomicInteger reconnectCount = new AtomicInteger(0);
    /**
     * True while another user holds the machine. The start button then only shows a toast instead
     * of sending a join message.
     */
    private boolean playing = false;
    /**
     * billId of the current user's latest round, taken from that user's action-35 message. doFire
     * sends it back; it is set to null on settle and on a join request.
     */
    private String emptyScoreMsg = "";
    /**
     * grabId of the current round, filled alongside emptyScoreMsg and cleared by sendJoinRequest.
     */
    private String roundId = "";
    /**
     * Coin drops still queued for the drain loop in addCoins. It is atomic because the main thread
     * adds to it while a pool thread decrements it, and doFire zeroes it when coins run out.
     */
    private AtomicInteger pendingCoins = new AtomicInteger(0);
    /**
     * Time of the last start-button release. It is updated on every release, including ignored
     * ones, so steady taps less than 1 s apart keep being ignored.
     */
    private long lastTapTime = 0;
    boolean autoFire = false;
    /**
     * Aim option most recently sent by the lock (2) or skill (3) button. The next press stops it
     * before sending its own aim. It starts at -1, so the first press sends a stop for -1.
     */
    private int lastFireType = -1;
    private NodePlayer player;
    /**
     * Set in onPause and cleared in onResume. While it is true, a zero-countdown timeout skips
     * showing its dialogs.
     */
    private boolean paused = false;
    /**
     * Set when the timeout path has already shown the settling dialogs. onRequestDone uses it to
     * choose which dialogs to dismiss, and whether to show the preparing dialog again.
     */
    private boolean settleShown = false;
    /**
     * Mirrors the aim toggle. It is set by the toggle's clicks and by event-129 messages, and
     * cleared by the lock button release and by settle.
     */
    private boolean lockedAim = false;
    /**
     * Set when a countdown message arrives while emptyScoreTimer still has time left. The timer's
     * onFinish then leaves the countdown views alone.
     */
    private boolean hasEmptyScore = false;
    /**
     * Length of emptyScoreTimer in milliseconds.
     */
    private int countdownMs = 1000;
    /**
     * Once false, connectWebSocket returns at once. It is cleared on a kick-out message
     * (actionFrom 2) and in closeWebSocket, so reconnect attempts after that do nothing.
     */
    private boolean socketActive = true;
    /**
     * Seconds left on emptyScoreTimer, for example 350 ms remaining gives 0.35. It is reset to 0
     * on finish. A positive value makes onRequestTimeout skip starting the round countdown.
     */
    private float leftCountdownTime = 0;
    /**
     * Set when the start button sends a join. If it is still true when this user's action-35
     * message arrives, the shoot hint is shown. addCoins and startAutoFire clear it.
     */
    private boolean dropHintShown = false;
    /**
     * Id of the last other user whose leave (action 34) was handled. updateSeat will not re-add
     * that user as a watcher. A new user joining resets it to "".
     */
    private String lastSenderId = "";
    /**
     * Id passed to the last updateSeat call. onRequestRetry does not add a joining user with this
     * id to the watcher list. An event-20 result clears it.
     */
    private String lastUserId = "";

    @Override
    public float getNoticeTopMargin() {
        return 170;
    }

    @Override
    protected int getRoomNoticeMode() {
        // Returns 1 only when gameStatus is exactly 1; the values 0, 2 and 3 all give 0.
        return gameStatus != 1 ? 0 : 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_coin_legend;
    }

    /**
     * Sets the ticker's digit set so balance changes animate digit by digit, then shows the rule
     * hint for the first few visits. The stored counter is shared with onOtherRoundStarted. For
     * example, a stored 3 shows the hint and saves 4, and the next read of 4 (greater than 3)
     * hides it.
     */
    private void setupTicker() {
        getBinding().tickerView.setCharacterLists(TickerUtils.provideNumberList());
        getBinding().tickerView.setText(String.valueOf(UserStore.getCoins()));

        int ruleShowCount = SPUtils.getInstance().getInt("ruleShowCount", 0);
        if (ruleShowCount > 3) {
            getBinding().tvRemember.setVisibility(View.GONE);
        } else {
            getBinding().tvRemember.setVisibility(View.VISIBLE);
            SPUtils.getInstance().put("ruleShowCount", ruleShowCount + 1);
        }
    }

    /**
     * Builds the horizontal watcher list from the intent's room, then reloads the room from the
     * server. The socket is opened only after that reply, so messages never arrive before
     * userAdapter and the cached profile exist.
     */
    private void setupRoom() {
        userAdapter = new GoldCoinWatcherAdapter(this, room.getUsers());
        getBinding().recyclerUserList.setAdapter(userAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().recyclerUserList.setLayoutManager(linearLayoutManager);
        // Snaps scrolling to whole avatars.
        new LinearSnapHelper().attachToRecyclerView(getBinding().recyclerUserList);
        userAdapter.setOnWatcherClickListener(new GoldCoinWatcherAdapter.GoldCoinWatcherClickListener() {
            @Override
            public void onWatcherClick(UserBean user) {
            }
        });
        getBinding().recyclerUserList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 2 dp on each side gives 4 dp between neighbouring avatars.
                outRect.left = dpToPx(2.0f);
                outRect.right = dpToPx(2.0f);
            }
        });
        updateUserListWidth();
        if (room == null) {
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0);
            finish();
        } else {
            String _id = room.get_id();
            // The request runs on the io scheduler and is retried through GoldCoinRetryHandler.
            // The reply is observed on the main thread, and the subscription is registered through
            // addDisposable.
            ApiRepository.getService().getRoomInfo(UserStore.getToken(), _id)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new GoldCoinRetryHandler(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<RoomInfoResp>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            addDisposable(disposable);
                        }

                        @Override
                        public void onNext(RoomInfoResp resp) {
                            if (resp.isOk()) {
                                // The reply can land after the activity has finished; returning
                                // here avoids touching views.
                                if (isDestroyed()) {
                                    return;
                                }
                                // Later commands use the server copy of the room, including its
                                // websocket URL in connectWebSocket.
                                room = resp.getRoom();
                                userAdapter.addWatchers(room.getUsers());
                                userNickname = UserStore.getNickname();
                                userId = UserStore.getId();
                                userAvatar = UserStore.getPortrait();
                                userVip = UserStore.getVip();
                                roomVip = room.getVip();
                                // A room with maintained == 0 connects. Any other value shows a
                                // dialog whose only button finishes the activity.
                                if (room.getMaintained() == 0) {
                                    // connectWebSocket loads a key store and builds an HTTP
                                    // client, so it is run on a pool thread rather than the main
                                    // thread.
                                    ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
                                        @Override
                                        public Object doInBackground() {
                                            connectWebSocket(false);
                                            return null;
                                        }
                                    });
                                } else {
                                    DialogUtils.showMessageDialog(
                                            getContext(),
                                            WaApplication.getInstance().getString(R.string.machine_in_repairing),
                                            false,
                                            WaApplication.getInstance().getString(R.string.confirm),
                                            (dialog, which) -> finish());
                                }
                            } else if (resp.getCode() == 8108) {
                                // 未登陆或者没有token
                                UserStore.clearUser();
                                ActivityNavigator.restartTask(LoginActivity.class);
                            } else {
                                ToastUtils.showShortToast(resp.getMessage());
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // After the base handling, the user is told the room info failed and
                            // the screen closes, whatever the error.
                            super.onError(e);
                            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0);
                            finish();
                        }
                    });
        }
    }

    /**
     * With isCatcher true, the user moves from the watcher list into the catcher avatar. Otherwise
     * the user is added as a watcher unless the id is null or equals lastSenderId. In every case
     * lastUserId records the id, the list is resized and the seat labels are switched.
     */
    private void updateSeat(MessageBean message, boolean isCatcher) {
        if (isCatcher) {
            userAdapter.removeWatcher(message.userId);
            getBinding().imgCatcher.setPortraitUrl(message.userAvatar);
            getBinding().imgCatcher.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
            getBinding().imgCatcher.setVip(message.userVip);
            getBinding().imgCatcher.setImgSize(48);
        } else {
            if (null != message.userId && !message.userId.equals(lastSenderId)) {
                UserBean userBean = new UserBean();
                userBean.setAvatar(message.userAvatar);
                userBean.set_id(message.userId);
                userBean.setNickname(message.userName);
                if (message.userVip != null) {
                    userBean.setVip(message.userVip);
                }
                userAdapter.addWatcher(userBean);
            }
        }
        lastUserId = message.userId;
        updateUserListWidth();
        getBinding().catcherTitle.setVisibility(isCatcher ? View.GONE : View.VISIBLE);
        getBinding().tvCatcherState.setText(isCatcher ? "上机中" : "虚位以待");
        getBinding().imgCatcher.setVisibility(isCatcher ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing until startCountdown has created a timer. The field is not cleared here, so
     * later calls cancel the same timer again and hide the layouts.
     */
    private void hideCountdownViews() {
        if (countdownTimer == null) return;
        countdownTimer.cancel();
        getBinding().countdownWarningLayout.setVisibility(View.GONE);
        getBinding().countdownLayout.setVisibility(View.GONE);
    }

    /**
     * Per-round countdown built in startCountdown. It is also added as a lifecycle observer and
     * removed from the lifecycle in its own onFinish.
     */
    private LifecycleCountDownTimer countdownTimer;

    /**
     * Short timer started by startFireLoop. While it runs, leftCountdownTime is above zero, which
     * defers the round countdown.
     */
    private CountDownTimer emptyScoreTimer;

    /**
     * Three-second lockout after auto mode is turned on. It is created once and restarted on later
     * uses.
     */
    private CountDownTimer autoTimer;
    private ThreadPool.SimpleTask statusTask;
    private ThreadPool.SimpleTask fastFireTask;
    /**
     * Drain loop from addCoins. It is non-null while draining, and addCoins treats that as busy,
     * adding to the counter instead of starting a second loop.
     */
    private ThreadPool.SimpleTask coinTask;
    /**
     * Shrinks all three drop options to zero over 200 ms. Only the third carries an end listener
     * that hides the menu; all three share the same duration, so the menu goes once they have all
     * shrunk. Nothing happens if the activity is gone or the menu is already hidden.
     */
    private Runnable hideMenuRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDestroyed() || getBinding().dropMenu.getVisibility() == View.GONE) {
                return;
            }
            getBinding().firstDropOption.animate()
                    .setInterpolator(new AccelerateInterpolator())
                    .scaleX(0)
                    .scaleY(0)
                    .setListener(null)
                    .setDuration(200)
                    .start();
            getBinding().secondDropOption.animate()
                    .setInterpolator(new AccelerateInterpolator())
                    .scaleX(0)
                    .scaleY(0)
                    .setListener(null)
                    .setDuration(200)
                    .start();
            getBinding().thirdDropOption.animate()
                    .setInterpolator(new AccelerateInterpolator())
                    .scaleX(0)
                    .scaleY(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            getBinding().dropMenu.setVisibility(View.GONE);
                        }
                    })
                    .setDuration(200)
                    .start();
        }
    };
    /**
     * Repeating doFire task that runs every 250 ms while the coin button is held.
     */
    private ThreadPool.SimpleTask fireTask;
    /**
     * Task that sends the power-shot start for a screen press. stopFireLoop cancels it.
     */
    private ThreadPool.SimpleTask startFireTask;
    /**
     * Written on the main thread and read by the loading-dots thread, which keeps looping while it
     * is true.
     */
    private volatile boolean loadingRunning;
    /**
     * Frame counter for the loading dots, taken modulo 4.
     */
    private int animFrame;
    /**
     * Time of the previous screen release; onTouchEvent measures pressDuration from it.
     */
    private long lastFireTime = 0;
    /**
     * Gap in milliseconds between the last two screen releases, starting at 1000. When it is 100
     * ms or less, startFireLoop skips emptyScoreTimer.
     */
    private long pressDuration = 1000;
    private PreparingDialogFragment preparingDialog;
    /**
     * Pulse animation on the last-seconds warning. Each tick below 5 s cancels it and builds a new
     * one.
     */
    private AnimatorSet countdownAnimator;
    /**
     * Time of the last screen touch-down. A release within 400 ms also sends skill 4.
     */
    private long pressStartTime = 0;
    /**
     * True while auto mode is on; in that mode the aim toggle refuses to lock.
     */
    private boolean autoShooting = false;
    /**
     * Profile fields copied from UserStore in afterCreate and again after room info loads.
     * Outgoing commands are filled from these copies.
     */
    private String userNickname;
    private String userId;
    private String userAvatar;
    private int userVip;
    private SettlingDialog settlingDialog;
    private GoldCoinTimeOutDialog timeOutDialog;
    private CountDownTimer settleTimer;

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    /**
     * The order matters: room is read from the intent before setupVideoPlayer and setupRoom, which
     * read its stream URL and id. The start button shows the VIP-disabled image when the room's
     * VIP level exceeds the user's.
     */
    @Override
    protected void afterCreate() {
        getBinding().setHandlers(new ButtonHandler());
        ActivityHelper.attach(this);
        setFullScreenFlags();
        // Room object supplied by the opening screen under the key "roomBean".
        room = (RoomBean) getIntent().getSerializableExtra("roomBean");
        if (room.getVip() > UserStore.getVip()) {
            getBinding().ivStart.setImageDrawable(getDrawable(R.drawable.btn_jbcs_vip_dis));
        } else {
            getBinding().ivStart.setImageDrawable(getDrawable(R.drawable.btn_jbcs_start));
        }
        // Starts the panel collapsed, with no background.
        applyPanelState(false, true);
        // The volume box is checked when muted, and the checked image is btn_jbcs_volume.
        getBinding().cbVolume.setChecked(AppPreferences.isMute());
        getBinding().cbVolume.setButtonDrawable(AppPreferences.isMute() ?
                R.drawable.btn_jbcs_volume : R.drawable.btn_jbcs_volume_open);
        setupTicker();
        setupVideoPlayer();
        setupRoom();
        bindCoinButton();
        bindDoubleButton();
        bindAimToggle();
        bindAutoButton();
        bindLockButton();
        bindSkillButton();
        bindVolumeCheck();
        bindShootButton();
        bindBackButton();
        bindSettleButton();
        userNickname = UserStore.getNickname();
        userId = UserStore.getId();
        userAvatar = UserStore.getPortrait();
        userVip = UserStore.getVip();
        room.getVip();
    }

    // MARK: - 视频播放器
    private void setupVideoPlayer() {
        // Both spacers start at zero height and are only sized once the render surface reports its
        // size.
        ViewGroup.LayoutParams topLp = getBinding().topSpacer.getLayoutParams();
        topLp.height = 0;
        getBinding().topSpacer.setLayoutParams(topLp);
        ViewGroup.LayoutParams bottomLp = getBinding().bottomSpacer.getLayoutParams();
        bottomLp.height = 0;
        getBinding().bottomSpacer.setLayoutParams(bottomLp);

        String pullUrl = room.getRtmp().getPullurl();

        // Index 0 is the stream's width and index 1 its height; both feed the scale calculation in
        // onSurfaceAvailable.
        int[] resolutions = room.getResolutionValue();
        final int videoWidth = resolutions[0];
        final int videoHeight = resolutions[1];

        getBinding().playerView.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
        final TextureView textureView = (TextureView) getBinding().playerView.getRenderView();
        // The player is created in onSurfaceAvailable, so player stays null until the surface
        // exists; every other use of player checks for null.
        getBinding().playerView.setRenderCallback(new LotoNodePlayerView.RenderCallback() {
            @Override
            public void onSurfaceAvailable(Surface surface, int width, int height) {
                int scaledWidth;
                int scaledHeight;
                int contentHeight;
                // Compares the view's aspect with 662:1178 by cross-multiplying. For a 1080x2340
                // view, 662*2340=1549080 exceeds 1080*1178=1272240, so width limits: contentHeight
                // = 1178*1080/662 = 1921 px, and each spacer becomes (2340-1921)/2 = 209 px. When
                // height limits, contentHeight equals height and the spacers stay at 0.
                if (662 * height > width * 1178) {
                    // 横向填满 保持比例
                    scaledWidth = videoWidth * width / 662;
                    scaledHeight = videoHeight * width / 662;
                    contentHeight = 1178 * width / 662;
                } else {
                    // 纵向填满 保持比例
                    scaledWidth = videoWidth * height / 1178;
                    scaledHeight = videoHeight * height / 1178;
                    contentHeight = height;
                }

                float halfWidth = width * 0.5f;
                float halfHeight = 0.5f * height;

                // The X and Y scales are crossed because the frame is rotated 90 degrees: the
                // stream's width ends up along the view's height and its height along the view's
                // width.
                float newScaleY = scaledWidth * 1.0f / height;
                float newScaleX = scaledHeight * 1.0f / width;

                // With the pre/post calls the net transform is translate(-centre), then scale,
                // then rotate 90 degrees, then translate(+centre), so the frame is scaled and
                // turned about the view's centre rather than its corner.
                Matrix matrix = new Matrix();
                matrix.preRotate(90);
                matrix.preScale(newScaleX, newScaleY);
                matrix.preTranslate(-halfWidth, -halfHeight);
                matrix.postTranslate(halfWidth, halfHeight);
                textureView.setTransform(matrix);
                getBinding().playerView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleToFill);
                getBinding().playerView.setAlpha(1.0f);

                player = new NodePlayer(GoldCoinLegendActivity.this);
                player.setAudioEnable(!AppPreferences.isMute());
                // A zero start buffer and a 100 maximum buffer favour low delay over smoothness;
                // the latency monitor below restarts the stream when the delay still grows.
                player.setBufferTime(0);
                player.setMaxBufferTime(100);
                player.setHWEnable(true);
                player.setSubscribe(false);
                player.setPlayerView(getBinding().playerView);
                player.setInputUrl(pullUrl);
                int topBottomHeight = (height - contentHeight) / 2;
                // 设置顶部 底部 高度
                ViewGroup.LayoutParams topParams = getBinding().topSpacer.getLayoutParams();
                topParams.height = topBottomHeight;
                getBinding().topSpacer.setLayoutParams(topParams);
                ViewGroup.LayoutParams bottomParams = getBinding().bottomSpacer.getLayoutParams();
                bottomParams.height = topBottomHeight;
                getBinding().bottomSpacer.setLayoutParams(bottomParams);

                ViewGroup.MarginLayoutParams lockParams = (ConstraintLayout.LayoutParams) getBinding().lockButton.getLayoutParams();
                // Lifts the lock button by 49 dp plus the bottom spacer height, so it keeps the
                // same distance from the video's lower edge whatever the letterboxing.
                lockParams.bottomMargin = DensityUtils.dpToPx(GoldCoinLegendActivity.this.getContext(), 49.0f) + topBottomHeight;
                getBinding().lockButton.setLayoutParams(lockParams);

                // Delegate event 1004 stops the latency monitor. Event 1001 makes the video
                // container opaque and starts the monitor; each 1001 schedules a new monitor task.
                player.setNodePlayerDelegate((nodePlayer, i, s) -> {
                    String log = "NodePlayerDelegate: " + i;
                    switch (i) {
                        case 1004:
                            cancelHeartbeat();
                            break;
                        case 1001:
                            getBinding().videoContainer.setAlpha(1.0f);
                            startLatencyMonitor();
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

    /** 定期检测播放延迟 */
    private void startLatencyMonitor() {
        ThreadPool.schedule(heartbeatTask = new ThreadPool.SimpleTask<Long>() {
            private int sampleIndex = 0;
            private long lastRestartTime = 0;
            private final SparseLongArray delays = new SparseLongArray(5);

            @Override
            public Long doInBackground() {
                long delay = player.getBufferPosition() - player.getCurrentPosition();
                String log = "delay: " + delay;
                // Keys stay within 0 to 4, so the ring never holds more than five samples and the
                // oldest slot is overwritten first.
                delays.put(sampleIndex++ % 5, delay);
                String arrayLog = "delayLongArray: " + delays;

                return delay;
            }

            @Override
            public void onPostExecute(Long delay) {
                updateNetworkQuality(delay);

                // Example: samples 300, 500, 450, 400 and 600 sum to 2250, which is at least 5*400
                // = 2000, so the stream restarts. lastRestartTime starts at 0, so the first
                // qualifying check always restarts.
                int sum = 0;
                for (int i = 0; i < delays.size(); i++) {
                    sum += delays.get(i);
                }
                // 平均延迟达到 400ms 时重启播放，两次重启至少间隔 45s
                if (sum >= delays.size() * 400
                        && System.currentTimeMillis() - lastRestartTime > 45000) {
                    // The restart reuses the same player with the room's current pull URL instead
                    // of creating a new player.
                    lastRestartTime = System.currentTimeMillis();
                    if (player != null) {
                        player.stop();
                        String pullUrl = room.getRtmp().getPullurl();
                        player.setInputUrl(pullUrl);
                        player.start();
                    }
                }
            }
        }, 0, 30000, TimeUnit.MILLISECONDS);
    }

    /** 更新延迟指示 UI */
    private void updateNetworkQuality(Long delay) {
        if (delay <= 500) {
            getBinding().tvNetworkState.setText(R.string.network_fine);
            getBinding().tvNetworkState.setTextColor(Color.parseColor("#40e642"));
            getBinding().ivNetworkState.setImageResource(R.drawable.icon_wifi_fullscreen_01);
        } else if (delay <= 2000) {
            getBinding().tvNetworkState.setText(R.string.network_common);
            getBinding().tvNetworkState.setTextColor(Color.parseColor("#ffcc33"));
            getBinding().ivNetworkState.setImageResource(R.drawable.icon_wifi_fullscreen_02);
        } else {
            getBinding().tvNetworkState.setText(R.string.network_poor);
            getBinding().tvNetworkState.setTextColor(Color.parseColor("#ffcc33"));
            getBinding().ivNetworkState.setImageResource(R.drawable.icon_wifi_fullscreen_03);
        }
    }

    // MARK: - 面板展开/收起UI更新
    private void applyPanelState(boolean expanded, boolean initial) {
        if (expanded) {
            if (UserStore.getVip() <= 0) {
                getBinding().panelVipItem.setVisibility(View.GONE);
            } else {
                getBinding().panelVipItem.setVisibility(View.VISIBLE);
            }
            getBinding().panelSecondItem.setVisibility(View.VISIBLE);
            getBinding().panelThirdItem.setVisibility(View.VISIBLE);
            getBinding().panelLayout.setBackgroundResource(R.drawable.shape_round_rect_game_gold_coin);
            getBinding().ivPanelToggle.setImageDrawable(getDrawable(R.drawable.btn_jbcs_more_open));
        } else {
            getBinding().panelVipItem.setVisibility(View.GONE);
            getBinding().panelSecondItem.setVisibility(View.GONE);
            getBinding().panelThirdItem.setVisibility(View.GONE);

            LinearLayout bonuses = getBinding().panelLayout;
            if (initial) {
                bonuses.setBackground(null);
            } else {
                bonuses.setBackgroundResource(R.drawable.shape_round_rect_game_gold_coin);
            }

            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) getBinding().panelLayout.getLayoutParams();
            params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            getBinding().panelLayout.setLayoutParams(params);

            getBinding().ivPanelToggle.setImageDrawable(getDrawable(R.drawable.btn_jbcs_more_off));
        }
    }

    // MARK: - 返回键退出确认

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBackPressed() {
        if (gameStatus == 1) {
            reconnectCount.set(16);
            if (player != null) {
                player.setAudioEnable(false);
                player.release();
                player = null;
            }
            sendLeaveRequest();
            finish();
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The keep-screen-on flag is added again on every focus gain.
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    // MARK: - 点击游戏币Btn
    @SuppressLint("ClickableViewAccessibility")
    private void bindCoinButton() {
        getBinding().coinButton.setOnTouchListener(new View.OnTouchListener() {
            private long lastDownTime = 0;
            private long lastInterval = 1000;
            // lastDownTime records the time of the previous release. With releases at 0, 300 and
            // 600 ms, the third opens the menu because both gaps are under 500 ms. The second does
            // not, because the gap before it was the large default.
            private int threshold = 500; // double tap threshold

            private Runnable longPressRunnable = new Runnable() {
                @Override public void run() {
                    if (!isDestroyed()) animateCoinBurst();
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Cancelled on release, so a press shorter than 1 s never opens the menu this
                    // way.
                    getBinding().coinButton.postDelayed(longPressRunnable, 1000);
                    getBinding().ivCoin.setImageResource(R.drawable.btn_jbcs_coin_pre);
                    startAutoFire();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    getBinding().coinButton.removeCallbacks(longPressRunnable);
                    // double tap detection
                    if (System.currentTimeMillis() - lastDownTime < threshold) {
                        if (lastInterval < threshold) {
                            animateCoinBurst();
                        }
                    }
                    lastInterval = System.currentTimeMillis() - lastDownTime;
                    lastDownTime = System.currentTimeMillis();
                    getBinding().ivCoin.setImageResource(R.drawable.btn_jbcs_coin);
                    cancelFireTask();
                } else {
                    getBinding().ivCoin.setImageResource(R.drawable.btn_jbcs_coin_pre);
                }
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindDoubleButton() {
        getBinding().doubleButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    getBinding().ivDouble.setImageResource(R.drawable.btn_jbcs_double_pre);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    getBinding().ivDouble.setImageResource(R.drawable.btn_jbcs_double);
                    // The command goes out on release (ACTION_UP or ACTION_CANCEL), not on press.
                    sendSkill(5);
                }
                return true;
            }
        });
    }

    // MARK: - 点击锁定Btn
    @SuppressLint("ClickableViewAccessibility")
    private void bindLockButton() {
        // While held, the previous aim type is stopped and aim 2 is sent. On release aim 2 is
        // stopped, and if aim lock was on, aim 1 is stopped too and lockedAim is cleared.
        getBinding().lockButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setSelected(true);
                    sendStop(lastFireType);
                    sendAim(2);
                    lastFireType = 2;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.setSelected(false);
                    sendStop(2);
                    if (lockedAim) {
                        sendStop(1);
                        lockedAim = false;
                    }
                }
                return true;
            }
        });
    }

    // MARK: - 点击锁定瞄准Btn
    @SuppressLint("ClickableViewAccessibility")
    private void bindAimToggle() {
        // The view's selected state is the toggle. Turning it on sets lockedAim in both
        // sub-branches, but aim 1 is sent and the view selected only when auto mode is off.
        getBinding().aimToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = v.isSelected();
                String log = "onClick: " + selected;
                if (selected) {
                    lockedAim = false;
                    sendStop(1);
                    v.setSelected(false);
                } else {
                    lockedAim = true;
                    if (autoShooting) {
                        ToastUtils.showShortToast("自动射击时不能锁定");
                    } else {
                        sendAim(1);
                        v.setSelected(true);
                    }
                }
            }
        });
    }

    // MARK: - 点击技能Btn
    @SuppressLint("ClickableViewAccessibility")
    private void bindSkillButton() {
        // Same press and release pattern as the lock button with option 3, except release always
        // stops aim 1 as well, whatever lockedAim holds.
        getBinding().skillButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setSelected(true);
                    sendStop(lastFireType);
                    sendAim(3);
                    lastFireType = 3;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.setSelected(false);
                    sendStop(3);
                    sendStop(1);
                }
                return true;
            }
        });
    }

    // MARK: - 点击投币Btn
    @SuppressLint("ClickableViewAccessibility")
    private void bindShootButton() {
        // On release: users below the room's VIP level get one VIP dialog, looked up by tag so
        // repeated taps do not stack copies. Otherwise releases closer than 1 s to the previous
        // one are ignored; releases at 0, 700 and 1500 ms are all blocked after the first, because
        // each updates lastTapTime. A release at 1800 ms passes.
        getBinding().ivStart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    ScaleAnimUtils.zoomOut(v);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    ScaleAnimUtils.zoomIn(v);
                    if (UserStore.getVip() < room.getVip()) {
                        GoldCoinVipDialog dialog = (GoldCoinVipDialog)
                                getSupportFragmentManager().findFragmentByTag("GoldCoinVipUniqueDialogFragment");
                        if (dialog == null) {
                            dialog = GoldCoinVipDialog.newInstance();
                        }
                        if (!dialog.isAdded()) {
                            dialog.show(getSupportFragmentManager(), "GoldCoinVipUniqueDialogFragment");
                        }
                    } else {
                        long now = System.currentTimeMillis();
                        if (now - lastTapTime > 1000) {
                            if (playing) {
                                ToastUtils.showShortToast("游戏中,不可上机!");
                            } else {
                                if (room.getVip() > UserStore.getVip()) {
                                    ToastUtils.showShortToast("贵族等级不足~");
                                } else {
                                    // A balance below the room price opens the no-coins settle
                                    // dialog; otherwise an action-35 join with this user's profile
                                    // and the doll's id and name is sent.
                                    if (UserStore.getCoins() < room.getPrice()) {
                                        GoldCoinSettleDialog dialog = GoldCoinSettleDialog.newInstance(0, "noCoins");
                                        dialog.show(getSupportFragmentManager(), "GoldCoinSettleDialogFragment");
                                    } else {
                                        dropHintShown = true;
                                        MessageBean join = new MessageBean();
                                        join.setAction(35);
                                        join.setUserId(userId);
                                        join.setUserName(userNickname);
                                        join.setUserAvatar(userAvatar);
                                        join.setUserVip(userVip);
                                        join.setRoomId(room.get_id());
                                        join.setRoomType(room.getType());
                                        join.setRoomSubtype(room.getSubtype());
                                        join.setDollId(room.getDoll().get_id());
                                        join.setDollName(room.getDoll().getName());
                                        sendMessage(join);
                                    }
                                }
                            }
                        }
                        lastTapTime = now;
                    }
                }
                return true;
            }
        });
    }

    // MARK: - 点击返回
    @SuppressLint("ClickableViewAccessibility")
    private void bindBackButton() {
        getBinding().backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    ScaleAnimUtils.zoomOut(v);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    ScaleAnimUtils.zoomIn(v);
                    // Sends the release through onBackPressed, so the back button keeps the same
                    // exit rules as the system back key.
                    onBackPressed();
                }
                return true;
            }
        });
    }

    // MARK: - 点击结算Btn
    @SuppressLint("ClickableViewAccessibility")
    private void bindSettleButton() {
        // On release the screen ends the user's round locally: auto and lock flags cleared,
        // gameStatus 3, auto-bet off and aim 1 stopped, and the settling dialog shown, reusing one
        // instance. The billId is cleared. One second later the event-21 continue request follows.
        getBinding().settleButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    ScaleAnimUtils.zoomOut(v);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    ScaleAnimUtils.zoomIn(v);
                    autoShooting = false;
                    lockedAim = false;
                    settleShown = false;
                    gameStatus = 3;
                    sendCoinBet(260, 0);
                    sendStop(1);
                    if (settlingDialog == null) {
                        settlingDialog = new SettlingDialog(1);
                    }
                    if (!settlingDialog.isVisible()) {
                        settlingDialog.show(getSupportFragmentManager(), "SettlingDialogFragment");
                    }
                    emptyScoreMsg = null;
                    getBinding().getRoot().postDelayed(new Runnable() {
                        @Override public void run() {
                            sendContinueRequest();
                        }
                    }, 1000);
                }
                return true;
            }
        });
    }

    private void refreshCoinBalance() {
        // The ticker is updated only when the fetch succeeds; a failure leaves the old balance
        // shown.
        UserStore.fetchUserInfo(new UserStore.UserInfoCallback() {
            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {
                getBinding().tickerView.setText(String.valueOf(UserStore.getCoins()));
            }
        });
    }

    /**
     * While a drain is running the amount is only added. Otherwise the counter is shown and a pool
     * thread fires one drop per loop, sleeping 250 ms between drops; 20 coins take about 5 s.
     * doFire zeroes the counter when coins run out, which ends the loop.
     */
    private void addCoins(int amount) {
        dropHintShown = false;
        if (coinTask != null) {
            pendingCoins.getAndAdd(amount);
            return;
        }

        pendingCoins.getAndAdd(amount);
        showPendingCoins();
        getBinding().ivCoin.setImageResource(R.drawable.btn_jbcs_coin_sel);
        coinTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() throws InterruptedException {
                while (pendingCoins.get() != 0) {
                    pendingCoins.getAndDecrement();
                    doFire();
                    getBinding().coinButton.post(new Runnable() {
                        @Override
                        public void run() {
                            // Counts above 99, three digits or more, use text size 8; smaller
                            // counts use 10.
                            if (pendingCoins.get() > 99) {
                                getBinding().tvPendingCoins.setTextSize(8);
                            } else {
                                getBinding().tvPendingCoins.setTextSize(10);
                            }
                            getBinding().tvPendingCoins.setText(String.valueOf(pendingCoins.get()));
                        }
                    });
                    Thread.sleep(250);
                }
                // coinTask is cleared on the main thread. A call to addCoins that ran while the
                // loop was exiting only added to the counter, so a non-zero count here restarts
                // the drain with addCoins(0) instead of losing those drops.
                getBinding().coinButton.post(new Runnable() {
                    @Override
                    public void run() {
                        coinTask = null;
                        if (pendingCoins.get() != 0) {
                            addCoins(0);
                        } else {
                            resetCoinButton();
                        }
                    }
                });
                return null;
            }
        };
        ThreadPool.execute(coinTask);
    }

    private void showPendingCoins() {
        // A disabled view does not deliver touches to its OnTouchListener, so the coin button
        // cannot start hold-fire while a queued drain runs.
        getBinding().coinButton.setEnabled(false);
        getBinding().tvPendingCoins.setVisibility(View.VISIBLE);
        startBounceAnimation();
    }

    /**
     * Called from pool threads by fireTask and by the coin drain, so view changes go through
     * runOnUiThread. Each successful call sends one action-35 message carrying the current round's
     * billId and grabId.
     */
    private void doFire() {
        if (UserStore.getVip() < room.getVip()) {
            ToastUtils.showShortToast("贵族等级不足～");
            return;
        }
        // When coins run out, the counter is zeroed so the drain loop exits on its next check, and
        // the main thread resets the button and shows the settle dialog. The dialog is looked up by
        // tag so repeated calls show it only once.
        if (UserStore.getCoins() < room.getPrice()) {
            pendingCoins.set(0);
            runOnUiThread(() -> {
                resetCoinCounter();
                GoldCoinSettleDialog dialog = (GoldCoinSettleDialog)
                        getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment");
                if (dialog == null) {
                    dialog = GoldCoinSettleDialog.newInstance(0, "noCoins");
                }
                if (!dialog.isAdded()) {
                    dialog.show(getSupportFragmentManager(), "GoldCoinSettleDialogFragment");
                }
            });
        } else {
            runOnUiThread(() -> {
                if (getBinding().countdownWarningLayout.getVisibility() == View.VISIBLE) {
                    getBinding().countdownWarningLayout.setVisibility(View.GONE);
                }
            });
            MessageBean msg = new MessageBean();
            msg.setUserId(UserStore.getId());
            msg.setAction(35);
            msg.setUserAvatar(userAvatar);
            msg.setUserName(userNickname);
            msg.setRoomId(room.get_id());
            msg.setBillId(emptyScoreMsg);
            msg.setGrabId(roundId);
            msg.setTimestamp(System.currentTimeMillis());
            msg.setUserVip(userVip);
            msg.setDollId(room.getDoll().get_id());
            msg.setDollName(room.getDoll().getName());
            msg.setRoomType(room.getType());
            msg.setRoomSubtype(room.getSubtype());
            sendMessage(msg);
        }
    }

    /**
     * Stops hold-fire. It is called on coin release, on a drop choice and in onDestroy.
     */
    private void cancelFireTask() {
        if (fireTask != null) {
            fireTask.cancel();
            fireTask = null;
        }
    }

    /**
     * Returns the coin button to idle: enabled again, normal image, counter hidden, and any
     * pending bounce cancelled.
     */
    private void resetCoinButton() {
        getBinding().coinButton.setEnabled(true);
        getBinding().ivCoin.setImageResource(R.drawable.btn_jbcs_coin);
        getBinding().tvPendingCoins.setVisibility(View.GONE);
        cancelStatusTask();
    }

    /**
     * Zeroes the queue, so a running drain exits at its next check, then resets the button.
     */
    private void resetCoinCounter() {
        if (pendingCoins.get() != 0) {
            pendingCoins.set(0);
        }
        resetCoinButton();
    }

    /**
     * After 250 ms the counter grows to 1.3x over 140 ms and then shrinks back. Of the two
     * durations set on the shrink, the later 100 ms applies, so one bounce takes about 240 ms.
     */
    private void startBounceAnimation() {
        cancelStatusTask();
        statusTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                getBinding().tvPendingCoins.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        getBinding().tvPendingCoins.animate().scaleX(1.3f).scaleY(1.3f)
                                .setDuration(140)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        getBinding().tvPendingCoins.animate().scaleX(1.0f).scaleY(1.0f)
                                                .setDuration(50)
                                                .setListener(null)
                                                .setDuration(100)
                                                .start();
                                    }
                                })
                                .start();
                    }
                });
                return null;
            }
        };
        ThreadPool.execute(statusTask, 250, TimeUnit.MILLISECONDS);
    }

    private void cancelStatusTask() {
        if (statusTask != null) {
            statusTask.cancel();
            statusTask = null;
        }
    }

    /**
     * Cancels the fast-fire task and, only when autoFire is set, also sends power shot 5 with mode
     * 0.
     */
    private void cancelFastFire() {
        if (fastFireTask != null) {
            fastFireTask.cancel();
            fastFireTask = null;
        }
        if (autoFire) {
            sendPowerShot(5, 0);
        }
    }

    /**
     * Called on each screen touch-down during the user's own round. Any previous start is stopped
     * first, so at most one start is outstanding. The start task repeats only every 3,000,000 ms
     * (50 minutes), so a normal press sends one start shot.
     */
    private void startFireLoop() {
        stopFireLoop();
        String log = "startFire isEmptyScore: " + hasEmptyScore;
        startFireTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                fireSending = true;
                sendPowerShot(4, 1);
                return null;
            }
        };
        ThreadPool.schedule(startFireTask,
                0L,
                3000000,
                TimeUnit.MILLISECONDS);
        // When the last two releases were 100 ms or less apart, for example 80 ms, no
        // emptyScoreTimer starts, so a countdown message is not deferred.
        if (pressDuration <= 100) {
            return;
        }
        // Ticks every 10 ms and records the remaining time in seconds for onRequestTimeout to
        // read.
        emptyScoreTimer = new CountDownTimer(countdownMs, 10L) {
            @Override
            public void onTick(long millisUntilFinished) {
                leftCountdownTime = (1.0f * millisUntilFinished) / 1000;
                String tickLog = "onTick  leftCountdownTime -> : " + leftCountdownTime;
            }

            @Override
            public void onFinish() {
                // If a countdown message arrived during the timer, the countdown views are left
                // alone; otherwise they are hidden.
                if (!hasEmptyScore) {
                    hideCountdownViews();
                }
                leftCountdownTime = 0;
                if (emptyScoreTimer != null) {
                    emptyScoreTimer.cancel();
                }
            }
        };
        emptyScoreTimer.start();
    }

    /**
     * Action 36, event 2 command carrying an option and an on/off flag. Auto mode and settle use
     * option 260 with on set to 1 or 0.
     */
    private void sendCoinBet(int option, int on) {
        MessageBean msg = new MessageBean();
        msg.setAction(36);
        msg.setUserId(userId);
        msg.setUserName(userNickname);
        msg.setRoomId(room.get_id());
        msg.setOption(option);
        msg.setRoomType(room.getType());
        msg.setOn(on);
        msg.setEvent(2);
        sendMessage(msg);
    }

    /**
     * A stop shot is sent only if the start task actually ran, so each start is matched by at most
     * one stop.
     */
    private void stopFireLoop() {
        if (startFireTask != null) {
            startFireTask.cancel();
            startFireTask = null;
        }

        // fireSending is set on the pool thread once the start shot has been sent.
        if (fireSending) {
            sendPowerShot(4, 0);
            fireSending = false;
        }
    }

    private boolean fireSending = false;

    /**
     * doFire runs immediately and then every 250 ms until the release cancels it. A 1 s hold
     * therefore sends about five drops, at 0, 250, 500, 750 and 1000 ms.
     */
    private void startAutoFire() {
        dropHintShown = false;
        cancelFireTask();
        if (getBinding().countdownWarningLayout.getVisibility() == View.VISIBLE) {
            getBinding().countdownWarningLayout.setVisibility(View.GONE);
        }
        ThreadPool.schedule(fireTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                doFire();
                return null;
            }
        }, 0L, 250L, TimeUnit.MILLISECONDS);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindAutoButton() {
        getBinding().cbAuto.setButtonDrawable(R.drawable.btn_jbcs_automatic);
        getBinding().autoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = v.isSelected();
                String log = "onClick: " + selected;
                if (selected) {
                    autoShooting = false;
                    getBinding().cbAuto.setButtonDrawable(R.drawable.btn_jbcs_automatic);
                    sendCoinBet(260, 0);
                    v.setSelected(false);
                } else {
                    v.setEnabled(false);
                    getBinding().shootHint.setVisibility(View.GONE);
                    autoShooting = true;
                    getBinding().cbAuto.setEnabled(false);
                    getBinding().cbAuto.setButtonDrawable(R.drawable.btn_jbcs_automatic_pre);
                    getBinding().tvAutoCountdown.setVisibility(View.VISIBLE);
                    // The timer is built only once, and its listener keeps the view from the first
                    // click.
                    if (autoTimer == null) {
                        autoTimer = new CountDownTimer(3000, 1000) {
                            @Override public void onTick(long millisUntilFinished) {
                                getBinding().tvAutoCountdown.setText("" + millisUntilFinished / 1000);
                            }
                            @Override public void onFinish() {
                                getBinding().cbAuto.setButtonDrawable(R.drawable.btn_jbcs_automatic_relieve);
                                getBinding().cbAuto.setEnabled(true);
                                getBinding().cbAuto.setChecked(true);
                                getBinding().tvAutoCountdown.setVisibility(View.GONE);
                                v.setSelected(true);
                                v.setEnabled(true);
                            }
                        };
                    }
                    autoTimer.start();
                    sendCoinBet(260, 1);
                    hideCountdownViews();
                }
            }
        });
    }

    /**
     * Cancels the monitor task but keeps the reference; startLatencyMonitor overwrites it when it
     * schedules a new one.
     */
    private void cancelHeartbeat() {
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
        }
    }

    /**
     * Sends the event-21 request and puts the start button back with the continue image, hiding
     * the round timer. The settle button, BaseSettleEvent and the zero-countdown timeout all call
     * it.
     */
    private void sendContinueRequest() {
        MessageBean cmd = new MessageBean();
        cmd.setAction(36);
        cmd.setUserId(userId);
        cmd.setUserName(userNickname);
        cmd.setRoomId(room.get_id());
        cmd.setRoomType(room.getType());
        cmd.setEvent(21);
        sendMessage(cmd);
        getBinding().ivStart.setVisibility(View.VISIBLE);
        getBinding().ivStart.setImageDrawable(getDrawable(R.drawable.btn_jbcs_continue));
        getBinding().playingTimerLayout.setVisibility(View.GONE);
    }

    /**
     * Clears billId and grabId first, so later doFire messages carry neither until the next
     * action-35 confirmation restores them.
     */
    private void sendJoinRequest() {
        emptyScoreMsg = null;
        roundId = null;
        MessageBean cmd = new MessageBean();
        cmd.setAction(36);
        cmd.setRoomId(room.get_id());
        cmd.setUserId(userId);
        cmd.setUserName(userNickname);
        cmd.setTimestamp(System.currentTimeMillis());
        cmd.setRoomType(room.getType());
        cmd.setEvent(20);
        sendMessage(cmd);
    }

    /**
     * Unlike other builders, this one reads the profile fresh from UserStore instead of the cached
     * fields.
     */
    private void sendLeaveRequest() {
        MessageBean msg = new MessageBean();
        msg.action = 34;
        msg.userId = UserStore.getId();
        msg.userName = UserStore.getNickname();
        msg.userAvatar = UserStore.getPortrait();
        msg.roomId = room.get_id();
        msg.roomType = room.getType();
        sendMessage(msg);
    }

    // MARK: - 游戏币动画效果
    private void animateCoinBurst() {
        // The options are set to zero scale only when the menu is first shown, then pop to 1.1x
        // over 300 ms and settle back to 1.0x over 200 ms. A menu that is already showing is not
        // animated again.
        if (getBinding().dropMenu.getVisibility() != View.VISIBLE) {
            getBinding().dropMenu.setVisibility(View.VISIBLE);
            getBinding().firstDropOption.setScaleX(0);
            getBinding().secondDropOption.setScaleX(0);
            getBinding().thirdDropOption.setScaleX(0);

            getBinding().firstDropOption.setScaleX(0);
            getBinding().secondDropOption.setScaleX(0);
            getBinding().thirdDropOption.setScaleX(0);

            getBinding().firstDropOption.animate()
                    .scaleX(1.1f).scaleY(1.1f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            getBinding().firstDropOption.animate().scaleX(1.0f).scaleY(1.0f)
                                    .setListener(null)
                                    .setDuration(200)
                                    .start();
                        }
                    })
                    .start();

            getBinding().secondDropOption.animate()
                    .scaleX(1.1f).scaleY(1.1f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            getBinding().secondDropOption.animate().scaleX(1.0f).scaleY(1.0f)
                                    .setListener(null)
                                    .setDuration(200)
                                    .start();
                        }
                    })
                    .start();

            getBinding().thirdDropOption.animate()
                    .scaleX(1.1f).scaleY(1.1f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            getBinding().thirdDropOption.animate().scaleX(1.0f).scaleY(1.0f)
                                    .setListener(null)
                                    .setDuration(200)
                                    .start();
                        }
                    })
                    .start();
        }

        // Runs on every call, so each interaction pushes the hide back by another 3 s.
        scheduleHideMenu();
    }

    private void scheduleHideMenu() {
        // Removing the runnable first keeps only one hide pending. Calls at 0 s and 2 s hide the
        // menu at 5 s, not at 3 s.
        getBinding().dropMenu.removeCallbacks(hideMenuRunnable);
        getBinding().dropMenu.postDelayed(hideMenuRunnable, 3000);
    }

    // MARK: - 点击加币按钮
    public class ButtonHandler {

        /**
         * Stops hold-fire and keeps the menu open. The view id then maps to 5, 10 or 20 coins. Any
         * other id adds 0, which starts a drain that ends at once and resets the button.
         */
        public void onDropClick(View view) {
            cancelFireTask();
            animateCoinBurst();
            int amount = 0;
            switch (view.getId()) {
                case R.id.drop5:
                    amount = 5;
                    break;
                case R.id.drop10:
                    amount = 10;
                    break;
                case R.id.drop20:
                    amount = 20;
                    break;
            }
            addCoins(amount);
        }

        public void onRuleClick(View v) {
            // The grade parameter is price times 100; for example, a price of 10 yields
            // price=10&grade=1000.
            WebViewDialogFragment dialog = WebViewDialogFragment.newInstance(
                    ApiClient.getBaseUrl() + "doc/arc/coin_rule.html?price=" + room.getPrice() +
                            "&grade=" + (room.getPrice() * 100));
            dialog.show(getSupportFragmentManager(), "WebViewDialogFragment");
        }

        /**
         * panelExpanded flips before the animation, and the end or start listener applies that new
         * state. Width animates in dp over 200 ms between half the toggle icon's width and 160 dp,
         * or 204 dp for VIP users whose extra item is shown. Expanding applies the full state at
         * the end; collapsing hides the items at the start and drops the background at the end.
         */
        public void onPanelToggle(View v) {
            panelExpanded = !panelExpanded;
            ValueAnimator animator;
            if (panelExpanded) {
                if (UserStore.getVip() <= 0) {
                    animator = ValueAnimator.ofFloat(getBinding().ivPanelToggle.getWidth() / 2, 160.0f);
                } else {
                    animator = ValueAnimator.ofFloat(getBinding().ivPanelToggle.getWidth() / 2, 204.0f);
                }
                animator.addUpdateListener(animation -> {
                    float value = (float) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) getBinding().panelLayout.getLayoutParams();
                    params.width = DensityUtils.dpToPx(GoldCoinLegendActivity.this, value);
                    getBinding().panelLayout.setLayoutParams(params);
                });
                animator.setDuration(200);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        getBinding().panelLayout.setBackgroundResource(R.drawable.shape_round_rect_game_gold_coin);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        applyPanelState(panelExpanded, false);
                    }
                });
            } else {
                if (UserStore.getVip() <= 0) {
                    animator = ValueAnimator.ofFloat(160.0f, getBinding().ivPanelToggle.getWidth() / 2);
                } else {
                    animator = ValueAnimator.ofFloat(204.0f, getBinding().ivPanelToggle.getWidth() / 2);
                }
                animator.addUpdateListener(animation -> {
                    float value = (float) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) getBinding().panelLayout.getLayoutParams();
                    params.width = DensityUtils.dpToPx(GoldCoinLegendActivity.this, value);
                    getBinding().panelLayout.setLayoutParams(params);
                });
                animator.setDuration(200);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        applyPanelState(panelExpanded, false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getBinding().panelLayout.setBackground(null);
                    }
                });
            }
            animator.start();
        }

        public void onTopUpClick(View view) {
            Intent intent = new Intent();
            intent.setClass(GoldCoinLegendActivity.this, TopUpActivity.class);
            startActivity(intent);
        }

        public void onNetworkFailClick(View v) {
            // Passes the room id to the dialog.
            GoldCoinNetworkFailDialogFragment dialog =
                    GoldCoinNetworkFailDialogFragment.newInstance(room.get_id());
            dialog.show(getSupportFragmentManager(), "GoldCoinNetWorkFailDialogFragment");
        }
    }

    /**
     * Delivered by EventBus on the main thread; every settle event sends the continue request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseSettle(BaseSettleEvent event) {
        sendContinueRequest();
    }

    /**
     * Releases the player, then cancels timers and pool tasks. gameStatus is set to 1 so a
     * countdown finishing late returns early and startCountdown refuses to start another. The
     * loading-dots thread stops at its next check. closeWebSocket sends the leave message and
     * blocks reconnects.
     */
    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
            countdownAnimator = null;
        }

        cancelHeartbeat();
        cancelFireTask();
        cancelStatusTask();
        if (coinTask != null) {
            coinTask.cancel();
            coinTask = null;
        }
        cancelFastFire();
        if (fastFireTask != null) {
            fastFireTask.cancel();
            fastFireTask = null;
        }
        if (startFireTask != null) {
            startFireTask.cancel();
            startFireTask = null;
        }
        gameStatus = 1;
        loadingRunning = false;
        closeWebSocket();
        super.onDestroy();
    }

    /**
     * Handles action-20 messages by event: 33 shows a notice, only when noticeType is present; 17
     * shows the loading overlay; 18 hides it. Other events are ignored.
     */
    @Override
    public void onRequestStart(MessageBean message) {
        switch (message.event) {
            case 33:
                if (message.noticeType != null) {
                    showRoundState(message);
                }
                break;
            case 18:
                hideLoadingAnimation();
                break;
            case 17:
                showLoadingAnimation();
                break;
        }
    }

    /**
     * Handles action-2 messages for this room. When both keys are present and action_from is 2,
     * reconnects are blocked, the video is hidden and the socket is closed. In every case a
     * playing stream is then stopped.
     */
    @Override
    public void onJsonStart(JSONObject message) throws JSONException {
        if (message.has("action_from") && message.has("maintained")) {
            if (message.getInt("action_from") == 2) {
                socketActive = false;
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                getBinding().videoContainer.setAlpha(0.0f);
                webSocket.close(1000, "room_out");
            }
        }
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    @Override
    public void onRequestFailed(MessageBean message) {

    }

    /**
     * Only event 19 for the current user counts, and not while gameStatus is 1. Event 129 copies
     * the server's on flag into the aim toggle; any value other than 1, including null, turns it
     * off.
     */
    @Override
    public void onRequestTimeout(MessageBean message) {
        if (message.event == 19) {
            if (UserStore.isCurrentUser(message.userId) && gameStatus != 1) {
                if (message.countDown != null) {
                    // A countdown of 0 ends the round. In the foreground the settling, preparing
                    // and time-out dialogs are shown (reused, each shown only if not already up),
                    // and the continue request is queued for 1 s later. In every case the
                    // countdown is hidden and a join request is sent.
                    if (message.countDown == 0) {
                        if (!paused) {
                            settleShown = true;
                            if (settlingDialog == null) {
                                settlingDialog = new SettlingDialog(1);
                            }
                            String log = "onRoomOpt settlingDialogFragment.isVisible() -> : " + settlingDialog.isVisible();

                            if (!settlingDialog.isAdded()) {
                                settlingDialog.show(getSupportFragmentManager(), "SettlingDialogFragment");
                            }
                            getBinding().getRoot().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendContinueRequest();
                                }
                            }, 1000);
                            if (preparingDialog == null) {
                                preparingDialog = new PreparingDialogFragment(1);
                                String preparingLog = "onRoomOpt preparingDialogFragment.isVisible() -> : " + preparingDialog.isVisible();
                            }
                            if (!preparingDialog.isVisible()) {
                                preparingDialog.show(getSupportFragmentManager(), "PreparingDialogFragment");
                            }
                            if (timeOutDialog == null) {
                                timeOutDialog = GoldCoinTimeOutDialog.newInstance();
                            }
                            if (!timeOutDialog.isVisible()) {
                                timeOutDialog.show(getSupportFragmentManager(), "GoldCoinTimeOutDialogFragment");
                            }
                            getBinding().playingTimerLayout.setVisibility(View.GONE);
                            getBinding().settleButton.setVisibility(View.GONE);
                        }
                        hideCountdownViews();
                        sendJoinRequest();
                    } else {
                        // 显示倒计时
                        String log = "startFire leftCountdownTime: " + leftCountdownTime;
                        // If emptyScoreTimer still has time left, this message starts no
                        // countdown. The timer is cancelled and hasEmptyScore marks that the views
                        // must stay as they are.
                        if (leftCountdownTime > 0) {
                            hasEmptyScore = true;
                            if (emptyScoreTimer != null) {
                                emptyScoreTimer.cancel();
                                emptyScoreTimer = null;
                            }
                            return;
                        }
                        hasEmptyScore = false;
                        hideCountdownViews();
                        startCountdown(message.countDown);
                    }
                }
            }
        } else if (message.event == 129) {
            if (message.on != null && message.on == 1) {
                lockedAim = true;
                getBinding().aimToggle.setSelected(true);
            } else {
                lockedAim = false;
                getBinding().aimToggle.setSelected(false);
            }

        }
    }

    /**
     * Converts seconds to a 1 s tick timer. ms holds whole seconds remaining. From 60 s, the
     * countdown appears once fewer than 50 s remain. Below 5 s, for example at 4300 ms (4), the
     * warning shows "4s" and its pulse animation restarts each tick.
     */
    private void startCountdown(int duration) {
        if (gameStatus == 1) {
            return;
        }
        countdownTimer = new LifecycleCountDownTimer(duration * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long ms = millisUntilFinished / 1000;
                if (ms < 50) {
                    getBinding().countdownLayout.setVisibility(View.VISIBLE);
                }
                if (ms < 5) {
                    getBinding().countdownWarningLayout.setVisibility(View.VISIBLE);
                    getBinding().tvCountdownWarning.setText("倒计时：" + ms + "s");
                    ObjectAnimator scaleXAnimator = ObjectAnimator
                            .ofFloat(getBinding().tvCountdownWarning, "scaleX", 1f, 0.9f, 1f);
                    scaleXAnimator.setRepeatCount(Animation.INFINITE);
                    ObjectAnimator scaleYAnimator = ObjectAnimator
                            .ofFloat(getBinding().tvCountdownWarning, "scaleY", 1f, 0.9f, 1f);
                    scaleYAnimator.setRepeatCount(Animation.INFINITE);
                    if (countdownAnimator != null) {
                        countdownAnimator.cancel();
                    }
                    countdownAnimator = new AnimatorSet();
                    countdownAnimator.setDuration(1500);
                    countdownAnimator.playTogether(scaleXAnimator, scaleYAnimator);
                    countdownAnimator.start();
                }
                getBinding().tvCountdown.setText(ms + "s");
            }

            @Override
            public void onFinish() {
                // A round that ended or moved to another user (status 1) leaves the views
                // untouched.
                if (gameStatus == 1) {
                    return;
                }
                getBinding().countdownWarningLayout.setVisibility(View.GONE);
                getBinding().countdownLayout.setVisibility(View.GONE);
                getBinding().playingTimerLayout.setVisibility(View.GONE);
                GoldCoinLegendActivity.this.getLifecycle().removeObserver(countdownTimer);
            }
        };
        countdownTimer.start();
        getLifecycle().addObserver(countdownTimer);
    }

    // 连接 websocket，reconnect 为 true 时表示断线重连
    public void connectWebSocket(final boolean reconnect) {
        if (!socketActive) {
            return;
        }
        PinnedSocketFactory trustManager = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty key store of the default type.
            keyStore.load(null, null);
            trustManager = new PinnedSocketFactory(keyStore);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        OkHttpClient okHttpClient;
        if (trustManager == null) {
            okHttpClient = new OkHttpClient.Builder().build();
        } else {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(trustManager.getSslContext().getSocketFactory(), trustManager.getTrustManager());
            okHttpClient = builder.build();
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(room.getWebsocket());
        okHttpClient.newWebSocket(requestBuilder.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // sendMessage checks this field, so commands are dropped until the socket opens.
                GoldCoinLegendActivity.this.webSocket = webSocket;
                final long timestamp = System.currentTimeMillis();
                // 进房签名
                String textToSign = userId + UserStore.getUid() + timestamp + room.get_id() + UserStore.getToken();
                String sign = JsonUtils.md5Hex(textToSign);
                MessageBean cmd = new MessageBean();
                cmd.setUserAvatar(userAvatar);
                cmd.setAction(33);
                cmd.setUserId(userId);
                cmd.setUserName(userNickname);
                cmd.setRoomId(room.get_id());
                cmd.setUserVip(userVip);
                cmd.setTimestamp(timestamp);
                cmd.setSign(sign);
                cmd.setVersion(3);
                cmd.setRoomType(room.getType());
                cmd.setUserToken(UserStore.getToken());
                // actionFrom 0 marks a reconnect. onRequestRetry uses it to hide the reconnect
                // dialog and restore the seat state; a first connect leaves it null.
                cmd.setActionFrom(reconnect ? 0 : null);
                sendMessage(cmd);
                // The adapter is changed only on the main thread, since this callback runs on the
                // socket thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserBean user = new UserBean();
                        user.set_id(userId);
                        user.setAvatar(userAvatar);
                        user.setNickname(userNickname);
                        user.setVip(userVip);
                        userAdapter.addWatcher(user);
                    }
                });
                super.onOpen(webSocket, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // Binary and text messages both reset the reconnect counter.
                reconnectCount.set(0);
            }

            @Override
            public void onMessage(final WebSocket webSocket, final String text) {
                // The counter is reset only while it is 15 or less, so the 16 set by exit paths
                // survives a late frame.
                if (reconnectCount.get() <= 15) {
                    reconnectCount.set(0);
                }
                // Parsing and dispatch run on the main thread. Every exception, including a parse
                // error or a missing roomId, is caught and printed, so one bad frame does not stop
                // later ones.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RequestListener listener = GoldCoinLegendActivity.this;
                        try {
                            if ("alpha".equals(AppPreferences.getChannel())) {
                                LogUtils.logDebugWithTag("GoldCoinLegendActivity", "WebSocket onMessage: " + text);
                            }
                            MessageBean cmd = MessageBean.fromJson(text);
                            if ("alpha" == AppPreferences.getChannel() && UserStore.isCurrentUser(cmd.userId)) {
                                LogUtils.logDebugWithTag("GoldCoinLegendActivity", "WebSocket onMessage: " + cmd);
                            }
                            if (cmd.message != null && "connected" == cmd.message) {
                                LogUtils.logDebugWithTag("GoldCoinLegendActivity", "WebSocket onMessage: " + "connected");
                            }
                            if (cmd.action != null) {
                                LogUtils.logDebugWithTag("GoldCoinLegendActivity", "msg.KEY_ACTION -> " + cmd.action);
                                // Most actions are handled only when roomId matches this room.
                                // Actions 20 and 37 skip that check. Unknown actions only toast
                                // their message text, if any.
                                switch (cmd.action) {
                                    case 2:
                                        if (cmd.roomId.equals(room.get_id())) {
                                            listener.onJsonStart(new JSONObject(text));
                                        }
                                        break;
                                    case 3:
                                        if (cmd.roomId.equals(room.get_id())) {
                                            listener.onRequestDone(cmd);
                                        }
                                        break;
                                    case 4:
                                        if (cmd.roomId.equals(room.get_id())) {
                                            listener.onRequestTimeout(cmd);
                                        }
                                        break;
                                    case 6:
                                        if (cmd.roomId.equals(room.get_id())) {
                                            listener.onRequestFailed(cmd);
                                        }
                                        break;
                                    case 20:
                                        listener.onRequestStart(cmd);
                                        break;
                                    case 37:
                                        if (UserStore.getId().equals(cmd.userId)) {
                                            // Posts whether this user is in their own round
                                            // (gameStatus 2) when the action-37 message names
                                            // them.
                                            EventBus.getDefault().post(new ExpiringValue(gameStatus == 2));
                                        }
                                        break;
                                    case 33:
                                        if (cmd.roomId.equals(room.get_id())) {
                                            LogUtils.logDebug("SocketTest UserIn:" + System.currentTimeMillis());
                                            listener.onRequestRetry(cmd);
                                        }
                                        break;
                                    case 34:
                                        if (cmd.roomId.equals(room.get_id())) {
                                            listener.onRequestCancel(cmd);
                                        }
                                        break;
                                    case 35:
                                        if (cmd.roomId.equals(room.get_id())) {
                                            listener.onRequestEnd(cmd);
                                        }
                                        break;
                                    default:
                                        if (!TextUtils.isEmpty(cmd.message)) {
                                            ToastUtils.showShortToast(cmd.message);
                                        }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                LogUtils.logDebugWithTag("GoldCoinLegendActivity", "onClosing: " + reason);
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                LogUtils.logDebugWithTag("GoldCoinLegendActivity", "onClosed: " + reason);
                // Reconnect happens while the counter is at most 15, so up to 16 attempts, each 1
                // s apart. Leaving forces the counter to 16 to stop this.
                if (reconnectCount.get() <= 15) {
                    if (!GoldCoinLegendActivity.this.isDestroyed()) {
                        showLoadingDialog("重连中...", true);
                        // The 1 s sleep blocks this socket callback thread. The counter is
                        // incremented after connectWebSocket, and a frame on the new socket resets
                        // it to 0.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        connectWebSocket(true);
                        reconnectCount.getAndIncrement();
                    }
                }
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                LogUtils.logErrorWithDetail("GoldCoinLegendActivity", "onFailure: " + t);
                // Same retry policy as onClosed; failures and closes share one counter.
                if (reconnectCount.get() <= 15) {
                    if (!isDestroyed()) {
                        showLoadingDialog("重连中...", true);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        connectWebSocket(true);
                        reconnectCount.getAndIncrement();
                    }
                }
                super.onFailure(webSocket, t, response);
            }
        });
    }

    /**
     * Handles action-3 messages. Event 20 switches the seat to this user or another and clears
     * lastUserId. Event 21 settles the current user's round, only when gameStatus is not 1, and
     * refreshes the balance first whatever the outcome.
     */
    @Override
    public void onRequestDone(MessageBean message) {
        if (message.event == 20) {
            if (message.userId != null) {
                if (message.userId.equals(UserStore.getId())) {
                    onOwnRoundStarted(message);
                } else {
                    onOtherRoundStarted(message);
                }
                lastUserId = "";
            }
        } else if (message.event == 21) {
            refreshCoinBalance();
            String log = "onReceiveResult mYourStatus == GAME_STATUS_GAME -> : " + (gameStatus == 2);
            if (gameStatus != 1) {
                if (UserStore.isCurrentUser(message.userId)) {
                    // No winnings (null or 0) dismisses whichever dialogs are showing: only the
                    // settling dialog if the timeout path ran, otherwise both. Auto mode and the
                    // countdown are then reset.
                    if (message.winCoins == null || message.winCoins == 0) {
                        if (settleShown) {
                            if (settlingDialog != null && settlingDialog.isVisible()) {
                                settlingDialog.dismiss();
                            }
                        } else {
                            if (settlingDialog != null && settlingDialog.isVisible()) {
                                settlingDialog.dismiss();
                            }
                            if (preparingDialog != null && preparingDialog.isVisible()) {
                                preparingDialog.dismiss();
                            }
                        }
                        getBinding().cbAuto.setChecked(false);
                        getBinding().cbAuto.setButtonDrawable(R.drawable.btn_jbcs_automatic);
                        hideCountdownViews();
                        getBinding().settleButton.setVisibility(View.GONE);
                    } else {
                        // Winnings post GameSettledEvent, show the preparing dialog unless the
                        // timeout path already did, and open the settle dialog with the amount.
                        // The balance is refreshed a second time.
                        EventBus.getDefault().post(new GameSettledEvent());
                        if (!settleShown) {
                            if (preparingDialog == null) {
                                preparingDialog = new PreparingDialogFragment(1);
                            }
                            if (!preparingDialog.isVisible()) {
                                preparingDialog.show(getSupportFragmentManager(), "PreparingDialogFragment");
                            }
                        }
                        GoldCoinSettleDialog dialog = GoldCoinSettleDialog.newInstance(message.winCoins, "settle");
                        dialog.show(getSupportFragmentManager(), "GoldCoinSettleDialogFragment");
                        getBinding().settleButton.setVisibility(View.GONE);
                        refreshCoinBalance();
                    }
                }
            }
        }
    }

    /**
     * Handles action-33 messages. A failed status toasts and, for actionFrom 2, also blocks
     * reconnects and hides the video. For the current user, grabUser decides the seat: self gives
     * gameStatus 2, someone else gives 1, and none gives 1. The result is then posted.
     */
    @Override
    public void onRequestRetry(final MessageBean message) {
        if ("failed".equals(message.status)) {
            if (message.actionFrom != null && message.actionFrom == 2) {
                socketActive = false;
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                getBinding().videoContainer.setAlpha(0.0f);
            }
            if (!TextUtils.isEmpty(message.message)) {
                ToastUtils.showShortToast(message.message);
            }
            return;
        }
        if (UserStore.isCurrentUser(message.userId)) {
            // actionFrom 0 is this client's reconnect echo: the reconnect dialog is hidden, the
            // catcher seat is rebuilt from grabUser, and the start image is chosen for continue,
            // occupied or start.
            if (message.actionFrom != null && message.actionFrom == 0) {
                hideLoadingDialog();
                if (message.grabUser != null) {
                    getBinding().catcherTitle.setVisibility(View.GONE);
                    getBinding().tvCatcherState.setText("上机中");
                    getBinding().imgCatcher.setVisibility(View.VISIBLE);
                    getBinding().imgCatcher.setPortraitUrl(message.grabUser.getAvatar());
                    getBinding().imgCatcher.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
                    getBinding().imgCatcher.setVip(message.grabUser.getVip());
                    getBinding().imgCatcher.setImgSize(48);
                    userAdapter.removeWatcher(message.grabUser.getUserId());
                    if (UserStore.isCurrentUser(message.grabUser.getUserId())) {
                        gameStatus = 2;
                        getBinding().ivStart.setVisibility(View.VISIBLE);
                        getBinding().ivStart.setImageDrawable(getDrawable(R.drawable.btn_jbcs_continue));
                        playing = false;
                        getBinding().settleButton.setVisibility(View.GONE);
                    } else {
                        gameStatus = 1;
                        getBinding().ivStart.setVisibility(View.VISIBLE);
                        getBinding().ivStart.setImageDrawable(getDrawable(R.drawable.btn_jbcs_occupy_dis));
                        getBinding().tvRemember.setVisibility(View.GONE);
                        playing = true;
                    }
                    getBinding().playingTimerLayout.setVisibility(View.GONE);
                } else {
                    gameStatus = 1;
                    getBinding().ivStart.setVisibility(View.VISIBLE);
                    getBinding().ivStart.setImageDrawable(getDrawable(R.drawable.btn_jbcs_start));
                    playing = false;
                }
            } else if (message.grabUser != null) {
                getBinding().catcherTitle.setVisibility(View.GONE);
                getBinding().tvCatcherState.setText("上机中");
                getBinding().imgCatcher.setVisibility(View.VISIBLE);
                getBinding().imgCatcher.setPortraitUrl(message.grabUser.getAvatar());
                getBinding().imgCatcher.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
                getBinding().imgCatcher.setVip(message.grabUser.getVip());
                getBinding().imgCatcher.setImgSize(48);
                userAdapter.removeWatcher(message.grabUser.getUserId());
                if (UserStore.isCurrentUser(message.grabUser.getUserId())) {
                    gameStatus = 2;
                    playing = false;
                } else {
                    gameStatus = 1;
                    playing = true;
                }
                getBinding().ivStart.setVisibility(View.VISIBLE);
                getBinding().ivStart.setImageDrawable(getDrawable(R.drawable.btn_jbcs_occupy_dis));
            } else {
                gameStatus = 1;
                getBinding().ivStart.setVisibility(View.VISIBLE);
                playing = false;
            }
            EventBus.getDefault().post(new ExpiringValue(gameStatus == 2));
        } else {
            // Another user joined: lastSenderId is cleared so updateSeat accepts them later. They
            // are added as a watcher unless their id equals lastUserId, the last seated user.
            lastSenderId = "";
            if (!lastUserId.isEmpty()) {
                if (!lastUserId.equals(message.userId)) {
                    UserBean addUser = new UserBean();
                    addUser.setAvatar(message.userAvatar);
                    addUser.set_id(message.userId);
                    addUser.setNickname(message.userName);
                    if (message.userVip != null) {
                        addUser.setVip(message.userVip);
                    }
                    userAdapter.addWatcher(addUser);
                    updateUserListWidth();
                }
            } else {
                UserBean addUser = new UserBean();
                addUser.setAvatar(message.userAvatar);
                addUser.set_id(message.userId);
                addUser.setNickname(message.userName);
                if (message.userVip != null) {
                    addUser.setVip(message.userVip);
                }
                userAdapter.addWatcher(addUser);
                updateUserListWidth();
            }
        }
        updateUserListWidth();
    }

    /**
     * Action 36, event 129 command. onRequestTimeout applies event-129 messages to the aim toggle.
     */
    private void sendAutoAimQuery() {
        MessageBean cmd = new MessageBean();
        cmd.setAction(36);
        cmd.setUserId(userId);
        cmd.setUserName(userNickname);
        cmd.setRoomId(room.get_id());
        cmd.setRoomType(room.getType());
        cmd.setEvent(129);
        sendMessage(cmd);
    }

    /**
     * Handles action-34 messages. The current user with actionFrom 2 is cut off: no reconnects and
     * the video is hidden. Any other user is removed from the list and remembered in lastSenderId.
     */
    @Override
    public void onRequestCancel(MessageBean message) {
        if (message.actionFrom != null && message.actionFrom == 2 && UserStore.isCurrentUser(message.userId)) {
            socketActive = false;
            if (player != null && player.isPlaying()) {
                player.stop();
            }
            getBinding().videoContainer.setAlpha(0.0f);
        }
        if (!UserStore.isCurrentUser(message.userId)) {
            lastSenderId = message.userId;
            userAdapter.removeWatcher(lastSenderId);
            updateUserListWidth();
        }
    }

    /**
     * Handles action-35 messages by seating the sender as catcher. For the current user it stores
     * grabId and billId for later drops, sets gameStatus 2, shows the settle button and round
     * timer, and queries aim lock. For others it marks the machine occupied.
     */
    @Override
    public void onRequestEnd(MessageBean message) {
        String log = "onUserDrop: 投币" + message;
        updateSeat(message, true);
        getBinding().tvRemember.setVisibility(View.GONE);
        if (message.userId != null && message.userId.equals(UserStore.getId())) {
            sendAutoAimQuery();
            hideCountdownViews();
            hasEmptyScore = false;
            getBinding().settleButton.setVisibility(View.VISIBLE);
            getBinding().tvRemember.setVisibility(View.GONE);
            gameStatus = 2;
            roundId = message.grabId;
            emptyScoreMsg = message.billId;
            getBinding().ivStart.setVisibility(View.GONE);
            if (dropHintShown) {
                getBinding().shootHint.setVisibility(View.VISIBLE);
            } else {
                getBinding().shootHint.setVisibility(View.GONE);
            }
            getBinding().playingTimerLayout.setVisibility(View.VISIBLE);
            refreshCoinBalance();
        } else {
            getBinding().ivStart.setVisibility(View.VISIBLE);
            getBinding().ivStart.setImageDrawable(getDrawable(R.drawable.btn_jbcs_occupy_dis));
            playing = true;
        }
    }

    // MARK: - Loading Animation
    private void showLoadingAnimation() {
        if (player != null) {
            player.setAudioEnable(false);
        }
        loadingRunning = true;
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation a) {
                getBinding().loadingLayout.setVisibility(View.VISIBLE);
                Thread loadingThread = new Thread(() -> {
                    while (loadingRunning) {
                        runOnUiThread(() -> {
                            // Frames cycle 0, 1, 2, 3: no dots, one, two, then all three. Frame 3
                            // returns before the shared line that hides the third dot, so only
                            // frame 3 shows it; frame 4 starts again with none.
                            switch (animFrame++ % 4) {
                                case 0:
                                    getBinding().loadingDotFirst.setVisibility(View.INVISIBLE);
                                    getBinding().loadingDotSecond.setVisibility(View.INVISIBLE);
                                    break;
                                case 1:
                                    getBinding().loadingDotFirst.setVisibility(View.VISIBLE);
                                    getBinding().loadingDotSecond.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    getBinding().loadingDotFirst.setVisibility(View.VISIBLE);
                                    getBinding().loadingDotSecond.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    getBinding().loadingDotFirst.setVisibility(View.VISIBLE);
                                    getBinding().loadingDotSecond.setVisibility(View.VISIBLE);
                                    getBinding().loadingDotThird.setVisibility(View.VISIBLE);
                                    return;
                            }
                            getBinding().loadingDotThird.setVisibility(View.INVISIBLE);
                        });
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                loadingThread.start();
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
        });
        getBinding().loadingLayout.startAnimation(animation);
    }

    /**
     * Restores audio to match the mute setting, and clears loadingRunning before the 500 ms fade,
     * so the dots thread stops within one sleep.
     */
    private void hideLoadingAnimation() {
        if (player != null) {
            player.setAudioEnable(!AppPreferences.isMute());
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        loadingRunning = false;
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation a) {
                getBinding().loadingLayout.setVisibility(View.VISIBLE);
            }
            @Override public void onAnimationRepeat(Animation a) {}
            @Override public void onAnimationEnd(Animation a) {
                getBinding().loadingLayout.setVisibility(View.GONE);
            }
        });
        getBinding().loadingLayout.startAnimation(alphaAnimation);
    }

    // MARK: - 退出游戏弹窗
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("正在游戏中，是否确认退出?");
        builder.setNegativeButton("取消", (dia, which) -> dia.dismiss());
        // Confirming blocks reconnects, releases the player, sends the event-20 request and
        // auto-bet off, and hides the countdown before finishing. onDestroy then sends the leave
        // message and closes the socket.
        builder.setPositiveButton("确认", (dialog, which) -> {
            reconnectCount.set(16);
            if (player != null) {
                player.setAudioEnable(false);
                player.release();
                player = null;
            }
            dialog.dismiss();
            sendJoinRequest();
            sendCoinBet(260, 0);
            hideCountdownViews();
            finish();
        });
        builder.create().show();
    }

    /**
     * Shows the notice text, and starts a hide timer only when noticeEndTime is still in the
     * future; an end 8 s ahead hides the notice after about 8 s. Any exception is caught and
     * printed.
     */
    private void showRoundState(MessageBean message) {
        try {
            getBinding().tvNotice.setText(message.noticeContent);
            getBinding().noticeLayout.setVisibility(View.VISIBLE);
            if (message.noticeEndTime > System.currentTimeMillis()) {
                startSettleTimer(message.noticeEndTime - System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // MARK: - 自己上机
    private void onOwnRoundStarted(MessageBean message) {
        gameStatus = 1;
        if (preparingDialog != null && preparingDialog.isAdded()) {
            preparingDialog.dismiss();
        }
        updateSeat(message, false);
        getBinding().ivStart.setVisibility(View.VISIBLE);
        getBinding().ivStart.setImageDrawable(getDrawable(R.drawable.btn_jbcs_start));
        playing = false;
    }

    private boolean sendBlocked = false;

    /**
     * Serialises the message with toJson and sends it only while a socket is stored. Commands
     * built before onOpen or after closeWebSocket are dropped.
     */
    private void sendMessage(MessageBean message) {
        if (!sendBlocked) {
            LogUtils.logDebug("WebSocket Send:" + message.action);
            if (webSocket != null) {
                webSocket.send(message.toJson());
            }
        }
    }

    // MARK: - 其他用户上机
    private void onOtherRoundStarted(MessageBean message) {
        updateSeat(message, false);
        getBinding().ivStart.setVisibility(View.VISIBLE);
        int ruleShowCount = SPUtils.getInstance().getInt("ruleShowCount", 0);
        if (ruleShowCount > 3) {
            getBinding().tvRemember.setVisibility(View.GONE);
        } else {
            getBinding().tvRemember.setVisibility(View.VISIBLE);
            SPUtils.getInstance().put("ruleShowCount", ruleShowCount + 1);
        }
        getBinding().ivStart.setImageDrawable(getDrawable(R.drawable.btn_jbcs_start));
        playing = false;
    }

    /**
     * One-shot timer for the notice; ticks are ignored. Any earlier timer is cancelled first, so
     * only the latest end time applies.
     */
    private void startSettleTimer(long delayMs) {
        cancelSettleTimer();
        settleTimer = new CountDownTimer(delayMs, 1000) {
            @Override public void onTick(long ms) {}
            @Override public void onFinish() {
                hideRuleTip();
            }
        };
        settleTimer.start();
    }

    private void cancelSettleTimer() {
        if (settleTimer != null) {
            settleTimer.cancel();
            settleTimer = null;
        }
    }

    private void hideRuleTip() {
        if (getBinding().noticeLayout != null) {
            getBinding().noticeLayout.setVisibility(View.GONE);
        }
    }

    // MARK: - 音量
    private void bindVolumeCheck() {
        // Checked means muted. The choice is saved and applied to a running player at once.
        getBinding().cbVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getBinding().cbVolume.setButtonDrawable(isChecked ?
                        R.drawable.btn_jbcs_volume : R.drawable.btn_jbcs_volume_open);
                AppPreferences.setMute(isChecked);
                if (player != null) {
                    player.setAudioEnable(!AppPreferences.isMute());
                }
            }
        });
    }

    /**
     * Tears down the player, the countdown and the socket, then closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldCoinProblemEvent(GoldCoinProblemEvent event) {
        if (player != null) {
            player.setAudioEnable(false);
            player.release();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        closeWebSocket();
        finish();
    }

    // MARK: - 进入后台 / 前台
    @Override
    protected void onPause() {
        super.onPause();
        // Only the flag changes here; the stream keeps playing until onStop.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // onStop stops the stream, so returning restarts it from the room's pull URL with audio
        // matching the mute setting.
        if (player != null) {
            player.setAudioEnable(!AppPreferences.isMute());
            if (!player.isPlaying()) {
                String pullUrl = room.getRtmp().getPullurl();
                player.setInputUrl(pullUrl);
                player.start();
            }
        }

        // 刷新用户信息
        UserStore.fetchUserInfo(new UserStore.UserInfoCallback() {
            @Override
            public void onError() {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onComplete() {
                // Once user info arrives, the start image is refreshed only with gameStatus 1,
                // since the VIP level may have changed. The user's own VIP badge in the list is
                // refreshed too.
                if (gameStatus == 1) {
                    if (room.getVip() > UserStore.getVip()) {
                        getBinding().ivStart.setImageDrawable(getDrawable(R.drawable.btn_jbcs_vip_dis));
                    } else {
                        getBinding().ivStart.setImageDrawable(getDrawable(R.drawable.btn_jbcs_start));
                    }
                }
                userAdapter.refreshSelfVip();
            }
        });

        // Shows the cached balance at once, before the fetch above completes.
        getBinding().tickerView.setText(String.valueOf(UserStore.getCoins()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the stream while the screen is hidden; onResume starts it again.
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Gets touches that no child view consumed. A touch-down fades the shoot hint. During the
     * user's own round, a down starts the power-shot loop and an up or cancel stops it; a press
     * shorter than 400 ms, for example down at 0 and up at 250, also sends skill 4.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getBinding().shootHint.getVisibility() == View.VISIBLE
                && event.getAction() == MotionEvent.ACTION_DOWN) {
            getBinding().shootHint.animate().alpha(0.0f).setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            getBinding().shootHint.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }

        // 手动模式
        if (gameStatus == 2) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressStartTime = System.currentTimeMillis();
                    startFireLoop();
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // pressDuration is the gap since the previous release, not the length of this
                    // press.
                    pressDuration = System.currentTimeMillis() - lastFireTime;
                    lastFireTime = System.currentTimeMillis();
                    stopFireLoop();
                    if (System.currentTimeMillis() - pressStartTime < 400) {
                        sendSkill(4);
                    }
                    break;
            }
        }
        return false;
    }

    private void closeWebSocket() {
        // Reconnects are blocked first, so the close below does not start a new connection.
        socketActive = false;
        if (null != webSocket) {
            try {
                MessageBean cmd = new MessageBean();
                cmd.setUserAvatar(userAvatar);
                cmd.setAction(34);
                cmd.setUserId(userId);
                cmd.setUserName(userNickname);
                cmd.setRoomType(room.getType());
                cmd.setRoomId(room.get_id());
                cmd.setActionFrom(1);
                // The leave message (action 34, actionFrom 1) is sent before the close and before
                // the field is cleared, because sendMessage needs the socket reference.
                sendMessage(cmd);
                webSocket.close(1000, "destroy");
                webSocket = null;
            } catch (Exception e) {
                BuglyReporter.getInstance(WaApplication.getInstance()).reportException(e);
                e.printStackTrace();
            }
            webSocket = null;
        }
    }

    // MARK: - 操作指令发送
    private void sendAim(int aim) {
        MessageBean cmd = new MessageBean();
        cmd.setAction(36);
        cmd.setUserId(userId);
        cmd.setUserName(userNickname);
        cmd.setRoomId(room.get_id());
        cmd.setRoomType(room.getType());
        cmd.setOption(aim);
        cmd.setEvent(0);
        sendMessage(cmd);
    }

    /**
     * Action 36, event 3 with a count and mode. It is used as (4, 1) to start and (4, 0) to stop
     * screen firing, and (5, 0) in cancelFastFire.
     */
    void sendPowerShot(int count, int mode) {
        MessageBean cmd = new MessageBean();
        cmd.setAction(36);
        cmd.setUserId(userId);
        cmd.setUserName(userNickname);
        cmd.setRoomId(room.get_id());
        cmd.setRoomType(room.getType());
        cmd.setOption(count);
        cmd.setAutoMode(mode);
        cmd.setEvent(3);
        sendMessage(cmd);
    }

    /**
     * Action 36, event 2 with an option. Option 4 comes from a short screen tap and 5 from the
     * double button.
     */
    private void sendSkill(int skillType) {
        MessageBean cmd = new MessageBean();
        cmd.setAction(36);
        cmd.setUserId(userId);
        cmd.setUserName(userNickname);
        cmd.setRoomId(room.get_id());
        cmd.setRoomType(room.getType());
        cmd.setOption(skillType);
        cmd.setEvent(2);
        sendMessage(cmd);
    }

    /**
     * Action 36, event 1; it ends the aim started by sendAim with the same option.
     */
    private void sendStop(int stopType) {
        MessageBean cmd = new MessageBean();
        cmd.setAction(36);
        cmd.setUserId(userId);
        cmd.setUserName(userNickname);
        cmd.setRoomId(room.get_id());
        cmd.setRoomType(room.getType());
        cmd.setOption(stopType);
        cmd.setEvent(1);
        sendMessage(cmd);
    }

    // MARK: - 面板展开状态
    private boolean panelExpanded = false;

    /**
     * Up to three watchers use WRAP_CONTENT. More fix the list at 120 dp so it scrolls; five users
     * give 120 dp and the label "5". The count label is updated in both cases.
     */
    private void updateUserListWidth() {
        int count = userAdapter.getItemCount();
        ViewGroup.LayoutParams lp = getBinding().recyclerUserList.getLayoutParams();
        if (count <= 3) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = dpToPx(120.0f);
        }
        getBinding().tvUserCount.setText(String.valueOf(count));
    }
}
