/*
 * Mutable model of a reply that holds a UserBean plus expiry amounts and times for coins and
 * tickets and an adultMode value. Each field has a getter and a setter, so callers can adjust a
 * received copy in place.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.UserBean;

public class UserInfoResp extends BaseResponse {

    private UserBean user;
    private long expire_coins;
    private long expire_tickets;
    private long expire_time;
    private long expire_time_tickets;
    /**
     * adultMode is an int that is read and written as it is; its values are not interpreted here.
     */
    private int adultMode;

    public int getAdultMode() {
        return adultMode;
    }

    public long getExpire_coins() {
        return expire_coins;
    }

    public long getExpire_tickets() {
        return expire_tickets;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public long getExpire_time_tickets() {
        return expire_time_tickets;
    }

    public UserBean getUser() {
        return user;
    }

    public void setAdultMode(int adultMode) {
        this.adultMode = adultMode;
    }

    public void setExpire_coins(long expire_coins) {
        this.expire_coins = expire_coins;
    }

    /**
     * Takes an int and widens it into the long field, so values above Integer.MAX_VALUE cannot be
     * set through this method, though getExpire_tickets can still return them.
     */
    public void setExpire_tickets(int expire_tickets) {
        this.expire_tickets = expire_tickets;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public void setExpire_time_tickets(long expire_time_tickets) {
        this.expire_time_tickets = expire_time_tickets;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

}
