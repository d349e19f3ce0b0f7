package com.drabenix.wawaji.utils;

/**
 * Posted on the EventBus; carries no data.
 */
public class GameEndedEvent {

    /**
     * Carries no data; subscribers react to the event's type alone.
     */
    public GameEndedEvent() {

    }
}
