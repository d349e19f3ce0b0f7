package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.drabenix.magicbox.R;

/**
 * Portrait form of the pay dialog offered after a failed round: its own layout and timers, and
 * the system bars stay visible.
 */
public class FailedResultPayDialogFragment extends FailedResultPayLandDialogFragment {

  public static FailedResultPayDialogFragment newInstance(double roomCoins) {
    Bundle args = new Bundle();
    // The room price travels in the arguments under "ROOM_COINS".
    args.putDouble("ROOM_COINS", roomCoins);
    FailedResultPayDialogFragment fragment = new FailedResultPayDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.dialog_failed_result_pay;
  }

  @Override protected CountDownTimer newCountdownTimer(long millis, long interval) {
    // Portrait timer classes replace the landscape ones, with the same time and interval.
    return new FailedResultPayCountdownTimer(this, millis, interval);
  }

  @Override protected CountDownTimer newExitTimer(long millis, long interval) {
    return new FailedResultPayExitTimer(this, millis, interval);
  }

  /**
   * An empty override: the parent's full-screen step does nothing here.
   */
  @Override protected void hideSystemUi() {}
}
