/*
 * Persists the signed-in user's profile, session token, balances and feature flags in one
 * process-wide MMKV key-value store, one key per field, through static setters and getters that
 * all go through the lazily opened store. A login writes a fresh record with saveLoginUser, which
 * wipes the store first. fetchUserInfo later pulls the server copy and overwrites fields through
 * saveUser, keeping the token. clearUser wipes every key, and fetchUserInfo calls it when the
 * session has expired. importLegacyUserInfo copies an older encrypted preferences file in once,
 * and initStore picks which store file backs all of this.
 */
package com.drabenix.wawaji.utils;

import com.drabenix.wawaji.utils.crashreport.BuglyReporter;

import com.securepreferences.SecurePreferences;

import android.text.TextUtils;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.WaGlobals;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.tencent.mmkv.MMKV;

/**
 * Each key must be read back with the same MMKV type it was written with, because MMKV keeps raw
 * typed values per key. For example, gems are a double and the grab count is a long.
 */
public final class UserStore {
   public static final UserStore INSTANCE = new UserStore();
   /**
    * Shared by every accessor; null until initStore runs, either directly or through getStore on
    * first use.
    */
   private static MMKV store;

   private UserStore() {
   }

   /**
    * Opens the store on first access so callers never get null, and early callers still get the
    * file chosen by channel and test mode.
    */
   public final MMKV getStore() {
      if (store == null) {
         initStore();
      }

      return store;
   }

   /**
    * Empty string when no device info has been saved.
    */
   public static final String getDeviceInfo() {
      return INSTANCE.getStore().decodeString("deviceInfo", "");
   }

   public static final void setICoins(long value) {
      INSTANCE.getStore().encode("i_coins", value);
   }

   public static final void setNickname(String value) {
      INSTANCE.getStore().encode("nickname", value);
   }

   public static final void setGemsf(double value) {
      INSTANCE.getStore().encode("gemsf", value);
   }

   public static final void setConsume(float value) {
      INSTANCE.getStore().encode("consume", value);
   }

   public static final void setAge(int value) {
      INSTANCE.getStore().encode("age", value);
   }

   public static final void setBirthday(long value) {
      INSTANCE.getStore().encode("birthday", value);
   }

   /**
    * Overwrites profile fields from a server record without clearing first. The token and keys not
    * written here, such as expiry values, support flags and last-caught data, keep their values.
    * id and uid are written straight to the store because they have no setters.
    */
   public static final void saveUser(UserBean userBean) {
      MMKV store = INSTANCE.getStore();
      store.encode("id", userBean.get_id());
      store.encode("uid", userBean.getUid());
      INSTANCE.setPortrait(userBean.getAvatar());
      INSTANCE.setNickname(userBean.getNickname());
      INSTANCE.setInviteCode(userBean.getInviteCode());
      INSTANCE.setCaughtCount(userBean.getCatchedCount());
      INSTANCE.setCoins(userBean.getCoins());
      INSTANCE.setVip(userBean.getVip());
      INSTANCE.setInviter(userBean.getInviter());
      INSTANCE.setTickets(userBean.getTickets());
      INSTANCE.setConsume(userBean.getConsume());
      INSTANCE.setGemsf(userBean.getGems());
      INSTANCE.setInviteCount(userBean.getInviteCount());
      INSTANCE.setIBalance(userBean.getI_balance());
      INSTANCE.setICoins(userBean.getI_coins());
      INSTANCE.setIEarning(userBean.getI_earning());
      INSTANCE.setMobile(userBean.getMobile());
      INSTANCE.setBirthday(userBean.getBirthday());
      INSTANCE.setDeviceInfo(userBean.getDevice());
      INSTANCE.setPoints(userBean.getScore());
      INSTANCE.setCoinpusher(userBean.getCoinpusher());
      INSTANCE.setGrabCount(userBean.getGrabCount());
      INSTANCE.setIdCard(userBean.getIdcard());
      INSTANCE.setAge(userBean.getAge());
      INSTANCE.setCreateDate(userBean.getCreatedAt());
      // A server value of 0 becomes true, which setNuGift stores as 0. Any other value, for
      // example 2, becomes false and is stored as 1, so isNuGift reads true only when the server
      // sent 0.
      INSTANCE.setNuGift(userBean.getNu_gift() == 0);
      INSTANCE.setDiscountGacha(userBean.getDiscount_gacha());
   }

