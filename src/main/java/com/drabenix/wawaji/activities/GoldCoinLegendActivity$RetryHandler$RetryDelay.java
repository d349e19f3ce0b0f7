package com.drabenix.wawaji.activities;

import OooO0o0.OooO00o.OooO_2;
import OooO0o0.OooO00o.OooOo00.OooO0o0_2;

import java.util.concurrent.TimeUnit;

// Waits one second before each retry until maxRetries is exceeded, then passes the error on
class GoldCoinLegendActivity$RetryHandler$RetryDelay implements OooO0o0_2<Throwable, OooO_2<Long>> {
    final GoldCoinLegendActivity$RetryHandler handler;

    GoldCoinLegendActivity$RetryHandler$RetryDelay(GoldCoinLegendActivity$RetryHandler goldCoinLegendActivity$RetryHandler) {
        this.handler = goldCoinLegendActivity$RetryHandler;
    }

    @Override
    public OooO_2<Long> OooO00o(Throwable throwable) {
        GoldCoinLegendActivity$RetryHandler goldCoinLegendActivity$RetryHandler = this.handler;
        // The count lives on the handler, so it accumulates across all errors for that handler and
        // is never reset here.
        int i = goldCoinLegendActivity$RetryHandler.retryCount + 1;
        goldCoinLegendActivity$RetryHandler.retryCount = i;
        // With maxRetries at 10, the first ten errors are each retried after one second, and the
        // eleventh fails the stream.
        if (i <= this.handler.maxRetries) {
            return OooO_2.OooO0O0(1000L, TimeUnit.MILLISECONDS);
        }
        return OooO_2.OooO00o(throwable);
    }
}
