package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.StandInSession.layOut;
import static com.drabenix.wawaji.StandInSession.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.utils.UserStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.drabenix.wawaji.fragments.maincn.EggFragment;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.fragments.EggResultDialogFragment;
import com.drabenix.wawaji.fragments.RoomLiveEggTempFragment;
import androidx.fragment.app.DialogFragment;
import java.time.Duration;

/**
 * The egg machine job through EggRoomActivity and its RoomLiveEggTempFragment against the
 * stand-in server's machine ma1 (5 tickets a draw, one free try).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class EggJobsTest {

    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        // This is the same number as MOBILE, so server changes keyed by MOBILE apply to the
        // logged-in user.
        server = StandInSession.loggedIn("13800000001");
    }

    @After
    public void closeScreens() {
        StandInSession.closeAll();
    }

    private EggRoomActivity openMachine() {
        // call yields the response body, so the feed is fetched with the current token before the
        // room opens; the test takes the first machine.
        EggMachineBean machine = call(ApiRepository.getService().getMachineFeed(UserStore.getToken())).getMachines().get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EggRoomActivity.class).putExtra("roomBean", machine);
        EggRoomActivity activity = StandInSession.open(EggRoomActivity.class, open);
        // Runs the posts queued while the room starts, so its views are filled in before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A machine video whose digest starts with a zero still matches its 32-digit checksum. */
    @Test
    public void videoDigestKeepsItsLeadingZero() throws Exception {
        File video = File.createTempFile("egg", ".mp4");
        Files.write(video.toPath(), "a".getBytes(StandardCharsets.UTF_8));
        // The expected digest begins with a zero digit, so this fails if computeMd5 returns
        // anything but the full 32 hex characters.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", RoomLiveEggTempFragment.computeMd5(video));
    }

    /** From the machine list, the one way the code opens a machine (EggFragment, unhosted): a row opens its machine. */
    @Test
    public void theMachineListOpensAMachine() {
        FragmentActivity host = StandInSession.open(FragmentActivity.class);
        // commitNow attaches EggFragment at once, so its list view can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EggFragment()).commitNow();
        RecyclerView machines = host.findViewById(R.id.recycler_view);
        // The list fills only once the machine feed answers.
        waitUntil(() -> machines.getAdapter().getItemCount() > 0);
        // Lays out the list so that view holders exist; an unlaid RecyclerView has none for
        // position 0.
        layOut(machines);
        machines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_layout).performClick();
        // Under Robolectric the click only records the started intent, which is read back here
        // instead of opening the room.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(EggRoomActivity.class.getName(), open.getComponent().getClassName());
        // The row's machine is compared by id with a fresh feed's first machine.
        EggMachineBean first = call(ApiRepository.getService().getMachineFeed(UserStore.getToken())).getMachines().get(0);
        assertEquals(first.get_id(), ((EggMachineBean) open.getSerializableExtra("roomBean")).get_id());
    }

    /** The free try draws an egg and sets the machine running. */
    @Test
    public void aFreeTryDrawsAnEgg() {
        EggRoomActivity activity = openMachine();
        activity.findViewById(R.id.knob_try).performClick();
        TextView status = activity.findViewById(R.id.tv_status);
        // Status text "扭蛋中" shows that the free try was accepted and the machine is running.
        waitUntil(() -> "扭蛋中".equals(status.getText().toString()));
    }

    /** Drawing without enough tickets gets the code's own message and opens the egg top-up. */
    @Test
    public void drawingWithoutTicketsOpensTheTopUp() {
        // Only the client's balance is zeroed, so the refusal and the top-up screen come from the
        // room's own check.
        UserStore.setTickets(0);
        EggRoomActivity activity = openMachine();
        activity.findViewById(R.id.knob_once).performClick();
        assertEquals("银票不够了，请先充值", StandInSession.toast());
        assertEquals(EggTopUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Drawing three: three prices go, the knob turns them out one at a time, and an egg's result with more to come offers only to go on. */
    @Test
    public void drawingThreeEggsTurnsThemOutOneByOne() {
        // 20 tickets: three draws at 5 each cost 15, leaving the 5 shown in tv_balance below.
        server.setTickets(MOBILE, 20);
        UserStore.setTickets(20);
        EggRoomActivity room = readyMachine();
        room.findViewById(R.id.knob_three).performClick();
        TextView left = room.findViewById(R.id.tv_egg_num);
        // The knob layout showing means the draw of three was accepted.
        waitUntil(() -> room.findViewById(R.id.knob_layout).getVisibility() == View.VISIBLE);
        // The count is shown padded with a space on each side.
        assertEquals(" 3 ", left.getText().toString());
        assertEquals(" 5银票", ((TextView) room.findViewById(R.id.tv_balance)).getText().toString());

        DialogFragment result = turnOutAnEgg(room);
        // One egg turned out leaves 3 - 1 = 2.
        assertEquals(" 2 ", left.getText().toString());
        // The machine's prize is one of two kinds, so either name is accepted.
        assertTrue(text(result, R.id.tv_product_name).matches("成功开出 (小熊|兔子)"));
        // With eggs still left, the result's button reads as a continue and give-up stays hidden.
        assertTrue(text(result, R.id.btn_continue).startsWith("继续("));
        assertEquals(View.GONE, result.requireView().findViewById(R.id.btn_give_up).getVisibility());
        result.requireView().findViewById(R.id.btn_continue).performClick();
        // Waits both for the knob to come back and for the result dialog to be dismissed, since
        // getDialog is null once it has gone.
        waitUntil(() -> room.findViewById(R.id.knob_view).isEnabled() && result.getDialog() == null);
        assertEquals("扭蛋中", ((TextView) room.findViewById(R.id.tv_status)).getText().toString());
    }

    /** The last egg of a draw: its result offers another turn, which draws (and charges) the same again. */
    @Test
    public void theLastEggOffersAnotherTurn() {
        // 10 tickets: the first draw costs 5 and the second turn costs 5 more, leaving the 0
        // waited for below.
        server.setTickets(MOBILE, 10);
        UserStore.setTickets(10);
        EggRoomActivity room = readyMachine();
        room.findViewById(R.id.knob_once).performClick();
        waitUntil(() -> room.findViewById(R.id.knob_layout).getVisibility() == View.VISIBLE);
        DialogFragment result = turnOutAnEgg(room);
        assertTrue(text(result, R.id.btn_continue).startsWith("再扭一次("));
        assertEquals(View.VISIBLE, result.requireView().findViewById(R.id.btn_give_up).getVisibility());
        result.requireView().findViewById(R.id.btn_continue).performClick();
        TextView balance = room.findViewById(R.id.tv_balance);
        waitUntil(() -> " 0银票".equals(balance.getText().toString()));
        // The second turn is a new single draw, so one egg is left to turn out.
        assertEquals(" 1 ", ((TextView) room.findViewById(R.id.tv_egg_num)).getText().toString());
    }

    /** Feedback: VIPs get the room's feedback button; a reason picked and sent is answered. */
    @Test
    public void aVipSendsFeedbackFromTheRoom() {
        UserStore.setVip(1);
        EggRoomActivity room = openMachine();
        View button = room.findViewById(R.id.btn_room_feedback);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The feedback dialog is found by the tag it is shown under.
        DialogFragment feedback = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("TuibiFeedbackDialogFragment");
        feedback.requireView().findViewById(R.id.layout_reason_two).performClick();
        // The reasons act as a single choice: picking the second selects radio2 and clears radio1.
        assertTrue(feedback.requireView().findViewById(R.id.radio2).isSelected());
        assertFalse(feedback.requireView().findViewById(R.id.radio1).isSelected());
        feedback.requireView().findViewById(R.id.confirm).performClick();
        // the code sends nothing and answers at random, mostly with success
        waitUntil(() -> StandInSession.toast() != null && StandInSession.toast().startsWith("提交反馈"));
        shadowOf(Looper.getMainLooper()).idle();
        // A success toast goes with the dialog having closed; any other answer leaves it open, so
        // the check holds for either outcome.
        assertEquals("提交反馈成功".equals(StandInSession.toast()), !feedback.isAdded());
    }

    /** The machine's details: its egg kinds with their prizes (and their pictures), and the latest eggs drawn on it. */
    @Test
    public void theMachineDetailsShowItsPrizesAndLatestEggs() {
        // Gives MOBILE a ball of kind d2 on machine ma1, so the machine's latest-eggs list has an
        // entry.
        server.giveBall(MOBILE, "ma1", "d2");
        EggRoomActivity room = readyMachine();
        room.findViewById(R.id.layout_detail).performClick();
        Intent open = shadowOf(room).getNextStartedActivity();
        // The recorded intent is opened by hand, as Robolectric does not start it.
        EggDescActivity desc = StandInSession.open(EggDescActivity.class, open);
        RecyclerView kinds = desc.findViewById(R.id.rv_doll_desc);
        // Waits until the adapter is set and lists exactly the one egg kind.
        waitUntil(() -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() == 1);
        layOut(kinds);
        View kind = kinds.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("白蛋奖品", ((TextView) kind.findViewById(R.id.tv_egg_name)).getText().toString());
        assertEquals("共0颗，2款随机 >", ((TextView) kind.findViewById(R.id.count)).getText().toString());
        kind.findViewById(R.id.root_layout).performClick();
        Intent pictures = shadowOf(desc).getNextStartedActivity();
        assertEquals(EggDetailWithPicActivity.class.getName(), pictures.getComponent().getClassName());
        EggDetailWithPicActivity detail = StandInSession.open(EggDetailWithPicActivity.class, pictures);
        assertEquals("白蛋", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView dolls = detail.findViewById(R.id.rv_doll_desc);
        layOut(dolls);
        assertEquals("小熊", ((TextView) dolls.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());

        // The second tab switches the screen to the latest eggs drawn on the machine.
        desc.findViewById(R.id.tab2).performClick();
        RecyclerView latest = desc.findViewById(R.id.recycler_view);
        waitUntil(() -> latest.getAdapter().getItemCount() > 0);
        layOut(latest);
        // The newest entry is the ball given above.
        assertEquals("兔子", ((TextView) latest.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.result)).getText().toString());
    }

    /** Leaving while the machine runs asks first (TipDialogFragment): stay keeps the room, leave closes it. */
    @Test
    public void leavingARunningMachineAsksFirst() {
        // 5 tickets pay for exactly one draw, which keeps the machine running when the close is
        // pressed.
        server.setTickets(MOBILE, 5);
        UserStore.setTickets(5);
        EggRoomActivity room = readyMachine();
        room.findViewById(R.id.knob_once).performClick();
        waitUntil(() -> room.findViewById(R.id.knob_layout).getVisibility() == View.VISIBLE);
        room.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tip = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("TipDialogFragment");
        assertEquals("确定要退出吗？", text(tip, R.id.tv_content));
        // The right button stays in the room.
        tip.requireView().findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(room.isFinishing());
        // The first dialog must be gone before the second close, or the lookup by tag could find
        // the dismissed dialog instead of the new one.
        waitUntil(() -> room.getSupportFragmentManager().findFragmentByTag("TipDialogFragment") == null);
        room.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tip = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("TipDialogFragment");
        // The left button leaves, which finishes the room.
        tip.requireView().findViewById(R.id.btn_left).performClick();
        assertTrue(room.isFinishing());
    }

    // ---- helpers ----

    private static final String MOBILE = "13800000001";

    /** A machine whose video is up: the draw buttons are enabled. */
    private EggRoomActivity readyMachine() {
        EggRoomActivity room = openMachine();
        // knob_once becomes enabled once the machine is ready to draw.
        waitUntil(() -> room.findViewById(R.id.knob_once).isEnabled());
        return room;
    }

    /** Turns the knob, opens the egg that comes out and answers its result dialog. */
    private static DialogFragment turnOutAnEgg(EggRoomActivity room) {
        // Waits until the room enables the knob for the next egg before turning it.
        waitUntil(() -> room.findViewById(R.id.knob_view).isEnabled());
        room.findViewById(R.id.knob_view).performClick();
        View egg = room.findViewById(R.id.egg_layout);
        // The egg must be both showing and enabled before it is clicked open.
        waitUntil(() -> egg.getVisibility() == View.VISIBLE && egg.isEnabled());
        egg.performClick();
        // The dialog can be found by its tag before its view exists, so both are awaited before
        // its views are read.
        waitUntil(() -> room.getSupportFragmentManager().findFragmentByTag("EggResultDialogFragment") != null
                && room.getSupportFragmentManager().findFragmentByTag("EggResultDialogFragment").getView() != null);
        return (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("EggResultDialogFragment");
    }

    /**
     * requireView throws if the dialog has no view yet; callers get the dialog from turnOutAnEgg,
     * which waits for it, or idle the looper first.
     */
    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Every wait in this class uses the same 50 ms step.
     */
    private static void waitUntil(BooleanSupplier condition) {
        // lets the screens' delayed posts (the timers, the room's animations) run on the looper's clock
        StandInSession.waitUntil(condition, Duration.ofMillis(50));
    }
}
