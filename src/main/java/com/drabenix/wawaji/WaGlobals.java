package com.drabenix.wawaji;

/**
 * Process-wide flags shared between screens, dialogs and the application. They live only as long
 * as the process and start out false on every launch.
 */
public final class WaGlobals {

    /** A payment was started from the top-up page and its result is still to be fetched. */
    public static boolean payPending = false;

    /**
     * This is a holder of static fields only and is never instantiated.
     */
    private WaGlobals() {
    }

    /**
     * isForeground alone starts true, and every other flag starts false. None of the fields is
     * volatile or synchronized, so a write made off one thread has no guaranteed visibility on
     * another.
     */
    public static final class AppState {
        /** True while an activity of the app is in the foreground. */
        public static boolean isForeground = true;
        /** Keeps the youth-mode lock dialog up when an activity pauses. */
        public static boolean keepLockDialog = false;
        public static boolean lockShowing = false;
        public static boolean lockRequested = false;
        public static boolean youngModeLocked = false;
        public static boolean youngModeLockShown = false;
        public static boolean skipYoungModeDialog = false;
        public static boolean sessionStarted = false;
        public static boolean timeLimitReached = false;
        public static boolean mostTimeDialogShown = false;
        public static boolean fiveMinWarnShown = false;
        public static boolean lastVipState = false;
        public static boolean ignoreAccountAge = false;
        public static boolean realNameVerified = false;
        public static boolean storageGranted = false;
        public static boolean storageEnabled = false;
        /** The privacy terms were agreed to in this process. */
        public static boolean pending = false;
        public static boolean payCheckPending = false;
        public static boolean payReturning = false;
        public static boolean returnedFromPay = false;
        public static boolean topupConfirmPending = false;
        public static boolean wdPayLaunched = false;

        private AppState() {
        }
    }
}
