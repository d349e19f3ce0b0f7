/*
 * The stand-in server's REST paths (POST api/v2/<path>, one signed JSON body each), answered
 * from the input and GameState in the shapes of the app's network/response classes.
 * Every body must carry the signature that the app's native-lib adds (RequestSignature).
 */
package com.drabenix.standin;

import static com.drabenix.standin.GameState.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Api {

    interface Handler {
        JsonObject handle(Call c);
    }

    /** One request: its input and, when it carries a known token, its user. */
    static final class Call {
        final JsonObject in;
        final JsonObject user;

        Call(JsonObject in, JsonObject user) {
            this.in = in;
            this.user = user;
        }

        String s(String key) {
            return str(in, key);
        }

        int i(String key, int def) {
            try {
                return in.has(key) ? in.get(key).getAsInt() : def;
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final GameState state;
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> authed = new HashMap<>();

    Api(GameState state) {
        this.state = state;
        new AccountPaths(state).register(this);
        new RoomPaths(state).register(this);
        new PrizePaths(state).register(this);
        new MoneyPaths(state).register(this);
        new RewardPaths(state).register(this);
    }

    /** A path that needs no login. */
    void open(String path, Handler h) {
        open.put(path, h);
    }

    /** A path that needs a token (code 8108 otherwise, which sends the app back to login). */
    void authed(String path, Handler h) {
        authed.put(path, h);
    }

    /** query: what the URL still carries (a zero nextId stays there); it is not signed. */
    JsonObject call(String path, JsonObject in, JsonObject query) {
        try {
            if (!RequestSignature.verify(in, state.data.get("sign_key").getAsString())) {
                throw new Failure(4001, "签名错误");
            }
            for (String name : query.keySet()) {
                if (!in.has(name)) {
                    in.add(name, query.get(name));
                }
            }
            JsonObject user = state.userByToken(str(in, "token"));
            Handler h = open.get(path);
            if (h == null) {
                h = authed.get(path);
                if (h == null) {
                    throw new Failure(404, "未知接口 " + path);
                }
                if (user == null) {
                    throw new Failure(8108, "登录已失效，请重新登录");
                }
            }
            JsonObject out;
            synchronized (state) {
                out = h.handle(new Call(in, user));
            }
            if (!out.has("status")) {
                out.addProperty("status", "ok");
            }
            return out;
        } catch (Failure f) {
            JsonObject out = new JsonObject();
            out.addProperty("status", "failed");
            out.addProperty("code", f.code);
            out.addProperty("message", f.getMessage());
            return out;
        }
    }

    // ---------- shared helpers for the path classes ----------

    static JsonObject ok() {
        return new JsonObject();
    }

    static JsonObject ok(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static Failure fail(String message) {
        return new Failure(1, message);
    }

    /** One page of items: nextId is the offset of the next page (0 when none is left). */
    static JsonObject page(String key, List<JsonObject> items, Call c) {
        int from = Math.max(0, c.i("nextId", 0));
        int limit = c.i("limit", c.i("pagecount", 20));
        if (limit <= 0) {
            limit = 20;
        }
        JsonArray a = new JsonArray();
        for (int i = from; i < items.size() && i < from + limit; i++) {
            a.add(items.get(i));
        }
        JsonObject o = ok(key, a);
        int next = from + limit;
        o.addProperty("nextId", next < items.size() ? next : 0);
        o.addProperty("count", items.size());
        return o;
    }

    static List<JsonObject> copies(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            out.add(o.deepCopy());
        }
        return out;
    }

    /** The user as UserBean reads it (server-side fields left out; the ID on record as its flag and age). */
    static JsonObject userView(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.addProperty("idcard", user.has("idcard_no") ? 1 : 0);
        u.addProperty("age", user.has("idcard_no") ? AccountPaths.ageOf(str(user, "idcard_no")) : 0);
        u.remove("firstland");
        u.remove("idcard_no");
        u.remove("young_password");
        return u;
    }
}
