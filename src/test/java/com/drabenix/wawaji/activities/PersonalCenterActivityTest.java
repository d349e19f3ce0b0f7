package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.mvp.view.acitvity.PrizeActivity;
import com.drabenix.wawaji.widget.KeyValueView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The personal center: the user's counters come from the server, the entries open their screens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {

    private static String next() {
        return shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheUsersCoinsAndOpensTheEntries() throws Exception {
        StandInSession.signedIn();
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        StandInSession.waitFor(() -> center.getBinding().getUser() != null);
        StandInSession.settle();
        // The fifth view of the layout is the coins counter (binding slot 5).
        KeyValueView coins = (KeyValueView) ((ViewGroup) center.getBinding().getRoot()).getChildAt(4);
        assertEquals(500, coins.getValue());

        PersonalCenterActivity.ClickHandlers handlers = center.getBinding().getHandlers();
        handlers.onChangeInfoClick(null);
        assertEquals(ChangeInfoActivity.class.getName(), next());
        handlers.onPrizeClick(null);
        assertEquals(PrizeActivity.class.getName(), next());
        handlers.onYoungModeClick(null);
        assertEquals(YoungModeActivity.class.getName(), next());
    }
}
