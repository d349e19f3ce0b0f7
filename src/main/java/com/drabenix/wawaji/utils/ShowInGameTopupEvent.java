package com.drabenix.wawaji.utils;

/**
 * EventBus event: the player asked to top up from inside a game; the room opens the top-up dialog.
 */
public class ShowInGameTopupEvent {
}
