package com.drabenix.wawaji.utils;

/**
 * EventBus event: the player was caught cheating; the lipstick game page runs its punishCheater()
 * script.
 */
public class PunishCheaterEvent {
}
