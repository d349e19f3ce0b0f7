/*
 * Defines nine room and game callbacks, each taking a JSONObject. onRoomEnter and onRoomError
 * declare no JSONException; every other method may throw it to its caller.
 */
package com.drabenix.wawaji.fragments;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonEventListener {

    void onRoomEnter(JSONObject roomJson);

    void onRoomExit(JSONObject roomJson) throws JSONException;

    void onRoomError(JSONObject roomJson);

    void onRoomSync(JSONObject roomJson) throws JSONException;

    void onRoomState(JSONObject roomJson) throws JSONException;

    void onPlayerJoin(JSONObject roomJson) throws JSONException;

    void onPlayerLeave(JSONObject roomJson) throws JSONException;

    void onPlayAction(JSONObject gameJson) throws JSONException;

    void onResult(JSONObject resultJson) throws JSONException;
}
