/*
 * The stand-in server's check of the signature that the app's native-lib (src/main/cpp) adds to
 * every request body: sign = md5(canonical(body without "sign") + "&key=" + key), where
 * canonical writes objects with sorted keys, arrays in order, strings as their text and numbers
 * as written (a zero fraction dropped).
 */
package com.drabenix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class RequestSignature {

    private RequestSignature() {
    }

    static boolean verify(JsonObject body, String key) {
        if (!body.has("sign") || !body.has("ts")) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        canonical(body, sb, "sign");
        sb.append("&key=").append(key);
        return GameState.md5(sb.toString()).equals(body.get("sign").getAsString());
    }

    private static void canonical(JsonElement e, StringBuilder sb, String skip) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            List<String> keys = new ArrayList<>(o.keySet());
            keys.remove(skip);
            Collections.sort(keys);
            sb.append('{');
            for (int i = 0; i < keys.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(keys.get(i)).append(':');
                canonical(o.get(keys.get(i)), sb, null);
            }
            sb.append('}');
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            sb.append('[');
            for (int i = 0; i < a.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                canonical(a.get(i), sb, null);
            }
            sb.append(']');
        } else if (e.isJsonNull()) {
            sb.append("null");
        } else {
            JsonPrimitive p = e.getAsJsonPrimitive();
            String text = p.getAsString();
            if (p.isNumber() && text.matches("-?\\d+\\.0+")) {
                text = text.substring(0, text.indexOf('.'));
            }
            sb.append(text);
        }
    }
}
