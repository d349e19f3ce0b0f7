/*
 * Hosts a room screen: it fetches the room, adds the live fragment that fits the room's subtype,
 * and can screen-record a game for later upload. Room data arrives through loadRoomInfo, which
 * onCreate calls once a room bean is present. The paused and destroyed state from the lifecycle
 * methods decides whether the fragment is added or the screen closes. Recording runs from
 * requestScreenRecord to the system capture prompt to onActivityResult, which builds the recorder,
 * queues an UploadTask and calls startRecorder 900 ms later. A 45-second timer or stopRecorder
 * ends it through postStopRecorder, and each outcome code goes through cancelRecorder to
 * reportRecordStatus.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.media.MediaCodecInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.recorder.AudioConfig;
import com.drabenix.wawaji.recorder.CodecHelper;
import com.drabenix.wawaji.recorder.ScreenRecorder;
import com.drabenix.wawaji.recorder.VideoConfig;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.entity.VideoFileEntity;
import com.drabenix.wawaji.fragments.BaseBindingFragment;
import com.drabenix.wawaji.fragments.NotificationDialogFragment;
import com.drabenix.wawaji.fragments.RoomLiveFullScreenFragment;
import com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.network.response.RoomListResp;
import com.drabenix.wawaji.network.response.UpdateGrabVideoResp;
import com.drabenix.wawaji.services.MediaRecordService;
import com.drabenix.wawaji.utils.ActivityHelper;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.DateUtil;
import com.drabenix.wawaji.utils.FileUtil;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.ViewAnimator;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;
import com.drabenix.wawaji.utils.upload.UploadTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class RoomActivity extends BaseActivity {
    /**
     * Comes from the "roomBean" extra. In the feed path it is replaced by the matching room from
     * the response, which keeps the group total of the bean passed in.
     */
    public RoomBean roomBean;
    public BaseBindingFragment roomFragment;
    /**
     * Set only in the feed path; it stays null when from is 1, so openRoomDesc then passes null.
     */
    RoomListResp roomListResp;
    /**
     * Set in onPause and cleared in onResume. While it is true, the load callbacks finish the
     * screen instead of adding a fragment.
     */
    private boolean paused = false;
    /**
     * Set once leaveRoom has run without throwing, so onDestroy does not leave the room a second
     * time after finish.
     */
    private boolean fragmentClosed = false;
    /**
     * Limits the settings-disabled warning to one toast per activity instance.
     */
    private boolean permissionWarned = false;
    private MediaRecordService recordService;
    /**
     * 0 means no status has been reported for the current grab. reportRecordStatus stores the
     * first code it sends and skips every later one until requestScreenRecord resets this to 0.
     */
    public int recordStatus = 0;
    /**
     * Set by requestScreenRecord and cleared once onActivityResult has stored it in the video
     * entity. reportRecordStatus sends nothing while it is null.
     */
    public String grabId;
    /**
     * The "from" extra, 0 when absent. A value of 1 loads the room by its id; any other value
     * loads the doll's room feed.
     */
    int from;

    /**
     * Reports a recording outcome code and, for any code other than 1, stops a recorder that
     * already exists. The codes passed in this class are 1 when recording starts, -1 when the
     * projection is refused or missing, -3 when the device or the capture intent fails, and -4
     * when recording is off in settings. With no recorder, only the report happens.
     */
    private void cancelRecorder(int permission){
        LogUtils.logDebugWithTag("RoomActivity","cancelRecorder: "+permission);
        reportRecordStatus(permission);
        if(recorder == null){
            return;
        }
        if(permission!=1) {
            stopRecorder(0,false);
        }
    }

    /**
     * Static, so every instance of this screen shares it. It guards only the scheduling of the
     * stop task, not the stop itself.
     */
    private static final ReentrantLock recordLock = new ReentrantLock();
    /**
     * Schedules one stop of the given recorder after delay milliseconds on ThreadPool and hands it
     * the UploadTask for the finished file. recordCancelled is set when the stop runs and
     * startRecorder clears it, so after a recording has stopped, later calls return at once until
     * the next start.
     */
    private void postStopRecorder(final ScreenRecorder targetRecorder, final UploadTask task, int delay) {
        if(recordCancelled){
            return;
        }
        recordLock.lock();
        try {
            ThreadPool.schedule(10, new ThreadPool.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    // one stop: ThreadPool.schedule repeats a task until it is cancelled
                    cancel();
                    if (targetRecorder != null) {
                        recordCancelled = true;
                        targetRecorder.stop(task);
                    }
                    return null;
                }
            }, delay, TimeUnit.MILLISECONDS);
        } finally {
            recordLock.unlock();
        }
    }

    /**
     * Any code other than 1 first goes to the crash reporter as an exception, whatever the status.
     * The server call happens only for the first code after requestScreenRecord (recordStatus 0)
     * and only while grabId is set. It posts the grab id and code with the user token, shows the
     * server message when the response is not ok, and shows a local toast for -3, -2 or -1.
     * Example: -4 then -1 for the same grab sends only -4, because recordStatus is then -4.
     */
    private void reportRecordStatus(int perm){
        if(perm != 1){
            BuglyReporter.getInstance(WaApplication.getInstance()).reportException(new Exception(WaApplication.getInstance().getString(R.string.record_failed)+String.valueOf(perm)));
        }
        int oldStatus = recordStatus;
        LogUtils.logDebugWithTag("RoomActivity","oldStatus: "+oldStatus);
        if(oldStatus != 0){
            return;
        }
        if(grabId == null){
            return;
        }
        JSONObject grab = JsonUtils.toJsonObject(new String[]{"_id", "permission"}, new Object[]{grabId, perm});
        JSONObject json = JsonUtils.toJsonObject(new String[]{"token", "grab"}, new Object[]{UserStore.getToken(), grab});
        RequestBody body = RequestBody.create(JsonMediaType.JSON, json.toString());
        ApiRepository.getService().updateGrab(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UpdateGrabVideoResp>() {
                    @Override
                    public void onNext(UpdateGrabVideoResp resp) {
                        if (!resp.isOk()) {
                            ToastUtils.showToastWithDuration(resp.getMessage(),Toast.LENGTH_SHORT);
                        }
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        if(perm == -3){
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.device_not_supported), Toast.LENGTH_LONG);
        }else if(perm == -2){
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.record_unknown_error), Toast.LENGTH_LONG);
        }else if(perm == -1){
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.record_perms_not_granted_cannot_appeal), Toast.LENGTH_LONG);
        }
        // Stored last, after the request and the toast, so this code blocks further reports until
        // the next requestScreenRecord.
        recordStatus = perm;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room;
    }

    @Override
    protected void setNavigationBarColor() {
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return false;
    }

    /**
     * Shows the TYPE 1 notification dialog at most once per calendar day. The day is formatted as
     * yyyy-MM-dd and compared with the stored one, and the new day is saved before the dialog
     * appears.
     */
    private void showDailyNotice(){
        String showSoundTag = AppPreferences.getShowSoundDay();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String dateAt = format.format(new Date());
        if(!dateAt.equals(showSoundTag)){
            AppPreferences.setShowSoundDay(dateAt);
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE",1);
            NotificationDialogFragment fragment = new NotificationDialogFragment();
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "NotificationDialogFragment");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.register(this);
        // createVideoConfig later reads the screen size saved here to size the recording.
        WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());
        // Runs before the room bean is read. On older systems it reports -3, which here reaches
        // only the crash reporter because no grab id is set yet.
        initProjection();
        roomBean = (RoomBean) getIntent().getSerializableExtra("roomBean");
        from = getIntent().getIntExtra("from",0);
        // The daily notice only appears while the app is muted.
        if(AppPreferences.isMute()){
            showDailyNotice();
        }
        // Without a room bean the screen closes; onResume also finishes for the same case.
        if (roomBean == null) {
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.room_info_abnormal), Toast.LENGTH_SHORT);
            finish();
        } else {
            loadRoomInfo();
        }
        setFullScreenFlags();
        // The binding gives onActivityResult the service it needs to start the projection. It is
        // skipped when recording is off in settings.
        bindRecordService();
    }

    /**
     * Gets the projection manager. While WaApplication.tag is null, it stores there the name of
     * the first AVC video encoder, which createVideoConfig passes as the codec name.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initProjection(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cancelRecorder(-3);
            return;
        }
        projectionManager = (MediaProjectionManager) getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if(WaApplication.getInstance().tag == null) {
            MediaCodecInfo[] mcList = CodecHelper.findEncoders("video/avc");
            String codecName = mcList[0].getName();
            WaApplication.getInstance().tag = codecName;
        }
    }

    /**
     * There are two paths. With from 1 the room is fetched by its id; otherwise the doll's room
     * feed is fetched with RetryWithDelay applied, so errors pass through it before reaching the
     * observer. Both paths add the fragment only if the response is ok and the screen is neither
     * destroyed nor paused. Code 8108 clears the stored user and restarts the task at login; any
     * other failure shows a toast and finishes.
     */
    private void loadRoomInfo() {
        Observable observable = null;
        if (from==1) {
            String roomId = roomBean.get_id();
            observable = ApiRepository.getService().getRoomInfo(UserStore.getToken(), roomId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new BaseObserver<RoomInfoResp>() {
                @Override
                public void onNext(RoomInfoResp resp) {
                    if (resp.isOk()) {
                        // A destroyed screen takes no fragment, so the result is dropped.
                        if (isDestroyed()) return;
                        // If the screen is in the background, finish without adding the fragment.
                        if (paused) {
                            finish();
                            return;
                        }
                        FragmentManager manager = getSupportFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        // Subtype 1 gets the two-claw fragment, which onResume shows in landscape;
                        // every other subtype gets the full-screen one in portrait.
                        if(roomBean.getSubtype() == 1){
                            roomFragment = new RoomLiveTwoClawFragment();
                        }else{
                            roomFragment = new RoomLiveFullScreenFragment();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", roomBean);
                        roomFragment.setArguments(bundle);
                        transaction.add(R.id.frame, roomFragment);
                        transaction.commit();
                    } else {
                        if(resp.getCode()==8108) {
                            UserStore.clearUser();
                            ActivityNavigator.restartTask(LoginActivity.class);
                        }else{
                            ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.room_not_existed));
                            finish();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onSubscribe(Disposable d) {
                    getCompositeDisposable().add(d);
                }
            });
        } else {
            String dollId = roomBean.getDoll().get_id();
            observable = ApiRepository.getService().getDollRoomFeed(UserStore.getToken(), dollId, null)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new BaseObserver<RoomListResp>() {
                @Override
                public void onNext(RoomListResp resp) {
                    if (resp.isOk()) {
                        if (isDestroyed()) return;
                        if (paused) {
                            finish();
                            return;
                        }
                        // Picks the room whose _id equals the response's room_id. The first match
                        // wins, and no match leaves matchedRoom null.
                        RoomBean matchedRoom = null;
                        for (int i = 0; i < resp.getRooms().size(); i++) {
                            if (resp.getRooms().get(i).get_id().equals(resp.getRoom_id())) {
                                matchedRoom = resp.getRooms().get(i);
                                break;
                            }
                        }
                        if (matchedRoom == null) {
                            ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.room_not_existed));
                            finish();
                        } else {
                            // The feed's room replaces the bean passed in, so its group total is
                            // carried over first.
                            matchedRoom.setGroup_total(roomBean.getGroup_total());
                            roomBean = matchedRoom;
                            roomListResp = resp;
                            FragmentManager manager = getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            if(roomBean.getSubtype() == 1){
                                roomFragment = new RoomLiveTwoClawFragment();
                            }else{
                                roomFragment = new RoomLiveFullScreenFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", roomBean);
                            // Only this path hands the room list to the fragment.
                            bundle.putSerializable("list", roomListResp);
                            roomFragment.setArguments(bundle);
                            transaction.add(R.id.frame, roomFragment);
                            transaction.commit();
                        }
                    } else {
                        if(resp.getCode()==8108) {
                            UserStore.clearUser();
                            ActivityNavigator.restartTask(LoginActivity.class);
                        }else{
                            ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.room_not_existed));
                            finish();
                        }
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Cancels the 45-second timer and schedules the stop of the current recorder with the
     * UploadTask at currentRecordIndex, which is the task added by the latest onActivityResult. It
     * does nothing while no recorder exists.
     */
    public void stopRecorder(int delay,boolean isComplete){
        LogUtils.logDebug("stopRecorder");
        if(recorder != null) {
            if(this.recordTimer != null){
                recordTimer.cancel();
                recordTimer = null;
            }
            postStopRecorder(recorder, records.get(currentRecordIndex), delay);
        }
    }

    /**
     * Starts one recording attempt for a grab. It stores the grab id and resets recordStatus so
     * the next outcome is reported. It then either reports -4 when recording is off in settings or
     * opens the system capture prompt, whose answer arrives in onActivityResult. Any exception
     * from building or launching the prompt reports -3.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void requestScreenRecord(String grabId){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        this.grabId = grabId;
        recordStatus = 0;
        if(!AppPreferences.isRecordEnable()){
            if(!permissionWarned) {
                ToastUtils.showShortToast("您已经在设置中关闭录屏,本次游戏将不会录屏且无法申诉!");
            }
            permissionWarned = true;

            cancelRecorder(-4);
            return;
        }
        try {
            Intent intent = projectionManager.createScreenCaptureIntent();
            startActivityForResult(intent, REQUEST_MEDIA_PROJECTION);
        }catch (Exception e){
            BuglyReporter.getInstance(WaApplication.getInstance()).reportException(e);
            e.printStackTrace();
            cancelRecorder(-3);
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed. serviceConnection fills in recordService
     * later; this call does not.
     */
    public void bindRecordService(){
        if(AppPreferences.isRecordEnable()) {
            Intent intent = new Intent(this, MediaRecordService.class);
            bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);
        }
    }

    /**
     * Begins recording with a fresh 45000 ms timer that ticks each second. When it runs out it
     * calls stopRecorder, so a recording lasts at most 45 seconds unless stopped sooner. Any
     * earlier timer is cancelled first so only one can fire, and recordCancelled is cleared so the
     * coming stop is not skipped. Without a recorder, as when WaApplication.initialized was set,
     * it does nothing.
     */
    public void startRecorder(){
        if(recorder == null) return;
        if(this.recordTimer != null){
            recordTimer.cancel();
            recordTimer = null;
        }
        recordCancelled = false;
        this.recordTimer = new CountDownTimer(45000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if(recorder != null) {
                    stopRecorder(0,false);
                }
            }
        };
        LogUtils.logDebug("startRecorder");
        this.recordTimer.start();
        recorder.start();
    }

    public void openRoomDesc(){
        RoomDescActivity.start(this,roomBean,roomListResp);
    }

    /**
     * The two-claw room's menu button: it leads to the room's details, as the claw room's detail
     * strip does.
     */
    public void showMenu(){
        openRoomDesc();
    }

    /**
     * Uses the same setting as bindRecordService, so it unbinds only what that method would have
     * bound.
     */
    public void unbindRecordService(){
        if(AppPreferences.isRecordEnable()) {
            if (serviceConnection != null) {
                unbindService(serviceConnection);
            }
        }
    }

    /**
     * Before the real finish, it makes the room fragment leave its room after setting its
     * reconnectCount to 62, and fragmentClosed then keeps onDestroy from doing it again. An
     * exception is reported and logged and the screen still finishes, but fragmentClosed stays
     * false, so onDestroy tries again.
     */
    @Override
    public void finish() {
        LogUtils.logDebugWithTag("RoomActivity","finish: ");
        try {
            if (roomFragment instanceof RoomLiveTwoClawFragment) {
                ((RoomLiveTwoClawFragment) roomFragment).reconnectCount = 62;
                ((RoomLiveTwoClawFragment) roomFragment).leaveRoom();
            } else if (roomFragment instanceof RoomLiveFullScreenFragment) {
                ((RoomLiveFullScreenFragment) roomFragment).reconnectCount = 62;
                ((RoomLiveFullScreenFragment) roomFragment).leaveRoom();
            }
            fragmentClosed = true;
        }catch (Exception e){
            BuglyReporter.getInstance(WaApplication.getInstance()).reportException(e);
            LogUtils.logErrorWithDetail("RoomActivity",e.toString());
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Full-screen flags are reapplied on every focus change.
        setFullScreenFlags();
        if (hasFocus) {
            //屏幕常亮
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(roomBean == null){
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.room_info_abnormal), Toast.LENGTH_SHORT);
            finish();
        } else {
            // The orientation is set on every resume: landscape for subtype 1, portrait otherwise.
            if(roomBean.getSubtype()==1){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else{
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Cleared last, so load callbacks that arrive after this add the fragment.
        paused = false;
    }

    /**
     * Tears down in order: the timer, then any recorder stop, then the room leave if finish did
     * not complete it, then the view animator's saved location and the service binding.
     */
    @Override
    protected void onDestroy() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if(recorder != null) {
            stopRecorder(0, false);
        }
        if(!fragmentClosed){
            try {
                if (roomFragment instanceof RoomLiveTwoClawFragment) {
                    ((RoomLiveTwoClawFragment) roomFragment).reconnectCount = 62;
                    ((RoomLiveTwoClawFragment) roomFragment).leaveRoom();
                } else if (roomFragment instanceof RoomLiveFullScreenFragment) {
                    ((RoomLiveFullScreenFragment) roomFragment).reconnectCount = 62;
                    ((RoomLiveFullScreenFragment) roomFragment).leaveRoom();
                }
                fragmentClosed = true;
            } catch (Exception e) {
                BuglyReporter.getInstance(WaApplication.getInstance()).reportException(e);
                LogUtils.logErrorWithDetail("RoomActivity",e.toString());
                e.printStackTrace();
            }
        }
        ViewAnimator.getInstance().lastLocation = null;
        unbindRecordService();
        super.onDestroy();
    }

    /**
     * Acts only on an accepted capture prompt. It starts the projection through recordService and
     * reports -1 when no projection results. Otherwise it builds the recorder, saves a
     * VideoFileEntity with user, grab and path to the local store, queues an UploadTask for it and
     * starts recording 900 ms later. Exceptions inside the outer try are only printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_MEDIA_PROJECTION) {
            if (projectionManager == null) {
                cancelRecorder(-1);
                return;
            }
            try{
                recordService.startProjection(projectionManager,resultCode,data);
                MediaProjection mediaProjection = recordService.mediaProjection;
                // A missing projection counts as a refusal and raises the stored refuse count by
                // one.
                if(mediaProjection == null){
                    AppPreferences.setRecordRefuseCount(AppPreferences.getRecordRefuseCount()+1);
                    cancelRecorder(-1);
                    return;
                }
                VideoConfig video = createVideoConfig();
                AudioConfig audio = createAudioConfig();
                File file = createOutputFile();
                LogUtils.logDebugWithTag("@@", "Create recorder with :" + video + " \n " + audio + "\n " + file);
                // The recorder is built only while WaApplication.initialized is false; otherwise
                // recorder stays null and startRecorder does nothing.
                if(!WaApplication.getInstance().initialized){
                    recorder = new ScreenRecorder(video, audio, 1, mediaProjection, file.getAbsolutePath());
                }else{
                    recorder = null;
                }
                VideoFileEntity entity = new VideoFileEntity();
                entity.setUserId(UserStore.getId());
                entity.setGrabId(grabId);
                entity.setVideoPath(file.getAbsolutePath());
                // 保存视频信息到本地
                try {
                    WaApplication.getInstance().getObjectBoxes().getVideoFileEntityBox().put(entity);
                }catch (Exception e){
                    // A failed save is only reported, and recording still goes ahead.
                    BuglyReporter.getInstance(WaApplication.getInstance()).reportException(e);
                }
                grabId = null;
                cancelRecorder(1);
                // 开始录制
                currentRecordIndex = records.size();
                // currentRecordIndex was set to the list size just before this add, so it points
                // at this task; for example, with two earlier tasks it is 2.
                UploadTask task = new UploadTask(entity.getGrabId(),file,entity.getId(),entity.getUserId());
                records.add(task);
                // The 900 ms delay runs startRecorder after this callback returns, and the call is
                // skipped if the screen was destroyed in the meantime.
                findViewById(R.id.root).postDelayed(()->{
                    if(isDestroyed()) return;
                    startRecorder();
                },900);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Request code for the capture prompt, matched in onActivityResult.
     */
    private static final int REQUEST_MEDIA_PROJECTION = 1;

    private MediaProjectionManager projectionManager;
    private CountDownTimer recordTimer;
    private ScreenRecorder recorder;
    /**
     * Index in records of the task for the recording in progress.
     */
    int currentRecordIndex;
    /**
     * Every UploadTask queued during this screen's life; this class only adds to it.
     */
    ArrayList<UploadTask> records = new ArrayList<>();
    /**
     * Stores the bound MediaRecordService so onActivityResult can start the projection.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            MediaRecordService.LocalBinder binder = (MediaRecordService.LocalBinder) service;
            recordService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * True once the current recording's stop has run; startRecorder clears it.
     */
    private boolean recordCancelled = false;

    private AudioConfig createAudioConfig() {
        AudioConfig audio = null;
        return audio;
    }

    /**
     * Records at half the screen width, capped at 540, with the height scaled to match. Example: a
     * 1440x2560 screen gives w 720, which is over 540, so the scale is 1440/540 and the height is
     * 2560/2.67 = 960, giving 540x960. A 1080x1920 screen gives 540 without the cap and 960 by
     * halving. The bitrate is w*h*2, which is 1,036,800 for 540x960, at 30 fps with the encoder
     * name from initProjection.
     */
    private VideoConfig createVideoConfig() {
        final VideoConfig video;
        int w = WaApplication.getInstance().getScreenInfo().width/2;
        int h;
        if(w>540){
            float scale = WaApplication.getInstance().getScreenInfo().width/540f;
            w = 540;
            h = (int) (WaApplication.getInstance().getScreenInfo().height/scale);
        }else{
            h = WaApplication.getInstance().getScreenInfo().height/2;
        }
        int bitrateFactor = 2;
        int fps = 30;
        int frameL = 1;
        video = new VideoConfig(w,h,w*h*bitrateFactor,fps,frameL, WaApplication.getInstance().tag,"video/avc",null);
        return video;
    }

    private File createOutputFile() {
        // Only the path is built here; the recorder receives its absolute path to write to.
        String destFilePath = FileUtil.getScreenRecordDir()+ UserStore.getId()+"_"+ DateUtil.getTimestamp()+"_android.mp4";
        return new File(destFilePath);
    }
}
