/*
 * A response holding the user's coin balance as a long.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

public class ConvertResp extends BaseResponse {
    private long user_coins;

    public long getUser_coins() {
        return user_coins;
    }
}
