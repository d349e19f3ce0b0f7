/*
 * Stand-in server paths: prizes and delivery (won dolls and egg balls, records, exchange for
 * coins or gems, synthesis, the egg machine, addresses, orders, lipstick prizes).
 * A prize ("grab") has status 0 kept, 1 in an order, 2 sent, 3 exchanged, 4 merged; type 0
 * claw, 1 egg machine ball, 2 gacha, 3 jackpot, 4 lipstick.
 */
package com.drabenix.standin;

import static com.drabenix.standin.Api.fail;
import static com.drabenix.standin.Api.ok;
import static com.drabenix.standin.GameState.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class PrizePaths {

    private final GameState state;

    PrizePaths(GameState state) {
        this.state = state;
    }

    static JsonObject addGrab(GameState state, JsonObject user, String roomId, String dollId, int type) {
        JsonObject doll = state.find("dolls", dollId);
        JsonObject g = new JsonObject();
        g.addProperty("user", str(user, "_id"));
        g.addProperty("room", roomId);
        g.addProperty("doll", dollId);
        g.addProperty("status", 0);
        g.addProperty("dollStatus", 0);
        g.addProperty("type", type);
        g.addProperty("dollType", doll == null ? 0 : doll.get("type").getAsInt());
        g.addProperty("coins", doll == null ? 0 : doll.get("coins").getAsLong());
        g.addProperty("win_coins", 0);
        g.addProperty("permission", 1);
        g.addProperty("videourl", "");
        g.addProperty("timestamp", System.currentTimeMillis());
        g.addProperty("dollExpiredAt", System.currentTimeMillis() + 30L * 86400000L);
        state.insert("grabs", g);
        user.addProperty("catchedCount", (user.has("catchedCount") ? user.get("catchedCount").getAsInt() : 0) + 1);
        return g;
    }

    /** Puts an order in waiting for delivery: 2, the list the client's SendingFragment asks for (3: delivered). */
    static void submit(JsonObject user, JsonObject order) {
        order.addProperty("status", 2);
        user.addProperty("orderCount", (user.has("orderCount") ? user.get("orderCount").getAsInt() : 0) + 1);
    }

    /** A grab as GrabBean reads it: doll, room and user as objects. */
    static JsonObject grabView(GameState state, JsonObject grab) {
        JsonObject v = grab.deepCopy();
        JsonObject doll = state.find("dolls", str(grab, "doll"));
        if (doll != null) {
            v.add("doll", doll.deepCopy());
            v.addProperty("coverimg", str(doll, "coverimg"));
            v.addProperty("dollLevel", doll.get("level").getAsInt());
            v.addProperty("exchangeCoins", doll.get("exchangeCoins").getAsLong());
            v.addProperty("exchangeGems", doll.get("exchangeGems").getAsLong());
        }
        if (!v.has("count")) {
            // one prize per record (the level lists add counts up to three)
            v.addProperty("count", 1);
        }
        JsonObject room = state.find("rooms", str(grab, "room"));
        if (room != null) {
            JsonObject r = new JsonObject();
            r.addProperty("_id", str(room, "_id"));
            r.addProperty("name", str(room, "name"));
            v.add("room", r);
        } else {
            v.remove("room");
        }
        if (grab.get("type").getAsInt() == 1) {
            // an egg ball names the machine it came from (BallResultBean's "machine")
            v.addProperty("machine", str(grab, "room"));
        }
        JsonObject user = state.find("users", str(grab, "user"));
        if (user != null) {
            v.add("user", Api.userView(user));
        }
        if (grab.has("combine") && grab.get("type").getAsInt() == 1) {
            v.add("combine", combineWithDolls(state, grab));
        } else if (!v.has("combine")) {
            // a grab never merged still carries an empty merge record (the detail screens read its "to")
            v.add("combine", new JsonObject());
        }
        return v;
    }

    /** The merge record with its source dolls as objects (ball lists and grab/info read them so). */
    static JsonObject combineWithDolls(GameState state, JsonObject grab) {
        JsonObject combine = grab.getAsJsonObject("combine").deepCopy();
        JsonArray dolls = new JsonArray();
        for (JsonElement id : combine.getAsJsonArray("dolls")) {
            JsonObject doll = state.find("dolls", id.getAsString());
            if (doll != null) {
                dolls.add(doll.deepCopy());
            }
        }
        combine.add("dolls", dolls);
        return combine;
    }

    private boolean expired(JsonObject g) {
        return g.get("status").getAsInt() == 0 && g.get("dollExpiredAt").getAsLong() < System.currentTimeMillis();
    }

    /** The caller's prizes of some types, kept or not, expired or not, newest first. */
    private List<JsonObject> mine(Api.Call c, int[] types, Integer status, Boolean expired) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = state.where("grabs", "user", str(c.user, "_id"));
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject g = all.get(i);
            boolean typeOk = false;
            for (int t : types) {
                typeOk |= g.get("type").getAsInt() == t;
            }
            if (typeOk && (status == null || g.get("status").getAsInt() == status)
                    && (expired == null || expired(g) == expired)) {
                out.add(grabView(state, g));
            }
        }
        return out;
    }

    private JsonObject myGrab(Api.Call c, String key) {
        JsonObject g = state.find("grabs", c.s(key));
        // a ball (type 1) only through the ball paths, other prizes only through the grab paths
        boolean ball = key.startsWith("ball");
        if (g == null || !str(c.user, "_id").equals(str(g, "user")) || (g.get("type").getAsInt() == 1) != ball) {
            throw fail("奖品不存在");
        }
        return g;
    }

    private JsonObject levels(Api.Call c, int[] types) {
        Map<Integer, Integer> counts = new TreeMap<>();
        for (JsonObject g : mine(c, types, 0, false)) {
            counts.merge(g.get("dollLevel").getAsInt(), 1, Integer::sum);
        }
        JsonArray result = new JsonArray();
        counts.forEach((level, count) -> {
            JsonObject r = new JsonObject();
            r.addProperty("level", level);
            r.addProperty("count", count);
            result.add(r);
        });
        return ok("result", result);
    }

    /** Exchanges a kept prize: type 0 for coins (the client's convert button), 1 for gems. */
    private JsonObject exchange(Api.Call c, JsonObject g) {
        if (g.get("status").getAsInt() != 0 || expired(g)) {
            throw fail("该奖品不能兑换");
        }
        JsonObject doll = state.find("dolls", str(g, "doll"));
        if (c.i("type", 0) == 0) {
            state.addCoins(c.user, doll.get("exchangeCoins").getAsLong());
        } else {
            state.addGems(c.user, doll.get("exchangeGems").getAsDouble());
        }
        g.addProperty("status", 3);
        JsonObject out = ok();
        out.addProperty("user_coins", state.coins(c.user));
        return out;
    }

    /** Three kept prizes of one level become one prize of the next level. */
    private JsonObject synthetize(Api.Call c, String idsKey, int type) {
        JsonArray ids = c.in.has(idsKey) && c.in.get(idsKey).isJsonArray() ? c.in.getAsJsonArray(idsKey) : new JsonArray();
        if (ids.size() != 3) {
            throw fail("请选择3个同等级的奖品");
        }
        int level = -1;
        List<JsonObject> from = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject g = state.find("grabs", id.getAsString());
            if (g == null || !str(c.user, "_id").equals(str(g, "user")) || g.get("status").getAsInt() != 0 || from.contains(g)) {
                throw fail("奖品不可合成");
            }
            int l = state.find("dolls", str(g, "doll")).get("level").getAsInt();
            if (level >= 0 && l != level) {
                throw fail("请选择3个同等级的奖品");
            }
            level = l;
            from.add(g);
        }
        // a doll's jumpRate is the chance in percent that merging three of it skips a level
        JsonObject first = state.find("dolls", str(from.get(0), "doll"));
        int jump = first.has("jumpRate") && state.random.nextInt(100) < first.get("jumpRate").getAsInt() ? 2 : 1;
        List<JsonObject> next = new ArrayList<>();
        for (int step = jump; step >= 1 && next.isEmpty(); step--) {
            for (JsonObject d : state.where("dolls", null, null)) {
                if (d.get("level").getAsInt() == level + step) {
                    next.add(d);
                }
            }
        }
        if (next.isEmpty()) {
            throw fail("已是最高等级");
        }
        for (JsonObject g : from) {
            g.addProperty("status", 4);
        }
        JsonObject doll = next.get(state.random.nextInt(next.size()));
        JsonObject made = addGrab(state, c.user, null, str(doll, "_id"), type);
        // what it was made from, as the client's synthesis dialogs read it
        JsonObject combine = new JsonObject();
        combine.add("from", ids.deepCopy());
        JsonArray fromDolls = new JsonArray();
        from.forEach(g -> fromDolls.add(str(g, "doll")));
        combine.add("dolls", fromDolls);
        combine.addProperty("fromLevel", level);
        made.add("combine", combine);
        // the three dolls it was made from (the jump dialog draws them on its poster)
        JsonArray dolls = new JsonArray();
        from.forEach(g -> dolls.add(state.find("dolls", str(g, "doll")).deepCopy()));
        JsonObject out = ok("dolls", dolls);
        JsonObject view = grabView(state, made);
        view.add("combine", combine.deepCopy());
        if (type != 1) {
            // SynthetiseResp reads the grab's user as its id (a ball's as any value)
            view.addProperty("user", str(c.user, "_id"));
        }
        out.add(type == 1 ? "ball" : "grab", view);
        return out;
    }

    private JsonObject address(Api.Call c, String id) {
        JsonObject a = state.find("addresses", id);
        if (a == null || !str(c.user, "_id").equals(str(a, "user"))) {
            throw fail("地址不存在");
        }
        return a;
    }

    private void fillAddress(JsonObject target, JsonObject in) {
        for (String key : new String[]{"name", "mobile", "province", "city", "district", "street", "place", "earacode", "idnumber"}) {
            if (in.has(key) && !in.get(key).isJsonNull()) {
                target.add(key, in.get(key));
            }
        }
        for (String key : new String[]{"name", "mobile", "province", "city", "place"}) {
            String v = str(target, key);
            if (v == null || v.trim().isEmpty()) {
                throw fail("请填写完整的收货信息");
            }
        }
        if (!AccountPaths.isMobile(str(target, "mobile"))) {
            throw fail("手机号格式错误");
        }
    }

    /** default_address comes as a boolean from the address screen, as 0/1 elsewhere. */
    private static boolean isDefault(Api.Call c) {
        JsonElement e = c.in.get("default_address");
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : c.i("default_address", 0) == 1);
    }

    private void setDefault(Api.Call c, JsonObject a) {
        for (JsonObject other : state.where("addresses", "user", str(c.user, "_id"))) {
            other.addProperty("status", other == a ? 1 : 0);
        }
    }

    private JsonObject orderView(JsonObject order) {
        JsonObject v = order.deepCopy();
        JsonObject a = state.find("addresses", str(order, "address"));
        if (a != null) {
            v.add("address", a.deepCopy());
        } else {
            v.remove("address");
        }
        JsonArray goods = new JsonArray();
        for (JsonElement id : order.getAsJsonArray("grabs")) {
            JsonObject g = state.find("grabs", id.getAsString());
            if (g != null) {
                JsonObject good = grabView(state, g);
                if (g.has("dollStyle")) {
                    good.add("style", g.get("dollStyle"));
                }
                goods.add(good);
            }
        }
        v.add("goods", goods);
        v.addProperty("statusX", order.get("status").getAsInt());
        return v;
    }

    void register(Api api) {
        api.authed("grab/feed.doll", c -> Api.page("grabs", mine(c, new int[]{0, 2, 3}, c.i("expired", 0) == 1 ? 0 : c.i("ordered", 0) == 1 ? null : 0, c.i("expired", 0) == 1), c));
        api.authed("grab/feed.doll.level", c -> {
            List<JsonObject> kept = new ArrayList<>();
            for (JsonObject g : mine(c, new int[]{0, 2, 3}, 0, c.i("expired", 0) == 1)) {
                if (c.i("dollLevel", -1) < 0 || g.get("dollLevel").getAsInt() == c.i("dollLevel", -1)) {
                    kept.add(g);
                }
            }
            JsonObject out = Api.page("grabs", kept, c);
            out.addProperty("grabDollDesc", "三个同等级奖品合成一个%s奖品\n合成后原奖品不再保留");
            out.addProperty("exchangeRatio", 1);
            out.addProperty("exchangeDesc", "可兑换为金币");
            return out;
        });
        api.authed("grab/feed.room", c -> {
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> all = state.where("grabs", "room", c.s("room_id"));
            for (int i = all.size() - 1; i >= 0; i--) {
                list.add(grabView(state, all.get(i)));
            }
            return Api.page("grabs", list, c);
        });
        api.authed("grab/feed", c -> {
            String user = c.s("user_id") == null || c.s("user_id").isEmpty() ? str(c.user, "_id") : c.s("user_id");
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> all = state.where("records", "user", user);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject r = all.get(i);
                if ((c.s("room_id") == null || c.s("room_id").isEmpty() || c.s("room_id").equals(str(r, "room")))
                        && (c.i("status", -1) < 0 || r.get("status").getAsInt() == c.i("status", -1))) {
                    list.add(grabView(state, r));
                }
            }
            return Api.page("grabs", list, c);
        });
        api.authed("grab/info", c -> {
            JsonObject g = myGrab(c, "grab_id");
            JsonObject v = grabView(state, g);
            if (g.has("combine")) {
                v.add("combine", combineWithDolls(state, g));
            }
            return ok("grab", v);
        });
        api.authed("grab/update", c -> {
            JsonObject in = c.in.has("grab") && c.in.get("grab").isJsonObject() ? c.in.getAsJsonObject("grab") : new JsonObject();
            JsonObject g = state.find("grabs", str(in, "_id") != null ? str(in, "_id") : c.s("grab_id"));
            if (g == null) {
                g = state.find("records", str(in, "_id"));
            }
            if (g == null || !str(c.user, "_id").equals(str(g, "user"))) {
                throw fail("记录不存在");
            }
            for (String key : new String[]{"dollStyle", "videourl", "permission"}) {
                if (in.has(key)) {
                    g.add(key, in.get(key));
                }
            }
            return ok("grab", g.deepCopy());
        });
        api.authed("grab/appeal", c -> {
            JsonObject g = state.find("records", c.s("grab_id"));
            if (g == null || !str(c.user, "_id").equals(str(g, "user"))) {
                throw fail("记录不存在");
            }
            g.addProperty("appealcount", (g.has("appealcount") ? g.get("appealcount").getAsInt() : 0) + 1);
            return ok();
        });
        api.authed("grab/exchange", c -> exchange(c, myGrab(c, "grab_id")));
        api.authed("grab/synthetize", c -> synthetize(c, "grab_ids", 0));
        api.authed("grab/doll.level.info", c -> levels(c, new int[]{0, 2, 3}));

        // ---------- egg machine and its balls ----------
        api.authed("machine/feed", c -> ok("machines", RoomPaths.toArray(Api.copies(state.where("machines", null, null)))));
        api.authed("machine/info", c -> {
            JsonObject m = state.find("machines", c.s("machine_id"));
            if (m == null) {
                throw fail("扭蛋机不存在");
            }
            JsonArray dolls = new JsonArray();
            for (JsonElement ball : m.getAsJsonArray("balls")) {
                for (JsonElement id : ball.getAsJsonObject().getAsJsonArray("dolls")) {
                    dolls.add(state.find("dolls", id.getAsString()).deepCopy());
                }
            }
            JsonObject out = ok("machine", m.deepCopy());
            out.add("dolls", dolls);
            return out;
        });
        api.authed("machine/gashapon", c -> draw(c, Math.max(1, c.i("count", 1)), false));
        api.authed("machine/gashapon.try", c -> draw(c, 1, true));
        api.authed("ball/feed", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : mine(c, new int[]{1}, null, null)) {
                if (c.s("machine_id") == null || c.s("machine_id").equals(str(g, "room"))) {
                    list.add(g);
                }
            }
            return Api.page("balls", list, c);
        });
        api.authed("ball/feed.doll", c -> Api.page("balls", mine(c, new int[]{1}, 0, false), c));
        api.authed("ball/feed.doll.level", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : mine(c, new int[]{1}, 0, false)) {
                if (c.i("level", -1) < 0 || g.get("dollLevel").getAsInt() == c.i("level", -1)) {
                    list.add(g);
                }
            }
            JsonObject out = Api.page("balls", list, c);
            out.addProperty("dollDesc", "三个同等级扭蛋合成一个%s扭蛋\n合成后原扭蛋不再保留");
            return out;
        });
        api.authed("ball/feed.invalid", c -> Api.page("balls", mine(c, new int[]{1}, 0, true), c));
        api.authed("ball/feed.latest", c -> Api.page("balls", mine(c, new int[]{1}, null, null), c));
        api.authed("ball/info", c -> ok("ball", grabView(state, myGrab(c, "ball_id"))));
        api.authed("ball/exchange", c -> exchange(c, myGrab(c, "ball_id")));
        api.authed("ball/synthetize", c -> synthetize(c, "ball_ids", 1));
        api.authed("ball/doll.level.info", c -> levels(c, new int[]{1}));

        // ---------- addresses ----------
        api.authed("address/feed", c -> Api.page("addresses", Api.copies(state.where("addresses", "user", str(c.user, "_id"))), c));
        api.authed("address/create", c -> {
            JsonObject in = c.in.has("address") && c.in.get("address").isJsonObject() ? c.in.getAsJsonObject("address") : new JsonObject();
            JsonObject a = new JsonObject();
            fillAddress(a, in);
            a.addProperty("user", str(c.user, "_id"));
            a.addProperty("status", 0);
            state.insert("addresses", a);
            if (isDefault(c) || state.where("addresses", "user", str(c.user, "_id")).size() == 1) {
                setDefault(c, a);
            }
            return ok("address", a.deepCopy());
        });
        api.authed("address/update", c -> {
            JsonObject in = c.in.has("address") && c.in.get("address").isJsonObject() ? c.in.getAsJsonObject("address") : new JsonObject();
            JsonObject a = address(c, str(in, "_id"));
            JsonObject draft = a.deepCopy();
            fillAddress(draft, in);
            for (String key : draft.keySet()) {
                a.add(key, draft.get(key));
            }
            if (isDefault(c)) {
                setDefault(c, a);
            }
            return ok("address", a.deepCopy());
        });
        api.authed("address/delete", c -> {
            JsonObject a = address(c, c.s("address_id") != null ? c.s("address_id") : c.s("_id"));
            state.remove("addresses", str(a, "_id"));
            return ok();
        });
        api.authed("address/setDefault", c -> {
            setDefault(c, address(c, c.s("address_id") != null ? c.s("address_id") : c.s("_id")));
            return ok();
        });

        // ---------- orders ----------
        api.authed("order/create", c -> {
            // the client sends {"order": {"grabs": [...]}}
            JsonObject in = c.in.has("order") && c.in.get("order").isJsonObject() ? c.in.getAsJsonObject("order") : c.in;
            JsonArray ids = in.has("grabs") && in.get("grabs").isJsonArray() ? in.getAsJsonArray("grabs") : new JsonArray();
            if (ids.size() == 0) {
                throw fail("请选择要发货的奖品");
            }
            JsonArray grabs = new JsonArray();
            for (JsonElement id : ids) {
                JsonObject g = state.find("grabs", id.getAsString());
                if (g == null || !str(c.user, "_id").equals(str(g, "user")) || g.get("status").getAsInt() != 0 || expired(g)) {
                    throw fail("奖品不可发货");
                }
                grabs.add(str(g, "_id"));
            }
            JsonObject order = new JsonObject();
            order.addProperty("user", str(c.user, "_id"));
            order.addProperty("orderNo", "O" + System.currentTimeMillis());
            order.add("grabs", grabs);
            // one prize pays the shipping fee, two or more ship free
            order.addProperty("fee", grabs.size() >= 2 ? 0f : 10f);
            order.addProperty("remindCount", 0);
            order.addProperty("status", 0);
            order.addProperty("updatedAt", GameState.now());
            List<JsonObject> addresses = state.where("addresses", "user", str(c.user, "_id"));
            for (JsonObject a : addresses) {
                if (a.get("status").getAsInt() == 1) {
                    order.addProperty("address", str(a, "_id"));
                }
            }
            state.insert("orders", order);
            for (JsonElement id : grabs) {
                state.find("grabs", id.getAsString()).addProperty("status", 1);
            }
            JsonObject out = ok("order", orderView(order));
            out.addProperty("address_id", str(order, "address"));
            out.addProperty("orderFeeDesc", "单件发货需支付运费");
            out.addProperty("lipstickFeeDesc", "口红单件发货需支付运费");
            out.addProperty("orderDesc", "满2件包邮\n发货后请留意物流信息");
            out.addProperty("wx_trade_type", "APP");
            out.addProperty("ali_trade_type", "APP");
            return out;
        });
        api.authed("order/update", c -> {
            JsonObject in = c.in.has("order") && c.in.get("order").isJsonObject() ? c.in.getAsJsonObject("order") : new JsonObject();
            JsonObject order = myOrder(c, str(in, "_id") != null ? str(in, "_id") : c.s("order_id"));
            if (in.has("address")) {
                String addressId = in.get("address").isJsonObject() ? str(in.getAsJsonObject("address"), "_id") : in.get("address").getAsString();
                if (addressId == null && in.get("address").isJsonObject()) {
                    // an address given by its fields alone (just added on the order screen)
                    JsonObject a = new JsonObject();
                    fillAddress(a, in.getAsJsonObject("address"));
                    a.addProperty("user", str(c.user, "_id"));
                    a.addProperty("status", 0);
                    addressId = str(state.insert("addresses", a), "_id");
                }
                address(c, addressId);
                order.addProperty("address", addressId);
            }
            order.addProperty("updatedAt", GameState.now());
            // UpdateOrderResp reads the order's grabs as the records themselves (doll and user by id)
            JsonObject view = orderView(order);
            JsonArray grabs = new JsonArray();
            for (JsonElement id : order.getAsJsonArray("grabs")) {
                JsonObject g = state.find("grabs", id.getAsString());
                if (g != null) {
                    grabs.add(g.deepCopy());
                }
            }
            view.add("grabs", grabs);
            JsonObject out = ok("order", view);
            out.addProperty("orderFeeDesc", "单件发货需支付运费");
            return out;
        });
        api.authed("order/feed", c -> {
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> all = state.where("orders", "user", str(c.user, "_id"));
            for (int i = all.size() - 1; i >= 0; i--) {
                if (c.i("status", -1) < 0 || all.get(i).get("status").getAsInt() == c.i("status", -1)) {
                    list.add(orderView(all.get(i)));
                }
            }
            return Api.page("orders", list, c);
        });
        api.authed("order/submit", c -> {
            JsonObject order = myOrder(c, c.s("order_id"));
            if (order.has("paid") && order.get("status").getAsInt() == 2) {
                // paying its fee put it in waiting for delivery (CreateOrderActivity confirms it after paying)
                return ok();
            }
            if (order.get("status").getAsInt() != 0) {
                throw fail("订单已提交");
            }
            if (!order.has("address")) {
                throw fail("请选择收货地址");
            }
            if (order.get("fee").getAsFloat() > 0 && !order.has("paid")) {
                throw fail("请先支付运费");
            }
            submit(c.user, order);
            return ok();
        });
        api.authed("order/remind", c -> {
            JsonObject order = myOrder(c, c.s("order_id"));
            if (order.get("status").getAsInt() != 2) {
                throw fail("订单未在待发货状态");
            }
            int count = order.get("remindCount").getAsInt();
            if (count >= 3) {
                throw fail("已提醒过发货");
            }
            order.addProperty("remindCount", count + 1);
            return ok();
        });

        // ---------- lipstick prizes ----------
        api.authed("lipstick/feed.record.doll", c -> {
            JsonObject out = Api.page("result", mine(c, new int[]{4}, 0, c.i("expired", 0) == 1), c);
            out.addProperty("orderDesc", "满2件包邮");
            return out;
        });
        api.authed("lipstick/feed.record", c -> {
            // the award records of one lipstick game, everyone's, newest first
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> all = state.where("grabs", "type", "4");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (c.s("lipstick_id") == null || c.s("lipstick_id").equals(str(all.get(i), "room"))) {
                    list.add(grabView(state, all.get(i)));
                }
            }
            return ok("result", RoomPaths.toArray(list));
        });
    }

    private JsonObject myOrder(Api.Call c, String id) {
        JsonObject order = state.find("orders", id);
        if (order == null || !str(c.user, "_id").equals(str(order, "user"))) {
            throw fail("订单不存在");
        }
        return order;
    }

    /** Draws eggs from a machine: each costs its price in gems (a free try costs nothing, once). */
    private JsonObject draw(Api.Call c, int count, boolean free) {
        JsonObject m = state.find("machines", c.s("machine_id"));
        if (m == null) {
            throw fail("扭蛋机不存在");
        }
        if (free) {
            if (c.user.has("tried_" + str(m, "_id"))) {
                throw fail("免费次数已用完");
            }
            c.user.addProperty("tried_" + str(m, "_id"), 1);
        } else {
            // the machines take tickets (the app's 银票), price each
            long tickets = c.user.has("tickets") ? c.user.get("tickets").getAsLong() : 0;
            long cost = (long) m.get("price").getAsInt() * count;
            if (tickets < cost) {
                throw fail("银票不足");
            }
            c.user.addProperty("tickets", tickets - cost);
        }
        JsonArray balls = new JsonArray();
        // each machine ball (an egg type) holds the dolls it may give
        JsonArray pool = m.getAsJsonArray("balls");
        for (int i = 0; i < count; i++) {
            JsonArray dolls = pool.get(state.random.nextInt(pool.size())).getAsJsonObject().getAsJsonArray("dolls");
            String dollId = dolls.get(state.random.nextInt(dolls.size())).getAsString();
            JsonObject g = addGrab(state, c.user, str(m, "_id"), dollId, 1);
            if (free) {
                g.addProperty("status", 3);
            }
            balls.add(grabView(state, g));
        }
        JsonObject out = ok("balls", balls);
        out.addProperty("user_tickets", c.user.get("tickets").getAsLong());
        return out;
    }
}
