package com.drabenix.wawaji.utils;

/**
 * EventBus event: the player confirmed leaving the game room; the room leaves and finishes.
 */
public class ExitRoomEvent {
}
