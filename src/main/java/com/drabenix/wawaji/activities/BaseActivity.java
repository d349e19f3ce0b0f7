/*
 * Provides a base screen that sets its content view, registers it on EventBus, styles the system
 * bars, and overlays a column of scrolling room notices on the window. Notices start in
 * fetchRooms, which posts the user's token and app id to the occupied-room feed and, on the main
 * thread, emits the room list when it is not empty. loadRoomNotices clears the column and its
 * timers, then adds one row per room other than the current one. Each row schedules its own
 * removal with postDelayed and may run a CountDownTimer; pendingRunnables and countDownTimers keep
 * both so cancelNoticeTimers can stop them on reload, new intent or destroy. Subscriptions collect
 * in one lazily created CompositeDisposable, and application-wide start/stop counting decides when
 * onRestart may show the splash ad.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import butterknife.ButterKnife;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.WaGlobals;
import com.drabenix.wawaji.fragments.BackTuibiBajiListDialog;
import com.drabenix.wawaji.fragments.BaseDialogFragment;
import com.drabenix.wawaji.fragments.FiveMinWarningDialogFragment;
import com.drabenix.wawaji.fragments.LoadingDialogFragment;
import com.drabenix.wawaji.fragments.MostTimeDialogFragment;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.NewBajiRoomBean;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.BajiListResp;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.ExpiringValue;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.FiveMinWarnEvent;
import com.drabenix.wawaji.utils.TeenagerFreeOutNotice;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.StatusBarHelper;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.MiscUtils;
import com.drabenix.wawaji.utils.TeenagerFreeOutEvent;
import com.drabenix.wawaji.utils.ToggleProgressEvent;
import com.drabenix.wawaji.utils.login.LoginGate;
import com.drabenix.wawaji.widget.MarqueeTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Subclasses supply getLayoutId and may override hooks such as useDataBinding, getRoomNoticeMode,
 * isEventBusEnabled and getNoticeTopMargin; binding of type T is set only when useDataBinding
 * returns true.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Holds every subscription of this screen and is disposed in onDestroy; an RxJava
     * CompositeDisposable that is already disposed disposes anything added to it afterwards at
     * once.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    protected String tag = getClass().getSimpleName();
    /**
     * Stays null until ensureNoticeLayout adds it to the decor view, which is why onDestroy and
     * onNewIntent check it before use.
     */
    private LinearLayout noticeLayout = null;
    /**
     * Removal callbacks posted on noticeLayout, kept so cancelNoticeTimers can take them off the
     * queue.
     */
    private ArrayList<Runnable> pendingRunnables = new ArrayList<>();
    protected T binding;
    private List<CountDownTimer> countDownTimers = null;
    /**
     * Time of the last accepted message in handleBajiMessage; null before the first one, so the
     * first message is never dropped.
     */
    private Long lastBajiMessageTime = null;

    /**
     * Returning 0 makes onCreate skip setting any content view.
     */
    protected abstract int getLayoutId();

    /**
     * Runs last in onCreate, after the content view, navigator registration and bar styling, so
     * subclasses can use bound views here.
     */
    protected void afterCreate() {
    }

    /**
     * With true the layout goes through DataBindingUtil and fills binding; with false
     * setContentView and ButterKnife are used and binding stays null.
     */
    protected boolean useDataBinding() {
        return false;
    }

    /**
     * Adds one row for an occupied room and picks its text: type 2 counts down the time left, a
     * nonzero start time counts up the protected time, and anything else shows static text.
     * Tapping a row loads the other rooms in toast style.
     */
    @SuppressLint("SetTextI18n")
    private void showRoomNotice(final String roomName, int notice_type, NewBajiRoomBean bajiRoom, final String currentRoomId) {
        // 创建消息条
        final View viewNotice = LayoutInflater.from(getContext()).inflate(R.layout.item_room_notice, noticeLayout, false);
        final MarqueeTextView tvNotice = viewNotice.findViewById(R.id.tv_notice);

        // noticeLayout must already exist here. It is created in onWindowFocusChanged, by
        // showTimedNotice, or by loadRoomNotices.
        noticeLayout.setVisibility(View.VISIBLE);
        tvNotice.setText(roomName);
        tvNotice.setRndDuration(10 * 1000);
        tvNotice.setScrollMode(100);
        if (tvNotice.isScrollNeeded()) {
            tvNotice.startScroll();
        }
        noticeLayout.addView(viewNotice);
        viewNotice.setOnClickListener(v -> loadOtherRooms(currentRoomId, true));
        // Captured by the count-up timer below to turn remaining time into elapsed time.
        int minutes = bajiRoom.getMinutes();
        Long startTime = bajiRoom.getStartTime();
        Long endTime = bajiRoom.getEndTime();
        // Milliseconds left until the occupation ends; an end time ten minutes ahead gives about
        // 600000, and the same value drives both the removal delay and the timers.
        Long duration = endTime - System.currentTimeMillis();
        // the notice disappears when the occupation ends, or after its minutes when no start time is known
        Runnable clearNoticeRunnable;
        if (startTime != 0) {
            clearNoticeRunnable = () -> noticeLayout.removeView(viewNotice);
            pendingRunnables.add(clearNoticeRunnable);
            noticeLayout.postDelayed(clearNoticeRunnable, duration);
        } else {
            clearNoticeRunnable = () -> noticeLayout.removeView(viewNotice);
            pendingRunnables.add(clearNoticeRunnable);
            // Without a start time the row lives for the room's minutes, e.g. 3 minutes gives
            // 1000L * 60 * 3 = 180000 ms; the long literal keeps the product in long arithmetic.
            noticeLayout.postDelayed(clearNoticeRunnable, 1000L * 60 * bajiRoom.getMinutes());

        }

        CountDownTimer countDownTimer = null;
        // notice_type is the occupation's type passed from loadRoomNotices; type 2 wins over the
        // start-time check.
        if (notice_type == 2) {
            countDownTimer = new CountDownTimer(duration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates: 125400 ms left gives 125 s, shown as 2 min 5 s.
                    int remaining = (int) (millisUntilFinished / 1000);
                    int min = remaining / 60;
                    int sec = remaining % 60;
                    tvNotice.setText(createNoticeSpan(roomName + "已完成维修，霸机剩余" + min + "分" + sec + "秒"));
                }

                @Override
                public void onFinish() {
                    tvNotice.setText(createNoticeSpan(roomName + "已完成维修"));
                }
            };
        } else if (startTime != 0) {
            countDownTimer = new CountDownTimer(duration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Elapsed time is the full window minus what is left: minutes 10 and 420000 ms
                    // left give (600000 - 420000) / 1000 = 180 s, shown as 3 min 0 s.
                    int diff = (int) ((((1000 * 60 * minutes) - millisUntilFinished) / 1000));
                    int min = diff / 60;
                    int sec = diff % 60;
                    tvNotice.setText(createNoticeSpan(roomName + "正在主动霸机，已保护" + min + "分" + sec + "秒"));
                }

                @Override
                public void onFinish() {
                    // Only hides the row; the removal runnable posted with the same duration takes
                    // it out of the column.
                    viewNotice.setVisibility(View.GONE);
                }
            };
        } else {
            // No timer here, so this text stays until the minutes-based removal runs.
            tvNotice.setText(createNoticeSpan(roomName + "正在主动霸机，已保护"));
        }
        if (countDownTimers == null) {
            countDownTimers = new ArrayList<>();
        }
        if (countDownTimer != null) {
            countDownTimers.add(countDownTimer);
            countDownTimer.start();
        }
    }

    /**
     * Adds a row whose removal time is the absolute end time given in duration; unlike
     * showRoomNotice it creates the column itself, runs no countdown, and a tap does nothing. When
     * the end time is not in the future no removal is posted, and the row stays until the column
     * is cleared by loadRoomNotices, onNewIntent or onDestroy.
     */
    private void showTimedNotice(String roomName, long duration) {
        ensureNoticeLayout();
        // 创建消息条
        final View viewNotice = LayoutInflater.from(getContext()).inflate(R.layout.item_room_notice, noticeLayout, false);
        final MarqueeTextView tvNotice = viewNotice.findViewById(R.id.tv_notice);
        noticeLayout.setVisibility(View.VISIBLE);
        tvNotice.setText(roomName);
        tvNotice.setRndDuration(10 * 1000);
        tvNotice.setScrollMode(100);
        if (tvNotice.isScrollNeeded()) {
            tvNotice.startScroll();
        }

        // duration is an absolute end time in milliseconds
        if (duration > System.currentTimeMillis()) {
            Runnable clearNoticeRunnable;
            clearNoticeRunnable = () -> noticeLayout.removeView(viewNotice);
            pendingRunnables.add(clearNoticeRunnable);
            // An end time of now + 300000 gives a delay of about 300000 ms.
            noticeLayout.postDelayed(clearNoticeRunnable, duration - System.currentTimeMillis());
        }

        noticeLayout.addView(viewNotice);
        viewNotice.setOnClickListener(v -> {
        });
    }


    /**
     * Appends a fixed suffix and colours only that suffix yellow, because the span starts at
     * roomName.length(); for a one-character name the colour runs from index 1 to the end.
     */
    private SpannableString createNoticeSpan(String roomName) {
        SpannableString span = new SpannableString(roomName + "【查看详情】");
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe400")), roomName.length(), span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    /**
     * Stops posted removals and running countdowns but leaves the lists and the rows in place, so
     * callers clear the rows themselves. The loop touches noticeLayout only when pendingRunnables
     * has entries, and entries are added only after the column exists, so it also runs when no
     * notice was ever shown.
     */
    private void cancelNoticeTimers() {
        for (int i = 0; i < pendingRunnables.size(); i++) {
            noticeLayout.removeCallbacks(pendingRunnables.get(i));
        }
        if (countDownTimers != null) {
            for (int i = 0; i < countDownTimers.size(); i++) {
                countDownTimers.get(i).cancel();
            }
        }
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 1.5 dp at density 1.5 gives 2.25 +
     * 0.5 = 2.75, so 2 px.
     */
    protected int dpToPx(float dp) {
        Resources resources = getResources();
        DisplayMetrics m = resources.getDisplayMetrics();
        return (int) (dp * m.density + 0.5f);
    }


    protected void addDisposable(Disposable disposable) {
        getCompositeDisposable().add(disposable);
    }

    /**
     * Posted to the UI thread so any thread may call it; the tag lookup reuses an existing dialog
     * so repeated calls show one, and a reused dialog keeps its earlier message and cancelable
     * setting.
     */
    public void showLoadingDialog(final String message, final boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialogFragment fragment = (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment");
                if (fragment == null) {
                    fragment = LoadingDialogFragment.newInstance(message, cancelable);
                }
                if (!fragment.isAdded()) {
                    fragment.show(getSupportFragmentManager(), "LoadingDialogFragment");
                }
            }
        });


    }

    public void showRoomListDialog(List<RoomBean> bajiRooms, Boolean isToastStyle) {
        BackTuibiBajiListDialog.newInstance(bajiRooms, isToastStyle).show(getSupportFragmentManager());
    }

    /**
     * Builds the column only on the first call, so later calls from several paths add no second
     * column; its top margin is getNoticeTopMargin in dp, 120 by default.
     */
    private void ensureNoticeLayout() {
        if (noticeLayout == null) {
            ViewGroup vp = (ViewGroup) getWindow().getDecorView();
            LinearLayout ll = new LinearLayout(getContext());
            ll.setId(R.id.base_activity_layout_notice_list);
            ll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = dpToPx(getNoticeTopMargin());
            ll.setLayoutParams(params);
            ll.setGravity(Gravity.CENTER_HORIZONTAL);
            vp.addView(ll);
            noticeLayout = ll;
        }
    }

    /**
     * Clears the current rows and timers before fetching so a reload does not stack duplicates. If
     * fetchRooms completes with no rooms, onNext never runs and the column stays empty.
     */
    public void loadRoomNotices(final String currentRoomId, boolean needToastShow) {
        ensureNoticeLayout();
        noticeLayout.removeAllViews();
        cancelNoticeTimers();
        fetchRooms().subscribe(new BaseObserver<List<RoomBean>>() {
            @Override
            public void onNext(List<RoomBean> occupiedRooms) {
                super.onNext(occupiedRooms);
                // 推币机：XXXX
                ArrayList<RoomBean> otherRooms = new ArrayList<>();
                for (final RoomBean room : occupiedRooms) {
                    // Rooms whose id equals currentRoomId are skipped; String.equals is called on
                    // the room's id, not on currentRoomId, so a null current id simply matches
                    // nothing.
                    if (!room.get_id().equals(currentRoomId)) {
                        showRoomNotice("推币机" + room.getName(), room.getOccupied().getType(), room.getOccupied(), currentRoomId);
                        otherRooms.add(room);
                    }
                }


                // The toast-style list opens only when needToastShow is false and at least one
                // other room was found.
                if (!needToastShow && otherRooms.size() > 0) {
                    showRoomListDialog(otherRooms, true);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }


    /**
     * Touches no notice rows; Objects.equals lets either id be null when filtering out the current
     * room, and no dialog opens when nothing is left.
     */
    public void loadOtherRooms(final String currentRoomId, boolean isToastStyle) {
        fetchRooms().subscribe(new BaseObserver<List<RoomBean>>() {
            @Override
            public void onNext(List<RoomBean> cnBajiRooms) {
                super.onNext(cnBajiRooms);
                // filter rooms
                List<RoomBean> bajiRooms = new ArrayList<>();
                for (RoomBean bajiRoom : cnBajiRooms) {
                    if (!Objects.equals(bajiRoom.get_id(), currentRoomId)) {
                        bajiRooms.add(bajiRoom);
                    }
                }
                if (bajiRooms.size() > 0) {
                    showRoomListDialog(bajiRooms, isToastStyle);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }


    /**
     * Shows every room returned, with no filtering by current room.
     */
    public void showRoomListFromServer(boolean isToastStyle) {
        fetchRooms().subscribe(new BaseObserver<List<RoomBean>>() {
            @Override
            public void onNext(List<RoomBean> bajiRooms) {
                super.onNext(bajiRooms);
                if (bajiRooms.size() > 0) {
                    showRoomListDialog(bajiRooms, isToastStyle);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }


    /**
     * Replaces all system UI visibility flags with the set for this API level; passing false
     * changes nothing.
     */
    protected void setLightStatusBar(boolean lightStatusBar) {
        if (lightStatusBar) {
            int flags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // If Android 8.0 or higher
                flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // If Android 6.0 or higher
                flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);
            // The strict comparison leaves API 21 out, so the transparent status bar colour
            // applies from API 22 up.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
            }
        }
    }


    /**
     * Only onDestroy calls this; requests subscribed after it are disposed as soon as they are
     * added.
     */
    protected void disposeRequests() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * -1 turns notices off: handleBajiMessage returns early and onWindowFocusChanged does not
     * build the column.
     */
    protected int getRoomNoticeMode() {
        return -1;
    }

    public T getBinding() {
        return binding;
    }

    protected Context getContext() {
        return this;
    }

    protected io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {
        if (compositeDisposable == null) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        return compositeDisposable;
    }

    /**
     * White from Android O up, matching the light navigation bar flag set in setLightStatusBar;
     * black on older versions.
     */
    protected int getNavigationBarColor() {
        return ContextCompat.getColor(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? R.color.white : R.color.black);
    }

    /**
     * Acts only below Lollipop; on API 21 and later this method does nothing.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            if (isStatusBarTransparent()) {
                StatusBarHelper helper = new StatusBarHelper(this);
                helper.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                helper.setStatusBarVisible(true);
            }
        }
    }

    public float getNoticeTopMargin() {
        return 120f;
    }

    /**
     * Looks up the platform dimension by name and returns 0 when the resource is not found.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        Context context = getContext();
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Unlike showLoadingDialog this runs on the calling thread and does nothing if no dialog is
     * registered under the tag.
     */
    public void hideLoadingDialog() {
        BaseDialogFragment loadingDialog = (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The ad shows when more than 30 minutes have passed since the application's startTime: 31
     * minutes gives 1860000 > 1800000. startTime is reset before the file checks, so a missing
     * splash image still delays the next attempt by another 30 minutes.
     */
    protected void showSplashAdIfNeeded() {
        long offset = System.currentTimeMillis() - WaApplication.getInstance().startTime;
        // show the splash ad again at most every 30 minutes
        if (offset > 30 * 60 * 1000 && WaApplication.getInstance().isAllowed()) {
            LogUtils.logDebug(getClass().getSimpleName() + " start show AD");
            WaApplication.getInstance().startTime = System.currentTimeMillis();
            String splashImgLink = AppPreferences.getPreset().getSplash().getImg();
            String splashImgPath = AppPreferences.getSplashImgPath();

            File splashImgFile = new File(splashImgPath);

            if (!TextUtils.isEmpty(splashImgLink) && !TextUtils.isEmpty(splashImgPath) && splashImgFile.exists()) {
                SplashActivity.startSplashActivityFromBackground(this);
            }

        }
    }

    /**
     * When false onCreate skips registration, while onDestroy still unregisters based on
     * isRegistered.
     */
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Sticky immersive mode hides both bars and lets a swipe show them only for a while.
     */
    protected void setFullScreenFlags() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    // emits the occupied rooms, or opens the login page when the user is not logged in
    public Observable<List<RoomBean>> fetchRooms() {

        // Each subscription repeats the login check and sends a new request. When the user is not
        // logged in the emitter receives no signal at all, so subscribers wait without onNext,
        // onComplete or onError.
        return Observable.create(new ObservableOnSubscribe<List<RoomBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<RoomBean>> emitter) {
                if (LoginGate.isLoggedIn()) {
                    // The request body is a JSON object with the keys token and appid.
                    JSONObject args = JsonUtils.toJsonObject(new String[]{"token", "appid"}, new Object[]{
                            UserStore.getToken(), BaseActivity.this.getString(R.string.app_id)
                    });

                    RequestBody body = RequestBody.create(JsonMediaType.JSON, args.toString());


                    // The request runs on the IO scheduler and results arrive on the main thread,
                    // so the emitter and every subscriber's UI work run there; the inner
                    // subscription joins this activity's composite, not the outer subscriber.
                    ApiRepository.getService().getOccupyRoomFeed(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BajiListResp>() {
                        @Override
                        public void onNext(BajiListResp resp) {
                            super.onNext(resp);
                            // A non-empty list is emitted once with no onComplete after it; an
                            // empty list completes without onNext; a failed response or null list
                            // goes to the subscriber's onError with the server message.
                            if (resp.isOk() && resp.getRooms() != null) {
                                if (resp.getRooms().size() > 0) {
                                    emitter.onNext(resp.getRooms());
                                } else {
                                    emitter.onComplete();
                                }
                            } else {
                                emitter.onError(new Exception(resp.getMessage()));
                            }
                        }


                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }
                    });
                } else {
                    LoginGate.openEntryPage(BaseActivity.this.getContext());
                }

            }
        });
    }

    /**
     * setSystemUiVisibility replaces all flags, so on Android O the second call overwrites the
     * first and any fullscreen flags set earlier are cleared.
     */
    public void setLightSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    /**
     * Subclasses change the colour by overriding getNavigationBarColor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setNavigationBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getNavigationBarColor());
        }
    }

    protected boolean isStatusBarTransparent() {
        return true;
    }

    /**
     * Shows the shared loading dialog with an empty message, cancelable.
     */
    public void showLoading() {
        showLoadingDialog("", true);
    }

    /**
     * Handled on the main thread. The 500 ms window counts from the last accepted message:
     * messages at 0, 300 and 600 ms show the first and third, since the dropped one does not move
     * the timestamp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBajiMessage(ExpiringValue value) {
        int roomNoticeMode = getRoomNoticeMode();
        if (roomNoticeMode == -1) {
            return;
        }
        // ignore messages arriving within 500 ms of the previous one
        if (lastBajiMessageTime != null && System.currentTimeMillis() - lastBajiMessageTime < 500) {
            return;
        }
        lastBajiMessageTime = System.currentTimeMillis();
        if (value.isCached()) {
            // The argument is an absolute end time five minutes from now, which is how
            // showTimedNotice reads it, so the notice is removed after 5 minutes.
            showTimedNotice("当前霸机2台", System.currentTimeMillis() + 5 * 60 * 1000);
        } else {
            // The value's payload is used as the current room id, and its enabled flag decides
            // whether the toast-style list is suppressed.
            loadRoomNotices(value.getValue(), value.isEnabled());
        }

    }

    /**
     * Order matters: bus registration, content view, navigator registration and bar styling all
     * happen before afterCreate; the isRegistered check avoids the exception EventBus throws when
     * a subscriber registers twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBusEnabled()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
                LogUtils.logDebug(getClass().getSimpleName() + " registered EventBus");
            }
        }
        if (getLayoutId() != 0) {
            if (useDataBinding()) {
                binding = DataBindingUtil.setContentView(this, getLayoutId());
            } else {
                setContentView(getLayoutId());
                ButterKnife.bind(this);
            }

        }
        ActivityNavigator.addActivity(this);
        setNavigationBarColor();
        setTranslucentStatusBar();
        afterCreate();
    }

    /**
     * Pending requests are disposed first so no response reaches the screen during teardown;
     * timers are cancelled before the rows are removed so no callback touches a removed row.
     */
    @Override
    protected void onDestroy() {
        disposeRequests();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            LogUtils.logDebug(getClass().getSimpleName() + " unregistered EventBus");
        }
        ActivityNavigator.removeActivity(this);
        cancelNoticeTimers();
        if (noticeLayout != null) {
            noticeLayout.removeAllViews();
        }
        super.onDestroy();
    }

    /**
     * A reused activity drops its old notices here; the timers are stopped so they do not keep
     * updating rows that are removed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        cancelNoticeTimers();
        if (noticeLayout != null) {
            noticeLayout.removeAllViews();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * onRestart runs before onStart increments the counter, so a counter of 0 means no screen of
     * the app was started, i.e. the app is returning from the background.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.logDebug(getClass().getSimpleName() + " onRestart");
        if (WaApplication.getInstance().counter == 0) {
            showSplashAdIfNeeded();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shared with onStop across all screens; the difference counts started screens.
        WaApplication.getInstance().counter++;
        LogUtils.logDebug(getClass().getSimpleName() + " onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        WaApplication.getInstance().counter--;
        LogUtils.logDebug(getClass().getSimpleName() + " onStop");
    }

    /**
     * Each registered screen handles this event. It posts a follow-up notice first; if the top
     * activity's name contains MainCNActivity's simple name it shows the time dialog once, found
     * by tag, and records that globally, otherwise it opens MainCNActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeenagerFreeOut(TeenagerFreeOutEvent event) {
        EventBus.getDefault().post(new TeenagerFreeOutNotice());
        if (MiscUtils.getTopActivityName(getContext()).contains(MainCNActivity.class.getSimpleName())) {
            MostTimeDialogFragment fragment = (MostTimeDialogFragment) getSupportFragmentManager().findFragmentByTag("MostTimeDialogFragment");
            if (fragment == null) {
                fragment = MostTimeDialogFragment.newInstance(MainCNActivity.class.getSimpleName());
            }
            if (!fragment.isAdded()) {
                fragment.show(getSupportFragmentManager(), "MostTimeDialogFragment");
                WaGlobals.AppState.mostTimeDialogShown = true;
            }
        } else {
            startActivity(new Intent(getContext(), MainCNActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToggleProgress(ToggleProgressEvent holder) {
        // True shows the loading dialog; false hides it.
        if (holder.getFlag()) {
            showLoading();
        } else {
            hideLoadingDialog();
        }
    }

    /**
     * The notice column is built on focus changes only for screens whose notice mode is not -1;
     * ensureNoticeLayout builds it only once.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (getRoomNoticeMode() != -1) {
            ensureNoticeLayout();
        }
    }

    /**
     * Uses the framework fragment manager, not the support one used elsewhere. The global flag is
     * set even when the dialog was already showing, and once set, later events do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFiveMinWarnDialog(FiveMinWarnEvent warn) {
        if (!WaGlobals.AppState.fiveMinWarnShown) {
            DialogFragment fragment = (FiveMinWarningDialogFragment) getFragmentManager().findFragmentByTag("FiveMinWarningDialogFragment");
            if (fragment == null) {
                fragment = FiveMinWarningDialogFragment.newInstance();
            }
            if (!fragment.isAdded()) {
                fragment.show(getFragmentManager(), "FiveMinWarningDialogFragment");
            }
            WaGlobals.AppState.fiveMinWarnShown = true;
        }

    }
}
