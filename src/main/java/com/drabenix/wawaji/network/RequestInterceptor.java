/*
 * Rewrites each outgoing OkHttp request so the server receives the app version, app id and
 * channel, then sends it and returns the response. GET requests get these three values appended as
 * query parameters. POST requests get them merged into a JSON body that is passed through
 * JsonUtils.signJson, either by moving the URL's query parameters into a new body when there is
 * none, or by adding them to the existing JSON body. Other methods pass through unchanged. On the
 * "alpha" channel, request bodies and URLs are logged, failures are reported to the crash reporter
 * and rethrown, and the response body is buffered in memory.
 */
package com.drabenix.wawaji.network;

import kotlin.collections.SetsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import android.text.TextUtils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;

import java.io.IOException;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 请求信息拦截器
 */
public class RequestInterceptor implements Interceptor {


  /**
   * Query parameters with these names become JSON numbers instead of strings when a body is built
   * from the URL; a value that fails to parse stays a string.
   */
  private static final Set<String> integerKeys = SetsKt.setOf("grabs_count",
          "grabs_push", "level", "pageCount", "sorting", "status", "type", "nextId", "limit", "ordered", "expired", "ivv");

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    Request.Builder requestBuilder;
    String[] headerKeys = {"app_version", "app_id", "channel"};
    // The two arrays are paired by index, so a key and its value must be added or removed
    // together.
    String[] headerValueArray = {"2.1.0", com.xuexiang.xui.utils.ResUtils.getResources().getString(R.string.app_id), AppPreferences.getChannel()};

    if ("GET".equals(request.method())) {
      HttpUrl.Builder headerBuilder = request.url().newBuilder();
      for (int i = 0; i < headerValueArray.length; i++) {
        // addQueryParameter appends, so a URL that already has one of these keys ends up with it
        // twice.
        headerBuilder.addQueryParameter(headerKeys[i], headerValueArray[i]);
      }
      HttpUrl headers = headerBuilder.build();
      requestBuilder = request.newBuilder();
      requestBuilder.url(headers);
      request = requestBuilder.build();
    } else if ("POST".equals(request.method())) {
      RequestBody body = request.body();
      Buffer oldReq = new Buffer();
      if (body != null) {
        body.writeTo(oldReq);
      }
      // An absent body and an empty body both give an empty string here, which selects the
      // query-to-body branch.
      String oldParams = oldReq.readUtf8();
      try {
        if (TextUtils.isEmpty(oldParams)) {
          // no body: the url's query parameters are moved into a JSON body
          HttpUrl.Builder headerBuilder = request.url().newBuilder();
          JSONObject jsonParams = new JSONObject();
          // For example, ?level=3&ts=1700&name=&nextId=0 gives the body {"level":3,"ts":1700} plus
          // the three header keys; name is dropped because it is empty, and nextId=0 remains in
          // the URL.
          for (String key : request.url().queryParameterNames()) {
            if (!TextUtils.isEmpty(request.url().queryParameter(key))) {
              if ("ts".equals(key)) {
                try {
                  // "ts" is parsed as a long rather than an int, so large values keep their
                  // numeric type.
                  jsonParams.put(key, Long.parseLong(request.url().queryParameter(key)));
                } catch (NumberFormatException e) {
                  jsonParams.put(key, request.url().queryParameter(key));
                }
              } else if (integerKeys.contains(key)) {
                try {
                  Integer intValue = TextUtils.isEmpty(request.url().queryParameter(key)) ? null : Integer.parseInt(request.url().queryParameter(key));
                  if (intValue != null && intValue == 0 && "nextId".equals(key)) {
                    // a zero nextId is left out of the body and stays in the url
                    continue;
                  }
                  jsonParams.put(key, intValue);
                } catch (NumberFormatException e) {
                  jsonParams.put(key, request.url().queryParameter(key));
                }
              } else {
                jsonParams.put(key, request.url().queryParameter(key));
              }
            }
            // Every parameter except the skipped zero nextId is removed from the URL, including
            // empty ones that were not copied into the body.
            headerBuilder.removeAllQueryParameters(key);
          }
          for (int i = 0; i < headerValueArray.length; i++) {
            jsonParams.put(headerKeys[i], headerValueArray[i]);
          }
          String signed_msg = JsonUtils.signJson(jsonParams).toString();
          if ("alpha".equals(AppPreferences.getChannel())) {
            LogUtils.logDebugWithTag("OkHttpInterceptor", "req body: " + signed_msg);
          }
          requestBuilder = request.newBuilder();
          requestBuilder.url(headerBuilder.build());
          requestBuilder.post(RequestBody.create(JsonMediaType.JSON, signed_msg));
          request = requestBuilder.build();
        } else {
          // A body that is not a JSON object throws JSONException here, and the catch below leaves
          // the request unmodified.
          JSONObject jsonParams = new JSONObject(oldParams);
          for (int i = 0; i < headerValueArray.length; i++) {
            jsonParams.put(headerKeys[i], headerValueArray[i]);
          }
          // A non-numeric nextId makes getLong throw JSONException, which also sends the request
          // unmodified.
          if (jsonParams.has("nextId") && jsonParams.getLong("nextId") == 0) {
            jsonParams.remove("nextId");
          }
          String signed_msg = JsonUtils.signJson(jsonParams).toString();
          if ("alpha".equals(AppPreferences.getChannel())) {
            LogUtils.logDebugWithTag("OkHttpInterceptor", "req body: " + signed_msg);
          }
          requestBuilder = request.newBuilder();
          requestBuilder.post(RequestBody.create(JsonMediaType.JSON, signed_msg));
          request = requestBuilder.build();
        }
      } catch (JSONException e) {
        // Swallowing the error lets the request proceed in whatever state it had before the
        // exception.
        e.printStackTrace();
      }
    }
    Response response;
    if ("alpha".equals(AppPreferences.getChannel())) {
      LogUtils.logDebugWithTag("OkHttpInterceptor", "req send: " + request.url());
      Response originalResponse;
      try {
        originalResponse = chain.proceed(request);
      } catch (Exception e) {
        LogUtils.logError("request error:\n" +
                "url:" + request.url() + "\n" +
                "message:" + e.getMessage());
        // The failure is reported and then rethrown, so callers still see the original exception.
        BuglyReporter.getInstance(WaApplication.getInstance()).reportThrowable(
            new Throwable("request error:\n" +
                "url:" + request.url() + "\n" +
                "message:" + e.getMessage()));
        throw e;
      }
      Response.Builder augmentedResponseBuilder = originalResponse.newBuilder();

      Response body = null;
      ResponseBody responseBodyObject = originalResponse.body();
      String responseBody = null;

      if (responseBodyObject != null) {
        // string() reads and closes the body, so it cannot be read again.
        responseBody = responseBodyObject.string();
      }

      // the body is read once above, so it is rebuilt from the read text
      augmentedResponseBuilder.body(ResponseBody.create(responseBodyObject != null ? responseBodyObject.contentType() : null, responseBody));
      response = augmentedResponseBuilder.build();
    } else {
      // Outside the alpha channel, the response body is returned unread and streams to the caller.
      response = chain.proceed(request);
    }
    return response;
  }
}
