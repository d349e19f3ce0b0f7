/*
 * Runs one live room of a coin-drop machine game: NodePlayer shows the machine's video, an OkHttp
 * WebSocket talks to the room server, and the user's taps become JSON actions such as user_drop
 * sent on that socket. Server messages are parsed on the UI thread in onMessage and routed by
 * their "action" field to the numbered JsonCallback methods. Those methods share the game fields
 * (inGame, grabId, billId, canDrop, dropPending, the baji flags, currentPlayer) and the viewer
 * list in RoomViewerAdapter. Dialogs reply through EventBus events. onCreateView must load the
 * room first; onViewCreated then builds views, opens the socket and starts playback, and onDestroy
 * undoes all of it.
 */
package com.drabenix.wawaji.fragments;

import master.flame.danmaku.danmaku.model.IDanmakus;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.RequestBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.entity.TuibiAwardEntity;
import com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.mvp.view.dialog.OnlineAwardDialog;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.JpPrizeResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.ActivityHelper;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.Availability;
import com.drabenix.wawaji.utils.ChainableFlag;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.ExpiringValue;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.Loto;
import com.drabenix.wawaji.utils.BaseSettleEvent;
import com.drabenix.wawaji.utils.Marker13;
import com.drabenix.wawaji.utils.UpdateTuibiOccupyEvent;
import com.drabenix.wawaji.utils.NamedCount;
import com.drabenix.wawaji.utils.PageState;
import com.drabenix.wawaji.utils.TopUpSuccessEvent;
import com.drabenix.wawaji.utils.ScaleAnimUtils;
import com.drabenix.wawaji.utils.ScreenShotUtil;
import com.drabenix.wawaji.utils.SwitchState;
import com.drabenix.wawaji.utils.DetailRecord;
import com.drabenix.wawaji.utils.TextBundle;
import com.drabenix.wawaji.utils.TextFilter;
import com.drabenix.wawaji.utils.TextHolder;
import com.drabenix.wawaji.utils.TextHolder2;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.widget.FloatTip;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.RoundProgressBar;
import com.robinhood.ticker.TickerView;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own JsonCallback: the WebSocket listener in reconnectWebSocket passes each
 * parsed message to one of the onFirstJson…onFourteenthJson methods below, chosen by the message's
 * "action" value, so each handler runs on the UI thread and may touch views directly.
 */
