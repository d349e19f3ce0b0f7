/*
 * Counts down the bajiRestTime label of FailedResultPayDialogFragment in whole seconds rounded up,
 * then dismisses the dialog.
 */
package com.drabenix.wawaji.fragments;

import android.os.CountDownTimer;

class FailedResultPayExitTimer extends CountDownTimer {
  final FailedResultPayDialogFragment fragment;
  FailedResultPayExitTimer(FailedResultPayDialogFragment fragment, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.fragment = fragment;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    fragment.bajiRestTime.setText(String.valueOf(millisUntilFinished / 1000 + 1));
  }

  @Override
  public void onFinish() {
    // onTimeout fires only when moreTimeClicked is true and paidConfirmed is false; the dismiss
    // below runs in either case.
    if (fragment.moreTimeClicked && !fragment.paidConfirmed) {
      fragment.payCallback.onTimeout();
    }
    fragment.dismiss();
  }
}
