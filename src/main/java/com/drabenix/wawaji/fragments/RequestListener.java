/*
 * Defines eight request lifecycle callbacks that receive a MessageBean. The exception is
 * onJsonStart, which gets a root JSONObject and may throw JSONException.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.network.message.MessageBean;

import org.json.JSONException;
import org.json.JSONObject;

public interface RequestListener {

    void onRequestStart(MessageBean messageBean);

    void onJsonStart(JSONObject rootJson) throws JSONException;

    void onRequestDone(MessageBean messageBean);

    void onRequestRetry(MessageBean messageBean);

    void onRequestCancel(MessageBean messageBean);

    void onRequestTimeout(MessageBean messageBean);

    void onRequestFailed(MessageBean messageBean);

    void onRequestEnd(MessageBean messageBean);

}
