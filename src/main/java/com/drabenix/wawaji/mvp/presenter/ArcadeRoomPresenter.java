/*
 * Drives an arcade game room screen. loadRoomInfo fetches the room over REST, copies the user
 * profile from UserStore and opens a WebSocket. The socket listener sends a signed type 33 join
 * message on open, hands incoming text messages to the view by type on the UI thread, and
 * reconnects with a doubling delay on close or failure. Key presses are folded into a bit mask and
 * sent as type 36 messages; start, button and heartbeat messages use the same socket and the same
 * room and user fields. disconnect stops reconnection by clearing active and parking retryCount at
 * 62 before it closes the socket.
 */
package com.drabenix.wawaji.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.MvpView;
import com.drabenix.wawaji.mvp.view.acitvity.ArcadeGameView;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.GameSocketMessage;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.data.ArcGameOption;
import com.drabenix.wawaji.network.data.ArcadeGameBean;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.ArcadeGameInfoResp;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.NetworkUtil;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;

import java.security.KeyStore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public final class ArcadeRoomPresenter extends BasePresenter<ArcadeGameView> {
    /**
     * Game whose id and code go into the join, leave and start messages; when it is null those
     * fields are sent as null.
     */
    private ArcadeGameBean arcadeGame;
    private String clientId;
    private String sessionId;
    private String nickname;
    private String avatar;
    private String userId;
    private int vipLevel;
    /**
     * Set only in onOpen and cleared in disconnect; sendMessage drops every message while this is
     * null.
     */
    private WebSocket webSocket;
    /**
     * Set by the first startHeartBeat call and never cleared in this class, so later calls return
     * early.
     */
    private boolean heartBeatStarted;
    private ThreadPool.SimpleTask<Object> heartBeatTask;
    /**
     * Starts as an empty RoomBean so that room.get_id() and getType() can be read before
     * loadRoomInfo replaces it.
     */
    private RoomBean room = new RoomBean();
    /**
     * Cleared by disconnect; connectWebSocket returns at once while it is false, which ends any
     * chain of reconnects.
     */
    private boolean active = true;
    /**
     * Atomic because the socket listener thread and the UI thread both read and write it; any
     * incoming message resets it to 0, and disconnect sets it to 62 to mark a deliberate close.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);
    private int playerIndex = 1;
    /**
     * Milliseconds to sleep before each reconnect. It doubles after every sleep (200, 400, 800 …)
     * and goes back to 200 in onOpen, so after five failed tries in a row the next sleep is 6400
     * ms.
     */
    private long retryDelay = 200L;
    /**
     * Bit set of the pressed keys. It starts with only bit 31 set (0x80000000), the same bit that
     * sendInputState always adds.
     */
    private long inputMask = 2147483648L;

    static {
        new Companion();
    }

    public ArcadeRoomPresenter(ArcadeGameView view) {
        super(view);
    }

    /**
     * True when there is no view, no activity, or the activity is finishing; used to skip UI work
     * such as the reconnect dialog.
     */
    private boolean isViewFinishing() {
        ArcadeGameView view = getView();
        return view == null || view.getActivity() == null || view.getActivity().isFinishing();
    }

    public final String getClientId() {
        return clientId;
    }

    /**
     * Sends one button as a type 36 message with action 2 and the button value in input. Unlike
     * sendInputState, it leaves inputMask alone and does not add the high bit.
     */
    public final void sendButton(int button) {
        GameSocketMessage.MessageBean message = new GameSocketMessage.MessageBean();
        message.type = 36;
        message.userId = userId;
        message.playerIndex = playerIndex;
        message.roomId = room.get_id();
        message.input = (long) button;
        message.action = 2;
        sendMessage(message);
    }

    /**
     * ORs the key bits into the mask and then sends the whole state. For example, mask 0x80000000
     * with keyCode 0x4 becomes 0x80000004.
     */
    public final void onKeyDown(long keyCode) {
        inputMask = keyCode | inputMask;
        LogUtils.logDebug("InputMap KeyDown:" + Long.toBinaryString(inputMask));
        sendInputState();
    }

    /**
     * Clears the key bits with AND NOT, so 0x80000005 with keyCode 0x1 becomes 0x80000004. It
     * sends only when sendImmediately is true, so a caller can release several keys and send once.
     */
    public final void onKeyUp(long keyCode, boolean sendImmediately) {
        inputMask = ~keyCode & inputMask;
        LogUtils.logDebug("InputMap KeyUp:" + Long.toBinaryString(inputMask));
        if (sendImmediately) {
            sendInputState();
        }
    }

    public final void setWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    /**
     * Sends the message's JSON only while a socket is set and the presenter is not destroyed;
     * otherwise the message is dropped without notice. The heartbeat task calls this off the UI
     * thread as well.
     */
    public final void sendMessage(GameSocketMessage.MessageBean body) {
        if (webSocket != null && !isDestroyed()) {
            LogUtils.logDebugWithTag("WebSocket Send:", body.toString());
            LogUtils.logDebugWithTag("WebSocket Send:", body.toJson());
            WebSocket socket = webSocket;
            if (socket != null) {
                socket.send(body.toJson());
            }
        }
    }

    public final void setArcadeGame(ArcadeGameBean arcadeGame) {
        this.arcadeGame = arcadeGame;
    }

    public final void setRoom(RoomBean room) {
        this.room = room;
    }

    /**
     * Fetches room info on the io scheduler, with RetryTransformer retrying I/O errors, and
     * handles the result on the main thread. On success it stores the room and user profile,
     * notifies the view and opens the socket. Code 8108 clears the user and restarts at
     * LoginActivity; any other failure shows the server message and finishes the activity.
     */
    public final void loadRoomInfo(String roomId) {
        ApiRepository.getService().getRoomInfo(UserStore.getToken(), roomId).subscribeOn(Schedulers.io())
                .retryWhen(RetryTransformer.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<RoomInfoResp>() {
            @Override
            public void onNext(RoomInfoResp response) {
                super.onNext(response);
                if (response.isOk()) {
                    // The presenter may have been destroyed while the request was in flight;
                    // nothing more is done in that case.
                    if (ArcadeRoomPresenter.this.isDestroyed()) {
                        return;
                    }
                    if (ArcadeRoomPresenter.this.isViewFinishing()) {
                        ArcadeGameView view = ArcadeRoomPresenter.this.getView();
                        if (view != null) {
                            Activity activity = view.getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                    // The mobile-network notice is only a toast; loading goes on either way.
                    if (!NetworkUtil.isWifiConnected()) {
                        ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.mobile_network_tip));
                    }
                    RoomBean room = response.getRoom();
                    // A nonzero maintained flag shows the maintenance tip and stops before the
                    // room is stored or the socket is opened.
                    if (room.getMaintained() != 0) {
                        ArcadeGameView view = ArcadeRoomPresenter.this.getView();
                        if (view != null) {
                            view.showMaintainTip();
                        }
                        return;
                    }
                    ArcadeRoomPresenter presenter = ArcadeRoomPresenter.this;
                    RoomBean room1 = response.getRoom();
                    presenter.setRoom(room1);
                    // The profile is copied onto the presenter because the join message in onOpen
                    // and every later message read these fields instead of UserStore.
                    ArcadeRoomPresenter.this.setNickname(UserStore.getNickname());
                    ArcadeRoomPresenter.this.setUserId(UserStore.getId());
                    ArcadeRoomPresenter.this.setAvatar(UserStore.getPortrait());
                    ArcadeRoomPresenter.this.setVipLevel(UserStore.getVip());
                    ArcadeGameView view = ArcadeRoomPresenter.this.getView();
                    if (view != null) {
                        view.onRoomInfoLoaded();
                    }
                    // Passing false leaves the join message's flag null; reconnects pass true,
                    // which sends flag 0.
                    ArcadeRoomPresenter.this.connectWebSocket(false);
                    ArcadeGameView view1 = ArcadeRoomPresenter.this.getView();
                    if (view1 != null) {
                        view1.onConnectStarted();
                    }
                } else if (response.getCode() == 8108) {
                    UserStore.clearUser();
                    ActivityNavigator.restartTask(LoginActivity.class);
                } else {
                    ToastUtils.showShortToast(response.getMessage());
                    ArcadeGameView view = ArcadeRoomPresenter.this.getView();
                    if (view != null) {
                        Activity activity = view.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0);
                ArcadeGameView view = ArcadeRoomPresenter.this.getView();
                if (view != null) {
                    Activity activity = view.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is handed to addDisposable so that it is tracked with the
                // presenter's other subscriptions.
                ArcadeRoomPresenter.this.addDisposable(d);
            }
        });
    }

    /**
     * 断线重连
     */
    public final void connectWebSocket(final boolean isReconnect) {
        // Once disconnect has cleared active, this returns without connecting, which is how a
        // pending reconnect is cancelled.
        if (!active) {
            return;
        }
        // Each call builds a new OkHttpClient. It uses PinnedSocketFactory over an empty keystore
        // of the default type, and falls back to OkHttp's default TLS setup if building that
        // factory throws.
        PinnedSocketFactory ssl = null;
        try {
            KeyStore instance = KeyStore.getInstance(KeyStore.getDefaultType());
            // A KeyStore must be loaded before use; load(null, null) sets it up empty.
            instance.load(null, null);
            ssl = new PinnedSocketFactory(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpClient client;
        if (ssl == null) {
            client = new OkHttpClient.Builder().build();
        } else {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            SSLContext context = ssl.getSslContext();
            builder.sslSocketFactory(context.getSocketFactory(), ssl.getTrustManager());
            client = builder.build();
        }
        Request.Builder requestBuilder = new Request.Builder();
        // The URL comes from the current room, so setRoom or loadRoomInfo must supply it before a
        // connect.
        requestBuilder.url(room.getWebsocket());
        client.newWebSocket(requestBuilder.build(), new WebSocketListener() {
            // reconnect stops trying once retryCount is above this value of 15.
            private final int maxRetries;

            {
                maxRetries = 15;
            }

            // Runs on OkHttp's listener thread. While retryCount is at most 15, it shows the
            // loading dialog, sleeps retryDelay, doubles the delay and calls
            // connectWebSocket(true), and only then increments the count. Each attempt creates a
            // new listener, but the count and the delay live on the presenter and are shared by
            // all attempts. Above 15, it dismisses the dialog and reports failure on the UI
            // thread, unless the count is disconnect's 62.
            public final void reconnect() {
                if (ArcadeRoomPresenter.this.isDestroyed()) {
                    return;
                }
                if (ArcadeRoomPresenter.this.getRetryCount().get() <= maxRetries) {
                    if (!ArcadeRoomPresenter.this.isViewFinishing()) {
                        MvpView view = ArcadeRoomPresenter.this.getView();
                        if (view != null) {
                            view.showLoadingDialog("\u91cd\u8fde\u4e2d...", true);
                        }
                    }
                    try {
                        // The sleep blocks the listener thread for the backoff. If it is
                        // interrupted, the delay is not doubled but the reconnect still happens.
                        Thread.sleep(ArcadeRoomPresenter.this.getRetryDelay());
                        ArcadeRoomPresenter presenter = ArcadeRoomPresenter.this;
                        presenter.setRetryDelay(presenter.getRetryDelay() * 2);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    ArcadeRoomPresenter.this.connectWebSocket(true);
                    ArcadeRoomPresenter.this.getRetryCount().getAndIncrement();
                } else if (ArcadeRoomPresenter.this.getRetryCount().get() != 62 && !ArcadeRoomPresenter.this.isDestroyed()) {
                    // 62 is set by disconnect() when the socket is closed on purpose
                    MvpView view = ArcadeRoomPresenter.this.getView();
                    if (view != null) {
                        view.dismissLoading();
                    }
                    ArcadeGameView view1 = ArcadeRoomPresenter.this.getView();
                    if (view1 != null) {
                        Activity activity = view1.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    if (!ArcadeRoomPresenter.this.isDestroyed()) {
                                        ArcadeGameView view = ArcadeRoomPresenter.this.getView();
                                        if (view != null) {
                                            view.onReconnectFailed();
                                        }
                                        ToastUtils.showShortToast("\u91cd\u8fde\u5931\u8d25");
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Every close handshake goes through reconnect, including the one started by
                // disconnect. In that case the count of 62 and the cleared active flag keep the
                // socket from reopening and hide the failure message.
                super.onClosing(webSocket, code, reason);
                reconnect();
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Dismisses the dialog, adopts the new socket and resets the backoff, then sends
                // the join message. setWebSocket has to come before sendMessage, because
                // sendMessage drops messages while no socket is set.
                MvpView view = ArcadeRoomPresenter.this.getView();
                if (view != null) {
                    view.dismissLoading();
                }
                ArcadeRoomPresenter.this.setWebSocket(webSocket);
                ArcadeRoomPresenter.this.setRetryDelay(200L);
                // One timestamp value goes into both the signed string and message.timestamp, so
                // the two always match.
                long currentTimeMillis = System.currentTimeMillis();
                // sign = hash(token + userId + signKey + roomId + gameId + timestamp)
                StringBuilder builder = new StringBuilder().append(UserStore.getToken())
                        .append(ArcadeRoomPresenter.this.getUserId()).append(UserStore.getUid())
                        .append(ArcadeRoomPresenter.this.getRoom().get_id());
                ArcadeGameBean bean = ArcadeRoomPresenter.this.getArcadeGame();
                // When no game is set, StringBuilder appends the text "null" in place of the game
                // id.
                String sign = JsonUtils.md5Hex(builder.append(bean != null ? bean.get_id() : null)
                        .append(currentTimeMillis).toString());
                // clientId is cleared on every open, and nothing in this class sets it again, so
                // getClientId returns null until setClientId is called.
                ArcadeRoomPresenter.this.setClientId(null);
                GameSocketMessage.MessageBean message = new GameSocketMessage.MessageBean();
                message.avatar = ArcadeRoomPresenter.this.getAvatar();
                message.type = 33;
                message.userId = ArcadeRoomPresenter.this.getUserId();
                message.nickname = ArcadeRoomPresenter.this.getNickname();
                message.roomId = ArcadeRoomPresenter.this.getRoom().get_id();
                message.vipLevel = ArcadeRoomPresenter.this.getVipLevel();
                message.timestamp = currentTimeMillis;
                message.sign = sign;
                ArcadeGameBean bean1 = ArcadeRoomPresenter.this.getArcadeGame();
                message.gameId = bean1 != null ? bean1.get_id() : null;
                ArcadeGameBean bean2 = ArcadeRoomPresenter.this.getArcadeGame();
                message.gameCode = bean2 != null ? bean2.getCode() : null;
                message.clientType = 3;
                message.roomType = ArcadeRoomPresenter.this.getRoom().getType();
                message.token = UserStore.getToken();
                // Flag is 0 only on a reconnect; a first connect leaves it null.
                message.flag = isReconnect ? Integer.valueOf(0) : null;
                ArcadeRoomPresenter.this.sendMessage(message);
                ArcadeGameView view1 = ArcadeRoomPresenter.this.getView();
                if (view1 != null) {
                    Activity activity = view1.getActivity();
                    if (activity != null) {
                        // onOpen runs on OkHttp's thread, so showUser is posted to the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                UserBean bean = new UserBean();
                                bean.set_id(ArcadeRoomPresenter.this.getUserId());
                                bean.setAvatar(ArcadeRoomPresenter.this.getAvatar());
                                bean.setNickname(ArcadeRoomPresenter.this.getNickname());
                                bean.setVip(ArcadeRoomPresenter.this.getVipLevel());
                                ArcadeGameView view = ArcadeRoomPresenter.this.getView();
                                if (view != null) {
                                    view.showUser(bean);
                                }
                            }
                        });
                    }
                }
                super.onOpen(webSocket, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                // Binary frames are not parsed; they only reset the retry count.
                super.onMessage(webSocket, bytes);
                ArcadeRoomPresenter.this.getRetryCount().set(0);
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                // Parses each text frame and dispatches it on the UI thread. Types 35, 34, 33, 6,
                // 3, 4, 20, 2 and 1 each go to their own view callback, any other non-null type
                // shows its message as a toast if the message is not empty, and a null type is
                // ignored. Any exception from parsing or handling is caught and printed, so one
                // bad frame does not stop later ones.
                ArcadeGameView view = ArcadeRoomPresenter.this.getView();
                if (view != null) {
                    Activity activity = view.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                // Any text frame counts as a working connection, so the next
                                // failure starts the retry count again from zero; retryDelay is
                                // reset only in onOpen.
                                if (ArcadeRoomPresenter.this.getRetryCount().get() > 0) {
                                    ArcadeRoomPresenter.this.getRetryCount().set(0);
                                }
                                ArcadeGameView listener = ArcadeRoomPresenter.this.getView();
                                try {
                                    // The raw and parsed text are logged only in the alpha flavor.
                                    if ("alpha".equals(AppPreferences.getFlavor())) {
                                        LogUtils.logDebugWithTag("ArcadeRoomPresenter",
                                                "WebSocket onMessage raw text: " + text);
                                    }
                                    GameSocketMessage.MessageBean received = GameSocketMessage.MessageBean.fromJson(text);
                                    if ("alpha".equals(AppPreferences.getFlavor())) {
                                        LogUtils.logDebugWithTag("ArcadeRoomPresenter",
                                                "WebSocket onMessage parsed text: " + received);
                                    }
                                    // The "connected" message is only logged; dispatch still
                                    // depends on its type.
                                    if (received.message != null && "connected".equals(received.message)) {
                                        LogUtils.logDebugWithTag("ArcadeRoomPresenter", "WebSocket onMessage: connected");
                                    }
                                    if (received.type != null) {
                                        Integer integer = received.type;
                                        if (integer == null || integer.intValue() != 35) {
                                            if (integer == null || integer.intValue() != 34) {
                                                if (integer == null || integer.intValue() != 33) {
                                                    if (integer == null || integer.intValue() != 6) {
                                                        if (integer == null || integer.intValue() != 3) {
                                                            if (integer == null || integer.intValue() != 4) {
                                                                if (integer == null || integer.intValue() != 20) {
                                                                    if (integer == null || integer.intValue() != 2) {
                                                                        if (integer == null || integer.intValue() != 1) {
                                                                            if (!TextUtils.isEmpty(received.message)) {
                                                                                ToastUtils.showShortToast(received.message);
                                                                            }
                                                                        } else if (listener != null) {
                                                                            listener.onMessageType1(received);
                                                                        }
                                                                    } else if (listener != null) {
                                                                        listener.onMessageType2(received);
                                                                    }
                                                                } else if (listener != null) {
                                                                    listener.onMessageType20(received);
                                                                }
                                                            } else if (listener != null) {
                                                                listener.onMessageType4(received);
                                                            }
                                                        } else if (listener != null) {
                                                            listener.onMessageType3(received);
                                                        }
                                                    } else if (listener != null) {
                                                        listener.onMessageType6(received);
                                                    }
                                                } else if (listener != null) {
                                                    listener.onMessageType33(received);
                                                }
                                            } else if (listener != null) {
                                                listener.onMessageType34(received);
                                            }
                                        } else if (listener != null) {
                                            listener.onMessageType35(received);
                                        }
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // A failed handshake or a dropped connection retries through reconnect, the same
                // way as a close.
                super.onFailure(webSocket, t, response);
                reconnect();
            }
        });
    }

    public final void setPlayerIndex(int playerIndex) {
        this.playerIndex = playerIndex;
    }

    public final void setInputMask(long inputMask) {
        this.inputMask = inputMask;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Setting this back to true after disconnect lets connectWebSocket run again.
     */
    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public final void setRetryDelay(long retryDelay) {
        this.retryDelay = retryDelay;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Synchronized together with heartBeatStarted, so only the first call creates a task. That
     * call hands the task to ThreadPool.schedule with delay in milliseconds; a delay of 0 creates
     * the task but never schedules it.
     */
    public final synchronized void startHeartBeat(long delay) {
        if (heartBeatStarted) {
            return;
        }
        heartBeatStarted = true;
        // Any earlier task is cancelled before heartBeatTask is replaced.
        cancelHeartBeat();
        ThreadPool.SimpleTask<Object> task = heartBeatTask = new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                // The type 36, action 65 message goes out only while a socket exists and the view
                // reports isPlaying; otherwise the run sends nothing.
                if (ArcadeRoomPresenter.this.getWebSocket() != null && ArcadeRoomPresenter.this.getView() != null) {
                    ArcadeGameView view = ArcadeRoomPresenter.this.getView();
                    if (view.isPlaying()) {
                        ArcadeRoomPresenter presenter = ArcadeRoomPresenter.this;
                        GameSocketMessage.MessageBean message = new GameSocketMessage.MessageBean();
                        message.type = 36;
                        message.action = 65;
                        message.userId = ArcadeRoomPresenter.this.getUserId();
                        message.playerIndex = ArcadeRoomPresenter.this.getPlayerIndex();
                        message.roomId = ArcadeRoomPresenter.this.getRoom().get_id();
                        presenter.sendMessage(message);
                    }
                }
                return null;
            }
        };
        if (delay != 0L) {
            ThreadPool.schedule(task, delay, TimeUnit.MILLISECONDS);
        }
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Clears active first so that no reconnect can start, and sets retryCount to 62 so that the
     * reconnect triggered by this close stays silent. It then sends the type 34 leave message with
     * flag 1 and closes with the normal code 1000. The leave message must be sent before webSocket
     * is nulled, because sendMessage drops messages without a socket. Exceptions are reported to
     * BuglyReporter, and the reference is cleared in any case.
     */
    public final void disconnect() {
        active = false;
        if (webSocket != null) {
            try {
                retryCount.set(62);
                GameSocketMessage.MessageBean message = new GameSocketMessage.MessageBean();
                message.avatar = avatar;
                message.type = 34;
                message.userId = userId;
                message.nickname = nickname;
                message.playerIndex = playerIndex;
                ArcadeGameBean bean = arcadeGame;
                message.gameId = bean != null ? bean.get_id() : null;
                ArcadeGameBean bean1 = arcadeGame;
                message.gameCode = bean1 != null ? bean1.getCode() : null;
                message.roomType = room.getType();
                message.roomId = room.get_id();
                message.flag = 1;
                sendMessage(message);
                WebSocket socket = webSocket;
                if (socket != null) {
                    socket.close(1000, "destroy");
                }
            } catch (Exception e) {
                BuglyReporter.getInstance(WaApplication.getInstance()).reportException(e);
                e.printStackTrace();
            }
            webSocket = null;
        }
    }

    public final ArcadeGameBean getArcadeGame() {
        return arcadeGame;
    }

    public final int getPlayerIndex() {
        return playerIndex;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final AtomicInteger getRetryCount() {
        return retryCount;
    }

    public final long getRetryDelay() {
        return retryDelay;
    }

    public final int getVipLevel() {
        return vipLevel;
    }

    public final RoomBean getRoom() {
        return room;
    }

    public final WebSocket getWebSocket() {
        return webSocket;
    }

    /**
     * Sends the whole current key mask as the input of a type 36 message with no action set;
     * onKeyDown, and onKeyUp when asked, call this after every change to the mask.
     */
    public final void sendInputState() {
        // the high bit is always set on an input state message
        long state = inputMask | 0x80000000L;
        GameSocketMessage.MessageBean message = new GameSocketMessage.MessageBean();
        message.type = 36;
        message.userId = userId;
        message.playerIndex = playerIndex;
        message.roomId = room.get_id();
        message.input = state;
        sendMessage(message);
    }

    /**
     * Does nothing when no game is set. If the fetched game's code differs from the local one, it
     * shows a toast and finishes the activity; a missing game option shows a toast and stops;
     * otherwise the option goes to showGameOption.
     */
    public final void loadGameInfo() {
        ArcadeGameBean bean = arcadeGame;
        if (bean != null) {
            ApiRepository repository = ApiRepository.INSTANCE;
            repository.fetchArcadeGameInfo(bean.get_id(), new BaseObserver<ArcadeGameInfoResp>() {
                @Override
                public void onNext(ArcadeGameInfoResp response) {
                    super.onNext(response);
                    if (response.isOk()) {
                        String code = response.getArcgame().getCode();
                        ArcadeGameBean bean = ArcadeRoomPresenter.this.getArcadeGame();
                        // TextUtils.equals treats two nulls as equal, so a null code on both sides
                        // passes this check.
                        if (!TextUtils.equals(code, bean != null ? bean.getCode() : null)) {
                            ToastUtils.showShortToast("\u623f\u95f4\u4e0d\u5b58\u5728");
                            ArcadeGameView view = ArcadeRoomPresenter.this.getView();
                            if (view != null) {
                                Activity activity = view.getActivity();
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                            return;
                        }
                        if (response.getArcgame().getGameOption() == null) {
                            ToastUtils.showShortToast("\u83b7\u53d6\u6e38\u620f\u952e\u4f4d\u4fe1\u606f\u5931\u8d25");
                            return;
                        }
                        ArcadeGameView view = ArcadeRoomPresenter.this.getView();
                        if (view != null) {
                            ArcGameOption option_2 = response.getArcgame().getGameOption();
                            view.showGameOption(option_2);
                        }
                    } else {
                        ToastUtils.showShortToast("\u52a0\u8f7d\u6e38\u620f\u4fe1\u606f\u5931\u8d25");
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // The subscription is tracked with the presenter's others through
                    // addDisposable.
                    ArcadeRoomPresenter.this.addDisposable(d);
                }
            });
        }
    }

    /**
     * Sends the type 36 start command with action 20. Besides the ids, it carries nickname,
     * gameCode, timestamp and roomType, which input messages leave out.
     */
    public final void sendStartCommand() {
        GameSocketMessage.MessageBean message = new GameSocketMessage.MessageBean();
        message.type = 36;
        message.roomId = room.get_id();
        message.userId = userId;
        message.nickname = nickname;
        ArcadeGameBean bean = arcadeGame;
        message.gameCode = bean != null ? bean.getCode() : null;
        message.timestamp = System.currentTimeMillis();
        message.roomType = room.getType();
        message.playerIndex = playerIndex;
        message.action = 20;
        sendMessage(message);
    }

    /**
     * 取消心跳包的发送
     */
    public final void cancelHeartBeat() {
        // Does not clear heartBeatStarted, so startHeartBeat stays a no-op after a cancel.
        ThreadPool.Task task = heartBeatTask;
        if (task != null) {
            task.cancel();
        }
        heartBeatTask = null;
    }

    /**
     * Has no fields or methods; the static block creates one instance of it when the class is
     * loaded.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
