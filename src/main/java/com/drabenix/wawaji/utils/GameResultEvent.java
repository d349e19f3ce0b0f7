package com.drabenix.wawaji.utils;

/**
 * EventBus event posted by the game room when a game message for the current user carries no score.
 */
public class GameResultEvent {
}
