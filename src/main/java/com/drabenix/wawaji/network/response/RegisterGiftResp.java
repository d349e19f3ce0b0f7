/*
 * Models a registration-gift reply in three nested levels: RegisterGiftResultBean holds a
 * RegisterGiftBean under gifts, and that holds coins, tickets and a list of GiftCouponBean. A
 * serverTime string sits beside the result. All nested classes are inner rather than static, so
 * building one in code needs an outer instance, as in resp.new GiftCouponBean(). Reaching a coupon
 * means walking getResult, getGifts and getCoupons, and each of these may return null.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

import java.util.List;

public class RegisterGiftResp extends BaseResponse {

    private RegisterGiftResultBean result;
    /**
     * Kept as a String and not parsed here; setServerTime stores whatever it is given.
     */
    private String serverTime;


    public RegisterGiftResultBean getResult() {
        return result;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setResult(RegisterGiftResultBean result) {
        this.result = result;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public class GiftCouponBean {

        /**
         * A long while value is an int, so it can hold numbers beyond the int range.
         */
        private long duration;
        private String name;
        private int value;
        private String _id;


        public long getDuration() {
            return duration;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public String get_id() {
            return _id;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    /**
     * Groups the gift contents. An unset coins or tickets count reads as 0, and an unset coupons
     * list reads as null.
     */
    public class RegisterGiftBean {
        private int coins;
        private List<GiftCouponBean> coupons;
        private int tickets;


        public int getCoins() {
            return coins;
        }

        public List<GiftCouponBean> getCoupons() {
            return coupons;
        }

        public int getTickets() {
            return tickets;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setCoupons(List<GiftCouponBean> coupons) {
            this.coupons = coupons;
        }

        public void setTickets(int tickets) {
            this.tickets = tickets;
        }


    }


    /**
     * Top level of the result. Its status and uid ints default to 0, and its appid and _id strings
     * default to null.
     */
    public class RegisterGiftResultBean {
        private String appid;
        private RegisterGiftBean gifts;
        private int status;
        private int uid;
        private String _id;

        public String getAppid() {
            return appid;
        }

        public RegisterGiftBean getGifts() {
            return gifts;
        }


        public int getStatus() {
            return status;
        }

        public int getUid() {
            return uid;
        }

        public String get_id() {
            return _id;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setGifts(RegisterGiftBean gifts) {
            this.gifts = gifts;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
