/*
 * Persists app settings and flags as key-value pairs in two encrypted MMKV stores, reached through
 * static getters and setters. Most keys live in the main store, which getMmkv opens lazily on
 * first use and clearAll wipes. A few flags live in a separate global store so they survive that
 * wipe: config and user-info import, test mode, reset and version check. The main store's id is
 * chosen from the channel and the test flag held in the global store, so the global store must be
 * readable first. Each getter supplies a default for absent keys. getPreset can start a network
 * fetch whose callback writes the result back through setPreset.
 */
package com.drabenix.wawaji.utils;

import com.drabenix.wawaji.network.ApiRepository;

import com.google.gson.Gson;
import com.securepreferences.SecurePreferences;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.response.AppConfigResp;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Application Preferences. */
public final class AppPreferences {
    /**
     * Main store, null until getMmkv calls initMmkv, then shared by every caller for all keys
     * outside the global store.
     */
    private static MMKV mmkv;
    /**
     * Sole instance; the static methods go through it to reach the instance methods getMmkv and
     * getConfigStore.
     */
    public static final AppPreferences INSTANCE = new AppPreferences();
    /**
     * Opened on the first getValue by GlobalMmkvFactory, not at class load; it holds the flags
     * that clearAll must not erase.
     */
    private static final Lazy<MMKV> globalStore = LazyKt.lazy(GlobalMmkvFactory.INSTANCE);
    private static final String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    private static final String updateCountForVivo = "updateCountForVivo" + todayDate;

    private AppPreferences() {
    }

    /**
     * Fixed to "oppo", so the "alpha" check in initMmkv never matches and the main store id
     * resolves to "config".
     */
    public static final String getChannel() {
        return "oppo";
    }

    /**
     * Day markers are stored as strings; their getters below return "" when nothing was stored.
     */
    public static final void setShowSignDay(String showSignDay) {
        INSTANCE.getMmkv().encode("showSignDay", showSignDay);
    }

    public static final void setRecordSwitchPermission(boolean recordSwitchPermission) {
        INSTANCE.getMmkv().encode("recordSwitchPermission", recordSwitchPermission);
    }

    public static final void setAimingClickCount(int count) {
        INSTANCE.getMmkv().encode("aiming_click_count", count);
    }

    public static final void setFirstLuckyBox(long time) {
        INSTANCE.getMmkv().encode("first_lucky_box", time);
    }

    /**
     * Stored as a Gson JSON string under "preset", which getPreset parses back; AppConfigCallback
     * calls this after a successful config response.
     */
    public static final void setPreset(AppConfigResp.PresetBean preset) {
        INSTANCE.getMmkv().encode("preset", new Gson().toJson(preset));
    }

    public static final void setDownloadApkPath(String downloadApkPath) {
        INSTANCE.getMmkv().encode("downloadApkPath", downloadApkPath);
    }

    public static final void setAcceptPrivacy(boolean acceptPrivacy) {
        INSTANCE.getMmkv().encode("acceptPrivacy", acceptPrivacy);
    }

    public static final void setAimingCount(int count) {
        INSTANCE.getMmkv().encode("aiming_count", count);
    }

    public static final void setInstallTime(long installTime) {
        INSTANCE.getMmkv().encode("installTime", installTime);
    }

    public static final void setFlavor(String flavor) {
        INSTANCE.getMmkv().encode("flavor", flavor);
    }

    public static final void setChangePortraitPermission(boolean changePortraitPermission) {
        INSTANCE.getMmkv().encode("changePortraitPermission", changePortraitPermission);
    }

    /**
     * Clears only the main store; flags kept in the global store, such as configImported and
     * needsReset, are left in place.
     */
    public static final void clearAll() {
        INSTANCE.getMmkv().clearAll();
    }

    public static final void setDiamondTipShown(int diamondTipShown) {
        INSTANCE.getMmkv().encode("diamondTipShown", diamondTipShown);
    }

    public static final void setLastAppealTime(long lastAppealTime) {
        INSTANCE.getMmkv().encode("lastAppealTime", lastAppealTime);
    }

    public static final void setLastUsedAppid(String lastUsedAppid) {
        INSTANCE.getMmkv().encode("lastUsedAppid", lastUsedAppid);
    }

    /**
     * Written to the global store, so a later clearAll does not make importConfig run again.
     */
    public static final void setConfigImported(boolean configImported) {
        INSTANCE.getConfigStore().encode("configImported", configImported);
    }

    /**
     * The key is "payWay2"; getPayWay reads the same key with default 2, which PayNameHelper shows
     * as Alipay.
     */
    public static final void setPayWay(int payWay) {
        INSTANCE.getMmkv().encode("payWay2", payWay);
    }

