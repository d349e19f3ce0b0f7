package com.drabenix.wawaji.activities;

import OooO0o0.OooO00o.OooOO0o_2;
import OooO0o0.OooO00o.OooO_2;
import OooO0o0.OooO00o.OooOo00.OooO0o0_2;

/**
 * Retry policy for an RxJava-style stream. Each error is mapped through RetryDelayHandler, and the
 * count is shared across every error in one subscription.
 */
class RetryHandler implements OooO0o0_2<OooO_2<Throwable>, OooOO0o_2<?>> {

    int maxRetries = 10;
    int retryCount;

    @Override
    public OooOO0o_2<?> OooO00o(OooO_2<Throwable> errorRetry) {
        return errorRetry.OooO00o(new RetryDelayHandler(this));
    }

}
