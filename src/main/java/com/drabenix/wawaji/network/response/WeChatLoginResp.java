/*
 * Read-only reply with a token String, a UserBean and two ints, firstland and firstlandCoins; its
 * fields match UserResp one for one.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.UserBean;

public class WeChatLoginResp extends BaseResponse {

    /**
     * Deprecated, yet getFirstland still returns it unchanged.
     */
    @Deprecated
    private int firstland;
    private String token;
    private UserBean user;
    private int firstlandCoins;

    public int getFirstland() {
        return firstland;
    }

    public int getFirstlandCoins() {
        return firstlandCoins;
    }

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }


}
