/*
 * Carries the user record returned after a gem exchange, read only through getUser.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.UserBean;

public class ExchangeGemsResp extends BaseResponse {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }
}
