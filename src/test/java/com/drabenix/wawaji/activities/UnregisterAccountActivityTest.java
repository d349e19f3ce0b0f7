/*
 * Drives the account-deletion flow through UnregisterAccountActivity and its dialogs, which are
 * found by fragment tag as they appear. Each test starts a fresh user under its own key. Its
 * confirm click opens either the confirm dialog directly or, for a user with a real name on
 * record, the real-name dialog first. Every wait polls until the screen's asynchronous work shows
 * its result, because clicks return before the server replies.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.fragments.RealNameCommitDialogFragment;
import com.drabenix.wawaji.fragments.UnregisterConfirmDialog;
import com.drabenix.wawaji.fragments.UnregisterFailedDialogFragment;
import com.drabenix.wawaji.utils.login.LoginGate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Delete the account from settings, with and without a real name on record. */
@RunWith(RobolectricTestRunner.class)
public class UnregisterAccountActivityTest {

    @After
    public void closeScreens() {
        // Closes the opened screens after each test, so dialogs left from one test cannot match a
        // tag lookup in the next.
        StandInSession.closeAll();
    }

    @Test
    public void confirmingDeletesTheAccountAndLogsOut() throws Exception {
        StandInSession.freshUser("wx-unregister-plain");
        UnregisterAccountActivity activity = StandInSession.open(UnregisterAccountActivity.class);
        // Lets the screen's start-up work finish before the click, so the handler acts on loaded
        // state.
        StandInSession.settle();
        activity.getBinding().getHandles().onConfirmClick(null);
        StandInSession.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("UnregisterAccountConfirmDialogFragment") != null);
        UnregisterConfirmDialog confirm = (UnregisterConfirmDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("UnregisterAccountConfirmDialogFragment");
        confirm.getBinding().getHandles().onConfirmClick(null);
        // Logout follows the server's reply, so the test waits for it instead of checking at once.
        StandInSession.waitFor(() -> !LoginGate.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongNameForTheRecordedIdShowsTheFailureReminder() throws Exception {
        StandInSession.freshUser("wx-unregister-idcard");
        // The user certified earlier with this name and number.
        com.drabenix.wawaji.fragments.RealNameCommitDialogFragmentTest.certify("张三", "11010519491231002X");
        UnregisterAccountActivity activity = StandInSession.open(UnregisterAccountActivity.class);
        StandInSession.settle();
        activity.getBinding().getHandles().onConfirmClick(null);
        StandInSession.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("RealNameCommitDialogFragment") != null);
        RealNameCommitDialogFragment commit = (RealNameCommitDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("RealNameCommitDialogFragment");
        // A different name with the same recorded number, so the two do not match.
        commit.getBinding().nameEdit.setText("李四");
        commit.getBinding().cardNumberEdit.setText("11010519491231002X");
        commit.getBinding().getHandlers().onConfirm(null);
        // The mismatched name is not rejected in this dialog; the flow still goes on to the
        // confirm dialog, and the failure comes after confirming.
        StandInSession.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("UnregisterAccountConfirmDialogFragment") != null);
        UnregisterConfirmDialog confirm = (UnregisterConfirmDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("UnregisterAccountConfirmDialogFragment");
        confirm.getBinding().getHandles().onConfirmClick(null);
        StandInSession.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("UnregisterFailedDialogFragment") != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("UnregisterFailedDialogFragment"));
        // The failed deletion must leave the user logged in.
        assertFalse(!LoginGate.isLoggedIn());
    }
}
