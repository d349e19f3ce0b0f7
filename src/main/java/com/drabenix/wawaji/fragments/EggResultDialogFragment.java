/*
 * Shows the result of one egg draw in a modal dialog that closes itself. newInstance packs the
 * result as JSON plus two flags, and onCreateView binds the layout, sets up the window, then calls
 * initViews, which restores the result, starts a six-second countdown and fills in the prize. The
 * continue button, the give-up button and the end of the countdown each cancel the timer, post a
 * FlagHolder on the default EventBus and dismiss. The posted flag is true only when continue is
 * pressed with neither autoDismiss nor isTry set.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.utils.FlagHolder;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import org.greenrobot.eventbus.EventBus;

public class EggResultDialogFragment extends BaseDialogFragment {

    private BallResultBean result;
    @BindView(R.id.btn_continue)
    TextView btnContinue;
    @BindView(R.id.iv_egg_result)
    ImageView ivEggResult;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    private CountDownTimer countDownTimer;
    @BindView(R.id.fire)
    LottieAnimationView fire;
    @BindView(R.id.fire2)
    LottieAnimationView fire2;
    @BindView(R.id.tv_try_tip)
    TextView tvTryTip;
    /**
     * Either autoDismiss or isTry switches the countdown label to the continue text and hides the
     * give-up button.
     */
    private boolean autoDismiss = false;
    boolean isTry = false;
    @BindView(R.id.btn_give_up)
    TextView btnGiveUp;

    public static EggResultDialogFragment newInstance(BallResultBean ballResultBean, boolean autoDismiss, boolean isTry) {
        EggResultDialogFragment fragment = new EggResultDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bean", new Gson().toJson(ballResultBean));
        bundle.putBoolean("autoDismiss", autoDismiss);
        bundle.putBoolean("isTry", isTry);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void startCountDown(long millis) {
        cancelCountDown();
        // Ticks every 200 ms so the whole-second label stays current; l is the time left, e.g.
        // 5800 ms shows 5 and 900 ms shows 0.
        countDownTimer =  new CountDownTimer(millis,200){

            @Override
            public void onTick(long l) {

                if (autoDismiss || isTry) {
                    btnContinue.setText("继续(" + (int) (l / 1000) + "s)");
                    btnGiveUp.setVisibility(View.GONE);
                } else {
                    btnContinue.setText("再扭一次(" + (int) (l / 1000) + "s)");
                    btnGiveUp.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // Running out of time is handled as a give-up click, which cancels the timer,
                // posts a false flag and dismisses the dialog.
                btnGiveUp.performClick();
            }
        }.start();

    }

    /**
     * Used before starting a timer, in both click handlers and when the view is destroyed, so no
     * tick or finish from an old timer runs after dismissal.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void initViews() {

        if (getArguments() != null) {
            String jsonString = getArguments().getString("bean");
            result = new Gson().fromJson(jsonString, BallResultBean.class);
            autoDismiss = getArguments().getBoolean("autoDismiss");
            isTry = getArguments().getBoolean("isTry", false);
        }
        // 6000 ms gives the player about six seconds before the dialog closes on its own.
        startCountDown(6000);
        // Black and gold results show both fire animations; any other type, or a null result,
        // pauses and hides them.
        if (result != null && (result.getType() == EggMachineBean.EggType.BLACK || result.getType() == EggMachineBean.EggType.GOLD)) {
            fire.setVisibility(View.VISIBLE);
            fire2.setVisibility(View.VISIBLE);
        } else {
            fire.pauseAnimation();
            fire2.pauseAnimation();
            fire.setVisibility(View.GONE);
            fire2.setVisibility(View.GONE);
        }

        if (isTry) {
            tvTryTip.setVisibility(View.VISIBLE);
        }

        tvProductName.setText("成功开出 " + result.getDoll().getName());

        GlideRequests
                .with(this)
                .load(result.getDoll().getCoverimg())
                .into(ivEggResult);
    }

    @OnClick(R.id.btn_continue)
    void onContinue() {
        cancelCountDown();
        // True only when neither flag is set, that is when onTick showed the second label; with
        // either flag set, continue posts false just like giving up.
        EventBus.getDefault().post(new FlagHolder(!autoDismiss && !isTry));
        // dismissAllowingStateLoss still works when a click or the timer fires after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.btn_give_up)
    void onGiveUp() {
        cancelCountDown();
        EventBus.getDefault().post(new FlagHolder(false));
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_egg_result, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches, cancel and, below, the back key are all blocked, so the dialog ends
        // only through the two buttons or the countdown.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog_scale);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Consuming back key events keeps back from closing the dialog; other keys pass
                // through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        getDialog().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer here keeps onTick and onFinish from running against a destroyed view.
        cancelCountDown();
        super.onDestroyView();
    }

}
