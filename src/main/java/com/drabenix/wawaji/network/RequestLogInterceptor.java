package com.drabenix.wawaji.network;

import OooOO0.OooOoOO;
import OooOO0.Oooo0;
import OooOO0.Oooo00O;

import com.drabenix.wawaji.utils.LogUtils;

/**
 * The type Request log interceptor
 */
public final class RequestLogInterceptor extends RequestInterceptor {
    RequestLogInterceptor() { }

    @Override
    public Oooo0 OooO00o(OooOoOO.OooO00o chain) {
        Oooo00O request = chain.OooO0O0();
        LogUtils.logDebug("common request:" + request);

        return chain.OooO00o(request);
    }
}
