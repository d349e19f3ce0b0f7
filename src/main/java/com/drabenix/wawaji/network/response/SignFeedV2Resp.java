/*
 * Holds a list of sign feed entries, each with a user, a long coin count and an int type.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.UserBean;

import java.io.Serializable;
import java.util.List;

public class SignFeedV2Resp extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private UserBean user = null;
        private long coins;
        private int type;

        public long getCoins() {
            return coins;
        }

        public int getType() {
            return type;
        }

        public UserBean getUser() {
            // Never returns null. A missing user yields a new empty UserBean on each call, and
            // that object is not stored back.
            return user == null ? new UserBean() : user;
        }
    }
}
