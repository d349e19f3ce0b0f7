/*
 * Carries one network message as a flat object that Gson maps to and from JSON, using short keys
 * such as "1", "r1" or "u1" in place of the field names. Every top-level field is a boxed type or
 * an object, so a key missing from incoming JSON leaves it null, and a null field is left out of
 * the JSON that toJson writes. Callers either parse a whole message with fromJson or build one
 * through the chained setters and then serialize it. toString renders only the fields that are
 * set, and turns the action, event and option codes into names through MessageNames.
 */
package com.drabenix.wawaji.network.message;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Instances are plain mutable holders with public fields; setters exist only for a subset of the
 * fields and store what they are given without any check.
 */
public class MessageBean2 {
    /**
     * The digit-keyed fields "1" to "7" are the ones toString prints first, with action, event and
     * option resolved to names instead of being printed as raw numbers.
     */
    @SerializedName("5")
    public Long timestamp;
    @SerializedName("4")
    public Integer version;
    @SerializedName("6")
    public String sign;

    @SerializedName("1")
    public Integer action;
    @SerializedName("2")
    public Integer event;
    @SerializedName("3")
    public Integer option;
    @SerializedName("b")
    public Integer status;
    @SerializedName("e")
    public Integer countDown;
    @SerializedName("c")
    public Integer result;
    @SerializedName("q")
    public String message;
    @SerializedName("o")
    public Integer code;
    @SerializedName("A")
    public Long timeout;
    @SerializedName("S")
    public Integer score;
    /**
     * The element type is Object, so Gson fills the list with whatever the JSON holds: numbers
     * come back as Double, strings as String and nested objects as Map instances.
     */
    @SerializedName("P")
    public ArrayList<Object> players;
    /**
     * 来源
     */
    @SerializedName("7")
    public Integer actionFrom;

    /**
     * Gson matches keys case-sensitively, so "U" here and "u" on waitTime are two separate fields.
     */
    @SerializedName("U")
    public Integer autoMode;

    /**
     * 房间信息
     */
    @SerializedName("r1")
    public String roomId;           // 房间ID
    @SerializedName("r3")
    public Integer roomType;        // 房间类型
    @SerializedName("r4")
    public Integer roomSubtype;     // 房间子类型
    @SerializedName("r7")
    public Integer roomMaintained;

    /**
     * 娃娃信息
     */
    @SerializedName("d1")
    public String dollId;
    @SerializedName("d3")
    public String dollName;
    @SerializedName("g1")
    public String grabId;

    /**
     * 用户信息
     */
    @SerializedName("u1")
    public String userId;
    @SerializedName("u4")
    public String userAvatar;
    @SerializedName("u3")
    public String userName;
    @SerializedName("u7")
    public Integer userVip;
    @SerializedName("u5")
    public String userToken;
    @SerializedName("u8")
    public Long userCoins;

    /**
     * 账单信息
     */
    @SerializedName("b1")
    public String billId;

    /**
     * 游戏信息
     */
    @SerializedName("c2")
    public Integer gamePos;
    /**
     * Gson builds an ArrayList of Integer from a JSON array; a missing key leaves the list null
     * rather than empty.
     */
    @SerializedName("c5")
    public ArrayList<Integer> gameEps;
    @SerializedName("c4")
    public Integer gameMaintained;
    @SerializedName("c3")
    public Float gameRate;

    @SerializedName("f1")
    public Integer resultType;                // 结果类型

    /**
     * The objects under "v" and "w" hold the same seven inner keys but are parsed into two
     * separate types.
     */
    @SerializedName("v")
    public HoldingUserBean holdingUser;

    @SerializedName("w")
    public GrabUserBean grabUser;

    /**
     * The n-keyed fields, like bonus and lockInfo, are parsed and serialized as usual but are
     * never printed by toString.
     */
    @SerializedName("n0")
    public Integer reservedNumber0;

    /**
     * 挽留
     */
    @SerializedName("e1")
    public Integer retain;
    @SerializedName("e2")
    public Integer retainTime;

    @SerializedName("u")
    public Integer waitTime;  // 等待时间