   // Reloads the user from the server; an expired session (8108) logs out and opens the login screen.
   public static final void fetchUserInfo(UserStore.UserInfoCallback callback) {
      // The request uses the stored token and id, so it only works after a login has saved them.
      // Work runs on the IO scheduler and the observer runs on the main thread, so the callback
      // may touch UI.
      ApiRepository.getService().getUserInfo(
         INSTANCE.getToken(), INSTANCE.getId()
      )
         .subscribeOn(io.reactivex.schedulers.Schedulers.io())
         .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
         .subscribe(
            new BaseObserver<UserInfoResp>() {
               @Override
               public void onNext(UserInfoResp userInfoResp) {
                  // Starts false, so a missing lipstick record or any status other than -1 clears
                  // a ban stored by an earlier fetch.
                  boolean lipStickBanned = false;
                  if (userInfoResp.isOk()) {
                     UserBean user = userInfoResp.getUser();
                     UserStore.saveUser(user);
                     // These expiry values come from the response rather than the user record, so
                     // saveUser alone would leave them stale.
                     UserStore.INSTANCE.setExpireCoins(userInfoResp.getExpire_coins());
                     UserStore.INSTANCE.setExpireTime(userInfoResp.getExpire_time());
                     UserStore.INSTANCE.setExpireTickets(userInfoResp.getExpire_tickets());
                     UserStore.INSTANCE.setExpireTimeTickets(userInfoResp.getExpire_time_tickets());
                     UserBean currentUser = userInfoResp.getUser();
                     if (currentUser.getLipstick() != null) {
                        UserBean lipstickUser = userInfoResp.getUser();
                        UserBean.LipStickBannedBean lipstick = lipstickUser.getLipstick();
                        if (lipstick.getStatus() == -1) {
                           lipStickBanned = true;
                        }
                     }

                     UserStore.INSTANCE.setLipstickBanned(lipStickBanned);
                  } else if (userInfoResp.getCode() == 8108) {
                     // This wipes the token too, so hasToken is already false when the login
                     // screen opens.
                     UserStore.INSTANCE.clearUser();
                     ActivityNavigator.restartTask(LoginActivity.class);
                  }

                  // Runs for every server response, whether ok, expired or another code; only
                  // request failures go to onError instead.
                  if (callback != null) {
                     callback.onComplete();
                  }
               }

               @Override
               public void onError(Throwable e) {
                  // Lets the base observer handle the failure first, then notifies the callback.
                  super.onError(e);
                  if (callback != null) {
                     callback.onError();
                  }
               }
            }
         );
   }

   /**
    * Stores the flag inverted: true writes 0 and false writes 1, which matches isNuGift testing
    * for 0.
    */
   public static final void setNuGift(boolean value) {
      INSTANCE.getStore().encode("nu_gift", !value ? 1 : 0);
   }

   /**
    * TextUtils.equals treats two nulls as equal, so a null argument matches when no id is stored.
    */
   public static final boolean isCurrentUser(String userId) {
      return TextUtils.equals(userId, INSTANCE.getId());
   }

