/*
 * Stand-in server paths: home and rooms (banners, categories, room lists and info, tags, the
 * next room, reports, held pushers, arcade, gacha, H5 games, jackpots, monster records).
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

final class RoomPaths {

    private final GameState state;

    RoomPaths(GameState state) {
        this.state = state;
    }

    private JsonObject room(Api.Call c) {
        JsonObject room = state.room(c.s("room_id"));
        if (room == null) {
            throw fail("房间不存在");
        }
        return room;
    }

    private List<JsonObject> roomsWhere(String field, String value) {
        return state.where("rooms", field, value);
    }

    /** The sections with their rooms filled in (RoomCategoryResp.SectionsBean / RoomBeanNew). */
    private JsonArray sections() {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.list("sections")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            JsonArray rooms = new JsonArray();
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("rooms")) {
                JsonObject r = state.room(id.getAsString());
                if (r != null) {
                    rooms.add(r);
                }
            }
            s.add("rooms", rooms);
            out.add(s);
        }
        return out;
    }

    void register(Api api) {
        api.open("banner/feed", c -> {
            List<JsonObject> live = new ArrayList<>();
            for (JsonObject b : state.where("banners", null, null)) {
                if (b.get("status").getAsInt() == 1) {
                    live.add(b.deepCopy());
                }
            }
            JsonArray a = new JsonArray();
            live.forEach(a::add);
            return ok("banners", a);
        });
        api.open("section.room/feed.sections", c -> {
            JsonObject out = ok("sections", sections());
            JsonArray gachaRooms = new JsonArray();
            for (JsonElement g : state.list("gachas")) {
                gachaRooms.add(g.getAsJsonObject().deepCopy());
            }
            JsonObject gacha = new JsonObject();
            gacha.addProperty("_id", "gacha");
            gacha.addProperty("key", "gacha");
            gacha.addProperty("title", "扭蛋");
            gacha.add("games", gachaRooms);
            out.add("gacha", gacha);
            return out;
        });
        api.authed("section/feed", c -> ok("sections", sections()));
        api.authed("room/feed.group", c -> {
            String tag = c.s("tag_id");
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject r : state.where("rooms", null, null)) {
                boolean visible = c.i("visiable", 1) == 0 || r.get("status").getAsInt() == 1;
                if ((tag == null || tag.isEmpty() || tag.equals(str(r, "tag"))) && visible) {
                    rooms.add(state.room(str(r, "_id")));
                }
            }
            return Api.page("rooms", rooms, c);
        });
        api.authed("room/feed.doll", c -> {
            // the claw rooms of the doll (RoomActivity's only caller) and, in room_id, the one to
            // play: the one asked for, or else the first open one (the app asks with none)
            List<JsonObject> claw = new ArrayList<>();
            String pick = c.s("room_id");
            for (JsonObject r : roomsWhere("doll", c.s("doll_id"))) {
                if (r.get("type").getAsInt() == 0) {
                    claw.add(r);
                    if (pick == null && r.get("status").getAsInt() == 1 && r.get("maintained").getAsInt() == 0) {
                        pick = str(r, "_id");
                    }
                }
            }
            JsonObject out = ok("rooms", state.rooms(claw));
            out.addProperty("room_id", pick);
            return out;
        });
        api.authed("room/info", c -> ok("room", room(c)));
        api.authed("room/next", c -> {
            JsonObject current = room(c);
            List<JsonObject> same = new ArrayList<>();
            for (JsonObject r : state.where("rooms", null, null)) {
                if (r.get("type").getAsInt() == current.get("type").getAsInt() && r.get("status").getAsInt() == 1
                        && r.get("maintained").getAsInt() == 0) {
                    same.add(r);
                }
            }
            int at = 0;
            for (int i = 0; i < same.size(); i++) {
                if (str(same.get(i), "_id").equals(str(current, "_id"))) {
                    at = i;
                }
            }
            if (same.size() < 2) {
                throw fail("没有其他房间了");
            }
            return ok("room", state.room(str(same.get((at + 1) % same.size()), "_id")));
        });
        api.authed("room/report", c -> {
            room(c);
            JsonObject report = new JsonObject();
            report.addProperty("room", c.s("room_id"));
            report.addProperty("user", str(c.user, "_id"));
            report.addProperty("type", c.i("type", 0));
            report.addProperty("content", c.s("content"));
            state.insert("reports", report);
            return ok();
        });
        api.authed("doll/info", c -> {
            JsonObject doll = state.find("dolls", c.s("doll_id"));
            if (doll == null) {
                throw fail("商品不存在");
            }
            return ok("doll", doll.deepCopy());
        });
        api.authed("tag/feed", c -> {
            JsonArray tags = new JsonArray();
            for (JsonElement t : state.list("tags")) {
                if (c.i("home", -1) < 0 || t.getAsJsonObject().get("home").getAsInt() == c.i("home", -1)) {
                    tags.add(t.getAsJsonObject().deepCopy());
                }
            }
            return ok("tags", tags);
        });
        api.authed("home/feed", c -> {
            JsonArray banners = new JsonArray();
            state.list("banners").forEach(b -> banners.add(b.deepCopy()));
            String bannersMd5 = GameState.md5(banners.toString());
            JsonArray rooms = new JsonArray();
            for (JsonObject r : state.where("rooms", null, null)) {
                JsonObject o = new JsonObject();
                o.addProperty("doll", str(r, "doll"));
                int players = r.get("usercount").getAsInt();
                o.addProperty("total", 1);
                o.addProperty("occupied", players > 0 ? 1 : 0);
                o.addProperty("idle", players > 0 ? 0 : 1);
                rooms.add(o);
            }
            String roomsMd5 = GameState.md5(rooms.toString());
            JsonArray grabs = new JsonArray();
            List<JsonObject> all = state.where("grabs", null, null);
            for (int i = all.size() - 1; i >= 0 && grabs.size() < 20; i--) {
                if (all.get(i).get("status").getAsInt() >= 0) {
                    grabs.add(PrizePaths.grabView(state, all.get(i)));
                }
            }
            String grabsMd5 = GameState.md5(grabs.toString());
            JsonObject out = ok();
            // an unchanged part (same md5 as the caller holds) is left out
            if (!bannersMd5.equals(c.s("banners_md5"))) {
                out.add("banners", banners);
            }
            if (!roomsMd5.equals(c.s("rooms_md5"))) {
                out.add("rooms", rooms);
            }
            if (!grabsMd5.equals(c.s("grabs_md5"))) {
                out.add("grabs", grabs);
            }
            out.addProperty("banners_md5", bannersMd5);
            out.addProperty("rooms_md5", roomsMd5);
            out.addProperty("grabs_md5", grabsMd5);
            return out;
        });
        api.authed("home/float", c -> {
            JsonObject f = new JsonObject();
            boolean newUser = !c.user.has("signed_days");
            f.addProperty("id", newUser ? "float-sign" : "float-topup");
            f.addProperty("uid", 1);
            f.addProperty("type", newUser ? 1 : 2);
            f.addProperty("title", newUser ? "签到领金币" : "充值有礼");
            f.addProperty("icon", "https://images.example/float/" + (newUser ? "sign" : "topup") + ".png");
            f.addProperty("link", "");
            f.addProperty("status", 1);
            f.addProperty("expiredAt", System.currentTimeMillis() + 86400000L);
            return ok("floatBean", f);
        });

        // ---------- held pushers (occupy) ----------
        api.authed("room/feed.occupy", c -> {
            JsonArray rooms = new JsonArray();
            for (JsonObject r : state.where("rooms", "occupied_by", str(c.user, "_id"))) {
                rooms.add(state.room(str(r, "_id")));
            }
            return ok("rooms", rooms);
        });
        api.authed("room/info.occupy", c -> {
            for (JsonObject r : state.where("rooms", "occupied_by", str(c.user, "_id"))) {
                JsonObject view = new JsonObject();
                view.addProperty("_id", str(r, "_id"));
                view.add("occupy", r.get("occupy"));
                JsonObject doll = state.find("dolls", str(r, "doll"));
                if (doll != null) {
                    view.add("doll", doll.deepCopy());
                }
                view.addProperty("maintained", r.get("maintained").getAsInt());
                return ok("room", view);
            }
            return ok();
        });
        api.authed("room/stop.occupy", c -> {
            for (JsonObject r : state.where("rooms", "occupied_by", str(c.user, "_id"))) {
                if (c.s("occupy_id") == null || c.s("occupy_id").equals(str(r.getAsJsonObject("occupy"), "_id"))) {
                    r.remove("occupied_by");
                    r.remove("occupy");
                    return ok();
                }
            }
            throw fail("没有霸机中的房间");
        });
        api.authed("room/cancel.occupy", c -> {
            JsonObject r = state.find("rooms", c.s("room_id"));
            if (r == null || !str(c.user, "_id").equals(str(r, "occupied_by"))) {
                throw fail("没有霸机中的房间");
            }
            r.remove("occupied_by");
            r.remove("occupy");
            return ok();
        });

        // ---------- arcade, gacha, H5 games ----------
        api.authed("arcgame/feed.room", c -> Api.page("rooms", arcadeRooms(c.s("game_code"), false), c));
        api.authed("arcgame/feed.room.free", c -> ok("rooms", toArray(arcadeRooms(c.s("game_code"), true))));
        api.authed("arcgame/feed.room.status", c -> {
            JsonArray status = new JsonArray();
            for (JsonObject r : arcadeRooms(c.s("game_code"), false)) {
                JsonObject s = new JsonObject();
                s.addProperty("_id", str(r, "_id"));
                s.addProperty("status", r.get("usercount").getAsInt() > 0 ? 1 : 0);
                status.add(s);
            }
            return ok("results", status);
        });
        api.authed("arcgame/feed.status", c -> {
            JsonArray games = new JsonArray();
            JsonArray codes = c.in.has("game_codes") && c.in.get("game_codes").isJsonArray() ? c.in.getAsJsonArray("game_codes") : new JsonArray();
            for (JsonElement code : codes) {
                List<JsonObject> rooms = arcadeRooms(code.getAsString(), false);
                int users = 0;
                for (JsonObject r : rooms) {
                    users += r.get("usercount").getAsInt();
                }
                JsonObject s = new JsonObject();
                s.addProperty("code", code.getAsString());
                s.addProperty("roomCount", rooms.size());
                s.addProperty("userCount", users);
                games.add(s);
            }
            return ok("results", games);
        });
        api.authed("arcgame/info", c -> {
            for (JsonObject r : state.where("rooms", null, null)) {
                if (r.has("arcgame") && c.s("game_id") != null && c.s("game_id").equals(str(r.getAsJsonObject("arcgame"), "_id"))) {
                    return ok("arcgame", r.getAsJsonObject("arcgame").deepCopy());
                }
            }
            throw fail("游戏不存在");
        });
        api.authed("gacha/feed.list", c -> ok("gachas", toArray(Api.copies(state.where("gachas", null, null)))));
        api.authed("gacha/info", c -> {
            JsonObject g = state.find("gachas", c.s("gacha_id"));
            if (g == null) {
                throw fail("扭蛋机不存在");
            }
            return ok("gacha", g.deepCopy());
        });
        api.open("gacha/feed.jackpot", c -> {
            JsonArray jackpots = new JsonArray();
            for (JsonObject g : state.where("grabs", "type", "2")) {
                JsonObject j = new JsonObject();
                j.addProperty("gacha", str(g, "room"));
                j.addProperty("status", "1");
                j.addProperty("createdAtS", str(g, "createdAt"));
                // the winner and the gacha's class (GachasRoomsActivity's marquee row reads both)
                j.add("user", Api.userView(state.find("users", str(g, "user"))));
                JsonObject gacha = state.find("gachas", str(g, "room"));
                if (gacha != null) {
                    JsonObject gachaClass = new JsonObject();
                    for (String key : new String[]{"_id", "name", "desc"}) {
                        gachaClass.addProperty(key, str(gacha, key));
                    }
                    j.add("gachaClass", gachaClass);
                }
                JsonObject doll = state.find("dolls", str(g, "doll"));
                if (doll != null) {
                    JsonObject d = new JsonObject();
                    d.addProperty("_id", str(doll, "_id"));
                    d.addProperty("name", str(doll, "name"));
                    j.add("doll", d);
                }
                jackpots.add(j);
            }
            return ok("gacha_jackpots", jackpots);
        });
        api.authed("game/feed", c -> Api.page("games", Api.copies(state.where("games", null, null)), c));
        api.authed("game/info", c -> {
            JsonObject g = state.find("games", c.s("game_id"));
            if (g == null) {
                throw fail("游戏不存在");
            }
            return ok("game", g.deepCopy());
        });

        // ---------- pusher jackpot ----------
        api.authed("jp/feed.jp.plus.list", c -> {
            room(c);
            JsonArray list = new JsonArray();
            long coins = 100;
            for (JsonObject d : state.where("dolls", null, null)) {
                JsonObject p = new JsonObject();
                p.addProperty("_id", "jpp-" + str(d, "_id"));
                p.addProperty("name", str(d, "name"));
                p.addProperty("coins", coins);
                p.addProperty("gems", 0);
                p.addProperty("coverimg", str(d, "coverimg"));
                p.addProperty("status", 1);
                p.add("doll", d.deepCopy());
                list.add(p);
                coins += 100;
            }
            return ok("jp_plus_list", list);
        });
        api.authed("jp/select.jp.plus", c -> {
            JsonObject jp = state.find("jackpots", c.s("jp_id"));
            if (jp == null || !str(c.user, "_id").equals(str(jp, "user"))) {
                throw fail("奖励不存在");
            }
            if (jp.has("selected")) {
                throw fail("已领取");
            }
            String dollId = c.s("jp_plus_id") == null ? "" : c.s("jp_plus_id").replaceFirst("^jpp-", "");
            JsonObject doll = state.find("dolls", dollId);
            if (doll == null) {
                throw fail("奖励不存在");
            }
            jp.addProperty("selected", dollId);
            PrizePaths.addGrab(state, c.user, str(jp, "room"), dollId, 3);
            return ok();
        });
        api.authed("jp/update.screen", c -> {
            // the app sends {"jp": {"_id", "screenimg"}}
            JsonObject sent = c.in.getAsJsonObject("jp");
            JsonObject jp = state.find("jackpots", str(sent, "_id"));
            if (jp == null) {
                throw fail("奖励不存在");
            }
            jp.addProperty("screenimg", str(sent, "screenimg"));
            return ok();
        });
        api.authed("jp/feed", c -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject jp : state.where("jackpots", null, null)) {
                if (c.s("room_id") == null ? str(c.user, "_id").equals(str(jp, "user")) : c.s("room_id").equals(str(jp, "room"))) {
                    // a record names its winner as RoomJpItemBean reads it: the user, not the id
                    JsonObject v = jp.deepCopy();
                    JsonObject u = state.find("users", str(jp, "user"));
                    if (u != null) {
                        v.add("user", Api.userView(u));
                    }
                    mine.add(v);
                }
            }
            return Api.page("jps", mine, c);
        });
        api.authed("monster/feed.room.record", c -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject r : state.where("monster_records", "room", c.s("room_id"))) {
                if (c.i("type", 0) == 0 || str(c.user, "_id").equals(str(r, "user"))) {
                    records.add(r.deepCopy());
                }
            }
            return Api.page("monster_records", records, c);
        });
    }

    private List<JsonObject> arcadeRooms(String gameCode, boolean freeOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : state.where("rooms", null, null)) {
            if (r.has("arcgame") && gameCode != null && gameCode.equals(str(r.getAsJsonObject("arcgame"), "code"))
                    && (!freeOnly || r.get("usercount").getAsInt() == 0)) {
                out.add(state.room(str(r, "_id")));
            }
        }
        return out;
    }

    static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