    @SerializedName("o1")
    public GoalBean goal;

    /** The two-claw room's free-coin bonus for a player. */
    @SerializedName("o2")
    public Bonus bonus;
    /** How long the machine stays locked for others, or cools down, after a round. */
    @SerializedName("o3")
    public LockInfo lockInfo;

    @SerializedName("n1")
    public Integer reservedCount1;
    @SerializedName("n2")
    public String reservedText2;
    @SerializedName("n3")
    public String reservedText3;
    @SerializedName("n4")
    public String reservedText4;
    @SerializedName("n5")
    public Long reservedNumber5;
    @SerializedName("n6")
    public Long reservedNumber6;

    /**
     * Object found under key "v"; its toString labels each value and prints an absent field as the
     * text null, because string concatenation of a null reference yields "null".
     */
    public static class HoldingUserBean {
        @SerializedName("u1")
        public String userId;
        @SerializedName("u3")
        public String userName;
        @SerializedName("u4")
        public String userAvatar;
        @SerializedName("u7")
        public String userVip;
        @SerializedName("ub")
        public Long waitTime;
        @SerializedName("ua")
        public Long onTime;
        @SerializedName("uc")
        public Long retainTime;

        @Override
        public String toString() {
            return "HoldingUserBean{" +
                    "user_id='" + userId + '\'' +
                    ", user_name='" + userName + '\'' +
                    ", user_avatar='" + userAvatar + '\'' +
                    ", user_vip='" + userVip + '\'' +
                    ", user_ontime='" + onTime + '\'' +
                    ", user_waittime='" + waitTime + '\'' +
                    ", user_retaintime='" + retainTime + '\'' +
                    '}';
        }
    }

    /**
     * Same inner keys and the same rendering as HoldingUserBean, filled from the "w" key instead.
     */
    public static class GrabUserBean {
        @SerializedName("u1")
        public String userId;
        @SerializedName("u3")
        public String userName;
        @SerializedName("u4")
        public String userAvatar;
        @SerializedName("u7")
        public String userVip;
        @SerializedName("ub")
        public Long waitTime;
        @SerializedName("ua")
        public Long onTime;
        @SerializedName("uc")
        public Long retainTime;

        @Override
        public String toString() {
            return "GrabUserBean{" +
                    "user_id='" + userId + '\'' +
                    ", user_name='" + userName + '\'' +
                    ", user_avatar='" + userAvatar + '\'' +
                    ", user_vip='" + userVip + '\'' +
                    ", user_ontime='" + onTime + '\'' +
                    ", user_waittime='" + waitTime + '\'' +
                    ", user_retaintime='" + retainTime + '\'' +
                    '}';
        }
    }

    /**
     * Has no toString override, and the outer toString does not print it; total and used are boxed
     * and stay null when absent.
     */
    public static class Bonus {
        @SerializedName("u1")
        public String userId;
        @SerializedName("T")
        public Integer total;
        @SerializedName("N")
        public Integer used;
        @SerializedName("I")
        public String image;
    }

    /**
     * Both fields are primitive long, so a key missing from the JSON reads as 0 rather than null,
     * and toJson always writes both keys.
     */
    public static class LockInfo {
        @SerializedName("lt")
        public long lockTime;
        @SerializedName("ct")
        public long cooldownTime;
    }

    /**
     * max and progress are Float, so a target sent as 10 prints as max='10.0' in toString.
     */
    public static class GoalBean {
        @SerializedName("u1")
        public String userId;          // 用户ID
        @SerializedName("r1")
        public String roomId;          // 房间ID

        @SerializedName("M")
        public Float max;               // 任务目标值
        @SerializedName("O")
        public Float progress;          // 当前目标任务进度

        @SerializedName("L")
        public String rule;

        @Override
        public String toString() {
            return "GoalBean{" +
                    "user_id='" + userId + '\'' +
                    ", room_id='" + roomId + '\'' +
                    ", max='" + max + '\'' +
                    ", progress='" + progress + '\'' +
                    ", rule='" + rule + '\'' +
                    '}';
        }
    }

