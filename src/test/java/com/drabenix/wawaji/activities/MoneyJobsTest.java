/*
 * Drives the app's payment and wallet screens under Robolectric against a StandInServer, with one
 * JUnit test per money flow. Each test opens a real activity through StandInSession, clicks list
 * rows and dialog buttons with the clickRow and clickInDialog helpers, then polls with waitFor or
 * waitForValue until a view, a private field such as tradeId, or the server's trade status shows
 * the expected result. logIn runs before every test and stores the profile in UserStore, which
 * both the screens and the assertions read. close runs after every test and resets the PayTask
 * result, so a paid answer set in one test does not carry into the next. Server-side effects are
 * checked by calling ApiRepository's service directly and blocking on its first emission.
 */
package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.StandInSession.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabenix.magicbox.R;
import com.drabenix.magicbox.wxapi.WXPayEntryActivity;
import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.TestApp;
import com.drabenix.wawaji.fragments.LuckyBoxDialogFragment;
import com.drabenix.wawaji.fragments.RealNameCertDialogFragment;
import com.drabenix.wawaji.fragments.RealNameCommitDialogFragment;
import com.drabenix.wawaji.fragments.TopupConfirmDialog;
import com.drabenix.wawaji.fragments.TopupDialogFragment;
import com.drabenix.wawaji.fragments.dialog.NewerWelfareDialog;
import com.drabenix.wawaji.fragments.dialog.SevenSignDialog;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.data.InviteBillBean;
import com.drabenix.wawaji.network.data.TradeBean;
import com.drabenix.wawaji.network.data.VoucherBean;
import com.drabenix.wawaji.network.response.GiftInfoResp;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.utils.UserStore;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The money jobs (area E), each through its real screen against the stand-in server, logged in as
 * the seed user (500 coins, a voucher, 20 in the wallet). No purchase is made: the billing
 * stand-ins answer unpaid unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MoneyJobsTest {

    /**
     * Assigned afresh in logIn before each test; tests use it to mark trades paid, create new
     * users and give coupons.
     */
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = StandInSession.server();
        String mobile = "13800000001";
        // The login token is used at once to fetch user/info; saving that user in UserStore gives
        // every test the coins, tickets and balance that the screens show and the assertions
        // compare against.
        UserResp login = StandInSession.logIn(server, mobile);
        // the home screen then refreshes the profile (wallet values) from user/info
        UserStore.saveUser(ApiRepository.getService().getUserInfo(login.getToken(), null).blockingFirst().getUser());
    }

    @After
    public void close() {
        // Null brings back the default unpaid answer, so only tests that set "9000" themselves see
        // a paid Alipay result.
        PayTask.setResultForTest(null);
        StandInSession.closeAll();
    }

    /** A month card paid by Alipay is polled on trade/info until paid; the coins and MonthCardSuccessDialog show. */
    @Test
    public void monthCardPaidByAlipayShowsTheSuccessDialog() throws Exception {
        // The second argument is either null or the Intent that a previous screen started, as with
        // SelectVoucherActivity further down.
        TopUpActivity activity = StandInSession.open(TopUpActivity.class, null);
        RecyclerView cards = activity.getBinding().recyclerMonthCard;
        // Two month cards in the adapter means the card list has loaded; clicking earlier would
        // find no laid-out row.
        StandInSession.waitFor(() -> cards.getAdapter().getItemCount() == 2);
        // Read before buying, so the final check expects exactly before + 300 and not whatever the
        // balance is later.
        long before = UserStore.getCoins();

        // A viewId of 0 clicks the whole row rather than a child view.
        clickRow(cards, 0, 0);
        // Set after choosing the card but before choosing Alipay, so the payment that layout_zfb
        // starts gets the "9000" answer.
        PayTask.setResultForTest("9000");
        clickInDialog(activity, "ChoosePaymentDialogFragment", R.id.layout_zfb);
        // tradeId is a private field of the presenter, read by reflection; waitForValue keeps
        // polling until it is non-null, that is, until the order exists on the server.
        String tradeId = StandInSession.waitForValue(() -> ReflectionHelpers.getField(activity.getPresenter(), "tradeId"));
        // Marks the trade paid on the server; the presenter's polling of trade/info then sees it.
        // The true result shows the server knew the trade id.
        assertTrue(server.payTrade(tradeId));

        Fragment done = StandInSession.waitForValue(() -> activity.getSupportFragmentManager().findFragmentByTag("MonthCardSuccessDialog"));
        // The dialog is found before its view exists, so this wait is needed before calling
        // findViewById on it.
        StandInSession.waitFor(() -> done.getView() != null);
        assertEquals("月卡购买成功", ((TextView) done.getView().findViewById(R.id.tv_card_name)).getText().toString());
        // rc1: 300 coins at once
        StandInSession.waitFor(() -> String.valueOf(before + 300).equals(activity.getBinding().tvMyCoins.getText().toString()));
    }

    /** Alipay answering "cancelled" gets the code's message, and the order is cancelled on the server. */
    @Test
    public void cancelledAlipayPaymentCancelsTheOrder() throws Exception {
        // No PayTask result is set in this test, so Alipay gives the default unpaid answer.
        TopUpActivity activity = StandInSession.open(TopUpActivity.class, null);
        RecyclerView products = activity.getBinding().topUpRecycler;
        StandInSession.waitFor(() -> products.getAdapter().getItemCount() == 2);

        clickRow(products, 0, 0);
        clickInDialog(activity, "ChoosePaymentDialogFragment", R.id.layout_zfb);
        String tradeId = StandInSession.waitForValue(() -> ReflectionHelpers.getField(activity.getPresenter(), "tradeId"));
        // Polls the server, not the UI, because the cancel request is asynchronous; status 2 is
        // the cancelled state this test expects.
        StandInSession.waitFor(() -> tradeStatus(tradeId) == 2);
        // toast() returns the latest toast text, which must match the cancel_pay string resource.
        assertEquals(activity.getString(R.string.cancel_pay), toast());
    }

    /**
     * The gem products load (category 2); an unpaid Alipay order is cancelled, and a paid one
     * shows the tickets (银票) it bought.
     */
    @Test
    public void eggTopUpListsGemProductsAndCancelsAnUnpaidOrder() throws Exception {
        EggTopUpActivity activity = StandInSession.open(EggTopUpActivity.class, null);
        // activity.binding is cast to the egg top-up binding to reach eggList and titleText.
        com.drabenix.wawaji.databinding.ActivityEggTopUpBinding binding = (com.drabenix.wawaji.databinding.ActivityEggTopUpBinding) activity.binding;
        RecyclerView products = binding.eggList;
        StandInSession.waitFor(() -> products.getAdapter().getItemCount() == 1);

        // The click goes to item_layout inside the row, not to the row's root view.
        clickRow(products, 0, R.id.item_layout);
        clickInDialog(activity, "ChoosePaymentDialogFragment", R.id.layout_zfb);
        // In this flow tradeId is a field of the activity itself rather than of a presenter.
        String tradeId = StandInSession.waitForValue(() -> ReflectionHelpers.getField(activity, "tradeId"));
        StandInSession.waitFor(() -> tradeStatus(tradeId) == 2);

        // Read after the cancelled order and before the paid one, so the check below expects
        // tickets + 10.
        long tickets = UserStore.getTickets();
        PayTask.setResultForTest("9000");
        clickRow(products, 0, R.id.item_layout);
        clickInDialog(activity, "ChoosePaymentDialogFragment", R.id.layout_zfb);
        // The lambda returns null while the field still holds the cancelled trade's id, so the
        // wait ends only when the second order's new id appears.
        String paid = StandInSession.waitForValue(() -> tradeId.equals(ReflectionHelpers.getField(activity, "tradeId")) ? null : ReflectionHelpers.<String>getField(activity, "tradeId"));
        assertTrue(server.payTrade(paid));
        // p3: 10 tickets
        StandInSession.waitFor(() -> String.valueOf(tickets + 10).equals(binding.titleText.getText().toString()));
    }

    /**
     * A new user's home asks him to certify (user/info's adultMode); certified as an adult, the
     * home's next user/info keeps his ID flag, and the egg top-up pays.
     */
    @Test
    public void eggTopUpAsksForCertificationAndACertifiedAdultPays() throws Exception {
        // Creates a fresh user on the server; saveLoginUser makes it the session user in place of
        // the seed user.
        UserResp fresh = StandInSession.newUser(server);
        UserStore.saveLoginUser(fresh.getToken(), fresh.getUser());
        // screen returns the controller rather than the activity, so the lifecycle can be driven
        // later with pause and resume.
        ActivityController<MainCNActivity> screen = StandInSession.screen(MainCNActivity.class, null);
        FragmentManager dialogs = screen.get().getSupportFragmentManager();
        // a new user's home first offers the register gift (claimed), then the seven-day sign-in
        // (signed; a second tap closes it)
        NewerWelfareDialog gift = StandInSession.waitForValue(() -> dialogs.findFragmentByTag("NewLimitedTimeDiscountDialog") instanceof NewerWelfareDialog
                ? (NewerWelfareDialog) dialogs.findFragmentByTag("NewLimitedTimeDiscountDialog") : null);
        // Both welfare dialogs use the tag "NewLimitedTimeDiscountDialog", so the instanceof
        // checks tell which one is showing. Confirm claims the gift, and the result dialog's
        // confirm closes it.
        gift.getBinding().confirmLayout.performClick();
        clickInDialog(screen.get(), "LuckyTableResultDialogFragment", R.id.confirm);
        // After the gift dialog closes, the same tag now holds the seven-day sign-in dialog.
        SevenSignDialog sign = StandInSession.waitForValue(() -> dialogs.findFragmentByTag("NewLimitedTimeDiscountDialog") instanceof SevenSignDialog
                ? (SevenSignDialog) dialogs.findFragmentByTag("NewLimitedTimeDiscountDialog") : null);
        sign.getBinding().ivClose.performClick();
        // Waiting for the result dialog shows that the first tap has signed in before the second
        // tap closes the dialog.
        StandInSession.waitFor(() -> dialogs.findFragmentByTag("LuckyTableResultDialogFragment") != null);
        sign.getBinding().ivClose.performClick();

        // Depends on the home having already shown RealNameCertDialogFragment, because user/info's
        // adultMode asks a new user to certify.
        certifyAsAnAdult(dialogs);
        StandInSession.waitFor(() -> "认证成功".equals(toast()));
        // back in front, the home refreshes the profile (user/info)
        screen.pause().resume();
        // The refreshed profile arrives asynchronously, so the test waits for the stored age to
        // reach 18 before checking the ID flag.
        StandInSession.waitFor(() -> UserStore.getAge() >= 18);
        assertEquals(1, UserStore.getIdCard());

        EggTopUpActivity activity = StandInSession.open(EggTopUpActivity.class, null);
        RecyclerView products = ((com.drabenix.wawaji.databinding.ActivityEggTopUpBinding) activity.binding).eggList;
        StandInSession.waitFor(() -> products.getAdapter().getItemCount() == 1);
        clickRow(products, 0, R.id.item_layout);
        clickInDialog(activity, "ChoosePaymentDialogFragment", R.id.layout_zfb);
        // The test ends once a trade id appears: an order was created, so certification no longer
        // blocks the payment.
        StandInSession.waitForValue(() -> ReflectionHelpers.getField(activity, "tradeId"));
    }

    /** The coin top-up asks a new user to certify; certified as an adult, his payment goes on by itself. */
    @Test
    public void topUpAsksForCertificationAndPaysOnceCertified() throws Exception {
        UserResp fresh = StandInSession.newUser(server);
        UserStore.saveLoginUser(fresh.getToken(), fresh.getUser());
        // the home keeps user/info's adultMode
        SPUtils.getInstance().put("KEY_ADULT_MODE", ApiRepository.getService().getUserInfo(fresh.getToken(), null).blockingFirst().getAdultMode());
        TopUpActivity activity = StandInSession.open(TopUpActivity.class, null);
        RecyclerView products = activity.getBinding().topUpRecycler;
        StandInSession.waitFor(() -> products.getAdapter().getItemCount() == 2);
        clickRow(products, 0, 0);
        clickInDialog(activity, "ChoosePaymentDialogFragment", R.id.layout_zfb);

        FragmentManager dialogs = activity.getSupportFragmentManager();
        // After Alipay is chosen, the certification dialogs appear in TopUpActivity's own fragment
        // manager.
        certifyAsAnAdult(dialogs);
        // A trade id appearing with no second click on Alipay shows that the payment resumed by
        // itself after certification.
        StandInSession.waitForValue(() -> ReflectionHelpers.getField(activity.getPresenter(), "tradeId"));
        assertFalse(activity.isFinishing());
    }

    /** The in-game top-up pays by WeChat; WeChat's "cancelled" reply reaches the dialog through WXPayEntryActivity. */
    @Test
    public void inGameTopUpHearsWeChatsReplyAndConfirmsOnReturn() throws Exception {
        MyPocketActivity host = StandInSession.open(MyPocketActivity.class, null);
        TopupDialogFragment dialog = TopupDialogFragment.newInstance();
        // MyPocketActivity only hosts the dialog; "TopupDialogFragment" is the tag that later
        // lookups use.
        dialog.show(host.getSupportFragmentManager(), "TopupDialogFragment");
        // getBinding() is null until the dialog's view is created, so the lambda returns null
        // until then.
        RecyclerView products = StandInSession.waitForValue(() -> dialog.getBinding() == null ? null : dialog.getBinding().recyclerView);
        StandInSession.waitFor(() -> products.getAdapter().getItemCount() == 2);

        // secondImage starts the WeChat order that this test follows.
        dialog.getBinding().secondImage.performClick();
        String tradeId = StandInSession.waitForValue(() -> ReflectionHelpers.getField(dialog, "tradeId"));
        // The entry activity is opened directly and onResp is called on it as the WeChat SDK
        // would; errCode -2 is WeChat's user-cancelled code.
        WXPayEntryActivity wx = StandInSession.open(WXPayEntryActivity.class, null);
        PayResp reply = new PayResp();
        reply.errCode = -2;
        wx.onResp(reply);
        // The entry activity finishes itself after handling the reply.
        assertTrue(wx.isFinishing());
        // The cancelled reply must reach the dialog, which then cancels the trade on the server.
        StandInSession.waitFor(() -> tradeStatus(tradeId) == 2);

        // back from a payment page: "confirm" in TopupConfirmDialog starts the trade check
        TopupConfirmDialog confirm = TopupConfirmDialog.newInstance();
        // The tag string is used exactly as given, spelling included.
        confirm.show(host.getSupportFragmentManager(), "TopupConfirmDIalog");
        StandInSession.waitFor(() -> confirm.getBinding() != null);
        // The handler is called directly with a null View instead of clicking a button.
        confirm.getBinding().getHandlers().onConfirmClick(null);
        // The test takes the appearance of LoadingDialogFragment as the sign that the trade check
        // has started.
        StandInSession.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment") != null);
    }

    /** After the first-login coupons, the voucher list's first tab ("unused") lists every usable voucher. */
    @Test
    public void voucherListShowsUsableVouchersOnTheFirstTab() throws Exception {
        // Claims the first-login coupons before counting, so the usable feed is not empty; body
        // builds the request from parallel arrays of keys and values.
        ApiRepository.getService().getFirstLandCoupons(StandInSession.body(new String[]{"token"}, new Object[]{UserStore.getToken()})).blockingFirst();
        // Feed type 1 is the same TYPE argument that identifies the first tab's fragment below, so
        // this count is the row count that tab must reach.
        int usable = ApiRepository.getService().getUserCouponFeed(UserStore.getToken(), 1, null, null, null).blockingFirst().getCoupons().size();
        assertTrue(usable > 0);
        VoucherListActivity activity = StandInSession.open(VoucherListActivity.class, null);
        assertEquals(3, activity.tabs.getTabCount());
        assertEquals("\u672a\u4f7f\u7528", activity.tabs.getTabAt(0).getText().toString());
        RecyclerView first = StandInSession.waitForValue(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // The first tab's fragment is picked by its TYPE argument and a created view, not
                // by its position in the fragment list.
                if (f.getView() != null && f.getArguments() != null && f.getArguments().getInt("TYPE") == 1) {
                    return f.getView().findViewById(R.id.recycler_view);
                }
            }
            return null;
        });
        StandInSession.waitFor(() -> first.getAdapter().getItemCount() == usable);
        // The list must be laid out before findViewHolderForAdapterPosition can return a holder.
        StandInSession.layOut(first);
        assertEquals(View.VISIBLE, first.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_use).getVisibility());
    }

    /**
     * The voucher picked from the payment dialog's list goes with the order (30 less 5); once
     * paid, the vouchers about to run out show in VoucherDialog, whose button leads to the top-up.
     */
    @Test
    public void aPickedVoucherLowersTheOrderAndEndingOnesLeadToTopUp() throws Exception {
        // Two c1 coupons with an expiry of 3600000 ms, one hour. One is picked and used below; the
        // other is still unused afterwards, so VoucherDialog has a row to show.
        String picked = server.giveCoupon("13800000001", "c1", 3600000L);
        server.giveCoupon("13800000001", "c1", 3600000L);
        TopUpActivity activity = StandInSession.open(TopUpActivity.class, null);
        activity.getBinding().layoutVoucher.performClick();
        // getNextStartedActivity consumes this intent, so later checks see only the intents
        // started after it.
        assertEquals(SelectVoucherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        RecyclerView products = activity.getBinding().topUpRecycler;
        // A non-null findBestVoucher(30f) shows that the vouchers have loaded for the 30 product
        // as well as the product list.
        StandInSession.waitFor(() -> products.getAdapter().getItemCount() == 2 && activity.getPresenter().findBestVoucher(30f) != null);

        // Row 1 is the 30 product that the voucher brings down to 25.
        clickRow(products, 1, 0);
        clickInDialog(activity, "ChoosePaymentDialogFragment", R.id.layout_select_voucher);
        // Opens SelectVoucherActivity with the intent that layout_select_voucher started, so it
        // gets the same extras.
        SelectVoucherActivity select = StandInSession.open(SelectVoucherActivity.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView vouchers = StandInSession.waitForValue(() -> select.findViewById(R.id.recycler_view));
        BaseQuickAdapter<VoucherBean, ?> list = (BaseQuickAdapter<VoucherBean, ?>) vouchers.getAdapter();
        // The row is found by the picked coupon's id, because the other coupon has the same kind
        // and either could come first.
        int row = StandInSession.waitForValue(() -> {
            for (int i = 0; i < list.getData().size(); i++) {
                if (picked.equals(list.getData().get(i).get_id())) {
                    return i;
                }
            }
            return null;
        });
        clickRow(vouchers, row, 0);
        // Picking a row finishes SelectVoucherActivity and returns control to the payment dialog
        // that is still showing.
        assertTrue(select.isFinishing());

        PayTask.setResultForTest("9000");
        clickInDialog(activity, "ChoosePaymentDialogFragment", R.id.layout_zfb);
        String tradeId = StandInSession.waitForValue(() -> ReflectionHelpers.getField(activity.getPresenter(), "tradeId"));
        // Expects 30 − 5 = 25 as the server-side total_fee, within 0.001.
        assertEquals(25f, ApiRepository.getService().getTradeInfo(UserStore.getToken(), tradeId).blockingFirst().getTrade().getTotal_fee(), 0.001f);
        assertTrue(server.payTrade(tradeId));
        // After payment the picked coupon must appear in the type-2 feed.
        assertTrue(ApiRepository.getService().getUserCouponFeed(UserStore.getToken(), 2, null, null, null).blockingFirst()
                .getCoupons().stream().anyMatch(v -> picked.equals(v.get_id())));

        // VoucherDialog is found by the tag "UnreadVoucherFragment"; the wait also requires its
        // view, because the next line searches inside it.
        Fragment ending = StandInSession.waitForValue(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("UnreadVoucherFragment");
            return f != null && f.getView() != null ? f : null;
        });
        clickRow(ending.getView().findViewById(R.id.recycler_view), 0, R.id.btn_use);
        // peekNextStartedActivity waits without consuming the intent, and getNextStartedActivity
        // then checks its target.
        StandInSession.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TopUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The personal center opens the VIP page, which shows the progress and the level-1
     * threshold (100 yuan) that user/vip gives, and its button opens the top-up screen.
     */
    @Test
    public void vipPageShowsProgressAndOpensTopUp() throws Exception {
        PersonalCenterActivity center = StandInSession.open(PersonalCenterActivity.class, null);
        // The handler is called directly with a null View, and the activity it starts is opened
        // through the captured intent.
        center.getBinding().getHandlers().onVipClick(null);
        VipActivity activity = StandInSession.open(VipActivity.class, shadowOf(center).getNextStartedActivity());
        // The expected text is built the same way as the page: for example 0.456 × 100 truncates
        // to 45, giving "45%", and any value above 100 is capped at 100.
        int progress = (int) (ApiRepository.getService().getUserVip(UserStore.getToken()).blockingFirst().getProgress() * 100);
        String expected = activity.getString(R.string.vip_progress, Math.min(progress, 100) + "%");
        StandInSession.waitFor(() -> expected.equals(((TextView) activity.findViewById(R.id.current_progress)).getText().toString()));
        // Only the start of the tip is compared, which holds the level-1 threshold from user/vip.
        assertTrue(((TextView) activity.findViewById(R.id.vip_tip1)).getText().toString().startsWith("累积充值满100元"));
        activity.findViewById(R.id.be_vip).performClick();
        assertEquals(TopUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The gift pack from gift/info is ordered by its gift id at its own price and coins; the
     * unpaid answer gets the code's message.
     */
    @Test
    public void luckyBoxOrdersTheGiftAndHearsTheUnpaidAnswer() throws Exception {
        MyPocketActivity host = StandInSession.open(MyPocketActivity.class, null);
        GiftInfoResp gift = ApiRepository.getService().getGiftInfo(UserStore.getToken()).blockingFirst();
        // The dialog is built from the full gift/info response, so the order takes that gift's fee
        // and coins.
        LuckyBoxDialogFragment box = LuckyBoxDialogFragment.newInstance(gift);
        box.show(host.getSupportFragmentManager(), "LuckyBoxDialogFragment");
        clickInDialog(host, "LuckyBoxDialogFragment", R.id.btn_alipay);
        // tradeId is read directly from the dialog's field, without reflection.
        String tradeId = StandInSession.waitForValue(() -> box.tradeId);
        // No paid answer is set, so Alipay answers unpaid and the cancel_pay message must show.
        StandInSession.waitFor(() -> host.getString(R.string.cancel_pay).equals(toast()));
        TradeBean trade = ApiRepository.getService().getTradeInfo(UserStore.getToken(), tradeId).blockingFirst().getTrade();
        // Unlike the top-up flows, this order is expected to stay at status 0 on the server.
        assertEquals(0, trade.getStatus());
        // A delta of 0 requires the server's total_fee to equal the gift fee exactly.
        assertEquals(gift.getGift().getFee(), trade.getTotal_fee(), 0f);
        assertEquals(gift.getGift().getCoins(), trade.getCoins());
    }

    /** Invite page -> wallet; 2 of the balance become 20 coins, 10 are withdrawn, the records show both. */
    @Test
    public void walletExchangesCoinsWithdrawsAndListsTheRecords() throws Exception {
        InviteAwardV3Activity invite = StandInSession.open(InviteAwardV3Activity.class, null);
        // textSecond on the invite page starts MyPocketActivity; that intent is used to open it.
        invite.getBinding().textSecond.performClick();
        MyPocketActivity pocket = StandInSession.open(MyPocketActivity.class, shadowOf(invite).getNextStartedActivity());
        long coins = UserStore.getCoins();
        // The balance is read before both operations; with the seed wallet of 20 the text should
        // go to 18 and then to 8.
        float balance = UserStore.getIBalance();
        TextView rest = pocket.findViewById(R.id.tv_rest_value);

        pocket.findViewById(R.id.tv_excahnge).performClick();
        inputOf(pocket, "ExchangeCoinsFragment").setText("2");
        clickInDialog(pocket, "ExchangeCoinsFragment", R.id.btn_exchange);
        // Formatting with the default-locale NumberFormat matches how tv_rest_value shows the
        // balance; 2 from the balance gives 20 coins, a rate of 1 to 10.
        StandInSession.waitFor(() -> NumberFormat.getNumberInstance().format(balance - 2).equals(rest.getText().toString()));
        assertEquals("兑换成功", toast());
        assertEquals(coins + 20, UserStore.getCoins());

        pocket.findViewById(R.id.tv_extract).performClick();
        inputOf(pocket, "WithdrawFragment").setText("10");
        clickInDialog(pocket, "WithdrawFragment", R.id.btn_withdraw);
        // balance − 12 is the exchange of 2 plus the withdrawal of 10.
        StandInSession.waitFor(() -> NumberFormat.getNumberInstance().format(balance - 12).equals(rest.getText().toString()));
        assertEquals("提现成功", toast());

        pocket.findViewById(R.id.tv_redpacket_record).performClick();
        RecyclerView records = StandInSession.waitForValue(() -> {
            Fragment f = pocket.getSupportFragmentManager().findFragmentByTag("REdpacketRecordDialog");
            return f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.recycler_view);
        });
        // At least 2 rows; the first two must carry types 2 and 3, one for each operation just
        // made.
        StandInSession.waitFor(() -> records.getAdapter().getItemCount() >= 2);
        List<InviteBillBean> rows = ((BaseQuickAdapter<InviteBillBean, ?>) records.getAdapter()).getData();
        assertEquals(2, rows.get(0).getType());
        assertEquals(3, rows.get(1).getType());
    }

    /** More than the wallet holds is refused by the dialog's limit, with the code's own message. */
    @Test
    public void exchangingMoreThanTheBalanceIsRefused() throws Exception {
        MyPocketActivity pocket = StandInSession.open(MyPocketActivity.class, null);
        pocket.findViewById(R.id.tv_excahnge).performClick();
        // Enters the whole-number balance plus 5, which is 25 for the seed wallet, so the amount
        // is more than the balance.
        inputOf(pocket, "ExchangeCoinsFragment").setText(String.valueOf((int) UserStore.getIBalance() + 5));
        clickInDialog(pocket, "ExchangeCoinsFragment", R.id.btn_exchange);
        // The assertion runs right after the click because clickInDialog has already drained the
        // main looper.
        assertEquals("兑换金额不能为空", toast());
    }

    /** In a locale with a decimal comma the exchange dialog opens on a balance with cents. */
    @Test
    public void exchangeDialogOpensOnABalanceWithCentsInACommaLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // The finally block restores the default locale so the following tests run in their usual
        // locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            // Set before opening the pocket so the exchange dialog starts from 12.5; the expected
            // text uses a point even under the German locale.
            UserStore.setIBalance(12.5f);
            MyPocketActivity pocket = StandInSession.open(MyPocketActivity.class, null);
            pocket.findViewById(R.id.tv_excahnge).performClick();
            assertEquals("12.5", inputOf(pocket, "ExchangeCoinsFragment").getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    // ---- helpers ----

    /** The shown RealNameCertDialogFragment leads to the commit dialog, which sends an adult's ID. */
    private static void certifyAsAnAdult(FragmentManager dialogs) throws Exception {
        // Casting a null lookup result gives null, so waitForValue keeps polling until the dialog
        // is added.
        RealNameCertDialogFragment ask = StandInSession.waitForValue(() ->
                (RealNameCertDialogFragment) dialogs.findFragmentByTag("RealNameCertDialogFragment"));
        StandInSession.waitFor(() -> ask.getBinding() != null);
        // The handler is called directly with a null View once the binding exists.
        ask.getBinding().getHandlers().onCommitClick(null);
        RealNameCommitDialogFragment commit = StandInSession.waitForValue(() ->
                (RealNameCommitDialogFragment) dialogs.findFragmentByTag("RealNameCommitDialogFragment"));
        StandInSession.waitFor(() -> commit.getBinding() != null);
        commit.getBinding().nameEdit.setText("李四");
        commit.getBinding().cardNumberEdit.setText("11010519491231002X");
        // onConfirm sends the name and ID number typed above to the server.
        commit.getBinding().getHandlers().onConfirm(null);
    }

    /**
     * Each call makes a fresh blocking request for the trade, so it can be polled inside waitFor
     * until the server's status changes.
     */
    private int tradeStatus(String tradeId) {
        return ApiRepository.getService().getTradeInfo(UserStore.getToken(), tradeId).blockingFirst().getTrade().getStatus();
    }

    /**
     * Returns the dialog's et_input only after the fragment exists and its view has been created;
     * until then the lambda returns null so waitForValue keeps trying.
     */
    private static EditText inputOf(FragmentActivity activity, String tag) throws Exception {
        return StandInSession.waitForValue(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f == null || f.getView() == null ? null : (EditText) f.getView().findViewById(R.id.et_input);
        });
    }

    /**
     * Waits for the tagged dialog and its view, clicks the child view, then idles the main looper
     * so the posted work has run before the test goes on.
     */
    private static void clickInDialog(FragmentActivity activity, String tag, int viewId) throws Exception {
        Fragment dialog = StandInSession.waitForValue(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null ? f : null;
        });
        dialog.getView().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays out the list first, because unlaid rows have no view holder; the assertion gives a
     * clear message if the row is still missing. A viewId of 0 clicks the row's root view, and any
     * other id clicks that child. The main looper is then idled so the click's effects have run.
     */
    private static void clickRow(RecyclerView list, int row, int viewId) {
        StandInSession.layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        assertNotNull("row not laid out", holder);
        (viewId == 0 ? holder.itemView : holder.itemView.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
