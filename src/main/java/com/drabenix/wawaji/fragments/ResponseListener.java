/*
 * Defines eleven callbacks: a status error, nine ordinal onRequest methods, and onJsonReceived.
 * Only onJsonReceived takes a JSONObject and may throw JSONException; the rest receive a
 * MessageBean.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.network.message.MessageBean;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseListener {

    void onStatusError(MessageBean messageBean);

    void onRequestA(MessageBean responseBean);

    void onRequestB(MessageBean responseBean);

    void onRequestC(MessageBean responseBean);

    void onRequestD(MessageBean messageBean);

    void onRequestE(MessageBean messageBean);

    void onRequestF(MessageBean messageBean);

    void onRequestG(MessageBean messageBean);

    void onRequestH(MessageBean messageBean);

    void onRequestI(MessageBean messageBean);

    void onJsonReceived(JSONObject rootJson) throws JSONException;
}
