package com.drabenix.wawaji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.network.response.WeChatLoginResp;
import com.drabenix.wawaji.utils.UserStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import okhttp3.RequestBody;

/**
 * Test support for the account jobs: the stand-in server with its certificate pinned, a signed-in
 * seed user, and a wait that runs the main looper while requests come back.
 */
public final class StandInSession {

    /**
     * Token and id of the server's seeded user, written straight into UserStore by signedIn()
     * without any request.
     */
    public static final String SEED_TOKEN = "seed-token-u1001";
    public static final String SEED_ID = "u1001";

    /** The screens the running test opened through open(); closeAll() ends them. */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    private StandInSession() {
    }

    /** Builds and sets up a screen (its own intent when none is given) and keeps it for closeAll(). */
    public static <A extends Activity> ActivityController<A> screen(Class<A> type, Intent intent) {
        // With no intent given, a plain one aimed at the screen's own class is built.
        ActivityController<A> controller = Robolectric.buildActivity(type,
                intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent);
        // Recorded before setup() runs, so a screen whose setup throws is still in the list for
        // closeAll().
        SCREENS.add(controller);
        return controller.setup();
    }

    public static <A extends Activity> A open(Class<A> type, Intent intent) {
        return screen(type, intent).get();
    }

    public static <A extends Activity> A open(Class<A> type) {
        return open(type, null);
    }

    /**
     * Pauses, stops and destroys every screen the test opened, as leaving it would, so that its
     * polls, sockets and timers do not run on into the next test. Call it from an @After.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : SCREENS) {
            Activity activity = controller.get();
            // A screen the test already destroyed itself, for example with
            // screen(...).pause().stop().destroy(), is skipped rather than closed twice.
            if (activity == null || activity.isDestroyed()) {
                continue;
            }
            // Each step gets its own try, so one that throws (such as pause on an already paused
            // screen) still lets stop and destroy run.
            for (Runnable step : new Runnable[]{controller::pause, controller::stop, controller::destroy}) {
                try {
                    step.run();
                } catch (RuntimeException | Error e) {
                    // already paused or stopped by the test, or the screen fails to close: go on
                }
            }
        }
        // Cleared so the next test starts with no screens to close.
        SCREENS.clear();
        try {
            // Runs the posts the closing screens left on the main looper now, not in the next
            // test.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException e) {
            // a leftover post of a closed screen
        }
    }

    public static StandInServer server() throws Exception {
        StandInServer server = StandInServer.start();
        // the device trusts the server's root before any screen's first https load (the JVM keeps
        // its first default SSL context for every later test)
        server.installAsDeviceTrust();
        // Each line of the certificate list is read as "fingerprint,host". The contains checks
        // keep the static lists free of duplicates when later tests call server() again.
        for (String line : server.certificateList().split("\n")) {
            String[] parts = line.split(",");
            if (!PinnedSocketFactory.trustedFingerprints.contains(parts[0])) {
                PinnedSocketFactory.trustedFingerprints.add(parts[0]);
            }
            if (!PinnedSocketFactory.trustedHosts.contains(parts[1])) {
                PinnedSocketFactory.trustedHosts.add(parts[1]);
            }
        }
        return server;
    }

    /** Signs in by SMS as the code's login does (vericode/send, then loginByVericode with the code sent). */
    public static UserResp smsLogin(StandInServer server, String mobile) {
        // The send request makes the server record a code for this number, which
        // server.smsCode(mobile) then reads back for the login body.
        call(ApiRepository.getService().sendVerificationCode(body(new String[]{"mobile"}, new Object[]{mobile})));
        UserResp login = call(ApiRepository.getService().loginByVericode(
                body(new String[]{"mobile", "vericode", "os"}, new Object[]{mobile, server.smsCode(mobile), "android"})));
        // Fails the test with the server's message when the login is refused.
        org.junit.Assert.assertTrue(login.getMessage(), login.isOk());
        return login;
    }

    /** A new account, signed in by SMS on a number not used before (not made the app's user). */
    public static UserResp newUser(StandInServer server) {
        // The current time in microseconds, modulo 100000000, padded to eight digits after "139"
        // always gives 11 digits. For example, 1234567890123 µs gives 67890123, so the number is
        // 13967890123.
        return smsLogin(server, String.format("139%08d", (System.nanoTime() / 1000) % 100000000L));
    }

    /** Signs in by SMS and makes that account the app's user, as LoginActivity does. */
    public static UserResp logIn(StandInServer server, String mobile) {
        UserResp login = smsLogin(server, mobile);
        // Only this step makes the new account the app's user; smsLogin alone leaves UserStore
        // untouched.
        UserStore.saveLoginUser(login.getToken(), login.getUser());
        return login;
    }

    /** The started server, with the account of this number logged in as the app's user. */
    public static StandInServer loggedIn(String mobile) throws Exception {
        StandInServer server = server();
        logIn(server, mobile);
        return server;
    }

