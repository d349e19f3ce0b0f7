/*
 * Runs the young-mode password screen in one of two modes, picked by the static commitType that
 * start sets before the activity is created. In the set mode, a code is entered and then confirmed
 * on a second input. The first code goes straight into SPUtils preferences. On a matching
 * confirmation the young-mode flag is switched on, the WaGlobals.AppState flags are reset and the
 * stored usable time is removed. In the close mode, the entered code is checked against the stored
 * password, and on a match the flag is cleared, the young-mode screens close and the timer stops.
 * Every PhoneCode listener writes into currentInput, which the commit button then reads.
 */
package com.drabenix.wawaji.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.WaGlobals;
import com.drabenix.wawaji.fragments.YoungModeDialogLockFragment;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.widget.PhoneCode;

public class YoungModePasswordActivity extends BaseActivity {

    @BindView(R.id.tv_state) TextView tv_state;
    @BindView(R.id.tv_tip_input) TextView tv_tip_input;
    @BindView(R.id.ll_forget_password) LinearLayout ll_forget_password;

    @BindView(R.id.pc_input_1) PhoneCode pc_input_1;
    @BindView(R.id.pc_input_2) PhoneCode pc_input_2;
    @BindView(R.id.pc_input_0) PhoneCode pc_input_0;
    @BindView(R.id.tv_commit) TextView commit;

    private static final String TYPE_COMMIT_0 = "TYPE_COMMIT_0";
    private static final String TYPE_COMMIT_1 = "TYPE_COMMIT_1";

    /**
     * Static, so it outlives any single instance and keeps the last mode passed to start; without
     * a start call the screen opens in the set-password mode.
     */
    private static String commitType = TYPE_COMMIT_1;
    private static String firstPassword = "", inputPassword = "", confirmPassword = "";
    /**
     * 1 means the first entry and 2 means the confirmation. It only moves past 1 in the
     * set-password mode.
     */
    private int step = 1;
    /**
     * Holds the last fully entered code from whichever input is visible. It is reset to empty on
     * each step change, so a commit before the new input is complete returns early.
     */
    private String currentInput = "";
    private static String sourceActivity = "";

