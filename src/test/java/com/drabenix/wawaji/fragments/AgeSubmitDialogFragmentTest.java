package com.drabenix.wawaji.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.utils.UserStore;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A9: declare a birthday. */
@RunWith(RobolectricTestRunner.class)
public class AgeSubmitDialogFragmentTest {

    @Test
    public void aPickedBirthdayIsSavedOnTheServerAndStored() throws Exception {
        StandInSession.freshUser("wx-age");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AgeSubmitDialogFragment dialog = new AgeSubmitDialogFragment();
        dialog.showNow(host.getSupportFragmentManager(), "AgeSubmitDialogFragment");

        dialog.getBinding().getHandlers().onConfirmClick(null);
        assertEquals("请选择出生年月", StandInSession.toast());

        dialog.onDateSelected(2000, 2, 29);
        assertEquals("2000-2-29", dialog.getBinding().birthdayText.getText().toString());
        dialog.getBinding().getHandlers().onConfirmClick(null);
        StandInSession.waitFor(() -> !dialog.isAdded());
        Calendar stored = Calendar.getInstance();
        stored.setTimeInMillis(UserStore.getBirthday());
        assertEquals(2000, stored.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, stored.get(Calendar.MONTH));
        assertEquals(29, stored.get(Calendar.DAY_OF_MONTH));
    }
}
