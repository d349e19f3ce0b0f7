/*
 * Stand-in server paths: money (products, pay orders and trades, bills, vouchers, the wallet,
 * rebate cards). No purchase is ever made: a trade stays unpaid unless a test's own call to
 * payTrade(...) says otherwise.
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

final class MoneyPaths {

    private final GameState state;

    MoneyPaths(GameState state) {
        this.state = state;
    }

    private JsonObject product(String id) {
        for (JsonElement g : state.list("product_groups")) {
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("products")) {
                if (p.getAsJsonObject().get("_id").getAsString().equals(id)) {
                    return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject userCoupon(Api.Call c, String id) {
        JsonObject uc = state.find("user_coupons", id);
        if (uc == null || !str(c.user, "_id").equals(str(uc, "user")) || uc.get("status").getAsInt() != 1
                || uc.get("expire_time").getAsLong() < System.currentTimeMillis()) {
            throw fail("优惠券不可用");
        }
        return uc;
    }

    /** Voucher status, as the client reads it: 1 usable, 2 used, 0 expired. */
    private List<JsonObject> coupons(Api.Call c, int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject uc : state.where("user_coupons", "user", str(c.user, "_id"))) {
            int s = uc.get("status").getAsInt();
            if (s == 1 && uc.get("expire_time").getAsLong() < System.currentTimeMillis()) {
                s = 0;
            }
            if (status < 0 || s == status) {
                JsonObject v = uc.deepCopy();
                v.addProperty("status", s);
                JsonObject coupon = state.find("coupons", str(uc, "coupon"));
                if (coupon != null) {
                    v.add("coupon", coupon.deepCopy());
                }
                v.remove("user");
                out.add(v);
            }
        }
        return out;
    }

    /** A coin bill (BillBean); type indexes OtherBean's titles: 4 top-up, 10 sign-in, 13 play. */
    static JsonObject bill(GameState state, JsonObject user, int type, long coins, String desc) {
        JsonObject other = new JsonObject();
        other.addProperty("type", type);
        other.addProperty("coins", coins);
        other.addProperty("desc", desc);
        JsonObject b = new JsonObject();
        b.addProperty("user", str(user, "_id"));
        b.addProperty("status", 1);
        b.add("other", other);
        return state.insert("bills", b);
    }

    void register(Api api) {
        api.authed("product/feed.group", c -> {
            String category = c.s("category");
            for (JsonElement e : state.list("product_groups")) {
                JsonObject g = e.getAsJsonObject();
                if (category == null || category.isEmpty() || category.equals(str(g, "category"))) {
                    JsonObject out = ok("group", g.deepCopy());
                    out.addProperty("wx_trade_type", "APP");
                    out.addProperty("wx_trade_title", str(g, "name"));
                    out.addProperty("ali_trade_type", "APP");
                    out.addProperty("vip", c.user.get("vip").getAsInt());
                    return out;
                }
            }
            throw fail("商品不存在");
        });
        api.authed("product/bonus", c -> {
            JsonObject g = state.list("product_groups").get(0).getAsJsonObject();
            JsonObject group = new JsonObject();
            group.addProperty("_id", str(g, "_id"));
            group.addProperty("name", str(g, "name"));
            group.addProperty("type", g.get("type").getAsInt());
            group.addProperty("uid", g.get("uid").getAsLong());
            return ok("group", group);
        });
        api.authed("pay/placeOrder", c -> {
            String platform = c.s("platform");
            if (platform == null || platform.isEmpty()) {
                throw fail("请选择支付方式");
            }
            JsonObject trade = new JsonObject();
            float fee;
            long coins = 0;
            String productId = null;
            if (c.s("product_id") != null) {
                JsonObject p = product(c.s("product_id"));
                if (p == null) {
                    throw fail("商品不存在");
                }
                fee = p.get("fee").getAsFloat();
                coins = p.get("coins").getAsLong() + p.get("bonus").getAsLong();
                trade.addProperty("tickets", p.get("tickets").getAsLong());
                productId = str(p, "_id");
            } else if (c.s("order_id") != null) {
                JsonObject order = state.find("orders", c.s("order_id"));
                if (order == null || !str(c.user, "_id").equals(str(order, "user"))) {
                    throw fail("订单不存在");
                }
                fee = order.get("fee").getAsFloat();
                trade.addProperty("order", str(order, "_id"));
            } else if (c.s("card_id") != null && state.find("rebate_cards", c.s("card_id")) != null) {
                JsonObject card = state.find("rebate_cards", c.s("card_id"));
                fee = card.get("fee").getAsFloat();
                coins = card.get("coins").getAsLong();
                trade.addProperty("card", str(card, "_id"));
            } else if ("gift".equals(str(state.find("prizes", c.s("gift_id")), "kind"))) {
                // the gift pack at its own price and coins, as gift/info offers it
                JsonObject gift = state.find("prizes", c.s("gift_id"));
                fee = gift.get("fee").getAsFloat();
                coins = gift.get("coins").getAsLong();
                productId = str(gift, "_id");
            } else {
                throw fail("商品不存在");
            }
            if (c.s("user_coupon_id") != null && !c.s("user_coupon_id").isEmpty()) {
                JsonObject uc = userCoupon(c, c.s("user_coupon_id"));
                JsonObject coupon = state.find("coupons", str(uc, "coupon"));
                if (coupon != null && fee < coupon.get("condition").getAsFloat()) {
                    throw fail("未达到优惠券使用条件");
                }
                fee = Math.max(0.01f, fee - uc.get("coupon_value").getAsFloat());
                trade.addProperty("user_coupon", str(uc, "_id"));
            }
            trade.addProperty("user", str(c.user, "_id"));
            trade.addProperty("product", productId);
            trade.addProperty("platform", platform);
            trade.addProperty("coins", coins);
            trade.addProperty("total_fee", fee);
            trade.addProperty("status", 0);
            trade.addProperty("trade_no", "T" + System.currentTimeMillis() + state.nextId());
            state.insert("trades", trade);
            JsonObject out = ok();
            out.addProperty("trade_id", str(trade, "_id"));
            // Alipay: the pay name ("Alipay"/"支付宝") or platform 2 (AliPayHelper); the client reads "alipay"
            if (platform.toLowerCase().contains("ali") || platform.contains("支付宝") || platform.equals("2")) {
                // The order string that Alipay's app payment expects also carries app_id,
                // biz_content and an RSA sign. This one holds only the trade number and fee,
                // unsigned, so no Alipay order stands behind it.
                out.addProperty("alipay", "trade_no=" + str(trade, "trade_no") + "&total_fee=" + fee);
            } else {
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", str(state.data.getAsJsonObject("app_info").getAsJsonObject("wechat"), "appid"));
                wx.addProperty("mch_id", "1000000001");
                // WeChat Pay issues prepay_id from its unified-order call against a real merchant.
                // Here it is built from the trade number beside a fixed mch_id, so no WeChat order
                // exists for it.
                wx.addProperty("prepay_id", "wx" + str(trade, "trade_no"));
                wx.addProperty("nonce_str", GameState.md5(str(trade, "_id")).substring(0, 16));
                wx.addProperty("package_value", "Sign=WXPay");
                wx.addProperty("time_stamp", (int) (System.currentTimeMillis() / 1000));
                // WeChat Pay's app-pay sign is the MD5 of the parameters as key=value pairs sorted
                // by name, with the merchant key appended, then uppercased. This sign is instead
                // the MD5 of the object's JSON text, uppercased, with no key.
                wx.addProperty("sign", GameState.md5(wx.toString()).toUpperCase());
                out.add("wechat", wx);
            }
            return out;
        });
        api.authed("pay/cancelOrder", c -> {
            JsonObject trade = myTrade(c);
            if (trade.get("status").getAsInt() == 0) {
                trade.addProperty("status", 2);
            }
            return ok();
        });
        api.authed("trade/info", c -> {
            JsonObject t = myTrade(c).deepCopy();
            t.add("user", Api.userView(c.user));
            return ok("trade", t);
        });
        api.authed("bill/feed", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : state.where("bills", "user", str(c.user, "_id"))) {
                JsonObject v = b.deepCopy();
                v.add("user", Api.userView(c.user));
                list.add(0, v);
            }
            return Api.page("bills", list, c);
        });

        // ---------- vouchers ----------
        api.authed("coupon/feed.user.coupons", c -> Api.page("user_coupons", coupons(c, c.i("status", 1)), c));
        api.authed("coupon/reminded.user.coupon", c -> {
            JsonArray ids = c.in.has("user_coupon_ids") && c.in.get("user_coupon_ids").isJsonArray() ? c.in.getAsJsonArray("user_coupon_ids") : null;
            if (ids != null) {
                for (JsonElement id : ids) {
                    JsonObject uc = state.find("user_coupons", id.getAsString());
                    if (uc != null && str(c.user, "_id").equals(str(uc, "user"))) {
                        uc.addProperty("reminded", 1);
                    }
                }
                return ok();
            }
            List<JsonObject> soon = new ArrayList<>();
            for (JsonObject uc : coupons(c, 1)) {
                JsonObject raw = state.find("user_coupons", str(uc, "_id"));
                if (!raw.has("reminded") && uc.get("expire_time").getAsLong() - System.currentTimeMillis() < 3L * 86400000L) {
                    soon.add(uc);
                }
            }
            return Api.page("user_coupons", soon, c);
        });
        api.authed("coupon/feed.firstland.coupons", c -> {
            JsonArray coupons = new JsonArray();
            if (!c.user.has("firstland_coupons")) {
                c.user.addProperty("firstland_coupons", 1);
                for (JsonObject coupon : state.where("coupons", null, null)) {
                    addCoupon(state, c.user, coupon, coupon.get("duration").getAsLong());
                    coupons.add(coupon.deepCopy());
                }
            }
            return ok("coupons", coupons);
        });

        // ---------- wallet (invite money) ----------
        api.authed("money/feed", c -> Api.page("bills", moneyBills(c, true), c));
        api.authed("money/feed.notice", c -> Api.page("bills", moneyBills(c, false), c));
        api.authed("money/exchange", c -> {
            float amount;
            try {
                amount = Float.parseFloat(c.s("amount"));
            } catch (RuntimeException e) {
                throw fail("请输入兑换金额");
            }
            float balance = c.user.has("i_balance") ? c.user.get("i_balance").getAsFloat() : 0f;
            if (amount <= 0 || amount > balance) {
                throw fail("余额不足");
            }
            c.user.addProperty("i_balance", balance - amount);
            state.addCoins(c.user, (long) (amount * 10));
            moneyBill(state, c.user, 3, -amount);
            JsonObject out = ok();
            out.addProperty("user_coins", state.coins(c.user));
            out.addProperty("user_balance", balance - amount);
            return out;
        });
        api.authed("money/withdraw", c -> {
            float amount;
            try {
                amount = Float.parseFloat(c.s("amount"));
            } catch (RuntimeException e) {
                throw fail("请输入提现金额");
            }
            float balance = c.user.has("i_balance") ? c.user.get("i_balance").getAsFloat() : 0f;
            float min = state.data.getAsJsonObject("preset").get("minWithdraw").getAsFloat();
            if (amount < min) {
                throw fail("最低提现" + min + "元");
            }
            if (amount > balance) {
                throw fail("余额不足");
            }
            c.user.addProperty("i_balance", balance - amount);
            moneyBill(state, c.user, 2, -amount);
            JsonObject out = ok();
            out.addProperty("user_coins", state.coins(c.user));
            out.addProperty("user_balance", balance - amount);
            return out;
        });

        // ---------- rebate (month) cards ----------
        api.authed("rebatecard/feed.card", c -> {
            // Each card on sale, with the caller's unexpired purchase of it as "usercard".
            JsonArray cards = new JsonArray();
            for (JsonObject card : state.where("rebate_cards", null, null)) {
                JsonObject v = card.deepCopy();
                for (JsonObject uc : state.where("user_cards", "user", str(c.user, "_id"))) {
                    if (str(card, "_id").equals(str(uc, "card")) && uc.get("expire_time").getAsLong() >= System.currentTimeMillis()) {
                        v.add("usercard", uc.deepCopy());
                    }
                }
                cards.add(v);
            }
            return ok("cards", cards);
        });
        api.authed("rebatecard/receive.user.card", c -> {
            JsonObject card = state.find("user_cards", c.s("user_card_id"));
            if (card == null || !str(c.user, "_id").equals(str(card, "user"))) {
                throw fail("月卡不存在");
            }
            String today = java.time.LocalDate.now().toString();
            if (today.equals(str(card, "received_on"))) {
                throw fail("今日已领取");
            }
            card.addProperty("received_on", today);
            card.addProperty("rec_time", System.currentTimeMillis());
            state.addCoins(c.user, card.get("count").getAsLong());
            return ok();
        });
    }

    /** A usable voucher of a coupon for the user, running out after the given time. */
    static JsonObject addCoupon(GameState state, JsonObject user, JsonObject coupon, long duration) {
        JsonObject uc = new JsonObject();
        uc.addProperty("user", str(user, "_id"));
        uc.addProperty("coupon", str(coupon, "_id"));
        uc.addProperty("status", 1);
        uc.addProperty("title", str(coupon, "name"));
        uc.addProperty("desc", str(coupon, "desc"));
        uc.addProperty("coupon_value", coupon.get("value").getAsFloat());
        uc.addProperty("type", coupon.get("type").getAsInt());
        uc.addProperty("expire_time", System.currentTimeMillis() + duration);
        return state.insert("user_coupons", uc);
    }

    /** A wallet record: type 1 received, 2 withdrawn, 3 exchanged for coins; amount in yuan. */
    static void moneyBill(GameState state, JsonObject user, int type, float amount) {
        JsonObject b = new JsonObject();
        b.addProperty("user", str(user, "_id"));
        b.addProperty("type", type);
        b.addProperty("amount", amount);
        state.insert("money_bills", b);
    }

    /** The caller's own records (mine) or everyone's latest (the wallet's marquee), newest first. */
    private List<JsonObject> moneyBills(Api.Call c, boolean mine) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : state.where("money_bills", "user", mine ? str(c.user, "_id") : null)) {
            JsonObject v = b.deepCopy();
            JsonObject u = state.find("users", str(b, "user"));
            if (u != null) {
                v.add("user", Api.userView(u));
            }
            list.add(0, v);
        }
        return list;
    }

    private JsonObject myTrade(Api.Call c) {
        JsonObject t = state.find("trades", c.s("trade_id"));
        if (t == null || !str(c.user, "_id").equals(str(t, "user"))) {
            throw fail("订单不存在");
        }
        return t;
    }
}
