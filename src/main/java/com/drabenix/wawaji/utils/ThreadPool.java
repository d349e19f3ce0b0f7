package com.drabenix.wawaji.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The app's background threads: runs tasks now, after a delay or at a fixed rate. A SimpleTask
 * does its work off the main thread, then hands the result to onPostExecute on the main thread.
 * The leading int some callers pass (10) names a pool size hint and does not change the timing.
 */
public class ThreadPool {
    /**
     * Four threads shared by every delayed and repeating task; a long run holds one of them until
     * it ends.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(4);
    /** Tasks run now get a thread of their own, so a task that loops while its screen is open
     * (a room's buffer monitor) doesn't hold back the others. */
    private static final ExecutorService NOW = Executors.newCachedThreadPool();
    /**
     * Created lazily, under the class lock, by mainHandler().
     */
    private static Handler mainHandler;

    /**
     * A task that can be cancelled; a cancelled task does not run again.
     */
    public abstract static class Task implements Runnable {
        /**
         * Set only after submission; cancelled is checked at run and before each callback, so
         * cancel() takes effect even before this is set.
         */
        volatile Future<?> future;
        volatile boolean cancelled;

        public void cancel() {
            cancelled = true;
            if (future != null) {
                // false: a run already in progress is not interrupted; only later runs and
                // callbacks are skipped.
                future.cancel(false);
            }
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }

    public abstract static class SimpleTask<T> extends Task {
        public abstract T doInBackground() throws Exception;

        public void onPostExecute(T result) {
        }

        /** Called on the main thread after onPostExecute. */
        public void onSuccess(T result) {
        }

        /** Called on the main thread when doInBackground throws. */
        public void onError(Exception error) {
        }

        @Override
        public void run() {
            // Covers a cancel that came before the future was set.
            if (cancelled) {
                return;
            }
            final T result;
            try {
                result = doInBackground();
            } catch (Exception e) {
                e.printStackTrace();
                // The error is delivered on the main thread and dropped if the task was cancelled
                // in the meantime.
                mainHandler().post(() -> {
                    if (!cancelled) {
                        onError(e);
                    }
                });
                // After an error, onPostExecute and onSuccess are not called.
                return;
            }
            mainHandler().post(() -> {
                // Checked again on the main thread, so a task cancelled while it worked delivers
                // no result.
                if (!cancelled) {
                    onPostExecute(result);
                    onSuccess(result);
                }
            });
        }
    }

    static synchronized Handler mainHandler() {
        // Bound to the main looper, so posts run on the UI thread whichever thread asks first.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static <T extends Task> T keep(T task, Future<?> future) {
        task.future = future;
        return task;
    }

    public static void execute(Task task) {
        keep(task, NOW.submit(task));
    }

    /**
     * poolSize is ignored.
     */
    public static void execute(int poolSize, Task task) {
        execute(task);
    }

    public static void execute(Task task, long delay, TimeUnit unit) {
        once(task, delay, unit);
    }

    public static void submit(Task task) {
        execute(task);
    }

    public static void runAsync(Task task) {
        execute(task);
    }

    public static void runOnBackground(Task task) {
        execute(task);
    }

    /** Runs the task once after the delay. */
    private static void once(Task task, long delay, TimeUnit unit) {
        // One-shot; cancelling before the delay ends keeps it from running.
        keep(task, EXECUTOR.schedule(task, delay, unit));
    }

    /**
     * Runs the task after the delay and again every delay (heartbeats, monitors, marquees) until
     * it is cancelled; with no delay it runs once.
     */
    public static void schedule(Task task, long delay, TimeUnit unit) {
        if (delay <= 0) {
            execute(task);
            return;
        }
        // Example: a delay of 5 seconds starts runs at 5, 10 and 15 seconds.
        keep(task, EXECUTOR.scheduleAtFixedRate(task, delay, delay, unit));
    }

    public static void schedule(int poolSize, Task task, long delay, TimeUnit unit) {
        schedule(task, delay, unit);
    }

    public static void scheduleDelayed(Task task, long delay, TimeUnit unit) {
        once(task, delay, unit);
    }

    public static void executeWithDelay(Task task, long delay, TimeUnit unit) {
        once(task, delay, unit);
    }

    /** Runs the task after initialDelay, then every period until it is cancelled. */
    public static void schedule(Task task, long initialDelay, long period, TimeUnit unit) {
        // A run longer than period delays the next one, never overlapping it; an exception
        // escaping run stops all later runs.
        keep(task, EXECUTOR.scheduleAtFixedRate(task, initialDelay, period, unit));
    }

    public static void schedule(int poolSize, Task task, long initialDelay, long period, TimeUnit unit) {
        schedule(task, initialDelay, period, unit);
    }

    public static void scheduleAtFixedRate(Task task, long period, TimeUnit unit) {
        // First run at once, then every period.
        schedule(task, 0, period, unit);
    }

    public static void scheduleAtFixedRate(Task task, long initialDelay, long period, TimeUnit unit) {
        schedule(task, initialDelay, period, unit);
    }

    public static void scheduleAtFixedRate(int poolSize, Task task, long initialDelay, long period, TimeUnit unit) {
        schedule(task, initialDelay, period, unit);
    }

    public static void scheduleRepeating(Task task, long period, TimeUnit unit) {
        schedule(task, 0, period, unit);
    }

    public static void scheduleRepeating(int poolSize, Task task, long initialDelay, long period, TimeUnit unit) {
        schedule(task, initialDelay, period, unit);
    }

    public static void executeAtFixedRate(Task task, long initialDelay, long period, TimeUnit unit) {
        schedule(task, initialDelay, period, unit);
    }

    public static void executeAtFixedRate(int poolSize, Task task, long period, TimeUnit unit) {
        schedule(task, 0, period, unit);
    }

    /** Runs the task every delay after the previous run ended. */
    public static void scheduleWithFixedDelay(Task task, long delay, TimeUnit unit) {
        // First run at once; a delay of 2s with a 1s run starts runs at 0, 3 and 6 seconds.
        keep(task, EXECUTOR.scheduleWithFixedDelay(task, 0, delay, unit));
    }
}
