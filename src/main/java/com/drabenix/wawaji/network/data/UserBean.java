/*
 * Holds a user's profile and account figures, including counters, balances, flags and a nested
 * lipstick status. The address field keeps a raw Gson element because it may hold either an object
 * or a plain value, and getAddress turns both forms into an id string. Most fields are read-only;
 * a few profile and flag setters exist.
 */
package com.drabenix.wawaji.network.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {
    /**
     * Nested holder for a single status code, reached through getLipstick.
     */
    public static class LipStickBannedBean implements Serializable {
        private int status;

        public int getStatus() {
            return status;
        }
    }

    private String _id;
    private int uid;
    private String nickname, inviter, avatar, device, mobile;
    private float i_balance, score;
    private float consume,i_earning;
    private long coins, i_coins, tickets, birthday;
    private int grabCount, inviteCount, orderCount, catchedCount;
    private int age, idcard, vip, status,pos,nu_gift,coinpusher;
    private String inviteCode, createdAt;

    /**
     * A JsonElement rather than a typed bean, so an embedded object and a bare id can both sit in
     * this one field.
     */
    private JsonElement address;
    private WeChatInfoBean wechat;
    private double gems;
    private int discount_gacha;
    private List<String> addresses;

    private LipStickBannedBean lipstick;

    /**
     * No-argument constructor; every field starts at its Java default.
     */
    public UserBean() {
    }

    /**
     * For a JSON object, a new Gson decodes it into AddressBean and returns that bean's _id; for a
     * primitive, its text form is returned, so a number 42 becomes "42"; a JsonNull or an unset
     * field matches neither branch and gives null.
     */
    public String getAddress() {
        if (address instanceof JsonObject) {
            return new Gson().fromJson(address,AddressBean.class).get_id();
        }else if (address instanceof JsonPrimitive) {
            return address.getAsString();
        }else {
            return null;
        }
    }

    public List<String> getAddresses() {
        return addresses;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getCatchedCount() {
        return catchedCount;
    }

    public int getCoinpusher() {
        return coinpusher;
    }

    public long getCoins() {
        return coins;
    }

    public float getConsume() {
        return consume;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDevice() {
        return device;
    }

    public int getDiscount_gacha() {
        return discount_gacha;
    }

    public double getGems() {
        return gems;
    }

    public int getGrabCount() {
        return grabCount;
    }

    public float getI_balance() {
        return i_balance;
    }

    public long getI_coins() {
        return i_coins;
    }

    public float getI_earning() {
        return i_earning;
    }

    public int getIdcard() {
        return idcard;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public String getInviter() {
        return inviter;
    }

    public LipStickBannedBean getLipstick() {
        return lipstick;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNu_gift() {
        return nu_gift;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getPos() {
        return pos;
    }

    /**
     * Score is stored as a float; the cast truncates toward zero, so 12.9 gives 12 and -1.5 gives
     * -1.
     */
    public long getScore() {
        return (long) score;
    }

    public int getStatus() {
        return status;
    }

    public long getTickets() {
        return tickets;
    }

    public int getUid() {
        return uid;
    }

    public int getVip() {
        return vip;
    }

    public WeChatInfoBean getWechat() {
        return wechat;
    }

    public String get_id() {
        return _id;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDiscount_gacha(int discount_gacha) {
        this.discount_gacha = discount_gacha;
    }

    public void setIdcard(int idcard) {
        this.idcard = idcard;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNu_gift(int nu_gift) {
        this.nu_gift = nu_gift;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
