package com.drabenix.wawaji;

/**
 * The application that tests and tries run: WaApplication as written, less only its checks of the
 * package signature and of a debuggable build, which an unsigned test build can't pass. It also
 * puts back the static state that would otherwise carry over from one test to the next.
 */
public class TestApp extends WaApplication {

    /**
     * Every reset below runs before super.onCreate(), so the application's own start-up reopens
     * its stores, bus and box against this test's state rather than the last test's.
     */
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
            // The stores held in static fields keep the first test's preferences (a signed-in user's
            // token among them): each test's application opens them anew on its own preferences.
            for (Class<?> holder : new Class<?>[]{com.drabenix.wawaji.utils.UserStore.class,
                    com.drabenix.wawaji.utils.AppPreferences.class, com.drabenix.wawaji.utils.device.DeviceInfo.class}) {
                for (java.lang.reflect.Field field : holder.getDeclaredFields()) {
                    // Only the MMKV-typed fields are cleared; any other static of these holders
                    // keeps its value from earlier tests.
                    if (field.getType() == com.tencent.mmkv.MMKV.class) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
            // SPUtils keeps the first test's preferences (the home's stored KEY_ADULT_MODE among them).
            java.lang.reflect.Field sp = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            sp.setAccessible(true);
            ((java.util.Map<?, ?>) sp.get(null)).clear();
            // EventBus keeps the screens of earlier tests registered, and its main-thread poster stays
            // "busy" when a test ends before its post runs, holding back every later event: each
            // test's application gets a new bus.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // Timers and delayed requests that an earlier test's screens left running would answer
            // into this test: its schedulers start anew.
            io.reactivex.schedulers.Schedulers.shutdown();
            // The restart drops whatever an earlier test left queued on the standard pools, and
            // later work gets new pools.
            io.reactivex.schedulers.Schedulers.start();
        } catch (ReflectiveOperationException e) {
            // A field renamed or removed in a library shows up here and stops the run at start,
            // rather than letting state leak silently.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void enforceValidSignature() {
    }

    @Override
    public boolean isDebuggable() {
        // Reports a non-debuggable build, so WaApplication's check of a debuggable build lets a
        // test build run.
        return false;
    }
}
