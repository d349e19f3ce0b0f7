/*
 * Shows up to three room slots in a dialog, marking each one online, offline or hit by a jackpot,
 * and plays a live stream underneath. Companion.newInstance packs the stream url, room ids, union
 * names and a Gson-encoded status array into the arguments. initViews unpacks them, fills the
 * slots and then starts the NodePlayer. After that, EventBus subscriber methods update single
 * slots by room id. Every slot update finds its views by composing names such as "online_light2".
 * A shared 20-second CountDownTimer returns all jackpot highlights to the plain online or offline
 * look, and onDestroy cancels the timer and releases the player.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogOnlineAwardBinding;
import com.drabenix.wawaji.mvp.base.BaseMvpFragment;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.MvpView;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.DetailRecord;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.TextBundle;
import com.drabenix.wawaji.utils.TextHolder;

import java.util.HashMap;

import kotlin.collections.ArraysKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bound to DialogOnlineAwardBinding, so getBinding() returns the dialog_online_award layout; the
 * presenter is a BasePresenter with no added behaviour.
 */
public final class OnlineAwardDialog extends BaseMvpFragment<BasePresenter<?>, DialogOnlineAwardBinding> {
    public static final Companion Companion = new Companion();
    /**
     * Holds at most one pending countdown. cancelCountDown sets it to null, but a timer that
     * finished normally stays here until the next cancel.
     */
    private CountDownTimer timer;
    /**
     * Exposed through Companion.getTag for callers that tag the dialog.
     */
    private static String TAG = "OnlineAwardDialog";
    /**
     * Only read by clearViewCache, which tolerates null.
     */
    private HashMap viewCache;
    
    /**
     * Created in playJpStream; releasePlayer frees it and sets it to null.
     */
    private NodePlayer player;
    
    /**
     * Array index k maps to slot k+1 through getRoomIndex; initViews replaces it with the
     * "onlineRooms" argument.
     */
    private String[] roomIds;
    
