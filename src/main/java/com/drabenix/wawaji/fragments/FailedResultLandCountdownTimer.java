/*
 * Drives the countdown label of FailedResultPayLandDialogFragment and dismisses that dialog when
 * time runs out, printing and swallowing any exception dismiss throws.
 */
package com.drabenix.wawaji.fragments;

import android.os.CountDownTimer;

class FailedResultLandCountdownTimer extends CountDownTimer {
  final FailedResultPayLandDialogFragment fragment;
  FailedResultLandCountdownTimer(FailedResultPayLandDialogFragment fragment, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.fragment = fragment;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Shows whole seconds rounded up: 4300 ms left gives 4 + 1 = 5.
    fragment.countDown.setText(String.valueOf(millisUntilFinished / 1000 + 1));
  }

  @Override
  public void onFinish() {
    try {
      fragment.dismiss();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
