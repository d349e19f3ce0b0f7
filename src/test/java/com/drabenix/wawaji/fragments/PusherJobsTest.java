package com.drabenix.wawaji.fragments;

import static com.drabenix.wawaji.StandInSession.serverCoins;
import static com.drabenix.wawaji.StandInSession.tap;
import static com.drabenix.wawaji.StandInSession.call;
import static com.drabenix.wawaji.StandInSession.body;
import static com.drabenix.wawaji.StandInSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.TestApp;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.mvp.adapter.RoomJpItemAdapter;
import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.BajiListResp;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.widget.CenterSmoothScroller;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The coin pusher jobs against the stand-in server and its room socket: the seeded rooms r3 (coin
 * pusher, type 1 subtype 0) and r4 (DB pusher, type 1 subtype 2), with a new user of each test
 * logged in by SMS code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PusherJobsTest {

    @Rule
    public TestName test = new TestName();

    @Before
    public void logIn() throws Exception {
        StandInSession.loggedIn(String.format("139%08d", Math.abs(test.getMethodName().hashCode()) % 100000000));
    }

    @After
    public void closeScreens() {
        StandInSession.closeAll();
    }

    /**
     * The pusher room loads its room, joins the socket, and a tap on start drops a coin; in
     * 3-coin mode a drop costs three.
     */
    @Test
    public void dropInThePusherRoomIsChargedByTheServer() {
        StandInServer server = StandInServer.get();
        int rate = server.setRoomRate("r3", 0);
        try {
            RoomLiveTuibiFragmentNew room = openPusher(null);

            tap(room.imgStart);
            // the server's user_drop answer for this player is counted and carries the new balance
            waitUntil(() -> room.dropAckCount == 1);
            waitUntil(() -> UserStore.getCoins() == serverCoins());
            assertEquals(String.valueOf(UserStore.getCoins()), room.currentCoins.getText());

            long before = serverCoins();
            room.cbSwitchDropCount.setChecked(true);
            tap(room.tvDropCoinCount);
            waitUntil(() -> room.dropAckCount == 2);
            assertEquals(before - 30, serverCoins());
        } finally {
            server.setRoomRate("r3", rate);
        }
    }

    /** With fewer coins than the price, the drop is refused with the code's own dialog. */
    @Test
    public void dropWithoutCoinsShowsTheBalanceDialog() {
        TuibiRoomActivity activity = StandInSession.open(TuibiRoomActivity.class, roomIntent(TuibiRoomActivity.class, "r3"));
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        RoomLiveTuibiFragmentNew room = (RoomLiveTuibiFragmentNew) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        UserStore.setCoins(0);

        tap(room.imgStart);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.balance_not_enough),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** The room's feedback button sends the chosen reason to room/report, and the server's ok is confirmed. */
    @Test
    public void feedbackFromThePusherRoomIsReceived() {
        TuibiRoomActivity activity = StandInSession.open(TuibiRoomActivity.class, roomIntent(TuibiRoomActivity.class, "r3"));
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        RoomLiveTuibiFragmentNew room = (RoomLiveTuibiFragmentNew) activity.getSupportFragmentManager().findFragmentById(R.id.frame);

        room.getView().findViewById(R.id.btn_room_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TuibiFeedbackDialogFragment feedback = (TuibiFeedbackDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TuibiFeedbackDialogFragment");
        feedback.confirm.performClick();
        waitUntil(() -> activity.getString(R.string.feedback_recieved).equals(StandInSession.toast()));
    }

    /**
     * The DB room joins its socket and lists its viewers (a tap on one opens the user's page); a
     * drop comes back with the balance the room shows.
     */
    @Test
    public void dropInTheDbRoomShowsTheServersBalance() {
        DBRoomActivity activity = StandInSession.open(DBRoomActivity.class, roomIntent(DBRoomActivity.class, "r4"));
        waitUntil(() -> activity.getPresenter().isReady());
        RecyclerView viewers = activity.getBinding().messageList;
        layOut(activity.getWindow().getDecorView());
        viewers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewer_portrait).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OtherUserAchieveActivity.class.getName(), page.getComponent().getClassName());

        long before = serverCoins();
        activity.getBinding().sendIcon.performClick();
        waitUntil(() -> {
            long coins = serverCoins();
            return coins < before && UserStore.getCoins() == coins
                    && String.valueOf(coins).equals(activity.getBinding().titleText.getText().toString());
        });
        assertFalse(activity.isFinishing());
    }

    /** A drop the server refuses (no coins) shows the server's message in the DB room. */
    @Test
    public void refusedDropInTheDbRoomShowsTheServersMessage() throws Exception {
        DBRoomActivity activity = StandInSession.open(DBRoomActivity.class, roomIntent(DBRoomActivity.class, "r4"));
        waitUntil(() -> activity.getPresenter().isReady());
        StandInServer.start().setCoins(UserStore.getMobile(), 0);

        activity.getBinding().sendIcon.performClick();
        waitUntil(() -> "金币不足".equals(StandInSession.toast()));
    }

    /** The hold offer whose countdown runs out while the room is in the background is gone on return. */
    @Test
    public void holdOfferTimingOutInTheBackgroundIsGoneOnReturn() {
        ActivityController<TuibiRoomActivity> screen = StandInSession.screen(TuibiRoomActivity.class, roomIntent(TuibiRoomActivity.class, "r3"));
        openHoldOffer(screen);
        FragmentManager dialogs = screen.get().getSupportFragmentManager();
        assertNotNull(dialogs.findFragmentByTag("TuibiBajiDialogFragment"));
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialogs.findFragmentByTag("TuibiBajiDialogFragment"));
    }

    /** Plays a round in the pusher room and asks for the hold, which opens once the round's drops reach the room's occupyOpenCoins. */
    private static RoomLiveTuibiFragmentNew openHoldOffer(ActivityController<TuibiRoomActivity> screen) {
        waitUntil(() -> screen.get().getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        RoomLiveTuibiFragmentNew room = (RoomLiveTuibiFragmentNew) screen.get().getSupportFragmentManager().findFragmentById(R.id.frame);
        waitUntil(() -> room.webSocket != null);
        tap(room.imgStart);
        waitUntil(() -> room.dropAckCount == 1);
        room.btnBaji.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }

    /**
     * A hold bought in the pusher room stays when the room is left; the home screen offers it
     * on resume, and ending it there frees the room on the server.
     */
    @Test
    public void heldPusherIsOfferedOnTheHomeScreenAndEndedThere() {
        ActivityController<TuibiRoomActivity> screen = StandInSession.screen(TuibiRoomActivity.class, roomIntent(TuibiRoomActivity.class, "r3"));
        RoomLiveTuibiFragmentNew room = openHoldOffer(screen);
        ((TuibiBajiDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("TuibiBajiDialogFragment")).confirm.performClick();
        waitUntil(() -> occupiedRooms() == 1);
        screen.pause().stop().destroy();
        assertEquals(1, occupiedRooms());

        MainCNActivity home = StandInSession.open(MainCNActivity.class);
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("BackTuibiBajiListDialog") != null);
        BackTuibiBajiListDialog list = (BackTuibiBajiListDialog) home.getSupportFragmentManager().findFragmentByTag("BackTuibiBajiListDialog");
        View window = list.getDialog().getWindow().getDecorView();
        AtomicReference<BajiStatusFragment> page = new AtomicReference<>();
        waitUntil(() -> {
            layOut(window);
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

    /** The wiper sweeps the machine; a second tap right after is refused with the code's toast. */
    @Test
    public void wiperSweepsThePusherAndRefusesRapidTaps() {
        StandInServer server = StandInServer.get();
        server.setRoomValue("r3", "brush_moves", null);
        RoomLiveTuibiFragmentNew room = openPusher(null);
        View wiper = room.getView().findViewById(R.id.wiper);
        wiper.performClick();
        room.wiper();
        assertEquals("点击太频繁了", StandInSession.toast());
        waitUntil(() -> Integer.valueOf(1).equals(server.setRoomValue("r3", "brush_moves", null)));
    }

    /** Auto-drop starts only in a game; the coins set in its dialog are dropped one a second, then it stops. */
    @Test
    public void autoDropDropsTheCoinsSetInItsDialogAndStops() {
        StandInServer server = StandInServer.get();
        int rate = server.setRoomRate("r3", 0);
        try {
            RoomLiveTuibiFragmentNew room = openPusher(null);
            room.tvAutoDrop.performClick();
            assertEquals("上机后才可开启自动投币", StandInSession.toast());
            tap(room.imgStart);
            waitUntil(() -> room.dropAckCount == 1);
            long before = serverCoins();

            shadowOf(Looper.getMainLooper()).idle();
            room.tvAutoDrop.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AutoDropSettingDialogFragment settings = (AutoDropSettingDialogFragment) room.getParentFragmentManager()
                    .findFragmentByTag("AutoDropSettingDialogFragment");
            settings.getBinding().dropCoinsCountSeekBar.setProgress(20);
            settings.getBinding().getHandler().onStartClick(null);
            assertTrue(room.isAutoDropping || room.dropTask != null);
            waitUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return room.dropAckCount == 3 && !room.isAutoDropping && room.dropTask == null;
            });
            assertEquals(before - 20, serverCoins());
        } finally {
            server.setRoomRate("r3", rate);
        }
    }

    /** The server ends a round left without drops: the room sums up its wins and shows the time-out. */
    @Test
    public void roundTimedOutByTheServerShowsTheAwardsAndTheTimeOut() {
        StandInServer server = StandInServer.get();
        int rate = server.setRoomRate("r3", 100);
        Integer grabtime = server.setRoomValue("r3", "grabtime", 1);
        try {
            RoomLiveTuibiFragmentNew room = openPusher(null);
            long before = serverCoins();
            tap(room.imgStart);
            FragmentManager dialogs = room.getParentFragmentManager();
            waitUntil(() -> dialogs.findFragmentByTag("TuibiTimeoutDialogFragment") != null);
            TuibiAwardDialog award = (TuibiAwardDialog) dialogs.findFragmentByTag("TuibiAwardDialog");
            // the win of the drop, as the server paid it
            assertEquals("x " + (serverCoins() - before + 10), award.getBinding().tvAwardCoins.getText().toString());
        } finally {
            server.setRoomRate("r3", rate);
            server.setRoomValue("r3", "grabtime", grabtime);
        }
    }

    /**
     * A jackpot uploads the screen and spins the slot, whose prize is claimed; the room's
     * jackpot records then list it.
     */
    @Test
    public void jackpotSlotClaimsItsPrizeAndTheRoomListsTheRecord() throws InterruptedException {
        StandInServer server = StandInServer.get();
        Integer jprate = server.setRoomValue("r3", "jprate", 100);
        RoomLiveTuibiFragmentNew room;
        try {
            room = openPusher(activity -> layOut(activity.getWindow().getDecorView()));
            tap(room.imgStart);
            waitUntil(() -> room.dropAckCount == 1);
        } finally {
            server.setRoomValue("r3", "jprate", jprate);
        }
        FragmentManager dialogs = room.getParentFragmentManager();
        waitUntil(() -> dialogs.findFragmentByTag("JpPrizeDialogFragment") != null);
        JpPrizeDialogFragment slot = (JpPrizeDialogFragment) dialogs.findFragmentByTag("JpPrizeDialogFragment");
        String jpId = slot.getArguments().getString("jp_id");
        layOut(slot.getDialog().getWindow().getDecorView());
        waitUntil(() -> server.upload("/" + UserStore.getId() + "_" + jpId + ".jpg") != null);
        // the player starts the slot and stops it (it would do both itself, after 5 s and 10 s more);
        // it claims what it shows 3 s after the stop and closes on the server's ok only. Its button
        // ignores a press within 500 ms of the last by the wall clock, and the looper's clock can
        // run on by minutes while the reels spin, so the two presses are half a second apart.
        View start = slot.getView().findViewById(R.id.btn_start);
        tap(start);
        Thread.sleep(600);
        tap(start);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitUntil(() -> !slot.isAdded());

        room.getView().findViewById(R.id.tv_detail).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomJpRecordActivity.class.getName(), open.getComponent().getClassName());
        RoomJpRecordActivity records = StandInSession.open(RoomJpRecordActivity.class, open);
        RoomJpItemAdapter list = (RoomJpItemAdapter) records.getBinding().recordList.getAdapter();
        waitUntil(() -> list.getData().stream().anyMatch(jp -> jpId.equals(jp.get_id())));
    }

    /** The slot's first reel can already stand centred when it stops; centring it then scrolls nothing. */
    @Test
    public void centringAnAlreadyCentredReelScrollsNothing() {
        Activity host = StandInSession.open(Activity.class);
        RecyclerView reel = new RecyclerView(host);
        reel.setLayoutManager(new LinearLayoutManager(host));
        reel.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        host.setContentView(reel, new ViewGroup.LayoutParams(100, 300));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.SmoothScroller centre = new CenterSmoothScroller(host);
        centre.setTargetPosition(1);
        reel.getLayoutManager().startSmoothScroll(centre);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(centre.isRunning());
        assertEquals(100, reel.getLayoutManager().findViewByPosition(1).getTop());
    }

    /** A machine that breaks in play refunds the round in the problem dialog, which closes the room. */
    @Test
    public void brokenPusherRefundsTheRoundInTheProblemDialog() {
        StandInServer server = StandInServer.get();
        RoomLiveTuibiFragmentNew room = openPusher(null);
        tap(room.imgStart);
        waitUntil(() -> room.dropAckCount == 1);
        long before = serverCoins();
        FragmentManager dialogs = room.getParentFragmentManager();
        try {
            server.breakRoom("r3");
            waitUntil(() -> dialogs.findFragmentByTag("TuibiProblemDialogFragment") != null);
        } finally {
            server.setRoomValue("r3", "maintained", 0);
        }
        TuibiProblemDialog problem = (TuibiProblemDialog) dialogs.findFragmentByTag("TuibiProblemDialogFragment");
        assertEquals(before + 10, serverCoins());
        assertEquals("系统将自动补偿您10抓币", problem.getBinding().tvCoins.getText().toString());
        problem.getBinding().firstButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.getActivity().isFinishing());
    }

    /** When the server ends a hold, the room shows how long it protected the machine. */
    @Test
    public void holdEndedByTheServerShowsTheExitDialog() {
        RoomLiveTuibiFragmentNew room = openPusher(null);
        tap(room.imgStart);
        waitUntil(() -> room.dropAckCount == 1);
        room.btnBaji.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager dialogs = room.getParentFragmentManager();
        ((TuibiBajiDialogFragment) dialogs.findFragmentByTag("TuibiBajiDialogFragment")).confirm.performClick();
        waitUntil(() -> occupiedRooms() == 1);

        StandInServer.get().endRoomHold("r3");
        waitUntil(() -> dialogs.findFragmentByTag("TuibiBajiExitDialogFragment") != null);
        assertEquals(0, occupiedRooms());
        assertEquals("共计保护0分钟", ((TuibiBajiExitDialogFragment) dialogs.findFragmentByTag("TuibiBajiExitDialogFragment")).tip.getText().toString());
    }

    // ---- helpers ----

    /** Opens the pusher room r3 as the code does and waits for its socket. */
    private static RoomLiveTuibiFragmentNew openPusher(java.util.function.Consumer<TuibiRoomActivity> beforeSocket) {
        TuibiRoomActivity activity = StandInSession.open(TuibiRoomActivity.class, roomIntent(TuibiRoomActivity.class, "r3"));
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        RoomLiveTuibiFragmentNew room = (RoomLiveTuibiFragmentNew) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        if (beforeSocket != null) {
            beforeSocket.accept(activity);
        }
        waitUntil(() -> room.webSocket != null);
        return room;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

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
}
