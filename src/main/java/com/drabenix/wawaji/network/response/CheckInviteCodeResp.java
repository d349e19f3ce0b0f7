/*
 * Describes an invite code and its coin figures. Its user reference is resolved to an id string
 * whether the JSON embeds a user object or gives a primitive value.
 */
package com.drabenix.wawaji.network.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.UserBean;

import java.io.Serializable;

public class CheckInviteCodeResp extends BaseResponse {

    private InviteBean invite;

    public InviteBean getInvite() {
        return invite;
    }

    public static class InviteBean implements Serializable {
        private String code;
        private String _id;
        private int uid;
        private long coins;
        private JsonElement user;
        private int receivedCoins;
        private String owner;

        public String getCode() {
            return code;
        }

        public long getCoins() {
            return coins;
        }

        public String getOwner() {
            return owner;
        }

        public int getReceivedCoins() {
            return receivedCoins;
        }

        public int getUid() {
            return uid;
        }

        // user may arrive either as an embedded object or as a plain id string
        public String getUserId() {
            if (user instanceof JsonObject) {
                // Parses the embedded object into a new UserBean on each call and returns that
                // bean's _id, which may itself be null.
                return new Gson().fromJson(user, UserBean.class).get_id();
            } else if (user instanceof JsonPrimitive) {
                // A string id comes back unchanged, and a numeric primitive such as 42 comes back
                // as "42".
                return user.getAsString();
            } else {
                // Covers a missing field as well as JsonNull and arrays, since none of these is a
                // JsonObject or a JsonPrimitive.
                return "";
            }
        }

        public String get_id() {
            return _id;
        }
    }
}
