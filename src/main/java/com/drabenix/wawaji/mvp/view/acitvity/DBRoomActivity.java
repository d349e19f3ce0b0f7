/*
 * Screen of the score-mode coin pusher room. afterCreate reads the RoomBean extra and closes at
 * once if the room or its id is missing; otherwise it asks DBRoomPresenter to load the room with
 * SSL turned on. Socket events arrive through the JsonEventListener methods, and only events whose
 * user_id matches the stored user id change this player's state. A join sets the presenter ready,
 * user_drop replies store the game ids and the coin balance, and room_ret adds to the score.
 * sendClick passes the latest ids back with each drop, and this player's leave clears them.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.databinding.ActivityDbRoomNewBinding;
import com.drabenix.wawaji.fragments.JsonEventListener;
import com.drabenix.wawaji.mvp.adapter.DBRoomUserAdapter;
import com.drabenix.wawaji.mvp.base.BaseMvpActivity;
import com.drabenix.wawaji.mvp.presenter.DBRoomPresenter;
import com.drabenix.wawaji.mvp.view.dialog.DbRulesDialog;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The score-mode ("DB") coin pusher room: room type 1, subtype 2. DBRoomPresenter loads the room,
 * holds the room socket and sends the drops; this screen shows the coins, the score won and the
 * room state, and maps the bound buttons (DBRoomHandler) to the presenter.
 */
