/*
 * Drives the real-name commit dialog in a bare host activity and checks the outcome through
 * whether the dialog is still added, the latest toast and the stored ID-card flag. The shared
 * certify helper opens the dialog, fills in the name and number, confirms, and waits for either
 * outcome. Each test starts from its own fresh user.
 */
package com.drabenix.wawaji.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.utils.UserStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Real-name certification through the certification dialogs. */
@RunWith(RobolectricTestRunner.class)
public class RealNameCommitDialogFragmentTest {

    @After
    public void closeScreens() {
        StandInSession.closeAll();
    }

    /** Opens the commit dialog as the certification dialog does, fills it in and confirms. */
    public static RealNameCommitDialogFragment certify(String name, String idNumber) throws Exception {
        FragmentActivity host = StandInSession.open(FragmentActivity.class);
        RealNameCommitDialogFragment dialog = RealNameCommitDialogFragment.newInstance(false, "RealNameCertDialogFragment");
        dialog.showNow(host.getSupportFragmentManager(), "RealNameCommitDialogFragment");
        dialog.getBinding().nameEdit.setText(name);
        dialog.getBinding().cardNumberEdit.setText(idNumber);
        // Confirms through the binding's handler, with a null argument, instead of clicking a
        // view.
        dialog.getBinding().getHandlers().onConfirm(null);
        // Success removes the dialog, while a refusal leaves it added and shows a toast, so
        // waiting for either lets both tests share this helper.
        StandInSession.waitFor(() -> !dialog.isAdded() || ShadowToast.getLatestToast() != null);
        return dialog;
    }

    @Test
    public void aValidIdCardCertifiesTheUser() throws Exception {
        StandInSession.freshUser("wx-real-name");
        assertEquals(0, UserStore.getIdCard());
        RealNameCommitDialogFragment dialog = certify("张三", "11010519491231002X");
        assertFalse(dialog.isAdded());
        assertEquals("认证成功", StandInSession.toast());
        assertEquals(1, UserStore.getIdCard());
    }

    @Test
    public void aMalformedIdNumberGetsTheCodesOwnMessageAndNoRequest() throws Exception {
        StandInSession.freshUser("wx-real-name-bad");
        // A five-digit number is refused, so the dialog stays open and the flag stays 0.
        RealNameCommitDialogFragment dialog = certify("张三", "12345");
        assertTrue(dialog.isAdded());
        assertEquals("请输入正确的身份证号码", StandInSession.toast());
        assertEquals(0, UserStore.getIdCard());
    }
}
