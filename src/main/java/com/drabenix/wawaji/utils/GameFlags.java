package com.drabenix.wawaji.utils;

/**
 * Process-wide game flag, cleared when a game room has set up its views.
 */
public final class GameFlags {
    /**
     * volatile, so a value set on one thread is seen by readers on other threads.
     */
    private static volatile boolean flag;

    private GameFlags() {
    }

    public static void setFlag(boolean value) {
        flag = value;
    }
}
