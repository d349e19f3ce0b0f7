/*
 * Builds the JSON request bodies that the network layer sends. Each builder puts its fields into
 * an ordered Kotlin map, turns it into a JSON object through JsonUtils, and wraps the text as an
 * OkHttp RequestBody of type JsonMediaType.JSON. Most builders read the session token from
 * UserStore at call time. buildFileBody and buildSyncBody take the token as an argument instead.
 * buildSignedJson differs from the rest: it merges caller fields over app-wide defaults, orders
 * the keys alphabetically, and returns signed JSON text rather than a request body.
 */
package com.drabenix.wawaji.network;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.xuexiang.xui.utils.ResUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequests {

    static {
        new ApiRequests();
    }

    /**
     * The private constructor keeps callers on the static builders, which hold no instance state.
     */
    private ApiRequests() {
    }

    public static final RequestBody buildMonsterBody(String monster_id) {
        // Kotlin's mapOf keeps pairs in the order given, and a repeated key would keep only the
        // later value. The same holds for every builder below.
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("monster_id", monster_id)
        );

        String json = JsonUtils.toJsonObject(map).toString();
        // Passing a String to RequestBody.create encodes it as UTF-8 unless the media type names
        // another charset.
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    /**
     * This overload sends only the token. The overload below adds a "plus" field with the caller's
     * value.
     */
    public static final RequestBody buildTokenBody() {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken())
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    public static final RequestBody buildTokenBody(Integer plus) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("plus", plus)
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    /**
     * nextId is passed through as given; whatever JsonUtils does with a null is what the server
     * receives.
     */
    public static final RequestBody buildNextIdBody(Long nextId) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("nextId", nextId)
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    /**
     * Carries four fields (token, nextId, limit, type), in that order.
     */
    public static final RequestBody buildListBody(Long nextId, Integer limit, Integer type) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("nextId", nextId),
                TuplesKt.to("limit", limit),
                TuplesKt.to("type", type)
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    public static final RequestBody buildGameCodeNextIdBody(Long nextId, String game_code) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("game_code", game_code),
                TuplesKt.to("nextId", nextId)
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    /**
     * The roomId argument goes out under the key "room_id", next to nextId and type.
     */
    public static final RequestBody buildRoomTypeBody(Long nextId, String roomId, Integer type) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("nextId", nextId),
                TuplesKt.to("room_id", roomId),
                TuplesKt.to("type", type)
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    /**
     * Here the channel is placed before the token, unlike the other builders, which put the token
     * first.
     */
    public static final RequestBody buildChannelBody(String channel) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("channel", channel),
                TuplesKt.to("token", UserStore.getToken())
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    public static final RequestBody buildRoomListBody(String roomId, Integer limit, Long nextId) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("room_id", roomId),
                TuplesKt.to("limit", limit),
                TuplesKt.to("nextId", nextId)
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    public static final RequestBody buildVerifyCodeBody(String mobile, String vericode) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("mobile", mobile),
                TuplesKt.to("vericode", vericode)
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    /**
     * Uses the caller's token rather than UserStore's, so the body can be built with a token other
     * than the stored one.
     */
    public static final RequestBody buildFileBody(String token, String filename, Integer type) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", token),
                TuplesKt.to("filename", filename),
                TuplesKt.to("type", type)
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    /**
     * The token is again supplied by the caller. The three md5 strings, the two grab counters, ts
     * and the grab_types array are copied into the map unchanged, and how the int array is written
     * out is left to JsonUtils.
     */
    public static final RequestBody buildSyncBody(String token,
                                            String rooms_md5,
                                            String banners_md5,
                                            String grabs_md5,
                                            Integer grabs_count,
                                            Integer grabs_push,
                                            Long ts,
                                            int[] grab_types) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", token),
                TuplesKt.to("rooms_md5", rooms_md5),
                TuplesKt.to("banners_md5", banners_md5),
                TuplesKt.to("grabs_md5", grabs_md5),
                TuplesKt.to("grabs_count", grabs_count),
                TuplesKt.to("grabs_push", grabs_push),
                TuplesKt.to("ts", ts),
                TuplesKt.to("grab_types", grab_types)
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    /**
     * The list parameter is sent under the key "game_codes".
     */
    public static final RequestBody buildGameCodesBody(List<String> arcgame_codes) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("game_codes", arcgame_codes)
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    /**
     * The array parameter is sent under the plural key "message_ids".
     */
    public static final RequestBody buildMessageIdsBody(String[] messageId) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("message_ids", messageId)
        );
        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    /**
     * Returns signed JSON text, not a RequestBody. JSONException propagates from the re-parse step
     * or from JsonUtils.signJson.
     */
    public static final String buildSignedJson(Map<String, ?> map) throws JSONException {
        // A TreeMap sorts keys alphabetically. For example, app_id, app_version, channel, token
        // and ts serialize in that order whatever order they were put in.
        TreeMap params = new TreeMap<>();

        // The app id comes from the R.string.app_id string resource.
        params.put("app_id", ResUtils.getResources().getString(R.string.app_id));
        params.put("app_version", "2.1.0");
        final String channel = AppPreferences.getChannel();
        // A missing channel is left out of the map rather than stored as null, and the same
        // applies to the token below.
        if (channel != null) {
            params.put("channel", channel);
        }
        final String token = UserStore.getToken();
        if (token != null) {
            params.put("token", token);
        }
        // The current time in milliseconds, so two calls never yield the same text unless they
        // fall in the same millisecond.
        params.put("ts", System.currentTimeMillis());

        // The caller's entries go in after the defaults, so they replace them. For example,
        // {"token": "x"} overrides the stored token. TreeMap rejects a null key with a
        // NullPointerException.
        params.putAll(map);

        final Gson gson = new Gson();
        // Gson walks the TreeMap in its sorted key order.
        String jsonString = gson.toJson(params);

        // The Gson text is parsed back into an org.json JSONObject because signJson takes that
        // type.
        JSONObject jsonObject = new JSONObject(jsonString);
        return JsonUtils.signJson(jsonObject).toString();
    }

    /**
     * Always sends plus as 1 (0b1), together with the stored user id and the nextId cursor.
     */
    public static final RequestBody buildPlusBody(Long nextId) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("user_id", UserStore.getId()),
                TuplesKt.to("nextId", nextId),
                TuplesKt.to("plus", 0b1)
        );
        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    /**
     * The argument is sent under the key "game_id".
     */
    public static final RequestBody buildGameIdBody(String arcgame_id) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("game_id", arcgame_id)
        );
        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    /**
     * Builds the same token and game_code map as buildGameCodeBody below.
     */
    public static final RequestBody buildCheckedGameCodeBody(String game_code) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("game_code", game_code)
        );
        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    public static final RequestBody buildCodeBody(String code) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("code", code)
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    public static final RequestBody buildUserCardBody(String user_card_id) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("user_card_id", user_card_id)
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    public static final RequestBody buildGameCodeBody(String gameCode) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("game_code", gameCode)
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    public static final RequestBody buildMobileBody(String mobile) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("mobile", mobile)
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }

    public static final RequestBody buildTaskBody(String taskId) {
        Map<String, Object> map = MapsKt.mapOf(
                TuplesKt.to("token", UserStore.getToken()),
                TuplesKt.to("task_id", taskId)
        );

        String json = JsonUtils.toJsonObject(map).toString();
        return RequestBody.create(JsonMediaType.JSON, json);
    }
}
