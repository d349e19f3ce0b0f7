package com.drabenix.wawaji.activities;

import OooO0o0.OooO00o.OooO_2;
import OooO0o0.OooO00o.OooOo00.OooO0o0_2;

import java.util.concurrent.TimeUnit;

// Waits one second before each retry until maxRetries is exceeded, then passes the error on
class GemBoomActivity$RetryHandler$RetryDelay implements OooO0o0_2<Throwable, OooO_2<Long>> {
    final GemBoomActivity$RetryHandler handler;

    GemBoomActivity$RetryHandler$RetryDelay(GemBoomActivity$RetryHandler GemBoomActivity_RetryHandler) {
        this.handler = GemBoomActivity_RetryHandler;
    }

    @Override
    public OooO_2<Long> OooO00o(Throwable throwable) {
        GemBoomActivity$RetryHandler gemBoomActivity$RetryHandler = this.handler;
        // The counter is stored on the shared handler, so every retry for the same handler counts
        // toward one limit and it is never reset.
        int i = gemBoomActivity$RetryHandler.retryCount + 1;
        gemBoomActivity$RetryHandler.retryCount = i;
        // With maxRetries at 10, errors 1 to 10 each wait 1000 ms before a retry, and the 11th
        // error is passed downstream.
        if (i <= this.handler.maxRetries) {
            return OooO_2.OooO0O0(1000L, TimeUnit.MILLISECONDS);
        }
        return OooO_2.OooO00o(throwable);
    }
}
