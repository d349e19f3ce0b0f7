package com.drabenix.wawaji.utils;

/**
 * Posted when the room the user was in went into a locked (exclusive) game mode and the user was taken out of it.
 */
public class RoomLockedEvent {
}