   /**
    * clearAll runs first, so any key not written below falls back to its getter default, for
    * example inviter, points, expiry values, support flags and last-caught data. The token must be
    * set after the clear or it would be lost. The method always returns true.
    */
   public static final boolean saveLoginUser(String token, UserBean userBean) {
      MMKV store = INSTANCE.getStore();
      store.clearAll();
      store.encode("id", userBean.get_id());
      store.encode("uid", userBean.getUid());
      INSTANCE.setToken(token);
      INSTANCE.setPortrait(userBean.getAvatar());
      INSTANCE.setNickname(userBean.getNickname());
      INSTANCE.setInviteCode(userBean.getInviteCode());
      INSTANCE.setCaughtCount(userBean.getCatchedCount());
      INSTANCE.setCoins(userBean.getCoins());
      INSTANCE.setVip(userBean.getVip());
      INSTANCE.setGemsf(userBean.getGems());
      INSTANCE.setTickets(userBean.getTickets());
      INSTANCE.setConsume(userBean.getConsume());
      INSTANCE.setGrabCount(userBean.getGrabCount());
      INSTANCE.setIdCard(userBean.getIdcard());
      INSTANCE.setAge(userBean.getAge());
      INSTANCE.setCreateDate(userBean.getCreatedAt());
      INSTANCE.setMobile(userBean.getMobile());
      INSTANCE.setNuGift(userBean.getNu_gift() == 0);
      INSTANCE.setDiscountGacha(userBean.getDiscount_gacha());
      return true;
   }

   /**
    * Removes every key, including the token and payment support flags, so all getters return their
    * defaults.
    */
   public static final void clearUser() {
      INSTANCE.getStore().clearAll();
   }

   public static final void setIBalance(float value) {
      INSTANCE.getStore().encode("i_balance", value);
   }

   public static final void setCaughtCount(int value) {
      INSTANCE.getStore().encode("caughtCount", value);
   }

   /**
    * Writes the same key as setBirthday.
    */
   public static final void saveBirthday(long value) {
      INSTANCE.getStore().encode("birthday", value);
   }

   public static final void setCreateDate(String value) {
      INSTANCE.getStore().encode("create_date", value);
   }

   public static final void setLipstickBanned(boolean value) {
      INSTANCE.getStore().encode("lipstick_banned", value);
   }

   public static final int getAge() {
      return INSTANCE.getStore().decodeInt("age", 0);
   }

   public static final void setIEarning(float value) {
      INSTANCE.getStore().encode("i_earning", value);
   }

   public static final void setCoinpusher(int value) {
      INSTANCE.getStore().encode("coinpusher", value);
   }

   public static final void setCoins(long value) {
      INSTANCE.getStore().encode("coins", value);
   }

   public static final void setDeviceInfo(String value) {
      INSTANCE.getStore().encode("deviceInfo", value);
   }

   public static final void setSupportAlipay(boolean value) {
      INSTANCE.getStore().encode("supportAlipay", value);
   }

   public static final long getBirthday() {
      return INSTANCE.getStore().decodeLong("birthday", 0L);
   }

   public static final void setDiscountGacha(int value) {
      INSTANCE.getStore().encode("discount_gacha", value);
   }

   public static final void setExpireCoins(long value) {
      INSTANCE.getStore().encode("expire_coins", value);
   }

   public static final void setInviteCode(String value) {
      INSTANCE.getStore().encode("inviteCode", value);
   }

   public static final void setSupportWechat(boolean value) {
      INSTANCE.getStore().encode("supportWechat", value);
   }

   public static final long getCoins() {
      return INSTANCE.getStore().decodeLong("coins", 0L);
   }

   public static final void setInviteCount(int value) {
      INSTANCE.getStore().encode("inviteCount", value);
   }

   public static final void setExpireTime(long value) {
      INSTANCE.getStore().encode("expire_time", value);
   }

   public static final void setLastCaughtCover(String value) {
      INSTANCE.getStore().encode("lastCaughtCover", value);
   }

   public static final int getCaughtCount() {
      return INSTANCE.getStore().decodeInt("caughtCount", 0);
   }

   public static final void setIdCard(int value) {
      INSTANCE.getStore().encode("idCard", value);
   }

   public static final void setExpireTickets(long value) {
      INSTANCE.getStore().encode("expire_tickets", value);
   }

   public static final void setInviter(String value) {
      INSTANCE.getStore().encode("inviter", value);
   }

