/*
 * Stand-in server paths: start and account (login by SMS code and by WeChat code, user info,
 * app config and version, real name, phone link, messages, invites, uploads).
 */
package com.drabenix.standin;

import static com.drabenix.standin.Api.fail;
import static com.drabenix.standin.Api.ok;
import static com.drabenix.standin.Api.userView;
import static com.drabenix.standin.GameState.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AccountPaths {

    private final GameState state;

    AccountPaths(GameState state) {
        this.state = state;
    }

    /**
     * Exactly eleven digits with a leading 1: "13800000000" passes, while ten digits or a leading
     * 2 fail. Null gives false.
     */
    static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** GB 11643 citizen ID: 17 digits and a check character. */
    static boolean isIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        // The first 17 digits are weighted and summed, and the sum mod 11 indexes the check
        // string. For a sum of 123, 123 % 11 = 2 picks 'X', so the last character must be X or x;
        // the toUpperCase call accepts either case.
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** Age in whole years from the 8 birth digits of an ID number. */
    static int ageOf(String id) {
        // Characters 6 to 9 give the year, 10 and 11 the month, and 12 and 13 the day. The caller
        // must pass an ID that isIdNumber accepted, and an impossible date such as month 13 still
        // makes LocalDate.of throw. getYears counts only full years, so a birthday that falls
        // tomorrow yields one year less.
        java.time.LocalDate birth = java.time.LocalDate.of(Integer.parseInt(id.substring(6, 10)),
                Integer.parseInt(id.substring(10, 12)), Integer.parseInt(id.substring(12, 14)));
        return java.time.Period.between(birth, java.time.LocalDate.now()).getYears();
    }

    private String sendCode(String mobile) {
        // Always six digits, zero-padded: nextInt giving 4821 becomes "004821". Sending again for
        // the same number replaces the earlier code.
        String code = String.format("%06d", state.random.nextInt(1000000));
        state.vericodes.put(mobile, code);
        return code;
    }

    /**
     * A missing or null submitted code fails, because equals(null) is false. A wrong code leaves
     * the stored one in place for another try, and only a match removes it, so each code works
     * once.
     */
    private void checkCode(String mobile, String code) {
        String sent = state.vericodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            throw fail("验证码错误");
        }
        state.vericodes.remove(mobile);
    }

    /**
     * A user record carrying "firstland" is on its first login. The preset's firstLandCoins is
     * reported only then, and the flag is removed so later logins report 0. Every login issues a
     * new token.
     */
    private JsonObject loginAnswer(JsonObject user) {
        JsonObject out = ok();
        boolean first = user.has("firstland");
        out.addProperty("firstland", first ? 1 : 0);
        out.addProperty("firstlandCoins", first ? state.data.getAsJsonObject("preset").get("firstLandCoins").getAsInt() : 0);
        if (first) {
            user.remove("firstland");
        }
        out.addProperty("token", state.newToken(user));
        out.add("user", userView(user));
        return out;
    }

    void register(Api api) {
        api.open("vericode/send", c -> {
            String mobile = c.s("mobile");
            if (!isMobile(mobile)) {
                throw fail("手机号格式错误");
            }
            sendCode(mobile);
            return ok();
        });
        api.open("user/loginByVericode", c -> {
            String mobile = c.s("mobile");
            if (!isMobile(mobile)) {
                throw fail("手机号格式错误");
            }
            checkCode(mobile, c.s("vericode"));
            // An unknown number creates a user named "玩家" plus its last four digits; substring(7)
            // of the eleven digits leaves four characters. A number whose account is flagged
            // unregistered is refused even with a correct code.
            JsonObject user = state.userByMobile(mobile);
            if (user == null) {
                user = state.newUser(mobile, "玩家" + mobile.substring(7));
            }
            if (user.has("unregistered")) {
                throw fail("账号已注销");
            }
            return loginAnswer(user);
        });
        api.open("user/loginByWechat", c -> {
            String code = c.s("code");
            if (code == null || code.isEmpty()) {
                throw fail("微信授权失败");
            }
            JsonObject accounts = state.data.getAsJsonObject("wechat_accounts");
            // wechat_accounts maps each authorisation code to a user id, so the same code logs
            // into the same user. A new code creates a user with no phone number, named from the
            // code's last four characters (the whole code if it is shorter). That user gets an
            // openid that is the md5 of "wx:" plus the code, and the mapping is recorded.
            JsonObject user = accounts.has(code) ? state.find("users", accounts.get(code).getAsString()) : null;
            if (user == null) {
                user = state.newUser(null, "微信用户" + code.substring(Math.max(0, code.length() - 4)));
                JsonObject wechat = new JsonObject();
                wechat.addProperty("openid", GameState.md5("wx:" + code));
                user.add("wechat", wechat);
                accounts.addProperty(code, str(user, "_id"));
            }
            return loginAnswer(user);
        });
        api.open("preset/info", c -> {
            // deepCopy keeps the stored preset untouched if the answer object is changed later.
            JsonObject preset = state.data.getAsJsonObject("preset").deepCopy();
            return ok("preset", preset);
        });
        api.open("version/info", c -> {
            // os defaults to "android". Among the versions for that os the highest versionCode
            // wins, so codes 12 and 15 give 15. With no match the answer carries no version
            // fields.
            String os = c.s("os") == null ? "android" : c.s("os");
            JsonObject latest = null;
            for (JsonElement e : state.list("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (os.equals(str(v, "os")) && (latest == null || v.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt())) {
                    latest = v;
                }
            }
            JsonObject out = ok();
            if (latest != null) {
                out.add("version", latest.deepCopy());
                out.addProperty("updateUrl", str(latest, "url"));
                out.addProperty("ivv", latest.get("versionCode").getAsInt());
            }
            return out;
        });
        // The copied app_info is returned as the whole answer, without the ok() wrapper.
        api.open("app/info", c -> state.data.getAsJsonObject("app_info").deepCopy());

        api.authed("user/info", c -> {
            JsonObject user = c.user;
            String other = c.s("user_id");
            // A user_id that is empty or the caller's own id shows the caller; any other id must
            // name an existing user.
            if (other != null && !other.isEmpty() && !other.equals(str(c.user, "_id"))) {
                user = state.find("users", other);
                if (user == null) {
                    throw fail("用户不存在");
                }
            }
            JsonObject out = ok("user", userView(user));
            // whether to ask for real-name certification: 1 while no ID is on record, 0 after
            out.addProperty("adultMode", user.has("idcard_no") ? 0 : 1);
            // Expiring coins and tickets are always reported as 0.
            out.addProperty("expire_coins", 0);
            out.addProperty("expire_tickets", 0);
            return out;
        });
        api.authed("user/update", c -> {
            // When "user" is missing or not an object the change set is empty and nothing is
            // updated. Only the four listed keys are copied, and any other key is ignored.
            JsonObject changes = c.in.has("user") && c.in.get("user").isJsonObject() ? c.in.getAsJsonObject("user") : new JsonObject();
            for (String key : new String[]{"nickname", "avatar", "birthday", "device"}) {
                if (changes.has(key)) {
                    if ("nickname".equals(key)) {
                        String name = changes.get(key).getAsString().trim();
                        if (name.isEmpty()) {
                            throw fail("昵称不能为空");
                        }
                        // Each nickname change adds one to nickname_changes, which
                        // info.modify.count subtracts from 3.
                        int used = c.user.has("nickname_changes") ? c.user.get("nickname_changes").getAsInt() : 0;
                        c.user.addProperty("nickname_changes", used + 1);
                    }
                    c.user.add(key, changes.get(key));
                }
            }
            return ok("user", userView(c.user));
        });
        api.authed("user/info.modify.count", c -> {
            JsonObject result = new JsonObject();
            int used = c.user.has("nickname_changes") ? c.user.get("nickname_changes").getAsInt() : 0;
            // Floored at zero: 1 change used leaves 2, and 5 leave 0.
            result.addProperty("count", Math.max(0, 3 - used));
            return ok("result", result);
        });
        api.authed("vericode/binding.send", c -> {
            if (!isMobile(c.s("mobile"))) {
                throw fail("手机号格式错误");
            }
            // The code is stored under the submitted number, and binding.mobile consumes it later.
            sendCode(c.s("mobile"));
            return ok();
        });
        api.authed("vericode/verify", c -> {
            // This checks the "code" field against the caller's bound number, not a number sent in
            // the request.
            String mobile = str(c.user, "mobile");
            if (mobile == null) {
                throw fail("未绑定手机号");
            }
            checkCode(mobile, c.s("code"));
            return ok();
        });
        api.authed("user/binding.mobile", c -> {
            String mobile = c.s("mobile");
            if (!isMobile(mobile)) {
                throw fail("手机号格式错误");
            }
            checkCode(mobile, c.s("vericode"));
            JsonObject other = state.userByMobile(mobile);
            // Rebinding the caller's own number is allowed, but a number held by another account
            // fails. The coin reward applies only when the user had no number before; otherwise 0
            // is added.
            if (other != null && other != c.user) {
                throw fail("该手机号已绑定其他账号");
            }
            boolean first = !c.user.has("mobile");
            c.user.addProperty("mobile", mobile);
            int reward = first ? state.data.getAsJsonObject("preset").get("firstBindingCoins").getAsInt() : 0;
            state.addCoins(c.user, reward);
            JsonObject out = ok();
            out.addProperty("firstBindingCoins", reward);
            out.addProperty("user_coins", state.coins(c.user));
            return out;
        });
        api.authed("user/binding.idcard.tcloud", c -> {
            String name = c.s("name");
            String id = c.s("idcard_no");
            if (name == null || name.trim().isEmpty()) {
                throw fail("请输入姓名");
            }
            if (!isIdNumber(id)) {
                throw fail("身份证号码有误");
            }
            // The trimmed name and the ID are stored once the checksum passes. Having idcard_no on
            // record switches adultMode to 0 in user/info and makes idcard.binded answer 1.
            c.user.addProperty("idcard_no", id);
            c.user.addProperty("idcard_name", name.trim());
            return ok();
        });
        api.authed("user/idcard.binded", c -> {
            JsonObject out = ok();
            out.addProperty("result", c.user.has("idcard_no") ? 1 : 0);
            return out;
        });
        api.authed("user/unregister", c -> {
            // Either pair of field names is accepted. The ID and name must match only when the
            // user has an ID on record; without one, deregistration goes ahead unchecked.
            String id = c.s("idcard_no") != null ? c.s("idcard_no") : c.s("idNo");
            String name = c.s("name") != null ? c.s("name") : c.s("idcard_name");
            if (c.user.has("idcard_no") && (!str(c.user, "idcard_no").equals(id) || !str(c.user, "idcard_name").equals(name))) {
                // 8119: the app answers it with its "unregister failed" reminder.
                throw new Api.Failure(8119, "实名信息不一致");
            }
            c.user.addProperty("unregistered", 1);
            JsonObject tokens = state.data.getAsJsonObject("tokens");
            // The key set is copied first so tokens can be removed while looping. Every token of
            // this user is dropped, and loginByVericode then refuses the account.
            for (String t : new ArrayList<>(tokens.keySet())) {
                if (str(c.user, "_id").equals(tokens.get(t).getAsString())) {
                    tokens.remove(t);
                }
            }
            return ok();
        });
        api.authed("user/vip", c -> {
            JsonObject vips = new JsonObject();
            // Level i needs levels[i] paid in total, and the level reached is the highest whose
            // threshold is at most paid_total. The stored vip never goes down. Paid 750 stops
            // before 1000 at level 2, with progress 750/1000 = 0.75. Level 9 reports progress 1.
            long[] levels = {0, 100, 500, 1000, 3000, 6000, 10000, 20000, 50000, 100000};
            for (int i = 0; i < levels.length; i++) {
                vips.addProperty(String.valueOf(i), levels[i]);
            }
            long paid = c.user.has("paid_total") ? c.user.get("paid_total").getAsLong() : 0;
            int vip = 0;
            while (vip + 1 < levels.length && paid >= levels[vip + 1]) {
                vip++;
            }
            c.user.addProperty("vip", Math.max(vip, c.user.has("vip") ? c.user.get("vip").getAsInt() : 0));
            JsonObject out = ok("vips", vips);
            out.addProperty("vip", c.user.get("vip").getAsInt());
            int lv = c.user.get("vip").getAsInt();
            out.addProperty("progress", lv + 1 < levels.length ? (float) paid / levels[lv + 1] : 1f);
            return out;
        });
        api.authed("tencent/upload.sign.qcloud", c -> {
            JsonObject cos = state.data.getAsJsonObject("cos");
            JsonObject result = new JsonObject();
            // Times are in seconds with a 1800 s window. requestId and the credentials are md5
            // values of the token, the time and the file name. The answer carries code 0 instead
            // of the ok() wrapper.
            long now = System.currentTimeMillis() / 1000;
            result.addProperty("startTime", now);
            result.addProperty("expiredTime", now + 1800);
            result.addProperty("requestId", GameState.md5(c.s("token") + now + c.s("filename")));
            result.addProperty("appid", str(cos, "appid"));
            result.addProperty("region", str(cos, "region"));
            result.addProperty("bucket", str(cos, "bucket"));
            JsonObject credentials = new JsonObject();
            credentials.addProperty("tmpSecretId", "standin-" + str(c.user, "_id"));
            credentials.addProperty("tmpSecretKey", GameState.md5("key" + c.s("token")));
            credentials.addProperty("sessionToken", GameState.md5("session" + now + c.s("token")));
            result.add("credentials", credentials);
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.add("result", result);
            return out;
        });

        // ---------- messages ----------
        api.authed("message/feed", c -> {
            // A type of -1 means every type. Messages addressed to "*" reach every user. Each copy
            // gets a per-caller read flag and loses its recipient and reader list.
            int type = c.i("type", -1);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : state.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                String to = str(m, "user");
                if (("*".equals(to) || str(c.user, "_id").equals(to)) && (type < 0 || m.get("type").getAsInt() == type)) {
                    JsonObject view = m.deepCopy();
                    view.addProperty("read", readBy(m, c.user) ? 1 : 0);
                    view.remove("user");
                    view.remove("readers");
                    mine.add(view);
                }
            }
            return Api.page("messages", mine, c);
        });
        api.authed("message/count", c -> {
            // Broadcast ("*") messages are counted as sys and messages to the caller as user, each
            // with its read subcount.
            int user = 0, readUser = 0, sys = 0, readSys = 0;
            for (JsonElement e : state.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                String to = str(m, "user");
                boolean read = readBy(m, c.user);
                if ("*".equals(to)) {
                    sys++;
                    readSys += read ? 1 : 0;
                } else if (str(c.user, "_id").equals(to)) {
                    user++;
                    readUser += read ? 1 : 0;
                }
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("user_count", user);
            counts.addProperty("read_user_count", readUser);
            counts.addProperty("sys_count", sys);
            counts.addProperty("read_sys_count", readSys);
            return ok("messages", counts);
        });
        api.authed("message/read", c -> {
            // A missing or non-array message_ids reads nothing, and unknown ids are skipped. The
            // caller's id is appended to readers, which readBy scans.
            JsonArray ids = c.in.has("message_ids") && c.in.get("message_ids").isJsonArray() ? c.in.getAsJsonArray("message_ids") : new JsonArray();
            for (JsonElement id : ids) {
                JsonObject m = state.find("messages", id.getAsString());
                if (m != null) {
                    if (!m.has("readers")) {
                        m.add("readers", new JsonArray());
                    }
                    m.getAsJsonArray("readers").add(str(c.user, "_id"));
                }
            }
            return ok();
        });

        // ---------- invites and codes ----------
        api.authed("invite/sendCode", c -> {
            String code = c.s("code");
            JsonObject owner = null;
            // Codes match without regard to case, and the last matching user wins. Entering your
            // own code, or entering a second code, fails.
            for (JsonElement e : state.list("users")) {
                if (code != null && code.equalsIgnoreCase(str(e.getAsJsonObject(), "inviteCode"))) {
                    owner = e.getAsJsonObject();
                }
            }
            if (owner == null || owner == c.user) {
                throw fail("邀请码无效");
            }
            if (c.user.has("inviter")) {
                throw fail("已填写过邀请码");
            }
            JsonObject preset = state.data.getAsJsonObject("preset");
            c.user.addProperty("inviter", str(owner, "_id"));
            // Both sides get coins from the preset, and the inviter also gets one added to
            // inviteCount and one yuan in i_balance, which moneyBill records.
            state.addCoins(c.user, preset.get("inviteCoins").getAsLong());
            state.addCoins(owner, preset.get("inviterCoins").getAsLong());
            owner.addProperty("inviteCount", owner.get("inviteCount").getAsInt() + 1);
            // the inviter's wallet gets one yuan for each friend who enters the code
            owner.addProperty("i_balance", (owner.has("i_balance") ? owner.get("i_balance").getAsFloat() : 0f) + 1f);
            MoneyPaths.moneyBill(state, owner, 1, 1f);
            JsonObject invite = new JsonObject();
            invite.addProperty("_id", "i" + state.nextId());
            invite.addProperty("code", code);
            invite.addProperty("owner", str(owner, "_id"));
            invite.addProperty("coins", preset.get("inviteCoins").getAsLong());
            invite.addProperty("receivedCoins", preset.get("inviteCoins").getAsInt());
            invite.add("user", userView(c.user));
            invite.addProperty("createdAt", GameState.now());
            state.list("invites").add(invite);
            return ok("invite", invite);
        });
        api.authed("invite/feed", c -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : state.list("invites")) {
                if (str(c.user, "_id").equals(str(e.getAsJsonObject(), "owner"))) {
                    mine.add(e.getAsJsonObject().deepCopy());
                }
            }
            return Api.page("invites", mine, c);
        });
        api.authed("promocode/cash", c -> {
            // The code is trimmed and upper-cased, so " abc " matches "ABC".
            String code = c.s("code") == null ? "" : c.s("code").trim().toUpperCase();
            JsonObject codes = state.data.getAsJsonObject("promo_codes");
            if (!codes.has(code)) {
                throw fail("兑换码无效");
            }
            // promo_used lists the codes this user has cashed, so each user can cash each code
            // once. A fresh list is attached to the user when none exists.
            JsonArray used = c.user.has("promo_used") ? c.user.getAsJsonArray("promo_used") : new JsonArray();
            for (JsonElement u : used) {
                if (code.equals(u.getAsString())) {
                    throw fail("兑换码已使用");
                }
            }
            used.add(code);
            c.user.add("promo_used", used);
            long coins = codes.get(code).getAsLong();
            state.addCoins(c.user, coins);
            JsonObject result = new JsonObject();
            result.addProperty("id", "pc" + state.nextId());
            result.addProperty("code", code);
            result.addProperty("coins", coins);
            result.addProperty("user", str(c.user, "_id"));
            result.addProperty("createdAt", GameState.now());
            return ok("result", result);
        });
        api.authed("achievement/medal.info", c -> {
            // An unknown user_id falls back to the caller.
            JsonObject user = c.s("user_id") != null ? state.find("users", c.s("user_id")) : c.user;
            if (user == null) {
                user = c.user;
            }
            int caught = user.has("catchedCount") ? user.get("catchedCount").getAsInt() : 0;
            JsonArray unlocked = new JsonArray();
            JsonArray locked = new JsonArray();
            // Medal i unlocks at needs[i] catches: 12 catches unlock the first two and leave the
            // third locked, and the points come to 12 × 10 = 120.
            int[] needs = {1, 10, 50};
            String[] names = {"初出茅庐", "抓娃娃达人", "抓娃娃大师"};
            for (int i = 0; i < needs.length; i++) {
                JsonObject medal = new JsonObject();
                medal.addProperty("name", names[i]);
                medal.addProperty("coverimg", "https://images.example/medals/" + i + ".png");
                medal.addProperty("disableimg", "https://images.example/medals/" + i + "-off.png");
                (caught >= needs[i] ? unlocked : locked).add(medal);
            }
            JsonObject out = ok();
            out.addProperty("point", caught * 10);
            out.add("unlockMedal", unlocked);
            out.add("lockMedal", locked);
            return out;
        });
        api.authed("achievement/fast.info", c -> {
            JsonObject out = ok();
            // Reports the user's catchedCount, or 0 when none is recorded.
            out.addProperty("count", c.user.has("catchedCount") ? c.user.get("catchedCount").getAsInt() : 0);
            return out;
        });
    }

    /**
     * A message with no readers array counts as unread. Otherwise it is read once any entry equals
     * the user's id.
     */
    private static boolean readBy(JsonObject message, JsonObject user) {
        if (!message.has("readers")) {
            return false;
        }
        for (JsonElement r : message.getAsJsonArray("readers")) {
            if (r.getAsString().equals(str(user, "_id"))) {
                return true;
            }
        }
        return false;
    }
}
