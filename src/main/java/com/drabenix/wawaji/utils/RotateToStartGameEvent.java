package com.drabenix.wawaji.utils;

/**
 * EventBus event: the player confirmed the turn-the-phone prompt to start the game.
 */
public class RotateToStartGameEvent {
}
