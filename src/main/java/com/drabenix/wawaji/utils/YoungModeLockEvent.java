package com.drabenix.wawaji.utils;

/**
 * Posted when youth mode's lock time begins; the home screen shows the lock dialog.
 */
public class YoungModeLockEvent {
}
