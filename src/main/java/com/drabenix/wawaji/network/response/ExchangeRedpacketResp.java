/*
 * Holds the user's coin count and balance after a red packet exchange; the balance is a float, not
 * an integer.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

public class ExchangeRedpacketResp extends BaseResponse {
    private long user_coins ;
    private float user_balance ;

    public float getUser_balance() {
        return user_balance;
    }

    public long getUser_coins() {
        return user_coins;
    }
}