    public static final void setLoginType(String loginType) {
        INSTANCE.getMmkv().encode("loginType", loginType);
    }

    public static final void setFirstInTwoClaw(boolean firstInTwoClaw) {
        INSTANCE.getMmkv().encode("first_in_two_claw", firstInTwoClaw);
    }

    /**
     * Off until stored true; it lives in the main store, so clearAll resets it.
     */
    public static final boolean isAcceptPrivacy() {
        return INSTANCE.getMmkv().decodeBool("acceptPrivacy", false);
    }

    public static final int getAimingCount() {
        // An absent key yields 9, not 0.
        return INSTANCE.getMmkv().decodeInt("aiming_count", 9);
    }

    public static final void setShowArcadeTipCount(int count) {
        INSTANCE.getMmkv().encode("showArcadeTipCount", count);
    }

    public static final void setShowLinkPhone(String showLinkPhone) {
        INSTANCE.getMmkv().encode("showLinkPhone", showLinkPhone);
    }

    public static final void setMute(boolean mute) {
        // Saved before the event is posted, so an EventBus subscriber handling SwitchState that
        // calls isMute already sees the new value.
        INSTANCE.getMmkv().encode("isMute", mute);
        org.greenrobot.eventbus.EventBus.getDefault().post(new SwitchState(mute));
    }

    public static final int getAimingClickCount() {
        return INSTANCE.getMmkv().decodeInt("aiming_click_count", 0);
    }

    public static final void setRecordRefuseCount(int count) {
        INSTANCE.getMmkv().encode("recordRefuseCount", count);
    }

    public static final void setShowInviteDay(String showInviteDay) {
        INSTANCE.getMmkv().encode("showInviteDay", showInviteDay);
    }

    public static final void setGameTipShown(boolean gameTipShown) {
        INSTANCE.getMmkv().encode("gameTipShown", gameTipShown);
    }

    public static final void setTwoClawTipCount(int count) {
        INSTANCE.getMmkv().encode("two_claw_tip_count", count);
    }

    public static final void setShowLuckyBoxDay(String showLuckyBoxDay) {
        INSTANCE.getMmkv().encode("showLuckyBoxDay", showLuckyBoxDay);
    }

    public static final void setPlayerShowPermission(boolean playerShowPermission) {
        INSTANCE.getMmkv().encode("playerShowPermission", playerShowPermission);
    }

    public static final boolean isChangePortraitPermission() {
        return INSTANCE.getMmkv().decodeBool("changePortraitPermission", false);
    }

    public static final void setUpdateTipShownTime(int time) {
        INSTANCE.getMmkv().encode("updateTipShownTime", time);
    }

    public static final void setShowNotification(String showNotification) {
        INSTANCE.getMmkv().encode("showNotification", showNotification);
    }

    public static final void setRecordEnable(boolean recordEnable) {
        INSTANCE.getMmkv().encode("recordEnable", recordEnable);
    }

    /**
     * Read from the global store; false until importConfig has run once.
     */
    public static final boolean isConfigImported() {
        return INSTANCE.getConfigStore().decodeBool("configImported", false);
    }

    public static final int getDiamondTipShown() {
        return INSTANCE.getMmkv().decodeInt("diamondTipShown", 0);
    }

    public static final void setShowSoundDay(String showSoundDay) {
        INSTANCE.getMmkv().encode("showSoundDay", showSoundDay);
    }

    public static final void setSynthetizeDollFirst(boolean first) {
        INSTANCE.getMmkv().encode("synthetize_doll_first", first);
    }

