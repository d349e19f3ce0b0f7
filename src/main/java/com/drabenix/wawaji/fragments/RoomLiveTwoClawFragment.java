/*
 * Runs the live room screen for a two-step claw machine. It plays the machine's video stream,
 * keeps a room socket connected, and turns the socket's action messages into UI changes for
 * viewers, for the current player and for the local user. Setup runs from onViewCreated in a fixed
 * order (room views, then viewer list and socket, then the player), while danmaku and sounds load
 * on a pool thread. The local user starts a round with an action 35 request and steers with press
 * and release messages, first on the right button and then on the forward button; the server's
 * replies drive the countdown, the result dialogs and the wait before start is enabled again. The
 * timers, the network monitor loop and the buffer poll task all share fragment state, and
 * onDestroy stops every one of them.
 */
package com.drabenix.wawaji.fragments;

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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.databinding.FragmentRoomLiveTwoClawBinding;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.message.MessageBean2;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.NetworkUtil;
import com.drabenix.wawaji.utils.ActivityHelper;
import com.drabenix.wawaji.utils.RoomMessageEvent;
import com.drabenix.wawaji.utils.PlayUtils;
import com.drabenix.wawaji.utils.SwitchState;
import com.drabenix.wawaji.utils.TextFilter;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.TopUpSuccessEvent;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;
import com.drabenix.wawaji.utils.glide.GlideRequests;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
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

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomLiveTwoClawFragment extends BaseBindingFragment<FragmentRoomLiveTwoClawBinding> implements ModelListener, ShareListener {
    /**
     * Request code that topUp uses for the top-up screen. onActivityResult refreshes the coin
     * label when that screen returns RESULT_OK. The low-balance path in onStartClick uses 999
     * instead, which has its own handling.
     */
    private static int REQUEST_TOP_UP = 3;
    /**
     * Main stream pull URL. initRoomView copies it from the room and initPlayer hands it to the
     * player, so initRoomView must run first.
     */
    private String rtmpUrl;
    private NodePlayer player;
    public UserListAdapter userAdapter;
    /**
     * Stays null when the room has no usable top camera URL, because the lookup in initRoomView
     * throws or yields null. onSwitchClick checks for null to choose between toggling the aim
     * controls and switching camera views.
     */
    private String topRtmpUrl;
    /**
     * Set only in onOpen and cleared in leaveRoom. While it is null, sendMessage drops every
     * outgoing message.
     */
    private WebSocket webSocket;
    /**
     * Post-round wait started by onGameEnd. onGameStart and onShareStarted cancel it, so a new
     * round or an open share dialog keeps it from re-enabling the start button.
     */
    private CountDownTimer countdownTimer;
    /**
     * Per-second timer for the local player's grab time. startCountDown replaces it each time it
     * runs, and it is cancelled once the claw has been dropped.
     */
    private CountDownTimer dropTimer;
    /**
     * Entry lock, cooldown or wait period set up in onUserEnter. Each of its ticks disables the
     * start button again.
     */
    private CountDownTimer waitTimer;
    String userNickname;
    String userAvatar;
    String userId;
    RoomBean room;
    private SoundPool soundPool;
    public Bitmap shareBitmap;
    private UserBean currentUser;
    /**
     * Built by prepareShare and reused by both share targets. Each target only sets the request's
     * scene before sending it.
     */
    private SendMessageToWX.Req wxRequest;
    ImageView dollImage;
    /**
     * Maps the fixed keys 1 to 5 to SoundPool sample ids for readygo, warning, xiazhua, failed and
     * succeed, as loaded in initSound. Every play call looks its sample up by key.
     */
    private SparseIntArray soundIds;
    private RoomActivity roomActivity;
    private DanmakuContext danmakuConfig;
    /**
     * Runs while another user holds a reservation. When it finishes, resetTurn gives the start
     * button back.
     */
    private CountDownTimer turnTimer;
    /**
     * 0 means the player view sits in place; 1 means onSwitchClick has shifted it sideways.
     */
    private int cameraIndex = 0;

    // 记录监听线程运行状态
    private AtomicBoolean monitorRunning = new AtomicBoolean(false);

    /**
     * onPause starts this timer when video is playing. If the fragment stays paused for the full
     * 40 seconds, the stream is stopped and pendingResume is set so onResume starts it again.
     * onTick only logs, once per second.
     */
    private CountDownTimer pauseTimer = new CountDownTimer(40000L, 1000L) {
        @Override
        public void onFinish() {
            LogUtils.logDebugWithTag("RoomLiveTwoClawFragment", "onFinish: Release Video");
            pendingResume = true;
            if (player != null && player.isPlaying()) {
                player.stop();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtils.logDebugWithTag("RoomLiveTwoClawFragment", "onTick: " + millisUntilFinished);
        }
    };

    // 缓冲堆积过多时重启播放
    private ThreadPool.SimpleTask bufferPollTask = new ThreadPool.SimpleTask() {
        // Ring of the last five readings of buffered-ahead time, in milliseconds, so a single
        // spike cannot trigger a restart. The ring starts as zeros, so the first few sums read
        // low.
        private long[] samples = new long[5];
        private int sampleIndex = 0;
        // Set when the task is built, so no restart can happen within the first minute after the
        // fragment is created.
        private long lastResetTime = System.currentTimeMillis();

        @Override
        public Object doInBackground() {
            // sampleIndex modulo 5 picks the slot, so each new reading overwrites the oldest one
            // while the index itself keeps counting up.
            samples[sampleIndex % samples.length] = player.getBufferPosition() - player.getCurrentPosition();
            sampleIndex++;

            long sum = 0;
            for (long val : samples) {
                sum += val;
            }
            // A sum over 5 × 500 = 2500 means the average lead is above 500 ms. Example: readings
            // of 600, 700, 500, 800 and 600 sum to 3200. If more than 60000 ms have passed since
            // the last reset, the stream is stopped and started again to drop the backlog, and the
            // reset time is renewed.
            if (sum > samples.length * 500 && System.currentTimeMillis() - lastResetTime > 1000 * 60) {
                LogUtils.logDebug("PLAYER RESET");
                lastResetTime = System.currentTimeMillis();
                // Only a stream that is playing gets restarted. A stopped stream is left for
                // onResume or the socket handlers to start.
                if (player.isPlaying()) {
                    player.stop();
                    player.start();
                }
            }
            return null;
        }
    };

    /**
     * Set by pauseTimer when it has stopped the stream, so that onResume knows to start it again
     * and then clears it.
     */
    private boolean pendingResume = false;
    /**
     * True between onPause and onResume. It suppresses the reconnect loading dialog and the
     * first-time description dialog.
     */
    private boolean paused = false;
    private int vipLevel = 0;
    /**
     * Id of whoever started the current round, as reported to onGameStart. It is cleared when any
     * user leaves. onResume compares it with the local id before showing the VIP mark on the
     * player slot.
     */
    private String currentPlayerId = "";
    /**
     * This parser yields an empty set, because every danmaku in this screen is added live through
     * showDanmaku.
     */
    private BaseDanmakuParser danmakuCallback = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };
    /**
     * Reconnect attempts since the last incoming message. Any text or binary message resets it to
     * 0, and retries stop once it goes above 15.
     */
    public int reconnectCount = 0;
    /**
     * Cleared when the server removes this user or takes the room out for maintenance. While it is
     * false, connectWebSocket returns at once, which ends the reconnect loop.
     */
    private boolean inRoom = true;
    /**
     * Free bonus coin numbers taken from the server's bonus data. A nonzero currentCount makes the
     * failure dialog offer its free option.
     */
    private int currentCount = 0;
    private int maxCount = 0;
    /**
     * Stays empty until onUserEnter receives a bonus image. While it is empty, the bonus open and
     * close clicks do nothing.
     */
    private String bonusImageUrl = "";
    /**
     * Set when the forward button is released, which drops the claw, and cleared when a round
     * starts. While it is set, server countdown messages do not restart dropTimer.
     */
    private boolean dropping = false;
    /**
     * True from startTurnTimer until resetTurn while another user's reservation runs. onUserLeave
     * reads it to end the reservation display when that user leaves.
     */
    private boolean turnActive = false;
    /**
     * Kept as one instance so that showBanner and onDestroy remove the same pending callback.
     */
    private Runnable hideNoticeRunnable = this::hideBubbleMessage;

    /**
     * Adds up each character's width rounded up instead of measuring the string as a whole, so the
     * result can exceed Paint.measureText by up to one pixel per character. Example: widths 10.2
     * and 11.7 give 11 + 12 = 23. Null or empty text gives 0.
     */
    private static int measureTextWidth(Paint paint, String text) {
        float ret = 0;
        if (text != null && !text.equals("")) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                ret += Math.ceil(widths[j]);
            }
        }
        return (int) ret;
    }

    /**
     * Stores both bonus counts and writes them into the free coin label as maxCount, a slash, then
     * currentCount followed by 币. Callers pass the bonus total as currentCount and the used count
     * as maxCount.
     */
    private void updateCoinCount(int currentCount, int maxCount) {
        this.currentCount = currentCount;
        this.maxCount = maxCount;
        getBinding().freeCoinText.setText(maxCount + "/" + currentCount + "币");
    }

    /**
     * duration is in seconds. Any earlier dropTimer is cancelled first, so two timers never write
     * the countdown label at once. Ticks arrive once a second; when the timer ends, the claw-down
     * text replaces the number and the claw buttons are disabled.
     */
    private void startCountDown(long duration) {
        cancelDropTimer();
        dropTimer = new CountDownTimer(duration * 1000L, 1000L) {
            @Override
            public void onFinish() {
                if (!AppPreferences.isMute()) {
                    // Key 3 is the R.raw.xiazhua sample loaded in initSound; it plays only when
                    // sound is not muted.
                    soundPool.play(soundIds.get(3), 1.0F, 1.0F, 5, 0, 1.0F);
                }
                getBinding().countdownText.setTextSize(18.0F);
                getBinding().countdownText.setText(R.string.claw_down);
                getBinding().countdownText.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.colorAccent));
                setClawButtonsEnabled(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division turns the remaining time into whole seconds. Example: 30999 ms
                // shows as 30 and 9500 ms as 9.
                long sec = millisUntilFinished / 1000L;
                // Seconds 10 down to 0 are drawn red; everything before that is drawn white.
                getBinding().countdownText.setTextColor(ContextCompat.getColor(WaApplication.getInstance(),
                        sec <= 10L ? R.color.animate_red : R.color.white));
                // The warning sound fires once, on the tick whose whole second is exactly 10, and
                // only when sound is not muted.
                if (sec == 10L && !AppPreferences.isMute()) {
                    soundPool.play(soundIds.get(2), 1.0F, 1.0F, 2, 0, 1.0F);
                }
                getBinding().countdownText.setText(String.format(WaApplication.getInstance().getString(R.string.count_down), Long.valueOf(sec)));
            }
        };
        dropTimer.start();
    }

    // 展示娃娃并播放摇摆动画
    private void showFloatingDoll(Activity activfragment, ImageView dollImage, String url, ViewGroup parent) {
        // Does nothing when the image URL is empty or the activity is missing or destroyed.
        // Otherwise the doll image gets a fresh view id, which the ConstraintSet connections need.
        // Glide loads the image, the view is added to parent as a 210 dp square centered on the
        // screen width, and a 1.5 s rotation animation swings it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (activfragment == null) {
            return;
        }
        if (activfragment.isDestroyed()) {
            return;
        }
        dollImage.setId(View.generateViewId());
        GlideRequests.with(activfragment).load(url)
                .into(dollImage);
        if (parent instanceof ConstraintLayout) {
            parent.addView(dollImage, new ConstraintLayout.LayoutParams(
                    DensityUtils.dpToPx(activfragment, 210), DensityUtils.dpToPx(activfragment, 210)));
            ConstraintSet constraintSet = new ConstraintSet();
            ConstraintLayout constraintLayout = (ConstraintLayout) parent;
            constraintSet.clone(constraintLayout);
            // Sides 3 and 1 are ConstraintSet.TOP and ConstraintSet.LEFT, and target id 0 is
            // ConstraintSet.PARENT_ID, so the image sits 140 dp below the parent's top edge.
            constraintSet.connect(dollImage.getId(), 3, 0, 3, DensityUtils.dpToPx(activfragment, 140));
            // This left margin centers the square. Example: on a 1080 px wide screen at 3x
            // density, 210 dp is 630 px, so the margin is (1080 - 630) / 2 = 225 px.
            constraintSet.connect(dollImage.getId(), 1, 0, 1, (WaApplication.getInstance().getScreenInfo().width - DensityUtils.dpToPx(activfragment, 210)) / 2);
            constraintSet.applyTo(constraintLayout);
        } else {
            // Parents that are not a ConstraintLayout get RelativeLayout params with the same
            // centered left and start margin, plus raw pixel values of 420 for the top and end
            // margins.
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    DensityUtils.dpToPx(activfragment, 210), DensityUtils.dpToPx(activfragment, 210));
            ((RelativeLayout.LayoutParams) layoutParams).leftMargin = (WaApplication.getInstance().getScreenInfo().width - DensityUtils.dpToPx(activfragment, 210)) / 2;
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = 420;
            ((RelativeLayout.LayoutParams) layoutParams).setMarginStart((WaApplication.getInstance().getScreenInfo().width - DensityUtils.dpToPx(activfragment, 210)) / 2);
            ((RelativeLayout.LayoutParams) layoutParams).setMarginEnd(420);
            parent.addView(dollImage, layoutParams);
        }
        ValueAnimator rotateAnimator = new ValueAnimator();
        rotateAnimator.setDuration(1500);
        rotateAnimator.setObjectValues(0.0F);
        rotateAnimator.setInterpolator(new AccelerateInterpolator());
        // Ignores the start and end values and builds a triangle wave from fraction. The 0 to 1000
        // range is cut into 71-unit legs that rise 0 to 71, fall back to 0, go down to -71 and
        // return to 0; the result is then scaled by 150/1000, so each swing peaks at 10.65
        // degrees. Example: fraction 0.1 gives 100, which is leg 1, so 71 - 29 = 42 and 42 × 0.15
        // = 6.3 degrees. One full cycle is 284 units, so about 3.5 cycles play, and the accelerate
        // interpolator makes the later swings quicker.
        rotateAnimator.setEvaluator((TypeEvaluator<Float>) (fraction, startValue, endValue) -> {
            int deg = (int) (fraction * 1000);
            int rational = deg / 71;
            int left = rational % 4;
            if (left == 0) {
                deg %= 71;
            } else if (left == 1) {
                deg = 71 - (deg % 71);
            } else if (left == 2) {
                deg = -(deg % 71);
            } else if (left == 3) {
                deg = (deg % 71) - 71;
            }
            return (deg / 1000f) * 150f;
        });
        // Every animated value is applied straight to the image's rotation.
        rotateAnimator.addUpdateListener(animation -> dollImage.setRotation((Float) animation.getAnimatedValue()));
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the swing ends, the proxy tip that onViewCreated shows for proxy rooms is
                // hidden, and the doll image stays where it is.
                getBinding().proxyTip.setVisibility(View.GONE);
                if (rotateAnimator != null) {
                    rotateAnimator.removeAllUpdateListeners();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // The image is removed from its parent only when the animation is cancelled.
                dollImage.setImageDrawable(null);
                parent.removeView(dollImage);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        rotateAnimator.start();
    }

    /**
     * Any pending post-round countdownTimer is cancelled first. The rest runs only when the
     * reservation belongs to another user: the controls go idle and disabled, the reserve view
     * shows, earlier turn and wait timers are cancelled, and after durationMs resetTurn hands the
     * machine back. A reservation by the local user leaves the UI as it is.
     */
    private void startTurnTimer(final String turnUserId, int durationMs) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (!TextUtils.equals(userId, turnUserId)) {
            turnActive = true;
            setClawButtonsEnabled(false);
            setStartEnabled(false);
            getBinding().reserveView.setVisibility(View.VISIBLE);
            setGameState(0);
            if (turnTimer != null) {
                turnTimer.cancel();
                turnTimer = null;
            }
            if (waitTimer != null) {
                waitTimer.cancel();
            }
            turnTimer = new CountDownTimer(durationMs, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    resetTurn(turnUserId);
                }
            };
            // start() returns the same timer, so this line just keeps the reference for later
            // cancellation.
            turnTimer = turnTimer.start();
        }
    }

    private void showDanmaku(String text, String senderId) {
        // Text from other users passes through TextFilter; the local user's own text is shown as
        // written.
        if (!UserStore.isCurrentUser(senderId)) {
            text = TextFilter.filter(text);
        }
        int i = 0;
        // 弹幕控件未就绪时稍作等待后重试
        while (++i < 5) {
            try {
                Thread.sleep(20L);
                if (!getBinding().danmakuView.isPrepared()) {
                    continue;
                }
                // Type 1 is the same type that initDanmu limits to five lines and keeps from
                // overlapping.
                BaseDanmaku danmaku = danmakuConfig.mDanmakuFactory.createDanmaku(1);
                danmaku.text = text;
                danmaku.padding = 5;
                danmaku.isLive = true;
                danmaku.textSize = DensityUtils.dpToPx(WaApplication.getInstance(), 14.0F);
                danmaku.textShadowColor = Color.BLACK;
                danmaku.textColor = ContextCompat.getColor(WaApplication.getInstance(), R.color.colorAccent);
                // Stamping the item with the view's current time makes it show at once instead of
                // waiting for a later timeline position.
                danmaku.setTime(getBinding().danmakuView.getCurrentTime());
                getBinding().danmakuView.addDanmaku(danmaku);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
    }

    /**
     * Shows the scrolling banner and starts scrolling only when it is not already scrolling. When
     * endTime, in epoch milliseconds, is still ahead, any earlier hide callback is dropped and a
     * new one is posted for the remaining time; for example, an endTime 5000 ms in the future
     * hides the banner after 5 s. A past endTime leaves the banner up with no hide scheduled.
     */
    private void showBanner(String text, String subtitle, String url, long endTime) {
        getBinding().bannerText.setText(text);
        getBinding().bannerText.setRndDuration(10000);
        getBinding().bannerText.setScrollMode(100);
        getBinding().bannerLayout.setVisibility(View.VISIBLE);
        if (!getBinding().bannerText.isScrolling()) {
            getBinding().bannerText.startScroll();
        }
        if (endTime > System.currentTimeMillis()) {
            getBinding().bannerLayout.removeCallbacks(hideNoticeRunnable);
            getBinding().bannerLayout.postDelayed(hideNoticeRunnable, endTime - System.currentTimeMillis());
        }
        LinearLayout layout;
        View.OnClickListener listener;
        // Only a URL starting with "http" makes the banner clickable. Any other value sets a null
        // listener, which clears a click handler left by an earlier banner.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            layout = getBinding().bannerLayout;
            listener = view -> WebViewActivity.startWebView(getContext(), "", url, 99);
        } else {
            layout = getBinding().bannerLayout;
            listener = null;
        }
        layout.setOnClickListener(listener);
    }

    private void showGameResult(final boolean won, final MessageBean2 gameEndM) {
        // Handles only the local player's result, and returns at once when the activity is gone.
        // The idle state and the enabled start button are set before any dialog appears; at the
        // end, the screen recorder is asked to stop.
        final Activity fragment = getActivity();
        if (fragment == null || fragment.isDestroyed()) {
            return;
        }
        setGameState(0);
        setStartEnabled(true);
        // Result type 1 picks the special win dialog and returns before the recorder stop at the
        // end of the method. Any other or null type uses the normal win dialog. Both paths refresh
        // user info through UserStore.
        if (won) {
            Integer prizeType = gameEndM.resultType;
            if (prizeType != null && prizeType == 1) {
                // 爆爪赏
                SucceedResultBaozhuaLandDialogFragment dialog = new SucceedResultBaozhuaLandDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("imgUrl", room.getDoll().getCoverimg());
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(), "SucceedResultBaozhua");
                UserStore.fetchUserInfo(null);
                return;
            }
            SucceedResultLandDialogFragment dialog = new SucceedResultLandDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", room.getDoll().getCoverimg());
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager(), "SucceedResult");
            UserStore.fetchUserInfo(null);
        } else {
            // A nonzero retain amount picks the pay-to-continue dialog. A null amount counts as 0
            // and picks the plain failure dialog.
            double retainedPrize = gameEndM.retain != null ? gameEndM.retain.intValue() : 0.0;
            if (retainedPrize != 0) {
                // Dialogs are looked up by tag and shown again only when they are not already
                // added, so repeated results never stack copies. The wait time argument defaults
                // to 10000 ms when the message lacks it.
                FailedResultPayLandDialogFragment failedFragment = (FailedResultPayLandDialogFragment) getFragmentManager()
                        .findFragmentByTag("FailedResultPay");
                if (failedFragment == null) {
                    failedFragment = FailedResultPayLandDialogFragment.newInstance(retainedPrize);
                    int waitTime = gameEndM.waitTime == null ? 10000 : gameEndM.waitTime;
                    Bundle bundle = new Bundle();
                    bundle.putInt("waittime", waitTime);
                    failedFragment.setArguments(bundle);
                    failedFragment.show(getFragmentManager(), "FailedResultPay");
                } else if (!failedFragment.isAdded()) {
                    int waitTime = gameEndM.waitTime == null ? 10000 : gameEndM.waitTime;
                    Bundle bundle = new Bundle();
                    bundle.putInt("waittime", waitTime);
                    failedFragment.setArguments(bundle);
                    failedFragment.show(getFragmentManager(), "FailedResultPay");
                }
            } else {
                FailedResultLandDialogFragment progressDialog = (FailedResultLandDialogFragment) getFragmentManager()
                        .findFragmentByTag("FailedResult");
                //是否显示免费赠送
                boolean isShowFree = false;
                if (progressDialog == null) {
                    // currentCount comes from the bonus data handled in onUserEnter and onGameEnd;
                    // any nonzero value makes a new failure dialog offer the free option.
                    if (currentCount != 0) {
                        isShowFree = true;
                        progressDialog = FailedResultLandDialogFragment.newInstance(isShowFree);
                    } else {
                        isShowFree = false;
                        progressDialog = FailedResultLandDialogFragment.newInstance(isShowFree);
                    }
                    int waitTime = gameEndM.waitTime == null ? 10000 : gameEndM.waitTime;
                    Bundle bundle = new Bundle();
                    bundle.putInt("waittime", waitTime);
                    progressDialog.setArguments(bundle);
                    progressDialog.show(getFragmentManager(), "FailedResult");
                } else if (!progressDialog.isAdded()) {
                    int waitTime = gameEndM.waitTime == null ? 10000 : gameEndM.waitTime;
                    Bundle bundle = new Bundle();
                    bundle.putInt("waittime", waitTime);
                    progressDialog.setArguments(bundle);
                    progressDialog.show(getFragmentManager(), "FailedResult");
                }
            }
        }
        roomActivity.stopRecorder(1000, true);
    }

    private void initRoomView() {
        // A one-span GridLayoutManager turned horizontal lays the viewers out in a single row,
        // with a 4 px gap after each portrait.
        LinearLayoutManager layoutManager = new GridLayoutManager(WaApplication.getInstance(), 1);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        getBinding().viewerList.setLayoutManager(layoutManager);
        getBinding().viewerList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = 4;
            }
        });
        // initRoom and the socket handlers all use this adapter, so it must exist before initRoom
        // runs.
        userAdapter = new UserListAdapter();
        getBinding().viewerList.setAdapter(userAdapter);

        rtmpUrl = room.getRtmp().getPullurl();
        // A room without a top camera makes this lookup throw; the exception is logged and
        // topRtmpUrl stays null.
        try {
            topRtmpUrl = room.getRtmpTop().getPullurl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count badge is hidden for an empty room. Later adds and removals in UserListAdapter
        // keep it in step with the list.
        if (room.getUsercount() == 0) {
            getBinding().viewerCountLayout.setVisibility(View.GONE);
        } else {
            getBinding().viewerCountLayout.setVisibility(View.VISIBLE);
            getBinding().viewerCountText.setText(String.valueOf(room.getUsercount()));
        }

        // Placeholder of 20 seconds, shown until a round sends its real countdown.
        getBinding().countdownText.setText(String.format(WaApplication.getInstance().getString(R.string.count_down), 20));
        getBinding().startPriceText.setText(room.getPrice() + "币/次");

        getBinding().vipPriceText.setText(room.getPrice() + "币/次");
        // Balances of 100000 and up are shown in units of ten thousand using integer division:
        // 123456 shows as 12万, while 99999 shows as 99999.
        getBinding().coinText.setText(UserStore.getCoins() < 100000 ? ("" + UserStore.getCoins()) : ("" + UserStore.getCoins() / 10000 + "万"));
        refreshVipView();
    }

    /**
     * Moves a user from the viewer row into the player slot. The user is removed from the list,
     * the avatar loads as a circle, and tapping it opens that user's achievements. The VIP mark
     * follows the user's VIP level whether or not the image loads. resetOwnerView undoes this and
     * puts the user back into the row.
     */
    private void showCurrentUser(UserBean user) {
        this.currentUser = user;
        userAdapter.removeUser(user);

        GlideRequests.with(WaApplication.getInstance()).asBitmap().load(currentUser.getAvatar())
                .circleCrop().listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (currentUser != null && currentUser.getVip() >= 1) {
                            getBinding().playerVipMark.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().playerVipMark.setVisibility(View.GONE);
                        }
                        // Returning false lets Glide still deliver the image into the target view.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (currentUser != null && currentUser.getVip() >= 1) {
                            getBinding().playerVipMark.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().playerVipMark.setVisibility(View.GONE);
                        }
                        return false;
                    }
                }).into(getBinding().playerAvatar);
        getBinding().playerEmptyView.setVisibility(View.GONE);
        getBinding().playerAvatar.setOnClickListener(view -> {
            if (currentUser == null) return;
            OtherUserAchieveActivity.start(getActivity(), currentUser.get_id());
        });
    }

    private void resetTurn(String userInTurn) {
        // The turn timer is always cancelled. When the reservation was the local user's, nothing
        // else changes. Otherwise the wait timer is cancelled, the reserve view hidden, the player
        // slot emptied and start enabled.
        if (turnTimer != null) {
            turnTimer.cancel();
            turnTimer = null;
        }
        if (TextUtils.equals(userId, userInTurn)) {
            return;
        }
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        turnActive = false;
        getBinding().reserveView.setVisibility(View.GONE);
        resetOwnerView();
        setGameState(0);
        setStartEnabled(true);
    }

    public void setGameState(int state) {
        // State 0 shows the idle start controls. State 1 shows the control panel, countdown and
        // tips and hides the start button. Any other value changes nothing.
        LogUtils.logDebugWithTag("RoomLiveTwoClawFragment", "enterGame: " + state);
        if (state == 0) {
            getBinding().controlPanel.setVisibility(View.GONE);
            getBinding().countdownLayout.setVisibility(View.GONE);
            getBinding().controlTipLayout.setVisibility(View.GONE);
            getBinding().startButton.setVisibility(View.VISIBLE);
            getBinding().startPriceText.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            getBinding().controlPanel.setVisibility(View.VISIBLE);
            getBinding().countdownLayout.setVisibility(View.VISIBLE);
            getBinding().controlTipLayout.setVisibility(View.VISIBLE);
            getBinding().startButton.setVisibility(View.GONE);
            getBinding().startPriceText.setVisibility(View.GONE);
        }

    }

    private void updateNetworkState(int state) {
        // The monitor thread calls this, so the view changes are posted to the UI thread; it
        // returns early when the fragment has no activity. States 0, 1 and 2 each set the text,
        // color and icon, and any other state is ignored.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            ImageView icon;
            int resId;
            if (state == 0) {
                getBinding().networkText.setText(R.string.network_fine);
                getBinding().networkText.setTextColor(Color.parseColor("#40e642"));
                icon = getBinding().networkIcon;
                resId = R.drawable.icon_wifi_fullscreen_01;
            } else if (state == 1) {
                getBinding().networkText.setText(R.string.network_common);
                getBinding().networkText.setTextColor(Color.parseColor("#ffcc33"));
                icon = getBinding().networkIcon;
                resId = R.drawable.icon_wifi_fullscreen_02;
            } else if (state == 2) {
                getBinding().networkText.setText(R.string.network_poor);
                getBinding().networkText.setTextColor(Color.parseColor("#ffcc33"));
                icon = getBinding().networkIcon;
                resId = R.drawable.icon_wifi_fullscreen_03;
            } else {
                return;
            }
            icon.setImageResource(resId);
        });
    }

    /**
     * 连接房间服务器，连接断开或失败时自动重连
     *
     * @param isResetState
     */
    private void connectWebSocket(boolean isResetState) {
        // Opens the room socket and reconnects on close or failure, but stops at once while inRoom
        // is false. If building the pinned TLS factory throws, a default OkHttpClient is used, so
        // a connection is still attempted. isResetState marks a reconnect and is sent as
        // actionFrom 0 in the join message.
        if (!inRoom) {
            return;
        }
        PinnedSocketFactory pinnedFactory = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            pinnedFactory = new PinnedSocketFactory(keyStore);
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException | KeyManagementException e) {
            e.printStackTrace();
        }
        OkHttpClient client;
        if (pinnedFactory == null) {
            client = new OkHttpClient.Builder().build();
        } else {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(pinnedFactory.getSslContext().getSocketFactory(), pinnedFactory.getTrustManager());
            client = builder.build();
        }
        Request.Builder requestBuilder = new Request.Builder();
        // Every "7891" in the room's socket URL is replaced by "7892" before connecting.
        requestBuilder.url(room.getWebsocket().replace("7891", "7892"));
        client.newWebSocket(requestBuilder.build(), new WebSocketListener() {
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                LogUtils.logDebugWithTag("RoomLiveTwoClawFragment", "onClosed: " + reason);
                // Retries while reconnectCount is 15 or less and both the activity and the
                // fragment are alive, so up to 16 retries follow before giving up. Each retry
                // waits 2 s on the socket callback thread, shows a loading dialog unless paused,
                // then opens a new socket. The count goes up after the new attempt has started.
                if (reconnectCount <= 15 && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!paused) {
                        showLoadingDialog("重连中...", false);
                    }
                    connectWebSocket(true);
                    reconnectCount++;
                } else {
                    // Once retries are used up, the loading dialog is dismissed and a failure
                    // toast is shown on the UI thread, except when the count equals 62.
                    if (reconnectCount != 62) {
                        dismissLoadingDialog();
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            getActivity().runOnUiThread(() -> ToastUtils.showShortToast("重连失败"));
                        }
                    }
                }
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                dismissLoadingDialog();
                // Only an opened socket is stored, so sendMessage stays silent until this point.
                RoomLiveTwoClawFragment.this.webSocket = webSocket;

                long timestamp = System.currentTimeMillis();
                // The sign is the MD5 hex of userId, uid, timestamp, room id and token joined in
                // that order. The same timestamp also travels in the message.
                String sign = JsonUtils.md5Hex(userId + UserStore.getUid() + timestamp + room.get_id() + UserStore.getToken());

                MessageBean2 mb = new MessageBean2();
                mb.setUserAvatar(userAvatar);
                // Action 33 is the join message; the server's action 33 replies reach onUserEnter.
                mb.setAction(33);
                mb.setUserId(userId);
                mb.setUserName(userNickname);
                mb.setRoomId(room.get_id());
                mb.setUserVip(UserStore.getVip());
                mb.setTimestamp(timestamp);
                mb.setSign(sign);
                mb.setVersion(3);
                mb.setRoomType(room.getType());
                mb.setUserToken(UserStore.getToken());
                // A first connection sends null here, and a reconnect sends 0.
                mb.setActionFrom(isResetState ? 0 : null);
                sendMessage(mb);
                if (getActivity() != null) {
                    // The local user is added to the viewer row here, because onUserEnter adds
                    // only other users to it.
                    getActivity().runOnUiThread(() -> {
                        UserBean user = new UserBean();
                        user.set_id(userId);
                        user.setAvatar(userAvatar);
                        user.setNickname(userNickname);
                        user.setVip(UserStore.getVip());
                        userAdapter.addUser(user);
                    });
                }
                super.onOpen(webSocket, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // A binary frame also counts as a sign of life and resets the retry count.
                reconnectCount = 0;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (getActivity() != null) {
                    // Parsing and dispatch run on the UI thread because every handler changes
                    // views. An exception from one message is logged, and the next message is
                    // handled normally.
                    getActivity().runOnUiThread(() -> {
                        reconnectCount = 0;
                        try {
                            // Raw and parsed messages are logged only on the alpha channel.
                            if ("alpha".equals(AppPreferences.getChannel())) {
                                LogUtils.logDebugWithTag("RoomLiveTwoClawFragment", "WebSocket onMessage: " + text);
                            }
                            MessageBean2 messageBean2 = MessageBean2.fromJson(text);
                            if ("alpha".equals(AppPreferences.getChannel())) {
                                LogUtils.logDebugWithTag("RoomLiveTwoClawFragment", "WebSocket onMessage: " + messageBean2.toString());
                            }
                            if ("connected".equals(messageBean2.message)) {
                                LogUtils.logDebugWithTag("RoomLiveTwoClawFragment", "WebSocket onMessage: connected");
                            }
                            // Messages without an action, such as a plain connected notice, are
                            // not dispatched.
                            if (messageBean2.action != null) {
                                switch (messageBean2.action) {
                                    case 1:
                                        onStreamReady(messageBean2);
                                        break;
                                    case 2:
                                        onRoomOut(messageBean2);
                                        break;
                                    case 3:
                                        // Result 0 calls onGameFailed and result 1 calls
                                        // onGameSucceed, each before onGameEnd. Any other non-null
                                        // result calls only onGameEnd, and a null result is
                                        // ignored.
                                        if (messageBean2.result != null) {
                                            if (messageBean2.result == 0) {
                                                onGameFailed(messageBean2);
                                            } else if (messageBean2.result == 1) {
                                                onGameSucceed(messageBean2);
                                            }
                                            onGameEnd(messageBean2);
                                        }
                                        break;
                                    case 4:
                                        onCountdown(messageBean2);
                                        break;
                                    case 6:
                                        onNotice(messageBean2);
                                        break;
                                    case 20:
                                        onMachineStatus(messageBean2);
                                        break;
                                    case 33:
                                        onUserEnter(messageBean2);
                                        break;
                                    case 34:
                                        onUserLeave(messageBean2);
                                        break;
                                    case 35:
                                        onGameStart(messageBean2);
                                        break;
                                    case 39:
                                        onReserve(messageBean2);
                                        break;
                                    case 40:
                                        onReserveCancel(messageBean2);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                LogUtils.logErrorWithDetail("RoomLiveTwoClawFragment", "onFailure: " + t.getMessage());
                if (reconnectCount <= 15 && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    try {
                        Thread.sleep(2 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (!paused) {
                        showLoadingDialog("重连中...", false);
                    }
                    connectWebSocket(true);
                    reconnectCount++;
                } else {
                    if (reconnectCount != 62) {
                        dismissLoadingDialog();
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            getActivity().runOnUiThread(() -> ToastUtils.showShortToast("重连失败"));
                        }
                    }
                }
                super.onFailure(webSocket, t, response);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                LogUtils.logDebugWithTag("RoomLiveTwoClawFragment", "onClosing: " + reason);
                super.onClosing(webSocket, code, reason);
            }
        });
    }

    /**
     * Action 36 control message with event 1 for a release; sendPress sends the same message with
     * event 0. option carries the direction: 3 for the right button and 0 for forward, matching
     * the press.
     */
    private void sendRelease(int direction) {
        MessageBean2 message = new MessageBean2();
        message.setAction(36);
        message.setUserId(userId);
        message.setUserName(userNickname);
        message.setRoomId(room.get_id());
        message.setOption(direction);
        message.setEvent(1);
        sendMessage(message);
    }

    private void setShowDesc(boolean show) {
        // Stores the flag that shouldShowDesc reads. Passing false stops the description dialog
        // from opening by itself again.
        AppPreferences.setFirstInTwoClaw(show);
    }

    private void sendPress(int direction) {
        MessageBean2 message = new MessageBean2();
        message.setAction(36);
        message.setUserId(userId);
        message.setUserName(userNickname);
        message.setRoomId(room.get_id());
        message.setOption(direction);
        message.setEvent(0);
        sendMessage(message);
    }

    public void setClawButtonsEnabled(boolean enabled) {
        // Enabling counts one tip through showFirstTip. Only the right button is toggled. The
        // forward button is disabled and given its off background in both cases; the right
        // button's release handler is what enables it.
        if (enabled) {
            showFirstTip();
        }
        getBinding().rightButton.setEnabled(enabled);
        getBinding().forwardButton.setEnabled(false);
        ImageView button;
        int resId;
        if (enabled) {
            button = getBinding().rightButton;
            resId = R.drawable.dwj_ezj_right_bt;
        } else {
            button = getBinding().rightButton;
            resId = R.drawable.dwj_ezj_right_bt01;
        }
        button.setBackgroundResource(resId);
        getBinding().forwardButton.setBackgroundResource(R.drawable.dwj_ezj_on_bt01);
    }

    private void setTipCount(int count) {
        AppPreferences.setTwoClawTipCount(count);
    }

    private void setStartEnabled(boolean enable) {
        // Sets the enabled state, background and selected state together. When the room's VIP
        // level is above the user's, the normal start button is hidden and the VIP start button
        // and price are shown instead, whatever enable says.
        LogUtils.logDebugWithTag("RoomLiveTwoClawFragment", "setStartEnabled: " + enable);
        if (enable) {
            getBinding().startButton.setEnabled(true);
            getBinding().startButton.setBackgroundResource(R.drawable.selecter_drop);
            getBinding().startButton.setSelected(true);
        } else {
            getBinding().startButton.setEnabled(false);
            getBinding().startButton.setBackgroundResource(R.drawable.dwj_ezj_game);
            getBinding().startButton.setSelected(false);
        }
        if (room.getVip() > UserStore.getVip()) {
            getBinding().startButton.setVisibility(View.GONE);
            getBinding().vipStartButton.setVisibility(View.VISIBLE);
            getBinding().vipPriceText.setVisibility(View.VISIBLE);
            getBinding().vipStartButton.setEnabled(true);
        }
        LogUtils.logDebugWithTag("RoomLiveTwoClawFragment", "roomVip: " + room.getVip());
    }

    public void sendMessage(MessageBean2 messageBean2) {
        // Drops the message silently when there is no open socket or when the activity or fragment
        // is gone, so callers get no error for an unsent message.
        if (webSocket != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
            LogUtils.logDebugWithTag("WebSocket Send:", String.valueOf(messageBean2.action));
            webSocket.send(messageBean2.toJson());
        }
    }

    private int getAimUsedCount() {
        return AppPreferences.getAimingClickCount();
    }

    // 根据缓冲延迟刷新网络状态
    private void monitorNetwork() {
        // Loops on a pool thread until onDestroy clears monitorRunning, checking every 2 s. A
        // buffered-ahead time of up to 500 ms is state 0, 501 to 2000 ms is state 1, and above
        // 2000 ms is state 2; for example, 1200 ms gives state 1. An interrupt is only logged, and
        // the loop goes on while the flag stays set.
        while (monitorRunning.get()) {
            try {
                if (player != null) {
                    long delay = player.getBufferPosition() - player.getCurrentPosition();
                    int state = 0;
                    if (delay > 500L) {
                        state = 1;
                        if (delay > 2000L) {
                            state = 2;
                        }
                    }
                    updateNetworkState(state);
                }
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private Bitmap createShareBitmap() {
        // Draws a 750 × 1334 share card. It blocks on a Glide load, so it has to run off the UI
        // thread; the share methods reach it from a pool task through prepareShare. It returns
        // null only when there is no activity.
        if (getActivity() == null) {
            return null;
        }
        Bitmap cover = DensityUtils.loadBitmap(room.getDoll().getCoverimg());
        Bitmap qrCode = DensityUtils.loadBitmap(AppPreferences.getPreset().getAppQRCodeImg());
        // Falls back to the bundled R.drawable.download_code when the preset QR image cannot be
        // loaded.
        if (qrCode == null) {
            qrCode = BitmapFactory.decodeResource(getResources(), R.drawable.download_code);
        }
        Bitmap loadedAvatar;
        try {
            loadedAvatar = (Bitmap) GlideRequests.with(getContext()).asBitmap()
                    .load(UserStore.getPortrait()).submit(100, 100).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            loadedAvatar = null;
        }
        // When the avatar cannot be fetched, the round bitmap from the player slot view is used
        // instead.
        Bitmap avatar = loadedAvatar == null ? getBinding().playerAvatar.getRoundBitmap() : loadedAvatar;
        Bitmap result = Bitmap.createBitmap(750, 1334, Bitmap.Config.RGB_565);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(result);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        Bitmap background = BitmapFactory.decodeResource(WaApplication.getInstance().getResources(), R.drawable.grasping_img);
        canvas.drawBitmap(background, 0.0F, 0.0F, paint);
        // Each temporary bitmap is recycled right after it is drawn, since the canvas has already
        // copied its pixels into result.
        background.recycle();
        Bitmap roundAvatar = DensityUtils.createRoundBitmap(avatar, 100.0F);
        paint.setColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary));
        canvas.drawBitmap(roundAvatar, 326.0F, 410.0F, paint);
        roundAvatar.recycle();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#e1000c"));
        paint.setFakeBoldText(true);
        paint.setTextSize(24.0F);
        int nameWidth = measureTextWidth(paint, UserStore.getNickname());
        int caughtWidth = measureTextWidth(paint, "抓到了");
        // The name and the label are centered as one line. Example: with a name width of 120 and a
        // label width of 72, the name starts at (750 - 120 - 72) / 2 = 279 and the label at (120 +
        // 750 - 72) / 2 = 399, which is 279 + 120, right after the name.
        canvas.drawText(UserStore.getNickname(), (750 - nameWidth - caughtWidth) / 2, 588.0F, paint);
        paint.setColor(Color.parseColor("#221714"));
        canvas.drawText("抓到了", (nameWidth + 750 - caughtWidth) / 2, 588.0F, paint);
        int dollNameWidth = measureTextWidth(paint, room.getDoll().getName());
        // The doll name is centered on its own line below, at y 625.
        canvas.drawText(room.getDoll().getName(), (750 - dollNameWidth) / 2, 625.0F, paint);
        if (cover != null) {
            // A 280 px cover drawn at x 235 is centered: 235 + 140 = 375, which is half of 750.
            Bitmap scaledCover = Bitmap.createScaledBitmap(cover, 280, 280, false);
            canvas.drawBitmap(scaledCover, 235.0F, 660.0F, paint);
            scaledCover.recycle();
        }
        Bitmap scaledQrCode = Bitmap.createScaledBitmap(qrCode, 162, 162, false);
        canvas.drawBitmap(scaledQrCode, 58.0F, 1144.0F, paint);
        scaledQrCode.recycle();
        paint.setColor(Color.parseColor("#080101"));
        paint.setFakeBoldText(false);
        paint.setTextSize(28.0F);
        canvas.drawText(getString(R.string.invite_you_to_get_coins), 270.0F, 1188.0F, paint);
        canvas.drawText(WaApplication.getInstance().getString(R.string.long_press_to_scan_qrcode),
                270.0F, 1228.0F, paint);
        paint.setColor(Color.parseColor("#4d4d4d"));
        paint.setTextSize(28.0F);
        canvas.drawText("邀请码：", 270.0F, 1268.0F, paint);
        paint.setColor(Color.parseColor("#f53b3b"));
        // The invite code starts right after the measured label, at x 270 plus that label's width.
        canvas.drawText(UserStore.getInviteCode(), measureTextWidth(paint, "邀请码：") + 270,
                1268.0F, paint);
        paint.setXfermode(null);
        // The card is also saved as a full-quality JPEG in the app's external files directory.
        DensityUtils.saveBitmap(result,
                new File(roomActivity.getExternalFilesDir(null), "success_share.jpg"), Bitmap.CompressFormat.JPEG, 100,
                false);
        return result;
    }

    private void prepareShare() {
        // Recycles the previous card, draws a new one and wraps it in a WeChat image message. Its
        // 90 × 160 thumbnail keeps the card's shape: 750 / 1334 ≈ 0.562 and 90 / 160 = 0.5625. The
        // transaction id is the current time in milliseconds.
        Bitmap bitmap = shareBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            shareBitmap = null;
        }
        Bitmap created = shareBitmap = createShareBitmap();
        WXImageObject imageObject = new WXImageObject(created);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        mediaMessage.thumbData = DensityUtils.bmpToByteArray(Bitmap.createScaledBitmap(shareBitmap, 90, 160, true));
        wxRequest = new SendMessageToWX.Req();
        wxRequest.transaction = String.valueOf(System.currentTimeMillis());
        wxRequest.message = mediaMessage;
    }

    private void hideAimGuide() {
        getBinding().aimGuideView.setVisibility(View.GONE);
        getBinding().aimGuideView.cancelAnimation();
    }

    private int getTipCount() {
        return AppPreferences.getTwoClawTipCount();
    }

    private int getAimFreeCount() {
        // Returns -1 for VIP users, whose use is unlimited; everyone else gets the remaining free
        // count stored in preferences.
        if (UserStore.getVip() > 0) {
            return -1;
        }
        return AppPreferences.getAimingCount();
    }

    private void hideAim() {
        // Hides both the aim button layout and the aim overlay. onGameEnd and onSwitchClick call
        // it.
        getBinding().aimLayout.setVisibility(View.GONE);
        hideAimView();
    }

    private void hideBubbleMessage() {
        // Runs through hideNoticeRunnable when a banner's end time is reached, stopping the scroll
        // before hiding the banner.
        if (getBinding().bannerLayout != null) {
            getBinding().bannerText.stopScroll();
            getBinding().bannerLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("UseSparseArrays")
    private void initDanmu() {
        // Runs on a pool thread from onViewCreated. The view starts itself through the prepared
        // callback once prepare has finished.
        getBinding().danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void drawingFinished() {
            }

            @Override
            public void prepared() {
                getBinding().danmakuView.start();
            }
        });
        DanmakuView danmakuView = getBinding().danmakuView;
        danmakuView.enableDanmakuDrawingCache(true);
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>(5);
        // Scrolling type 1, the one showDanmaku creates, is limited to five lines, and types 1 and
        // 5 may not overlap.
        maxLinesPair.put(1, 5);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>(5);
        overlappingEnablePair.put(1, false);
        overlappingEnablePair.put(5, false);
        DanmakuContext context = DanmakuContext.create();
        danmakuConfig = context;
        context.setDanmakuStyle(2, 3.0F);
        context.setDanmakuBold(true);
        // Duplicate merging is off, so the same text from several users shows each time, and
        // scrolling runs at 1.2 times the default speed.
        context.setDuplicateMergingEnabled(false);
        context.setScrollSpeedFactor(1.2F);
        context.setMaximumLines(maxLinesPair);
        context.preventOverlapping(overlappingEnablePair);
        getBinding().danmakuView.prepare(danmakuCallback, danmakuConfig);
    }

    private void initPlayer() {
        getBinding().playerView.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
        getBinding().playerView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleAspectFit);
        player = new NodePlayer(getContext());
        if (AppPreferences.isMute()) {
            player.setAudioEnable(false);
        }
        // A start buffer of zero and a 100 ms buffer cap keep playback close to live, with
        // hardware decoding on.
        player.setBufferTime(0);
        player.setMaxBufferTime(100);
        player.setHWEnable(true);
        player.setSubscribe(false);
        player.setPlayerView(getBinding().playerView);
        player.setInputUrl(rtmpUrl);
        player.setNodePlayerDelegate((nodePlayer, event, msg) -> {
            // Event 1001 reveals the video and, when the room has a display image, schedules
            // DollImageLoadTask one second later. The work is posted to videoLayout and skipped
            // when the activity is gone.
            if (event == 1001) {
                getBinding().videoLayout.post(() -> {
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        getBinding().videoLayout.setAlpha(1.0F);
                        DisplayMetrics metrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                        if (dollImage != null && !TextUtils.isEmpty(room.getDoll().getDisplayimg())) {
                            dollImage.postDelayed(new DollImageLoadTask(this), 1000L);
                        }
                    }
                });
            }
        });
        // A machine under maintenance shows a dialog whose confirm finishes the activity, and the
        // stream, the monitor loop and the buffer poll are never started.
        if (room.getMaintained() != 0) {
            DialogUtils.showMessageDialog(roomActivity,
                    WaApplication.getInstance().getString(R.string.machine_in_repairing), false,
                    WaApplication.getInstance().getString(R.string.confirm),
                    (dialog, which) -> roomActivity.finish());
        } else {
            player.start();
            monitorRunning.set(true);
            ThreadPool.submit(new ThreadPool.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    monitorNetwork();
                    return null;
                }
            });
            // bufferPollTask samples once every 1000 ms; its fields hold the rule for restarting
            // the stream.
            ThreadPool.scheduleAtFixedRate(bufferPollTask, 1000L, TimeUnit.MILLISECONDS);
        }
    }

    private void initRoom() {
        // Needs userAdapter from initRoomView. The socket connects on a pool thread because
        // connectWebSocket builds the key store and TLS factory synchronously.
        if (room.getMaintained() == 0) {
            userAdapter.addUsers(room.getUsers());
            ThreadPool.submit(new ThreadPool.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    connectWebSocket(false);
                    return null;
                }
            });
        } else {
            DialogUtils.showMessageDialog(roomActivity,
                    WaApplication.getInstance().getString(R.string.machine_in_repairing), false,
                    WaApplication.getInstance().getString(R.string.confirm),
                    (dialog, which) -> roomActivity.finish());
        }
    }

    // 按娃娃机中心点摆放瞄准器
    private void layoutAimView() {
        // The room center's x and y are fractions of the video area, and the aim view's top-left
        // margin puts its middle on that point. Example: a width of 1080, x of 0.5 and aim width
        // of 200 give 540 - 100 = 440. The work is posted so the views have been measured, and it
        // is skipped when the room has no center.
        if (room.getCenter() != null) {
            getBinding().aimView.post(() -> {
                int width = getBinding().videoLayout.getWidth();
                int height = getBinding().videoLayout.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getBinding().aimView.getLayoutParams();
                layoutParams.setMargins((int) (width * room.getCenter().getX() - getBinding().aimView.getWidth() / 2),
                        (int) (height * room.getCenter().getY() - getBinding().aimView.getHeight() / 2), 0, 0);
                getBinding().aimView.setLayoutParams(layoutParams);
            });
        }
    }

    private void initSound() {
        SoundPool pool;
        // Uses the builder API from SDK 21 on, and the older constructor below that; both allow up
        // to five streams on the music stream type.
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            AudioAttributes.Builder attributesBuilder = new AudioAttributes.Builder();
            attributesBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setMaxStreams(5);
            builder.setAudioAttributes(attributesBuilder.build());
            pool = builder.build();
        } else {
            pool = new SoundPool(5, AudioManager.STREAM_MUSIC, 5);
        }
        soundPool = pool;
        SparseIntArray ids = soundIds = new SparseIntArray();
        // A NullPointerException while loading is logged and leaves the remaining keys unset, and
        // SparseIntArray.get returns 0 for a missing key.
        try {
            ids.put(1, soundPool.load(WaApplication.getInstance(), R.raw.readygo, 1));
            soundIds.put(2, soundPool.load(WaApplication.getInstance(), R.raw.warning, 1));
            soundIds.put(3, soundPool.load(WaApplication.getInstance(), R.raw.xiazhua, 1));
            soundIds.put(4, soundPool.load(WaApplication.getInstance(), R.raw.failed, 1));
            soundIds.put(5, soundPool.load(WaApplication.getInstance(), R.raw.succeed, 1));
        } catch (NullPointerException e) {
            LogUtils.logErrorWithDetail("RoomLiveTwoClawFragment", "fail loading sound assets");
        }
    }

    private boolean shouldShowDesc() {
        return AppPreferences.isFirstInTwoClaw();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEvent() {
        // A press sends a forward press. A release or cancel that follows a press sends the
        // release, disables the button, stops dropTimer and shows the claw-down text with dropping
        // set, so a later server countdown cannot restart the timer. pressed makes a release
        // without a matching press do nothing.
        getBinding().forwardButton.setOnTouchListener(new View.OnTouchListener() {
            private boolean pressed = false;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    pressed = true;
                    getBinding().forwardButton.setBackgroundResource(R.drawable.dwj_ezj_on_bt01);
                    sendPress(0);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    if (!pressed) {
                        LogUtils.logDebug("ignore");
                        return true;
                    }
                    getBinding().forwardButton.setBackgroundResource(R.drawable.dwj_ezj_on_bt01);
                    sendRelease(0);
                    getBinding().forwardButton.setEnabled(false);
                    cancelDropTimer();
                    dropping = true;
                    pressed = false;
                    getBinding().countdownText.setTextSize(18.0F);
                    getBinding().countdownText.setText(R.string.claw_down);
                    getBinding().countdownText.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.colorAccent));
                } else {
                    getBinding().forwardButton.setBackgroundResource(R.drawable.dwj_ezj_on_bt01);
                }
                return true;
            }
        });
        // A press sends direction 3. A release or cancel sends its release and disables the right
        // button; one second later the forward button is enabled and the second tip is counted.
        // The delayed runnable checks the view and activity, since it can run after the screen has
        // closed.
        getBinding().rightButton.setOnTouchListener((view, event) -> {
            Runnable runnable = () -> {
                if (getBinding().forwardButton != null && getActivity() != null
                        && !getActivity().isDestroyed()) {
                    getBinding().forwardButton.setEnabled(true);
                    getBinding().forwardButton.setBackgroundResource(R.drawable.dwj_ezj_on_bt);
                    showSecondTip();
                }
            };
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                getBinding().rightButton.setBackgroundResource(R.drawable.dwj_ezj_right_bt01);
                sendPress(3);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                getBinding().rightButton.setBackgroundResource(R.drawable.dwj_ezj_right_bt01);
                sendRelease(3);
                getBinding().rightButton.setEnabled(false);
                getBinding().forwardButton.postDelayed(runnable, 1000L);
            } else {
                getBinding().rightButton.setBackgroundResource(R.drawable.dwj_ezj_right_bt01);
            }
            return true;
        });
    }

    private void showAim() {
        // VIP users get the aim view directly. Others need a center with nonzero x and y; they
        // then see the aim button layout with the remaining free count, which is hidden for -1,
        // plus the guide animation.
        if (UserStore.getVip() > 0) {
            showAimView();
            return;
        }
        if (room.getCenter() != null && room.getCenter().getY() != 0.0F && room.getCenter().getX() != 0.0F) {
            getBinding().aimLayout.setVisibility(View.VISIBLE);
            if (getAimFreeCount() == -1) {
                getBinding().aimCountText.setVisibility(View.GONE);
            } else {
                getBinding().aimCountText.setText("" + getAimFreeCount());
            }
            showAimGuide();
        }
    }

    private void showAimGuide() {
        // The guide animates for the first 100 aim clicks, counts 0 through 99.
        if (getAimUsedCount() <= 99) {
            getBinding().aimGuideView.setVisibility(View.VISIBLE);
            getBinding().aimGuideView.playAnimation();
        }
    }

    private void showFreeCoinLayout() {
        getBinding().freeCoinLayout.setVisibility(View.VISIBLE);
    }

    private void showFirstTip() {
        // Both tips share one counter and stop after six shows in total. Only the stored count and
        // a log line change here.
        if (getTipCount() >= 6) {
            return;
        }
        setTipCount(getTipCount() + 1);
        LogUtils.logDebug("showTip1");
    }

    private void showAimView() {
        if (room.getCenter() != null && room.getCenter().getY() != 0.0F && room.getCenter().getX() != 0.0F) {
            getBinding().aimView.setVisibility(View.VISIBLE);
        }
    }

    private void showSecondTip() {
        if (getTipCount() >= 6) {
            return;
        }
        setTipCount(getTipCount() + 1);
        LogUtils.logDebug("showTip2");
    }

    private void cancelDropTimer() {
        if (dropTimer != null) {
            dropTimer.cancel();
            dropTimer = null;
        }
    }

    private void hideAimView() {
        getBinding().aimView.setVisibility(View.INVISIBLE);
    }

    private void shareToWeibo() {
        // With no card it shows a failure toast; otherwise it recycles the card.
        Bitmap bitmap = shareBitmap;
        if (bitmap == null) {
            ToastUtils.showShortToast(getString(R.string.invite_failed));
            return;
        }
        bitmap.recycle();
    }

    private void resetOwnerView() {
        // Empties the player slot and puts the last player back into the viewer row. currentUser
        // itself is kept, and addUser ignores the user when they are already listed.
        getBinding().playerAvatar.setOnClickListener(null);
        getBinding().playerEmptyView.setVisibility(View.VISIBLE);
        getBinding().playerVipMark.setVisibility(View.INVISIBLE);
        UserBean user = currentUser;
        if (user != null) {
            userAdapter.addUser(user);
        }
    }

    public void refreshVipView() {
        // The badge follows the user's VIP level. The room's VIP level picks which start button
        // shows, and reads the same way as in setStartEnabled.
        if (UserStore.getVip() > 0) {
            getBinding().vipBadge.setVisibility(View.VISIBLE);
        } else {
            getBinding().vipBadge.setVisibility(View.GONE);
        }
        if (room.getVip() > UserStore.getVip()) {
            getBinding().startButton.setVisibility(View.GONE);
            getBinding().vipStartButton.setVisibility(View.VISIBLE);
            getBinding().vipPriceText.setVisibility(View.VISIBLE);
        } else {
            getBinding().startButton.setVisibility(View.VISIBLE);
            getBinding().vipStartButton.setVisibility(View.GONE);
            getBinding().vipPriceText.setVisibility(View.GONE);
        }
    }

    private void shareToTimeline() {
        // Uses the request built by prepareShare. Without a registered API it returns and keeps
        // the card. Otherwise it sends, shows a failure notice when the send is refused, and
        // recycles the card in either case.
        SendMessageToWX.Req req = wxRequest;
        if (req != null) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            if (WechatPayUtils.getLoginWxApi() == null) {
                return;
            }
            if (!WechatPayUtils.getLoginWxApi().sendReq(wxRequest)) {
                PlayUtils.showShareFailed(WaApplication.getInstance());
            }
            shareBitmap.recycle();
        }
    }

    private void shareToSession() {
        // Same as shareToTimeline, but the scene sends to a single chat.
        SendMessageToWX.Req req = wxRequest;
        if (req != null) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
            if (WechatPayUtils.getLoginWxApi() == null) {
                return;
            }
            if (!WechatPayUtils.getLoginWxApi().sendReq(wxRequest)) {
                PlayUtils.showShareFailed(WaApplication.getInstance());
            }
            shareBitmap.recycle();
        }
    }

    private void topUp() {
        // Opens the top-up screen for REQUEST_TOP_UP; any exception is logged and ignored.
        try {
            HashMap map = new HashMap<>(5);
            map.put("room_name", room.getName());
            map.put("doll_name", room.getDoll().getName());
            map.put("vip", String.valueOf(room.getVip()));
            startActivityForResult(new Intent(roomActivity, TopUpActivity.class), REQUEST_TOP_UP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRoomOut(MessageBean2 message) {
        // actionFrom 2 with a maintenance value present removes the user from the room. inRoom is
        // cleared, so the reconnect attempt that follows this close returns at once, and the video
        // is hidden. The stream is stopped in every case.
        Integer reason = message.actionFrom;
        if (reason != null && reason.intValue() == 2 && message.roomMaintained != null) {
            inRoom = false;
            if (player != null && player.isPlaying()) {
                player.stop();
            }
            getBinding().videoLayout.setAlpha(0.0F);
            webSocket.close(1000, "room_out");
        }
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    @Override
    public void onCountdown(MessageBean2 message) {
        // Only event 19 for the local user with a nonzero count acts. It restarts dropTimer from
        // the server's seconds so the local countdown stays in step, unless the claw has already
        // been dropped.
        Integer type = message.event;
        if (type != null && type.intValue() == 19
                && UserStore.getId().equals(message.userId)) {
            Integer countdown = message.countDown;
            if (countdown != null && countdown.intValue() != 0) {
                if (!dropping) {
                    startCountDown(message.countDown.intValue());
                }
                LogUtils.logDebug("websocket countdown received restart countdown");
            }
        }
    }

    @Override
    public void onStreamReady(MessageBean2 message) {
        // Restarts playback from the room's main URL with the current mute setting and makes the
        // video visible again.
        player.setAudioEnable(!AppPreferences.isMute());
        getBinding().videoLayout.setAlpha(1.0F);
        player.setInputUrl(room.getRtmp().getPullurl());
        player.start();
    }

    @Override
    public void onMachineStatus(MessageBean2 message) {
        // Event 17 stops the stream and shows the maintenance view, and event 18 restarts it and
        // hides that view. Event 33 with reservedCount1 present shows a banner from reservedText2
        // and reservedText4 that hides at reservedNumber6. The other events change nothing
        // visible.
        Integer type = message.event;
        if (type != null) {
            int value = type;
            if (value == 17) {
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                getBinding().maintainView.setVisibility(View.VISIBLE);
                getBinding().videoLayout.setAlpha(0.0F);
            } else if (value == 18) {
                player.setAudioEnable(!AppPreferences.isMute());
                getBinding().videoLayout.setAlpha(1.0F);
                player.setInputUrl(room.getRtmp().getPullurl());
                player.start();
                getBinding().maintainView.setVisibility(View.GONE);
            } else if (value == 32) {
                String text = message.message;
            } else if (value == 33) {
                if (message.reservedCount1 != null) {
                    String text = message.reservedText2;
                    String subtitle = message.reservedText3;
                    String url = message.reservedText4;
                    message.reservedNumber5.longValue();
                    showBanner(text, subtitle, url, message.reservedNumber6.longValue());
                }
            }
        }
    }

    @Override
    public void onUserLeave(MessageBean2 message) {
        // currentPlayerId is cleared whoever leaves. When the leaver is the local user and
        // actionFrom is 2, inRoom is cleared and the video hidden. The leaver is removed from the
        // viewer row, and if they held the player slot it is emptied, any reservation display is
        // ended and currentUser becomes null.
        currentPlayerId = "";
        Integer reason = message.actionFrom;
        if (reason != null && reason.intValue() == 2
                && UserStore.getId().equals(message.userId)) {
            inRoom = false;
            if (player != null && player.isPlaying()) {
                player.stop();
            }
            getBinding().videoLayout.setAlpha(0.0F);
        }
        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_out), message.userName),
                message.userId);
        // removeUser drops the first entry with that id, and the loop then carries on over the
        // shortened list.
        for (int i = 0; i < userAdapter.data.size(); i++) {
            if (userAdapter.data.get(i).get_id().equals(message.userId)) {
                UserListAdapter adapter = userAdapter;
                adapter.removeUser(adapter.data.get(i));
            }
        }
        UserBean user = currentUser;
        if (user != null && user.get_id().equals(message.userId)) {
            getBinding().playerAvatar.setOnClickListener(null);
            getBinding().playerEmptyView.setVisibility(View.VISIBLE);
            getBinding().playerVipMark.setVisibility(View.INVISIBLE);
            if (turnActive) {
                resetTurn(currentUser.get_id());
            }
            currentUser = null;
        }
    }

    @Override
    public void onReserveCancel(MessageBean2 message) {
        // With no user id, only the server's message text is toasted.
        String turnUserId = message.userId;
        if (turnUserId == null) {
            ToastUtils.showShortToast(message.message);
            return;
        }
        resetTurn(turnUserId);
    }

    @Override
    public void onGameEnd(MessageBean2 message) {
        // Bonus counts update only when the bonus belongs to the local user. The aim controls are
        // hidden, and after waitTime ms (10000 when absent) the player slot is emptied and start
        // is enabled. onGameStart and onShareStarted cancel this timer.
        MessageBean2.Bonus bonus = message.bonus;
        if (bonus != null && TextUtils.equals(bonus.userId, UserStore.getId())) {
            updateCoinCount(message.bonus.total.intValue(), message.bonus.used.intValue());
        }
        hideAim();
        Integer waitTime = message.waitTime;
        int duration = waitTime != null ? waitTime.intValue() : 10000;
        // Ticks every 100 ms, but only onFinish does any work.
        countdownTimer = new CountDownTimer(duration, 100L) {
            @Override
            public void onFinish() {
                LogUtils.logDebugWithTag("RoomLiveTwoClawFragment", "countDownTimer: finish");
                resetOwnerView();
                setGameState(0);
                setStartEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    public void sendReserve() {
        // Action 39 request; the server's action 39 reply goes to onReserve.
        MessageBean2 message = new MessageBean2();
        message.setAction(39);
        message.setUserId(userId);
        message.setRoomId(room.get_id());
        sendMessage(message);
    }

    @Override
    public void onReserve(MessageBean2 message) {
        // With no user id, only the server's message text is toasted.
        String turnUserId = message.userId;
        if (turnUserId == null) {
            ToastUtils.showShortToast(message.message);
            return;
        }
        // retainTime is the reservation length in milliseconds handed to startTurnTimer; when it
        // is missing, nothing happens.
        Integer reserveTime = message.retainTime;
        if (reserveTime != null) {
            startTurnTimer(turnUserId, reserveTime.intValue());
        }
    }

    @Override
    public void onNotice(MessageBean2 message) {
        // Forwards the text and code to EventBus subscribers as a RoomMessageEvent.
        String notice = message.message;
        int code = message.code;
        EventBus.getDefault().post(new RoomMessageEvent(notice, code));
    }

    @Override
    public void onUserEnter(MessageBean2 message) {
        // Code 0 ends handling early. When actionFrom is 2, the video stops and inRoom is cleared;
        // then any server message is toasted.
        Integer code = message.code;
        if (code != null && code.intValue() == 0) {
            Integer reason = message.actionFrom;
            if (reason != null && reason.intValue() == 2) {
                inRoom = false;
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                getBinding().videoLayout.setAlpha(0.0F);
            }
            if (!TextUtils.isEmpty(message.message)) {
                ToastUtils.showShortToast(message.message);
            }
            return;
        }
        UserBean user = new UserBean();
        user.set_id(message.userId);
        user.setAvatar(message.userAvatar);
        user.setNickname(message.userName);
        Integer vip = message.userVip;
        user.setVip(vip != null ? vip.intValue() : 0);
        // A reply about the local user carries its bonus, the current holder and any lock. Other
        // users are simply added to the viewer row, so the local user is listed only through
        // onOpen.
        if (UserStore.getId().equals(message.userId)) {
            MessageBean2.Bonus bonus = message.bonus;
            if (bonus != null) {
                // Bonus fields are read inside a try block that swallows its exceptions, so a
                // missing total leaves the earlier counts and display unchanged.
                try {
                    currentCount = bonus.total.intValue();
                    if (message.bonus.used != null) {
                        maxCount = message.bonus.used.intValue();
                    }
                    if (message.bonus.image != null) {
                        String image = message.bonus.image;
                        if (!TextUtils.isEmpty(image)) {
                            bonusImageUrl = image;
                        }
                    }
                    if (currentCount != 0) {
                        showFreeCoinLayout();
                    }
                    // The used count is shown only when the bonus belongs to the local user;
                    // otherwise 0 is shown in its place.
                    if (UserStore.getId().equals(message.bonus.userId)) {
                        updateCoinCount(currentCount, maxCount);
                    } else {
                        updateCoinCount(currentCount, 0);
                    }
                } catch (Exception e) {
                }
            }
            // Someone already holds the machine. Another user holding it is shown in the player
            // slot, and start stays disabled.
            if (message.holdingUser != null) {
                setGameState(0);
                if (!TextUtils.equals(UserStore.getId(), message.holdingUser.userId)) {
                    UserBean playingBean = new UserBean();
                    playingBean.set_id(message.holdingUser.userId);
                    playingBean.setAvatar(message.holdingUser.userAvatar);
                    playingBean.setNickname(message.holdingUser.userName);
                    showCurrentUser(playingBean);
                }
                setStartEnabled(false);
            } else {
                // Lock info decides the wait. A positive lockTime waits that long, otherwise a
                // positive cooldownTime waits that long, otherwise start is enabled at once.
                // Example: lockTime 0 and cooldownTime 3000 keep start disabled for 3 s. Each wait
                // timer disables start again on every 100 ms tick, so nothing else can enable it
                // early.
                MessageBean2.LockInfo lockInfo = message.lockInfo;
                if (lockInfo != null) {
                    long lockTime = lockInfo.lockTime;
                    long cooldownTime = message.lockInfo.cooldownTime;
                    if (lockTime > 0L) {
                        waitTimer = new CountDownTimer(lockTime, 100L) {
                            @Override
                            public void onFinish() {
                                setGameState(0);
                                setStartEnabled(true);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                setStartEnabled(false);
                            }
                        }.start();
                    } else if (cooldownTime <= 0L) {
                        setGameState(0);
                        setStartEnabled(true);
                    } else {
                        waitTimer = new CountDownTimer(cooldownTime, 100L) {
                            @Override
                            public void onFinish() {
                                setGameState(0);
                                setStartEnabled(true);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                setStartEnabled(false);
                            }
                        }.start();
                    }
                } else {
                    // Without lock info, the message's waitTime plays the same role; a null or
                    // non-positive value enables start right away.
                    Integer waitTime = message.waitTime;
                    if (waitTime == null || waitTime.intValue() <= 0) {
                        setGameState(0);
                        setStartEnabled(true);
                    } else {
                        waitTimer = new CountDownTimer(message.waitTime.intValue(), 100L) {
                            @Override
                            public void onFinish() {
                                setGameState(0);
                                setStartEnabled(true);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                setStartEnabled(false);
                            }
                        }.start();
                    }
                }
            }
        } else {
            userAdapter.addUser(user);
        }
        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_in),
                user.getNickname()), user.get_id());
    }

    @Override
    public void onGameSucceed(MessageBean2 message) {
        // The sound and result dialog come only with the local user's win; every win is announced
        // as danmaku.
        if (UserStore.getId().equals(message.userId)) {
            if (!AppPreferences.isMute()) {
                soundPool.play(soundIds.get(5), 1.0F, 1.0F, 5, 0, 1.0F);
            }
            showGameResult(true, message);
        }
        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_succeed),
                message.userName), message.userId);
    }

    @Override
    public void onGameFailed(MessageBean2 message) {
        // The sound and result dialog come only with the local user's loss; every loss is
        // announced as danmaku.
        if (UserStore.getId().equals(message.userId)) {
            if (!AppPreferences.isMute()) {
                soundPool.play(soundIds.get(4), 1.0F, 1.0F, 4, 0, 1.0F);
            }
            showGameResult(false, message);
        }
        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_failed),
                message.userName), message.userId);
    }

    public void performStart() {
        // Simulates a tap on the start button.
        getBinding().startButton.performClick();
    }

    @Override
    public void onGameStart(MessageBean2 message) {
        // A maintenance flag shows a dialog that finishes the activity. A message with a user id
        // and a code other than 0, or no code at all, starts a round for that user; otherwise only
        // the server's message is toasted.
        Integer maintained = message.roomMaintained;
        int i = 0;
        if (maintained != null && maintained.intValue() != 0) {
            DialogUtils.showMessageDialog(getActivity(),
                    WaApplication.getInstance().getString(R.string.machine_in_repairing), false,
                    WaApplication.getInstance().getString(R.string.confirm),
                    (dialog, which) -> getActivity().finish());
            return;
        }
        if (message.userId != null) {
            Integer code = message.code;
            if (code == null || code.intValue() != 0) {
                String playerId = currentPlayerId = message.userId;
                dropping = false;
                if (playerId.equals(UserStore.getId())) {
                    // For the local player, screen recording starts with the grab id, the coin
                    // balance is updated from the message, the ready sound plays, the controls
                    // show and the countdown starts.
                    roomActivity.requestScreenRecord(message.grabId);
                    long coins = message.userCoins;
                    UserStore.setCoins(coins);
                    TextView coinText = getBinding().coinText;
                    StringBuilder builder;
                    if (coins >= 100000L) {
                        builder = new StringBuilder();
                        builder.append("");
                        builder.append(coins / 10000L);
                        builder.append("万");
                    } else {
                        builder = new StringBuilder();
                        builder.append("");
                        builder.append(coins);
                    }
                    coinText.setText(builder.toString());
                    if (!AppPreferences.isMute()) {
                        soundPool.play(soundIds.get(1), 1.0F, 1.0F, 0, 0, 1.0F);
                    }
                    setClawButtonsEnabled(true);
                    setGameState(1);
                    getBinding().countdownText.setTextSize(27.0F);
                    getBinding().countdownText.setText(String.format(WaApplication.getInstance()
                            .getString(R.string.count_down), Integer.valueOf(20)));
                    getBinding().countdownText.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.white));
                    // One second is added to countDown, so a server value of 30 runs a 31 s
                    // dropTimer.
                    startCountDown(message.countDown.intValue() + 1);
                } else {
                    // For anyone else's round, the local controls stay disabled and idle.
                    setClawButtonsEnabled(false);
                    setStartEnabled(false);
                    setGameState(0);
                }
                showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_drop),
                        message.userName), message.userId);
                // Starting a round cancels the post-round and entry wait timers, so neither can
                // enable start mid-round.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                if (waitTimer != null) {
                    waitTimer.cancel();
                }
                // The new player moves from the viewer row into the player slot, if they are
                // listed there.
                for (; i < userAdapter.data.size(); i++) {
                    if (userAdapter.data.get(i).get_id().equals(message.userId)) {
                        showCurrentUser(userAdapter.data.get(i));
                    }
                }
                return;
            }
        }
        if (!TextUtils.isEmpty(message.message)) {
            ToastUtils.showShortToast(message.message);
        }
    }

    @Override
    public void onShareCancel() {
        // Sends action 40. onShareFailed and onTimeout send it as well.
        MessageBean2 message = new MessageBean2();
        message.setAction(40);
        message.setUserId(userId);
        message.setRoomId(room.get_id());
        sendMessage(message);
    }

    @Override
    public void onShareSuccess() {
        // Returns the screen to idle and puts the player back into the viewer row.
        setGameState(0);
        resetOwnerView();
    }

    /**
     * The player gave up paying for more time, or its time ran out: the hold is released.
     */
    @Override
    public void onShareFailed() {
        // Reuses the cancel message, action 40.
        onShareCancel();
    }

    @Override
    public void onTimeout() {
        // A timed-out share sends the same action 40 cancel.
        onShareCancel();
    }

    @Override
    public void onShareClosed() {
    }

    @Override
    public void onShareStarted() {
        // Stops the post-round timer, so start stays disabled while the share dialog is open.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_room_live_two_claw;
    }

    @Override
    protected void initViews() {
        // On screens with a display cutout, the top bar is pushed down by the status bar height;
        // any failure there is ignored.
        try {
            if (ActivityHelper.isDisplayCutout(getActivity())) {
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().topBar
                        .getLayoutParams();
                layoutParams.setMargins(0, ActivityHelper.getStatusBarHeight(getActivity()), 0, 0);
                getBinding().topBar.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
        }
        getBinding().setHandlers(new ClickHandler());
        layoutAimView();
        initEvent();
        roomActivity = (RoomActivity) getActivity();
        // Stores the local user's name, id and avatar, which every outgoing message uses.
        userNickname = UserStore.getNickname();
        userId = UserStore.getId();
        userAvatar = UserStore.getPortrait();
        // The description dialog opens by itself once, on the first entry, unless the fragment is
        // paused.
        if (shouldShowDesc() && !paused) {
            TwoClawDescDialog.newInstance().show(getFragmentManager(), "TwoClawDescDialogFragment");
            setShowDesc(false);
        }
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    public void leaveRoom() {
        // Sends the leave action 34 with actionFrom 1, closes with code 1000 and nulls the socket,
        // so later sendMessage calls do nothing. Errors are reported and logged, and the socket is
        // cleared either way.
        if (webSocket != null) {
            try {
                MessageBean2 message = new MessageBean2();
                message.setUserAvatar(userAvatar);
                message.setAction(34);
                message.setUserId(userId);
                message.setUserName(userNickname);
                message.setRoomType(room.getType());
                message.setRoomId(room.get_id());
                message.setActionFrom(1);
                sendMessage(message);
                webSocket.close(1000, "destroy");
            } catch (Exception e) {
                BuglyReporter.getInstance(WaApplication.getInstance()).reportException(e);
                e.printStackTrace();
            }
            webSocket = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // REQUEST_TOP_UP refreshes the coin label only on success.
        if (requestCode == REQUEST_TOP_UP && resultCode == Activity.RESULT_OK) {
            long coins = UserStore.getCoins();
            TextView coinText = getBinding().coinText;
            StringBuilder builder;
            if (coins >= 100000L) {
                builder = new StringBuilder();
                builder.append("");
                builder.append(UserStore.getCoins() / 10000L);
                builder.append("万");
            } else {
                builder = new StringBuilder();
                builder.append("");
                builder.append(UserStore.getCoins());
            }
            coinText.setText(builder.toString());
            if (UserStore.getVip() > 0) {
                refreshVipView();
            }
        } else if (requestCode == 999) {
            TextView coinText;
            StringBuilder builder;
            if (UserStore.getCoins() >= 100000L) {
                coinText = getBinding().coinText;
                builder = new StringBuilder();
                builder.append("");
                builder.append(UserStore.getCoins() / 10000L);
                builder.append("万");
            } else {
                coinText = getBinding().coinText;
                builder = new StringBuilder();
                builder.append("");
                builder.append(UserStore.getCoins());
            }
            coinText.setText(builder.toString());
            if (UserStore.getVip() > 0) {
                refreshVipView();
            }
            if (resultCode != Activity.RESULT_OK) {
                DialogUtils.showLuckyBox(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers once with EventBus so that onSoundChange and onTopupSuccess receive events;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The room arrives as a Serializable "bean" argument and is read before the base view is
        // created; nearly every method here reads room.
        room = (RoomBean) getArguments().getSerializable("bean");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Leaves the room first, while the socket is still open. Then it releases the player and
        // the danmaku view, drops the pending banner hide, ends the monitor loop, cancels the
        // buffer poll and every timer, and unregisters from EventBus.
        leaveRoom();
        player.release();
        if (getBinding().danmakuView != null) {
            getBinding().danmakuView.release();
        }
        getBinding().bannerLayout.removeCallbacks(hideNoticeRunnable);
        monitorRunning.set(false);
        ThreadPool.Task task = bufferPollTask;
        if (task != null) {
            task.cancel();
            bufferPollTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        if (dropTimer != null) {
            dropTimer.cancel();
        }
        if (pauseTimer != null) {
            pauseTimer.cancel();
        }
        if (turnTimer != null) {
            turnTimer.cancel();
            turnTimer = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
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
        paused = true;
        // Mutes the stream and, when it is playing, starts the 40 s pauseTimer that may stop it.
        player.setAudioEnable(false);
        if (player.isPlaying()) {
            pauseTimer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores audio to match the mute setting, cancels pauseTimer and restarts the stream if
        // the timer had stopped it.
        paused = false;
        player.setAudioEnable(!AppPreferences.isMute());
        if (pauseTimer != null) {
            pauseTimer.cancel();
        }
        // 暂停期间已释放视频时重新拉流
        if (pendingResume) {
            if (!player.isPlaying()) {
                player.setInputUrl(room.getRtmp().getPullurl());
                player.start();
            }
            pendingResume = false;
        }
        // Fetches the user's info again to refresh the VIP level, which updates the badge, the
        // start buttons, the player-slot mark while the local user is playing, and the local
        // user's VIP in the viewer row.
        ApiRepository.getService()
                .getUserInfo(UserStore.getToken(), UserStore.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp resp) {
                        if (resp.isOk()) {
                            vipLevel = resp.getUser().getVip();
                            int level = vipLevel;
                            int i = 0;
                            if (level > 0) {
                                getBinding().vipBadge.setVisibility(View.VISIBLE);
                            }
                            if (room.getVip() <= vipLevel) {
                                getBinding().startButton.setVisibility(View.VISIBLE);
                                getBinding().vipStartButton.setVisibility(View.GONE);
                                if (currentPlayerId.equals(UserStore.getId())) {
                                    getBinding().playerVipMark.setVisibility(View.VISIBLE);
                                }
                                // The copy holds the same UserBean objects, so setting VIP here
                                // changes the adapter's data before the refresh.
                                List<UserBean> list = new ArrayList<>();
                                list.clear();
                                list.addAll(userAdapter.data);
                                for (; i < list.size(); i++) {
                                    if (list.get(i).get_id().equals(UserStore.getId())) {
                                        list.get(i).setVip(vipLevel);
                                    }
                                }
                                userAdapter.notifyDataSetChanged();
                            }
                            UserStore.setVip(vipLevel);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundChange(SwitchState event) {
        // event.isEnabled() true means muted, because the sound button click posts SwitchState
        // with the old selected state and also saves it as the mute flag. Example: tapping a
        // selected button (sound on) deselects it, saves mute as true and turns the stream's audio
        // off.
        getBinding().soundButton.setSelected(!event.isEnabled());
        ImageView soundButton;
        int resId;
        if (event.isEnabled()) {
            player.setAudioEnable(false);
            soundButton = getBinding().soundButton;
            resId = R.drawable.dwj_ezj_sound_bt01;
        } else {
            player.setAudioEnable(true);
            soundButton = getBinding().soundButton;
            resId = R.drawable.dwj_ezj_sound_bt;
        }
        soundButton.setBackgroundResource(resId);
    }

    @Override
    public void onStart() {
        super.onStart();
        roomActivity = (RoomActivity) getActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopupSuccess(TopUpSuccessEvent event) {
        // Redraws the coin label in the same ten-thousand format as initRoomView, and refreshes
        // the VIP view for VIP users.
        long coins = UserStore.getCoins();
        TextView coinText = getBinding().coinText;
        StringBuilder builder;
        if (coins >= 100000L) {
            builder = new StringBuilder();
            builder.append("");
            builder.append(UserStore.getCoins() / 10000L);
            builder.append("万");
        } else {
            builder = new StringBuilder();
            builder.append("");
            builder.append(UserStore.getCoins());
        }
        coinText.setText(builder.toString());
        if (UserStore.getVip() > 0) {
            refreshVipView();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here. initRoomView creates userAdapter and reads the stream URLs, initRoom
        // then uses the adapter and opens the socket, and initPlayer starts the stream from
        // rtmpUrl. The controls start disabled until server messages enable them.
        super.onViewCreated(view, savedInstanceState);
        roomActivity = (RoomActivity) getActivity();
        if (!NetworkUtil.isWifiConnected()) {
            ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.mobile_network_tip));
        }
        setClawButtonsEnabled(false);
        setStartEnabled(false);
        initRoomView();
        initRoom();
        initPlayer();
        // The shadow time is part of the cache key, so a new time loads a fresh image instead of
        // the cached one.
        GlideRequests.with(this).load(room.getShadowimg())
                .signature(new ObjectKey(Long.valueOf(room.getShadowtime())))
                .into(getBinding().shadowImage);
        dollImage = new ImageView(getActivity());
        // Posted so the root layout has its size before the floating doll is placed.
        getBinding().soundButton.post(() -> {
            if (room.getProxy() == 1) {
                getBinding().proxyTip.setVisibility(View.VISIBLE);
            }
            showFloatingDoll(getActivity(), dollImage, room.getDoll().getDisplayimg(), getBinding().rootLayout);
        });
        getBinding().soundButton.setSelected(!AppPreferences.isMute());
        // A tap flips selected, then saves the old value as the mute flag and broadcasts it, so
        // selected means sound on.
        getBinding().soundButton.setOnClickListener(view1 -> {
            boolean selected = view1.isSelected();
            getBinding().soundButton.setSelected(!selected);
            EventBus.getDefault().post(new SwitchState(selected));
            AppPreferences.setMute(selected);
        });
        // Danmaku and sounds are set up off the UI thread.
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                initDanmu();
                initSound();
                return null;
            }
        });
    }

    @Override
    public void shareCircle() {
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public void onPostExecute(Object result) {
                super.onPostExecute(result);
                shareToTimeline();
            }

            @Override
            public Object doInBackground() {
                prepareShare();
                return null;
            }
        });
    }

    @Override
    public void shareFriend() {
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public void onPostExecute(Object result) {
                super.onPostExecute(result);
                shareToSession();
            }

            @Override
            public Object doInBackground() {
                prepareShare();
                return null;
            }
        });
    }

    @Override
    public void shareWeibo() {
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public void onPostExecute(Object result) {
                super.onPostExecute(result);
                shareToWeibo();
            }

            @Override
            public Object doInBackground() {
                prepareShare();
                return null;
            }
        });
    }

    /**
     * Click callbacks wired in through setHandlers in initViews.
     */
    public class ClickHandler {
        public void onSwitchClick(View view) {
            // Without a top camera URL, the button toggles the aim controls and sends action 36
            // with option 5 and event 2. With one, it flips cameraIndex and shifts the player view
            // sideways by 6666 px, or back to 0.
            if (topRtmpUrl == null) {
                if (getBinding().aimLayout.getVisibility() != View.VISIBLE
                        && getBinding().aimView.getVisibility() != View.VISIBLE) {
                    showAim();
                } else {
                    hideAim();
                }
                MessageBean2 message = new MessageBean2();
                message.setAction(36);
                message.setUserId(userId);
                message.setUserName(userNickname);
                message.setRoomId(room.get_id());
                message.setOption(5);
                message.setEvent(2);
                sendMessage(message);
            } else {
                // 有顶部机位时切换画面
                if (cameraIndex == 0) {
                    getBinding().playerView.setTranslationX(6666.0F);
                    cameraIndex = 1;
                } else if (cameraIndex == 1) {
                    getBinding().playerView.setTranslationX(0.0F);
                    cameraIndex = 0;
                }
            }
        }

        public void onAimClick(View view) {
            // Each click counts toward the guide's limit. With no free uses left, a toast is
            // shown; otherwise, when the aim view is hidden, one free use is spent and the aim
            // view shown.
            hideAimGuide();
            AppPreferences.setAimingClickCount(getAimUsedCount() + 1);
            if (getAimFreeCount() == 0) {
                ToastUtils.showShortToast("\u7784\u51c6\u5668\u514d\u8d39\u4f53\u9a8c\u6b21\u6570\u5df2\u7ecf\u7528\u5b8c\uff0c\u5347\u7ea7\u4e3a\u8d35\u65cf\u53ef\u7ec8\u8eab\u4f7f\u7528");
            } else if (getBinding().aimView.getVisibility() != View.VISIBLE) {
                AppPreferences.setAimingCount(getAimFreeCount() - 1);
                getBinding().aimCountText.setText("" + getAimFreeCount());
                showAimView();
            }
        }

        public void onBackClick(View view) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }

        public void onBonusCloseClick(View view) {
            // The layout fades out over 300 ms and is hidden and cleared when the fade ends, while
            // the mask hides at once.
            if (!TextUtils.isEmpty(bonusImageUrl)) {
                getBinding().bonusImageLayout.animate().alpha(0.0F)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                getBinding().bonusImageLayout.setVisibility(View.GONE);
                                getBinding().bonusImage.setImageResource(0);
                            }
                        }).setDuration(300L).start();
                getBinding().bonusMask.setVisibility(View.GONE);
            }
        }

        public void onFeedbackClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("ROOM_ID", room.get_id());
            RoomFeedbackLandDialogFragment fragment = new RoomFeedbackLandDialogFragment();
            fragment.setArguments(bundle);
            fragment.show(getFragmentManager(), "RoomFeedbackLandDialogFragment");
        }

        public void onMenuClick(View view) {
            roomActivity.showMenu();
        }

        public void onBonusClick(View view) {
            if (!TextUtils.isEmpty(bonusImageUrl)) {
                // Clears the listener so that a close listener left from an earlier fade-out does
                // not hide the layout when this fade-in ends.
                getBinding().bonusImageLayout.animate().alpha(1.0F)
                        .setDuration(300L).setListener(null).start();
                GlideRequests.with(getBinding().bonusImage)
                        .load(bonusImageUrl)
                        .into(getBinding().bonusImage);
                getBinding().bonusImageLayout.setVisibility(View.VISIBLE);
                getBinding().bonusMask.setVisibility(View.VISIBLE);
            }
        }

        public void onStartClick(View view) {
            // With fewer coins than the room price, a dialog offers a top-up under request code
            // 999 and returns to idle. Otherwise it sends the start request, action 35, whose
            // reply goes to onGameStart.
            if (UserStore.getCoins() < room.getPrice()) {
                DialogUtils.showMessageDialog(roomActivity,
                        WaApplication.getInstance().getString(R.string.balance_not_enough), true,
                        getString(R.string.pay),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    HashMap map = new HashMap<>(5);
                                    map.put("room_name", room.getName());
                                    map.put("doll_name", room.getDoll().getName());
                                    map.put("vip", String.valueOf(room.getVip()));
                                    RoomLiveTwoClawFragment.this.startActivityForResult(new Intent(roomActivity,
                                            TopUpActivity.class), 999);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                setGameState(0);
                                setStartEnabled(true);
                            }
                        });
            } else {
                MessageBean2 message = new MessageBean2();
                message.setAction(35);
                message.setUserAvatar(userAvatar);
                message.setDollName(room.getDoll().getName());
                message.setUserId(userId);
                message.setUserName(userNickname);
                message.setRoomId(room.get_id());
                message.setUserVip(UserStore.getVip());
                message.setDollId(room.getDoll().get_id());
                sendMessage(message);
            }
        }

        public void onVipOnlyClick(View view) {
            new OnlyVipLandDialogFragment()
                    .show(getFragmentManager(), "OnlyVipLandDialogFragment");
        }

        public void onTopUpClick(View view) {
            topUp();
        }

        public void onDescClick(View view) {
            TwoClawDescDialog.newInstance().show(getFragmentManager(), "TwoClawDescDialogFragment");
        }
    }

    /**
     * Holds one viewer's portrait and VIP mark, bound with ButterKnife.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewer_portrait)
        ImageWithFrameView portrait;
        @BindView(R.id.vip_mark)
        ImageView vipMark;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Viewer row list in which single adds go to the front. Entries are matched by user id, and
     * the count badge follows the list size.
     */
    public class UserListAdapter extends RecyclerView.Adapter<ViewHolder> {
        public List<UserBean> data = new ArrayList<>();

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            UserBean user = data.get(position);
            holder.portrait.setPortraitUrl(user.getAvatar());
            holder.portrait.setOnClickListener(view -> OtherUserAchieveActivity.start(getActivity(),
                    user.get_id()));
            int vip = user.getVip();
            holder.vipMark.setVisibility(vip >= 1 ? View.VISIBLE : View.GONE);
        }

        public void addUser(UserBean user) {
            // Ignores a user whose id is already listed. A new user goes to the front, and when
            // that user is the current player the player slot is shown empty; resetOwnerView
            // relies on this to move the player back into the row.
            boolean exists = false;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).get_id().equals(user.get_id())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                data.add(0, user);
                getBinding().viewerCountLayout.setVisibility(View.VISIBLE);
                getBinding().viewerCountText.setText(String.valueOf(data.size()));
                notifyItemInserted(0);
                if (currentUser != null && currentUser.get_id().equals(user.get_id())) {
                    getBinding().playerAvatar.setOnClickListener(null);
                    getBinding().playerEmptyView.setVisibility(View.VISIBLE);
                    getBinding().playerVipMark.setVisibility(View.INVISIBLE);
                }
            }
        }

        public void addUsers(List<UserBean> users) {
            // Appends without checking for duplicates; a null list is ignored.
            if (users != null) {
                data.addAll(users);
                if (data.size() == 0) {
                    getBinding().viewerCountLayout.setVisibility(View.GONE);
                } else {
                    getBinding().viewerCountLayout.setVisibility(View.VISIBLE);
                    getBinding().viewerCountText.setText(String.valueOf(data.size()));
                }
                notifyDataSetChanged();
            }
        }

        public void removeUser(UserBean user) {
            // Removes only the first entry with the same id, then returns.
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).get_id().equals(user.get_id())) {
                        data.remove(i);
                        if (data.size() == 0) {
                            getBinding().viewerCountLayout.setVisibility(View.GONE);
                        } else {
                            getBinding().viewerCountLayout.setVisibility(View.VISIBLE);
                            getBinding().viewerCountText.setText(String.valueOf(data.size()));
                        }
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = roomActivity.getLayoutInflater()
                    .inflate(R.layout.item_viewer_portrait, parent, false);
            return new ViewHolder(convertView);
        }
    }
}
