package com.drabenix.wawaji.utils;

/**
 * A room notice the two-claw room's socket delivered (its text and code), posted for whoever
 * shows room notices.
 */
public class RoomMessageEvent {
    /**
     * Both values are final and held exactly as given; the code is not interpreted here.
     */
    private final String notice;
    private final int code;

    public RoomMessageEvent(String notice, int code) {
        this.notice = notice;
        this.code = code;
    }

    public String getNotice() {
        return notice;
    }

    public int getCode() {
        return code;
    }
}
