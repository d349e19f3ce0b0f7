package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.network.ApiRepository;

import master.flame.danmaku.danmaku.model.IDanmakus;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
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
import com.drabenix.wawaji.utils.ChainableFlag;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DetailRecord;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.ExpiringValue;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.Loto;
import com.drabenix.wawaji.utils.NamedCount;
import com.drabenix.wawaji.utils.ScreenShotUtil;
import com.drabenix.wawaji.utils.SwitchState;
import com.drabenix.wawaji.utils.TextBundle;
import com.drabenix.wawaji.utils.TextHolder;
import com.drabenix.wawaji.utils.TextHolder2;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.TopUpSuccessEvent;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.widget.FloatTip;
import com.drabenix.wawaji.utils.Availability;
import com.drabenix.wawaji.utils.BaseSettleEvent;
import com.drabenix.wawaji.utils.Marker13;
import com.drabenix.wawaji.utils.UpdateTuibiOccupyEvent;
import com.drabenix.wawaji.utils.PageState;
import com.drabenix.wawaji.utils.TextFilter;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.RoundProgressBar;
import com.drabenix.wawaji.widget.StrokeTextView;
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
 * Implements JsonCallback so each socket action has one numbered handler below; in this class they
 * are called only from onMessage, which has already moved onto the UI thread, so they touch views
 * and plain fields directly.
 */
public class RoomLiveTuibiFragment extends BaseBindingFragment implements JsonCallback {

    private static final String TAG = "RoomLiveTuibiFragment";

    /**
     * Request code for the top-up button; onActivityResult tells it apart from 999, the code used
     * when the low-balance dialog opens the top-up screen.
     */
    private static int TOPUP_REQUEST_CODE = 3;

