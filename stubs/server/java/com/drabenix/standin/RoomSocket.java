/*
 * The stand-in server's room websockets (the URLs it puts in room data, wss://.../ws/room/<id>).
 * One plain table per room: who is in, who plays, the queue of coins. It speaks the three
 * message families of the app's rooms:
 *   JSON   claw, pusher and DB rooms (types 0 and 1): {"action":"user_in", ...}
 *   SHORT  monster, gold coin and gem rooms (types 2 and 6): numeric actions under "1" (33 enter,
 *          34 leave, 35 start, 36 operate; answers 3 result, 4 countdown, 20 game over, 37 operate
 *          ack), event "2", option "3", user "u1", room "r1" ...; arcade rooms (with an arcgame)
 *          use the same codes under plain names (GameSocketMessage.MessageBean)
 *   LOTO   magic ball rooms (type 5): LotoWebSocketMessage, the same short keys
 * Results (a grab, a catch, won coins) are drawn here against the room's "rate" (percent).
 */
package com.drabenix.standin;

import static com.drabenix.standin.GameState.str;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class RoomSocket extends WebSocketListener {

    enum Family { JSON, SHORT, LOTO }

    private final GameState state;
    private final String roomId;
    private final Family family;
    /** Sockets in the room and the user each one entered as. */
    private final Map<WebSocket, JsonObject> members = new ConcurrentHashMap<>();
    /** Pusher play sessions by user id. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private String player;

    private RoomSocket(GameState state, JsonObject room) {
        this.state = state;
        this.roomId = str(room, "_id");
        int type = room.get("type").getAsInt();
        family = type == 5 ? Family.LOTO : (type == 2 || type == 6 || room.has("arcgame")) ? Family.SHORT : Family.JSON;
    }

    static RoomSocket forRoom(GameState state, JsonObject room) {
        return state.roomSockets.computeIfAbsent(str(room, "_id"), id -> new RoomSocket(state, room));
    }

    private JsonObject room() {
        return state.find("rooms", roomId);
    }

    @Override
    public void onOpen(WebSocket ws, Response response) {
        if (family == Family.JSON) {
            ws.send("{\"message\":\"connected\"}");
        }
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
        JsonObject in;
        try {
            in = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        synchronized (state) {
            if (family == Family.JSON) {
                onJson(ws, in);
            } else {
                onShort(ws, in);
            }
        }
    }

    @Override
    public void onClosing(WebSocket ws, int code, String reason) {
        ws.close(1000, null);
        leave(ws);
    }

    @Override
    public void onFailure(WebSocket ws, Throwable t, Response response) {
        leave(ws);
    }

    private void leave(WebSocket ws) {
        synchronized (state) {
            JsonObject user = members.remove(ws);
            if (user == null) {
                return;
            }
            room().addProperty("usercount", members.size());
            if (str(user, "_id").equals(player)) {
                player = null;
            }
            sessions.remove(str(user, "_id"));
            JsonObject out = new JsonObject();
            if (family == Family.JSON) {
                out.addProperty("action", "user_out");
                out.addProperty("user_id", str(user, "_id"));
                out.addProperty("usercount", members.size());
            } else {
                out.addProperty("1", 34);
                out.addProperty("u1", str(user, "_id"));
                out.addProperty("P", members.size());
            }
            broadcast(out);
        }
    }

    private void broadcast(JsonObject msg) {
        String text = msg.toString();
        for (WebSocket ws : new ArrayList<>(members.keySet())) {
            ws.send(text);
        }
    }

    private boolean draw() {
        return state.random.nextInt(100) < room().get("rate").getAsInt();
    }

    private JsonObject enter(WebSocket ws, String token) {
        JsonObject user = state.userByToken(token);
        if (user != null) {
            members.put(ws, user);
            room().addProperty("usercount", members.size());
        }
        return user;
    }

    private JsonObject playRecord;

    private JsonObject record(JsonObject user, String grabId, boolean won, long winCoins) {
        JsonObject r = new JsonObject();
        r.addProperty("user", str(user, "_id"));
        r.addProperty("room", roomId);
        r.addProperty("doll", str(room(), "doll"));
        r.addProperty("status", won ? 1 : 0);
        r.addProperty("type", room().get("type").getAsInt());
        r.addProperty("coins", room().get("price").getAsLong());
        r.addProperty("win_coins", winCoins);
        r.addProperty("grab", grabId);
        r.addProperty("timestamp", System.currentTimeMillis());
        state.insert("records", r);
        user.addProperty("grabCount", (user.has("grabCount") ? user.get("grabCount").getAsInt() : 0) + 1);
        return r;
    }

    // ---------- JSON family ----------

    private JsonObject jsonOut(String action, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("action", action);
        o.addProperty("room_id", roomId);
        if (user != null) {
            o.addProperty("user_id", str(user, "_id"));
            o.addProperty("user_name", str(user, "nickname"));
            o.addProperty("user_avatar", str(user, "avatar"));
            o.addProperty("user_vip", user.has("vip") ? user.get("vip").getAsInt() : 0);
        }
        return o;
    }

    private void onJson(WebSocket ws, JsonObject in) {
        String action = str(in, "action");
        if (action == null) {
            return;
        }
        JsonObject user = members.get(ws);
        if ("user_in".equals(action)) {
            user = enter(ws, str(in, "token"));
            if (user == null) {
                JsonObject out = jsonOut("room_out", null);
                out.addProperty("action_from", 2);
                out.addProperty("message", "登录已失效，请重新登录");
                ws.send(out.toString());
                return;
            }
            JsonObject out = jsonOut("room_in", user);
            out.addProperty("usercount", members.size());
            out.addProperty("player", player == null ? "" : player);
            out.addProperty("status", player == null ? 0 : 1);
            out.addProperty("coins", state.coins(user));
            out.addProperty("token", state.newToken(user));
            ws.send(out.toString());
            JsonObject joined = jsonOut("user_in", user);
            joined.addProperty("usercount", members.size());
            broadcast(joined);
            return;
        }
        if (user == null) {
            return;
        }
        JsonObject room = room();
        boolean pusher = room.get("type").getAsInt() == 1;
        switch (action) {
            case "user_drop": {
                if (!pusher && player != null && !player.equals(str(user, "_id"))) {
                    JsonObject busy = jsonOut("user_drop", user);
                    busy.addProperty("status", "failed");
                    busy.addProperty("message", "有玩家正在游戏，请稍候");
                    ws.send(busy.toString());
                    return;
                }
                long price = room.get("price").getAsLong();
                if (!state.addCoins(user, -price)) {
                    JsonObject poor = jsonOut("user_drop", user);
                    poor.addProperty("status", "failed");
                    poor.addProperty("message", "金币不足");
                    ws.send(poor.toString());
                    return;
                }
                JsonObject out = jsonOut("user_drop", user);
                out.addProperty("status", "ok");
                out.addProperty("bill_id", "bill" + state.nextId());
                if (pusher) {
                    // one play session a player: its id comes back as grab_id with every drop
                    String session = sessions.computeIfAbsent(str(user, "_id"), u -> "grab" + state.nextId());
                    out.addProperty("grab_id", session);
                    out.addProperty("coins", state.coins(user));
                    out.addProperty("user_coins", state.coins(user));
                    broadcast(out);
                    long won = draw() ? price * (1 + state.random.nextInt(3)) : 0;
                    if (won > 0) {
                        state.addCoins(user, won);
                        record(user, session, true, won);
                        JsonObject ret = jsonOut("room_ret", user);
                        ret.addProperty("result", "ok");
                        ret.addProperty("grab_id", session);
                        ret.addProperty("win_coins", won);
                        ret.addProperty("grab_finished", 0);
                        ret.addProperty("coins", state.coins(user));
                        broadcast(ret);
                    }
                    return;
                } else {
                    player = str(user, "_id");
                    int grabtime = room.has("grabtime") ? room.get("grabtime").getAsInt() : 30;
                    out.addProperty("grabtime", grabtime);
                    out.addProperty("countdown", grabtime);
                    out.addProperty("doll_id", str(room, "doll"));
                    // the round's play record exists from the drop on: the client records the
                    // screen against this id and the grab result fills it in
                    playRecord = record(user, null, false, 0);
                    out.addProperty("grab_id", str(playRecord, "_id"));
                }
                out.addProperty("coins", state.coins(user));
                out.addProperty("user_coins", state.coins(user));
                broadcast(out);
                return;
            }
            case "move_front":
            case "move_back":
            case "move_left":
            case "move_right":
            case "move_stop":
            case "camera_switch":
            case "move_brush":
            case "user_opt": {
                if (!pusher && !str(user, "_id").equals(player) && !"camera_switch".equals(action)) {
                    return;
                }
                JsonObject out = jsonOut("room_opt", user);
                out.addProperty("opt", action);
                if (in.has("click")) {
                    out.add("click", in.get("click"));
                }
                ws.send(out.toString());
                return;
            }
            case "move_grab": {
                if (!str(user, "_id").equals(player)) {
                    return;
                }
                player = null;
                boolean won = draw();
                JsonObject out = jsonOut("room_ret", user);
                out.addProperty("result", won ? "ok" : "failed");
                String grabId = null;
                if (won) {
                    JsonObject grab = PrizePaths.addGrab(state, user, roomId, str(room, "doll"), 0);
                    grabId = str(grab, "_id");
                    out.addProperty("grab_id", grabId);
                    JsonObject doll = state.find("dolls", str(room, "doll"));
                    out.addProperty("doll_id", str(doll, "_id"));
                    out.addProperty("doll_name", str(doll, "name"));
                }
                if (playRecord != null && str(user, "_id").equals(str(playRecord, "user"))) {
                    playRecord.addProperty("status", won ? 1 : 0);
                    playRecord.addProperty("grab", grabId);
                    playRecord = null;
                } else {
                    record(user, grabId, won, 0);
                }
                out.addProperty("coins", state.coins(user));
                broadcast(out);
                return;
            }
            case "user_retain": {
                JsonObject out = jsonOut("user_retain", user);
                out.addProperty("retaintime", 10);
                out.addProperty("waittime", 10);
                broadcast(out);
                return;
            }
            case "user_occupy":
            case "user_occupy_order": {
                String holder = str(room, "occupied_by");
                if (holder != null && !holder.equals(str(user, "_id"))) {
                    JsonObject out = jsonOut("user_occupy", user);
                    out.addProperty("result", "failed");
                    out.addProperty("message", "已被其他玩家霸机");
                    ws.send(out.toString());
                    return;
                }
                // held for ten minutes at the room's price a minute
                long now = System.currentTimeMillis();
                long price = room.get("price").getAsLong() * 10;
                if (!state.addCoins(user, -price)) {
                    JsonObject out = jsonOut("user_occupy", user);
                    out.addProperty("result", "failed");
                    out.addProperty("message", "金币不足");
                    ws.send(out.toString());
                    return;
                }
                JsonObject occupy = new JsonObject();
                long n = state.nextId();
                occupy.addProperty("_id", "oc" + n);
                occupy.addProperty("uid", n);
                occupy.addProperty("user", str(user, "_id"));
                occupy.addProperty("room", roomId);
                occupy.addProperty("bill", "");
                occupy.addProperty("price", price);
                occupy.addProperty("minutes", 10);
                occupy.addProperty("seconds", 600);
                occupy.addProperty("startTime", now);
                occupy.addProperty("endTime", now + 600000L);
                occupy.addProperty("coins", price);
                occupy.addProperty("desc", "霸机10分钟");
                occupy.addProperty("status", 1);
                occupy.addProperty("type", 0);
                room.addProperty("occupied_by", str(user, "_id"));
                room.add("occupy", occupy);
                JsonObject out = jsonOut("user_occupy", user);
                out.addProperty("result", "ok");
                out.add("occupy", occupy);
                broadcast(out);
                return;
            }
            case "user_occupy_cancel": {
                if (str(user, "_id").equals(str(room, "occupied_by"))) {
                    room.remove("occupied_by");
                    room.remove("occupy");
                }
                broadcast(jsonOut("user_occupy_cancel", user));
                return;
            }
            case "jp_received":
            case "jp_upload_ok": {
                JsonObject out = jsonOut("jp_notify", user);
                out.addProperty("opt", action);
                ws.send(out.toString());
                return;
            }
            case "user_out":
            case "user_out_manually":
                leave(ws);
                return;
            default:
        }
    }

    // ---------- SHORT and LOTO families ----------

    private JsonObject shortOut(int action, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("1", action);
        o.addProperty("r1", roomId);
        o.addProperty("5", System.currentTimeMillis());
        if (user != null) {
            o.addProperty("u1", str(user, "_id"));
            o.addProperty("u2", user.get("uid").getAsInt());
            o.addProperty("u3", str(user, "nickname"));
            o.addProperty("u4", str(user, "avatar"));
            o.addProperty("u7", user.has("vip") ? user.get("vip").getAsInt() : 0);
            o.addProperty("u8", state.coins(user));
        }
        return o;
    }

    private static int num(JsonObject in, String key, int def) {
        try {
            return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsInt() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    private void onShort(WebSocket ws, JsonObject in) {
        if (!in.has("1") && in.has("type")) {
            onArcade(ws, in);
            return;
        }
        int action = num(in, "1", -1);
        JsonObject user = members.get(ws);
        if (action == 33) {
            // LotoWebSocketMessage carries the token as "T", MessageBean as "u5"
            String token = str(in, "T") != null ? str(in, "T") : str(in, "u5") != null ? str(in, "u5") : str(in, "token");
            user = enter(ws, token);
            if (user == null) {
                JsonObject out = shortOut(2, null);
                out.addProperty("7", 2);
                out.addProperty("q", "登录已失效，请重新登录");
                ws.send(out.toString());
                return;
            }
            JsonObject out = shortOut(33, user);
            if (in.has("7")) {
                out.add("7", in.get("7"));
            }
            out.addProperty("b", player == null ? 0 : 1);
            out.addProperty("P", members.size());
            JsonObject playing = player == null ? null : state.find("users", player);
            if (playing != null) {
                // the seat's player (LotoWebSocketMessage.GrabUser)
                JsonObject seat = new JsonObject();
                seat.addProperty("u1", str(playing, "_id"));
                seat.addProperty("u3", str(playing, "nickname"));
                seat.addProperty("u4", str(playing, "avatar"));
                seat.addProperty("u7", playing.has("vip") ? playing.get("vip").getAsInt() : 0);
                out.add("w", seat);
            }
            ws.send(out.toString());
            JsonObject joined = shortOut(33, user);
            joined.addProperty("P", members.size());
            for (WebSocket other : new ArrayList<>(members.keySet())) {
                if (other != ws) {
                    other.send(joined.toString());
                }
            }
            return;
        }
        if (user == null) {
            return;
        }
        JsonObject room = room();
        switch (action) {
            case 35: {
                // drop coins / start a round
                if (player != null && !player.equals(str(user, "_id"))) {
                    JsonObject busy = shortOut(35, null);
                    busy.addProperty("q", "有玩家正在游戏，请稍候");
                    ws.send(busy.toString());
                    return;
                }
                if (!state.addCoins(user, -room.get("price").getAsLong())) {
                    JsonObject poor = shortOut(35, null);
                    poor.addProperty("q", "金币不足");
                    poor.addProperty("b", 0);
                    ws.send(poor.toString());
                    return;
                }
                player = str(user, "_id");
                JsonObject out = shortOut(35, user);
                out.addProperty("b", 1);
                out.addProperty("g1", "round" + state.nextId());
                broadcast(out);
                JsonObject countdown = shortOut(4, user);
                countdown.addProperty("2", 19);
                countdown.addProperty("e", room.has("grabtime") ? room.get("grabtime").getAsInt() : 30);
                ws.send(countdown.toString());
                return;
            }
            case 36: {
                int event = num(in, "2", -1);
                if (event == 65) {
                    JsonObject beat = shortOut(36, user);
                    beat.addProperty("2", 65);
                    ws.send(beat.toString());
                    return;
                }
                boolean playing = str(user, "_id").equals(player);
                if ((event == 98 || event == 21) && playing) {
                    // a catch (monster) or the settlement of a round: the result is drawn here
                    boolean won = draw();
                    long winCoins = won ? room.get("price").getAsLong() * (1 + state.random.nextInt(3)) : 0;
                    state.addCoins(user, winCoins);
                    if (won && room.get("type").getAsInt() == 2 && room.has("monster")) {
                        List<JsonObject> monsters = state.where("monsters", null, null);
                        RewardPaths.monsterCaught(state, user, str(monsters.get(state.random.nextInt(monsters.size())), "_id"), roomId);
                    }
                    record(user, null, won, winCoins);
                    JsonObject out = shortOut(3, user);
                    out.addProperty("2", event);
                    out.addProperty("c", won ? 1 : 0);
                    out.addProperty("m", winCoins);
                    if (event == 21) {
                        player = null;
                    }
                    broadcast(out);
                    return;
                }
                if (event == 20) {
                    if (playing) {
                        player = null;
                    }
                    // game over: action 20 in the short-key rooms, a settlement (3) with event 20
                    // in the magic ball
                    JsonObject out = shortOut(family == Family.LOTO ? 3 : 20, user);
                    out.addProperty("2", 20);
                    broadcast(out);
                    return;
                }
                JsonObject out = shortOut(37, user);
                out.addProperty("2", event);
                if (in.has("3")) {
                    out.add("3", in.get("3"));
                }
                out.addProperty("c", playing ? 1 : 0);
                ws.send(out.toString());
                return;
            }
            case 34:
                if (family == Family.LOTO) {
                    JsonObject out = shortOut(34, user);
                    out.addProperty("P", members.size());
                    ws.send(out.toString());
                } else {
                    leave(ws);
                }
                return;
            default:
        }
    }

    // ---------- arcade rooms: the same codes under plain names (GameSocketMessage.MessageBean) ----------

    private JsonObject arcadeOut(int type, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("roomId", roomId);
        o.addProperty("timestamp", System.currentTimeMillis());
        if (user != null) {
            o.addProperty("userId", str(user, "_id"));
            o.addProperty("nickname", str(user, "nickname"));
            o.addProperty("avatar", str(user, "avatar"));
            o.addProperty("vipLevel", user.has("vip") ? user.get("vip").getAsInt() : 0);
        }
        return o;
    }

    private void onArcade(WebSocket ws, JsonObject in) {
        int type = num(in, "type", -1);
        JsonObject user = members.get(ws);
        if (type == 33) {
            user = enter(ws, str(in, "token"));
            if (user == null) {
                JsonObject out = arcadeOut(2, null);
                out.addProperty("message", "登录已失效，请重新登录");
                ws.send(out.toString());
                return;
            }
            JsonObject out = arcadeOut(33, user);
            out.addProperty("playerIndex", num(in, "playerIndex", 1));
            out.addProperty("flag", num(in, "flag", 1));
            out.addProperty("message", player == null ? "" : "机台使用中");
            broadcast(out);
            return;
        }
        if (user == null) {
            return;
        }
        JsonObject room = room();
        if (type == 34) {
            leave(ws);
            return;
        }
        // the app asks to start with an operate message of action 20 (sendStartCommand) while
        // nobody plays; from the player the same action ends the game below
        if (type == 35 || (type == 36 && num(in, "action", -1) == 20 && player == null)) {
            if (player != null && !player.equals(str(user, "_id"))) {
                JsonObject busy = arcadeOut(35, null);
                busy.addProperty("message", "机台使用中");
                ws.send(busy.toString());
                return;
            }
            if (!state.addCoins(user, -room.get("price").getAsLong())) {
                JsonObject poor = arcadeOut(35, null);
                poor.addProperty("message", "金币不足");
                ws.send(poor.toString());
                return;
            }
            player = str(user, "_id");
            broadcast(arcadeOut(35, user));
            return;
        }
        if (type != 36) {
            return;
        }
        int action = num(in, "action", -1);
        if (action == 65) {
            JsonObject beat = arcadeOut(36, user);
            beat.addProperty("action", 65);
            ws.send(beat.toString());
        } else if (action == 2 && str(user, "_id").equals(player)) {
            JsonObject out = arcadeOut(2, user);
            if (in.has("input")) {
                out.add("input", in.get("input"));
            }
            out.addProperty("playerIndex", num(in, "playerIndex", 1));
            ws.send(out.toString());
        } else if (action == 20 && str(user, "_id").equals(player)) {
            player = null;
            boolean won = draw();
            long winCoins = won ? room.get("price").getAsLong() * (1 + state.random.nextInt(3)) : 0;
            state.addCoins(user, winCoins);
            record(user, null, won, winCoins);
            JsonObject out = arcadeOut(20, user);
            out.addProperty("message", won ? "获得" + winCoins + "金币" : "游戏结束");
            broadcast(out);
        }
    }
}
