/*
 * Serves as the entry screen: onCreate may wipe stored state, then either finishes at once or
 * checks the server version and moves on. When the channel is "alpha" and the reset flag is set,
 * the user, preferences, cache and API service are all reset first. If MainCNActivity already
 * exists in a larger stack and this is not the task root, the activity closes without navigating.
 * Otherwise fetchVersion runs, and each of its outcomes (no check needed, a reply, an error) calls
 * goToNextScreen. That method picks the splash, main or login screen and then finishes this one.
 */
package com.drabenix.wawaji.activities;

import com.drabenix.wawaji.network.ApiRepository;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.response.VersionResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.ErrorRecorder;
import com.drabenix.wawaji.utils.UserStore;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class WelcomeActivity extends BaseActivity {
    /**
     * Navigation waits for the version reply when a check is due, and runs at once when it is not.
     */
    private void fetchVersion() {
        if (AppPreferences.needsVersionCheck()) {
            ApiRepository.getService()
                    .getVersionInfo("android")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<VersionResp>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(VersionResp resp) {
                            // The stored "KEY_IVV" value and the update URL change only on an ok
                            // reply, but navigation proceeds whatever the reply says.
                            if (resp.isOk()) {
                                SPUtils.getInstance().put("KEY_IVV", resp.getIvv());
                                AppPreferences.setUpdateUrl(resp.getUpdateUrl());
                            }
                            goToNextScreen();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base handling runs first, then an error code is recorded, and
                            // the app still moves on so a network failure never blocks startup.
                            super.onError(e);
                            ErrorRecorder.record(1);
                            goToNextScreen();
                        }
                    });
        } else {
            goToNextScreen();
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    private void goToNextScreen() {
        String path = AppPreferences.getSplashImgPath();
        String beans_img = AppPreferences.getPreset().getSplash().getImg();
        File file = new File(path);
        // The splash needs a non-empty preset image, a non-empty local path that exists on disk,
        // and the application's isAllowed flag; if any one fails, a stored token leads to
        // MainCNActivity and no token leads to LoginActivity.
        if (TextUtils.isEmpty(beans_img) || TextUtils.isEmpty(path) || !file.exists() || !WaApplication.getInstance().isAllowed()) {
            startActivity(UserStore.getToken() != null ? new Intent(WelcomeActivity.this, MainCNActivity.class) : new Intent(WelcomeActivity.this, LoginActivity.class));
        } else {
            SplashActivity.start(WelcomeActivity.this);
        }
        // Finishing after either branch means back from the next screen does not return here.
        finish();
    }

    @Override
    protected void setNavigationBarColor() {

    }

    @Override
    public void finish() {
        getWindow().setBackgroundDrawable(null);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreenFlags();

        // The flag is cleared before the wipe, so the reset runs on only one launch even though it
        // clears other preferences.
        if ("alpha".equals(AppPreferences.getChannel()) && AppPreferences.needsReset()) {
            AppPreferences.setNeedsReset(false);
            com.blankj.utilcode.util.ActivityUtils.finishOtherActivities(WelcomeActivity.class);
            UserStore.clearUser();
            AppPreferences.clearAll();
            WaApplication.getInstance().clearCache();
            ApiRepository.recreateService();
        }
        // All three conditions must hold, so a fresh launch with only this activity in the stack
        // always continues to the version check.
        if (ActivityNavigator.getActivities().size() > 1 && ActivityNavigator.findActivity(MainCNActivity.class) != null && !isTaskRoot()) {
            finish();
            return;
        }
        WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());
        fetchVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // These UI visibility flags are reapplied each time the window regains focus.
            getWindow().getDecorView().setSystemUiVisibility(10000);
            // API 21 and above get transparent status and navigation bars; API 19 and 20 get a
            // translucent status bar; older versions get only the visibility flags.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= 19) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }
}
