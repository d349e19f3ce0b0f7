/*
 * Gathers stateless JSON and string helpers that can be called in any order. They read Android
 * assets into Gson or plain text, build org.json objects from maps or parallel arrays while
 * dropping null values, and pass JSON through Loto.sign. Others reformat JSON text, apply a
 * byte-level string transform and produce MD5 hex digests.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtils {
    /**
     * Returns the root as a JsonObject; a missing asset, malformed JSON or a root that is not an
     * object all end in null after printing the stack trace.
     */
    public static com.google.gson.JsonElement loadJsonAsset(Context context, String file) {
        try (InputStream is = context.getAssets().open(file)) {
            com.google.gson.JsonObject json = new com.google.gson.JsonParser().parse(new InputStreamReader(is)).getAsJsonObject();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String describeException(Exception e) {
        return "";
    }

    public static String decodeString(String value) {
        // ISO-8859-1 turns each char up to 255 into exactly one byte, so the loop works on one
        // byte per char; the result is then read back as UTF-8.
        byte[] bytes = value.getBytes(Charset.forName("ISO-8859-1"));
        // Walks inward from both ends, swapping each pair while setting each byte to 255 minus its
        // partner minus 6: for a front byte 10 and back byte 20 the front becomes 229 and the back
        // 239. With an odd length the middle byte is left as is.
        for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
            byte a = bytes[i];
            byte b = bytes[j];
            byte newA = (byte) (255 - b);
            byte newB = (byte) (255 - a);
            a = (byte) (newA - 6);
            b = (byte) (newB - 6);
            bytes[i] = (byte) (a & 0xff);
            bytes[j] = (byte) (b & 0xff);
        }
        return new String(bytes, Charset.forName("utf-8"));
    }

    public static JSONObject toJsonObject(Map<String, Object> map) {
        // A null map gives an empty object rather than null, and null values are skipped so they
        // never appear as keys.
        if (map == null) {
            return new JSONObject();
        }

        Map<String, Object> pairs = new HashMap<>();
        for (String key : map.keySet()) {
            Object obj = map.get(key);
            if (obj != null) {
                pairs.put(key, obj);
            }
        }
        return new JSONObject(pairs);
    }

    public static JSONObject signJson(JSONObject json) {
        try {
            // The JSON text and the current time in milliseconds go to Loto.sign; any exception
            // from signing or re-parsing is logged and null is returned.
            String str = Loto.sign(json.toString(), System.currentTimeMillis());
            return new JSONObject(str);
        } catch (Exception e) {
            LogUtils.logError("error when signing:" + e.getMessage());
        }
        return null;
    }

    /**
     * values must be at least as long as params; a repeated name keeps the last non-null value.
     */
    public static JSONObject toJsonObject(String[] params, Object[] values) {
        Map<String, Object> pairs = new HashMap<>();
        for (int i = 0; i < params.length; i++) {
            Object obj = values[i];
            if (obj != null) {
                pairs.put(params[i], obj);
            }
        }
        return new JSONObject(pairs);
    }

    public static String readAssetText(Context context, String path) {
        StringBuilder buf = new StringBuilder();
        try {
            AssetManager assets = context.getAssets();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(assets.open(path)));
            String line;
            // Lines are joined without separators, and on IOException whatever was read so far is
            // returned.
            while ((line = reader.readLine()) != null) {
                buf.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return buf.toString();
    }

    public static String decodeSecret(String val) {
        com.google.gson.GsonBuilder b64 = new com.google.gson.GsonBuilder();
        b64.setPrettyPrinting();
        return b64.create().toJson(com.google.gson.JsonParser.parseString(val));
    }

    public static String md5Hex(String val) {
        if (TextUtils.isEmpty(val)) {
            return "";
        }

        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(val.getBytes());
            for (byte b : digest) {
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }

                result += hex;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }
}
