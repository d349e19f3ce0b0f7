package com.drabenix.wawaji.activities;

import OooO0o0.OooO00o.OooO_2;
import OooO0o0.OooO00o.OooOo00.OooO0o0_2;

import java.util.concurrent.TimeUnit;

class RetryDelayFunction implements OooO0o0_2<Throwable, OooO_2<Long>> {

    final RetryHandler retryHandler;

    RetryDelayFunction(RetryHandler outer) {
        retryHandler = outer;
    }

    @Override
    public OooO_2<Long> OooO00o(Throwable throwable) {
        // The first ten errors are each retried after 1000 ms. The eleventh error comes back as an
        // error and ends the retries.
        if (++retryHandler.retryCount <= retryHandler.maxRetries) {
            long delay = 1000L;
            return OooO_2.OooO0O0(delay, TimeUnit.MILLISECONDS);
        }
        return OooO_2.OooO00o(throwable);
    }
}
