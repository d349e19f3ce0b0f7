package com.drabenix.wawaji.config;

/**
 * Build-wide switches. DEBUG is off in every build the app runs as: a debuggable build exits at
 * start.
 */
public class AppConfig {
    /**
     * A compile-time constant: branches under it are left out of the build, and a change needs
     * every user rebuilt.
     */
    public static final boolean DEBUG = false;
}