    /**
     * The statics are written after startActivity returns, which still works because the new
     * activity's afterCreate runs later on the main thread and reads them then.
     */
    public static void start(Context context, String type, String source_activity) {
        context.startActivity(new Intent(context, YoungModePasswordActivity.class));
        commitType = type;
        sourceActivity = source_activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_young_mode_password;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        // Re-fetches the same views by id; afterCreate runs after the layout is set, so these
        // lookups succeed.
        pc_input_1 = (PhoneCode) findViewById(R.id.pc_input_1);
        pc_input_2 = (PhoneCode) findViewById(R.id.pc_input_2);
        pc_input_0 = (PhoneCode) findViewById(R.id.pc_input_0);
        // All three listeners behave the same. A complete code is stored and commit is enabled.
        // onIncomplete only disables commit, so currentInput keeps the previous complete code
        // until the next step change.
        pc_input_1.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onIncomplete() {
                commit.setEnabled(false);
            }

            @Override
            public void onComplete(String code) {
                currentInput = code;
                commit.setEnabled(true);
            }
        });
        pc_input_2.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onIncomplete() {
                commit.setEnabled(false);
            }

            @Override
            public void onComplete(String code) {
                currentInput = code;
                commit.setEnabled(true);
            }
        });
        pc_input_0.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onIncomplete() {
                commit.setEnabled(false);
            }

            @Override
            public void onComplete(String code) {
                currentInput = code;
                commit.setEnabled(true);
            }
        });

        // Shows the input for the mode: pc_input_1 for the first entry when setting and pc_input_0
        // for closing. pc_input_2 appears only at the confirmation step.
        if (commitType.equals(TYPE_COMMIT_1)) {
            tv_state.setText("设置密码");
            tv_tip_input.setText("开启青少年模式需先设置独立密码");
            ll_forget_password.setVisibility(View.GONE);

            pc_input_1.setVisibility(View.VISIBLE);
            pc_input_2.setVisibility(View.GONE);
            pc_input_0.setVisibility(View.GONE);
            pc_input_1.requestInputFocus();

        } else if (commitType.equals(TYPE_COMMIT_0)) {
            tv_state.setText("关闭青少年模式");
            tv_tip_input.setText("请输入密码确认");
            ll_forget_password.setVisibility(View.VISIBLE);

            pc_input_1.setVisibility(View.GONE);
            pc_input_2.setVisibility(View.GONE);
            pc_input_0.setVisibility(View.VISIBLE);
            pc_input_0.requestInputFocus();
        }
    }

    /**
     * Static handle to the most recently created instance, replaced on each onCreate.
     */
    public static YoungModePasswordActivity activeInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());
        activeInstance = this;
        setLightSystemUi();
    }

    /**
     * One handler for the back, commit and forgot-password views, dispatched by view id.
     */
    @OnClick({R.id.back, R.id.tv_commit, R.id.tv_goto_verification})
    public void show(View v) {
        switch (v.getId()) {
            case R.id.back:
                // From step 1, back leaves the screen. From step 2 it returns to the first entry
                // with a cleared input, and any other step is ignored.
                if (step == 1) {
                    onBackPressed();
                    return;
                }
                if (step != 2) return;

                step = 1;
                tv_state.setText("设置密码");
                pc_input_1.setVisibility(View.VISIBLE);
                pc_input_2.setVisibility(View.GONE);
                pc_input_1.clearInput();
                currentInput = "";
                pc_input_1.requestInputFocus();
                break;
            case R.id.tv_commit:
                // Guards against a commit with no completed code, for example right after a step
                // change cleared currentInput.
                if (TextUtils.isEmpty(currentInput)) return;

                if (commitType.equals(TYPE_COMMIT_1)) {
                    if (step == 1) {
                        step = 2;
                        firstPassword = currentInput;
                        // Saved before confirmation; step 2 compares against this stored value,
                        // not against firstPassword.
                        SPUtils.getInstance().put("KEY_YOUNG_MODE_PASSWORD", firstPassword);
                        tv_state.setText("确认密码");
                        pc_input_1.setVisibility(View.GONE);
                        pc_input_2.setVisibility(View.VISIBLE);
                        pc_input_2.clearInput();
                        currentInput = "";
                        pc_input_2.requestInputFocus();
                    } else if (step == 2) {
                        confirmPassword = currentInput;
                        // For example, first entry 1234 and confirmation 1243 do not match, so the
                        // toast shows, the confirmation input clears and step stays 2. Confirming
                        // 1234 enables young mode.
                        if (SPUtils.getInstance().getString("KEY_YOUNG_MODE_PASSWORD").equals(confirmPassword)) {
                            SPUtils.getInstance().put("KEY_YOUNG_MODE", true);
                            if (YoungModeActivity.instance != null) {
                                YoungModeActivity.instance.finishAllYoungModePages();
                            }

                            // Clears the session, lock and time-limit flags so young mode starts
                            // fresh after being switched on.
                            WaGlobals.AppState.sessionStarted = false;
                            WaGlobals.AppState.youngModeLocked = false;
                            WaGlobals.AppState.timeLimitReached = false;
                            SPUtils.getInstance().remove("KEY_APP_USABLE_TIME");
                            finish();
                        }else {
                            ToastUtils.showShortToast("两次输入的密码不一致");
                            pc_input_2.clearInput();
                            currentInput = "";
                            pc_input_2.requestInputFocus();
                        }
                    } else {
                        // Any step other than 1 or 2 does nothing.
                        break;
                    }
                } else if (commitType.equals(TYPE_COMMIT_0)) {
                    // Close mode: a single entry checked against the stored password.
                    inputPassword = currentInput;
                    if (SPUtils.getInstance().getString("KEY_YOUNG_MODE_PASSWORD").equals(inputPassword)) {
                        SPUtils.getInstance().put("KEY_YOUNG_MODE", false);
                        if (YoungModeActivity.instance != null) {
                            // Closes the young-mode screen and dismisses the lock dialog if either
                            // is currently shown.
                            YoungModeActivity.instance.finish();
                        }
                        if (YoungModeDialogLockFragment.instance != null) {
                            YoungModeDialogLockFragment.instance.dismiss();
                        }
                        ToastUtils.showShortToast("青少年模式已关闭");
                        // Cancels the app-wide timer and nulls it, so a later check for null sees
                        // no timer running.
                        if (WaApplication.mostTimeTimer != null) {
                            WaApplication.mostTimeTimer.cancel();
                            WaApplication.mostTimeTimer = null;
                        }
                        finish();
                    } else {
                        // On a wrong password the input and currentInput are left as they are, so
                        // commit can be pressed again without retyping.
                        ToastUtils.showShortToast("密码输入有误");
                    }
                }
                break;
            case R.id.tv_goto_verification:
                // The forgot flow gets TYPE_COMMIT_BIND when no mobile number is stored, otherwise
                // TYPE_COMMIT_VERIFIED.
                String type = TextUtils.isEmpty(UserStore.getMobile()) ? "TYPE_COMMIT_BIND" : "TYPE_COMMIT_VERIFIED";
                YoungModeForgetActivity.start(this, type);
                break;
        }

    }

    @Override
    @SuppressLint("LongLogTag")
    protected void onPause() {
        // Only in close mode when not opened from YoungModeActivity: while young mode is still on,
        // leaving this screen clears youngModeLocked.
        if (commitType.equals(TYPE_COMMIT_0) && !"YoungModeActivity".equals(sourceActivity)) {
            if (SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                WaGlobals.AppState.youngModeLocked = false;
            }
        }
        super.onPause();
    }
}
