/*
 * Builds LotoWebSocketMessage objects from the signed-in user's data in UserStore and the current
 * RoomBean, and sends each one through a GameWebSocket. Every send method reads both the room and
 * the sender fields, so setRoom and setSender must run before any send. The grab and bill ids are
 * kept here and are read only by sendGrabRequest. The handshake also carries a timestamp and an
 * MD5 signature built from that same timestamp.
 */
package com.drabenix.wawaji.websocket;

import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.UserStore;

public class RoomSocketSender {
    private final String tag;
    /**
     * Set by setSender; every send method calls sendMessage on it, so sending before it is set
     * throws a NullPointerException.
     */
    private GameWebSocket sender;
    /**
     * Every send method reads the room id and type from this room.
     */
    private RoomBean room;
    /**
     * Stays null until setGrabId is called; sendGrabRequest sends whatever value it holds at that
     * moment.
     */
    private String grabId;
    private String billId;

    public RoomSocketSender() {
        tag = RoomSocketSender.class.getSimpleName();
    }

    /**
     * Same fields as sendDollInfo plus the stored grab and bill ids; it also needs room.getDoll()
     * to be non-null.
     */
    public void sendGrabRequest() {
        LotoWebSocketMessage message = new LotoWebSocketMessage();
        message.action = 35;
        message.user_id = UserStore.getId();
        message.user_name = UserStore.getNickname();
        message.user_avatar = UserStore.getPortrait();
        message.user_vip = UserStore.getVip();
        message.room_id = room.get_id();
        message.room_type = room.getType();
        message.room_subtype = room.getSubtype();
        message.doll_id = room.getDoll().get_id();
        message.doll_name = room.getDoll().getName();
        message.grab_id = grabId;
        message.bill_id = billId;

        sender.sendMessage(message);
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public void setSender(GameWebSocket sender) {
        this.sender = sender;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    /**
     * Also carries the session token, the protocol fields v and version, and a signature.
     */
    public void sendHandshake(boolean saMode) {
        LotoWebSocketMessage hand = new LotoWebSocketMessage();
        hand.action = 33;
        hand.user_id = UserStore.getId();
        hand.user_name = UserStore.getNickname();
        hand.user_avatar = UserStore.getPortrait();
        hand.user_vip = UserStore.getVip();
        hand.room_id = this.room.get_id();
        hand.room_type = this.room.getType();
        hand.token = UserStore.getToken();
        hand.v = 3;
        // With saMode false the field is set to null rather than to a number.
        hand.action_from = saMode ? 0 : null;
        long ts = System.currentTimeMillis();
        hand.ts = ts;
        hand.lanuage = "zh-hans";
        hand.version = 3;
        // The signature uses the same timestamp as the one sent in ts.
        hand.sign = JsonUtils.md5Hex(UserStore.getId() + UserStore.getUid() + ts + this.room.get_id() + UserStore.getToken());
        sender.sendMessage(hand);
    }

    public void sendDollInfo() {
        LotoWebSocketMessage dl = new LotoWebSocketMessage();
        dl.action = 35;
        dl.user_id = UserStore.getId();
        dl.user_name = UserStore.getNickname();
        dl.user_avatar = UserStore.getPortrait();
        dl.user_vip = UserStore.getVip();
        dl.room_id = room.get_id();
        dl.room_type = room.getType();
        dl.room_subtype = room.getSubtype();
        dl.doll_id = room.getDoll().get_id();
        dl.doll_name = room.getDoll().getName();
        sender.sendMessage(dl);
    }

    public void setGrabId(String grabId) {
        this.grabId = grabId;
    }

    /**
     * The three event senders set only user id, name and room fields, and differ only in the event
     * number.
     */
    public void sendEvent112() {
        LotoWebSocketMessage er = new LotoWebSocketMessage();
        er.action = 36;
        er.user_id = UserStore.getId();
        er.user_name = UserStore.getNickname();
        er.room_id = room.get_id();
        er.room_type = room.getType();
        er.event = 112;
        sender.sendMessage(er);
    }

    public void sendEvent20() {
        LotoWebSocketMessage pe = new LotoWebSocketMessage();
        pe.action = 36;
        pe.user_id = UserStore.getId();
        pe.user_name = UserStore.getNickname();
        pe.room_id = room.get_id();
        pe.room_type = room.getType();
        pe.event = 20;
        sender.sendMessage(pe);
    }

    public void sendEvent21() {
        LotoWebSocketMessage pe = new LotoWebSocketMessage();
        pe.action = 36;
        pe.user_id = UserStore.getId();
        pe.user_name = UserStore.getNickname();
        pe.room_id = room.get_id();
        pe.room_type = room.getType();
        pe.event = 21;
        sender.sendMessage(pe);
    }

    /**
     * Unlike the grab and doll messages, this one sends no vip level and no doll fields.
     */
    public void sendPresence() {
        LotoWebSocketMessage pe = new LotoWebSocketMessage();
        pe.action = 34;
        pe.user_id = UserStore.getId();
        pe.user_name = UserStore.getNickname();
        pe.user_avatar = UserStore.getPortrait();
        pe.room_id = room.get_id();
        pe.room_type = room.getType();
        sender.sendMessage(pe);
    }
}
