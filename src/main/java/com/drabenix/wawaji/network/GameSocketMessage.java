package com.drabenix.wawaji.network;

import com.google.gson.Gson;

/**
 * Messages of the arcade rooms' socket (ArcadeRoomPresenter). The arcade speaks the numeric
 * action codes of the other rooms (33 enter, 34 leave, 36 operate, 2 button, 65 heartbeat,
 * 20 game over) under its own plain field names. The other rooms use network.message.MessageBean.
 */
public class GameSocketMessage {

    /**
     * Fields are boxed, so an unset one stays null. Gson's default toJson leaves null fields out,
     * so a message carries only what was set.
     */
    public static class MessageBean {
        /** Message kind: 33 enter, 34 leave, 35 start, 36 operate; replies also 1-6 and 20. */
        public Integer type;
        /** Within type 36: 2 button, 20 game over, 65 heartbeat. */
        public Integer action;
        /** Button down/up input mask. */
        public Long input;
        public Integer playerIndex;
        public String userId;
        public String nickname;
        public String avatar;
        public Integer vipLevel;
        public String token;
        public String roomId;
        public Integer roomType;
        public String gameId;
        public String gameCode;
        public Integer clientType;
        /** 0 on a reconnect, absent on a first connect. */
        public Integer flag;
        public Long timestamp;
        public String sign;
        public String message;

        /**
         * Malformed text throws Gson's JsonSyntaxException.
         */
        public static MessageBean fromJson(String json) {
            return new Gson().fromJson(json, MessageBean.class);
        }

        public String toJson() {
            return new Gson().toJson(this);
        }
    }
}
