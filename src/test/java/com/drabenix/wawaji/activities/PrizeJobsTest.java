package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.drabenix.magicbox.R;
import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.TestApp;
import com.drabenix.wawaji.fragments.NotSendFragment;
import com.drabenix.wawaji.fragments.SendingFragment;
import com.drabenix.wawaji.mvp.view.acitvity.OutDatedActivity;
import com.drabenix.wawaji.mvp.view.acitvity.PrizeActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.response.CreateOrderResp;
import com.drabenix.wawaji.network.response.MyGrabsResp;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.utils.FileUtil;
import com.drabenix.wawaji.utils.IntHolder;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The prize and delivery jobs, each through its real screen against the stand-in server, logged
 * in as the seeded player who owns a kept doll (gr2, a level-2 rabbit; each test adds one more), an
 * order waiting for delivery (o1) and a delivered one (o2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PrizeJobsTest {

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
        // the server's state lasts the whole run: each test keeps a rabbit of its own (d2, won in r2)
        server.giveGrab(mobile, "r2", "d2");
    }

    @After
    public void payNothing() {
        PayTask.setResultForTest(null);
    }

    /** D2: the prize box lists the kept doll; its subtitle opens the expired prizes. */
    @Test
    public void prizeBoxListsKeptDollsAndOpensTheExpiredOnes() {
        PrizeActivity activity = Robolectric.buildActivity(PrizeActivity.class).setup().get();
        NotSendFragment page = fragment(activity, NotSendFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        layOut(list);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.doll_name);
        assertEquals("兔子", name.getText().toString());
        activity.findViewById(R.id.sub_title).performClick();
        assertEquals(OutDatedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** D3: exchanging a kept doll for coins credits its exchange value. */
    @Test
    public void exchangingADollForCoinsCreditsItsValue() {
        MyGrabsResp grabs = call(ApiRepository.getService().getDollGrabFeed(UserStore.getToken(), null, 0, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaDetailActivity.class)
                .putExtra("bean", new Gson().toJson(grabs.getGrabs().get(0)));
        WaDetailActivity activity = Robolectric.buildActivity(WaDetailActivity.class, intent).setup().get();
        long before = UserStore.getCoins();
        activity.findViewById(R.id.convert).performClick();
        clickPositive();
        waitUntil(() -> UserStore.getCoins() != before);
        assertEquals(before + 30, UserStore.getCoins());
    }

    /** D7: the delivery list shows the waiting order; reminding the shipper gets the code's toast. */
    @Test
    public void remindingTheShipperOfAWaitingOrder() {
        MyTicketActivity activity = Robolectric.buildActivity(MyTicketActivity.class).setup().get();
        SendingFragment page = fragment(activity, SendingFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.urge).performClick();
        waitUntil(() -> "催件成功".equals(String.valueOf(latestToastText())));
    }

    /** D1: paying a won prize's shipping fee from the web page goes on to the deliveries. */
    @Test
    public void payingTheShippingFeeOpensTheDeliveries() throws Exception {
        MyGrabsResp grabs = call(ApiRepository.getService().getDollGrabFeed(UserStore.getToken(), null, 0, 0));
        CreateOrderResp order = call(ApiRepository.getService().createOrder(body(new String[]{"token", "order"},
                new Object[]{UserStore.getToken(), JsonUtils.toJsonObject(new String[]{"grabs"},
                        new Object[]{Collections.singletonList(grabs.getGrabs().get(0).get_id())})})));
        assertTrue(order.getOrder().getFee() > 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "我的奖品").putExtra("url", "https://h5.claw-app.example/prize").putExtra("type", 21);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // the billing stand-in answers paid for this test only; the server settles the trade
        // before the page hears the answer
        PayTask.setResultForTest("9000");
        Payer payer = new Payer(server, activity);
        EventBus.getDefault().register(payer);
        try {
            Object bridge = shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("android");
            Method pay = bridge.getClass().getDeclaredMethod("payForPrize", int.class, String.class);
            pay.setAccessible(true);
            pay.invoke(bridge, 2, order.getOrder().get_id());
            waitUntil(() -> activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(payer);
        }
        assertEquals(MyTicketActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** D6: an address without an area gets the code's own message and is not sent. */
    @Test
    public void anAddressWithoutAnAreaIsRefused() {
        EditAddressActivity activity = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText("李四");
        ((EditText) activity.findViewById(R.id.phone_num)).setText("13800000002");
        activity.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.please_select_area), latestToastText());
        assertFalse(activity.isFinishing());
    }

    /** Settles the page's trade on the server when the billing answer is posted (EventBus needs a public class). */
    public static class Payer {
        private final StandInServer server;
        private final WebViewActivity activity;

        Payer(StandInServer server, WebViewActivity activity) {
            this.server = server;
            this.activity = activity;
        }

        @Subscribe(priority = 1)
        public void onPaid(IntHolder result) throws Exception {
            Field tradeId = WebViewActivity.class.getDeclaredField("tradeId");
            tradeId.setAccessible(true);
            server.payTrade((String) tradeId.get(activity));
        }
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void clickPositive() {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /** The text of the last toast, whether a plain one or the app's own (MessageDialog). */
    private static String latestToastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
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