    /**
     * Uses a new default Gson per call: unknown keys are ignored, a null string yields null, and
     * malformed JSON throws JsonSyntaxException.
     */
    public static MessageBean2 fromJson(String json) {
        return new Gson().fromJson(json, MessageBean2.class);
    }

    /**
     * Default Gson skips null fields and writes them in declaration order, so new
     * MessageBean2().setAction(33).setRoomId("x").toJson() gives {"1":33,"r1":"x"}.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Each setter returns this so calls can chain; passing null clears the field and drops its key
     * from toJson output.
     */
    public MessageBean2 setAction(Integer action) {
        this.action = action;
        return this;
    }

    public MessageBean2 setEvent(Integer event) {
        this.event = event;
        return this;
    }

    public MessageBean2 setOption(Integer option) {
        this.option = option;
        return this;
    }

    public MessageBean2 setVersion(Integer version) {
        this.version = version;
        return this;
    }

    public MessageBean2 setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public MessageBean2 setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public MessageBean2 setActionFrom(Integer actionFrom) {
        this.actionFrom = actionFrom;
        return this;
    }

    public MessageBean2 setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public MessageBean2 setRoomType(Integer roomType) {
        this.roomType = roomType;
        return this;
    }

    public MessageBean2 setDollId(String dollId) {
        this.dollId = dollId;
        return this;
    }

    public MessageBean2 setDollName(String dollName) {
        this.dollName = dollName;
        return this;
    }

    public MessageBean2 setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public MessageBean2 setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public MessageBean2 setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public MessageBean2 setUserVip(Integer userVip) {
        this.userVip = userVip;
        return this;
    }

    public MessageBean2 setUserToken(String userToken) {
        this.userToken = userToken;
        return this;
    }

