/*
 * Decides where a user lands after session data is wiped: it checks for a stored token, clears the
 * user, the preferences and the internal cache, then opens the login screen.
 */
package com.drabenix.wawaji.utils.login;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.CleanUtils;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.UserStore;

public class LoginGate {
   public static void openEntryPage(Context context) {
      // Must be read before clearUser, which would otherwise make it false.
      boolean loggedIn = isLoggedIn();
      UserStore.clearUser();
      AppPreferences.clearAll();
      CleanUtils.cleanInternalCache();
      // A logged-in user gets the task restarted at LoginActivity; otherwise LoginActivity is
      // simply started from the given context.
      if(loggedIn) {
         ActivityNavigator.restartTask(LoginActivity.class);
      } else {
         LoginActivity.start(context);
      }

   }

   public static boolean isLoggedIn() {
      StringBuilder message = new StringBuilder();
      message.append("UserInfo.getToken() -> ");
      message.append(UserStore.getToken());
      LogUtils.logDebug(message.toString());
      // XOR with true negates, so this is true only for a non-empty token.
      return TextUtils.isEmpty(UserStore.getToken()) ^ true;
   }
}
