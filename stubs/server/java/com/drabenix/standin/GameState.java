/*
 * The stand-in server's memory: users, tokens, coins, rooms, categories, banners, products,
 * vouchers, addresses, orders, trades, messages, tasks, prizes and records, seeded from
 * stubs/server/resources/standin/data.json and changed by the calls it answers.
 */
package com.drabenix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

public final class GameState {

    final JsonObject data;
    final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(2000);
    /** Vericodes sent, by mobile number. */
    final Map<String, String> vericodes = new TreeMap<>();
    /** Uploaded COS objects: path -> size. */
    final Map<String, Integer> uploadSizes = new TreeMap<>();
    /** The room websockets' tables, by room id. */
    final Map<String, RoomSocket> roomSockets = new java.util.concurrent.ConcurrentHashMap<>();

    private GameState(JsonObject data) {
        this.data = data;
    }

    public static GameState load() {
        return new GameState(JsonParser.parseString(resource("/standin/data.json")).getAsJsonObject());
    }

    static String resource(String name) {
        try (InputStream in = GameState.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("missing resource " + name);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------- generic collections ----------

    synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    synchronized JsonObject find(String collection, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(str(o, "_id"))) {
                return o;
            }
        }
        return null;
    }

    synchronized List<JsonObject> where(String collection, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || value.equals(str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    synchronized JsonObject insert(String collection, JsonObject o) {
        String prefix = collection.substring(0, 1);
        long n = ids.incrementAndGet();
        if (!o.has("_id")) {
            o.addProperty("_id", prefix + n);
        }
        if (!o.has("uid")) {
            o.addProperty("uid", n);
        }
        if (!o.has("createdAt")) {
            o.addProperty("createdAt", now());
        }
        list(collection).add(o);
        return o;
    }

    synchronized boolean remove(String collection, String id) {
        JsonArray a = list(collection);
        for (int i = 0; i < a.size(); i++) {
            if (id != null && id.equals(str(a.get(i).getAsJsonObject(), "_id"))) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    // ---------- users and tokens ----------

    synchronized JsonObject userByToken(String token) {
        if (token == null) {
            return null;
        }
        JsonObject tokens = data.getAsJsonObject("tokens");
        return tokens.has(token) ? find("users", tokens.get(token).getAsString()) : null;
    }

    synchronized String newToken(JsonObject user) {
        String token = md5(str(user, "_id") + ":" + random.nextLong() + ":" + System.nanoTime());
        data.getAsJsonObject("tokens").addProperty(token, str(user, "_id"));
        return token;
    }

    synchronized JsonObject userByMobile(String mobile) {
        List<JsonObject> found = where("users", "mobile", mobile);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A new user with the seed's starting coins; firstland is set until the first login answer. */
    synchronized JsonObject newUser(String mobile, String nickname) {
        JsonObject preset = data.getAsJsonObject("new_user");
        JsonObject u = new JsonObject();
        long n = nextId();
        u.addProperty("_id", "u" + n);
        u.addProperty("uid", n);
        if (mobile != null) {
            u.addProperty("mobile", mobile);
        }
        u.addProperty("nickname", nickname);
        u.addProperty("avatar", str(preset, "avatar"));
        u.addProperty("coins", preset.get("coins").getAsLong());
        u.addProperty("i_coins", 0);
        u.addProperty("tickets", 0);
        u.addProperty("gems", preset.get("gems").getAsDouble());
        u.addProperty("vip", preset.get("vip").getAsInt());
        u.addProperty("score", 0);
        u.addProperty("status", 1);
        u.addProperty("inviteCode", Long.toString(n, 36).toUpperCase(Locale.ROOT));
        u.addProperty("catchedCount", 0);
        u.addProperty("grabCount", 0);
        u.addProperty("inviteCount", 0);
        u.addProperty("orderCount", 0);
        u.addProperty("createdAt", now());
        u.add("addresses", new JsonArray());
        u.addProperty("firstland", 1);
        list("users").add(u);
        return u;
    }

    synchronized long coins(JsonObject user) {
        return user.has("coins") ? user.get("coins").getAsLong() : 0;
    }

    /** Adds (or, with a negative amount, takes) coins; false when there are not enough. */
    synchronized boolean addCoins(JsonObject user, long amount) {
        long c = coins(user) + amount;
        if (c < 0) {
            return false;
        }
        user.addProperty("coins", c);
        return true;
    }

    synchronized boolean addGems(JsonObject user, double amount) {
        double g = (user.has("gems") ? user.get("gems").getAsDouble() : 0) + amount;
        if (g < 0) {
            return false;
        }
        user.addProperty("gems", g);
        return true;
    }

    // ---------- rooms ----------

    /** The room with its doll object and websocket URL filled in, as room data carries it. */
    synchronized JsonObject room(String id) {
        JsonObject r = find("rooms", id);
        if (r == null) {
            return null;
        }
        JsonObject out = r.deepCopy();
        JsonObject doll = find("dolls", str(r, "doll"));
        if (doll != null) {
            out.add("doll", doll.deepCopy());
        } else {
            out.remove("doll");
        }
        out.addProperty("websocket", data.get("room_socket_base").getAsString() + id);
        if (r.has("occupy")) {
            out.add("occupied", r.get("occupy").deepCopy());
        }
        out.remove("occupy");
        out.remove("occupied_by");
        // the live streams (the players are stand-ins and only take the address)
        for (String[] cam : new String[][]{{"rtmp", ""}, {"rtmpTop", "-top"}}) {
            JsonObject stream = new JsonObject();
            stream.addProperty("pullurl", "rtmp://live.server.example/live/" + id + cam[1]);
            stream.addProperty("pushurl", "rtmp://live.server.example/push/" + id + cam[1]);
            out.add(cam[0], stream);
        }
        return out;
    }

    synchronized JsonArray rooms(List<JsonObject> raw) {
        JsonArray a = new JsonArray();
        for (JsonObject r : raw) {
            a.add(room(str(r, "_id")));
        }
        return a;
    }

    void noteUpload(String path, int size) {
        synchronized (this) {
            uploadSizes.put(path, size);
        }
    }

    // ---------- helpers ----------

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonPrimitive p(Object v) {
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }
}