    public static final String getDownloadApkPath() {
        String value = INSTANCE.getMmkv().decodeString("downloadApkPath", "");
        // An absent key returns ""; this check turns a null from decodeString into a
        // NullPointerException, so callers receive a non-null string or an exception. The other
        // String getters with a null check follow the same pattern.
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final void setShowWifiTip(String showWifiTip) {
        INSTANCE.getMmkv().encode("showWifiTip", showWifiTip);
    }

    public static final void setSynthetizeEggFirst(boolean first) {
        INSTANCE.getMmkv().encode("synthetize_egg_first", first);
    }

    public static final String getFlavor() {
        // Unlike most String getters, this returns null when no flavor was stored.
        return INSTANCE.getMmkv().decodeString("flavor", (String) null);
    }

    public static final void setShowYoungModeDay(String showYoungModeDay) {
        INSTANCE.getMmkv().encode("showYoungModeDay", showYoungModeDay);
    }

    /**
     * Kept in the global store because initMmkv reads it while choosing the main store id, before
     * the main store exists.
     */
    public static final void setTest(boolean test) {
        INSTANCE.getConfigStore().encode("isTest", test);
    }

    public static final long getFirstLuckyBox() {
        // Zero means no time was ever stored; getInstallTime and getLastAppealTime use the same
        // default.
        return INSTANCE.getMmkv().decodeLong("first_lucky_box", 0L);
    }

    public static final void setSplashImgUrl(String splashImgUrl) {
        INSTANCE.getMmkv().encode("splashImgUrl", splashImgUrl);
    }

    public static final void setSplashImgPath(String splashImgPath) {
        INSTANCE.getMmkv().encode("splashImgPath", splashImgPath);
    }

    public static final void setUserInfoImported(boolean userInfoImported) {
        INSTANCE.getConfigStore().encode("userInfoImported", userInfoImported);
    }

    public static final boolean isFirstInTwoClaw() {
        // Defaults to true until set to false.
        return INSTANCE.getMmkv().decodeBool("first_in_two_claw", true);
    }

    public static final void setUserAgent(String userAgent) {
        INSTANCE.getMmkv().encode("UA", userAgent);
    }

    public static final boolean isGameTipShown() {
        return INSTANCE.getMmkv().decodeBool("gameTipShown", false);
    }

    /**
     * Forces the Lazy: the first call opens the GLOBAL store, and later calls return that same
     * instance.
     */
    private final MMKV getConfigStore() {
        return globalStore.getValue();
    }

    /** Whether the start asks the server for the current version; on unless switched off. */
    public static final boolean needsVersionCheck() {
        return INSTANCE.getConfigStore().decodeBool("versionCheck", true);
    }

    /**
     * The one-time reset of the "alpha" channel on its first start; kept in the global store so
     * that the reset's own clearAll() does not bring it back.
     */
    public static final boolean needsReset() {
        return INSTANCE.getConfigStore().decodeBool("needsReset", true);
    }

    public static final void setNeedsReset(boolean needsReset) {
        INSTANCE.getConfigStore().encode("needsReset", needsReset);
    }

    /** The update prompt is hidden (test builds); off unless stored. */
    public static final boolean isUpgradeHidden() {
        return INSTANCE.getMmkv().decodeBool("upgradeHidden", false);
    }

    /** The home screen's feature lock is in force; off unless stored. */
    public static final boolean isFeatureLockEnabled() {
        return INSTANCE.getMmkv().decodeBool("featureLock", false);
    }

    /** The home screen checks for an emulator; off unless stored. */
    public static final boolean isEmulatorCheckEnabled() {
        return INSTANCE.getMmkv().decodeBool("emulatorCheck", false);
    }

    public static final void setUpdateUrl(String updateUrl) {
        INSTANCE.getMmkv().encode("updateUrl", updateUrl);
    }

    public static final long getLastAppealTime() {
        return INSTANCE.getMmkv().decodeLong("lastAppealTime", 0L);
    }

    public static final long getInstallTime() {
        return INSTANCE.getMmkv().decodeLong("installTime", 0L);
    }

    public static final void setWechatPayType(String wechatPayType) {
        INSTANCE.getMmkv().encode("wechatPayType", wechatPayType);
    }

    public static final String getLastUsedAppid() {
        String value = INSTANCE.getMmkv().decodeString("lastUsedAppid", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final int getRecordRefuseCount() {
        return INSTANCE.getMmkv().decodeInt("recordRefuseCount", 0);
    }

    public static final boolean isPlayerShowPermission() {
        return INSTANCE.getMmkv().decodeBool("playerShowPermission", false);
    }

    public static final int getPayWay() {
        // Default 2 when never set; PayNameHelper.getPayName maps 2 to the Alipay name.
        return INSTANCE.getMmkv().decodeInt("payWay2", 2);
    }

    public static final AppConfigResp.PresetBean getPreset() {
        // With nothing stored, the "" default reaches Gson, which returns null for empty input
        // instead of throwing, so control enters the fallback below.
        AppConfigResp.PresetBean preset = new Gson()
                .fromJson(INSTANCE.getMmkv().decodeString("preset", ""), AppConfigResp.PresetBean.class);
        if (preset == null) {
            // Nothing cached yet: request the config and fall back to an empty preset meanwhile
            INSTANCE.fetchAppConfig();
            // The fetch is asynchronous, so this call still returns the empty preset; once
            // AppConfigCallback has stored a result, a later call returns the cached one. Every
            // call made before then starts another request.
            preset = new AppConfigResp.PresetBean();
        }
        return preset;
    }

    public static final boolean isRecordEnable() {
        return INSTANCE.getMmkv().decodeBool("recordEnable", false);
    }

    public static final int getShowArcadeTipCount() {
        return INSTANCE.getMmkv().decodeInt("showArcadeTipCount", 0);
    }

    public static final boolean isRecordSwitchPermission() {
        return INSTANCE.getMmkv().decodeBool("recordSwitchPermission", false);
    }

    public static final String getShowInviteDay() {
        String value = INSTANCE.getMmkv().decodeString("showInviteDay", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final String getShowLuckyBoxDay() {
        String value = INSTANCE.getMmkv().decodeString("showLuckyBoxDay", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final String getShowLinkPhone() {
        String value = INSTANCE.getMmkv().decodeString("showLinkPhone", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final String getShowNotification() {
        String value = INSTANCE.getMmkv().decodeString("showNotification", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final String getShowSignDay() {
        String value = INSTANCE.getMmkv().decodeString("showSignDay", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * Read from the global store, so it survives clearAll; false unless set.
     */
    public static final boolean isUserInfoImported() {
        return INSTANCE.getConfigStore().decodeBool("userInfoImported", false);
    }

    public static final String getSplashImgPath() {
        String value = INSTANCE.getMmkv().decodeString("splashImgPath", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final String getShowSoundDay() {
        String value = INSTANCE.getMmkv().decodeString("showSoundDay", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final String getShowWifiTip() {
        String value = INSTANCE.getMmkv().decodeString("showWifiTip", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final String getShowYoungModeDay() {
        String value = INSTANCE.getMmkv().decodeString("showYoungModeDay", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final boolean isSynthetizeDollFirst() {
        // Both synthetize flags default to true until set otherwise.
        return INSTANCE.getMmkv().decodeBool("synthetize_doll_first", true);
    }

    public static final boolean isSynthetizeEggFirst() {
        return INSTANCE.getMmkv().decodeBool("synthetize_egg_first", true);
    }

    public static final String getUserAgent() {
        String value = INSTANCE.getMmkv().decodeString("UA", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final int getTwoClawTipCount() {
        return INSTANCE.getMmkv().decodeInt("two_claw_tip_count", 0);
    }

    public static final int getUpdateTipShownTime() {
        return INSTANCE.getMmkv().decodeInt("updateTipShownTime", 0);
    }

    public static final String getUpdateUrl() {
        // Returns decodeString's result directly, without the null check used by the other String
        // getters.
        return INSTANCE.getMmkv().decodeString("updateUrl", "");
    }

    public static final boolean isMute() {
        return INSTANCE.getMmkv().decodeBool("isMute", false);
    }

    public static final boolean isVivoUpdateShown() {
        return INSTANCE.getMmkv().decodeBool("vivoUpdateShown", false);
    }

    public static final boolean isVibrateEnabled() {
        // Vibration is on unless stored false.
        return INSTANCE.getMmkv().decodeBool("vibrateEnabled", true);
    }

    public static final String getWechatPayType() {
        // The default here is "APP" rather than "".
        String value = INSTANCE.getMmkv().decodeString("wechatPayType", "APP");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final boolean isTest() {
        return INSTANCE.getConfigStore().decodeBool("isTest", false);
    }

    /** Imports the old shared preferences config once into MMKV. */
    public static final void importConfig() {
        // The flag sits in the global store, so the import runs at most once, even across
        // clearAll.
        if (!isConfigImported()) {
            try {
                // Opens the older encrypted config.xml shared preferences and copies its entries
                // into the main store.
                SecurePreferences preferences = new SecurePreferences(WaApplication.getInstance(), "YOUR_CRYPT_KEY", "config.xml", 52);
                INSTANCE.getMmkv().importFromSharedPreferences(preferences);
                LogUtils.logDebug("Config Import Success");
            } catch (Exception e) {
                // A failed import is reported to the crash reporter rather than rethrown.
                BuglyReporter.getInstance(WaApplication.getInstance()).reportException(e);
            } finally {
                // Set in finally, so a failed import is not retried on later starts.
                setConfigImported(true);
            }
        }
    }

    public static final void initMmkv() {
        // Example: channel "oppo" makes the first operand false, so with && isTest is never read
        // and the id is "config". Only channel "alpha" with the test flag set yields "config_t".
        mmkv = MMKV.mmkvWithID("alpha".equals(getChannel()) && isTest()
                ? "config_t" : "config", 1, "YOUR_CRYPT_KEY");
    }

    public final MMKV getMmkv() {
        // Opens the store lazily on first access, so callers need not call initMmkv themselves.
        if (mmkv == null) {
            initMmkv();
        }
        MMKV store = mmkv;
        // Guards the result of initMmkv, so callers receive a store or an exception, never null.
        if (store == null) {
            throw new NullPointerException();
        }
        return store;
    }

    public final void fetchAppConfig() {
        // The request runs on the IO scheduler and its result is delivered on the Android main
        // thread to a new AppConfigCallback, so setPreset runs on the main thread.
        ApiRepository.getService().getPresetInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new AppConfigCallback());
    }
}
