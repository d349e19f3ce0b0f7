package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.activities.verify.VerifyInvitePostActivity;
import com.drabenix.wawaji.mvp.adapter.RoomJpItemAdapter;
import com.drabenix.wawaji.mvp.view.acitvity.PrizeActivity;
import com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.widget.KeyValueView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal center: the user's counters come from the server, the entries open their screens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {

    /**
     * Runs after every test, failed ones too, so no screen from one test is still open when the
     * next test starts.
     */
    @After
    public void closeScreens() {
        StandInSession.closeAll();
    }

    /**
     * Robolectric hands out each started intent once and removes it, so every call here consumes
     * one start. It returns null once none are left.
     */
    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Fails with a NullPointerException, not an assertion message, when nothing was started.
     */
    private static String next() {
        return nextIntent().getComponent().getClassName();
    }

    @Test
    public void theHomeAvatarOpensTheCenterWithTheUsersCoinsAndItsEntries() throws Exception {
        // A guest's tap on the avatar goes to login (LoginGate).
        StandInSession.server();
        UserStore.clearUser();
        MainCNActivity home = StandInSession.open(MainCNActivity.class);
        home.binding.homeTitle.frameImage.performClick();
        assertEquals(LoginActivity.class.getName(), next());
        // The guest's home asked for its sections without a token; that answer (8108) logs out and
        // restarts at login, so it must be in before the user signs in.
        StandInSession.waitFor(() -> !(Boolean) ReflectionHelpers.getField(home, "loadingCategory"));
        // The empty loop drains every queued start: each nextIntent() call removes one. Without
        // it, the check after the user signs in could read a leftover start of login instead of
        // the center.
        while (nextIntent() != null) {
            // the guest's starts of login
        }

        StandInSession.freshUser("wx-personal-center");
        // The center's birthday dialog is asserted below. This waits until the preset for the new
        // user has loaded and asks for birthdays.
        StandInSession.waitFor(() -> AppPreferences.getPreset().getUserBirthDay() == 1);
        home.binding.homeTitle.frameImage.performClick();
        Intent open = nextIntent();
        assertEquals(PersonalCenterActivity.class.getName(), open.getComponent().getClassName());
        PersonalCenterActivity center = StandInSession.open(PersonalCenterActivity.class, open);
        // The user arrives asynchronously. Settling afterwards lets the dialog the user triggers
        // be committed before the fragment look-up.
        StandInSession.waitFor(() -> center.getBinding().getUser() != null);
        StandInSession.settle();
        // The server's preset asks for birthdays and the new account has none.
        assertNotNull(center.getSupportFragmentManager().findFragmentByTag("AgeSubmitDialogFragment"));
        // The fifth view of the layout is the coins counter (binding slot 5).
        KeyValueView coins = (KeyValueView) ((ViewGroup) center.getBinding().getRoot()).getChildAt(4);
        // The expected count is read fresh from the server, not from UserStore, so the view must
        // show the server's number.
        long serverCoins = ApiRepository.getService().getUserInfo(UserStore.getToken(), UserStore.getId())
                .blockingFirst().getUser().getCoins();
        assertEquals(serverCoins, coins.getValue());

        PersonalCenterActivity.ClickHandlers handlers = center.getBinding().getHandlers();
        // The handlers get a null view. This only works while none of them reads its argument.
        handlers.onChangeInfoClick(null);
        assertEquals(ChangeInfoActivity.class.getName(), next());
        handlers.onPrizeClick(null);
        assertEquals(PrizeActivity.class.getName(), next());
        handlers.onYoungModeClick(null);
        assertEquals(YoungModeActivity.class.getName(), next());
        handlers.onVerifyClick(null);
        assertEquals(VerifyInvitePostActivity.class.getName(), next());
    }

    @Test
    public void theJackpotEntryListsTheUsersOwnJackpotRecords() throws Exception {
        // Without a room id, RoomJpRecordActivity asks jp/feed for the user's jackpots of every room.
        StandInSession.signedIn();
        PersonalCenterActivity center = StandInSession.open(PersonalCenterActivity.class);
        center.getBinding().getHandlers().onJackpotClick(null);
        Intent open = nextIntent();
        assertEquals(RoomJpRecordActivity.class.getName(), open.getComponent().getClassName());
        RoomJpRecordActivity records = StandInSession.open(RoomJpRecordActivity.class, open);
        RecyclerView list = records.getBinding().recordList;
        // Laying out an empty list binds no rows and leaves position 0 without a holder, so the
        // data must be in first.
        StandInSession.waitFor(() -> !((RoomJpItemAdapter) list.getAdapter()).getData().isEmpty());
        // Robolectric does no layout pass of its own. Measuring and laying out 1080x4000 binds the
        // first rows for findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_room_jp_record_tv_name);
        // the seeded jackpot of the seed user in the pusher room r3
        assertEquals("抓娃娃高手", name.getText().toString());
    }
}
