package com.drabenix.wawaji.fragments;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.activities.PersonalCenterActivity;
import com.drabenix.wawaji.activities.UpdateAgeActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.UserStore;

import java.util.Calendar;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Declare a birthday. */
@RunWith(RobolectricTestRunner.class)
public class AgeSubmitDialogFragmentTest {

    @After
    public void closeScreens() {
        StandInSession.closeAll();
    }

    @Test
    public void aPickedBirthdayIsSavedOnTheServerAndStored() throws Exception {
        // Each test signs in its own new user, so it starts with no birthday on record.
        StandInSession.freshUser("wx-age");
        // the personal center asks a user without a birthday when the preset wants birthdays
        StandInSession.waitFor(() -> AppPreferences.getPreset().getUserBirthDay() == 1);
        PersonalCenterActivity center = StandInSession.open(PersonalCenterActivity.class);
        // Idling the main looper lets the screen add its dialog before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        AgeSubmitDialogFragment dialog = (AgeSubmitDialogFragment) center.getSupportFragmentManager()
                .findFragmentByTag("AgeSubmitDialogFragment");

        // Confirming with no date picked gives the toast checked next and keeps the dialog open.
        dialog.getBinding().getHandlers().onConfirmClick(null);
        assertEquals("请选择出生年月", StandInSession.toast());

        // onDateSelected takes a one-based month. Month 2 shows as "2000-2-29" and is stored as
        // Calendar.FEBRUARY, which is zero-based. 29 is valid here only because 2000 is a leap
        // year.
        dialog.onDateSelected(2000, 2, 29);
        assertEquals("2000-2-29", dialog.getBinding().birthdayText.getText().toString());
        dialog.getBinding().getHandlers().onConfirmClick(null);
        // The dialog is removed only after the save completes, so waiting for that orders the read
        // of UserStore.getBirthday after it.
        StandInSession.waitFor(() -> !dialog.isAdded());
        Calendar stored = Calendar.getInstance();
        stored.setTimeInMillis(UserStore.getBirthday());
        assertEquals(2000, stored.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, stored.get(Calendar.MONTH));
        assertEquals(29, stored.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void anUnderageBirthdayIsCorrectedFromTheReminder() throws Exception {
        StandInSession.freshUser("wx-age-under");
        StandInSession.waitFor(() -> AppPreferences.getPreset().getUserBirthDay() == 1);
        Calendar child = Calendar.getInstance();
        child.add(Calendar.YEAR, -10);
        // The birthday is set through the API directly, and the value the server answers with is
        // what goes into UserStore.
        UserStore.setBirthday(ApiRepository.getService().updateUser(RequestBody.create(JsonMediaType.JSON,
                "{\"token\":\"" + UserStore.getToken() + "\",\"user\":{\"birthday\":" + child.getTimeInMillis() + "}}"))
                .blockingFirst().getUser().getBirthday());

        // The personal center shows a declared age under 18 the reminder, whose confirm opens UpdateAgeActivity
        PersonalCenterActivity center = StandInSession.open(PersonalCenterActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        AgeRejectDialogFragment reminder = (AgeRejectDialogFragment) center.getSupportFragmentManager()
                .findFragmentByTag("AgeRejectDialogFragment");
        reminder.getBinding().confirmText.performClick();
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals(UpdateAgeActivity.class.getName(), open.getComponent().getClassName());

        UpdateAgeActivity update = StandInSession.open(UpdateAgeActivity.class, open);
        // The expected text adds one to Calendar's zero-based month, matching the screen's
        // one-based display.
        assertEquals(child.get(Calendar.YEAR) + "-" + (child.get(Calendar.MONTH) + 1) + "-" + child.get(Calendar.DAY_OF_MONTH),
                update.getBinding().birthdayText.getText().toString());
        update.getBinding().getHandlers().onBirthdayClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialogFragment picker = (DatePickerDialogFragment) update.getSupportFragmentManager()
                .findFragmentByTag("DatePickerDialogFragment");
        // updateDate takes a zero-based month, so Calendar.MARCH shows as "2000-3-1".
        picker.datePicker.updateDate(2000, Calendar.MARCH, 1);
        picker.btnConfirm.performClick();
        assertEquals("2000-3-1", update.getBinding().birthdayText.getText().toString());

        // leaving the screen sends the birthday; the stored one is the server's answer
        update.onBackPressed();
        // The edit_success toast marks the server's reply to the update sent on leaving.
        StandInSession.waitFor(() -> update.getString(R.string.edit_success).equals(StandInSession.toast()));
        Calendar stored = Calendar.getInstance();
        // The birthday is read back fresh from the server, then compared with the value kept
        // locally.
        stored.setTimeInMillis(ApiRepository.getService().getUserInfo(UserStore.getToken(), UserStore.getId())
                .blockingFirst().getUser().getBirthday());
        assertEquals(2000, stored.get(Calendar.YEAR));
        assertEquals(stored.getTimeInMillis(), UserStore.getBirthday());
    }
}
