package com.drabenix.wawaji.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drabenix.magicbox.R;
import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.TestApp;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.BajiListResp;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.utils.FileUtil;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.UserStore;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The coin pusher jobs against the stand-in server and its room socket: the seeded rooms r3 (coin
 * pusher, type 1 subtype 0) and r4 (DB pusher, type 1 subtype 2), with a user logged in by SMS code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PusherJobsTest {

    @Before
    public void logIn() throws Exception {
        StandInServer server = StandInServer.start();
        server.installAsDeviceTrust();
        fetchPinningList();
        String mobile = "13900007777";
        call(ApiRepository.getService().sendVerificationCode(body(new String[]{"mobile"}, new Object[]{mobile})));
        UserResp login = call(ApiRepository.getService().loginByVericode(
                body(new String[]{"mobile", "vericode", "os"}, new Object[]{mobile, server.smsCode(mobile), "android"})));
        assertTrue(login.getMessage(), login.isOk());
        UserStore.saveLoginUser(login.getToken(), login.getUser());
    }

    /** C6: the pusher room loads its room, joins the socket, and a tap on start drops a coin. */
    @Test
    public void dropInThePusherRoomIsChargedByTheServer() {
        TuibiRoomActivity activity = Robolectric.buildActivity(TuibiRoomActivity.class, roomIntent(TuibiRoomActivity.class, "r3")).setup().get();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        RoomLiveTuibiFragmentNew room = (RoomLiveTuibiFragmentNew) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        waitUntil(() -> room.webSocket != null);

        tap(room.imgStart);
        // the server's user_drop answer for this player is counted and carries the new balance
        waitUntil(() -> room.dropAckCount == 1);
        waitUntil(() -> UserStore.getCoins() == serverCoins());
        assertEquals(String.valueOf(UserStore.getCoins()), room.currentCoins.getText());
    }

    /** With fewer coins than the price, the drop is refused with the code's own dialog. */
    @Test
    public void dropWithoutCoinsShowsTheBalanceDialog() {
        TuibiRoomActivity activity = Robolectric.buildActivity(TuibiRoomActivity.class, roomIntent(TuibiRoomActivity.class, "r3")).setup().get();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        RoomLiveTuibiFragmentNew room = (RoomLiveTuibiFragmentNew) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        UserStore.setCoins(0);

        tap(room.imgStart);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.balance_not_enough),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** C8: the room's feedback button sends the chosen reason to room/report, and the server's ok is confirmed. */
    @Test
    public void feedbackFromThePusherRoomIsReceived() {
        TuibiRoomActivity activity = Robolectric.buildActivity(TuibiRoomActivity.class, roomIntent(TuibiRoomActivity.class, "r3")).setup().get();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        RoomLiveTuibiFragmentNew room = (RoomLiveTuibiFragmentNew) activity.getSupportFragmentManager().findFragmentById(R.id.frame);

        room.getView().findViewById(R.id.btn_room_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TuibiFeedbackDialogFragment feedback = (TuibiFeedbackDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TuibiFeedbackDialogFragment");
        feedback.confirm.performClick();
        waitUntil(() -> activity.getString(R.string.feedback_recieved).equals(StandInSession.toast()));
    }

    /** C9: the DB room joins its socket; a drop comes back with the balance the room shows. */
    @Test
    public void dropInTheDbRoomShowsTheServersBalance() {
        DBRoomActivity activity = Robolectric.buildActivity(DBRoomActivity.class, roomIntent(DBRoomActivity.class, "r4")).setup().get();
        waitUntil(() -> activity.getPresenter().isReady());

        long before = serverCoins();
        activity.getBinding().sendIcon.performClick();
        waitUntil(() -> {
            long coins = serverCoins();
            return coins < before && UserStore.getCoins() == coins
                    && String.valueOf(coins).equals(activity.getBinding().titleText.getText().toString());
        });
        assertFalse(activity.isFinishing());
    }

    /**
     * C7: a hold bought in the pusher room stays when the room is left; the home screen offers it
     * on resume, and ending it there frees the room on the server.
     */
    @Test
    public void heldPusherIsOfferedOnTheHomeScreenAndEndedThere() {
        ActivityController<TuibiRoomActivity> screen = Robolectric.buildActivity(TuibiRoomActivity.class, roomIntent(TuibiRoomActivity.class, "r3")).setup();
        waitUntil(() -> screen.get().getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        RoomLiveTuibiFragmentNew room = (RoomLiveTuibiFragmentNew) screen.get().getSupportFragmentManager().findFragmentById(R.id.frame);
        waitUntil(() -> room.webSocket != null);
        // the hold opens once this round's drops reach the room's occupyOpenCoins
        tap(room.imgStart);
        waitUntil(() -> room.dropAckCount == 1);
        room.btnBaji.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TuibiBajiDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("TuibiBajiDialogFragment")).confirm.performClick();
        waitUntil(() -> occupiedRooms() == 1);
        screen.pause().stop().destroy();
        assertEquals(1, occupiedRooms());

        MainCNActivity home = Robolectric.buildActivity(MainCNActivity.class).setup().get();
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("BackTuibiBajiListDialog") != null);
        BackTuibiBajiListDialog list = (BackTuibiBajiListDialog) home.getSupportFragmentManager().findFragmentByTag("BackTuibiBajiListDialog");
        View window = list.getDialog().getWindow().getDecorView();
        AtomicReference<BajiStatusFragment> page = new AtomicReference<>();
        waitUntil(() -> {
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 1080, 1920);
            for (androidx.fragment.app.Fragment f : list.getChildFragmentManager().getFragments()) {
                if (f instanceof BajiStatusFragment && f.getView() != null) {
                    page.set((BajiStatusFragment) f);
                }
            }
            return page.get() != null;
        });
        assertTrue(page.get().getBinding().tvBajiTime.getText().toString().startsWith("金币推币机已保护"));

        page.get().getBinding().cancelBaji.performClick();
        waitUntil(() -> "金币推币机霸机结束".equals(page.get().getBinding().tvBajiTime.getText().toString()));
        assertEquals(0, occupiedRooms());
    }

    // ---- helpers ----

    /** The rooms the server holds for this player (room/feed.occupy, as BaseActivity asks). */
    private static int occupiedRooms() {
        BajiListResp resp = call(ApiRepository.getService().getOccupyRoomFeed(body(new String[]{"token", "appid"},
                new Object[]{UserStore.getToken(), RuntimeEnvironment.getApplication().getString(R.string.app_id)})));
        return resp.getRooms() == null ? 0 : resp.getRooms().size();
    }

    private static Intent roomIntent(Class<?> screen, String roomId) {
        RoomBean room = new RoomBean();
        room.set_id(roomId);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("roomBean", room);
    }

    private static void tap(android.view.View view) {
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
        assertNotNull(text);
        PinnedSocketFactory.trustedFingerprints.clear();
        for (String line : text.split("\\n")) {
            PinnedSocketFactory.trustedFingerprints.add(line.split(",")[0]);
        }
    }
}
