package com.drabenix.wawaji.utils;

/**
 * Posted after the wallet balance changed (an exchange into coins or a withdrawal), so that
 * MyPocketActivity shows the new figures.
 */
public class BalanceChangedEvent {

    /**
     * Carries no data; subscribers react to the event's type alone.
     */
    public BalanceChangedEvent() {

    }
}
