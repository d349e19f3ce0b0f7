/*
 * Builds the home screen: a tag-driven tab pager of room and game lists, a banner, a floating
 * shortcut, an auto-scrolling feed of recent wins, and room and synthesis buttons that follow the
 * row on show. onViewCreated wires the views, starts tag and feed loading through onRefresh, and
 * calls loadUserInfo, whose reply starts a chain of prompts. The chain runs real-name check,
 * newcomer coupon or invite/voucher dialogs, sign-in table, young-mode dialogs and finally mail
 * packs, and each step calls the next from a callback or listener. onResume schedules the periodic
 * feed sync and the feed scroller on ThreadPool, and onPause cancels both; isPaused lets late
 * network replies drop their dialogs. The md5 fields carry the last sync fingerprints between
 * requests, and awardIndex is shared by the scroller, enterRoom and setGrabs, while many prompts
 * are limited to once a day by storing the current yyyy-MM-dd date in AppPreferences.
 */
package com.drabenix.wawaji.fragments.maincn;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;


import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.WaGlobals.AppState;
import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.activities.InviteAwardV3Activity;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import com.drabenix.wawaji.mvp.view.acitvity.PrizeActivity;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.activities.SynthetizeChoiceActivity;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.fragments.ActionListener;
import com.drabenix.wawaji.fragments.BackToTuibiDialogFragment;
import com.drabenix.wawaji.fragments.GameLazyFragment;
import com.drabenix.wawaji.fragments.InviteDialogFragment;
import com.drabenix.wawaji.fragments.LuckyTableDialogFragment;
import com.drabenix.wawaji.fragments.MailPackDialogFragment;
import com.drabenix.wawaji.fragments.MostTimeDialogFragment;
import com.drabenix.wawaji.fragments.NotificationDialogFragment;
import com.drabenix.wawaji.fragments.RealNameCertDialogFragment;
import com.drabenix.wawaji.fragments.RoomLazyFragment;
import com.drabenix.wawaji.fragments.RoomLazyFragmentSuggested;
import com.drabenix.wawaji.fragments.VoucherDialog;
import com.drabenix.wawaji.fragments.YoungModeDialogFragment;
import com.drabenix.wawaji.fragments.YoungModeDialogLockFragment;
import com.drabenix.wawaji.fragments.BaseBindingFragment;
import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.mvp.view.base.FragmentContainerActivity;
import com.drabenix.wawaji.mvp.view.dialog.LinkPhoneDialog;
import com.drabenix.wawaji.mvp.view.dialog.NewerPackDialog;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.ApiRequests;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.data.HomeFloatBean;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.TagBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.AppConfigResp;
import com.drabenix.wawaji.network.response.BajiRoomInfoResp;
import com.drabenix.wawaji.network.response.BannerRsp;
import com.drabenix.wawaji.network.response.CheckInviteCodeResp;
import com.drabenix.wawaji.network.response.CouponInfoBean;
import com.drabenix.wawaji.network.response.DollInfoBean;
import com.drabenix.wawaji.network.response.FirstLandCouponResp;
import com.drabenix.wawaji.network.response.HomeFloatBtnResp;
import com.drabenix.wawaji.network.response.HomeUpdateResp;
import com.drabenix.wawaji.network.response.MailPackInfo;
import com.drabenix.wawaji.network.response.MailpackBean;
import com.drabenix.wawaji.network.response.MailpackResp;
import com.drabenix.wawaji.network.response.SignInfoV2Resp;
import com.drabenix.wawaji.network.response.TagFeedResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.network.response.VoucherListResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.AppUpdater;
import com.drabenix.wawaji.utils.ChannelUtils;
import com.drabenix.wawaji.utils.ClipboardUtils;
import com.drabenix.wawaji.utils.Counter;
import com.drabenix.wawaji.utils.DateUtil;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.EmulatorDetector;
import com.drabenix.wawaji.utils.FileUtil;
import com.drabenix.wawaji.utils.FinishVoucherHintEvent;
import com.drabenix.wawaji.utils.IndexHolder;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.NotificationPromptRules;
import com.drabenix.wawaji.utils.NotificationSettings;
import com.drabenix.wawaji.utils.PlayUtils;
import com.drabenix.wawaji.utils.YoungModeLockEvent;
import com.drabenix.wawaji.utils.ShowDialogsEvent;
import com.drabenix.wawaji.utils.YoungCannotPlayEvent;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UpdateTuibiOccupyEvent;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.ViewUtils2;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;
import com.drabenix.wawaji.utils.device.DeviceInfo;
import com.drabenix.wawaji.utils.glide.GlideRequests;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.ScrollSpeedLinearLayoutManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeFragment extends BaseBindingFragment
    implements SwipeRefreshLayout.OnRefreshListener {
  @BindView(R.id.enter_synthesize)
  TextView enterSynthesize;
  @BindView(R.id.enter_room)
  TextView enterRoom;
  @BindView(R.id.award_recycler)
  RecyclerView awardRecycler;
  @BindView(R.id.fab_fishpond)
  ImageView fabFishPond;
  @BindView(R.id.tv_my_coins)
  AppCompatTextView tv_my_coins;
  @BindView(R.id.layout_charge)
  LinearLayout layout_charge;
  @BindView(R.id.layout_diamond)
  LinearLayout layout_diamond;
  @BindView(R.id.tabs)
  TabLayout tabs;
  @BindView(R.id.collapsing_toolbar_layout)
  CollapsingToolbarLayout collapsingToolbarLayout;
  @BindView(R.id.root_layout)
  CoordinatorLayout rootLayout;
  @BindView(R.id.view_status_bar)
  View viewStatusBar;
  @BindView(R.id.view_pager)
  ViewPager viewPager;
  @BindView(R.id.banner_guide_content)
  BGABanner banner;
  @BindView(R.id.rl_tab_bg)
  RelativeLayout rl_tab_bg;
  @BindView(R.id.refresh)
  SwipeRefreshLayout refreshLayout;

  /**
   * Replaced wholesale by each ok loadMailPacks reply; showMailPackDialog does nothing while it is
   * empty.
   */
  private List<MailpackBean> mailPacks = new ArrayList<>();
  /**
   * Created by loadMailPacks only when packs exist, then reused for every pack; showMailPackDialog
   * relies on it being set whenever mailPacks is non-empty.
   */
  private MailPackDialogFragment mailPackDialog;
  private MailpackBean currentMailPack;
  /**
   * Reused buffer that bindCurrentMailPack clears and refills for the pack at mailPackIndex before
   * handing it to the dialog.
   */
  private List<MailPackInfo> mailPackInfos = new ArrayList<>();
  /**
   * Advanced only in the success listener set by showMailPackDialog; loadMailPacks binds the pack
   * at this index without resetting it.
   */
  private int mailPackIndex = 0;  // 邮件弹窗指针  用来记录展示到第几个弹窗
  /**
   * Created in onViewCreated; enterRoom, the scroller and home sync replies all read it.
   */
  private GrabAwardAdapter awardAdapter;
  /**
   * Counts feed scroll steps; the row shown is awardIndex % item count. It is changed by the
   * steps the scroll task posts and read on the main thread.
   */
  private AtomicInteger awardIndex = new AtomicInteger(0);
  /**
   * Fingerprints from the last ok home sync, sent back with the next request through
   * buildSyncBody; onRefresh sets all three to null so the next request carries none.
   */
  private String roomsMd5;
  private String grabsMd5;
  private String bannersMd5;
  /**
   * Each task is kept so cancelFeedTask or cancelAwardTask can stop it before a new one is
   * scheduled, so resumes do not leave two schedules running; null while nothing is scheduled.
   */
  private ThreadPool.SimpleTask<Object> awardScrollTask;
  private ThreadPool.SimpleTask<Object> homeFeedTask;
  /**
   * Set by initViews; setUserVisibleHint ignores visibility changes until then, since the bound
   * views may not be ready.
   */
  private boolean initialized = false;

  /**
   * Last type passed to updateEnterButtons, 0 with the room button in front or 2 with the
   * synthesis button in front; starting at 0 means the first switch to type 2 animates.
   */
  private int awardType = 0;
  /**
   * True until setupBanner first gets banners; the adapter and page transformer are installed
   * once, while the click delegate and the data are replaced on every call.
   */
  private boolean bannerAdapterPending = true;

  /**
   * Checked below 1 and then raised by every path that calls loadSignInfo(false), so the invite,
   * voucher, invite-code and voucher-hint paths together fetch sign info at most once per fragment
   * instance.
   */
  private int invitePromptCount = 0;
  /**
   * Guards loadHomeUpdate against overlapping requests from the scheduled task and onRefresh;
   * cleared in the request's onNext and onError.
   */
  private boolean isLoadingHome = false;
  /**
   * Tags behind the tab pager, in tab order; loadTags may insert a locally built first tag.
   */
  private List<TagBean> tags = new ArrayList<TagBean>();
  /**
   * True while a splash download runs, so loadAppConfig does not start a second one.
   */
  private boolean isDownloadingSplash = false;
  /**
   * Counts onResume calls; the first resume skips the phone, lucky box and notification prompts.
   */
  private int resumeCount = 0;
  /**
   * True from onPause until the end of the next onResume; replies that would show a dialog check
   * it and drop the dialog.
   */
  private boolean isPaused = false;
  /**
   * Rebuilt by createTabFragments; HomeTabsAdapter keeps this same list object, so clearing it
   * also changes what the adapter reports.
   */
  public List<Fragment> tabFragments = new ArrayList<>();
  private HomeTabsAdapter tabsAdapter;
  /**
   * Number of tabs given custom views by loadTags; updateTabColors walks exactly this many.
   */
  private int tabCount;
  /**
   * Last offset delivered by a Counter event.
   */
  private int scrollOffset = 0;

  /**
   * Inflates the tab view for tags.get(index), so tags must already hold that index. The first tab
   * starts bold at 22sp with its line hidden, matching onTabSelected, and the others start normal
   * at 14sp, matching onTabUnselected; color must be a string Color.parseColor accepts, such as
   * the "#ffffff" loadTags passes.
   */
  private View createTabView(int index, TagFeedResp resp, String color) {
    View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_tabs, null);
    TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);

    int fontSize = 14;
    if (index == 0) {
      rootView.findViewById(R.id.line).setVisibility(View.GONE);
      fontSize = 22;
      tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    } else {
      tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
    tv_title.setTextSize(fontSize);
    tv_title.setTextColor(Color.parseColor(color));
    tv_title.setText(tags.get(index).getName());
    return rootView;
  }

  /**
   * Downloads the splash image into the app's private files directory under the name
   * DateUtil.extractName takes from the URL. isDownloadingSplash stays set for the whole download
   * and is cleared on success and on failure alike, so loadAppConfig may start another after
   * either.
   */
  private void downloadSplashImage(String imageUrl, int type, String tag) {
    isDownloadingSplash = true;
    LogUtils.logDebug("Splash Image Start Download");
    String filename = DateUtil.extractName(imageUrl);
    FileUtil.downloadFile(imageUrl, getContext().getFilesDir().getAbsolutePath(), filename,
        new FileUtil.DownloadListener() {
          @Override
          public void onProgress(float progress) {

          }

          @Override
          public void onSuccess(File targetFile) {
            // Path and URL are stored only when the file exists, so a failed write leaves the
            // previous splash settings in place.
            if (targetFile != null && targetFile.exists()) {
              AppPreferences.setSplashImgPath(targetFile.getAbsolutePath());
              AppPreferences.setSplashImgUrl(imageUrl);
              LogUtils.logDebug("Splash Image Saved");
            }
            isDownloadingSplash = false;
          }

          @Override
          public void onFailure(Exception e) {
            isDownloadingSplash = false;
          }
        });
  }

  /**
   * Opens the place behind the feed row in view, picked as awardIndex % item count; with 5 wins
   * the adapter holds 6 rows, so an awardIndex of 8 picks row 2. Type 5 opens GameRoomActivity by
   * room id, type 3 opens DBRoomActivity when win_score is nonzero and TuibiRoomActivity
   * otherwise, and any other type opens RoomActivity with a RoomBean wrapping the row's doll.
   */
  @OnClick(R.id.enter_room)
  void enterRoom() {
    // Without this check the modulo below would divide by zero before the first feed arrives.
    if (awardAdapter.getItemCount() == 0) {
      ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.fail_loading_room));
      return;
    }

    int type = awardAdapter.grabBeans.get(awardIndex.get() % awardAdapter.getItemCount()).getType();
    int win_score = awardAdapter.grabBeans.get(awardIndex.get() % awardAdapter.getItemCount()).getWin_score();
    int win_gems = awardAdapter.grabBeans.get(awardIndex.get() % awardAdapter.getItemCount()).getWin_gems();

    if (type == 5) {
      // Young mode blocks the two room types here, but not the doll rooms in the last branch.
      if (SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
        ToastUtils.showShortToast("青少年模式下该功能不可用");
        return;
      }
      RoomBean roomBean = awardAdapter.grabBeans.get(awardIndex.get() % awardAdapter.getItemCount())
          .getRoomBean();

      GameRoomActivity.start(getContext(), roomBean.get_id());
    } else if (type == 3) {
      if (SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
        ToastUtils.showShortToast("青少年模式下该功能不可用");
        return;
      }

      RoomBean roomBean = awardAdapter.grabBeans.get(awardIndex.get() % awardAdapter.getItemCount())
          .getRoomBean();
      Intent intent = null;
      if (win_score != 0) {
        intent = new Intent(getContext(), DBRoomActivity.class);
      }else if(win_gems != 0){
        intent = new Intent(getContext(), TuibiRoomActivity.class);
      }else{
        intent = new Intent(getContext(), TuibiRoomActivity.class);
      }

      intent.putExtra("roomBean", roomBean);
      intent.putExtra("from", 0);
      startActivity(intent);
    } else {
      Intent intent = new Intent(getContext(), RoomActivity.class);
      DollBean doll = awardAdapter.grabBeans.get(awardIndex.get() % awardAdapter.getItemCount())
          .getDoll();

      // The bean is new and carries only the doll, so the "from" extra depends on the subtype this
      // bean reports.
      RoomBean roomBean = new RoomBean();
      roomBean.setDoll(doll);
      intent.putExtra("roomBean", roomBean);
      if (roomBean.getSubtype() == 1) {
        intent.putExtra("from", 1);
      } else {
        intent.putExtra("from", 0);
      }
      startActivity(intent);
    }
  }

  @OnClick(R.id.enter_synthesize)
  void enterSynthesize() {
    Intent intent = new Intent(getContext(), SynthetizeChoiceActivity.class);
    startActivity(intent);
  }

  /**
   * Tells whether the current local time lies in the window from start to end, both ends included;
   * start and end keep today's date and the current second. When start is before end the window
   * lies within today; otherwise it crosses midnight. For 22:00 to 08:00 at 07:00, yesterday 22:00
   * to today 08:00 holds now and the result is true; at 23:30 that check fails but now is not
   * before today's 22:00, so it is true; at 12:00 both fail and it is false.
   */
  public static boolean isInTimeRange(int startH, int startM, int endH, int endM) {
    long now = System.currentTimeMillis();

    Time nowTime = new Time();
    nowTime.set(now);

    Time startTime = new Time();
    startTime.set(now);
    startTime.hour = startH;
    startTime.minute = startM;
    Time endTime = new Time();
    endTime.set(now);
    endTime.hour = endH;
    endTime.minute = endM;

    if (startTime.before(endTime)) {
      return !nowTime.before(startTime) && !nowTime.after(endTime);
    }

    // Moves the start back by 86,400,000 ms to the same clock time yesterday.
    startTime.set(startTime.toMillis(true) - 24 * 3600 * 1000);  // yesterday
    if (!nowTime.before(startTime) && !nowTime.after(endTime)) return true;

    Time nextStartTime = new Time();
    nextStartTime.set(startTime.toMillis(true) + 24 * 3600 * 1000); // today
    if (!nowTime.before(nextStartTime)) return true;

    return false;
  }

  /**
   * Shows the real-name dialog; forceCert is true when the stored adult mode is 2, and confirming
   * continues the prompt chain through showStartupDialogs.
   */
  private void showRealNameDialog(boolean forceCert) {
    RealNameCertDialogFragment dlg = RealNameCertDialogFragment.newInstance(2, forceCert);
    dlg.setOnCloseListener(new RealNameCertDialogFragment.CloseListener() {
      @Override
      public void onConfirm() {
        showStartupDialogs();
      }
    });
    dlg.show(getFragmentManager(), "RealNameCertDialogFragment");
  }

  /**
   * Fetches sign-in data and then shows the lucky table or moves on to the young-mode step;
   * without a token it does nothing. With showDialog true, as from the sign button or an
   * IndexHolder event, an ok non-empty result always shows the table and stops there. With
   * showDialog false the table shows once per day, and confirming it continues to
   * showYoungModeDialog. A later call that day, or a reply that is not ok, goes straight to
   * showYoungModeDialog, while an ok reply with an empty result or one arriving while paused stops
   * the chain.
   */
  private void loadSignInfo(boolean showDialog) {
    if (!UserStore.hasToken()) return;
    ApiRepository.getService()
        .getSignInfo(UserStore.getToken())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<SignInfoV2Resp>() {
          @Override
          public void onNext(SignInfoV2Resp signResp) {
            if (showDialog) super.onNext(signResp);
            if (signResp.isOk()) {
              if (signResp.getResult() == null || signResp.getResult().isEmpty()) return;
              if (isPaused) return;
              String currentDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
              ActionListener listener;
              if (showDialog) {
                listener = new ActionListener() {
                  @Override
                  public void onConfirm() {
                  }
                };
                LuckyTableDialogFragment dlg = LuckyTableDialogFragment.newInstance(signResp, listener);
                dlg.show(getFragmentManager(), "LuckyTableDialogFragment");
                return;
              }
              // The day is stored before the table shows, so a second call on the same day skips
              // it however the first one was closed.
              if (!currentDay.equals(AppPreferences.getShowSignDay())) {
                AppPreferences.setShowSignDay(currentDay);
                listener = new ActionListener() {
                  @Override
                  public void onConfirm() {
                    showYoungModeDialog();
                  }
                };
                LuckyTableDialogFragment dlg = LuckyTableDialogFragment.newInstance(signResp, listener);
                dlg.show(getFragmentManager(), "LuckyTableDialogFragment");
                return;
              }
            }
            showYoungModeDialog();
          }

          @Override
          public void onSubscribe(Disposable d) {
            postEvent(d);
          }
        });
  }

  /**
   * Shows the banners and routes clicks by item type. A null or empty list returns early and
   * leaves the previous banners in place. In a debug channel, with an update URL stored and the
   * upgrade prompt not hidden, a local item of type 99 is put at the front of the caller's list so
   * it shows first.
   */
  private void setupBanner(List<BannerRsp.BannersBean> banners) {
    if (banners == null || banners.isEmpty()) return;

    if (ChannelUtils.isDebugEnabled()) {
      if (!AppPreferences.isUpgradeHidden()) {
        if (!TextUtils.isEmpty(AppPreferences.getUpdateUrl())) {
          banners.add(0, new BannerRsp.BannersBean().setResId(R.drawable.shenji).setType(99));
        }
      }
    }

    if (bannerAdapterPending) {
      // Local items load their drawable by resource id and the rest load their cover URL, both
      // through Glide with a placeholder.
      banner.setAdapter((BGABanner.Adapter<ImageView, BannerRsp.BannersBean>) (banner, itemView, model, position) -> {
        ViewUtils2.setRoundCorner(itemView, 0.0f);

        if (model.isLocal()) {
          GlideRequests.with(this)
              .load(Integer.valueOf(model.getResId()))
              .applyPlaceholder()
              .into(itemView);
        } else {
          GlideRequests.with(this)
              .load(model.getCoverimg())
              .applyPlaceholder()
              .into(itemView);
        }
      });

      banner.setPageTransformer(new cn.bingoogolapple.bgabanner.transformer.DefaultPageTransformer());
      bannerAdapterPending = false;
    }

    // The delegate captures this call's list, and the position check keeps a click from reading
    // past it. Type 99 opens the upgrade dialog, 1 opens top-up, 2 reads the "key" field of the
    // JSON content and starts play with it, and any other type with a non-empty link opens that
    // link.
    banner.setDelegate((BGABanner.Delegate<ImageView, BannerRsp.BannersBean>) (banner, itemView, model, position) -> {
      if (position >= banners.size()) return;
      if (model == null) return;
      String url = model.getLink();
      if (model.getType() == 99) {
        showUpgradeDialog();
      } else if (model.getType() == 1) {
        Intent intent = new Intent(getContext(), TopUpActivity.class);
        startActivity(intent);
      } else if (model.getType() == 2) {
        if (!TextUtils.isEmpty(model.getContent())) {
          try {
            JSONObject object = new JSONObject(model.getContent());
            String iosItemId = object.getString("key");
            PlayUtils.startPlay(getContext(), iosItemId);
          } catch (Exception e) {
            LogUtils.logError(e.getMessage());
          }
        }
      } else if (url != null && url.length() > 0) {
        // Links containing "weibo" are first tried in that app through its URI scheme, using the
        // id DateUtil.extractName takes from the link; if no activity accepts the intent, the link
        // opens in WebViewActivity instead.
        if (url.contains("weibo")) {
          Intent intent = new Intent();
          String blogId = DateUtil.extractName(url);
          intent.setData(Uri.parse("sinaweibo://detail/?mblogid=" + blogId));
          try {
            startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
            Intent intent2 = new Intent(getContext(), WebViewActivity.class);
            intent2.putExtra("title", model.getTitle());
            intent2.putExtra("url", url);
            intent2.putExtra("type", 0);
            startActivity(intent2);
          }
        } else {
          // Type 3 appends token, app id, app version, channel and uid as query parameters to the
          // link. Type 4 drops the link and builds a page address from one of two hosts, chosen by
          // comparing ApiClient.getBaseUrl with one of them, plus app name, user and consume
          // values. Only type 4 passes a nonzero modelType to the web view.
          int modelType = 0;
          if (model.getType() == 3) {
            url += "?token=" + UserStore.getToken()
                + "&appid=" + getResources().getString(R.string.app_id)
                + "&appversion=" + "2.1.0"
                + "&channel=" + AppPreferences.getChannel()
                + "&uid=" + UserStore.getId();
          } else if (model.getType() == 4) {
            modelType = model.getType();
            String utlHeader = "https://i.clawgame.example/".equals(ApiClient.getBaseUrl()) ?
                "https://i.clawgame.example/doc/wcss/message.html":"http://t.clawgame.example/doc/wcss/message.html";

            String appName = "appName=" + getResources().getString(R.string.app_name);
            String userName ="userName=" + UserStore.getNickname();
            String userId ="userId=" + UserStore.getUid();
            String totalValue = "totalValue=" + UserStore.getConsume();
            String scaleParameter ="scaleParameter=" + 0;
            url = utlHeader + "?" + appName + "&"
                + userName + "&" + userId + "&" + totalValue + "&"
                +scaleParameter;
          }
          Intent intent = new Intent(getContext(), WebViewActivity.class);
          intent.putExtra("title", model.getTitle());
          intent.putExtra("url", url);
          intent.putExtra("type", 0);
          intent.putExtra("modelType", modelType);
          startActivity(intent);
        }
      }
    });


    // Null for the tips list shows the images without captions.
    banner.setData(banners, (List<String>) null);
  }

  /**
   * Feed adapter keeping grabBeans and messages as parallel lists, so row i shows messages.get(i)
   * for grabBeans.get(i). setGrabs ends both lists with a copy of the first row, so the scroller
   * can loop without a visible jump.
   */
  class GrabAwardAdapter extends RecyclerView.Adapter<AwardViewHolder> {
    private String[] congratulations;
    private Paint textPaint;
    private Random random;
    List<GrabBean> grabBeans = new ArrayList<>();
    List<String> messages = new ArrayList<>();

    @Override public int getItemCount() {
      return grabBeans.size();
    }

    @Override public AwardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      View view = getLayoutInflater().inflate(R.layout.item_home_award, null, false);
      return new AwardViewHolder(view);
    }

    /**
     * Colors parts of the row text. For type 5 and type 3 messages, the duration between the first
     * marker phrase and the second is orange, and the amount after the second marker, up to but
     * not including the last unit character, is cyan; this needs both markers present, as setGrabs
     * writes them. Other types color everything after the first three characters with
     * colorPrimary.
     */
    @Override public void onBindViewHolder(AwardViewHolder awardViewHolder, int i) {
      GrabBean bean = grabBeans.get(i);
      String grabAwardString = messages.get(i);
      awardViewHolder.portrait.setPortraitUrl(bean.getUser().getAvatar());

      awardViewHolder.portrait.setVip(bean.getUser().getVip());
      int portraitSize = 37;
      awardViewHolder.portrait.setImgSize(portraitSize);


      // A null or empty message skips setText, so a recycled holder keeps the text of the row it
      // showed before.
      if (!TextUtils.isEmpty(grabAwardString)) {
        Spannable spannable;
        if (bean.getType() == 5) {
          spannable = new SpannableString(grabAwardString);
          spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#feb433")),
              grabAwardString.indexOf("仅用了") + 3,
              grabAwardString.indexOf("赢得了"),
              Spannable.SPAN_INCLUSIVE_INCLUSIVE);
          spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#01c9e5")),
              grabAwardString.indexOf("赢得了") + 3, grabAwardString.length() - 1,
              Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else if (bean.getType() != 3) {
          // While the list is unmeasured the width stays 0 and the suffix is always appended.
          // Example: list width 1080px with 38dp = 114px at density 3 leaves 966px, so a message
          // plus suffix measuring 1000px is shown bare.
          int width = 0;
          if (HomeFragment.this.awardRecycler.getMeasuredWidth() != 0) {
            width =
                measureTextWidth(textPaint, (grabAwardString + congratulations[random.nextInt(congratulations.length)]));
          }
          // the congratulation suffix is dropped when it would not fit into the row
          if (HomeFragment.this.awardRecycler.getMeasuredWidth() != 0
              && width > HomeFragment.this.awardRecycler.getMeasuredWidth() - DensityUtils.dp2px(
              HomeFragment.this.getContext(), 38.0F)) {
            spannable = new SpannableString(grabAwardString);
            spannable.setSpan(new ForegroundColorSpan(
                    androidx.core.content.ContextCompat.getColor(HomeFragment.this.getContext(), R.color.colorPrimary)),
                3,
                grabAwardString.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
          } else {
            spannable = new SpannableString(grabAwardString
                + congratulations[random.nextInt(congratulations.length)]);
            spannable.setSpan(new ForegroundColorSpan(
                    androidx.core.content.ContextCompat.getColor(HomeFragment.this.getContext(), R.color.colorPrimary)),
                3,
                grabAwardString.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
          }
        } else {
          spannable = new SpannableString(grabAwardString);
          spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#feb433")),
              grabAwardString.indexOf("仅用了") + 3,
              grabAwardString.indexOf("推出了"),
              Spannable.SPAN_INCLUSIVE_INCLUSIVE);
          spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#01c9e5")),
              grabAwardString.indexOf("推出了") + 3, grabAwardString.length() - 1,
              Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        awardViewHolder.content.setText(spannable);
      }
      // Tapping the portrait opens the winner's achievements page by user id.
      awardViewHolder.portrait.setOnClickListener(view ->
          OtherUserAchieveActivity.start(HomeFragment.this.getActivity(), bean.getUser().get_id()));
    }

    /**
     * Rebuilds the feed from a server list. A null or empty list is ignored, so the feed keeps its
     * rows. The congratulation strings, the 13sp paint and the Random are created on first use.
     * Every bean's doll name is read before its type is checked, so each bean needs a doll. Type 2
     * reads as synthesized plus the name, types 3 and 5 as a duration from createdAt to updatedAt
     * plus an amount, and type 0 and any other type as caught plus the name.
     */
    public void setGrabs(List<GrabBean> grabs) {
      if (grabs == null || grabs.isEmpty()) return;
      if (congratulations == null) {
        congratulations = new String[]{WaApplication.getInstance().getString(R.string.congratulation1), WaApplication.getInstance().getString(R.string.congratulation2), WaApplication.getInstance().getString(R.string.congratulation3), WaApplication.getInstance().getString(R.string.congratulation4)};
      }

      if (textPaint == null) {
        textPaint = new Paint();
        float textSize = DensityUtils.sp2px(HomeFragment.this.getContext(), 13.0F);
        textPaint.setTextSize(textSize);
      }

      if (random == null) {
        random = new Random();
      }

      if (grabs.isEmpty()) return;

      grabBeans.clear();
      messages.clear();

      for (int i = 0; i < grabs.size(); i++) {
        GrabBean bean = grabs.get(i);
        grabBeans.add(bean);
        String message = null;
        String string = bean.getDoll().getName();
        if (bean.getType() == 0) {
          message = WaApplication.getInstance().getString(R.string.catched) + string;
        } else if (bean.getType() == 2) {
          message = WaApplication.getInstance().getString(R.string.syntheized) + string;
        } else if (bean.getType() == 3) {
          long catchWaSeconds = DateUtils.parseIsoToMillis(bean.getUpdatedAt()) - DateUtils.parseIsoToMillis(bean.getCreatedAt());

          // The amount uses the first nonzero of win_score and win_gems, otherwise win_coins, each
          // with its own unit.
          if (bean.getWin_score() != 0) {
            message = "仅用了" + DateUtils.formatMinutesSeconds(catchWaSeconds) + "推出了" + bean.getWin_score() + "积分";
          } else if (bean.getWin_gems() != 0) {
            message = "仅用了" + DateUtils.formatMinutesSeconds(catchWaSeconds) + "推出了" + bean.getWin_gems() + "钻";
          }else{
            message = "仅用了" + DateUtils.formatMinutesSeconds(catchWaSeconds) + "推出了" + bean.getWin_coins() + "币";
          }

        } else if (bean.getType() == 5) {
          long catchWaSeconds = DateUtils.parseIsoToMillis(bean.getUpdatedAt()) - DateUtils.parseIsoToMillis(bean.getCreatedAt());
          message = "仅用了" + DateUtils.formatMinutesSeconds(catchWaSeconds) + "赢得了" + bean.getWin_coins() + "币";
        } else {
          message = WaApplication.getInstance().getString(R.string.catched) + string;
        }
        messages.add(message);

        // After the last bean the first row is appended again; 5 wins give 6 rows, and row 5
        // equals row 0.
        if (i == grabs.size() - 1) {
          grabBeans.add(grabBeans.get(0));
          messages.add(messages.get(0));
        }

        // Runs on every pass but depends only on row 0, so the buttons end up matching the first
        // row.
        enterRoom.setEnabled(true);
        enterSynthesize.setEnabled(true);

        if (grabBeans.get(0).getType() == 0
            || grabBeans.get(0).getType() == 3
            || grabBeans.get(0).getType() == 5) {
          updateEnterButtons(0);
        } else if (grabBeans.get(0).getType() == 2) {
          updateEnterButtons(2);
        }
      }
      // awardIndex is not reset, so after new data the scroller goes on from awardIndex modulo the
      // new count.
      notifyDataSetChanged();
    }
  }

  /**
   * Shows the newcomer pack dialog when the reply holds coupons; its listener does nothing, so the
   * chain stops here and does not reach invites, vouchers or sign-in.
   */
  private void loadFirstLandCoupon() {
    ApiRepository.fetchFirstLandCoupon(new BaseObserver<FirstLandCouponResp>() {
      @Override
      public void onNext(FirstLandCouponResp resp) {
        super.onNext(resp);

        if (resp.isOk()
            && resp.getCoupons() != null
            && !resp.getCoupons().isEmpty()) {
          DialogFragment dlg = NewerPackDialog.newInstance(resp, new ActionListener() {
            @Override
            public void onConfirm() {
            }
          });
          dlg.show(getFragmentManager(), "NewerPackDialog");
        }
      }

      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        postEvent(d);
      }
    });
  }

  /**
   * Cancels and forgets the feed sync task; with none scheduled it does nothing.
   */
  private void cancelFeedTask() {
    if (homeFeedTask != null) {
      homeFeedTask.cancel();
      homeFeedTask = null;
    }
  }

  /**
   * Cancels and forgets the feed scroll task; with none scheduled it does nothing.
   */
  private void cancelAwardTask() {
    if (awardScrollTask != null) {
      awardScrollTask.cancel();
      awardScrollTask = null;
    }
  }

  /**
   * Shows the voucher dialog for reminded coupons unless the fragment is paused; nothing in this
   * fragment follows it.
   */
  private void showUnreadVouchers() {
    ApiRepository.getService()
        .getRemindedUserCoupons(UserStore.getToken(), null, null, null, null)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<VoucherListResp>() {
          @Override
          public void onNext(VoucherListResp voucherResp) {
            super.onNext(voucherResp);
            if (voucherResp.isOk()
                && voucherResp.getCoupons() != null
                && !voucherResp.getCoupons().isEmpty()) {
              if (isPaused) return;
              DialogFragment dlg =
                  VoucherDialog.newInstance(voucherResp.getCoupons());
              dlg.show(getFragmentManager(), "UnreadVoucherFragment");
            }
          }

          @Override
          public void onSubscribe(Disposable d) {
            postEvent(d);
          }
        });
  }

  /**
   * Shows the floating shortcut when the server gives an icon. The tap action follows the type: 0
   * opens the link in a web view when one is set, 2 opens top-up, 3 prizes and 5 the invite page,
   * while other types do nothing. Without an icon the button's visibility is left unchanged.
   */
  private void loadFloatButton() {
    ApiRepository.getService()
        .getHomeFloat(UserStore.getToken())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<HomeFloatBtnResp>() {
          @Override
          public void onNext(HomeFloatBtnResp resp) {
            if (resp.isOk() && resp.getFloatBean() != null) {
              final HomeFloatBean floatBean = resp.getFloatBean();
              if (floatBean == null || TextUtils.isEmpty(floatBean.getIcon())) {
                return;
              }

              fabFishPond.setVisibility(View.VISIBLE);
              // ARGB_8888 decoding keeps full color depth and the alpha channel of the icon.
              GlideRequests.with(getContext())
                  .load(floatBean.getIcon())
                  .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                  .into(fabFishPond);

              fabFishPond.setOnClickListener(view -> {
                switch (floatBean.getType()) {
                  case 0:
                    if (!TextUtils.isEmpty(floatBean.getLink())) {
                      WebViewActivity.startWebView(getContext(), floatBean.getTitle(),
                          floatBean.getLink(), 6);
                    }
                    break;
                  case 2:
                    TopUpActivity.start(getContext());
                    break;
                  case 3:
                    startActivity(new Intent(getContext(), PrizeActivity.class));
                    break;
                  case 5:
                    InviteAwardV3Activity.start(getContext());
                    break;
                }
              });
            }
          }

          @Override
          public void onSubscribe(Disposable d) {
            postEvent(d);
          }
        });
  }

  private void doNothing() {
  }

  /**
   * Asks the media scanner to index the share folder, so files saved there show up in gallery
   * apps.
   */
  private void refreshGallery() {
    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    File file = FileUtil.getShareFolder();
    final Uri uri = Uri.fromFile(file);
    mediaScanIntent.setData(uri);
    getContext().sendBroadcast(mediaScanIntent);
  }

  /**
   * Sends the token as JSON and, when the server returns a room and the fragment is not paused,
   * offers to go back to it. Called on every resume and on each UpdateTuibiOccupyEvent while not
   * paused.
   */
  private void loadBackToTuibiRoom() {
    String[] keys = { "token" };
    Object[] values = { UserStore.getToken() };
    JSONObject body = JsonUtils.toJsonObject(keys, values);
    RequestBody requestBody =
        RequestBody.create(JsonMediaType.JSON, body.toString());
    ApiRepository.getService()
        .getBajiRoomInfo(requestBody)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BajiRoomInfoResp>() {
          @Override
          public void onNext(BajiRoomInfoResp resp) {
            if (resp.isOk() && resp.getRoom() != null) {
              if (isPaused) {
                return;
              }
              DialogFragment dlg =
                  BackToTuibiDialogFragment.newInstance(resp.getRoom());
              dlg.show(getFragmentManager(), "BackToTuibiDialogFragment");
            }
          }

          @Override
          public void onSubscribe(Disposable d) {
            postEvent(d);
          }
        });
  }

  /**
   * Stores the new preset and downloads its splash image when that URL is non-empty, differs from
   * the previous preset's URL and no download is in flight. The old URL is read before setPreset
   * replaces the preset; read afterwards, it would equal the new one and no download would start.
   */
  private void loadAppConfig() {
    ApiRepository.getService()
        .getPresetInfo()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<AppConfigResp>() {
          @Override public void onNext(AppConfigResp resp) {
            if (resp.isOk()) {

              String currentUrl = AppPreferences.getPreset().getSplash().getImg();
              AppPreferences.setPreset(resp.getPreset());
              if (resp.getPreset().getSplash() != null
                  && !TextUtils.isEmpty(resp.getPreset().getSplash().getImg())
                  && !isDownloadingSplash
                  && !TextUtils.equals(currentUrl, resp.getPreset().getSplash().getImg())) {
                downloadSplashImage(
                    resp.getPreset().getSplash().getImg(),
                    resp.getPreset().getSplash().getType(),
                    resp.getPreset().getSplash().get_id());
              }
            }
          }

          @Override public void onSubscribe(Disposable d) {
            postEvent(d);
          }
        });
  }

  /**
   * Runs BuglyReporter's upgrade check unless the app was both installed and last updated within
   * the past two minutes. Example: installed a week ago and updated 30 s ago, the install gap
   * exceeds 120,000 ms and the check runs. If the package lookup fails, both times stay 0, the
   * gaps are huge and the check runs.
   */
  private void checkAppUpdate() {
    long firstInstallTime = 0;
    long lastUpdateTime = 0;
    try {
      PackageInfo packageInfo = getContext().getPackageManager()
          .getPackageInfo(getContext().getPackageName(), 0);
      firstInstallTime = packageInfo.firstInstallTime;
      lastUpdateTime = packageInfo.lastUpdateTime;
      LogUtils.logDebug("first install time : "
          + firstInstallTime
          + " last update time :"
          + lastUpdateTime
          + " currtime:"
          + System.currentTimeMillis());
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    long fullSeconds = 2 * 60 * 1000L;
    long changeForInstall = System.currentTimeMillis() - firstInstallTime;
    long changeForUpdate = System.currentTimeMillis() - lastUpdateTime;
    if (changeForInstall > fullSeconds || changeForUpdate > fullSeconds) {
      LogUtils.logDebug("check update");
      BuglyReporter.getInstance(WaApplication.getInstance())
          .checkUpgrade(false, false);
    }
  }

  /**
   * Requests a home sync with the stored fingerprints and the feed types 0, 2, 3 and 5, which
   * setGrabs formats. synchronized makes the isLoadingHome check and set atomic, since the
   * scheduled task calls this from a pool thread and onRefresh from the main thread. Failed
   * requests are retried through ShortRetryHandler before the observer sees an error.
   */
  private synchronized void loadHomeUpdate() {
    if (isLoadingHome) {
      return;
    }
    isLoadingHome = true;
    RequestBody body = ApiRequests.buildSyncBody(UserStore.getToken(), roomsMd5, bannersMd5,
        grabsMd5, 20, 1, System.currentTimeMillis(),
        new int[] { 0, 2, 3, 5 });

    ApiRepository.getService()
        .getHomeFeed(body)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .retryWhen(new ShortRetryHandler(this))
        .subscribe(new BaseObserver<HomeUpdateResp>() {
          @Override
          public void onNext(HomeUpdateResp homeUpdateResp) {
            isLoadingHome = false;
            // An ok reply stores the new fingerprints; a null grabs or banners list leaves that
            // part of the screen as it was. Code 8108 clears the stored user and restarts the task
            // at LoginActivity.
            if (homeUpdateResp.isOk()) {
              roomsMd5 = homeUpdateResp.getRooms_md5();
              grabsMd5 = homeUpdateResp.getGrabs_md5();
              bannersMd5 = homeUpdateResp.getBanners_md5();
              List<HomeUpdateResp.RoomOccupyBean> roomBeans = homeUpdateResp.getRoomBeans();

              List<GrabBean> grabBeans = homeUpdateResp.getGrabBeans();
              if (grabBeans != null) {
                awardAdapter.setGrabs(grabBeans);
              }

              List<BannerRsp.BannersBean> bannersBeans = homeUpdateResp.getBannersBeans();
              if(bannersBeans != null){
                setupBanner(bannersBeans);
              }
            } else if (homeUpdateResp.getCode() == 8108) {
              UserStore.clearUser();
              ActivityNavigator.restartTask(LoginActivity.class);
            }
          }

          @Override
          public void onError(Throwable e) {
            isLoadingHome = false;
            e.printStackTrace();
          }

          @Override
          public void onSubscribe(Disposable d) {
            postEvent(d);
          }
        });
  }

  /**
   * 获取标签
   */
  private void loadTags() {
    // Sends 1 in debug channels and null otherwise, next to the token.
    RequestBody body = ApiRequests.buildTokenBody(ChannelUtils.isDebugEnabled() ? Integer.valueOf(1) : null);

    ApiRepository.getService()
        .getTagFeed(body)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .retryWhen(new TagFeedHandler(this))
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<TagFeedResp>() {
          // Builds the tabs from the reply. tags is cleared first, so an ok reply with no tags
          // leaves tags empty while the pager keeps its old adapter. When the first server tag is
          // not marked home 1, a local tag with a fixed title, null id and home 1 goes in front,
          // so position 0 is always a home tag and gets RoomLazyFragmentSuggested. A new
          // HomeTabsAdapter is installed every time and every tab gets a custom view.
          @Override
          public void onNext(TagFeedResp resp) {
            if (resp.isOk()) {
              tags.clear();
              if (resp.getTags().size() == 0) return;

              List<TagBean> tmpTag = resp.getTags();
              if (tmpTag.get(0).getHome() != 1) {
                TagBean bean = new TagBean();
                bean.setName("推荐");
                bean.set_id(null);
                bean.setHome(1);
                tags.add(bean);
              }
              tags.addAll(resp.getTags());
              createTabFragments(tags.size(), resp);
              tabsAdapter  = new HomeTabsAdapter(getFragmentManager(), tabFragments);
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewPager.setNestedScrollingEnabled(false);
              }
              viewPager.setAdapter(tabsAdapter);
              // Keeps up to 5 pages on each side of the current one alive.
              viewPager.setOffscreenPageLimit(5);
              tabs.setupWithViewPager(viewPager);
              tabCount = tags.size();
              for (int i = 0; i < tags.size(); i++) {
                TabLayout.Tab tab = tabs.getTabAt(i);
                if (tab != null) {
                  String color1 = "#ffffff";
                  tab.setCustomView(createTabView(i, resp, color1));
                }
              }
            } else if (resp.getCode() == 8108) {
              UserStore.clearUser();
              ActivityNavigator.restartTask(LoginActivity.class);
            }
          }

          // After the first completed load pull-to-refresh is switched off; after an error it
          // stays on, so the user can pull again.
          @Override
          public void onComplete() {
            super.onComplete();
            refreshLayout.setEnabled(false);
            refreshLayout.setRefreshing(false);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            refreshLayout.setRefreshing(false);
          }

          @Override public void onSubscribe(Disposable d) {
            postEvent(d);
          }
        });
  }

  /**
   * Loads the profile, stores the server's adult mode and, for the current user, picks the first
   * prompt. Without an id card value of 1, adult mode 0 goes straight to showStartupDialogs, 1
   * shows an optional real-name dialog, 2 a forced one, and other values show nothing. With it,
   * age 0 ends here, under 18 shows MostTimeDialogFragment and ends the chain, and 18 or more goes
   * to showStartupDialogs.
   */
  private void loadUserInfo() {
    ApiRepository.getService()
        .getUserInfo(UserStore.getToken(), UserStore.getId())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<UserInfoResp>() {
          @Override
          public void onNext(UserInfoResp userInfoResp) {
            super.onNext(userInfoResp);
            if (userInfoResp.isOk()) {

              SPUtils.getInstance()
                  .put("KEY_ADULT_MODE", userInfoResp.getAdultMode());

              UserBean bean = userInfoResp.getUser();

              // A reply for a user who is no longer current is dropped, after the adult mode has
              // been stored.
              if (!UserStore.isCurrentUser(UserStore.getId())) {
                return;
              }

              UserStore.saveUser(bean);
              int idAdultMode = SPUtils.getInstance().getInt("KEY_ADULT_MODE", 0);
              if (UserStore.getIdCard() != 1) {
                if (idAdultMode == 0) {
                  HomeFragment.this.showStartupDialogs();
                } else if (idAdultMode == 1) {
                  showRealNameDialog(false);
                } else if (idAdultMode == 2) {
                  showRealNameDialog(true);
                }
              } else {
                if (UserStore.getAge() == 0) {
                  return;
                }
                if (UserStore.getAge() < 18) {
                  DialogFragment dlg =
                      MostTimeDialogFragment.newInstance("RealNameCommitDialogFragment");
                  dlg.show(getFragmentManager(), "MostTimeDialogFragment");
                } else {
                  showStartupDialogs();
                }
              }
            }
          }

          @Override
          public void onSubscribe(Disposable d) {
            postEvent(d);
          }
        });
  }

  /**
   * Clears the fingerprints so the next sync carries none, then reloads tags and the home feed.
   */
  @Override
  public void onRefresh() {
    grabsMd5 = null;
    roomsMd5 = null;
    bannersMd5 = null;
    loadTags();
    loadHomeUpdate();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_home_cn_new;
  }

  @Override
  protected void initViews() {
    initialized = true;
    tv_my_coins.setText(UserStore.getCoins() + "");
  }

  @Override
  protected boolean needsEventBus() {
    return true;
  }

  /**
   * Loads mail packs; when any exist it creates the dialog and binds the pack at mailPackIndex,
   * which is 0 on the first load. The dialog is shown only later, at the end of the young-mode
   * step.
   */
  private void loadMailPacks() {
    String[] keys = { "token" };
    Object[] values = { UserStore.getToken() };

    org.json.JSONObject requestMap = JsonUtils.toJsonObject(keys, values);

    RequestBody requestBody =
        RequestBody.create(JsonMediaType.JSON, requestMap.toString());

    ApiRepository.getService()
        .getMailpackFeed(requestBody)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<MailpackResp>() {

          @Override
          public void onNext(MailpackResp mailpackResp) {
            super.onNext(mailpackResp);
            if (mailpackResp.isOk()) {
              mailPacks = mailpackResp.getMailpack();
              if (!mailPacks.isEmpty()) {
                /**
                 将第一个Data赋值
                 */
                mailPackDialog = MailPackDialogFragment.newInstance();
                bindCurrentMailPack();
                com.blankj.utilcode.util.LogUtils.dTag("HomeFragment", "mailPackInfos.size() -> " + mailPackInfos.size());
              }
            }
          }

          @Override public void onComplete() {
            super.onComplete();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }

          @Override
          public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            postEvent(d);
          }
        });
  }

  /**
   * AppPrefs.getFirstLand above 0 picks the newcomer coupon; onPause sets it to 0, so after the
   * first pause the invite/voucher branch is taken.
   */
  private void showStartupDialogs() {
    if (AppPrefs.getFirstLand() > 0) {
      loadFirstLandCoupon();
    } else {
      showInviteOrVoucherDialog();
    }
  }

  /**
   * Shows the invite dialog once per day. A later call that day goes straight to vouchers and, at
   * most once, to sign-in. When shown, confirming triggers the sign-in step and dismissing shows
   * vouchers, so both can follow the same dialog.
   */
  private void showInviteDialog() {
    String currentDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    if (currentDay.equals(AppPreferences.getShowInviteDay())) {
      showUnreadVouchers();
      if (invitePromptCount < 1) {
        loadSignInfo(false);
        invitePromptCount++;
      }
      return;
    }

    AppPreferences.setShowInviteDay(currentDay);
    InviteDialogFragment dlgFrag = new InviteDialogFragment(new ActionListener() {
      @Override
      public void onConfirm() {
        if (invitePromptCount < 1) {
          loadSignInfo(false);
          invitePromptCount++;
        }
      }
    });
    dlgFrag.setOnDismissListener(() -> {
      showUnreadVouchers();
    });
    dlgFrag.show(getFragmentManager(), "invite");
  }

  /**
   * isFeatureLocked returns false, so the first check never ends the method. Users with no inviter
   * redeem a code saved under KEY_CLIPBOARD_INVITE_CODE or, with none saved, see the invite
   * dialog; users with an inviter go to vouchers and sign-in.
   */
  private void showInviteOrVoucherDialog() {
    if (AppPreferences.isFeatureLockEnabled() && isFeatureLocked()) {
      return;
    }
    String inviter = (String) "showInviteOrVoucherDialog  UserInfo.getInviter() -> : " + UserStore
        .getInviter();
    if (TextUtils.isEmpty(UserStore.getInviter())) {
      String inviteCode = SPUtils.getInstance().getString("KEY_CLIPBOARD_INVITE_CODE", "");
      if (TextUtils.isEmpty(inviteCode)) {
        showInviteDialog();
      } else {
        checkInviteCode(inviteCode);
      }
    } else {
      showUnreadVouchers();

      if (invitePromptCount < 1) {
        loadSignInfo(false);
        invitePromptCount++;
      }
    }
  }

  /**
   * Asks to link a phone only for users with no mobile who have spent more than 0, once a day, and
   * not while the notification dialog is showing. The day is stored before the fragment manager
   * checks, so a day blocked by them still counts as used.
   */
  private void showPhoneBindDialog() {
    if (!TextUtils.isEmpty(UserStore.getMobile())) {
      return;
    }

    if (UserStore.getConsume() <= 0) {
      return;
    }

    String currentDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    if (currentDay.equals(AppPreferences.getShowLinkPhone())) {
      return;
    }
    AppPreferences.setShowLinkPhone(currentDay);

    if (getFragmentManager() == null
        || getFragmentManager().findFragmentByTag("NotificationDialogFragment") != null) {
      return;
    }

    LinkPhoneDialog.newInstance().show(getFragmentManager(), "LinkPhoneDialog");
  }

  /**
   * Shows the prepared dialog; after each successful claim it binds and shows the next pack in the
   * same dialog instance. Example: with 3 packs, claims move mailPackIndex to 1 and then 2,
   * showing packs two and three; after the third claim it is 3, not below the size, and nothing
   * more shows.
   */
  private void showMailPackDialog() {
    if (mailPacks.isEmpty()) return;

    mailPackDialog.setOnSuccessListener(new MailPackDialogFragment.OnSuccessListener() {
      @Override
      public void onSuccess() {
        /**
         * 领取成功
         */
        com.blankj.utilcode.util.LogUtils.dTag("HomeFragment", "领取成功");
        /**
         * 设置展示下一个数据
         * 判断是否有下一个数据
         */
        mailPackIndex ++ ;
        if (mailPacks.size() > mailPackIndex) {
          /**
           * 还有下一个
           */
          com.blankj.utilcode.util.LogUtils.dTag("HomeFragment", "还有下一个");
          MailpackBean mailpackBean = mailPacks.get(mailPackIndex);
          if (mailpackBean != null) {
            /**
             * 设置下一个弹窗数据
             */
            com.blankj.utilcode.util.LogUtils.dTag("HomeFragment", "设置下一个弹窗数据");
            bindCurrentMailPack();
            mailPackDialog.show(getFragmentManager(), "MailPackDialogFragment");
          }
        }
      }
    });
    mailPackDialog.show(getFragmentManager(), "MailPackDialogFragment");
  }

  /**
   * Offers to download and install the APK at the stored update URL; returns when no URL is stored
   * or the prompt is hidden.
   */
  private void showUpgradeDialog() {
    if (TextUtils.isEmpty(AppPreferences.getUpdateUrl())) return;
    if (AppPreferences.isUpgradeHidden()) return;
    DialogUtils.buildDialog(getContext(),
        "提示",
        "升级到最新版本，体验更多玩法。是否升级？",
        "取消",
        null,
        "更新", (dlg, which) -> {
          AppUpdater.downloadAndInstallApk(getContext(), AppPreferences.getUpdateUrl());
        }).show();
  }

  private boolean isFeatureLocked() {
    return false;
  }

  /**
   * Last prompt before mail packs. A set AppState.skipYoungModeDialog is cleared and the
   * young-mode step skipped. On the first call of a day, a user not in young mode sees the
   * young-mode dialog, and a user in young mode between 22:00 and 08:00 sees the lock dialog
   * unless it was already shown in this process. Later calls that day only do the lock check.
   * Dialogs shown here call showMailPackDialog when dismissed; every other path reaches it
   * directly at the end.
   */
  private void showYoungModeDialog() {

    String currentDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    if (!AppState.skipYoungModeDialog) {
      if (!currentDay.equals(AppPreferences.getShowYoungModeDay())) {
        AppPreferences.setShowYoungModeDay(currentDay);

        boolean isYoungMode = SPUtils.getInstance()
            .getBoolean("KEY_YOUNG_MODE");

        if (!isYoungMode) {
          YoungModeDialogFragment fragment = YoungModeDialogFragment.newInstance();
          fragment.setOnDismissListener(new YoungModeDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
              showMailPackDialog();
            }
          });
          fragment.show(getFragmentManager(), "YoungModeDialogFragment");
          return;
        } else {
          boolean isYoungModeLock = isInTimeRange(22, 0, 8, 0);
          if (isYoungModeLock) {
            String s = "showYoungModeDialog: KEY_IS_SHOWN_YOUNG_MODE_LOCK" + AppState.youngModeLockShown;
            if (AppState.youngModeLockShown) {
              return;
            }
            YoungModeDialogLockFragment fragment = YoungModeDialogLockFragment.newInstance();
            YoungModeDialogLockFragment.LockDismissListener listener = new YoungModeDialogLockFragment.LockDismissListener() {
              @Override
              public void onDismiss() {
                showMailPackDialog();
              }
            };
            fragment.setOnDismissListener(listener);
            // showNow adds the fragment at once, so it is in place before the flag marks it as
            // shown.
            fragment.showNow(getFragmentManager(), "YoungModeDialogLockFragment");
            AppState.youngModeLockShown = true;
            return;
          }
        }
      } else {
        boolean isYoungMode = SPUtils.getInstance()
            .getBoolean("KEY_YOUNG_MODE");

        if (isYoungMode) {
          boolean isYoungModeLock = isInTimeRange(22, 0, 8, 0);
          if (isYoungModeLock) {
            String s = "showYoungModeDialog: KEY_IS_SHOWN_YOUNG_MODE_LOCK" + AppState.youngModeLockShown;
            if (AppState.youngModeLockShown) {
              return;
            }
            YoungModeDialogLockFragment fragment = YoungModeDialogLockFragment.newInstance();
            YoungModeDialogLockFragment.LockDismissListener listener = new YoungModeDialogLockFragment.LockDismissListener() {
              @Override
              public void onDismiss() {
                showMailPackDialog();
              }
            };
            fragment.setOnDismissListener(listener);
            // Same lock dialog as in the first-call branch, for later calls on the same day.
            fragment.showNow(getFragmentManager(), "YoungModeDialogLockFragment");
            AppState.youngModeLockShown = true;
            return;
          }
        }
      }
    } else {
      AppState.skipYoungModeDialog = false;
    }

    showMailPackDialog();
  }

  /**
   * Every 2 seconds after a 2-second delay, moves the win feed forward one row. The task posts
   * each step to the view, so the feed is read and scrolled on the main thread.
   */
  private void startAwardScroll() {
    cancelAwardTask();
    awardScrollTask = new ThreadPool.SimpleTask<Object>() {
      @Override
      public Object doInBackground() {
        awardRecycler.post(() -> {
        // Nothing advances until rows are attached, so the index holds while the feed has no
        // views.
        if (awardRecycler.getChildCount() > 0) {
          // The index rises even with an empty adapter; the check right after it prevents a modulo
          // by zero.
          awardIndex.set(awardIndex.get() + 1);
          if (awardAdapter.getItemCount() == 0) return;

          int loopIndex = awardIndex.get() % awardAdapter.getItemCount();
          awardRecycler.smoothScrollToPosition(loopIndex);
          // Posted so the buttons switch after the scroll has started; types 0, 3, 5 and unknown
          // types bring the room button to the front, type 2 the synthesis button.
          awardRecycler.post(()->{
            if (awardAdapter.grabBeans.get(loopIndex).getType() == 0 ||
                awardAdapter.grabBeans.get(loopIndex).getType() == 3 ||
                awardAdapter.grabBeans.get(loopIndex).getType() == 5 ) {

              updateEnterButtons(0);
            } else if (awardAdapter.grabBeans.get(loopIndex).getType() == 2) {

              updateEnterButtons(2);
            } else {

              updateEnterButtons(0);
            }
          });
          // Example with 6 rows: awardIndex 5 scrolls to the copy of row 0 at row 5, then 6 % 6 ==
          // 0 raises the index to 6 and shows row 0, which looks the same; the next tick reaches
          // index 7 and row 1.
          if ((awardIndex.get() + 1) % awardAdapter.getItemCount() == 0) {
            awardIndex.set(awardIndex.get() + 1);
            // the list repeats its first item at the end, so jump back to the start
            awardRecycler.post(()->{
              awardRecycler.scrollToPosition(0);
            });
          }
        }
        });
        return null;
      }
    };
    // runs every 2 seconds
    ThreadPool.scheduleAtFixedRate(10, awardScrollTask, 2L, 2L, TimeUnit.SECONDS);
  }

  /**
   * Sums each character's width rounded up, so the result is at least the true width; widths 7.2
   * and 7.9 give 16. A null or empty string gives 0.
   */
  private static int measureTextWidth(Paint pen, String str) {
    int iRet = 0;
    if (str != null && !str.equals("")) {
      int len = str.length();
      float[] widths = new float[len];
      pen.getTextWidths(str, widths);
      for (int j = 0; j < len; j++) {
        iRet += (int) Math.ceil(widths[j]);
      }
    }
    return iRet;
  }

  /**
   * Swaps the room and synthesis buttons when the front type changes between 0 and 2. The arriving
   * button animates to its rest position; the leaving one rises by 30dp and, when done, is set
   * 30dp below its rest position. The same type, or any other change, only records the type. The
   * activity check matters because scroller runnables can run after the activity is gone.
   */
  private void updateEnterButtons(int type) {
    if (getActivity() == null || getActivity().isDestroyed()) return;

    int start = awardType;

    // 30dp in pixels, for example 90px at density 3.
    int tranX = DensityUtils.dp2px(getContext(), 30);
    if (type == 0 && start == 2) {
      enterRoom.animate()
          .translationY(0)
          .setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
              super.onAnimationEnd(animation);
              enterRoom.setTranslationY(0);
            }
          })
          .start();
      enterSynthesize.animate()
          .translationY(-tranX)
          .setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
              super.onAnimationEnd(animation);
              enterSynthesize.setTranslationY(tranX);
            }
          })
          .start();
    } else if (type == 2 && start == 0) {
      enterSynthesize.animate()
          .translationY(0)
          .setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
              super.onAnimationEnd(animation);
              enterSynthesize.setTranslationY(0);
            }
          })
          .start();
      enterRoom.animate()
          .translationY(-tranX)
          .setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
              super.onAnimationEnd(animation);
              enterRoom.setTranslationY(tranX);
            }
          })
          .start();
    }
    awardType = type;
  }

  /**
   * Schedules loadHomeUpdate on the pool: first after 10 s, then every getHomeFeedDuration
   * seconds, where 0 means 20. Any earlier schedule is cancelled first, so resumes do not stack
   * tasks.
   */
  private void startHomeFeedRefresh() {
    cancelFeedTask();
    homeFeedTask = new ThreadPool.SimpleTask<Object>() {
      @Override public Object doInBackground() {
        loadHomeUpdate();
        return null;
      }
    };
    int delay = 10;
    int duration = AppPreferences.getPreset().getHomeFeedDuration();
    if (duration == 0) duration = 20;
    ThreadPool.scheduleAtFixedRate(delay,
        homeFeedTask,
        delay,
        duration,
        TimeUnit.SECONDS);
  }

  /**
   * Redeems a saved invite code. On success the granted coins are added to the stored balance, the
   * saved code and the clipboard are cleared, and the chain continues with vouchers and a single
   * sign-in step. On failure the server message is shown, the chain stops, and the saved code
   * stays for the next attempt.
   */
  private void checkInviteCode(String inviteCode) {

    RequestBody requestBody =
        RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(new String[] {
            "token", "code"
        }, new Object[] { UserStore.getToken(), inviteCode }).toString());
    ApiRepository.getService()
        .sendInviteCode(requestBody)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<CheckInviteCodeResp>() {
          @Override
          public void onNext(CheckInviteCodeResp resp) {
            super.onNext(resp);
            if (resp.isOk()) {
              UserStore.setCoins(UserStore.getCoins() + resp.getInvite().getCoins());
              SPUtils.getInstance()
                  .remove("KEY_CLIPBOARD_INVITE_CODE");
              ClipboardUtils.clearClipboard();
              showUnreadVouchers();
              if (invitePromptCount < 1) {
                loadSignInfo(false);
                invitePromptCount++;
              }
            } else {
              ToastUtils.showShortToast(resp.getMessage());
            }
          }

          @Override
          public void onSubscribe(Disposable d) {
            // This disposable goes straight into getDisposables and not through postEvent like the
            // other requests.
            getDisposables().add(d);
          }
        });
  }

  /**
   * Reports the device name when it has changed. The name is manufacturer plus marketing name when
   * the lookup gives one, and DeviceInfo.getDeviceModel otherwise.
   */
  private void reportDevice() {
    com.jaredrummler.android.device.DeviceName.with(getContext())
        .request((info, error) -> {
          String os = DeviceInfo.getDeviceModel();

          if (info != null && !TextUtils.isEmpty(info.getName())) {
            os = info.getName();
            if (!TextUtils.isEmpty(info.manufacturer)) {
              os = info.manufacturer + " " + info.getName();
            }
          }

          try {
            // Turns "\x" escapes into percent escapes and URL-decodes them as UTF-8; for example
            // "A\x20B" becomes "A%20B" and then "A B".
            os = URLDecoder.decode(os.replaceAll("\\\\x", "%"), "utf-8");
          } catch (UnsupportedEncodingException e) {
          }

          // Compared with the stored device info, so the update is only sent when the name
          // differs; the reply goes to UserInfoObserver.
          if (!os.equals(UserStore.getDeviceInfo())) {
            JSONObject user = JsonUtils.toJsonObject(new String[] {
                    "_id",
                    "device"
                }, new Object[] { UserStore.getId(), os });
            JSONObject para =
                JsonUtils.toJsonObject(new String[] { "token", "user" },
                    new Object[] { UserStore.getToken(), user });
            RequestBody requestBody = RequestBody.create(JsonMediaType.JSON,
                para.toString());
            ApiRepository.getService()
                .updateUser(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UserInfoObserver(HomeFragment.this));
          }
        });
  }

  /**
   * Turns the pack at mailPackIndex into dialog items: coins as type 1 and gems as type 2 when
   * nonzero, one type 3 item per coupon with count and value, and one type 4 item per doll with
   * cover and count. Example: 100 coins, no gems, two coupons and one doll give four items. The
   * coupon and doll lists must be non-null.
   */
  private void bindCurrentMailPack() {
    currentMailPack = mailPacks.get(mailPackIndex);

    mailPackDialog.setMailId(currentMailPack.get_id());

    mailPackInfos.clear();
    if (currentMailPack.getCoins() != 0) {
      MailPackInfo mailPackInfo = new MailPackInfo();
      mailPackInfo.setType(1);
      mailPackInfo.setCount(currentMailPack.getCoins());
      mailPackInfos.add(mailPackInfo);
    }

    if (currentMailPack.getGems() != 0) {
      MailPackInfo mailPackInfo = new MailPackInfo();
      mailPackInfo.setType(2);
      mailPackInfo.setCount(currentMailPack.getGems());
      mailPackInfos.add(mailPackInfo);
    }

    if (!currentMailPack.getCoupon().isEmpty() && currentMailPack.getCoupon().size() > 0) {
      for (int i = 0; i < currentMailPack.getCoupon().size(); i++) {
        MailPackInfo mailPackInfo = new MailPackInfo();
        mailPackInfo.setType(3);
        mailPackInfo.setCount(
            ((CouponInfoBean) currentMailPack.getCoupon().get(i)).getCount());
        mailPackInfo.setValue(((CouponInfoBean) currentMailPack.getCoupon().get(i)).get_id().getValue());
        mailPackInfos.add(mailPackInfo);
      }
    }

    if (!currentMailPack.getDoll().isEmpty() && currentMailPack.getDoll().size() > 0) {
      for (int i = 0; i < currentMailPack.getDoll().size(); i++) {
        MailPackInfo mailPackInfo = new MailPackInfo();
        mailPackInfo.setType(4);
        mailPackInfo.setCoverImg(((DollInfoBean) currentMailPack.getDoll().get(i)).get_id().getCoverimg());
        mailPackInfo.setCount(
            ((DollInfoBean) currentMailPack.getDoll().get(i)).getCount());
        mailPackInfos.add(mailPackInfo);
      }
    }

    mailPackDialog.updateList(mailPackInfos);
  }

  /**
   * Opens FragmentContainerActivity with 1; blocked with a toast in young mode, like the room
   * entries.
   */
  @OnClick(2131297325)
  void gotoLipstick() {
    if (SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
      ToastUtils.showShortToast("青少年模式下该功能不可用");
      return;
    }
    FragmentContainerActivity.launch(getContext(), 1);
  }

  /**
   * Opens the web page at ApiClient.getWebUrl with token, app id, app version, channel, uid and
   * tag 1 as query parameters; IndexHolder index 2 builds the same address.
   */
  @OnClick(R.id.layout_diamond)
  void layoutDiamond(){
    WebViewActivity.startWebView(getContext(), "",
        ApiClient.getWebUrl() + "?token=" + UserStore.getToken()
            + "&appid=" + getResources().getString(R.string.app_id)
            + "&appversion=" + "2.1.0"
            + "&channel=" + AppPreferences.getChannel()
            + "&uid=" + UserStore.getId() +
            "&tag=" +1, 999);
  }

  /**
   * An explicit request, so the lucky table shows regardless of the daily stamp.
   */
  @OnClick(2131296640)
  void sign() {
    loadSignInfo(true);
  }

  @OnClick(2131296432)
  void onSynthetize() {
    SynthetizeChoiceActivity.startSynthetizeChoiceActivity(getContext());
  }

  @OnClick(2131296884)
  void inviteAward() {
    InviteAwardV3Activity.start(getContext());
  }


  /**
   * The header fade treats the tab background's height as the full scroll range.
   */
  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN) public void onAlphaChange(
      Counter counter) {
    scrollOffset = counter.count;
    updateTitleAlpha(scrollOffset, rl_tab_bg.getHeight());
  }

  /**
   * Acts only once views are bound and the VIP state differs from AppState.lastVipState. It then
   * refreshes tabs and feed, shows the diamond entry for VIP users or when KEY_VERIFY is 0, and
   * stores the new state so the next visit skips this.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser && initialized) {
      boolean isVip = UserStore.getVip() > 0;
      if (AppState.lastVipState != isVip) {
        onRefresh();
        if (UserStore.getVip() > 0 || SPUtils.getInstance().getInt("KEY_VERIFY",0) == 0) {
          layout_diamond.setVisibility(View.VISIBLE);
        } else {
          layout_diamond.setVisibility(View.GONE);
        }

        AppState.lastVipState = isVip;
      }
    }
  }

  /**
   * Fades the header from transparent with white text to opaque white with dark grey text.
   * Example: offset 60 of 120 gives 0.5, so the background alpha is 127 and the text is grey
   * 51,51,51 at alpha 127. The coin chip background changes only at the two ends, so in between it
   * keeps the last one set.
   */
  public void updateTitleAlpha(int currentOffset, int maxOffset) {
    if (currentOffset <= 0) {

      viewStatusBar.setAlpha(0);
      rl_tab_bg.setBackgroundColor(Color.argb(0, 255, 255, 255));

      int a =255;
      int r =255;
      int g =255;
      int b =255;
      tv_my_coins.setTextColor(Color.argb(a, r, g, b));
      layout_charge.setBackgroundResource(R.drawable.shape_round_rect_topup_coin_new);

      updateTabColors(a, r, g, b);
    } else if (currentOffset > 0 && currentOffset < maxOffset) {
      float percent = (float) currentOffset / maxOffset;
      viewStatusBar.setAlpha(percent);
      rl_tab_bg.setBackgroundColor(Color.argb((int) (255 * percent), 255, 255, 255));

      int a =(int) (255 *percent);
      int r =51;
      int g =51;
      int b =51;
      tv_my_coins.setTextColor(Color.argb(a, r, g, b));

      updateTabColors(a, r, g, b);
    } else {
      viewStatusBar.setAlpha(1);
      rl_tab_bg.setBackgroundColor(Color.argb(255, 255, 255, 255));

      int a =255;
      int r =51;
      int g =51;
      int b =51;
      tv_my_coins.setTextColor(Color.argb(a, r, g, b));
      layout_charge.setBackgroundResource(R.drawable.shape_round_rect_topup_coin_null);

      updateTabColors(a, r, g, b);
    }
  }

  /**
   * Colors the first tabCount tab titles and hides each title's line.
   */
  public void updateTabColors(int a, int r, int g, int b) {
    for (int i = 0; i < tabCount; i++) {
      TabLayout.Tab tab = tabs.getTabAt(i);
      if (tab != null) {
        View customView = tab.getCustomView();
        if (customView != null) {
          View viewLine = customView.findViewById(R.id.line);
          if (viewLine != null) viewLine.setVisibility(View.GONE);
          TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
          if (tvTitle != null) tvTitle.setTextColor(Color.argb(a, r, g, b));
        }
      }
    }
  }

  /**
   * Sends IndexHolder indexes 1 to 5 to synthesis, the diamond web page, the young-mode-gated
   * container page, the invite page and the sign-in table; other indexes do nothing.
   */
  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN) public void onClickChange(
      IndexHolder indexHolder) {
    if (indexHolder.index == 1) {  //合成
      SynthetizeChoiceActivity.startSynthetizeChoiceActivity(getContext());
    } else if (indexHolder.index == 2) {
      WebViewActivity.startWebView(getContext(), "",
          ApiClient.getWebUrl() + "?token=" + UserStore.getToken()
              + "&appid=" + getResources().getString(R.string.app_id)
              + "&appversion=" + "2.1.0"
              + "&channel=" + AppPreferences.getChannel()
              + "&uid=" + UserStore.getId() +
              "&tag=" +1, 999);
    } else if (indexHolder.index == 3) { //唇膏

      if (SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
        ToastUtils.showShortToast("青少年模式下该功能不可用");
        return;
      }
      FragmentContainerActivity.launch(getContext(), 1);
    } else if (indexHolder.index == 4) {  //邀请下载
      InviteAwardV3Activity.start(getContext());
    }else if (indexHolder.index ==5){
      loadSignInfo(true);
    }
  }

  /**
   * Cancels the scheduled tasks so they stop posting work to this fragment's views.
   */
  @Override public void onDestroy() {
    cancelFeedTask();
    cancelAwardTask();
    super.onDestroy();
  }

  /**
   * Goes on to sign-in after the voucher hint closes, at most once per instance.
   */
  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN) public void onFinish(
      FinishVoucherHintEvent finishVoucherHint) {
    if (invitePromptCount < 1) {
      loadSignInfo(false);
      invitePromptCount++;
    }
  }

  /**
   * Stops both scheduled tasks and marks the fragment paused; setting first-land to 0 makes later
   * startup chains skip the newcomer coupon.
   */
  @Override
  public void onPause() {
    super.onPause();
    cancelFeedTask();
    isPaused = true;
    cancelAwardTask();
    AppPrefs.setFirstLand(0);
  }

  @Override
  public void onResume() {
    super.onResume();

    // isFeatureLocked returns false, so this passes on every resume after the first. Users with
    // fewer than 9 coins get the lucky box once a day; others get the notification prompt once a
    // day when notifications are off, a prompt rule matches and none is showing. Exceptions in the
    // notification branch are swallowed.
    if (resumeCount != 0 && (AppPreferences.isFeatureLockEnabled() || !isFeatureLocked())) {
      showPhoneBindDialog();
      if (UserStore.getCoins() < 9) {
        String currentDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        if (!currentDay.equals(AppPreferences.getShowSoundDay())) {
          AppPreferences.setShowSoundDay(currentDay);
          DialogUtils.showLuckyBox((BaseActivity) getActivity());
        }
      } else {
        try {
          if (NotificationPromptRules.isPrimaryCase() || NotificationPromptRules.isSecondaryCase()) {
            if (!NotificationSettings.isEnabled()) {
              if (getFragmentManager() != null) {
                DialogFragment dialogFragment =
                    (DialogFragment) getFragmentManager().findFragmentByTag(
                        "NotificationDialogFragment");
                if (dialogFragment == null) {
                  String currentDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(
                      new Date());
                  if (!currentDay.equals(AppPreferences.getShowNotification())) {
                    AppPreferences.setShowNotification(currentDay);
                    dialogFragment = new NotificationDialogFragment();
                    dialogFragment.show(getFragmentManager(), "NotificationDialogFragment");
                  }
                }
              }
            }
          }
        } catch (Exception e) {
        }
      }
    }
    resumeCount++;

    // isPaused is cleared only after both tasks and the room check have been started.
    startHomeFeedRefresh();
    startAwardScroll();
    loadBackToTuibiRoom();
    isPaused = false;
  }

  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN) public void onShowDialogs(
      ShowDialogsEvent showDialogsEvent) {
    // Starts the prompt chain from an event, the same entry loadUserInfo and the real-name dialog
    // use.
    showStartupDialogs();
  }

  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN) public void onShowYoungCanntPlay(
      YoungCannotPlayEvent showYoungCanntPlay) {
    // Reloading the profile reruns the first-prompt decision in loadUserInfo.
    loadUserInfo();
  }

  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN) public void onUpdateOccupy(
      UpdateTuibiOccupyEvent updateTuibiOccupyEvent) {
    if (isPaused) {
      return;
    }
    loadBackToTuibiRoom();
  }

  @SuppressWarnings("ConstantConditions")
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // Wires the screen. The spinner and onRefresh start before awardAdapter is created further
    // down; the sync reply is delivered on the main thread after this method returns, by which
    // time the adapter exists. loadUserInfo is called last and starts the prompt chain.
    super.onViewCreated(view, savedInstanceState);
    WaApplication.getInstance().saveScreenInfo(getActivity().getWindowManager()
        .getDefaultDisplay());

    BuglyReporter.getInstance(WaApplication.getInstance())
        .setUserId(String.valueOf(UserStore.getUid()));

    LinearLayout.LayoutParams params =
        (LinearLayout.LayoutParams) viewStatusBar.getLayoutParams();
    params.height = getStatusBarHeight();
    viewStatusBar.setLayoutParams(params);

    // From API 23 the collapsing toolbar's scrim is white; on older versions the status bar strip
    // is black.
    if (Build.VERSION.SDK_INT >= 23) {
      collapsingToolbarLayout.setContentScrimColor(Color.WHITE);
    } else {
      viewStatusBar.setBackgroundColor(Color.BLACK);
    }
    viewStatusBar.setAlpha(0);
    rl_tab_bg.setBackgroundColor(Color.argb(0, 255, 255, 255));

    // Selection styling matches createTabView: the selected tab is bold at 22sp and the others
    // normal at 14sp, and both hide the line.
    tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
          View viewLine = customView.findViewById(R.id.line);
          if (viewLine != null) viewLine.setVisibility(View.GONE);
          TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
          if (tvTitle != null) {
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvTitle.setTextSize(14);
          }
        }
      }

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
          View viewLine = customView.findViewById(R.id.line);
          if (viewLine != null) viewLine.setVisibility(View.GONE);
          TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
          if (tvTitle != null) {
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTitle.setTextSize(22);
          }
        }
      }
    });


    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int pos) {
        // Only the first page shows the banner; other pages force the header fully opaque.
        if (pos == 0) {
          banner.setVisibility(View.VISIBLE);
          updateTitleAlpha(0,rl_tab_bg.getHeight());
        } else {
          banner.setVisibility(View.GONE);
          updateTitleAlpha(rl_tab_bg.getHeight(),rl_tab_bg.getHeight());
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setRefreshing(true);
    onRefresh();

    if (!WaApplication.getInstance().pending) {
      checkAppUpdate();
    }

    // When the check is switched on in prefs, a detected emulator makes the application exit on
    // terminate; errors from the detector go to BuglyReporter.
    if (AppPreferences.isEmulatorCheckEnabled()) {
      try {
        EmulatorDetector emulatorDetector = EmulatorDetector.with(WaApplication.getInstance());

        emulatorDetector.setCheckTelephony(true);
        emulatorDetector.setDebug(true);
        emulatorDetector.detect(isEmulator -> {
          LogUtils.logDebugWithTag("HomeFragment", EmulatorDetector.getDeviceInfo());
          if (isEmulator) WaApplication.getInstance()
              .setExitOnTerminate(true);
        });
      } catch (Exception ex) {
        BuglyReporter.getInstance(WaApplication.getInstance())
            .reportException(ex);
        ex.printStackTrace();
      }
    }

    if (UserStore.getVip() > 0 || SPUtils.getInstance().getInt("KEY_VERIFY",0) == 0) {
      layout_diamond.setVisibility(View.VISIBLE);
    } else {
      layout_diamond.setVisibility(View.GONE);
    }


    tv_my_coins.setText(UserStore.getCoins() + "");
    loadMailPacks();

    loadAppConfig();
    initViews();

    ScrollSpeedLinearLayoutManager layoutManager = new ScrollSpeedLinearLayoutManager(this.getContext(),
        RecyclerView.VERTICAL,
        false);
    awardRecycler.setLayoutManager(layoutManager);
    awardAdapter = new GrabAwardAdapter();
    // PagerSnapHelper makes the feed stop on whole rows.
    new PagerSnapHelper().attachToRecyclerView(awardRecycler);
    awardRecycler.setAdapter(awardAdapter);
    awardRecycler.setNestedScrollingEnabled(false);

    loadFloatButton();

    refreshGallery();
    doNothing();
    reportDevice();

    WechatPayUtils.reloadAppConfig();
    loadUserInfo();
  }

  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN) public void onYoungModeLock(
      YoungModeLockEvent refreshYoungModeLockEvent) {

    // Shows the lock dialog from an event, reusing one already added under the same tag.
    // showAllowingStateLoss lets it appear even after state is saved, and the flag stops
    // showYoungModeDialog from showing it again.
    YoungModeDialogLockFragment dialogFragment = (YoungModeDialogLockFragment) getFragmentManager().findFragmentByTag("YoungModeDialogLockFragment");
    if (dialogFragment == null) {
      YoungModeDialogLockFragment fragment = YoungModeDialogLockFragment.newInstance();
      dialogFragment = fragment;
    }
    if (!dialogFragment.isAdded()) {
      dialogFragment.showAllowingStateLoss(getFragmentManager(), "YoungModeDialogLockFragment");
    }
    AppState.youngModeLockShown = true;
  }

  /**
   * Feed row holder; a tap on the row calls enterRoom.
   */
  class AwardViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.portrait)
    ImageWithFrameView portrait;
    @BindView(R.id.desc2)
    TextView content;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    public AwardViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Opens the row at awardIndex, which the scroller keeps in view, not necessarily this holder's
     * position.
     */
    @OnClick(2131297596)
    void goRoom() {
      enterRoom();
    }
  }

  /**
   * Pager adapter over the list from createTabFragments. getItemId uses each fragment's hashCode,
   * so a rebuilt list gets new ids and FragmentPagerAdapter makes new pages for them. destroyItem
   * does nothing, so pages leaving the window stay attached. instantiateItem records each page's
   * fragment tag, and getItemPosition returns POSITION_NONE for fragments whose tag was never
   * recorded.
   */
  public class HomeTabsAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    protected SparseArray<String> fragmentTags = new SparseArray();

    public HomeTabsAdapter(FragmentManager fragmentManager, List<Fragment> list) {
      super(fragmentManager);
      fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
      return fragments.get(position).hashCode();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
      Fragment fragment = (Fragment) object;
      int index = fragmentTags.indexOfValue(fragment.getTag());
      if (index > -1) {
        return super.getItemPosition(object);
      } else {
        return POSITION_NONE;
      }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Fragment fragment = (Fragment) super.instantiateItem(container, position);
      String tag = fragment.getTag();
      fragmentTags.put(position, tag);
      return fragment;
    }

    @Override
    public void notifyDataSetChanged() {
      super.notifyDataSetChanged();
    }
  }

  /**
   * Makes one fragment per tag, with the tag's id under "tag_id": position 0 gets
   * RoomLazyFragmentSuggested, later tags of type 1 get GameLazyFragment, and the rest get
   * RoomLazyFragment. The list is cleared first and is the same object the adapter reads.
   */
  public void createTabFragments(int tagsSize, TagFeedResp resp) {
    tabFragments.clear();
    for (int i = 0; i < tagsSize; i++) {
      Bundle bundle = new Bundle();
      bundle.putString("tag_id", tags.get(i).get_id());
      Fragment fragment;
      if (i != 0 && tags.get(i).getType() ==1) {
        fragment = new GameLazyFragment();
      } else if(i == 0){
        fragment =  new RoomLazyFragmentSuggested();
      }else{
        fragment = new RoomLazyFragment();
      }

      fragment.setArguments(bundle);
      tabFragments.add(fragment);
    }
  }
}
