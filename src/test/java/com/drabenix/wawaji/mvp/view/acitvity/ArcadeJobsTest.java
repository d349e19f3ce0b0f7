package com.drabenix.wawaji.mvp.view.acitvity;

import static com.drabenix.wawaji.StandInSession.layOut;
import static com.drabenix.wawaji.StandInSession.call;
import static com.drabenix.wawaji.StandInSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.TestApp;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.utils.UserStore;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.drabenix.wawaji.network.data.ArcadeGameBean;

/**
 * The arcade job through its real screens against the stand-in server: the seeded pinball
 * cabinet (room r9, game ag1 with a left and a right key).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ArcadeJobsTest {

    @Before
    public void logIn() throws Exception {
        StandInSession.loggedIn("13800000001");
    }

    @After
    public void closeScreens() {
        StandInSession.closeAll();
    }

    /**
     * The room list lists the game's rooms; entering one joins it, shows the game's keys and a
     * start begins a game; a key held goes over the room socket and the cabinet's answer shows.
     */
    @Test
    public void enteringAnArcadeRoomAndStartingAGame() {
        // The game comes from room r9's info, so the list gets the same JSON it would get from the
        // app under "GAME".
        ArcadeGameBean game = call(ApiRepository.getService().getRoomInfo(UserStore.getToken(), "r9")).getRoom().getArcgame();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArcadeRoomListActivity.class)
                .putExtra("GAME", new Gson().toJson(game));
        ArcadeRoomListActivity list = StandInSession.open(ArcadeRoomListActivity.class, open);
        RecyclerView rooms = list.findViewById(R.id.recycler_view);
        // At least two rooms must have loaded before position 0 is used.
        waitUntil(() -> rooms.getAdapter().getItemCount() > 1);
        // Without a layout pass the adapter has no view holders, and
        // findViewHolderForAdapterPosition returns null.
        layOut(rooms);
        rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_enter_room).performClick();
        // Robolectric only records the started intent, so the room screen is opened by hand below.
        Intent enter = shadowOf(list).getNextStartedActivity();
        assertEquals(ArcadeRoomActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals("r9", enter.getStringExtra("ROOM_ID"));

        // Opened with the recorded intent, so the room gets exactly the ROOM_ID the list sent.
        ArcadeRoomActivity room = StandInSession.open(ArcadeRoomActivity.class, enter);
        ViewGroup keys = room.findViewById(R.id.operation_layout);
        TextView player = room.findViewById(R.id.tv_1p_username);
        // the player's name shows once the room's socket has sent the entry
        waitUntil(() -> keys.getChildCount() == 2 && player.getText().length() > 0);
        assertEquals("左", ((TextView) keys.getChildAt(0)).getText().toString());
        room.findViewById(R.id.start).performClick();
        waitUntil(room::isPlaying);
        // A held press on the right key goes to the cabinet, and its answer comes back as the
        // toast.
        keys.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitUntil(() -> "右".equals(StandInSession.toast()));
        // Releases the key so it is not left held when the screen closes.
        keys.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Creating a room needs at least the game's price in coins: short of it, the code's own message;
     * with it, the player enters one of the game's free rooms.
     */
    @Test
    public void creatingARoomNeedsThePriceAndEntersAFreeRoom() throws Exception {
        ArcadeGameBean game = call(ApiRepository.getService().getRoomInfo(UserStore.getToken(), "r9")).getRoom().getArcgame();
        // Coins one short of the price, e.g. a price of 10 leaves 9, which must be refused.
        UserStore.setCoins(game.getPrice() - 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArcadeRoomListActivity.class)
                .putExtra("GAME", new Gson().toJson(game));
        ArcadeRoomListActivity list = StandInSession.open(ArcadeRoomListActivity.class, open);
        list.findViewById(R.id.layout_create_room).performClick();
        assertEquals("剩余金币不足,无法创建房间", StandInSession.toast());

        // the button ignores a tap within 3 s of the last one
        Thread.sleep(3100);
        // Exactly the price is enough, so the check is "at least", not "more than".
        UserStore.setCoins(game.getPrice());
        list.findViewById(R.id.layout_create_room).performClick();
        // The started intent may not exist right after the click, so this polls for it.
        Intent enter = StandInSession.waitForValue(() -> shadowOf(list).getNextStartedActivity());
        assertEquals(ArcadeRoomActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals("r9", enter.getStringExtra("ROOM_ID"));
    }
}
