package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drabenix.magicbox.R;
import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.TestApp;
import com.drabenix.wawaji.fragments.CoinsWonDialog;
import com.drabenix.wawaji.fragments.GemBoomSettleDialog;
import com.drabenix.wawaji.fragments.GoldCoinSettleDialog;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.utils.FileUtil;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.UserStore;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The magic ball (r6, type 5), gold coin legend (r7, type 6/0) and gem boom (r8, type 6/1) rooms
 * against the stand-in server and its room socket, with a user logged in by SMS code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MagicJobsTest {

    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.start();
        server.installAsDeviceTrust();
        fetchPinningList();
        String mobile = "13900005555";
        call(ApiRepository.getService().sendVerificationCode(body(new String[]{"mobile"}, new Object[]{mobile})));
        UserResp login = call(ApiRepository.getService().loginByVericode(
                body(new String[]{"mobile", "vericode", "os"}, new Object[]{mobile, server.smsCode(mobile), "android"})));
        assertTrue(login.getMessage(), login.isOk());
        UserStore.saveLoginUser(login.getToken(), login.getUser());
    }

    /** C12: joining the magic ball charges the price; continuing settles a win: the won coins and the server's balance. */
    @Test
    public void magicBallRoundIsChargedAndSettledWithAWin() {
        RoomBean room = serverRoom("r6");
        long before = serverCoins();
        int rate = server.setRoomRate("r6", 100);
        try {
            MagicBallActivityNew activity = Robolectric.buildActivity(MagicBallActivityNew.class, roomIntent(MagicBallActivityNew.class, room)).setup().get();
            // the handshake answer lists this user among the watchers
            waitUntil(() -> activity.getBinding().titleLayout.rvWatchers.getAdapter().getItemCount() > 0);

            activity.getBinding().scaleBall.performClick();
            waitUntil(() -> activity.getBinding().scaleRight.getVisibility() == View.VISIBLE);
            assertEquals(before - room.getPrice(), serverCoins());

            activity.getBinding().scaleRight.performClick();
            waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("SettledDialogFragment") instanceof CoinsWonDialog);
            long after = serverCoins();
            CoinsWonDialog won = (CoinsWonDialog) activity.getSupportFragmentManager().findFragmentByTag("SettledDialogFragment");
            assertEquals("恭喜你,获得" + (after - before + room.getPrice()) + "金币",
                    ((TextView) won.getView().findViewById(R.id.win)).getText().toString());
            waitUntil(() -> String.valueOf(after).equals(activity.getBinding().tvCoinsCount.getText()));
        } finally {
            server.setRoomRate("r6", rate);
        }
    }

    /** A dropped room socket: the code's own retry connects again and the room says "游戏重连成功". */
    @Test
    public void magicBallReconnectsAfterADroppedSocket() {
        MagicBallActivityNew activity = Robolectric.buildActivity(MagicBallActivityNew.class, roomIntent(MagicBallActivityNew.class, serverRoom("r6"))).setup().get();
        waitUntil(() -> activity.getBinding().titleLayout.rvWatchers.getAdapter().getItemCount() > 0);
        server.dropRoomSockets("r6");
        waitUntil(() -> "游戏重连成功".equals(latestToastText()));
    }

    /** Joining the magic ball without enough coins gets the code's own message and no round. */
    @Test
    public void magicBallWithoutCoinsIsRefused() {
        MagicBallActivityNew activity = Robolectric.buildActivity(MagicBallActivityNew.class, roomIntent(MagicBallActivityNew.class, serverRoom("r6"))).setup().get();
        UserStore.setCoins(0);
        activity.getBinding().scaleBall.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("金币不足，可以去充值页面充值哦!", latestToastText());
        assertEquals(View.GONE, activity.getBinding().scaleRight.getVisibility());
    }

    /** C13: a tap on start takes the seat for the price; settling ends in the code's settle or no-win path. */
    @Test
    public void goldCoinLegendSeatIsChargedAndSettled() {
        RoomBean room = serverRoom("r7");
        long before = serverCoins();
        GoldCoinLegendActivity activity = Robolectric.buildActivity(GoldCoinLegendActivity.class, roomIntent(GoldCoinLegendActivity.class, room)).setup().get();
        waitUntil(() -> activity.getBinding().recyclerUserList.getAdapter().getItemCount() > 0);

        tap(activity.getBinding().ivStart);
        waitUntil(() -> serverCoins() == before - room.getPrice());
        waitUntil(() -> activity.getBinding().settleButton.getVisibility() == View.VISIBLE);
        tap(activity.getBinding().settleButton);
        waitUntil(() -> activity.getBinding().settleButton.getVisibility() == View.GONE);
        GoldCoinSettleDialog settled = (GoldCoinSettleDialog) activity.getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment");
        assertEquals(serverCoins() > before - room.getPrice(), settled != null);
    }

    /** C14: the gem boom room joins its socket and a start is charged by the server. */
    @Test
    public void gemBoomStartIsChargedByTheServer() {
        RoomBean room = serverRoom("r8");
        long before = serverCoins();
        GemBoomActivity activity = Robolectric.buildActivity(GemBoomActivity.class, roomIntent(GemBoomActivity.class, room)).setup().get();
        waitUntil(() -> activity.getBinding().topLayout.rvUsers.getAdapter().getItemCount() > 0);

        tap(activity.getBinding().ivStartGame);
        waitUntil(() -> serverCoins() == before - room.getPrice());
        assertFalse(activity.isFinishing());
    }

    /** Starting gem boom without enough coins opens the code's no-coins settle dialog and sends nothing. */
    @Test
    public void gemBoomWithoutCoinsShowsTheTopUpDialog() {
        RoomBean room = serverRoom("r8");
        long before = serverCoins();
        GemBoomActivity activity = Robolectric.buildActivity(GemBoomActivity.class, roomIntent(GemBoomActivity.class, room)).setup().get();
        UserStore.setCoins(0);
        tap(activity.getBinding().ivStartGame);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment") instanceof GemBoomSettleDialog);
        assertEquals(before, serverCoins());
    }

    // ---- helpers ----

    /** The text of the last toast: the app's own toasts (MessageDialog) carry it in their view. */
    private static String latestToastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof android.widget.TextView) {
            return ((android.widget.TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static RoomBean serverRoom(String roomId) {
        return call(ApiRepository.getService().getRoomInfo(UserStore.getToken(), roomId)).getRoom();
    }

    private static Intent roomIntent(Class<?> screen, RoomBean room) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("roomBean", room);
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long serverCoins() {
        return call(ApiRepository.getService().getUserInfo(UserStore.getToken(), UserStore.getId())).getUser().getCoins();
    }

    private static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertFalse("timed out", System.currentTimeMillis() > deadline);
            // lets the screens' delayed posts (the settle's continue request, the timers) run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static RequestBody body(String[] keys, Object[] values) {
        return RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(keys, values).toString());
    }

    private static <T extends BaseResponse> T call(io.reactivex.Observable<T> observable) {
        AtomicReference<T> reply = new AtomicReference<>();
        observable.subscribe(new BaseObserver<T>() {
            @Override
            public void onNext(T t) {
                super.onNext(t);
                reply.set(t);
            }
        });
        assertNotNull("no reply reached the observer", reply.get());
        return reply.get();
    }

    private static void fetchPinningList() throws Exception {
        String dir = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/magicbox";
        CountDownLatch done = new CountDownLatch(1);
        FileUtil.downloadFile("https://res.claw-app.example/ssl/ssl.cert.csv", dir, "ssl.cert.csv.temp",
                new FileUtil.DownloadListener() {
                    @Override
                    public void onProgress(float progress) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        done.countDown();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        done.countDown();
                    }
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        String text = FileUtil.readString(PinnedSocketFactory.tempCertFilePath, "UTF-8");
        assertNotNull(text);
        PinnedSocketFactory.trustedFingerprints.clear();
        for (String line : text.split("\\n")) {
            PinnedSocketFactory.trustedFingerprints.add(line.split(",")[0]);
        }
    }
}
