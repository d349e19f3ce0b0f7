package com.drabenix.wawaji.utils;

/**
 * Posted when the user confirms a top-up in TopupConfirmDialog; TopupDialogFragment then checks
 * the trade.
 */
public class CheckTradeEvent {

    /**
     * Carries no data; subscribers react to the event's type alone.
     */
    public CheckTradeEvent() {

    }
}