   public static final float getConsume() {
      return INSTANCE.getStore().decodeFloat("consume", 0.0F);
   }

   public static final void setVip(int value) {
      INSTANCE.getStore().encode("vip", value);
   }

   public static final void setExpireTimeTickets(long value) {
      INSTANCE.getStore().encode("expire_time_tickets", value);
   }

   public static final void setLastCaughtName(String value) {
      INSTANCE.getStore().encode("lastCaughtName", value);
   }

   public static final String getCreateDate() {
      return INSTANCE.getStore().decodeString("create_date", "");
   }

   public static final void setGrabCount(long value) {
      INSTANCE.getStore().encode("grabCount", value);
   }

   public static final void setMobile(String value) {
      INSTANCE.getStore().encode("mobile", value);
   }

   public static final long getExpireCoins() {
      return INSTANCE.getStore().decodeLong("expire_coins", 0L);
   }

   public static final void setPoints(long value) {
      INSTANCE.getStore().encode("points", value);
   }

   public static final void setPortrait(String value) {
      INSTANCE.getStore().encode("portrait", value);
   }

   public static final long getExpireTickets() {
      return INSTANCE.getStore().decodeLong("expire_tickets", 0L);
   }

   public static final void setTickets(long value) {
      INSTANCE.getStore().encode("tickets", value);
   }

   public static final void setToken(String value) {
      INSTANCE.getStore().encode("token", value);
   }

   public static final long getExpireTime() {
      return INSTANCE.getStore().decodeLong("expire_time", 0L);
   }

   public static final void setWxTradeTitle(String value) {
      INSTANCE.getStore().encode("wx_trade_title", value);
   }

   /**
    * Stored as a double, so it must not be read with decodeFloat.
    */
   public static final double getGemsf() {
      return INSTANCE.getStore().decodeDouble("gemsf", 0.0);
   }

   public static final long getExpireTimeTickets() {
      return INSTANCE.getStore().decodeLong("expire_time_tickets", 0L);
   }

   // Gems rounded half-up to one decimal place; whole values are shown without a fraction.
   public static final String formatGems() {
      // Gems are scaled to hundredths and truncated; the next step divides by ten and rounds on
      // the dropped digit to get tenths. For example, 1.25 gives 125, then 12 + 1 = 13, shown as
      // "1.3"; 2.0 gives 200, then 20, shown as "2".
      long tenGems = (long)(UserStore.getGemsf() * 100.0);
      tenGems = tenGems / 10L + (tenGems % 10L >= 5L ? 1L : 0L);
      return tenGems % 10L == 0L
         ? String.valueOf(tenGems / 10L)
         : String.valueOf((float)tenGems / 10.0F);
   }

   public static final float getIBalance() {
      return INSTANCE.getStore().decodeFloat("i_balance", 0.0F);
   }

   public static final long getICoins() {
      return INSTANCE.getStore().decodeLong("i_coins", 0L);
   }

   public static final float getIEarning() {
      return INSTANCE.getStore().decodeFloat("i_earning", 0.0F);
   }

   /**
    * Null when no user is stored, as with the token and portrait getters, so callers must handle
    * null.
    */
   public static final String getId() {
      return INSTANCE.getStore().decodeString("id", (String)null);
   }

   public static final String getLastCaughtName() {
      return INSTANCE.getStore().decodeString("lastCaughtName", "");
   }

   /**
    * With no stored code, the fixed fallback below is returned instead of an empty string.
    */
   public static final String getInviteCode() {
      return INSTANCE.getStore().decodeString("inviteCode", "6666");
   }

   public static final int getIdCard() {
      return INSTANCE.getStore().decodeInt("idCard", 0);
   }

   public static final String getInviter() {
      return INSTANCE.getStore().decodeString("inviter", "");
   }

   public static final String getLastCaughtCover() {
      return INSTANCE.getStore().decodeString("lastCaughtCover", "");
   }

