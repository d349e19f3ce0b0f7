/*
 * One walk from the launcher to the personal centre, made only by touches sent to each control's
 * window on a 360 by 740 dp, xhdpi screen. At xhdpi's density of 2 that screen is 720 by 1480 px.
 * Every control is first passed through shown(), which checks that it is visible, has a size and
 * lies wholly inside both its window and the screen. touch() then taps its centre through the root
 * view, so a control that is covered or misplaced does not get the tap. Screens and dialogs are
 * reached through StandInSession's waits, since logins and the welfare dialogs answer over the
 * network.
 */
package com.drabenix.wawaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drabenix.magicbox.R;
import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.activities.PersonalCenterActivity;
import com.drabenix.wawaji.activities.WelcomeActivity;
import com.drabenix.wawaji.fragments.LuckyTableResultDialogFragment;
import com.drabenix.wawaji.fragments.MobileLoginDialogFragment;
import com.drabenix.wawaji.fragments.dialog.NewerWelfareDialog;
import com.drabenix.wawaji.mvp.view.dialog.PrivacyDialog;
import com.drabenix.wawaji.utils.UserStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The way in from the launcher on a phone of 360 by 740 dp, by touch alone: each control the walk
 * uses must have a size, lie on the screen and take the finger's touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h740dp-port-xhdpi")
public class StartWalkTest {

    private static final String MOBILE = "13955550009";

    @After
    public void closeScreens() {
        StandInSession.closeAll();
    }

    @Test
    public void newUserWalksFromTheLauncherToThePersonalCenterByTouch() throws Exception {
        StandInServer server = StandInSession.server();
        // Cleared after server() so the launcher finds no token and sends the walk to login.
        UserStore.clearUser();
        Activity welcome = StandInSession.open(WelcomeActivity.class);
        LoginActivity login = StandInSession.open(LoginActivity.class, nextScreen(welcome));

        PrivacyDialog privacy = (PrivacyDialog) login.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        touch(StandInSession.findText(privacy.getView(), login.getString(R.string.privacy_agree)));
        // The privacy dialog must be gone before the checkbox under it can get a touch.
        StandInSession.waitFor(() -> privacy.getDialog() == null);
        touch(login.getBinding().checkBox);
        assertTrue(login.getBinding().checkBox.isChecked());
        Thread.sleep(600); // the login buttons ignore a second tap within 500 ms
        touch(login.getBinding().textView3);
        MobileLoginDialogFragment dialog = (MobileLoginDialogFragment) login.getSupportFragmentManager().findFragmentByTag("LoginDialog");
        assertNotNull("the phone login dialog opens", dialog);
        type(dialog.getBinding().codeInput, MOBILE);
        touch(dialog.getBinding().sendCodeButton);
        StandInSession.waitFor(() -> server.smsCode(MOBILE) != null);
        type(dialog.getBinding().mobileInput, server.smsCode(MOBILE));
        touch(dialog.getBinding().loginButton);

        MainCNActivity home = StandInSession.open(MainCNActivity.class, nextScreen(login));
        // a new user's home opens with the newer welfare: taking it shows what was given, and
        // closing that closes both
        NewerWelfareDialog welfare = StandInSession.waitForValue(() -> shownDialog(home, NewerWelfareDialog.class));
        touch(welfare.getBinding().confirmLayout);
        LuckyTableResultDialogFragment given = StandInSession.waitForValue(() -> shownDialog(home, LuckyTableResultDialogFragment.class));
        touch(given.getView().findViewById(R.id.confirm));
        // Closing the given-coins dialog must also close the welfare dialog beneath it.
        StandInSession.waitFor(() -> welfare.getDialog() == null);
        touch(home.getBinding().homeTitle.frameImage);
        assertEquals(PersonalCenterActivity.class.getName(), nextScreen(home).getComponent().getClassName());
    }

    /** A finger's tap at the middle of the view, sent to its window; the view must show there. */
    private static void touch(View view) {
        int[] at = shown(view);
        // The centre of the view in window coordinates. For example, a 200 by 80 px view at (40,
        // 600) is tapped at (140, 640).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        // Sent to the root view, so the window's own hit-testing decides which view receives the
        // tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(TextView field, String text) {
        // Only the visibility and size checks are made; the text is set directly, with no key
        // events.
        shown(field);
        field.setText(text);
    }

    /** Where the view lies in its window, after checking that it has a size and lies wholly on the screen. */
    private static int[] shown(View view) {
        // The failure messages name the view by its resource entry name, or else by its text, or
        // else by toString.
        String name = view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId())
                : view instanceof TextView ? ((TextView) view).getText().toString() : view.toString();
        assertTrue(name + " is hidden", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        // Both edges must fit within the smaller of the window and the screen. On this 720 px wide
        // screen, a view at x 600 that is 150 px wide fails.
        assertTrue(name + " lies off its window or the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= Math.min(window.getWidth(), screen.widthPixels)
                && at[1] + view.getHeight() <= Math.min(window.getHeight(), screen.heightPixels));
        return at;
    }

    private static <D extends DialogFragment> D shownDialog(MainCNActivity home, Class<D> type) {
        for (Fragment shown : home.getSupportFragmentManager().getFragments()) {
            // A null dialog means the fragment exists but is not showing, so null is returned and
            // waitForValue keeps polling.
            if (type.isInstance(shown) && ((DialogFragment) shown).getDialog() != null) {
                return type.cast(shown);
            }
        }
        return null;
    }

    private static Intent nextScreen(Activity from) throws InterruptedException {
        // The intent is consumed from the queue, so it is returned once and used to open the next
        // screen.
        return StandInSession.waitForValue(() -> shadowOf(from).getNextStartedActivity());
    }
}