    public OnlineAwardDialog() {
        super();
        // Three empty ids stand in before initViews runs; they never match because getRoomIndex
        // rejects an empty roomId before scanning.
        this.roomIds = new String[]{"", "", ""};
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onOnline(TextBundle bundle) {
        // Fields map by position: first is the room id, second the user id, third the user name,
        // fourth the avatar url, fifth the union name.
        showOnline(bundle.first, bundle.second, bundle.third, bundle.fourth, bundle.fifth);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onOffline(TextHolder textHolder) {
        // The holder's text is the room id of the slot going offline.
        showOffline(textHolder.text);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onJpOnline(DetailRecord detailRecord) {
        // title is the room id and count is the jackpot type passed as jpType (1 to 4).
        showJpOnline(detailRecord.title, detailRecord.author, detailRecord.source, detailRecord.note, detailRecord.count);
    }
    
    // Returns the 1-based slot of the room, or -1 if it is not shown.
    private final int getRoomIndex(String roomId) {
        // An empty or null id returns before the scan, so the "" placeholder entries can never be
        // matched.
        if (TextUtils.isEmpty(roomId)) {
            return -1;
        }
        String[] strArr = this.roomIds;
        // i starts at -1 and is raised before each test, so it equals the array index when a match
        // is found. For roomIds {"a","b","c"} and "b", i is 1 and the method returns 2. With
        // duplicate ids, the first match wins.
        int i = -1;
        for (String shownId : strArr) {
            i++;
            if (roomId.equals(shownId)) {
                return i + 1;
            }
        }
        return -1;
    }
    
    private final void showJpOnline(String roomId, String userId, String userName, String userAvatar, int jpType) {
        int i = getRoomIndex(roomId);
        // Only view ids with the suffixes 1 to 3 are ever built, so a match beyond the third entry
        // of a longer array is ignored.
        if ((i > 0) && (i <= 3)) {
            DialogOnlineAwardBinding dialogOnlineAwardBinding = getBinding();
            View root = dialogOnlineAwardBinding.getRoot();
            Resources resources = getResources();
            StringBuilder sb = new StringBuilder();
            sb.append("online_light");
            sb.append(i);
            Context context = getContext();
            // The id is resolved by name at runtime, so renaming a layout id breaks this lookup
            // without a compile error.
            ImageView imageView = (ImageView) root.findViewById(resources.getIdentifier(sb.toString(), "id", context.getPackageName()));
            DialogOnlineAwardBinding dialogOnlineAwardBinding2 = getBinding();
            View root2 = dialogOnlineAwardBinding2.getRoot();
            Resources resources2 = getResources();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("online_star");
            sb2.append(i);
            Context context2 = getContext();
            ImageView imageView2 = (ImageView) root2.findViewById(resources2.getIdentifier(sb2.toString(), "id", context2.getPackageName()));
            DialogOnlineAwardBinding dialogOnlineAwardBinding3 = getBinding();
            View root3 = dialogOnlineAwardBinding3.getRoot();
            Resources resources3 = getResources();
            StringBuilder sb3 = new StringBuilder();
            sb3.append("online_crown");
            sb3.append(i);
            Context context3 = getContext();
            ImageView imageView3 = (ImageView) root3.findViewById(resources3.getIdentifier(sb3.toString(), "id", context3.getPackageName()));
            DialogOnlineAwardBinding dialogOnlineAwardBinding4 = getBinding();
            View root4 = dialogOnlineAwardBinding4.getRoot();
            Resources resources4 = getResources();
            StringBuilder sb4 = new StringBuilder();
            sb4.append("online_avatar");
            sb4.append(i);
            Context context4 = getContext();
            ImageView imageView4 = (ImageView) root4.findViewById(resources4.getIdentifier(sb4.toString(), "id", context4.getPackageName()));
            DialogOnlineAwardBinding dialogOnlineAwardBinding5 = getBinding();
            View root5 = dialogOnlineAwardBinding5.getRoot();
            Resources resources5 = getResources();
            StringBuilder sb5 = new StringBuilder();
            sb5.append("online_jp_label");
            sb5.append(i);
            Context context5 = getContext();
            ImageView imageView5 = (ImageView) root5.findViewById(resources5.getIdentifier(sb5.toString(), "id", context5.getPackageName()));
            // The light, star, crown and label are shown; the avatar stays as it is apart from the
            // frame set below.
            imageView.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            imageView3.setVisibility(View.VISIBLE);
            imageView5.setVisibility(View.VISIBLE);
            // Types 1 to 3 pick a per-level label and 4 picks the all label. Any other value still
            // makes the label visible but leaves its previous image.
            switch (jpType) {
                case 1:
                    imageView5.setImageResource(R.drawable.online_jp1);
                    break;
                case 2:
                    imageView5.setImageResource(R.drawable.online_jp2);
                    break;
                case 3:
                    imageView5.setImageResource(R.drawable.online_jp3);
                    break;
                case 4:
                    imageView5.setImageResource(R.drawable.online_all);
                    break;
            }
            // Repeated jackpots restart the window. A jackpot at 0 s and another at 15 s means the
            // highlights are hidden at 35 s, not 20 s.
            cancelCountDown();
            startCountDown();
            // View.setForeground exists only from API 23, so older devices show no portrait frame.
            if (Build.VERSION.SDK_INT >= 23) {
                imageView4.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online2));
            }
        }
    }
    
    private final void showOnline(String roomId, String userId, String userName, String userAvatar, String unionName) {
        TextView textView;
        int i = getRoomIndex(roomId);
        // A room that isn't shown, or a slot past 3, leaves the dialog untouched.
        if ((i <= 0) || (i > 3)) {
            return;
        }
        DialogOnlineAwardBinding dialogOnlineAwardBinding = getBinding();
        View root = dialogOnlineAwardBinding.getRoot();
        Resources resources = getResources();
        StringBuilder sb = new StringBuilder();
        sb.append("online_light");
        sb.append(i);
        Context context = getContext();
        ImageView imageView = (ImageView) root.findViewById(resources.getIdentifier(sb.toString(), "id", context.getPackageName()));
        DialogOnlineAwardBinding dialogOnlineAwardBinding2 = getBinding();
        View root2 = dialogOnlineAwardBinding2.getRoot();
        Resources resources2 = getResources();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("online_star");
        sb2.append(i);
        Context context2 = getContext();
        ImageView imageView2 = (ImageView) root2.findViewById(resources2.getIdentifier(sb2.toString(), "id", context2.getPackageName()));
        DialogOnlineAwardBinding dialogOnlineAwardBinding3 = getBinding();
        View root3 = dialogOnlineAwardBinding3.getRoot();
        Resources resources3 = getResources();
        StringBuilder sb3 = new StringBuilder();
        sb3.append("online_crown");
        sb3.append(i);
        Context context3 = getContext();
        ImageView imageView3 = (ImageView) root3.findViewById(resources3.getIdentifier(sb3.toString(), "id", context3.getPackageName()));
        DialogOnlineAwardBinding dialogOnlineAwardBinding4 = getBinding();
        View root4 = dialogOnlineAwardBinding4.getRoot();
        Resources resources4 = getResources();
        StringBuilder sb4 = new StringBuilder();
        sb4.append("online_avatar");
        sb4.append(i);
        Context context4 = getContext();
        ImageView imageView4 = (ImageView) root4.findViewById(resources4.getIdentifier(sb4.toString(), "id", context4.getPackageName()));
        DialogOnlineAwardBinding dialogOnlineAwardBinding5 = getBinding();
        View root5 = dialogOnlineAwardBinding5.getRoot();
        Resources resources5 = getResources();
        StringBuilder sb5 = new StringBuilder();
        sb5.append("online_label");
        sb5.append(i);
        Context context5 = getContext();
        TextView textView2 = (TextView) root5.findViewById(resources5.getIdentifier(sb5.toString(), "id", context5.getPackageName()));
        DialogOnlineAwardBinding dialogOnlineAwardBinding6 = getBinding();
        View root6 = dialogOnlineAwardBinding6.getRoot();
        Resources resources6 = getResources();
        StringBuilder sb6 = new StringBuilder();
        sb6.append("online_jp_label");
        sb6.append(i);
        Context context6 = getContext();
        ImageView imageView5 = (ImageView) root6.findViewById(resources6.getIdentifier(sb6.toString(), "id", context6.getPackageName()));
        // The tag marks the slot as online for the jackpot reset.
        imageView.setTag(new Object());
        // Going online clears any jackpot highlight on this slot right away. A running countdown
        // is not cancelled and will still reset all slots when it ends.
        imageView.setVisibility(View.GONE);
        imageView2.setVisibility(View.GONE);
        imageView3.setVisibility(View.GONE);
        // The union label appears only when a name is given; otherwise it is hidden and keeps its
        // old text.
        if (TextUtils.isEmpty(unionName)) {
            textView = textView2;
            textView.setVisibility(View.GONE);
        } else {
            textView = textView2;
            textView.setVisibility(View.VISIBLE);
            textView.setText(unionName);
        }
        imageView5.setVisibility(View.GONE);
        // Glide shows defaultavatar01 while the url loads, and ties the request to this view.
        Glide.with(imageView4).load(userAvatar).placeholder(R.drawable.defaultavatar01).into(imageView4);
        if (Build.VERSION.SDK_INT >= 23) {
            // online1 is the plain online frame. hideJpViews restores it for slots whose light tag
            // is set.
            imageView4.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online1));
        }
    }
    
    private final void showOffline(String roomId) {
        int i = getRoomIndex(roomId);
        // Unknown rooms and slots past 3 are ignored, as in showOnline.
        if ((i > 0) && (i <= 3)) {
            DialogOnlineAwardBinding dialogOnlineAwardBinding = getBinding();
            View root = dialogOnlineAwardBinding.getRoot();
            Resources resources = getResources();
            StringBuilder sb = new StringBuilder();
            sb.append("online_light");
            sb.append(i);
            Context context = getContext();
            ImageView imageView = (ImageView) root.findViewById(resources.getIdentifier(sb.toString(), "id", context.getPackageName()));
            DialogOnlineAwardBinding dialogOnlineAwardBinding2 = getBinding();
            View root2 = dialogOnlineAwardBinding2.getRoot();
            Resources resources2 = getResources();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("online_star");
            sb2.append(i);
            Context context2 = getContext();
            ImageView imageView2 = (ImageView) root2.findViewById(resources2.getIdentifier(sb2.toString(), "id", context2.getPackageName()));
            DialogOnlineAwardBinding dialogOnlineAwardBinding3 = getBinding();
            View root3 = dialogOnlineAwardBinding3.getRoot();
            Resources resources3 = getResources();
            StringBuilder sb3 = new StringBuilder();
            sb3.append("online_crown");
            sb3.append(i);
            Context context3 = getContext();
            ImageView imageView3 = (ImageView) root3.findViewById(resources3.getIdentifier(sb3.toString(), "id", context3.getPackageName()));
            DialogOnlineAwardBinding dialogOnlineAwardBinding4 = getBinding();
            View root4 = dialogOnlineAwardBinding4.getRoot();
            Resources resources4 = getResources();
            StringBuilder sb4 = new StringBuilder();
            sb4.append("online_avatar");
            sb4.append(i);
            Context context4 = getContext();
            ImageView imageView4 = (ImageView) root4.findViewById(resources4.getIdentifier(sb4.toString(), "id", context4.getPackageName()));
            DialogOnlineAwardBinding dialogOnlineAwardBinding5 = getBinding();
            View root5 = dialogOnlineAwardBinding5.getRoot();
            Resources resources5 = getResources();
            StringBuilder sb5 = new StringBuilder();
            sb5.append("online_jp_label");
            sb5.append(i);
            Context context5 = getContext();
            ImageView imageView5 = (ImageView) root5.findViewById(resources5.getIdentifier(sb5.toString(), "id", context5.getPackageName()));
            // Clearing the tag tells hideJpViews to drop the frame for this slot instead of
            // restoring the online one.
            imageView.setTag(null);
            imageView.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
            imageView3.setVisibility(View.GONE);
            imageView5.setVisibility(View.GONE);
            // Offline slots get defaultavatar, which differs from the defaultavatar01 placeholder
            // used while an online avatar loads.
            imageView4.setImageResource(R.drawable.defaultavatar);
            if (Build.VERSION.SDK_INT >= 23) {
                imageView4.setForeground(null);
            }
        }
    }
    
    // Hides the jackpot highlights again after 20 seconds.
    private final void startCountDown() {
        // Cancelling first keeps at most one onFinish pending, even when this is called without
        // cancelCountDown.
        cancelCountDown();
        // 20000 ms total with 1000 ms ticks. onTick does nothing, so only the final callback
        // matters.
        CountDownTimer countDownTimer = new CountDownTimer(20000, 1000L) {
            @Override
            public void onFinish() {
                hideJpViews();
            }
            
            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        this.timer = countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_online_award;
    }
    
    @Override
    protected void initViews() {
        String roomStatusJson;
        super.initViews();
        DialogOnlineAwardBinding dialogOnlineAwardBinding = getBinding();
        // The handler object is given to the layout as its handlers variable; its onClose
        // dismisses the dialog.
        dialogOnlineAwardBinding.setHandlers(new CloseHandler());
        Bundle arguments = getArguments();
        // A missing url is allowed: playJpStream then sets up the player but doesn't start it.
        String url = arguments != null ? arguments.getString("url") : null;
        Bundle arguments2 = getArguments();
        String[] strArr;
        // Without "onlineRooms", three empty ids are used, so no status or event can match a slot.
        if (arguments2 == null || (strArr = arguments2.getStringArray("onlineRooms")) == null) {
            strArr = new String[]{"", "", ""};
        }
        // This must happen before the showOnline calls below, because they resolve slots through
        // getRoomIndex on this array.
        this.roomIds = strArr;
        String[] strArr2 = null;
        Bundle arguments3 = getArguments();
        if (arguments3 != null) {
            strArr2 = arguments3.getStringArray("onlineRoomsUnionName");
        }
        // A missing union name array falls back to three empty names, which hides every label.
        if (strArr2 == null) {
            strArr2 = new String[]{"", "", ""};
        }
        String[] unionNames = strArr2;
        Gson gson = new Gson();
        Bundle arguments4 = getArguments();
        if (arguments4 != null) {
            roomStatusJson = arguments4.getString("roomStatus");
        } else {
            roomStatusJson = null;
        }
        // Gson returns null for a null string and for the text "null". Both cases skip the status
        // loop, and the stream still starts.
        RoomStatus[] roomStatusArr = (RoomStatus[]) gson.fromJson(roomStatusJson, RoomStatus[].class);
        if (roomStatusArr != null) {
            // Label i+1 is filled from unionNames[i] by position. Statuses are placed by room id,
            // not by position, so the status at index 0 can light slot 3.
            for (int i = 0; i <= 2; i++) {
                DialogOnlineAwardBinding dialogOnlineAwardBinding2 = getBinding();
                View root = dialogOnlineAwardBinding2.getRoot();
                Resources resources = getResources();
                StringBuilder sb = new StringBuilder();
                sb.append("online_label");
                sb.append(i + 1);
                Context context = getContext();
                TextView textView = (TextView) root.findViewById(resources.getIdentifier(sb.toString(), "id", context.getPackageName()));
                if (textView != null) {
                    // An empty name hides the label; setText still runs, so the text is empty.
                    if (TextUtils.isEmpty(unionNames[i])) {
                        textView.setVisibility(View.GONE);
                    }
                    textView.setText(unionNames[i]);
                }
                // getOrNull guards short arrays. With two statuses, index 2 yields null and that
                // slot keeps its layout defaults.
                RoomStatus roomStatus = ArraysKt.getOrNull(roomStatusArr, i);
                if (roomStatus != null) {
                    showOnline(roomStatus.getRoomId(), roomStatus.getUserId(), roomStatus.getUserName(), roomStatus.getUserAvatar(), roomStatus.getUnionName());
                    // Status 0 means online with no jackpot. Any other value is passed as jpType,
                    // shows the highlights and starts the countdown.
                    if (roomStatus.getStatus() != 0) {
                        showJpOnline(roomStatus.getRoomId(), roomStatus.getUserId(), roomStatus.getUserName(), roomStatus.getUserAvatar(), roomStatus.getStatus());
                    }
                }
            }
        }
        // The stream starts after the slots are set up, whatever their status.
        playJpStream(url);
    }
    
    @Override
    public void clearViewCache() {
        // Only empties the map; a null map is left as is.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
    
    @Override
    protected BasePresenter<MvpView> createPresenter() {
        // An anonymous subclass with no overrides, which satisfies the base class's presenter
        // requirement.
        return new BasePresenter<MvpView>(this) {};
    }
    
    /**
     * Sets the field to null after cancelling, so a second call does nothing.
     */
    private final void cancelCountDown() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            this.timer = null;
        }
    }
    
    /**
     * Sets the field to null after release, so onDestroy can call this safely even if the player
     * was never created.
     */
    private final void releasePlayer() {
        NodePlayer nodePlayer = this.player;
        if (nodePlayer != null) {
            if (nodePlayer != null) {
                nodePlayer.release();
            }
            this.player = null;
        }
    }
    
    @Override
    public void onDestroy() {
        // Cancelling before super stops the timer from firing hideJpViews on a destroyed fragment.
        releasePlayer();
        cancelCountDown();
        super.onDestroy();
    }
    
    private final void playJpStream(String url) {
        // Each call creates a new player and stores it in the field that releasePlayer frees;
        // initViews calls this once.
        this.player = new NodePlayer(getContext());
        NodePlayerView nodePlayerView = getBinding().jpPlayer;
        nodePlayerView.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
        NodePlayer nodePlayer = this.player;
        if (nodePlayer != null) {
            // The mute preference is read once here; a later change does not affect this player.
            nodePlayer.setAudioEnable(!AppPreferences.isMute());
            // Starts with a zero buffer and caps the buffer at 100.
            nodePlayer.setBufferTime(0);
            nodePlayer.setMaxBufferTime(100);
            nodePlayer.setHWEnable(true);
            nodePlayer.setSubscribe(false);
            nodePlayer.setNodePlayerDelegate(new NodePlayerDelegate() {
                @Override
                public final void onEventCallback(NodePlayer eventPlayer, int event, String message) {
                    // Hide the cover image once the player reports event 1001.
                    if (event == 1001) {
                        // View.post runs the change on the UI thread, whatever thread delivers the
                        // player callback.
                        OnlineAwardDialog.this.getBinding().jpPlayerCover.post(new Runnable() {
                            @Override
                            public final void run() {
                                // The binding field is checked again when the posted runnable
                                // runs.
                                if (OnlineAwardDialog.this.getBinding().jpPlayerCover != null) {
                                    ImageView cover = OnlineAwardDialog.this.getBinding().jpPlayerCover;
                                    cover.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            });
            nodePlayer.setPlayerView(getBinding().jpPlayer);
            // A null url leaves the player configured but stopped; releasePlayer still frees it.
            if (url != null) {
                nodePlayer.setInputUrl(url);
                nodePlayer.start();
            }
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the map once the view is gone; super runs first.
        clearViewCache();
    }
    
    private final void hideJpViews() {
        // The timer can end after the dialog has left its host. Returning early avoids
        // getResources and getContext on an unattached fragment.
        if (isDetached() || !isAdded()) {
            return;
        }
        LogUtils.logDebug("hideJpRunnable");
        // All three slots are reset, not only the one whose jackpot started the timer.
        for (int i = 1; i <= 3; i++) {
            DialogOnlineAwardBinding dialogOnlineAwardBinding = getBinding();
            View root = dialogOnlineAwardBinding.getRoot();
            Resources resources = getResources();
            StringBuilder sb = new StringBuilder();
            sb.append("online_light");
            sb.append(i);
            Context context = getContext();
            ImageView imageView = (ImageView) root.findViewById(resources.getIdentifier(sb.toString(), "id", context.getPackageName()));
            DialogOnlineAwardBinding dialogOnlineAwardBinding2 = getBinding();
            View root2 = dialogOnlineAwardBinding2.getRoot();
            Resources resources2 = getResources();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("online_star");
            sb2.append(i);
            Context context2 = getContext();
            ImageView imageView2 = (ImageView) root2.findViewById(resources2.getIdentifier(sb2.toString(), "id", context2.getPackageName()));
            DialogOnlineAwardBinding dialogOnlineAwardBinding3 = getBinding();
            View root3 = dialogOnlineAwardBinding3.getRoot();
            Resources resources3 = getResources();
            StringBuilder sb3 = new StringBuilder();
            sb3.append("online_crown");
            sb3.append(i);
            Context context3 = getContext();
            ImageView imageView3 = (ImageView) root3.findViewById(resources3.getIdentifier(sb3.toString(), "id", context3.getPackageName()));
            DialogOnlineAwardBinding dialogOnlineAwardBinding4 = getBinding();
            View root4 = dialogOnlineAwardBinding4.getRoot();
            Resources resources4 = getResources();
            StringBuilder sb4 = new StringBuilder();
            sb4.append("online_avatar");
            sb4.append(i);
            Context context4 = getContext();
            ImageView imageView4 = (ImageView) root4.findViewById(resources4.getIdentifier(sb4.toString(), "id", context4.getPackageName()));
            DialogOnlineAwardBinding dialogOnlineAwardBinding5 = getBinding();
            View root5 = dialogOnlineAwardBinding5.getRoot();
            Resources resources5 = getResources();
            StringBuilder sb5 = new StringBuilder();
            sb5.append("online_jp_label");
            sb5.append(i);
            Context context5 = getContext();
            ImageView imageView5 = (ImageView) root5.findViewById(resources5.getIdentifier(sb5.toString(), "id", context5.getPackageName()));
            imageView.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
            imageView3.setVisibility(View.GONE);
            imageView5.setVisibility(View.GONE);
            // The tag is set by showOnline and cleared by showOffline. For example, an online slot
            // 2 that hit a jackpot shows the online2 frame and returns to online1 after 20 s,
            // while an offline slot loses its frame.
            if (imageView.getTag() == null) {
                if (Build.VERSION.SDK_INT >= 23) {
                    imageView4.setForeground(null);
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                imageView4.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online1));
            }
        }
    }

    /**
     * Dismisses the dialog; it is an inner class because it needs the enclosing dialog.
     */
    public final class CloseHandler {
    
        public final void onClose(View view) {
            OnlineAwardDialog.this.dismiss();
        }
    
    }

    /**
     * Gson writes this in newInstance and reads it in initViews using the field names (roomId,
     * userId and so on), so the two sides stay in step. Renaming a field changes the JSON keys.
     */
    public static final class RoomStatus {

        public final String getUserAvatar() {
            return this.userAvatar;
        }
    
        public final String getUnionName() {
            return this.unionName;
        }
    
        /**
         * Returns this so calls can be chained after construction.
         */
        public final RoomStatus setStatus(int status) {
            this.status = status;
            return this;
        }
    
        public final String getUserName() {
            return this.userName;
        }
    
        public final String getUserId() {
            return this.userId;
        }
    
        public final String getRoomId() {
            return this.roomId;
        }
    
        private String roomId;
        private String userId;
        private String userName;
        private String userAvatar;
        private String unionName;
        /**
         * 0 means online only; 1 to 4 are the jackpot types that showJpOnline maps to label
         * images.
         */
        private int status;
    
        public RoomStatus(String room_id, String user_id, String user_name, String user_avatar, String union_name, int status) {
            this.roomId = room_id;
            this.userId = user_id;
            this.userName = user_name;
            this.userAvatar = user_avatar;
            this.unionName = union_name;
            this.status = status;
        }
    
        public final int getStatus() {
            return this.status;
        }
    
    }

    public static final class Companion {
        private Companion() {}
    
        /**
         * Any array may be null; initViews then falls back to three empty strings, or skips the
         * statuses.
         */
        public final OnlineAwardDialog newInstance(String url, String[] onlineRooms, RoomStatus[] roomStatus, String[] onlineRoomsUnionName) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putStringArray("onlineRooms", onlineRooms);
            bundle.putStringArray("onlineRoomsUnionName", onlineRoomsUnionName);
            // A null array is written as "null", which initViews parses back to null.
            bundle.putString("roomStatus", new Gson().toJson(roomStatus));
            OnlineAwardDialog onlineAwardDialog = new OnlineAwardDialog();
            onlineAwardDialog.setArguments(bundle);
            return onlineAwardDialog;
        }
    
        /**
         * Returns the shared TAG, which is the same for every instance.
         */
        public final String getTag() {
            return OnlineAwardDialog.TAG;
        }
    
    }
    
}
