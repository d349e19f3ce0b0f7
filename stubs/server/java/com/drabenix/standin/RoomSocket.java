/*
 * The stand-in server's room websockets (the URLs it puts in room data, wss://.../ws/room/<id>).
 * One plain table per room: who is in, who plays, the queue of coins. It speaks the three
 * message families of the app's rooms:
 *   JSON   claw, pusher and DB rooms (types 0 and 1): {"action":"user_in", ...}
 *   SHORT  monster, gold coin, gem (types 2 and 6) and two-claw rooms (type 0, subtype 1):
 *          numeric actions under "1" (33 enter, 34 leave, 35 start, 36 operate; answers 3 result (event 20: game over), 4 countdown, 37 operate
 *          ack), event "2", option "3", user "u1", room "r1" ...; arcade rooms (with an arcgame)
 *          use the same codes under plain names (GameSocketMessage.MessageBean)
 *   LOTO   magic ball rooms (type 5): LotoWebSocketMessage, the same short keys
 * Results (a grab, a catch, won coins) are drawn here against the room's "rate" (percent).
 */
package com.drabenix.standin;

import static com.drabenix.standin.GameState.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One listener serves every socket of a room, and its handlers lock on the shared state, so
 * several rooms' handlers and the scheduled tasks never interleave their changes.
 */
final class RoomSocket extends WebSocketListener {

    enum Family { JSON, SHORT, LOTO }

    private final GameState state;
    private final String roomId;
    private final Family family;
    /** A two-claw room (type 0, subtype 1). */
    private final boolean twoClaw;
    /** Sockets in the room and the user each one entered as. */
    private final Map<WebSocket, JsonObject> members = new ConcurrentHashMap<>();
    /** Pusher play sessions by user id. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Each socket's TCP connection, so that a test can drop it the way a lost network does. */
    private final Map<WebSocket, Socket> connections = new ConcurrentHashMap<>();
    /** The TCP connection that the server thread at hand serves (noted by {@link #noting}). */
    private static final ThreadLocal<Socket> CONNECTION = new ThreadLocal<>();
    private String player;

    private RoomSocket(GameState state, JsonObject room) {
        this.state = state;
        this.roomId = str(room, "_id");
        int type = room.get("type").getAsInt();
        twoClaw = type == 0 && room.has("subtype") && room.get("subtype").getAsInt() == 1;
        // Type 5 is tested first, so a type 5 room is LOTO even with an arcgame. Family and
        // twoClaw are fixed here, while room() is looked up afresh on each call.
        family = type == 5 ? Family.LOTO : (type == 2 || type == 6 || twoClaw || room.has("arcgame")) ? Family.SHORT : Family.JSON;
    }

    static RoomSocket forRoom(GameState state, JsonObject room) {
        // One listener per room id: a later call with changed room data gets the existing
        // listener, and the family chosen at first creation stays.
        return state.roomSockets.computeIfAbsent(str(room, "_id"), id -> new RoomSocket(state, room));
    }

    /**
     * Read afresh on every use, so changes made elsewhere to the room record (price, rate, hold)
     * apply at once.
     */
    private JsonObject room() {
        return state.find("rooms", roomId);
    }

