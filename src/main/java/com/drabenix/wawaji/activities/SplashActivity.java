package com.drabenix.wawaji.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.UserStore;

/**
 * Shows the splash image that the home screen downloaded from the app config, for a few seconds
 * or until skipped. Started at launch it goes on to the home screen (or to login without a token);
 * started when the app comes back from the background it just closes, uncovering the screen the
 * user left.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Extra key read back in goOn; without it the screen counts as a launch start and opens the
     * next screen.
     */
    private static final String EXTRA_FROM_BACKGROUND = "fromBackground";
    private static final int SHOW_SECONDS = 3;

    private CountDownTimer timer;
    /**
     * Set on the first goOn, so a skip tap and the timer's finish never both open the next screen.
     */
    private boolean done = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    public static void startSplashActivityFromBackground(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra(EXTRA_FROM_BACKGROUND, true);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreenFlags();
        ImageView image = findViewById(R.id.iv_splash);
        image.setImageBitmap(BitmapFactory.decodeFile(AppPreferences.getSplashImgPath()));
        final TextView skip = findViewById(R.id.tv_skip);
        skip.setText(getString(R.string.splash_skip, SHOW_SECONDS));
        skip.setOnClickListener(v -> goOn());
        // One tick a second over 3000 ms. The label rounds up, so 2999 ms left shows 3 and 1999 ms
        // shows 2.
        timer = new CountDownTimer(SHOW_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                skip.setText(getString(R.string.splash_skip, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                goOn();
            }
        };
        timer.start();
    }

    private void goOn() {
        if (done) {
            return;
        }
        done = true;
        timer.cancel();
        // Started from the background, nothing new is opened: finish alone uncovers the screen the
        // user left.
        if (!getIntent().getBooleanExtra(EXTRA_FROM_BACKGROUND, false)) {
            startActivity(new Intent(this, UserStore.getToken() != null ? MainCNActivity.class : LoginActivity.class));
        }
        finish();
    }

    /**
     * Left empty so this screen shows no splash of its own.
     */
    @Override
    protected void showSplashAdIfNeeded() {
    }

    @Override
    protected void onDestroy() {
        // timer is set only once onCreate reaches it.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
