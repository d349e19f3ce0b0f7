package com.drabenix.wawaji.utils;

/**
 * EventBus event: the player confirmed the shot-timeout notice.
 */
public class ShootTimeoutEvent {
}
