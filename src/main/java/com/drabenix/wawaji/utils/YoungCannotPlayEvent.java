package com.drabenix.wawaji.utils;

/**
 * Posted when a youth-mode user tries to play; the home screen checks the user's real-name state again.
 */
public class YoungCannotPlayEvent {
}
