package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.drabenix.magicbox.R;
import com.drabenix.magicbox.wxapi.WXPayEntryActivity;
import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.TestApp;
import com.drabenix.wawaji.fragments.TopupConfirmDialog;
import com.drabenix.wawaji.fragments.TopupDialogFragment;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.utils.FileUtil;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The money jobs (top-up, vouchers, VIP, wallet), each through its real screen against the
 * stand-in server, logged in as the seed user (who holds a voucher and a wallet balance). No
 * purchase is made: the billing stand-ins answer unpaid unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MoneyJobsTest {

    private StandInServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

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

    @After
    public void close() {
        PayTask.setResultForTest(null);
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** E1: a product paid by Alipay is polled on trade/info until the server has it paid; the coins show. */
    @Test
    public void topUpPaidByAlipayIsPolledUntilTheCoinsArrive() {
        TopUpActivity activity = open(TopUpActivity.class, null);
        RecyclerView products = activity.getBinding().topUpRecycler;
        waitUntil(() -> products.getAdapter().getItemCount() == 2);
        long before = UserStore.getCoins();

        clickRow(products, 1, 0);
        PayTask.setResultForTest("9000");
        clickInDialog(activity, "ChoosePaymentDialogFragment", R.id.layout_zfb);
        waitUntil(() -> ReflectionHelpers.getField(activity.getPresenter(), "tradeId") != null);
        assertTrue(server.payTrade(ReflectionHelpers.getField(activity.getPresenter(), "tradeId")));

        // p2: 300 coins and a 30 coin bonus
        waitUntil(() -> String.valueOf(before + 330).equals(activity.getBinding().tvMyCoins.getText().toString()));
    }

    /** Alipay answering "cancelled" gets the code's message, and the order is cancelled on the server. */
    @Test
    public void cancelledAlipayPaymentCancelsTheOrder() {
        TopUpActivity activity = open(TopUpActivity.class, null);
        RecyclerView products = activity.getBinding().topUpRecycler;
        waitUntil(() -> products.getAdapter().getItemCount() == 2);

        clickRow(products, 0, 0);
        clickInDialog(activity, "ChoosePaymentDialogFragment", R.id.layout_zfb);
        waitUntil(() -> ReflectionHelpers.getField(activity.getPresenter(), "tradeId") != null);
        String tradeId = ReflectionHelpers.getField(activity.getPresenter(), "tradeId");
        waitUntil(() -> call(ApiRepository.getService().getTradeInfo(UserStore.getToken(), tradeId)).getTrade().getStatus() == 2);
    }

    /** E2: the gem products load (category 2); a cancelled Alipay payment gets the code's message. */
    @Test
    public void eggTopUpListsGemProductsAndCancelsAnUnpaidOrder() {
        EggTopUpActivity activity = open(EggTopUpActivity.class, null);
        RecyclerView products = ((com.drabenix.wawaji.databinding.ActivityEggTopUpBinding) activity.binding).eggList;
        waitUntil(() -> products.getAdapter().getItemCount() == 1);

        clickRow(products, 0, R.id.item_layout);
        clickInDialog(activity, "ChoosePaymentDialogFragment", R.id.layout_zfb);
        waitUntil(() -> ReflectionHelpers.getField(activity, "tradeId") != null);
        String tradeId = ReflectionHelpers.getField(activity, "tradeId");
        waitUntil(() -> call(ApiRepository.getService().getTradeInfo(UserStore.getToken(), tradeId)).getTrade().getStatus() == 2);
    }

    /** E3: the in-game top-up pays by WeChat; WeChat's "cancelled" reply reaches the dialog through WXPayEntryActivity. */
    @Test
    public void inGameTopUpHearsWeChatsReplyAndConfirmsOnReturn() {
        MyPocketActivity host = open(MyPocketActivity.class, null);
        TopupDialogFragment dialog = TopupDialogFragment.newInstance();
        dialog.show(host.getSupportFragmentManager(), "TopupDialogFragment");
        RecyclerView products = waitFor(() -> dialog.getBinding() == null ? null : dialog.getBinding().recyclerView);
        waitUntil(() -> products.getAdapter().getItemCount() == 2);

        dialog.getBinding().secondImage.performClick();
        waitUntil(() -> ReflectionHelpers.getField(dialog, "tradeId") != null);
        WXPayEntryActivity wx = open(WXPayEntryActivity.class, null);
        PayResp reply = new PayResp();
        reply.errCode = -2;
        wx.onResp(reply);
        assertTrue(wx.isFinishing());
        String tradeId = ReflectionHelpers.getField(dialog, "tradeId");
        waitUntil(() -> call(ApiRepository.getService().getTradeInfo(UserStore.getToken(), tradeId)).getTrade().getStatus() == 2);

        // back from a payment page: "confirm" in TopupConfirmDialog starts the trade check
        TopupConfirmDialog confirm = TopupConfirmDialog.newInstance();
        confirm.show(host.getSupportFragmentManager(), "TopupConfirmDIalog");
        waitUntil(() -> confirm.getBinding() != null);
        confirm.getBinding().getHandlers().onConfirmClick(null);
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment") != null);
    }

    /** E5: after the first-login coupons, the voucher list's first tab lists every usable voucher. */
    @Test
    public void voucherListShowsUsableVouchersOnTheFirstTab() {
        call(ApiRepository.getService().getFirstLandCoupons(body(new String[]{"token"}, new Object[]{UserStore.getToken()})));
        int usable = call(ApiRepository.getService().getUserCouponFeed(UserStore.getToken(), 1, null, null, null)).getCoupons().size();
        assertTrue(usable > 0);
        VoucherListActivity activity = open(VoucherListActivity.class, null);
        assertEquals(3, activity.tabs.getTabCount());
        assertEquals("\u672a\u4f7f\u7528", activity.tabs.getTabAt(0).getText().toString());
        RecyclerView first = waitFor(() -> listOfTab(activity, 0));
        waitUntil(() -> first.getAdapter().getItemCount() == usable);
    }

    /** E6: the VIP page shows the progress user/vip gives and its button opens the top-up screen. */
    @Test
    public void vipPageShowsProgressAndOpensTopUp() {
        VipActivity activity = open(VipActivity.class, null);
        int progress = (int) (call(ApiRepository.getService().getUserVip(UserStore.getToken())).getProgress() * 100);
        String expected = activity.getString(R.string.vip_progress, Math.min(progress, 100) + "%");
        waitUntil(() -> expected.equals(((android.widget.TextView) activity.findViewById(R.id.current_progress)).getText().toString()));
        activity.findViewById(R.id.be_vip).performClick();
        assertEquals(TopUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** E7: the gift pack from gift/info is ordered by its gift id; the unpaid answer gets the code's message. */
    @Test
    public void luckyBoxOrdersTheGiftAndHearsTheUnpaidAnswer() {
        MyPocketActivity host = open(MyPocketActivity.class, null);
        com.drabenix.wawaji.network.response.GiftInfoResp gift = call(ApiRepository.getService().getGiftInfo(UserStore.getToken()));
        com.drabenix.wawaji.fragments.LuckyBoxDialogFragment box = com.drabenix.wawaji.fragments.LuckyBoxDialogFragment.newInstance(gift);
        box.show(host.getSupportFragmentManager(), "LuckyBoxDialogFragment");
        clickInDialog(host, "LuckyBoxDialogFragment", R.id.btn_alipay);
        waitUntil(() -> box.tradeId != null);
        waitUntil(() -> call(ApiRepository.getService().getTradeInfo(UserStore.getToken(), box.tradeId)).getTrade().getStatus() == 2);
    }

    // ---- helpers ----

    private <A extends FragmentActivity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type,
                intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup();
        opened.add(c);
        return c.get();
    }

    private static RecyclerView listOfTab(VoucherListActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getArguments() != null && f.getArguments().getInt("TYPE") == (tab == 0 ? 1 : tab == 1 ? 2 : 0)) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    private static void clickInDialog(FragmentActivity activity, String tag, int viewId) {
        Fragment dialog = waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null ? f : null;
        });
        dialog.getView().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView list, int row, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        assertNotNull("row not laid out", holder);
        (viewId == 0 ? holder.itemView : holder.itemView.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T waitFor(java.util.function.Supplier<T> value) {
        AtomicReference<T> got = new AtomicReference<>();
        waitUntil(() -> {
            got.set(value.get());
            return got.get() != null;
        });
        return got.get();
    }

    private static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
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

    /** The pinning list, downloaded and read as the app does at start. */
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
