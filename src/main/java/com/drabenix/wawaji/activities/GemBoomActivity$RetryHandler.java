package com.drabenix.wawaji.activities;

import OooO0o0.OooO00o.OooOO0o_2;
import OooO0o0.OooO00o.OooO_2;
import OooO0o0.OooO00o.OooOo00.OooO0o0_2;

/**
 * Turns the stream of errors into a stream of retry signals. Each error is mapped through
 * RetryDelay.
 */
class GemBoomActivity$RetryHandler implements OooO0o0_2<OooO_2<Throwable>, OooOO0o_2<?>> {
    int retryCount;
    int maxRetries = 10;

    /**
     * The activity argument is not stored.
     */
    GemBoomActivity$RetryHandler(GemBoomActivity gemBoomActivity) {
    }

    @Override
    public OooOO0o_2<?> OooO00o(OooO_2<Throwable> obs) {
        return obs.OooO00o(new GemBoomActivity$RetryHandler$RetryDelay(this));
    }
}
