package com.drabenix.wawaji.fragments;

import OooO0o0.OooO00o.OooOO0o_2;
import OooO0o0.OooO00o.OooO_2;
import OooO0o0.OooO00o.OooOo00.OooO0o0_2;

/**
 * Retry handler for the error stream: every error is mapped through RetryDelay, which decides
 * between a delayed resubscription and passing the error on.
 */
class RetryOnError implements OooO0o0_2<OooO_2<Throwable>, OooOO0o_2<?>> {

  int maxRetries = 5;
  int retryCount;

  /**
   * The fragment argument is not stored.
   */
  RetryOnError(ChooseLipstickDialogFragment fragment) {
  }

  @Override
  public OooOO0o_2<?> OooO00o(OooO_2<Throwable> errors) {
    return errors.OooO00o(new RetryDelay(this));
  }
}
