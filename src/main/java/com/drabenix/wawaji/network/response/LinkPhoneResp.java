/*
 * Reports the coins granted for a first phone binding and the user's coin total.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

public class LinkPhoneResp extends BaseResponse {

    private int firstBindingCoins;
    private long user_coins;

    public int getFirstBindingCoins() {
        return firstBindingCoins;
    }

    public long getUser_coins() {
        return user_coins;
    }
}
