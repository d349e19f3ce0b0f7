package com.drabenix.wawaji.utils;

/**
 * Posted when a coin top-up is confirmed paid; the room screens refresh the shown coins.
 */
public class TopUpSuccessEvent {
}
