package com.drabenix.wawaji.activities;

import OooO0o0.OooO00o.OooOO0o_2;
import OooO0o0.OooO00o.OooO_2;
import OooO0o0.OooO00o.OooOo00.OooO0o0_2;

/**
 * Maps each upstream error to either a delayed retry or the final error, through RetryDelay.
 */
class GoldCoinLegendActivity$RetryHandler implements OooO0o0_2<OooO_2<Throwable>, OooOO0o_2<?>> {
    int retryCount;
    int maxRetries = 10;

    /**
     * The activity argument is not kept. The handler only carries the retry count and limit.
     */
    GoldCoinLegendActivity$RetryHandler(GoldCoinLegendActivity goldCoinLegendActivity) {
    }

    @Override
    public OooOO0o_2<?> OooO00o(OooO_2<Throwable> obs) {
        return obs.OooO00o(new GoldCoinLegendActivity$RetryHandler$RetryDelay(this));
    }
}
