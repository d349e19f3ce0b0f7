/*
 * Shows a won prize with its image and description, spins the confirm button, and closes itself
 * after a five-second countdown. onViewCreated blocks outside touches and the back key, fills in
 * the views from the arguments, and starts both the animator and the timer. The overridden dismiss
 * stops both before closing, whether the close handler or the timer's end calls it. onDestroy
 * stops them too, without touching any view.
 */
package com.drabenix.wawaji.fragments;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogGetJpPrizeBinding;
import com.bumptech.glide.Glide;

public class GetJpPrizeDialogFragment extends BaseDialogFragment<DialogGetJpPrizeBinding> {

    private CountDownTimer countDownTimer;
    ObjectAnimator rotationAnimator;
    /**
     * The "prizeName" and "imgUrl" keys must match the ones onViewCreated reads.
     */
    public static GetJpPrizeDialogFragment newInstance(String imageUrl, String desc) {
        GetJpPrizeDialogFragment jpPrizeDialogFragment = new GetJpPrizeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("prizeName", desc);
        bundle.putString("imgUrl", imageUrl);
        jpPrizeDialogFragment.setArguments(bundle);
        return jpPrizeDialogFragment;
    }

    /**
     * Cancels any previous timer first so only one counts down at a time. Ticks every 500 ms, so
     * the seconds label refreshes about twice per second.
     */
    private void startCountdown(long total) {
        cancelCountdown();
        getBinding().titleText.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(total, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4,999 ms left shows "(4s)".
                getBinding().titleText.setText("(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                getBinding().titleText.setVisibility(View.GONE);
                // Goes through the overridden dismiss, which also stops the rotation.
                dismiss();
            }
        };
        countDownTimer.start();
    }

    /**
     * Clearing the field makes the next startRotation build a fresh animator.
     */
    private void cancelRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    /**
     * The animator is built once and reused; it turns from 0 to 359 degrees with a linear
     * interpolator, repeating forever, once every 5,000 ms.
     */
    private void startRotation() {
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(getBinding().confirmButton, "rotation", 0, 359);
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setDuration(5000);
        }
        rotationAnimator.start();
    }

    /**
     * The title is hidden even when no timer was running.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        getBinding().titleText.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_get_jp_prize;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    public void dismiss() {
        cancelRotation();
        cancelCountdown();
        super.dismiss();
    }

    /**
     * Stops the timer directly rather than through cancelCountdown, so no view is touched while
     * the fragment is being destroyed.
     */
    @Override
    public void onDestroy() {
        cancelRotation();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new CloseHandler());
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog_scale);
        // Returning true for the back key's down event consumes it, and setCancelable(false) above
        // already blocks cancelling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
        if (getArguments() != null) {
            String desc = getArguments().getString("prizeName");
            String imgUrl = getArguments().getString("imgUrl");
            getBinding().descText.setText(desc);
            // Glide.with on the view ties the image load to that view's lifecycle.
            Glide.with(getBinding().prizeImage).load(imgUrl).into(getBinding().prizeImage);
        }
        startRotation();
        // 5 * 1000 is five seconds, the time before the dialog closes itself.
        startCountdown(5 * 1000);
    }

    /**
     * Set on the binding in onViewCreated; onClose goes through the overridden dismiss, so the
     * timer and animator stop too.
     */
    public class CloseHandler {
        public void onClose(View view) {
            dismiss();
        }
    }
}
