package com.drabenix.wawaji.activities;

import OooO0o0.OooO00o.OooO_2;
import OooO0o0.OooO00o.OooOo00.OooO0o0_2;

import java.util.concurrent.TimeUnit;

class RetryDelayHandler implements OooO0o0_2<Throwable, OooO_2<Long>> {

    final RetryHandler retryHandler;

    RetryDelayHandler(final RetryHandler retryHandler) {
        this.retryHandler = retryHandler;
    }

    @Override
    public OooO_2<Long> OooO00o(Throwable throwable) {
        // Each error adds to the shared count. Errors 1 through 10 are retried after a one-second
        // timer, and the eleventh error is passed on to the observer.
        if (++retryHandler.retryCount <= retryHandler.maxRetries) {
            return OooO_2.OooO0O0(1000L, TimeUnit.MILLISECONDS);
        } else {
            return OooO_2.OooO00o(throwable);
        }
    }

}
