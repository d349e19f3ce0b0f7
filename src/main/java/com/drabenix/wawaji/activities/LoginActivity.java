/*
 * Runs the login screen: on creation it shows a privacy dialog, and the user's agreement comes
 * back as an EventBus event that starts the certificate download and the config and version
 * requests. Mobile and WeChat login both require the agreement checkbox to be checked, and both
 * set up the WeChat and crash-report SDKs before they proceed. The version request stores KEY_IVV,
 * which the config request reads to decide whether to show the first-login coin banner. Further
 * events handle the under-age notice and privacy refusal, which wipes user data.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.ActivityLoginBinding;
import com.drabenix.wawaji.fragments.MobileLoginDialogFragment;
import com.drabenix.wawaji.mvp.view.dialog.PrivacyDialog;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.response.AppConfigResp;
import com.drabenix.wawaji.network.response.VersionResp;
import com.drabenix.wawaji.utils.FastClickGuard;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.PayNameHelper;
import com.drabenix.wawaji.utils.ListenerHolder;
import com.drabenix.wawaji.utils.Marker12;
import com.drabenix.wawaji.utils.Marker20;
import com.drabenix.wawaji.utils.PlayUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.utils.FileUtil;
import com.drabenix.wawaji.utils.ChannelUtils;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;
import io.reactivex.disposables.Disposable;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    /**
     * Set only by an AGREEMENT event and cleared when the user unchecks the box;
     * handlePrivacyCheck lets the checkbox stay checked only while this is true.
     */
    private boolean privacyAgreed = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When init is false the config and version requests run only after a successful download; on
     * failure the loading dialog is hidden and neither request is made.
     */
    private void fetchSslCert(boolean init) {
        showLoading();
        FileUtil.downloadFile(
                "https://res.claw-app.example/ssl/ssl.cert.csv"
                , getFilesDir().getAbsolutePath() + "/magicbox"
                , "ssl.cert.csv.temp"
                , new FileUtil.DownloadListener() {
                    @Override
                    public void onProgress(float progress) {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The file read here is PinnedSocketFactory.tempCertFilePath, not the File
                        // passed to the callback, so that path must match the download location
                        // for the parsed content to be current.
                        String content = FileUtil.readString(PinnedSocketFactory.tempCertFilePath, "UTF-8");
                        if (content != null) {
                            // Each line of the CSV holds a fingerprint and a host, separated by a comma
                            PinnedSocketFactory.trustedFingerprints.clear();
                            // Both lists are emptied before parsing, so the downloaded file fully
                            // replaces the previous fingerprint and host sets rather than adding
                            // to them.
                            PinnedSocketFactory.trustedHosts.clear();
                            String[] lines = content.split("\\n");
                            for (String line : lines) {
                                String[] s = line.split(",");
                                // Lines without a comma, such as a trailing empty line after the
                                // final newline, give fewer than two fields and are skipped.
                                if (s.length < 2) {
                                    continue;
                                }
                                // The contains checks keep each list free of duplicates; for
                                // example, two lines sharing one fingerprint but naming different
                                // hosts add that fingerprint once and both hosts.
                                if (!PinnedSocketFactory.trustedFingerprints.contains(s[0])) {
                                    PinnedSocketFactory.trustedFingerprints.add(s[0]);
                                }
                                if (!PinnedSocketFactory.trustedHosts.contains(s[1])) {
                                    PinnedSocketFactory.trustedHosts.add(s[1]);
                                }
                            }
                            try {
                                // Copying to certFilePath makes the file present for later
                                // AGREEMENT events, which then take the init=true branch and
                                // request config without waiting for the download.
                                FileUtil.copyFile(PinnedSocketFactory.tempCertFilePath, PinnedSocketFactory.certFilePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // With init true the caller has already started fetchAppConfig and
                        // checkVersion, so they are not repeated here.
                        if (!init) {
                            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                                fetchAppConfig();
                                checkVersion();
                            });
                        }
                        runOnUiThread(() -> hideLoadingDialog());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        runOnUiThread(() -> hideLoadingDialog());
                    }
                }
        );
    }

    private void handlePrivacyCheck() {
        // A tap has already toggled the box, so isChecked() gives the new state. The box is
        // unchecked first and re-checked only if privacy was already agreed; otherwise the privacy
        // dialog is shown and the box stays unchecked.
        if (binding.checkBox.isChecked()) {
            binding.checkBox.setChecked(false);
            if (privacyAgreed) {
                binding.checkBox.setChecked(true);
            } else {
                // The dialog is looked up by tag so that an instance kept after recreation is
                // reused, and isAdded() prevents showing it twice.
                PrivacyDialog dialog = (PrivacyDialog) getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
                if (dialog == null) {
                    dialog = PrivacyDialog.createInstance(PayNameHelper.LoginChannel.AGREEMENT);
                }
                if (!dialog.isAdded()) {
                    dialog.show(getSupportFragmentManager(), "PrivacyDialog");
                }
            }
        } else {
            binding.checkBox.setChecked(false);
            privacyAgreed = false;
        }
    }

    private void loginByMobile() {
        // Taps within 500 ms of a previous guarded tap are ignored, so double taps cannot open two
        // dialogs.
        if (FastClickGuard.isGlobalFastClick(500)) {
            return;
        }
        if (!binding.checkBox.isChecked()) {
            ToastUtils.showShortToast("请先阅读并同意服务协议和隐私条款");
            return;
        }
        // initSdk runs on every login attempt, registering the WeChat API and initialising crash
        // reporting only after the user has agreed.
        initSdk();
        MobileLoginDialogFragment fragment = (MobileLoginDialogFragment) getSupportFragmentManager().findFragmentByTag("LoginDialog");
        if (fragment == null) {
            fragment = new MobileLoginDialogFragment();
        } else if (fragment.isAdded()) {
            return;
        }
        fragment.show(getSupportFragmentManager(), "LoginDialog");
    }

    private void fetchAppConfig() {
        ApiRepository.getService().getPresetInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppConfigResp>() {
                    @Override
                    public void onNext(AppConfigResp resp) {
                        if (resp.isOk()) {
                            // The banner appears only when KEY_VERIFY is unset or 0 and KEY_IVV,
                            // saved by checkVersion, is not 1; so a KEY_IVV of 1 from a finished
                            // version request hides it.
                            int verify = SPUtils.getInstance().getInt("KEY_VERIFY", 0);
                            if (verify == 0 && SPUtils.getInstance().getInt("KEY_IVV") != 1) {
                                binding.titleView.setVisibility(View.VISIBLE);
                                binding.titleView.setText(String.format("新用户首次登录就送%s金币", resp.getPreset().getFirstLandCoins() + ""));
                            } else {
                                binding.titleView.setVisibility(View.GONE);
                            }
                            // The preset is saved even when the banner is hidden, so other screens
                            // can read the first-login values.
                            AppPreferences.setPreset(resp.getPreset());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable with the activity lets the request be
                        // disposed with it, so onNext does not touch a destroyed binding.
                        addDisposable(d);
                    }
                });
    }

    private void checkVersion() {
        ApiRepository.getService().getVersionInfo("android")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VersionResp>() {
                    @Override
                    public void onNext(VersionResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            // The stored KEY_IVV value is read by fetchAppConfig, so the banner
                            // decision depends on whether this response arrived first.
                            SPUtils.getInstance().put("KEY_IVV", resp.getIvv());
                            AppPreferences.setUpdateUrl(resp.getUpdateUrl());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    private void loginByWechat() {
        if (FastClickGuard.isGlobalFastClick(500)) {
            return;
        }
        if (!binding.checkBox.isChecked()) {
            ToastUtils.showShortToast("请先阅读并同意服务协议和隐私政策");
            return;
        }
        initSdk();
        // Without a WeChat app id in preferences, initSdk registers nothing, so this returns null
        // and the tap is silently ignored.
        if (WechatPayUtils.getLoginWxApi() == null) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        // The current time in milliseconds gives each auth request its own transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        LogUtils.logDebugWithTag("SendAuth.Req -> ", com.alibaba.fastjson.JSON.toJSONString(req));

        // sendReq returns false when the request could not be handed to WeChat; that case goes to
        // PlayUtils.handleWechatUnavailable.
        if (!WechatPayUtils.getLoginWxApi().sendReq(req)) {
            PlayUtils.handleWechatUnavailable(WaApplication.getInstance());
        }
    }

    public void initSdk() {
        String wechatAppId = SPUtils.getInstance().getString("KEY_WECHAT_APP_ID", "");
        if (!TextUtils.isEmpty(wechatAppId)) {
            WechatPayUtils.registerLoginWxApi(wechatAppId);
        }

        long installDate = AppPreferences.getInstallTime();
        // A stored value of 0 means no install time has been recorded, so the first call saves the
        // current time and the next check is true.
        if (installDate == 0) {
            installDate = System.currentTimeMillis();
            AppPreferences.setInstallTime(installDate);
        }
        List<Class<?>> filterActivities = new ArrayList<>();
        filterActivities.add(WelcomeActivity.class);
        filterActivities.add(SplashActivity.class);
        BuglyReporter.getInstance(WaApplication.getInstance()).initBugly(
                System.currentTimeMillis() - installDate < 3600000L
                , "alpha".equals(AppPreferences.getChannel())
                , AppPreferences.getChannel()
                , ChannelUtils.isTencentChannel()
                , false
                , filterActivities
                , AppPreferences.isAcceptPrivacy()
                , SPUtils.getInstance().getString("KEY_BUGLY_APP_ID", "")
                , getString(R.string.gdt_app_id)
                , getString(R.string.gdt_app_key)
        );
    }

    @Subscribe
    public void continueLogin(ListenerHolder holder) {
        switch (holder.listener) {
            case MOBILE:
                loginByMobile();
                break;
            case WECHAT:
                loginByWechat();
                break;
            case AGREEMENT:
                privacyAgreed = true;
                // An existing certificate file means earlier pinning data is available, so config
                // and version are requested at once while a fresh copy downloads in the
                // background.
                if (new File(PinnedSocketFactory.certFilePath).exists()) {
                    fetchSslCert(true);
                    com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                        fetchAppConfig();
                        checkVersion();
                    });
                } else {
                    fetchSslCert(false);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forbidUnderAgeUse(Marker12 marker) {
        // The notice is shown for 1000 ms and then hidden by a callback posted on the root view.
        binding.textView9.setVisibility(View.VISIBLE);
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.textView9.setVisibility(View.GONE);
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refusePrivacy(Marker20 marker) {
        // User data, all app preferences and the internal cache are wiped before MainCNActivity is
        // started.
        UserStore.clearUser();
        AppPreferences.clearAll();
        CleanUtils.cleanInternalCache();
        MainCNActivity.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding calls ClickHandlers from the layout, so handlers must be set before any
        // click can occur.
        binding.setHandlers(new ClickHandlers());
        setLightSystemUi();
        setLightStatusBar(true);
        WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());
        // The version check is skipped while the application's pending flag is true.
        if (!WaApplication.getInstance().pending) {
            checkVersion();
        }
        if ("alpha".equals(AppPreferences.getChannel())) {
            // Only the alpha channel opens SettingsActivity on long press; returning false leaves
            // the long press unconsumed.
            binding.textView3.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LoginActivity.this.startActivity(new Intent(LoginActivity.this, SettingsActivity.class));
                    return false;
                }
            });
        }
        // The privacy dialog is offered on every creation; the tag lookup and isAdded() check stop
        // a dialog restored after recreation from being shown a second time.
        PrivacyDialog fragment = (PrivacyDialog) getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        if (fragment == null) {
            fragment = PrivacyDialog.createInstance(PayNameHelper.LoginChannel.AGREEMENT);
        }
        if (!fragment.isAdded()) {
            fragment.show(getSupportFragmentManager(), "PrivacyDialog");
        }
    }

    @Override
    protected void onDestroy() {
        MobileLoginDialogFragment fragment = (MobileLoginDialogFragment) getSupportFragmentManager().findFragmentByTag("LoginDialog");
        if (fragment != null) {
            // The mobile login dialog's countdown timer is cancelled before the activity is
            // destroyed so that it cannot keep firing afterwards.
            CountDownTimer countDownTimer = fragment.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Inner class so its methods can reach the activity's helpers and resources; each is wired
     * from the layout through data binding.
     */
    public class ClickHandlers {

        public void onPrivacyPolicyClick(View view) {
            WebViewActivity.startWebView(
                    LoginActivity.this,
                    WaApplication.getInstance().getString(R.string.privacy_policy),
                    ApiClient.getBaseUrl() + getResources().getString(R.string.privacy_olicy_url),
                    5
            );
        }

        public void onProtocolClick(View view) {
            WebViewActivity.startWebView(
                    LoginActivity.this,
                    WaApplication.getInstance().getString(R.string.privacy_protocol),
                    ApiClient.getBaseUrl() + getResources().getString(R.string.privacy_protocol_url),
                    5
            );
        }

        public void onPrivacyCheckClick(View view) {
            // The box has already toggled by the time this runs, which handlePrivacyCheck relies
            // on.
            handlePrivacyCheck();
        }

        public void onMobileLoginClick(View view) {
            loginByMobile();
        }

        public void onWechatLoginClick(View view) {
            loginByWechat();
        }

    }

}
