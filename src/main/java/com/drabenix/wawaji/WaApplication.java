/*
 * Application subclass that sets up process-wide services at startup and hands them out through
 * static and instance accessors. onCreate runs in a fixed order: signature check, static instance
 * assignment, lifecycle observer, MMKV, logging, the Glide-backed image loader for the photo
 * picker, Bugly crash reporting, the ObjectBox store, dialog styling and device info, then debug
 * and trace checks that end the process. A failure while opening ObjectBox wipes the store
 * directory or the app data, schedules a relaunch through AlarmManager and exits. The lifecycle
 * observer counts started activities so that, in young mode, leaving the app stores usage times
 * and cancels the shared mostTimeTimer.
 */
package com.drabenix.wawaji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Debug;
import android.view.Display;
import android.widget.ImageView;


import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.SplashActivity;
import com.drabenix.wawaji.activities.WelcomeActivity;
import com.drabenix.wawaji.WaGlobals.AppState;
import com.drabenix.wawaji.entity.MyObjectBox;
import com.drabenix.wawaji.entity.ObjectBoxes;
import com.drabenix.wawaji.fragments.MostTimeDialogFragment;
import com.drabenix.wawaji.fragments.YoungModeDialogLockFragment;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.ChannelUtils;
import com.drabenix.wawaji.utils.Loto;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.Md5Utils;
import com.drabenix.wawaji.utils.MessageDialog;
import com.drabenix.wawaji.utils.ScreenInfo;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;
import com.drabenix.wawaji.utils.device.DeviceInfo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.mmkv.MMKV;

