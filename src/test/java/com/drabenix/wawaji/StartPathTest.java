/*
 * Drives the app's first screens under Robolectric against a freshly started StandInServer: the
 * launcher, the privacy dialog, the phone and SMS-code login, the WeChat reply, and the home that
 * the login leads to. Each test opens screens through StandInSession, clicks real views and then
 * pumps the main looper with waitFor until a condition holds, because the server answers on other
 * threads. Started screens are read from Robolectric's record of started intents and opened by
 * hand with StandInSession.open. Expected banners and sections come from the seed file
 * standin/data.json, so the assertions follow whatever that file holds.
 */
package com.drabenix.wawaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.drabenix.magicbox.R;
import com.drabenix.magicbox.wxapi.WXEntryActivity;
import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.activities.WelcomeActivity;
import com.drabenix.wawaji.adapter.HomeRoomCategoryAdapter;
import com.drabenix.wawaji.fragments.MobileLoginDialogFragment;
import com.drabenix.wawaji.mvp.view.dialog.PrivacyDialog;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.response.RoomCategoryResp;
import com.drabenix.wawaji.utils.UserStore;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The start path, behind the signature check (TestApp): launcher, privacy terms, login by phone
 * and SMS code against the stand-in server, the home screen with that server's banners and room
 * categories; and the rules the login dialog applies to the phone number and the code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StartPathTest {

    /**
     * The one phone number used for the full SMS login; the phone-error test checks other shapes
     * of number separately.
     */
    private static final String MOBILE = "13955550001";
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server, and installAsDeviceTrust runs before any screen opens.
        server = StandInServer.start();
        server.installAsDeviceTrust();
        // the user store outlives a test's application, so each test starts logged out
        UserStore.clearUser();
    }

    @After
    public void closeScreens() {
        // Closes every screen StandInSession opened, so no activity or dialog carries into the
        // next test.
        StandInSession.closeAll();
    }

    @Test
    public void newUserAgreesLogsInBySmsAndSeesServersHome() {
        // the launcher: no token, so after the version check it goes on to login
        Activity welcome = StandInSession.open(WelcomeActivity.class);
        // waitForStart consumes the recorded intent, so the next call sees only screens started
        // after this one.
        Intent next = waitForStart(welcome);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = StandInSession.open(LoginActivity.class, next);
        // The privacy dialog is looked up by its fragment tag; the login screen adds it without
        // any tap from the test.
        PrivacyDialog privacy = (PrivacyDialog) login.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        assertNotNull("the privacy terms are shown first", privacy);
        clickText(privacy.getView(), login.getString(R.string.privacy_agree));
        // agreeing downloads the server's pinning list before any signed call
        String fingerprint = server.certificateList().split(",")[0];
        waitFor(() -> PinnedSocketFactory.trustedFingerprints.contains(fingerprint));
        // The terms checkbox must be ticked before the phone login opens (see
        // mobileLoginWaitsForTheTermsToBeTicked).
        login.getBinding().checkBox.performClick();
        assertTrue(login.getBinding().checkBox.isChecked());

        MobileLoginDialogFragment dialog = openLoginDialog(login);
        // The phone number goes into codeInput and, below, the SMS code into mobileInput, as these
        // bindings are named.
        dialog.getBinding().codeInput.setText(MOBILE);
        dialog.getBinding().sendCodeButton.performClick();
        // Waits until the server has issued a code for this number, then types exactly that code.
        waitFor(() -> server.smsCode(MOBILE) != null);
        dialog.getBinding().mobileInput.setText(server.smsCode(MOBILE));
        dialog.getBinding().loginButton.performClick();
        Intent home = waitForStart(login);
        assertEquals(MainCNActivity.class.getName(), home.getComponent().getClassName());
        // A token in UserStore is what makes the launcher skip login (see
        // launcherGoesHomeWhenAUserIsLoggedIn).
        assertNotNull(UserStore.getToken());

        MainCNActivity main = StandInSession.open(MainCNActivity.class, home);
        HomeRoomCategoryAdapter categories = (HomeRoomCategoryAdapter) main.getBinding().recyclerView.getAdapter();
        // The home keeps its banner in a private field; its first child is the ViewPager whose
        // adapter counts the pages.
        ViewPager banner = (ViewPager) ((ViewGroup) field(main, "banner")).getChildAt(0);
        // More than one category means the server's sections have arrived next to the gacha row;
        // both lists load asynchronously.
        waitFor(() -> categories.getData().size() > 1 && banner.getAdapter().getCount() > 0);

        JsonObject seed = seedData();
        int liveBanners = 0;
        for (JsonElement b : seed.getAsJsonArray("banners")) {
            // Only banners with status 1 count, so a seed of three banners with two at status 1
            // expects two pages.
            liveBanners += b.getAsJsonObject().get("status").getAsInt() == 1 ? 1 : 0;
        }
        assertEquals(liveBanners, banner.getAdapter().getCount());
        List<String> titles = new ArrayList<>();
        for (RoomCategoryResp.GachaBean c : categories.getData()) {
            titles.add(c.getTitle());
        }
        // Every seeded section title must appear among the category titles; the failure message
        // prints all titles seen.
        for (JsonElement s : seed.getAsJsonArray("sections")) {
            assertTrue(titles.toString(), titles.contains(s.getAsJsonObject().get("title").getAsString()));
        }
    }

    /** The loading shown while agreeing fetches the pinning list goes away once the list is in. */
    @Test
    public void agreeingHidesTheLoadingOnceThePinningListIsIn() {
        LoginActivity login = StandInSession.open(LoginActivity.class);
        PrivacyDialog privacy = (PrivacyDialog) login.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        clickText(privacy.getView(), login.getString(R.string.privacy_agree));
        // Idling first lets the loading dialog appear before the wait checks that it is gone.
        idle();
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment") == null);
    }

    /** Declining the privacy terms opens the home as a guest, which gets the server's sections without a token. */
    @Test
    public void guestWhoDeclinesTheTermsStaysOnTheHome() {
        LoginActivity login = StandInSession.open(LoginActivity.class);
        PrivacyDialog privacy = (PrivacyDialog) login.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        clickText(privacy.getView(), login.getString(R.string.privacy_disagree));
        Intent home = waitForStart(login);
        assertEquals(MainCNActivity.class.getName(), home.getComponent().getClassName());

        MainCNActivity main = StandInSession.open(MainCNActivity.class, home);
        HomeRoomCategoryAdapter categories = (HomeRoomCategoryAdapter) main.getBinding().recyclerView.getAdapter();
        // the gacha row and one row per section, unless the home is sent back to login
        int rows = 1 + seedData().getAsJsonArray("sections").size();
        // Finishing also ends the wait, so a home that sends the guest back to login fails fast on
        // the next assert instead of timing out.
        waitFor(() -> categories.getData().size() == rows || main.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void wrongOrEmptyPhoneGetsThePhoneErrorAndNoCode() {
        LoginActivity login = agreedLogin();
        MobileLoginDialogFragment dialog = openLoginDialog(login);
        // An empty number, seven digits, eleven digits starting with 2, and eleven characters with
        // a letter must all be refused.
        for (String phone : new String[]{"", "1395555", "23955550002", "1395555000a"}) {
            // Resetting per number keeps a toast from an earlier number from passing this check.
            ShadowToast.reset();
            dialog.getBinding().codeInput.setText(phone);
            dialog.getBinding().sendCodeButton.performClick();
            idle();
            // The phone is the assert message, naming which input failed.
            assertEquals(phone, login.getString(R.string.phone_error), latestToastText());
            // The send button stays enabled, so no code countdown started.
            assertTrue(dialog.getBinding().sendCodeButton.isEnabled());
        }
    }

    @Test
    public void loginNeedsElevenDigitPhoneAndSixDigitCode() {
        LoginActivity login = agreedLogin();
        MobileLoginDialogFragment dialog = openLoginDialog(login);
        dialog.getBinding().codeInput.setText(MOBILE);
        // A three-character code with a valid phone must be refused before any screen starts.
        dialog.getBinding().mobileInput.setText("123");
        dialog.getBinding().loginButton.performClick();
        idle();
        assertEquals(login.getString(R.string.please_check_phone), latestToastText());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void mobileLoginWaitsForTheTermsToBeTicked() {
        LoginActivity login = StandInSession.open(LoginActivity.class);
        ShadowToast.reset();
        // Even the first tap in a test waits out the click guard.
        afterClickGuard();
        login.getBinding().textView3.performClick();
        idle();
        assertEquals(null, login.getSupportFragmentManager().findFragmentByTag("LoginDialog"));
        // Without the ticked box, the phone dialog never opens and only this toast appears.
        assertEquals("请先阅读并同意服务协议和隐私条款", latestToastText());
    }

    /** WeChat's reply to a login, delivered to WXEntryActivity: denied, then granted. */
    @Test
    public void weChatReplyLogsInAndADeniedOneFails() throws Exception {
        StandInSession.server();
        // A denied reply carries no code; the entry screen toasts and closes itself.
        WXEntryActivity denied = StandInSession.open(WXEntryActivity.class, weChatReply(BaseResp.ErrCode.ERR_AUTH_DENIED, null));
        assertEquals("微信登录失败", latestToastText());
        assertTrue(denied.isFinishing());

        // A granted reply with a code logs in through the server and starts the home.
        WXEntryActivity granted = StandInSession.open(WXEntryActivity.class, weChatReply(BaseResp.ErrCode.ERR_OK, "wx-code-a3"));
        assertEquals(MainCNActivity.class.getName(), waitForStart(granted).getComponent().getClassName());
        assertNotNull(UserStore.getToken());
    }

    @Test
    public void launcherGoesHomeWhenAUserIsLoggedIn() {
        // Any stored token sends the launcher straight to the home.
        UserStore.setToken("a-token");
        Activity welcome = StandInSession.open(WelcomeActivity.class);
        assertEquals(MainCNActivity.class.getName(), waitForStart(welcome).getComponent().getClassName());
    }

    private LoginActivity agreedLogin() {
        LoginActivity login = StandInSession.open(LoginActivity.class);
        PrivacyDialog privacy = (PrivacyDialog) login.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        // Agrees and idles once but does not wait for the pinning list as the full-path test does.
        clickText(privacy.getView(), login.getString(R.string.privacy_agree));
        idle();
        login.getBinding().checkBox.performClick();
        return login;
    }

    /** The login reply as the WeChat app sends it, through the SDK's own message channel. */
    private static Intent weChatReply(int errCode, String code) {
        SendAuth.Resp reply = new SendAuth.Resp();
        reply.errCode = errCode;
        reply.code = code;
        Bundle extras = new Bundle();
        // The SDK's response writes its fields into the extras, and the token key marks the bundle
        // as a message from WeChat.
        reply.toBundle(extras);
        extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = extras;
        // MMessageActV2.send starts the target activity through the application; Robolectric
        // records that start instead of running it, and the recorded intent is what the caller
        // opens.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static MobileLoginDialogFragment openLoginDialog(FragmentActivity login) {
        afterClickGuard();
        ((LoginActivity) login).getBinding().textView3.performClick();
        idle();
        MobileLoginDialogFragment dialog = (MobileLoginDialogFragment) login.getSupportFragmentManager().findFragmentByTag("LoginDialog");
        assertNotNull("the phone login dialog opens", dialog);
        return dialog;
    }

    /** The login buttons ignore a tap within 500 ms of the last one, in any test. */
    private static void afterClickGuard() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // Interruption turns into a test failure rather than a shortened wait.
            throw new AssertionError(e);
        }
    }

    /** The text of the last toast, whether a plain one or the app's own (MessageDialog). */
    private static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        // The app's own toast carries a TextView as its view, so its text is read there; a plain
        // toast's text comes from ShadowToast.
        if (toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static void clickText(View root, String text) {
        View found = StandInSession.findText(root, text);
        assertNotNull("no view shows " + text, found);
        found.performClick();
    }

    private static Intent waitForStart(Activity from) {
        // A one-element array lets the lambda keep the intent it consumed.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main looper until the condition holds; the network answers on other threads. */
    private static void waitFor(BooleanSupplier condition) {
        // Fifteen seconds in all; each round idles the main looper so posted network callbacks
        // run, then sleeps 20 ms.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A screen's own view that it keeps in a field and that sits in a list's header. */
    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, so a field inherited from a
            // superclass is not found.
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject seedData() {
        // The seed is parsed anew on each call from the test classpath.
        return JsonParser.parseReader(new InputStreamReader(
                RuntimeEnvironment.class.getClassLoader().getResourceAsStream("standin/data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
