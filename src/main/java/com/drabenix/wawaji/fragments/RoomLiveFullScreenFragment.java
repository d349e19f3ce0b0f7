/*
 * Runs the full-screen live room of a remote claw machine: it plays the machine's video through a
 * NodePlayer, keeps a WebSocket session with the room server, and turns button taps and joystick
 * touches into JSON actions sent over that socket. Incoming text messages are parsed on the
 * fragment's handler and routed by their action field to the JsonHandler callbacks. Those
 * callbacks switch between the watching and playing layouts, run the countdown timers, update
 * coins, viewers and goal progress, and show result dialogs. onViewCreated runs initRecycler,
 * which reads the stream URLs, before enterRoom opens the socket and initPlayer starts playback.
 * ShareListener callbacks build a share poster off the main thread and send it as a
 * SendMessageToWX request, or send the release action. onDestroy sends user_out, closes the
 * socket, releases the player and cancels its timers.
 */
package com.drabenix.wawaji.fragments;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.IDanmakus;

import okhttp3.Response;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;

import com.airbnb.lottie.LottieAnimationView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.NextRoomResp;
import com.drabenix.wawaji.network.response.ProductBonusResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.ActivityHelper;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.ViewAnimator;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.NamedCount;
import com.drabenix.wawaji.utils.NetworkUtil;
import com.drabenix.wawaji.utils.NicknameUtils;
import com.drabenix.wawaji.utils.PlayUtils;
import com.drabenix.wawaji.utils.SwitchState;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.TopUpSuccessEvent;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;
import com.drabenix.wawaji.utils.glide.GlideRequests;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomLiveFullScreenFragment extends BaseBindingFragment implements JsonHandler, ShareListener {
    /**
     * Request code for the top-up screen opened by topUp; onActivityResult matches it to refresh
     * coins and VIP state. The start button's low-balance dialog uses 999 instead, and
     * onActivityResult handles that code separately.
     */
    private static int topUpRequestCode = 3;
    @BindView(R.id.bg_img)
    ImageView bgImg;
    @BindView(R.id.claw)
    ImageView claw;
    @BindView(R.id.claw_text)
    TextView clawText;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.control_layout)
    RelativeLayout controlLayout;
    @BindView(R.id.count_down)
    TextView countDown;
    @BindView(R.id.current_coins)
    TextView currentCoins;
    @BindView(R.id.danmaku)
    DanmakuView danmaku;
    @BindView(R.id.ijk_layout)
    RelativeLayout ijkLayout;
    @BindView(R.id.only_vip)
    LinearLayout onlyVip;
    @BindView(R.id.iv_sight)
    ImageView ivSight;
    @BindView(R.id.ijk_front_video)
    LotoNodePlayerView ijkFrontVideoView;
    @BindView(R.id.joy_down)
    ImageView joyDown;
    @BindView(R.id.joy_left)
    ImageView joyLeft;
    @BindView(R.id.joy_right)
    ImageView joyRight;
    @BindView(R.id.joy_up)
    ImageView joyUp;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.layout_detail)
    LinearLayout layoutDetail;
    @BindView(R.id.player_portrait)
    CircleImageView playerPortrait;
    @BindView(R.id.player_wait)
    FrameLayout playerWait;
    @BindView(R.id.viewer_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.start)
    public LinearLayout start;
    @BindView(R.id.start_price)
    TextView startPrice;
    @BindView(R.id.switch_music)
    ImageView switchMusic;
    @BindView(R.id.viewer_layout)
    ViewGroup viewerLayout;
    @BindView(R.id.viewer_num)
    TextView viewerNum;
    @BindView(R.id.viewer_num_layout)
    LinearLayout viewerNumLayout;
    @BindView(R.id.signal)
    ImageView signal;
    @BindView(R.id.network_desc)
    TextView networkDesc;
    @BindView(R.id.switchCamera)
    ImageView switchCamera;
    @BindView(R.id.switch_room)
    ImageView switchRoom;
    @BindView(R.id.btn_room_feedback)
    ImageView btnRoomFeedback;
    @BindView(R.id.tv_aiming_count)
    TextView aimingCount;
    @BindView(R.id.aiming_tip)
    LottieAnimationView aimingTip;
    @BindView(R.id.player_layout)
    ConstraintLayout playerLayout;
    @BindView(R.id.layout_baojia)
    LinearLayout layoutBaojia;
    @BindView(R.id.tv_baojia)
    TextView tvBaojia;
    @BindView(R.id.progress)
    ProgressBar baojiaProgress;
    @BindView(R.id.layout_notice)
    View layoutNotice;
    @BindView(R.id.tv_notice)
    MarqueeTextView tvNotice;
    @BindView(R.id.layout_aiming)
    View layoutAiming;
    @BindView(R.id.start_text)
    TextView startText;
    @BindView(R.id.tv_charge_text)
    TextView tvChargeText;
    @BindView(R.id.layout_baojia_desc_mask)
    FrameLayout layoutBaojiaDescMask;
    @BindView(R.id.layout_baojia_desc)
    LinearLayout layoutBaojiaDesc;
    @BindView(R.id.iv_baojia_desc)
    ImageView ivBaojiaDesc;
    @BindView(R.id.top_layout)
    View topLayout;

    @BindView(R.id.iv_avatar_stroke)
    ImageView ivAvatarStroke;
    @BindView(R.id.start_price_vip)
    TextView tvStartPriceVip;
    @BindView(R.id.hud_view)
    TableLayout hudView;
    @BindView(R.id.iv_first_charge)
    TextView ivFirstCharge;
    @BindView(R.id.tv_delay)
    TextView tvDelay;
    @BindView(R.id.tv_baji_tip)
    TextView tvBajiTip;
    @BindView(R.id.vip_mark)
    ImageView vipMark;
    @BindView(R.id.tv_maintance)
    TextView tvMaintaince;
    @BindView(R.id.img_start)
    ImageView imgStart;
    @BindView(R.id.tv_daizhua)
    TextView tvDaizhuaFlag;

    /**
     * Gate for the monitorBuffer loop. initPlayer sets it to true just before the loop is queued,
     * and onDestroy sets it to false, so the loop ends after its current sleep of at most 2 s.
     */
    AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Front stream URL, read from the room's rtmp entry in initRecycler and handed to the player
     * in initPlayer.
     */
    String pullUrl;
    /**
     * Second stream URL. It stays null when the room has no top stream, and a null value makes
     * initRecycler, showResult and onProfileJson show the room-switch button in place of the
     * camera switch.
     */
    String pullUrlTop;
    /**
     * Set only in the listener's onOpen and cleared in leaveRoom. Every send in this class checks
     * it for null first.
     */
    WebSocket webSocket;
    private RoomActivity activity;
    public RoomBean roomBean;
    /**
     * Token for game actions. It starts null and is replaced whenever any incoming socket message
     * carries a token field, then sent back with move, grab and camera actions.
     */
    String token;
    public ViewerAdapter viewerAdapter;
    SoundPool soundPool;
    SparseIntArray soundIds;
    String userId;
    String userAvatar;
    String userName;
    int userVip;
    private int lastViewerState = -1;
    public CountDownTimer pickTimer;
    CountDownTimer holdTimer;
    UserBean currentUser;
    private CountDownTimer clawTimer;
    /**
     * Started by onPause while the stream plays. If 40 s pass before onResume cancels it, onFinish
     * stops the player and sets resumePlay, so onResume restarts the stream from the room's pull
     * URL. The one-second ticks only log.
     */
    CountDownTimer pauseTimer = new CountDownTimer(40000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            LogUtils.logDebugWithTag("RoomLiveFullScreen", "onTick: " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            LogUtils.logDebugWithTag("RoomLiveFullScreen", "onFinish: Release Video");
            resumePlay = true;
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
            }
        }
    };
    /**
     * Keeps the last five readings of how far the buffer runs ahead of playback, in a ring indexed
     * by index % 5. It restarts the player when their sum passes 2500, an average above 500 per
     * reading, but no sooner than two minutes after the last restart. Example: readings 600, 700,
     * 400, 500 and 400 sum to 2600, so a restart happens once the two minutes have passed. The
     * ring starts at zero and lastResetTime starts at construction, so no restart can happen in
     * the first two minutes.
     */
    ThreadPool.SimpleTask playerMonitor = new ThreadPool.SimpleTask() {
        private long[] samples = new long[5];
        private int index = 0;
        private long lastResetTime = System.currentTimeMillis();

        @Override
        public Object doInBackground() {
            samples[index % samples.length] = player.getBufferPosition() - player.getCurrentPosition();
            index++;
            long sum = 0;
            for (long sample : samples) {
                sum += sample;
            }
            if ((sum > samples.length * 500) && ((System.currentTimeMillis() - lastResetTime) > 2 * 60 * 1000)) {
                LogUtils.logDebug("PLAYER RESET");
                lastResetTime = System.currentTimeMillis();
                // The stop and start run only while the player is playing, so a stream already
                // stopped, for example by pauseTimer or a room_out, is not brought back here.
                if (player.isPlaying()) {
                    player.stop();
                    player.start();
                }
            }
            return null;
        }
    };
    private Handler handler;
    SendMessageToWX.Req shareRequest;
    /**
     * Assigned inside the condition of the top-level waittime branch in onOrderJson and then used
     * as that hold timer's length. The holding branch there declares its own local with the same
     * name.
     */
    int waitTime;
    public Bitmap shareBitmap;
    private master.flame.danmaku.danmaku.model.android.DanmakuContext danmakuContext;
    private CountDownTimer aimTimer;
    /**
     * Set by pauseTimer when it stops the stream in the background. onResume restarts playback
     * only when this is set, and then clears it.
     */
    private boolean resumePlay = false;
    int roomVip;
    private int vipLevel = 0;
    /**
     * Counts the reconnects started by onClosed and onFailure; retries stop once it passes 30. In
     * this class it goes back to zero only when a binary message arrives.
     */
    public int reconnectCount = 0;
    private long coins;
    /**
     * Cleared when the server removes this user: action_from 2 in room_out, a failed user_in, or
     * this user's own user_out. Once it is false, connectWebSocket returns at once, so a later
     * close does not reconnect.
     */
    private boolean playable = true;
    /**
     * Goal state parsed from user_in and room_ret. A goalMax of 0 means the room has no goal; it
     * keeps the goal bar hidden and makes showResult pick the plain failure dialog.
     */
    private int goalMax = 0;
    private int goalProgress = 0;
    /**
     * Image URL of the goal rule, shown by showBaojiaDesc. The panel's show and hide handlers do
     * nothing while this is empty.
     */
    private String goalRule = "";
    /**
     * Created in initPlayer. Several handlers use it without a null check, so initPlayer must have
     * run before room_in, room_unmaintained, onPause, onResume or a sound change reaches them.
     */
    private NodePlayer player;
    /**
     * Created in onViewCreated and added to the root layout by playDollAnimation. Later, when the
     * player reports event 1001, initPlayer flies it to the detail area.
     */
    private ImageView dollImage;
    private int viewerState = 1;
    /**
     * True while another user holds the machine after a round; startWaitCountdown sets it and
     * endRetainWait clears it. onRoomJson reads it to end that wait when the holder leaves the
     * room.
     */
    private boolean waitingCatch = false;
    /**
     * Kept in a field so that showNotice and onDestroy remove the same Runnable from layoutNotice,
     * before posting a new hide and at teardown.
     */
    private Runnable hideNoticeTask = this::hideNotice;
    /**
     * Parser that yields an empty Danmakus set. The view starts with no items, and showDanmaku
     * adds live items one at a time.
     */
    private master.flame.danmaku.danmaku.parser.BaseDanmakuParser danmakuParserFactory = new master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new master.flame.danmaku.danmaku.model.android.Danmakus();
        }
    };


    /**
     * Adds up each character's width rounded up to a whole pixel, so the result can be slightly
     * wider than the drawn text. Example: widths 10.2 and 11.7 give 11 + 12 = 23. Null or empty
     * text returns 0 without touching the paint.
     */
    public static int measureTextWidth(Paint paint, String text) {
        if (text != null && !text.equals("")) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            float textWidth = 0;
            for (int j = 0; j < len; j++) {
                textWidth += Math.ceil(widths[j]);
            }
            return (int) textWidth;
        } else
            return 0;
    }

    /**
     * Stores the goal numbers and shows them as progress, a slash and max, followed by a fixed
     * suffix; for example, progress 3 of 10 reads 3/10. Callers pass 0 progress when the goal
     * belongs to another user.
     */
    private void updateBaojia(int max, int progress) {
        goalMax = max;
        goalProgress = progress;
        tvBaojia.setText(progress + "/" + max + "币");
    }

    /**
     * Other users' nicknames are masked by NicknameUtils before display, while the current user's
     * own name is shown as it is. The sleeps block the calling thread, so each call from a socket
     * handler holds up that thread for at least 20 ms.
     */
    private void showDanmaku(String nickname, String userId) {
        if (!UserStore.isCurrentUser(userId)) {
            nickname = NicknameUtils.maskNickname(nickname);
        }
        // Makes up to 4 tries, 20 ms apart, for the danmaku view to report isPrepared(). The return at
        // the end of the body means only one item is ever added, even when adding throws. If no
        // try succeeds, the message is dropped.
        for (int i = 1; i < 5; i++) {
            try {
                Thread.sleep(20);
                if (!danmaku.isPrepared()) {
                    continue;
                }
                // Type 1 items are the ones that initDanmaku caps at five lines and keeps from
                // overlapping.
                master.flame.danmaku.danmaku.model.BaseDanmaku danmakuItem = danmakuContext.mDanmakuFactory.createDanmaku(1);
                danmakuItem.text = nickname;
                danmakuItem.padding = 5;
                danmakuItem.isLive = true;
                danmakuItem.textSize = DensityUtils.dpToPx(WaApplication.getInstance(), 14);
                danmakuItem.textShadowColor = 0xff000000;
                danmakuItem.textColor = ContextCompat.getColor(WaApplication.getInstance(), R.color.colorAccent);
                // Stamped with the view's current time, so the live item appears now rather than
                // at some point in a timeline.
                danmakuItem.setTime(danmaku.getCurrentTime());
                danmaku.addDanmaku(danmakuItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    /**
     * Shows a scrolling banner with the title. When endTime, on the same clock as
     * System.currentTimeMillis, is still ahead, any earlier hide is removed and a new one is
     * posted for that moment. Example: an endTime 5000 ms ahead posts hideNoticeTask with a 5000
     * ms delay. A zero or past endTime schedules nothing, and an earlier pending hide stays in
     * place.
     */
    private void showNotice(String title, String content, String link, long endTime) {
        tvNotice.setText(title);
        tvNotice.setRndDuration(10000);
        tvNotice.setScrollMode(100);
        layoutNotice.setVisibility(View.VISIBLE);
        if (tvNotice.isScrolling()) {
            tvNotice.startScroll();
        }
        if (endTime > System.currentTimeMillis()) {
            layoutNotice.removeCallbacks(hideNoticeTask);
            layoutNotice.postDelayed(hideNoticeTask, endTime - System.currentTimeMillis());
        }
        // Only links starting with http open the web view. Any other value clears the previous
        // click listener, so a stale link cannot stay attached.
        if (!TextUtils.isEmpty(link) && link.startsWith("http")) {
            layoutNotice.setOnClickListener(v -> {
                WebViewActivity.startWebView(getContext(), "", link, 99);
            });
        } else {
            layoutNotice.setOnClickListener(null);
        }
    }

    /**
     * Reached only for this user's own round result. It resets the controls to the waiting state,
     * records the doll as the last caught item, then picks a dialog: a type 1 success, a plain
     * success, a pay dialog when retain is non-zero, or the plain failure dialog. Failure dialogs
     * get waittime from the message, or 10000 when it is missing or unreadable. Each failure
     * dialog is first looked up by tag, and an existing one is shown again only when it is not
     * added, so a visible dialog is not stacked.
     */
    private void showResult(boolean succeed, JSONObject jsonObject) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // Without a top stream, the camera switch gives way to the room switch again once the
        // round ends.
        if (pullUrlTop == null) {
            switchCamera.setVisibility(View.INVISIBLE);
            switchRoom.setVisibility(View.VISIBLE);
        }
        switchPlayerView(0);
        setStartEnabled(true);

        UserStore.setLastCaughtCover(roomBean.getDoll().getCoverimg());
        UserStore.setLastCaughtName(roomBean.getDoll().getName());

        if (succeed) {
            try {
                if (jsonObject.has("type") && jsonObject.getInt("type") == 1) {
                    SucceedResultBaozhuaDialogFragment dialogFragment = new SucceedResultBaozhuaDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("imgUrl", roomBean.getDoll().getCoverimg());
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(getFragmentManager(), "SucceedResultBaozhua");
                    // Refreshes the stored user info after the win. This path returns here, so the
                    // stopRecorder call at the end of the method is not reached on it.
                    UserStore.fetchUserInfo(null);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SucceedResultDialogFragment dialogFragment = new SucceedResultDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", roomBean.getDoll().getCoverimg());
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getFragmentManager(), "SucceedResult");
            UserStore.fetchUserInfo(null);
        } else {
            double retain = 0;
            if (jsonObject.has("retain")) {
                try {
                    retain = jsonObject.getDouble("retain");
                } catch (JSONException ignored) {
                }
            }
            // Any non-zero retain, such as 2.0, opens the pay dialog with that amount. A missing
            // or unreadable field leaves 0 and falls through to the plain failure dialog.
            if (retain != 0) {
                FailedResultPayDialogFragment dialogFragment = (FailedResultPayDialogFragment) getFragmentManager().findFragmentByTag("FailedResultPay");
                if (dialogFragment == null) {
                    dialogFragment = FailedResultPayDialogFragment.newInstance(retain);
                    int waittime = 10000;
                    if (jsonObject.has("waittime")) {
                        try {
                            waittime = jsonObject.getInt("waittime");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("waittime", waittime);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(getFragmentManager(), "FailedResultPay");
                } else if (!dialogFragment.isAdded()) {
                    int waittime = 10000;
                    if (jsonObject.has("waittime")) {
                        try {
                            waittime = jsonObject.getInt("waittime");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("waittime", waittime);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(getFragmentManager(), "FailedResultPay");
                }
            } else {
                FailedResultDialogFragment dialogFragment =
                        (FailedResultDialogFragment) getFragmentManager().findFragmentByTag("FailedResult");
                if (dialogFragment == null) {
                    // A goal in this room (goalMax not zero) makes newInstance build the failure
                    // dialog with its flag set to true.
                    if (goalMax != 0) {
                        dialogFragment = FailedResultDialogFragment.newInstance(true);
                    } else {
                        dialogFragment = FailedResultDialogFragment.newInstance(false);
                    }
                    int waittime = 10000;
                    if (jsonObject.has("waittime")) {
                        try {
                            waittime = jsonObject.getInt("waittime");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("waittime", waittime);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(getFragmentManager(), "FailedResult");
                } else if (!dialogFragment.isAdded()) {
                    int waittime = 10000;
                    if (jsonObject.has("waittime")) {
                        try {
                            waittime = jsonObject.getInt("waittime");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("waittime", waittime);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(getFragmentManager(), "FailedResult");
                }
            }
        }
        // Stops the activity's screen recording with the values 1000 and true. onProfileJson
        // starts that recording when this user's round begins.
        activity.stopRecorder(1000, true);
    }

    /**
     * Sets up the viewer list as a single horizontal row (orientation 0 is horizontal) with 4 px
     * after each avatar. It then fills the header from roomBean: stream URLs, viewer count, a
     * 20-second countdown placeholder, price and coins. It must run before enterRoom, which fills
     * viewerAdapter, and before initPlayer, which plays pullUrl. The refreshVipState call at the
     * end depends on roomVip and userVip, which initViews sets.
     */
    private void initRecycler() {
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
        pullUrl = roomBean.getRtmp().getPullurl();
        // The top stream is optional: if getRtmpTop fails, for example by returning null, the
        // exception is caught and pullUrlTop stays null.
        try {
            pullUrlTop = roomBean.getRtmpTop().getPullurl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pullUrlTop == null) {
            switchCamera.setVisibility(View.INVISIBLE);
            switchRoom.setVisibility(View.VISIBLE);
        }
        // A count of 0 hides the viewer badge rather than showing 0.
        if (roomBean.getUsercount() == 0) {
            viewerNumLayout.setVisibility(View.GONE);
        } else {
            viewerNumLayout.setVisibility(View.VISIBLE);
            viewerNum.setText(String.valueOf(roomBean.getUsercount()));
        }
        countDown.setText(String.format(WaApplication.getInstance().getString(R.string.count_down),
                20));
        startPrice.setText(String.valueOf(roomBean.getPrice()));
        tvStartPriceVip.setText(String.valueOf(roomBean.getPrice()));
        coins = UserStore.getCoins();
        LogUtils.logDebugWithTag("RoomLiveFullScreen", "initView: " + coins);
        currentCoins.setText(String.format(WaApplication.getInstance().getString(R.string.coins_num), coins));
        refreshVipState();
    }

    /**
     * Posts to handler because monitorBuffer calls this from a pool thread, and the views must
     * change on the handler's thread. Mode 0 shows the good signal in green, mode 1 the medium one
     * and mode 2 the poor one, both in amber; any other value changes nothing.
     */
    private void updateNetworkSignal(int mode) {
        handler.post(() -> {
            switch (mode) {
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
     * Enabled and selected always move together. After that, a room whose VIP level is above the
     * user's hides start and shows the VIP-only button, whatever enabled was, so this method
     * cannot bring start back for such a user.
     */
    private void setStartEnabled(boolean enabled) {
        LogUtils.logDebugWithTag("RoomLiveFullScreen", "setStartEnable: " + enabled);
        if (enabled) {
            start.setEnabled(true);
            start.setSelected(true);
        } else {
            start.setEnabled(false);
            start.setSelected(false);
        }
        if (roomVip > userVip) {
            start.setVisibility(View.GONE);
            onlyVip.setVisibility(View.VISIBLE);
            onlyVip.setEnabled(true);
        }
        LogUtils.logDebugWithTag("RoomLiveFullScreen", "roomVip: " + roomVip);
    }

    /**
     * Enables or disables the four direction buttons and the claw together, and gives each its
     * normal or disabled image so the look matches the state.
     */
    private void setJoystickEnabled(boolean enabled) {
        joyDown.setEnabled(enabled);
        joyLeft.setEnabled(enabled);
        joyRight.setEnabled(enabled);
        joyUp.setEnabled(enabled);
        claw.setEnabled(enabled);

        if (enabled) {
            joyDown.setImageResource(R.drawable.btn_down_fullscreen);
            joyLeft.setImageResource(R.drawable.btn_left_fullscreen);
            joyRight.setImageResource(R.drawable.btn_right_fullscreen);
            joyUp.setImageResource(R.drawable.btn_up_fullscreen);
            claw.setImageResource(R.drawable.btn_catch_dw_fullscreen);
        } else {
            joyDown.setImageResource(R.drawable.btn_downdisabled_fullscreen);
            joyLeft.setImageResource(R.drawable.btn_leftdisabled_fullscreen);
            joyRight.setImageResource(R.drawable.btn_rightdisabled_fullscreen);
            joyUp.setImageResource(R.drawable.btn_updisabled_fullscreen);
            claw.setImageResource(R.drawable.btn_catchdisabled_fullscreen);
        }
    }

    /**
     * Number of times the aiming panel has been tapped, read from preferences. showAimingTip stops
     * showing its hint once this passes 99.
     */
    private int getSightCount() {
        int count;
        count = AppPreferences.getAimingClickCount();
        return count;
    }

    /**
     * Runs on a ThreadPool thread until running turns false. Every 2 s it measures how far the
     * buffer is ahead of playback and maps that to a signal level: above 500 gives 1 and above
     * 2000 gives 2. Example: an offset of 1200 gives 1, 2500 gives 2 and 300 gives 0. While the
     * player is null it only sleeps, and an interrupt is logged without ending the loop.
     */
    private void monitorBuffer() {
        for (; running.get(); ) {
            try {
                if (player == null) {
                    Thread.sleep(2000);
                    continue;
                }
                long offset = player.getBufferPosition() - player.getCurrentPosition();
                int signalState = 0;
                if (offset > 500) {
                    signalState = 1;
                }
                if (offset > 2000) {
                    signalState = 2;
                }
                updateNetworkSignal(signalState);
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the previous share bitmap, draws a new one with buildShareBitmap and wraps it in a
     * SendMessageToWX request, with a 90 by 160 thumbnail and the current millisecond time as the
     * transaction id. It waits on image loads, so the share callbacks run it in ThreadPool
     * background tasks.
     */
    private void prepareShareImage() {
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        shareBitmap = buildShareBitmap();

        WXImageObject imageObject = new WXImageObject(shareBitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;

        message.thumbData = DensityUtils.bitmapToBytes(Bitmap.createScaledBitmap(shareBitmap, 90, 160, true));
        shareRequest = new SendMessageToWX.Req();
        shareRequest.transaction = String.valueOf(System.currentTimeMillis());
        shareRequest.message = message;
    }

    /**
     * Also runs as hideNoticeTask once a notice's end time arrives. It does nothing when
     * layoutNotice is null.
     */
    private void hideNotice() {
        if (layoutNotice != null) {
            tvNotice.stopScroll();
            layoutNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both the aiming panel and the sight marker. It is called when a round result arrives
     * and when the camera switch turns aiming off.
     */
    private void hideAiming() {
        layoutAiming.setVisibility(View.GONE);
        hideSight();
    }

    /**
     * Free aiming uses left: -1 for any VIP user, meaning no limit, otherwise the stored count.
     * aimingClick refuses a tap at 0, and showAiming hides the number at -1.
     */
    private int getAimingLeft() {
        int result;
        if (UserStore.getVip() > 0) {
            result = -1;
        } else {
            result = AppPreferences.getAimingCount();
        }
        return result;
    }

    /**
     * The Lottie animation is also cancelled, so it does not keep running after the view is
     * hidden.
     */
    private void hideAimingTip() {
        aimingTip.setVisibility(View.GONE);
        aimingTip.cancelAnimation();
    }

    /**
     * INVISIBLE rather than GONE keeps the sight measured, and positionSight uses its size to
     * centre it.
     */
    private void hideSight() {
        ivSight.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets up the NodePlayer on a texture view with aspect fit, applies the mute preference and
     * points it at pullUrl. The delegate reacts only to event code 1001: on the loading view's
     * thread it shows the video, hides the loading cover and, one second later, flies the doll
     * image to the detail area. A room under maintenance shows a dialog that finishes the activity
     * and returns before playback, so neither buffer monitor starts. Otherwise it starts playback,
     * sets running, queues monitorBuffer and schedules playerMonitor after 1000 ms.
     */
    private void initPlayer() {
        long startTime = System.currentTimeMillis();
        ijkFrontVideoView.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
        ijkFrontVideoView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleAspectFit);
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
                if (event == 1001) {
                    loading.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each posted Runnable checks the activity again, because it runs
                            // later, when the screen may already be gone.
                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                ijkLayout.setAlpha(1f);
                                DisplayMetrics metrics = new DisplayMetrics();
                                getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

                                loading.setVisibility(View.GONE);
                                if (dollImage != null && !TextUtils.isEmpty(roomBean.getDoll().getDisplayimg())) {
                                    dollImage.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                                ViewAnimator.getInstance().flyToTarget(getActivity(),
                                                        roomBean.getDoll().getDisplayimg(), dollImage,
                                                        layoutDetail, rootLayout, 750, false);
                                            }
                                        }
                                    }, 1000);
                                }
                                // Logs how long it took from the start of setup to this event.
                                LogUtils.logDebugWithTag("RoomLiveFullScreen", "initIjk: " + (System.currentTimeMillis() - startTime));
                            }
                        }
                    });
                }
            }
        });
        if (roomBean.getMaintained() != 0) {    //room in repairing
            DialogUtils.showMessageDialog(activity,
                    WaApplication.getInstance().getString(R.string.machine_in_repairing),
                    false,
                    WaApplication.getInstance().getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            activity.finish();
                        }
                    });
            return;
        }
        player.start();
        running.set(true);
        ThreadPool.execute(new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                monitorBuffer();
                return null;
            }
        });
        ThreadPool.schedule(playerMonitor, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * For a room not under maintenance, it seeds the viewer list from roomBean and opens the
     * socket on a pool thread with reconnect set to false, so the first join message has no
     * action_from. A room under maintenance shows a dialog whose button finishes the activity.
     */
    private void enterRoom() {

        if (roomBean.getMaintained() == 0) {
            viewerAdapter.addViewers(roomBean.getUsers());
            ThreadPool.execute(new ThreadPool.SimpleTask() {
                @Override
                public Object doInBackground() {
                    connectWebSocket(false);
                    return null;
                }
            });
        } else {
            DialogUtils.showMessageDialog(activity,
                    WaApplication.getInstance().getString(R.string.machine_in_repairing),
                    false,
                    WaApplication.getInstance().getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            activity.finish();
                        }
                    });
        }
    }

    /**
     * Places the sight so that its centre lies at the room's centre point, which is given as
     * fractions of the video area. Example: a 1080 by 600 area, a centre of 0.5, 0.4 and a 100 px
     * sight give margins of 490 and 190. The work is posted so that both views are measured first.
     * With no centre, nothing moves.
     */
    private void positionSight() {
        if (roomBean.getCenter() != null) {
            ivSight.post(new Runnable() {
                @Override
                public void run() {
                    int width = ijkLayout.getWidth();
                    int height = ijkLayout.getHeight();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivSight.getLayoutParams();
                    lp.setMargins((int) (width * roomBean.getCenter().getX() - ivSight.getWidth() / 2),
                            (int) (height * roomBean.getCenter().getY() - ivSight.getHeight() / 2), 0, 0);
                    ivSight.setLayoutParams(lp);
                }
            });
        }
    }

    /**
     * Builds a pool of five streams on the music stream and loads five clips under keys 1 to 5.
     * Key 1 plays when this user's round starts, 2 at ten seconds left, 3 when the claw goes down,
     * 4 on failure and 5 on success. Runs on a pool thread from onViewCreated. Before Lollipop,
     * the older constructor is used with the same stream type.
     */
    private void initSound() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(5);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 5);
        }
        soundIds = new SparseIntArray();
        try {
            soundIds.put(1, soundPool.load(WaApplication.getInstance(), R.raw.readygo, 1));
            soundIds.put(2, soundPool.load(WaApplication.getInstance(), R.raw.warning, 1));
            soundIds.put(3, soundPool.load(WaApplication.getInstance(), R.raw.xiazhua, 1));
            soundIds.put(4, soundPool.load(WaApplication.getInstance(), R.raw.failed, 1));
            soundIds.put(5, soundPool.load(WaApplication.getInstance(), R.raw.succeed, 1));
        } catch (NullPointerException e) {
            LogUtils.logErrorWithDetail("RoomLiveFullScreen", "fail loading sound assets");
        }
    }

    /**
     * Sent on finger up or cancel of any direction button, to end the movement started on touch
     * down. Like every send in this class, it needs a socket, a live activity and an attached
     * fragment; otherwise it is dropped without notice.
     */
    private void sendMoveStop() {
        JSONObject json = JsonUtils.toJsonObject(new String[]{"token", "action", "user_id", "user_name", "room_id"}, new String[]{token, "move_stop", userId, userName, roomBean.get_id()});
        if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
            LogUtils.logDebugWithTag("WebSocket Send:", json.optString("action"));
            webSocket.send(json.toString());
        }
    }

    /**
     * Asks the server for the current bonus group and shows its name on the top-up badge, at text
     * size 10 for names longer than six characters and 12 otherwise. An empty name hides the
     * badge, and a response that is not ok leaves the badge as it was. The subscription goes into
     * getDisposables.
     */
    private void loadFirstCharge() {
        ApiRepository.getService().getProductBonus(UserStore.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductBonusResp>() {
                    @Override
                    public void onNext(ProductBonusResp productAwardResp) {
                        if (productAwardResp.isOk()) {
                            if (!TextUtils.isEmpty(productAwardResp.getGroup().getName())) {
                                String name = productAwardResp.getGroup().getName();
                                ivFirstCharge.setText(name);
                                if (name.length() > 6) {
                                    ivFirstCharge.setTextSize(10);
                                } else {
                                    ivFirstCharge.setTextSize(12);
                                }
                                ivFirstCharge.setVisibility(View.VISIBLE);
                            } else {
                                ivFirstCharge.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(final io.reactivex.disposables.Disposable d) {
                        getDisposables().add(d);
                    }
                });
    }

    /**
     * VIP users get the sight straight away. Other users need a room centre whose two coordinates
     * are both non-zero; then the aiming panel shows the free uses left (no number for -1) and the
     * tip animation.
     */
    private void showAiming() {
        if (UserStore.getVip() > 0) {
            showSight();
            return;
        }
        if (roomBean.getCenter() == null || roomBean.getCenter().getY() == 0 || roomBean.getCenter().getX() == 0) {
            return;
        }
        layoutAiming.setVisibility(View.VISIBLE);
        if (getAimingLeft() == -1) {
            aimingCount.setVisibility(View.GONE);
        } else {
            aimingCount.setText(getAimingLeft() + "");
        }
        showAimingTip();
    }

    private void showAimingTip() {
        if (getSightCount() <= 99) {
            aimingTip.setVisibility(View.VISIBLE);
            aimingTip.playAnimation();
        }
    }

    private void showBaojiaLayout() {
        layoutBaojia.setVisibility(View.VISIBLE);
    }

    /**
     * A centre with an x or y of exactly 0 counts as missing, so no sight is shown for it.
     */
    private void showSight() {
        if (roomBean.getCenter() == null || roomBean.getCenter().getY() == 0 || roomBean.getCenter().getX() == 0) {
            return;
        }
        ivSight.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the machine feedback button only to VIP users. When the room's level is above userVip,
     * start gives way to the VIP-only button, and the charge text asks a non-VIP user to become
     * VIP and any other user to pay. Otherwise start is shown and the charge text asks to pay.
     */
    private void refreshVipState() {
        if (UserStore.getVip() > 0) {
            btnRoomFeedback.setVisibility(View.VISIBLE);
        } else {
            btnRoomFeedback.setVisibility(View.GONE);
        }
        if (roomVip > userVip) {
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
     * Configures the danmaku view and prepares it with the empty parser; the view starts drawing
     * when its prepared callback fires. Type 1 items are limited to five lines, and types 1 and 5
     * are kept from overlapping. Duplicate merging is off, so repeated join messages all appear.
     * This runs on a pool thread from onViewCreated, which is why showDanmaku retries until the
     * view is prepared.
     */
    @SuppressLint("UseSparseArrays")
    private void initDanmaku() {
        danmaku.setCallback(new DrawHandler.Callback() {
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

        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>(5);
        maxLinesPair.put(1, 5);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>(5);
        overlappingEnablePair.put(1, false);
        overlappingEnablePair.put(5, false);

        danmakuContext = master.flame.danmaku.danmaku.model.android.DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, 3.0f);
        danmakuContext.setDanmakuBold(true);
        danmakuContext.setDuplicateMergingEnabled(false);
        danmakuContext.setScrollSpeedFactor(1.2f);
        danmakuContext.setMaximumLines(maxLinesPair);
        danmakuContext.preventOverlapping(overlappingEnablePair);
        danmaku.prepare(danmakuParserFactory, danmakuContext);
    }

    /**
     * Loads the doll image and adds it to rootLayout1 as a 210 dp square, centred horizontally:
     * 140 dp from the top in a ConstraintLayout, or with a 420 px top margin otherwise. The view
     * gets a generated id first, because ConstraintSet links views by id; the constants 3, 1 and 0
     * are ConstraintSet TOP, LEFT and PARENT_ID. Example: on a 1080 px screen at density 3 the
     * square is 630 px, so the left offset is (1080 - 630) / 2 = 225. The image then rocks for 1.5
     * s; it stays in the layout when the animation ends and is removed only on cancel.
     */
    public void playDollAnimation(final Activity activity, final ImageView imageView, String dollUrl, ViewGroup rootLayout1) {
        if (TextUtils.isEmpty(dollUrl) || activity == null || activity.isDestroyed()) {
            return;
        }
        imageView.setId(View.generateViewId());
        GlideRequests.with(activity).load(dollUrl).into(imageView);
        if (rootLayout1 instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(DensityUtils.dpToPx(activity, 210), DensityUtils.dpToPx(activity, 210));
            rootLayout1.addView(imageView, layoutParams);
            androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
            constraintSet.clone((ConstraintLayout) rootLayout1);
            constraintSet.connect(imageView.getId(), 3, 0, 3, DensityUtils.dpToPx(activity, 140));
            constraintSet.connect(imageView.getId(), 1, 0, 1, (WaApplication.getInstance().getScreenInfo().width - DensityUtils.dpToPx(activity, 210)) / 2);
            constraintSet.applyTo((ConstraintLayout) rootLayout1);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(activity, 210), DensityUtils.dpToPx(activity, 210));
            layoutParams.leftMargin = (WaApplication.getInstance().getScreenInfo().width - DensityUtils.dpToPx(activity, 210)) / 2;
            layoutParams.topMargin = 420;
            layoutParams.setMarginStart((WaApplication.getInstance().getScreenInfo().width - DensityUtils.dpToPx(activity, 210)) / 2);
            layoutParams.setMarginEnd(420);
            rootLayout1.addView(imageView, layoutParams);
        }

        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(1500);
        animator.setObjectValues(0f);
        animator.setInterpolator(new AccelerateInterpolator());
        // rocks the image back and forth in a triangle wave
        animator.setEvaluator(new TypeEvaluator<Float>() {
            // Maps the fraction to an angle. The fraction in thousandths is split into quarters of
            // 71 steps: the first rises from 0, the second falls back, the third dips negative and
            // the fourth returns. Each step is worth 0.15 degree, so the angle stays between about
            // -10.65 and 10.65 degrees. Example: fraction 0.1 gives 100, which falls in quarter 1,
            // so the result is 71 - 29 = 42 steps, or 6.3 degrees. With the accelerating
            // interpolator, the later swings come faster.
            @Override
            public Float evaluate(float fraction, Float startValue, Float endValue) {
                int THRESHOLD = (int) (fraction * 1000);
                int FULL = 71;
                if ((THRESHOLD / FULL) % 4 == 0) {
                    THRESHOLD %= FULL;
                } else if ((THRESHOLD / FULL) % 4 == 1) {
                    THRESHOLD = FULL - THRESHOLD % FULL;
                } else if ((THRESHOLD / FULL) % 4 == 2) {
                    THRESHOLD = -(THRESHOLD % FULL);
                } else if ((THRESHOLD / FULL) % 4 == 3) {
                    THRESHOLD = THRESHOLD % FULL - FULL;
                }
                return THRESHOLD / 1000f * 150;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                imageView.setRotation(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides tvDaizhuaFlag, which onViewCreated shows for proxy rooms, once the rocking
                // ends. The update listeners are removed so the finished animator no longer holds
                // the rotation callback on imageView.
                tvDaizhuaFlag.setVisibility(View.GONE);
                if (animator != null) {
                    animator.removeAllUpdateListeners();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                imageView.setImageDrawable(null);
                rootLayout1.removeView(imageView);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Entered when another user's hold starts. It always cancels the pick timer. When the holder
     * is someone else, it locks the controls, shows the hold tip and returns to the watching
     * layout. It also replaces any aim timer, and cancels any hold timer, with one timer of millis
     * length that calls endRetainWait when it ends. When the holder is this user, nothing else
     * changes.
     */
    public void startWaitCountdown(final String wawajiUserId, int millis) {
        if (pickTimer != null) {
            pickTimer.cancel();
        }
        if (!TextUtils.equals(userId, wawajiUserId)) {
            waitingCatch = true;
            setJoystickEnabled(false);
            setStartEnabled(false);
            tvBajiTip.setVisibility(View.VISIBLE);
            switchPlayerView(0);
            if (aimTimer != null) {
                aimTimer.cancel();
                aimTimer = null;
            }
            if (holdTimer != null) {
                holdTimer.cancel();
            }
            aimTimer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    endRetainWait(wawajiUserId);
                }
            }.start();
        }
    }

    /**
     * Reached through onMessage's dispatch. When the message has both action_from and maintained
     * and action_from is 2, play is disabled, the video hidden and the socket closed with code
     * 1000. Because playable is now false, the reconnect that onClosed tries returns at once. In
     * every case a playing stream is stopped.
     */
    @Override
    public void onLoginJson(JSONObject json) throws JSONException {   // handle room_out
        if (json.has("action_from") && json.has("maintained")) {
            if (json.getInt("action_from") == 2) {
                playable = false;
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                ijkLayout.setAlpha(0f);
                webSocket.close(1000, "room_out");
            }
        }
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    /**
     * State 0 shows the viewer strip and hides the current-player area; state 1 does the reverse.
     * Other values change nothing.
     */
    public void switchPlayerView(int state) {
        LogUtils.logDebugWithTag("RoomLiveFullScreen", "enterGame: " + state);
        switch (state) {
            case 0:// waiting
                if (lastViewerState == 1) {
                    if (roomVip > userVip) {
                    }
                }
                playerLayout.setVisibility(View.GONE);
                viewerLayout.setVisibility(View.VISIBLE);
                if (viewerState == 1) {
                    viewerState++;
                }
                break;
            case 1:// playing
                playerLayout.setVisibility(View.VISIBLE);
                viewerLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Moves the user out of the viewer strip into the player slot and loads a round avatar. VIP
     * levels 1 to 6 get their own frame, any level above 6 uses the level 6 frame, and level 0 or
     * below gets the plain stroke. A tap on the avatar opens that user's profile. resetPortrait
     * undoes this and puts the user back in the strip.
     */
    public void showPlayerAvatar(UserBean userBean) {
        currentUser = userBean;
        viewerAdapter.removeViewer(userBean);
        GlideRequests.with(WaApplication.getInstance()).asBitmap()
                .load(currentUser.getAvatar())
                .circleCrop()
                .listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException oo, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false in both callbacks leaves Glide to set the image or
                        // handle the failure in its usual way.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

                        return false;
                    }
                })
                .into(playerPortrait);
        if (currentUser.getVip() > 0) {
            if (currentUser.getVip() > 6) {
                GlideRequests.with(getContext()).load(R.drawable.img_vip6_frame).into(ivAvatarStroke);
            } else {
                switch (currentUser.getVip()) {
                    case 1:
                        GlideRequests.with(getContext()).load(R.drawable.img_vip1_frame).into(ivAvatarStroke);
                        break;
                    case 2:
                        GlideRequests.with(getContext()).load(R.drawable.img_vip2_frame).into(ivAvatarStroke);
                        break;
                    case 3:
                        GlideRequests.with(getContext()).load(R.drawable.img_vip3_frame).into(ivAvatarStroke);
                        break;
                    case 4:
                        GlideRequests.with(getContext()).load(R.drawable.img_vip4_frame).into(ivAvatarStroke);
                        break;
                    case 5:
                        GlideRequests.with(getContext()).load(R.drawable.img_vip5_frame).into(ivAvatarStroke);
                        break;
                    case 6:
                        GlideRequests.with(getContext()).load(R.drawable.img_vip6_frame).into(ivAvatarStroke);
                        break;
                    default:
                        break;
                }
            }
        } else {
            GlideRequests.with(getContext()).load(R.drawable.avatar_stroke).into(ivAvatarStroke);
        }

        playerWait.setVisibility(View.GONE);
        ivAvatarStroke.setVisibility(View.VISIBLE);

        playerPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser == null) {
                    return;
                }
                OtherUserAchieveActivity.start(getActivity(), currentUser.get_id());
            }
        });
    }

    /**
     * Cancels the aim timer in every case. If the holder was another user, it also cancels the
     * hold timer, hides the hold tip, clears waitingCatch, returns the player to the strip and
     * reopens start.
     */
    public void endRetainWait(String wawajiUserId) {
        if (aimTimer != null) {
            aimTimer.cancel();
            aimTimer = null;
        }
        if (!TextUtils.equals(userId, wawajiUserId)) {
            if (holdTimer != null) {
                holdTimer.cancel();
            }
            waitingCatch = false;
            tvBajiTip.setVisibility(View.GONE);
            resetPortrait();
            switchPlayerView(0);
            setStartEnabled(true);
        }
    }

    /**
     * Restores audio according to the mute setting, shows the video again and restarts the player
     * on the room's pull URL.
     */
    @Override
    public void onLogoutJson(JSONObject json) {    // handle room_in
        player.setAudioEnable(!AppPreferences.isMute());
        ijkLayout.setAlpha(1f);
        player.setInputUrl(roomBean.getRtmp().getPullurl());
        player.start();
    }

    /**
     * Start of a round. A room under maintenance closes the activity through a dialog, and a
     * message without user_id or with a failed status shows its message. For this user it starts
     * screen recording with grab_id, updates coins, plays the start sound, unlocks the joystick
     * and starts clawTimer; for anyone else it locks all controls. In both cases it posts a
     * danmaku, cancels the pick and hold timers and moves the starting user from the strip into
     * the player slot.
     */
    @Override
    public void onProfileJson(JSONObject json) throws JSONException {    // handle user_drop
        if (json.has("maintained") && json.getInt("maintained") != 0) {    //room in repairing
            DialogUtils.showMessageDialog(activity,
                    WaApplication.getInstance().getString(R.string.machine_in_repairing),
                    false,
                    WaApplication.getInstance().getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            activity.finish();
                        }
                    });
            return;
        }

        if (!json.has("user_id") || (json.has("status") && json.getString("status").equals("failed"))) {
            ToastUtils.showShortToast(json.getString("message"));
            return;
        }

        json.getString("user_id");
        if (json.getString("user_id").equals(UserStore.getId())) {
            if (pullUrlTop == null) {
                switchCamera.setVisibility(View.VISIBLE);
                switchRoom.setVisibility(View.GONE);
            }
            activity.requestScreenRecord(json.getString("grab_id"));
            long coins = json.getLong("user_coins");
            UserStore.setCoins(coins);
            currentCoins.setText(String.format(WaApplication.getInstance().getString(R.string.coins_num), coins));

            if (!AppPreferences.isMute()) {
                soundPool.play(soundIds.get(1), 1, 1, 0, 0, 1);
            }
            setJoystickEnabled(true);
            switchPlayerView(1);
            countDown.setTextSize(27);
            countDown.setText(String.format(WaApplication.getInstance().getString(R.string.count_down), 20));
            countDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.white));
            clawText.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.catch_text));
            // One second is added so the first tick, which sees slightly less than the full time,
            // still shows the server's number. Example: a countdown of 30 gives 31000 ms, and a
            // first tick at 30998 ms shows 30.
            int countDownMillis = (json.getInt("countdown") + 1) * 1000;
            clawTimer = new CountDownTimer(countDownMillis, 1000) {
                @Override
                public void onTick(long l) {
                    long seconds = l / 1000;
                    // From ten seconds down, the timer and the claw label turn red. The warning
                    // sound plays once, on the tick whose whole seconds equal 10.
                    if (seconds <= 10) {
                        countDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.animate_red));
                        clawText.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.animate_red));
                    } else {
                        countDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.white));
                        clawText.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.catch_text));
                    }
                    if (seconds == 10 && !AppPreferences.isMute()) {
                        soundPool.play(soundIds.get(2), 1, 1, 2, 0, 1);
                    }
                    countDown.setText(String.format(WaApplication.getInstance().getString(R.string.count_down), seconds));
                }

                // claw() also calls this directly, so the claw-down text and the locked joystick
                // come either from a tap or from the time running out.
                @Override
                public void onFinish() {
                    if (!AppPreferences.isMute()) {
                        soundPool.play(soundIds.get(3), 1, 1, 5, 0, 1);
                    }
                    countDown.setTextSize(18);
                    countDown.setText(R.string.claw_down);
                    countDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.colorAccent));
                    setJoystickEnabled(false);
                }
            }.start();
        } else {
            setJoystickEnabled(false);
            setStartEnabled(false);
            switchPlayerView(0);
        }
        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_drop), json.getString("user_name")),
                json.getString("user_id"));
        if (pickTimer != null) {
            pickTimer.cancel();
        }
        if (holdTimer != null) {
            holdTimer.cancel();
        }
        // Looks up the starting user among the viewers by id. A user who is not in the list leaves
        // the player slot as it was.
        for (int i = 0; i < viewerAdapter.viewers.size(); i++) {
            if (viewerAdapter.viewers.get(i).get_id().equals(json.getString("user_id"))) {
                showPlayerAvatar(viewerAdapter.viewers.get(i));
            }
        }
    }

    /**
     * Posts a NamedCount with the room id and status on the default EventBus for any subscriber.
     */
    @Override
    public void onWalletJson(JSONObject json) throws JSONException {    // handle room_update
        String roomId = json.getString("room_id");
        int roomStatus = json.getInt("room_status");
        org.greenrobot.eventbus.EventBus.getDefault().post(new NamedCount(roomId, roomStatus));
    }

    /**
     * Returns at once when playable is false. Otherwise it builds an OkHttp client, using the
     * PinnedSocketFactory's TLS settings when that factory can be created from an empty default
     * key store, and the library defaults if creating it throws. It then opens roomBean's socket
     * URL. Listener callbacks run on OkHttp's own threads, so all view work inside them is posted
     * to handler. With reconnect set to true, the join message also carries action_from 0.
     */
    public void connectWebSocket(boolean reconnect) {
        if (!playable) {
            return;
        }
        PinnedSocketFactory pinnedSocketFactory = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            pinnedSocketFactory = new PinnedSocketFactory(keyStore);
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException | KeyManagementException e) {
            e.printStackTrace();
        }

        okhttp3.OkHttpClient client;
        if (pinnedSocketFactory == null) {
            client = new okhttp3.OkHttpClient.Builder().build();
        } else {
            okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
            builder.sslSocketFactory(pinnedSocketFactory.getSslContext().getSocketFactory(), pinnedSocketFactory.getTrustManager());
            client = builder.build();
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(roomBean.getWebsocket());
        Request request = requestBuilder.build();
        client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                RoomLiveFullScreenFragment.this.webSocket = webSocket;
                long ts = System.currentTimeMillis();
                String token = UserStore.getToken();
                // The sign is the MD5 hex of userId, uid, the timestamp, the room id and the
                // token, joined with no separators.
                String sign = JsonUtils.md5Hex(userId + UserStore.getUid() + ts + roomBean.get_id() + UserStore.getToken());
                JSONObject json;
                if (reconnect) {
                    json = JsonUtils.toJsonObject(new String[]{"user_avatar", "action", "user_id",
                                    "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "action_from", "version"},
                            new Object[]{userAvatar, "user_in", userId,
                                    userName, roomBean.get_id(), userVip, ts, sign, 3, token, 0, 3});
                } else {
                    json = JsonUtils.toJsonObject(new String[]{"user_avatar", "action", "user_id",
                                    "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "version"},
                            new Object[]{userAvatar, "user_in", userId,
                                    userName, roomBean.get_id(), userVip, ts, sign, 3, token, 3});
                }
                if (RoomLiveFullScreenFragment.this.webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
                    LogUtils.logDebugWithTag("WebSocket Send:", json.optString("action"));
                    RoomLiveFullScreenFragment.this.webSocket.send(json.toString());
                }
                // The user adds itself to the viewer strip after joining. addViewer skips an id
                // that is already listed, so a reconnect does not add a duplicate.
                handler.post(() -> {
                    UserBean newUser = new UserBean();
                    newUser.set_id(userId);
                    newUser.setAvatar(userAvatar);
                    newUser.setNickname(userName);
                    newUser.setVip(userVip);
                    viewerAdapter.addViewer(newUser);
                });
                super.onOpen(webSocket, response);
            }

            @Override
            public void onMessage(final WebSocket webSocket, final String text) {
                // Each text message is parsed on the handler's thread. The local variable handler
                // is this fragment as a JsonHandler and shadows the field of the same name. Any
                // exception, including a missing required field, is logged and drops only that
                // message.
                handler.post(() -> {
                    JsonHandler handler = RoomLiveFullScreenFragment.this;
                    try {
                        if ("alpha".equals(AppPreferences.getChannel())) {
                            LogUtils.logDebugWithTag("RoomLiveFullScreen", "WebSocket onMessage: " + text);
                        }
                        JSONObject json = new JSONObject(text);
                        if (json.has("message") && "connected".equals(json.getString("message"))) {
                            LogUtils.logDebugWithTag("RoomLiveFullScreen", "WebSocket onMessage: connected");
                        }
                        // Any message carrying a token replaces the stored one, which the later
                        // move, grab and camera actions send back.
                        if (json.has("token")) {
                            token = json.getString("token");
                        }
                        if (json.has("action")) {
                            switch (json.getString("action")) {
                                case "room_in":
                                    handler.onLogoutJson(json);
                                    break;
                                case "room_out":
                                    handler.onLoginJson(json);
                                    break;
                                // A room_ret with a result calls onFeedbackJson for failed or
                                // onSettingJson for ok, then onGameJson for any result. A room_ret
                                // without a result is ignored.
                                case "room_ret":
                                    if (json.has("result")) {
                                        if ("failed".equals(json.getString("result"))) {
                                            handler.onFeedbackJson(json);
                                        } else if ("ok".equals(json.getString("result"))) {
                                            handler.onSettingJson(json);
                                        }
                                        handler.onGameJson(json);
                                    }
                                    break;
                                case "admin_opt":
                                    handler.onRankJson(json);
                                    break;
                                case "user_retain":
                                    handler.onNoticeJson(json);
                                    break;
                                case "user_unretain":
                                    handler.onBannerJson(json);
                                    break;
                                case "user_out":
                                    handler.onRoomJson(json);
                                    break;
                                case "user_in":
                                    handler.onOrderJson(json);
                                    break;
                                case "user_drop":
                                    handler.onProfileJson(json);
                                    break;
                                case "room_update":
                                    handler.onWalletJson(json);
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, okio.ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // This is the only place that resets the retry count; text messages leave it as it
                // is.
                reconnectCount = 0;
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                LogUtils.logDebugWithTag("RoomLiveFullScreen", "onClosing: " + reason);
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                LogUtils.logDebugWithTag("RoomLiveFullScreen", "onClosed: " + reason);
                // Reconnects while the count is 30 or less and the screen is still alive, so
                // starting from 0 there are at most 31 tries. It first sleeps 1 s on the
                // listener's thread. The new attempt runs asynchronously, so the count goes up
                // after the attempt is queued.
                if (reconnectCount <= 30 && activity != null && !activity.isDestroyed() && !isDetached()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectWebSocket(true);
                    reconnectCount++;
                }
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                LogUtils.logErrorWithDetail("RoomLiveFullScreen", "onFailure: " + t);
                // Uses the same retry rule and delay as onClosed.
                if (reconnectCount <= 30 && activity != null && !activity.isDestroyed() && !isDetached()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectWebSocket(true);
                    reconnectCount++;
                }
                super.onFailure(webSocket, t, response);
            }
        });
    }

    /**
     * A failed status shows the server message and, for action_from 2, also disables play and
     * hides the video. Another user is added to the strip. For this user it reads the goal and
     * then sets start: locked while someone is playing (grabuser), locked until a hold or wait
     * time runs out, or unlocked at once. A join danmaku follows in both cases.
     */
    @Override
    public void onOrderJson(JSONObject json) throws JSONException {    // handle user_in
        if ("failed".equals(json.optString("status"))) {
            if (json.optInt("action_from") == 2) {
                playable = false;
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                ijkLayout.setAlpha(0f);
            }
            if (!TextUtils.isEmpty(json.optString("message"))) {
                ToastUtils.showShortToast(json.optString("message"));
            }
            return;
        }
        UserBean userBean = new UserBean();
        userBean.set_id(json.getString("user_id"));
        userBean.setAvatar(json.has("user_avatar") ? json.getString("user_avatar") : null);
        userBean.setNickname(json.getString("user_name"));
        userBean.setVip(json.getInt("user_vip"));
        if (json.getString("user_id").equals(UserStore.getId())) {
            if (json.has("goal")) {
                try {
                    JSONObject goal = json.getJSONObject("goal");
                    goalMax = goal.getInt("max");
                    if (goal.has("progress")) {
                        goalProgress = goal.getInt("progress");
                    }
                    if (goal.has("rule")) {
                        String rule = goal.getString("rule");
                        if (!TextUtils.isEmpty(rule)) {
                            goalRule = rule;
                        }
                    }
                    if (goalMax != 0) {
                        showBaojiaLayout();
                    }
                    // Progress is shown only when the goal belongs to this user; otherwise the bar
                    // shows 0 of max.
                    if (goal.has("user_id") && goal.getString("user_id").equals(UserStore.getId())) {
                        updateBaojia(goalMax, goalProgress);
                    } else {
                        updateBaojia(goalMax, 0);
                    }
                } catch (Exception e) {

                }
            }
            if (json.has("grabuser")) {
                switchPlayerView(0);
                setStartEnabled(false);
            } else if (json.has("holding")) {
                JSONObject object = json.getJSONObject("holding");
                long waitTime = object.getLong("user_waittime");
                long retainTime = object.getLong("user_retaintime");
                // The user's own wait time takes priority over the retain time. Each one runs a
                // 100 ms timer that keeps start locked and unlocks it when it finishes. Example: a
                // user_waittime of 3000 locks start for about 3 s.
                if (waitTime > 0) {
                    holdTimer = new CountDownTimer(waitTime, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            setStartEnabled(false);
                        }

                        @Override
                        public void onFinish() {
                            switchPlayerView(0);
                            setStartEnabled(true);
                        }
                    }.start();
                } else if (retainTime > 0) {
                    holdTimer = new CountDownTimer(retainTime, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            setStartEnabled(false);
                        }

                        @Override
                        public void onFinish() {
                            switchPlayerView(0);
                            setStartEnabled(true);
                        }
                    }.start();
                } else {
                    switchPlayerView(0);
                    setStartEnabled(true);
                }
            } else if (json.has("waittime") && (waitTime = json.getInt("waittime")) > 0) {
                // The top-level waittime, stored in the field by the condition above, locks start
                // in the same way.
                holdTimer = new CountDownTimer(waitTime, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        setStartEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        switchPlayerView(0);
                        setStartEnabled(true);
                    }
                }.start();
            } else {
                switchPlayerView(0);
                setStartEnabled(true);
            }
        } else {
            viewerAdapter.addViewer(userBean);
        }
        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_in),
                userBean.getNickname()), userBean.get_id());
    }

    /**
     * If the server removed this user (action_from 2), play is disabled and the video hidden. It
     * posts a danmaku and drops the user from the strip. If that user was in the player slot, the
     * slot is cleared; if a hold wait was pending, endRetainWait runs with their id before
     * currentUser is set to null.
     */
    @Override
    public void onRoomJson(JSONObject jsonObject) throws JSONException {    // handle user_out
        if (jsonObject.optInt("action_from") == 2 && UserStore.getId().equals(jsonObject.optString("user_id"))) {
            playable = false;
            if (player != null && player.isPlaying()) {
                player.stop();
            }
            ijkLayout.setAlpha(0f);
        }
        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_out),
                jsonObject.getString("user_name")), jsonObject.getString("user_id"));
        for (int i = 0; i < viewerAdapter.viewers.size(); i++) {
            if (viewerAdapter.viewers.get(i).get_id().equals(jsonObject.getString("user_id"))) {
                viewerAdapter.removeViewer(viewerAdapter.viewers.get(i));
            }
        }
        if (currentUser != null && jsonObject.getString("user_id").equals(currentUser.get_id())) {
            playerPortrait.setOnClickListener(null);
            playerWait.setVisibility(View.VISIBLE);
            ivAvatarStroke.setVisibility(View.GONE);
            if (waitingCatch) {
                endRetainWait(currentUser.get_id());
            }
            currentUser = null;
        }
    }

    /**
     * Sends the retain action for this user and room. onShareCancel sends the matching
     * user_unretain.
     */
    @Override
    public void onGameJson() { //user_retain
        JSONObject json = JsonUtils.toJsonObject(new String[]{"action", "user_id", "room_id"},
                new Object[]{"user_retain", userId, roomBean.get_id()});
        if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
            LogUtils.logDebugWithTag("WebSocket Send:", json.toString());
            webSocket.send(json.toString());
        }
    }

    /**
     * Runs for every room_ret that has a result, after the result dialog. It updates this user's
     * goal numbers, hides aiming and starts pickTimer for waittime, or 10000 ms when that field is
     * absent. If nothing cancels pickTimer, it finishes by returning the player to the strip and
     * reopening start. startWaitCountdown, onShareStarted and the next round start cancel it.
     */
    @Override
    public void onGameJson(JSONObject jsonObject) throws JSONException { //room_ret
        if (jsonObject.has("goal")) {
            JSONObject goal = jsonObject.getJSONObject("goal");
            if (goal.has("user_id")) {
                String userId = goal.getString("user_id");
                if (TextUtils.equals(userId, UserStore.getId())) {
                    updateBaojia(goal.getInt("max"), goal.getInt("progress"));
                }
            }
        }

        hideAiming();

        int waittime = 10000;
        if (jsonObject.has("waittime")) {
            waittime = jsonObject.getInt("waittime");
        }
        pickTimer = new CountDownTimer(waittime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                LogUtils.logDebugWithTag("RoomLiveFullScreen", "countDownTimer: finish");
                resetPortrait();
                switchPlayerView(0);
                setStartEnabled(true);
            }
        }.start();
    }

    /**
     * Handles admin events. room_maintained stops and hides the video and shows a maintenance
     * label; room_unmaintained undoes that and restarts the stream. notify shows a banner built
     * from the notice's title, link and endTime. Unknown events do nothing.
     */
    @Override
    public void onRankJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("event")) {
            String event = jsonObject.getString("event");
            switch (event) {
                case "room_maintained":
                    if (player != null && player.isPlaying()) {
                        player.stop();
                    }
                    tvMaintaince.setVisibility(View.VISIBLE);
                    ijkLayout.setAlpha(0f);
                    break;
                case "room_unmaintained":
                    player.setAudioEnable(!AppPreferences.isMute());
                    ijkLayout.setAlpha(1f);
                    player.setInputUrl(roomBean.getRtmp().getPullurl());
                    player.start();
                    tvMaintaince.setVisibility(View.GONE);
                    break;
                case "notify":
                    if (jsonObject.has("notice")) {
                        JSONObject notice = jsonObject.getJSONObject("notice");
                        int type = notice.optInt("type");
                        String title = notice.optString("title");
                        String content = notice.optString("content");
                        String link = notice.optString("link");
                        long startTime = notice.optLong("startTime");
                        // optLong returns 0 when endTime is missing, so such a notice is never
                        // hidden automatically.
                        long endTime = notice.optLong("endTime");
                        showNotice(title, content, link, endTime);

                    }
                    break;
                case "room_broadcast":
                    jsonObject.has("message");
                    break;
            }
        }
    }

    /**
     * With no user_id it shows the server message. With user_retaintime it starts the hold
     * countdown for that many milliseconds.
     */
    @Override
    public void onNoticeJson(JSONObject json) throws JSONException { //user_retain
        if (!json.has("user_id")) {
            ToastUtils.showShortToast(json.getString("message"));
            return;
        }
        if (json.has("user_retaintime")) {
            int retainTime = json.getInt("user_retaintime");
            startWaitCountdown(json.getString("user_id"), retainTime);
        }
    }

    /**
     * Performs a click on start, so start() runs its balance check and sends user_drop.
     */
    @Override
    public void onBannerJson() {
        start.performClick();
    }

    /**
     * Ends the hold wait for the named user. Without user_id it shows the server message instead.
     */
    @Override
    public void onBannerJson(JSONObject json) throws JSONException { //user_unretain
        if (!json.has("user_id")) {
            ToastUtils.showShortToast(json.getString("message"));
            return;
        }
        endRetainWait(json.getString("user_id"));
    }

    /**
     * Failed round: only this user gets the failure sound and result dialog, while everyone sees
     * the failure danmaku.
     */
    @Override
    public void onFeedbackJson(JSONObject json) throws JSONException {
        if (json.getString("user_id").equals(UserStore.getId())) {
            if (!AppPreferences.isMute()) {
                soundPool.play(soundIds.get(4), 1, 1, 4, 0, 1);
            }
            showResult(false, json);
        }
        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_failed),
                json.getString("user_name")), json.getString("user_id"));
    }

    /**
     * Won round: only this user gets the success sound and result dialog, while everyone sees the
     * success danmaku.
     */
    @Override
    public void onSettingJson(JSONObject json) throws JSONException {
        if (json.getString("user_id").equals(UserStore.getId())) {
            if (!AppPreferences.isMute()) {
                soundPool.play(soundIds.get(5), 1, 1, 5, 0, 1);
            }
            showResult(true, json);
        }
        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_succeed),
                json.getString("user_name")), json.getString("user_id"));
    }

    /**
     * Builds the share image in a background task, and when that finishes calls shareTimeline,
     * which sends it to the timeline scene.
     */
    @Override
    public void shareCircle() {
        ThreadPool.runAsync(new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                prepareShareImage();
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
                super.onPostExecute(result);
                shareTimeline();
            }
        });
    }

    /**
     * Builds the share image in a background task, and when that finishes calls shareSession,
     * which sends it to the chat session scene.
     */
    @Override
    public void shareFriend() {
        ThreadPool.runAsync(new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                prepareShareImage();
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
                super.onPostExecute(result);
                shareSession();
            }
        });
    }

    /**
     * Builds the share image in a background task, then calls recycleShareBitmap, which frees it
     * or shows a message if building failed.
     */
    @Override
    public void shareWeibo() {
        ThreadPool.runAsync(new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                prepareShareImage();
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
                super.onPostExecute(result);
                recycleShareBitmap();
            }
        });
    }

    /**
     * Sends user_unretain for this user and room when the screen is alive. onShareFailed and
     * onTimeout reuse it.
     */
    @Override
    public void onShareCancel() {
        JSONObject json = JsonUtils.toJsonObject(new String[]{"action", "user_id", "room_id"},
                new Object[]{"user_unretain", userId, roomBean.get_id()});
        if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
            LogUtils.logDebugWithTag("WebSocket Send:", json.toString());
            webSocket.send(json.toString());
        }
    }

    /**
     * The player gave up paying for more time, or its time ran out: the hold is released.
     */
    @Override
    public void onShareFailed() {
        onShareCancel();
    }

    @Override
    public void onTimeout() {
        onShareCancel();
    }

    @Override
    public void onShareClosed() {
    }

    /**
     * Returns to the watching layout and puts the current player back in the strip.
     */
    @Override
    public void onShareSuccess() {
        switchPlayerView(0);
        resetPortrait();
    }

    /**
     * Cancels pickTimer so that its finish does not reset the screen while the share flow is
     * running.
     */
    @Override
    public void onShareStarted() {
        if (pickTimer != null) {
            pickTimer.cancel();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_room_live_fullscreen;
    }

    /**
     * On cutout screens it pushes the top bar below the status bar, ignoring any failure. It then
     * positions the sight and caches the activity, a handler on the calling thread's looper, the
     * user's profile fields and the room's VIP level. handler must exist before any socket message
     * arrives, because every listener callback posts to it.
     */
    @Override
    protected void initViews() {
        try {
            if (ActivityHelper.isDisplayCutout(getActivity())) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
                lp.setMargins(0, ActivityHelper.getStatusBarHeight(getActivity()), 0, 0);
                topLayout.setLayoutParams(lp);
            }
        } catch (Exception ignored) {

        }
        positionSight();
        activity = (RoomActivity) getActivity();
        handler = new ActivityHandler(activity);
        userName = UserStore.getNickname();
        userId = UserStore.getId();
        userAvatar = UserStore.getPortrait();
        userVip = UserStore.getVip();
        roomVip = roomBean.getVip();
    }

    /**
     * Registers with EventBus only once; the check avoids the exception EventBus throws when the
     * same object registers twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    /**
     * roomBean comes from the bean argument and is set before the super call, so view setup in
     * this class, such as initViews and onViewCreated, can read it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        roomBean = (RoomBean) getArguments().getSerializable("bean");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * leaveRoom runs first, so user_out goes out while the socket is still open. Then the player
     * and danmaku view are released, the pending notice hide removed, the buffer loop stopped
     * through running, playerMonitor cancelled and cleared, the five timers cancelled and EventBus
     * unregistered.
     */
    @Override
    public void onDestroy() {
        leaveRoom();

        if (player != null) {
            player.release();
        }
        if (danmaku != null) {
            danmaku.release();
        }
        layoutNotice.removeCallbacks(hideNoticeTask);

        running.set(false);
        if (playerMonitor != null) {
            playerMonitor.cancel();
            playerMonitor = null;
        }
        if (pickTimer != null) {
            pickTimer.cancel();
        }
        if (holdTimer != null) {
            holdTimer.cancel();
        }
        if (clawTimer != null) {
            clawTimer.cancel();
        }
        if (pauseTimer != null) {
            pauseTimer.cancel();
        }
        if (aimTimer != null) {
            aimTimer.cancel();
            aimTimer = null;
        }
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // mute and, if still playing, release the video after a delay
        player.setAudioEnable(false);
        if (player.isPlaying()) {
            pauseTimer.start();
        }
    }

    /**
     * Restores audio, cancels the pending background stop and restarts the stream if pauseTimer
     * had stopped it. It then reloads the user's VIP level from the server. When that level
     * reaches the room's level, it shows start and updates this user's level in the strip, and it
     * always stores the new level.
     */
    @Override
    public void onResume() {
        super.onResume();
        player.setAudioEnable(!AppPreferences.isMute());
        if (pauseTimer != null) {
            pauseTimer.cancel();
        }
        if (resumePlay) {
            if(!player.isPlaying()){
                player.setInputUrl(roomBean.getRtmp().getPullurl());
                player.start();
            }
            resumePlay = false;
        }

        ApiRepository.getService().getUserInfo(UserStore.getToken(),
                UserStore.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp userInfoResp) {
                        if (userInfoResp.isOk()) {
                            vipLevel = userInfoResp.getUser().getVip();
                            if (vipLevel > 0) {
                                btnRoomFeedback.setVisibility(View.VISIBLE);
                            }
                            if (roomVip <= vipLevel) {
                                start.setVisibility(View.VISIBLE);
                                onlyVip.setVisibility(View.GONE);
                                tvChargeText.setText(WaApplication.getInstance().getString(R.string.pay));
                                // The copy holds the same UserBean objects as the strip, so
                                // setting the level here changes the strip's entries before the
                                // refresh.
                                List userBeanList = new ArrayList<UserBean>();
                                userBeanList.clear();
                                userBeanList.addAll(viewerAdapter.viewers);
                                for (int i = 0; i < userBeanList.size(); i++) {
                                    if (((UserBean) userBeanList.get(i)).get_id().equals(UserStore.getId())) {
                                        ((UserBean) userBeanList.get(i)).setVip(vipLevel);
                                    }
                                }
                                viewerAdapter.notifyDataSetChanged();
                            }
                            UserStore.setVip(vipLevel);
                        }
                    }
                });
    }

    /**
     * SwitchState carries the new mute flag from the music button: enabled means muted, so audio
     * goes off and the button is shown unselected. Example: tapping the button while it is
     * selected posts true, which turns audio off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundChange(SwitchState switchState) {
        switchMusic.setSelected(!switchState.isEnabled());
        if (switchState.isEnabled()) {
            player.setAudioEnable(false);
        } else {
            player.setAudioEnable(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = (RoomActivity) getActivity();
    }

    /**
     * Refreshes the coin label after a top-up. refreshVipState runs only when the user is now a
     * VIP.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopupSuccess(TopUpSuccessEvent event) {
        currentCoins.setText(String.format(WaApplication.getInstance().getString(R.string.coins_num), UserStore.getCoins()));
        userVip = UserStore.getVip();
        if (userVip > 0) {
            refreshVipState();
        }
    }

    /**
     * Starts with both the joystick and start locked until the server says otherwise. initRecycler
     * has to come before enterRoom and initPlayer, because they use the adapter and the stream URL
     * it sets up. Danmaku and sound setup run in the background, and the first-charge badge loads
     * last.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (RoomActivity) getActivity();

        if (!NetworkUtil.isWifiConnected()) {
            ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.mobile_network_tip));
        }
        setJoystickEnabled(false);
        setStartEnabled(false);
        initRecycler();
        enterRoom();
        initPlayer();
        // The ObjectKey signature built from shadowtime makes Glide treat a changed shadow time as
        // a new image rather than reuse the cached one.
        GlideRequests.with(this).load(roomBean.getShadowimg())
                .signature(new com.bumptech.glide.signature.ObjectKey(Long.valueOf(roomBean.getShadowtime()))).into(bgImg);
        //Additional animator when entering the room
        dollImage = new ImageView(getActivity());
        // Posted so the doll animation runs after the root layout is attached and laid out.
        switchMusic.post(new Runnable() {
            @Override
            public void run() {
                if (roomBean.getProxy() == 1) {
                    tvDaizhuaFlag.setVisibility(View.VISIBLE);
                }
                playDollAnimation(getActivity(), dollImage, roomBean.getDoll().getDisplayimg(), rootLayout);
            }
        });
        switchMusic.setSelected(!AppPreferences.isMute());
        switchMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state means sound on, so tapping a selected button mutes.
                // The same flag is posted to onSoundChange and stored in preferences.
                boolean isMute = v.isSelected();
                switchMusic.setSelected(!isMute);
                org.greenrobot.eventbus.EventBus.getDefault().post(new SwitchState(isMute));
                AppPreferences.setMute(isMute);
            }
        });
        ThreadPool.runAsync(new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                initDanmaku();
                initSound();
                return null;
            }
        });
        loadFirstCharge();
    }

    /**
     * Holds the activity weakly. The fragment only calls post on it, and posted Runnables run
     * directly, so handleMessage has nothing to do beyond its null check.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<RoomActivity> activityRef;

        ActivityHandler(RoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            RoomActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

        }
    }

    /**
     * Draws a 750 by 1334 poster: the background, the round avatar, the nickname and a fixed label
     * centred together, the doll name, its cover, the QR code and the invite lines. It then saves
     * the poster as success_share.jpg in the app's external files folder. It waits on Glide's
     * future, so it must run off the main thread. Without an activity it returns null.
     */
    public Bitmap buildShareBitmap() {
        if (getActivity() == null) {
            return null;
        }


        Bitmap imgBitmap = DensityUtils.loadBitmap(roomBean.getDoll().getCoverimg());
        // Falls back to the bundled QR code when the configured image cannot be loaded.
        Bitmap qrcodeBitmap = DensityUtils.loadBitmap(AppPreferences.getPreset().getAppQRCodeImg());
        if (qrcodeBitmap == null) {
            qrcodeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.download_code);
        }

        Bitmap portraitBitmap = null;
        try {
            portraitBitmap = (Bitmap) GlideRequests.with(getContext())
                    .asBitmap().load(UserStore.getPortrait()).submit(100, 100).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        // If the avatar download fails, it falls back to the bitmap shown in the player slot.
        if (portraitBitmap == null) {
            portraitBitmap = playerPortrait.getRoundBitmap();
        }

        Bitmap outBitmap = Bitmap.createBitmap(750, 1334, Bitmap.Config.RGB_565);
        Paint mPaint = new Paint();
        Canvas mCanvas = new Canvas(outBitmap);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);

        Bitmap bgBitmap = BitmapFactory.decodeResource(WaApplication.getInstance().getResources(),
                R.drawable.grasping_img);
        mCanvas.drawBitmap(bgBitmap, 0, 0, mPaint);
        bgBitmap.recycle();

        Bitmap portrait = DensityUtils.roundBitmap(portraitBitmap, 100);
        mPaint.setColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary));
        // A 100 px portrait drawn at x 326 is centred on the 750 px canvas to within a pixel,
        // since (750 - 100) / 2 = 325.
        mCanvas.drawBitmap(portrait, 326, 410, mPaint);
        portrait.recycle();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#e1000c"));
        mPaint.setFakeBoldText(true);
        mPaint.setTextSize(24);
        int nameLength = measureTextWidth(mPaint, UserStore.getNickname());
        int grasped = measureTextWidth(mPaint, "抓到了");
        // The nickname and the label are centred as one run: the name starts at (750 - n - g) / 2
        // and the label at that position plus n. Example: with n 96 and g 72, the name starts at
        // 291 and the label at 387.
        mCanvas.drawText(UserStore.getNickname(), (750 - nameLength - grasped) / 2,
                588, mPaint);

        mPaint.setColor(Color.parseColor("#221714"));
        mCanvas.drawText("抓到了", (750 + nameLength - grasped) / 2,
                588, mPaint);

        int dollNameLength = measureTextWidth(mPaint, roomBean.getDoll().getName());
        // The doll name sits one line lower, at 588 + 24 + 13 = 625, and is centred on its own.
        mCanvas.drawText(roomBean.getDoll().getName(), (750 - dollNameLength) / 2,
                588 + 24 + 13, mPaint);

        if (imgBitmap != null) {
            // The cover, scaled to 280 px and drawn at x 235, is centred, since (750 - 280) / 2 =
            // 235.
            Bitmap bitmap = Bitmap.createScaledBitmap(imgBitmap, 280, 280, false);
            mCanvas.drawBitmap(bitmap, 235, 660, mPaint);
            bitmap.recycle();
        }

        Bitmap bitmap = Bitmap.createScaledBitmap(qrcodeBitmap, 162, 162, false);
        mCanvas.drawBitmap(bitmap, 58, 1144, mPaint);
        bitmap.recycle();

        mPaint.setColor(Color.parseColor("#080101"));
        mPaint.setFakeBoldText(false);
        mPaint.setTextSize(28);
        mCanvas.drawText(getString(R.string.invite_you_to_get_coins), 270, 1188, mPaint);
        mCanvas.drawText(WaApplication.getInstance().getString(R.string.long_press_to_scan_qrcode), 270, 1228, mPaint);

        mPaint.setColor(Color.parseColor("#4d4d4d"));
        mPaint.setTextSize(28);
        mCanvas.drawText("邀请码：", 270, 1268, mPaint);
        mPaint.setColor(Color.parseColor("#f53b3b"));
        // The invite code is drawn in a second colour right after its label; the label's width
        // sets the x offset.
        mCanvas.drawText(UserStore.getInviteCode(),
                270 + measureTextWidth(mPaint, "邀请码："),
                1268, mPaint);


        mPaint.setXfermode(null);
        DensityUtils.saveBitmap(outBitmap,
                new File(activity.getExternalFilesDir(null), "success_share.jpg"),
                Bitmap.CompressFormat.JPEG, 100, false);
        return outBitmap;
    }

    /**
     * Sends user_out with action_from 1 when the screen is alive, closes the socket with code 1000
     * and clears the field even if sending fails; any exception goes to BuglyReporter. onDestroy
     * and switchRoom call it.
     */
    public void leaveRoom() {
        if (webSocket != null) {
            try {
                JSONObject json = JsonUtils.toJsonObject(new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "action_from"},
                        new Object[]{userAvatar, "user_out", userId, userName, roomBean.get_id(), 1});
                if (activity != null && !activity.isDestroyed() && !isDetached()) {
                    LogUtils.logDebugWithTag("WebSocket Send:", json.toString());
                    webSocket.send(json.toString());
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
     * Sends the prepared request to the timeline scene, and a false result from sendReq shows a
     * share failure message. The bitmap is freed after sending. With no login API, the method
     * returns before freeing it.
     */
    public void shareTimeline() {
        if (shareRequest != null) {
            shareRequest.scene = SendMessageToWX.Req.WXSceneTimeline;
            if (WechatPayUtils.getLoginWxApi() == null) {
                return;
            }
            if (!WechatPayUtils.getLoginWxApi().sendReq(shareRequest)) {
                PlayUtils.showShareFailed(WaApplication.getInstance());
            }
            shareBitmap.recycle();
        }
    }

    /**
     * Works like shareTimeline, but sends to the chat session scene.
     */
    public void shareSession() {
        if (shareRequest != null) {
            shareRequest.scene = SendMessageToWX.Req.WXSceneSession;
            if (WechatPayUtils.getLoginWxApi() == null) {
                return;
            }
            if (!WechatPayUtils.getLoginWxApi().sendReq(shareRequest)) {
                PlayUtils.showShareFailed(WaApplication.getInstance());
            }
            shareBitmap.recycle();
        }
    }

    /**
     * Empties the player slot and returns currentUser to the strip; currentUser itself keeps its
     * value.
     */
    public void resetPortrait() {
        playerPortrait.setOnClickListener(null);
        playerWait.setVisibility(View.VISIBLE);
        ivAvatarStroke.setVisibility(View.GONE);
        if (currentUser != null) {
            viewerAdapter.addViewer(currentUser);
        }
    }

    /**
     * A null bitmap means buildShareBitmap had no activity, and only then does the invite-failed
     * message appear.
     */
    public void recycleShareBitmap() {
        if (shareBitmap == null) {
            ToastUtils.showShortToast(getString(R.string.invite_failed));
            return;
        }
        shareBitmap.recycle();
    }

    /**
     * Each tap raises the click count that controls the tip. With no free uses left it shows a
     * message. Otherwise, if the sight is hidden, it spends one use and shows the sight. Example:
     * with 3 uses left and the sight hidden, the count becomes 2 and the sight appears; another
     * tap while the sight is shown costs nothing.
     */
    @OnClick(R.id.layout_aiming)
    public void aimingClick() {
        hideAimingTip();
        int clickCount = getSightCount();
        AppPreferences.setAimingClickCount(clickCount + 1);
        if (getAimingLeft() == 0) {
            ToastUtils.showShortToast("瞄准器免费体验次数已经用完，升级为VIP可终身使用");
        } else {
            if (ivSight.getVisibility() != View.VISIBLE) {
                AppPreferences.setAimingCount(getAimingLeft() - 1);
                aimingCount.setText(getAimingLeft() + "");
                showSight();
            }
        }
    }

    /**
     * Sends move_grab, then calls clawTimer's finish right away for the claw-down sound, the text
     * and the locked joystick, and cancels the timer so it does not fire again. clawTimer is set
     * in onProfileJson when this user's round starts, and that is the only place the claw gets
     * enabled.
     */
    @OnClick(R.id.claw)
    void claw() {
        JSONObject json = JsonUtils.toJsonObject(new String[]{"token", "action", "user_id", "user_name", "room_id"},
                new String[]{token, "move_grab", userId, userName, roomBean.get_id()});
        if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
            LogUtils.logDebugWithTag("WebSocket Send:", json.optString("action"));
            webSocket.send(json.toString());
        }
        clawTimer.onFinish();
        clawTimer.cancel();

    }

    @OnClick(R.id.close)
    void close() {
        activity.onBackPressed();
    }

    /**
     * Fades the rule panel out over 300 ms, then hides it and clears its image; the mask goes away
     * at once. It does nothing when there is no rule.
     */
    @OnClick(R.id.layout_baojia_desc)
    void hideBaojiaDesc() {
        if (!TextUtils.isEmpty(goalRule)) {
            layoutBaojiaDesc.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    layoutBaojiaDesc.setVisibility(View.GONE);
                    ivBaojiaDesc.setImageResource(0);
                }
            }).setDuration(300).start();
            layoutBaojiaDescMask.setVisibility(View.GONE);
        }
    }

    /**
     * Touch down sends move_back with the current token, and up or cancel sends move_stop. Any
     * other action, such as a move, keeps the pressed image. Returning true keeps the rest of the
     * gesture coming to this handler.
     */
    @OnTouch(R.id.joy_down)
    boolean joyDown(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                joyDown.setImageResource(R.drawable.btn_downclick_fullscreen);
                JSONObject json = JsonUtils.toJsonObject(new String[]{"click", "token", "action", "user_id", "user_name", "room_id"},
                        new Object[]{false, token, "move_back", userId, userName, roomBean.get_id()});
                if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
                    LogUtils.logDebugWithTag("WebSocket Send:", json.optString("action"));
                    webSocket.send(json.toString());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                joyDown.setImageResource(R.drawable.btn_down_fullscreen);
                sendMoveStop();
                break;
            default:
                joyDown.setImageResource(R.drawable.btn_downclick_fullscreen);
                break;
        }
        return true;
    }

    /**
     * Works like joyDown, but touch down sends move_left.
     */
    @OnTouch(R.id.joy_left)
    boolean joyLeft(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                joyLeft.setImageResource(R.drawable.btn_leftclick_fullscreen);
                JSONObject json = JsonUtils.toJsonObject(new String[]{"click", "token", "action", "user_id", "user_name", "room_id"},
                        new Object[]{false, token, "move_left", userId, userName, roomBean.get_id()});
                if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
                    LogUtils.logDebugWithTag("WebSocket Send:", json.optString("action"));
                    webSocket.send(json.toString());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                joyLeft.setImageResource(R.drawable.btn_left_fullscreen);
                sendMoveStop();
                break;
            default:
                joyLeft.setImageResource(R.drawable.btn_leftclick_fullscreen);
                break;
        }
        return true;
    }

    /**
     * Works like joyDown, but touch down sends move_right.
     */
    @OnTouch(R.id.joy_right)
    boolean joyRight(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                joyRight.setImageResource(R.drawable.btn_rightclick_fullscreen);
                JSONObject json = JsonUtils.toJsonObject(new String[]{"click", "token", "action", "user_id", "user_name", "room_id"},
                        new Object[]{false, token, "move_right", userId, userName, roomBean.get_id()});
                if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
                    LogUtils.logDebugWithTag("WebSocket Send:", json.optString("action"));
                    webSocket.send(json.toString());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                joyRight.setImageResource(R.drawable.btn_right_fullscreen);
                sendMoveStop();
                break;
            default:
                joyRight.setImageResource(R.drawable.btn_rightclick_fullscreen);
                break;
        }
        return true;
    }

    /**
     * Works like joyDown, but touch down sends move_front.
     */
    @OnTouch(R.id.joy_up)
    boolean joyUp(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                joyUp.setImageResource(R.drawable.btn_upclick_fullscreen);
                JSONObject json = JsonUtils.toJsonObject(new String[]{"click", "token", "action", "user_id", "user_name", "room_id"},
                        new Object[]{false, token, "move_front", userId, userName, roomBean.get_id()});
                if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
                    LogUtils.logDebugWithTag("WebSocket Send:", json.optString("action"));
                    webSocket.send(json.toString());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                joyUp.setImageResource(R.drawable.btn_up_fullscreen);
                sendMoveStop();
                break;
            default:
                joyUp.setImageResource(R.drawable.btn_upclick_fullscreen);
                break;
        }
        return true;
    }

    /**
     * Opens the machine feedback dialog with the room id in its arguments.
     */
    @OnClick(R.id.btn_room_feedback)
    void machineFeedBack() {
        Bundle bundle = new Bundle();
        bundle.putString("ROOM_ID", roomBean.get_id());
        RoomFeedbackDialogFragment dialog = new RoomFeedbackDialogFragment();
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "RoomFeedbackDialogFragment");
    }

    /**
     * Code 3 is the top-up started from the charge text, and it refreshes coins only on RESULT_OK.
     * Code 999 is the top-up started from start's low-balance dialog: it refreshes coins in every
     * case and opens the lucky box when the result is not OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == topUpRequestCode && resultCode == Activity.RESULT_OK) {
            currentCoins.setText(String.format(WaApplication.getInstance().getString(R.string.coins_num), UserStore.getCoins()));
            userVip = UserStore.getVip();
            if (userVip > 0) {
                refreshVipState();
            }
        } else if (requestCode == 999) {
            currentCoins.setText(String.format(WaApplication.getInstance().getString(R.string.current_coins), UserStore.getCoins()));
            userVip = UserStore.getVip();
            if (userVip > 0) {
                refreshVipState();
            }
            if (resultCode != Activity.RESULT_OK) {
                DialogUtils.showLuckyBox(this);
            }

        }
    }

    /**
     * Fades in the rule panel and its mask and loads goalRule into it as an image URL. It does
     * nothing when no rule has arrived.
     */
    @OnClick(R.id.tv_baojia)
    void showBaojiaDesc() {
        if (!TextUtils.isEmpty(goalRule)) {
            layoutBaojiaDesc.animate().alpha(1).setDuration(300).setListener(null).start();
            GlideRequests.with(this).load(goalRule).into(ivBaojiaDesc);
            layoutBaojiaDesc.setVisibility(View.VISIBLE);
            layoutBaojiaDescMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the room description through the hosting activity.
     */
    @OnClick(R.id.layout_detail)
    void showDetail() {
        activity.openRoomDesc();
    }

    /**
     * With fewer coins than the price, it shows a dialog whose pay button opens top-up with code
     * 999 and resets the screen to waiting. Otherwise it sends user_drop with the avatar, names,
     * VIP level and doll id. The playing screen appears only when a user_drop for this user comes
     * back through onProfileJson.
     */
    @OnClick(R.id.start)
    void start() {
        if (UserStore.getCoins() < roomBean.getPrice()) {
            DialogUtils.showMessageDialog(activity,
                    WaApplication.getInstance().getString(R.string.balance_not_enough),
                    true,
                    getString(R.string.pay),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            try {
                                HashMap<String, String> attrs = new HashMap<>(5);
                                attrs.put("room_name", roomBean.getName());
                                attrs.put("doll_name", roomBean.getDoll().getName());
                                attrs.put("vip", String.valueOf(roomBean.getVip()));
                                Intent topupIntent = new Intent(activity, TopUpActivity.class);
                                startActivityForResult(topupIntent, 999);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            switchPlayerView(0);
                            setStartEnabled(true);
                        }
                    });
        } else {
            JSONObject json = JsonUtils.toJsonObject(new String[]{"user_avatar", "action", "doll_name", "user_id", "user_name", "room_id", "user_vip", "doll_id"},
                    new Object[]{userAvatar, "user_drop", roomBean.getDoll().getName(), userId, userName, roomBean.get_id(), userVip, roomBean.getDoll().get_id()});
            if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
                LogUtils.logDebugWithTag("WebSocket Send:", json.toString());
                webSocket.send(json.toString());
            }
        }
    }

    /**
     * Returns false so the touch is not consumed and the click handler start() still fires.
     */
    @OnTouch(R.id.start)
    boolean touchStart(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                break;
            default:

                break;
        }
        return false;
    }

    /**
     * Shows the VIP-only dialog when the room's level is above the user's.
     */
    @OnClick({R.id.only_vip})
    void startOnlyVip() {
        OnlyVipDialogFragment dialogFragment = new OnlyVipDialogFragment();
        dialogFragment.show(getFragmentManager(), "OnlyVipDialogFragment");
    }

    /**
     * Turns aiming on when neither the panel nor the sight is visible, and hides both otherwise.
     * It then sends camera_switch with the current token.
     */
    @OnClick(R.id.switchCamera)
    void switchCamera() {
        if (layoutAiming.getVisibility() != View.VISIBLE && ivSight.getVisibility() != View.VISIBLE) {
            showAiming();
        } else {
            hideAiming();
        }

        JSONObject json = JsonUtils.toJsonObject(new String[]{"token", "action", "user_id", "user_name", "room_id"},
                new String[]{token, "camera_switch", userId, userName, roomBean.get_id()});
        if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
            LogUtils.logDebugWithTag("WebSocket Send:", json.optString("action"));
            webSocket.send(json.toString());
        }
    }

    /**
     * Asks the server for a next room, using this room's id and doll id. On ok it leaves this room
     * and opens a RoomActivity with the returned room. If ActivityNavigator finds a
     * MainCNActivity, this activity finishes first and that one starts the new room; otherwise
     * this activity starts it and then finishes. A non-ok answer or an error shows a no-more-rooms
     * message.
     */
    @OnClick(R.id.switch_room)
    void switchRoom() {
        ApiRepository.getService().getNextRoom(UserStore.getToken(), roomBean.get_id(), roomBean.getDoll().get_id())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NextRoomResp>() {
                    @Override
                    public void onNext(NextRoomResp nextRoomResp) {
                        if (nextRoomResp.isOk()) {
                            leaveRoom();
                            Intent intent = new Intent(getActivity(), RoomActivity.class);
                            intent.putExtra("roomBean", nextRoomResp.getRoom());
                            intent.putExtra("from", 1);
                            Activity mainActivity = ActivityNavigator.findActivity(MainCNActivity.class);
                            if (mainActivity == null) {
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            } else {
                                getActivity().finish();
                                Activity activity = ActivityNavigator.findActivity(MainCNActivity.class);
                                Intent intent1 = new Intent(activity, RoomActivity.class);
                                intent1.putExtra("roomBean", nextRoomResp.getRoom());
                                intent1.putExtra("from", 1);
                                activity.startActivity(intent1);
                            }
                        } else {
                            ToastUtils.showShortToast(getString(R.string.nomore_room));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.nomore_room));
                    }

                    @Override
                    public void onSubscribe(final io.reactivex.disposables.Disposable d) {
                        getDisposables().add(d);
                    }
                });
    }

    @OnClick(R.id.tv_charge_text)
    void toPay() {
        topUp();
    }

    /**
     * Opens top-up with topUpRequestCode, and any error while starting it is logged.
     */
    void topUp() {
        try {
            HashMap<String, String> attrs = new HashMap<>(5);
            attrs.put("room_name", roomBean.getName());
            attrs.put("doll_name", roomBean.getDoll().getName());
            attrs.put("vip", String.valueOf(roomBean.getVip()));
            Intent intent = new Intent(activity, TopUpActivity.class);
            startActivityForResult(intent, topUpRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps viewers newest first and mirrors its size in the viewer count badge.
     */
    public class ViewerAdapter extends RecyclerView.Adapter<ViewHolder> {
        public List<UserBean> viewers;

        public ViewerAdapter() {
            viewers = new ArrayList<>();
        }

        /**
         * Skips a user whose id is already listed, and puts a new one at the front. If the added
         * user is the one in the player slot, the slot is cleared.
         */
        public void addViewer(UserBean userBean) {
            boolean isExist = false;
            for (int i = 0; i < viewers.size(); i++) {
                if (viewers.get(i).get_id().equals(userBean.get_id())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                viewers.add(0, userBean);
                viewerNumLayout.setVisibility(View.VISIBLE);
                viewerNum.setText(String.valueOf(viewers.size()));
                notifyItemInserted(0);

                if (currentUser != null && currentUser.get_id().equals(userBean.get_id())) {
                    playerPortrait.setOnClickListener(null);
                    playerWait.setVisibility(View.VISIBLE);
                    ivAvatarStroke.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Appends the list as it comes, with no id check, then shows or hides the badge depending
         * on the size. A null list is ignored.
         */
        public void addViewers(List<UserBean> newViewers) {
            if (newViewers != null) {
                viewers.addAll(newViewers);
                if (viewers.size() == 0) {
                    viewerNumLayout.setVisibility(View.GONE);
                } else {
                    viewerNumLayout.setVisibility(View.VISIBLE);
                    viewerNum.setText(String.valueOf(viewers.size()));
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Removes only the first entry with a matching id, then updates the badge, hiding it at
         * zero.
         */
        public void removeViewer(UserBean userBeans) {
            if (viewers != null) {
                for (int i = 0; i < viewers.size(); i++) {
                    if (viewers.get(i).get_id().equals(userBeans.get_id())) {
                        viewers.remove(i);
                        if (viewers.size() == 0) {
                            viewerNumLayout.setVisibility(View.GONE);
                        } else {
                            viewerNumLayout.setVisibility(View.VISIBLE);
                            viewerNum.setText(String.valueOf(viewers.size()));
                        }
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = activity.getLayoutInflater().inflate(R.layout.item_viewer_portrait, viewGroup, false);
            return new ViewHolder(view);
        }

        /**
         * Binds the avatar, VIP frame and size, and a tap that opens that viewer's profile.
         */
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            final UserBean userBean;
            userBean = viewers.get(i);
            viewHolder.portrait.setPortraitUrl(userBean.getAvatar());
            viewHolder.portrait.setDefAvatarStrokeResId(R.drawable.play_viewer_portrait);
            viewHolder.portrait.setVip(userBean.getVip());
            viewHolder.portrait.setImgSize(31);

            viewHolder.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUserAchieveActivity.start(getContext(), userBean.get_id());
                }
            });
        }

        @Override
        public int getItemCount() {
            return viewers.size();
        }
    }

    /**
     * Holds one viewer avatar; ButterKnife binds its fields from the inflated item view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_mark)
        ImageView vipMark;
        @BindView(R.id.viewer_portrait)
        ImageWithFrameView portrait;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
