package com.drabenix.wawaji.fragments;

import OooO0o0.OooO00o.OooO_2;
import OooO0o0.OooO00o.OooOO0o_2;
import OooO0o0.OooO00o.OooOo00.OooO0o0_2;

/**
 * Retry policy for one request chain. The counter lives here so every error from that chain counts
 * against the same limit.
 */
class LipstickAwardFragment$RetryDelayHandler implements OooO0o0_2<OooO_2<Throwable>, OooOO0o_2<?>> {

    int maxRetries = 3;
    int retryCount;

    /**
     * The fragment argument is not kept.
     */
    LipstickAwardFragment$RetryDelayHandler(LipstickAwardFragment fragment) {}

    @Override
    public OooOO0o_2<?> OooO00o(OooO_2<Throwable> errors) {
        return errors.OooO00o(new LipstickAwardFragment$RetryDelayHandler$RetryDelayFunc(this));
    }
}