public class DBRoomActivity extends BaseMvpActivity<DBRoomPresenter, ActivityDbRoomNewBinding>
        implements UserInfoView, JsonEventListener {
    /**
     * Both ids come from this player's user_drop replies and go back with each drop. They are null
     * until a reply carries them, and again after this player leaves.
     */
    private String billId;
    private String grabId;
    /**
     * Sum of win_score from this player's room_ret messages since the screen opened; nothing here
     * resets it.
     */
    private long totalScore;
    /** The room's viewers, as they come in and go. */
    private final DBRoomUserAdapter userAdapter = RoomUserAdapterFactory.INSTANCE.invoke();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_db_room_new;
    }

    @Override
    protected DBRoomPresenter createPresenter() {
        return new DBRoomPresenter(this);
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        getBinding().setHandlers(new DBRoomHandler());
        // The viewers' list scrolls horizontally.
        getBinding().messageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        getBinding().messageList.setAdapter(userAdapter);
        // Shows the stored balance until a user_drop reply carries user_coins.
        getBinding().titleText.setText(String.valueOf(UserStore.getCoins()));
        RoomBean room = (RoomBean) getIntent().getSerializableExtra("roomBean");
        // Without a room or its id nothing can be loaded, so the screen closes before the
        // presenter is used.
        if (room == null || room.get_id() == null) {
            finish();
            return;
        }
        // SSL is switched on before loadRoomInfo, so it is already set when the room is loaded.
        getPresenter().setSslEnabled(true);
        getPresenter().loadRoomInfo(room.get_id());
    }

    @Override
    protected void onDestroy() {
        // leaveRoom runs on every destroy, including after backClick has already called
        // exitRoomManually.
        getPresenter().leaveRoom();
        super.onDestroy();
    }

    private boolean isMine(JSONObject json) {
        // A message belongs to this player only when its user_id equals the id held in UserStore.
        return TextUtils.equals(json.optString("user_id"), UserStore.getId());
    }

    // UserInfoView

    @Override
    public void showUserInfo(UserBean user) {
        // The presenter gets the user before the name and avatar are shown.
        getPresenter().setUser(user);
        getBinding().nameText.setText(user.getNickname());
        Glide.with(this).load(user.getAvatar()).into(getBinding().avatarImage);
    }

    /** The room is under maintenance: the notice shows and play stays off. */
    @Override
    public void showLoading() {
        getBinding().hintText.setVisibility(View.VISIBLE);
        getBinding().giftButton.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        getBinding().hintText.setVisibility(View.GONE);
    }

    /** Called once the room has loaded: shows its price and enables the start button. */
    @Override
    public void showError() {
        RoomBean room = getPresenter().getRoom();
        if (room != null) {
            getBinding().priceText.setText(" " + room.getPrice());
        }
        getBinding().giftButton.setEnabled(true);
    }

    @Override
    public BaseActivity<?> getActivity() {
        return this;
    }

    // JsonEventListener: the room socket's actions, as DBRoomPresenter dispatches them

    @Override
    public void onRoomEnter(JSONObject roomJson) {
    }

    @Override
    public void onRoomExit(JSONObject roomJson) throws JSONException {
        // Only this player's own exit closes the screen; other players' exits are ignored here.
        if (isMine(roomJson)) {
            finish();
        }
    }

    @Override
    public void onRoomError(JSONObject roomJson) {
    }

    /** user_drop answered: for this player the new balance and the game ids, or why it was refused. */
    @Override
    public void onRoomSync(JSONObject roomJson) throws JSONException {
        if (!isMine(roomJson)) {
            return;
        }
        // A refused drop shows the server's message and keeps the previous ids and balance.
        if ("failed".equals(roomJson.optString("status"))) {
            ToastUtils.showShortToast(roomJson.optString("message"));
            return;
        }
        // Each id is replaced only when the reply has it, so a reply without one keeps the earlier
        // id.
        if (roomJson.has("grab_id")) {
            grabId = roomJson.getString("grab_id");
        }
        if (roomJson.has("bill_id")) {
            billId = roomJson.getString("bill_id");
        }
        if (roomJson.has("user_coins")) {
            // The new balance goes to UserStore as well as to the title, so later reads of the
            // stored coins see it.
            long coins = roomJson.getLong("user_coins");
            UserStore.setCoins(coins);
            getBinding().titleText.setText(String.valueOf(coins));
        }
    }

    @Override
    public void onRoomState(JSONObject roomJson) throws JSONException {
    }

    @Override
    public void onPlayerJoin(JSONObject roomJson) throws JSONException {
        // The viewer is built from the message's fields; optInt gives 0 when user_vip is absent.
        UserBean user = new UserBean();
        user.set_id(roomJson.optString("user_id"));
        user.setNickname(roomJson.optString("user_name"));
        user.setAvatar(roomJson.optString("user_avatar"));
        user.setVip(roomJson.optInt("user_vip"));
        userAdapter.addUser(user);
        // Only this player's own join marks the presenter ready.
        if (isMine(roomJson)) {
            getPresenter().setReady(true);
        }
    }

    @Override
    public void onPlayerLeave(JSONObject roomJson) throws JSONException {
        userAdapter.removeUser(roomJson.optString("user_id"));
        if (isMine(roomJson)) {
            // Leaving clears ready and both ids, so a later drop sends null ids until a new
            // user_drop reply fills them.
            getPresenter().setReady(false);
            grabId = null;
            billId = null;
        }
    }

    /** room_ret: the score this player won with the last drops. */
    @Override
    public void onPlayAction(JSONObject gameJson) throws JSONException {
        if (isMine(gameJson) && gameJson.has("win_score")) {
            // For example, a win_score of 30 after a total of 50 shows +30 and 80.
            long score = gameJson.getLong("win_score");
            totalScore += score;
            getBinding().scoreText.setText("+" + score);
            getBinding().countText.setText(String.valueOf(totalScore));
        }
    }

    @Override
    public void onResult(JSONObject resultJson) throws JSONException {
    }

    public class DBRoomHandler {
        public void backClick(View v) {
            // exitRoomManually runs before finish, and onDestroy then also calls leaveRoom.
            getPresenter().exitRoomManually();
            finish();
        }

        /** The sound toggle. */
        public void micClick(View v) {
            AppPreferences.setMute(!AppPreferences.isMute());
            // The new mute flag is written first and then read back, so a selected button means
            // sound on.
            v.setSelected(!AppPreferences.isMute());
        }

        public void rechargeClick(View v) {
            startActivity(new Intent(DBRoomActivity.this, TopUpActivity.class));
        }

        public void giftClick(View v) {
            // Opens the same rules dialog as bottomBarClick.
            DbRulesDialog.FACTORY.newInstance().show(getSupportFragmentManager(), "DbRulesDialog");
        }

        public void bottomBarClick(View v) {
            DbRulesDialog.FACTORY.newInstance().show(getSupportFragmentManager(), "DbRulesDialog");
        }

        public void playerClick(View v) {
        }

        /** Drops one coin. */
        public void sendClick(View v) {
            // The ids may still be null before the first user_drop reply or after leaving; the
            // drop count is 1.
            getPresenter().sendUserDrop(billId, grabId, 1);
        }

        public void shareClick(View v) {
        }
    }
}