   public static final String getNickname() {
      return INSTANCE.getStore().decodeString("nickname", "name");
   }

   public static final String getMobile() {
      return INSTANCE.getStore().decodeString("mobile", "");
   }

   public static final String getPortrait() {
      return INSTANCE.getStore().decodeString("portrait", (String)null);
   }

   public static final long getTickets() {
      return INSTANCE.getStore().decodeLong("tickets", 0L);
   }

   public static final long getPoints() {
      return INSTANCE.getStore().decodeLong("points", 0L);
   }

   public static final String getToken() {
      return INSTANCE.getStore().decodeString("token", (String)null);
   }

   public static final int getUid() {
      return INSTANCE.getStore().decodeInt("uid", 0);
   }

   /**
    * With no nu_gift key, MMKV's decodeInt default of 0 makes this true.
    */
   public static final boolean isNuGift() {
      return INSTANCE.getStore().decodeInt("nu_gift") == 0;
   }

   public static final int getVip() {
      return INSTANCE.getStore().decodeInt("vip", 0);
   }

   public static final String getWxTradeTitle() {
      return INSTANCE.getStore().decodeString("wx_trade_title", "");
   }

   // The discounted gacha is offered to new accounts (unless the age check is skipped) that have not used it yet.
   public static final boolean canUseDiscountGacha() {
      // The age check is skipped when ignoreAccountAge is set. A missing discount_gacha key reads
      // as 1, so the offer stays off until a 0 has been saved.
      return (WaGlobals.AppState.ignoreAccountAge
            || !DateUtils.isOlderThanOneDay(UserStore.getCreateDate()))
         && INSTANCE.getStore().decodeInt("discount_gacha", 1) == 0;
   }

   /**
    * Any non-empty token counts as a session, so an empty token from a legacy import counts as
    * logged out.
    */
   public static final boolean hasToken() {
      return !TextUtils.isEmpty(getToken());
   }

   /**
    * Defaults to true when never set, including right after clearUser or a login.
    */
   public static final boolean isSupportAlipay() {
      return INSTANCE.getStore().decodeBool("supportAlipay", true);
   }

   // The test build of the alpha channel keeps its user data in a separate store.
   public static final void initStore() {
      // The store id and key are fixed when the store is opened. Switching channel or test mode,
      // or changing the key, points at a different file; data in the other file stays there but is
      // no longer read.
      store = MMKV.mmkvWithID(
         "alpha".equals(AppPreferences.getChannel())
               && AppPreferences.isTest()
            ? "user_t"
            : "user",
         1,
         "YOUR_CRYPT_KEY"
      );
   }

   public static final boolean isSupportWechat() {
      return INSTANCE.getStore().decodeBool("supportWechat", true);
   }

   // One-time migration of the old encrypted preferences file into the store.
   public static final void importLegacyUserInfo() {
      // The imported flag is set in finally, so a failed import is reported once and never
      // retried; both success and failure end the migration.
      if (!AppPreferences.isUserInfoImported()) {
         try {
            SecurePreferences legacyPrefs = new SecurePreferences(
               WaApplication.getInstance(),
               "YOUR_CRYPT_KEY",
               "user_info.xml",
               419
            );
            // Copies every entry from the legacy preferences into the store. The token is then
            // written again through setToken, as an empty string when the old file had none.
            INSTANCE.getStore().importFromSharedPreferences(legacyPrefs);
            UserStore.INSTANCE.setToken(legacyPrefs.getString("token", ""));
            LogUtils.logError("UserInfo Import Success");
         } catch (Exception e) {
            BuglyReporter.getInstance(WaApplication.getInstance()).reportException(e);
         } finally {
            AppPreferences.setUserInfoImported(true);
         }
      }
   }

   /**
    * Notified on the main thread when fetchUserInfo finishes: onComplete after any server
    * response, onError after a request failure.
    */
   public interface UserInfoCallback {
      void onComplete();

      void onError();
   }
}
