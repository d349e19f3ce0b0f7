/*
 * Links a phone number through LinkPhoneDialog against the StandInServer's session. The test sends
 * a code, tries a wrong code and then the right one, and checks the outcome. The coin count is
 * read before the dialog opens, so the reward can be checked as a difference.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.utils.UserStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Link a phone number with its SMS code; the first link pays the binding reward. */
@RunWith(RobolectricTestRunner.class)
public class LinkPhoneDialogTest {

    @After
    public void closeScreens() {
        // Closes every screen the session opened, so no dialog or activity carries over into the
        // next test.
        StandInSession.closeAll();
    }

    @Test
    public void linkingAPhoneStoresItAndShowsTheReward() throws Exception {
        StandInServer server = StandInSession.freshUser("wx-link-phone");
        long coins = UserStore.getCoins();
        FragmentActivity host = StandInSession.open(FragmentActivity.class);
        LinkPhoneDialog dialog = LinkPhoneDialog.newInstance();
        dialog.showNow(host.getSupportFragmentManager(), "LinkPhoneDialog");

        dialog.getBinding().etPhoneNum.setText("13900000077");
        dialog.getBinding().tvSendCode.performClick();
        // The toast is read only once tvSendCode is disabled, so the reply to the send request has
        // been handled.
        StandInSession.waitFor(() -> !dialog.getBinding().tvSendCode.isEnabled());
        assertEquals("发送成功", StandInSession.toast());

        // Picks a code that cannot match the server's: if the server holds "000000" it types
        // "000001", otherwise "000000".
        dialog.getBinding().etVerifyCode.setText("000000".equals(server.smsCode("13900000077")) ? "000001" : "000000");
        dialog.getBinding().confirmButton.performClick();
        StandInSession.waitFor(() -> "验证码错误".equals(StandInSession.toast()));
        // After a wrong code the dialog must still be shown.
        assertTrue(dialog.isAdded());

        dialog.getBinding().etVerifyCode.setText(server.smsCode("13900000077"));
        dialog.getBinding().confirmButton.performClick();
        StandInSession.waitFor(() -> "13900000077".equals(UserStore.getMobile()));
        assertEquals(coins + 30, UserStore.getCoins());
        // The table dialog appears after the mobile is stored, so pending work is run before
        // looking it up.
        StandInSession.settle();
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("LuckyTableDialogFragment"));
    }
}
