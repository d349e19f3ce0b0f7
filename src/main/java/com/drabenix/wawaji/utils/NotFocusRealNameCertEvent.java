package com.drabenix.wawaji.utils;

/**
 * Posted when the optional real-name dialog is passed over; the paused payment then goes on.
 */
public class NotFocusRealNameCertEvent {

    /**
     * Carries no data; subscribers react to the event's type alone.
     */
    public NotFocusRealNameCertEvent() {

    }
}
