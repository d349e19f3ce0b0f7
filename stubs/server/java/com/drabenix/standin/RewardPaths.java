/*
 * Stand-in server paths: rewards and social (daily and seven-day sign-in, register gift, gift
 * pack, monster tasks and collection, mail packs, the player show).
 */
package com.drabenix.standin;

import static com.drabenix.standin.Api.fail;
import static com.drabenix.standin.Api.ok;
import static com.drabenix.standin.GameState.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class RewardPaths {

    private final GameState state;

    RewardPaths(GameState state) {
        this.state = state;
    }

    private int signedDays(JsonObject user) {
        return user.has("signed_days") ? user.get("signed_days").getAsInt() : 0;
    }

    private boolean signedToday(JsonObject user) {
        return LocalDate.now().toString().equals(str(user, "signed_on"));
    }

    private JsonObject signDay(int day, int status) {
        JsonArray rewards = state.data.getAsJsonArray("sign_rewards");
        JsonObject d = new JsonObject();
        d.addProperty("_id", "sign" + (day + 1));
        d.addProperty("type", day + 1);
        d.addProperty("coins", rewards.get(day % rewards.size()).getAsLong());
        d.addProperty("desc", "第" + (day + 1) + "天");
        d.addProperty("coverimg", "https://images.example/sign/" + (day + 1) + ".png");
        d.addProperty("status", status);
        return d;
    }

    /** Counts one monster caught in a room towards the user's tasks (called by RoomSocket). */
    static void monsterCaught(GameState state, JsonObject user, String monsterId, String roomId) {
        JsonObject record = new JsonObject();
        JsonObject monster = state.find("monsters", monsterId);
        record.addProperty("user", str(user, "_id"));
        record.addProperty("room", roomId);
        record.addProperty("monster", monsterId);
        record.addProperty("name", monster == null ? "" : str(monster, "name"));
        record.addProperty("icon", monster == null ? "" : str(monster, "icon"));
        record.addProperty("status", 1);
        record.addProperty("soul", 1);
        record.addProperty("radix", 1);
        record.addProperty("cur_soul", 1);
        record.addProperty("tol_soul", 1);
        record.addProperty("cur_count", 1);
        record.addProperty("tol_count", 1);
        state.insert("monster_records", record);
    }

    private int caught(JsonObject user, String monsterId) {
        int n = 0;
        for (JsonObject r : state.where("monster_records", "user", str(user, "_id"))) {
            if (monsterId == null || monsterId.equals(str(r, "monster"))) {
                n++;
            }
        }
        return n;
    }

    private JsonObject taskView(JsonObject user, JsonObject task) {
        JsonObject t = task.deepCopy();
        int need = task.get("count").getAsInt();
        int have = caught(user, str(task, "monster"));
        boolean done = finished(user, str(task, "_id"));
        t.addProperty("status", done ? 2 : have >= need ? 1 : 0);
        return t;
    }

    private boolean finished(JsonObject user, String taskId) {
        if (!user.has("tasks_done")) {
            return false;
        }
        for (JsonElement e : user.getAsJsonArray("tasks_done")) {
            if (e.getAsString().equals(taskId)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> userMonsters(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : state.where("monsters", null, null)) {
            int n = caught(user, str(m, "_id"));
            if (n > 0) {
                JsonObject um = new JsonObject();
                um.addProperty("_id", "um-" + str(user, "_id") + "-" + str(m, "_id"));
                um.addProperty("uid", m.get("uid").getAsInt());
                um.addProperty("name", str(m, "name"));
                um.addProperty("icon", str(m, "icon"));
                um.addProperty("createdAt", GameState.now());
                um.add("monster", m.deepCopy());
                um.addProperty("status", 1);
                um.addProperty("soul", n);
                um.addProperty("radix", 1);
                um.addProperty("cur_soul", n);
                um.addProperty("tol_soul", n);
                um.addProperty("cur_count", n);
                um.addProperty("tol_count", n);
                out.add(um);
            }
        }
        return out;
    }

    void register(Api api) {
        api.authed("lottery/info.sign", c -> {
            JsonArray days = new JsonArray();
            int signed = signedDays(c.user) % 7;
            for (int i = 0; i < 7; i++) {
                days.add(signDay(i, i < signed ? 1 : 0));
            }
            JsonObject out = ok("result", days);
            out.addProperty("count", signedToday(c.user) ? 1 : 0);
            return out;
        });
        api.authed("lottery/signIn", c -> {
            if (signedToday(c.user)) {
                throw fail("今天已经签到过了");
            }
            int day = signedDays(c.user) % 7;
            JsonObject reward = signDay(day, 1);
            c.user.addProperty("signed_days", signedDays(c.user) + 1);
            c.user.addProperty("signed_on", LocalDate.now().toString());
            state.addCoins(c.user, reward.get("coins").getAsLong());
            MoneyPaths.bill(state, c.user, 10, reward.get("coins").getAsLong(), "签到");
            JsonObject log = new JsonObject();
            log.addProperty("user", str(c.user, "_id"));
            log.addProperty("coins", reward.get("coins").getAsLong());
            log.addProperty("type", day + 1);
            state.insert("sign_logs", log);
            return ok("result", reward);
        });
        api.authed("lottery/feed.sign", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : state.where("sign_logs", null, null)) {
                JsonObject v = l.deepCopy();
                JsonObject u = state.find("users", str(l, "user"));
                if (u != null) {
                    v.add("user", Api.userView(u));
                }
                list.add(0, v);
            }
            return Api.page("result", list, c);
        });
        api.authed("lottery/nu.sign.info", c -> {
            // the home goes on to the daily wheel on these two codes: the newcomers' seven days
            // all signed (9904), or an account older than the seven days (9906)
            if (signedDays(c.user) >= 7) {
                throw new Api.Failure(9904, "新人签到已完成");
            }
            if (Instant.parse(str(c.user, "createdAt")).isBefore(Instant.now().minus(Duration.ofDays(7)))) {
                throw new Api.Failure(9906, "新人签到已结束");
            }
            JsonObject info = new JsonObject();
            info.addProperty("_id", "nu-sign");
            info.addProperty("name", "新人七日签到");
            info.addProperty("status", signedDays(c.user) < 7 ? 1 : 0);
            JsonObject out = ok("result", info);
            out.addProperty("userSigndays", signedDays(c.user));
            return out;
        });
        api.authed("lottery/nu.sign", c -> {
            if (signedToday(c.user)) {
                throw fail("今天已经签到过了");
            }
            if (signedDays(c.user) >= 7) {
                throw fail("新人签到已完成");
            }
            int day = signedDays(c.user);
            JsonObject reward = signDay(day, 1);
            c.user.addProperty("signed_days", day + 1);
            c.user.addProperty("signed_on", LocalDate.now().toString());
            state.addCoins(c.user, reward.get("coins").getAsLong());
            JsonObject item = new JsonObject();
            item.addProperty("coins", reward.get("coins").getAsInt());
            JsonArray rewards = new JsonArray();
            rewards.add(item);
            JsonObject result = new JsonObject();
            result.add("rewards", rewards);
            result.addProperty("signdays", day + 1);
            result.addProperty("user", str(c.user, "_id"));
            return ok("result", result);
        });
        api.authed("gift.register/info", c -> {
            JsonObject prize = prize("register_gift");
            JsonObject gifts = new JsonObject();
            gifts.addProperty("coins", prize.get("coins").getAsInt());
            gifts.addProperty("tickets", 0);
            gifts.add("coupons", new JsonArray());
            JsonObject result = new JsonObject();
            result.addProperty("_id", str(prize, "_id"));
            result.add("gifts", gifts);
            result.addProperty("status", c.user.has("nu_gift") ? 0 : 1);
            JsonObject out = ok("result", result);
            // the app reads the server time as epoch milliseconds
            out.addProperty("serverTime", String.valueOf(System.currentTimeMillis()));
            return out;
        });
        api.authed("gift.register/getgift", c -> {
            if (c.user.has("nu_gift")) {
                throw fail("已领取");
            }
            JsonObject prize = prize("register_gift");
            c.user.addProperty("nu_gift", 1);
            state.addCoins(c.user, prize.get("coins").getAsLong());
            // the user's balances after the gift (the app stores them as they come)
            JsonObject result = new JsonObject();
            result.addProperty("coins", state.coins(c.user));
            result.addProperty("tickets", c.user.has("tickets") ? c.user.get("tickets").getAsInt() : 0);
            result.addProperty("nu_gift", 1);
            return ok("result", result);
        });
        api.authed("gift/info", c -> {
            JsonObject prize = prize("gift");
            JsonObject gift = new JsonObject();
            gift.addProperty("_id", str(prize, "_id"));
            gift.addProperty("name", str(prize, "name"));
            gift.addProperty("coins", prize.get("coins").getAsInt());
            // the gift pack as the lucky box dialog shows it (GiftInfoResp.GiftBean): price, text, prize doll
            gift.add("fee", prize.get("fee"));
            gift.addProperty("desc", prize.get("coins").getAsInt() + "金币");
            JsonObject doll = state.list("dolls").get(0).getAsJsonObject().deepCopy();
            gift.add("doll", doll);
            JsonObject out = ok("gift", gift);
            out.addProperty("wx_trade_type", "APP");
            out.addProperty("ali_trade_type", "APP");
            return out;
        });

        // ---------- monsters ----------
        api.authed("monster/feed.user.monster", c -> Api.page("user_monsters", userMonsters(c.user), c));
        api.authed("monster/feed.user.monster.v2", c -> {
            JsonObject out = ok("user_monsters", RoomPaths.toArray(userMonsters(c.user)));
            out.add("user_weapons", new JsonArray());
            // the one award counted: the monster rooms' jackpots ("爆机") the user has had
            int jackpots = 0;
            for (JsonObject jp : state.where("jackpots", "user", str(c.user, "_id"))) {
                JsonObject room = state.find("rooms", str(jp, "room"));
                jackpots += room != null && room.get("type").getAsInt() == 2 ? 1 : 0;
            }
            JsonObject award = new JsonObject();
            award.addProperty("_id", "aw-" + str(c.user, "_id"));
            award.addProperty("mode", 1);
            award.addProperty("name", "爆机");
            award.addProperty("icon", "https://images.example/monsters/jackpot.png");
            award.addProperty("cur_count", jackpots);
            award.addProperty("tol_count", jackpots);
            JsonArray awards = new JsonArray();
            awards.add(award);
            out.add("user_awards", awards);
            return out;
        });
        api.authed("monster.task/feed", c -> {
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonObject t : state.where("monster_tasks", null, null)) {
                if (!finished(c.user, str(t, "_id"))) {
                    tasks.add(taskView(c.user, t));
                }
            }
            JsonObject out = Api.page("tasks", tasks, c);
            out.add("monsters", RoomPaths.toArray(Api.copies(state.where("monsters", null, null))));
            // the task feed names each owned monster by its id (the monsters come beside it)
            List<JsonObject> owned = userMonsters(c.user);
            owned.forEach(um -> um.addProperty("monster", str(um.getAsJsonObject("monster"), "_id")));
            out.add("user_monsters", RoomPaths.toArray(owned));
            return out;
        });
        api.authed("monster.task/feed.user.task", c -> {
            List<JsonObject> done = new ArrayList<>();
            for (JsonObject t : state.where("monster_tasks", null, null)) {
                if (finished(c.user, str(t, "_id"))) {
                    done.add(taskView(c.user, t));
                }
            }
            return Api.page("user_tasks", done, c);
        });
        api.authed("monster.task/feed.room", c -> {
            for (JsonObject r : state.where("rooms", "monster", null)) {
                if (r.has("monster") && r.get("type").getAsInt() == 2 && r.get("maintained").getAsInt() == 0) {
                    return ok("room", state.room(str(r, "_id")));
                }
            }
            throw fail("暂无可用房间");
        });
        api.authed("monster.task/finish", c -> {
            JsonObject task = state.find("monster_tasks", c.s("task_id"));
            if (task == null) {
                throw fail("任务不存在");
            }
            if (finished(c.user, str(task, "_id"))) {
                throw fail("任务已完成");
            }
            if (caught(c.user, str(task, "monster")) < task.get("count").getAsInt()) {
                throw fail("任务未完成");
            }
            JsonArray done = c.user.has("tasks_done") ? c.user.getAsJsonArray("tasks_done") : new JsonArray();
            done.add(str(task, "_id"));
            c.user.add("tasks_done", done);
            JsonObject award = task.getAsJsonObject("award");
            if (award != null && award.has("coins")) {
                state.addCoins(c.user, award.get("coins").getAsLong());
            }
            return ok();
        });
        api.authed("monster.task/fast.info", c -> {
            int ready = 0;
            for (JsonObject t : state.where("monster_tasks", null, null)) {
                if (taskView(c.user, t).get("status").getAsInt() == 1) {
                    ready++;
                }
            }
            JsonObject out = ok();
            out.addProperty("count", ready);
            return out;
        });

        // ---------- mail packs ----------
        api.authed("mailpack/feed", c -> ok("mailpack", RoomPaths.toArray(Api.copies(state.where("mailpacks", "user", str(c.user, "_id"))))));
        api.authed("mailpack/sign.check", c -> {
            for (JsonObject m : state.where("mailpacks", "user", str(c.user, "_id"))) {
                if (m.get("status").getAsInt() == 0) {
                    m.addProperty("status", 1);
                    state.addCoins(c.user, m.get("coins").getAsLong());
                    state.addGems(c.user, m.get("gems").getAsDouble());
                }
            }
            return ok();
        });

        // ---------- the player show ----------
        api.authed("timeline/feed.flag", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : state.where("timelines", null, null)) {
                JsonObject v = t.deepCopy();
                JsonObject u = state.find("users", str(t, "user"));
                if (u != null) {
                    v.add("user", Api.userView(u));
                }
                JsonArray likers = t.has("likers") ? t.getAsJsonArray("likers") : new JsonArray();
                v.addProperty("likes", likers.size());
                v.addProperty("isLiked", likers.contains(new com.google.gson.JsonPrimitive(str(c.user, "_id"))) ? 1 : 0);
                v.remove("likers");
                list.add(0, v);
            }
            JsonObject out = Api.page("timelines", list, c);
            out.addProperty("limit", c.i("limit", 20));
            return out;
        });
        api.authed("timeline/create", c -> {
            JsonObject in = c.in.has("timeline") && c.in.get("timeline").isJsonObject() ? c.in.getAsJsonObject("timeline") : new JsonObject();
            String desc = str(in, "desc");
            JsonArray imgs = in.has("imgs") && in.get("imgs").isJsonArray() ? in.getAsJsonArray("imgs") : new JsonArray();
            if ((desc == null || desc.trim().isEmpty()) && imgs.size() == 0) {
                throw fail("请输入内容或选择图片");
            }
            if (imgs.size() > 9) {
                throw fail("最多9张图片");
            }
            JsonObject t = new JsonObject();
            t.addProperty("user", str(c.user, "_id"));
            t.addProperty("desc", desc == null ? "" : desc);
            t.add("imgs", imgs);
            t.addProperty("flag", in.has("flag") ? in.get("flag").getAsInt() : 0);
            t.addProperty("type", in.has("type") ? in.get("type").getAsInt() : 0);
            t.addProperty("status", 1);
            t.add("likers", new JsonArray());
            state.insert("timelines", t);
            JsonObject v = t.deepCopy();
            v.remove("likers");
            return ok("timeline", v);
        });
        api.authed("timeline/like", c -> like(c, true));
        api.authed("timeline/unlike", c -> like(c, false));
    }

    private JsonObject like(Api.Call c, boolean like) {
        JsonObject t = state.find("timelines", c.s("timeline_id"));
        if (t == null) {
            throw fail("内容不存在");
        }
        JsonArray likers = t.has("likers") ? t.getAsJsonArray("likers") : new JsonArray();
        com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(str(c.user, "_id"));
        if (like && !likers.contains(me)) {
            likers.add(me);
        } else if (!like) {
            likers.remove(me);
        }
        t.add("likers", likers);
        return ok();
    }

    private JsonObject prize(String kind) {
        for (JsonObject p : state.where("prizes", "kind", kind)) {
            return p;
        }
        throw fail("活动已结束");
    }
}
