package com.drabenix.wawaji.utils;

/**
 * Posted by GameWebSocket when its run of reconnect attempts ends, whether or not one succeeded.
 */
public class ReconnectEndEvent {
}
