package com.drabenix.wawaji.utils;

/**
 * Posted when the user may no longer buy the new-user discount gachas; an open discount dialog
 * closes on it.
 */
public class NoDiscountGachaEvent {

    /**
     * Carries no data; subscribers react to the event's type alone.
     */
    public NoDiscountGachaEvent() {

    }
}
