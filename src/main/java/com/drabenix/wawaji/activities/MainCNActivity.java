/*
 * Drives the home screen: a pull-to-refresh RecyclerView whose header holds a BGABanner and whose
 * rows are room categories loaded from the server, plus a chain of account checks and dialogs that
 * runs after login. afterCreate calls requestUserInfoAndVerify; on success this leads either
 * through requestRegisterGift, requestSevenSignIn and sometimes checkSignInfo to checkYoungMode,
 * or straight to checkYoungMode. From there the chain runs to handleAdultMode, then
 * showPopupsIfNeeded, and ends in showGachaDiscountDialog. Refreshes run requestHomeBanner and
 * requestHomeCategory, each guarded by a loading flag, and refill the categories list that the
 * adapter and the HomeClickHandler scroll actions share. Recorded videos are uploaded by
 * UploadVideoTask, which gets temporary credentials from the server, sends the file with the
 * Tencent COS transfer manager and reports the resulting URL through updateGrab.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.transformer.DefaultPageTransformer;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.WaGlobals.AppState;
import com.drabenix.wawaji.adapter.HomeRoomCategoryAdapter;
import com.drabenix.wawaji.databinding.ActivityMainCnBinding;
import com.drabenix.wawaji.entity.VideoFileEntity;
import com.drabenix.wawaji.fragments.YoungModeDialogLockFragment;
import com.drabenix.wawaji.fragments.LuckyTableDialogFragment;
import com.drabenix.wawaji.fragments.RealNameCertDialogFragment;
import com.drabenix.wawaji.fragments.dialog.ForbidUnderAgeDialog;
import com.drabenix.wawaji.fragments.dialog.NewLimitedTimeDiscountDialog;
import com.drabenix.wawaji.fragments.dialog.NewerWelfareDialog;
import com.drabenix.wawaji.fragments.dialog.SevenSignDialog;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.mvp.view.dialog.LinkPhoneDialog;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.data.GachasBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.BannerRsp;
import com.drabenix.wawaji.network.response.GachasResp;
import com.drabenix.wawaji.network.response.RegisterGiftResp;
import com.drabenix.wawaji.network.response.RoomCategoryResp;
import com.drabenix.wawaji.network.response.SevenSignInfoResp;
import com.drabenix.wawaji.network.response.SignInfoV2Resp;
import com.drabenix.wawaji.network.response.UpdateGrabVideoResp;
import com.drabenix.wawaji.network.response.UploadFileXmlResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.ActivityHelper;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.ChannelUtils;
import com.drabenix.wawaji.utils.CosServiceHolder;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DownloadInfo;
import com.drabenix.wawaji.utils.FileUtil;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.MiscUtils;
import com.drabenix.wawaji.utils.NoDiscountGachaEvent;
import com.drabenix.wawaji.utils.PlayUtils;
import com.drabenix.wawaji.utils.RoomLockedEvent;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.ViewUtils2;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.utils.YoungCannotPlayEvent;
import com.drabenix.wawaji.utils.FiveMinWarnEvent;
import com.drabenix.wawaji.utils.YoungModeLockEvent;
import com.drabenix.wawaji.utils.TeenagerFreeOutEvent;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;
import com.drabenix.wawaji.utils.login.LoginGate;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements OnRefreshListener so that initRefreshLayout can register the activity itself. Every
 * refresh, whether pulled by hand or started by autoRefresh, reruns both home requests.
 */
public class MainCNActivity extends BaseActivity<ActivityMainCnBinding> implements OnRefreshListener {
    /**
     * Both permissions must already be granted, as checked by EasyPermissions.hasPermissions,
     * before afterCreate uploads local videos or onResume copies the log file. The code here only
     * checks for these permissions and never asks for them.
     */
    private static final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Holds the categories list and also carries the banner header view. The scroll handlers
     * therefore add one to a category's list index to get its adapter position.
     */
    private HomeRoomCategoryAdapter roomAdapter;
    /**
     * Looked up from the header layout in afterCreate, so setupBanners may only run after
     * afterCreate.
     */
    private BGABanner banner;
    /**
     * Repeating young-mode check for the evening window. It is cancelled before a new one is
     * scheduled, when it reaches 21:00, and in onDestroy, so this class keeps at most one task
     * alive.
     */
    private ThreadPool.SimpleTask<Object> youngModeTask;
    /**
     * Set in onPause and cleared in onResume. checkSignInfo reads it so that the lucky table
     * dialog is not opened while the activity is in the background.
     */
    private boolean paused = false;

    /**
     * Stays false until the first onResume. afterCreate already runs the full user check, so only
     * later resumes call checkYoungMode(true) and requestUserInfo.
     */
    private boolean resumedOnce = false;
    /**
     * Shared mutable list. requestHomeCategory clears and refills it and then notifies
     * roomAdapter, and HomeClickHandler scans it for section keys. When the server returns a gacha
     * block, its entry comes first.
     */
    private ArrayList<RoomCategoryResp.GachaBean> categories = new ArrayList<>();
    /**
     * Reset to true on every onResume so that the next setupBanners call installs the item adapter
     * and page transformer again. The click delegate and the data are set on every call either
     * way.
     */
    private boolean bannerNeedsSetup = true;
    /**
     * Last user-info response, written by both user-info requests and read by handleAdultMode. It
     * is only assigned in onNext, so handleAdultMode depends on a response having arrived first.
     */
    private UserInfoResp userInfo = null;
    /**
     * In-flight guard: a refresh that starts while the banner request is still pending returns at
     * once instead of sending a second request.
     */
    private boolean loadingBanner = false;
    /**
     * Cleared only in onComplete or onError. loadingBanner, by contrast, is cleared in onNext or
     * onError.
     */
    private boolean loadingCategory = false;
    /**
     * ObjectBox rows for recorded videos that are waiting for upload. uploadLocalVideos matches
     * these rows to files on disk. UploadVideoTask removes a row once the server accepts the video
     * URL, or when the file is too small to upload.
     */
    private io.objectbox.Box<VideoFileEntity> videoFileBox = WaApplication.getInstance().getObjectBoxes().getVideoFileEntityBox();
    /**
     * Holds the elapsedRealtime of the previous back press. Because it starts at 0, the first
     * press is measured against the time since boot.
     */
    private long lastBackPressTime = 0;

    /**
     * Opens the screen with a plain intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainCNActivity.class));
    }

    /**
     * Opens the real-name certification dialog with a fixed first argument of 2 and passes invalid
     * through. The chain continues into showPopupsIfNeeded only from onConfirm, the only listener
     * set here.
     */
    private void showRealNameCertDialog(boolean invalid) {
        RealNameCertDialogFragment dialog = RealNameCertDialogFragment.newInstance(2, invalid);
        dialog.setOnCloseListener(new RealNameCertDialogFragment.CloseListener() {
            @Override
            public void onConfirm() {
                showPopupsIfNeeded();
            }
        });
        dialog.show(getSupportFragmentManager(), "RealNameCertDialogFragment");
    }

