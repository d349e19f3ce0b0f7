package com.drabenix.wawaji.utils;

import OooO0o0.OooO00o.OooO_2;
import OooO0o0.OooO00o.OooOO0o_2;
import OooO0o0.OooO00o.OooOo00.OooO0o0_2;

/**
 * The retry count lives on this instance and is shared by every retry of one subscription.
 */
final class RetryWithDelay implements OooO0o0_2<OooO_2<Throwable>, OooOO0o_2<?>> {
    int retryCount;
    int maxRetries = 20000;

    @Override // OooO0o0.OooO00o.OooOo00.OooO0o0_2
    public OooOO0o_2<?> OooO00o(OooO_2<Throwable> attempts) {
        return attempts.OooO00o(new RetryDelayFunction(this));
    }
}
