package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.RoomActivity;

/**
 * Shown to the player after a missed grab: while the room waits for them (argument "waittime",
 * ms) it counts down and offers another round; it closes itself when the time is up.
 */
public class FailedResultDialogFragment extends BaseDialogFragment {
    /** Whether a goal (guaranteed prize progress) runs in this room. */
    boolean goalActive;
    private CountDownTimer waitTimer;

    /**
     * The flag is kept in a field: callers set the arguments (waittime) afterwards.
     */
    public static FailedResultDialogFragment newInstance(boolean goalActive) {
        FailedResultDialogFragment fragment = new FailedResultDialogFragment();
        // Set on the field, not in the arguments, so callers can still set the arguments
        // afterwards.
        fragment.goalActive = goalActive;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_failed_result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_desc).setVisibility(goalActive ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.btn_give_up).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_continue).setOnClickListener(v -> playAgain());
        final TextView countDown = view.findViewById(R.id.count_down);
        // Falls back to 10000 ms when there are no arguments or no "waittime" key.
        int waitTime = getArguments() != null ? getArguments().getInt("waittime", 10000) : 10000;
        waitTimer = new CountDownTimer(waitTime, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks every 500 ms and rounds the seconds up. For example, 9,400 ms left shows 9
                // + 1 = 10.
                countDown.setText(String.valueOf(millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                // When time runs out, the dialog closes as if the player gave up.
                dismiss();
            }
        }.start();
    }

    /**
     * Starts the next round in the room fragment, while the machine is still held for the player.
     */
    void playAgain() {
        // A new round starts only when the room fragment is a JsonHandler; otherwise the dialog
        // just closes.
        if (getActivity() instanceof RoomActivity
                && ((RoomActivity) getActivity()).roomFragment instanceof JsonHandler) {
            ((JsonHandler) ((RoomActivity) getActivity()).roomFragment).onBannerJson();
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        // Cancelled so onFinish cannot call dismiss after the fragment is destroyed.
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        super.onDestroy();
    }
}
