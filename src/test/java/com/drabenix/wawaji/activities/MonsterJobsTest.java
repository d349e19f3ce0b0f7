package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.StandInSession.serverCoins;
import static com.drabenix.wawaji.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.TestApp;
import com.drabenix.wawaji.fragments.GameCoinsNotEnoughDialogFragment;
import com.drabenix.wawaji.fragments.GameExitConfirmDialogFragment;
import com.drabenix.wawaji.fragments.TopupDialogFragment;
import com.drabenix.wawaji.fragments.WebViewDialogFragment;
import com.drabenix.wawaji.fragments.WithdrawResultDialog;
import com.drabenix.wawaji.mvp.view.acitvity.FinishedTaskListActivity;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.MonsterTaskListActivity;
import com.drabenix.wawaji.mvp.view.acitvity.TrophyActivity;
import com.drabenix.wawaji.mvp.view.acitvity.UserMonsterListActivity;
import com.drabenix.wawaji.mvp.view.dialog.RoomMonsterRecordDialog;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import com.drabenix.wawaji.utils.UserStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;

/**
 * The monster catch game in room r5 and its tasks, trophies and collection, against
 * the stand-in server and its room socket, as the seed player u1001 (who holds three 小火妖).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MonsterJobsTest {

    private StandInServer server;
    private ActivityController<GameRoomActivity> room;
    private int rate = -1;

    @Before
    public void signIn() throws Exception {
        server = StandInSession.signedIn();
        UserStore.saveUser(ApiRepository.getService().getUserInfo(StandInSession.SEED_TOKEN, null).blockingFirst().getUser());
    }

    @After
    public void leave() {
        StandInSession.closeAll();
        if (rate >= 0) {
            server.setRoomRate("r5", rate);
        }
    }

    /** The tag page's row of the type-2 room r5 opens GameRoomActivity; the room joins its socket. */
    private GameRoomActivity openRoom() throws Exception {
        Intent tag = new Intent(RuntimeEnvironment.getApplication(), DeviceSuggestedDetailActivity.class)
                .putExtra("room_id", "t3").putExtra("room_name", "捉妖");
        DeviceSuggestedDetailActivity list = StandInSession.open(DeviceSuggestedDetailActivity.class, tag);
        RecyclerView rooms = list.binding.rvRoom;
        waitFor(() -> rooms.getAdapter().getItemCount() == 1);
        row(rooms, 0).findViewById(R.id.device_image).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(GameRoomActivity.class.getName(), open.getComponent().getClassName());
        room = StandInSession.screen(GameRoomActivity.class, open);
        GameRoomActivity activity = room.get();
        // the room lists its own user once the enter message (33) has gone out on the socket
        waitFor(() -> "1人\n在房间".equals(activity.getBinding().viewerNum.getText().toString()));
        return activity;
    }

    /** Taps seat 1: the room's price goes into the seat and the controls show. */
    private GameRoomActivity takeSeat() throws Exception {
        GameRoomActivity activity = openRoom();
        // read now: an earlier test's seat may have been paid back since sign-in
        long coins = serverCoins();
        activity.findViewById(R.id.dynamic_start_01).performClick();
        waitFor(() -> UserStore.getCoins() == coins - 10);
        assertEquals(View.VISIBLE, activity.getBinding().controlLayout.getVisibility());
        return activity;
    }

    private static <T extends Fragment> T dialog(GameRoomActivity activity, String tag) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Starting with fewer coins than the room's price gets the code's own coins dialog. */
    @Test
    public void startingWithTooFewCoinsShowsTheCoinsDialog() throws Exception {
        GameRoomActivity activity = openRoom();
        UserStore.setCoins(5);
        activity.findViewById(R.id.dynamic_start_01).performClick();
        GameCoinsNotEnoughDialogFragment dialog = dialog(activity, "GameCoinsNotEnoughFragment");
        assertEquals("本机最低需投10币进行上分\n下机后剩余分数全额换算为金币", dialog.getBinding().messageText.getText().toString());
        assertEquals(View.GONE, activity.getBinding().controlLayout.getVisibility());
    }

    /** Start, shoot, catch the monster shown, withdraw the score; the room's records list the catch. */
    @Test
    public void playCatchAndWithdrawShowsTheWinningsAndTheCatch() throws Exception {
        rate = server.setRoomRate("r5", 100);
        long before = serverCoins();
        GameRoomActivity activity = takeSeat();

        activity.getBinding().a.performClick();
        waitFor(() -> activity.getBinding().layoutCatchGhostContainer.getChildCount() == 1);
        activity.getBinding().btnCatchGhost.performClick();

        activity.getBinding().d.performClick();
        dialog(activity, "GameWithDrawFragment");
        WithdrawResultDialog result = dialog(activity, "GameWithDrawResultDialogFragment");
        // the seat held 10, a shot cost 1 and its hit won 10
        assertEquals("+19", result.getBinding().coinsCount.getText().toString());
        assertEquals(View.VISIBLE, result.getBinding().soulList.getVisibility());
        assertEquals(1, result.getBinding().soulList.getAdapter().getItemCount());
        waitFor(() -> "机位已准备就绪".equals(result.getBinding().posStatusText.getText().toString()));
        assertEquals(before + 9, serverCoins());
        assertEquals(before + 9, UserStore.getCoins());

        activity.getBinding().btnCatchRecord.performClick();
        RoomMonsterRecordDialog records = dialog(activity, "RoomMonsterRecordDialog");
        // the seed player's earlier monsters were caught elsewhere: this room lists the new catch
        waitFor(() -> !records.getAdapter().getData().isEmpty());
    }

    /** Withdraws, waits for the seat to be ready again, closes the result, lets `pause` pass and takes the seat again. */
    private void withdrawAndSitAgain(GameRoomActivity activity, Duration pause) throws Exception {
        activity.getBinding().d.performClick();
        WithdrawResultDialog result = dialog(activity, "GameWithDrawResultDialogFragment");
        waitFor(() -> "机位已准备就绪".equals(result.getBinding().posStatusText.getText().toString()));
        result.getBinding().getHandlers().onCloseClick(null);
        shadowOf(Looper.getMainLooper()).idleFor(pause);
        long paidBack = serverCoins();
        // the seat buttons take no tap within 5 s of the last one; here that time has passed
        activity.setLastClickTime(0);
        activity.findViewById(R.id.dynamic_start_01).performClick();
        waitFor(() -> UserStore.getCoins() == paidBack - 10 && activity.getBinding().controlLayout.getVisibility() == View.VISIBLE);
    }

    /** A new round taken within the 10 s after a withdraw keeps its monster when those 10 s run out. */
    @Test
    public void aRoundTakenSoonAfterAWithdrawKeepsItsMonster() throws Exception {
        rate = server.setRoomRate("r5", 100);
        GameRoomActivity activity = takeSeat();
        withdrawAndSitAgain(activity, Duration.ZERO);
        activity.getBinding().a.performClick();
        waitFor(() -> activity.getViewers().size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(1, activity.getViewers().size());
    }

    /** A monster shown after the last round's monster timed out takes taps, and a failed catch of it is told. */
    @Test
    public void aMonsterAfterAnEarlierRoundsMonsterTimedOutShows() throws Exception {
        rate = server.setRoomRate("r5", 100);
        GameRoomActivity activity = takeSeat();
        activity.getBinding().a.performClick();
        waitFor(() -> activity.getBinding().layoutCatchGhostContainer.getChildCount() == 1);
        withdrawAndSitAgain(activity, Duration.ofSeconds(11));
        activity.getBinding().a.performClick();
        waitFor(() -> activity.getBinding().layoutCatchGhostContainer.getChildCount() == 2);
        assertTrue(activity.getBinding().layoutCatchGhostContainer.getChildAt(1).findViewById(R.id.iv_monster_avatar).hasOnClickListeners());
        server.setRoomRate("r5", 0);
        activity.getBinding().btnCatchGhost.performClick();
        waitFor(() -> "收魂失败".equals(StandInSession.toast()));
    }

    /** A quick tap on the drop button leaves the drop count closed: only a held press or a double tap opens it. */
    @Test
    public void aQuickTapOnTheDropButtonLeavesTheDropCountClosed() throws Exception {
        GameRoomActivity activity = takeSeat();
        View drop = activity.getBinding().drop;
        long now = SystemClock.uptimeMillis();
        drop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        drop.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(activity.getBinding().layoutDropCount.getVisibility() == View.VISIBLE);
    }

    /** In the background the room's stream stops after 40 s; back in front it plays again. */
    @Test
    public void theStreamStopsFortySecondsIntoTheBackgroundAndPlaysOnReturn() throws Exception {
        GameRoomActivity activity = openRoom();
        assertTrue(activity.getPlayer().isPlaying());
        room.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        room.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(activity.getPlayer().isPlaying());
        room.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertFalse(activity.getPlayer().isPlaying());
        room.resume();
        assertTrue(activity.getPlayer().isPlaying());
    }

    /** Back while playing asks first; confirming leaves the room and pays the seat's score back. */
    @Test
    public void exitConfirmLeavesTheRoomAndPaysTheScoreBack() throws Exception {
        long before = serverCoins();
        GameRoomActivity activity = takeSeat();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        GameExitConfirmDialogFragment confirm = dialog(activity, "GameExitConfirmFragment");
        confirm.getBinding().confirmButton.performClick();
        assertTrue(activity.isFinishing());
        waitFor(() -> serverCoins() == before);
    }

    /** The room's next-room button leaves it for the next type-2 room (r12). */
    @Test
    public void nextRoomOpensTheNextMonsterRoom() throws Exception {
        GameRoomActivity activity = openRoom();
        activity.getBinding().btnChangeRooms.performClick();
        waitFor(activity::isFinishing);
        Intent game = next();
        assertEquals(GameRoomActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("r12", game.getStringExtra("ROOM_ID"));
    }

    /** The coins dialog's top-up opens the in-game top-up; Alipay answers unpaid, so the order is cancelled. */
    @Test
    public void coinsDialogTopUpCancelsTheUnpaidOrder() throws Exception {
        GameRoomActivity activity = openRoom();
        long before = serverCoins();
        UserStore.setCoins(5);
        activity.findViewById(R.id.dynamic_start_01).performClick();
        GameCoinsNotEnoughDialogFragment coins = dialog(activity, "GameCoinsNotEnoughFragment");
        coins.getBinding().rechargeButton.performClick();
        TopupDialogFragment topup = dialog(activity, "InGameTopupFragment");
        waitFor(() -> topup.getBinding().recyclerView.getAdapter().getItemCount() == 2);
        topup.getBinding().firstImage.performClick();
        String tradeId = StandInSession.waitForValue(() -> ReflectionHelpers.getField(topup, "tradeId"));
        waitFor(() -> ApiRepository.getService().getTradeInfo(UserStore.getToken(), tradeId).blockingFirst().getTrade().getStatus() == 2);
        assertEquals(activity.getString(R.string.cancel_pay), StandInSession.toast());
        assertEquals(before, serverCoins());
    }

    /** The rules button opens the rules page for the room's type and monster flag. */
    @Test
    public void rulesButtonOpensTheRoomsRulesPage() throws Exception {
        GameRoomActivity activity = openRoom();
        ArrayList<View> rule = new ArrayList<>();
        activity.getBinding().getRoot().findViewsWithText(rule, "规则", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        rule.get(0).performClick();
        WebViewDialogFragment page = dialog(activity, "WebViewDialogFragment");
        String url = shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("doc/magicbox/arcRule.html?room_id=r5&type=2&sub_type=1&monster=1"));
    }

    /** Holding fire shows the auto badge; tapping it lets the cabinet shoot on its own until a hit shows a monster. */
    @Test
    public void autoModeShootsUntilAMonsterShows() throws Exception {
        rate = server.setRoomRate("r5", 100);
        GameRoomActivity activity = takeSeat();
        View fire = activity.getBinding().a;
        fire.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        // held a second the badge shows (a release after that sends no shot of its own)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.getBinding().layoutFireAuto.getVisibility());
        activity.getBinding().ivFireAuto.performClick();
        waitFor(() -> activity.getBinding().layoutCatchGhostContainer.getChildCount() == 1);
    }

    /** While a seat plays, the heartbeat goes out on the room socket at the period the seat's answer gave. */
    @Test
    public void heartbeatGoesOutWhilePlaying() throws Exception {
        Integer period = server.setRoomValue("r5", "heartbeat", 200);
        try {
            GameRoomActivity activity = openRoom();
            List<String> sent = new CopyOnWriteArrayList<>();
            WebSocket socket = activity.getPresenter().getWebSocket();
            activity.getPresenter().setWebSocket((WebSocket) Proxy.newProxyInstance(WebSocket.class.getClassLoader(),
                    new Class<?>[]{WebSocket.class}, (proxy, method, args) -> {
                        if ("send".equals(method.getName())) {
                            sent.add(String.valueOf(args[0]));
                        }
                        return method.invoke(socket, args);
                    }));
            activity.findViewById(R.id.dynamic_start_01).performClick();
            waitFor(() -> sent.stream().anyMatch(m -> m.contains("\"2\":65")));
        } finally {
            server.setRoomValue("r5", "heartbeat", period);
        }
    }

    private static View row(RecyclerView list, int position) {
        StandInSession.layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <A extends android.app.Activity> A open(Class<A> screen) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return StandInSession.open(screen, intent);
    }

    private static TaskCenterActivity taskCenter() throws Exception {
        PersonalCenterActivity center = StandInSession.open(PersonalCenterActivity.class);
        center.getBinding().getHandlers().onTaskCenterClick(null);
        return open(TaskCenterActivity.class);
    }

    /** From the task center, a task whose monsters the user holds is claimed and then listed as finished. */
    @Test
    public void aClaimedTaskPaysItsAwardAndMovesToTheFinishedList() throws Exception {
        TaskCenterActivity center = taskCenter();
        center.getBinding().layoutThird.performClick();
        MonsterTaskListActivity tasks = open(MonsterTaskListActivity.class);
        RecyclerView list = tasks.getBinding().recyclerView;
        waitFor(() -> tasks.getAdapter().getData().size() == 2);
        long before = serverCoins();
        TextView claim = row(list, 0).findViewById(R.id.btn_post_task);
        assertEquals("立即领取", claim.getText().toString());
        claim.performClick();
        waitFor(() -> tasks.getAdapter().getData().size() == 1);
        assertEquals("任务完成", StandInSession.toast());
        assertEquals(before + 50, serverCoins());

        center.getBinding().layoutFirst.performClick();
        FinishedTaskListActivity finished = open(FinishedTaskListActivity.class);
        waitFor(() -> finished.getAdapter().getData().size() == 1);
        assertEquals("mt1", finished.getAdapter().getData().get(0).get_id());
    }

    /** A task short of its monsters sends the user to a monster room. */
    @Test
    public void aTaskShortOfMonstersGoesToAMonsterRoom() throws Exception {
        taskCenter().getBinding().layoutThird.performClick();
        MonsterTaskListActivity tasks = open(MonsterTaskListActivity.class);
        waitFor(() -> !tasks.getAdapter().getData().isEmpty());
        int last = tasks.getAdapter().getData().size() - 1;
        assertEquals("mt2", tasks.getAdapter().getData().get(last).get_id());
        TextView collect = row(tasks.getBinding().recyclerView, last).findViewById(R.id.btn_post_task);
        assertEquals("去收集", collect.getText().toString());
        collect.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent game = next();
        assertEquals(GameRoomActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("r5", game.getStringExtra("ROOM_ID"));
    }

    /** The trophy case and the collection list the monsters the user caught. */
    @Test
    public void trophiesAndCollectionListTheCaughtMonsters() throws Exception {
        PersonalCenterActivity center = StandInSession.open(PersonalCenterActivity.class);
        center.getBinding().getHandlers().onMedalClick(null);
        TrophyActivity trophies = open(TrophyActivity.class);
        waitFor(() -> trophies.getBinding().rvMonster.getAdapter().getItemCount() >= 1);
        assertEquals("0", trophies.getBinding().tvExplosionCount.getText().toString());

        taskCenter().getBinding().layoutSecond.performClick();
        UserMonsterListActivity collection = open(UserMonsterListActivity.class);
        waitFor(() -> !collection.getAdapter().getData().isEmpty());
        UserMonsterBean fire = collection.getAdapter().getData().get(0);
        assertEquals("小火妖", fire.getName());
        assertTrue(fire.getCur_count() >= 3);
        // a pull-to-refresh that brings the list stops its spinner
        collection.getBinding().refreshLayout.autoRefresh();
        waitFor(() -> !(boolean) ReflectionHelpers.getField(collection.getBinding().refreshLayout, "refreshing"));
    }
}
