/*
 * Runs a full-screen gashapon room. When the view is created, it reuses or downloads an
 * MD5-checked machine video, overlays the machine's front image through a GL shader, and enables
 * the draw buttons once the first frame renders. A draw button sends a request, and a successful
 * response stores the returned balls, slides the buttons away and opens the knob layout with a
 * countdown. Each knob turn decrements eggCount, plays a video segment chosen by the ball's type,
 * then slides in the egg, whose animation end shows the result dialog. onEggFinish, fed by a
 * FlagHolder event, either re-arms the knob, buys the same draw size again, or returns to idle.
 * Music, polling and timers are started and torn down across the lifecycle callbacks.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.EggDescActivity;
import com.drabenix.wawaji.activities.EggRoomActivity;
import com.drabenix.wawaji.activities.EggTopUpActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.network.response.EggResultResp;
import com.drabenix.wawaji.utils.ActivityHelper;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.DateUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.FileUtil;
import com.drabenix.wawaji.utils.FlagHolder;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.NetworkUtil;
import com.drabenix.wawaji.utils.SwitchState;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.TopUpSuccessEvent;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideRequests;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.gsy.AlphaBitmapShader;
import com.drabenix.wawaji.widget.gsy.EmptyControlVideo;
import com.drabenix.wawaji.widget.gsy.BitmapGLRenderer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 房间页面
 */
public class RoomLiveEggTempFragment extends BaseBindingFragment {