public class RoomLiveTuibiFragmentNew extends BaseBindingFragment implements JsonCallback {
    /**
     * Request code for the top-up screen opened by topUp; onActivityResult refreshes coins, gems
     * and VIP state when this code returns RESULT_OK. The low-balance dialog in sendUserDrop uses
     * 999 instead, which onActivityResult handles separately.
     */
    private static int topUpRequestCode = 3;
    String wsToken;
    private NodePlayer player;
    public RoomViewerAdapter viewerAdapter;
    String pullUrl;
    /**
     * Assigned only in the listener's onOpen and cleared by leaveRoom. Every send checks it for
     * null, so actions issued before the socket opens or after the fragment leaves the room are
     * not sent.
     */
    WebSocket webSocket;
    int waitTime;
    CountDownTimer waitTimer;
    public CountDownTimer holdTimer;
    String userNickname;
    String userId;
    int userVip;
    String userAvatar;
    public RoomBean room;
    int roomVipLevel;
    UserBean currentPlayer;
    SoundPool soundPool;
    SparseIntArray soundIds;
    /**
     * Total count the user chose in the auto-drop dialog (PageState.getTotal); shown in
     * tvLeftCoins and handed back to the dialog when autoDrop reopens it in the "stop" state.
     */
    int autoDropCount;
    /**
     * Per-run limit from PageState.getCurrent, passed to AutoDropTaskNew whenever auto dropping is
     * (re)scheduled, including after a special event ends or maintenance is lifted.
     */
    private int autoDropLimit;
    private AutoDropSettingDialogFragment autoDropDialog;
    private ImageView onlineCrown;
    private CountDownTimer dropEndTimer;
    private ImageView onlineOuter;
    private ImageView onlineAvatar;
    /**
     * Time of the last coin sound; the win handlers play it only when more than 2800 ms have
     * passed, so a burst of win messages yields one sound per 2.8 s window.
     */
    private long lastCoinSoundTime;
    private TuibiRoomActivity activity;
    private master.flame.danmaku.danmaku.model.android.DanmakuContext danmakuContext;
    @BindView(R.id.bg_img)
    ImageView bgImg;
    @BindView(R.id.layout_baji)
    View btnBaji;
    @BindView(R.id.btn_room_feedback)
    View btnRoomFeedback;
    @BindView(R.id.btn_top_view)
    Button btnTopView;
    @BindView(R.id.cbSwitchDropCount)
    CheckBox cbSwitchDropCount;
    @BindView(R.id.current_coins)
    TickerView currentCoins;
    @BindView(R.id.current_diamond)
    TickerView currentDiamond;
    @BindView(R.id.danmaku)
    DanmakuView danmaku;
    @BindView(R.id.ijk_front_video)
    LotoNodePlayerView ijkFrontVideoView;
    @BindView(R.id.ijk_layout)
    RelativeLayout ijkLayout;
    @BindView(R.id.img_start)
    ImageView imgStart;
    @BindView(R.id.ivBaijiDesc)
    ImageView ivBaijiDesc;
    @BindView(R.id.iv_baji_status)
    ImageView ivBajiStatus;
    @BindView(R.id.layout_anim)
    RelativeLayout layoutAnim;
    @BindView(R.id.baji_layout)
    View layoutBaji;
    @BindView(R.id.layout_detail)
    ImageView layoutDetail;
    @BindView(R.id.layout_diamond)
    View layoutDiamond;
    @BindView(R.id.layoutDropCoin)
    LinearLayoutCompat layoutDropCoin;
    @BindView(R.id.layoutLeftCoins)
    LinearLayoutCompat layoutLeftCoins;
    @BindView(R.id.layout_notice)
    View layoutNotice;
    @BindView(R.id.layout_online_award)
    View layout_online_award;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.lottie_countdown)
    LottieAnimationView lottieCountDownView;
    @BindView(R.id.network_desc)
    TextView networkDesc;
    private long lastTopSwitchTime;
    private CountDownTimer noticeTimer;
    private NodePlayer topPlayer;
    private long coinBalance;
    /**
     * At most one auto-drop task exists: scheduleDropTask creates it only while this is null. Each
     * path that halts auto dropping cancels it and sets it back to null, which is what allows a
     * later schedule.
     */
    public ThreadPool.SimpleTask dropTask;
    private CountDownTimer bajiTimer;
    @BindView(R.id.online_jp_icon)
    ImageView online_jp_icon;
    @BindView(R.id.only_vip)
    LinearLayout onlyVip;
    MediaPlayer bgMusic;
    private CountDownTimer onlineRefreshTimer;
    private CountDownTimer countdownTimer;
    @BindView(R.id.player_portrait)
    ImageWithFrameView playerPortrait;
    @BindView(R.id.player_wait)
    FrameLayout playerWait;
    @BindView(R.id.progress)
    RoundProgressBar progress;
    @BindView(R.id.viewer_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.signal)
    ImageView signal;
    @BindView(R.id.start)
    public LinearLayout start;
    @BindView(R.id.start_price)
    TextView startPrice;
    @BindView(R.id.start_price_vip)
    TextView startPriceVip;
    @BindView(R.id.switch_music)
    ImageView switchMusic;
    @BindView(R.id.top_layout)
    View topLayout;
    @BindView(R.id.ijk_hd_video)
    LotoNodePlayerView topPlayerView;
    @BindView(R.id.tvAutoDrop)
    ImageView tvAutoDrop;
    @BindView(R.id.tv_baji_count)
    TextView tvBajiCount;
    @BindView(R.id.tv_charge_text)
    ImageView tvChargeText;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tvCountDownDesc)
    TextView tvCountDownDesc;
    @BindView(R.id.tv_count_vip)
    TextView tvCountVip;
    @BindView(R.id.tv_delay)
    TextView tvDelay;
    @BindView(R.id.tv_detail)
    ImageView tvDetail;
    @BindView(R.id.tvDropCoinCount)
    ImageView tvDropCoinCount;
    @BindView(R.id.tvDropPrice)
    TextView tvDropPrice;
    @BindView(R.id.tv_game_count_down)
    TextView tvGameCountDown;
    @BindView(R.id.tvLeftCoins)
    TickerView tvLeftCoins;
    @BindView(R.id.tv_maintance)
    TextView tvMaintaince;
    @BindView(R.id.tv_notice)
    MarqueeTextView tvNotice;
    @BindView(R.id.view_holder)
    View view_holder;
    @BindView(R.id.viewer_num)
    TextView viewerNum;
    @BindView(R.id.viewer_num_layout)
    LinearLayout viewer_num_layout;
    @BindView(R.id.wiper)
    ImageView wiper;
    /**
     * Loop condition for pollNetwork; set true after the player starts and false in onDestroy,
     * which ends the loop within one 2 s sleep.
     */
    AtomicBoolean playbackActive = new AtomicBoolean(false);
    private boolean bajiInProgress = false;
    public boolean isAutoDropping = false;
    /**
     * True while a room_opt special event with a non-zero type is running; autoDrop and the
     * PageState handler refuse to start auto dropping while it is set, and the countdown timers
     * use it to send one last coin near the end.
     */
    private boolean dropLocked = false;
    /**
     * Gate for in-game drops: sendUserDrop clears it when it sends and onFourthJson sets it again
     * when the user_drop reply arrives, so only one in-game drop waits for its reply at a time.
     * Marked volatile so writes are seen across threads.
     */
    volatile boolean canDrop = false;
    private boolean roomOpened = false;
    long lastSendTime = 0L;
    long lastUserInTime = 0L;
    /**
     * Set while a special event of type 1 or 2 is active; updateDropCoinIcon then shows the
     * single-coin price with the event icon instead of the price times dropCoinMode.
     */
    private boolean waitingResult = false;
    /**
     * Coin count of the last drop request; onFourthJson multiplies it by the room price to add to
     * bajiCoins when the reply comes back.
     */
    private int dropCount = 0;
    /**
     * Jackpot type to count of wins by the current user, filled by countAward and shown in
     * TuibiAwardDialog; sendUserOut clears it together with totalWinCoins.
     */
    public Map<Integer, TuibiAwardEntity> awardMap = new HashMap<>();
    /**
     * Running total of win_coins and win_gems received by this user; a value above zero, or any
     * entry in awardMap, makes showAwardDialog show the summary.
     */
    public long totalWinCoins = 0L;
    /**
     * Coins per manual drop, either 1 or 3, switched by cbSwitchDropCount; a value of 3 also
     * selects the special-event layout in onFirstJson.
     */
    private int dropCoinMode = 1;
    private boolean isDdlMode = false;
    private boolean isXmlMode = false;
    /**
     * Shared debounce clock for sendUserDrop and wiper, so a wiper tap also pushes back the next
     * in-game drop by the drop debounce window.
     */
    private long lastClickTime = 0L;
    /**
     * Periodic stream watchdog, scheduled every second by initPlayer. It keeps the last five
     * buffer-latency samples in a ring and restarts the player when their sum stays high.
     */
    private ThreadPool.SimpleTask networkPollTask = new ThreadPool.SimpleTask() {

        private long[] samples = new long[5];
        private int sampleIndex = 0;
        private long lastRestart = System.currentTimeMillis();

        @Override
        public Object doInBackground() {
            // Latency sample is buffered position minus playing position; indexing by sampleIndex
            // modulo 5 overwrites the oldest of the five slots.
            samples[sampleIndex % samples.length] = player.getBufferPosition() - player.getCurrentPosition();
            sampleIndex++;
            // The sum is compared with 5 × 400 = 2000, so the mean must exceed 400 ms; for example
            // samples 600, 500, 450, 300, 200 sum to 2050 and trigger a restart. Empty slots count
            // as 0 until five samples have been taken.
            long average = 0L;
            for (long sample : samples) {
                average += sample;
            }
            // Restart the stream when the buffered latency stays high, at most once a minute
            if (average > samples.length * 400 && System.currentTimeMillis() - lastRestart > 60000L) {
                LogUtils.logDebug("PLAYER RESET");
                lastRestart = System.currentTimeMillis();
                // Only a player that is already playing is restarted, so a stream stopped by
                // bgPauseTimer or by maintenance is left stopped here.
                if (player.isPlaying()) {
                    player.stop();
                    player.start();
                }
            }
            return null;
        }
    };

    /**
     * Started by onPause when the stream is playing and cancelled by onResume. If the fragment
     * stays paused for 40 s, onFinish stops the stream and sets resumePending so onResume reloads
     * it from the room's pull URL.
     */
    CountDownTimer bgPauseTimer = new CountDownTimer(40000L, 1000L) {
        @Override
        public void onFinish() {
            LogUtils.logDebugWithTag("RoomLiveTuibiFragment", "onFinish: Release Video");
            resumePending = true;
            if (player != null && player.isPlaying()) {
                player.stop();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtils.logDebugWithTag("RoomLiveTuibiFragment", "onTick: " + millisUntilFinished);
        }
    };
    /**
     * Set when bgPauseTimer stopped the stream; onResume restarts playback only when this is set
     * and then clears it.
     */
    private boolean resumePending = false;
    /**
     * True between onPause and onResume; showJpPrizeDialog waits while it is set, and the timeout
     * and baji-exit dialogs are skipped.
     */
    private boolean isPaused = false;
    private int serverVip = 0;
    /**
     * Parser that yields an empty Danmakus set, so the danmaku view starts with no items and shows
     * only those added at runtime by showDanmaku.
     */
    private master.flame.danmaku.danmaku.parser.BaseDanmakuParser danmakuFactory = new master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new master.flame.danmaku.danmaku.model.android.Danmakus();
        }
    };
    /**
     * Consecutive reconnect attempts; onClosed and onFailure retry while it is at most 30, and a
     * binary message resets it to 0.
     */
    public int reconnectCount = 0;
    public boolean isDiamondMode = false;
    /**
     * Stream id of the last-seconds warning sound; onFourthJson and releaseSoundPool stop it so
     * the warning does not keep playing after a new drop or teardown.
     */
    private int soundStreamId = 0;
    int dropSentCount = 0;
    int dropAckCount = 0;
    /**
     * grabId and billId come from the user_drop reply and are sent back with every in-game drop.
     * They start as "" and become null when a game ends; TextUtils.isEmpty treats both as empty,
     * which is how onFourthJson detects the first drop of a game.
     */
    private String grabId = "";
    private String billId = "";
    public boolean inGame = false;
    /**
     * Set when the current player leaves the room during their game; when that game ends the
     * player is dropped instead of being put back into the viewer list. Cleared if they rejoin.
     */
    private boolean pendingUserOut = false;
    /**
     * Guards the out-of-game drop: set after the first user_drop is sent and cleared by the reply
     * in onFourthJson, so repeated taps before the reply send nothing.
     */
    private boolean dropPending = false;
    private boolean isBajiMine = false;
    /**
     * True until the first user_in for the current user has been handled; the waiting timers and
     * the initial start-button state from grabuser, holding and waittime are applied only on that
     * first message.
     */
    private boolean initialSync = true;
    /**
     * Guards bgMusic; pauseBgMusic, resumeBgMusic and stopBgMusic hold it while touching the
     * player, and syncPlayerLock waits for any holder to finish.
     */
    private final ReentrantLock playerLock = new ReentrantLock();
    private boolean isBajiStarted = false;
    /**
     * Multiplier for the baji price shown in the baji dialogs (room price × occupyRate); defaults
     * to 3 and is replaced by occupyRate from user_in.
     */
    private int occupyRate = 3;
    /**
     * Cleared when the server removes this user (action_from 2); reconnectWebSocket returns
     * immediately afterwards, so the close that follows does not reconnect.
     */
    private boolean canReconnect = true;
    /**
     * Set in onDestroy so the delayed retry in showJpPrizeDialog stops posting itself.
     */
    private boolean destroyed = false;
    /**
     * Seconds left in the current game, written by the countdown timer in onFourthJson and passed
     * to the baji dialog.
     */
    private int bajiCountdownSec = 0;
    /**
     * Three linked-room slots indexed by union_id − 1 from user_in; findOnlineSlot, the slot views
     * and OnlineAwardDialog all use the same order.
     */
    private String[] onlineRoomIds = {"", "", ""};
    private String[] onlineUnionNames = {"", "", ""};
    private OnlineAwardDialog.RoomStatus[] onlineAwardSlots = new OnlineAwardDialog.RoomStatus[3];
    /**
     * Coins the user has dropped toward baji: each own drop adds price × count unless baji is
     * already running. bajiOpenCoins is the amount needed before baji can be opened and
     * bajiFreeCoins the amount at which the free-baji toast appears; user_in can replace both
     * defaults.
     */
    private int bajiCoins = 0;
    private int bajiOpenCoins = 1000;
    private int bajiFreeCoins = 3000;

    /**
     * Shows progress toward baji. At 100 or more the ring is full with the ready images; below
     * that percent is mapped into 13.33…86.63 of the ring, e.g. 30 % gives 30 × 0.733 + 13.33 =
     * 35.32.
     */
    private void updateBajiProgress(float percent) {
        if (percent >= 100.0F) {
            ivBajiStatus.setImageResource(R.drawable.btn_tbj_bj2);
            progress.setProgress(100.0F);
            ivBaijiDesc.setImageResource(R.drawable.btn_tbj_bj2_words);
            return;
        }
        ivBajiStatus.setImageResource(R.drawable.btn_tbj_bj1);
        ivBaijiDesc.setImageResource(R.drawable.btn_tbj_bj1_words);
        progress.setProgress(percent * 0.733F + 13.33F);
    }

    /**
     * Counts a jackpot win for awardMap only when it belongs to the current user: the first win of
     * a type creates an entry with count 1, later wins increment it.
     */
    private void countAward(int mode, String userId) {
        if (UserStore.isCurrentUser(userId)) {
            if (awardMap.containsKey(mode)) {
                TuibiAwardEntity award = awardMap.get(mode);
                if (award != null) {
                    award.setCount(award.getCount() + 1);
                }
            } else {
                TuibiAwardEntity award = new TuibiAwardEntity();
                award.setType(mode);
                award.setCount(1);
                awardMap.put(mode, award);
            }
        }
    }

    /**
     * Shows the baji protection timer for a session that started `time` ms ago. Any previous timer
     * is cancelled first, a negative elapsed time counts as 0, and the countdown runs for the rest
     * of the 20-minute (1,200,000 ms) window; onFinish clears all baji flags.
     */
    private void startBajiTimer(long time) {
        hideBajiTimer();
        if (time < 0L) {
            time = 0L;
        }
        // Elapsed time is capped at 1,195,000 ms, so a session already past 20 minutes still gets
        // a 5 s timer instead of one with zero or negative length.
        long realSpend = time >= 1200000L ? 1195000L : time;
        layoutBaji.setVisibility(View.VISIBLE);
        tvBajiCount.setVisibility(View.VISIBLE);
        btnBaji.setVisibility(View.GONE);
        bajiTimer = new CountDownTimer(1200000L - realSpend, 500L) {
            @Override
            public void onFinish() {
                layoutBaji.setVisibility(View.GONE);
                isBajiStarted = false;
                isBajiMine = false;
                bajiInProgress = false;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Because the timer began with realSpend already used, 1,200,000 −
                // millisUntilFinished is the total protected time; e.g. 125 s is displayed as
                // minutes 2 and seconds 5.
                int time = (int) ((1200000L - millisUntilFinished) / 1000L);
                int minutes = time / 60;
                tvBajiCount.setText("已保护" + minutes + "'" + (time - minutes * 60));
            }
        };
        bajiTimer.start();
    }

    /**
     * Uploads a jackpot screenshot under the key "jp_" plus the file name; the upload result is
     * handled by UploadCredentialsObserver, which receives the file and jackpot id.
     */
    private void uploadJpShot(File shotFile, String jpId) {
        String key = "jp_" + shotFile.getName();
        ApiRepository.uploadFileXml(UserStore.getToken(), key, Integer.valueOf(1),
                new UploadCredentialsObserver(this, shotFile, jpId));
    }

    /**
     * Reuses the dialog already in the fragment manager under its tag if there is one, and shows
     * it only when not already added, so repeated taps do not stack dialogs.
     */
    private void showAutoDropDialog(String state, long coins, int dropCount) {
        autoDropDialog = (AutoDropSettingDialogFragment) getFragmentManager().findFragmentByTag("AutoDropSettingDialogFragment");
        if (autoDropDialog == null) {
            autoDropDialog = AutoDropSettingDialogFragment.newInstance(state, coins, dropCount);
        }
        if (!autoDropDialog.isAdded()) {
            autoDropDialog.show(getFragmentManager(), "AutoDropSettingDialogFragment");
        }
    }

    /**
     * Text from other users passes through TextFilter; the user's own join or leave line is shown
     * unchanged.
     */
    private void showDanmaku(String content, String userId) {
        if (!UserStore.isCurrentUser(userId)) {
            content = TextFilter.filter(content);
        }
        int times = 0;
        // Tries up to four times with a 20 ms sleep each, skipping to the next try while the
        // danmaku view is not prepared (it is prepared on a background thread). The first try that
        // gets past that check, or throws, ends the loop.
        while (++times < 5) {
            try {
                Thread.sleep(20L);
                if (!danmaku.isPrepared()) {
                    continue;
                }
                master.flame.danmaku.danmaku.model.BaseDanmaku item = danmakuContext.mDanmakuFactory.createDanmaku(1);
                item.text = content;
                item.padding = 5;
                item.isLive = true;
                item.textSize = DensityUtils.dip2px(WaApplication.getInstance(), 14.0F);
                item.textShadowColor = Color.BLACK;
                item.textColor = ContextCompat.getColor(WaApplication.getInstance(), R.color.colorAccent);
                item.setTime(danmaku.getCurrentTime());
                danmaku.addDanmaku(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
    }

    /**
     * Adds a sliding banner for a linked-room jackpot to the root layout, sets its avatar, text
     * and type icon, and removes it when its animation ends.
     */
    private void showJpDanmu(String room_id, String name, String url, int jp_type, String unionName, String doll_name, int vip) {
        final View jpLayout = getLayoutInflater().inflate(R.layout.layout_jp_danmu, null);
        rootLayout.addView(jpLayout);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) jpLayout.getLayoutParams();
        layoutParams.rightToRight = R.id.root_layout;
        layoutParams.topToTop = R.id.root_layout;
        // Vertical position is random between 20 % and 80 % of the root height, so banners
        // arriving together are unlikely to overlap.
        layoutParams.verticalBias = Loto.nextFloat() * 0.6F + 0.2F;
        layoutParams.bottomToBottom = R.id.root_layout;
        jpLayout.setLayoutParams(layoutParams);
        ImageWithFrameView ivDanmuAvatar = (ImageWithFrameView) jpLayout.findViewById(R.id.iv_danmu_avatar);
        TextView tvDanmu = (TextView) jpLayout.findViewById(R.id.tv_jp_danmu);
        ImageView iv_lianji = (ImageView) jpLayout.findViewById(R.id.iv_lianji);
        // The linked-room icon is shown when the winning room is one of the three online slots.
        for (String onlineRoomId : onlineRoomIds) {
            if (room_id.equals(onlineRoomId)) {
                iv_lianji.setVisibility(View.VISIBLE);
            }
        }
        ivDanmuAvatar.setPortraitUrl(url);
        ivDanmuAvatar.setVip(vip);
        ivDanmuAvatar.setImgSize(28);
        tvDanmu.setText("恭喜" + doll_name + "玩家获得联机奖");
        ImageView jp_type_danmu = (ImageView) jpLayout.findViewById(R.id.iv_jp_type_danmu);
        switch (jp_type) {
            case 1:
                jp_type_danmu.setImageResource(R.drawable.winrecord_jp1);
                break;
            case 2:
                jp_type_danmu.setImageResource(R.drawable.winrecord_jp2);
                break;
            case 3:
                jp_type_danmu.setImageResource(R.drawable.winrecord_jp3);
                break;
            case 4:
                jp_type_danmu.setImageResource(R.drawable.winrecord_all);
                break;
        }
        jpLayout.setTranslationX(400.0F);
        jpLayout.setVisibility(View.VISIBLE);
        // Slides from 400 px right of its end-aligned spot to 3000 px left over 10 s, far enough
        // to leave the screen.
        jpLayout.animate().translationX(-3000.0F).setDuration(10000L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view is removed only while the host activity is alive; after the activity is
                // destroyed the root layout goes with it.
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    jpLayout.setVisibility(View.GONE);
                    rootLayout.removeView(jpLayout);
                }
            }
        }).start();
    }

    /**
     * Shows a scrolling notice and, when endTime is in the future, a timer that hides it at
     * endTime; a notice with a past end time stays until replaced.
     */
    private void showNotice(String title, String content, String link, long endTime) {
        tvNotice.setText(title);
        tvNotice.setRndDuration(10000);
        tvNotice.setScrollMode(100);
        layoutNotice.setVisibility(View.VISIBLE);
        if (tvNotice.isScrolling()) {
            tvNotice.resetScroll();
        }
        if (endTime > System.currentTimeMillis()) {
            startNoticeTimer(endTime - System.currentTimeMillis());
        }

        // Tapping opens the link in WebViewActivity only for links starting with "http"; otherwise
        // the click listener is removed.
        layoutNotice.setOnClickListener(!TextUtils.isEmpty(link) && link.startsWith("http") ? v -> {
            WebViewActivity.startWebView(getContext(), "", link, 99);
        } : null);
    }

    /**
     * Handles jp_notify. Types 1–6 are counted for the current user; types 1–4 also set the slot
     * icon, show a banner and highlight the winning linked room for 20 s.
     */
    private void showOnlineJp(String room_id, String user_id, String user_name, String user_avatar, int jp_type,
            String union_name, String doll_name, int user_vip) {
        switch (jp_type) {
            case 1:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp1);
                countAward(jp_type, user_id);
                break;
            case 2:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp2);
                countAward(jp_type, user_id);
                break;
            case 3:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp3);
                countAward(jp_type, user_id);
                break;
            case 4:
                online_jp_icon.setImageResource(R.drawable.winrecord_all);
                countAward(jp_type, user_id);
                break;
            case 5:
            case 6:
                countAward(jp_type, user_id);
                break;
            default:
                break;
        }
        if (jp_type <= 4) {
            showJpDanmu(room_id, user_name, user_avatar, jp_type, union_name, doll_name, user_vip);

            final int position = findOnlineSlot(room_id);
            // findOnlineSlot returns −1 for rooms not in the three slots, so rooms outside the
            // link get the banner only.
            if (position > 0 && position <= 3) {
                if (onlineAwardSlots[position - 1] != null) {
                    onlineAwardSlots[position - 1].setStatus(jp_type);
                }
                // When the current user wins in this room and it supports linking, clicking
                // layout_online_award programmatically opens OnlineAwardDialog through
                // showOnlineAward.
                if (TextUtils.equals(user_id, UserStore.getId()) && TextUtils.equals(room_id, room.get_id())
                        && room.isSupportOnline()) {
                    layout_online_award.performClick();
                }
                // The slot views are looked up by name with the 1-based position, e.g. position 2
                // finds online_player_outer2 and layout_online2.
                EventBus.getDefault().post(new DetailRecord(room_id, user_id, user_name, user_avatar, jp_type));
                Resources resources = getResources();
                onlineOuter = (ImageView) rootLayout.findViewById(resources.getIdentifier("online_player_outer" + position, "id", getContext().getPackageName()));
                onlineCrown = (ImageView) rootLayout.findViewById(resources.getIdentifier("online_player_crown" + position, "id", getContext().getPackageName()));
                onlineAvatar = (ImageView) rootLayout.findViewById(resources.getIdentifier("online_player_avatar" + position, "id", getContext().getPackageName()));

                final View layoutOnline = rootLayout.findViewById(resources.getIdentifier("layout_online" + position, "id", getContext().getPackageName()));
                layoutOnline.setScaleX(1.2F);
                layoutOnline.setScaleY(1.2F);
                online_jp_icon.setVisibility(View.VISIBLE);
                onlineOuter.setVisibility(View.VISIBLE);
                onlineCrown.setVisibility(View.VISIBLE);

                // The outer ring pulses and the 20 s refresh timer is restarted, so the highlight
                // lasts 20 s after the latest win; resetOnlineSlots then clears it.
                pulseView(onlineOuter);
                cancelOnlineRefresh();
                startOnlineRefresh();
                ((RequestBuilder) Glide.with(onlineAvatar).load(user_avatar).placeholder(R.drawable.defaultavatar01)).into(onlineAvatar);
                if (Build.VERSION.SDK_INT >= 23) {
                    onlineAvatar.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online2));
                }
            }
        }
    }

    /**
     * Fills a linked-room slot when a user is online there: stores a RoomStatus with status 0 for
     * OnlineAwardDialog and shows the avatar with the online frame.
     */
    private void showOnlinePlayer(String room_id, String user_id, String user_name, String user_avatar, String union_name) {
        final int position = findOnlineSlot(room_id);
        if (position > 0 && position <= 3) {
            onlineAwardSlots[position - 1] = new OnlineAwardDialog.RoomStatus(room_id, user_id, user_name, user_avatar, union_name, 0);
            Resources resources = getResources();
            ImageView online_player_outer = (ImageView) rootLayout.findViewById(resources.getIdentifier("online_player_outer" + position, "id", getContext().getPackageName()));
            ImageView online_player_crown = (ImageView) rootLayout.findViewById(resources.getIdentifier("online_player_crown" + position, "id", getContext().getPackageName()));
            ImageView online_player_avatar = (ImageView) rootLayout.findViewById(resources.getIdentifier("online_player_avatar" + position, "id", getContext().getPackageName()));

            View layoutOnline = rootLayout.findViewById(resources.getIdentifier("layout_online" + position, "id", getContext().getPackageName()));
            // A non-null tag marks the slot as occupied; resetOnlineSlots uses it to restore the
            // online frame only on occupied slots, and clearOnlineSlot sets it back to null.
            layoutOnline.setTag(new Object());
            layoutOnline.setScaleX(1.0F);
            layoutOnline.setScaleY(1.0F);
            online_player_outer.setVisibility(View.GONE);
            online_player_crown.setVisibility(View.GONE);

            ((RequestBuilder) Glide.with(online_player_avatar).load(user_avatar).placeholder(R.drawable.defaultavatar01)).into(online_player_avatar);
            if (Build.VERSION.SDK_INT >= 23) {
                online_player_avatar.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online1));
            }
        }
    }

    // Returns the 1-based online slot of the room, or -1
    private int findOnlineSlot(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return -1;
        }
        int index = -1;
        for (String onlineRoomId : onlineRoomIds) {
            index++;
            if (roomId.equals(onlineRoomId)) {
                index++;
                return index;
            }
        }
        return -1;
    }

    /**
     * Sets up the horizontal viewer list and the price, viewer-count and balance views from the
     * room and UserStore; it also sets pullUrl, which initPlayer reads, so it must run before
     * initPlayer.
     */
    private void initView() {
        LinearLayoutManager manager = new GridLayoutManager(WaApplication.getInstance(), 1);
        // Orientation 0 is horizontal, so the one-span grid lays viewer avatars out in a single
        // row with 4 px after each.
        manager.setOrientation(0);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = 4;
            }
        });
        viewerAdapter = new RoomViewerAdapter();
        recyclerView.setAdapter(viewerAdapter);
        pullUrl = room.getRtmp().getPullurl();
        // With no users the count row is hidden; startPrice is set only in the other branch, while
        // startPriceVip is always set.
        if (room.getUsercount() == 0) {
            viewer_num_layout.setVisibility(View.GONE);
        } else {
            viewer_num_layout.setVisibility(View.VISIBLE);
            startPrice.setText(" " + room.getPrice());
            viewerNum.setText(String.valueOf(room.getUsercount()));
        }
        startPriceVip.setText(" " + room.getPrice());
        coinBalance = UserStore.getCoins();
        LogUtils.logDebugWithTag("RoomLiveTuibiFragment", "initView: " + coinBalance);
        currentCoins.setText(String.valueOf(coinBalance));
        currentDiamond.setText("" + UserStore.formatGems());
        updateVipState();
    }

    /**
     * Replaces any running notice timer with one that hides the notice after `time` ms; ticks do
     * nothing.
     */
    private void startNoticeTimer(long time) {
        cancelNoticeTimer();
        noticeTimer = new CountDownTimer(time, 1000L) {
            @Override
            public void onFinish() {
                hideNotice();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        noticeTimer.start();
    }

    /**
     * Pulses a view between scale 1.0 and 1.2 every 500 ms. View.animate() returns the same
     * animator for the view, so the duration and this listener stay for each step; the count
     * starts at 1 and grows on each end, and when it reaches 16 the view is reset to 1.0, i.e.
     * after 16 steps (8 s).
     */
    private void pulseView(final View view) {
        view.animate().scaleX(1.2F).scaleY(1.2F).setListener(new AnimatorListenerAdapter() {
            int pulseCount = 1;

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (view == null) {
                    return;
                }
                if (pulseCount % 16 == 0) {
                    view.setScaleX(1.0F);
                    view.setScaleY(1.0F);
                    return;
                }
                pulseCount++;
                ViewPropertyAnimator anim;
                if (view.getScaleX() == 1.2F) {
                    anim = view.animate().scaleX(1.0F).scaleY(1.0F);
                } else {
                    anim = view.animate().scaleX(1.2F).scaleY(1.2F);
                }
                anim.start();
            }
        }).setDuration(500L).start();
    }

    /**
     * Shows the jackpot prize dialog. While paused it retries every second via the recycler view
     * until resumed, and gives up once onDestroy has set destroyed.
     */
    private void showJpPrizeDialog(String jpId, int lotteryCoins, ArrayList<JpPrizeResp.JpPlusBean> jp) {
        if (isPaused) {
            if (destroyed) {
                return;
            }
            recyclerView.postDelayed(() -> showJpPrizeDialog(jpId, lotteryCoins, jp), 1000L);
        } else {
            JpPrizeDialogFragment.newInstance(lotteryCoins, jp, jpId, room.get_id())
                    .show(getFragmentManager(), "JpPrizeDialogFragment");
        }
    }

    /**
     * Sends the uploaded screenshot reference to the server as {"token", "jp": {"screenimg",
     * "_id"}}; the subscription's Disposable is handed to postEvent.
     */
    final void uploadJpScreenImage(String jpId, String screenImg) {
        JSONObject jp = JsonUtils.toJsonObject(new String[]{"screenimg", "_id"}, new Object[]{screenImg, jpId});
        JSONObject jsonObject = JsonUtils.toJsonObject(new String[]{"token", "jp"}, new Object[]{UserStore.getToken(), jp});
        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, jsonObject.toString());
        ApiRepository.getService().updateJpScreen(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response.isOk()) {
                            LogUtils.logDebug("jp_upload_ok");
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        postEvent(d);
                    }
                });
    }

    /**
     * pollNetwork calls this from a pool thread, so the view changes are posted to the UI thread;
     * ranks other than 0–2 change nothing.
     */
    private void updateNetworkSignal(final int rank) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            switch (rank) {
                case 0:
                    networkDesc.setText(R.string.network_fine);
                    networkDesc.setTextColor(Color.parseColor("#40e642"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_01);
                    break;
                case 1:
                    networkDesc.setText(R.string.network_common);
                    networkDesc.setTextColor(Color.parseColor("#ffcc33"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_02);
                    break;
                case 2:
                    networkDesc.setText(R.string.network_poor);
                    networkDesc.setTextColor(Color.parseColor("#ffcc33"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_03);
                    break;
            }
        });
    }

    /**
     * Asks the server for the jackpot's prize list with a 7 s timeout and, on an OK response,
     * shows the prize dialog with 0 lottery coins.
     */
    private void requestJpPrize(final String jpId) {
        JSONObject jsonObject = JsonUtils.toJsonObject(
                new String[]{"token", "jp_id", "room_id"},
                new Object[]{UserStore.getToken(), jpId, room.get_id()});
        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, jsonObject.toString());
        ApiRepository.getService().getJpPlusList(requestBody)
                .timeout(7L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JpPrizeResp>() {
                    @Override
                    public void onNext(JpPrizeResp jpPrizeResp) {
                        if (jpPrizeResp.isOk()) {
                            showJpPrizeDialog(jpId, 0, jpPrizeResp.getJp_plus_list());
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        getDisposables().add(d);
                    }
                });
    }

    /**
     * Sends one user_drop of `count` coins. Counts of zero or less are ignored. In coin rooms a
     * short balance opens a top-up prompt instead; in a game the drop carries bill_id and grab_id,
     * while outside a game the drop has neither and is sent at most once until the reply.
     */
    void sendUserDrop(int count) {
        if (count > 0) {
            dropCount = count;
            // Only subtype 0 checks the balance; e.g. price 10 and count 3 need at least 30 coins.
            // Diamond rooms (subtype 1) skip this check.
            if (room.getSubtype() == 0 && UserStore.getCoins() < room.getPrice() * count) {
                DialogUtils.showMessageDialog(getActivity(), WaApplication.getInstance().getString(R.string.balance_not_enough), true,
                        getString(R.string.pay), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    HashMap<String, String> map = new HashMap<>(5);
                                    map.put("room_name", room.getName());
                                    map.put("doll_name", room.getDoll().getName());
                                    map.put("vip", String.valueOf(room.getVip()));
                                    startActivityForResult(new Intent(getContext(), TopUpActivity.class), 999);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                setStartEnabled(true);
                            }
                        });
                // Auto dropping stops when coins run out, otherwise the task would keep hitting
                // this dialog.
                if (dropTask != null) {
                    dropTask.cancel();
                    dropTask = null;
                }
            } else if (inGame) {
                if (count == 1) {
                    if (System.currentTimeMillis() - lastClickTime < 450L) {
                        return;
                    }
                } else if (System.currentTimeMillis() - lastClickTime < 500L) {
                    return;
                }
                // A drop whose reply has not yet arrived blocks the next one; the timestamp is
                // taken only after this check so a blocked tap does not extend the debounce.
                if (!canDrop) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                JSONObject object = JsonUtils.toJsonObject(new String[]{"user_avatar", "action",
                        "doll_name", "user_id", "user_name", "room_id", "user_vip", "doll_id", "room_type", "bill_id",
                        "grab_id", "room_subtype", "count"},
                        new Object[]{userAvatar, "user_drop", room.getDoll().getName(), userId, userNickname,
                        room.get_id(), Integer.valueOf(userVip), room.getDoll().get_id(), Integer.valueOf(1),
                        billId, grabId, Integer.valueOf(room.getSubtype()), Integer.valueOf(count)});
                if (webSocket != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    LogUtils.logDebugWithTag("WebSocket Send:", object.toString());
                    // canDrop is cleared only when the message is actually sent, so a failed
                    // precondition leaves dropping possible.
                    canDrop = false;
                    webSocket.send(object.toString());
                    lastSendTime = System.currentTimeMillis();
                    LogUtils.logDebug("UserDropCount " + ++dropSentCount);
                }
            } else {
                // dropPending is set even when the socket was not open, so until a user_drop reply
                // arrives further out-of-game taps are ignored.
                if (dropPending) {
                    return;
                }
                JSONObject object = JsonUtils.toJsonObject(new String[]{"user_avatar", "action",
                        "doll_name", "user_id", "user_name", "room_id", "user_vip", "doll_id", "room_type",
                        "room_subtype", "count"},
                        new Object[]{userAvatar, "user_drop", room.getDoll().getName(), userId, userNickname,
                        room.get_id(), Integer.valueOf(userVip), room.getDoll().get_id(), Integer.valueOf(1),
                        Integer.valueOf(room.getSubtype()), Integer.valueOf(count)});
                if (webSocket != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    LogUtils.logDebugWithTag("WebSocket Send:", object.toString());
                    webSocket.send(object.toString());
                    LogUtils.logDebug("UserDropCount " + ++dropSentCount);
                }
                dropPending = true;
            }
        }
    }

    /**
     * Empties a linked-room slot when its user goes offline: the stored RoomStatus, the occupied
     * tag, the highlight and the avatar return to the default state.
     */
    private void clearOnlineSlot(String roomId) {
        int position = findOnlineSlot(roomId);
        if (position > 0 && position <= 3) {
            onlineAwardSlots[position - 1] = null;
            ImageView online_player_outer = (ImageView) rootLayout.findViewById(getResources()
                    .getIdentifier("online_player_outer" + position, "id", getContext().getPackageName()));
            ImageView online_player_crown = (ImageView) rootLayout.findViewById(getResources()
                    .getIdentifier("online_player_crown" + position, "id", getContext().getPackageName()));
            ImageView online_player_avatar = (ImageView) rootLayout.findViewById(getResources()
                    .getIdentifier("online_player_avatar" + position, "id", getContext().getPackageName()));
            View layoutOnline = rootLayout.findViewById(getResources()
                    .getIdentifier("layout_online" + position, "id", getContext().getPackageName()));
            layoutOnline.setTag(null);
            layoutOnline.setScaleX(1.0F);
            layoutOnline.setScaleY(1.0F);
            online_player_outer.setVisibility(View.GONE);
            online_player_crown.setVisibility(View.GONE);
            online_player_avatar.setImageResource(R.drawable.defaultavatar);
            if (Build.VERSION.SDK_INT >= 23) {
                online_player_avatar.setForeground(null);
            }
        }
    }

    /**
     * Starts AutoDropTaskNew at a fixed 50 ms rate with the given limit, unless a task already
     * exists.
     */
    private void scheduleDropTask(final int limit) {
        if (dropTask == null) {
            dropTask = new AutoDropTaskNew(this, limit);
            ThreadPool.scheduleAtFixedRate(dropTask, 50L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Enables or disables both start and auto-drop buttons and swaps the start image. In rooms
     * whose VIP level is above the user's, start is hidden behind the VIP-only button whichever
     * way it is called.
     */
    private void setStartEnabled(boolean enable) {
        LogUtils.logDebugWithTag("RoomLiveTuibiFragment", "setStartEnable: " + enable);
        if (enable) {
            start.setEnabled(true);
            start.setSelected(true);
            tvAutoDrop.setEnabled(true);
            tvAutoDrop.setSelected(true);
            imgStart.setImageResource(R.drawable.btn_tbj_start);
        } else {
            start.setEnabled(false);
            start.setSelected(false);
            tvAutoDrop.setEnabled(false);
            tvAutoDrop.setSelected(false);
            imgStart.setImageResource(R.drawable.btn_tbj_inthegame);
        }
        if (roomVipLevel > userVip) {
            start.setVisibility(View.GONE);
            onlyVip.setVisibility(View.VISIBLE);
            onlyVip.setEnabled(true);
        }
    }

    /**
     * Returns the bottom panel to the out-of-game layout. bajiCoins is reset only when no baji is
     * running or reserved, so coins counted toward baji survive the end of a game during baji.
     */
    private void resetGameUi() {
        String ss = "quitGame " + bajiInProgress;
        if (!bajiInProgress && !isBajiMine) {
            bajiCoins = 0;
        }
        btnBaji.setVisibility(View.GONE);
        btnTopView.setVisibility(View.GONE);
        tvGameCountDown.setVisibility(View.GONE);
        tvCountVip.setVisibility(View.VISIBLE);
        startPrice.setText("" + room.getPrice());
        startPriceVip.setText("" + room.getPrice());
        tvCount.setVisibility(View.VISIBLE);
        lottieCountDownView.setVisibility(View.GONE);
        tvCountDownDesc.setVisibility(View.GONE);
        wiper.setVisibility(View.GONE);
        imgStart.setImageResource(R.drawable.btn_tbj_start);
        showStartButton();
        layoutLeftCoins.setVisibility(View.GONE);
        tvAutoDrop.setVisibility(View.GONE);
        tvDetail.setVisibility(View.VISIBLE);
        layoutDetail.setVisibility(View.GONE);
    }

    /**
     * Sets the drop button's price and icon. During a special event it shows the single price with
     * the event icon; otherwise price × mode, e.g. price 10 and mode 3 shows 30 with the
     * three-coin icon.
     */
    private void updateDropCoinIcon(int mode) {
        if (waitingResult) {
            tvDropPrice.setText("" + room.getPrice());
            if (isDdlMode) {
                tvDropCoinCount.setImageResource(R.drawable.btn_tbj_ddl);
            } else if (isXmlMode) {
                tvDropCoinCount.setImageResource(R.drawable.btn_tbj_xml);
            }
        } else {
            tvDropPrice.setText("" + room.getPrice() * mode);
            if (mode == 3) {
                tvDropCoinCount.setImageResource(R.drawable.btn_tbj_operated3);
            } else if (mode == 1) {
                tvDropCoinCount.setImageResource(R.drawable.btn_tbj_operated1);
            }
        }
    }

    /**
     * Hides the drop panel and mode switch and shows the start button; used when leaving a game
     * and when baji starts for the current user.
     */
    private void showStartButton() {
        layoutDropCoin.setVisibility(View.GONE);
        cbSwitchDropCount.setVisibility(View.GONE);
        start.setVisibility(View.VISIBLE);
        wiper.setVisibility(View.GONE);
    }

    private void cancelOnlineRefresh() {
        if (onlineRefreshTimer != null) {
            onlineRefreshTimer.cancel();
            onlineRefreshTimer = null;
        }
    }

    /**
     * Blocking loop run on a ThreadPool thread: every 2 s it ranks the player's buffered-ahead
     * time (≤500 ms → 0, ≤2000 ms → 1, more → 2) and updates the signal icon. It runs until
     * playbackActive is cleared.
     */
    private void pollNetwork() {
        while (playbackActive.get()) {
            try {
                if (player != null) {
                    long bufferLatency = player.getBufferPosition() - player.getCurrentPosition();
                    int rank = 0;
                    if (bufferLatency > 500L) {
                        rank = 1;
                        if (bufferLatency > 2000L) {
                            rank = 2;
                        }
                    }
                    updateNetworkSignal(rank);
                }
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void cancelNoticeTimer() {
        if (noticeTimer != null) {
            noticeTimer.cancel();
            noticeTimer = null;
        }
    }

    /**
     * Shows the in-game controls; the manual drop panel is skipped while auto dropping, and rooms
     * with machtype 2 keep the detail icon instead of the detail panel and auto-drop button.
     */
    private void showInGameUi() {
        if (!isAutoDropping) {
            showDropPanel();
        }
        if (room.getMachtype() != 2) {
            tvDetail.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.VISIBLE);
            tvAutoDrop.setVisibility(View.VISIBLE);
        }
        tvGameCountDown.setText("");
        tvGameCountDown.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the running-baji flags and hides the baji layout and its timer; isBajiMine is left to
     * the caller.
     */
    private void endBaji() {
        isBajiStarted = false;
        bajiInProgress = false;
        layoutBaji.setVisibility(View.GONE);
        hideBajiTimer();
    }

    /**
     * Creates the main stream player on ijkFrontVideoView with the room's pull URL. Under
     * maintenance it shows a closing dialog and returns before starting, so neither network poller
     * runs.
     */
    private void initPlayer() {
        final long t = System.currentTimeMillis();
        // a TextureView: the jackpot screen shot (LotoNodePlayerView.takeScreenShot) reads its frame
        ijkFrontVideoView.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
        player = new NodePlayer(getContext());
        if (AppPreferences.isMute()) {
            player.setAudioEnable(false);
        }
        player.setBufferTime(0);
        player.setMaxBufferTime(100);
        player.setHWEnable(true);
        player.setSubscribe(false);
        player.setPlayerView(ijkFrontVideoView);
        player.setInputUrl(pullUrl);
        player.setNodePlayerDelegate(new NodePlayerDelegate() {
            @Override
            public void onEventCallback(NodePlayer nodePlayer, int event, String msg) {
                // On player event 1001 the stream view is made opaque and the loading overlay
                // hidden, posted to the UI thread through the loading view after the activity
                // check.
                if (event == 1001) {
                    loading.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                // Waits until no other thread holds playerLock before revealing
                                // the stream.
                                syncPlayerLock();
                                ijkLayout.setAlpha(1.0F);
                                DisplayMetrics realDisplayMetrics = new DisplayMetrics();
                                getActivity().getWindowManager()
                                        .getDefaultDisplay()
                                        .getRealMetrics(realDisplayMetrics);
                                loading.setVisibility(View.GONE);
                                LogUtils.logDebugWithTag("RoomLiveTuibiFragment", "initIjk: " + (System.currentTimeMillis() - t));
                            }
                        }
                    }, 1L);
                }
            }
        });

        if (room.getMaintained() != 0) {
            DialogUtils.showMessageDialog(
                    activity,
                    WaApplication.getInstance().getString(R.string.machine_in_repairing),
                    false,
                    WaApplication.getInstance().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finish();
                        }
                    });
            return;
        }
        player.start();
        playbackActive.set(true);
        room.getPrice();
        // pollNetwork loops until playbackActive is cleared, so it is handed to ThreadPool rather
        // than run inside initPlayer.
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                pollNetwork();
                return null;
            }
        });
        ThreadPool.scheduleWithFixedDelay(networkPollTask, 1000L, TimeUnit.MILLISECONDS);
    }

    private void hideNotice() {
        if (layoutNotice != null) {
            tvNotice.stopScroll();
            layoutNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Returns all three linked-room slots to their resting look after the 20 s highlight: status
     * 0, normal scale, no ring or crown, and the online frame only on slots tagged occupied. The
     * loop stops at the first slot whose views are not in the layout.
     */
    private void resetOnlineSlots() {
        if (rootLayout == null) {
            return;
        }
        online_jp_icon.setImageResource(R.drawable.lianji01);
        for (int i = 1; i < 4; i++) {
            ImageView online_player_outer = (ImageView) rootLayout.findViewById(getResources()
                    .getIdentifier("online_player_outer" + i, "id", getContext().getPackageName()));
            ImageView online_player_crown = (ImageView) rootLayout.findViewById(getResources()
                    .getIdentifier("online_player_crown" + i, "id", getContext().getPackageName()));
            ImageView online_player_avatar = (ImageView) rootLayout.findViewById(getResources()
                    .getIdentifier("online_player_avatar" + i, "id", getContext().getPackageName()));
            View layoutOnline = rootLayout.findViewById(getResources()
                    .getIdentifier("layout_online" + i, "id", getContext().getPackageName()));
            if (online_player_outer == null || online_player_crown == null || online_player_avatar == null
                    || layoutOnline == null) {
                break;
            }
            if (onlineAwardSlots[i - 1] != null) {
                onlineAwardSlots[i - 1].setStatus(0);
            }
            layoutOnline.setScaleX(1.0F);
            layoutOnline.setScaleY(1.0F);
            online_player_outer.setVisibility(View.GONE);
            online_player_crown.setVisibility(View.GONE);
            Drawable drawable;
            // View.setForeground exists from API 23, so older devices keep the current avatar
            // drawable.
            if (layoutOnline.getTag() == null) {
                if (Build.VERSION.SDK_INT < 23) {
                    continue;
                }
                drawable = null;
            } else {
                if (Build.VERSION.SDK_INT < 23) {
                    continue;
                }
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online1);
            }
            online_player_avatar.setForeground(drawable);
        }
    }

    /**
     * Runs on a background thread from onViewCreated. The view starts itself in the prepared
     * callback, and showDanmaku waits for isPrepared before adding items.
     */
    @SuppressLint("UseSparseArrays")
    private void initDanmaku() {
        danmaku.setCallback(new master.flame.danmaku.controller.DrawHandler.Callback() {
            @Override
            public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku item) {
            }

            @Override
            public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer timer) {
            }

            @Override
            public void drawingFinished() {
            }

            @Override
            public void prepared() {
                danmaku.start();
            }
        });
        danmaku.enableDanmakuDrawingCache(true);
        HashMap<Integer, Integer> maxLines = new HashMap<>(5);
        maxLines.put(1, 5);
        HashMap<Integer, Boolean> overlapping = new HashMap<>(5);
        overlapping.put(1, false);
        overlapping.put(5, false);
        danmakuContext = master.flame.danmaku.danmaku.model.android.DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, 3.0F);
        danmakuContext.setDanmakuBold(true);
        danmakuContext.setDuplicateMergingEnabled(false);
        danmakuContext.setScrollSpeedFactor(1.2F);
        danmakuContext.setMaximumLines(maxLines);
        danmakuContext.preventOverlapping(overlapping);
        danmaku.prepare(danmakuFactory, danmakuContext);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListeners() {
        tvAutoDrop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        ScaleAnimUtils.zoomIn(view);
                    }
                } else {
                    ScaleAnimUtils.zoomOut(view);
                }
                return false;
            }
        });
        tvDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        ScaleAnimUtils.zoomIn(view);
                    }
                } else {
                    ScaleAnimUtils.zoomOut(view);
                }
                return false;
            }
        });
        // A cancelled gesture also sends the drop, since ACTION_CANCEL is handled the same as
        // ACTION_UP.
        imgStart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        ScaleAnimUtils.zoomIn(view);
                        sendUserDrop(1);
                    }
                } else {
                    ScaleAnimUtils.zoomOut(view);
                }
                return true;
            }
        });
        tvDropCoinCount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        ScaleAnimUtils.zoomIn(view);
                        sendUserDrop(dropCoinMode);
                    }
                } else {
                    ScaleAnimUtils.zoomOut(view);
                }
                return true;
            }
        });
        tvChargeText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        topUp();
                        ScaleAnimUtils.zoomIn(view);
                    }
                } else {
                    ScaleAnimUtils.zoomOut(view);
                }
                return true;
            }
        });
    }

    /**
     * Builds a five-stream SoundPool on the music stream (type 3) and loads the clips by key: 1
     * start, 2 last-seconds warning, 6 coin win, 7 coin drop; 3, 4 and 5 are loaded too. Runs on a
     * background thread, so soundPool may still be null when early messages arrive, which is why
     * callers check it.
     */
    private void initSoundPool() {
        SoundPool pool;
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(3);
            builder.setMaxStreams(5);
            builder.setAudioAttributes(attrBuilder.build());
            pool = builder.build();
        } else {
            pool = new SoundPool(5, 3, 5);
        }
        soundPool = pool;
        SparseIntArray ids = soundIds = new SparseIntArray();
        try {
            ids.put(1, soundPool.load(WaApplication.getInstance(), R.raw.go_01, 1));
            soundIds.put(2, soundPool.load(WaApplication.getInstance(), R.raw.warning, 1));
            soundIds.put(3, soundPool.load(WaApplication.getInstance(), R.raw.xiazhua, 1));
            soundIds.put(4, soundPool.load(WaApplication.getInstance(), R.raw.failed, 1));
            soundIds.put(5, soundPool.load(WaApplication.getInstance(), R.raw.succeed, 1));
            soundIds.put(6, soundPool.load(WaApplication.getInstance(), R.raw.coin28s, 1));
            soundIds.put(7, soundPool.load(WaApplication.getInstance(), R.raw.toubi, 1));
        } catch (NullPointerException e) {
            LogUtils.logErrorWithTag("SoundPool", "fail loading sound assets");
        }
    }

    private void pauseBgMusic() {
        playerLock.lock();
        try {
            if (bgMusic != null) {
                bgMusic.pause();
            }
        } finally {
            playerLock.unlock();
        }
    }

    /**
     * Lock-then-unlock makes the caller wait for any thread holding playerLock before continuing.
     */
    private void syncPlayerLock() {
        playerLock.lock();
        playerLock.unlock();
    }

    private void releaseTopPlayer() {
        if (topPlayer != null) {
            topPlayer.stop();
            topPlayer.release();
            topPlayer = null;
        }
    }

    private void onEmptyHook() {
    }

    private void resumeBgMusic() {
        playerLock.lock();
        try {
            if (bgMusic != null) {
                bgMusic.start();
            }
        } finally {
            playerLock.unlock();
        }
    }

    /**
     * Plays the room's top camera, creating its player on first use and reusing it afterwards;
     * rooms without a top pull URL do nothing. The -6° X rotation tilts the top view.
     */
    private void startTopPlayer() {
        if (room.getRtmpTop() != null && !TextUtils.isEmpty(room.getRtmpTop().getPullurl())) {
            if (topPlayer == null) {
                topPlayer = new NodePlayer(getContext());
                if (AppPreferences.isMute()) {
                    topPlayer.setAudioEnable(false);
                }
                topPlayer.setBufferTime(0);
                topPlayer.setMaxBufferTime(100);
                topPlayer.setHWEnable(true);
                topPlayer.setSubscribe(false);
                topPlayer.setPlayerView(topPlayerView);
                topPlayerView.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
                topPlayerView.setRotationX(-6.0F);
                topPlayer.setInputUrl(room.getRtmpTop().getPullurl());
            }
            topPlayerView.setVisibility(View.VISIBLE);
            topPlayer.start();
        }
    }

    /**
     * Shows the end-of-game summary only when something was won, reusing an existing dialog found
     * by tag.
     */
    private void showAwardDialog() {
        String s = "showAwardDialog " + totalWinCoins;
        if (totalWinCoins > 0L || awardMap.size() > 0) {
            TuibiAwardDialog dialog = null;
            if (getFragmentManager() != null) {
                dialog = (TuibiAwardDialog) getFragmentManager().findFragmentByTag("TuibiAwardDialog");
            }
            if (dialog == null) {
                dialog = TuibiAwardDialog.newInstance("", awardMap, totalWinCoins, isDiamondMode);
            }
            if (!dialog.isAdded()) {
                dialog.show(getFragmentManager(), "TuibiAwardDialog");
            }
        }
    }

    /**
     * The diamond-mode explanation appears on at most three room entries, counted in
     * AppPreferences.
     */
    private void showDiamondTip() {
        int count = AppPreferences.getDiamondTipShown();
        if (count < 3) {
            AppPreferences.setDiamondTipShown(++count);
            DiamondTipDialogFragment.newInstance(room.getPrice(), room.getGems()).show(getFragmentManager(), "DiamondTipDialogFragment");
        }
    }

    /**
     * Swaps the start button for the drop panel, the mode switch and the wiper, and refreshes the
     * drop icon for the current mode.
     */
    final void showDropPanel() {
        layoutDropCoin.setVisibility(View.VISIBLE);
        cbSwitchDropCount.setVisibility(View.VISIBLE);
        start.setVisibility(View.GONE);
        wiper.setVisibility(View.VISIBLE);
        updateDropCoinIcon(dropCoinMode);
    }

    private void hideBajiTimer() {
        tvBajiCount.setVisibility(View.GONE);
        if (bajiTimer != null) {
            bajiTimer.cancel();
            bajiTimer = null;
        }
    }

    /**
     * A 20 s timer that clears the linked-room highlight via resetOnlineSlots; restarting it
     * extends the highlight.
     */
    private void startOnlineRefresh() {
        cancelOnlineRefresh();
        onlineRefreshTimer = new CountDownTimer(20000L, 1000L) {
            @Override
            public void onFinish() {
                resetOnlineSlots();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        onlineRefreshTimer.start();
    }

    private void stopTopPlayer() {
        topPlayerView.setVisibility(View.GONE);
        if (topPlayer != null) {
            topPlayer.stop();
        }
    }

    /**
     * Shows start or the VIP-only button depending on whether the user's VIP level reaches the
     * room's.
     */
    private void updateVipState() {
        btnRoomFeedback.setVisibility(View.VISIBLE);
        if (roomVipLevel > userVip) {
            start.setVisibility(View.GONE);
            onlyVip.setVisibility(View.VISIBLE);
        } else {
            start.setVisibility(View.VISIBLE);
            onlyVip.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the room's current viewers and opens the socket with resume false, so user_in is sent
     * without action_from; under maintenance it shows a closing dialog instead.
     */
    private void enterRoom() {
        if (room.getMaintained() == 0) {
            viewerAdapter.setViewers(room.getUsers());
            reconnectWebSocket(false);
        } else {
            DialogUtils.showMessageDialog(getActivity(), WaApplication.getInstance().getString(R.string.machine_in_repairing), false,
                    WaApplication.getInstance().getString(R.string.confirm), (dialog, which) -> getActivity().finish());
        }
    }

    /**
     * Handles room_opt: special events switch auto dropping and the drop icon between normal and
     * event mode, jp_notify updates the linked-room display, and a jp for the current user
     * captures and uploads a screenshot.
     */
    @Override
    public void onFirstJson(final JSONObject obj) throws JSONException {
        LogUtils.logDebug("jp_received" + obj.toString());
        if (obj.has("event")) {
            String event = obj.optString("event");
            switch (event) {
                case "special_event":
                    LogUtils.logDebugWithTag("RoomLiveTuibiFragment", "onRoomOpt event_type -> : " + obj.opt("event_type"));
                    Integer eventType = (Integer) obj.opt("event_type");
                    // Type 0 ends the event: auto dropping is rescheduled, the mode switch
                    // re-enabled and the event flags cleared.
                    if (eventType != null && eventType.intValue() == 0) {
                        roomOpened = false;
                        dropLocked = false;
                        if (isAutoDropping) {
                            scheduleDropTask(autoDropLimit);
                        } else if (dropCoinMode == 3) {
                            updateDropCoinIcon(dropCoinMode);
                            cbSwitchDropCount.setVisibility(View.VISIBLE);
                        }
                        cbSwitchDropCount.setEnabled(true);
                        cbSwitchDropCount.setClickable(true);
                        cbSwitchDropCount.setPressed(false);
                        waitingResult = false;
                        isDdlMode = false;
                        isXmlMode = false;
                    } else {
                        // Any non-zero type stops auto dropping by cancelling the task; types 1
                        // and 2 additionally lock the mode switch and, in three-coin manual mode,
                        // show the event button.
                        dropLocked = true;
                        if (dropTask != null) {
                            dropTask.cancel();
                            dropTask = null;
                        }
                        if (eventType != null) {
                            if (eventType.intValue() == 1 || eventType.intValue() == 2) {
                                waitingResult = true;
                                cbSwitchDropCount.setEnabled(false);
                                cbSwitchDropCount.setClickable(false);
                                cbSwitchDropCount.setPressed(true);
                                if (!isAutoDropping && dropCoinMode == 3) {
                                    updateDropCoinIcon(1);
                                    if (eventType.intValue() == 1) {
                                        isDdlMode = true;
                                        layoutDropCoin.setVisibility(View.VISIBLE);
                                        tvDropCoinCount.setImageResource(R.drawable.btn_tbj_ddl);
                                    } else {
                                        isXmlMode = true;
                                        layoutDropCoin.setVisibility(View.VISIBLE);
                                        tvDropCoinCount.setImageResource(R.drawable.btn_tbj_xml);
                                    }
                                    cbSwitchDropCount.setVisibility(View.GONE);
                                }
                            }

                            if (eventType.intValue() == 1) {
                                if (!roomOpened) {
                                    return;
                                }
                                roomOpened = true;
                                if (isAutoDropping) {
                                    scheduleDropTask(1);
                                    dropEndTimer = new CountDownTimer(5000L, 1000L) {
                                        @Override
                                        public void onFinish() {
                                            if (dropTask != null) {
                                                dropTask.cancel();
                                                dropTask = null;
                                            }
                                            if (dropEndTimer != null) {
                                                dropEndTimer.cancel();
                                                dropEndTimer = null;
                                            }
                                        }

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                        }
                                    };
                                }
                            }
                        }
                    }
                    break;
                case "jp_notify":
                    showOnlineJp(
                            obj.optString("room_id"),
                            obj.optString("user_id"),
                            obj.optString("user_name"),
                            obj.optString("user_avatar"),
                            obj.optInt("jp_type"),
                            obj.optString("union_name"),
                            obj.optString("doll_name"),
                            obj.optInt("user_vip")
                    );
                    break;
                case "jp":
                    // The screenshot is made only for the user who hit the jackpot, and only when
                    // the message carries jp_id.
                    if (obj.has("user_id") && obj.getString("user_id").equals(UserStore.getId()) && obj.has("jp_id")) {
                        LogUtils.logDebug("fileName -> 准备截图上传");
                        final String jpId = obj.getString("jp_id");
                        final String shotUserId = obj.getString("user_id");
                        // The video frame is read from the TextureView; it is scaled to half size,
                        // the captured root layout is drawn stretched over it, and the result is
                        // saved as JPEG at quality 50 in the files directory as
                        // "<userId>_<jpId>.jpg". Each source bitmap is recycled once drawn.
                        ijkFrontVideoView.takeScreenShot(bitmap -> {
                            Bitmap rootBitmap = ScreenShotUtil.capture(rootLayout);
                            if (rootBitmap == null) {
                                bitmap.recycle();
                                return;
                            }
                            LogUtils.logDebug("fileName -> 截图成功 ");
                            Bitmap resizeBackground = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2,
                                    bitmap.getHeight() / 2, true);
                            bitmap.recycle();
                            Canvas canvas = new Canvas(resizeBackground);
                            Rect rect = new Rect(0, 0, resizeBackground.getWidth(), resizeBackground.getHeight());
                            canvas.drawBitmap(rootBitmap, new Rect(0, 0, rootBitmap.getWidth(), rootBitmap.getHeight()), rect, null);
                            rootBitmap.recycle();

                            File jpFile = new File(getContext().getFilesDir(), shotUserId + "_" + jpId + ".jpg");
                            LogUtils.logDebug("fileName -> " + jpFile.getName());
                            DensityUtils.saveBitmap(resizeBackground, jpFile, Bitmap.CompressFormat.JPEG, 50, true);
                            resizeBackground.recycle();
                            uploadJpShot(jpFile, jpId);
                        });
                        // Types up to 4 also fetch the prize list to show JpPrizeDialogFragment.
                        if (obj.optInt("jp_type") <= 4) {
                            requestJpPrize(jpId);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Handles room_out. A server removal with action_from 2 and a maintained field disables
     * reconnecting and closes the socket with code 1000. The stream is stopped, and a user in a
     * game gets a problem dialog: with a bill the coins come from bill.other.coins, else 999 for
     * VIP level 0 rooms or 0 for others.
     */
    @Override
    public void onSecondJson(final JSONObject obj) throws JSONException {
        if (obj.has("action_from") && obj.has("maintained") && obj.getInt("action_from") == 2) {
            canReconnect = false;
            if (player != null && player.isPlaying()) {
                player.stop();
            }
            ijkLayout.setAlpha(0.0F);
            webSocket.close(1000, "room_out");
        }
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        if (inGame) {
            boolean bajiActive = isBajiStarted || isBajiMine;
            TuibiProblemDialog dialog;
            if (obj.has("bill")) {
                int coins = obj.getJSONObject("bill").getJSONObject("other").getInt("coins");
                dialog = TuibiProblemDialog.newInstance(true, coins, bajiActive);
            } else if (room.getVip() == 0) {
                dialog = TuibiProblemDialog.newInstance(false, 999, bajiActive);
            } else {
                dialog = TuibiProblemDialog.newInstance(false, 0, bajiActive);
            }
            dialog.show(getFragmentManager(), "TuibiProblemDialogFragment");
        }
    }

    /**
     * Handles room_in by reloading the room stream with the stored mute choice.
     */
    @Override
    public void onThirdJson(final JSONObject obj) {
        player.setAudioEnable(!AppPreferences.isMute());
        ijkLayout.setAlpha(1.0F);
        player.setInputUrl(room.getRtmp().getPullurl());
        player.start();
    }

    /**
     * Handles the user_drop reply. It reopens dropping (canDrop, dropPending), stops the warning
     * sound and, for a successful reply, starts or extends the game of whoever dropped. The
     * current user gets balance, ids, baji progress and a countdown; others cause the start button
     * to wait for their countdown.
     */
    @Override
    public void onFourthJson(final JSONObject obj) throws JSONException {
        canDrop = true;
        lastUserInTime = System.currentTimeMillis();
        if (soundStreamId != 0 && soundPool != null) {
            soundPool.stop(soundStreamId);
        }
        if (dropPending) {
            room.isSupportJp();
        }
        dropPending = false;
        if (obj.has("maintained") && obj.getInt("maintained") != 0) {
            DialogUtils.showMessageDialog(getActivity(), WaApplication.getInstance().getString(R.string.machine_in_repairing), false,
                    WaApplication.getInstance().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    });
            return;
        }
        // A reply without user_id or with status "failed" ends here after toasting its message;
        // obj.getString throws if "message" is missing, which the caller's catch absorbs.
        if (!obj.has("user_id") || (obj.has("status") && obj.getString("status").equals("failed"))) {
            if (!TextUtils.isEmpty(obj.getString("message"))) {
                ToastUtils.showShortToast(obj.getString("message"));
            }
            return;
        }
        // A new drop ends any running baji timer display.
        if (bajiTimer != null) {
            endBaji();
        } else {
            hideBajiTimer();
        }

        if (obj.getString("user_id").equals(UserStore.getId())) {
            playerPortrait.setVisibility(View.VISIBLE);
            if (room.getOccupyable() == 1) {
                btnBaji.setVisibility(View.VISIBLE);
            }
            // While baji is running the drop does not count toward baji. The free-baji toast shows
            // when the total lands in [bajiFreeCoins, bajiFreeCoins + price), e.g. free 3000 and
            // price 10: shown at 3000…3009.
            if (!bajiInProgress) {
                bajiCoins += room.getPrice() * dropCount;
            }
            if (bajiCoins >= bajiFreeCoins && bajiCoins < bajiFreeCoins + room.getPrice()) {
                ToastUtils.showShortToast(isBajiMine ? "系统奖励，本局霸机免费" : "建议您启动霸机保护，本局霸机免费");
            }
            String s = "user drop updateLockStatus " + room.getOccupyable() + " " + isBajiStarted + " " + isBajiMine;
            if (room.getOccupyable() == 1 && !isBajiStarted && !isBajiMine) {
                // Integer division happens before the float cast, e.g. 450 × 100 / 1000 = 45.
                updateBajiProgress((float) (bajiCoins * 100 / bajiOpenCoins));
            }
            LogUtils.logDebug("UserDropCountRet" + ++dropAckCount);
            // An empty grabId means this is the first drop of the game, so the start sound plays
            // once per game.
            if (!AppPreferences.isMute() && TextUtils.isEmpty(grabId)) {
                if (soundPool != null) {
                    soundPool.play(soundIds.get(1), 1.0F, 1.0F, 0, 0, 1.0F);
                    LogUtils.logDebug("readyGo");
                }
            }
            if (obj.has("grab_id")) {
                grabId = obj.getString("grab_id");
            }
            if (obj.has("bill_id")) {
                billId = obj.getString("bill_id");
            }
            long user_coins = obj.getLong("user_coins");
            UserStore.setCoins(user_coins);
            currentCoins.setText(String.valueOf(user_coins));
            lottieCountDownView.setVisibility(View.GONE);
            tvCountDownDesc.setVisibility(View.GONE);
            if (obj.has("user_gems")) {
                UserStore.setGemsf(obj.getDouble("user_gems"));
                currentDiamond.setText(UserStore.formatGems());
            }
            switchGameUi(true);
            if (obj.has("countdown")) {
                int countdown = obj.getInt("countdown");
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
                // Each reply restarts the game countdown, so every drop resets the time left.
                // onFinish leaves the game unless inGame was already cleared by another path.
                countdownTimer = new CountDownTimer(countdown * 1000, 500L) {
                    private boolean warned = false;

                    @Override
                    public void onFinish() {
                        if (!inGame) {
                            return;
                        }
                        lottieCountDownView.setVisibility(View.GONE);
                        tvGameCountDown.setVisibility(View.GONE);
                        inGame = false;
                        grabId = null;
                        billId = null;
                        resetGameUi();
                        playerPortrait.setOnClickListener(null);
                        playerWait.setVisibility(View.VISIBLE);
                        playerPortrait.setVisibility(View.GONE);
                        if (autoDropDialog != null && autoDropDialog.isVisible()) {
                            autoDropDialog.dismiss();
                        }
                        if (currentPlayer != null) {
                            viewerAdapter.addViewer(currentPlayer);
                            currentPlayer = null;
                        }
                        showAwardDialog();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        long seconds = millisUntilFinished / 1000L;
                        bajiCountdownSec = (int) seconds;
                        // In the last 5 s the warning sound and animation start once (tracked by
                        // warned). If auto dropping is locked by an event, one coin is sent to
                        // keep the game and this timer is cancelled.
                        if (seconds < 5L) {
                            if (!AppPreferences.isMute() && !warned) {
                                if (soundPool != null) {
                                    soundStreamId = soundPool.play(soundIds.get(2), 1.0F, 1.0F, 2, 0, 1.0F);
                                }
                            }
                            if (isAutoDropping && dropLocked) {
                                sendUserDrop(1);
                                if (countdownTimer != null) {
                                    countdownTimer.cancel();
                                    countdownTimer = null;
                                }
                            }
                            if (!warned) {
                                lottieCountDownView.setVisibility(View.VISIBLE);
                                lottieCountDownView.setFrame(0);
                                lottieCountDownView.playAnimation();
                                tvCountDownDesc.setVisibility(View.VISIBLE);
                                warned = true;
                            }
                            tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.animate_red));
                        } else {
                            tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.white));
                        }
                        inGame = true;
                        // Shows whole seconds rounded up: 4300 ms left gives seconds 4 and
                        // displays 5.
                        tvGameCountDown.setText(" " + (seconds + 1L) + "” ");
                    }
                };
                countdownTimer.start();
            }
        } else {
            // Someone else's drop disables start until their countdown ends.
            setStartEnabled(false);
            if (obj.has("countdown")) {
                int countdown = obj.getInt("countdown");
                if (waitTimer != null) {
                    waitTimer.cancel();
                    waitTimer = null;
                }
                waitTimer = new CountDownTimer(countdown * 1000, 500L) {
                    @Override
                    public void onFinish() {
                        switchGameUi(false);
                        setStartEnabled(true);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        setStartEnabled(false);
                    }
                }.start();
            }
        }
        if (!AppPreferences.isMute() && soundPool != null) {
            soundPool.play(soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
        }
        if (holdTimer != null) {
            holdTimer.cancel();
        }
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        // The dropping user, if present in the viewer list, becomes the current player and leaves
        // the list.
        for (int i = 0; i < viewerAdapter.viewers.size(); i++) {
            if (viewerAdapter.viewers.get(i).get_id().equals(obj.getString("user_id"))) {
                showCurrentPlayer(viewerAdapter.viewers.get(i));
            }
        }
    }

    /**
     * Handles room_update: posts NamedCount with the room id and status for other screens and
     * updates the stored room when the id matches.
     */
    @Override
    public void onFifthJson(final JSONObject obj) throws JSONException {
        String roomId = obj.getString("room_id");
        int roomStatus = obj.getInt("room_status");
        EventBus.getDefault().post(new NamedCount(roomId, roomStatus));
        if (room.get_id().equals(roomId)) {
            room.setStatus(roomStatus);
        }
    }

    public void switchGameUi(boolean inGame) {
        if (inGame) {
            showInGameUi();
        } else {
            resetGameUi();
        }
    }

    /**
     * Moves a user out of the viewer list into the player portrait; tapping the portrait opens
     * that user's achievement page.
     */
    public void showCurrentPlayer(UserBean user) {
        currentPlayer = user;
        viewerAdapter.removeViewer(user);
        playerPortrait.setPortraitUrl(user.getAvatar());
        playerPortrait.setDefAvatarStrokeResId(R.drawable.play_player_portrait);
        playerPortrait.setVip(user.getVip());
        playerPortrait.setImgSize(48);
        playerWait.setVisibility(View.GONE);
        playerPortrait.setVisibility(View.VISIBLE);
        playerPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user == null) {
                    return;
                }
                OtherUserAchieveActivity.start(getContext(), user.get_id());
            }
        });
    }

    /**
     * Handles user_in for anyone. A failed join only toasts, also stopping the stream and
     * reconnects when action_from is 2. Otherwise it updates linked-room slots and, for the
     * current user, the initial game, waiting and baji state; for others it updates the viewer
     * list. Every successful join shows a danmaku line.
     */
    @Override
    public void onSixthJson(final JSONObject obj) throws JSONException {
        if ("failed".equals(obj.optString("status"))) {
            if (obj.optInt("action_from") == 2) {
                canReconnect = false;
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                ijkLayout.setAlpha(0.0F);
            }
            if (!TextUtils.isEmpty(obj.optString("message"))) {
                ToastUtils.showShortToast(obj.optString("message"));
            }
            return;
        }
        UserBean userBean = new UserBean();
        userBean.set_id(obj.has("user_id") ? obj.getString("user_id") : "");
        userBean.setAvatar(obj.has("user_avatar") ? obj.getString("user_avatar") : null);
        if (obj.has("user_name")) {
            userBean.setNickname(obj.getString("user_name"));
        }
        if (obj.has("user_vip")) {
            userBean.setVip(obj.getInt("user_vip"));
        }
        if (obj.has("occupyRate")) {
            occupyRate = obj.getInt("occupyRate");
        }
        obj.has("occupyMaxMinute");

        if (obj.has("onlines")) {
            JSONArray onlines = obj.getJSONArray("onlines");
            for (int i = 0; i < onlines.length(); i++) {
                JSONObject online = onlines.getJSONObject(i);
                // union_id is 1-based: union_id 2 fills index 1, which findOnlineSlot later
                // reports as position 2. Ids outside 1–3 still show a player if its room is
                // already in a slot.
                int unionIndex = online.optInt("union_id") - 1;
                if (unionIndex < 3 && unionIndex >= 0) {
                    onlineRoomIds[unionIndex] = online.optString("room_id");
                    onlineUnionNames[unionIndex] = online.optString("union_name");
                }
                if (!TextUtils.isEmpty(online.optString("user_id"))) {
                    showOnlinePlayer(online.optString("room_id"), online.optString("user_id"), online.optString("user_name"),
                            online.optString("user_avatar"), online.optString("union_name"));
                }
            }
        }

        // Only the current user's own user_in carries the room state; other users' joins skip to
        // the viewer list.
        if (obj.getString("user_id").equals(UserStore.getId())) {
            if (obj.has("occupyOpenCoins")) {
                bajiOpenCoins = obj.getInt("occupyOpenCoins");
            }
            if (obj.has("occupyFreeCoins")) {
                bajiFreeCoins = obj.getInt("occupyFreeCoins");
            }
            if (obj.has("grabuser")) {
                playerPortrait.setVisibility(View.VISIBLE);
                UserBean currentUser = new UserBean();
                JSONObject usr = obj.getJSONObject("grabuser");
                currentUser.set_id(usr.has("user_id") ? usr.getString("user_id") : "");
                currentUser.setAvatar(usr.has("user_avatar") ? usr.getString("user_avatar") : null);
                if (usr.has("user_name")) {
                    currentUser.setNickname(usr.getString("user_name"));
                }
                if (usr.has("user_vip")) {
                    currentUser.setVip(usr.getInt("user_vip"));
                }
                showCurrentPlayer(currentUser);
                // On the first sync, or when someone else holds the machine, the start button is
                // disabled; if the grab user is the current user, the in-game layout and start are
                // enabled afterwards.
                if (initialSync || !currentUser.get_id().equals(UserStore.getId())) {
                    switchGameUi(false);
                    setStartEnabled(false);
                }
                if (currentUser.get_id().equals(UserStore.getId())) {
                    switchGameUi(true);
                    setStartEnabled(true);
                }
            } else {
                playerPortrait.setVisibility(View.GONE);
                if (initialSync) {
                    switchGameUi(false);
                    setStartEnabled(true);
                }
            }

            // holding and waittime give the remaining wait in milliseconds. A holding for the
            // current user resumes their game; zero or less leaves start disabled (holding) or
            // enabled (waittime); otherwise start stays disabled until the wait ends.
            if (obj.has("holding")) {
                if (initialSync) {
                    JSONObject hold = obj.getJSONObject("holding");
                    long wait = hold.getLong("user_waittime");
                    if (hold.has("user_id") && hold.getString("user_id").equals(UserStore.getId())) {
                        switchGameUi(true);
                        setStartEnabled(true);
                    } else if (wait <= 0L) {
                        switchGameUi(false);
                        setStartEnabled(false);
                    } else {
                        waitTimer = new CountDownTimer(wait, 100L) {
                            @Override
                            public void onFinish() {
                                switchGameUi(false);
                                setStartEnabled(true);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                setStartEnabled(false);
                            }
                        }.start();
                    }
                }
            } else if (obj.has("waittime") && initialSync) {
                waitTime = obj.getInt("waittime");
                if (waitTime <= 0) {
                    switchGameUi(false);
                    setStartEnabled(true);
                } else {
                    waitTimer = new CountDownTimer(waitTime, 100L) {
                        @Override
                        public void onFinish() {
                            switchGameUi(false);
                            setStartEnabled(true);
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            setStartEnabled(false);
                        }
                    }.start();
                }
            }
            // occupy describes baji: with startTime > 0 it is running and the timer shows the time
            // since startTime; without it the current user's baji is reserved and bajiCoins is set
            // to the opening amount so the baji button is usable.
            if (obj.has("occupy")) {
                UserBean currentUser = new UserBean();
                JSONObject usr = obj.getJSONObject("occupy");
                currentUser.set_id(usr.has("user_id") ? usr.getString("user_id") : "");
                currentUser.setAvatar(usr.has("user_avatar") ? usr.getString("user_avatar") : null);
                if (usr.has("user_name")) {
                    currentUser.setNickname(usr.getString("user_name"));
                }
                if (usr.has("user_vip")) {
                    currentUser.setVip(usr.getInt("user_vip"));
                }
                showCurrentPlayer(currentUser);

                System.currentTimeMillis();
                String s1 = "onUserIn startBajiTime" + usr.optLong("startTime");
                if (usr.has("startTime") && usr.getLong("startTime") > 0L) {
                    long startTime = usr.getLong("startTime");
                    if (currentUser.get_id().equals(UserStore.getId())) {
                        isBajiStarted = true;
                        inGame = true;
                    }
                    startBajiTimer(System.currentTimeMillis() - startTime);
                } else if (currentUser.get_id().equals(UserStore.getId())) {
                    isBajiMine = true;
                    inGame = true;
                    bajiCoins = bajiOpenCoins;
                    layoutBaji.setVisibility(View.VISIBLE);
                    ivBajiStatus.setImageResource(R.drawable.btn_tbj_bjz);
                    progress.setProgress(0.0F);
                    ivBaijiDesc.setImageResource(R.drawable.btn_tbj_bjz_words);
                }

                if (currentUser.get_id().equals(UserStore.getId())) {
                    switchGameUi(true);
                    setStartEnabled(true);
                    canDrop = true;
                    showStartButton();
                } else {
                    switchGameUi(false);
                    setStartEnabled(false);
                }
            }

            // Later user_in messages for the current user (after reconnects) no longer reset the
            // waiting timers; ExpiringValue tells other screens whether the user is in a game
            // here.
            initialSync = false;
            EventBus.getDefault().post(new ExpiringValue(room.get_id(), Boolean.valueOf(inGame)));
        } else {
            // A returning current player clears pendingUserOut and stays in the portrait rather
            // than being added to the list.
            if (userBean.get_id().equals(currentPlayer != null ? currentPlayer.get_id() : "")) {
                LogUtils.logDebug("当前正在抓的玩家进入");
                pendingUserOut = false;
            } else {
                viewerAdapter.addViewer(userBean);
            }
        }
        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_in),
                userBean.getNickname()), userBean.get_id());
    }

    /**
     * Handles user_out. A server removal (action_from 2) of the current user stops the stream and
     * reconnects; occupied 1 for the current user closes the room after posting
     * UpdateTuibiOccupyEvent. Otherwise the leaver is removed from the list, and a leaving current
     * player is marked pendingUserOut.
     */
    @Override
    public void onSeventhJson(final JSONObject obj) throws JSONException {
        if (obj.optInt("action_from") == 2 && UserStore.getId().equals(obj.optString("user_id"))) {
            canReconnect = false;
            if (player != null && player.isPlaying()) {
                player.stop();
            }
            ijkLayout.setAlpha(0.0F);
        }
        if (obj.optInt("occupied") == 1 && UserStore.getId().equals(obj.optString("user_id"))) {
            if (player != null && player.isPlaying()) {
                player.stop();
            }
            start.setEnabled(false);
            ijkLayout.setAlpha(0.0F);
            EventBus.getDefault().post(new UpdateTuibiOccupyEvent());
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_out),
                obj.getString("user_name")), obj.getString("user_id"));
        for (int i = 0; i < viewerAdapter.viewers.size(); i++) {
            if (viewerAdapter.viewers.get(i).get_id().equals(obj.getString("user_id"))) {
                viewerAdapter.removeViewer(viewerAdapter.viewers.get(i));
            }
        }
        if (currentPlayer != null && obj.getString("user_id").equals(currentPlayer.get_id())) {
            pendingUserOut = true;
        }
    }

    /**
     * Opens a new WebSocket to the room's URL unless reconnecting is disabled. With resume true
     * the user_in carries action_from 0. The listener reconnects after a 1 s sleep on close or
     * failure while at most 30 attempts have been made and the fragment is attached.
     */
    public void reconnectWebSocket(boolean resume) {
        if (!canReconnect) {
            return;
        }
        PinnedSocketFactory sslFactoryProvider = null;
        try {
            // The key store is loaded empty and handed to PinnedSocketFactory; if that setup
            // throws, the client falls back to OkHttp's default TLS settings.
            KeyStore ksTrust = KeyStore.getInstance(KeyStore.getDefaultType());
            ksTrust.load(null, null);
            sslFactoryProvider = new PinnedSocketFactory(ksTrust);
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException | KeyManagementException e) {
            e.printStackTrace();
        }
        OkHttpClient client;
        if (sslFactoryProvider == null) {
            client = new OkHttpClient.Builder().build();
        } else {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.sslSocketFactory(sslFactoryProvider.getSslContext().getSocketFactory(), sslFactoryProvider.getTrustManager());
            client = clientBuilder.build();
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(room.getWebsocket());
        client.newWebSocket(builder.build(), new WebSocketListener() {
            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                LogUtils.logDebugWithTag("RoomLiveTuibiFragment", "onClosed: " + reason);
                if (reconnectCount <= 30
                        && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    reconnectWebSocket(true);
                    reconnectCount++;
                }
                super.onClosed(socket, code, reason);
            }

            @Override
            public void onOpen(WebSocket socket, Response response) {
                webSocket = socket;
                long ts = System.currentTimeMillis();
                // The signature is JsonUtils.md5Hex over userId, uid, timestamp, room id and token
                // concatenated in that order, so the server can check the join with the same ts.
                String sign = JsonUtils.md5Hex(
                        userId + UserStore.getUid() + ts + room.get_id() + UserStore.getToken());
                Integer version = 3;
                String[] keys;
                Object[] values;
                if (resume) {
                    keys = new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts",
                            "sign", "v", "token", "action_from", "version"};
                    values = new Object[]{userAvatar, "user_in", userId, userNickname, room.get_id(), userVip,
                            ts, sign, version, UserStore.getToken(), 0, version};
                } else {
                    keys = new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts",
                            "sign", "v", "token", "version"};
                    values = new Object[]{userAvatar, "user_in", userId, userNickname, room.get_id(), userVip,
                            ts, sign, version, UserStore.getToken(), version};
                }
                JSONObject obj = JsonUtils.toJsonObject(keys, values);
                if (webSocket != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    // Token and signature stay out of the log
                    JSONObject loggable = JsonUtils.toJsonObject(keys, values);
                    loggable.remove("token");
                    loggable.remove("sign");
                    LogUtils.logDebugWithTag("WebSocket Send:", loggable.toString());
                    webSocket.send(obj.toString());
                }
                Activity hostActivity = getActivity();
                if (hostActivity == null) {
                    return;
                }
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserBean user = new UserBean();
                        user.set_id(userId);
                        user.setAvatar(userAvatar);
                        user.setNickname(userNickname);
                        user.setVip(userVip);
                        // The user adds themself to the viewer list unless they are the current
                        // player; addViewer skips ids already present.
                        if (currentPlayer == null || !currentPlayer.get_id().equals(userId)) {
                            viewerAdapter.addViewer(user);
                        }
                    }
                });
                super.onOpen(socket, response);
            }

            @Override
            public void onMessage(WebSocket socket, okio.ByteString bytes) {
                super.onMessage(socket, bytes);
                // Only binary messages reset the retry counter; text messages leave it unchanged.
                reconnectCount = 0;
            }

            @Override
            public void onMessage(WebSocket socket, final String text) {
                Activity hostActivity = getActivity();
                if (hostActivity == null) {
                    return;
                }
                // OkHttp delivers messages on its own thread; parsing and dispatch are posted to
                // the UI thread, and any exception from a handler is caught and printed so one bad
                // message does not stop later ones.
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsonCallback callback = RoomLiveTuibiFragmentNew.this;
                        try {
                            if ("alpha".equals(AppPreferences.getChannel())) {
                                LogUtils.logDebugWithTag("RoomLiveTuibiFragment", "WebSocket onMessage: " + text);
                            }
                            JSONObject obj = new JSONObject(text);
                            if (obj.has("message") && "connected".equals(obj.getString("message"))) {
                                LogUtils.logDebugWithTag("RoomLiveTuibiFragment", "WebSocket onMessage: connected");
                            }
                            if (obj.has("token")) {
                                wsToken = obj.getString("token");
                            }
                            if (obj.has("action")) {
                                String s = "onMessage action " + obj.getString("action");
                                // Each action maps to one handler; room_ret is handled only when
                                // it has a result. Unknown actions toast their message, and a
                                // missing "message" throws into the catch.
                                switch (obj.getString("action")) {
                                    case "user_drop":
                                        callback.onFourthJson(obj);
                                        break;
                                    case "user_out":
                                        callback.onSeventhJson(obj);
                                        break;
                                    case "user_in":
                                        callback.onSixthJson(obj);
                                        break;
                                    case "room_update":
                                        callback.onFifthJson(obj);
                                        break;
                                    case "room_ret":
                                        if (obj.has("result")) {
                                            callback.onEighthJson(obj);
                                        }
                                        break;
                                    case "room_opt":
                                        callback.onFirstJson(obj);
                                        break;
                                    case "user_occupy_order":
                                        callback.onTwelfthJson(obj);
                                        break;
                                    case "user_occupy_cancel":
                                        callback.onTenthJson(obj);
                                        break;
                                    case "user_occupy":
                                        callback.onFourteenthJson(obj);
                                        break;
                                    case "admin_opt":
                                        callback.onNinthJson(obj);
                                        break;
                                    case "room_out":
                                        callback.onSecondJson(obj);
                                        break;
                                    case "room_in":
                                        callback.onThirdJson(obj);
                                        break;
                                    case "user_offline":
                                        callback.onEleventhJson(obj);
                                        break;
                                    case "user_online":
                                        callback.onThirteenthJson(obj);
                                        break;
                                    default:
                                        if (!TextUtils.isEmpty(obj.getString("message"))) {
                                            ToastUtils.showShortToast(obj.getString("message"));
                                        }
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                LogUtils.logErrorWithTag("RoomLiveTuibiFragment", "onFailure: " + t);
                if (reconnectCount <= 30
                        && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    reconnectWebSocket(true);
                    reconnectCount++;
                }
                super.onFailure(socket, t, response);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                LogUtils.logDebugWithTag("RoomLiveTuibiFragment", "onClosing: " + reason);
                super.onClosing(socket, code, reason);
            }
        });
    }

    /**
     * Handles room_ret with a result. For the current user: a finished grab ends the game unless
     * baji is active; coin and gem wins update balances, play the throttled coin sound and show
     * floating tips; a countdown restarts the game timer. For others: a finished grab frees the
     * portrait, and their wins show small tips at the portrait.
     */
    @Override
    public void onEighthJson(JSONObject obj) throws JSONException {
        if (obj.has("user_id") && obj.getString("user_id").equals(UserStore.getId())) {
            if (obj.has("grab_finished") && obj.getInt("grab_finished") == 1) {
                boolean bajiMine = isBajiMine;
                // During baji a finished grab is ignored, so the user keeps the machine.
                if (bajiMine || isBajiStarted) {
                    return;
                }
                // The award summary and timeout dialog appear only while the fragment is not
                // paused.
                if (!isPaused && !bajiMine) {
                    showAwardDialog();
                    TuibiTimeoutDialogFragment.newInstance().show(getFragmentManager(), "TuibiTimeoutDialogFragment");
                }
                inGame = false;
                grabId = null;
                billId = null;
                resetGameUi();
                playerPortrait.setOnClickListener(null);
                playerWait.setVisibility(View.VISIBLE);
                playerPortrait.setVisibility(View.GONE);
                if (currentPlayer != null) {
                    viewerAdapter.addViewer(currentPlayer);
                    currentPlayer = null;
                }
                setStartEnabled(true);
            } else {
                if (obj.has("win_coins") && obj.has("win_coins")) {
                    // A zero win_coins returns at once, so a countdown or win_gems in the same
                    // message is not processed.
                    if (obj.getLong("win_coins") == 0L) {
                        return;
                    }
                    long coins = UserStore.getCoins() + obj.getLong("win_coins");
                    totalWinCoins += obj.getLong("win_coins");
                    if (System.currentTimeMillis() - lastCoinSoundTime > 2800L && !AppPreferences.isMute()) {
                        if (soundPool != null) {
                            soundPool.play(soundIds.get(6), 1.0F, 1.0F, 0, 0, 1.0F);
                            lastCoinSoundTime = System.currentTimeMillis();
                        }
                    }
                    FloatTip.Big coinTip = new FloatTip.Big(getContext());
                    // Tip size grows with the win: up to 20 → 22, up to 40 → 25, above → 28; e.g.
                    // +30 shows at size 25.
                    int textSize = obj.getLong("win_coins") <= 20L ? 22 : obj.getLong("win_coins") <= 40L ? 25 : 28;
                    coinTip.setText("+" + obj.getLong("win_coins"), Color.parseColor("#ffe500"), textSize);
                    coinTip.setIcon(R.drawable.gold44_01);
                    coinTip.build();
                    coinTip.showAt(start);
                    UserStore.setCoins(coins);
                    currentCoins.setText(String.valueOf(coins));
                }
                if (obj.has("countdown")) {
                    int countdown = obj.getInt("countdown");
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    // The last-seconds warning is hidden because the new countdown starts fresh.
                    if (lottieCountDownView.getVisibility() == View.VISIBLE) {
                        lottieCountDownView.setVisibility(View.GONE);
                    }
                    if (tvCountDownDesc.getVisibility() == View.VISIBLE) {
                        tvCountDownDesc.setVisibility(View.GONE);
                    }
                    countdownTimer = new CountDownTimer(countdown * 1000, 500L) {
                        private boolean warned = false;

                        @Override
                        public void onFinish() {
                            if (!inGame) {
                                return;
                            }
                            inGame = false;
                            grabId = null;
                            billId = null;
                            resetGameUi();
                            playerPortrait.setOnClickListener(null);
                            playerWait.setVisibility(View.VISIBLE);
                            playerPortrait.setVisibility(View.GONE);
                            lottieCountDownView.setVisibility(View.GONE);
                            if (autoDropDialog != null && autoDropDialog.isVisible()) {
                                autoDropDialog.dismiss();
                            }
                            if (currentPlayer != null) {
                                viewerAdapter.addViewer(currentPlayer);
                                currentPlayer = null;
                            }
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            long seconds = millisUntilFinished / 1000L;
                            if (seconds < 5L) {
                                if (!AppPreferences.isMute() && !warned) {
                                    if (soundPool != null) {
                                        soundStreamId = soundPool.play(soundIds.get(2), 1.0F, 1.0F, 2, 0, 1.0F);
                                    }
                                }
                                if (isAutoDropping && dropLocked) {
                                    sendUserDrop(1);
                                    if (countdownTimer != null) {
                                        countdownTimer.cancel();
                                        countdownTimer = null;
                                    }
                                }
                                if (!warned) {
                                    lottieCountDownView.setVisibility(View.VISIBLE);
                                    lottieCountDownView.setFrame(0);
                                    lottieCountDownView.playAnimation();
                                    tvCountDownDesc.setVisibility(View.VISIBLE);
                                    warned = true;
                                }
                                tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.animate_red));
                            } else {
                                tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.white));
                            }
                            inGame = true;
                            tvGameCountDown.setText(" " + (seconds + 1L) + "” ");
                        }
                    };
                    countdownTimer.start();
                }
            }
            if (obj.has("win_gems")) {
                if (obj.getLong("win_gems") == 0L) {
                    return;
                }
                if (System.currentTimeMillis() - lastCoinSoundTime > 2800L && !AppPreferences.isMute()) {
                    if (soundPool != null) {
                        soundPool.play(soundIds.get(6), 1.0F, 1.0F, 0, 0, 1.0F);
                        lastCoinSoundTime = System.currentTimeMillis();
                    }
                }
                long gems = obj.getLong("win_gems");
                totalWinCoins += obj.getLong("win_gems");
                // One diamond image per gem won, each at a random offset (0–120 dp across, 50–90
                // dp down) and shown after a random delay under 300 ms by ShowEffectRunnable.
                for (int i = 0; i < gems; i++) {
                    ImageView gemView = new ImageView(getContext());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getContext(), 72.0F),
                            DensityUtils.dip2px(getContext(), 70.0F));
                    int left = Loto.nextInt(DensityUtils.dip2px(getContext(), 120.0F));
                    int top = Loto.nextInt(DensityUtils.dip2px(getContext(), 40.0F))
                            + DensityUtils.dip2px(getContext(), 50.0F);
                    params.leftMargin = left;
                    params.topMargin = top;
                    gemView.setLayoutParams(params);
                    gemView.setImageResource(R.drawable.diamond_big);
                    layoutAnim.postDelayed(new ShowEffectRunnable(this, gemView, left, top), Loto.nextInt(300));
                }
                // Gems are reported as totalWinCoins too, and the balance comes from user_gems in
                // the same message.
                UserStore.setGemsf(obj.getDouble("user_gems"));
                currentDiamond.setText(UserStore.formatGems());
            }
        } else {
            // Someone else's game ended: a player who left meanwhile is dropped, otherwise
            // returned to the viewer list, and start is re-enabled.
            if (obj.has("grab_finished") && obj.getInt("grab_finished") == 1) {
                playerPortrait.setOnClickListener(null);
                playerWait.setVisibility(View.VISIBLE);
                playerPortrait.setVisibility(View.GONE);
                if (currentPlayer != null) {
                    if (pendingUserOut) {
                        currentPlayer = null;
                        pendingUserOut = false;
                    } else {
                        viewerAdapter.addViewer(currentPlayer);
                        currentPlayer = null;
                    }
                }
                resetGameUi();
                setStartEnabled(true);
                return;
            }
            if (obj.has("win_coins")) {
                if (obj.getLong("win_coins") == 0L) {
                    return;
                }
                if (System.currentTimeMillis() - lastCoinSoundTime > 2800L && !AppPreferences.isMute()) {
                    soundPool.play(soundIds.get(6), 1.0F, 1.0F, 0, 0, 1.0F);
                    lastCoinSoundTime = System.currentTimeMillis();
                }
                // Small tips appear only when the winner is the player currently shown in the
                // portrait.
                if (currentPlayer != null && currentPlayer.get_id().equals(obj.getString("user_id"))) {
                    FloatTip.Small coinTip = new FloatTip.Small(getContext());
                    coinTip.setText("+" + obj.getLong("win_coins"), Color.parseColor("#ffe500"), 14);
                    coinTip.setIcon(R.drawable.gold44);
                    coinTip.build();
                    coinTip.showAt(view_holder);
                }
            }
            if (obj.has("win_gems")) {
                if (obj.getLong("win_gems") == 0L) {
                    return;
                }
                if (System.currentTimeMillis() - lastCoinSoundTime > 2800L && !AppPreferences.isMute()) {
                    soundPool.play(soundIds.get(6), 1.0F, 1.0F, 0, 0, 1.0F);
                    lastCoinSoundTime = System.currentTimeMillis();
                }
                if (currentPlayer != null && currentPlayer.get_id().equals(obj.getString("user_id"))) {
                    FloatTip.Small gemTip = new FloatTip.Small(getContext());
                    gemTip.setText("+" + obj.getLong("win_gems"), Color.parseColor("#56c4ff"), 14);
                    gemTip.setIcon(R.drawable.diamond26);
                    gemTip.build();
                    gemTip.showAt(view_holder);
                }
            }
        }
    }

    /**
     * Handles admin_opt: maintenance stops the stream, disables start and baji and cancels auto
     * dropping; its end restarts them and resumes auto dropping; notify shows a notice until its
     * endTime.
     */
    @Override
    public void onNinthJson(JSONObject obj) throws JSONException {
        if (obj.has("event")) {
            String event = obj.getString("event");
            switch (event) {
                case "room_maintained":
                    if (player != null && player.isPlaying()) {
                        player.stop();
                    }
                    start.setEnabled(false);
                    btnBaji.setEnabled(false);
                    tvMaintaince.setVisibility(View.VISIBLE);
                    ijkLayout.setAlpha(0.0F);
                    if (dropTask != null) {
                        dropTask.cancel();
                        dropTask = null;
                    }
                    break;
                case "room_unmaintained":
                    player.setAudioEnable(!AppPreferences.isMute());
                    ijkLayout.setAlpha(1.0F);
                    player.setInputUrl(room.getRtmp().getPullurl());
                    player.start();
                    btnBaji.setEnabled(true);
                    start.setEnabled(true);
                    tvMaintaince.setVisibility(View.GONE);
                    if (isAutoDropping) {
                        scheduleDropTask(autoDropLimit);
                    }
                    break;
                case "notify":
                    if (obj.has("notice")) {
                        JSONObject data = obj.getJSONObject("notice");
                        data.optInt("type");
                        String title = data.optString("title");
                        String content = data.optString("content");
                        String link = data.optString("link");
                        data.optLong("startTime");
                        showNotice(title, content, link, data.optLong("endTime"));
                    }
                    break;
                case "room_broadcast":
                    obj.has("message");
                    break;
            }
        }
    }

    /**
     * Handles user_occupy_cancel. A failed cancel only toasts. action_from 1 is a cancel while in
     * a game: baji ends but play continues. Otherwise baji has ended and the portrait is freed;
     * for the current user the game also ends with a toast and, if not paused, an exit dialog with
     * the protected minutes.
     */
    @Override
    public void onTenthJson(JSONObject obj) throws JSONException {
        if (obj.has("status") && "failed".equals(obj.getString("status")) || !obj.has("user_id")) {
            if (!TextUtils.isEmpty(obj.getString("message"))) {
                ToastUtils.showShortToast(obj.getString("message"));
            }
            return;
        }
        layoutBaji.setVisibility(View.GONE);

        if (obj.has("action_from") && obj.getInt("action_from") == 1) {
            isBajiStarted = false;
            if (obj.getString("user_id").equals(UserStore.getId())) {
                endBaji();
                isBajiMine = false;
                ivBajiStatus.setImageResource(R.drawable.btn_tbj_bj2);
                ToastUtils.showShortToast("已取消霸机");
                ivBaijiDesc.setImageResource(R.drawable.btn_tbj_bj2_words);
            }
            return;
        }

        if (obj.getString("user_id").equals(UserStore.getId())) {
            isBajiMine = false;
            isBajiStarted = false;
            ivBajiStatus.setImageResource(R.drawable.btn_tbj_bj2);
            ivBaijiDesc.setImageResource(R.drawable.btn_tbj_bj2_words);
            obj.has("timeout");
            endBaji();
            switchGameUi(false);
            setStartEnabled(true);
            inGame = false;
            // duration is in milliseconds and is floored to whole minutes, e.g. 754,000 ms gives
            // 12.
            long duration = obj.getLong("duration") / 1000L / 60L;
            ToastUtils.showShortToast("霸机已退出\n共计保护" + duration + "分钟");
            if (!isPaused) {
                TuibiBajiExitDialogFragment.newInstance((int) duration, obj.has("timeout"))
                        .show(getFragmentManager(), "TuibiBajiExitDialogFragment");
            }
        } else {
            isBajiStarted = false;
            endBaji();
            switchGameUi(false);
            setStartEnabled(true);
        }

        playerPortrait.setOnClickListener(null);
        playerWait.setVisibility(View.VISIBLE);
        playerPortrait.setVisibility(View.GONE);
        // A baji holder who left the room is dropped instead of being put back into the viewer
        // list.
        if (currentPlayer != null) {
            if (pendingUserOut) {
                currentPlayer = null;
                pendingUserOut = false;
            } else {
                viewerAdapter.addViewer(currentPlayer);
                currentPlayer = null;
            }
        }
        resetGameUi();
    }

    /**
     * Handles user_offline by clearing the room's linked slot and posting TextHolder with the room
     * id.
     */
    @Override
    public void onEleventhJson(JSONObject obj) {
        obj.optString("union_name");
        obj.optString("user_id");
        String roomId = obj.optString("room_id");
        obj.optString("user_name");
        clearOnlineSlot(roomId);
        EventBus.getDefault().post(new TextHolder(roomId));
    }

    /**
     * Handles user_occupy_order: shows the baji layout; for the current user it clears the viewer
     * list and shows the reserved state with an empty progress ring.
     */
    @Override
    public void onTwelfthJson(JSONObject obj) throws JSONException {
        if (obj.has("status") && "failed".equals(obj.getString("status")) || !obj.has("user_id")) {
            if (!TextUtils.isEmpty(obj.getString("message"))) {
                ToastUtils.showShortToast(obj.getString("message"));
            }
            return;
        }
        layoutBaji.setVisibility(View.VISIBLE);
        tvBajiCount.setVisibility(View.GONE);
        if (obj.getString("user_id").equals(UserStore.getId())) {
            viewerAdapter.setViewers(Collections.emptyList());
            isBajiMine = true;
            ivBajiStatus.setImageResource(R.drawable.btn_tbj_bjz);
            progress.setProgress(0.0F);
            ivBaijiDesc.setImageResource(R.drawable.btn_tbj_bjz_words);
        }
    }

    /**
     * Handles user_online by filling the matching linked-room slot and posting TextBundle with the
     * user's details.
     */
    @Override
    public void onThirteenthJson(JSONObject obj) {
        String unionName = obj.optString("union_name");
        String userId = obj.optString("user_id");
        String roomId = obj.optString("room_id");
        String userName = obj.optString("user_name");
        String userAvatar = obj.optString("user_avatar");
        showOnlinePlayer(roomId, userId, userName, userAvatar, unionName);
        EventBus.getDefault().post(new TextBundle(roomId, userId, userName, userAvatar, unionName));
    }

    /**
     * Handles user_occupy for this room. Status 2 starts baji: the timer runs from startTime, the
     * holder becomes the current player and only the holder gets the in-game layout. Status 0 ends
     * baji and the game and frees the portrait. Other statuses for the current user just repost
     * the in-game state.
     */
    @Override
    public void onFourteenthJson(JSONObject obj) throws JSONException {
        String roomId = obj.getString("room_id");
        String userId = obj.getString("user_id");
        JSONObject occupy = obj.getJSONObject("occupy");
        if (room.get_id().equals(roomId) && occupy.getInt("status") == 2) {
            isBajiMine = false;
            ivBajiStatus.setImageResource(R.drawable.btn_tbj_bj2);
            ivBaijiDesc.setImageResource(R.drawable.btn_tbj_bj2_words);
            if (occupy.has("startTime")) {
                if (occupy.has("user_coins")) {
                    currentCoins.setText("" + (int) occupy.getDouble("user_coins"));
                }
                long startTime = occupy.getLong("startTime");
                // The start toast and timer are shown only when baji was not already marked
                // started, so repeated status-2 messages do not restart the timer.
                if (!isBajiStarted) {
                    ToastUtils.showShortToast("霸机保护开始");
                    bajiInProgress = true;
                    startBajiTimer(System.currentTimeMillis() - startTime);
                }
            }

            if (UserStore.getId().equals(userId)) {
                isBajiStarted = true;
            } else {
                LogUtils.logDebug("others start baji");
            }

            UserBean userBean = new UserBean();
            // Only the current user's details are filled in; for another holder the portrait gets
            // an empty UserBean.
            if (UserStore.getId().equals(userId)) {
                userBean.set_id(UserStore.getId());
                userBean.setAvatar(UserStore.getPortrait());
                userBean.setNickname(UserStore.getNickname());
                userBean.setVip(UserStore.getVip());
            }

            String s = "onStartBaji " + userBean.getAvatar();
            showCurrentPlayer(userBean);

            System.currentTimeMillis();
            if (occupy.has("startTime") && occupy.getLong("startTime") > 0L) {
                occupy.getLong("startTime");
            }

            if (UserStore.getId().equals(userId)) {
                inGame = true;
                switchGameUi(true);
                showStartButton();
            } else {
                switchGameUi(false);
                setStartEnabled(false);
            }
        } else if (room.get_id().equals(roomId) && occupy.getInt("status") == 0) {
            if (bajiTimer != null) {
                bajiTimer.cancel();
                bajiTimer = null;
            }
            layoutBaji.setVisibility(View.GONE);
            isBajiStarted = false;
            isBajiMine = false;
            bajiInProgress = false;
            if (currentPlayer != null) {
                viewerAdapter.addViewer(currentPlayer);
                currentPlayer = null;
            }
            lottieCountDownView.setVisibility(View.GONE);
            tvGameCountDown.setVisibility(View.GONE);
            inGame = false;
            grabId = null;
            billId = null;
            resetGameUi();
            playerPortrait.setOnClickListener(null);
            playerWait.setVisibility(View.VISIBLE);
            playerPortrait.setVisibility(View.GONE);
            Fragment fragment = autoDropDialog;
            if (fragment != null && fragment.isVisible()) {
                autoDropDialog.dismiss();
            }
        } else if (UserStore.getId().equals(userId)) {
            EventBus.getDefault().post(new ExpiringValue(room.get_id(), Boolean.valueOf(inGame)));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_room_live_tuibi_new;
    }

    /**
     * Prepares views that do not depend on the socket: notch margin, balance tickers, cached user
     * fields, linked-room and diamond panels, and the one/three coin switch. room must already be
     * set by onCreateView.
     */
    @Override
    protected void initViews() {
        try {
            // Notch handling is best effort; any failure leaves the default margin.
            if (ActivityHelper.hasNotch(getActivity())) {
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
                layoutParams.setMargins(0, ActivityHelper.getNotchHeight(getActivity()), 0, 0);
                topLayout.setLayoutParams(layoutParams);
            }
        } catch (Exception ignore) {
        }
        currentDiamond.setCharacterLists(com.robinhood.ticker.TickerUtils.provideNumberList());
        currentDiamond.setAnimationDuration(300L);
        currentCoins.setCharacterLists(com.robinhood.ticker.TickerUtils.provideNumberList());
        currentCoins.setAnimationDuration(300L);
        activity = (TuibiRoomActivity) getActivity();
        userNickname = UserStore.getNickname();
        userId = UserStore.getId();
        userAvatar = UserStore.getPortrait();
        userVip = UserStore.getVip();
        roomVipLevel = room.getVip();
        if (room.isSupportOnline()) {
            layout_online_award.setVisibility(View.VISIBLE);
        } else {
            layout_online_award.setVisibility(View.GONE);
        }
        if (isDiamondMode) {
            layoutDiamond.setVisibility(View.VISIBLE);
            tvChargeText.setVisibility(View.GONE);
            showDiamondTip();
        } else {
            layoutDiamond.setVisibility(View.GONE);
            tvChargeText.setVisibility(View.VISIBLE);
        }
        cbSwitchDropCount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtils.showShortToast("已切换为投三币");
                    dropCoinMode = 3;
                } else {
                    ToastUtils.showShortToast("已切换为投一币");
                    dropCoinMode = 1;
                }
                updateDropCoinIcon(dropCoinMode);
            }
        });
    }

    /**
     * Synchronized so two threads cannot release the pool at once; after release soundPool is
     * null, which each sound call checks.
     */
    public synchronized void releaseSoundPool() {
        if (soundPool != null) {
            if (soundStreamId != 0) {
                soundPool.stop(soundStreamId);
            }
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * Tells the server the user left on purpose (user_out with action_from 1), then closes with
     * code 1000 and clears the field. An exception is reported and the field is still cleared.
     */
    public void leaveRoom() {
        if (webSocket != null) {
            try {
                JSONObject object = JsonUtils.toJsonObject(new String[]{"user_avatar", "action",
                        "user_id", "user_name", "room_id", "action_from"},
                        new Object[]{userAvatar, "user_out", userId, userNickname, room.get_id(), Integer.valueOf(1)});
                if (getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    LogUtils.logDebugWithTag("WebSocket Send:", object.toString());
                    webSocket.send(object.toString());
                }
                webSocket.close(1000, "destroy");
            } catch (Exception e) {
                BuglyReporter.getInstance(WaApplication.getInstance()).reportException(e);
                e.printStackTrace();
            }
            webSocket = null;
        }
    }

    /**
     * Stops and releases the background music under playerLock; repeated calls do nothing once
     * bgMusic is null.
     */
    public void stopBgMusic() {
        playerLock.lock();
        try {
            if (bgMusic != null) {
                bgMusic.stop();
                bgMusic.release();
                bgMusic = null;
            }
        } finally {
            playerLock.unlock();
        }
    }

    /**
     * Opens the auto-drop dialog in "stop" state with the current count while auto dropping, or in
     * "start" state with count −1 otherwise. Outside a game, or during an event lock without auto
     * dropping, only a toast is shown.
     */
    @OnClick(2131297867)
    void autoDrop() {
        String message;
        if (!inGame) {
            message = "上机后才可开启自动投币";
        } else {
            if (!dropLocked || isAutoDropping) {
                long coins;
                int count;
                String state;
                if (isAutoDropping) {
                    coins = UserStore.getCoins();
                    count = autoDropCount;
                    state = "stop";
                } else {
                    coins = UserStore.getCoins();
                    count = -1;
                    state = "start";
                }
                showAutoDropDialog(state, coins, count);
                return;
            }
            message = "出奖时不能自动投币，请稍候";
        }
        ToastUtils.showShortToast(message);
    }

    /**
     * Receives the auto-drop dialog's choice. "start" swaps the drop panel for the remaining-count
     * ticker and schedules the task with the chosen limit; "stop" restores the manual panel,
     * cancels the task and clears isAutoDropping.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoDrop(PageState pageState) {
        autoDropCount = pageState.getTotal();
        pageState.getTotal();
        autoDropLimit = pageState.getCurrent();
        String type = pageState.getLabel();
        if ("start".equals(type)) {
            if (dropLocked && !isAutoDropping) {
                ToastUtils.showShortToast("出奖时不能自动投币，请稍候");
                return;
            }
            layoutDropCoin.setVisibility(View.GONE);
            cbSwitchDropCount.setVisibility(View.GONE);
            layoutLeftCoins.setVisibility(View.VISIBLE);
            tvLeftCoins.setCharacterLists(com.robinhood.ticker.TickerUtils.provideNumberList());
            tvLeftCoins.setAnimationDuration(300L);
            tvLeftCoins.setText(String.valueOf(autoDropCount));
            scheduleDropTask(autoDropLimit);
        } else if ("stop".equals(type)) {
            showDropPanel();
            // During a special event the mode switch stays locked after the panel is shown again.
            if (waitingResult) {
                cbSwitchDropCount.setEnabled(false);
                cbSwitchDropCount.setClickable(false);
                cbSwitchDropCount.setPressed(true);
            }
            layoutLeftCoins.setVisibility(View.GONE);
            if (dropTask != null) {
                dropTask.cancel();
                dropTask = null;
            }
            isAutoDropping = false;
        }
    }

    @OnClick(2131296588)
    void close() {
        activity.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(Marker13 holder) {
        activity.finish();
    }

    @OnClick(2131297540)
    void gotoQQ() {
        try {
            getContext().startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000000")));
        } catch (Exception e) {
            ToastUtils.showShortToast("请安装QQ");
        }
    }

    @OnClick(R.id.btn_room_feedback)
    void machineFeedBack() {
        Bundle bundle = new Bundle();
        bundle.putString("ROOM_ID", room.get_id());
        TuibiFeedbackDialogFragment f = new TuibiFeedbackDialogFragment();
        f.setArguments(bundle);
        f.show(getFragmentManager(), "TuibiFeedbackDialogFragment");
    }

    /**
     * Both top-up paths refresh coins, gems and VIP state; the low-balance path (999) also shows
     * the lucky box when the top-up did not return RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == topUpRequestCode && resultCode == Activity.RESULT_OK) {
            currentCoins.setText(String.valueOf(UserStore.getCoins()));
            currentDiamond.setText("" + UserStore.formatGems());
            userVip = UserStore.getVip();
            if (userVip > 0) {
                updateVipState();
            }
        } else if (requestCode == 999) {
            currentCoins.setText(String.valueOf(UserStore.getCoins()));
            currentDiamond.setText("" + UserStore.formatGems());
            userVip = UserStore.getVip();
            if (userVip > 0) {
                updateVipState();
            }
            if (resultCode != Activity.RESULT_OK) {
                DialogUtils.showLuckyBox(this);
            }
        }
    }

    /**
     * Below the opening amount the baji dialog opens in its disabled form (last argument false)
     * together with a toast; otherwise it opens ready to start. The price shown is room price ×
     * occupyRate, e.g. 10 × 3 = 30.
     */
    @OnClick(2131297152)
    void onBajiClick() {
        if (bajiCoins < bajiOpenCoins) {
            TuibiBajiDialogFragment.newInstance(room.getPrice() * occupyRate, isBajiMine, true, bajiCountdownSec, bajiOpenCoins,
                    bajiFreeCoins, false).show(getFragmentManager(), "TuibiBajiDialogFragment");
            ToastUtils.showShortToast("投满" + bajiOpenCoins + "币才可以霸机");
            return;
        }
        TuibiBajiDialogFragment.newInstance(room.getPrice() * occupyRate, isBajiMine, true, bajiCountdownSec, bajiOpenCoins,
                bajiFreeCoins, true).show(getFragmentManager(), "TuibiBajiDialogFragment");
    }

    /**
     * Sends a baji request when the flag is enabled, or a baji cancel otherwise; a cancel sent
     * during a game adds action_from 1, which onTenthJson treats as ending baji without ending the
     * game.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBajiReverse(ChainableFlag flag) {
        JSONObject jsonObject;
        if (flag.isEnabled()) {
            if (webSocket == null || getActivity() == null || getActivity().isDestroyed() || isDetached()) {
                return;
            }
            jsonObject = JsonUtils.toJsonObject(
                    new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip"},
                    new Object[]{userAvatar, "user_occupy_order", userId, userNickname, room.get_id(),
                            Integer.valueOf(userVip)});
        } else {
            if (webSocket == null || getActivity() == null || getActivity().isDestroyed() || isDetached()) {
                return;
            }
            String[] keys = {"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip"};
            Object[] values = {userAvatar, "user_occupy_cancel", userId, userNickname, room.get_id(), userVip};
            if (inGame) {
                keys = new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "action_from"};
                values = new Object[]{userAvatar, "user_occupy_cancel", userId, userNickname, room.get_id(), userVip, 1};
            }
            jsonObject = JsonUtils.toJsonObject(keys, values);
        }
        LogUtils.logDebugWithTag("WebSocket Send:", jsonObject.toString());
        webSocket.send(jsonObject.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseSettle(BaseSettleEvent holder) {
    }

    /**
     * Registers for EventBus once, even if onCreate runs again on a registered instance; onDestroy
     * unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The room comes from the "bean" argument and must be loaded before the view is built, since
     * initViews, onViewCreated and the socket handlers read room; subtype 1 switches to diamond
     * mode.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            room = (RoomBean) getArguments().getSerializable("bean");
            isDiamondMode = room.getSubtype() == 1;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Teardown starts with leaveRoom so user_out is sent while the socket is still open. Then the
     * players, timers, pollers, auto-drop task, sounds and music are released, and EventBus is
     * unregistered last before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        LogUtils.logDebug("RoomLiveTuibiFragment onDestroy");
        leaveRoom();
        // Stops the pending retry loop of showJpPrizeDialog.
        destroyed = true;
        if (player != null) {
            player.release();
        }
        cancelOnlineRefresh();
        cancelNoticeTimer();
        releaseTopPlayer();
        if (danmaku != null) {
            danmaku.release();
        }
        if (dropTask != null) {
            dropTask.cancel();
            dropTask = null;
        }
        // Ends the pollNetwork loop after its current sleep.
        playbackActive.set(false);
        if (holdTimer != null) {
            holdTimer.cancel();
        }
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        if (bgPauseTimer != null) {
            bgPauseTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (networkPollTask != null) {
            networkPollTask.cancel();
            networkPollTask = null;
        }
        releaseSoundPool();
        stopBgMusic();
        hideBajiTimer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Music is also stopped in onDestroy; stopBgMusic does nothing when bgMusic is already null.
     */
    @Override
    public void onDestroyView() {
        LogUtils.logDebug("RoomLiveTuibiFragment onDestroyView");
        stopBgMusic();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(Availability netChange) {
        netChange.isAvailable();
        throw null;
    }

    /**
     * Mutes the stream while paused and starts the 40 s timer that stops it if the pause lasts.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.logDebug("onPause");
        isPaused = true;
        player.setAudioEnable(false);
        if (player.isPlaying()) {
            bgPauseTimer.start();
        }
        pauseBgMusic();
    }

    /**
     * Restores sound, cancels the pause timer and reloads the stream if it was stopped, then
     * fetches the user's VIP level from the server to update the start and VIP-only buttons.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        player.setAudioEnable(!AppPreferences.isMute());
        if (bgPauseTimer != null) {
            bgPauseTimer.cancel();
        }
        if (resumePending) {
            if (!player.isPlaying()) {
                player.setInputUrl(room.getRtmp().getPullurl());
                player.start();
            }
            resumePending = false;
        }
        resumeBgMusic();
        ApiRepository.getService()
                .getUserInfo(UserStore.getToken(), UserStore.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp userInfoResp) {
                        if (userInfoResp.isOk()) {
                            serverVip = userInfoResp.getUser().getVip();
                            btnRoomFeedback.setVisibility(View.VISIBLE);
                            if (roomVipLevel <= serverVip) {
                                if (inGame) {
                                    start.setVisibility(View.GONE);
                                } else {
                                    start.setVisibility(View.VISIBLE);
                                    layoutDropCoin.setVisibility(View.GONE);
                                }
                                onlyVip.setVisibility(View.GONE);
                                // The copy holds the adapter's own UserBean objects, so setting
                                // the VIP level on the copy changes the adapter's items, which
                                // notifyDataSetChanged then redraws.
                                List<UserBean> list = new ArrayList<>();
                                list.clear();
                                list.addAll(viewerAdapter.viewers);
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).get_id().equals(UserStore.getId())) {
                                        list.get(i).setVip(serverVip);
                                    }
                                }
                                viewerAdapter.notifyDataSetChanged();
                            }
                            UserStore.setVip(serverVip);
                        }
                    }
                });
    }

    /**
     * An enabled SwitchState means muted: the click listener in onViewCreated posts the switch's
     * previous selected state, which is true when sound was on before the tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundChange(SwitchState switchState) {
        switchMusic.setSelected(!switchState.isEnabled());
        if (switchState.isEnabled()) {
            player.setAudioEnable(false);
            if (bgMusic == null) {
                return;
            }
            bgMusic.setVolume(0.0F, 0.0F);
        } else {
            player.setAudioEnable(true);
            if (bgMusic == null) {
                return;
            }
            bgMusic.setVolume(1.0F, 1.0F);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = (TuibiRoomActivity) getActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopupSuccess(TopUpSuccessEvent event) {
        currentCoins.setText(String.valueOf(UserStore.getCoins()));
        currentDiamond.setText("" + UserStore.formatGems());
        userVip = UserStore.getVip();
        if (userVip > 0) {
            updateVipState();
        }
    }

    /**
     * The order matters: initView sets viewerAdapter and pullUrl, enterRoom then uses the adapter
     * and opens the socket, and initPlayer uses pullUrl. Start stays disabled until the user_in
     * reply decides the state.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (TuibiRoomActivity) getActivity();
        ToastUtils.showOncePerDay(WaApplication.getInstance().getString(R.string.mobile_network_tip));
        setStartEnabled(false);
        initView();
        enterRoom();
        initPlayer();
        ((RequestBuilder) Glide.with(this).load(room.getShadowimg())
                .signature(new com.bumptech.glide.signature.ObjectKey(Long.valueOf(room.getShadowtime()))))
                .into(bgImg);
        // Selected means sound on, the inverse of the stored mute flag; each tap flips both and
        // posts the change to the room players.
        switchMusic.setSelected(!AppPreferences.isMute());
        switchMusic.setOnClickListener(v -> {
            boolean selected = v.isSelected();
            switchMusic.setSelected(!selected);
            EventBus.getDefault().post(new SwitchState(selected));
            AppPreferences.setMute(selected);
        });
        // Danmaku and sound setup run on a background thread, so showDanmaku and the sound calls
        // must cope with them not being ready yet.
        ThreadPool.runOnBackground(new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                initDanmaku();
                initSoundPool();
                return null;
            }
        });
        onEmptyHook();
        initTouchListeners();
    }

    /**
     * Sends user_out_manually for the current user, cancels any active baji, closes the room when
     * the holder's text is "close", and clears the award totals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendUserOut(TextHolder2 holder) {
        String type = holder.getText();
        JSONObject object = JsonUtils.toJsonObject(new String[]{"action", "user_id", "room_id", "event"},
                new Object[]{"user_opt", userId, room.get_id(), "user_out_manually"});
        if (webSocket != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
            LogUtils.logDebugWithTag("WebSocket Send:", object.toString());
            webSocket.send(object.toString());
        }
        if (isBajiMine || isBajiStarted) {
            onBajiReverse(new ChainableFlag(false));
        }
        if ("close".equals(type) && getActivity() != null) {
            getActivity().finish();
        }
        totalWinCoins = 0L;
        if (awardMap != null) {
            awardMap.clear();
        }
    }

    @OnClick(2131296438)
    void showBajiDesc() {
        TuibiBajiDialogFragment.newInstance(room.getPrice() * occupyRate, false, false, 0, bajiOpenCoins, bajiFreeCoins, true)
                .show(getFragmentManager(), "TuibiBajiDialogFragment");
    }

    @OnClick({2131297184, 2131298011})
    void showDetail() {
        RoomJpRecordActivity.Companion.start(getContext(), room.get_id());
    }

    /**
     * Opens the linked-room award dialog with the shared slot arrays; does nothing if the room is
     * not linked or the dialog is already added.
     */
    @OnClick(2131297221)
    void showOnlineAward() {
        if (!room.isSupportOnline()) {
            return;
        }
        Fragment fragment = (OnlineAwardDialog) getFragmentManager().findFragmentByTag(OnlineAwardDialog.Companion.getTag());
        if (fragment != null && fragment.isAdded()) {
            return;
        }
        OnlineAwardDialog.Companion.newInstance(room.getRtmpOn().getPullurl(), onlineRoomIds, onlineAwardSlots, onlineUnionNames)
                .show(getFragmentManager(), OnlineAwardDialog.Companion.getTag());
    }

    @OnClick(2131297605)
    void showRule() {
        WebViewDialogFragment.newInstance(ApiClient.getBaseUrl() + "doc/pusherRule.html")
                .show(getFragmentManager(), "WebViewDialogFragment");
    }

    @OnClick(2131297480)
    void startOnlyVip() {
        new OnlyVipDialogFragment().show(getFragmentManager(), "OnlyVipDialogFragment");
    }

    /**
     * Toggles the top camera at most once per second.
     */
    @OnClick(2131296526)
    void switchTopView() {
        if (System.currentTimeMillis() - lastTopSwitchTime < 1000L) {
            return;
        }
        lastTopSwitchTime = System.currentTimeMillis();
        if (topPlayerView.getVisibility() == View.GONE) {
            startTopPlayer();
        } else {
            stopTopPlayer();
        }
    }

    @OnClick(2131297227)
    void toPay() {
        topUp();
    }

    /**
     * Opens the top-up screen with topUpRequestCode; failures to start it are printed and ignored.
     */
    void topUp() {
        try {
            HashMap<String, String> map = new HashMap<>(5);
            map.put("room_name", room.getName());
            map.put("doll_name", room.getDoll().getName());
            map.put("vip", String.valueOf(room.getVip()));
            startActivityForResult(new Intent(getContext(), TopUpActivity.class), topUpRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a move_brush user_opt; taps within 50 ms of the last drop or wiper tap are refused
     * with a toast.
     */
    @OnClick(R.id.wiper)
    void wiper() {
        if (System.currentTimeMillis() - lastClickTime < 50L) {
            ToastUtils.showShortToast("点击太频繁了");
            return;
        }
        lastClickTime = System.currentTimeMillis();
        JSONObject object = JsonUtils.toJsonObject(new String[]{"action", "user_id", "room_id", "event"},
                new Object[]{"user_opt", userId, room.get_id(), "move_brush"});
        if (webSocket != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
            LogUtils.logDebugWithTag("WebSocket Send:", object.toString());
            webSocket.send(object.toString());
        }
    }

    /**
     * Holds one viewer avatar; ButterKnife binds the portrait view on construction.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewer_portrait)
        ImageWithFrameView portrait;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Viewer list shown in the horizontal recycler. Each change also updates the viewer count
     * label, which is hidden when the list is empty.
     */
    public class RoomViewerAdapter extends RecyclerView.Adapter<ViewHolder> {
        public List<UserBean> viewers = new ArrayList<>();

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final UserBean viewer = viewers.get(position);
            holder.portrait.setPortraitUrl(viewer.getAvatar());
            holder.portrait.setDefAvatarStrokeResId(R.drawable.play_viewer_portrait);
            holder.portrait.setVip(viewer.getVip());
            holder.portrait.setImgSize(31);
            holder.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUserAchieveActivity.start(getContext(), viewer.get_id());
                }
            });
        }

        /**
         * Adds a viewer at the front unless one with the same id is already listed.
         */
        public void addViewer(final UserBean user) {
            boolean isExist = false;
            for (int i = 0; i < viewers.size(); i++) {
                if (viewers.get(i).get_id().equals(user.get_id())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                viewers.add(0, user);
                viewer_num_layout.setVisibility(View.VISIBLE);
                viewerNum.setText(String.valueOf(viewers.size()));
                notifyItemInserted(0);
            }
        }

        /**
         * Replaces the whole list; a null list is ignored, leaving the current viewers in place.
         */
        public void setViewers(List<UserBean> viewers) {
            if (viewers != null) {
                this.viewers.clear();
                this.viewers.addAll(viewers);
                if (this.viewers.size() == 0) {
                    viewer_num_layout.setVisibility(View.GONE);
                } else {
                    viewer_num_layout.setVisibility(View.VISIBLE);
                    viewerNum.setText(String.valueOf(this.viewers.size()));
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Removes the first viewer with the same id, then stops; a user not in the list changes
         * nothing.
         */
        public void removeViewer(final UserBean user) {
            if (user == null) {
                return;
            }
            if (viewers != null) {
                for (int i = 0; i < viewers.size(); i++) {
                    if (viewers.get(i).get_id().equals(user.get_id())) {
                        viewers.remove(i);
                        if (viewers.size() == 0) {
                            viewer_num_layout.setVisibility(View.GONE);
                        } else {
                            viewer_num_layout.setVisibility(View.VISIBLE);
                            viewerNum.setText(String.valueOf(viewers.size()));
                        }
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return viewers.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_viewer_portrait, parent, false);
            return new ViewHolder(view);
        }
    }
}
