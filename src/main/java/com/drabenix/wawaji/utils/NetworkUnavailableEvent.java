package com.drabenix.wawaji.utils;

/**
 * Posted when no network is connected (EggRoomActivity's receiver); no payload.
 */
public class NetworkUnavailableEvent {
}
