/*
 * Youth-mode home page that shows whether the mode is on, using the boolean "KEY_YOUNG_MODE" in
 * SPUtils' default preferences. afterCreate pushes the top bar below the status bar and draws the
 * on or off state, and refreshYoungModeState redraws the same state later. The commit button opens
 * YoungModePasswordActivity with a type that depends on the current state and with this page's
 * tag. The forgot-password link opens YoungModeForgetActivity, choosing bind or verify by whether
 * a mobile number is stored. onCreate stores the live instance in a static field so code outside
 * this class can reach the page.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.UserStore;
import com.xuexiang.xui.utils.StatusBarUtils;

/**
 * 青少年模式首页
 */
public class YoungModeActivity extends BaseActivity {

    /**
     * Set in onCreate to the most recently created page and not cleared anywhere in this class.
     */
    public static YoungModeActivity instance = null;

    @BindView(R.id.top_layout)
    RelativeLayout layoutTop;

    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.ll_forget_password)
    LinearLayout ll_forget_password;

    public static void start(Context context) {
        context.startActivity(new Intent(context, YoungModeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_young_mode;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        setLightStatusBar(true);
        // The top bar gets a top margin equal to the status bar height, but only when its layout
        // params support margins.
        ViewGroup.LayoutParams layoutParams = layoutTop.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            setLightStatusBar(true);
            marginLayoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        }

        // SPUtils returns false for a missing key, so a user who never set the mode sees the off
        // state.
        if (SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
            tv_state.setText("青少年模式已开启");
            tv_state.setBackgroundResource(R.drawable.shape_bg_teenager_logo_below);
            // Context.getColor(int) exists from API 23, so on older devices the text keeps its
            // layout colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tv_state.setTextColor(getColor(R.color.teenager_green));
            }

            tv_commit.setText("关闭青少年模式");
        } else {
            tv_state.setText("青少年模式未开启");
            tv_commit.setText("开启青少年模式");
            tv_state.setBackgroundResource(R.drawable.shape_bg_teenager_logo_below_close);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tv_state.setTextColor(getColor(R.color.text_color_aaaaaa));
            }
        }
    }

    /**
     * Youth mode was just turned on from the password screen: this page has done its job.
     */
    public void finishAllYoungModePages() {
        finish();
    }

    /**
     * Passed to the password screen as the third start argument so that screen knows which page
     * opened it.
     */
    protected String getPageTag() {
        return "YoungModeActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());
        instance = this;
    }

    /**
     * Mirrors the state block in afterCreate; the two must be changed together or the page will
     * look different after a refresh.
     */
    public void refreshYoungModeState(){
        if (SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
            tv_state.setText("青少年模式已开启");
            tv_state.setBackgroundResource(R.drawable.shape_bg_teenager_logo_below);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tv_state.setTextColor(getColor(R.color.teenager_green));
            }

            tv_commit.setText("关闭青少年模式");
        } else {
            tv_state.setText("青少年模式未开启");
            tv_commit.setText("开启青少年模式");
            tv_state.setBackgroundResource(R.drawable.shape_bg_teenager_logo_below_close);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tv_state.setTextColor(getColor(R.color.text_color_aaaaaa));
            }
        }
    }

    @OnClick({R.id.back, R.id.tv_commit, R.id.tv_goto_verification})
    public void show(View view){
        switch (view.getId()){
            case R.id.back:{
                onBackPressed();
                break;
            }
            case R.id.tv_commit:{
                // With the mode on the password screen gets "TYPE_COMMIT_0", and with it off it
                // gets "TYPE_COMMIT_1".
                if (SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                    YoungModePasswordActivity.start(this,"TYPE_COMMIT_0",getPageTag());
                }else {
                    YoungModePasswordActivity.start(this,"TYPE_COMMIT_1",getPageTag());
                }
                break;
            }
            case R.id.tv_goto_verification:{
                // With no stored mobile number the forget screen opens in "TYPE_COMMIT_BIND" mode,
                // otherwise in "TYPE_COMMIT_VERIFIED" mode.
                YoungModeForgetActivity.start(this, TextUtils.isEmpty(UserStore.getMobile())
                        ? "TYPE_COMMIT_BIND" : "TYPE_COMMIT_VERIFIED");
                break;
            }
        }
    }
}
