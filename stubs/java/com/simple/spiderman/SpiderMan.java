/*
 * Stand-in for SpiderMan (com.simple.spiderman), the crash viewer that the app turns on for its
 * "alpha" and "userdebug" channels. Not served by Maven Central. This stand-in keeps the crash
 * text of the last uncaught exception in the app's files directory ("spiderman-crash.txt") and
 * then hands the exception to the handler that was there before.
 */
package com.simple.spiderman;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class SpiderMan {

    public static void init(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Only writes a file, while the library also opens a screen showing the crash.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(app.getFilesDir(), "spiderman-crash.txt")))) {
                out.println(thread.getName());
                error.printStackTrace(out);
            } catch (Exception ignored) {
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
