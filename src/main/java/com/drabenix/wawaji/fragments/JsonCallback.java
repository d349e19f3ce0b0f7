/*
 * Defines fourteen ordinal callbacks, each receiving one JSONObject. Eleven of them declare
 * JSONException, so implementations can use the throwing getters and leave failures to the caller.
 */
package com.drabenix.wawaji.fragments;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonCallback {
    void onFirstJson(JSONObject successJson) throws JSONException;
    void onSecondJson(JSONObject roomJson) throws JSONException;
    /**
     * Declares no JSONException, so an implementation must handle parse errors itself.
     */
    void onThirdJson(JSONObject walletJson);
    void onFourthJson(JSONObject bannerJson) throws JSONException;
    void onFifthJson(JSONObject actionJson) throws JSONException;
    void onSixthJson(JSONObject stateJson) throws JSONException;
    void onSeventhJson(JSONObject resultJson) throws JSONException;
    void onEighthJson(JSONObject bgmJson) throws JSONException;
    void onNinthJson(JSONObject playerJoinJson) throws JSONException;
    void onTenthJson(JSONObject orderJson) throws JSONException;
    /**
     * Declares no JSONException, like onThirdJson and onThirteenthJson.
     */
    void onEleventhJson(JSONObject codeJson);
    void onTwelfthJson(JSONObject dollJson) throws JSONException;
    void onThirteenthJson(JSONObject ippsJson);
    void onFourteenthJson(JSONObject rankJson) throws JSONException;
}
