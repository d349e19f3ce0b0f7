package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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
import com.drabenix.wawaji.fragments.maincn.EggFragment;
import com.drabenix.wawaji.network.data.EggMachineBean;

/**
 * The egg machine job (C16) through EggRoomActivity and its RoomLiveEggTempFragment against the
 * stand-in server's machine ma1 (5 tickets a draw, one free try).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class EggJobsTest {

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

    private EggRoomActivity openMachine() {
        EggMachineBean machine = call(ApiRepository.getService().getMachineFeed(UserStore.getToken())).getMachines().get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EggRoomActivity.class).putExtra("roomBean", machine);
        EggRoomActivity activity = Robolectric.buildActivity(EggRoomActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** C16 from the machine list, the one way the code opens a machine (EggFragment, unhosted): a row opens its machine. */
    @Test
    public void theMachineListOpensAMachine() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EggFragment()).commitNow();
        RecyclerView machines = host.findViewById(R.id.recycler_view);
        waitUntil(() -> machines.getAdapter().getItemCount() > 0);
        layOut(machines);
        machines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_layout).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(EggRoomActivity.class.getName(), open.getComponent().getClassName());
        EggMachineBean first = call(ApiRepository.getService().getMachineFeed(UserStore.getToken())).getMachines().get(0);
        assertEquals(first.get_id(), ((EggMachineBean) open.getSerializableExtra("roomBean")).get_id());
    }

    /** C16: the free try draws an egg and sets the machine running. */
    @Test
    public void aFreeTryDrawsAnEgg() {
        EggRoomActivity activity = openMachine();
        activity.findViewById(R.id.knob_try).performClick();
        TextView status = activity.findViewById(R.id.tv_status);
        waitUntil(() -> "扭蛋中".equals(status.getText().toString()));
    }

    /** Drawing without enough tickets gets the code's own message and opens the egg top-up. */
    @Test
    public void drawingWithoutTicketsOpensTheTopUp() {
        UserStore.setTickets(0);
        EggRoomActivity activity = openMachine();
        activity.findViewById(R.id.knob_once).performClick();
        assertEquals("银票不够了，请先充值", latestToastText());
        assertEquals(EggTopUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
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
