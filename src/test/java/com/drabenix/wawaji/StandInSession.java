package com.drabenix.wawaji;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.response.WeChatLoginResp;
import com.drabenix.wawaji.utils.UserStore;

import java.util.function.BooleanSupplier;

import okhttp3.RequestBody;

/**
 * Test support for the account jobs: the stand-in server with its certificate pinned, a signed-in
 * seed user, and a wait that runs the main looper while requests come back.
 */
public final class StandInSession {

    public static final String SEED_TOKEN = "seed-token-u1001";
    public static final String SEED_ID = "u1001";

    private StandInSession() {
    }

    public static StandInServer server() throws Exception {
        StandInServer server = StandInServer.start();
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

    /** Signs in as the seeded user u1001 (who has a phone number and no ID card). */
    public static StandInServer signedIn() throws Exception {
        StandInServer server = server();
        UserStore.setToken(SEED_TOKEN);
        UserStore.INSTANCE.getStore().encode("id", SEED_ID);
        UserStore.setMobile("13800000001");
        return server;
    }

    /** Signs in a new account (no phone, no ID card) through the WeChat login path. */
    public static StandInServer freshUser(String wechatCode) throws Exception {
        StandInServer server = server();
        RequestBody body = RequestBody.create(JsonMediaType.JSON,
                "{\"code\":\"" + wechatCode + "\",\"os\":\"android\"}");
        WeChatLoginResp resp = ApiRepository.getService().loginByWechat(body).blockingFirst();
        UserStore.clearUser();
        UserStore.saveLoginUser(resp.getToken(), resp.getUser());
        return server;
    }

    /** The text of the last toast: the app's toasts (MessageDialog) carry it in their own view. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof android.widget.TextView) {
            return ((android.widget.TextView) toast.getView()).getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Lets answers already on their way arrive (about half a second of main-looper turns). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
