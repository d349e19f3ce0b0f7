package com.drabenix.wawaji.utils;

import OooO0o0.OooO00o.OooO_2;
import OooO0o0.OooO00o.OooOo00.OooO0o0_2;

import java.util.concurrent.TimeUnit;

class RetryDelayFunction implements OooO0o0_2<Throwable, OooO_2<Long>> {
    final RetryWithDelay retryWithDelay;

    RetryDelayFunction(RetryWithDelay retryWithDelay) {
        this.retryWithDelay = retryWithDelay;
    }

    @Override // OooO0o0.OooO00o.OooOo00.OooO0o0_2
    public OooO_2<Long> OooO00o(Throwable throwable) {
        RetryWithDelay retryWithDelay = this.retryWithDelay;
        // Each error raises the shared count by one. Up to 20000 errors each wait 1000 ms, which
        // is about 5.5 hours in total; the next error is passed on.
        int i = retryWithDelay.retryCount + 1;
        retryWithDelay.retryCount = i;
        return i <= retryWithDelay.maxRetries ? OooO_2.OooO0O0(1000, TimeUnit.MILLISECONDS) : OooO_2.OooO00o(throwable);
    }
}
