package com.drabenix.wawaji.utils;

/**
 * EventBus event: the server refused to delete the account (code 8119).
 */
public class UnregisterFailedEvent {
}
