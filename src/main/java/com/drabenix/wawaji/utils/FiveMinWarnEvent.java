package com.drabenix.wawaji.utils;

/**
 * Posted in the last five minutes of a youth-mode user's usable time.
 */
public class FiveMinWarnEvent {
}
