package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.StandInSession.serverCoins;
import static com.drabenix.wawaji.StandInSession.tap;
import static com.drabenix.wawaji.StandInSession.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.TestApp;
import com.drabenix.wawaji.fragments.CoinsWonDialog;
import com.drabenix.wawaji.fragments.PreparingDialogFragment;
import com.drabenix.wawaji.fragments.GemBoomNetworkFailDialog;
import com.drabenix.wawaji.fragments.GemBoomSettleDialog;
import com.drabenix.wawaji.fragments.GemBoomTimeOutDialogFragment;
import com.drabenix.wawaji.fragments.GemBoomVipUniqueDialog;
import com.drabenix.wawaji.fragments.GoldCoinNetworkFailDialogFragment;
import com.drabenix.wawaji.fragments.GoldCoinSettleDialog;
import com.drabenix.wawaji.fragments.GoldCoinTimeOutDialog;
import com.drabenix.wawaji.fragments.GoldCoinVipDialog;
import com.drabenix.wawaji.fragments.MagicRuleDialog;
import com.drabenix.wawaji.fragments.QuitDialog;
import com.drabenix.wawaji.fragments.SettlingDialog;
import com.drabenix.wawaji.fragments.VipUniqueDialog;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.CloseDialogEvent;
import com.drabenix.wawaji.utils.GameSettledEvent;
import com.drabenix.wawaji.utils.UserStore;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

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
        server = StandInSession.loggedIn("13900005555");
    }

    /** Through the tag lists: the magic ball tag page (t5) -> the room -> join is charged -> continue settles a win. */
    @Test
    public void tagListMagicBallRoundIsChargedAndSettled() throws Exception {
        int rate = server.setRoomRate("r6", 100);
        try {
            // the home section's "more" opens the tag page with the section's tag
            Intent tag = new Intent(RuntimeEnvironment.getApplication(), DeviceSuggestedDetailActivity.class)
                    .putExtra("room_id", "t5").putExtra("room_name", "魔法球");
            DeviceSuggestedDetailActivity list = StandInSession.open(DeviceSuggestedDetailActivity.class, tag);
            RecyclerView rooms = list.binding.rvRoom;
            waitUntil(() -> rooms.getAdapter().getItemCount() == 1);
            rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rooms.layout(0, 0, 1080, 4000);
            rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.device_image).performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            assertEquals(MagicBallActivity.class.getName(), next.getComponent().getClassName());

            RoomBean room = (RoomBean) next.getSerializableExtra("roomBean");
            long before = serverCoins();
            MagicBallActivity ball = StandInSession.open(MagicBallActivity.class, next);
            // the handshake's answer puts this user in the watcher strip
            waitUntil(() -> ball.getBinding().mWatcherList.getAdapter().getItemCount() > 0);

            ball.getBinding().mStrokeTextCenter.performClick();
            waitUntil(() -> ball.getBinding().mStrokeTextBottom.getVisibility() == View.VISIBLE);
            assertEquals(before - room.getPrice(), serverCoins());

            ball.getBinding().mStrokeTextBottom.performClick();
            waitUntil(() -> ball.getSupportFragmentManager().findFragmentByTag("SettledDialogFragment") instanceof CoinsWonDialog);
            long won = serverCoins() - before + room.getPrice();
            View dialog = ball.getSupportFragmentManager().findFragmentByTag("SettledDialogFragment").getView();
            assertNotNull(dialog);
            assertEquals("恭喜你,获得" + won + "金币", ((TextView) dialog.findViewById(R.id.win)).getText().toString());
        } finally {
            server.setRoomRate("r6", rate);
        }
    }

    /** Joining the magic ball charges the price; continuing settles a win: the won coins and the server's balance. */
    @Test
    public void magicBallRoundIsChargedAndSettledWithAWin() {
        RoomBean room = serverRoom("r6");
        long before = serverCoins();
        int rate = server.setRoomRate("r6", 100);
        try {
            MagicBallActivityNew activity = open(MagicBallActivityNew.class, room);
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

    /**
     * The won-coins dialog outlives a rotation with its count, and a close event that comes while
     * the screen is in the background closes it.
     */
    @Test
    public void coinsWonDialogSurvivesRecreationAndClosesInTheBackground() {
        ActivityController<MagicBallActivityNew> screen = screen(MagicBallActivityNew.class, serverRoom("r6"));
        waitUntil(() -> screen.get().getBinding().titleLayout.rvWatchers.getAdapter().getItemCount() > 0);
        new CoinsWonDialog(12).show(screen.get().getSupportFragmentManager(), "SettledDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        rotate(screen);
        CoinsWonDialog won = (CoinsWonDialog) screen.get().getSupportFragmentManager().findFragmentByTag("SettledDialogFragment");
        assertEquals("恭喜你,获得12金币", ((TextView) won.getView().findViewById(R.id.win)).getText().toString());

        goneOnReturn(screen, () -> EventBus.getDefault().post(new CloseDialogEvent()), "SettledDialogFragment");
    }

    /** A dropped room socket: the code's own retry connects again and the room says "游戏重连成功". */
    @Test
    public void magicBallReconnectsAfterADroppedSocket() {
        MagicBallActivityNew activity = open(MagicBallActivityNew.class, serverRoom("r6"));
        waitUntil(() -> activity.getBinding().titleLayout.rvWatchers.getAdapter().getItemCount() > 0);
        server.dropRoomSockets("r6");
        waitUntil(() -> "游戏重连成功".equals(StandInSession.toast()));
    }

    /** Quitting a magic ball round asks first (QuitDialog); confirming ends the round and leaves the room. */
    @Test
    public void magicBallQuitIsConfirmedAndLeaves() {
        MagicBallActivityNew activity = open(MagicBallActivityNew.class, serverRoom("r6"));
        waitUntil(() -> activity.getBinding().titleLayout.rvWatchers.getAdapter().getItemCount() > 0);
        activity.getBinding().scaleBall.performClick();
        waitUntil(() -> activity.getBinding().scaleRight.getVisibility() == View.VISIBLE);

        activity.getBinding().titleLayout.scaleImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        QuitDialog quit = (QuitDialog) activity.getSupportFragmentManager().findFragmentByTag("QuitDialogFragment");
        quit.getBinding().ivSecondAction.performClick();
        assertTrue(activity.isFinishing());
    }

    /** The magic ball's repair button reports the room (MagicBallFixDialogFragment) and thanks the user. */
    @Test
    public void magicBallFeedbackIsReported() {
        MagicBallActivityNew activity = open(MagicBallActivityNew.class, serverRoom("r6"));
        activity.getBinding().iconBottom.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("MagicBallFixDialogFragment").getView();
        dialog.findViewById(R.id.radio2).performClick();
        dialog.findViewById(R.id.confirm).performClick();
        waitUntil(() -> toastShown(activity.getString(R.string.feedback_recieved)));
    }

    /**
     * The repair dialog outlives a rotation of the room's screen and still reports the room; the
     * server's answer, come while the screen is in the background, closes it.
     */
    @Test
    public void magicBallFeedbackSurvivesRecreation() {
        ActivityController<MagicBallActivityNew> screen = screen(MagicBallActivityNew.class, serverRoom("r6"));
        waitUntil(() -> screen.get().getBinding().titleLayout.rvWatchers.getAdapter().getItemCount() > 0);
        screen.get().getBinding().iconBottom.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rotate(screen);
        View dialog = screen.get().getSupportFragmentManager().findFragmentByTag("MagicBallFixDialogFragment").getView();
        dialog.findViewById(R.id.radio2).performClick();
        dialog.findViewById(R.id.confirm).performClick();
        goneOnReturn(screen, () -> waitUntil(() -> toastShown(screen.get().getString(R.string.feedback_recieved))), "MagicBallFixDialogFragment");
    }

    /** The magic ball's rule button shows MagicRuleDialog with the rule page for the room's price. */
    @Test
    public void magicBallRuleShowsThePage() {
        RoomBean room = serverRoom("r6");
        MagicBallActivityNew activity = open(MagicBallActivityNew.class, room);
        activity.getBinding().gameDetail.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MagicRuleDialog rule = (MagicRuleDialog) activity.getSupportFragmentManager().findFragmentByTag("MagicRuleDialogFragment");
        assertTrue(shadowOf(rule.getBinding().webView).getLastLoadedUrl().endsWith("price=" + room.getPrice()));
    }

    /** The rule dialog outlives a rotation of the room's screen and still shows the room's page. */
    @Test
    public void magicBallRuleSurvivesRecreation() {
        RoomBean room = serverRoom("r6");
        ActivityController<MagicBallActivityNew> screen = screen(MagicBallActivityNew.class, room);
        waitUntil(() -> screen.get().getBinding().titleLayout.rvWatchers.getAdapter().getItemCount() > 0);
        screen.get().getBinding().gameDetail.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rotate(screen);
        MagicRuleDialog rule = (MagicRuleDialog) screen.get().getSupportFragmentManager().findFragmentByTag("MagicRuleDialogFragment");
        assertTrue(shadowOf(rule.getBinding().webView).getLastLoadedUrl().endsWith("price=" + room.getPrice()));
    }

    /** A magic ball room above the user's VIP level answers a join with VipUniqueDialog. */
    @Test
    public void magicBallVipRoomShowsTheVipDialog() {
        Integer vip = server.setRoomValue("r6", "vip", 9);
        try {
            MagicBallActivityNew activity = open(MagicBallActivityNew.class, serverRoom("r6"));
            activity.getBinding().scaleBall.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("VipUniqueDialog") instanceof VipUniqueDialog);
        } finally {
            server.setRoomValue("r6", "vip", vip);
        }
    }

    /** Joining the magic ball without enough coins gets the code's own message and no round. */
    @Test
    public void magicBallWithoutCoinsIsRefused() {
        MagicBallActivityNew activity = open(MagicBallActivityNew.class, serverRoom("r6"));
        UserStore.setCoins(0);
        activity.getBinding().scaleBall.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("金币不足，可以去充值页面充值哦!", StandInSession.toast());
        assertEquals(View.GONE, activity.getBinding().scaleRight.getVisibility());
    }

    /** A tap on start takes the seat for the price; settling ends in the code's settle or no-win path. */
    @Test
    public void goldCoinLegendSeatIsChargedAndSettled() {
        RoomBean room = serverRoom("r7");
        long before = serverCoins();
        GoldCoinLegendActivity activity = open(GoldCoinLegendActivity.class, room);
        waitUntil(() -> activity.getBinding().recyclerUserList.getAdapter().getItemCount() > 0);

        tap(activity.getBinding().ivStart);
        waitUntil(() -> serverCoins() == before - room.getPrice());
        waitUntil(() -> activity.getBinding().settleButton.getVisibility() == View.VISIBLE);
        tap(activity.getBinding().settleButton);
        waitUntil(() -> activity.getBinding().settleButton.getVisibility() == View.GONE);
        GoldCoinSettleDialog settled = (GoldCoinSettleDialog) activity.getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment");
        assertEquals(serverCoins() > before - room.getPrice(), settled != null);
    }

    /** Fire: a tap on the drop menu's first amount sends five coins, each charged by the server. */
    @Test
    public void goldCoinLegendFiresQueuedCoins() {
        Integer price = server.setRoomValue("r7", "price", 1);
        try {
            GoldCoinLegendActivity activity = seatedGoldCoinLegend();
            long seated = serverCoins();
            activity.getBinding().firstDropOption.performClick();
            waitUntil(() -> serverCoins() == seated - 5);
        } finally {
            server.setRoomValue("r7", "price", price);
        }
    }

    /** Fire: coins left for one more drop and five queued; the queue stops and the settle dialog says so. */
    @Test
    public void goldCoinLegendOutOfCoinsShowsTheSettleDialog() {
        GoldCoinLegendActivity activity = seatedGoldCoinLegend();
        long coins = server.setCoins("13900005555", serverRoom("r7").getPrice());
        try {
            activity.getBinding().firstDropOption.performClick();
            waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment") instanceof GoldCoinSettleDialog);
            assertEquals("noCoins", activity.getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment").getArguments().getString("type"));
            assertTrue(activity.getBinding().coinButton.isEnabled());
        } finally {
            server.setCoins("13900005555", coins);
        }
    }

    /** The volume box toggled before the video has started (no player yet) sets the mute without a crash, in both coin rooms. */
    @Test
    public void volumeToggleBeforeTheVideoMutes() {
        GoldCoinLegendActivity gold = open(GoldCoinLegendActivity.class, serverRoom("r7"));
        gold.getBinding().cbVolume.performClick();
        assertEquals(gold.getBinding().cbVolume.isChecked(), AppPreferences.isMute());
        GemBoomActivity gem = open(GemBoomActivity.class, serverRoom("r8"));
        gem.getBinding().cbGameSound.performClick();
        assertEquals(gem.getBinding().cbGameSound.isChecked(), AppPreferences.isMute());
    }

    /** A seat left idle past the room's time gets the time-out dialog, and the app's settle frees the seat. */
    @Test
    public void goldCoinLegendTimeOutShowsItsDialog() {
        Integer time = server.setRoomValue("r7", "grabtime", 2);
        try {
            GoldCoinLegendActivity activity = seatedGoldCoinLegend();
            waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("GoldCoinTimeOutDialogFragment") instanceof GoldCoinTimeOutDialog);
            waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("PreparingDialogFragment") == null);
            assertEquals(View.GONE, activity.getBinding().settleButton.getVisibility());
        } finally {
            server.setRoomValue("r7", "grabtime", time);
        }
    }

    /**
     * The settling dialog (mode 1, undimmed) outlives a rotation as it was, and a close event that
     * comes while the screen is in the background closes it.
     */
    @Test
    public void preparingDialogSurvivesRecreationAndClosesInTheBackground() {
        ActivityController<GoldCoinLegendActivity> screen = screen(GoldCoinLegendActivity.class, serverRoom("r7"));
        waitUntil(() -> screen.get().getBinding().recyclerUserList.getAdapter().getItemCount() > 0);
        new PreparingDialogFragment(1).show(screen.get().getSupportFragmentManager(), "PreparingDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        rotate(screen);
        PreparingDialogFragment preparing = (PreparingDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("PreparingDialogFragment");
        assertEquals(0f, preparing.getDialog().getWindow().getAttributes().dimAmount, 0f);

        goneOnReturn(screen, () -> EventBus.getDefault().post(new CloseDialogEvent()), "PreparingDialogFragment");
    }

    /** The cabinet's settling dialog outlives a rotation with its text; a settlement in the background closes it. */
    @Test
    public void settlingDialogSurvivesRecreationAndClosesInTheBackground() {
        ActivityController<GoldCoinLegendActivity> screen = screen(GoldCoinLegendActivity.class, serverRoom("r7"));
        waitUntil(() -> screen.get().getBinding().recyclerUserList.getAdapter().getItemCount() > 0);
        new SettlingDialog(1).show(screen.get().getSupportFragmentManager(), "SettlingDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        rotate(screen);
        SettlingDialog settling = (SettlingDialog) screen.get().getSupportFragmentManager().findFragmentByTag("SettlingDialogFragment");
        assertEquals("正在结算积分，请稍候...", settling.getBinding().titleText.getText().toString());

        goneOnReturn(screen, () -> EventBus.getDefault().post(new GameSettledEvent()), "SettlingDialogFragment");
    }

    /** A gold coin room above the user's VIP level shows GoldCoinVipDialog, whose button leads to the top-up. */
    @Test
    public void goldCoinLegendVipRoomLeadsToTopUp() {
        Integer vip = server.setRoomValue("r7", "vip", 9);
        try {
            GoldCoinLegendActivity activity = open(GoldCoinLegendActivity.class, serverRoom("r7"));
            waitUntil(() -> activity.getBinding().recyclerUserList.getAdapter().getItemCount() > 0);
            tap(activity.getBinding().ivStart);
            GoldCoinVipDialog dialog = (GoldCoinVipDialog) activity.getSupportFragmentManager().findFragmentByTag("GoldCoinVipUniqueDialogFragment");
            dialog.getBinding().confirmButton.performClick();
            assertEquals(TopUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.setRoomValue("r7", "vip", vip);
        }
    }

    /** The panel's network-failure item reports the room and thanks the user. */
    @Test
    public void goldCoinLegendNetworkFailureIsReported() {
        GoldCoinLegendActivity activity = open(GoldCoinLegendActivity.class, serverRoom("r7"));
        activity.getBinding().panelSecondItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GoldCoinNetworkFailDialogFragment dialog = (GoldCoinNetworkFailDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GoldCoinNetWorkFailDialogFragment");
        tap(dialog.getBinding().confirmButton);
        waitUntil(() -> toastShown(activity.getString(R.string.feedback_recieved)));
    }

    /** The gem boom room joins its socket and a start is charged by the server. */
    @Test
    public void gemBoomStartIsChargedByTheServer() {
        RoomBean room = serverRoom("r8");
        long before = serverCoins();
        GemBoomActivity activity = open(GemBoomActivity.class, room);
        waitUntil(() -> activity.getBinding().topLayout.rvUsers.getAdapter().getItemCount() > 0);

        tap(activity.getBinding().ivStartGame);
        waitUntil(() -> serverCoins() == before - room.getPrice());
        assertFalse(activity.isFinishing());
    }

    /** A gem boom start that the server refuses for want of coins shows the server's message. */
    @Test
    public void gemBoomStartWithoutCoinsShowsTheRefusal() {
        GemBoomActivity activity = open(GemBoomActivity.class, serverRoom("r8"));
        waitUntil(() -> activity.getBinding().topLayout.rvUsers.getAdapter().getItemCount() > 0);
        long coins = server.setCoins("13900005555", 0);
        try {
            tap(activity.getBinding().ivStartGame);
            waitUntil(() -> toastShown("金币不足"));
        } finally {
            server.setCoins("13900005555", coins);
        }
    }

    /** Settling a won gem boom round: the settling dialog closes and GemBoomSettleDialog shows the server's win. */
    @Test
    public void gemBoomSettleShowsTheWin() {
        int rate = server.setRoomRate("r8", 100);
        try {
            GemBoomActivity activity = seatedGemBoom();
            long seated = serverCoins();
            tap(activity.getBinding().ivSettle);
            waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment") instanceof GemBoomSettleDialog);
            waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("SettlingDialogFragment") == null);
            GemBoomSettleDialog won = (GemBoomSettleDialog) activity.getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment");
            assertEquals(String.valueOf(serverCoins() - seated), won.getBinding().coinsCount.getText().toString());
        } finally {
            server.setRoomRate("r8", rate);
        }
    }

    /** Gem boom: coins left for one more drop and five queued; the queue stops and the settle dialog says so. */
    @Test
    public void gemBoomOutOfCoinsShowsTheSettleDialog() {
        GemBoomActivity activity = seatedGemBoom();
        long coins = server.setCoins("13900005555", serverRoom("r8").getPrice());
        try {
            tap(activity.getBinding().drop5);
            waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment") instanceof GemBoomSettleDialog);
            assertEquals("noCoins", activity.getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment").getArguments().getString("type"));
            assertTrue(activity.getBinding().drop.isEnabled());
        } finally {
            server.setCoins("13900005555", coins);
        }
    }

    /** A gem boom seat left idle past the room's time gets GemBoomTimeOutDialogFragment. */
    @Test
    public void gemBoomTimeOutShowsItsDialog() {
        Integer time = server.setRoomValue("r8", "grabtime", 2);
        try {
            GemBoomActivity activity = seatedGemBoom();
            waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("GoldCoinTimeOutDialogFragment") instanceof GemBoomTimeOutDialogFragment);
            waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("PreparingDialogFragment") == null);
        } finally {
            server.setRoomValue("r8", "grabtime", time);
        }
    }

    /** A gem boom room above the user's VIP level shows GemBoomVipUniqueDialog. */
    @Test
    public void gemBoomVipRoomShowsTheVipDialog() {
        Integer vip = server.setRoomValue("r8", "vip", 9);
        try {
            GemBoomActivity activity = open(GemBoomActivity.class, serverRoom("r8"));
            waitUntil(() -> activity.getBinding().topLayout.rvUsers.getAdapter().getItemCount() > 0);
            tap(activity.getBinding().ivStartGame);
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GoldCoinVipUniqueDialogFragment") instanceof GemBoomVipUniqueDialog);
        } finally {
            server.setRoomValue("r8", "vip", vip);
        }
    }

    /** Gem boom's network-failure item reports the room and thanks the user. */
    @Test
    public void gemBoomNetworkFailureIsReported() {
        GemBoomActivity activity = open(GemBoomActivity.class, serverRoom("r8"));
        activity.getBinding().layoutNetworkFail.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GemBoomNetworkFailDialog dialog = (GemBoomNetworkFailDialog) activity.getSupportFragmentManager().findFragmentByTag("GoldCoinNetWorkFailDialogFragment");
        tap(dialog.getBinding().bgImage);
        waitUntil(() -> toastShown(activity.getString(R.string.feedback_recieved)));
    }

    /** Starting gem boom without enough coins opens the code's no-coins settle dialog and sends nothing. */
    @Test
    public void gemBoomWithoutCoinsShowsTheTopUpDialog() {
        RoomBean room = serverRoom("r8");
        long before = serverCoins();
        GemBoomActivity activity = open(GemBoomActivity.class, room);
        UserStore.setCoins(0);
        tap(activity.getBinding().ivStartGame);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment") instanceof GemBoomSettleDialog);
        assertEquals(before, serverCoins());
    }

    @After
    public void leaveRooms() {
        StandInSession.closeAll();
    }

    // ---- helpers ----

    /** Opens a room's screen the way the room lists do, with the room's data in "roomBean". */
    private <A extends Activity> A open(Class<A> screen, RoomBean room) {
        return StandInSession.open(screen, roomIntent(screen, room));
    }

    private static <A extends Activity> ActivityController<A> screen(Class<A> screen, RoomBean room) {
        return StandInSession.screen(screen, roomIntent(screen, room));
    }

    /** Recreates the screen, as a rotation does, and lets its restored dialogs come up. */
    private static void rotate(ActivityController<?> screen) {
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the screen to the background, runs `meanwhile` there and checks that the dialog under `tag` is gone on return. */
    private static void goneOnReturn(ActivityController<? extends FragmentActivity> screen, Runnable meanwhile, String tag) {
        screen.pause().stop();
        meanwhile.run();
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(tag));
    }

    /** A gold coin legend room (r7) where this user has taken the seat. */
    private GoldCoinLegendActivity seatedGoldCoinLegend() {
        GoldCoinLegendActivity activity = open(GoldCoinLegendActivity.class, serverRoom("r7"));
        waitUntil(() -> activity.getBinding().recyclerUserList.getAdapter().getItemCount() > 0);
        tap(activity.getBinding().ivStart);
        waitUntil(() -> activity.getBinding().settleButton.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** A gem boom room (r8) where this user has taken the seat. */
    private GemBoomActivity seatedGemBoom() {
        GemBoomActivity activity = open(GemBoomActivity.class, serverRoom("r8"));
        waitUntil(() -> activity.getBinding().topLayout.rvUsers.getAdapter().getItemCount() > 0);
        tap(activity.getBinding().ivStartGame);
        waitUntil(() -> activity.getBinding().ivSettle.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Whether a toast with this text has been shown (others, from the room's socket, may follow it). */
    private static boolean toastShown(String text) {
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() instanceof TextView && text.equals(((TextView) toast.getView()).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private static RoomBean serverRoom(String roomId) {
        return call(ApiRepository.getService().getRoomInfo(UserStore.getToken(), roomId)).getRoom();
    }

    private static Intent roomIntent(Class<?> screen, RoomBean room) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("roomBean", room);
    }

    private static void waitUntil(BooleanSupplier condition) {
        // lets the screens' delayed posts (the timers, the room's animations) run on the looper's clock
        StandInSession.waitUntil(condition, Duration.ofMillis(50));
    }
}
