/*
 * Shows the signed-in user's own page. afterCreate binds ClickHandlers, fills the name, ID and
 * avatar from UserStore, and asks for a birthday when the server's preset requires one. Each
 * onResume fetches the user from the server, saves it to UserStore and redraws from there, so
 * UserStore is the single source that showStoredUser reads. The handlers only open other screens.
 * Only the two edit screens report back, and their return just repaints from the store.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.ActivityPersonalCenterBinding;
import com.drabenix.wawaji.fragments.AgeRejectDialogFragment;
import com.drabenix.wawaji.fragments.AgeSubmitDialogFragment;
import com.drabenix.wawaji.mvp.view.acitvity.MsgCenterActivity;
import com.drabenix.wawaji.mvp.view.acitvity.PrizeActivity;
import com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.mvp.view.acitvity.TrophyActivity;
import com.drabenix.wawaji.activities.verify.VerifyInvitePostActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.AppConfigResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.UserStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's own page, opened from the avatar on the home screen: profile, wallet counters and the
 * entries to prizes, orders, addresses, top-up, tasks, medals, VIP, youth mode, messages and
 * invites.
 */
public class PersonalCenterActivity extends BaseActivity<ActivityPersonalCenterBinding> {

    /**
     * Request codes for the profile editor and the nickname editor; onActivityResult matches on
     * them.
     */
    private static final int REQUEST_CHANGE_INFO = 1;
    private static final int REQUEST_CHANGE_NAME = 4;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalCenterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void afterCreate() {
        // The layout's click bindings call the public methods of this handler object.
        binding.setHandlers(new ClickHandlers());
        setLightStatusBar(true);
        // The name opens the nickname editor, which reports whether it saved.
        findViewById(R.id.tvName).setOnClickListener(v -> startActivityForResult(
                new Intent(this, ChangeNameActivity.class).putExtra("name", UserStore.getNickname()),
                REQUEST_CHANGE_NAME));
        // The stored profile is shown at once, before the network reply in onResume replaces it.
        showStoredUser();
        checkBirthday();
    }

    /**
     * When the server's preset asks for birthdays (userBirthDay 1), a user without one is asked to
     * declare it, and a declared age under 18 is shown the reminder that leads to correcting it.
     */
    private void checkBirthday() {
        // No preset, or a userBirthDay other than 1, skips the check entirely.
        AppConfigResp.PresetBean preset = AppPreferences.getPreset();
        if (preset == null || preset.getUserBirthDay() != 1) {
            return;
        }
        // A birthday of 0 means none was declared, so the user is asked to enter one. A declared
        // date that DateUtils does not count as adult gets the reject dialog instead.
        if (UserStore.getBirthday() == 0) {
            new AgeSubmitDialogFragment().show(getSupportFragmentManager(), "AgeSubmitDialogFragment");
        } else if (!DateUtils.isAdult(UserStore.getBirthday())) {
            new AgeRejectDialogFragment().show(getSupportFragmentManager(), "AgeRejectDialogFragment");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coins, tickets and the profile change on other screens, so they are reloaded each time
        // the page comes back.
        loadUserInfo();
    }

    private void showStoredUser() {
        ((TextView) findViewById(R.id.tvName)).setText(UserStore.getNickname());
        ((TextView) findViewById(R.id.tvID)).setText("ID:" + UserStore.getUid());
        binding.avatarView.setPortraitUrl(UserStore.getPortrait());
    }

    /**
     * A successful reply with a user is saved to UserStore before it is bound, so showStoredUser
     * then reads the new name, uid and portrait from the store. A failed reply leaves the page as
     * it was.
     */
    private void loadUserInfo() {
        ApiRepository.getService().getUserInfo(UserStore.getToken(), UserStore.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp resp) {
                        super.onNext(resp);
                        if (resp.isOk() && resp.getUser() != null) {
                            UserBean user = resp.getUser();
                            UserStore.saveUser(user);
                            binding.setUser(user);
                            // The VIP badge is set on the avatar view directly, apart from the
                            // bound user.
                            binding.avatarView.setVip(user.getVip());
                            showStoredUser();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Any return from either editor repaints from UserStore,
        // which shows the new values when the editor saved and the old ones otherwise.
        if (requestCode == REQUEST_CHANGE_INFO || requestCode == REQUEST_CHANGE_NAME) {
            showStoredUser();
        }
    }

    /**
     * Plain start for screens that need no extras.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    /**
     * Passed to the binding as its handlers. Each public method takes the clicked View and opens
     * one screen.
     */
    public class ClickHandlers {

        public void onBackClick(View v) {
            onBackPressed();
        }

        public void onChangeInfoClick(View v) {
            ChangeInfoActivity.start(PersonalCenterActivity.this, REQUEST_CHANGE_INFO);
        }

        /**
         * The notice and message entries both open the message center.
         */
        public void onNoticeClick(View v) {
            MsgCenterActivity.Companion.start(PersonalCenterActivity.this);
        }

        public void onMessageClick(View v) {
            MsgCenterActivity.Companion.start(PersonalCenterActivity.this);
        }

        public void onPrizeClick(View v) {
            open(PrizeActivity.class);
        }

        /**
         * The prize row opens the play-record list, while onPrizeClick opens the prize screen.
         */
        public void onPrizeItemClick(View v) {
            GameRecordActivity.start(PersonalCenterActivity.this);
        }

        public void onOrderClick(View v) {
            MyTicketActivity.start(PersonalCenterActivity.this);
        }

        public void onAddressClick(View v) {
            open(EditAddressActivity.class);
        }

        public void onCoinsClick(View v) {
            MyPocketActivity.start(PersonalCenterActivity.this);
        }

        public void onTopUpClick(View v) {
            TopUpActivity.Companion.start(PersonalCenterActivity.this);
        }

        public void onEggTopUpClick(View v) {
            EggTopUpActivity.start(PersonalCenterActivity.this);
        }

        public void onTaskCenterClick(View v) {
            open(TaskCenterActivity.class);
        }

        public void onMedalClick(View v) {
            open(TrophyActivity.class);
        }

        public void onVipClick(View v) {
            open(VipActivity.class);
        }

        public void onYoungModeClick(View v) {
            YoungModeActivity.start(PersonalCenterActivity.this);
        }

        /**
         * Without a room id the record screen lists the user's jackpots of every room.
         */
        public void onJackpotClick(View v) {
            open(RoomJpRecordActivity.class);
        }

        public void onVerifyClick(View v) {
            VerifyInvitePostActivity.start(PersonalCenterActivity.this);
        }

        public void onInviteClick(View v) {
            InviteAwardV3Activity.start(PersonalCenterActivity.this);
        }

        public void onServiceClick(View v) {
            open(FeedbackActivity.class);
        }
    }
}
