/*
 * Runs the settings screen: SettingsHandlers is bound to the layout and each handler opens a page
 * or performs an action. Three entries open web pages whose URL is the API base URL joined with a
 * path from string resources. Logout clears the stored user, all app preferences and the internal
 * cache, then restarts the task at LoginActivity. The music switch shows and writes the inverse of
 * the mute preference. Unregistering needs a logged-in user; otherwise the login entry page opens.
 * The divider and title text are shown only when a user is logged in.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.CleanUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.ActivitySettingsBinding;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.login.LoginGate;

public class SettingsActivity extends BaseActivity<ActivitySettingsBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    /**
     * Bound to the layout through binding.setHandlers in afterCreate; the layout's controls call
     * these methods.
     */
    public class SettingsHandlers {

        public void onBackClick(View v) {
            onBackPressed();
        }

        public void onPersonalInfoClick(View v) {
            // The URL is plain concatenation, so the path resource must be written relative to the
            // base URL, for example without a repeated leading slash if the base ends with one.
            WebViewActivity.startWebView(
                    SettingsActivity.this,
                    WaApplication.getInstance().getString(R.string.personal_information_collection_list),
                    ApiClient.getBaseUrl() +
                            getResources().getString(R.string.personal_information_collection_url),
                    16);
        }

        public void onShareInfoClick(View v) {
            WebViewActivity.startWebView(
                    SettingsActivity.this,
                    WaApplication.getInstance().getString(R.string.personal_information_share_list),
                    ApiClient.getBaseUrl() +
                            getResources().getString(R.string.personal_information_share_url),
                    17);
        }

        /**
         * Clears user data and preferences before restarting the task, so the login screen starts
         * with no stored session.
         */
        public void onLogoutClick(View v) {
            UserStore.clearUser();
            AppPreferences.clearAll();
            CleanUtils.cleanInternalCache();
            ActivityNavigator.restartTask(LoginActivity.class);
        }

        public void onAboutClick(View v) {
            Intent intent = new Intent(SettingsActivity.this, AboutUsActivity.class);
            startActivity(intent);
        }

        public void  onPrivacyClick(View v) {
            WebViewActivity.startWebView(
                    SettingsActivity.this,
                    WaApplication.getInstance().getString(R.string.privacy_policy),
                    ApiClient.getBaseUrl() +
                            getResources().getString(R.string.privacy_olicy_url),
                    5);
        }

        public void onUnregisterClick(View v){
            // Only a logged-in user reaches the unregister screen; anyone else is sent to the
            // login entry page.
            if (LoginGate.isLoggedIn()) {
                Intent intent = new Intent(SettingsActivity.this,UnregisterAccountActivity.class);
                startActivity(intent);
            } else {
                LoginGate.openEntryPage(getContext());
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void afterCreate() {
        // The handlers must be set before the user can tap anything, or the layout's click
        // bindings have nothing to call.
        binding.setHandlers(new SettingsHandlers());

        // init screen info
        WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());

        setLightStatusBar(true);
        binding.topLayout.setPadding(0, getStatusBarHeight(), 0, 0);

        // 初始化开关状态
        binding.switchMusic.setChecked(!AppPreferences.isMute());
        // The listener is attached after the initial setChecked, so setting the starting state
        // does not write back. Turning the switch on stores mute as false.
        binding.switchMusic.setOnCheckedChangeListener((view,isChecked) -> {
                AppPreferences.setMute(!isChecked);
        });

        // Visibility is decided once here from the login state when the screen is created.
        if (LoginGate.isLoggedIn()) {
            binding.divider.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.divider.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
        }

    }

}
