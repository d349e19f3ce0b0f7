/*
 * Checks the home and discovery screens against StandInServer with a user logged in before each
 * test through StandInSession.loggedIn. Most tests open a real screen, wait with waitUntil for its
 * list or page to fill, lay it out and click a row, then read the started intent from
 * Robolectric's record. Expected counts are fetched from the same server through ApiRepository
 * with call, so they follow the server's data rather than fixed numbers. Dialogs are shown on a
 * GachasRoomsActivity host and closed through EventBus or their pages' JavaScript bridge, and the
 * update test downloads a package through okdownload.
 */
package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.StandInSession.layOut;
import static com.drabenix.wawaji.StandInSession.call;
import static com.drabenix.wawaji.StandInSession.body;
import static com.drabenix.wawaji.StandInSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.TestApp;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.fragments.WebViewDialogFragment;
import com.drabenix.wawaji.fragments.dialog.NewLimitedTimeDiscountDialog;
import com.drabenix.wawaji.network.data.GachasBean;
import com.drabenix.wawaji.network.response.RoomCategoryResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.NoDiscountGachaEvent;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.AppUpdater;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.drabenix.wawaji.utils.UserStore;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The home and discovery jobs, each driven through its real screen against the stand-in server,
 * with a user logged in through the server's SMS-code login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HomeJobsTest {

    @Before
    public void logIn() throws Exception {
        // Each test starts logged in with this number, so UserStore holds its token, id and
        // nickname.
        StandInSession.loggedIn("13900009999");
    }

    @After
    public void closeScreens() {
        // Closes every screen StandInSession opened so none stays alive into the next test.
        StandInSession.closeAll();
    }

    /** The home screen lists the server's sections under the banner; a room opens its game by type. */
    @Test
    public void homeListsTheSectionsAndOpensARoomByItsType() {
        MainCNActivity activity = StandInSession.open(MainCNActivity.class);
        RecyclerView home = activity.binding.recyclerView;
        // Fetches the same feed the home loads, with the logged-in token, so the expected row
        // count follows the server.
        RoomCategoryResp feed = call(ApiRepository.getService().getSectionRoomFeed(UserStore.getToken()));
        // the banner header, the gacha row, then one row per section
        int rows = 2 + feed.getSections().size();
        waitUntil(() -> home.getAdapter().getItemCount() == rows);

        int magicBall = 0;
        // Finds the index of the section keyed 50000; if no section has that key, get throws and
        // the test fails.
        while (!"50000".equals(feed.getSections().get(magicBall).getKey())) {
            magicBall++;
        }
        // Rows get view holders only once laid out; 2 + index skips the banner header and the
        // gacha row.
        layOut(home);
        RecyclerView rooms = home.findViewHolderForAdapterPosition(2 + magicBall).itemView.findViewById(R.id.rvTwoRoom);
        // Tapping the device image of that section's first room starts the room's game screen.
        clickFirstRow(rooms, R.id.device_image);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MagicBallActivityNew.class.getName(), next.getComponent().getClassName());
    }

    /** A category's "more" page lists the rooms of its tag; a claw room opens RoomActivity. */
    @Test
    public void tagPageListsTaggedRoomsAndOpensTheClawRoom() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSuggestedDetailActivity.class)
                .putExtra("room_id", "t1").putExtra("room_name", "claw");
        DeviceSuggestedDetailActivity activity = StandInSession.open(DeviceSuggestedDetailActivity.class, intent);
        RecyclerView list = activity.binding.rvRoom;
        // The tag page for room_id t1 must list three rooms once the server answers.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("claw", activity.binding.tvTitle.getText().toString());

        clickFirstRow(list, R.id.device_image);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        // from 0 marks the claw room as opened from this page; -1 as default makes a missing extra
        // fail.
        assertEquals(0, next.getIntExtra("from", -1));
    }

    /** The 捉妖 grid shows its monster rooms, and every section's "more" page draws the rooms of its tag. */
    @Test
    public void monsterGridShowsItsRoomsAndEverySectionsMorePageDraws() {
        MainCNActivity activity = StandInSession.open(MainCNActivity.class);
        RecyclerView home = activity.binding.recyclerView;
        List<RoomCategoryResp.SectionsBean> sections = call(ApiRepository.getService().getSectionRoomFeed(UserStore.getToken())).getSections();
        waitUntil(() -> home.getAdapter().getItemCount() == 2 + sections.size());
        // Each section's row is laid out again on each pass, since its holder must exist before it
        // can be found.
        for (int i = 0; i < sections.size(); i++) {
            layOut(home);
            View row = home.findViewHolderForAdapterPosition(2 + i).itemView;
            // Only the section titled 捉妖 must show exactly as many rooms as the feed gives it.
            if ("捉妖".equals(sections.get(i).getTitle())) {
                assertEquals(sections.get(i).getRooms().size(), ((RecyclerView) row.findViewById(R.id.rvTwoRoom)).getAdapter().getItemCount());
            }
            // Clearing keeps only the intent from this row's "more" tap.
            shadowOf(activity).clearNextStartedActivities();
            row.findViewById(R.id.tvMore).performClick();
            DeviceSuggestedDetailActivity more = StandInSession.open(DeviceSuggestedDetailActivity.class, shadowOf(activity).getNextStartedActivity());
            RecyclerView list = more.binding.rvRoom;
            // Each "more" page must get at least one room and lay out without failing.
            waitUntil(() -> list.getAdapter().getItemCount() > 0);
            layOut(list);
        }
    }

    /**
     * The gacha rooms load from gacha/feed.list and a tap opens the H5 gacha page; the marquee
     * gets a win on record with its winner and gacha class.
     */
    @Test
    public void gachaRoomOpensItsWebGacha() {
        // Records a gacha win for this user on room ga1, so the marquee has a row naming this
        // user.
        StandInServer.get().giveGachaWin("13900009999", "ga1", "d1");
        GachasRoomsActivity activity = StandInSession.open(GachasRoomsActivity.class);
        RecyclerView list = activity.binding.rvLuckyBoxMachine;
        // The gacha list must settle at exactly one room.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView marquee = activity.binding.awardRecycler;
        waitUntil(() -> marquee.getAdapter().getItemCount() > 0);
        layOut(marquee);
        // The marquee's first child after layout holds the recorded win.
        View row = marquee.getChildAt(0);
        assertEquals(UserStore.getNickname(), ((TextView) row.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("扭蛋机\"小熊\"", ((TextView) row.findViewById(R.id.desc)).getText().toString());

        // A viewId of 0 taps the whole row rather than one view in it.
        clickFirstRow(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // type 20 tells WebViewActivity the page is the gacha; the URL carries the Android page
        // path and the room id.
        assertEquals(20, next.getIntExtra("type", 0));
        assertTrue(next.getStringExtra("url").contains("inappweb/lucky_android/?system=android"));
        assertTrue(next.getStringExtra("url").contains("&roomId=ga1"));
    }

    /** The new-user discount dialog lists the discounted gachas and closes when the discount ends. */
    @Test
    public void discountDialogListsGachasAndClosesWhenTheDiscountEnds() {
        GachasRoomsActivity host = StandInSession.open(GachasRoomsActivity.class);
        // body pairs the key array with the value array by position to build the request for
        // gacha/feed.list.
        List<GachasBean> gachas = call(ApiRepository.getService().getGachaList(body(new String[]{"token"}, new Object[]{UserStore.getToken()}))).getGachas();
        NewLimitedTimeDiscountDialog dialog = NewLimitedTimeDiscountDialog.newInstance(gachas);
        dialog.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        // The dialog lists exactly the gachas it was built with.
        assertEquals(gachas.size(), dialog.getBinding().recyclerView.getAdapter().getItemCount());

        // Posting NoDiscountGachaEvent on the default bus must dismiss the shown dialog.
        EventBus.getDefault().post(new NoDiscountGachaEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    /** An account older than a day has no discount left: the dialog closes by itself. */
    @Test
    public void discountDialogClosesAtOnceForAnOldAccount() {
        // A creation date long past puts the account outside the one-day discount.
        UserStore.setCreateDate("2020-01-01T00:00:00.000Z");
        GachasRoomsActivity host = StandInSession.open(GachasRoomsActivity.class);
        NewLimitedTimeDiscountDialog dialog = NewLimitedTimeDiscountDialog.newInstance(new ArrayList<GachasBean>());
        dialog.show(host.getSupportFragmentManager());
        // closed by the first tick of its countdown at the latest
        waitUntil(() -> !dialog.isAdded());
    }

    /** A game opened by id gets its link from game/info and loads it with the session. */
    @Test
    public void h5GameLoadsTheLinkThatGameInfoGives() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5GameActivity.class).putExtra("game_id", "h1");
        H5GameActivity activity = StandInSession.open(H5GameActivity.class, intent);
        WebView web = activity.webGame;
        // Waits because the game link arrives from game/info before the page loads it.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL must start with the server's game link plus the user's token and end with
        // the user's id.
        assertTrue(url, url.startsWith("https://app.capsule.example/h5/lipstick?token=" + UserStore.getToken()));
        assertTrue(url, url.endsWith("&uid=" + UserStore.getId()));
    }

    /** A game id the server doesn't know closes the page without loading anything. */
    @Test
    public void unknownH5GameClosesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5GameActivity.class).putExtra("game_id", "nope");
        H5GameActivity activity = StandInSession.open(H5GameActivity.class, intent);
        // An id the server doesn't know finishes the screen without any URL loaded.
        waitUntil(activity::isFinishing);
        WebView web = activity.webGame;
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
    }

    /** Another player's page shows their profile above their catch list. */
    @Test
    public void otherPlayersPageShowsTheirProfileAndCatches() {
        UserInfoResp other = call(ApiRepository.getService().getUserInfo(UserStore.getToken(), "u1001"));
        // Counts the other player's catches from the grab feed with page 1, to compare with the
        // list below.
        int catches = call(ApiRepository.getService().getUserGrabFeed(UserStore.getToken(), null, "u1001", null, 1, null)).getGrabs().size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserAchieveActivity.class).putExtra("userId", "u1001");
        OtherUserAchieveActivity activity = StandInSession.open(OtherUserAchieveActivity.class, intent);
        RecyclerView list = activity.getBinding().userCatchRecordList;
        // The list is laid out on each check, since the header is bound only after the profile
        // arrives; it matches once the nickname shows.
        waitUntil(() -> {
            layOut(list);
            RecyclerView.ViewHolder head = list.findViewHolderForAdapterPosition(0);
            return head != null && other.getUser().getNickname().contentEquals(
                    ((TextView) head.itemView.findViewById(R.id.tvUserName)).getText());
        });
        // the profile header, one row a catch, the "no more" footer
        assertEquals(catches + 2, list.getAdapter().getItemCount());
    }

    /** The page's "android" object signs a body as the app does and closes the page. */
    @Test
    public void webPageBridgeSignsAndClosesThePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "t").putExtra("url", "https://api.server.example/inappweb/x").putExtra("type", 0);
        WebViewActivity activity = StandInSession.open(WebViewActivity.class, intent);
        // The page's JavaScript bridge is named "android"; its methods are called by reflection
        // because the test sees it only as an Object.
        Object bridge = shadowOf(activity.webView).getJavascriptInterface("android");
        assertNotNull(bridge);
        String signed = (String) bridge.getClass().getMethod("getSign", String.class)
                .invoke(bridge, "{\"token\":\"" + UserStore.getToken() + "\"}");
        // The signed body must contain a "sign" key; closePage then finishes the activity.
        assertTrue(signed, signed.contains("\"sign\""));
        bridge.getClass().getMethod("closePage").invoke(bridge);
        assertTrue(activity.isFinishing());
    }

    /** A link within the page's site loads in the page; a link to another site opens in the browser. */
    @Test
    public void webPageLinksToOtherSitesOpenInTheBrowser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "t").putExtra("url", "https://api.server.example/inappweb/x").putExtra("type", 0);
        WebViewActivity activity = StandInSession.open(WebViewActivity.class, intent);
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // A link on the same site returns true and loads inside the WebView itself.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, link("https://api.server.example/inappweb/y")));
        assertEquals("https://api.server.example/inappweb/y", shadowOf(activity.webView).getLastLoadedUrl());
        // A link to another site also returns true, leaves the last loaded URL unchanged and
        // starts an ACTION_VIEW intent instead.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, link("https://other.example/page")));
        assertEquals("https://api.server.example/inappweb/y", shadowOf(activity.webView).getLastLoadedUrl());
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://other.example/page", out.getDataString());
    }

    private static WebResourceRequest link(String url) {
        // The proxy answers only getUrl; every other method returns null, which holds only while
        // the client reads just getUrl, as a boolean method would fail on unboxing null.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> "getUrl".equals(method.getName()) ? Uri.parse(url) : null);
    }

    /** A rules overlay loads its page and the page's close() dismisses it. */
    @Test
    public void webDialogLoadsItsPageAndThePageClosesIt() throws Exception {
        GachasRoomsActivity host = StandInSession.open(GachasRoomsActivity.class);
        String url = "https://api.server.example/doc/pusherRule.html";
        WebViewDialogFragment dialog = WebViewDialogFragment.newInstance(url);
        // Idling after show lets the dialog create its view and load the page.
        dialog.show(host.getSupportFragmentManager(), "WebViewDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = dialog.getView().findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        java.lang.reflect.Method close = bridge.getClass().getMethod("close");
        // setAccessible lets the call go through even when the bridge's class is not public.
        close.setAccessible(true);
        close.invoke(bridge);
        shadowOf(Looper.getMainLooper()).idle();
        // Calling close from the page's bridge must remove the dialog.
        assertFalse(dialog.isAdded());
    }

    /** The update named by version/info downloads through okdownload and opens the installer. */
    @Test
    public void appUpdateDownloadsThePackageAndOpensTheInstaller() {
        // what a device has and Robolectric lacks: okdownload's provider created at start, free space
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // Registers 1000 total, free and available blocks for the external files directory.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1000, 1000, 1000);
        // The update URL comes from version/info for android, the same call the app makes.
        String url = call(ApiRepository.getService().getVersionInfo("android")).getUpdateUrl();
        // started from a screen, as the home screen's update dialog does
        GachasRoomsActivity screen = StandInSession.open(GachasRoomsActivity.class);
        // Clearing ensures the next recorded start is the installer.
        shadowOf(screen).clearNextStartedActivities();
        AppUpdater.downloadAndInstallApk(screen, url);
        // peek waits without consuming; getNextStartedActivity then takes the intent.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets the package through the app's FileProvider authority with the
        // package-archive type.
        assertEquals("com.drabenix.magicbox.fileprovider", install.getData().getAuthority());
        File apk = new File(AppPreferences.getDownloadApkPath());
        // The package lands at the stored download path as upgrade.apk and must not be empty.
        assertEquals("upgrade.apk", apk.getName());
        assertTrue(apk.length() > 0);
    }

    // ---- helpers ----

    private static void clickFirstRow(RecyclerView list, int viewId) {
        // Lays out first, since an unlaid list has no holder for row 0 and the assert would fail.
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertNotNull("row 0 not laid out", holder);
        (viewId == 0 ? holder.itemView : holder.itemView.findViewById(viewId)).performClick();
    }
}