    /**
     * Decides the young-mode step. With KEY_YOUNG_MODE off, a call with force false moves on to
     * handleAdultMode, and a call with force true does nothing. With it on, a call inside the
     * evening window starts the polling task; a call outside the window shows the lock dialog, and
     * only a non-forced call chains handleAdultMode to the dialog's dismissal.
     */
    private void checkYoungMode(boolean force) {
        if (SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
            // Inside the window reported by DateUtils.isNowBetween(20, 0, 21, 0), a polling task
            // is started instead of the lock dialog.
            if (DateUtils.isNowBetween(20, 0, 21, 0)) {
                try {
                    // Cancels any earlier task first, so repeated calls, such as one from every
                    // later onResume, do not stack several pollers.
                    if (youngModeTask != null) {
                        youngModeTask.cancel();
                    }
                    youngModeTask = new ThreadPool.SimpleTask<Object>() {
                        @Override
                        public Object doInBackground() {
                            // Current time to the minute, for example 20:58. Only the string 21:00
                            // matches the check below.
                            final String now = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis()));
                            // At 21:00 it posts TeenagerFreeOutEvent, then cancels and clears the
                            // task, so this poller posts that event once.
                            if ("21:00".equals(now)) {
                                EventBus.getDefault().post(new TeenagerFreeOutEvent());
                                if (youngModeTask != null) {
                                    youngModeTask.cancel();
                                    youngModeTask = null;
                                }
                            }
                            // Posts FiveMinWarnEvent on every tick inside the 20:55 to 21:00
                            // window, so subscribers may receive it many times. With ticks 10 s
                            // apart, a full five minutes gives about 30 posts.
                            if (DateUtils.isNowBetween(20, 55, 21, 0)) {
                                EventBus.getDefault().post(new FiveMinWarnEvent());
                            }
                            return null;
                        }
                    };
                    // Scheduled with 0 and 10000 in milliseconds. The 21:00 and five-minute checks
                    // above only work if the task runs repeatedly.
                    ThreadPool.schedule(youngModeTask, 0L, 10000L, TimeUnit.MILLISECONDS);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (WaApplication.isActivityRunning(this, MainCNActivity.class)
                    && !MiscUtils.getTopActivityName(this).contains("YoungModePasswordActivity")
                    && !MiscUtils.getTopActivityName(this).contains("YoungModeActivity")) {
                // Shown only while this activity is running and neither the young-mode password
                // screen nor the young-mode screen is on top, so the lock does not cover those
                // screens. showAllowingStateLoss allows it to show even after state has been
                // saved.
                YoungModeDialogLockFragment.newInstance().showAllowingStateLoss(getSupportFragmentManager(), "YoungModeDialogLockFragment");
                // Only the non-forced path continues the chain, moving to handleAdultMode once the
                // lock dialog is dismissed.
                if (!force) {
                    YoungModeDialogLockFragment.instance.setOnDismissListener(() -> {
                        handleAdultMode();
                    });
                }
            }
        } else if (!force) {
            handleAdultMode();
        }
    }


    /**
     * Binds banner data. A null or empty list leaves the current banner as it is. The list passed
     * in is changed in place when the debug entry is inserted, and the click delegate keeps a
     * reference to it for its bounds check.
     */
    private void setupBanners(final List<BannerRsp.BannersBean> bannersBeans) {
        if (bannersBeans == null || bannersBeans.isEmpty())
            return;
        // In debug-enabled channels, when AppPrefs.isIvvOne() is false and a user agent is stored,
        // a local drawable entry of type 99 is put at the front of the list.
        if (ChannelUtils.isDebugEnabled() && !AppPrefs.isIvvOne() && !TextUtils.isEmpty(AppPreferences.getUserAgent()))
            bannersBeans.add(0, new BannerRsp.BannersBean().setResId(R.drawable.shenji).setType(99));
        if (bannerNeedsSetup) {
            // Local entries load by drawable resource id and remote ones by cover image URL. Each
            // image gets a 20 corner radius and no load animation.
            banner.setAdapter((BGABanner.Adapter<ImageView, BannerRsp.BannersBean>) (banner, itemView, model, position) -> {
                ViewUtils2.setCornerRadius(itemView, 20.0F);
                (model.isLocal() ?
                        Glide.with(getContext()).load(Integer.valueOf(model.getResId())) :
                        Glide.with(getContext()).load(model.getCoverimg()))
                        .dontAnimate()
                        .into(itemView);
            });
            banner.setPageTransformer(new DefaultPageTransformer());
            bannerNeedsSetup = false;
        }
        // The delegate is replaced on every call so that clicks resolve against the latest list.
        // Taps from logged-out users go to the login entry page instead.
        banner.setDelegate((BGABanner.Delegate<ImageView, BannerRsp.BannersBean>) (banner, itemView, model, position) -> {
            if (LoginGate.isLoggedIn()) {
                // Ignores a position that falls outside the current list, as well as a null model.
                if (position >= bannersBeans.size() || model == null) {
                    return;
                }

                final String link = model.getLink();
                // Type 1 opens top-up. Type 2 reads the JSON in content and passes its key field
                // to PlayUtils.handleScheme. Any other type needs a non-empty link and opens
                // WebViewActivity.
                if (model.getType() == 1) {
                    startActivity(new Intent(getContext(), TopUpActivity.class));
                } else if(model.getType() == 2){
                    if(!TextUtils.isEmpty(model.getContent())){
                        try {
                            String info = model.getContent();
                            // For example, content {"key":"abc"} hands abc to handleScheme.
                            // Content that is not JSON, or has no key field, throws and is only
                            // logged.
                            JSONObject s = new JSONObject(info);
                            String sch = s.getString("key");
                            PlayUtils.handleScheme(getContext(), sch);

                        }catch (Exception e){
                            LogUtils.logError(e.getMessage());
                        }
                    }
                } else if (link != null && link.length() > 0) {
                    // modelType stays 0 for every type except 4, and reaches WebViewActivity as
                    // the modelType extra.
                    int modelType = 0;
                    String newUrl = link;
                    if (model.getType() == 3) {
                        // Type 3 adds the session as query parameters: link L becomes
                        // L?token=T&appid=A&appversion=2.1.0&channel=C&uid=U. The ? is added
                        // unconditionally, so the link is expected to have no query string of its
                        // own.
                        newUrl = link + "?token=" + UserStore.getToken() + "&appid=" + getResources().getString(R.string.app_id) + "&appversion=2.1.0&channel=" + AppPreferences.getChannel() +
                                "&uid=" + UserStore.getId();
                    } else if (model.getType() == 4) {
                        // Type 4 ignores the link. It picks one of two fixed message pages,
                        // depending on which server ApiClient.getBaseUrl() points at, then adds
                        // the app name, nickname, uid, consume total and scaleParameter=0.
                        modelType = model.getType();
                        if ("https://app.capsule.example/".equals(ApiClient.getBaseUrl())) {
                            newUrl = "https://app.capsule.example/doc/wcss/message.html";
                        } else {
                            newUrl = "http://t.clawgame.example/doc/wcss/message.html";
                        }
                        String appName = "appName=" + getResources().getString(R.string.app_name);
                        String userName = "userName=" + UserStore.getNickname();
                        String userId = "userId=" + UserStore.getUid();
                        String totalValue = "totalValue=" + UserStore.getConsume();
                        newUrl = newUrl + "?" + appName + "&" + userName + "&" + userId + "&" + totalValue + "&scaleParameter=0";
                    }
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("url", newUrl);
                    intent.putExtra("type", 0);
                    intent.putExtra("modelType", modelType);
                    startActivity(intent);
                }
            } else {
                LoginGate.openEntryPage(getContext());
            }

        });
        banner.setData(bannersBeans, null);
    }

