package com.drabenix.wawaji.utils;

/**
 * Posted when the real-name commit dialog opened from the certification dialog closes; the home
 * screen checks the user's real-name state and age again (under 18: the player can't play).
 */
public class YoungCannotPlayEvent {
}