    /**
     * The server's TLS layer, noting the TCP connection under each TLS socket for the thread that
     * serves it (the upgraded socket's callbacks run on that thread).
     */
    static SSLSocketFactory noting(SSLSocketFactory tls) {
        // Only the layered overload sees an accepted connection to note. The other overloads open
        // new sockets and just delegate.
        return new SSLSocketFactory() {
            @Override
            public Socket createSocket(Socket raw, String host, int port, boolean autoClose) throws IOException {
                // Set on the thread that will run onOpen for this socket, which reads it there.
                CONNECTION.set(raw);
                return tls.createSocket(raw, host, port, autoClose);
            }

            @Override
            public String[] getDefaultCipherSuites() {
                return tls.getDefaultCipherSuites();
            }

            @Override
            public String[] getSupportedCipherSuites() {
                return tls.getSupportedCipherSuites();
            }

            @Override
            public Socket createSocket(String host, int port) throws IOException {
                return tls.createSocket(host, port);
            }

            @Override
            public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException {
                return tls.createSocket(host, port, local, localPort);
            }

            @Override
            public Socket createSocket(InetAddress host, int port) throws IOException {
                return tls.createSocket(host, port);
            }

            @Override
            public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) throws IOException {
                return tls.createSocket(host, port, local, localPort);
            }
        };
    }

    /** Resets every connection of the room, as a lost network does: the app sees its socket fail. */
    void drop() {
        // Iterates a snapshot, since onFailure removes entries while the resets take effect.
        for (Socket raw : new ArrayList<>(connections.values())) {
            try {
                // Linger on with a zero timeout makes close send a reset instead of an orderly
                // shutdown, so the app sees a failure, not a close.
                raw.setSoLinger(true, 0);
                raw.close();
            } catch (IOException ignored) {
                // already gone
            }
        }
    }

    @Override
    public void onOpen(WebSocket ws, Response response) {
        // Without a noted connection (no TLS wrap on this thread) the socket is not tracked, and
        // drop cannot reach it.
        if (CONNECTION.get() != null) {
            connections.put(ws, CONNECTION.get());
        }
        if (family == Family.JSON) {
            ws.send("{\"message\":\"connected\"}");
        }
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
        // Text that is not JSON, or JSON that is not an object, is dropped without an answer.
        JsonObject in;
        try {
            in = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        // Both families run under the state lock, the same lock the timers take.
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
        // Answers the client's close with 1000, normal closure, so the close handshake completes.
        ws.close(1000, null);
        leave(ws);
    }

    @Override
    public void onFailure(WebSocket ws, Throwable t, Response response) {
        leave(ws);
    }

    /**
     * Reached from close, failure, and explicit leave messages. Because members.remove gives null
     * the second time, repeated calls for one socket do nothing.
     */
    private void leave(WebSocket ws) {
        connections.remove(ws);
        synchronized (state) {
            JsonObject user = members.remove(ws);
            if (user == null) {
                return;
            }
            // The room record's usercount follows the member map on every enter and leave.
            room().addProperty("usercount", members.size());
            if (str(user, "_id").equals(player)) {
                player = null;
            }
            sessions.remove(str(user, "_id"));
            // A monster room announces the departure through the seat payout (action 4), not
            // through 34.
            if (monsterRoom()) {
                leaveSeat(str(user, "_id"), false);
                return;
            }
            JsonObject out = new JsonObject();
            if (family == Family.JSON) {
                out.addProperty("action", "user_out");
                out.addProperty("user_id", str(user, "_id"));
                out.addProperty("usercount", members.size());
            } else {
                out.addProperty("1", 34);
                out.addProperty("u1", str(user, "_id"));
                // MessageBean and MessageBean2 read "P" as a list of players, not their count
                out.add("P", players());
            }
            broadcast(out);
        }
    }

    private void broadcast(JsonObject msg) {
        String text = msg.toString();
        // Sends over a snapshot of the sockets, so a leave during the loop does not disturb it.
        for (WebSocket ws : new ArrayList<>(members.keySet())) {
            ws.send(text);
        }
    }

    /** The room's people as MessageBean.Player entries (key "P"). */
    private JsonArray players() {
        JsonArray list = new JsonArray();
        for (JsonObject user : members.values()) {
            list.add(playerView(user));
        }
        return list;
    }

    /** A user as MessageBean.Player and LotoWebSocketMessage.GrabUser read one. */
    private static JsonObject playerView(JsonObject user) {
        JsonObject p = new JsonObject();
        p.addProperty("u1", str(user, "_id"));
        p.addProperty("u3", str(user, "nickname"));
        p.addProperty("u4", str(user, "avatar"));
        // A user without "vip" shows as level 0.
        p.addProperty("u7", user.has("vip") ? user.get("vip").getAsInt() : 0);
        return p;
    }

    /** Seconds a round may go without a drop or an operation: the room's grabtime, else 30. */
    private int grabTime() {
        JsonObject r = room();
        return r.has("grabtime") ? r.get("grabtime").getAsInt() : 30;
    }

    private boolean draw() {
        // "rate" is a win chance in percent: with rate 30, 30 of the values 0..99 lie below it.
        // Rate 0 never wins and 100 always wins.
        return state.random.nextInt(100) < room().get("rate").getAsInt();
    }

    private JsonObject enter(WebSocket ws, String token) {
        JsonObject user = state.userByToken(token);
        if (user != null) {
            // An unknown token adds nothing, and the caller gets null.
            members.put(ws, user);
            room().addProperty("usercount", members.size());
        }
        return user;
    }

    private JsonObject playRecord;

    /**
     * Every record, won or lost, raises the user's grabCount by one. "coins" is the room's price,
     * whatever count the drop carried.
     */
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

    /**
     * Only user_in is handled for a socket that has not entered. Every other action from such a
     * socket is ignored.
     */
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
            // An empty player and status 0 tell the entrant the machine is free.
            out.addProperty("player", player == null ? "" : player);
            out.addProperty("status", player == null ? 0 : 1);
            out.addProperty("coins", state.coins(user));
            out.addProperty("token", state.newToken(user));
            ws.send(out.toString());
            JsonObject joined = jsonOut("user_in", user);
            joined.addProperty("usercount", members.size());
            if (room().get("type").getAsInt() == 1) {
                // the hold's terms, read from the player's own user_in, and a hold this player
                // keeps here, which the room takes up again on coming back
                for (String key : new String[]{"occupyRate", "occupyOpenCoins", "occupyFreeCoins"}) {
                    if (room().has(key)) {
                        joined.add(key, room().get(key));
                    }
                }
                if (str(user, "_id").equals(str(room(), "occupied_by"))) {
                    // the hold with its holder's id, as the room reads it
                    JsonObject occupy = room().getAsJsonObject("occupy").deepCopy();
                    occupy.addProperty("user_id", str(user, "_id"));
                    joined.add("occupy", occupy);
                }
                // the rooms linked with this one for online jackpots (the online award dialog)
                if (room().has("onlines")) {
                    joined.add("onlines", room().get("onlines").deepCopy());
                }
            }
            broadcast(joined);
            return;
        }
        // From here on the socket must have entered.
        if (user == null) {
            return;
        }
        JsonObject room = room();
        // Pusher rooms (type 1) let every member drop and operate. Claw rooms keep a single
        // player.
        boolean pusher = room.get("type").getAsInt() == 1;
        switch (action) {
            case "user_drop": {
                // The current player may drop again. Only someone else is turned away while a
                // round runs.
                if (!pusher && player != null && !player.equals(str(user, "_id"))) {
                    JsonObject busy = jsonOut("user_drop", user);
                    busy.addProperty("status", "failed");
                    busy.addProperty("message", "有玩家正在游戏，请稍候");
                    ws.send(busy.toString());
                    return;
                }
                // a pusher drop carries its coins (count 3 in 3-coin mode): it costs price × count
                long price = room.get("price").getAsLong() * (pusher ? num(in, "count", 1) : 1);
                // A false return from addCoins refuses the drop. Example with price 10: a pusher
                // drop with count 3 asks for 30, and a drop without a readable count asks for 10.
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
                    // The same session id answers every drop until the round times out, the player
                    // leaves, or the machine breaks down.
                    out.addProperty("grab_id", session);
                    // seconds without a drop before the round times out (the hold dialog counts it)
                    int countdown = grabTime();
                    out.addProperty("countdown", countdown);
                    out.addProperty("coins", state.coins(user));
                    out.addProperty("user_coins", state.coins(user));
                    broadcast(out);
                    // Coins dropped this round are kept per player, so breakDown can refund them.
                    roundCoins.merge(str(user, "_id"), price, Long::sum);
                    // Each drop restarts the player's time-out.
                    restartPusherTimeout(user, countdown);
                    // A win pays the drop's cost times 1, 2 or 3. For a cost of 30 that is 30, 60
                    // or 90.
                    long won = draw() ? price * (1 + state.random.nextInt(3)) : 0;
                    if (won > 0) {
                        // the DB pusher (subtype 2) plays for score: its win is score
                        // (DBRoomActivity.onPlayAction), the coins stay as the drop left them
                        boolean scoreMode = room.get("subtype").getAsInt() == 2;
                        // This needs "subtype" on every pusher room that wins, since it is read
                        // with no default.
                        if (scoreMode) {
                            user.addProperty("score", (user.has("score") ? user.get("score").getAsLong() : 0) + won);
                        } else {
                            state.addCoins(user, won);
                        }
                        record(user, session, true, scoreMode ? 0 : won);
                        JsonObject ret = jsonOut("room_ret", user);
                        ret.addProperty("result", "ok");
                        ret.addProperty("grab_id", session);
                        ret.addProperty(scoreMode ? "win_score" : "win_coins", won);
                        ret.addProperty("grab_finished", 0);
                        ret.addProperty("coins", state.coins(user));
                        broadcast(ret);
                    }
                    // the jackpot slot: drawn a drop against the room's "jprate" (percent; none without it)
                    if (room.has("jprate") && state.random.nextInt(100) < room.get("jprate").getAsInt()) {
                        // The jackpot draw is separate from the win draw, so one drop can bring
                        // both.
                        jackpot(user);
                    }
                    return;
                } else {
                    // The claw is taken from the drop on, until move_grab or leave frees it.
                    player = str(user, "_id");
                    int grabtime = grabTime();
                    out.addProperty("grabtime", grabtime);
                    out.addProperty("countdown", grabtime);
                    out.addProperty("doll_id", str(room, "doll"));
                    // the round's play record exists from the drop on: the client records the
                    // screen against this id and the grab result fills it in
                    playRecord = record(user, null, false, 0);
                    // playRecord is a single field for the room, so only the latest drop's record
                    // is pending.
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
                // Anyone may switch the camera, and in pushers anyone may move. In claw rooms
                // other moves count only from the player.
                if (!pusher && !str(user, "_id").equals(player) && !"camera_switch".equals(action)) {
                    return;
                }
                if ("move_brush".equals(str(in, "event"))) {
                    // the pusher's wiper: the machine counts its sweeps
                    room.addProperty("brush_moves", (room.has("brush_moves") ? room.get("brush_moves").getAsInt() : 0) + 1);
                }
                JsonObject out = jsonOut("room_opt", user);
                out.addProperty("opt", action);
                if (in.has("click")) {
                    out.add("click", in.get("click"));
                }
                // Operations are acknowledged to the sender alone.
                ws.send(out.toString());
                return;
            }
            case "move_grab": {
                if (!str(user, "_id").equals(player)) {
                    return;
                }
                // The machine is freed before the draw, so it is free whatever the result.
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
                // The pending record from the drop is completed when it is this user's. Otherwise
                // a fresh record is written for the grab.
                if (playRecord != null && str(user, "_id").equals(str(playRecord, "user"))) {
                    playRecord.addProperty("status", won ? 1 : 0);
                    playRecord.addProperty("grab", grabId);
                    playRecord = null;
                } else {
                    record(user, grabId, won, 0);
                }
                out.addProperty("coins", state.coins(user));
                // "retain" goes only with a loss that leaves less than one round's price.
                if (!won && state.coins(user) < room.get("price").getAsLong()) {
                    // too few coins for another go: "retain", the coins a round needs, offers the
                    // in-game top-up (FailedResultPayDialogFragment)
                    out.addProperty("retain", room.get("price").getAsLong());
                }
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
                // held for up to ten minutes; the first minute is paid at the hold's price a
                // minute, the room's price times its occupyRate (TuibiBajiDialogFragment shows it)
                long now = System.currentTimeMillis();
                // occupyRate defaults to 3. With price 10 the hold costs 30.
                long price = room.get("price").getAsLong() * (room.has("occupyRate") ? room.get("occupyRate").getAsLong() : 3);
                // A hold by someone else is refused before any coins are taken. The holder may
                // order again: that charges again and starts a fresh ten minutes.
                String refused = holder != null && !holder.equals(str(user, "_id")) ? "已被其他玩家霸机"
                        : !state.addCoins(user, -price) ? "金币不足" : null;
                if (refused != null) {
                    JsonObject out = jsonOut(action, user);
                    out.addProperty("status", "failed");
                    out.addProperty("message", refused);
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
                // 600000 ms is 600 seconds, the same ten minutes as "minutes" and "seconds".
                occupy.addProperty("endTime", now + 600000L);
                occupy.addProperty("coins", price);
                occupy.addProperty("desc", "霸机10分钟");
                // status 2: the hold runs (RoomLiveTuibiFragmentNew.onFourteenthJson), type 0: held
                // by the player, not kept for a repaired machine
                occupy.addProperty("status", 2);
                occupy.addProperty("type", 0);
                occupy.addProperty("user_coins", state.coins(user));
                room.addProperty("occupied_by", str(user, "_id"));
                room.add("occupy", occupy);
                // Both user_occupy_order and user_occupy are broadcast, whichever of the two
                // actions came in.
                JsonObject ordered = jsonOut("user_occupy_order", user);
                ordered.addProperty("result", "ok");
                broadcast(ordered);
                JsonObject out = jsonOut("user_occupy", user);
                out.addProperty("result", "ok");
                out.add("occupy", occupy);
                broadcast(out);
                return;
            }
            case "user_occupy_cancel": {
                JsonObject out = jsonOut("user_occupy_cancel", user);
                long held = 0;
                // Only the holder's cancel ends the hold. Anyone else's cancel is still broadcast,
                // with duration 0.
                if (str(user, "_id").equals(str(room, "occupied_by"))) {
                    // Duration is in milliseconds since the hold's startTime.
                    held = System.currentTimeMillis() - room.getAsJsonObject("occupy").get("startTime").getAsLong();
                    room.remove("occupied_by");
                    room.remove("occupy");
                }
                // how long the hold protected the machine, and whether it was let go in play
                out.addProperty("duration", held);
                if (in.has("action_from")) {
                    out.add("action_from", in.get("action_from"));
                }
                broadcast(out);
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

    /** Pusher rounds by user id: the time-out that ends each, and the coins dropped in it. */
    private final Map<String, ScheduledFuture<?>> pusherTimeouts = new ConcurrentHashMap<>();
    private final Map<String, Long> roundCoins = new ConcurrentHashMap<>();

    /**
     * Starts the pusher player's time again: with no drop for that many seconds the round ends
     * (room_ret with grab_finished 1), unless the player holds the machine.
     */
    private void restartPusherTimeout(JsonObject user, int seconds) {
        String id = str(user, "_id");
        // The new time-out is scheduled before the old one is cancelled, and each player id has
        // its own.
        ScheduledFuture<?> before = pusherTimeouts.put(id, SEAT_READY.schedule(() -> {
            synchronized (state) {
                // A holder's round does not time out, and its session stays. Since no new time-out
                // is set here, only a later drop restarts the timing.
                if (id.equals(str(room(), "occupied_by"))) {
                    return;
                }
                // No session means the player left or the machine broke down meanwhile, so nothing
                // is sent.
                String session = sessions.remove(id);
                roundCoins.remove(id);
                if (session == null) {
                    return;
                }
                JsonObject ret = jsonOut("room_ret", user);
                ret.addProperty("result", "ok");
                ret.addProperty("grab_id", session);
                ret.addProperty("grab_finished", 1);
                ret.addProperty("coins", state.coins(user));
                broadcast(ret);
            }
        }, seconds, TimeUnit.SECONDS));
        if (before != null) {
            before.cancel(false);
        }
    }

    /** A jackpot for the player: a record to claim a prize for (jp/select.jp.plus) and the "jp" event. */
    private void jackpot(JsonObject user) {
        JsonObject jp = new JsonObject();
        jp.addProperty("user", str(user, "_id"));
        jp.addProperty("room", roomId);
        jp.addProperty("type", 1);
        jp.addProperty("status", 1);
        state.insert("jackpots", jp);
        JsonObject out = jsonOut("room_opt", user);
        out.addProperty("event", "jp");
        out.addProperty("jp_id", str(jp, "_id"));
        out.addProperty("jp_type", 1);
        // the winner's own notice: the winner's app takes the screen shot and opens the slot
        members.forEach((ws, member) -> {
            // Sent to every socket of the winning user and to no one else.
            if (str(user, "_id").equals(str(member, "_id"))) {
                ws.send(out.toString());
            }
        });
    }

    /** The room's hold runs out: the holder gets user_occupy_cancel, marked as a time-out. */
    void endHold() {
        synchronized (state) {
            JsonObject room = room();
            JsonObject holder = state.find("users", str(room, "occupied_by"));
            if (holder == null) {
                return;
            }
            // Nothing happens when the room has no findable holder.
            JsonObject out = jsonOut("user_occupy_cancel", holder);
            out.addProperty("duration", System.currentTimeMillis() - room.getAsJsonObject("occupy").get("startTime").getAsLong());
            out.addProperty("timeout", 1);
            room.remove("occupied_by");
            room.remove("occupy");
            broadcast(out);
        }
    }

    /**
     * The pusher breaks down: the room goes into maintenance, each player gets this round's coins
     * back, and everyone in the room gets room_out (action_from 2), a player with the bill of the refund.
     */
    void breakDown() {
        synchronized (state) {
            room().addProperty("maintained", 1);
            // The refunds are copied before clearing, so each player's room_out can carry the
            // amount in its bill.
            Map<String, Long> refunds = new java.util.HashMap<>(roundCoins);
            for (Map.Entry<String, Long> r : refunds.entrySet()) {
                // Refunds cover only coins dropped since the last time-out, leave or breakdown.
                state.addCoins(state.find("users", r.getKey()), r.getValue());
            }
            roundCoins.clear();
            sessions.clear();
            // Every member gets room_out, but the sockets stay open and stay in the room.
            members.forEach((ws, user) -> {
                JsonObject out = jsonOut("room_out", user);
                out.addProperty("action_from", 2);
                out.addProperty("maintained", 1);
                Long coins = refunds.get(str(user, "_id"));
                if (coins != null) {
                    JsonObject bill = new JsonObject();
                    bill.addProperty("_id", "bill" + state.nextId());
                    JsonObject other = new JsonObject();
                    other.addProperty("coins", coins);
                    bill.add("other", other);
                    out.add("bill", bill);
                }
                ws.send(out.toString());
            });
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

    /**
     * Missing, JSON null, or unreadable values give the default. A numeric string such as "36" is
     * read as 36.
     */
    private static int num(JsonObject in, String key, int def) {
        try {
            return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsInt() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    private void onShort(WebSocket ws, JsonObject in) {
        // Dispatch order matters. Monster rooms (type 2) come first, then two-claw rooms, then
        // arcade messages, which have "type" and no "1".
        if (monsterRoom()) {
            onMonster(ws, in);
            return;
        }
        if (twoClaw) {
            onTwoClaw(ws, in);
            return;
        }
        if (!in.has("1") && in.has("type")) {
            onArcade(ws, in);
            return;
        }
        // A message without a readable "1" gives -1 and falls through the switch unanswered.
        int action = num(in, "1", -1);
        JsonObject user = members.get(ws);
        if (action == 33) {
            // LotoWebSocketMessage carries the token as "T", MessageBean as "u5"
            String token = str(in, "T") != null ? str(in, "T") : str(in, "u5") != null ? str(in, "u5") : str(in, "token");
            // Token is taken from "T" first, then "u5", then "token".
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
            // "b" 1 tells the entrant that someone is playing.
            out.addProperty("b", player == null ? 0 : 1);
            out.add("P", players());
            JsonObject playing = player == null ? null : state.find("users", player);
            if (playing != null) {
                // the seat's player (LotoWebSocketMessage.GrabUser)
                out.add("w", playerView(playing));
            }
            ws.send(out.toString());
            JsonObject joined = shortOut(33, user);
            joined.add("P", players());
            // Other members get only the join notice, without "b" or "w".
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
                // drop coins / start a round; a refusal goes to the magic ball as a start without
                // a user (handleServer22), to the coin cabinets as 5 (ROOM_DROPPED), which they toast
                int refusal = family == Family.LOTO ? 35 : 5;
                // A refusal carries no user (shortOut with null).
                if (player != null && !player.equals(str(user, "_id"))) {
                    JsonObject busy = shortOut(refusal, null);
                    busy.addProperty("q", "有玩家正在游戏，请稍候");
                    ws.send(busy.toString());
                    return;
                }
                if (!state.addCoins(user, -room.get("price").getAsLong())) {
                    JsonObject poor = shortOut(refusal, null);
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
                // Countdown event 19 carries in "e" the seconds the round may run.
                countdown.addProperty("2", 19);
                countdown.addProperty("e", grabTime());
                ws.send(countdown.toString());
                // Restarting the time-out does nothing in LOTO rooms.
                restartRoundTimeout(user);
                return;
            }
            case 36: {
                int event = num(in, "2", -1);
                // Any member's heartbeat (65) is echoed back, not only the player's.
                if (event == 65) {
                    JsonObject beat = shortOut(36, user);
                    beat.addProperty("2", 65);
                    ws.send(beat.toString());
                    return;
                }
                boolean playing = str(user, "_id").equals(player);
                // in the coin cabinets (type 6) the player's game over (20) settles the round first
                boolean settles = event == 21 || event == 20 && family == Family.SHORT;
                // Event 21 settles in every SHORT and LOTO room, event 20 only in SHORT. A
                // non-player's 21 or 98 is not settled and falls through to the plain
                // acknowledgement.
                if ((event == 98 || settles) && playing) {
                    // a catch (monster) or the settlement of a round: the result is drawn here
                    boolean won = draw();
                    // Won coins are the price times 1 to 3. A loss adds 0.
                    long winCoins = won ? room.get("price").getAsLong() * (1 + state.random.nextInt(3)) : 0;
                    state.addCoins(user, winCoins);
                    if (won && room.get("type").getAsInt() == 2 && room.has("monster")) {
                        List<JsonObject> monsters = state.where("monsters", null, null);
                        RewardPaths.monsterCaught(state, user, str(monsters.get(state.random.nextInt(monsters.size())), "_id"), roomId);
                    }
                    record(user, null, won, winCoins);
                    JsonObject out = shortOut(3, user);
                    // A settlement is reported as event 21 even when a game over (20) triggered
                    // it.
                    out.addProperty("2", settles ? 21 : event);
                    out.addProperty("c", won ? 1 : 0);
                    out.addProperty("m", winCoins);
                    if (settles) {
                        player = null;
                    }
                    broadcast(out);
                    // A LOTO settlement and a catch (98) end here. A SHORT settlement goes on to
                    // the game over below, so clients get 3/21 and then 3/20.
                    if (family == Family.LOTO || event == 98) {
                        return;
                    }
                    // a settled cabinet round ends with the game over, which frees the seat
                    event = 20;
                }
                // A non-player's game over is still broadcast, but it frees nothing.
                if (event == 20) {
                    if (playing) {
                        player = null;
                    }
                    // game over: a settlement (3) with event 20 (action 20 carries the
                    // cabinets' notices)
                    JsonObject out = shortOut(3, user);
                    out.addProperty("2", 20);
                    broadcast(out);
                    return;
                }
                // Other events are acknowledged to the sender. "c" tells whether it came from the
                // player, and only the player's operations restart the time-out.
                JsonObject out = shortOut(37, user);
                out.addProperty("2", event);
                if (in.has("3")) {
                    out.add("3", in.get("3"));
                }
                out.addProperty("c", playing ? 1 : 0);
                ws.send(out.toString());
                if (playing) {
                    restartRoundTimeout(user);
                }
                return;
            }
            case 34:
                // A leave (34) in LOTO rooms answers with the player list and keeps the member.
                // The other families leave.
                if (family == Family.LOTO) {
                    JsonObject out = shortOut(34, user);
                    out.add("P", players());
                    ws.send(out.toString());
                } else {
                    leave(ws);
                }
                return;
            default:
        }
    }

    /** The coin cabinets' round time-out: the time a player may go without a coin or an operation. */
    private ScheduledFuture<?> roundTimeout;

    /**
     * Starts the player's time again (the room's grabtime, seconds); when it runs out the player's
     * sockets get the countdown 0 (4, event 19), and the app's time-out settles the round.
     */
    private void restartRoundTimeout(JsonObject user) {
        // Only the coin cabinets (SHORT) time out here.
        if (family != Family.SHORT) {
            return;
        }
        // One time-out per room: starting a new one cancels the last, whoever it was for.
        if (roundTimeout != null) {
            roundTimeout.cancel(false);
        }
        String id = str(user, "_id");
        int seconds = grabTime();
        roundTimeout = SEAT_READY.schedule(() -> {
            synchronized (state) {
                // At expiry only a player who still holds the machine is told, on each of that
                // user's sockets.
                if (id.equals(player)) {
                    JsonObject out = shortOut(4, user);
                    out.addProperty("2", 19);
                    out.addProperty("e", 0);
                    members.forEach((ws, member) -> {
                        if (id.equals(str(member, "_id"))) {
                            ws.send(out.toString());
                        }
                    });
                }
            }
        }, seconds, TimeUnit.SECONDS);
    }

    // ---------- two-claw rooms (type 0, subtype 1): MessageBean2 keys ----------
    // 33 enter (answered with the room's state: "v" the player at the machine), 35 start (charged
    // at the room's price; answered with the countdown "e", the balance "u8" and the round's
    // record "g1", or code "o" 0 and a message), 36 operate: releasing forward (option 0, event 1)
    // drops the claw, and the result comes as 3 ("c" 1 won, 0 lost). A loss that leaves too few
    // coins for another round keeps the machine for the player a while to buy more ("e1" the
    // coins a round needs, "u" the wait; 39 tells the room, 40 from the player lets it go).

    /** Until when the machine is kept for the player after a lost round (0: not kept). */
    private long retainedUntil;

    private void onTwoClaw(WebSocket ws, JsonObject in) {
        int action = num(in, "1", -1);
        JsonObject user = members.get(ws);
        if (action == 33) {
            // Two-claw rooms take the token only from "u5".
            user = enter(ws, str(in, "u5"));
            JsonObject out = shortOut(33, user);
            if (user == null) {
                out.addProperty("o", 0);
                out.addProperty("7", 2);
                out.addProperty("q", "登录已失效，请重新登录");
                ws.send(out.toString());
                return;
            }
            JsonObject playing = player == null ? null : state.find("users", player);
            if (playing != null) {
                JsonObject holding = new JsonObject();
                holding.addProperty("u1", str(playing, "_id"));
                holding.addProperty("u3", str(playing, "nickname"));
                holding.addProperty("u4", str(playing, "avatar"));
                out.add("v", holding);
            }
            broadcast(out);
            return;
        }
        if (user == null) {
            return;
        }
        String id = str(user, "_id");
        JsonObject room = room();
        long price = room.get("price").getAsLong();
        // Retention lapses only when the next message arrives, with no timer of its own.
        if (retainedUntil != 0 && System.currentTimeMillis() > retainedUntil) {
            // the time to buy more has run out: the machine is free again
            player = null;
            retainedUntil = 0;
        }
        if (action == 35) {
            // A busy machine is refused before any coins are taken.
            String refused = player != null && !player.equals(id) ? "有玩家正在游戏，请稍候"
                    : !state.addCoins(user, -price) ? "金币不足" : null;
            JsonObject out = shortOut(35, user);
            if (refused != null) {
                out.addProperty("o", 0);
                out.addProperty("q", refused);
                ws.send(out.toString());
                return;
            }
            player = id;
            retainedUntil = 0;
            playRecord = record(user, null, false, 0);
            out.addProperty("e", grabTime());
            out.addProperty("g1", str(playRecord, "_id"));
            broadcast(out);
            return;
        }
        // 40 lets go only for the retained player while retention runs.
        if (action == 40 && id.equals(player) && retainedUntil != 0) {
            player = null;
            retainedUntil = 0;
            broadcast(shortOut(40, user));
            return;
        }
        // the claw moves on the machine; only the forward button's release (the drop) is answered
        if (action != 36 || !id.equals(player) || retainedUntil != 0 || num(in, "3", -1) != 0 || num(in, "2", -1) != 1) {
            return;
        }
        boolean won = draw();
        String grabId = null;
        JsonObject out = shortOut(3, user);
        out.addProperty("c", won ? 1 : 0);
        if (won) {
            grabId = str(PrizePaths.addGrab(state, user, roomId, str(room, "doll"), 0), "_id");
            JsonObject doll = state.find("dolls", str(room, "doll"));
            out.addProperty("d1", str(doll, "_id"));
            out.addProperty("d3", str(doll, "name"));
        }
        if (playRecord != null && id.equals(str(playRecord, "user"))) {
            playRecord.addProperty("status", won ? 1 : 0);
            playRecord.addProperty("grab", grabId);
            playRecord = null;
        }
        player = null;
        // A loss that leaves less than one price keeps the player seated for 30000 ms, 30 seconds.
        if (!won && state.coins(user) < price) {
            player = id;
            retainedUntil = System.currentTimeMillis() + 30000L;
            out.addProperty("e1", price);
            out.addProperty("u", 30000);
        }
        broadcast(out);
        // player is non-null here only when retention was just set.
        if (player != null) {
            JsonObject keep = shortOut(39, user);
            keep.addProperty("e2", 30000);
            broadcast(keep);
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
            // Arcade messages carry the token under "token".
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
            // An empty message means the machine is free.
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
            // The player may start again, paying the price each time.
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
        // Types other than 33 to 36 are ignored.
        if (type != 36) {
            return;
        }
        int action = num(in, "action", -1);
        // The heartbeat is echoed to anyone who has entered.
        if (action == 65) {
            JsonObject beat = arcadeOut(36, user);
            beat.addProperty("action", 65);
            ws.send(beat.toString());
        } else if ((action == 2 || (action == -1 && in.has("input"))) && str(user, "_id").equals(player)) {
            // a button (action 2) or the held keys' mask (the key down/up state, no action)
            JsonObject out = arcadeOut(2, user);
            // Buttons and key masks count only from the player. The mask is echoed with the names
            // of the keys held.
            if (in.has("input")) {
                out.add("input", in.get("input"));
                out.addProperty("message", heldKeys(room, in.get("input").getAsLong()));
            }
            out.addProperty("playerIndex", num(in, "playerIndex", 1));
            ws.send(out.toString());
        } else if (action == 20 && str(user, "_id").equals(player)) {
            player = null;
            boolean won = draw();
            // Pays the price times 1 to 3 on a win, as in the other families.
            long winCoins = won ? room.get("price").getAsLong() * (1 + state.random.nextInt(3)) : 0;
            state.addCoins(user, winCoins);
            record(user, null, won, winCoins);
            JsonObject out = arcadeOut(20, user);
            out.addProperty("message", won ? "获得" + winCoins + "金币" : "游戏结束");
            broadcast(out);
        }
    }

    /** The names of the game's keys (its option groups, "v" a hex mask) held in an input mask. */
    private static String heldKeys(JsonObject room, long input) {
        StringBuilder names = new StringBuilder();
        // Without an arcgame, or without its option groups, no names come back.
        JsonObject game = room.has("arcgame") ? room.getAsJsonObject("arcgame") : new JsonObject();
        JsonArray groups = game.has("option") ? game.getAsJsonObject("option").getAsJsonArray("group") : new JsonArray();
        for (int i = 0; i < groups.size(); i++) {
            // Long.decode reads "0x", "#", plain decimal, and leading-zero octal forms.
            long key = Long.decode(str(groups.get(i).getAsJsonObject(), "v"));
            // A key counts only when all its bits are held. A zero key is skipped, since it would
            // match every mask. Example: keys 0x1 "A" and 0x2 "B" with input 3 give "A B".
            if (key != 0 && (input & key) == key) {
                names.append(names.length() == 0 ? "" : " ").append(str(groups.get(i).getAsJsonObject(), "n"));
            }
        }
        return names.toString();
    }

    // ---------- monster rooms (type 2): one cabinet of numbered seats (MessageBean keys) ----------
    // 33 enter (answered with the seats taken, "P"), 35 puts the room's price into a seat's score
    // (the first one takes the seat), 36 operates: a shot (event 2, option 4) costs a point of the
    // score and a hit adds the price, and may show a monster to catch (36 event 97, detect id
    // "18"); a catch (event 98) is drawn and answered as action 1; event 21 (withdraw) or leaving
    // pays the seat's score back as coins (action 4 event 21 "m") and frees the seat (4 event 20).

    private final Map<Integer, String> seats = new ConcurrentHashMap<>();
    private final Map<Integer, Long> seatScores = new ConcurrentHashMap<>();
    /** The monster each player has been shown: detect id and monster id. */
    private final Map<String, String[]> detects = new ConcurrentHashMap<>();
    /** Auto mode (36 event 3, option 4, "U" 1): the cabinet's shots for each player. */
    private final Map<String, ScheduledFuture<?>> autoFire = new ConcurrentHashMap<>();
    /**
     * One static daemon thread serves every room's seat, pusher, round and auto-fire tasks in
     * turn, so a slow task delays the others. Being a daemon, it does not keep the JVM alive.
     */
    private static final ScheduledExecutorService SEAT_READY = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "monster-seat-ready");
        t.setDaemon(true);
        return t;
    });

    /**
     * Read from the room record on every call.
     */
    private boolean monsterRoom() {
        return room().get("type").getAsInt() == 2;
    }

    /**
     * Linear scan returning the first match. The seat rules keep one seat per user.
     */
    private Integer seatOf(String userId) {
        for (Map.Entry<Integer, String> e : seats.entrySet()) {
            if (e.getValue().equals(userId)) {
                return e.getKey();
            }
        }
        return null;
    }

    private void onMonster(WebSocket ws, JsonObject in) {
        int action = num(in, "1", -1);
        JsonObject user = members.get(ws);
        if (action == 33) {
            user = enter(ws, str(in, "u5"));
            if (user == null) {
                JsonObject out = shortOut(33, null);
                out.addProperty("b", 0);
                out.addProperty("7", 2);
                out.addProperty("q", "登录已失效，请重新登录");
                ws.send(out.toString());
                return;
            }
            JsonObject out = shortOut(33, user);
            JsonArray players = new JsonArray();
            seats.forEach((pos, id) -> {
                JsonObject p = new JsonObject();
                p.addProperty("u1", id);
                p.addProperty("c2", pos);
                players.add(p);
            });
            out.add("P", players);
            broadcast(out);
            return;
        }
        if (user == null) {
            return;
        }
        String id = str(user, "_id");
        JsonObject room = room();
        if (action == 35) {
            int pos = num(in, "c2", -1);
            String holder = seats.get(pos);
            // A room without "game" has count 0, so every seat is refused.
            int count = room.has("game") ? room.getAsJsonObject("game").get("count").getAsInt() : 0;
            Integer own = seatOf(id);
            JsonObject refused = shortOut(35, null);
            // Refuses a position outside 1..count, a seat held by someone else, or a second seat
            // for one user. own is unboxed against the int pos, so the values are compared.
            if (pos < 1 || pos > count || holder != null && !holder.equals(id) || own != null && own != pos) {
                refused.addProperty("q", "该机位已有玩家");
                ws.send(refused.toString());
                return;
            }
            long price = room.get("price").getAsLong();
            if (!state.addCoins(user, -price)) {
                refused.addProperty("q", "金币不足");
                ws.send(refused.toString());
                return;
            }
            seats.put(pos, id);
            // Paying into one's own seat again adds up: price 10 twice gives a score of 20.
            seatScores.merge(pos, price, Long::sum);
            JsonObject out = shortOut(35, user);
            out.addProperty("c2", pos);
            out.addProperty("b1", "bill" + state.nextId());
            out.addProperty("g1", "grab" + state.nextId());
            // the heartbeat period: the room's "heartbeat" (a test's own setting) or ten seconds
            out.addProperty("z", room.has("heartbeat") ? room.get("heartbeat").getAsInt() : 10000);
            // "z" is in milliseconds, 10000 without the room's "heartbeat".
            broadcast(out);
            return;
        }
        if (action == 34) {
            leave(ws);
            return;
        }
        if (action != 36) {
            return;
        }
        int event = num(in, "2", -1);
        Integer pos = seatOf(id);
        // The heartbeat needs no seat. Every other operation needs one.
        if (event == 65 || pos == null) {
            if (event == 65) {
                JsonObject beat = shortOut(36, user);
                beat.addProperty("2", 65);
                ws.send(beat.toString());
            }
            return;
        }
        // A shot (event 2, option 4).
        if (event == 2 && num(in, "3", -1) == 4) {
            long score = seatScores.getOrDefault(pos, 0L);
            if (score <= 0) {
                return;
            }
            boolean hit = draw();
            // A shot costs 1 and a hit adds the price. From a score of 10 at price 10, a hit gives
            // 19 and a miss 9. A score of 0 ignores shots.
            seatScores.put(pos, score - 1 + (hit ? room.get("price").getAsLong() : 0));
            if (hit && room.has("monster") && room.get("monster").getAsInt() == 1 && !detects.containsKey(id)) {
                // Needs at least one monster, since nextInt(0) throws. A player has at most one
                // monster shown at a time.
                List<JsonObject> monsters = state.where("monsters", null, null);
                JsonObject monster = monsters.get(state.random.nextInt(monsters.size()));
                String detectId = "detect" + state.nextId();
                detects.put(id, new String[]{detectId, str(monster, "_id")});
                JsonObject out = shortOut(36, user);
                out.addProperty("2", 97);
                out.addProperty("19", 1);
                out.addProperty("18", detectId);
                out.addProperty("11", str(monster, "icon"));
                out.addProperty("c2", pos);
                ws.send(out.toString());
            }
        } else if (event == 98) {
            String[] detect = detects.get(id);
            // A catch counts only with the detect id last shown. That id is used up whether or not
            // the catch succeeds.
            if (detect == null || !detect[0].equals(str(in, "18"))) {
                return;
            }
            detects.remove(id);
            boolean caught = draw();
            JsonObject out = shortOut(1, user);
            out.addProperty("2", 98);
            out.addProperty("19", 1);
            out.addProperty("18", detect[0]);
            out.addProperty("c", caught ? 1 : 0);
            if (caught) {
                JsonObject monster = state.find("monsters", detect[1]);
                int before = 0;
                // Counted before RewardPaths.monsterCaught runs, so this is the count before this
                // catch.
                for (JsonObject r : state.where("monster_records", "user", id)) {
                    before += detect[1].equals(str(r, "monster")) ? 1 : 0;
                }
                RewardPaths.monsterCaught(state, user, detect[1], roomId);
                // souls of this monster: one a catch, counted round a radix of 10
                out.addProperty("X", str(monster, "name"));
                out.addProperty("Y", 10);
                // With 12 earlier catches: "12" is 2, "Z" is 3, "13" is 13.
                out.addProperty("12", before % 10);
                out.addProperty("Z", (before + 1) % 10);
                out.addProperty("13", before + 1);
                out.addProperty("8", 1);
                out.addProperty("V", room.get("rate").getAsInt());
                out.addProperty("W", monster.get("level").getAsInt());
            }
            // The icon is sent on a miss too.
            out.addProperty("11", str(state.find("monsters", detect[1]), "icon"));
            ws.send(out.toString());
        } else if (event == 3 && num(in, "3", -1) == 4) {
            // auto mode on ("U" 1): the cabinet shoots for the player every half second; "U" 0 stops it
            ScheduledFuture<?> running = autoFire.remove(id);
            if (running != null) {
                running.cancel(false);
            }
            // Any earlier auto fire is stopped first, so one player never has two.
            if (num(in, "U", 0) == 1) {
                // The copy keeps option 4 and sets event 2, so each tick passes the shot check. At
                // a score of 0 the ticks are ignored but keep running.
                JsonObject shot = in.deepCopy();
                shot.addProperty("2", 2);
                autoFire.put(id, SEAT_READY.scheduleAtFixedRate(() -> {
                    synchronized (state) {
                        onMonster(ws, shot);
                    }
                }, 0, 500, TimeUnit.MILLISECONDS));
            }
        } else if (event == 21 || event == 20) {
            // Withdraw (21) and game over (20) both pay out and free the seat, and the player
            // stays in the room.
            leaveSeat(id, true);
        }
    }

    /**
     * Pays the seat's score back to its player as coins and frees the seat for everyone; a player
     * who stays in the room (a withdraw) sees the seat ready a moment later.
     */
    private void leaveSeat(String userId, boolean staying) {
        Integer pos = seatOf(userId);
        // Shown monster and auto fire are cleared even for a player with no seat.
        detects.remove(userId);
        ScheduledFuture<?> auto = autoFire.remove(userId);
        if (auto != null) {
            auto.cancel(false);
        }
        if (pos == null) {
            return;
        }
        seats.remove(pos);
        long score = seatScores.getOrDefault(pos, 0L);
        seatScores.remove(pos);
        JsonObject user = state.find("users", userId);
        // The whole seat score comes back as coins. The record counts as won when the score was
        // above 0.
        state.addCoins(user, score);
        record(user, null, score > 0, score);
        JsonObject result = shortOut(4, user);
        result.addProperty("2", 21);
        result.addProperty("c2", pos);
        result.addProperty("S", score);
        result.addProperty("m", score);
        broadcast(result);
        JsonObject free = shortOut(4, user);
        free.addProperty("2", 20);
        free.addProperty("c2", pos);
        free.addProperty("S", 0);
        // A player who left the room frees the seat at once. A staying player sees it ready after
        // one second, unless someone took it again meanwhile.
        if (!staying) {
            broadcast(free);
            return;
        }
        // the cabinet readies the seat a moment after the payout, unless it was taken again
        SEAT_READY.schedule(() -> {
            synchronized (state) {
                if (!seats.containsKey(pos)) {
                    broadcast(free);
                }
            }
        }, 1, TimeUnit.SECONDS);
    }
}
