package com.drabenix.wawaji.fragments;

/**
 * Common supertype of the game room views (GameControlView, ArcadeGameView): the screen that
 * hosts a game's fragments and dialogs.
 */
public interface GameFragmentHost {
}
