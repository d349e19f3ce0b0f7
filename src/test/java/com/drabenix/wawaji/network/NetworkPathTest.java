/*
 * Drives the app's real request path against the StandInServer. One number is sent a code and then
 * logged in with the code the server holds for it. The login token then fetches room "r6" and
 * signs a user_in message (action 33) on a GameWebSocket to that room's websocket address. The
 * login must follow the send call, and the token flows from the login into both the room request
 * and the socket message. A second test checks that FileUtil.downloadFile reports success for a
 * file the server has and failure for one it lacks.
 */
package com.drabenix.wawaji.network;

import static com.drabenix.wawaji.StandInSession.call;
import static com.drabenix.wawaji.StandInSession.body;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.TestApp;
import com.drabenix.wawaji.utils.FileUtil;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.network.response.VerifyCodeResp;
import com.drabenix.wawaji.websocket.GameWebSocket;
import com.drabenix.wawaji.websocket.LotoWebSocketMessage;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The network path: the app's ApiClient signs through RequestInterceptor and native-lib, pins
 * the stand-in server's certificate from its ssl.cert.csv, and the parsed reply reaches a
 * BaseObserver; GameWebSocket then enters a room of that server and gets the answer to user_in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NetworkPathTest {

    @Test
    public void signedCallsReachStandInAndRoomSocketAnswersUserIn() throws Exception {
        StandInServer server = StandInSession.server();

        String mobile = "13912345678";
        VerifyCodeResp sent = call(ApiRepository.getService().sendVerificationCode(
                body(new String[]{"mobile"}, new Object[]{mobile})));
        // The server's message is the assertion text, so a refused request shows why.
        assertTrue(sent.getMessage(), sent.isOk());

        UserResp login = call(ApiRepository.getService().loginByVericode(
                body(new String[]{"mobile", "vericode", "os"}, new Object[]{mobile, server.smsCode(mobile), "android"})));
        assertTrue(login.getMessage(), login.isOk());
        assertEquals(mobile, login.getUser().getMobile());

        // The token from the login is passed first; the room id must match the one sent over the
        // socket.
        RoomInfoResp room = call(ApiRepository.getService().getRoomInfo(login.getToken(), "r6"));
        assertTrue(room.getMessage(), room.isOk());

        AtomicReference<LotoWebSocketMessage> answer = new AtomicReference<>();
        GameWebSocket socket = new GameWebSocket(room.getRoom().getWebsocket());
        // Replies are posted to a main-looper Handler, so they only arrive when that looper is
        // run.
        socket.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                LotoWebSocketMessage m = (LotoWebSocketMessage) msg.obj;
                // The null check comes first because action can be null, and comparing a null
                // boxed value with 33 would throw. Replies with any other action are ignored.
                if (m.action != null && m.action == 33) {
                    answer.set(m);
                }
            }
        });
        socket.connect();
        LotoWebSocketMessage userIn = new LotoWebSocketMessage();
        userIn.action = 33;
        userIn.token = login.getToken();
        userIn.user_id = login.getUser().get_id();
        userIn.room_id = "r6";
        userIn.v = 3;
        // The loop runs for at most 10 seconds. At 100 ms per pass, that is roughly 100 sends of
        // the same message.
        long deadline = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < deadline) {
            // dropped silently until the socket is open
            socket.sendMessage(userIn);
            Thread.sleep(100);
            // Runs the messages posted to the main looper; without it handleMessage never runs and
            // answer stays null.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The socket is closed before asserting, so a missing answer does not leave it open.
        socket.closeSocket();
        assertNotNull("no answer to user_in", answer.get());
        // The reply must carry the same user id as the login, not just any action-33 message.
        assertEquals(login.getUser().get_id(), answer.get().user_id);
    }

    /** A download is reported as done only when the server sends the file; "not found" is a failure. */
    @Test
    public void downloadOfAMissingFileIsReportedAsFailed() throws Exception {
        // The session's server is set up before the downloads, as in the first test.
        StandInSession.server();
        String dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "downloads").getAbsolutePath();
        assertEquals("success", download("https://res.clawgame.example/ssl/ssl.cert.csv", dir));
        assertEquals("failure", download("https://res.clawgame.example/ssl/missing.csv", dir));
    }

    /**
     * Turns the listener callbacks into a returned "success" or "failure". Progress reports are
     * ignored. Both calls write to download.csv in the same folder.
     */
    private static String download(String url, String dir) throws Exception {
        CompletableFuture<String> outcome = new CompletableFuture<>();
        FileUtil.downloadFile(url, dir, "download.csv", new FileUtil.DownloadListener() {
            @Override
            public void onProgress(float fraction) {
            }

            @Override
            public void onSuccess(File file) {
                outcome.complete("success");
            }

            @Override
            public void onFailure(Exception e) {
                outcome.complete("failure");
            }
        });
        // If neither callback fires within 10 seconds, get throws a TimeoutException and the test
        // fails.
        return outcome.get(10, TimeUnit.SECONDS);
    }
}
