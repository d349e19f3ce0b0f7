package com.drabenix.wawaji.utils;

/**
 * EventBus event: the pusher room now holds this user's occupy; the tabbed home asks again
 * whether to offer going back to it.
 */
public class UpdateTuibiOccupyEvent {

    /**
     * Carries nothing; posting it is itself the signal to check again.
     */
    public UpdateTuibiOccupyEvent() {

    }
}
