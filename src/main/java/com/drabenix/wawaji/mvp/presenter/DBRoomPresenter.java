/*
 * Drives a room screen: loadRoomInfo fetches the room over HTTP, stores it and the user's profile
 * in fields, then opens a WebSocket to the room's address. Once the socket is open, it sends a
 * signed user_in message. Each incoming text frame is parsed on the UI thread and routed by its
 * action field to the view, which is cast to JsonEventListener. A socket failure or close triggers
 * a delayed reconnect counted by reconnectCount, while leaveRoom raises that counter past the
 * limit before closing so that no reconnect follows. Every outgoing message goes through
 * sendMessage, which drops messages until onOpen has stored the socket.
 */
package com.drabenix.wawaji.mvp.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import android.app.Activity;
import android.text.TextUtils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.fragments.JsonEventListener;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.view.acitvity.UserInfoView;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.NetworkUtil;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;

import java.security.KeyStore;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class DBRoomPresenter extends BasePresenter<UserInfoView> {

    public DBRoomPresenter(UserInfoView view) {
        super(view);
    }

    // 为 false 时不建立 WebSocket 连接
    private boolean sslEnabled = true;
    /**
     * Holds the room's vip value, copied from the loaded room in loadRoomInfo.
     */
    private int index;
    /**
     * Set only in onOpen and cleared in leaveRoom; while it is null, sendMessage drops messages,
     * so nothing can be sent between connectWebSocket and onOpen.
     */
    private WebSocket webSocket;
    /**
     * Starts as an empty RoomBean and is replaced by loadRoomInfo; connectWebSocket reads its
     * websocket address and the send methods read its id and doll, so the room must be loaded
     * first.
     */
    private RoomBean room = new RoomBean();
    /**
     * Compared with userId in onOpen: the joining user's info is passed to the view only when this
     * user's id differs.
     */
    private UserBean user;
    private String userId;
    private String userName;
    private String avatar;
    /**
     * Atomic because the listener callbacks run on OkHttp threads rather than the UI thread;
     * binary frames reset it to 0, each reconnect increments it, and leaveRoom raises it to 62 to
     * stop reconnecting.
     */
    private AtomicInteger reconnectCount = new AtomicInteger(0);
    private boolean ready;

    /**
     * Builds a new OkHttpClient on every call. roomType true adds action_from 0 to the join
     * message; every reconnect passes true, while the first connect from loadRoomInfo passes
     * false.
     */
    public final void connectWebSocket(final boolean roomType) {
        if (!sslEnabled) {
            return;
        }
        OkHttpClient httpClient;
        PinnedSocketFactory ssl = null;
        // Loading with a null stream and password yields an empty key store; if building the
        // PinnedSocketFactory throws, ssl stays null and the client below uses OkHttp's default
        // TLS setup.
        try {
            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            keystore.load(null, null);
            ssl = new PinnedSocketFactory(keystore);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ssl == null) {
            httpClient = new OkHttpClient.Builder().build();
        } else {
            httpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(ssl.getSslContext().getSocketFactory(), ssl.getTrustManager()).build();
        }
        // 按房间的 websocket 地址建立连接
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(room.getWebsocket());
        // The returned socket is not kept here; the field is set only in onOpen, once the
        // handshake succeeds.
        httpClient.newWebSocket(requestBuilder.build(), new WebSocketListener() {
            /**
             * 已经连接
             */
            @Override
            public void onOpen(final WebSocket webSocket, Response response) {
                // Stored before the join message is sent, because sendMessage drops anything while
                // the field is null.
                DBRoomPresenter.this.setWebSocket(webSocket);
                long ts = System.currentTimeMillis();
                // The sign is the MD5 hex of userId, UserStore uid, the millisecond timestamp,
                // room id and token, concatenated in that order; for example userId "a", uid "b",
                // ts 5, room "c" and token "d" hash the text "ab5cd". The same ts value is sent in
                // the message.
                String sign = JsonUtils.md5Hex(DBRoomPresenter.this.getUserId() + UserStore.getUid() + ts + DBRoomPresenter.this.getRoom().get_id() + UserStore.getToken());
                // Both branches send the same user_in fields, with v and version set to 3; only
                // the reconnect form adds action_from 0.
                if (roomType) { // 附带 action_from=0
                    DBRoomPresenter.this.sendMessage(new String[]{
                            "user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts",
                            "sign", "v", "token", "action_from", "version"
                    }, new Object[]{
                            DBRoomPresenter.this.getAvatar(), "user_in", DBRoomPresenter.this.getUserId(), DBRoomPresenter.this.getUserName(), DBRoomPresenter.this.getRoom().get_id(), UserStore.getVip(), ts, sign, 3, UserStore.getToken(), 0, 3
                    });
                } else {
                    DBRoomPresenter.this.sendMessage(new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "version"}, new Object[]{DBRoomPresenter.this.getAvatar(), "user_in", DBRoomPresenter.this.getUserId(), DBRoomPresenter.this.getUserName(), DBRoomPresenter.this.getRoom().get_id(), UserStore.getVip(), ts, sign, 3, UserStore.getToken(), 3});
                }

                UserInfoView view = DBRoomPresenter.this.getView();
                if (view != null) {
                    Activity act = view.getActivity();
                    if (act != null) {
                        // Callbacks arrive on an OkHttp thread, so the view update is posted to
                        // the UI thread; a missing view or activity skips it without error.
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                UserBean userBean = new UserBean();
                                userBean.set_id(DBRoomPresenter.this.getUserId());
                                userBean.setAvatar(DBRoomPresenter.this.getAvatar());
                                userBean.setNickname(DBRoomPresenter.this.getUserName());
                                userBean.setVip(UserStore.getVip());
                                UserBean user = DBRoomPresenter.this.getUser();
                                // TextUtils.equals treats two nulls as equal, so nothing is shown
                                // when both the stored user and userId are null; a null user with
                                // a set userId does reach showUserInfo.
                                if (!TextUtils.equals((user != null) ? user.get_id() : null, DBRoomPresenter.this.getUserId())) {
                                    UserInfoView currentView = DBRoomPresenter.this.getView();
                                    if (currentView != null) {
                                        currentView.showUserInfo(userBean);
                                    }
                                }
                            }
                        });
                    }
                }

                super.onOpen(webSocket, response);
            }

            /**
             * 消息
             */
            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // Only binary frames reset the reconnect counter; text frames leave it unchanged.
                reconnectCount.set(0);
            }

            /**
             * 消息
             */
            @Override
            public void onMessage(final WebSocket webSocket, final String text) {
                // All parsing happens inside the posted Runnable, so any JSON error is caught and
                // printed on the UI thread instead of in the socket callback.
                UserInfoView view = getView();
                if (view != null) {
                    Activity act = view.getActivity();
                    if (act != null) {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {

                                // The current view is read again on the UI thread and cast to
                                // JsonEventListener for each frame.
                                JsonEventListener listener = (JsonEventListener) getView();
                                try {
                                    // The decoded frame text is written to the debug log only on
                                    // the alpha channel.
                                    if ("alpha".equals(AppPreferences.getChannel())) {
                                        LogUtils.logDebugWithTag("DBRoomPresenter", "WebSocket onMessage: " + JsonUtils.decodeSecret(text));
                                    }
                                    JSONObject message = new JSONObject(text);
                                    // A "connected" greeting is only logged; it still goes on to
                                    // the action check below.
                                    if (message.has("message") && "connected".equals(message.getString("message"))) {
                                        LogUtils.logDebugWithTag("DBRoomPresenter", "WebSocket onMessage: connected");
                                    }
                                    if (message.has("action")) {
                                        String action = message.getString("action");
                                        if (action != null) {
                                            // Each recognised action passes the whole JSON object
                                            // to one listener method and returns, so the toast
                                            // below is reached only for unknown actions; room_ret
                                            // is passed on only when it carries a result field.
                                            switch (action) {
                                                case "user_out":
                                                    if (listener != null) {
                                                        listener.onPlayerLeave(message);
                                                    }
                                                    return;
                                                case "user_in":
                                                    if (listener != null) {
                                                        listener.onPlayerJoin(message);
                                                    }
                                                    return;
                                                case "room_in":
                                                    if (listener != null) {
                                                        listener.onRoomError(message);
                                                    }
                                                    return;
                                                case "room_opt":
                                                    if (listener != null) {
                                                        listener.onRoomEnter(message);
                                                    }
                                                    return;
                                                case "user_drop":
                                                    if (listener != null) {
                                                        listener.onRoomSync(message);
                                                    }
                                                    return;
                                                case "room_ret":
                                                    if (message.has("result") && listener != null) {
                                                        listener.onPlayAction(message);
                                                    }
                                                    return;
                                                case "admin_opt":
                                                    if (listener != null) {
                                                        listener.onResult(message);
                                                    }
                                                    return;
                                                case "room_update":
                                                    if (listener != null) {
                                                        listener.onRoomState(message);
                                                    }
                                                    return;
                                                //退出房间
                                                case "room_out":
                                                    if (listener != null) {
                                                        listener.onRoomExit(message);
                                                    }
                                                    return;
                                                default:
                                                    break;
                                            }
                                        }
                                        // getString throws when the message key is absent, and the
                                        // catch below swallows that, so an unknown action without
                                        // a message shows nothing; an empty message is skipped as
                                        // well.
                                        if (!"".equals(message.getString("message"))) {
                                            ToastUtils.showShortToast(message.getString("message"));
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

            }

            // Reconnects continue while the counter is at most 30; with no reset in between,
            // counts 0 through 30 each allow one attempt, so at most 31 attempts follow one
            // another.
            private final int maxReconnects = 30;

            /**
             * 错误
             */
            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                LogUtils.logErrorWithDetail("DBRoomPresenter", "onFailure: " + t);
                // A failed handshake or dropped connection is retried after a one-second sleep on
                // the callback thread, unless the presenter is destroyed or leaveRoom has set the
                // counter to 62.
                if (reconnectCount.get() <= maxReconnects && !DBRoomPresenter.this.isDestroyed()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectWebSocket(true);
                    reconnectCount.getAndIncrement();
                }
                super.onFailure(webSocket, t, response);
            }

            /**
             * 离开
             */
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                LogUtils.logDebugWithTag("DBRoomPresenter", "onClosing: " + reason);
                super.onClosing(webSocket, code, reason);
            }

            /**
             * 已经离开
             */
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                LogUtils.logDebugWithTag("DBRoomPresenter", "onClosed: " + reason);
                // Applies the same reconnect rule as onFailure, so a close from the server also
                // reconnects; a close started by leaveRoom that arrives here finds the counter at
                // 62 and stops.
                if (reconnectCount.get() <= maxReconnects && !DBRoomPresenter.this.isDestroyed()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectWebSocket(true);
                    reconnectCount.getAndIncrement();
                }
                super.onClosed(webSocket, code, reason);

            }
        });
    }


    /**
     * Builds the JSON from parallel key and value arrays matched by position. It sends the JSON
     * only while a socket is stored and the presenter is not destroyed; otherwise the message is
     * dropped without any error.
     */
    public final void sendMessage(String[] key, Object[] value) {
        JSONObject json = JsonUtils.toJsonObject(key, value);
        if (webSocket != null && !isDestroyed()) {
            // 消息中可能带有 token，只记录 action
            LogUtils.logDebugWithTag("WebSocket Send:", json.optString("action"));
            // The field is copied into a local so that the null check and the send use the same
            // reference.
            WebSocket socket = webSocket;
            if (socket != null) {
                socket.send(json.toString());
            }
        }
    }

    /**
     * Order matters here. The counter is raised past 30 first, so the close below does not trigger
     * a reconnect. user_out is sent before closing, because sendMessage needs the socket. Any
     * exception is reported to Bugly, and the field is still cleared afterwards.
     */
    public final void leaveRoom() {
        if (webSocket != null) {
            try {
                // 62 is above maxReconnects (30), which turns off reconnection in both onFailure
                // and onClosed.
                reconnectCount.set(62);
                sendMessage(
                        new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "action_from"},
                        new Object[]{avatar, "user_out", userId, userName, room.get_id(), 1}
                );
                WebSocket socket = webSocket;
                if (socket != null) {
                    // 1000 is the normal-closure code defined by the WebSocket standard.
                    socket.close(1000, "destroy");
                }
            } catch (Exception e) {
                BuglyReporter.getInstance(WaApplication.getInstance()).reportException(e);
                e.printStackTrace();
            }
            webSocket = null;
        }
    }

    /**
     * Fetches the room on the io scheduler, retrying IOExceptions up to ten times one second apart
     * through RetryDelayTransformer, and handles the result on the main thread. Only a successful
     * response for a room that is not under maintenance leads to connectWebSocket(false).
     */
    public final void loadRoomInfo(String roomId) {
        ApiRepository.getService()
                .getRoomInfo(UserStore.getToken(), roomId)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryDelayTransformer.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RoomInfoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(RoomInfoResp roomInfoResp) {
                        if (roomInfoResp.isOk()) {
                            if (isDestroyed()) {
                                return;
                            }

                            // Finishing a paused activity does not return early; the room is still
                            // stored and the steps below still run.
                            if (isPaused()) {
                                UserInfoView view = getView();
                                if (view != null) {
                                    Activity act = view.getActivity();
                                    if (act != null) {
                                        act.finish();
                                    }
                                }
                            }
                            RoomBean room = roomInfoResp.getRoom();
                            setRoom(room);
                            // Any non-zero maintained value shows the loading state and stops
                            // here, so no socket is opened for that room.
                            if (DBRoomPresenter.this.getRoom().getMaintained() != 0) {
                                UserInfoView view = DBRoomPresenter.this.getView();
                                if (view != null) {
                                    view.showLoading();
                                }
                                return;
                            }
                            // Without Wi-Fi the user only sees a tip, and loading continues.
                            if (!NetworkUtil.isWifiConnected()) {
                                ToastUtils.showShortToast(WaApplication
                                        .getInstance()
                                        .getString(R.string.mobile_network_tip));
                            }

                            // These fields must be set before connectWebSocket, because onOpen
                            // reads them to build and sign the join message.
                            setUserName(UserStore.getNickname());
                            setUserId(UserStore.getId());
                            setAvatar(UserStore.getPortrait());
                            setIndex(DBRoomPresenter.this.getRoom().getVip());
                            UserInfoView view = getView();
                            if (view != null) {
                                view.hideLoading();
                            }
                            UserInfoView currentView = getView();
                            if (currentView != null) {
                                currentView.showError();
                            }
                            // The first connect passes false, so its join message has no
                            // action_from; later reconnects pass true.
                            connectWebSocket(false);
                        } else {
                            // Code 8108 clears the stored user and restarts the task at
                            // LoginActivity; any other failure shows the server's message and
                            // closes the screen.
                            if (roomInfoResp.getCode() == 8108) {
                                UserStore.clearUser();
                                ActivityNavigator.restartTask((Class<?>) LoginActivity.class);
                            } else {
                                ToastUtils.showShortToast(roomInfoResp.getMessage());
                                UserInfoView view = getView();
                                if (view != null) {
                                    Activity act = view.getActivity();
                                    if (act != null) {
                                        act.finish();
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached once retries are used up or the error is not an IOException; a
                        // toast with duration 0 is shown and the screen is closed.
                        super.onError(e);
                        ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0);
                        UserInfoView view = getView();
                        if (view != null) {
                            Activity act = view.getActivity();
                            if (act != null) {
                                act.finish();
                            }
                        }
                    }
                });
    }

    /**
     * 退房间
     */
    public final void exitRoomManually() {
        // Only reports the manual exit as a user_opt event; the socket stays open and reconnecting
        // stays enabled, unlike in leaveRoom.
        sendMessage(new String[]{"action", "user_id", "room_id", "event"}, new Object[]{"user_opt", userId, room.get_id(), "user_out_manually"});
    }

    /**
     * Sends user_drop with the doll's name and id from the current room, room_type fixed at 1 and
     * the type argument as count, so it relies on loadRoomInfo having stored the room.
     */
    public final void sendUserDrop(String billId, String grabId, int type) {
        sendMessage(new String[]{
                "user_avatar", "action", "doll_name", "user_id", "user_name",
                "room_id", "user_vip", "doll_id", "room_type", "bill_id",
                "grab_id", "room_subtype", "count"
        }, new Object[]{
                avatar, "user_drop", room.getDoll().getName(), userId, userName,
                room.get_id(), UserStore.getVip(), room.getDoll().get_id(), 1, billId,
                grabId, room.getSubtype(), type
        });
    }

    public final int getIndex() {
        return index;
    }

    public final RoomBean getRoom() {
        return room;
    }

    public final UserBean getUser() {
        return user;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getUserName() {
        return userName;
    }

    public final String getAvatar() {
        return avatar;
    }

    /**
     * Returns the shared counter itself, so any change a caller makes affects the reconnect limit
     * checks.
     */
    public final AtomicInteger getReconnectCount() {
        return reconnectCount;
    }

    public final boolean isReady() {
        return ready;
    }

    public final void setIndex(int index) {
        this.index = index;
    }


    /**
     * Called from onOpen with the socket that has just opened.
     */
    public final void setWebSocket(WebSocket socket) {
        webSocket = socket;
    }

    public final void setRoom(RoomBean room) {
        this.room = room;
    }

    public final void setUser(UserBean user) {
        this.user = user;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }


    /**
     * Checked at the start of every connectWebSocket call, reconnects included, which return at
     * once while it is false.
     */
    public final void setSslEnabled(boolean sslEnabled) {
        this.sslEnabled = sslEnabled;
    }
}
