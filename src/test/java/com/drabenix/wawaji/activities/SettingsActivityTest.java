/*
 * Checks the settings screen's click handlers by calling them directly through the screen's
 * binding, then reading which activity, and with which extras, the app was asked to start. Started
 * intents are read one at a time from the application's shadow. No server login is done here: the
 * logout test signs in through StandInSession, and the other two use whatever user state the
 * session leaves.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.login.LoginGate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login on demand, log out and legal pages: the settings screen's own handlers. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void closeScreens() {
        // Closes every screen the test opened, so the next test does not start on top of them.
        StandInSession.closeAll();
    }

    /**
     * Each call takes the next intent from the application's queue of started activities, so every
     * read moves past one start request.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void guestAskingToDeleteTheAccountIsSentToLogin() {
        UserStore.clearUser();
        SettingsActivity settings = StandInSession.open(SettingsActivity.class);
        // Throws away one start request already queued when the screen opens, so the read after
        // the click sees the handler's own intent.
        nextStarted();
        settings.getBinding().getHandlers().onUnregisterClick(null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() throws Exception {
        StandInSession.signedIn();
        // Checks the precondition first, so the later assertFalse shows that logout changed the
        // state.
        assertTrue(LoginGate.isLoggedIn());
        SettingsActivity settings = StandInSession.open(SettingsActivity.class);
        settings.getBinding().getHandlers().onLogoutClick(null);
        assertFalse(LoginGate.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void privacyPolicyOpensInTheWebPageAndAboutInItsScreen() {
        SettingsActivity settings = StandInSession.open(SettingsActivity.class);
        nextStarted();
        settings.getBinding().getHandlers().onPrivacyClick(null);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("web/privacy_policy.html"));
        // Reads with a default of 0, so the assertion also fails if the extra is missing.
        assertEquals(5, web.getIntExtra("type", 0));
        settings.getBinding().getHandlers().onAboutClick(null);
        assertEquals(AboutUsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
