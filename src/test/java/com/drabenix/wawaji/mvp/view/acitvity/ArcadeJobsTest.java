package com.drabenix.wawaji.mvp.view.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.TestApp;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.utils.FileUtil;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.google.gson.Gson;

import java.io.File;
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
import com.drabenix.wawaji.network.data.ArcadeGameBean;

/**
 * The arcade job (C15) through its real screens against the stand-in server: the seeded pinball
 * cabinet (room r9, game ag1 with a left and a right key).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ArcadeJobsTest {

    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.start();
        server.installAsDeviceTrust();
        fetchPinningList();
        String mobile = "13800000001";
        call(ApiRepository.getService().sendVerificationCode(body(new String[]{"mobile"}, new Object[]{mobile})));
        UserResp login = call(ApiRepository.getService().loginByVericode(
                body(new String[]{"mobile", "vericode", "os"}, new Object[]{mobile, server.smsCode(mobile), "android"})));
        assertTrue(login.getMessage(), login.isOk());
        UserStore.saveLoginUser(login.getToken(), login.getUser());
    }

    /**
     * C15: the room list lists the game's rooms; entering one joins it, shows the game's keys and a
     * start begins a game; a key held goes over the room socket and the cabinet's answer shows.
     */
    @Test
    public void enteringAnArcadeRoomAndStartingAGame() {
        ArcadeGameBean game = call(ApiRepository.getService().getRoomInfo(UserStore.getToken(), "r9")).getRoom().getArcgame();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArcadeRoomListActivity.class)
                .putExtra("GAME", new Gson().toJson(game));
        ArcadeRoomListActivity list = Robolectric.buildActivity(ArcadeRoomListActivity.class, open).setup().get();
        RecyclerView rooms = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rooms.getAdapter().getItemCount() > 1);
        layOut(rooms);
        rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_enter_room).performClick();
        Intent enter = shadowOf(list).getNextStartedActivity();
        assertEquals(ArcadeRoomActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals("r9", enter.getStringExtra("ROOM_ID"));

        ArcadeRoomActivity room = Robolectric.buildActivity(ArcadeRoomActivity.class, enter).setup().get();
        ViewGroup keys = room.findViewById(R.id.operation_layout);
        TextView player = room.findViewById(R.id.tv_1p_username);
        // the player's name shows once the room's socket has sent the entry
        waitUntil(() -> keys.getChildCount() == 2 && player.getText().length() > 0);
        assertEquals("左", ((TextView) keys.getChildAt(0)).getText().toString());
        room.findViewById(R.id.start).performClick();
        waitUntil(room::isPlaying);
        keys.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitUntil(() -> "右".equals(latestToastText()));
        keys.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Creating a room needs at least the game's price in coins; short of it, the code's own message. */
    @Test
    public void creatingARoomWithoutEnoughCoinsIsRefused() {
        ArcadeGameBean game = call(ApiRepository.getService().getRoomInfo(UserStore.getToken(), "r9")).getRoom().getArcgame();
        UserStore.setCoins(game.getPrice() - 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArcadeRoomListActivity.class)
                .putExtra("GAME", new Gson().toJson(game));
        ArcadeRoomListActivity list = Robolectric.buildActivity(ArcadeRoomListActivity.class, open).setup().get();
        list.findViewById(R.id.layout_create_room).performClick();
        assertEquals("剩余金币不足,无法创建房间", latestToastText());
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

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    private static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertFalse("timed out", System.currentTimeMillis() > deadline);
            shadowOf(Looper.getMainLooper()).idle();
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
        PinnedSocketFactory.trustedFingerprints.clear();
        for (String line : text.split("\\n")) {
            PinnedSocketFactory.trustedFingerprints.add(line.split(",")[0]);
        }
    }
}
