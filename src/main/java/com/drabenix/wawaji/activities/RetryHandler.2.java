package com.drabenix.wawaji.activities;

import OooO0o0.OooO00o.OooOO0o_2;
import OooO0o0.OooO00o.OooO_2;
import OooO0o0.OooO00o.OooOo00.OooO0o0_2;

/**
 * Retries the room info request. Each error waits 1 s, for up to maxRetries tries, then the error
 * is passed on.
 */
class RetryHandler implements OooO0o0_2<OooO_2<Throwable>, OooOO0o_2<?>> {

    /**
     * The count is never reset, so every retry across the request counts toward the limit of ten.
     */
    int retryCount;
    int maxRetries = 10;

    RetryHandler(MagicBallActivityNew activity) {
    }

    @Override
    public OooOO0o_2<?> OooO00o(OooO_2<Throwable> attempts) {
        return attempts.OooO00o(new RetryDelayFunction(this));
    }
}
