package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.StandInSession.call;
import static com.drabenix.wawaji.StandInSession.body;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.TestApp;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.verify.VerifyInvitePostActivity;
import com.drabenix.wawaji.fragments.LuckyTableDialogFragment;
import com.drabenix.wawaji.fragments.LuckyTableResultDialogFragment;
import com.drabenix.wawaji.fragments.dialog.NewerWelfareDialog;
import com.drabenix.wawaji.fragments.dialog.SevenSignDialog;
import com.drabenix.wawaji.mvp.view.acitvity.MsgCenterActivity;
import com.drabenix.wawaji.mvp.view.acitvity.MsgDetailActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.MessageCountResp;
import com.drabenix.wawaji.network.response.SevenSignInfoResp;
import com.drabenix.wawaji.network.response.SignInfoV2Resp;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.WechatPayUtils;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The reward and message jobs, each driven through its real screen against the stand-in server,
 * with a user logged in through the server's SMS-code login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RewardJobsTest {

    @Before
    public void logIn() throws Exception {
        // The login user comes from the running server. The per-test new user keeps sign-ins and
        // redeemed codes apart.
        StandInServer server = StandInSession.server();
        // A new user for each test, so one test's sign-in or redeemed code does not reach another.
        UserResp login = StandInSession.newUser(server);
        UserStore.saveLoginUser(login.getToken(), login.getUser());
    }

    @After
    public void closeScreens() {
        StandInSession.closeAll();
    }

    /** An unknown inviter code gets the server's message; a friend's code pays its coins. */
    @Test
    public void inviteCodeIsCheckedAndPaysItsCoins() {
        MainHost host = StandInSession.open(MainHost.class);
        InviteInputActivity.start(host);
        // start() uses the host to launch, so the intent is queued on the host's shadow.
        Intent start = shadowOf(host).getNextStartedActivity();
        InviteInputActivity activity = StandInSession.open(InviteInputActivity.class, start);
        long coins = UserStore.getCoins();
        ((EditText) activity.findViewById(R.id.code)).setText("NOSUCH");
        activity.findViewById(R.id.commit).performClick();
        waitUntil(() -> "邀请码无效".equals(StandInSession.toast()));

        ((EditText) activity.findViewById(R.id.code)).setText("A1001");
        activity.findViewById(R.id.commit).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.be_invited_success), StandInSession.toast());
        // The invited user gains 50 coins, stored locally by the screen.
        assertEquals(coins + 50, UserStore.getCoins());
    }

    /** The invite screen shows the user's code and invited friends, and builds the share poster. */
    @Test
    public void inviteScreenListsFriendsAndBuildsSharePoster() throws Exception {
        UserResp friend = StandInSession.newUser(StandInSession.server());
        // The friend enters this user's code, which makes the record list below hold exactly one
        // entry.
        assertTrue(call(ApiRepository.getService().sendInviteCode(body(new String[]{"token", "code"},
                new Object[]{friend.getToken(), UserStore.getInviteCode()}))).isOk());
        PersonalCenterActivity center = StandInSession.open(PersonalCenterActivity.class);
        center.getBinding().getHandlers().onInviteClick(null);
        InviteAwardV3Activity invite = StandInSession.open(InviteAwardV3Activity.class,
                shadowOf(center).getNextStartedActivity());
        assertEquals(UserStore.getInviteCode(), invite.getBinding().textEighth.getText().toString());
        assertNotNull(invite.getSupportFragmentManager().findFragmentByTag("RedpackTipDialogFragment"));

        invite.getBinding().getHandlers().onRecordClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment records = invite.getSupportFragmentManager().findFragmentByTag("InviteRecordDialog");
        RecyclerView list = records.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        invite.getBinding().getHandlers().onShareClick(null);
        ShareSelectActivity share = StandInSession.open(ShareSelectActivity.class,
                shadowOf(invite).getNextStartedActivity());
        // The poster is drawn in the background, so the longer 30s limit applies.
        waitUntil(() -> share.getBinding().cardViewPager.getAdapter() != null, 30000);
        assertEquals(1, share.getBinding().cardViewPager.getAdapter().getCount());
        // The poster file must exist and be non-empty once the pager is filled.
        assertTrue(new File(share.getExternalFilesDir(null), "shareData/sharePost.png").length() > 0);

        invite.getBinding().textFifth.performClick();
        Intent rule = shadowOf(invite).getNextStartedActivity();
        assertEquals(InviteRuleActivity.class.getName(), rule.getComponent().getClassName());
        StandInSession.open(InviteRuleActivity.class, rule);
    }

    /** The personal center's invite poster carries the server's QR code. */
    @Test
    public void invitePosterCarriesTheServersQrCode() {
        // the preset (with the app's QR code link) as the app loads it at start
        AppPreferences.setPreset(call(ApiRepository.getService().getPresetInfo()).getPreset());
        PersonalCenterActivity center = StandInSession.open(PersonalCenterActivity.class);
        center.getBinding().getHandlers().onVerifyClick(null);
        VerifyInvitePostActivity screen = StandInSession.open(VerifyInvitePostActivity.class,
                shadowOf(center).getNextStartedActivity());
        File drawn = new File(screen.getExternalFilesDir(null), "shareData/sharePost.png");
        // drawn in the background; the screen hides its loading dialog once the poster is shown
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment") == null
                && drawn.length() > 0, 30000);
        Bitmap poster = BitmapFactory.decodeFile(drawn.getPath());
        // the server's QR code (a dark square) at (450, 978), 180 wide, on the light poster
        assertTrue(Color.red(poster.getPixel(540, 1068)) < 64);
        assertTrue(Color.red(poster.getPixel(400, 1068)) > 128);
    }

    /** Contact support shows the service account and its QR code; a tap sends the QR to WeChat (not here). */
    @Test
    public void supportScreenShowsTheWechatAccount() {
        AppPreferences.setPreset(call(ApiRepository.getService().getPresetInfo()).getPreset());
        PersonalCenterActivity center = StandInSession.open(PersonalCenterActivity.class);
        center.getBinding().getHandlers().onServiceClick(null);
        FeedbackActivity feedback = StandInSession.open(FeedbackActivity.class,
                shadowOf(center).getNextStartedActivity());
        assertEquals(feedback.getString(R.string.scan_to_follow_wechat, "clawgame"),
                ((TextView) feedback.findViewById(R.id.text)).getText().toString());
        ImageView qr = feedback.findViewById(R.id.QRimg);
        waitUntil(() -> qr.getDrawable() != null);

        // A user who agreed to the terms at login; the home screen loads the WeChat registration
        // at start. There is no WeChat app here.
        AppPreferences.setAcceptPrivacy(true);
        WechatPayUtils.reloadAppConfig();
        // The registration loads asynchronously. Tapping before it exists would not reach the
        // not-installed toast.
        waitUntil(() -> WechatPayUtils.getLoginWxApi() != null);
        qr.performClick();
        waitUntil(() -> feedback.getString(R.string.wechat_not_installed).equals(StandInSession.toast()));
    }

    /** A welfare code adds its coins once; the second try gets the server's "used" message. */
    @Test
    public void welfareCodeRedeemsOnce() {
        WelfareCodeActivity activity = StandInSession.open(WelfareCodeActivity.class);
        long coins = UserStore.getCoins();
        ((EditText) activity.findViewById(R.id.code)).setText("WELCOME");
        activity.findViewById(R.id.commit).performClick();
        // The success text carries the same 30 that the coin check adds.
        String success = activity.getString(R.string.exchange_welfare_code_success, "30");
        waitUntil(() -> success.equals(StandInSession.toast()));
        assertEquals(coins + 30, UserStore.getCoins());

        // The field still holds the same code, so the second commit redeems it again and must
        // leave the coins unchanged.
        activity.findViewById(R.id.commit).performClick();
        waitUntil(() -> "兑换码已使用".equals(StandInSession.toast()));
        assertEquals(coins + 30, UserStore.getCoins());
    }

    /** A blank code is refused before any request, with the code's own message. */
    @Test
    public void blankWelfareCodeIsRefused() {
        WelfareCodeActivity activity = StandInSession.open(WelfareCodeActivity.class);
        ((EditText) activity.findViewById(R.id.code)).setText("   ");
        activity.findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_input_correct_welfare_code), StandInSession.toast());
    }

    /** A player-show post without a photo is refused with the code's own message. */
    @Test
    public void playerShowPostNeedsAPhoto() {
        AddPlayerShowActivity activity = StandInSession.open(AddPlayerShowActivity.class);
        activity.getBinding().contentEdit.setText("今天抓到了");
        ((ViewGroup) activity.getBinding().getRoot()).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请至少添加一张图片", StandInSession.toast());
    }

    /** The message centre lists the server's messages; opening the system row reads them. */
    @Test
    public void messageCentreShowsAndReadsMessages() {
        MsgCenterActivity activity = StandInSession.open(MsgCenterActivity.class);
        RecyclerView list = activity.findViewById(R.id.msg_center_recycler);
        TextView sysMessage = activity.findViewById(R.id.sys_msg_center_message);
        // The list and the system row fill from separate answers, so the wait needs both.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && "欢迎来到抓娃娃".equals(sysMessage.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sys_msg_center_notification_red_point).getVisibility());

        activity.getBinding().container.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.sys_msg_center_notification_red_point).getVisibility());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), detail.getComponent().getClassName());
        MsgDetailActivity detailScreen = StandInSession.open(MsgDetailActivity.class, detail);
        assertEquals("系统消息", ((TextView) detailScreen.findViewById(R.id.tv_title)).getText().toString());
        // Opening the detail marks system messages read on the server. The wait ends when read
        // equals total.
        waitUntil(() -> {
            MessageCountResp count = call(ApiRepository.getService().getMessageCount(body(new String[]{"token"}, new Object[]{UserStore.getToken()})));
            return count.getMessages().getRead_sys_count() == count.getMessages().getSys_count();
        });
    }

    /** The daily wheel spins, stops on the prize the server drew and shows it. */
    @Test
    public void luckyTableStopsOnServerPrize() {
        MainHost host = StandInSession.open(MainHost.class);
        SignInfoV2Resp info = call(ApiRepository.getService().getSignInfo(UserStore.getToken()));
        // The sign info is fetched before the dialog, and the callback does nothing.
        LuckyTableDialogFragment dialog = LuckyTableDialogFragment.newInstance(info, () -> { });
        dialog.show(host.getSupportFragmentManager(), "LuckyTableDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.btn_action).performClick();
        // The wheel's spin takes time before the result shows, so the limit is 30s.
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("LuckyTableResultDialogFragment") != null, 30000);
        Fragment result = host.getSupportFragmentManager().findFragmentByTag("LuckyTableResultDialogFragment");
        assertTrue(result instanceof LuckyTableResultDialogFragment);
        assertEquals("恭喜你获得" + info.getResult().get(0).getDesc(), result.getArguments().getString("title"));
    }

    /** A wheel spun again the same day gets the server's refusal and can still be closed. */
    @Test
    public void luckyTableClosesWhenTheSignIsRefused() {
        MainHost host = StandInSession.open(MainHost.class);
        SignInfoV2Resp info = call(ApiRepository.getService().getSignInfo(UserStore.getToken()));
        // Signed in after the info was fetched: the dialog still offers a spin, and the server
        // refuses it.
        call(ApiRepository.getService().signIn(body(new String[]{"token"}, new Object[]{UserStore.getToken()})));
        LuckyTableDialogFragment dialog = LuckyTableDialogFragment.newInstance(info, () -> { });
        dialog.show(host.getSupportFragmentManager(), "LuckyTableDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.btn_action).performClick();
        waitUntil(() -> "今天已经签到过了".equals(StandInSession.toast()));
        dialog.getDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    /** An old user (past the newcomers' seven-day sign-in) gets the daily wheel from the home screen. */
    @Test
    public void oldUserGetsTheDailyWheelFromTheHome() {
        // Replaces the per-test new user with the seeded older player.
        StandInSession.logIn(StandInServer.get(), "13800000001");
        MainCNActivity home = StandInSession.open(MainCNActivity.class);
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("LuckyTableDialogFragment") instanceof LuckyTableDialogFragment);
    }

    /** The seven-day sign-in pays the first day's coins once a day. */
    @Test
    public void sevenDaySignInPaysOncePerDay() {
        MainHost host = StandInSession.open(MainHost.class);
        SevenSignInfoResp info = call(ApiRepository.getService().getSevenSignInfo(body(new String[]{"token"}, new Object[]{UserStore.getToken()})));
        SevenSignDialog dialog = SevenSignDialog.newInstance(info);
        dialog.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.fl_confirm).performClick();
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("LuckyTableResultDialogFragment") != null);
        Fragment result = host.getSupportFragmentManager().findFragmentByTag("LuckyTableResultDialogFragment");
        assertEquals("+10金币", result.getArguments().getString("title"));

        dialog.getDialog().findViewById(R.id.fl_confirm).performClick();
        waitUntil(() -> "今天已经签到过了".equals(StandInSession.toast()));
    }

    /**
     * A new user's home screen offers the register gift; claiming it stores the server's
     * balance, and closing the result goes on to the seven-day sign-in.
     */
    @Test
    public void newUserGiftIsClaimedFromTheHomeScreen() {
        MainCNActivity home = StandInSession.open(MainCNActivity.class);
        FragmentManager dialogs = home.getSupportFragmentManager();
        // The same tag is used for the register gift and, later, the seven-day dialog. The
        // instanceof check tells them apart.
        waitUntil(() -> dialogs.findFragmentByTag("NewLimitedTimeDiscountDialog") instanceof NewerWelfareDialog);
        NewerWelfareDialog gift = (NewerWelfareDialog) dialogs.findFragmentByTag("NewLimitedTimeDiscountDialog");
        assertEquals("50金币", gift.getBinding().valCoins.getText().toString());
        long coins = UserStore.getCoins();

        gift.getBinding().confirmLayout.performClick();
        waitUntil(() -> dialogs.findFragmentByTag("LuckyTableResultDialogFragment") != null);
        DialogFragment result = (DialogFragment) dialogs.findFragmentByTag("LuckyTableResultDialogFragment");
        // The coins match the gift shown above, with 0 of the second currency.
        assertEquals("50金币，0银票", result.getArguments().getString("title"));
        assertEquals(coins + 50, UserStore.getCoins());
        assertFalse(UserStore.isNuGift());

        result.getDialog().findViewById(R.id.confirm).performClick();
        waitUntil(() -> dialogs.findFragmentByTag("NewLimitedTimeDiscountDialog") instanceof SevenSignDialog);
    }

    /** With notifications off, the home screen asks for them; the button opens the system page. */
    @Test
    public void homeAsksToTurnNotificationsOn() {
        // Must be switched off before the home opens, since the prompt is decided at start.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainCNActivity home = StandInSession.open(MainCNActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("NotificationDialogFragment");
        prompt.getDialog().findViewById(R.id.update).performClick();
        // (its note goes to a snackbar: with notifications off the app shows no toasts)
        Intent next;
        // Other starts may come first, so the queue is drained until the settings page. Running
        // out of starts fails with a NullPointerException.
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (!Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(next.getAction()));
    }

    /** A claw room entered with the sound off offers, once a day, to turn it on. */
    @Test
    public void clawRoomOffersToTurnTheSoundOn() {
        // Sound off and recording off must both be set before the room opens, since the offer is
        // made on entry.
        AppPreferences.setMute(true);
        AppPreferences.setRecordEnable(false);
        // the device's video encoder, as the app keeps it after its first look-up
        WaApplication.getInstance().tag = "test.avc.encoder";
        RoomBean bean = call(ApiRepository.getService().getRoomInfo(UserStore.getToken(), "r1")).getRoom();
        RoomActivity room = StandInSession.open(RoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class).putExtra("roomBean", bean));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment notice = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("NotificationDialogFragment");
        notice.getDialog().findViewById(R.id.update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting turns the stored mute flag off, not only the room's sound.
        assertFalse(AppPreferences.isMute());
        assertEquals(room.getString(R.string.success_open_sound), StandInSession.toast());
    }

    /**
     * The diamond pusher r11 explains its gem charge on entry, and its online award entry
     * shows the rooms linked with it, as the room socket names them.
     */
    @Test
    public void diamondPusherShowsItsTipAndOnlineAward() {
        // Only the id is set. The screen loads the rest of the room itself.
        RoomBean bean = new RoomBean();
        bean.set_id("r11");
        TuibiRoomActivity activity = StandInSession.open(TuibiRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TuibiRoomActivity.class).putExtra("roomBean", bean).putExtra("from", 0));
        FragmentManager dialogs = activity.getSupportFragmentManager();
        waitUntil(() -> dialogs.findFragmentByTag("DiamondTipDialogFragment") != null);
        DialogFragment tip = (DialogFragment) dialogs.findFragmentByTag("DiamondTipDialogFragment");
        assertEquals("每次投币扣除2.0钻", ((TextView) tip.getDialog().findViewById(R.id.tv_rate)).getText().toString());

        // the room socket's own user_in (which carries the linked rooms) enables start
        View room = dialogs.findFragmentById(R.id.frame).getView();
        // Start only becomes selected after the socket's user_in, and the linked rooms the award
        // dialog lists come with that same message.
        waitUntil(() -> room.findViewById(R.id.start).isSelected());
        room.findViewById(R.id.layout_online_award).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment award = (DialogFragment) dialogs.findFragmentByTag("OnlineAwardDialog");
        assertEquals("钻石一号", ((TextView) award.getView().findViewById(R.id.online_label1)).getText().toString());
    }

    /** A plain host activity for the dialogs. */
    public static class MainHost extends androidx.fragment.app.FragmentActivity {
    }

    private static void waitUntil(BooleanSupplier condition) {
        // Default limit of 10 seconds.
        waitUntil(condition, 10000);
    }

    private static void waitUntil(BooleanSupplier condition, long millis) {
        // Polls every 100 ms until the condition holds or the limit runs out.
        StandInSession.waitUntil(condition, Duration.ofMillis(100), millis);
    }
}