import io.objectbox.BoxStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WaApplication extends androidx.multidex.MultiDexApplication {

    static {
        // Runs once when the class loads and sets the default header and footer factories for
        // every SmartRefreshLayout that does not supply its own; both keep the content from being
        // moved while the header is pulled.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setEnableHeaderTranslationContent(false);
            return new MaterialHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setEnableHeaderTranslationContent(false);
            return new ClassicsFooter(context);
        });
    }

    /**
     * Read only in onTerminate; set through setExitOnTerminate, which also calls onTerminate at
     * once.
     */
    private boolean exitOnTerminate = false;
    public boolean pending = false;
    public boolean initialized = false;
    public long startTime = System.currentTimeMillis();
    public int counter = 0;

    /**
     * Assigned in onCreate after the signature check, so getInstance and getContext return null
     * before that point and again after onTerminate.
     */
    private static WaApplication instance;

    /**
     * Shared with other classes; the lifecycle observer cancels and clears it when the last
     * started activity stops in young mode.
     */
    public static CountDownTimer mostTimeTimer;
    /**
     * Written to SPUtils under KEY_APP_USABLE_TIME by the lifecycle observer on each counted stop
     * in young mode.
     */
    private static long appUsableTime;

    private BoxStore boxStore;
    private ObjectBoxes objectBoxes;
    private ScreenInfo screenInfo;

    public String tag;

    /**
     * Resolves the class to a ComponentName (false if no activity matches), then returns true only
     * if one of up to 50 running tasks has that component as its root activity, not merely
     * somewhere in its stack.
     */
    public static boolean isActivityRunning(Context context, final Class<?> activityClass) {
        final Intent intent = new Intent(context, activityClass);
        final ComponentName cName = intent.resolveActivity(context.getPackageManager());
        if (cName == null) {
            return false;
        }
        final ActivityManager aManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> tasks = aManager.getRunningTasks(50);
        for (final ActivityManager.RunningTaskInfo task : tasks) {
            if (task.baseActivity.equals(cName))
                return true;
        }
        return false;
    }

    /**
     * 递归删除目录下的所有子文件和文件。
     *
     * @param dir 将要删除的目录路径
     */
    private static boolean deleteRecursively(File dir) {
        // 递归删除目录中的子目录下
        if (dir.isDirectory()) {
            // Depth first: children are removed before their parent, and the first failure returns
            // false and leaves the remaining entries in place. A plain file skips this branch and
            // is deleted by the final delete call.
            String[] children = dir.list();
            if (children.length == 0) {
                return dir.delete();
            }
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return dir.delete();
    }

    /**
     * Unlike deleteRecursively, it keeps going after a failure and reports false if any delete
     * failed. Directories are emptied but not removed themselves, and a null argument returns
     * true.
     */
    public static boolean deleteTree(File dir) {
        boolean r = true;

        if (dir != null) {
            if (dir.isDirectory()) {
                LogUtils.logDebugWithTag("WaApplication", "directory: " + dir.getAbsolutePath());
                String[] children = dir.list();
                for (String child : children) {
                    // The recursive call is the left operand so it still runs once r is already
                    // false.
                    r = deleteTree(new File(dir, child)) && r;
                }
            } else {
                r = dir.delete();
            }
        }
        return r;
    }

    public static WaApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    private void initImagePicker() {
        // 图片选择器
        cn.bingoogolapple.photopicker.imageloader.BGAImage.setImageLoader(new cn.bingoogolapple.photopicker.imageloader.BGAImageLoader() {
            @Override
            public void pause(Activity activity) {
                Glide.with(activity).pauseRequests();
            }

            @Override
            public void display(ImageView imageView, String path, int drawableId, int placeholder, int w, int h,
                                final cn.bingoogolapple.photopicker.imageloader.BGAImageLoader.DisplayDelegate callback) {
                // The same string is used for loading and is passed back to the success callback.
                final String imageUrl = getPath(path);
                Glide.with(getActivity(imageView))
                        .load(imageUrl)
                        .apply(new RequestOptions().error(drawableId).placeholder(placeholder).override(w, h).dontAnimate())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                if (callback != null) {
                                    callback.onSuccess(imageView, imageUrl);
                                }
                                // Returning false lets Glide go on to place the drawable (or, on
                                // failure, the error drawable) into the ImageView itself.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);
            }

            @Override
            public void resume(Activity activity) {
                Glide.with(activity).resumeRequests();
            }

            @Override
            public void download(final String path, final cn.bingoogolapple.photopicker.imageloader.BGAImageLoader.DownloadDelegate callback) {
                final String imageUrl = getPath(path);
                // Loads against the application context from BGABaseAdapterUtil, so the download
                // is not paused or cleared with any activity.
                Glide.with(cn.bingoogolapple.baseadapter.BGABaseAdapterUtil.getApp()).asBitmap()
                        .load(imageUrl)
                        .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                if (callback != null) {
                                    callback.onSuccess(imageUrl, resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                if (callback != null) {
                                    callback.onFailed(imageUrl);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Counts successful deletions of the store directory; the retry branch in initObjectBox is
     * taken only while it is below 3.
     */
    private int boxRetryCount = 0;

    /**
     * Any exception from building the store is reported and logged, followed by one of two
     * recoveries before relaunch. Example: the first failure with a deletable objectbox2 directory
     * sets the count to 1 and restarts, while a failed deletion falls through to clearCache, which
     * wipes the app data.
     */
    private void initObjectBox() {
        try {
            LogUtils.logDebugWithTag("WaApplication", "onCreate: initBox");
            io.objectbox.BoxStoreBuilder builder = MyObjectBox.builder();
            builder.androidContext(instance);
            builder.directory(new File(getFilesDir(), "objectbox2"));
            this.boxStore = builder.build();
            this.objectBoxes = ObjectBoxes.getInstance();
        } catch (Exception e) {
            BuglyReporter.getInstance(getInstance()).reportException(e);
            LogUtils.logErrorWithDetail("WaApplication", e.toString());
            e.printStackTrace();
            // The "objectbox2" directory opened above is the one deleted here.
            File objPath = new File(getFilesDir().getAbsoluteFile() + "/objectbox2/");
            // The conditions short-circuit left to right, so the directory is deleted before the
            // count is checked; with the count at 3, deletion still happens and clearCache runs as
            // well.
            if (objPath.exists() && objPath.isDirectory() && deleteRecursively(objPath) && boxRetryCount < 3) {
                boxRetryCount += 1;
            } else {
                clearCache();
            }
            restartApp();
        }
    }

    /**
     * Schedules WelcomeActivity through an RTC alarm and then kills the process. RTC does not wake
     * a sleeping device, and if no AlarmManager is returned the process exits with nothing
     * scheduled. FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
     */
    private void restartApp() {
        Intent intent = new Intent(instance, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent restartIntent = PendingIntent.getActivity(
                instance, 123456, intent,
                PendingIntent.FLAG_IMMUTABLE);
        // Delay in seconds, multiplied by 1000 below: 1 gives an alarm 1000 ms from now.
        final int foo = 1;
        //退出程序
        AlarmManager mgr = (AlarmManager) instance.getSystemService(
                Context.ALARM_SERVICE);
        if (mgr != null) {
            mgr.set(AlarmManager.RTC,
                    System.currentTimeMillis() + foo * 1000L, restartIntent); // 1秒钟后重启应用
        }
        System.exit(0);
    }

    /**
     * Keeps a count of started activities to detect the whole app going to the background, and
     * dismisses the lock dialog whenever an activity pauses.
     */
    private static class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
        /**
         * Goes up in onActivityStarted and down in onActivityStopped; 0 means no activity of the
         * app is visible.
         */
        private int startedCount = 0;

        /**
         * Set when a stop is caused by a configuration change so that the matching start is not
         * counted a second time.
         */
        private boolean changingConfig = false;

        private String getActivityName(Activity activity) {
            return activity.getClass().getCanonicalName();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LogUtils.logDebug("onActivityCreated" + getActivityName(activity));
        }

        /**
         * Skips the increment once after a configuration-change stop because that stop already
         * added the count back.
         */
        @Override
        public void onActivityStarted(Activity activity) {
            LogUtils.logDebug("onActivityStarted " + activity.getClass().getSimpleName() + " " + startedCount);
            if (changingConfig) {
                changingConfig = false;
            } else {
                startedCount += 1;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LogUtils.logDebug("onActivityResumed" + getActivityName(activity));
        }

        @Override
        public void onActivityPaused(Activity activity) {
            LogUtils.logDebug("onActivityPaused" + getActivityName(activity));
            // The lock dialog stays across activity switches only while AppState.keepLockDialog is
            // set.
            if (!AppState.keepLockDialog) {
                YoungModeDialogLockFragment.dismissInstance();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Example: one activity started gives count 1; stopping it without a configuration
            // change gives 0, so in young mode, outside the DateUtils.isNowBetween(22, 0, 8, 0)
            // window, the last-use time is saved, the app is marked as background and the timer is
            // cancelled.
            LogUtils.logDebug("onActivityStopped" + getActivityName(activity));
            // Decremented on every stop; restored below when the following start will not be
            // counted because of a configuration change.
            startedCount -= 1;
            boolean isYoungMode = SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE");
            if (isYoungMode) {
                boolean inYoungTime = DateUtils.isNowBetween(22, 0, 8, 0);
                if (!inYoungTime) {
                    // A rotation stops and restarts the same activity, so the count is restored
                    // here and the coming start is skipped, keeping the count from reaching 0 in
                    // between.
                    if (activity.isChangingConfigurations()) {
                        changingConfig = true;
                        startedCount += 1;
                    } else {
                        SPUtils.getInstance().put("KEY_APP_USABLE_TIME", WaApplication.appUsableTime);
                        // Only when no activity remains started, so switching between the app's
                        // own activities does not record a background event.
                        if (startedCount == 0) {
                            SPUtils.getInstance().put("KEY_LAST_USER_TIME", System.currentTimeMillis());
                            AppState.isForeground = false;
                            MostTimeDialogFragment.dismissCurrent();
                            if (WaApplication.mostTimeTimer != null) {
                                WaApplication.mostTimeTimer.cancel();
                                WaApplication.mostTimeTimer = null;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            LogUtils.logDebug("onActivitySaveInstanceState" + getActivityName(activity));
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public boolean isDebuggable() {
        // Tests the FLAG_DEBUGGABLE bit, which is set from the manifest's android:debuggable
        // attribute.
        return (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    private boolean isBeingTraced() {
        // Reads this process's /proc status file; a line such as "TracerPid:\t1234" splits into
        // two parts, and the trimmed 1234 is non-zero, so the result is true. A value of 0, a
        // missing line or any read or parse error gives false.
        String status = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File fileStatus = new File(status);
        try {
            BufferedReader reader = new BufferedReader(new FileReader(fileStatus));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    String[] arr = line.split(":");
                    if (arr.length == 2 && Integer.parseInt(arr[1].trim()) != 0) {
                        return true;
                    }
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isSignatureValid() {
        try {
            // Only the first signer is checked: the MD5 hex of its character form is compared,
            // ignoring case, with a fixed constant. No signatures or any exception give false.
            @SuppressLint("PackageManagerGetSignatures") PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures.length > 0) {
                final Signature signature = info.signatures[0];
                String md5 = Md5Utils.md5Hex(signature.toCharsString());
                if ("035fb37677b8a8302875975f03f55eff".equalsIgnoreCase(md5)) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public void enforceValidSignature() {
        boolean valid = isSignatureValid();
        if (!valid) {
            // The toast is shown right before the process is ended.
            ToastUtils.showShortToast("这是被篡改签名的包，请到正规渠道下载");
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public boolean isAllowed() {
        return true;
    }

    public void saveScreenInfo(Display display) {
        // The initial size from getWidth and getHeight is replaced by getRealSize, which includes
        // system decoration areas. ScreenInfo is then filled by getMetrics, so it has to be a
        // DisplayMetrics type.
        Point largest = new Point(display.getWidth(), display.getHeight());
        display.getRealSize(largest);
        ScreenInfo info = new ScreenInfo(largest.x, largest.y);
        display.getMetrics(info);
        this.screenInfo = info;
    }

    public boolean ready = false;

    public void setReady(boolean flag) {
        ready = flag;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Must run before any class from a secondary dex file is loaded, which is why it is here
        // rather than in onCreate.
        androidx.multidex.MultiDex.install(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, so on a mismatch the process ends before instance and any other service is
        // set up.
        enforceValidSignature();

        Loto.init(this);
        instance = this;

        // Registered before any activity exists, so the started count begins at zero.
        registerActivityLifecycleCallbacks(new ActivityLifecycleObserver());
        // MMKV must be initialized before SPUtils reads keys such as the Bugly app id below.
        MMKV.initialize(this);

        // On first run the flavor is seeded from the channel and is left unchanged afterwards.
        if (AppPreferences.getFlavor() == null) {
            AppPreferences.setFlavor(AppPreferences.getChannel());
        }

        initDebugTools();
        // Console output is off and file output is on, but the master log switch is also set off.
        com.blankj.utilcode.util.LogUtils.Config config = com.blankj.utilcode.util.LogUtils.getConfig();
        config.setSingleTagSwitch(false);
        config.setConsoleSwitch(false);
        config.setLog2FileSwitch(true);
        config.setLogHeadSwitch(false);
        config.setGlobalTag("WAWALog");
        config.setLogSwitch(false);
        config.setBorderSwitch(true);
        config.setConsoleFilter(2);
        config.setFileFilter(3);
        config.setStackDeep(1);
        com.xuexiang.xui.XUI.init(this);

        initImagePicker();

        // A stored value of 0 means no install time yet, so the current time is saved once and
        // reused on later launches.
        long installTime = AppPreferences.getInstallTime();
        if (installTime == 0) {
            installTime = System.currentTimeMillis();
            AppPreferences.setInstallTime(installTime);
        }

        List<Class<?>> excludeActivityList = new ArrayList<>();
        excludeActivityList.add(WelcomeActivity.class);
        excludeActivityList.add(SplashActivity.class);

        // The first argument is true within 36 * 100 * 1000 = 3,600,000 ms, one hour, of the
        // install time: a launch 30 minutes after install gives 1,800,000, so true.
        BuglyReporter.getInstance(WaApplication.getInstance())
                .initBugly(
                        (System.currentTimeMillis() - installTime) < 36 * 100 * 1000,
                        "alpha".equals(AppPreferences.getChannel()),
                        AppPreferences.getChannel(),
                        ChannelUtils.isTencentChannel(),
                        false,
                        excludeActivityList,
                        AppPreferences.isAcceptPrivacy(),
                        SPUtils.getInstance().getString("KEY_BUGLY_APP_ID", ""),
                        getString(R.string.gdt_app_id),
                        getString(R.string.gdt_app_key)
                );

        Utils.init(this);

        // May not return, because a store failure ends the process through restartApp.
        initObjectBox();

        // Sets the default tint and text colours used by MessageDialog instances built afterwards.
        MessageDialog.Builder builder = MessageDialog.Builder.create();
        builder.setTintColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_ff7e3c));
        builder.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        builder.apply();

        DeviceInfo.init(this);

        // A debuggable build exits here, after all services have been initialised.
        if (isDebuggable()) {
            System.exit(0);
        }

        // 检测到调试器或被跟踪时退出
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(100L);
                        if (Debug.isDebuggerConnected()) {
                            System.exit(0);
                        }
                        if (isBeingTraced()) {
                            System.exit(0);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "SafeGuardThread").start();

        // Checked at once as well because the background thread waits 100 ms before its first
        // check.
        if (isBeingTraced()) {
            System.exit(0);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        // Besides any system call, it is reached through setExitOnTerminate; it clears the static
        // instance and, when the flag is set, finishes every tracked activity and exits.
        super.onTerminate();
        WaApplication.instance = null;
        if (exitOnTerminate) {
            ActivityNavigator.finishAll();
            System.exit(0);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    public void clearCache() {
        // Empties every entry of the app data directory (the parent of the cache directory) except
        // "lib", including files, and thus objectbox2. deleteTree keeps the directories
        // themselves, so only their contents are removed.
        File cacheDir = getCacheDir();
        if (cacheDir != null && cacheDir.exists()) {
            File dir = new File(cacheDir.getParent());
            if (dir.exists()) {
                String[] children = dir.list();
                for (String child : children) {
                    if (!"lib".equals(child))
                        deleteTree(new File(dir, child));
                }
            }
        }
    }

    public void setExitOnTerminate(boolean exitOnTerminate) {
        // The flag is stored before the call so onTerminate sees it; with false the call still
        // clears the static instance.
        this.exitOnTerminate = exitOnTerminate;
        onTerminate();
    }

    public BoxStore getBoxStore() {
        // Null until initObjectBox succeeds in onCreate.
        return boxStore;
    }

    public ScreenInfo getScreenInfo() {
        return screenInfo;
    }

    public void initDebugTools() {
        // SpiderMan is set up only for the "alpha" and "userdebug" channels; others skip it.
        String channel = AppPreferences.getChannel();
        if ("alpha".equals(channel) || "userdebug".equals(channel)) {
            com.simple.spiderman.SpiderMan.init(this);
        }
    }

    public ObjectBoxes getObjectBoxes() {
        // Set together with the BoxStore, so it stays null when building the store failed.
        return objectBoxes;
    }
}