    /**
     * Starts both home requests together. Each one calls finishRefresh when it ends, so the
     * refresh indicator ends with whichever request finishes first.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestHomeBanner();
        requestHomeCategory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_cn;
    }

    /**
     * One-time setup. It saves the screen info, starts the pin-list download, binds the click
     * handlers, builds the list and its banner header, and starts the user check and the upgrade
     * check.
     */
    @Override
    protected void afterCreate() {
        super.afterCreate();
        WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());
        downloadSslCert();
        // Lets the layout's click bindings reach the HomeClickHandler methods.
        binding.setHandlers(new HomeClickHandler());
        setLightStatusBar(true);
        // Top padding equal to the status bar height moves the title content below the status bar.
        binding.homeTitle.rootLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        // Closes any LoginActivity still in the stack, so pressing back from home does not return
        // to login.
        ActivityNavigator.finishActivityByClass(LoginActivity.class);
        if (ActivityHelper.needsGuide(this)) {
            ActivityHelper.showGuide(this);
        }

        // Pending uploads are retried here only if storage access was granted earlier.
        if (EasyPermissions.hasPermissions(getContext(), storagePermissions)) {
            uploadLocalVideos();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        binding.recyclerView.setLayoutManager(layoutManager);
        // Puts a 25 dp gap above every item, the header included.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = DensityUtils.dpToPx(getContext(), 25.0F);
            }
        });
        // The adapter holds the same categories instance, so refilling the list and calling
        // notifyDataSetChanged is enough to update it.
        roomAdapter = new HomeRoomCategoryAdapter(categories);
        binding.recyclerView.setAdapter(roomAdapter);

        // header view
        final View headerView = getLayoutInflater().inflate(R.layout.item_home_head_view, null);
        // The banner lives inside the header layout, so this lookup must happen before any
        // setupBanners call.
        banner = (BGABanner) headerView.findViewById(R.id.banner);
        roomAdapter.setHeaderView(headerView);

        WechatPayUtils.reloadAppConfig();
        // Starts the post-login chain. For logged-out users it does nothing, and the list is
        // loaded by initRefreshLayout in onResume instead.
        requestUserInfoAndVerify();
        // The upgrade check is skipped while WaApplication's pending flag is set.
        if (!WaApplication.getInstance().pending) {
            checkAppUpdate();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return false;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    /**
     * Exiting needs two presses within 5 s; a press more than 5000 ms after the previous one only
     * shows a toast. For example, presses at 10 000 ms and 13 000 ms after boot: the first gives
     * ms 10 000 and shows the toast, the second gives 3 000 and exits. Every press restarts the
     * interval.
     */
    @Override
    public void onBackPressed() {
        long ms = SystemClock.elapsedRealtime() - lastBackPressTime;
        lastBackPressTime = SystemClock.elapsedRealtime();
        if (ms > 5000) {
            ToastUtils.showToastWithDuration(getString(R.string.click_back_again_to_exit), Toast.LENGTH_SHORT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        paused = true;
    }

    @Override
    protected void onDestroy() {
        // Stops the young-mode poller so that it posts no more events after this activity is gone.
        if (youngModeTask != null) {
            youngModeTask.cancel();
            youngModeTask = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread when a recording finishes. doInBackground is called directly rather
     * than through execute, so the checks before the request run on this thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordFinish(DownloadInfo downloadInfo) {
        new UploadVideoTask().doInBackground(downloadInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Refreshes state that may have changed while the screen was hidden: which section images
     * show, the login label, the avatar and VIP frame, the public log copy, and the user state.
     */
    @Override
    protected void onResume() {
        super.onResume();

        paused = false;

        // When KEY_VERIFY is 0 and KEY_IVV is not 1, items 1, 3 and 5 show and items 2 and 4 hide;
        // otherwise the reverse. The same condition selects the register-gift path in
        // requestUserInfoAndVerify and the phone prompt in showPopupsIfNeeded.
        if (SPUtils.getInstance().getInt("KEY_VERIFY", 0) == 0 && SPUtils.getInstance().getInt("KEY_IVV") != 1) {
            binding.imageItem1.setVisibility(View.VISIBLE);
            binding.imageItem3.setVisibility(View.VISIBLE);
            binding.imageItem5.setVisibility(View.VISIBLE);
            binding.imageItem2.setVisibility(View.GONE);
            binding.imageItem4.setVisibility(View.GONE);
        } else {
            binding.imageItem1.setVisibility(View.GONE);
            binding.imageItem3.setVisibility(View.GONE);
            binding.imageItem5.setVisibility(View.GONE);
            binding.imageItem2.setVisibility(View.VISIBLE);
            binding.imageItem4.setVisibility(View.VISIBLE);
        }

        // Makes the next setupBanners call bind the banner item adapter again.
        bannerNeedsSetup = true;

        // The label shows only while logged out, and tapping it opens the login entry page.
        binding.label.setVisibility(!LoginGate.isLoggedIn() ? View.VISIBLE : View.GONE);
        binding.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginGate.openEntryPage(getContext());
            }
        });
        // Logged-in users see their portrait and everyone else sees the default avatar. The VIP
        // level and size 38 are applied in both cases.
        if (LoginGate.isLoggedIn()) {
            binding.homeTitle.frameImage.setPortraitUrl(UserStore.getPortrait());
        } else
            binding.homeTitle.frameImage.setPortraitResId(R.drawable.defaultavatar);
        binding.homeTitle.frameImage.setVip(UserStore.getVip());
        binding.homeTitle.frameImage.setImgSize(38);


        // Copies the private .log.sys file to the public Pictures folder if permission is granted
        // and no public copy exists yet.
        if (EasyPermissions.hasPermissions(getContext(), storagePermissions)) {
            migrateLogFile();
        }

        // The first resume follows afterCreate, which has already run requestUserInfoAndVerify.
        // Later resumes check young mode again with force true, which never reaches
        // handleAdultMode, and reload the user info.
        if (resumedOnce) {
            checkYoungMode(true);
            requestUserInfo();
        } else
            resumedOnce = true;

        // Logged-in users get initRefreshLayout from the user-info callbacks. Logged-out users get
        // it here, so their home lists still load.
        if (!LoginGate.isLoggedIn()) {
            initRefreshLayout();
        }
        showRoomListFromServer(false);
    }

    /**
     * Shows a fixed notice when a RoomLockedEvent arrives and changes no other state.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomLocked(RoomLockedEvent event) {
        ToastUtils.showShortToast("\u623f\u95f4\u5df2\u8fdb\u5165\u9738\u673a\u6e38\u620f\u6a21\u5f0f\uff0c\u4f60\u5df2\u9000\u51fa\u8be5\u623f\u95f4");
    }

    /**
     * Reruns the full user check, which may bring back the register-gift, sign-in and young-mode
     * steps.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowYoungCanntPlay(YoungCannotPlayEvent event) {
        requestUserInfoAndVerify();
    }

    /**
     * Clears AppState.lockShowing each time the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AppState.lockShowing = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setLightStatusBar(hasFocus);
        AppPreferences.getPreset();
    }

    /**
     * Reuses the lock fragment already registered under this tag and shows it only if it is not
     * yet added, so repeated events do not stack dialogs. lockRequested is set in either case.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onYoungModeLock(YoungModeLockEvent event) {
        YoungModeDialogLockFragment fragment = (YoungModeDialogLockFragment) getSupportFragmentManager().findFragmentByTag("YoungModeDialogLockFragment");
        if (fragment == null)
            fragment = YoungModeDialogLockFragment.newInstance();
        if (!fragment.isAdded()) {
            fragment.showAllowingStateLoss(getSupportFragmentManager(), "YoungModeDialogLockFragment");
        }
        AppState.lockRequested = true;
    }

    /**
     * Registers this activity as the refresh listener and starts autoRefresh, which leads to
     * onRefresh and so to both home requests. It is called from onResume for logged-out users and
     * after every successful user-info load.
     */
    private void initRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.autoRefresh();
    }


    /**
     * Synchronized and guarded by loadingBanner, so overlapping refreshes send a single banner
     * request.
     */
    private synchronized void requestHomeBanner() {
        if (loadingBanner) {
            return;
        }
        loadingBanner = true;

        LogUtils.logDebug("reqHomeBanner -> 接口请求");
        ApiRepository.getService().getBannerFeed(UserStore.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BannerRsp>() {
                    @Override
                    public void onNext(BannerRsp bannerRsp) {
                        super.onNext(bannerRsp);
                        LogUtils.logDebug("reqHomeBanner -> onNext  " + com.alibaba.fastjson.JSON.toJSONString(bannerRsp));
                        loadingBanner = false;
                        // Banners are applied only when the response is ok and the list is not
                        // null. Code 8108 clears the stored user and restarts at LoginActivity.
                        // Any other failure leaves the old banner in place.
                        if (bannerRsp.isOk()) {
                            if (bannerRsp.getBanners() != null) {
                                setupBanners(bannerRsp.getBanners());
                            }
                        } else if (bannerRsp.getCode() == 8108) {
                            UserStore.clearUser();
                            ActivityNavigator.restartTask(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LogUtils.logDebug("reqHomeBanner -> onComplete");
                        binding.refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("reqHomeBanner -> onError");
                        loadingBanner = false;
                        binding.refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Loads the home sections into categories. The loadingCategory check is its only guard against
     * duplicate requests.
     */
    private void requestHomeCategory() {
        if (loadingCategory) {
            return;
        }

        loadingCategory = true;
        ApiRepository.getService().getSectionRoomFeed(UserStore.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RoomCategoryResp>() {
                    @Override
                    public void onNext(RoomCategoryResp roomCategoryResp) {
                        super.onNext(roomCategoryResp);
                        LogUtils.logDebug("reqHomeCategory -> onNext");
                        // On success the list is rebuilt from scratch: first an optional entry
                        // keyed gachas, then one entry per section with its key, its tag as _id,
                        // its title and its rooms. For example, a gacha block plus sections pusher
                        // and lgc gives gachas, pusher and lgc at adapter positions 1 to 3. A
                        // failed response keeps the old list.
                        if (roomCategoryResp.isOk()) {
                            categories.clear();
                            if (roomCategoryResp.getGacha() != null) {
                                final RoomCategoryResp.GachaBean entry = new RoomCategoryResp.GachaBean();
                                entry.setKey("gachas");
                                entry.setTitle(roomCategoryResp.getGacha().getTitle());
                                entry.setRooms(roomCategoryResp.getGacha().getRooms());
                                categories.add(entry);
                            }
                            final List<RoomCategoryResp.SectionsBean> sectionsBeans = roomCategoryResp.getSections();
                            if (sectionsBeans != null && sectionsBeans.size() > 0) {
                                for (RoomCategoryResp.SectionsBean bean : sectionsBeans) {
                                    final RoomCategoryResp.GachaBean entry = new RoomCategoryResp.GachaBean();
                                    entry.setKey(bean.getKey());
                                    entry.set_id(bean.getTag());
                                    entry.setTitle(bean.getTitle());
                                    entry.setRooms(bean.getRooms());
                                    categories.add(entry);
                                }
                            }
                            // One full notify, because the whole list was replaced.
                            roomAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LogUtils.logDebug("reqHomeCategory -> onComplete");
                        loadingCategory = false;
                        binding.refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("reqHomeCategory -> onError");
                        loadingCategory = false;
                        binding.refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }


    /**
     * Reloads the user on later resumes. It saves the user and restarts the refresh, but starts no
     * dialog chain. A status other than 1 logs the user out, and a failed response opens the login
     * entry page.
     */
    private void requestUserInfo() {
        if (LoginGate.isLoggedIn()) {
            ApiRepository.getService()
                    .getUserInfo(UserStore.getToken(), UserStore.getId())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<UserInfoResp>() {
                        @Override
                        public void onNext(UserInfoResp userInfoResp) {
                            super.onNext(userInfoResp);
                            // Stored before the ok check, so a failed response also replaces
                            // userInfo.
                            userInfo = userInfoResp;
                            if (userInfoResp.isOk()) {
                                if (userInfoResp.getUser().getStatus() != 1) {
                                    UserStore.clearUser();
                                    ActivityNavigator.restartTask(LoginActivity.class);
                                } else {
                                    UserStore.saveUser(userInfoResp.getUser());
                                    initRefreshLayout();
                                    // Tells subscribers when the user can no longer use the
                                    // discount gacha.
                                    if (!UserStore.canUseDiscountGacha()) {
                                        EventBus.getDefault().post(new NoDiscountGachaEvent());
                                    }
                                }
                            } else {
                                LoginGate.openEntryPage(MainCNActivity.this.getContext());
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            addDisposable(disposable);
                        }
                    });
        }
    }

    /**
     * Start of the post-login dialog chain. After a successful load with status 1 for the current
     * user, it saves the user and starts the refresh. It then runs requestRegisterGift when
     * KEY_VERIFY is 0 and KEY_IVV is not 1, and goes straight to checkYoungMode(false) otherwise.
     */
    private void requestUserInfoAndVerify() {
        if (LoginGate.isLoggedIn()) {
            ApiRepository.getService().getUserInfo(UserStore.getToken(), UserStore.getId())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<UserInfoResp>() {
                        @Override
                        public void onNext(UserInfoResp userInfoResp) {
                            super.onNext(userInfoResp);
                            userInfo = userInfoResp;
                            if (userInfoResp.isOk()) {
                                if (userInfoResp.getUser().getStatus() != 1) {
                                    UserStore.clearUser();
                                    ActivityNavigator.restartTask(LoginActivity.class);
                                } else {
                                    final UserBean currentUser = userInfoResp.getUser();
                                    // Continues only if UserStore.isCurrentUser holds for the
                                    // stored id; otherwise nothing is saved and no dialogs follow.
                                    if (UserStore.isCurrentUser(UserStore.getId())) {
                                        UserStore.saveUser(currentUser);
                                        initRefreshLayout();
                                        if (SPUtils.getInstance().getInt("KEY_VERIFY", 0) == 0 && SPUtils.getInstance().getInt("KEY_IVV") != 1) {
                                            requestRegisterGift();
                                        } else {
                                            checkYoungMode(false);
                                        }
                                    }
                                }
                            } else {
                                LoginGate.openEntryPage(MainCNActivity.this.getContext());
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            addDisposable(disposable);
                        }
                    });
        }
    }


    /**
     * Asks BuglyReporter for an upgrade only if the install time or the last update time is more
     * than 120000 ms (two minutes) in the past. For example, a fresh install 30 s ago, with both
     * times 30 s old, skips the check. If the package info cannot be read, both times stay 0 and
     * the check runs.
     */
    private void checkAppUpdate() {
        long firstInstTime = 0;
        long lastUpdateTime = 0;
        try {
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            firstInstTime = packageInfo.firstInstallTime;
            lastUpdateTime = packageInfo.lastUpdateTime;
            LogUtils.logDebug("first install time : " + firstInstTime + " last update time :" + lastUpdateTime + " currtime:" +
                    System.currentTimeMillis());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if ((System.currentTimeMillis() - firstInstTime) > 120000 || (System.currentTimeMillis() - lastUpdateTime) > 120000) {
            LogUtils.logDebug("check update");
            BuglyReporter.getInstance(WaApplication.getInstance()).checkUpgrade(false, false);
        }
    }

    /**
     * Copies .log.sys from the internal files folder to the public Pictures folder. An existing
     * public copy is never overwritten, and nothing happens if the internal file is missing. IO
     * errors are only printed.
     */
    private void migrateLogFile() {
        String destFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.log.sys";
        File file = new File(destFile);
        if (!file.exists()) {
            String fileName = getContext().getFilesDir().getAbsolutePath() + "/.log.sys";
            file = new File(fileName);
            if (file.exists()) {
                try {
                    File targetFile = new File(destFile);
                    targetFile.createNewFile();
                    FileUtil.copyFile(file.getAbsolutePath(), targetFile.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sign-in step reached from requestSevenSignIn when it gets code 9906 or 9904. An empty result
     * or a failed response moves on to checkYoungMode(false). With a result, the lucky table
     * dialog opens at most once per calendar day, tracked by the stored show-sign day, and closing
     * it continues to checkYoungMode(false). Without a token nothing is requested and the chain
     * stops.
     */
    private void checkSignInfo() {
        if (!UserStore.hasToken()) {
            return;
        }
        ApiRepository.getService().getSignInfo(UserStore.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SignInfoV2Resp>() {
                    @Override
                    public void onNext(SignInfoV2Resp signInfoResp) {
                        if (signInfoResp.isOk()) {
                            if (signInfoResp.getResult() == null || signInfoResp.getResult().isEmpty()) {
                                checkYoungMode(false);
                            } else {
                                // While paused the chain stops here and the day is not recorded,
                                // so a later call on the same day can still open the dialog.
                                if (paused)
                                    return;
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                                final String today = sdf.format(new Date());
                                final String showSignDay = AppPreferences.getShowSignDay();
                                if (!today.equals(showSignDay)) {
                                    AppPreferences.setShowSignDay(today);
                                    LuckyTableDialogFragment.newInstance(signInfoResp, () -> {
                                        checkYoungMode(false);
                                    }).show(getSupportFragmentManager(), "LuckyTableDialogFragment");
                                } else {
                                    checkYoungMode(false);
                                }
                            }
                        } else {
                            checkYoungMode(false);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Last step of the dialog chain. Only when the user may use the discount gacha, it fetches the
     * gacha list and shows NewLimitedTimeDiscountDialog with the entries whose discount price
     * parses as a number above 0. If no entry qualifies, no dialog opens.
     */
    private void showGachaDiscountDialog() {
        if (!LoginGate.isLoggedIn()) {
            return;
        }
        String LogTemp = "showGachDiscountDialog " + UserStore.canUseDiscountGacha();
        if (UserStore.canUseDiscountGacha()) {
            final String[] keys = new String[]{"token"};
            final Object[] values = new Object[]{UserStore.getToken()};
            final JSONObject jsonObject = JsonUtils.toJsonObject(keys, values);
            final RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, jsonObject.toString());
            ApiRepository.getService().getGachaList(requestBody)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<GachasResp>() {
                        @Override
                        public void onNext(GachasResp gachasResp) {
                            super.onNext(gachasResp);
                            if (gachasResp.isOk()) {
                                // For example, with prices 9.9, 0, empty and abc, only the 9.9
                                // entry is kept: 0 fails the > 0 test, the empty one is skipped,
                                // and abc fails both parses.
                                List<GachasBean> llEggGachasBeans = new ArrayList<>();
                                for (GachasBean temp : gachasResp.getGachas()) {
                                    String llEgg = temp.getDiscountPrice();
                                    if (!TextUtils.isEmpty(llEgg)) {
                                        try {
                                            float value = Float.parseFloat(llEgg);
                                            if (value > 0.0f) {
                                                llEggGachasBeans.add(temp);
                                            }
                                        } catch (Exception ex) {
                                            try {
                                                int value = Integer.parseInt(llEgg);
                                                llEggGachasBeans.add(temp);
                                                if (value > 0) {
                                                    llEggGachasBeans.add(temp);
                                                }
                                            } catch (Exception exx) {
                                            }
                                        }
                                    }
                                }
                                if (!llEggGachasBeans.isEmpty()) {
                                    NewLimitedTimeDiscountDialog dialog = NewLimitedTimeDiscountDialog.newInstance(llEggGachasBeans);
                                    // An empty callback is passed, so nothing follows this dialog.
                                    dialog.showDialog(() -> {
                                    });
                                    dialog.show(getSupportFragmentManager());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            addDisposable(disposable);
                        }
                    });
        }
    }

    /**
     * When KEY_VERIFY is 0 and KEY_IVV is not 1, a user with no mobile number and a consume total
     * above 0 is asked once per day to link a phone; the day is stored in AppPreferences. Everyone
     * else, including that same user later the same day, goes straight to showNextDialog. The
     * chain stops at the LinkPhoneDialog path.
     */
    private void showPopupsIfNeeded() {
        if (SPUtils.getInstance().getInt("KEY_VERIFY", 0) == 0 && SPUtils.getInstance().getInt("KEY_IVV") != 1) {
            if (!TextUtils.isEmpty(UserStore.getMobile())) {
                showNextDialog();
            } else if (UserStore.getConsume() <= 0.0F) {
                showNextDialog();
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String today = dateFormat.format(new Date());
                String show = AppPreferences.getShowLinkPhone();
                if (today.equals(show)) {
                    showNextDialog();
                } else {
                    AppPreferences.setShowLinkPhone(today);
                    // Checks the platform fragment manager, not the support one, for a
                    // NotificationDialogFragment. If one is found, the phone prompt is skipped for
                    // the rest of the day, because the day was already stored above.
                    if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("NotificationDialogFragment") == null) {
                        LinkPhoneDialog.newInstance().show(getSupportFragmentManager(), "LinkPhoneDialog");
                    } else {
                        showNextDialog();
                    }
                }
            }
        } else {
            showNextDialog();
        }
    }

    /**
     * Single hook for the step after the dialogs; it only shows the discount dialog.
     */
    private void showNextDialog() {
        showGachaDiscountDialog();
    }

    /**
     * Applies the adult-mode rules from the stored userInfo. For the current user it blocks minors
     * or asks for real-name certification before showPopupsIfNeeded is allowed to run.
     */
    private void handleAdultMode() {
        final UserInfoResp userInfoResp = userInfo;
        // Written before the current-user check, so the flag is stored even when that check fails.
        SPUtils.getInstance().put("KEY_ADULT_MODE", userInfoResp.getAdultMode());
        final UserBean currentUser = userInfoResp.getUser();
        if (UserStore.isCurrentUser(UserStore.getId())) {
            UserStore.saveUser(currentUser);
            int adultMode = userInfoResp.getAdultMode(); // 是否需要认证
            // When the ID card is verified (getIdCard returns 1), an age of 0 stops silently, an
            // age under 18 shows ForbidUnderAgeDialog and stops, and 18 or over continues to the
            // popups. For example, 17 is blocked and 18 passes.
            if (UserStore.getIdCard() == 1) {
                if (UserStore.getAge() == 0) {
                    return;
                }
                if (UserStore.getAge() < 18) {
                    new ForbidUnderAgeDialog()
                            .show(getSupportFragmentManager(), "ForbidUnderAgeDialog");
                    return;
                }
            } else if (adultMode != 0) {
                // Without ID verification, adult mode 1 opens the certification dialog as not
                // invalid and 2 opens it as invalid. Any other non-zero value stops with no
                // dialog, and 0 continues to the popups.
                if (adultMode == 1) {
                    showRealNameCertDialog(false);
                } else if (adultMode == 2) {
                    showRealNameCertDialog(true);
                }
                return;
            }
            showPopupsIfNeeded();
        }
    }


    /**
     * Newcomer gift step. The dialog shows only if the response is ok, its status is 1,
     * UserStore.isNuGift holds, and the account was created no more than one day before the server
     * time; dismissing it then calls requestSevenSignIn. In every other onNext case
     * requestSevenSignIn runs at once. On error the chain stops here.
     */
    private void requestRegisterGift() {
        if (!LoginGate.isLoggedIn()) {
            return;
        }
        final String[] keys = new String[]{"token"};
        final Object[] values = new Object[]{UserStore.getToken()};
        final JSONObject jsonObject = JsonUtils.toJsonObject(keys, values);
        final RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, jsonObject.toString());

        ApiRepository.getService().getRegisterGiftInfo(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RegisterGiftResp>() {
                    @Override
                    public void onNext(RegisterGiftResp registerGiftResp) {
                        super.onNext(registerGiftResp);
                        if (registerGiftResp.isOk() && registerGiftResp.getResult().getStatus() == 1 && UserStore.isNuGift() &&
                                !DateUtils.isMoreThanOneDayBefore(UserStore.getCreateDate(), Long.valueOf(Long.parseLong(registerGiftResp.getServerTime())))) {
                            final NewerWelfareDialog newerWelfareDialog = NewerWelfareDialog.newInstance(registerGiftResp.getResult());
                            newerWelfareDialog.setDismissListener(() -> requestSevenSignIn());
                            newerWelfareDialog.showIfNotShown(getSupportFragmentManager());
                            return;
                        }
                        requestSevenSignIn();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Seven-day sign-in step. An ok response with status 1 shows SevenSignDialog, whose
     * subscription continues with checkYoungMode(false); any other ok response goes straight on.
     * Codes 9906 and 9904 switch to checkSignInfo. Errors and all other codes go to
     * checkYoungMode(false).
     */
    private void requestSevenSignIn() {
        if (!LoginGate.isLoggedIn()) {
            return;
        }
        final String[] keys = new String[]{"token"};
        final Object[] values = new Object[]{UserStore.getToken()};
        final JSONObject jsonObject = JsonUtils.toJsonObject(keys, values);
        final RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, jsonObject.toString());

        ApiRepository.getService().getSevenSignInfo(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SevenSignInfoResp>() {
                    @Override
                    public void onNext(SevenSignInfoResp sevenSignInfoResp) {
                        // Code 8108 logs the user out and restarts at LoginActivity. The checks
                        // below still run, and 8108 is neither 9906 nor 9904, so
                        // checkYoungMode(false) is called as well.
                        if (!sevenSignInfoResp.isOk() && sevenSignInfoResp.getCode() == 8108) {
                            UserStore.clearUser();
                            ActivityNavigator.restartTask(LoginActivity.class);
                        }

                        if (sevenSignInfoResp.isOk()) { // 7天签到
                            if (sevenSignInfoResp.getResult().getStatus() == 1) {
                                SevenSignDialog dialog = SevenSignDialog.newInstance(sevenSignInfoResp);
                                dialog.addSubscription(() -> {
                                    checkYoungMode(false);
                                });
                                dialog.show(getSupportFragmentManager());
                                return;
                            }
                            checkYoungMode(false);
                        } else if (sevenSignInfoResp.getCode() != 9906 && sevenSignInfoResp.getCode() != 9904) {
                            checkYoungMode(false);
                        } else {
                            checkSignInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        checkYoungMode(false);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Refreshes the pin list for PinnedSocketFactory. It downloads a CSV into filesDir/magicbox as
     * ssl.cert.csv.temp, then reads PinnedSocketFactory.tempCertFilePath. Field 0 of each line
     * joins trustedFingerprints and field 1 joins trustedHosts, each only if not already present,
     * and the temp file is then copied to certFilePath. Progress and download failures are
     * ignored.
     */
    private void downloadSslCert() {
        FileUtil.downloadFile("https://res.clawgame.example/ssl/ssl.cert.csv",
                getContext().getFilesDir().getAbsolutePath() + "/magicbox",
                "ssl.cert.csv.temp",
                new FileUtil.DownloadListener() {
                    @Override
                    public void onSuccess(File file) {
                        final String content = FileUtil.readString(PinnedSocketFactory.tempCertFilePath, "UTF-8");
                        if (content != null) {
                            // Lines are split on newlines and then on commas. For example, F,H
                            // adds F and H; a line with only F is skipped; F,H,X ignores X.
                            final String[] lines = content.split("\\n");
                            for (String line : lines) {
                                final String[] items = line.split(",");
                                if (items.length < 2) {
                                    continue;
                                }
                                if (!PinnedSocketFactory.trustedFingerprints.contains(items[0])) {
                                    PinnedSocketFactory.trustedFingerprints.add(items[0]);
                                }
                                if (!PinnedSocketFactory.trustedHosts.contains(items[1])) {
                                    PinnedSocketFactory.trustedHosts.add(items[1]);
                                }
                            }
                            try {
                                FileUtil.copyFile(PinnedSocketFactory.tempCertFilePath, PinnedSocketFactory.certFilePath);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onProgress(float process) {
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
    }

    /**
     * Retries uploads for recordings left on disk. Every file in the screen-record folder is
     * compared with every stored row. Rows without a grab id are removed, and a row whose video
     * path equals the file path is uploaded through UploadVideoTask. Files with no matching row
     * are left alone. If the folder cannot be listed, all rows are removed. Exceptions are only
     * logged.
     */
    private void uploadLocalVideos() {
        try {
            String path = FileUtil.getScreenRecordDir();
            if (path == null)
                return;
            List<VideoFileEntity> dbData = videoFileBox.query().build().find();
            File localDir = new File(path);
            File[] localFiles = localDir.listFiles();
            if (localFiles != null) {
                for (File localFile : localFiles) {
                    for (int i = 0; i < dbData.size(); i++) {
                        VideoFileEntity dbEntity = dbData.get(i);
                        if (dbEntity.getGrabId() == null) {
                            videoFileBox.remove(dbEntity);
                        } else if (localFile.getAbsolutePath().equals(dbEntity.getVideoPath())) {
                            // Built from the row's grab id, path, row id and user id, which
                            // UploadVideoTask later reads back through its getters.
                            DownloadInfo downloadInfo = new DownloadInfo(dbEntity.getGrabId() , new File(dbEntity.getVideoPath()), dbEntity.getId(), dbEntity.getUserId());
                            new UploadVideoTask().doInBackground(downloadInfo);
                        }
                    }
                }
            } else {
                videoFileBox.removeAll();
            }
        } catch (Exception ex) {
            LogUtils.logDebugWithTag("MainCNActivity", "uploadVideo: "  + ex);
            ex.printStackTrace();
        }
    }

    /**
     * Click targets bound through binding.setHandlers in afterCreate. Actions that need an account
     * send logged-out users to the login entry page.
     */
    public class HomeClickHandler {

        public void openEggTopUp() {
            if (LoginGate.isLoggedIn()) {
                EggTopUpActivity.start(getContext());
            } else {
                LoginGate.openEntryPage(getContext());
            }
        }

        public void openPersonalCenter(View view) {
            if (LoginGate.isLoggedIn()) {
                PersonalCenterActivity.start(MainCNActivity.this);
            } else {
                LoginGate.openEntryPage(getContext());
            }
        }


        /**
         * Scrolls to the halloween section at its list index plus one, to account for the header.
         * With no match there is no scroll.
         */
        public void scrollToHalloween() {
            int pos;
            for (final RoomCategoryResp.GachaBean bean : categories) {
                if ("halloween".equals(bean.getKey())) {
                    pos = categories.indexOf(bean);
                    binding.recyclerView.smoothScrollToPosition(pos + 1);
                }
            }
        }

        public void openSettings(View view) {
            SettingsActivity.start(getContext());
        }

        /**
         * When KEY_VERIFY is 0 and KEY_IVV is not 1, it scrolls the list to the gachas section,
         * with no login check, and returns. In every other case it opens the gachas rooms screen
         * for logged-in users and the login entry page for everyone else.
         */
        public void openGachasRooms() {
            boolean canAccess = false;
            if (SPUtils.getInstance().getInt("KEY_VERIFY", 0) == 0) {
                if ( SPUtils.getInstance().getInt("KEY_IVV") != 1) {
                    for (final RoomCategoryResp.GachaBean bean : categories) {
                        if ("gachas".equals(bean.getKey())) {
                            int pos = categories.indexOf(bean);
                            binding.recyclerView.smoothScrollToPosition(pos + 1);
                        }
                    }
                    return;
                } else {
                    if (LoginGate.isLoggedIn()) {
                        canAccess = true;
                    }
                }
            } else {
                if (LoginGate.isLoggedIn()) {
                    canAccess = true;
                }
            }

            if (canAccess) {
                Intent intent = new Intent(getContext(), GachasRoomsActivity.class);
                startActivity(intent);
            } else {
                LoginGate.openEntryPage(getContext());
            }
        }

        /**
         * Same scroll rule as scrollToHalloween, applied to the pusher section.
         */
        public void scrollToPusher() {
            int pos;
            for (final RoomCategoryResp.GachaBean bean : categories) {
                if ("pusher".equals(bean.getKey())) {
                    pos = categories.indexOf(bean);
                    binding.recyclerView.smoothScrollToPosition(pos + 1);
                }
            }
        }

        /**
         * Opens the prize page built on ApiClient.getBaseUrl(), with system=android and web view
         * type 21.
         */
        public void openMyPrize() {
            if (LoginGate.isLoggedIn()) {
                WebViewActivity.startWebView(getContext(), "我的奖品",
                        ApiClient.getBaseUrl() + "inappweb/myPrize_magicbox/?system=android",
                        21);
            } else {
                LoginGate.openEntryPage(getContext());
            }
        }

        /**
         * Matches any of lgc, pitchBall or gemStorm, and each match sends its own scroll request.
         */
        public void scrollToSpecialRooms() {
            int pos;
            for (final RoomCategoryResp.GachaBean bean : categories) {
                if ("lgc".equals(bean.getKey()) || "pitchBall".equals(bean.getKey()) || "gemStorm".equals(bean.getKey())) {
                    pos = categories.indexOf(bean);
                    binding.recyclerView.smoothScrollToPosition(pos + 1);
                }
            }
        }
    }

    /**
     * Upload of a single recording. The calls here invoke doInBackground directly with a
     * DownloadInfo as the first argument instead of going through the AsyncTask executor.
     */
    private class UploadVideoTask extends AsyncTask<Object , Void, Void> {


        @Override
        protected Void doInBackground(Object... objects) {
            final DownloadInfo downloadInfo = (DownloadInfo)objects[0];
            // Only recordings whose getMimeType value equals the stored user id go on, so
            // recordings from another account are left untouched.
            if (!TextUtils.equals(downloadInfo.getMimeType(), UserStore.getId())) {
                return null;
            }
            LogUtils.logDebugWithTag("MainCNActivity", "uploadTencent: ");
            // Integer division, so files under 200 KB (up to 204 799 bytes) are deleted along with
            // their row instead of uploaded. For example, 150 000 bytes gives 146 and is dropped,
            // while 300 000 bytes gives 292 and is uploaded.
            final long kb =  downloadInfo.getFile().length() / 1024;
            if (kb < 200) {
                downloadInfo.getFile().delete();
                // The row is removed by the id returned from downloadInfo.getSize().
                videoFileBox.remove(downloadInfo.getSize());
                return null;
            }
            // Requests upload credentials for this file name. Only code 0 goes on; any other code,
            // and any request error, deletes the local file but keeps its row.
            ApiRepository.uploadFileXml(UserStore.getToken(), downloadInfo.getFile().getName(), Integer.valueOf(1), new BaseObserver<UploadFileXmlResp>() {
                @Override
                public void onNext(UploadFileXmlResp uploadResp) {
                    if (uploadResp.getCode() == 0) {
                        final String tmpSecretId = uploadResp.getResult().getCredentials().getTmpSecretId();
                        final String tmpSecretKey = uploadResp.getResult().getCredentials().getTmpSecretKey();
                        final String sessionToken = uploadResp.getResult().getCredentials().getSessionToken();

                        final Long expiredTime = uploadResp.getResult().getExpiredTime();
                        final Long startTime = uploadResp.getResult().getStartTime();
                        // The temporary secret id, key, session token, region and validity times
                        // configure CosServiceHolder.cosService, which must be set up before the
                        // TransferManager below is built from it.
                        CosServiceHolder.initCosService(MainCNActivity.this,
                                uploadResp.getResult().getRegion(), tmpSecretId, tmpSecretKey, sessionToken, expiredTime, startTime);

                        TransferConfig transferConfig = new TransferConfig.Builder().build();
                        TransferManager transferManager = new TransferManager(CosServiceHolder.cosService, transferConfig);

                        // Uploads the local file to the returned bucket under its own file name.
                        // The progress and state callbacks are empty.
                        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(uploadResp.getResult().getBucketAndAppid(), downloadInfo.getFile().getName(), downloadInfo.getFile().getAbsolutePath(), null);
                        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                            @Override
                            public void onProgress(long complete, long target) {
                            }
                        });
                        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
                            @Override
                            public void onStateChanged(TransferState state) {
                                // state callback
                            }
                        });
                        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                            // A failed upload deletes the local file but keeps its row.
                            @Override
                            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                                // request fail
                                downloadInfo.getFile().delete();
                            }

                            @Override
                            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                                // request success
                                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                                // On success the access URL is stored on downloadInfo through
                                // setStatus. It is then sent with updateGrab as {token, grab:
                                // {_id: getUrl(), videourl: accessUrl}}.
                                if (cosxmlUploadTaskResult != null) {
                                    downloadInfo.setStatus(cosxmlUploadTaskResult.accessUrl);
                                    final JSONObject grabObj = JsonUtils.toJsonObject(new String[]{"_id", "videourl"},
                                            new Object[]{downloadInfo.getUrl(), downloadInfo.getStatus()});
                                    final JSONObject obj = JsonUtils.toJsonObject(new String[] {"token", "grab"},
                                            new Object[]{UserStore.getToken(), grabObj});

                                    final RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, obj.toString());
                                    ApiRepository.getService().updateGrab(requestBody)
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe(new BaseObserver<UpdateGrabVideoResp>() {
                                                @Override
                                                public void onNext(UpdateGrabVideoResp updateGrabVideoResp) {
                                                    // Only an ok update removes the row and deletes the
                                                    // file. A non-ok response keeps both, so
                                                    // uploadLocalVideos can try again on a later start.
                                                    if (updateGrabVideoResp.isOk()) {
                                                        videoFileBox.remove(downloadInfo.getSize());
                                                        downloadInfo.getFile().delete();
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // A failed update deletes the file but keeps the
                                                    // row.
                                                    super.onError(e);
                                                    downloadInfo.getFile().delete();
                                                }

                                                @Override
                                                public void onSubscribe(Disposable disposable) {
                                                    addDisposable(disposable);
                                                }
                                            });
                                }
                            }
                        });
                    } else {
                        downloadInfo.getFile().delete();
                    }
                }

                @Override
                public void onComplete() {
                    LogUtils.logDebugWithTag("MainCNActivity", "onComplete: ");
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    downloadInfo.getFile().delete();
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }
            });
            // Always returns null; results come only through the observers above.
            return null;
        }

    }
}
