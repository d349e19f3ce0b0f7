package com.drabenix.wawaji.fragments;

import OooO0o0.OooO00o.OooO_2;
import OooO0o0.OooO00o.OooOo00.OooO0o0_2;

import java.util.concurrent.TimeUnit;

/**
 * Decides for each error whether to schedule another attempt, using the counter kept in its
 * handler.
 */
class LipstickAwardFragment$RetryDelayHandler$RetryDelayFunc implements OooO0o0_2<Throwable, OooO_2<Long>> {
    final LipstickAwardFragment$RetryDelayHandler handler;

    LipstickAwardFragment$RetryDelayHandler$RetryDelayFunc(final LipstickAwardFragment$RetryDelayHandler handler) {
        this.handler = handler;
    }

    // Waits one second before the next attempt until the retry limit is reached
    @Override
    public OooO_2<Long> OooO00o(Throwable throwable) {
        // Pre-increment: with maxRetries 3, failures 1–3 get a delayed retry and the 4th is passed
        // on as the error.
        if (++handler.retryCount <= handler.maxRetries) {
            return OooO_2.OooO0O0(1000L, TimeUnit.MILLISECONDS);
        } else {
            return OooO_2.OooO00o(throwable);
        }
    }
}
