package com.drabenix.wawaji;

/**
 * The application that tests and tries run: WaApplication as written, less only its checks of the
 * package signature and of a debuggable build, which an unsigned test build can't pass. It also
 * puts back the static state that would otherwise carry over from one test to the next.
 */
public class TestApp extends WaApplication {

    @Override
    public void onCreate() {
        // ButterKnife lets a click through only while its debounce flag is set, and sets it again by
        // a post to the main looper. Robolectric drops that post when a test ends, so a click at the
        // end of one test would leave every click of the next test ignored.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // The process-wide box holder keeps the box of the first test's store; each test's
            // application opens a store of its own, so the holder must open its box anew.
            java.lang.reflect.Field box = com.drabenix.wawaji.entity.ObjectBoxes.class.getDeclaredField("videoFileEntityBox");
            box.setAccessible(true);
            box.set(com.drabenix.wawaji.entity.ObjectBoxes.getInstance(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void enforceValidSignature() {
    }

    @Override
    public boolean isDebuggable() {
        return false;
    }
}
