/*
 * Logs each request at debug level, then passes it on unchanged down the chain and returns the
 * response it gets.
 */
package com.drabenix.wawaji.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.Request;

import com.drabenix.wawaji.utils.LogUtils;

/**
 * The type Request log interceptor
 */
public final class RequestLogInterceptor extends RequestInterceptor {
    RequestLogInterceptor() { }

    /**
     * Overrides the parent's intercept without calling super, so only this logging runs.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.logDebug("common request:" + request);

        return chain.proceed(request);
    }
}
