package com.drabenix.wawaji.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alipay.sdk.app.PayTask;
import com.drabenix.magicbox.R;
import com.drabenix.magicbox.wxapi.WXPayEntryActivity;
import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.TestApp;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.entity.VideoFileEntity;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.activities.GameDetailActivity;
import com.drabenix.wawaji.activities.GameRecordActivity;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.activities.RoomDescActivity;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.databinding.FragmentRoomLiveTwoClawBinding;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.services.MediaRecordService;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.FileUtil;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * The claw machine (area C) against the stand-in server and its room socket: a round in a claw
 * room, its records and the room's details, as the seed player u1001.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ClawRoomTest {
    private static final String TOKEN = "seed-token-u1001";
    private static final String MOBILE = "13800000001";

    @Before
    public void signIn() throws Exception {
        StandInSession.server();
        UserStore.setToken(TOKEN);
        UserStore.saveUser(call(ApiRepository.getService().getUserInfo(TOKEN, null)).getUser());
        // the device's video encoder, which RoomActivity looks up before anything else
        MediaFormat avc = new MediaFormat();
        avc.setString(MediaFormat.KEY_MIME, "video/avc");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build())
                .build());
    }

    @After
    public void closeScreens() {
        StandInSession.closeAll();
    }

    /** Start a round in claw room r1, grab, and get the dialog that matches the server's result. */
    @Test
    public void grabInClawRoomShowsTheServersResult() throws Exception {
        AppPreferences.setRecordEnable(false);
        RoomActivity activity = openRoom("r1");
        RoomLiveFullScreenFragment room = (RoomLiveFullScreenFragment) activity.roomFragment;
        long coins = UserStore.getCoins();

        room.start.performClick();
        waitFor(() -> room.claw.isEnabled() ? true : null);
        assertEquals(coins - 30, UserStore.getCoins());
        String grabId = activity.grabId;
        assertNotNull(grabId);

        room.claw.performClick();
        Fragment dialog = waitFor(() -> resultDialog(activity));
        GrabBean record = myRecord(grabId);
        assertEquals(record.getStatus() == 1, dialog instanceof SucceedResultDialogFragment);
        // recording was off in settings: the round is marked unrecorded (-4) on the server
        assertEquals(-4, record.getPermission());
    }

    /** A lost round that leaves too few coins for another go offers the in-game top-up. */
    @Test
    public void lossWithTooFewCoinsOffersTheInGameTopUp() throws Throwable {
        withTooFewCoins("r1", () -> {
            RoomActivity activity = openRoom("r1");
            RoomLiveFullScreenFragment room = (RoomLiveFullScreenFragment) activity.roomFragment;
            room.start.performClick();
            waitFor(() -> room.claw.isEnabled() ? true : null);
            room.claw.performClick();
            assertTrue(waitFor(() -> resultDialog(activity)) instanceof FailedResultPayDialogFragment);
        });
    }

    /** A caught prize is shared to WeChat friends from the result; with no WeChat here the code says so. */
    @Test
    public void caughtPrizeIsSharedToWeChat() throws Exception {
        AppPreferences.setRecordEnable(false);
        AppPreferences.setAcceptPrivacy(true);
        waitFor(WechatPayUtils::getLoginWxApi);
        StandInServer server = StandInServer.get();
        int rate = server.setRoomRate("r1", 100);
        try {
            RoomActivity activity = openRoom("r1");
            RoomLiveFullScreenFragment room = (RoomLiveFullScreenFragment) activity.roomFragment;
            room.start.performClick();
            waitFor(() -> room.claw.isEnabled() ? true : null);
            room.claw.performClick();
            Fragment dialog = waitFor(() -> resultDialog(activity));
            assertTrue(dialog instanceof SucceedResultDialogFragment);
            waitFor(() -> dialog.getView());

            TextView share = dialog.getView().findViewById(R.id.share_friends);
            assertNotEquals("share_to_friends", share.getText().toString());
            share.performClick();
            String failed = activity.getString(R.string.share_failed);
            waitFor(() -> failed.equals(StandInSession.toast()) ? true : null);
        } finally {
            server.setRoomRate("r1", rate);
        }
    }

    /** "next room" opens the next claw room in a new RoomActivity and leaves this one. */
    @Test
    public void nextRoomOpensTheNextClawRoom() throws Exception {
        RoomActivity activity = openRoom("r1");
        RoomLiveFullScreenFragment room = (RoomLiveFullScreenFragment) activity.roomFragment;
        assertEquals(View.VISIBLE, room.switchRoom.getVisibility());
        room.switchRoom.performClick();
        waitFor(() -> activity.isFinishing() ? true : null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r2", ((RoomBean) next.getSerializableExtra("roomBean")).get_id());
        assertEquals(1, next.getIntExtra("from", 0));
    }

    /**
     * VIP-only rooms: a claw room opened from a tag list (from 0: its doll's rooms, room/feed.doll)
     * and the two-claw room swap start for the VIP button, which explains and leads to the top-up.
     */
    @Test
    public void vipOnlyRoomsOfferTheVipDialog() throws Exception {
        StandInServer server = StandInServer.get();
        Integer vip = server.setRoomValue("r2", "vip", 9);
        Integer vipTwoClaw = server.setRoomValue("r10", "vip", 9);
        try {
            RoomBean bean = call(ApiRepository.getService().getRoomInfo(TOKEN, "r2")).getRoom();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class)
                    .putExtra("roomBean", bean).putExtra("from", 0);
            RoomActivity activity = StandInSession.open(RoomActivity.class, intent);
            RoomLiveFullScreenFragment room = waitFor(() -> activity.roomFragment instanceof RoomLiveFullScreenFragment
                    ? (RoomLiveFullScreenFragment) activity.roomFragment : null);
            assertEquals("r2", activity.roomBean.get_id());
            waitFor(() -> room.onlyVip.getVisibility() == View.VISIBLE ? true : null);
            assertEquals(View.GONE, room.start.getVisibility());
            room.onlyVip.performClick();
            Fragment dialog = waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("OnlyVipDialogFragment"));
            assertTrue(dialog instanceof OnlyVipDialogFragment);
            dialog.getView().findViewById(R.id.go_charge).performClick();
            assertEquals(TopUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            RoomActivity twoClaw = openTwoClawRoom();
            FragmentRoomLiveTwoClawBinding ui = ((RoomLiveTwoClawFragment) twoClaw.roomFragment).getBinding();
            waitFor(() -> ui.vipStartButton.getVisibility() == View.VISIBLE ? true : null);
            ui.vipStartButton.performClick();
            assertTrue(waitFor(() -> twoClaw.getSupportFragmentManager().findFragmentByTag("OnlyVipLandDialogFragment"))
                    instanceof OnlyVipLandDialogFragment);
        } finally {
            server.setRoomValue("r2", "vip", vip);
            server.setRoomValue("r10", "vip", vipTwoClaw);
        }
    }

    /** Moves and the grab stay locked until the server answers our own drop. */
    @Test
    public void controlsStayLockedUntilTheServerConfirmsOurDrop() throws Exception {
        AppPreferences.setRecordEnable(false);
        RoomActivity activity = openRoom("r2");
        RoomLiveFullScreenFragment room = (RoomLiveFullScreenFragment) activity.roomFragment;
        assertFalse(room.claw.isEnabled());
        assertFalse(room.getView().findViewById(R.id.joy_left).isEnabled());
        long coins = UserStore.getCoins();

        room.start.performClick();
        waitFor(() -> room.claw.isEnabled() ? true : null);
        assertTrue(room.getView().findViewById(R.id.joy_left).isEnabled());
        assertEquals(coins - 40, UserStore.getCoins());
    }

    /**
     * The two-claw room r10 (type 0, subtype 1) shows its tutorial on first entry; a round of
     * start, right, forward ends in the dialog that matches the server's result.
     */
    @Test
    public void twoClawRoundShowsTheServersResult() throws Exception {
        AppPreferences.setRecordEnable(false);
        RoomActivity activity = openTwoClawRoom();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TwoClawDescDialogFragment"));
        long coins = UserStore.getCoins();

        String grabId = playTwoClawRound(activity);
        assertEquals(coins - 30, UserStore.getCoins());
        assertNotNull(grabId);

        Fragment dialog = waitFor(() -> resultDialog(activity));
        assertEquals(myRecord(grabId).getStatus() == 1, dialog instanceof SucceedResultLandDialogFragment);
    }

    /**
     * A lost round that leaves too few coins offers more time for a top-up; paid by WeChat,
     * the user's pay way, the coins arrive and the machine plays again.
     */
    @Test
    public void twoClawLossWithTooFewCoinsBuysMoreTime() throws Throwable {
        AppPreferences.setPayWay(1);
        withTooFewCoins("r10", () -> {
            RoomActivity activity = openTwoClawRoom();
            FailedResultPayLandDialogFragment pay = moreTimeOffer(activity);

            pay.moreTime.performClick();
            String tradeId = waitFor(() -> pay.tradeId);
            assertTrue(StandInServer.get().payTrade(tradeId));
            PayResp reply = new PayResp();
            reply.errCode = 0;
            StandInSession.open(WXPayEntryActivity.class).onResp(reply);
            waitFor(() -> pay.isAdded() ? null : true);
            // 45 - 30 for the round + 60 bought: p1, the cheapest product (the room's coins that
            // newInstance puts in the arguments give way to the caller's waittime bundle)
            assertEquals(75, UserStore.getCoins());

            // a whole round again, which ends with the plain result as enough coins are left
            playTwoClawRound(activity);
            waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("FailedResult"));
            assertEquals(45, UserStore.getCoins());
        });
    }

    /** More time paid the user's pay way, Alipay (pay way 2, the default): the coins arrive. */
    @Test
    public void moreTimePaidByAlipayTheDefaultPayWay() throws Throwable {
        assertEquals(2, AppPreferences.getPayWay());
        PayTask.setResultForTest("9000");
        try {
            withTooFewCoins("r10", () -> {
                FailedResultPayLandDialogFragment pay = moreTimeOffer(openTwoClawRoom());
                pay.moreTime.performClick();
                assertTrue(StandInServer.get().payTrade(waitFor(() -> pay.tradeId)));
                waitFor(() -> pay.isAdded() ? null : true);
                assertEquals(75, UserStore.getCoins());
            });
        } finally {
            PayTask.setResultForTest(null);
        }
    }

    /** More time asked for, then over 30 s away (in the pay app) without paying: the offer is gone on return. */
    @Test
    public void moreTimeLeftUnpaidInTheBackgroundIsGoneOnReturn() throws Throwable {
        withTooFewCoins("r10", () -> {
            RoomBean bean = call(ApiRepository.getService().getRoomInfo(TOKEN, "r10")).getRoom();
            ActivityController<RoomActivity> screen = StandInSession.screen(RoomActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class).putExtra("roomBean", bean).putExtra("from", 1));
            RoomActivity activity = screen.get();
            waitFor(() -> activity.roomFragment instanceof RoomLiveTwoClawFragment ? true : null);
            FailedResultPayLandDialogFragment pay = moreTimeOffer(activity);

            pay.moreTime.performClick();
            waitFor(() -> pay.tradeId);
            screen.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            screen.restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("FailedResultPay"));
        });
    }

    /** A room left for the background before its details arrive closes without its game. */
    @Test
    public void roomLeftBeforeItsDetailsArriveClosesWithoutItsGame() throws Exception {
        RoomBean bean = call(ApiRepository.getService().getRoomInfo(TOKEN, "r10")).getRoom();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class)
                .putExtra("roomBean", bean).putExtra("from", 1);
        RoomActivity activity;
        // the server answers once the screen has gone to the background
        synchronized (StandInServer.get().state()) {
            activity = StandInSession.screen(RoomActivity.class, intent).pause().stop().get();
        }
        waitFor(() -> activity.isFinishing() ? true : null);
        assertNull(activity.roomFragment);
    }

    /** Runs body with the room's machine always losing and the user at 45 coins, one round's worth; both come back after. */
    private static void withTooFewCoins(String roomId, ThrowingRunnable body) throws Throwable {
        AppPreferences.setRecordEnable(false);
        StandInServer server = StandInServer.get();
        int rate = server.setRoomRate(roomId, 0);
        long coins = server.setCoins(MOBILE, 45);
        try {
            UserStore.saveUser(call(ApiRepository.getService().getUserInfo(TOKEN, null)).getUser());
            body.run();
        } finally {
            server.setRoomRate(roomId, rate);
            server.setCoins(MOBILE, coins);
        }
    }

    /** A lost two-claw round with too few coins left: the more-time offer, its product shown. */
    private static FailedResultPayLandDialogFragment moreTimeOffer(RoomActivity activity) throws Exception {
        playTwoClawRound(activity);
        FailedResultPayLandDialogFragment pay = waitFor(() -> (FailedResultPayLandDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("FailedResultPay"));
        waitFor(() -> pay.tvProduct.getText().length() > 0 ? true : null);
        return pay;
    }

    private static RoomActivity openTwoClawRoom() throws Exception {
        RoomBean bean = call(ApiRepository.getService().getRoomInfo(TOKEN, "r10")).getRoom();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class)
                .putExtra("roomBean", bean).putExtra("from", 1);
        RoomActivity activity = StandInSession.open(RoomActivity.class, intent);
        waitFor(() -> activity.roomFragment instanceof RoomLiveTwoClawFragment ? true : null);
        return activity;
    }

    /** Start, right, forward (the drop); answers the round's record id. */
    private static String playTwoClawRound(RoomActivity activity) throws Exception {
        FragmentRoomLiveTwoClawBinding ui = ((RoomLiveTwoClawFragment) activity.roomFragment).getBinding();
        // start unlocks once the room socket has let us in
        waitFor(() -> ui.startButton.isEnabled() ? true : null);
        ui.startButton.performClick();
        waitFor(() -> ui.rightButton.isEnabled() ? true : null);
        press(ui.rightButton);
        // forward opens a second after right is let go
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ui.forwardButton.isEnabled());
        press(ui.forwardButton);
        return activity.grabId;
    }

    private static void press(View button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** A capture grant that brings no projection marks the round unrecorded (-1) on the server. */
    @Test
    public void captureWithoutProjectionMarksTheRoundUnrecorded() throws Exception {
        AppPreferences.setRecordEnable(true);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaRecordService.class),
                Robolectric.setupService(MediaRecordService.class).onBind(null));
        RoomActivity activity = openRoom("r1");
        RoomLiveFullScreenFragment room = (RoomLiveFullScreenFragment) activity.roomFragment;
        int refused = AppPreferences.getRecordRefuseCount();

        room.start.performClick();
        waitFor(() -> room.claw.isEnabled() ? true : null);
        String grabId = activity.grabId;
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());

        waitFor(() -> myRecord(grabId).getPermission() == -1 ? true : null);
        assertEquals(refused + 1, AppPreferences.getRecordRefuseCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.record_perms_not_granted_cannot_appeal),
                StandInSession.toast());
    }

    /** A clip left from an earlier session is uploaded when the home screen starts and set on its round. */
    @Test
    public void leftOverClipIsUploadedWhenTheHomeScreenStarts() throws Exception {
        File clip = leftOverClip("gr1", 256 * 1024);
        StandInSession.screen(MainCNActivity.class, null);
        String url = waitFor(() -> {
            String v = call(ApiRepository.getService().getGrabInfo(TOKEN, "gr1")).getGrab().getVideourl();
            return v == null || v.isEmpty() ? null : v;
        });
        assertTrue(url, url.endsWith(clip.getName()));
        // the record goes once the upload's answer is back on the main thread
        waitFor(() -> WaApplication.getInstance().getObjectBoxes().getVideoFileEntityBox().getAll().isEmpty() ? true : null);
        assertTrue(WaApplication.getInstance().getObjectBoxes().getVideoFileEntityBox().getAll().isEmpty());
    }

    /** A clip under 200 KB is thrown away, not uploaded. */
    @Test
    public void tooShortClipIsDroppedNotUploaded() throws Exception {
        // gr2, not gr1: the server lives for the whole run, and the test above sets gr1's clip
        File clip = leftOverClip("gr2", 10 * 1024);
        StandInSession.screen(MainCNActivity.class, null);
        waitFor(() -> clip.exists() ? null : true);
        assertTrue(WaApplication.getInstance().getObjectBoxes().getVideoFileEntityBox().getAll().isEmpty());
        String url = call(ApiRepository.getService().getGrabInfo(TOKEN, "gr2")).getGrab().getVideourl();
        assertTrue(url == null || url.isEmpty());
    }

    /** A clip on disk with its pending record, as RoomActivity leaves them when recording a round. */
    private static File leftOverClip(String grabId, int size) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        File clip = new File(FileUtil.getScreenRecordDir() + UserStore.getId() + "_" + grabId + "_android.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[size]);
        }
        VideoFileEntity entity = new VideoFileEntity();
        entity.setUserId(UserStore.getId());
        entity.setGrabId(grabId);
        entity.setVideoPath(clip.getAbsolutePath());
        WaApplication.getInstance().getObjectBoxes().getVideoFileEntityBox().put(entity);
        return clip;
    }

    /** The room's details, opened from the room, list the players who caught its prize. */
    @Test
    public void roomDetailsListRecentWinners() throws Exception {
        RoomActivity activity = openRoom("r1");
        activity.roomFragment.getView().findViewById(R.id.layout_detail).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        RoomDescActivity desc = StandInSession.open(RoomDescActivity.class, intent);
        int winners = call(ApiRepository.getService().getRoomGrabFeed(TOKEN, "r1", 20, null)).getGrabs().size();
        assertTrue(winners > 0);
        RecyclerView list = waitFor(() -> {
            for (Fragment f : desc.getSupportFragmentManager().getFragments()) {
                if (f instanceof RecentAwardFragment && f.getView() != null) {
                    RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
                    return rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 ? rv : null;
                }
            }
            return null;
        });
        assertEquals(winners, list.getAdapter().getItemCount());
    }

    /**
     * The play records say "no records" while the list is empty and not once a round is listed;
     * the round opens its details, and an unrecorded round can't be appealed.
     */
    @Test
    public void playRecordsListTheRoundAndAnUnrecordedRoundCannotBeAppealed() throws Exception {
        UserResp fresh = StandInSession.newUser(StandInSession.server());
        UserStore.saveLoginUser(fresh.getToken(), fresh.getUser());
        GameRecordActivity records = StandInSession.open(GameRecordActivity.class);
        SwipeRefreshLayout refresh = records.findViewById(R.id.refresh);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        waitFor(() -> refresh.isRefreshing() ? null : true);
        StandInSession.layOut(list);
        LoadMoreViewHolder end = (LoadMoreViewHolder) list.findViewHolderForAdapterPosition(0);
        assertTrue(end.tvTip.isShown());
        assertEquals("您暂时还没有记录!", end.tvTip.getText().toString());

        AppPreferences.setRecordEnable(false);
        RoomActivity activity = openRoom("r1");
        RoomLiveFullScreenFragment room = (RoomLiveFullScreenFragment) activity.roomFragment;
        room.start.performClick();
        waitFor(() -> room.claw.isEnabled() ? true : null);
        room.claw.performClick();
        waitFor(() -> resultDialog(activity));
        records.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 2 ? true : null);
        StandInSession.layOut(list);
        end = (LoadMoreViewHolder) list.findViewHolderForAdapterPosition(1);
        assertFalse(end.tvTip.isShown());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_layout).performClick();
        Intent detail = shadowOf(records).getNextStartedActivityForResult().intent;
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        GameDetailActivity screen = StandInSession.open(GameDetailActivity.class, detail);
        assertNotEquals("if_bad_grabs_go_to_appeal", ((TextView) screen.findViewById(R.id.tv_desc)).getText().toString());
        screen.findViewById(R.id.appeal).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.record_perms_not_granted_cannot_appeal),
                StandInSession.toast());
    }

    private static RoomActivity openRoom(String roomId) throws Exception {
        RoomBean bean = call(ApiRepository.getService().getRoomInfo(TOKEN, roomId)).getRoom();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class)
                .putExtra("roomBean", bean).putExtra("from", 1);
        RoomActivity activity = StandInSession.open(RoomActivity.class, intent);
        waitFor(() -> activity.roomFragment instanceof RoomLiveFullScreenFragment
                && ((RoomLiveFullScreenFragment) activity.roomFragment).webSocket != null ? true : null);
        return activity;
    }

    private static Fragment resultDialog(RoomActivity activity) {
        for (String tag : new String[]{"SucceedResult", "SucceedResultBaozhua", "FailedResult", "FailedResultPay"}) {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private static GrabBean myRecord(String id) {
        for (GrabBean g : call(ApiRepository.getService().getUserGrabFeed(TOKEN, null, null, null, null, null)).getGrabs()) {
            if (id.equals(g.get_id())) {
                return g;
            }
        }
        throw new AssertionError("no record " + id);
    }

    /** Runs the main looper until the condition gives a value, for up to ten seconds. */
    static <T> T waitFor(Supplier<T> condition) {
        AtomicReference<T> got = new AtomicReference<>();
        shadowOf(Looper.getMainLooper()).idle();
        StandInSession.waitUntil(() -> {
            got.set(condition.get());
            return got.get() != null;
        });
        return got.get();
    }

    static <T extends BaseResponse> T call(io.reactivex.Observable<T> observable) {
        T reply = StandInSession.call(observable);
        assertTrue(reply.getMessage(), reply.isOk());
        return reply;
    }
}
