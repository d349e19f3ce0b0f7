package com.drabenix.wawaji.fragments;

import OooO0o0.OooO00o.OooO_2;
import OooO0o0.OooO00o.OooOo00.OooO0o0_2;

import java.util.concurrent.TimeUnit;

class RetryDelay implements OooO0o0_2<Throwable, OooO_2<Long>> {

  final RetryOnError owner;

  RetryDelay(RetryOnError owner) {
    this.owner = owner;
  }

  @Override
  public OooO_2<Long> OooO00o(Throwable throwable) {
    // The count is kept on the owner and never reset, so with maxRetries 5 the sixth error in the
    // chain is passed downstream; the first five each resubscribe after a delay of 1000 ms.
    if (++owner.retryCount <= owner.maxRetries) {
      // When this Observable calls onNext, the original
      // Observable will be retried (i.e. re-subscribed).
      return OooO_2.OooO0O0(1000L, TimeUnit.MILLISECONDS);
    }

    // Max retries hit. Pass the error along to the downstream.
    return OooO_2.OooO00o(throwable);
  }
}
