/*
 * Drives the app's prize, exchange, merge, address, order and payment screens under Robolectric
 * against a StandInServer whose data persists across tests. Each test opens a screen through
 * StandInSession, reaches its fragment with fragment(), waits for lists that load asynchronously
 * with waitUntil, and lays them out before reading view holders. Some steps call the API service
 * directly through call(), either to seed state or to check what the server holds. For payments,
 * PayTask.setResultForTest sets the billing answer, and a Payer registered on the default EventBus
 * settles the trade on the server when the IntHolder result is posted.
 */
package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.StandInSession.layOut;
import static com.drabenix.wawaji.StandInSession.call;
import static com.drabenix.wawaji.StandInSession.body;
import static com.drabenix.wawaji.StandInSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.drabenix.magicbox.R;
import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.TestApp;
import com.drabenix.wawaji.fragments.ChooseAddressDialogFragment;
import com.drabenix.wawaji.fragments.ChooseLipstickDialogFragment;
import com.drabenix.wawaji.fragments.ExpireEggFragment;
import com.drabenix.wawaji.fragments.ExpireLipstickFragment;
import com.drabenix.wawaji.fragments.LevelDollFragment;
import com.drabenix.wawaji.fragments.LipStickFragment;
import com.drabenix.wawaji.fragments.LipstickAwardFragment;
import com.drabenix.wawaji.fragments.NotSendEggFragment;
import com.drabenix.wawaji.fragments.NotSendFragment;
import com.drabenix.wawaji.fragments.NotSendLipstickFragment;
import com.drabenix.wawaji.fragments.PayDialogFragment;
import com.drabenix.wawaji.fragments.SynthetizeDialogFragment;
import com.drabenix.wawaji.fragments.SynthetizeDollsFragment;
import com.drabenix.wawaji.fragments.SendingFragment;
import com.drabenix.wawaji.mvp.view.acitvity.OutDatedActivity;
import com.drabenix.wawaji.mvp.view.acitvity.PrizeActivity;
import com.drabenix.wawaji.mvp.view.base.FragmentContainerActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.data.OrderBean;
import com.drabenix.wawaji.network.response.AddressListResp;
import com.drabenix.wawaji.network.response.CreateOrderResp;
import com.drabenix.wawaji.network.response.MyGrabsResp;
import com.drabenix.wawaji.utils.IntHolder;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Supplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The prize and delivery jobs, each through its real screen against the stand-in server, logged
 * in as the seeded player who owns a kept doll (gr2, a level-2 rabbit; each test adds one more), an
 * order waiting for delivery (o1) and a delivered one (o2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PrizeJobsTest {

    /**
     * The player that StandInSession logs in as, and also the key that every server.give* call
     * seeds under, so the seeded prizes belong to the logged-in user.
     */
    private static final String MOBILE = "13800000001";

    /**
     * Replaced before each test with the server that StandInSession.loggedIn returns; the tests
     * use it to seed and expire prizes that the API offers no way to create.
     */
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        // Must run before giveGrab, since the seeding goes through the server instance that this
        // call returns.
        server = StandInSession.loggedIn(MOBILE);
        // the server's state lasts the whole run: each test keeps a rabbit of its own (d2, won in r2)
        server.giveGrab(MOBILE, "r2", "d2");
    }

    @After
    public void payNothing() {
        // Sessions are closed first, then the billing answer is cleared, so a result set by a
        // payment test is never seen by a later test.
        StandInSession.closeAll();
        PayTask.setResultForTest(null);
    }

    /** The prize box lists the kept doll; its subtitle opens the expired prizes. */
    @Test
    public void prizeBoxListsKeptDollsAndOpensTheExpiredOnes() {
        // The prize box opens on its first tab, which holds NotSendFragment.
        PrizeActivity activity = StandInSession.open(PrizeActivity.class);
        NotSendFragment page = fragment(activity, NotSendFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // The address test expects total + 1 items, so the adapter holds one row beyond the data;
        // a count above one therefore means at least one prize has arrived.
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // findViewHolderForAdapterPosition returns null for positions that have not been laid out,
        // so the list is laid out before row 0 is read.
        layOut(list);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.doll_name);
        assertEquals("兔子", name.getText().toString());
        activity.findViewById(R.id.sub_title).performClick();
        // getNextStartedActivity reads the intent Robolectric recorded for the click;
        // OutDatedActivity itself is never launched.
        assertEquals(OutDatedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Exchanging a kept doll for coins credits its exchange value. */
    @Test
    public void exchangingADollForCoinsCreditsItsValue() {
        // The first kept grab is fetched directly from the API and passed as JSON in the "bean"
        // extra, which is the form WaDetailActivity reads it in.
        MyGrabsResp grabs = call(ApiRepository.getService().getDollGrabFeed(UserStore.getToken(), null, 0, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaDetailActivity.class)
                .putExtra("bean", new Gson().toJson(grabs.getGrabs().get(0)));
        WaDetailActivity activity = StandInSession.open(WaDetailActivity.class, intent);
        // Coins are read before the click, so the wait below can spot the change and the assertion
        // can check it against this baseline.
        long before = UserStore.getCoins();
        activity.findViewById(R.id.convert).performClick();
        // The exchange goes through a confirmation dialog; without the positive click no request
        // is sent and the wait would time out.
        clickPositive();
        waitUntil(() -> UserStore.getCoins() != before);
        assertEquals(before + 30, UserStore.getCoins());
    }

    /** An egg from the prize box's egg tab is exchanged for gems on the ball path (EggDetailActivity). */
    @Test
    public void anEggFromThePrizeBoxIsExchangedForGems() {
        // Seeds an egg so the egg tab has at least one row.
        server.giveBall(MOBILE, "ma1", "d1");
        PrizeActivity prizes = StandInSession.open(PrizeActivity.class);
        ((TabLayout) prizes.findViewById(R.id.tabs)).getTabAt(1).select();
        // fragment() idles the main looper first, so the page attached by the tab switch is
        // already among the activity's fragments.
        RecyclerView list = fragment(prizes, NotSendEggFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_card).performClick();
        // Opens the detail screen from the intent the card click recorded on the prize activity.
        EggDetailActivity detail = StandInSession.open(EggDetailActivity.class, shadowOf(prizes).getNextStartedActivity());
        // The gem balance is read from the server's user info, not from local state, because the
        // server is where the exchange lands.
        double gems = gems();
        detail.findViewById(R.id.convert_gems).performClick();
        clickPositive();
        waitUntil(() -> gems() != gems);
        // Gems are a double, so the comparison allows a small tolerance.
        assertEquals(gems + 2, gems(), 0.001);
    }

    /** The expired prizes' egg and lipstick tabs list the eggs and lipsticks that ran out, each from its own feed. */
    @Test
    public void expiredTabsListRunOutEggsAndLipsticks() {
        // giveBall and giveLipstick return the new prize's id, which expirePrize takes to move
        // that prize into the expired lists.
        server.expirePrize(server.giveBall(MOBILE, "ma1", "d2"));
        server.expirePrize(server.giveLipstick(MOBILE, "h1", "l1"));
        OutDatedActivity activity = StandInSession.open(OutDatedActivity.class);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        // After the third tab is selected, the activity must hold both the egg and the lipstick
        // fragment; fragment() throws an AssertionError for any that is missing.
        for (Class<? extends Fragment> tab : Arrays.asList(ExpireEggFragment.class, ExpireLipstickFragment.class)) {
            RecyclerView list = fragment(activity, tab).getView().findViewById(R.id.recycler_view);
            waitUntil(() -> list.getAdapter().getItemCount() > 1);
            layOut(list);
            TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.doll_name);
            // The expected name depends on which tab's list is being checked.
            assertEquals(tab == ExpireEggFragment.class ? "兔子" : "口红", name.getText().toString());
        }
    }

    /** The delivery list shows the waiting order; reminding the shipper gets the code's toast. */
    @Test
    public void remindingTheShipperOfAWaitingOrder() {
        MyTicketActivity activity = StandInSession.open(MyTicketActivity.class);
        SendingFragment page = fragment(activity, SendingFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.urge).performClick();
        // The toast is polled because it appears only after the server answers; String.valueOf
        // turns a missing toast into a string that does not match, so the poll keeps going.
        waitUntil(() -> "催件成功".equals(String.valueOf(StandInSession.toast())));
    }

    /** Paying a won prize's shipping fee from the web page goes on to the deliveries, which list the paid order. */
    @Test
    public void payingTheShippingFeeOpensTheDeliveries() throws Exception {
        MyGrabsResp grabs = call(ApiRepository.getService().getDollGrabFeed(UserStore.getToken(), null, 0, 0));
        // The order is created through the API with the first kept grab's id, giving the web page
        // an order id to pay for.
        CreateOrderResp order = call(ApiRepository.getService().createOrder(body(new String[]{"token", "order"},
                new Object[]{UserStore.getToken(), JsonUtils.toJsonObject(new String[]{"grabs"},
                        new Object[]{Collections.singletonList(grabs.getGrabs().get(0).get_id())})})));
        // A positive fee is needed, otherwise no payment and no trade would take place.
        assertTrue(order.getOrder().getFee() > 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "我的奖品").putExtra("url", "https://h5.claw-app.example/prize").putExtra("type", 21);
        WebViewActivity activity = StandInSession.open(WebViewActivity.class, intent);
        // the billing stand-in answers paid for this test only; the server settles the trade
        // before the page hears the answer
        PayTask.setResultForTest("9000");
        // The supplier reads the activity's private tradeId only when the payment event arrives,
        // because that id is set only after payment has started.
        Payer payer = new Payer(server, () -> field(activity, WebViewActivity.class, "tradeId"));
        EventBus.getDefault().register(payer);
        try {
            // Robolectric's WebView shadow returns the object registered as the JavaScript
            // interface named "android", which is the bridge the page calls.
            Object bridge = shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("android");
            // payForPrize is not public, so it is looked up as a declared method and made
            // accessible before being invoked with the order id.
            Method pay = bridge.getClass().getDeclaredMethod("payForPrize", int.class, String.class);
            pay.setAccessible(true);
            pay.invoke(bridge, 2, order.getOrder().get_id());
            // The activity finishing marks the end of the payment flow; the intent it started is
            // checked next.
            waitUntil(() -> activity.isFinishing());
        } finally {
            // Unregistering in finally keeps this payer from settling trades in later tests, even
            // when the payment flow throws.
            EventBus.getDefault().unregister(payer);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyTicketActivity.class.getName(), next.getComponent().getClassName());
        MyTicketActivity deliveries = StandInSession.open(MyTicketActivity.class, next);
        RecyclerView list = fragment(deliveries, SendingFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        layOut(list);
        // The row shows the order number through the R.string.order_num format, so the expected
        // text is built from the same resource.
        assertEquals(deliveries.getString(R.string.order_num, order.getOrder().getOrderNo()),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_num)).getText().toString());
    }

    /** An address without an area gets the code's own message and is not sent. */
    @Test
    public void anAddressWithoutAnAreaIsRefused() {
        EditAddressActivity activity = StandInSession.open(EditAddressActivity.class);
        ((EditText) activity.findViewById(R.id.name)).setText("李四");
        ((EditText) activity.findViewById(R.id.phone_num)).setText("13800000002");
        // Name and phone are filled but no area is chosen, so the save is refused by the screen's
        // own check before any request.
        activity.findViewById(R.id.save).performClick();
        // The toast is read at once, with no wait, because the check runs synchronously in the
        // click.
        assertEquals(activity.getString(R.string.please_select_area), StandInSession.toast());
        // A refused save leaves the activity open.
        assertFalse(activity.isFinishing());
    }

    /** Three dolls of a level merge into a prize of a higher level, shown in the dialog the code picks for it. */
    @Test
    public void threeDollsOfALevelMergeIntoTheNext() {
        for (int i = 0; i < 3; i++) {
            // Three more level-1 dolls are added; since server state persists, earlier tests may
            // already have left others at this level.
            server.giveGrab(MOBILE, "r1", "d1");
        }
        LevelDollFragment page = levelOne();
        TextView commit = page.getView().findViewById(R.id.commit);
        // The commit button becomes enabled only once the page has loaded enough dolls to merge.
        waitUntil(commit::isEnabled);
        commit.performClick();
        // Idling lets the fragment transaction that shows the "synthetize" dialog commit.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager dialogs = page.getParentFragmentManager();
        ((SynthetizeDialogFragment) dialogs.findFragmentByTag("synthetize")).getView().findViewById(R.id.confirm).performClick();
        // Waits for whichever result dialog the server's answer leads to.
        waitUntil(() -> dialogs.findFragmentByTag("synthetizeSuc") != null || dialogs.findFragmentByTag("SynthetizeJumpDialogFragment") != null);
        // the server may skip a level (the doll's jumpRate): one level up shows the plain dialog, two the jump dialog
        Fragment suc = dialogs.findFragmentByTag("synthetizeSuc");
        String title = ((TextView) (suc != null ? suc : dialogs.findFragmentByTag("SynthetizeJumpDialogFragment")).getView().findViewById(R.id.title)).getText().toString();
        // The expected title is chosen by which dialog appeared: the plain one for one level up,
        // the jump one otherwise.
        assertEquals(suc != null ? "恭喜！你合成出一个Lv2级奖品" : "哇！你合成出一个Lv3级奖品", title);
    }

    /** With fewer than three dolls of a level the merge stays off and the page counts what is picked. */
    @Test
    public void fewerThanThreeDollsDoNotMerge() {
        // Every level-1 grab left by earlier tests is exchanged away (type 0), so exactly the two
        // added below remain.
        for (GrabBean kept : call(ApiRepository.getService().getDollLevelGrabFeed(UserStore.getToken(), null, 0, 0, 1)).getGrabs()) {
            call(ApiRepository.getService().exchangeGrab(body(new String[]{"token", "grab_id", "type"}, new Object[]{UserStore.getToken(), kept.get_id(), 0})));
        }
        server.giveGrab(MOBILE, "r1", "d1");
        server.giveGrab(MOBILE, "r1", "d1");
        LevelDollFragment page = levelOne();
        LinearLayout desc = page.getView().findViewById(R.id.desc);
        // The first line of the description is the view tagged 0; the wait covers the asynchronous
        // load of the picked count.
        waitUntil(() -> desc.findViewWithTag(0) != null);
        // Only the first line of the formatted synthesize_desc is compared, built with the same
        // arguments the page should use.
        assertEquals(page.getString(R.string.synthesize_desc, 1, 2, 2).split("\n")[0], ((TextView) desc.findViewWithTag(0)).getText().toString());
        TextView commit = page.getView().findViewById(R.id.commit);
        assertFalse(commit.isEnabled());
        // The click is sent to the disabled button anyway, to show that it opens no merge dialog.
        commit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getParentFragmentManager().findFragmentByTag("synthetize"));
    }

    /** A lipstick gets its colour, goes into an order with the chosen address, its fee is paid and the order submitted. */
    @Test
    public void aLipstickIsColouredOrderedPaidAndSubmitted() {
        // The returned id is used at the end to find the order that holds this lipstick.
        String lipstick = server.giveLipstick(MOBILE, "h1", "l1");
        PrizeActivity prizes = StandInSession.open(PrizeActivity.class);
        ((TabLayout) prizes.findViewById(R.id.tabs)).getTabAt(2).select();
        NotSendLipstickFragment page = fragment(prizes, NotSendLipstickFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        layOut(list);
        // Tapping the row's text opens the colour chooser dialog tagged
        // "ChooseLipstickDialogFragment".
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChooseLipstickDialogFragment choose = (ChooseLipstickDialogFragment) page.getParentFragmentManager().findFragmentByTag("ChooseLipstickDialogFragment");
        FlexboxLayout styles = choose.getView().findViewById(R.id.flex_layout);
        // The colour choices load asynchronously; the test needs all three before picking the
        // second (index 1).
        waitUntil(() -> styles.getChildCount() == 3);
        styles.getChildAt(1).performClick();
        choose.getView().findViewById(R.id.confirm).performClick();
        // The row rebinds after the choice, so the list is laid out again on each poll before its
        // text is read.
        waitUntil(() -> {
            layOut(list);
            return "已选取：豆沙色".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_select_color)).getText().toString());
        });
        page.getView().findViewById(R.id.commit).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still take it.
        waitUntil(() -> shadowOf(prizes).peekNextStartedActivity() != null);
        CreateOrderActivity order = StandInSession.open(CreateOrderActivity.class, shadowOf(prizes).getNextStartedActivity());
        order.findViewById(R.id.choose_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChooseAddressDialogFragment addresses = (ChooseAddressDialogFragment) order.getSupportFragmentManager().findFragmentByTag("ChooseAddress");
        RecyclerView addressList = addresses.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> addressList.getAdapter().getItemCount() > 1);
        layOut(addressList);
        addressList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_layout).performClick();
        // Picking an address dismisses the chooser; the wait ensures the choice is applied before
        // the order is committed.
        waitUntil(() -> !addresses.isAdded());
        // one lipstick pays the shipping fee; the billing stand-in answers paid for this test only
        order.findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pay dialog appears only after the commit click and the idle; the billing answer is
        // set after it exists and before to_pay is clicked.
        PayDialogFragment pay = (PayDialogFragment) order.getSupportFragmentManager().findFragmentByTag("pay");
        PayTask.setResultForTest("9000");
        // As in the web payment, the trade id is read from the dialog's private field only when
        // the result event arrives.
        Payer payer = new Payer(server, () -> field(pay, PayDialogFragment.class, "tradeId"));
        EventBus.getDefault().register(payer);
        try {
            pay.getView().findViewById(R.id.to_pay).performClick();
            waitUntil(() -> {
                // The order is submitted once the server's order feed lists an order that contains
                // the lipstick's id; nothing on screen is checked.
                for (OrderBean sent : call(ApiRepository.getService().getOrderFeed(UserStore.getToken(), 2, null)).getOrders()) {
                    if (sent.getGrabs().contains(lipstick)) {
                        return true;
                    }
                }
                return false;
            });
        } finally {
            EventBus.getDefault().unregister(payer);
        }
    }

    /** A player with more addresses than the server sends at once gets every one of them to choose from. */
    @Test
    public void choosingAnAddressListsEveryPage() {
        AddressListResp first;
        // Addresses are added until the first page reports a nonzero next id, which means the
        // player has more than one page of addresses.
        while ((first = call(ApiRepository.getService().getAddressFeed(UserStore.getToken(), null))).getNextId() == 0) {
            call(ApiRepository.getService().createAddress(body(new String[]{"token", "address"}, new Object[]{UserStore.getToken(),
                    JsonUtils.toJsonObject(new String[]{"name", "mobile", "province", "city", "district", "place"},
                            new Object[]{"王五", "13800000003", "广东省", "广州市", "天河区", "体育西路2号"})})));
        }
        // The total from the first page is the number of rows the chooser must end up with.
        int total = first.getCount();
        MyGrabsResp grabs = call(ApiRepository.getService().getDollGrabFeed(UserStore.getToken(), null, 0, 0));
        CreateOrderResp created = call(ApiRepository.getService().createOrder(body(new String[]{"token", "order"},
                new Object[]{UserStore.getToken(), JsonUtils.toJsonObject(new String[]{"grabs"},
                        new Object[]{Collections.singletonList(grabs.getGrabs().get(0).get_id())})})));
        CreateOrderActivity order = StandInSession.open(CreateOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class).putExtra("data", created));
        order.findViewById(R.id.choose_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChooseAddressDialogFragment addresses = (ChooseAddressDialogFragment) order.getSupportFragmentManager().findFragmentByTag("ChooseAddress");
        RecyclerView list = addresses.getView().findViewById(R.id.recycler_view);
        // the user scrolls to the foot of the list, where the next page loads
        waitUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layOut(list);
            // Each poll scrolls to the last row, which loads the next page, until the adapter
            // holds every address plus its one extra row.
            return list.getAdapter().getItemCount() == total + 1;
        });
    }

    /** The lipstick page opens a game and a lipstick's pictures; a game's award records list its winners. */
    @Test
    public void lipstickPageOpensItsGameDetailAndAwardRecords() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("FRAGMENT", 1);
        // The container picks its fragment from the "FRAGMENT" extra; the test then expects a
        // LipStickFragment among the activity's fragments.
        FragmentContainerActivity activity = StandInSession.open(FragmentContainerActivity.class, intent);
        LipStickFragment page = fragment(activity, LipStickFragment.class);
        Object bridge = shadowOf((WebView) page.getView().findViewById(R.id.webView)).getJavascriptInterface("android");
        // The bridge methods are not public, so each is looked up as a declared method and made
        // accessible before the call.
        Method enterGame = bridge.getClass().getDeclaredMethod("enterGame", String.class);
        enterGame.setAccessible(true);
        enterGame.invoke(bridge, "h1");
        H5GameActivity game = StandInSession.open(H5GameActivity.class, shadowOf(activity).getNextStartedActivity());
        WebView gameView = game.findViewById(R.id.web_game);
        // The game screen loads its URL asynchronously, so the wait polls the last URL the WebView
        // shadow recorded.
        waitUntil(() -> String.valueOf(shadowOf(gameView).getLastLoadedUrl()).startsWith("https://app.capsule.example/h5/lipstick?token="));
        Method showDetail = bridge.getClass().getDeclaredMethod("showDetail", String.class, String[].class);
        showDetail.setAccessible(true);
        showDetail.invoke(bridge, "口红", new String[]{"https://images.example/dolls/lipstick.png"});
        // showDetail starts the lipstick detail screen, and its name extra carries the name passed
        // from the page.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LipStickDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("口红", detail.getStringExtra("name"));
        // the award records of the same game (LipstickAwardFragment: nothing in the app hosts it)
        FragmentActivity host = StandInSession.open(FragmentActivity.class);
        // A bare FragmentActivity hosts the fragment in android.R.id.content, and commitNow
        // attaches it before its list is looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LipstickAwardFragment.newInstance("h1")).commitNow();
        RecyclerView records = host.findViewById(R.id.recycler_view);
        waitUntil(() -> records.getAdapter().getItemCount() > 1);
        layOut(records);
        // With one extra row after the data, count - 2 is the last record, which is expected to
        // name the current user.
        TextView winner = records.findViewHolderForAdapterPosition(records.getAdapter().getItemCount() - 2).itemView.findViewById(R.id.user_name);
        assertEquals(UserStore.getNickname(), winner.getText().toString());
    }

    /** Settles a trade on the server when the billing answer is posted (EventBus needs a public class). */
    public static class Payer {
        /**
         * The server on which the trade is settled.
         */
        private final StandInServer server;
        /**
         * Read at event time, because the trade id only exists once payment has started.
         */
        private final Supplier<String> tradeId;

        /**
         * EventBus needs only a public class and a public subscriber method, so the constructor
         * can stay package-private.
         */
        Payer(StandInServer server, Supplier<String> tradeId) {
            this.server = server;
            this.tradeId = tradeId;
        }

        /**
         * Priority 1 is above EventBus's default of 0, so within the same thread mode this handler
         * runs before the app's default-priority subscribers to IntHolder.
         */
        @Subscribe(priority = 1)
        public void onPaid(IntHolder result) {
            server.payTrade(tradeId.get());
        }
    }

    // ---- helpers ----

    /** The Lv1 page of the doll synthesis, as SynthetizeChoiceActivity opens it. */
    private static LevelDollFragment levelOne() {
        // Opening the activity is what builds the level pages as child fragments of
        // SynthetizeDollsFragment.
        SynthetizeChoiceActivity activity = StandInSession.open(SynthetizeChoiceActivity.class);
        SynthetizeDollsFragment dolls = fragment(activity, SynthetizeDollsFragment.class);
        for (Fragment f : dolls.getChildFragmentManager().getFragments()) {
            // The page is picked by its "level" argument, because there is one page per level in
            // the child fragment manager.
            if (f instanceof LevelDollFragment && f.getArguments().getInt("level") == 1) {
                return (LevelDollFragment) f;
            }
        }
        throw new AssertionError("Lv1 page not shown");
    }

    private static double gems() {
        // Reads the balance from the server's user info, so it reflects server-side changes that
        // local state may not have caught up with.
        return call(ApiRepository.getService().getUserInfo(UserStore.getToken(), null)).getUser().getGems();
    }

    private static String field(Object target, Class<?> type, String name) {
        try {
            // getDeclaredField looks only at the given class, so the caller names the class that
            // declares the field, not the runtime type of the target.
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return (String) f.get(target);
        } catch (ReflectiveOperationException e) {
            // Wrapping the reflection failure in AssertionError makes a renamed or missing field
            // fail the test directly.
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Idling first commits pending fragment transactions, so a page attached by a tab switch
        // or a click is found.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the activity's top-level fragments are searched; child fragments need their own
        // lookup, as in levelOne.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void clickPositive() {
        // Idling lets the confirmation dialog be shown before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