    /**
     * Shows eggCount padded with spaces; rewritten when the knob layout opens and on each knob
     * turn.
     */
    @BindView(R.id.tv_egg_num)
    TextView tvEggNum;
    @BindView(R.id.egg_layout)
    View layoutEgg;
    /**
     * Lottie egg whose animation file playEggAnimation picks per ball type; it is parked 400dp
     * below its place between eggs and slid up to play.
     */
    @BindView(R.id.egg_view)
    LottieAnimationView eggView;
    /**
     * Cast from getActivity() in initViews, onStart and onViewCreated, so the host must be an
     * EggRoomActivity; close() relies on it.
     */
    private EggRoomActivity eggActivity;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.player_portrait)
    ImageWithFrameView playerPortrait;
    @BindView(R.id.layout_balance)
    View layoutBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.network_desc)
    TextView networkDesc;
    @BindView(R.id.signal)
    ImageView signal;
    @BindView(R.id.layout_left)
    View layoutLeft;
    @BindView(R.id.layout_right)
    View layoutRight;
    @BindView(R.id.bg_img)
    ImageView bgImg;
    @BindView(R.id.layout_current_user)
    View layoutCurrentUser;
    @BindView(R.id.tv_current_username)
    TextView tvCurrnetUsername;
    @BindView(R.id.layout_detail)
    View toDetail;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.vip_mark)
    ImageView vipMark;
    @BindView(R.id.switch_music)
    ImageView switchMusic;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_egg_countdown)
    TextView tvEggCountDown;
    @BindView(R.id.tv_knob_countdown)
    TextView tvKnobCountDown;
    @BindView(R.id.control_layout)
    RelativeLayout controlLayout;
    @BindView(R.id.ijk_layout)
    RelativeLayout ijkLayout;
    /**
     * Plays the machine video with the front image composited by a GL shader; knob turns seek into
     * segments of it instead of playing it through.
     */
    @BindView(R.id.ijk_front_video)
    EmptyControlVideo ijkFrontVideoView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.knob_layout)
    View knobLayout;
    /**
     * Clicking it, or letting the knob countdown expire, runs playVideo to open one egg.
     */
    @BindView(R.id.knob_view)
    LottieAnimationView knobView;
    /**
     * Overlay played in onEggFinish before the room either goes idle or buys another draw.
     */
    @BindView(R.id.replenish_layout)
    View replenishLayout;
    @BindView(R.id.replenish_view)
    LottieAnimationView replenishView;
    @BindView(R.id.knob_once)
    View knobOnce;
    @BindView(R.id.knob_three)
    View knobThree;
    @BindView(R.id.knob_ten)
    View knobTen;
    @BindView(R.id.knob_try)
    View knobTry;
    @BindView(R.id.top_layout)
    View topLayout;
    @BindView(R.id.bottom_layout)
    View bottomLayout;
    @BindView(R.id.btn_room_feedback)
    ImageView btnRoomFeedback;
    @BindView(R.id.player_wait)
    View playerWait;//上机排队

    /**
     * Matched in onActivityResult together with RESULT_OK.
     */
    private static int topUpRequestCode = 3;

    // 扭蛋机配置信息
    public EggMachineBean machineBean;
    /**
     * Eggs still to open in the current draw. The start buttons and a successful redraw set it to
     * the draw size, and playVideo decrements it before computing the ball index; at 0 the knob
     * does nothing.
     */
    private int eggCount = 0;
    /**
     * Set by showPlayingStatus and cleared by showIdleStatus.
     */
    public boolean machineRunning;
    /**
     * Draw size of the last paid start button (1, 3 or 10). onEggFinish uses it both for the
     * balance check price × ticketCount and as the redraw count; the try button leaves it
     * unchanged.
     */
    public int ticketCount;
    /**
     * Set by the try button and passed to the result dialog; cleared once that dialog has been
     * shown.
     */
    public boolean tryMode = false;
    /**
     * Results of the latest draw, opened from the front. With eggCount already decremented, the
     * index size - eggCount - 1 gives 0, 1, 2 for 3 balls as eggCount goes 2, 1, 0.
     */
    private List<BallResultBean> balls;
    private CountDownTimer eggCountDownTimer;
    private CountDownTimer knobCountDownTimer;
    /**
     * playVideo attaches this to eggView. When the egg animation ends, it resets the egg
     * off-screen and shows the result dialog for the ball just opened.
     */
    private AnimatorListenerAdapter eggAnimEndListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The animation can finish after the fragment is detached, and dpToPx and the fragment
            // manager need a context.
            if (getContext() == null) {
                return;
            }
            // Resets the egg for the next turn: re-enables clicks, hides the layout, parks the egg
            // 400dp down and rewinds the Lottie progress, so playEggAnimation can slide it in
            // again.
            layoutEgg.setEnabled(true);
            layoutEgg.setVisibility(View.GONE);
            eggView.setTranslationY(DensityUtils.dpToPx(getContext(), 400));
            eggView.setProgress(0);

            int index = eggCount;
            if (balls != null) {
                // Same index playVideo used. With 10 balls and eggCount 9 this is ball 0; an index
                // outside the list shows no dialog.
                int curBallIndex = balls.size() - index - 1;
                if (curBallIndex >= 0 && curBallIndex < balls.size()) {
                    // The second argument passes whether eggs remain in this draw (eggCount != 0).
                    EggResultDialogFragment.newInstance(balls.get(curBallIndex), eggCount != 0, tryMode)
                            .showAllowingStateLoss(getFragmentManager(), "EggResultDialogFragment");
                    tryMode = false;
                }
            }
        }
    };
    String videoPath;
    /**
     * Looping room music, created lazily by playBgMusic and null again after releaseBgMusic.
     */
    MediaPlayer bgMusicPlayer;

    /**
     * Serialises creating, pausing, resuming and releasing bgMusicPlayer, so a release cannot
     * interleave with a creation.
     */
    private final ReentrantLock playerLock = new ReentrantLock();

    /**
     * The bean is stored in the arguments under "bean" and read back in initViews, so a recreated
     * fragment still has its machine.
     */
    public static RoomLiveEggTempFragment newInstance(EggMachineBean machineBean) {

        RoomLiveEggTempFragment fragment = new RoomLiveEggTempFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", machineBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces any running egg timer. It ticks every 200ms and shows whole seconds left, so 4800ms
     * shows " 4s ". On expiry it clicks the egg layout as a user tap would.
     */
    void startEggCountDown(long timeMillis) {
        cancelEggTimer();
        eggCountDownTimer = new CountDownTimer(timeMillis, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvEggCountDown.setText(" " + (int) (millisUntilFinished / 1000) + "s ");
            }

            @Override
            public void onFinish() {
                layoutEgg.performClick();
            }
        };
        eggCountDownTimer.start();
    }

    /**
     * Compares the file's MD5 with the machine's videomd5. Any failure gives false, including a
     * null digest from computeMd5, whose equals call throws and is caught.
     */
    private boolean isMd5Valid(File file) {
        try {
            String md5 = computeMd5(file);
            LogUtils.logDebug("md5: " + md5);
            if (md5.equals(machineBean.getVideomd5())) {
                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Hashes the whole file through a read-only memory mapping. The result is lowercase hex,
     * zero-padded to 32 characters. Returns null if mapping or hashing fails.
     */
    public static String computeMd5(File file) throws FileNotFoundException {
        String value = null;
        FileInputStream in = new FileInputStream(file);
        try {
            // The whole length is mapped at once; a mapping larger than Integer.MAX_VALUE bytes
            // throws, which leads to the null return.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            // Signum 1 reads the digest as unsigned, so the hex never carries a minus sign.
            BigInteger bi = new BigInteger(1, md5.digest());
            // BigInteger drops leading zero nibbles, so the hex is padded back to 32 characters.
            value = String.format("%032x", bi);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Same pattern as the egg timer, without the "s" suffix. On expiry it clicks knobView, so an
     * egg opens on its own. It is started with 10000 after a draw and after each result while eggs
     * remain.
     */
    private void startKnobCountDown(long timeMillis) {
        cancelKnobTimer();
        knobCountDownTimer = new CountDownTimer(timeMillis, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvKnobCountDown.setText(" " + (int) (millisUntilFinished / 1000) + " ");
            }

            @Override
            public void onFinish() {
                knobView.performClick();
            }
        };
        knobCountDownTimer.start();
    }

    /**
     * A file counts as cached only if it exists, is a non-empty regular file and its MD5 matches.
     * A file that fails the MD5 check is deleted so it is not reused.
     */
    private boolean isVideoCached(String fileName) {
        boolean isValid = false;
        String path = getContext().getFilesDir() + File.separator + "vid/" + fileName;
        File file = new File(path);
        if (file.exists() && file.isFile() && file.length() > 0) {
            isValid = true;
        }

        if (isValid) {
            if (isMd5Valid(file)) {
                return true;
            } else {
                file.delete();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Called from the polling task off the UI thread, so the view updates are posted to it. Levels
     * 0, 1 and 2 set the fine, common and poor text, colour and icon; any other level changes
     * nothing.
     */
    private void updateNetworkSignal(int level) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            switch (level) {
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
     * Repeating signal task; startPolling cancels the previous one before scheduling a new one.
     */
    private ThreadPool.SimpleTask pollTask;

    /**
     * A cached, verified file is played directly. Otherwise the video is downloaded into files/vid
     * under the same name. A download failure shows a room error.
     */
    private void downloadAndPlayVideo(String videoUrl) {
        // The local file name is taken from the URL, so a cache hit needs the same name and a
        // matching MD5.
        final String fileName = DateUtil.extractName(videoUrl);
        if (isVideoCached(fileName)) {
            playLocalVideo(fileName);
        } else {
            FileUtil.downloadFile(videoUrl, getContext().getFilesDir().getAbsolutePath() + "/vid", fileName, new FileUtil.DownloadListener() {
                @Override
                public void onProgress(float progress) {

                }

                @Override
                public void onSuccess(File file) {
                    // The download can complete after the fragment is detached, and building the
                    // file path needs a context.
                    if (getContext() == null) {
                        return;
                    }

                    // Re-checks the downloaded file with the same MD5 test. A bad download is
                    // deleted by isVideoCached, and the room shows an error toast instead of
                    // playing.
                    if (isVideoCached(fileName)) {
                        playLocalVideo(fileName);
                    } else {
                        ToastUtils.showShortToast("房间异常，请稍后重试");
                    }
                }


                @Override
                public void onFailure(Exception e) {
                    ToastUtils.showShortToast("房间异常，请稍后重试");
                }
            });
        }
    }

    //扭蛋
    private void drawEggs(int count) {
        // Sends token, machine id and count to the gashapon endpoint. The start buttons disable
        // all four draw buttons after calling this, and both failure paths below re-enable them.
        JSONObject jsonObject = JsonUtils.toJsonObject(new String[]{"token",
                        "machine_id",
                        "count"},
                new Object[]{UserStore.getToken(),
                        machineBean.get_id(),
                        count});

        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, jsonObject.toString());

        ApiRepository.getService().gashapon(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EggResultResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        postEvent(d);
                    }

                    @Override
                    public void onNext(EggResultResp eggResultResp) {
                        super.onNext(eggResultResp);
                        if (eggResultResp.isOk()) {
                            // The balance shown comes from the server's user_tickets rather than
                            // from subtracting price × count locally.
                            balls = eggResultResp.getBalls();

                            UserStore.setTickets(eggResultResp.getUser_tickets());
                            updateBalance();
                            showPlayingStatus();
                            // The end of the hide animation calls showKnobLayout, which starts the
                            // knob countdown.
                            hideKnobButtons();
                        } else {
                            ToastUtils.showShortToast(eggResultResp.getMessage());
                            knobTry.setEnabled(true);
                            knobOnce.setEnabled(true);
                            knobThree.setEnabled(true);
                            knobTen.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        knobTry.setEnabled(true);
                        knobOnce.setEnabled(true);
                        knobThree.setEnabled(true);
                        knobTen.setEnabled(true);
                    }
                });
    }

    /**
     * Setup waits for layout through post so the view has a size, falling back to 1080×1920 when
     * it has none. The front image is loaded off the UI thread at that size, then used as an alpha
     * overlay. Polling starts on every call, before this async setup has finished.
     */
    private void playLocalVideo(String fileName) {
        videoPath = getContext().getFilesDir().getAbsolutePath() + File.separator + "vid/" + fileName;
        long initTime = System.currentTimeMillis();
        // This only forces mute; onResume and onSoundChange are where it gets unmuted.
        if (AppPreferences.isMute()) {
            GSYVideoManager.instance().setNeedMute(true);
        }
        if (videoPath != null) {
            ijkFrontVideoView.post(new Runnable() {
                @Override
                public void run() {
                    int imageWidth = ijkFrontVideoView.getWidth();
                    int imageHeight = ijkFrontVideoView.getHeight();
                    if (imageWidth == 0 || imageHeight == 0) {
                        imageWidth = 1080;
                        imageHeight = 1920;
                    }
                    LogUtils.logDebug("image width:" + imageWidth + "image height" + imageHeight);
                    final int finalWidth = imageWidth;
                    final int finalHeight = imageHeight;

                    // Without a front image, no player is set up, so the draw buttons, which are
                    // enabled only by the info listener below, stay disabled.
                    if (machineBean.getFrontimg() == null) return;
                    ThreadPool.runAsync(new ThreadPool.SimpleTask<Bitmap>() {
                        @Override
                        public Bitmap doInBackground() {
                            Bitmap bitmap = null;
                            try {
                                // get() blocks, which is why this runs in doInBackground. A failed
                                // load returns null, and onPostExecute then returns without
                                // setting up the player.
                                bitmap = GlideRequests.with(getContext())
                                        .asBitmap()
                                        .load(machineBean.getFrontimg())
                                        .submit(finalWidth, finalHeight)
                                        .get();
                            } catch (ExecutionException | InterruptedException e) {
                                e.printStackTrace();
                            }
                            return bitmap;
                        }

                        @Override
                        public void onPostExecute(Bitmap result) {
                            super.onPostExecute(result);
                            if (result == null) {
                                return;
                            }

                            BitmapGLRenderer gpuFilterRenderer = new BitmapGLRenderer();
                            gpuFilterRenderer.setShader(new AlphaBitmapShader(result, finalWidth, finalHeight, 1));
                            // Continuous GL rendering through the custom renderer; the view stays
                            // invisible until the first frame has rendered.
                            ijkFrontVideoView.setGLRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                            GSYVideoType.setRenderType(2);
                            ijkFrontVideoView.setCustomGLRenderer(gpuFilterRenderer);
                            ijkFrontVideoView.setVisibility(View.INVISIBLE);

                            // prepareVideo disabled detail and balance; they come back once the
                            // overlay is ready.
                            toDetail.setEnabled(true);
                            layoutBalance.setEnabled(true);
                            ijkFrontVideoView.setUp("file://" + videoPath, false, "");

                            ijkFrontVideoView.setOnInfoListener((what, extra) -> {
                                LogUtils.logErrorWithTag("RoomLiveFullScreen", "onInfo: " + what + "---" + extra);
                                // 3: 视频开始渲染
                                if (what == 3) {
                                    // The video is only ever played in segments by playVideo, so
                                    // after the first frame it is paused and rewound, and the room
                                    // music starts.
                                    ijkFrontVideoView.getGSYVideoManager().pause();
                                    playBgMusic();
                                    GSYVideoManager.instance().seekTo(0);
                                    // After 666ms, unless the activity is gone, this enables the
                                    // draw buttons and swaps the loading view for the video.
                                    loading.postDelayed(() -> {
                                        if (getActivity() == null || getActivity().isDestroyed()) {
                                            return;
                                        }
                                        knobTry.setEnabled(true);
                                        knobThree.setEnabled(true);
                                        knobOnce.setEnabled(true);
                                        knobTen.setEnabled(true);
                                        ijkLayout.setAlpha(1);
                                        ijkFrontVideoView.setVisibility(View.VISIBLE);
                                        loading.setVisibility(View.GONE);
                                        LogUtils.logDebugWithTag("RoomLiveFullScreen", "initIjk: " + (System.currentTimeMillis() - initTime));

                                    }, 666);
                                }
                            });

                            //开始缓冲
                            ijkFrontVideoView.startPlayLogic();
                        }
                    });
                }
            });
        }
        startPolling();
    }

    private void cancelEggTimer() {
        if (eggCountDownTimer != null) {
            eggCountDownTimer.cancel();
            eggCountDownTimer = null;
        }
    }

    private void cancelKnobTimer() {
        if (knobCountDownTimer != null) {
            knobCountDownTimer.cancel();
            knobCountDownTimer = null;
        }
    }

    private void cancelPollTask() {
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    /**
     * nextInt(10) picks 0–9: 0 gives level 2, 1–2 give level 1, and 3–9 give level 0, so about 7
     * in 10 polls show the fine signal.
     */
    private void randomizeSignal() {
        int value = new Random().nextInt(10);
        if (value < 3) {
            int level = 0;
            if (value >= 1) {
                level = 1;
            } else if (value >= 0) {
                level = 2;
            }
            updateNetworkSignal(level);
        } else {
            updateNetworkSignal(0);
        }

    }

    private void pauseBgMusic() {
        playerLock.lock();
        try {
            if (bgMusicPlayer != null) {
                bgMusicPlayer.pause();
            }
        } finally {
            playerLock.unlock();
        }
    }

    /**
     * Creates the looping player only once; a call while it exists does nothing, and restarting
     * after a pause goes through resumeBgMusic. Playback starts at a random point within the first
     * 30 seconds, with volume taken from the mute preference.
     */
    final void playBgMusic() {
        playerLock.lock();
        try {
            if (bgMusicPlayer != null) {
                return;
            }

            // Called from the video info callback, which can fire after the activity is destroyed.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }

            // MediaPlayer.create returns null when the resource cannot be prepared.
            bgMusicPlayer = MediaPlayer.create(getContext(), R.raw.ndjbg);
            if (bgMusicPlayer == null) {
                return;
            }
            bgMusicPlayer.seekTo(new Random().nextInt(30000));
            bgMusicPlayer.setLooping(true);
            if (AppPreferences.isMute()) {
                bgMusicPlayer.setVolume(0, 0);
            } else {
                bgMusicPlayer.setVolume(1, 1);
            }

            bgMusicPlayer.start();
        } finally {
            playerLock.unlock();
        }
    }

    /**
     * Does nothing until playBgMusic has created the player, so resuming before the first video
     * frame stays silent.
     */
    private void resumeBgMusic() {
        playerLock.lock();
        try {
            if (bgMusicPlayer != null) {
                bgMusicPlayer.start();
            }
        } finally {
            playerLock.unlock();
        }
    }

    /**
     * Called from playLocalVideo and onResume; cancelling first keeps just one signal poll
     * scheduled from here.
     */
    private void startPolling() {
        cancelPollTask();

        pollTask = new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                randomizeSignal();
                return null;
            }
        };
        ThreadPool.scheduleRepeating(10, pollTask, 0, 3, TimeUnit.SECONDS);
    }

    //测试扭蛋
    private void drawTry() {
        JSONObject jsonObject = JsonUtils.toJsonObject(new String[]{"token",
                        "machine_id"},
                new Object[]{UserStore.getToken(),
                        machineBean.get_id()});

        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, jsonObject.toString());

        ApiRepository.getService().tryGashapon(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EggResultResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        postEvent(d);
                    }

                    @Override
                    public void onNext(EggResultResp eggResultResp) {
                        super.onNext(eggResultResp);
                        if (eggResultResp.isOk()) {
                            balls = eggResultResp.getBalls();
                            updateBalance();
                            showPlayingStatus();
                            hideKnobButtons();
                        } else {
                            ToastUtils.showShortToast(eggResultResp.getMessage());
                            knobTry.setEnabled(true);
                            knobOnce.setEnabled(true);
                            knobThree.setEnabled(true);
                            knobTen.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        knobTry.setEnabled(true);
                        knobOnce.setEnabled(true);
                        knobThree.setEnabled(true);
                        knobTen.setEnabled(true);
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_room_live_egg_temp;
    }

    /**
     * The draw buttons start disabled and are enabled only after the video's first frame.
     * machineBean is read from the arguments here, and later methods dereference it without a null
     * check.
     */
    @Override
    protected void initViews() {
        eggActivity = (EggRoomActivity) getActivity();

        knobTry.setEnabled(false);
        knobThree.setEnabled(false);
        knobOnce.setEnabled(false);
        knobTen.setEnabled(false);

        // With a translucent status bar, the top layout is pushed down by the status bar height;
        // any failure leaves the layout as it was.
        try {
            if (ActivityHelper.isTranslucentStatusBar(getActivity())) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
                params.setMargins(0, ActivityHelper.getStatusBarHeight(getActivity()), 0, 0);
                topLayout.setLayoutParams(params);
            }
        } catch (Exception ignored) {
        }

        // The feedback button is shown only for a VIP level above 0.
        if (UserStore.getVip() > 0) {
            btnRoomFeedback.setVisibility(View.VISIBLE);
        }

        if (getArguments() != null) {
            machineBean = (EggMachineBean) getArguments().getSerializable("bean");
            tvPrice.setText(" " + machineBean.getPrice() + "银票/次 ");
            updateBalance();
        }
    }

    /**
     * Nulls the field after release so playBgMusic can create a new player; a second call finds
     * null and does nothing.
     */
    public void releaseBgMusic() {
        playerLock.lock();
        try {
            if (bgMusicPlayer != null) {
                bgMusicPlayer.stop();
                bgMusicPlayer.release();
                bgMusicPlayer = null;
            }
        } finally {
            playerLock.unlock();
        }
    }

    /**
     * Slides the side panels 100dp out. Only the right panel has an end listener, so its work runs
     * once: it hides the knob layout, re-enables the knob and fades the draw buttons back in.
     */
    void hideSideLayouts() {
        int translateX = DensityUtils.dpToPx(getContext(), 100);
        layoutLeft.animate()
                .translationX(-translateX)
                .setDuration(600)
                .start();

        layoutRight
                .animate()
                .translationX(translateX)
                .setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        knobLayout.setVisibility(View.GONE);
                        knobView.setEnabled(true);
                        super.onAnimationEnd(animation);
                        if (getContext() == null) {
                            return;
                        }
                        showKnobButtons();
                    }
                })
                .start();
    }

    /**
     * The left buttons move left and the right buttons move right, each by its own width plus
     * 100px, while the bottom bar drops by its height. At the end they are hidden, their
     * translation is reset and their alpha set to 0, so showKnobButtons can fade them in at their
     * own place; then the knob layout opens.
     */
    void hideKnobButtons() {
        knobTry.setEnabled(false);
        knobThree.setEnabled(false);
        knobOnce.setEnabled(false);
        knobTen.setEnabled(false);
        knobTry.animate().translationX(-knobTry.getWidth() - 100).setDuration(600).start();
        knobThree.animate().translationX(-knobThree.getWidth() - 100).setDuration(600).start();
        knobOnce.animate().translationX(knobOnce.getWidth() + 100).setDuration(600).start();
        knobTen.animate().translationX(knobTen.getWidth() + 100).setDuration(600).start();
        bottomLayout.animate()
                .translationY(bottomLayout.getHeight())
                .setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (getContext() == null) {
                            return;
                        }
                        knobTry.setVisibility(View.GONE);
                        knobThree.setVisibility(View.GONE);
                        knobOnce.setVisibility(View.GONE);
                        knobTen.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);

                        knobTry.setTranslationX(0);
                        knobThree.setTranslationX(0);
                        knobOnce.setTranslationX(0);
                        knobTen.setTranslationX(0);
                        bottomLayout.setTranslationY(0);

                        knobTry.setAlpha(0);
                        knobThree.setAlpha(0);
                        knobOnce.setAlpha(0);
                        knobTen.setAlpha(0);
                        bottomLayout.setAlpha(0);

                        showKnobLayout();
                    }
                })
                .start();
    }

    void showIdleStatus() {
        machineRunning = false;
        tvStatus.setText("未上机");
    }

    void showPlayingStatus() {
        machineRunning = true;
        tvStatus.setText("扭蛋中");
    }

    /**
     * Clearing the bottom bar's listener matters because a ViewPropertyAnimator keeps its listener
     * across animations; without it, this fade would rerun hideKnobButtons' end handler and reopen
     * the knob layout.
     */
    void showKnobButtons() {

        knobTry.setVisibility(View.VISIBLE);
        knobThree.setVisibility(View.VISIBLE);
        knobOnce.setVisibility(View.VISIBLE);
        knobTen.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);

        knobTry.animate().alpha(1).setDuration(600).start();
        knobThree.animate().alpha(1).setDuration(600).start();
        knobOnce.animate().alpha(1).setDuration(600).start();
        knobTen.animate().alpha(1).setDuration(600).start();
        bottomLayout.animate().alpha(1).setDuration(600).setListener(null).start();

    }

    /**
     * Stops polling and both timers and pauses the shared video manager. The music keeps playing,
     * and nothing here restarts what it stops.
     */
    public void pauseAll() {
        cancelPollTask();
        cancelKnobTimer();
        cancelEggTimer();

        if (ijkFrontVideoView != null) {
            try {
                GSYVideoManager.instance().pause();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Uses the same index as eggAnimEndListener. playVideo calls it 3s after a knob turn; it waits
     * a further random 1000–2499ms, then slides the egg and its countdown text up from 400dp with
     * the animation for the ball's type.
     */
    void playEggAnimation() {
        int index = balls.size() - eggCount - 1;
        BallResultBean ball = balls.get(index);
        eggView.postDelayed(() -> {
            if (getContext() == null) {
                return;
            }
            eggView.setTranslationY(DensityUtils.dpToPx(getContext(), 400));
            tvEggCountDown.setTranslationY(DensityUtils.dpToPx(getContext(), 400));
            layoutEgg.setEnabled(false);
            layoutEgg.setVisibility(View.VISIBLE);

            switch (ball.getType()) {
                case GOLD:
                    eggView.setAnimation("goldegg.json");
                    LogUtils.logDebug("egg");
                    break;

                case BLACK:
                    eggView.setAnimation("blackegg.json");
                    LogUtils.logDebug("egg");
                    break;

                default:
                    eggView.setAnimation("whiteegg.json");
                    LogUtils.logDebug("whiteegg");
            }
            tvEggCountDown.animate().translationY(0).setDuration(600).start();
            eggView.animate()
                    .translationY(0)
                    .setDuration(600)
                    .setListener(new EggAnimationListener(this))
                    .start();
        }, new Random().nextInt(1500) + 1000);
    }

    /**
     * Recursive. A non-empty list() means a directory, which is created before each entry is
     * copied; an empty list means a file. Each call catches its own errors, so a failed entry is
     * printed and its siblings are still copied.
     */
    public void copyAssets(Context context, String assetsDir, String sdCardPath) {
        try {
            String[] fileNames = context.getAssets().list(assetsDir);
            if (fileNames == null) {
                return;
            }

            if (fileNames.length > 0) {
                // directory
                File file = new File(sdCardPath);
                // mkdir also returns false when the folder already exists; that is only logged,
                // and copying continues.
                if (!file.mkdir()) {
                    LogUtils.logDebugWithTag("mkdir", "can't make folder");
                }
                for (String fileName : fileNames) {
                    copyAssets(context, assetsDir + "/" + fileName, sdCardPath + "/" + fileName);

                }
            } else {
                // file
                InputStream is = context.getAssets().open(assetsDir);
                // available() is used as the asset's size, so a target that already has that
                // length is assumed to be the same file and is not copied.
                int size = is.available();

                // skip if the file already exists with the same size
                File file = new File(sdCardPath);
                if (file.exists() && file.length() == size) {
                    LogUtils.logDebug("file already existed and not copy");
                    return;
                }
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int byteCount = 0;

                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detail and balance stay disabled until playLocalVideo has the overlay ready.
     */
    private void prepareVideo() {
        toDetail.setEnabled(false);
        layoutBalance.setEnabled(false);

        downloadAndPlayVideo(machineBean.getVideourl());
    }

    /**
     * Shows the remaining eggs, starts a 10s countdown that turns the knob by itself, and slides
     * the side panels back. Clearing the right panel's listener keeps hideSideLayouts' end handler
     * from running again.
     */
    void showKnobLayout() {
        tvEggNum.setText(" " + eggCount + " ");
        startKnobCountDown(10000);
        knobLayout.setVisibility(View.VISIBLE);
        knobView.playAnimation();
        layoutLeft.animate().translationX(0).setDuration(600).start();
        layoutRight.animate().translationX(0).setDuration(600).setListener(null).start();
    }

    void updateBalance() {
        tvBalance.setText(" " + UserStore.getTickets() + "银票");
    }

    @OnClick(R.id.btn_close)
    void close() {
        // Back handling is left to the host activity.
        eggActivity.onBackPressed();
    }

    //房间反馈按钮 vip才显示
    @OnClick(R.id.btn_room_feedback)
    void machineFeedBack(){
        Bundle args = new Bundle();
        args.putString("ROOM_ID", ""+machineBean.getUid());
        EggRoomFeedbackDialogFragment dialogFragment = new EggRoomFeedbackDialogFragment();
        dialogFragment.show(getFragmentManager(), "TuibiFeedbackDialogFragment");
    }

    /**
     * 点击 充值
     */
    @OnClick(R.id.layout_balance)
    void topUp() {
        try {
            EggTopUpActivity.start(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Code 3 with RESULT_OK, or code 999 with any result, refreshes the displayed balance.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {


        if (requestCode == topUpRequestCode && resultCode == Activity.RESULT_OK) {
            updateBalance();
        } else if (requestCode == 999) {
            updateBalance();
        }

    }

    /**
     * Registered here and unregistered in onDestroy, so the Subscribe methods keep receiving
     * events while the view is recreated. The isRegistered check avoids EventBus's error on a
     * second register.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Tears down music, both Lottie animations, timers, polling and the player before
     * unregistering from EventBus.
     */
    @Override
    public void onDestroy() {
        LogUtils.logDebug("RoomLiveEggFragment onDestroy");
        releaseBgMusic();
        eggView.cancelAnimation();
        knobView.cancelAnimation();

        cancelPollTask();
        cancelKnobTimer();
        cancelEggTimer();

        ijkFrontVideoView.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Music is released here first; the lock and null check make the later call in onDestroy a
        // no-op.
        releaseBgMusic();
        super.onDestroyView();
        LogUtils.logDebug("RoomLiveEggFragment onDestroyView");
    }

    /**
     * While eggs remain, it re-enables the knob and restarts its 10s countdown. At zero, with
     * price 20 and ticketCount 3 the draw needs 60 tickets. If the flag is disabled or the balance
     * is short, the session ends: a short balance opens top-up at once, otherwise the replenish
     * animation plays, then idle. If neither holds, the replenish animation plays and the same
     * draw size is bought again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggFinish(FlagHolder flag) {
        if (eggCount > 0) {
            knobView.setEnabled(true);
            startKnobCountDown(10000);
        } else {
            if (!flag.enabled || UserStore.getTickets() < machineBean.getPrice() * ticketCount) {
                // The balance is checked again to tell the two exit reasons apart; only a short
                // balance skips the animation and opens top-up.
                if (UserStore.getTickets() < machineBean.getPrice() * ticketCount) {
                    ToastUtils.showShortToast("银票不够了，请先充值");
                    hideSideLayouts();
                    showIdleStatus();
                    knobTry.setEnabled(true);
                    knobThree.setEnabled(true);
                    knobOnce.setEnabled(true);
                    knobTen.setEnabled(true);
                    EggTopUpActivity.start(getContext());
                    return;
                }

                replenishLayout.setVisibility(View.VISIBLE);
                // Clearing first stops handlers added by earlier events from running again at this
                // animation's end.
                replenishView.removeAllAnimatorListeners();
                replenishView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (getContext() == null) {
                            return;
                        }
                        replenishLayout.setVisibility(View.GONE);
                        replenishView.setProgress(0);
                        hideSideLayouts();
                        showIdleStatus();
                        knobTry.setEnabled(true);
                        knobThree.setEnabled(true);
                        knobOnce.setEnabled(true);
                        knobTen.setEnabled(true);
                    }
                });
                // Repeat count 1 plays the animation twice before onAnimationEnd fires.
                replenishView.setRepeatCount(1);
                replenishView.playAnimation();

            } else {
                replenishLayout.setVisibility(View.VISIBLE);
                replenishView.removeAllAnimatorListeners();
                replenishView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (getContext() == null) {
                            return;
                        }
                        replenishLayout.setVisibility(View.GONE);
                        replenishView.setProgress(0);

                        JSONObject jsonObject = JsonUtils.toJsonObject(new String[]{"token",
                                        "machine_id",
                                        "count"},
                                new Object[]{UserStore.getToken(),
                                        machineBean.get_id(),
                                        ticketCount});

                        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, jsonObject.toString());

                        ApiRepository.getService().gashapon(requestBody)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<EggResultResp>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        postEvent(d);
                                    }

                                    @Override
                                    public void onNext(EggResultResp eggResultResp) {
                                        super.onNext(eggResultResp);
                                        if (eggResultResp.isOk()) {
                                            // A successful redraw restores eggCount to the draw
                                            // size and reopens the knob directly, with a fresh 10s
                                            // countdown.
                                            eggCount = ticketCount;
                                            balls = eggResultResp.getBalls();

                                            UserStore.setTickets(eggResultResp.getUser_tickets());
                                            updateBalance();
                                            showPlayingStatus();
                                            knobView.setEnabled(true);
                                            tvEggNum.setText(" " + eggCount + " ");
                                            startKnobCountDown(10000);
                                            knobLayout.setVisibility(View.VISIBLE);
                                            knobView.playAnimation();
                                        } else {
                                            ToastUtils.showShortToast(eggResultResp.getMessage());
                                            // A failed redraw ends the session the same way a
                                            // short balance does, minus the top-up screen.
                                            hideSideLayouts();
                                            showIdleStatus();
                                            knobTry.setEnabled(true);
                                            knobThree.setEnabled(true);
                                            knobOnce.setEnabled(true);
                                            knobTen.setEnabled(true);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        hideSideLayouts();
                                        showIdleStatus();
                                        knobTry.setEnabled(true);
                                        knobThree.setEnabled(true);
                                        knobOnce.setEnabled(true);
                                        knobTen.setEnabled(true);
                                    }
                                });
                    }
                });
                replenishView.setRepeatCount(1);
                replenishView.playAnimation();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelPollTask();
        // Mutes the shared video manager; onResume restores the stored mute preference.
        GSYVideoManager.instance().setNeedMute(true);
        pauseBgMusic();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling was cancelled in onPause.
        startPolling();

        // A player not in its playing state is rewound to the start.
        if (!ijkFrontVideoView.isInPlayingState()) {
            ijkFrontVideoView.seekTo(0);
        }
        GSYVideoManager.instance().setNeedMute(AppPreferences.isMute());
        resumeBgMusic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundChange(SwitchState switchState) {
        // isEnabled() true means mute, since the toggle below posts SwitchState(isMute); the
        // switch is selected when sound is on.
        switchMusic.setSelected(!switchState.isEnabled());
        if (switchState.isEnabled()) {
            GSYVideoManager.instance().setNeedMute(true);
            if (bgMusicPlayer == null) return;
            bgMusicPlayer.setVolume(0, 0);
        } else {
            GSYVideoManager.instance().setNeedMute(false);
            // Only the video is unmuted if the music player has not been created yet; playBgMusic
            // reads the preference when it creates the player.
            if (bgMusicPlayer == null) return;
            bgMusicPlayer.setVolume(1, 1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-read because the host can change while the fragment is retained.
        eggActivity = (EggRoomActivity) getActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopupSuccess(TopUpSuccessEvent event) {
        updateBalance();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eggActivity = (EggRoomActivity) getActivity();

        if (!NetworkUtil.isWifiConnected()) {
            ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.mobile_network_tip));
        }

        // Starts the cache check or download; the buttons stay disabled until the first video
        // frame.
        prepareVideo();

        GlideRequests.with(this)
                .load(machineBean.getShadowImg())
                .into(bgImg);

        tvCurrnetUsername.setText(UserStore.getNickname());
        playerPortrait.setPortraitUrl(UserStore.getPortrait());
        playerPortrait.setVip(UserStore.getVip());
        playerPortrait.setImgSize(47);

        switchMusic.setSelected(!AppPreferences.isMute());
        switchMusic.setOnClickListener(v -> {
            // Selected means sound on, so the current selection is the new mute state: tapping
            // while selected posts SwitchState(true) and stores mute.
            boolean isMute = v.isSelected();
            switchMusic.setSelected(!isMute);
            EventBus.getDefault().post(new SwitchState(isMute));
            AppPreferences.setMute(isMute);
        });

        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                return null;
            }
        });
    }

    //扭蛋机 按钮
    @OnClick(R.id.egg_layout)
    void openEgg() {
        LogUtils.logDebug("egg_layout onClick");
        layoutEgg.setEnabled(false);
        cancelEggTimer();
        eggView.playAnimation();
    }

    /**
     * One knob turn. It decrements eggCount, spins the knob once over 1.5s, plays the segment from
     * 500 to 2100ms followed by the ball type's range from getTimeByType, and schedules the egg
     * animation 3s later.
     */
    @OnClick(R.id.knob_view)
    void playVideo() {
        if (eggCount == 0) {
            return;
        }

        LogUtils.logDebug("knob_view onClick");
        tvEggNum.setText(" " + (--eggCount) + " ");
        cancelKnobTimer();

        knobView.setEnabled(false);
        knobView.animate()
                .rotation(360)
                .setDuration(1500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (getContext() == null) {
                            return;
                        }
                        knobView.setRotation(0);
                    }
                })
                .start();

        eggView.addAnimatorListener(eggAnimEndListener);
        // With no balls, the count and the knob spin have already changed, but no video or egg
        // follows.
        if (balls.size() == 0) return;
        int index = balls.size() - eggCount - 1;
        BallResultBean ball = balls.get(index);
        int[] timeRange = machineBean.getTimeByType(ball.getType());
        // The type segment starts only after the shared segment's callback, and the video is
        // rewound to 0 once it ends.
        ijkFrontVideoView.seekAndPlay(500, 2100, () -> {
            LogUtils.logDebug("KnobVideoPlayEnd start egg video");
            if (getContext() == null) {
                return;
            }
            LogUtils.logDebug("egg video index" + index);
            ijkFrontVideoView.seekAndPlay(timeRange[0], timeRange[1], () -> {
                GSYVideoManager.instance().seekTo(0);
            });
        });

        ijkFrontVideoView.postDelayed(this::playEggAnimation, 3000);
    }

    /**
     * The local balance is checked against price × 1 first, and a short balance opens top-up
     * instead. On success drawEggs hides the buttons; on failure it re-enables them.
     */
    @OnClick(R.id.knob_once)
    void startOnce(View view) {
        if (UserStore.getTickets() < machineBean.getPrice() * 1) {
            ToastUtils.showShortToast("银票不够了，请先充值");
            EggTopUpActivity.start(getContext());
            return;
        }

        ticketCount = 1;
        eggCount = 1;
        drawEggs(1);
        knobTry.setEnabled(false);
        knobOnce.setEnabled(false);
        knobThree.setEnabled(false);
        knobTen.setEnabled(false);
    }

    @OnClick(R.id.knob_ten)
    void startTen(View view) {
        // Same flow as startOnce, checked against ten times the price.
        if (UserStore.getTickets() < machineBean.getPrice() * 10) {
            ToastUtils.showShortToast("银票不够了，请先充值");
            EggTopUpActivity.start(getContext());
            return;
        }

        ticketCount = 10;
        eggCount = 10;
        drawEggs(10);
        knobTry.setEnabled(false);
        knobOnce.setEnabled(false);
        knobThree.setEnabled(false);
        knobTen.setEnabled(false);
    }

    @OnClick(R.id.knob_three)
    void startThree(View view) {
        // Same flow as startOnce, checked against three times the price.
        if (UserStore.getTickets() < machineBean.getPrice() * 3) {
            ToastUtils.showShortToast("银票不够了，请先充值");
            EggTopUpActivity.start(getContext());
            return;
        }

        ticketCount = 3;
        eggCount = 3;
        drawEggs(3);
        knobTry.setEnabled(false);
        knobOnce.setEnabled(false);
        knobThree.setEnabled(false);
        knobTen.setEnabled(false);
    }

    /**
     * No balance check is made. The try draw opens one egg and leaves ticketCount as it was.
     */
    @OnClick(R.id.knob_try)
    void startTry(View view) {
        eggCount = 1;
        tryMode = true;
        drawTry();
        knobTry.setEnabled(false);
        knobOnce.setEnabled(false);
        knobThree.setEnabled(false);
        knobTen.setEnabled(false);
    }

    @OnClick(R.id.layout_detail)
    void toDetail() {
        EggDescActivity.start(getContext(), machineBean);
    }

    /**
     * Scales the pressed button to 1.2 and back; returning false lets the touch still reach the
     * click handlers.
     */
    @OnTouch({R.id.knob_try, R.id.knob_once, R.id.knob_three, R.id.knob_ten})
    public boolean touchAnim(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
        }

        return false;
    }
}