    @BindView(R.id.viewer_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.viewer_num_layout)
    LinearLayout viewer_num_layout;
    @BindView(R.id.tv_maintance)
    TextView tvMaintaince;
    @BindView(R.id.start_price)
    TextView startPrice;
    @BindView(R.id.start_price_vip)
    TextView startPriceVip;
    @BindView(R.id.current_coins)
    TickerView currentCoins;
    @BindView(R.id.tv_charge_text)
    TextView tvChargeText;
    @BindView(R.id.tv_count_vip)
    TextView tvCountVip;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_game_count_down)
    TextView tvGameCountDown;
    @BindView(R.id.wiper)
    ImageView wiper;
    @BindView(R.id.viewer_num)
    TextView viewerNum;
    @BindView(R.id.only_vip)
    LinearLayout onlyVip;
    @BindView(R.id.start)
    public LinearLayout start;
    @BindView(R.id.current_diamond)
    TickerView currentDiamond;
    @BindView(R.id.progress)
    RoundProgressBar progress;
    @BindView(R.id.tv_delay)
    TextView tvDelay;
    /**
     * Main camera view; initPlayer binds the main NodePlayer to it with a SurfaceView renderer,
     * and the jp screenshot is taken from it.
     */
    @BindView(R.id.ijk_front_video)
    LotoNodePlayerView ijkFrontVideoView;
    /**
     * Second camera view, fed by topPlayer only while the top-view button has it switched on.
     */
    @BindView(R.id.ijk_hd_video)
    LotoNodePlayerView topPlayerView;
    @BindView(R.id.bg_img)
    ImageView bgImg;
    @BindView(R.id.btn_top_view)
    Button btnTopView;
    @BindView(R.id.danmaku)
    DanmakuView danmaku;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.tvAutoDrop)
    TextView tvAutoDrop;
    @BindView(R.id.tv_detail)
    StrokeTextView tvDetail;
    @BindView(R.id.tv_notice)
    MarqueeTextView tvNotice;
    @BindView(R.id.iv_baji_status)
    ImageView ivBajiStatus;
    @BindView(R.id.tv_baji_status)
    TextView tvBajiStatus;
    @BindView(R.id.layout_detail)
    LinearLayout layoutDetail;
    @BindView(R.id.signal)
    ImageView signal;
    @BindView(R.id.network_desc)
    TextView networkDesc;
    @BindView(R.id.layout_notice)
    View layoutNotice;
    @BindView(R.id.baji_layout)
    View layoutBaji;
    @BindView(R.id.layout_baji)
    View btnBaji;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.top_layout)
    View topLayout;
    @BindView(R.id.btn_room_feedback)
    View btnRoomFeedback;
    @BindView(R.id.layout_anim)
    RelativeLayout layoutAnim;
    @BindView(R.id.switch_music)
    ImageView switchMusic;
    /**
     * Anchor for the small float tips shown when the player currently on the machine, not this
     * user, wins coins or gems.
     */
    @BindView(R.id.view_holder)
    View view_holder;
    /**
     * Container of both video views; its alpha goes to 0 to hide the stream during maintenance or
     * a forced exit and back to 1 when playback resumes.
     */
    @BindView(R.id.ijk_layout)
    RelativeLayout ijkLayout;
    @BindView(R.id.player_portrait)
    ImageWithFrameView playerPortrait;
    @BindView(R.id.player_wait)
    FrameLayout playerWait;
    @BindView(R.id.layoutDropCoin)
    LinearLayoutCompat layoutDropCoin;
    /**
     * Toggles dropMode between 1 and 3; it is disabled and held pressed while a type 1 or 2
     * special event runs.
     */
    @BindView(R.id.cbSwitchDropCount)
    CheckBox cbSwitchDropCount;
    @BindView(R.id.layoutLeftCoins)
    LinearLayoutCompat layoutLeftCoins;
    @BindView(R.id.tvDropPrice)
    TextView tvDropPrice;
    @BindView(R.id.tvDropCoinCount)
    TextView tvDropCoinCount;
    /**
     * Shows the remaining auto-drop count; its text is set when auto-drop starts.
     */
    @BindView(R.id.tvLeftCoins)
    TickerView tvLeftCoins;
    @BindView(R.id.layout_diamond)
    View layoutDiamond;
    @BindView(R.id.lottie_countdown)
    LottieAnimationView lottieCountDownView;
    @BindView(R.id.tvCountDownDesc)
    TextView tvCountDownDesc;
    @BindView(R.id.img_start)
    ImageView imgStart;
    @BindView(R.id.online_jp_icon)
    ImageView online_jp_icon;
    @BindView(R.id.layout_online_award)
    View layout_online_award;
    @BindView(R.id.tv_baji_count)
    TextView tvBajiCount;

    /**
     * Keeps pollBufferLoop running on its pool thread; set when the stream starts and cleared in
     * onDestroy, after which the loop ends following its current 2 s sleep.
     */
    AtomicBoolean bufferPolling = new AtomicBoolean(false);
    /**
     * Replaced whenever any server frame carries a token key.
     */
    String authToken;
    /**
     * Stream URL copied from the room in initViewerList, which therefore has to run before
     * initPlayer reads it.
     */
    String pullUrl;
    /**
     * Room's required VIP level; a user whose VIP is below it gets the VIP-only button in place of
     * start.
     */
    int roomVipLevel;
    /**
     * User currently on the machine, or null; setCurrentPlayer takes them out of the viewer strip
     * and the game-end paths put them back.
     */
    UserBean currentPlayer;
    /**
     * Set in onOpen, so it stays null until the first connection opens; every send checks it for
     * null, and leaveRoom clears it.
     */
    WebSocket webSocket;

    /**
     * Main stream player, created in initPlayer and released in onDestroy.
     */
    private NodePlayer player;
    /**
     * Top-camera player, created on first use by startTopPlayer and released in onDestroy.
     */
    private NodePlayer topPlayer;
    private TuibiRoomActivity activity;
    /**
     * True while a protection clock started by a user_occupy update runs for someone other than
     * this user's own running clock; while set, successful drops do not add to userDropTotal.
     */
    private boolean bajiActive = false;

    /**
     * Keys 1, 2, 6 and 7 hold the go_01, warning, coin28s and toubi clips played below; the map
     * and soundPool are filled on a background thread by initSounds.
     */
    SparseIntArray soundIds;
    SoundPool soundPool;
    int userVip;
    /**
     * Incremented each time a user_drop request is actually sent; only logged.
     */
    int userDropCount = 0;
    /**
     * Time of the last win sound; win sounds within 2800 ms of it are skipped, so a burst of wins
     * plays one sound.
     */
    private long lastSoundTime;
    private AutoDropSettingDialogFragment autoDropDialog;
    /**
     * True while auto-drop runs; jp and maintenance handlers read it to decide whether to
     * reschedule the auto-drop task.
     */
    public boolean autoDropping = false;
    /**
     * Set by the first type-1 special event so repeats are ignored until a type-0 event clears it.
     */
    private boolean jpPending = false;
    /**
     * True between a non-zero special event and the type-0 event that ends it; it blocks starting
     * auto-drop and makes the last 5 countdown seconds drop a single coin while auto-drop is on.
     */
    private boolean jpInProgress = false;
    private CountDownTimer jpCloseTimer;
    /**
     * Cleared when an in-game drop is sent and set again when the user_drop reply arrives, so only
     * one in-game drop waits for a reply at a time.
     */
    volatile boolean canDrop = false;
    /**
     * Time the last in-game user_drop was sent.
     */
    long lastSendTime = 0;
    /**
     * Time the last user_drop reply arrived.
     */
    long lastStatusTime = 0;
    /**
     * Remaining auto-drop count from the PageState event, handed back to the dialog when it is
     * reopened to stop.
     */
    int autoDropCount;
    /**
     * Coins per auto drop from the same event; reused to restart auto-drop when a jp event or
     * maintenance ends.
     */
    private int autoDropCoins;
    /**
     * Counts down another player's turn; its finish re-enables start.
     */
    CountDownTimer waitTimer;
    public CountDownTimer holdTimer;
    /**
     * Turn countdown for this user's own game; replaced whenever a drop reply or a win result
     * carries a new countdown.
     */
    private CountDownTimer gameCountTimer;
    /**
     * Drives the 20-minute protection clock text; non-null only while that clock runs.
     */
    private CountDownTimer bajiCountTimer;
    /**
     * 20 s timer that clears jp highlights from the linked slots.
     */
    private CountDownTimer onlineAwardTimer;
    /**
     * Coin count of the last dropCoins call; onFourthJson multiplies it by the price to grow
     * userDropTotal.
     */
    private int dropCount = 0;
    private CountDownTimer noticeTimer;
    /**
     * Per-award-type tallies of this user's jp wins, shown by the award dialog and cleared on
     * manual exit.
     */
    public Map<Integer, TuibiAwardEntity> awardMap = new HashMap<>();
    /**
     * Sum of coin and gem wins this session; the award dialog shows only when it is positive or
     * awardMap has entries, and manual exit resets it.
     */
    public long totalWin = 0;
    /**
     * Initial wait from user_in, in milliseconds, passed straight to a CountDownTimer.
     */
    int waitTime;
    private long lastTopViewSwitchTime;
    public ViewerAdapter viewerAdapter;
    public RoomBean room;
    /**
     * Balance read once when the viewer list is built; later updates go straight to currentCoins
     * and UserStore.
     */
    private long userCoins;
    String userAvatar, userName, userId;
    MediaPlayer bgMusicPlayer;
    /**
     * Views of the slot highlighted by the latest jp notice, looked up by name in onJpNotify.
     */
    private ImageView outerView;
    private ImageView crownView;
    private ImageView avatarView;
    /**
     * One status per linked-room slot, at index union_id - 1; null means no online player in that
     * slot, and the array is handed to OnlineAwardDialog.
     */
    private OnlineAwardDialog.RoomStatus[] onlineAwards = new OnlineAwardDialog.RoomStatus[3];
    /**
     * Room id per slot; "" marks a slot with no room, which is why findOnlineSlotIndex rejects
     * empty ids.
     */
    private String[] onlineRoomIds = {"", "", ""};
    /**
     * Union name per slot, filled from the onlines list of user_in.
     */
    private String[] unionNames = {"", "", ""};
    /**
     * Defaults to 3 until a user_in frame supplies occupyRate; with price 10 the occupation dialog
     * is given 30.
     */
    private int occupyRate = 3;  //rate * price 为投币数量
    /**
     * Coins this user has dropped toward the occupation threshold; grows by price × coins per
     * successful drop, resets when a game ends with no occupation, and is set to occupyOpenCoins
     * when user_in shows an ordered occupation.
     */
    private int userDropTotal = 0;
    /**
     * Drop total needed before occupation can be ordered; replaced by occupyOpenCoins from this
     * user's user_in.
     */
    private int occupyOpenCoins = 1000;
    /**
     * Drop total at which occupation is free; the toast fires when userDropTotal lands in the
     * range from occupyFreeCoins up to occupyFreeCoins plus one price.
     */
    private int occupyFreeCoins = 3000;

    private int dropMode = 1; // 1=投一币, 3=投三币
    /**
     * Count of this user's successful user_drop replies; only logged.
     */
    private int userDropCountRet = 0;
    /**
     * Time of the last accepted drop or wipe; both debounces share it, so a wipe also delays the
     * next drop by up to 450 ms.
     */
    private long lastDropClick = 0;
    private boolean dropLocked = false; // 出奖阶段锁定投币数切换
    /**
     * True until the first user_in for this user is handled; the grab, holding and waittime state
     * is restored only on that first update.
     */
    private boolean firstStateUpdate = true;
    /**
     * Set from subtype 1 in onCreateView; shows the gem panel and tip and is passed to the award
     * dialog.
     */
    public boolean diamondRoom = false;
    /**
     * Set after a start drop outside a game so further taps send nothing until the user_drop reply
     * clears it.
     */
    private boolean dropSent = false;
    /**
     * Cleared when the server reports a forced exit with action_from 2; connectSocket then returns
     * at once.
     */
    private boolean playerActive = true; // false 时不再连接房间
    /**
     * Set in onDestroy; stops showJpPrizeDialog from rescheduling itself.
     */
    private boolean destroyed = false;
    /**
     * True between onPause and onResume; dialogs that need a visible fragment are skipped or
     * deferred while it is set.
     */
    private boolean inBackground = false;
    /**
     * Set when releaseTimer stops the stream, so onResume knows to reload the URL and start again.
     */
    private boolean videoReleased = false;
    /**
     * Ids from the first drop reply of a game, sent with later in-game drops and nulled when the
     * game ends; TextUtils.isEmpty treats null as empty, so the next game plays the start sound
     * again.
     */
    private String grabId = "", billId = "";
    /**
     * True while this user's game runs; it picks the in-game branch of dropCoins and is set by
     * countdown ticks and occupation updates.
     */
    public boolean playing = false;
    /**
     * Set when the current player leaves while their turn is still finishing, so the grab-finished
     * or cancel handling drops them instead of returning them to the viewer strip; cleared if they
     * re-enter.
     */
    private boolean pendingUserOut = false;
    /**
     * bajiOccupied marks an occupation this user ordered that has no running clock; bajiMine marks
     * this user's own running protection clock.
     */
    private boolean bajiOccupied = false, bajiMine = false;
    /**
     * Whole seconds left on the last tick of the countdown started from a drop reply, passed to
     * the occupation dialog.
     */
    private int currentCountdown = 0;
    /**
     * VIP level from the last user-info refresh in onResume.
     */
    private int viewerVip = 0;
    /**
     * Stream id of the last countdown warning sound, stopped when the next drop reply arrives or
     * the pool is released.
     */
    private int lastSoundId = 0;
    /**
     * Serializes start, pause, stop and release of the background music player; syncAudioLock uses
     * it only to wait for any holder.
     */
    private final ReentrantLock audioLock = new ReentrantLock();

    /**
     * The single scheduled AutoDropTask; scheduleJpTask schedules no other while it is non-null,
     * and each cancel site also nulls it.
     */
    public ThreadPool.SimpleTask pendingJpTask;

    /**
     * Source that returns an empty list, so every item on the danmaku view is added live by
     * showDanmaku.
     */
    private master.flame.danmaku.danmaku.parser.BaseDanmakuParser danmakuParser = new master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new master.flame.danmaku.danmaku.model.android.Danmakus();
        }
    };
    private master.flame.danmaku.danmaku.model.android.DanmakuContext danmakuModel;

    /**
     * Runs each second on the thread pool and restarts the stream when playback stays far behind
     * the buffer.
     */
    private ThreadPool.SimpleTask pollTask = new ThreadPool.SimpleTask() {
        // Ring of the last five buffer-minus-position samples in ms; unfilled entries stay 0,
        // which keeps early averages low.
        private long[] delayArray = new long[5];
        private int index = 0;
        // Starts at construction, so no restart happens within the first 60 s after the fragment
        // is created.
        private long lastTime = System.currentTimeMillis();

        @Override
        public Object doInBackground() {
            // index keeps growing and the modulo wraps it, so each run overwrites the oldest of
            // the five samples.
            delayArray[index % delayArray.length] = player.getBufferPosition() - player.getCurrentPosition();
            index++;
            long totalDelay = 0;
            for (long delay : delayArray) {
                totalDelay += delay;
            }
            // A sum over 2000 means an average lag above 400 ms; samples 500, 450, 420, 380 and
            // 300 sum to 2050 and restart the stream if the last restart was over 60 s ago.
            if (totalDelay > delayArray.length * 400 && System.currentTimeMillis() - lastTime > 60000) {
                LogUtils.logDebug("PLAYER RESET");
                lastTime = System.currentTimeMillis();
                // lastTime is already updated, so even when the player is not playing the next
                // restart waits another 60 s.
                if (player.isPlaying()) {
                    player.stop();
                    player.start();
                }
            }
            return null;
        }
    };

    /**
     * Started by onPause while the stream plays and cancelled by onResume; if the user stays away
     * 40 s it stops the stream and flags it for restart.
     */
    CountDownTimer releaseTimer = new CountDownTimer(40000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            LogUtils.logDebugWithTag(TAG, "onTick: " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            LogUtils.logDebugWithTag(TAG, "onFinish: Release Video");
            videoReleased = true;
            if (player != null && player.isPlaying()) {
                player.stop();
            }
        }
    };

    /**
     * Counts a jp award only when userId is the signed-in user; the first award of a type creates
     * its entity with count 1 and later ones add 1.
     */
    private void addAwardCount(int awardType, String userId) {
        if (UserStore.isCurrentUser(userId)) {
            if (awardMap.containsKey(awardType)) {
                TuibiAwardEntity temp = awardMap.get(awardType);
                if (temp != null) {
                    temp.setCount(temp.getCount() + 1);
                }
            } else {
                TuibiAwardEntity entity = new TuibiAwardEntity();
                entity.setType(awardType);
                entity.setCount(1);
                awardMap.put(awardType, entity);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_room_live_tuibi;
    }

    /**
     * Sets up the static parts of the screen from the room and the stored user; room has to be set
     * by onCreateView first, since it is read here without a null check.
     */
    @Override
    protected void initViews() {
        try {
            // Pushes the top bar below the status bar when the activity needs it; any exception on
            // the way is ignored and the bar keeps its layout margins.
            if (ActivityHelper.needsStatusBarPadding(getActivity())) {
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
                params.setMargins(0, ActivityHelper.getStatusBarHeight(getActivity()), 0, 0);
                topLayout.setLayoutParams(params);
            }
        } catch (Exception e) {

        }
        // The tickers animate digit changes over 300 ms whenever their text is set.
        currentDiamond.setCharacterLists(com.robinhood.ticker.TickerUtils.provideNumberList());
        currentDiamond.setAnimationDuration(300);

        currentCoins.setCharacterLists(com.robinhood.ticker.TickerUtils.provideNumberList());
        currentCoins.setAnimationDuration(300);

        // Cached host activity; reassigned again in onViewCreated and onStart.
        activity = (TuibiRoomActivity) getActivity();
        userName = UserStore.getNickname();
        userId = UserStore.getId();
        userAvatar = UserStore.getPortrait();
        userVip = UserStore.getVip();

        // Cached once; refreshVipUi and setStartEnabled compare it with userVip.
        roomVipLevel = room.getVip();

        if (room.isSupportOnline()) {
            layout_online_award.setVisibility(View.VISIBLE);
        } else {
            layout_online_award.setVisibility(View.GONE);
        }

        // Gem rooms show the gem balance and a tip instead of the charge text.
        if (diamondRoom) {
            layoutDiamond.setVisibility(View.VISIBLE);
            tvChargeText.setVisibility(View.GONE);
            showDiamondTip();
        } else {
            layoutDiamond.setVisibility(View.GONE);
            tvChargeText.setVisibility(View.VISIBLE);
        }

        // Switching mode changes the coin count sent by the drop panel and relabels its price;
        // price 20 in mode 3 shows 60.
        cbSwitchDropCount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtils.showShortToast("已切换为投三币");
                    dropMode = 3;
                } else {
                    ToastUtils.showShortToast("已切换为投一币");
                    dropMode = 1;
                }
                updateDropCoinLabel(dropMode);
            }
        });
    }

    /**
     * room and diamondRoom are assigned before the super call, so they are set for any view setup
     * that call triggers; without arguments room stays null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            room = (RoomBean) getArguments().getSerializable("bean");
            diamondRoom = room.getSubtype() == 1;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Shows the gem tip at most three times across launches: a stored count of 2 shows it and
     * stores 3, after which it is skipped.
     */
    private void showDiamondTip() {
        int showCount = AppPreferences.getDiamondTipShown();
        if (showCount < 3) {
            showCount = showCount + 1;
            AppPreferences.setDiamondTipShown(showCount);
            DiamondTipDialogFragment.newInstance(room.getPrice(), room.getGems())
                    .show(getFragmentManager(), "DiamondTipDialogFragment");
        }
    }

    /**
     * Builds the viewer strip and fills prices, balances and VIP state; it also sets pullUrl, so
     * it has to run before initPlayer.
     */
    private void initViewerList() {
        // A one-span grid with orientation 0, horizontal, lays portraits out in a single scrolling
        // row with a 4 px gap on the right of each.
        LinearLayoutManager manager = new GridLayoutManager(WaApplication.getInstance(), 1);
        manager.setOrientation(0);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = 4;
            }
        });
        viewerAdapter = new ViewerAdapter();
        recyclerView.setAdapter(viewerAdapter);

        pullUrl = room.getRtmp().getPullurl();

        // With no viewers the count row is hidden and startPrice keeps its layout text until
        // resetGameUi sets it.
        if (room.getUsercount() == 0) {
            viewer_num_layout.setVisibility(View.GONE);
        } else {
            viewer_num_layout.setVisibility(View.VISIBLE);

            startPrice.setText(" " + room.getPrice());

            viewerNum.setText(String.valueOf(room.getUsercount()));
        }

        startPriceVip.setText(" " + room.getPrice());

        // Balance comes from the local store here; server replies overwrite it later.
        userCoins = UserStore.getCoins();
        LogUtils.logDebugWithTag(TAG, "initView: " + userCoins);
        currentCoins.setText(String.valueOf(userCoins));
        currentDiamond.setText("" + UserStore.formatGems());

        refreshVipUi();
    }

    /**
     * Creates the main stream player and hides the loading view once it reports event 1001; then
     * either starts playback with both lag monitors or, for a machine under maintenance, shows a
     * dialog whose button finishes the activity.
     */
    private void initPlayer() {
        // Start time used only to log how long it took until the stream showed.
        long lastTime = System.currentTimeMillis();
        ijkFrontVideoView.setRenderType(NodePlayerView.RenderType.SURFACEVIEW);
        player = new NodePlayer(getContext());
        if (AppPreferences.isMute()) player.setAudioEnable(false);
        // Zero start buffer and a small maximum buffer keep playback near live.
        player.setBufferTime(0);
        player.setMaxBufferTime(100);
        player.setHWEnable(true);
        player.setSubscribe(false);
        player.setPlayerView(ijkFrontVideoView);
        player.setInputUrl(pullUrl);
        player.setNodePlayerDelegate(new NodePlayerDelegate() {
            @Override
            public void onEventCallback(NodePlayer player, int i, String msg) {
                // Only event code 1001 is acted on; every other code is ignored.
                if (i == 1001) {
                    // postDelayed runs the view changes through the loading view's handler on the
                    // UI thread instead of inside the player callback.
                    loading.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The callback may arrive after the activity is gone; the views are
                            // left alone then.
                            if (getActivity() == null || getActivity().isDestroyed()) return;
                            // Waits for any music start, pause or release in progress before
                            // revealing the video.
                            syncAudioLock();
                            ijkLayout.setAlpha(1);
                            DisplayMetrics displaymetrics = new DisplayMetrics();
                            getActivity().getWindowManager()
                                    .getDefaultDisplay()
                                    .getRealMetrics(displaymetrics);
                            loading.setVisibility(View.GONE);
                            LogUtils.logDebugWithTag(TAG, "initIjk: " + (System.currentTimeMillis() - lastTime));
                        }
                    }, 1);

                }
            }
        });

        // A non-zero maintained value skips playback entirely; confirming the dialog finishes the
        // activity.
        if (room.getMaintained() != 0) {
            DialogUtils.showMessageDialog(activity,
                    WaApplication.getInstance().getString(R.string.machine_in_repairing),
                    false,
                    WaApplication.getInstance().getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finish();
                        }
                    }
            );
        } else {
            player.start();
            bufferPolling.set(true);
            room.getPrice();

            // pollBufferLoop blocks in a loop, so it gets its own pool task instead of the
            // repeating scheduler.
            ThreadPool.submit(new ThreadPool.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    pollBufferLoop();
                    return null;
                }
            });
            // Separate from the loop above: this task restarts the stream on sustained lag, while
            // the loop only updates the signal icon.
            ThreadPool.scheduleRepeating(pollTask, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Schedules one AutoDropTask for count coins 50 ms from now; while a task is pending the call
     * is ignored, so that count is lost until the pending task is cancelled and nulled.
     */
    private void scheduleJpTask(int count) {
        if (pendingJpTask == null) {
            pendingJpTask = new AutoDropTask(this, count);
            ThreadPool.schedule(pendingJpTask, 50, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Every 2 s maps the stream lag to a signal level and posts it to the UI; runs until
     * bufferPolling is cleared.
     */
    private void pollBufferLoop() {
        while (bufferPolling.get()) {
            try {
                if (player != null) {
                    long delay = player.getBufferPosition() - player.getCurrentPosition();
                    int networkState = 0;
                    // Lag up to 500 ms is level 0, 501 to 2000 ms level 1, above 2000 ms level 2;
                    // 1500 ms gives 1.
                    if (delay > 500) {
                        networkState = 1;
                        if (delay > 2000) {
                            networkState = 2;
                        }
                    }

                    updateNetworkSignal(networkState);
                }

                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // An interrupt is logged and the loop keeps going; bufferPolling is what ends it.
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for one viewer portrait, bound with ButterKnife.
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
     * Backing list of the viewer strip; users is public and the socket handlers read it directly
     * to find players by id.
     */
    public class ViewerAdapter extends RecyclerView.Adapter<ViewHolder> {
        public List<UserBean> users = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates through the activity, so it expects the fragment to be attached.
            View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_viewer_portrait, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final UserBean bean = users.get(position);
            holder.portrait.setPortraitUrl(bean.getAvatar());
            holder.portrait.setDefAvatarStrokeResId(R.drawable.play_viewer_portrait);
            holder.portrait.setVip(bean.getVip());
            holder.portrait.setImgSize(31);
            // A tap opens the tapped viewer's achievement page.
            holder.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUserAchieveActivity.start(getContext(), bean.get_id());
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        /**
         * Adds a viewer at the front unless one with the same id is listed; the count shows the
         * list size, so two listed plus a new id shows 3.
         */
        public void addViewer(UserBean viewer) {
            boolean exists = false;
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).get_id().equals(viewer.get_id())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                users.add(0, viewer);
                viewer_num_layout.setVisibility(View.VISIBLE);
                viewerNum.setText(String.valueOf(users.size()));
                notifyItemInserted(0);
            }
        }

        /**
         * Replaces the whole list; null is ignored and an empty list hides the count row.
         */
        public void setViewers(List<UserBean> viewers) {
            if (viewers != null) {
                users.clear();
                users.addAll(viewers);
                if (users.size() == 0) {
                    viewer_num_layout.setVisibility(View.GONE);
                } else {
                    viewer_num_layout.setVisibility(View.VISIBLE);
                    viewerNum.setText(String.valueOf(users.size()));
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Removes the first entry with the viewer's id and refreshes the count; an unknown id or
         * null viewer changes nothing.
         */
        public void removeViewer(UserBean viewer) {
            if (viewer == null) return;
            if (users != null) {
                for (int i = 0; i < users.size(); i++) {
                    if (users.get(i).get_id().equals(viewer.get_id())) {
                        users.remove(i);
                        if (users.size() == 0) {
                            viewer_num_layout.setVisibility(View.GONE);
                        } else {
                            viewer_num_layout.setVisibility(View.VISIBLE);
                            viewerNum.setText(String.valueOf(users.size()));
                        }
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Order matters: initViewerList creates viewerAdapter and pullUrl, initRoomLoad then fills
     * viewers and opens the socket, and initPlayer starts the stream from pullUrl.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (TuibiRoomActivity) getActivity();
        ToastUtils.showOncePerDay(WaApplication.getInstance().getString(R.string.mobile_network_tip));
        // Start stays disabled until server state says the machine is free.
        setStartEnabled(false);
        initViewerList();
        initRoomLoad();
        initPlayer();
        // The shadow time is the cache key, so a new time reloads the background image instead of
        // reusing the cached copy.
        Glide.with(this).load(room.getShadowimg())
                .signature(new com.bumptech.glide.signature.ObjectKey(room.getShadowtime()))
                .into(bgImg);
        // Selected means sound on; a tap flips it, posts SwitchState with the old selection, which
        // is true when muting, and stores the new mute flag.
        switchMusic.setSelected(!AppPreferences.isMute());
        switchMusic.setOnClickListener(v -> {
            boolean isSelected = v.isSelected();
            switchMusic.setSelected(!isSelected);
            EventBus.getDefault().post(new SwitchState(isSelected));
            AppPreferences.setMute(isSelected);
        });
        // Danmaku and sound setup run off the UI thread; until initSounds finishes, soundPool is
        // null and the sound calls that check for it are skipped.
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                initDanmaku();
                initSounds();
                return null;
            }
        });
        initInfo();
    }

    private void initInfo() {

    }

    /**
     * Configures the danmaku view and starts it once prepared; it runs on a pool thread from
     * onViewCreated, which is why showDanmaku checks isPrepared before adding.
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
                // Drawing starts only after prepare finishes.
                danmaku.start();
            }
        });
        danmaku.enableDanmakuDrawingCache(true);

        // Key 1 is capped at five lines, and keys 1 and 5 are given false in the overlap map
        // passed to the danmaku context.
        HashMap<Integer, Integer> maxLines = new HashMap<>(5);
        maxLines.put(1, 5);
        HashMap<Integer, Boolean> flags = new HashMap<>(5);
        flags.put(1, false);
        flags.put(5, false);
        danmakuModel = master.flame.danmaku.danmaku.model.android.DanmakuContext.create();
        danmakuModel.setDanmakuStyle(2, 3.0F);
        danmakuModel.setDanmakuBold(true);
        danmakuModel.setDuplicateMergingEnabled(false);
        danmakuModel.setScrollSpeedFactor(1.2F);
        danmakuModel.setMaximumLines(maxLines);
        danmakuModel.preventOverlapping(flags);

        danmaku.prepare(danmakuParser, danmakuModel);
    }

    /**
     * Adds one live danmaku, filtering text from other users; it sleeps 20 ms before each
     * readiness check, tries at most four times, and drops the message if the view is never
     * prepared.
     */
    private void showDanmaku(String content, String senderId) {
        if (!UserStore.isCurrentUser(senderId)) {
            content = TextFilter.filter(content);
        }
        int attemp = 0;
        // ++attemp < 5 allows attempts 1 to 4, so a caller can be held for about 80 ms.
        while (++attemp < 5) {
            try {
                Thread.sleep(20);
                if (!danmaku.isPrepared()) {
                    continue;
                }
                master.flame.danmaku.danmaku.model.BaseDanmaku danmu = danmakuModel.mDanmakuFactory.createDanmaku(1);
                danmu.text = content;
                danmu.padding = 5;
                danmu.isLive = true;
                danmu.textSize = DensityUtils.dpToPx(WaApplication.getInstance(), 14);
                danmu.textShadowColor = Color.BLACK;
                danmu.textColor = ContextCompat.getColor(WaApplication.getInstance(), R.color.colorAccent);
                // Timed at the view's current time so it appears at once.
                danmu.setTime(danmaku.getCurrentTime());
                danmaku.addDanmaku(danmu);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after a successful add or after an exception, so a failed add is not
            // retried.
            break;
        }
    }

    /**
     * Sends a user_drop for the given coins: it blocks on low balance, sends an in-game drop with
     * the game's ids, or sends one start request, depending on playing and dropSent; zero or
     * negative coins do nothing.
     */
    void dropCoins(int coins) {
        if (coins > 0) {
            this.dropCount = coins;
            // Balance is checked only in subtype 0 rooms: with price 10 a 3-coin drop needs 30, so
            // a balance of 25 opens the top-up dialog instead.
            if (room.getSubtype() == 0 && UserStore.getCoins() < room.getPrice() * coins) {
                DialogUtils.showMessageDialog(getActivity(),
                        WaApplication.getInstance().getString(R.string.balance_not_enough),
                        true,
                        getString(R.string.pay),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Map<String, Object> sensorsData = new HashMap<>(5);
                                    sensorsData.put("room_name", room.getName());
                                    sensorsData.put("doll_name", room.getDoll().getName());
                                    sensorsData.put("vip", String.valueOf(room.getVip()));
                                    // Request 999 lets onActivityResult show the lucky box when
                                    // the top-up screen returns without a successful result.
                                    startActivityForResult(new Intent(getContext(), TopUpActivity.class), 999);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Start is re-enabled after the pay button is tapped, whether or
                                // not the top-up screen opened.
                                setStartEnabled(true);
                            }
                        }
                );
                // Stops a pending auto drop while the balance is short.
                if (pendingJpTask != null) {
                    pendingJpTask.cancel();
                    pendingJpTask = null;
                }
            } else if (playing) {
                // Debounce: single-coin drops need 450 ms since the last drop or wipe, multi-coin
                // drops 500 ms.
                if (coins == 1) {
                    if (System.currentTimeMillis() - lastDropClick < 450) {
                        return;
                    }
                } else {
                    if (System.currentTimeMillis() - lastDropClick < 500) {
                        return;
                    }
                }
                // canDrop is cleared by each send and restored by the user_drop reply, so a second
                // drop before the reply stops here.
                if (!canDrop) return;
                lastDropClick = System.currentTimeMillis();

                // In-game drops add bill_id and grab_id, stored from the reply to the first drop
                // of the game.
                JSONObject data = JsonUtils.toJsonObject(
                        new String[]{
                                "user_avatar", "action", "doll_name", "user_id",
                                "user_name", "room_id", "user_vip", "doll_id", "room_type",
                                "bill_id", "grab_id", "room_subtype", "count"},
                        new Object[]{
                                userAvatar, "user_drop", room.getDoll().getName(), userId,
                                userName, room.get_id(), userVip, room.getDoll().get_id(),
                                1, billId, grabId, room.getSubtype(), coins});
                // With no socket or no live activity nothing is sent and canDrop stays set.
                if (webSocket != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    LogUtils.logDebugWithTag("WebSocket Send:", data.toString());
                    canDrop = false;
                    webSocket.send(data.toString());
                    lastSendTime = System.currentTimeMillis();
                    userDropCount += 1;
                    LogUtils.logDebug("UserDropCount " + userDropCount);
                }
            } else {
                // Outside a game dropSent is set even when the socket check fails, and only a
                // user_drop reply clears it.
                if (dropSent) return;
                JSONObject data = JsonUtils.toJsonObject(
                        new String[]{
                                "user_avatar", "action", "doll_name", "user_id",
                                "user_name", "room_id", "user_vip", "doll_id", "room_type",
                                "room_subtype", "count"},
                        new Object[]{
                                userAvatar, "user_drop", room.getDoll().getName(), userId,
                                userName, room.get_id(), userVip, room.getDoll().get_id(),
                                1, room.getSubtype(), coins});
                if (webSocket != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    LogUtils.logDebugWithTag("WebSocket Send:", data.toString());
                    webSocket.send(data.toString());
                    userDropCount += 1;
                    LogUtils.logDebug("UserDropCount " + userDropCount);
                }
                dropSent = true;
            }
        }
    }

    /**
     * Shows bean as the player on the machine and removes them from the viewer strip; the portrait
     * tap opens their achievement page.
     */
    public void setCurrentPlayer(UserBean bean) {
        currentPlayer = bean;
        viewerAdapter.removeViewer(bean);
        playerPortrait.setPortraitUrl(bean.getAvatar());
        playerPortrait.setDefAvatarStrokeResId(R.drawable.play_player_portrait);
        playerPortrait.setVip(bean.getVip());
        playerPortrait.setImgSize(48);
        playerWait.setVisibility(View.GONE);
        playerPortrait.setVisibility(View.VISIBLE);
        playerPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                OtherUserAchieveActivity.start(getContext(), bean.get_id());
            }
        });
    }

    /**
     * Closed or failed connections are retried while this is at most 30, so up to 31 reconnects;
     * only a binary frame resets it.
     */
    public int reconnectCount = 0;

    /**
     * Opens the room socket, sends user_in once open and routes incoming actions to the handlers;
     * immediately is true for reconnects and adds action_from 0 to user_in, and nothing happens
     * once playerActive is false.
     */
    public void connectSocket(boolean immediately) {
        if (!playerActive) return;

        PinnedSocketFactory pinnedSocketFactory = null;
        // The factory is built from an empty key store loaded with null; if any step throws, the
        // client below uses OkHttp's default TLS setup.
        try {
            KeyStore trustedCertificate = KeyStore.getInstance(KeyStore.getDefaultType());
            trustedCertificate.load(null, null);
            pinnedSocketFactory = new PinnedSocketFactory(trustedCertificate);
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException | KeyManagementException e) {
            e.printStackTrace();
        }

        OkHttpClient.Builder builder;
        OkHttpClient client;
        if (pinnedSocketFactory == null) {
            client = new OkHttpClient.Builder().build();
        } else {
            builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(pinnedSocketFactory.getSslContext().getSocketFactory(), pinnedSocketFactory.getTrustManager());
            client = builder.build();
        }

        Request.Builder requestBuilder = new Request.Builder();
        // Each call builds a fresh client and request for the room's socket address.
        requestBuilder.url(room.getWebsocket());

        client.newWebSocket(requestBuilder.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket1, Response response) {
                // Published here, so sends elsewhere start working only after the handshake.
                webSocket = webSocket1;

                long ts = System.currentTimeMillis();
                // sign is the MD5 hex of user id, uid, timestamp, room id and token joined in that
                // order; changing the order or any field changes the signature.
                String sign = JsonUtils.md5Hex(userId + UserStore.getUid() + ts + room.get_id() + UserStore.getToken());
                JSONObject data;
                // The two payloads differ only in action_from 0, sent on reconnects.
                if (immediately) {
                    data = JsonUtils.toJsonObject(
                            new String[]{
                                    "user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "action_from", "version"},
                            new Object[]{
                                    userAvatar, "user_in", userId, userName, room.get_id(), userVip, ts, sign, 3, UserStore.getToken(), 0, 3});
                } else {
                    data = JsonUtils.toJsonObject(
                            new String[]{
                                    "user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "version"},
                            new Object[]{
                                    userAvatar, "user_in", userId, userName, room.get_id(), userVip, ts, sign, 3, UserStore.getToken(), 3});
                }
                if (webSocket != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    LogUtils.logDebugWithTag("WebSocket Send:", "user_in");
                    webSocket.send(data.toString());
                }
                // The socket callback runs off the UI thread, and a detached fragment has no
                // activity to post to.
                android.app.Activity hostActivity = getActivity();
                if (hostActivity == null) return;
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserBean bean = new UserBean();
                        bean.set_id(userId);
                        bean.setAvatar(userAvatar);
                        bean.setNickname(userName);
                        bean.setVip(userVip);
                        // The user joins the viewer strip unless they are the current player,
                        // whose portrait is already shown.
                        if (currentPlayer == null || !currentPlayer.get_id().equals(userId)) {
                            viewerAdapter.addViewer(bean);
                        }
                    }

                });
                super.onOpen(webSocket1, response);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                LogUtils.logDebugWithTag(TAG, "onClosed: " + reason);
                // Sleeps 1 s on the socket callback thread, then reconnects while the count allows
                // and the fragment is attached to a live activity.
                if (reconnectCount <= 30 && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectSocket(true);
                    reconnectCount++;
                }
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                LogUtils.logDebugWithTag(TAG, "onClosing: " + reason);
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onMessage(WebSocket webSocket1, String text) {
                // Parses every text frame on the UI thread; any parse or handler exception is
                // printed and that frame is dropped.
                android.app.Activity hostActivity = getActivity();
                if (hostActivity == null) return;
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Raw frames are logged only when the stored channel is alpha.
                            if ("alpha".equals(AppPreferences.getChannel())) {
                                LogUtils.logDebugWithTag(TAG, "WebSocket onMessage: " + text);
                            }
                            JSONObject data = new JSONObject(text);
                            if (data.has("message")) {
                                if ("connected".equals(data.getString("message"))) {
                                    LogUtils.logDebugWithTag(TAG, "WebSocket onMessage: connected");
                                }
                            }
                            if (data.has("token")) {
                                authToken = data.getString("token");
                            }
                            if (data.has("action")) {
                                String actionLog = "onMessage action " + data.getString("action");
                                // Routes by action to the numbered handlers; room_ret is handled
                                // only when it carries a result.
                                switch (data.getString("action")) {
                                    case "room_ret":
                                        if (data.has("result"))
                                            onEighthJson(data);
                                        break;
                                    case "user_occupy":
                                        onFourteenthJson(data);
                                        break;
                                    case "room_update":
                                        onFifthJson(data);
                                        break;
                                    case "user_in":
                                        onSixthJson(data);
                                        break;
                                    case "user_out":
                                        onSeventhJson(data);
                                        break;
                                    case "user_offline":
                                        onEleventhJson(data);
                                        break;
                                    case "user_online":
                                        onThirteenthJson(data);
                                        break;
                                    case "admin_opt":
                                        onNinthJson(data);
                                        break;
                                    case "user_occupy_order":
                                        onTwelfthJson(data);
                                        break;
                                    case "user_occupy_cancel":
                                        onTenthJson(data);
                                        break;
                                    case "user_drop":
                                        onFourthJson(data);
                                        break;
                                    case "room_opt":
                                        onFirstJson(data);
                                        break;
                                    case "room_out":
                                        onSecondJson(data);
                                        break;
                                    case "room_in":
                                        onThirdJson(data);
                                        break;
                                    default:
                                        // Unknown actions toast their message; a frame without a
                                        // message key throws here and the catch below swallows it.
                                        if (!TextUtils.isEmpty(data.getString("message"))) {
                                            ToastUtils.showShortToast(data.getString("message"));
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
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                LogUtils.logErrorWithTag(TAG, "onFailure: " + t);
                // Same retry rule as onClosed: 1 s pause, then reconnect while the count allows.
                if (reconnectCount <= 30 && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectSocket(true);
                    reconnectCount++;
                }
                super.onFailure(webSocket, t, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, okio.ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // Binary frames reset the reconnect budget; text frames do not.
                reconnectCount = 0;
            }
        });
    }

    /**
     * 管理员操作：维护状态、公告
     */
    @Override
    public void onNinthJson(JSONObject json) throws JSONException {
        // Handles admin operations by event: maintenance stops the stream and disables controls,
        // its end restarts both and resumes auto-drop, and notify shows a scrolling notice until
        // its endTime.
        if (json.has("event")) {
            switch (json.getString("event")) {
                case "room_maintained":
                    if (player != null)
                        if (player.isPlaying()) player.stop();
                    start.setEnabled(false);
                    btnBaji.setEnabled(false);
                    tvMaintaince.setVisibility(View.VISIBLE);
                    ijkLayout.setAlpha(0);
                    // Cancelling the pending drop stops auto-drop during maintenance; autoDropping
                    // stays true so the end of maintenance resumes it.
                    if (pendingJpTask != null) {
                        pendingJpTask.cancel();
                        pendingJpTask = null;
                    }
                    break;
                case "room_unmaintained":
                    // The URL is set again before restarting, since maintenance stopped the
                    // player.
                    player.setAudioEnable(!AppPreferences.isMute());
                    ijkLayout.setAlpha(1);
                    player.setInputUrl(room.getRtmp().getPullurl());
                    player.start();
                    btnBaji.setEnabled(true);
                    start.setEnabled(true);
                    tvMaintaince.setVisibility(View.GONE);
                    if (autoDropping) {
                        scheduleJpTask(autoDropCoins);
                    }
                    break;
                case "room_broadcast":
                    if (json.has("message")) {

                    }
                    break;
                case "notify":
                    if (json.has("notice")) {
                        JSONObject notice = json.getJSONObject("notice");
                        int priority = notice.optInt("type");
                        String title = notice.optString("title");
                        String content = notice.optString("content");
                        String link = notice.optString("link");
                        notice.optLong("startTime");
                        showNotice(title, content, link, notice.optLong("endTime"));
                    }
                    break;
            }
        }
    }

    /**
     * Shows title in the marquee, schedules hiding at endTime when it lies ahead, and makes the
     * notice open link in a web view when it starts with http.
     */
    private void showNotice(String title, String content, String link, long endTime) {
        tvNotice.setText(title);
        tvNotice.setRndDuration(10000);
        tvNotice.setScrollMode(100);
        layoutNotice.setVisibility(View.VISIBLE);
        if (tvNotice.isScrolling()) {
            tvNotice.stopScroll();
        }
        // An endTime 30 s ahead hides the notice after 30 s; a past or zero endTime leaves it up,
        // and any earlier notice timer keeps running.
        if (endTime > System.currentTimeMillis()) {
            startNoticeTimer(endTime - System.currentTimeMillis());
        }
        // Other links clear the click listener so an earlier notice's link is not reused.
        if (!TextUtils.isEmpty(link) && link.startsWith("http")) {
            layoutNotice.setOnClickListener(v -> {
                WebViewActivity.startWebView(getContext(), "", link, 99);
            });
        } else {
            layoutNotice.setOnClickListener(null);
        }
    }

    /**
     * Replaces any running notice timer with one that hides the notice after duration ms.
     */
    private void startNoticeTimer(long duration) {
        cancelNoticeTimer();
        noticeTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                hideNotice();
            }
        };

        noticeTimer.start();
    }

    private void hideNotice() {
        if (layoutNotice != null) {
            tvNotice.stopScroll();
            layoutNotice.setVisibility(View.GONE);
        }
    }

    private void cancelNoticeTimer() {
        if (noticeTimer != null) {
            noticeTimer.cancel();
            noticeTimer = null;
        }
    }

    /**
     * Shows the protection clock counting up from the time already elapsed; baseTime is ms since
     * protection began and the clock ends at the 20-minute mark.
     */
    private void startBajiTimer(long baseTime) {
        cancelBajiTimer();
        // Clamping keeps the timer between 5 s and 20 min; a start time in the future counts from
        // zero.
        if (baseTime < 0) {
            baseTime = 0;
        }
        // A baseTime of 25 min becomes 19 min 55 s, leaving a 5 s timer.
        if (baseTime >= 20 * 60 * 1000) {
            baseTime = 20 * 60 * 1000 - 5 * 1000;
        }
        layoutBaji.setVisibility(View.VISIBLE);
        tvBajiCount.setVisibility(View.VISIBLE);
        btnBaji.setVisibility(View.GONE);

        // A baseTime of 300000 ms gives a 900000 ms timer ticking every 500 ms.
        bajiCountTimer = new CountDownTimer(20 * 60 * 1000 - baseTime, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // At 899500 ms left, passed = (1200000 - 899500) / 1000 = 300, shown as 5'0 since
                // seconds are not padded.
                int passed = (int) ((20 * 60 * 1000 - millisUntilFinished) / 1000);
                int min = passed / 60;
                int sec = passed - min * 60;
                tvBajiCount.setText("已保护" + min + "'" + sec);
            }

            @Override
            public void onFinish() {
                layoutBaji.setVisibility(View.GONE);
                bajiMine = false;
                bajiOccupied = false;
                bajiActive = false;
            }
        };

        bajiCountTimer.start();
    }

    /**
     * 房间操作事件：特殊事件、JP
     */
    @Override
    public void onFirstJson(JSONObject json) throws JSONException {
        // Handles room_opt: special events switch the jp state and the drop-mode lock, jp for this
        // user captures and uploads a screenshot and may fetch a prize list, and jp_notify updates
        // the banner and linked slots.
        LogUtils.logDebug("jp_received" + json.toString());
        if (json.has("event")) {
            switch (json.getString("event")) {
                case "special_event":
                    LogUtils.logDebugWithTag(TAG, "onRoomOpt event_type -> : " + json.opt("event_type"));
                    Integer type = (Integer) json.opt("event_type");
                    // Type 0 ends a special event; any other value starts or continues one.
                    if (type != null && type == 0) {
                        jpPending = false;
                        jpInProgress = false;
                        // Auto-drop resumes with its saved coin count; manual 3-coin mode gets its
                        // label and switch back.
                        if (autoDropping) {
                            scheduleJpTask(autoDropCoins);
                        } else {
                            if (dropMode == 3) {
                                updateDropCoinLabel(dropMode);
                                cbSwitchDropCount.setVisibility(View.VISIBLE);
                            }
                        }
                        cbSwitchDropCount.setEnabled(true);
                        cbSwitchDropCount.setClickable(true);
                        cbSwitchDropCount.setPressed(false);
                        dropLocked = false;
                    } else {
                        // Starting an event cancels any pending auto drop before the type-specific
                        // handling.
                        jpInProgress = true;
                        if (pendingJpTask != null) {
                            pendingJpTask.cancel();
                            pendingJpTask = null;
                        }
                        if (type != null) {
                            if (type == 1 || type == 2) {
                                // Types 1 and 2 lock the mode switch; in manual 3-coin mode the
                                // panel shows the one-coin price and the event's label instead of
                                // the mode.
                                dropLocked = true;
                                cbSwitchDropCount.setEnabled(false);
                                cbSwitchDropCount.setClickable(false);
                                cbSwitchDropCount.setPressed(true);
                                if (!autoDropping && dropMode == 3) {
                                    updateDropCoinLabel(1);
                                    tvDropCoinCount.setText(type == 1 ? "叠叠乐" : "小玛丽");
                                    cbSwitchDropCount.setVisibility(View.GONE);
                                }
                            }
                            if (type == 1) {
                                // Repeats of type 1 return here until type 0 clears jpPending.
                                if (jpPending) return;
                                jpPending = true;
                                if (autoDropping) {
                                    // During a type-1 event auto-drop goes on with single coins.
                                    scheduleJpTask(1);
                                    jpCloseTimer = new CountDownTimer(5000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        // Cancels the pending drop and clears the timer reference
                                        // when it finishes.
                                        @Override
                                        public void onFinish() {
                                            if (pendingJpTask != null) {
                                                pendingJpTask.cancel();
                                                pendingJpTask = null;
                                            }
                                            if (jpCloseTimer != null) {
                                                jpCloseTimer.cancel();
                                                jpCloseTimer = null;
                                            }
                                        }
                                    };
                                }
                            }
                        }
                    }
                    break;
                case "jp":
                    // Only this user's own jp that carries an id is captured and uploaded.
                    if (json.has("user_id") && json.getString("user_id").equals(UserStore.getId())
                            && json.has("jp_id")) {
                        LogUtils.logDebug("fileName -> 准备截图上传");
                        final String jpId = json.getString("jp_id");
                        final String userId = json.getString("user_id");
                        // Two captures: the video frame from the player view and the on-screen
                        // layout from rootLayout; if the layout capture is null the video bitmap
                        // is recycled and nothing is saved.
                        ijkFrontVideoView.takeScreenShot(bitmap -> {
                            Bitmap jpVideoBitmap = ScreenShotUtil.capture(rootLayout);
                            if (jpVideoBitmap == null) {
                                bitmap.recycle();
                                return;
                            }
                            LogUtils.logDebug("fileName -> 截图成功 ");
                            // The video frame is halved, so 1280×720 becomes 640×360, and the
                            // layout capture is then drawn scaled over that whole frame.
                            Bitmap result = Bitmap.createScaledBitmap(bitmap,
                                    bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                            bitmap.recycle();
                            Canvas canvas = new Canvas(result);
                            Rect rect = new Rect(0, 0, result.getWidth(), result.getHeight());
                            Rect rect1 = new Rect(0, 0, jpVideoBitmap.getWidth(), jpVideoBitmap.getHeight());
                            canvas.drawBitmap(jpVideoBitmap, rect1, rect, null);
                            jpVideoBitmap.recycle();
                            // Saved in app-private storage as userId_jpId.jpg at JPEG quality 50,
                            // then uploaded.
                            File file = new File(getContext().getFilesDir(), userId + "_" +
                                    jpId + ".jpg");
                            LogUtils.logDebug("fileName -> " + file.getName());
                            DensityUtils.saveBitmap(result, file,
                                    Bitmap.CompressFormat.JPEG, 50, true);
                            result.recycle();
                            uploadJpScreenshot(file, jpId);
                        });
                        // optInt gives 0 for a missing jp_type, so that case also fetches the
                        // prize list.
                        if (json.optInt("jp_type") <= 4) {
                            fetchJpPrize(jpId);
                        }
                    }
                    break;
                case "jp_notify":
                    onJpNotify(json.optString("room_id"),
                            json.optString("user_id"),
                            json.optString("user_name"),
                            json.optString("user_avatar"),
                            json.optInt("jp_type"),
                            json.optString("union_name"),
                            json.optString("doll_name"),
                            json.optInt("user_vip"));
                    break;
            }
        }
    }

    /**
     * Counts this user's awards of types 1 to 6, and for types up to 4 shows a banner and
     * highlights the linked slot for liveRoom; the highlight is reset after 20 s.
     */
    private void onJpNotify(String liveRoom, String nSenderId, String nSenderName, String nSenderAvatar,
                            int jpType, String union, String dollName, int userVip) {
        switch (jpType) {
            case 1:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp1);
                addAwardCount(jpType, nSenderId);
                break;
            case 2:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp2);
                addAwardCount(jpType, nSenderId);
                break;
            case 3:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp3);
                addAwardCount(jpType, nSenderId);
                break;
            case 4:
                online_jp_icon.setImageResource(R.drawable.winrecord_all);
                addAwardCount(jpType, nSenderId);
                break;
            case 5:
            case 6:
                addAwardCount(jpType, nSenderId);
                break;
            default:
                break;
        }
        // Types 5 and 6 end after counting; 0 or negative types skip the switch but still pass
        // this check.
        if (jpType <= 4) {
            showJpDanmaku(liveRoom, nSenderName, nSenderAvatar, jpType, union, dollName, userVip);
            int index = findOnlineSlotIndex(liveRoom);
            // findOnlineSlotIndex gives 1 to 3 for a known room and -1 otherwise, so an unknown
            // room gets only the banner.
            if (index > 0 && index <= 3) {
                if (onlineAwards[index - 1] != null) {
                    onlineAwards[index - 1].setStatus(jpType);
                }
                // When this user wins in this room and linked play is supported, the online award
                // dialog opens as if tapped.
                if (TextUtils.equals(nSenderId, UserStore.getId())
                        && TextUtils.equals(liveRoom, room.get_id()) && room.isSupportOnline()) {
                    layout_online_award.performClick();
                }
                EventBus.getDefault().post(new DetailRecord(liveRoom, nSenderId, nSenderName,
                        nSenderAvatar, jpType));
                // Slot views are found by name with the index appended, so index 2 looks up
                // online_player_outer2; the layout has to define all four names for each of the
                // three slots.
                outerView = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_outer" + index, "id", getContext().getPackageName()));
                crownView = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_crown" + index, "id", getContext().getPackageName()));
                avatarView = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_avatar" + index, "id", getContext().getPackageName()));
                View slotLayout = rootLayout.findViewById(getResources().getIdentifier("layout_online" + index, "id", getContext().getPackageName()));
                slotLayout.setScaleX(1.2f);
                slotLayout.setScaleY(1.2f);
                online_jp_icon.setVisibility(View.VISIBLE);
                outerView.setVisibility(View.VISIBLE);
                crownView.setVisibility(View.VISIBLE);
                // pulseView then scales the ring up and down for about 8 s.
                pulseView(outerView);
                // Each new jp restarts the 20 s reset window.
                cancelOnlineAwardTimer();
                startOnlineAwardTimer();
                Glide.with(avatarView).load(nSenderAvatar)
                        .placeholder(R.drawable.defaultavatar01)
                        .into(avatarView);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    avatarView.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online2));
                }
            }
        }
    }

    /**
     * Slides a jp banner across the screen at a random height and removes it when the animation
     * ends; the linked badge shows if liveRoom is one of the slot rooms.
     */
    private void showJpDanmaku(String liveRoom, String nSenderName, String nSenderAvatar,
                               int jpType, String union, String dollName, int vip) {
        final View danmuView = getLayoutInflater().inflate(R.layout.layout_jp_danmu, null);
        rootLayout.addView(danmuView);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) danmuView.getLayoutParams();
        layoutParams.rightToRight = R.id.root_layout;
        layoutParams.topToTop = R.id.root_layout;
        // If nextFloat returns values in [0, 1), the bias falls in [0.2, 0.8); 0.5 gives 0.5,
        // mid-screen.
        layoutParams.verticalBias = Loto.nextFloat() * 0.6F + 0.2F;
        layoutParams.bottomToBottom = R.id.root_layout;
        danmuView.setLayoutParams(layoutParams);
        ImageWithFrameView avatar = (ImageWithFrameView) danmuView.findViewById(R.id.iv_danmu_avatar);
        TextView tvJpDanmu = (TextView) danmuView.findViewById(R.id.tv_jp_danmu);
        ImageView ivLianji = (ImageView) danmuView.findViewById(R.id.iv_lianji);
        for (String id : onlineRoomIds) {
            if (liveRoom.equals(id)) {
                ivLianji.setVisibility(View.VISIBLE);
            }
        }
        avatar.setPortraitUrl(nSenderAvatar);
        avatar.setVip(vip);
        avatar.setImgSize(28);
        tvJpDanmu.setText("恭喜" + dollName + "玩家获得联机奖");
        ImageView ivJpType = (ImageView) danmuView.findViewById(R.id.iv_jp_type_danmu);
        switch (jpType) {
            case 1:
                ivJpType.setImageResource(R.drawable.winrecord_jp1);
                break;
            case 2:
                ivJpType.setImageResource(R.drawable.winrecord_jp2);
                break;
            case 3:
                ivJpType.setImageResource(R.drawable.winrecord_jp3);
                break;
            case 4:
                ivJpType.setImageResource(R.drawable.winrecord_all);
                break;
        }
        // Starts 400 px right of its constrained spot and moves to -3000 px over 10 s.
        danmuView.setTranslationX(400);
        danmuView.setVisibility(View.VISIBLE);
        danmuView.animate().translationX(-3000).setDuration(10000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view is removed only while the activity still exists.
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    danmuView.setVisibility(View.GONE);
                    rootLayout.removeView(danmuView);
                }
            }
        }).start();
    }

    /**
     * Requests the jp bonus list with a 7 s timeout and, on an ok reply, shows the prize dialog
     * with a coin prize of 0.
     */
    private void fetchJpPrize(final String jpId) {
        JSONObject data = JsonUtils.toJsonObject(
                new String[]{"token", "jp_id", "room_id"},
                new Object[]{UserStore.getToken(), jpId, room.get_id()});
        RequestBody body = RequestBody.create(JsonMediaType.JSON, data.toString());
        ApiRepository.getService().getJpPlusList(body)
                .timeout(7, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JpPrizeResp>() {
                    @Override
                    public void onNext(JpPrizeResp prizeResp) {
                        if (prizeResp.isOk()) {
                            showJpPrizeDialog(jpId, 0, prizeResp.getJp_plus_list());
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        getDisposables().add(d);
                    }
                });
    }

    private void showJpPrizeDialog(String jpId, int coinPrize, ArrayList<JpPrizeResp.JpPlusBean> plusList) {
        if (inBackground) {
            // In the background the dialog is retried every 1 s until the fragment is back in
            // front or destroyed.
            if (destroyed) return;
            // 后台时延迟显示
            recyclerView.postDelayed(() -> {
                showJpPrizeDialog(jpId, coinPrize, plusList);
            }, 1000);
        } else {
            JpPrizeDialogFragment dialog = JpPrizeDialogFragment.newInstance(coinPrize, plusList, jpId, room.get_id());
            dialog.show(getFragmentManager(), "JpPrizeDialogFragment");
        }
    }

    /**
     * Enables or disables start and auto-drop together and swaps the start icon; when the room's
     * VIP level is above the user's, start is hidden and the VIP-only button shown either way.
     */
    private void setStartEnabled(boolean isEnabled) {
        LogUtils.logDebugWithTag(TAG, "setStartEnable: " + isEnabled);
        if (isEnabled) {
            start.setEnabled(true);
            start.setSelected(true);

            tvAutoDrop.setEnabled(true);
            tvAutoDrop.setSelected(true);

            imgStart.setImageResource(R.drawable.comeon);
        } else {
            start.setEnabled(false);
            start.setSelected(false);

            tvAutoDrop.setEnabled(false);
            tvAutoDrop.setSelected(false);

            imgStart.setImageResource(R.drawable.occupy);
        }

        if (roomVipLevel > userVip) {
            start.setVisibility(View.GONE);
            onlyVip.setVisibility(View.VISIBLE);
            onlyVip.setEnabled(true);
        }
    }

    /**
     * Returns the controls to the idle layout; userDropTotal is kept while an occupation runs or
     * is ordered, so progress toward occupation outlives the game.
     */
    private void resetGameUi() {
        String quitLog = "quitGame " + bajiActive;
        if (!bajiActive && !bajiOccupied) {
            userDropTotal = 0;
        }
        btnBaji.setVisibility(View.GONE);
        btnTopView.setVisibility(View.GONE);
        tvGameCountDown.setVisibility(View.GONE);
        tvCountVip.setVisibility(View.VISIBLE);
        startPrice.setText(room.getPrice() + "");
        startPriceVip.setText(room.getPrice() + "");
        tvCount.setVisibility(View.VISIBLE);
        lottieCountDownView.setVisibility(View.GONE);
        tvCountDownDesc.setVisibility(View.GONE);
        wiper.setVisibility(View.GONE);
        imgStart.setImageResource(R.drawable.comeon);

        hideDropControls();
        layoutLeftCoins.setVisibility(View.GONE);
        tvAutoDrop.setVisibility(View.GONE);
        tvDetail.setVisibility(View.VISIBLE);
        layoutDetail.setVisibility(View.GONE);
    }

    /**
     * Shows price × mode in the drop panel, so price 20 and mode 3 shows 60; only modes 1 and 3
     * change the label text.
     */
    private void updateDropCoinLabel(int mode) {
        tvDropPrice.setText((room.getPrice() * mode) + "");
        if (mode == 3) {
            tvDropCoinCount.setText("投三币");
            tvDropCoinCount.setTextColor(Color.parseColor("#ffe400"));
        } else if (mode == 1) {
            tvDropCoinCount.setText("投一币");
            tvDropCoinCount.setTextColor(Color.parseColor("#1cdfed"));
        }
    }

    /**
     * Swaps the drop panel and wiper for the start button.
     */
    private void hideDropControls() {
        layoutDropCoin.setVisibility(View.GONE);
        cbSwitchDropCount.setVisibility(View.GONE);
        start.setVisibility(View.VISIBLE);
        wiper.setVisibility(View.GONE);
    }

    /**
     * 投币结果，开始游戏
     */
    @Override
    public void onFourthJson(final JSONObject json) throws JSONException {
        // Handles the user_drop reply for any user: for this user it updates balance, occupation
        // progress and game ids and runs the turn countdown; for another it disables start until
        // their countdown ends. The drop gate reopens first, even for a failed reply.
        canDrop = true;
        lastStatusTime = System.currentTimeMillis();
        // A new reply cuts off any countdown warning still playing.
        if (lastSoundId != 0 && soundPool != null) {
            soundPool.stop(lastSoundId);
        }
        if (dropSent) {
            room.isSupportJp();
        }
        // Clearing dropSent lets the next start tap send again.
        dropSent = false;
        // Maintenance in the reply closes the room once the dialog is confirmed.
        if (json.has("maintained") && json.getInt("maintained") != 0) {
            DialogUtils.showMessageDialog(getActivity(),
                    WaApplication.getInstance().getString(R.string.machine_in_repairing),
                    false,
                    WaApplication.getInstance().getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    });
            return;
        }

        // Success means a user_id with no failed status; a reply without user_id falls to the
        // message toast at the end.
        if (json.has("user_id") && (!json.has("status") || !json.getString("status").equals("failed"))) {
            // Any successful drop ends a displayed protection clock; when a clock timer exists,
            // the occupation flags are reset too.
            if (bajiCountTimer != null) {
                resetBajiState();
            } else {
                cancelBajiTimer();
            }
            if (json.getString("user_id").equals(UserStore.getId())) {
                playerPortrait.setVisibility(View.VISIBLE);
                if (room.getOccupyable() == 1) {
                    btnBaji.setVisibility(View.VISIBLE);
                }
                // Price 10 and a 3-coin drop add 30; while bajiActive is set the total does not
                // grow.
                if (!bajiActive) userDropTotal += room.getPrice() * dropCount;
                // With price 10 and free threshold 3000, a total from 3000 to 3009 shows the
                // toast; the next 1-coin drop moves past that window.
                if (userDropTotal >= occupyFreeCoins && userDropTotal < occupyFreeCoins + room.getPrice()) {
                    ToastUtils.showShortToast(bajiOccupied ? "系统奖励，本局霸机免费" : "建议您启动霸机保护，本局霸机免费");
                }
                String lockLog = "user drop updateLockStatus " + room.getOccupyable() + " " + bajiMine + " " + bajiOccupied;
                // Progress shows only while no occupation runs or is ordered; integer division
                // happens before the cast, so 455 of 1000 gives 45.
                if (room.getOccupyable() == 1 && !bajiMine && !bajiOccupied)
                    updateBajiStatus((float) (userDropTotal * 100 / occupyOpenCoins));

                userDropCountRet += 1;
                LogUtils.logDebug("UserDropCountRet" + userDropCountRet);
                // The start sound plays only for the first reply of a game, while grabId is empty
                // or null.
                if (!AppPreferences.isMute() && TextUtils.isEmpty(grabId)) {
                    if (soundPool != null) {
                        soundPool.play(soundIds.get(1), 1, 1, 0, 0, 1);
                        LogUtils.logDebug("readyGo");
                    }
                }
                // Stored for the in-game drops that follow.
                if (json.has("grab_id")) {
                    grabId = json.getString("grab_id");
                }
                if (json.has("bill_id")) {
                    billId = json.getString("bill_id");
                }
                // The server's balance replaces the local one.
                final long coins = json.getLong("user_coins");
                UserStore.setCoins(coins);

                currentCoins.setText(String.valueOf(coins));
                lottieCountDownView.setVisibility(View.GONE);
                tvCountDownDesc.setVisibility(View.GONE);

                if (json.has("user_gems")) {
                    UserStore.setGemsf(json.getDouble("user_gems"));
                    currentDiamond.setText(UserStore.formatGems());
                }

                setGameUi(true);

                // A new countdown replaces the old timer, so each reply sets the turn's end
                // afresh.
                if (json.has("countdown")) {
                    int countdown = json.getInt("countdown");
                    if (gameCountTimer != null) {
                        gameCountTimer.cancel();
                        gameCountTimer = null;
                    }

                    // Ticks every 500 ms; countdown 30 gives 30000 ms.
                    gameCountTimer = new CountDownTimer(countdown * 1000, 500) {
                        private boolean shown = false;

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The display adds one second: 29500 ms left gives 29 and shows 30.
                            final long currentCountdownValue = millisUntilFinished / 1000;
                            currentCountdown = (int) currentCountdownValue;
                            // Below 5 whole seconds, from 4999 ms left, the warning plays once,
                            // the lottie countdown shows once, and the text turns red.
                            if (currentCountdownValue < 5) {
                                if (!AppPreferences.isMute() && !shown) {
                                    if (soundPool != null) {
                                        lastSoundId = soundPool.play(soundIds.get(2), 1, 1, 2, 0, 1);
                                    }
                                }
                                // 自动投币时出奖阶段最后 5 秒改投一币
                                if (autoDropping && jpInProgress) {
                                    // Cancelling right after the single-coin drop stops later
                                    // ticks from dropping again.
                                    dropCoins(1);
                                    if (gameCountTimer != null) {
                                        gameCountTimer.cancel();
                                        gameCountTimer = null;
                                    }
                                }
                                if (!shown) {
                                    lottieCountDownView.setVisibility(View.VISIBLE);
                                    lottieCountDownView.setFrame(0);
                                    lottieCountDownView.playAnimation();
                                    tvCountDownDesc.setVisibility(View.VISIBLE);
                                    shown = true;
                                }
                                tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(),
                                        R.color.animate_red));
                            } else {
                                tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(),
                                        R.color.white));
                            }
                            // Set on each tick, so the first tick marks this user's game as
                            // running.
                            playing = true;
                            tvGameCountDown.setText(" " + (currentCountdownValue + 1) + "” ");
                        }

                        @Override
                        public void onFinish() {
                            // A game already ended elsewhere, such as by grab_finished, is not
                            // ended twice.
                            if (!playing) {
                                return;
                            }
                            lottieCountDownView.setVisibility(View.GONE);
                            tvGameCountDown.setVisibility(View.GONE);
                            playing = false;
                            // Nulling both ids lets the next game's first reply play the start
                            // sound again.
                            grabId = null;
                            billId = null;
                            resetGameUi();

                            playerPortrait.setOnClickListener(null);
                            playerWait.setVisibility(View.VISIBLE);
                            playerPortrait.setVisibility(View.GONE);
                            if (autoDropDialog != null && autoDropDialog.isVisible()) {
                                autoDropDialog.dismiss();
                            }
                            // The finished player goes back to the viewer strip.
                            if (currentPlayer != null) {
                                viewerAdapter.addViewer(currentPlayer);
                                currentPlayer = null;
                            }
                            // The award summary shows if anything was won this session.
                            showAwardDialog();
                        }
                    }.start();
                }
            } else {
                // Another user's turn: start stays off through their countdown and returns when it
                // ends.
                setStartEnabled(false);

                if (json.has("countdown")) {
                    int countdown = json.getInt("countdown");
                    if (waitTimer != null) {
                        waitTimer.cancel();
                        waitTimer = null;
                    }
                    waitTimer = new CountDownTimer(countdown * 1000, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            setStartEnabled(false);
                        }

                        @Override
                        public void onFinish() {
                            setGameUi(false);
                            setStartEnabled(true);
                        }
                    }.start();
                }
            }
            // The drop sound plays for every successful drop, other users' included.
            if (!AppPreferences.isMute()) {
                if (soundPool != null) {
                    soundPool.play(soundIds.get(7), 1, 1, 0, 0, 1);
                }
            }
            // Any successful drop stops a pending hold or wait countdown.
            if (holdTimer != null) {
                holdTimer.cancel();
            }
            if (waitTimer != null) {
                waitTimer.cancel();
            }
            // The dropper becomes the current player if they are in the viewer strip.
            for (int i = 0; i < viewerAdapter.users.size(); i++) {
                if (viewerAdapter.users.get(i).get_id().equals(json.getString("user_id"))) {
                    setCurrentPlayer(viewerAdapter.users.get(i));
                }
            }
            return;
        }
        // Failed replies toast their message; getString throws if message is missing, and
        // onMessage catches it.
        if (!TextUtils.isEmpty(json.getString("message"))) {
            ToastUtils.showShortToast(json.getString("message"));
        }
    }

    /**
     * 状态更新.其余房间状态
     */
    @Override
    public void onFifthJson(JSONObject json) throws JSONException {
        // Broadcasts every room's status as a NamedCount for other screens and keeps this room's
        // status in step.
        String _id = json.getString("room_id");
        int status = json.getInt("room_status");

        EventBus.getDefault().post(new NamedCount(_id, status));
        if (room.get_id().equals(_id)) {
            room.setStatus(status);
        }
    }

    /**
     * 用户进入
     */
    @Override
    public void onSixthJson(JSONObject json) throws JSONException {
        // Handles user_in for anyone: a failed entry may stop the stream for good and closes the
        // room for this user; this user's entry applies the thresholds it carries and restores
        // state once; other users join the strip. Each successful entry adds a danmaku.
        if ("failed".equals(json.optString("status"))) {
            // action_from 2 clears playerActive, so connectSocket refuses further reconnects.
            if (json.optInt("action_from") == 2) {
                playerActive = false;
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                ijkLayout.setAlpha(0);
            }
            if (!TextUtils.isEmpty(json.optString("message"))) {
                ToastUtils.showShortToast(json.optString("message"));
            }
            // getString throws if user_id is absent, ending handling here.
            if (UserStore.getId().equals(json.getString("user_id"))) {
                activity.finish();
            }
            return;
        }
        UserBean bean = new UserBean();
        bean.set_id(json.has("user_id") ? json.getString("user_id") : "");
        bean.setAvatar(json.has("user_avatar") ? json.getString("user_avatar") : null);
        if (json.has("user_name")) {
            bean.setNickname(json.getString("user_name"));
        }
        if (json.has("user_vip")) {
            bean.setVip(json.getInt("user_vip"));
        }
        // Applied from any user's entry, not only this user's.
        if (json.has("occupyRate")) {
            occupyRate = json.getInt("occupyRate");
        }
        if (json.has("occupyMaxMinute")) {

        }
        // Each entry fills slot union_id - 1, so union_id 2 fills index 1, which
        // findOnlineSlotIndex reports as slot 2; ids outside 1 to 3 are skipped.
        if (json.has("onlines")) {
            JSONArray onlines = json.getJSONArray("onlines");
            int index = 0;
            for (; index < onlines.length(); index++) {
                JSONObject singleOnline = onlines.getJSONObject(index);
                int unionID = singleOnline.optInt("union_id") - 1;
                if (unionID < 3 && unionID >= 0) {
                    onlineRoomIds[unionID] = singleOnline.optString("room_id");
                    unionNames[unionID] = singleOnline.optString("union_name");
                }
                // Slots with a user also get an avatar and a status entry, found through the room
                // id stored just above.
                if (!TextUtils.isEmpty(singleOnline.optString("user_id"))) {
                    setOnlineAwardSlot(
                            singleOnline.optString("room_id"),
                            singleOnline.optString("user_id"),
                            singleOnline.optString("user_name"),
                            singleOnline.optString("user_avatar"),
                            singleOnline.optString("union_name"));
                }
            }
        }

        // getString throws if user_id is missing.
        if (json.getString("user_id").equals(UserStore.getId())) {
            if (json.has("occupyOpenCoins")) {
                occupyOpenCoins = json.getInt("occupyOpenCoins");
            }
            if (json.has("occupyFreeCoins")) {
                occupyFreeCoins = json.getInt("occupyFreeCoins");
            }
            // grabuser is whoever holds the machine now.
            if (json.has("grabuser")) {
                playerPortrait.setVisibility(View.VISIBLE);
                UserBean grabbby = new UserBean();
                JSONObject grabbing = json.getJSONObject("grabuser");
                grabbby.set_id(grabbing.has("user_id") ? grabbing.getString("user_id") : "");
                grabbby.setAvatar(grabbing.has("user_avatar") ? grabbing.getString("user_avatar") : null);
                if (grabbing.has("user_name")) {
                    grabbby.setNickname(grabbing.getString("user_name"));
                }
                if (grabbing.has("user_vip")) {
                    grabbby.setVip(grabbing.getInt("user_vip"));
                }
                setCurrentPlayer(grabbby);

                // On the first update, or when someone else holds it, the idle layout shows with
                // start off; if it is this user, the next check turns both on again.
                if (firstStateUpdate || !grabbby.get_id().equals(UserStore.getId())) {
                    setGameUi(false);
                    setStartEnabled(false);
                }

                if (grabbby.get_id().equals(UserStore.getId())) {
                    setGameUi(true);
                    setStartEnabled(true);
                }
            } else {
                playerPortrait.setVisibility(View.GONE);
                // With nobody on the machine, start opens only on the first update.
                if (firstStateUpdate) {
                    setGameUi(false);
                    setStartEnabled(true);
                }
            }

            // holding is applied only on the first update; user_waittime is in ms, and a positive
            // value keeps start off until it passes.
            if (json.has("holding")) {
                if (firstStateUpdate) {
                    JSONObject holding = json.getJSONObject("holding");
                    long startTime = holding.getLong("user_waittime");
                    if (holding.has("user_id") && holding.getString("user_id").equals(UserStore.getId())) {
                        setGameUi(true);
                        setStartEnabled(true);
                    } else if (startTime <= 0) {
                        setGameUi(false);
                        setStartEnabled(false);
                    } else {
                        // Holding waits are counted down with a 100 ms tick.
                        waitTimer = new CountDownTimer(startTime, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                setStartEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                setGameUi(false);
                                setStartEnabled(true);
                            }
                        }.start();
                    }
                }

            } else if (json.has("waittime")) {
                // waittime is also in ms here; 3000 keeps start disabled for 3 s.
                if (firstStateUpdate) {
                    waitTime = json.getInt("waittime");
                    if (waitTime <= 0) {
                        setGameUi(false);
                        setStartEnabled(true);
                    } else {
                        waitTimer = new CountDownTimer(waitTime, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                setStartEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                setGameUi(false);
                                setStartEnabled(true);
                            }
                        }.start();
                    }
                }
            }

            if (json.has("occupy")) {
                UserBean occupier = new UserBean();
                JSONObject occupyObj = json.getJSONObject("occupy");
                occupier.set_id(occupyObj.has("user_id") ? occupyObj.getString("user_id") : "");
                occupier.setAvatar(occupyObj.has("user_avatar") ? occupyObj.getString("user_avatar") : null);

                if (occupyObj.has("user_name")) {
                    occupier.setNickname(occupyObj.getString("user_name"));
                }
                if (occupyObj.has("user_vip")) {
                    occupier.setVip(occupyObj.getInt("user_vip"));
                }

                setCurrentPlayer(occupier);

                System.currentTimeMillis();
                // optLong reads a missing startTime as 0, so an occupy object without it goes to
                // the untimed branch below.
                String startLog = "onUserIn startBajiTime" + occupyObj.optLong("startTime");
                if (occupyObj.has("startTime") && occupyObj.getLong("startTime") > 0) {
                    long startTime = occupyObj.getLong("startTime");
                    if (occupier.get_id().equals(UserStore.getId())) {
                        bajiMine = true;
                        playing = true;
                    }

                    // The elapsed time since startTime sets where the clock begins; a start 2 min
                    // ago shows 2'0 on the first tick.
                    startBajiTimer(System.currentTimeMillis() - startTime);
                } else {
                    // An occupation without a start time is ordered but not running; for this user
                    // the total is set to occupyOpenCoins so the threshold reads as met.
                    if (occupier.get_id().equals(UserStore.getId())) {
                        bajiOccupied = true;
                        playing = true;
                        userDropTotal = occupyOpenCoins;
                        layoutBaji.setVisibility(View.VISIBLE);
                        ivBajiStatus.setImageResource(R.drawable.lock_machine_icon02);
                        progress.setProgress(0);
                        tvBajiStatus.setText("已霸机");
                        tvBajiStatus.setTextColor(Color.WHITE);
                    }
                }

                // The occupier decides who gets controls; for this user the drop gate opens too.
                if (occupier.get_id().equals(UserStore.getId())) {
                    setGameUi(true);
                    setStartEnabled(true);
                    canDrop = true;
                } else {
                    setGameUi(false);
                    setStartEnabled(false);
                }
            }

            // Later user_in frames for this user skip the one-time restore.
            firstStateUpdate = false;
            // Posts this room's playing state as an ExpiringValue event.
            EventBus.getDefault().post(new ExpiringValue(room.get_id(), playing));
        } else {
            // A current player re-entering cancels the pending leave instead of being listed
            // twice.
            if (bean.get_id().equals(currentPlayer != null ? currentPlayer.get_id() : "")) {
                // 如果当前玩家重复进入房间则忽略重复信息
                LogUtils.logDebug("当前正在抓的玩家进入");
                pendingUserOut = false;
            } else {
                viewerAdapter.addViewer(bean);
            }
        }
        // Uses the localized entry template with the nickname; only this user's own text skips
        // TextFilter.
        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_in), bean.getNickname()), bean.get_id());
    }

    /**
     * 用户离开
     */
    @Override
    public void onSeventhJson(JSONObject json) throws JSONException {
        // Handles user_out: forced exits stop the stream, an occupied exit of this user closes the
        // room, and otherwise the user leaves the strip and, as current player, is flagged to be
        // dropped when their turn ends.
        if (json.optInt("action_from") == 2) {
            if (UserStore.getId().equals(json.optString("user_id"))) {
                playerActive = false;
                if (player != null) {
                    if (player.isPlaying()) player.stop();
                }
                ijkLayout.setAlpha(0);
            }
        }
        // occupied 1 for this user posts UpdateTuibiOccupyEvent and finishes without touching the
        // strip.
        if (json.optInt("occupied") == 1) {
            if (UserStore.getId().equals(json.optString("user_id"))) {
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                start.setEnabled(false);
                ijkLayout.setAlpha(0);
                EventBus.getDefault().post(new UpdateTuibiOccupyEvent());
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }
        }
        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_out), json.getString("user_name")), json.getString("user_id"));
        for (int i = 0; i < viewerAdapter.users.size(); i++) {
            if (viewerAdapter.users.get(i).get_id().equals(json.getString("user_id"))) {
                viewerAdapter.removeViewer(viewerAdapter.users.get(i));
            }
        }

        // The current player stays shown until grab finish or cancel, which then drops them.
        if (currentPlayer != null && json.getString("user_id").equals(currentPlayer.get_id())) {
            pendingUserOut = true;
        }
    }

    /**
     * 房间退出
     */
    @Override
    public void onSecondJson(JSONObject json) throws JSONException {
        // Handles room_out: a maintenance kick stops the video and closes the socket, the stream
        // is stopped in any case, and a user mid-game sees a problem dialog.
        if (json.has("action_from")) {
            if (json.has("maintained")) {
                if (json.getInt("action_from") == 2) {
                    playerActive = false;
                    if (player != null) {
                        if (player.isPlaying()) player.stop();
                    }
                    ijkLayout.setAlpha(0);
                    // onClosed's reconnect call then returns at once because playerActive is
                    // false.
                    webSocket.close(1000, "room_out");
                }
            }
        }
        if (player != null)
            if (player.isPlaying()) player.stop();
        if (playing) {
            TuibiProblemDialog fragment;
            // The bill's other.coins is passed; without a bill, rooms with VIP level 0 pass 999
            // and others pass 0.
            if (json.has("bill")) {
                JSONObject jsonBill = json.getJSONObject("bill");
                fragment = TuibiProblemDialog.newInstance(true,
                        jsonBill.getJSONObject("other").getInt("coins"),
                        bajiMine || bajiOccupied);
            } else {
                if (room.getVip() == 0) {
                    fragment = TuibiProblemDialog.newInstance(false, 999, bajiMine || bajiOccupied);
                } else {
                    fragment = TuibiProblemDialog.newInstance(false, 0, bajiMine || bajiOccupied);
                }
            }
            fragment.show(getFragmentManager(), "TuibiProblemDialog");
        }
    }

    /**
     * Handles room_in by restarting the stream from the room's pull URL with the stored mute
     * setting.
     */
    @Override
    public void onThirdJson(JSONObject json) {
        player.setAudioEnable(!AppPreferences.isMute());
        ijkLayout.setAlpha(1);
        player.setInputUrl(room.getRtmp().getPullurl());
        player.start();
    }

    /**
     * 房间结果返回
     */
    @Override
    public void onEighthJson(JSONObject json) throws JSONException {
        // Handles room_ret: for this user it ends the turn on grab_finished or shows coin and gem
        // wins and restarts the countdown; for others it clears the current player on
        // grab_finished and floats their wins.
        if (json.has("user_id") && json.getString("user_id").equals(UserStore.getId())) {
            if (json.has("grab_finished") && json.getInt("grab_finished") == 1) {
                // During an occupation the finish is ignored, so the game state and current player
                // stay.
                if (bajiOccupied || bajiMine) return;
                // In the background the award and timeout dialogs are skipped, but the game still
                // ends.
                if (!inBackground && !bajiOccupied) {
                    showAwardDialog();
                    TuibiTimeoutDialogFragment f = TuibiTimeoutDialogFragment.newInstance();
                    f.show(getFragmentManager(), "TuibiTimeoutDialogFragment");
                }
                playing = false;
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
                if (json.has("win_coins") && json.has("win_coins")) {
                    // A zero win_coins returns before the countdown and win_gems are read.
                    if (json.getLong("win_coins") == 0) {
                        return;
                    }
                    // The win is added locally, so 500 plus 30 gives 530.
                    long coins = UserStore.getCoins() + json.getLong("win_coins");
                    totalWin = totalWin + json.getLong("win_coins");
                    // Two wins within 2.8 s play one sound.
                    if (System.currentTimeMillis() - lastSoundTime > 2800 && !AppPreferences.isMute()) {
                        if (soundPool != null) {
                            soundPool.play(soundIds.get(6), 1, 1, 0, 0, 1);
                            lastSoundTime = System.currentTimeMillis();
                        }
                    }
                    FloatTip.Big floatText = new FloatTip.Big(getContext());

                    // Bigger wins get bigger text: up to 20 uses 22, 21 to 40 uses 25, above 40
                    // uses 28, so 35 uses 25.
                    int size;
                    if (json.getLong("win_coins") <= 20) {
                        size = 22;
                    } else if (json.getLong("win_coins") <= 40) {
                        size = 25;
                    } else {
                        size = 28;
                    }
                    floatText.setText("+" + json.getLong("win_coins")
                            , Color.parseColor("#ffe500")
                            , size);
                    floatText.setIcon(R.drawable.gold44_01);
                    floatText.build();
                    floatText.showAt(start);

                    UserStore.setCoins(coins);
                    currentCoins.setText(String.valueOf(coins));
                }
                // Each result with a countdown restarts the turn timer with the same tick rules as
                // the drop reply, except that currentCountdown is not updated and no award dialog
                // shows at the end.
                if (json.has("countdown")) {
                    int countdown = json.getInt("countdown");
                    if (gameCountTimer != null) {
                        gameCountTimer.cancel();
                        gameCountTimer = null;
                    }

                    // Hides a countdown animation left by the previous timer.
                    if (lottieCountDownView.getVisibility() == View.VISIBLE) {
                        lottieCountDownView.setVisibility(View.GONE);
                    }
                    if (tvCountDownDesc.getVisibility() == View.VISIBLE) {
                        tvCountDownDesc.setVisibility(View.GONE);
                    }

                    gameCountTimer = new CountDownTimer(countdown * 1000, 500) {
                        private boolean shown = false;

                        @Override
                        public void onTick(long millisUntilFinished) {
                            final long currentCountdownValue = millisUntilFinished / 1000;
                            if (currentCountdownValue < 5) {
                                if (!AppPreferences.isMute() && !shown) {
                                    if (soundPool != null) {
                                        lastSoundId = soundPool.play(soundIds.get(2), 1, 1, 2, 0, 1);
                                    }
                                }
                                // 自动投币时出奖阶段最后 5 秒改投一币
                                if (autoDropping && jpInProgress) {
                                    dropCoins(1);
                                    if (gameCountTimer != null) {
                                        gameCountTimer.cancel();
                                        gameCountTimer = null;
                                    }
                                }
                                if (!shown) {
                                    lottieCountDownView.setVisibility(View.VISIBLE);
                                    lottieCountDownView.setFrame(0);
                                    lottieCountDownView.playAnimation();
                                    tvCountDownDesc.setVisibility(View.VISIBLE);
                                    shown = true;
                                }
                                tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(),
                                        R.color.animate_red));
                            } else {
                                tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(),
                                        R.color.white));
                            }
                            playing = true;
                            tvGameCountDown.setText(" " + (currentCountdownValue + 1) + "” ");
                        }

                        @Override
                        public void onFinish() {
                            if (!playing) {
                                return;
                            }
                            playing = false;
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
                    }.start();
                }
            }
            if (json.has("win_gems")) {
                if (json.getLong("win_gems") == 0) {
                    return;
                }
                if (System.currentTimeMillis() - lastSoundTime > 2800 && !AppPreferences.isMute()) {
                    if (soundPool != null) {
                        soundPool.play(soundIds.get(6), 1, 1, 0, 0, 1);
                        lastSoundTime = System.currentTimeMillis();
                    }
                }
                long gem = json.getLong("win_gems");
                totalWin = totalWin + json.getLong("win_gems");
                // One diamond image per gem, so 3 gems spawn three images.
                for (int i = 0; i < gem; i++) {
                    ImageView imageView = new ImageView(getContext());
                    int imgWidth = DensityUtils.dpToPx(getContext(), 72);
                    int imgHeight = DensityUtils.dpToPx(getContext(), 70);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
                    // If nextInt(n) returns 0 to n - 1, the left margin falls within 120 dp and
                    // the top margin between 50 and 90 dp, both in px.
                    int marginLeft = Loto.nextInt(DensityUtils.dpToPx(getContext(), 120));
                    int marginTop = Loto.nextInt(DensityUtils.dpToPx(getContext(), 40)) + DensityUtils.dpToPx(getContext(), 50);
                    params.leftMargin = marginLeft;
                    params.topMargin = marginTop;
                    imageView.setLayoutParams(params);
                    imageView.setImageResource(R.drawable.diamond_big);

                    // FloatAnimTask adds and animates each image after its own random delay of up
                    // to 300 ms.
                    layoutAnim.postDelayed(new FloatAnimTask(this, imageView, marginLeft, marginTop), Loto.nextInt(300));
                }

                // user_gems is read along with win_gems and replaces the stored gem balance.
                UserStore.setGemsf(json.getDouble("user_gems"));
                currentDiamond.setText(UserStore.formatGems());
            }
        } else {
            // Another user's finished turn: their portrait goes, and they return to the strip
            // unless they left during the turn.
            if (json.has("grab_finished")) {
                if (json.getInt("grab_finished") == 1) {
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
            }
            // Others' wins float over view_holder only for the current player; the sound plays
            // either way.
            if (json.has("win_coins")) {
                if (json.getLong("win_coins") == 0) {
                    return;
                }
                if (System.currentTimeMillis() - lastSoundTime > 2800 && !AppPreferences.isMute()) {
                    soundPool.play(soundIds.get(6), 1, 1, 0, 0, 1);
                    lastSoundTime = System.currentTimeMillis();
                }
                if (currentPlayer != null && currentPlayer.get_id().equals(json.getString("user_id"))) {
                    FloatTip.Small floatText = new FloatTip.Small(getContext());
                    floatText.setText("+" + json.getLong("win_coins"), Color.parseColor("#ffe500"), 14);
                    floatText.setIcon(R.drawable.gold44);
                    floatText.build();
                    floatText.showAt(view_holder);
                }
            }
            if (json.has("win_gems")) {
                if (json.getLong("win_gems") == 0) {
                    return;
                }
                if (System.currentTimeMillis() - lastSoundTime > 2800 && !AppPreferences.isMute()) {
                    soundPool.play(soundIds.get(6), 1, 1, 0, 0, 1);
                    lastSoundTime = System.currentTimeMillis();
                }
                if (currentPlayer != null && currentPlayer.get_id().equals(json.getString("user_id"))) {
                    FloatTip.Small floatText = new FloatTip.Small(getContext());
                    floatText.setText("+" + json.getLong("win_gems"), Color.parseColor("#56c4ff"), 14);
                    floatText.setIcon(R.drawable.diamond26);
                    floatText.build();
                    floatText.showAt(view_holder);
                }
            }
        }
    }

    /**
     * Hides the clock text and stops its timer; the occupation flags are left as they are.
     */
    private void cancelBajiTimer() {
        tvBajiCount.setVisibility(View.GONE);
        if (bajiCountTimer != null) {
            bajiCountTimer.cancel();
            bajiCountTimer = null;
        }
    }

    /**
     * 退出霸机
     */
    @Override
    public void onTenthJson(JSONObject json) throws JSONException {
        // Handles user_occupy_cancel: failures toast; a cancel with action_from 1 only resets
        // occupation display; otherwise the occupation ended, this user gets the protected minutes
        // and an exit dialog, and the machine returns to idle for all.
        if (json.has("status") && "failed".equals(json.getString("status"))
                || !json.has("user_id")) {
            if (!TextUtils.isEmpty(json.getString("message"))) {
                ToastUtils.showShortToast(json.getString("message"));
            }
            return;
        }

        // Hidden for every successful cancel.
        layoutBaji.setVisibility(View.GONE);

        //取消霸机
        if (json.has("action_from") && json.getInt("action_from") == 1) {
            // This path keeps the current player and game layout; only this user's occupation
            // display is reset.
            bajiMine = false;
            if (json.getString("user_id").equals(UserStore.getId())) {
                resetBajiState();
                bajiOccupied = false;
                ivBajiStatus.setImageResource(R.drawable.lock_machine_icon01);
                tvBajiStatus.setText("霸机");
                tvBajiStatus.setTextColor(Color.parseColor("#ffce00"));
                ToastUtils.showShortToast("已取消霸机");
            }
            return;
        }

        if (json.getString("user_id").equals(UserStore.getId())) {
            bajiOccupied = false;
            bajiMine = false;
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon01);
            tvBajiStatus.setText("霸机");
            tvBajiStatus.setTextColor(Color.parseColor("#ffce00"));
            if (json.has("timeout")) {

            }
            resetBajiState();
            setGameUi(false);
            setStartEnabled(true);
            playing = false;
            // Whole minutes, truncated: 754000 ms gives 12.
            long minutes = json.getLong("duration") / 1000 / 60;
            ToastUtils.showShortToast("霸机已退出\n共计保护" + minutes + "分钟");
            // The exit dialog is skipped in the background; the toast still shows.
            if (!inBackground) {
                TuibiBajiExitDialogFragment fragment = TuibiBajiExitDialogFragment.newInstance((int) minutes, json.has("timeout"));
                fragment.show(getFragmentManager(), "TuibiBajiExitDialogFragment");
            }
        } else {
            bajiMine = false;
            resetBajiState();
            setGameUi(false);
            setStartEnabled(true);
        }
        playerPortrait.setOnClickListener(null);
        playerWait.setVisibility(View.VISIBLE);
        playerPortrait.setVisibility(View.GONE);
        // Same rule as a grab finish: a current player who left is dropped, otherwise returned to
        // the strip.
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
     * 已在线玩家退出房间.从在线游戏列表移除
     */
    @Override
    public void onEleventhJson(JSONObject json) {
        // Handles user_offline: empties the linked slot for the room and posts a TextHolder with
        // the room id.
        String unionName = json.optString("union_name");
        String userId = json.optString("user_id");
        String roomId = json.optString("room_id");
        String userName = json.optString("user_name");
        // 清除槽位
        clearOnlineSlot(roomId);
        EventBus.getDefault().post(new TextHolder(roomId));
    }

    /**
     * 霸机预约
     */
    @Override
    public void onTwelfthJson(JSONObject json) throws JSONException {
        // Handles user_occupy_order: a successful order shows the occupation panel; for this user
        // it also clears the viewer strip and marks the order.
        if (json.has("status") && "failed".equals(json.getString("status")) || !json.has("user_id")) {
            if (!TextUtils.isEmpty(json.getString("message"))) {
                ToastUtils.showShortToast(json.getString("message"));
            }
            return;
        }
        layoutBaji.setVisibility(View.VISIBLE);
        tvBajiCount.setVisibility(View.GONE);
        if (json.getString("user_id").equals(UserStore.getId())) {
            // An empty list also hides the viewer count row.
            viewerAdapter.setViewers(Collections.emptyList());
            bajiOccupied = true;
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon02);
            progress.setProgress(0);
            tvBajiStatus.setText("已霸机");
            tvBajiStatus.setTextColor(Color.WHITE);
        }
    }

    /**
     * 在线玩家进入房间
     */
    @Override
    public void onThirteenthJson(JSONObject json) {
        // Handles user_online: fills the linked slot for roomId and passes the same fields on as a
        // TextBundle event.
        String unionName = json.optString("union_name");
        String userId = json.optString("user_id");
        String roomId = json.optString("room_id");
        String userName = json.optString("user_name");
        String userAvatar = json.optString("user_avatar");
        setOnlineAwardSlot(roomId, userId, userName, userAvatar, unionName);

        EventBus.getDefault().post(new TextBundle(roomId, userId, userName, userAvatar, unionName));
    }

    /**
     * 霸机状态变化
     */
    @Override
    public void onFourteenthJson(JSONObject json) throws JSONException {
        // Handles user_occupy: status 2 for this room starts the protection clock and makes the
        // occupier current player, status 0 tears occupation and the game down, and any other case
        // for this user only posts the playing state.
        String roomID = json.getString("room_id");
        String baizhuID = json.getString("user_id");
        JSONObject occupyObj = json.getJSONObject("occupy");
        String startLog = "onStartBaji" + occupyObj.has("startTime") + " " + occupyObj.getInt("status");
        if (room.get_id().equals(roomID) && occupyObj.getInt("status") == 2) {
            bajiOccupied = false;
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon01);
            tvBajiStatus.setText("霸机");
            tvBajiStatus.setTextColor(Color.parseColor("#ffce00"));
            // The clock starts only with a startTime and while this user's own clock is not
            // already running.
            if (occupyObj.has("startTime")) {
                // user_coins is truncated to an int for display; UserStore keeps its earlier
                // balance.
                if (occupyObj.has("user_coins")) currentCoins.setText("" + (int) occupyObj.getDouble("user_coins"));
                long startTime = occupyObj.getLong("startTime");
                if (!bajiMine) {
                    ToastUtils.showShortToast("霸机保护开始");
                    bajiActive = true;
                    startBajiTimer(System.currentTimeMillis() - startTime);
                }
            }
            if (UserStore.getId().equals(baizhuID)) {
                bajiMine = true;
            } else {
                LogUtils.logDebug("others start baji");
            }
            UserBean occupier = new UserBean();
            if (UserStore.getId().equals(baizhuID)) {
                occupier.set_id(UserStore.getId());
                occupier.setAvatar(UserStore.getPortrait());
                occupier.setNickname(UserStore.getNickname());
                occupier.setVip(UserStore.getVip());
            }
            String avatarLog = "onStartBaji " + occupier.getAvatar();
            setCurrentPlayer(occupier);
            System.currentTimeMillis();
            if (occupyObj.has("startTime") && occupyObj.getLong("startTime") > 0) {
                occupyObj.getLong("startTime");
            }
            // The occupier plays; everyone else gets the idle layout with start disabled.
            if (UserStore.getId().equals(baizhuID)) {
                playing = true;
                setGameUi(true);
            } else {
                setGameUi(false);
                setStartEnabled(false);
            }
        } else if (room.get_id().equals(roomID) && occupyObj.getInt("status") == 0) {
            // Status 0 ends the clock, the flags, the game and its ids the same way a turn finish
            // does, returning the current player to the strip.
            if (bajiCountTimer != null) {
                bajiCountTimer.cancel();
                bajiCountTimer = null;
            }
            layoutBaji.setVisibility(View.GONE);
            bajiMine = false;
            bajiOccupied = false;
            bajiActive = false;

            if (currentPlayer != null) {
                viewerAdapter.addViewer(currentPlayer);
                currentPlayer = null;
            }

            lottieCountDownView.setVisibility(View.GONE);
            tvGameCountDown.setVisibility(View.GONE);
            playing = false;
            grabId = null;
            billId = null;
            resetGameUi();

            playerPortrait.setOnClickListener(null);
            playerWait.setVisibility(View.VISIBLE);
            playerPortrait.setVisibility(View.GONE);
            if (autoDropDialog != null && autoDropDialog.isVisible()) {
                autoDropDialog.dismiss();
            }

        } else if (UserStore.getId().equals(baizhuID)) {
            EventBus.getDefault().post(new ExpiringValue(room.get_id(), playing));
        }
    }

    /**
     * Shows occupation progress: 100 or more sets the ready icon and a full bar; lower values map
     * 0 to 100 onto 13.33 to 86.63 of the bar.
     */
    private void updateBajiStatus(float percentDelta) {
        if (percentDelta >= 100) {
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon01);
            progress.setProgress(100);
            tvBajiStatus.setTextColor(Color.parseColor("#ffce00"));
        } else {
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon);
            // 0 gives 13.33 and 50 gives 49.98.
            progress.setProgress(percentDelta * 0.733f + 13.33f);
            tvBajiStatus.setText("霸机");
            tvBajiStatus.setTextColor(Color.WHITE);
        }
    }

    /**
     * Shows the session award summary when anything was won; an existing dialog under the same tag
     * is reused.
     */
    private void showAwardDialog() {
        String awardLog = "showAwardDialog " + totalWin;
        if (totalWin > 0 || awardMap.size() > 0) {
            TuibiAwardDialog f = null;
            if (getFragmentManager() != null) {
                f = (TuibiAwardDialog) getFragmentManager().findFragmentByTag("TuibiAwardDialogFragment");
            }
            if (f == null) {
                f = TuibiAwardDialog.newInstance("", awardMap, totalWin, diamondRoom);
            }
            // isAdded stops a second show while it is up.
            if (!f.isAdded()) {
                f.show(getFragmentManager(), "TuibiAwardDialogFragment");
            }
        }
    }

    /**
     * Builds a five-stream pool on the music stream, legacy type 3, and loads the clips; a
     * NullPointerException during loading is logged and leaves soundIds partly filled.
     */
    private void initSounds() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(3);
            builder.setMaxStreams(5);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(5, 3, 5);
        }
        soundIds = new SparseIntArray();
        try {
            soundIds.put(1, soundPool.load(WaApplication.getInstance(), R.raw.go_01, 1));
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

    /**
     * Stops the last warning sound, releases the pool and nulls it; synchronized, so two callers
     * cannot release the same pool.
     */
    public synchronized void releaseSounds() {
        if (soundPool != null) {
            if (lastSoundId != 0) {
                soundPool.stop(lastSoundId);
            }
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * Starts the top camera when the room has a top stream URL; the player is created once and
     * reused on later toggles.
     */
    private void startTopPlayer() {
        if (room.getRtmpTop() != null && !TextUtils.isEmpty(room.getRtmpTop().getPullurl())) {
            if (topPlayer == null) {
                topPlayer = new NodePlayer(getContext());
                if (AppPreferences.isMute()) topPlayer.setAudioEnable(false);
                topPlayer.setBufferTime(0);
                topPlayer.setMaxBufferTime(100);
                topPlayer.setHWEnable(true);
                topPlayer.setSubscribe(false);
                topPlayer.setPlayerView(topPlayerView);
                topPlayerView.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
                topPlayerView.setRotationX(-6);
                topPlayer.setInputUrl(room.getRtmpTop().getPullurl());
            }
            topPlayerView.setVisibility(View.VISIBLE);
            topPlayer.start();
        }
    }

    /**
     * Hides the view and stops playback but keeps the player for the next toggle.
     */
    private void stopTopPlayer() {
        topPlayerView.setVisibility(View.GONE);
        if (topPlayer != null) {
            topPlayer.stop();
        }
    }

    private void releaseTopPlayer() {
        if (topPlayer != null) {
            topPlayer.stop();
            topPlayer.release();
            topPlayer = null;
        }
    }

    /**
     * Frees the background music player under audioLock so it cannot overlap a pause or resume.
     */
    public void releaseAudio() {
        audioLock.lock();
        try {
            if (bgMusicPlayer != null) {
                bgMusicPlayer.stop();
                bgMusicPlayer.release();
                bgMusicPlayer = null;
            }
        } finally {
            audioLock.unlock();
        }
    }

    @OnClick(2131297227)
    void toPay() {
        topUp();
    }

    /**
     * Opens the top-up screen with request code 3; a failure to start it is printed and ignored.
     */
    void topUp() {
        try {
            Map<String, Object> sensorsData = new HashMap<>(5);
            sensorsData.put("room_name", room.getName());
            sensorsData.put("doll_name", room.getDoll().getName());
            sensorsData.put("vip", String.valueOf(room.getVip()));
            startActivityForResult(new Intent(getContext(), TopUpActivity.class), TOPUP_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a top-up returning -1, RESULT_OK, balances and VIP state are refreshed; the
     * low-balance path, 999, refreshes as well and shows the lucky box when the result is anything
     * else.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TOPUP_REQUEST_CODE && resultCode == -1) {
            currentCoins.setText(String.valueOf(UserStore.getCoins()));
            currentDiamond.setText("" + UserStore.formatGems());
            userVip = UserStore.getVip();
            if (userVip > 0) {
                refreshVipUi();
            }
        } else if (requestCode == 999) {
            currentCoins.setText(String.valueOf(UserStore.getCoins()));
            currentDiamond.setText("" + UserStore.formatGems());
            userVip = UserStore.getVip();
            if (userVip > 0) {
                refreshVipUi();
            }
            if (resultCode != -1) {
                DialogUtils.showLuckyBox(this);
            }
        }
    }

    /**
     * Picks start or the VIP-only button by comparing the room's level with the user's; users at
     * VIP 0 below the room level see the become-VIP text, others the pay text.
     */
    private void refreshVipUi() {
        btnRoomFeedback.setVisibility(View.VISIBLE);
        if (roomVipLevel > userVip) {
            start.setVisibility(View.GONE);
            onlyVip.setVisibility(View.VISIBLE);
            if (userVip <= 0) {
                tvChargeText.setText(WaApplication.getInstance().getString(R.string.be_vip));
            } else {
                tvChargeText.setText(WaApplication.getInstance().getString(R.string.pay));
            }
        } else {
            start.setVisibility(View.VISIBLE);
            onlyVip.setVisibility(View.GONE);
            tvChargeText.setText(WaApplication.getInstance().getString(R.string.pay));
        }
    }

    /**
     * Loads the room's initial viewers and opens the socket without action_from, or for a machine
     * in repair shows a dialog that finishes the activity.
     */
    void initRoomLoad() {
        if (room.getMaintained() == 0) {
            viewerAdapter.setViewers(room.getUsers());
            connectSocket(false);
        } else {
            DialogUtils.showMessageDialog(getActivity(),
                    WaApplication.getInstance().getString(R.string.machine_in_repairing),
                    false,
                    WaApplication.getInstance().getString(R.string.confirm),
                    (dialog, which) -> getActivity().finish()
            );
        }
    }

    public void setGameUi(boolean isGaming) {
        if (isGaming) {
            showGameUi();
        } else {
            resetGameUi();
        }
    }

    /**
     * Shows in-game controls; during auto-drop the manual drop panel stays hidden, and machine
     * type 2 keeps the detail and auto-drop buttons hidden.
     */
    private void showGameUi() {
        if (!autoDropping) {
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
     * Swaps start for the drop panel and wiper and refreshes the price for the current mode.
     */
    final void showDropPanel() {
        layoutDropCoin.setVisibility(View.VISIBLE);
        cbSwitchDropCount.setVisibility(View.VISIBLE);
        start.setVisibility(View.GONE);
        wiper.setVisibility(View.VISIBLE);
        updateDropCoinLabel(dropMode);
    }

    /**
     * Clears this user's running clock state and hides its panel and timer; bajiOccupied is left
     * to the caller.
     */
    private void resetBajiState() {
        bajiMine = false;
        bajiActive = false;
        layoutBaji.setVisibility(View.GONE);
        cancelBajiTimer();
    }

    /**
     * Fills a linked slot with a player's avatar and a fresh status of 0; unknown rooms are
     * ignored, and the non-null tag marks the slot as taken for resetOnlineSlots.
     */
    private void setOnlineAwardSlot(String roomId, String userId, String userName, String userAvatar, String unionName) {
        int index = findOnlineSlotIndex(roomId);
        if (index <= 0 || index > 3) return;
        onlineAwards[index - 1] = new OnlineAwardDialog.RoomStatus(roomId, userId, userName, userAvatar, unionName, 0);
        ImageView outer = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_outer" + index, "id", getContext().getPackageName()));
        ImageView crown = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_crown" + index, "id", getContext().getPackageName()));
        ImageView avatar = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_avatar" + index, "id", getContext().getPackageName()));
        View layout = rootLayout.findViewById(getResources().getIdentifier("layout_online" + index, "id", getContext().getPackageName()));
        layout.setTag(new Object());
        layout.setScaleX(1);
        layout.setScaleY(1);
        outer.setVisibility(View.GONE);
        crown.setVisibility(View.GONE);
        Glide.with(avatar).load(userAvatar)
                .placeholder(R.drawable.defaultavatar01)
                .into(avatar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            avatar.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online1));
        }
    }

    /**
     * Returns the 1-based slot of roomId, so ids "a", "b", "c" and "b" give 2, or -1 when it is
     * absent.
     */
    private int findOnlineSlotIndex(String roomId) {
        // Empty slots hold "", so without this check an empty id would match the first free slot.
        if (TextUtils.isEmpty(roomId)) return -1;
        int index = -1;
        for (String id : onlineRoomIds) {
            index++;
            if (roomId.equals(id)) {
                return ++index;
            }
        }
        return -1;
    }

    /**
     * Empties the slot for roomId: status removed, tag cleared, default avatar and no foreground.
     */
    private void clearOnlineSlot(String roomId) {
        int index = findOnlineSlotIndex(roomId);
        if (index <= 0 || index > 3) return;
        onlineAwards[index - 1] = null;
        ImageView outer = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_outer" + index, "id", getContext().getPackageName()));
        ImageView crown = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_crown" + index, "id", getContext().getPackageName()));
        ImageView avatar = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_avatar" + index, "id", getContext().getPackageName()));
        View layout = rootLayout.findViewById(getResources().getIdentifier("layout_online" + index, "id", getContext().getPackageName()));
        layout.setTag(null);
        layout.setScaleX(1);
        layout.setScaleY(1);
        outer.setVisibility(View.GONE);
        crown.setVisibility(View.GONE);
        avatar.setImageResource(R.drawable.defaultavatar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            avatar.setForeground(null);
        }
    }

    /**
     * Toggles the top camera at most once per second.
     */
    @OnClick(R.id.btn_top_view)
    void switchTopView() {
        if (System.currentTimeMillis() - lastTopViewSwitchTime < 1000) {
            return;
        }
        lastTopViewSwitchTime = System.currentTimeMillis();
        if (topPlayerView.getVisibility() == View.GONE) {
            startTopPlayer();
        } else {
            stopTopPlayer();
        }
    }

    /**
     * Resets jp highlights 20 s after the latest one.
     */
    private void startOnlineAwardTimer() {
        cancelOnlineAwardTimer();
        onlineAwardTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                resetOnlineSlots();
            }
        };
        onlineAwardTimer.start();
    }

    private void cancelOnlineAwardTimer() {
        if (onlineAwardTimer != null) {
            onlineAwardTimer.cancel();
            onlineAwardTimer = null;
        }
    }

    /**
     * Pulses view between scale 1 and 1.2 every 500 ms for 16 steps, about 8 s, then leaves it at
     * 1.
     */
    private void pulseView(View view) {
        view.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setListener(new AnimatorListenerAdapter() {
                    // view.animate() returns the view's single animator, so this listener and the
                    // 500 ms duration carry over to each later step and count is shared across
                    // them.
                    int count = 1;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (view == null) return;
                        // Counts 1 to 15 start another step; at 16 the view is reset and the chain
                        // stops.
                        if (count % 16 == 0) {
                            view.setScaleX(1f);
                            view.setScaleY(1f);
                            return;
                        }
                        count++;
                        ViewPropertyAnimator animator;
                        if (view.getScaleX() == 1.2f) {
                            animator = view.animate().scaleX(1f).scaleY(1f);
                        } else {
                            animator = view.animate().scaleX(1.2f).scaleY(1.2f);
                        }
                        animator.start();
                    }
                }).setDuration(500).start();
    }

    /**
     * Resets all three slots after a jp highlight: icon, scale, ring, crown and statuses, and
     * restores the online foreground only on slots whose tag marks a player.
     */
    private void resetOnlineSlots() {
        if (rootLayout == null) return;
        online_jp_icon.setImageResource(R.drawable.lianji01);
        int index = 1;
        for (; index < 4; index++) {
            ImageView outer = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_outer" + index, "id", getContext().getPackageName()));
            ImageView crown = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_crown" + index, "id", getContext().getPackageName()));
            ImageView avatar = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_avatar" + index, "id", getContext().getPackageName()));
            View layout = rootLayout.findViewById(getResources().getIdentifier("layout_online" + index, "id", getContext().getPackageName()));
            // Stops at the first slot whose views are missing.
            if (outer == null || crown == null || avatar == null || layout == null) {
                break;
            }
            if (onlineAwards[index - 1] != null) {
                onlineAwards[index - 1].setStatus(0);
            }
            layout.setScaleX(1);
            layout.setScaleY(1);
            outer.setVisibility(View.GONE);
            crown.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (layout.getTag() == null) {
                    avatar.setForeground(null);
                } else {
                    avatar.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online1));
                }
            }
        }
    }

    /**
     * Uploads the screenshot as jp_ plus the file name; ImageUploadSubscriber receives the file
     * and jp id.
     */
    private void uploadJpScreenshot(File jpFile, final String jpId) {
        String fileName = "jp_" + jpFile.getName();
        ApiRepository.uploadFileXml(UserStore.getToken(), fileName, 1,
                new ImageUploadSubscriber(this, jpFile, jpId));
    }

    /**
     * Sends the uploaded image URL for jpId to the server; the reply is only logged.
     */
    final void uploadJpRecord(String jpId, String screenImgUrl) {
        JSONObject imgInfo = JsonUtils.toJsonObject(
                new String[]{"screenimg", "_id"},
                new Object[]{screenImgUrl, jpId}
        );
        JSONObject data = JsonUtils.toJsonObject(
                new String[]{"token", "jp"},
                new Object[]{UserStore.getToken(), imgInfo});
        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, data.toString());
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
     * Updates the signal icon and text on the UI thread: 0 fine, 1 common, 2 poor; other values
     * change nothing.
     */
    private void updateNetworkSignal(final int network) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            switch (network) {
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
     * Below the opening threshold the dialog opens with its last flag false and a toast states the
     * coins needed; otherwise it opens with that flag true. The cost passed is price × occupyRate.
     */
    @OnClick(R.id.layout_baji)
    void onBajiClick() {
        if (userDropTotal < occupyOpenCoins) {
            TuibiBajiDialogFragment dialog = TuibiBajiDialogFragment.newInstance(
                    room.getPrice() * occupyRate, bajiOccupied, true,
                    currentCountdown, occupyOpenCoins, occupyFreeCoins, false);
            dialog.show(getFragmentManager(), "TuibiBajiDialogFragment");
            ToastUtils.showShortToast("投满" + occupyOpenCoins + "币才可以霸机");
            return;
        }
        TuibiBajiDialogFragment dialog = TuibiBajiDialogFragment.newInstance(
                room.getPrice() * occupyRate, bajiOccupied, true,
                currentCountdown, occupyOpenCoins, occupyFreeCoins, true);
        dialog.show(getFragmentManager(), "TuibiBajiDialogFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseSettle(BaseSettleEvent event) {
    }

    /**
     * 霸机处理事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBajiReverse(ChainableFlag event) {
        // Sends an occupation order when enabled, otherwise a cancel; a cancel during a game adds
        // action_from 1, which onTenthJson handles as a user cancel.
        if (event.isEnabled()) {
            if (webSocket != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                JSONObject data = JsonUtils.toJsonObject(
                        new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip"},
                        new Object[]{userAvatar, "user_occupy_order", userId, userName, room.get_id(), userVip});
                LogUtils.logDebugWithTag("WebSocket Send:", data.toString());
                webSocket.send(data.toString());
            }
        } else {
            if (webSocket != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                String[] fields = new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip"};
                Object[] values = new Object[]{userAvatar, "user_occupy_cancel", userId, userName, room.get_id(), userVip};
                if (playing) {
                    fields = new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "action_from"};
                    values = new Object[]{userAvatar, "user_occupy_cancel", userId, userName, room.get_id(), userVip, 1};
                }
                JSONObject data = JsonUtils.toJsonObject(fields, values);
                LogUtils.logDebugWithTag("WebSocket Send:", data.toString());
                webSocket.send(data.toString());
            }
        }
    }

    /**
     * Refreshes balances after a top-up event; the VIP layout is refreshed only when the user is
     * now VIP.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopupSuccess(TopUpSuccessEvent event) {
        currentCoins.setText(String.valueOf(UserStore.getCoins()));
        currentDiamond.setText("" + UserStore.formatGems());
        userVip = UserStore.getVip();
        if (userVip > 0) {
            refreshVipUi();
        }
    }

    /**
     * enabled means mute: stream audio and background music are silenced and the switch shows
     * unselected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundChange(SwitchState event) {
        switchMusic.setSelected(!event.isEnabled());
        if (event.isEnabled()) {
            player.setAudioEnable(false);
            if (bgMusicPlayer != null) {
                bgMusicPlayer.setVolume(0, 0);
            }
        } else {
            player.setAudioEnable(true);
            if (bgMusicPlayer != null) {
                bgMusicPlayer.setVolume(1, 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(Availability event) {
        event.isAvailable();
        throw null;
    }

    /**
     * Handles the auto-drop dialog: start hides manual controls, shows the remaining count and
     * schedules the first drop unless a jp event runs without auto-drop; stop restores the panel,
     * keeps a jp lock on the switch, cancels the pending drop and clears autoDropping.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoDrop(PageState event) {
        autoDropCount = event.getTotal();
        event.getTotal();
        autoDropCoins = event.getCurrent();
        String action = event.getLabel();
        if ("start".equals(action)) {
            if (jpInProgress && !autoDropping) {
                ToastUtils.showShortToast("出奖时不能自动投币，请稍候");
                return;
            }
            layoutDropCoin.setVisibility(View.GONE);
            cbSwitchDropCount.setVisibility(View.GONE);
            layoutLeftCoins.setVisibility(View.VISIBLE);
            tvLeftCoins.setCharacterLists(com.robinhood.ticker.TickerUtils.provideNumberList());
            tvLeftCoins.setAnimationDuration(300);
            tvLeftCoins.setText(String.valueOf(autoDropCount));
            scheduleJpTask(autoDropCoins);
        } else if ("stop".equals(action)) {
            showDropPanel();
            if (dropLocked) {
                cbSwitchDropCount.setEnabled(false);
                cbSwitchDropCount.setClickable(false);
                cbSwitchDropCount.setPressed(true);
            }
            layoutLeftCoins.setVisibility(View.GONE);
            if (pendingJpTask != null) {
                pendingJpTask.cancel();
                pendingJpTask = null;
            }
            autoDropping = false;
        }
    }

    /**
     * Cancels the pending stream release, restarts a released stream, resumes music, and refreshes
     * the user's VIP from the server to update controls and the user's entry in the strip.
     */
    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
        player.setAudioEnable(!AppPreferences.isMute());
        if (releaseTimer != null) {
            releaseTimer.cancel();
        }
        if (videoReleased) {
            if (!player.isPlaying()) {
                player.setInputUrl(room.getRtmp().getPullurl());
                player.start();
            }
            videoReleased = false;
        }

        resumePlayerAudio();
        ApiRepository.getService().getUserInfo(UserStore.getToken(), UserStore.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp response) {
                        if (response.isOk()) {
                            viewerVip = response.getUser().getVip();
                            btnRoomFeedback.setVisibility(View.VISIBLE);
                            if (roomVipLevel <= viewerVip) {
                                if (playing) {
                                    start.setVisibility(View.GONE);
                                } else {
                                    start.setVisibility(View.VISIBLE);
                                    layoutDropCoin.setVisibility(View.GONE);
                                }
                                onlyVip.setVisibility(View.GONE);
                                tvChargeText.setText(WaApplication.getInstance().getString(R.string.pay));
                                // The copy holds the same UserBean objects, so setVip changes the
                                // adapter's entries before notifyDataSetChanged.
                                List<UserBean> users = new ArrayList<>();
                                users.clear();
                                users.addAll(viewerAdapter.users);
                                for (int i = 0; i < users.size(); i++) {
                                    if (users.get(i).get_id().equals(UserStore.getId())) {
                                        users.get(i).setVip(viewerVip);
                                    }
                                }
                                viewerAdapter.notifyDataSetChanged();
                            }
                            UserStore.setVip(viewerVip);
                        }
                    }
                });
    }

    /**
     * Mutes stream audio, arms the 40 s release only while the stream plays, and pauses music.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.logDebug("onPause");
        inBackground = true;
        player.setAudioEnable(false);
        if (player.isPlaying()) {
            releaseTimer.start();
        }
        pausePlayerAudio();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = (TuibiRoomActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers once; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 手动退出房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendUserOut(TextHolder2 msg) {
        // Sends user_out_manually, cancels any occupation this user holds or ordered, finishes on
        // "close", and clears the session's award totals.
        String event = msg.getText();
        JSONObject data = JsonUtils.toJsonObject(
                new String[]{"action", "user_id", "room_id", "event"},
                new Object[]{"user_opt", userId, room.get_id(), "user_out_manually"});
        if (webSocket != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
            LogUtils.logDebugWithTag("WebSocket Send:", data.toString());
            webSocket.send(data.toString());
        }

        if (bajiOccupied || bajiMine) {
            onBajiReverse(new ChainableFlag(false));
        }
        if ("close".equals(event)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        totalWin = 0;
        if (awardMap != null) {
            awardMap.clear();
        }
    }

    /**
     * leaveRoom runs first so user_out is sent while the socket is open; then players, danmaku,
     * timers, the lag monitors, sounds, music and EventBus are released.
     */
    @Override
    public void onDestroy() {
        LogUtils.logDebug(TAG + " onDestroy");
        leaveRoom();
        destroyed = true;
        if (player != null) {
            player.release();
        }
        cancelOnlineAwardTimer();
        cancelNoticeTimer();
        releaseTopPlayer();
        if (danmaku != null) {
            danmaku.release();
        }
        if (pendingJpTask != null) {
            pendingJpTask.cancel();
            pendingJpTask = null;
        }
        // Ends pollBufferLoop after its current sleep.
        bufferPolling.set(false);
        if (holdTimer != null) {
            holdTimer.cancel();
        }
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        if (releaseTimer != null) {
            releaseTimer.cancel();
        }
        if (gameCountTimer != null) {
            gameCountTimer.cancel();
        }
        // Nulled after cancel so it is not cancelled twice.
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
        releaseSounds();
        releaseAudio();
        cancelBajiTimer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Music is freed with the view as well as in onDestroy.
     */
    @Override
    public void onDestroyView() {
        LogUtils.logDebug(TAG + " onDestroyView");
        releaseAudio();
        super.onDestroyView();
    }

    /**
     * The start button drops a single coin whatever dropMode is.
     */
    @OnClick(R.id.start)
    void start() {
        dropCoins(1);
    }

    /**
     * Reuses a dialog already under the tag; otherwise creates one with the event, current coins
     * and remaining count.
     */
    private void showAutoDropDialog(String event, long coins, int autoDropCount) {
        autoDropDialog = (AutoDropSettingDialogFragment) getFragmentManager().findFragmentByTag("AutoDropSettingDialogFragment");
        if (autoDropDialog == null) {
            autoDropDialog = AutoDropSettingDialogFragment.newInstance(event, coins, autoDropCount);
        }
        if (!autoDropDialog.isAdded()) {
            autoDropDialog.show(getFragmentManager(), "AutoDropSettingDialogFragment");
        }
    }

    /**
     * Opens the auto-drop dialog in start mode with count -1 or, while auto-drop runs, in stop
     * mode with the remaining count; it needs a running game and no jp event unless auto-drop is
     * already on.
     */
    @OnClick(R.id.tvAutoDrop)
    void autoDrop() {
        if (!playing) {
            ToastUtils.showShortToast("上机后才可开启自动投币");
            return;
        }
        if (jpInProgress && !autoDropping) {
            ToastUtils.showShortToast("出奖时不能自动投币，请稍候");
            return;
        }
        long cuurentCoins = UserStore.getCoins();
        int amount = -1;
        String event = "start";
        if (autoDropping) {
            event = "stop";
            amount = autoDropCount;
        }
        showAutoDropDialog(event, cuurentCoins, amount);
    }

    /**
     * Sends move_brush; it shares lastDropClick with drops, so taps under 50 ms after a drop or
     * wipe are rejected.
     */
    @OnClick(R.id.wiper)
    void wiper() {
        if (System.currentTimeMillis() - lastDropClick < 50) {
            ToastUtils.showShortToast("点击太频繁了");
            return;
        }
        lastDropClick = System.currentTimeMillis();
        JSONObject data = JsonUtils.toJsonObject(
                new String[]{"action", "user_id", "room_id", "event"},
                new Object[]{"user_opt", userId, room.get_id(), "move_brush"});
        if (webSocket != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
            LogUtils.logDebugWithTag("WebSocket Send:", data.toString());
            webSocket.send(data.toString());
        }
    }

    private void pausePlayerAudio() {
        audioLock.lock();
        try {
            if (bgMusicPlayer != null) {
                bgMusicPlayer.pause();
            }
        } finally {
            audioLock.unlock();
        }
    }

    private void resumePlayerAudio() {
        audioLock.lock();
        try {
            if (bgMusicPlayer != null) {
                bgMusicPlayer.start();
            }
        } finally {
            audioLock.unlock();
        }
    }

    /**
     * Sends user_out with action_from 1 while attached, then closes with code 1000; an exception
     * is sent to the crash reporter, and the reference is cleared either way.
     */
    public void leaveRoom() {
        if (webSocket != null) {
            try {
                JSONObject data = JsonUtils.toJsonObject(
                        new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "action_from"},
                        new Object[]{userAvatar, "user_out", userId, userName, room.get_id(), 1});
                if (getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    LogUtils.logDebugWithTag("WebSocket Send:", data.toString());
                    webSocket.send(data.toString());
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
     * Lock then unlock at once: blocks until any music operation holding audioLock finishes.
     */
    private void syncAudioLock() {
        audioLock.lock();
        audioLock.unlock();
    }

    /**
     * The drop panel sends dropMode coins, 1 or 3.
     */
    @OnClick(R.id.layoutDropCoin)
    void dropOne() {
        dropCoins(dropMode);
    }

    @OnClick(R.id.only_vip)
    void startOnlyVip() {
        new OnlyVipDialogFragment().show(getFragmentManager(), "OnlyVipDialogFragment");
    }

    @OnClick(2131296588)
    void close() {
        activity.onBackPressed();
    }

    /**
     * Opens a chat link with ACTION_VIEW; if starting it fails, a toast asks the user to install
     * the app.
     */
    @OnClick(2131297540)
    void gotoQQ() {
        try {
            getContext().startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=1234567890")));
        } catch (Exception e) {
            ToastUtils.showShortToast("请安装QQ");
        }
    }

    /**
     * Shows the rules page from the API base URL in a web dialog.
     */
    @OnClick(2131297605)
    void showRule() {
        WebViewDialogFragment.newInstance(ApiClient.getBaseUrl() + "doc/pusherRule.html")
                .show(getFragmentManager(), "WebViewDialogFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(Marker13 event) {
        activity.finish();
    }

    /**
     * Opens this room's jp record list.
     */
    @OnClick({R.id.layout_detail, R.id.tv_detail})
    void showDetail() {
        RoomJpRecordActivity.Companion.start(getContext(), room.get_id());
    }

    /**
     * Works only in linked rooms; skips if the dialog is already added, otherwise passes the
     * linked stream URL and the three slot arrays.
     */
    @OnClick(R.id.layout_online_award)
    void showOnlineAward() {
        if (!room.isSupportOnline()) {
            return;
        }
        OnlineAwardDialog fragment = (OnlineAwardDialog) getFragmentManager().findFragmentByTag(OnlineAwardDialog.Companion.getTag());
        if (fragment != null && fragment.isAdded()) {
            return;
        }
        OnlineAwardDialog.Companion.newInstance(room.getRtmpOn().getPullurl(), onlineRoomIds, onlineAwards, unionNames)
                .show(getFragmentManager(), OnlineAwardDialog.Companion.getTag());
    }

    /**
     * Opens the occupation dialog for information, with no order state and a countdown of 0.
     */
    @OnClick(2131296438)
    void showBajiDesc() {
        TuibiBajiDialogFragment fragment = TuibiBajiDialogFragment.newInstance(
                room.getPrice() * occupyRate, false, false,
                0, occupyOpenCoins, occupyFreeCoins, true);
        fragment.show(getFragmentManager(), "TuibiBajiDialogFragment");
    }

    /**
     * Opens the feedback dialog with the room id under ROOM_ID.
     */
    @OnClick(R.id.btn_room_feedback)
    void machineFeedBack() {
        Bundle bundle = new Bundle();
        bundle.putString("ROOM_ID", room.get_id());
        TuibiFeedbackDialogFragment fragment = new TuibiFeedbackDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(), "TuibiFeedbackDialogFragment");
    }
}
