/*
 * Defines fourteen handlers, among them two overloaded pairs: onGameJson and onBannerJson each
 * come with and without a JSONObject. onLogoutJson and the two no-argument forms declare no
 * exception. Every other method may throw JSONException.
 */
package com.drabenix.wawaji.fragments;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonHandler {
    void onLoginJson(JSONObject successJson) throws JSONException;
    void onLogoutJson(JSONObject profileJson);
    void onProfileJson(JSONObject profileJson) throws JSONException;
    void onWalletJson(JSONObject walletJson) throws JSONException;
    void onOrderJson(JSONObject orderJson) throws JSONException;
    void onRoomJson(JSONObject roomJson) throws JSONException;
    /** Asks the server to hold the machine for this player (user_retain). */
    void onGameJson();
    /**
     * Payload form, separate from the no-argument onGameJson above; only this one may throw.
     */
    void onGameJson(JSONObject gameJson) throws JSONException;
    void onRankJson(JSONObject rankJson) throws JSONException;
    void onNoticeJson(JSONObject noticeJson) throws JSONException;
    /** Starts another round, as the start button does. */
    void onBannerJson();
    /**
     * Payload form of onBannerJson; unlike the no-argument form, it may throw JSONException.
     */
    void onBannerJson(JSONObject bannerJson) throws JSONException;
    void onFeedbackJson(JSONObject feedbackJson) throws JSONException;
    void onSettingJson(JSONObject settingJson) throws JSONException;
}