    /** A JSON request body of these keys and values, as the screens build theirs. */
    public static RequestBody body(String[] keys, Object[] values) {
        return RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(keys, values).toString());
    }

    /** Subscribes a BaseObserver, as the screens do, and returns what reached its onNext. */
    public static <T extends BaseResponse> T call(io.reactivex.Observable<T> observable) {
        // Holds the reply because the anonymous observer cannot assign a local variable.
        AtomicReference<T> reply = new AtomicReference<>();
        observable.subscribe(new BaseObserver<T>() {
            @Override
            public void onNext(T t) {
                // Keeps BaseObserver's own handling of the reply before recording it.
                super.onNext(t);
                reply.set(t);
            }
        });
        // Checked as soon as subscribe returns, so the observable has to emit on this thread
        // before then; a reply that comes later fails here.
        org.junit.Assert.assertNotNull("no reply reached the observer", reply.get());
        return reply.get();
    }

    /** Signs in as the seeded user u1001 (who has a phone number and no ID card). */
    public static StandInServer signedIn() throws Exception {
        StandInServer server = server();
        UserStore.setToken(SEED_TOKEN);
        // The id goes through the underlying store's encode with the key "id", since this helper
        // has no setter for it.
        UserStore.INSTANCE.getStore().encode("id", SEED_ID);
        UserStore.setMobile("13800000001");
        return server;
    }

    /** Signs in a new account (no phone, no ID card) through the WeChat login path. */
    public static StandInServer freshUser(String wechatCode) throws Exception {
        StandInServer server = server();
        RequestBody body = RequestBody.create(JsonMediaType.JSON,
                "{\"code\":\"" + wechatCode + "\",\"os\":\"android\"}");
        // Blocks this thread until the WeChat login answers.
        WeChatLoginResp resp = ApiRepository.getService().loginByWechat(body).blockingFirst();
        // Clears any earlier user before saving, so nothing from a previous login stays mixed in.
        UserStore.clearUser();
        UserStore.saveLoginUser(resp.getToken(), resp.getUser());
        return server;
    }

    /** The text of the last toast: the app's toasts (MessageDialog) carry it in their own view. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // A toast with its own TextView carries the text there; any other toast falls back to
        // Robolectric's record of the latest toast text.
        if (toast != null && toast.getView() instanceof android.widget.TextView) {
            return ((android.widget.TextView) toast.getView()).getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Lets answers already on their way arrive (about half a second of main-looper turns). */
    public static void settle() throws InterruptedException {
        // 25 turns of 20 ms sleep, which is about 500 ms of wall time.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 15 s wall-clock limit. The condition is tested before each sleep, so one that already
        // holds returns at once without a looper turn.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        // Duration.ZERO means the looper only runs what is due now; its clock is not moved on.
        waitUntil(condition, Duration.ZERO, 10000);
    }

    /**
     * As waitUntil, moving the main looper's clock on by step each turn, so that the screens'
     * timers and delayed posts run.
     */
    public static void waitUntil(BooleanSupplier condition, Duration step) {
        waitUntil(condition, step, 10000);
    }

    public static void waitUntil(BooleanSupplier condition, Duration step, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            // The deadline is checked before each turn. A condition that becomes true is seen on
            // the next pass, even if that pass comes after the deadline.
            org.junit.Assert.assertFalse("timed out", System.currentTimeMillis() > deadline);
            if (step.isZero()) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                // idleFor moves the looper's own clock on by step. For example, 500 ms per turn
                // runs a one-second timer every second turn.
                shadowOf(Looper.getMainLooper()).idleFor(step);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Wrapped so that callers of waitUntil need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    /** Measures and lays out a list 1080 wide and 8000 high, so that its rows get their view holders. */
    public static void layOut(RecyclerView list) {
        // Exact specs force this size whatever the list's layout params say. The 8000 px height
        // lets many rows be laid out and bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /** A finger's tap on the view (down, up 50 ms later), then a turn of the main looper. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // The coordinates (1, 1) are in the view's own space, near its top-left corner. Down and
        // up share the same down time, and the up is timestamped 50 ms later.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app user's coins as the server holds them (user/info). */
    public static long serverCoins() {
        // Asks the server with the stored token and id, so it reflects charges the server made
        // even before the app shows them.
        return call(ApiRepository.getService().getUserInfo(UserStore.getToken(), UserStore.getId())).getUser().getCoins();
    }

    /** Runs the main looper until value gives something other than null, and returns that. */
    public static <T> T waitForValue(Supplier<T> value) throws InterruptedException {
        AtomicReference<T> got = new AtomicReference<>();
        waitFor(() -> {
            // Keeps the value that ended the wait, so a supplier that consumes what it reads (like
            // getNextStartedActivity) is not called a second time.
            got.set(value.get());
            return got.get() != null;
        });
        return got.get();
    }

    /** The first view under root (itself included) that shows exactly this text, or null. */
    public static View findText(View root, String text) {
        // contentEquals compares the characters of whatever CharSequence the view holds, so styled
        // text still matches. The search is depth-first, and a parent is tested before its
        // children.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