    @Override
    public String toString() {
        // Emits one line per non-null field in a fixed order that differs from the declaration
        // order; strings are wrapped in single quotes, while numbers, lists and nested beans are
        // printed as they are.
        try {
            final StringBuilder sb = new StringBuilder("MessageBean{");
            // MessageNames returns an empty string for an unknown code, so action 33 prints
            // KEY_ACTION=ACTION_USER_IN while action 7 prints KEY_ACTION= with nothing after it.
            if (action != null) { sb.append("\n"); sb.append("  KEY_ACTION="); sb.append(MessageNames.actionName(action)); }
            if (event != null) { sb.append("\n"); sb.append("  KEY_EVENT="); sb.append(MessageNames.eventName(event)); }
            // The Integer overload of optionName is chosen; because its lookup takes the first
            // match, codes 0 to 7 always print as the OPTION_GAME_ names.
            if (option != null) { sb.append("\n"); sb.append("  KEY_OPTION="); sb.append(MessageNames.optionName(option)); }

            if (version != null) { sb.append("\n"); sb.append("  KEY_VERSION="); sb.append(version); }
            if (timestamp != null) { sb.append("\n"); sb.append("  KEY_TIMESTAMP="); sb.append(timestamp); }
            if (sign != null) { sb.append("\n"); sb.append("  KEY_SIGN='"); sb.append(sign).append('\''); }

            if (actionFrom != null) { sb.append("\n"); sb.append("  KEY_ACTION_FROM="); sb.append(actionFrom); }
            if (status != null) { sb.append("\n"); sb.append("  KEY_STATUS="); sb.append(status); }
            if (countDown != null) { sb.append("\n"); sb.append("  KEY_COUNT_DOWN="); sb.append(countDown); }
            if (message != null) { sb.append("\n"); sb.append("  KEY_MESSAGE='"); sb.append(message).append('\''); }
            if (timeout != null) { sb.append("\n"); sb.append("  KEY_TIMEOUT="); sb.append(timeout); }
            if (score != null) { sb.append("\n"); sb.append("  KEY_SCORE="); sb.append(score); }
            // Printed through ArrayList.toString, so numbers parsed by Gson show as doubles, e.g.
            // [1.0, 2.0].
            if (players != null) { sb.append("\n"); sb.append("  KEY_PLAYERS="); sb.append(players); }
            if (userId != null) { sb.append("\n"); sb.append("  KEY_USER_ID='"); sb.append(userId).append('\''); }
            if (userName != null) { sb.append("\n"); sb.append("  KEY_USER_NAME='"); sb.append(userName).append('\''); }
            if (userAvatar != null) { sb.append("\n"); sb.append("  KEY_USER_AVATAR='"); sb.append(userAvatar).append('\''); }
            if (userToken != null) { sb.append("\n"); sb.append("  KEY_USER_TOKEN='"); sb.append(userToken).append('\''); }
            if (userVip != null) { sb.append("\n"); sb.append("  KEY_USER_VIP="); sb.append(userVip);}
            if (userCoins != null) { sb.append("\n"); sb.append("  KEY_USER_COINS="); sb.append(userCoins);}
            if (roomId != null) { sb.append("\n"); sb.append("  KEY_ROOM_ID='"); sb.append(roomId).append('\''); }
            if (roomType != null) { sb.append("\n"); sb.append("  KEY_ROOM_TYPE="); sb.append(roomType); }
            if (roomSubtype != null) { sb.append("\n"); sb.append("  KEY_ROOM_SUBTYPE="); sb.append(roomSubtype); }
            if (roomMaintained != null) { sb.append("\n"); sb.append("  KEY_ROOM_MAINTAINED="); sb.append(roomMaintained); }
            if (dollId != null) { sb.append("\n"); sb.append("  KEY_DOLL_ID='"); sb.append(dollId).append('\''); }
            if (dollName != null) { sb.append("\n"); sb.append("  KEY_DOLL_NAME='"); sb.append(dollName).append('\''); }
            if (grabId != null) { sb.append("\n"); sb.append("  KEY_GRAB_ID='"); sb.append(grabId).append('\''); }
            if (billId != null) { sb.append("\n"); sb.append("  KEY_BILL_ID='"); sb.append(billId).append('\''); }
            if (gamePos != null) { sb.append("\n"); sb.append("  KEY_GAME_POS="); sb.append(gamePos); }
            if (gameRate != null) { sb.append("\n"); sb.append("  KEY_GAME_RATE="); sb.append(gameRate); }
            if (gameMaintained != null) { sb.append("\n"); sb.append("  KEY_GAME_MAINTAINED="); sb.append(gameMaintained); }
            if (gameEps != null) { sb.append("\n"); sb.append("  KEY_GAME_EPS="); sb.append(gameEps); }

            if (autoMode != null) { sb.append("\n"); sb.append("  KEY_AUTO_MODE="); sb.append(autoMode); }
            if (result != null) { sb.append("\n"); sb.append("  KEY_RESULT="); sb.append(result); }
            if (code != null) { sb.append("\n"); sb.append("  KEY_CODE="); sb.append(code); }
            if (waitTime != null) { sb.append("\n"); sb.append("  KEY_WAIT_TIME="); sb.append(waitTime); }
            // Nested beans render through their own toString overrides, which is why this output
            // spans more than one line per message.
            if (holdingUser != null) { sb.append("\n"); sb.append("  KEY_HOLDING_USER="); sb.append(holdingUser); }
            if (grabUser != null) { sb.append("\n"); sb.append("  KEY_GRAB_USER="); sb.append(grabUser); }
            if (retain != null) { sb.append("\n"); sb.append("  KEY_RETAIN="); sb.append(retain); }
            if (retainTime != null) { sb.append("\n"); sb.append("  KEY_RETAIN_TIME="); sb.append(retainTime); }
            if (goal != null) { sb.append("\n"); sb.append("  KEY_GOAL="); sb.append(goal); }
            if (resultType != null) { sb.append("\n"); sb.append("  KEY_RESULT_TYPE="); sb.append(resultType); }

            // The closing brace goes on its own line, so a message with only action 33 reads
            // MessageBean{, then  KEY_ACTION=ACTION_USER_IN, then }.
            sb.append("\n").append('}');
            return sb.toString();
        } catch (Exception e) {
            // Any Exception raised while formatting goes to standard error and is replaced by a
            // fixed text, so it does not reach the caller that is logging the message.
            e.printStackTrace();
            return "MessageBean cast to String failed";
        }
    }
}
