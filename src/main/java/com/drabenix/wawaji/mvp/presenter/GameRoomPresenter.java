/*
 * Runs a game room screen. It loads the room over the REST service, then opens a WebSocket to the
 * room's address and sends a signed join message. It then sends control presses, heartbeats,
 * game-over and leave messages as JSON MessageBeans. Incoming text frames are parsed on the UI
 * thread and passed, by their action number, to the view's ResponseListener callbacks. setRoomInfo
 * must fill the user fields and room before it calls connectSocket, and leaveRoom turns the socket
 * off so that close and failure callbacks stop reconnecting. Reconnects are limited by a retry
 * counter shared by every listener and reset by any received frame.
 */
package com.drabenix.wawaji.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.fragments.ResponseListener;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.view.acitvity.GameControlView;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.message.MessageBean;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.Md5Utils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.NetworkUtil;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.crashreport.BuglyReporter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Every send method goes through sendMessage and reads the user fields, room and gamePos, so
 * messages carry whatever those fields hold until setRoomInfo and setGamePos have run.
 */
public final class GameRoomPresenter extends BasePresenter<GameControlView> {

    /**
     * Set only when a socket opens, and cleared by leaveRoom; while it is null, sendMessage drops
     * messages and the heartbeat task sends nothing.
     */
    private WebSocket webSocket;
    private String userName;
    private String avatar;
    private String userId;
    private int vip;
    private String roomCode;
    private String roomPassword;
    /**
     * The pending heartbeat task, replaced by startHeartBeat and cancelled by cancelHeartBeat.
     */
    private ThreadPool.SimpleTask<Object> heartBeatTask;
    /**
     * Guards startHeartBeat so a task is built only once; nothing in this class clears it.
     */
    private boolean heartBeatStarted;

    /**
     * 房间信息
     */
    private RoomBean room = new RoomBean();

    /**
     * Cleared by leaveRoom; while it is false, connectSocket returns at once, which also ends the
     * reconnect path.
     */
    private boolean socketEnabled = true;
    /**
     * Shared by every listener that connectSocket creates, so the reconnect limit counts across
     * attempts; any incoming frame resets it to 0.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Stays at -1 until setGamePos is called, and is sent as the position in every game message.
     */
    private int gamePos = -1;
    /**
     * Bill and grab ids of the current user's game, taken from the start answer and sent back with
     * the next start request.
     */
    private String billId;
    private String grabId;

    static {
        new Companion();
    }

    public GameRoomPresenter(GameControlView view) {
        super(view);
    }

    public final int getGamePos() {
        return gamePos;
    }

    /**
     * Sends action 36 with event 2; the press methods differ only in the event number (down 0, up
     * 1, click 2, long 3), and the long press also carries autoMode.
     */
    public final void sendPressClick(int option) {
        MessageBean msg = new MessageBean();
        msg.setAction(36);
        msg.setUserId(userId);
        msg.setUserName(userName);
        msg.setGamePos(gamePos);
        msg.setRoomId(room.get_id());
        msg.setOption(option);
        msg.setEvent(2);
        sendMessage(msg);
    }

    public final void sendPressLong(int option, int autoMode) {
        MessageBean msg = new MessageBean();
        msg.setAction(36);
        msg.setUserId(userId);
        msg.setUserName(userName);
        msg.setGamePos(gamePos);
        msg.setRoomId(room.get_id());
        msg.setOption(option);
        msg.setAutoMode(autoMode);
        msg.setEvent(3);
        sendMessage(msg);
    }

    /**
     * Synchronized together with the started flag, so only the first call builds a task;
     * cancelHeartBeat leaves the flag set, so later calls return early even after a cancel.
     */
    public final synchronized void startHeartBeat(long delay) {
        if (heartBeatStarted) {
            return;
        }
        heartBeatStarted = true;
        // Cancels any earlier task before the reference is replaced.
        cancelHeartBeat();
        heartBeatTask = new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                sendHeartBeat();
                return Unit.INSTANCE;
            }

            // Sends event 65 only while a socket exists and the view reports it is playing;
            // gamePos and the room id are read when the task runs, not when it is scheduled.
            public void sendHeartBeat() {
                if (GameRoomPresenter.this.getWebSocket() != null) {
                    GameControlView view = GameRoomPresenter.this.getView();
                    if (view != null && view.isPlaying()) {
                        GameRoomPresenter presenter = GameRoomPresenter.this;
                        MessageBean msg = new MessageBean();
                        msg.setAction(36);
                        msg.setEvent(65);
                        msg.setUserId(GameRoomPresenter.this.getUserId());
                        msg.setGamePos(GameRoomPresenter.this.getGamePos());
                        msg.setRoomId(GameRoomPresenter.this.getRoom().get_id());
                        presenter.sendMessage(msg);
                    }
                }
            }
        };
        // With a delay of 0 the task is built but not scheduled; otherwise it goes to
        // ThreadPool.schedule with the delay in milliseconds.
        if (delay != 0L) {
            ThreadPool.schedule(heartBeatTask, delay, TimeUnit.MILLISECONDS);
        }
    }

    public final void setWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    /**
     * Drops the message once the presenter is destroyed; otherwise it logs the message and sends
     * its JSON only if a socket is set, so sends before onOpen or after leaveRoom are lost without
     * error.
     */
    public final void sendMessage(MessageBean msg) {
        if (!isDestroyed()) {
            LogUtils.logDebugWithTag("WebSocket Send:", msg.toString());
            WebSocket socket = webSocket;
            if (socket != null) {
                socket.send(msg.toJson());
            }
        }
    }

    public final void setRoom(RoomBean room) {
        this.room = room;
    }

    /**
     * Fetches the room with the stored token on the IO scheduler, retries through RetryWithDelay,
     * and handles the result on the main thread; onSubscribe adds the subscription to the
     * presenter's disposables.
     */
    public final void setRoomInfo(String roomId) {
        ApiRepository.getService().getRoomInfo(UserStore.getToken(), roomId)
                .subscribeOn(Schedulers.io()).retryWhen(RetryWithDelay.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RoomInfoResp>() {
            @Override
            public void onNext(RoomInfoResp response) {
                super.onNext(response);
                if (response.isOk()) {
                    // An answer that arrives after destroy is ignored, so no view or socket work
                    // starts.
                    if (GameRoomPresenter.this.isDestroyed()) {
                        return;
                    }
                    // On a network other than Wi-Fi this only shows a toast, and loading goes on.
                    if (!NetworkUtil.isWifiConnected()) {
                        ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.mobile_network_tip));
                    }
                    RoomBean room = response.getRoom();
                    // A room with maintained set to a non-zero value shows progress and returns
                    // without storing the room or connecting.
                    if (room.getMaintained() != 0) {
                        GameControlView view = GameRoomPresenter.this.getView();
                        if (view != null) {
                            view.showProgress();
                        }
                        return;
                    }
                    RoomBean room1 = response.getRoom();
                    // Subtype 1 with monster 0 only shows a notice toast; the room still loads.
                    if (room1.getSubtype() == 1) {
                        RoomBean room2 = response.getRoom();
                        if (room2.getMonster() == 0) {
                            ToastUtils.showShortToast("\u6ce8\u610f\uff1a\u672c\u623f\u95f4\u4e0d\u652f\u6301\u6536\u9b42\u73a9\u6cd5");
                        }
                    }
                    // The user fields are copied from UserStore here because the join message and
                    // user card built in onOpen read them.
                    GameRoomPresenter.this.setUserName(UserStore.getNickname());
                    GameRoomPresenter.this.setUserId(UserStore.getId());
                    GameRoomPresenter.this.setAvatar(UserStore.getPortrait());
                    GameRoomPresenter.this.setVip(UserStore.getVip());
                    GameRoomPresenter presenter = GameRoomPresenter.this;
                    RoomBean room2 = response.getRoom();
                    // The room must be stored before connectSocket, which takes the WebSocket URL
                    // from it.
                    presenter.setRoom(room2);
                    GameControlView view = GameRoomPresenter.this.getView();
                    if (view != null) {
                        view.hideProgress();
                    }
                    GameControlView view1 = GameRoomPresenter.this.getView();
                    if (view1 != null) {
                        view1.showPrize();
                    }
                    GameRoomPresenter.this.connectSocket(false);
                } else if (response.getCode() == 8108) {
                    UserStore.clearUser();
                    ActivityNavigator.restartTask(LoginActivity.class);
                } else {
                    ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.room_not_existed));
                    GameControlView view = GameRoomPresenter.this.getView();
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
                GameControlView view = GameRoomPresenter.this.getView();
                if (view != null) {
                    Activity activity = view.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                GameRoomPresenter.this.addDisposable(d);
            }
        });
    }

    /**
     * reconnect only changes actionFrom in the join message; each call builds a new client and
     * listener, so the listener's retry delay starts again at 200 ms.
     */
    public final void connectSocket(final boolean reconnect) {
        if (!socketEnabled) {
            return;
        }
        // The factory is built over an empty KeyStore (loaded from a null stream); if any step
        // throws, ssl stays null and a default client without the custom socket factory is used.
        PinnedSocketFactory ssl = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            ssl = new PinnedSocketFactory(keyStore);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        OkHttpClient client;
        if (ssl == null) {
            client = new OkHttpClient.Builder().build();
        } else {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            SSLContext sslContext = ssl.getSslContext();
            // The client uses the factory's SSLContext socket factory together with its trust
            // manager.
            builder.sslSocketFactory(sslContext.getSocketFactory(), ssl.getTrustManager());
            client = builder.build();
        }
        Request.Builder requestBuilder = new Request.Builder();
        // The URL comes from room.getWebsocket(), so setRoom must have run first.
        requestBuilder.url(room.getWebsocket());
        client.newWebSocket(requestBuilder.build(), new WebSocketListener() {
            // The reconnect limit and the starting delay; the count itself lives in the
            // presenter's shared retryCount.
            private final int maxRetryCount;
            private long retryDelay;

            {
                maxRetryCount = 15;
                retryDelay = 200L;
            }

            // 连接失败后按递增的间隔重连，超过次数后提示重连失败
            public final void handleFailure() {
                LogUtils.logError("resolve socket failure");
                if (GameRoomPresenter.this.isDestroyed()) {
                    return;
                }
                GameControlView view = GameRoomPresenter.this.getView();
                if (view != null) {
                    // Called on every failure, before the retry decision is made.
                    view.showCoinBalance();
                }
                // With a limit of 15 and counts starting at 0, reconnects run for counts 0 through
                // 15, up to 16 attempts if no frame arrives in between.
                if (GameRoomPresenter.this.getRetryCount().get() <= maxRetryCount) {
                    if (!GameRoomPresenter.this.isPaused()) {
                        GameControlView loadingView = GameRoomPresenter.this.getView();
                        if (loadingView != null) {
                            // The reconnect dialog is shown only while the presenter isn't paused.
                            loadingView.showLoadingDialog("\u91cd\u8fde\u4e2d...", true);
                        }
                    }
                    try {
                        // Sleeps on the callback thread before reconnecting; within one listener,
                        // successive failures wait 200, 400, then 800 ms.
                        Thread.sleep(retryDelay);
                        retryDelay *= (long) 2;
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    GameRoomPresenter.this.connectSocket(true);
                    // The counter rises after connectSocket returns; OkHttp's newWebSocket
                    // connects asynchronously, so the increment comes before the new attempt's
                    // callbacks.
                    GameRoomPresenter.this.getRetryCount().getAndIncrement();
                } else if (GameRoomPresenter.this.getRetryCount().get() != 62 && !GameRoomPresenter.this.isDestroyed()) {
                    GameControlView loadingView = GameRoomPresenter.this.getView();
                    if (loadingView != null) {
                        loadingView.dismissLoading();
                    }
                    GameControlView view1 = GameRoomPresenter.this.getView();
                    if (view1 != null) {
                        Activity activity = view1.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    // Checked again because the presenter may be destroyed before
                                    // the posted runnable runs.
                                    if (!GameRoomPresenter.this.isDestroyed()) {
                                        GameControlView view = GameRoomPresenter.this.getView();
                                        if (view != null) {
                                            view.showGameResult();
                                        }
                                        GameControlView view1 = GameRoomPresenter.this.getView();
                                        if (view1 != null) {
                                            view1.onRetry();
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
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                // 1000 is the WebSocket normal-closure code, which leaveRoom uses; any other close
                // code goes through the reconnect path.
                if (code != 1000) {
                    handleFailure();
                }
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Closes the reconnect dialog shown by handleFailure.
                GameControlView loadingView = GameRoomPresenter.this.getView();
                if (loadingView != null) {
                    loadingView.dismissLoading();
                }
                // The socket is stored first so that sendMessage can deliver the join message
                // below.
                GameRoomPresenter.this.setWebSocket(webSocket);
                // The same timestamp goes into the signature and the message; the signature is the
                // MD5 hex of userId, uid, timestamp, room id and token joined in that order, so
                // reordering them changes it.
                long currentTimeMillis = System.currentTimeMillis();
                // 进房消息签名
                String sign = Md5Utils.md5Hex(GameRoomPresenter.this.getUserId() + UserStore.getUid() + currentTimeMillis
                        + GameRoomPresenter.this.getRoom().get_id() + UserStore.getToken());
                GameRoomPresenter presenter = GameRoomPresenter.this;
                Integer actionFrom = null;
                // Clears any stored room code on every open.
                presenter.setRoomCode(null);
                MessageBean messageBean = new MessageBean();
                messageBean.setUserAvatar(GameRoomPresenter.this.getAvatar());
                messageBean.setAction(33);
                messageBean.setUserId(GameRoomPresenter.this.getUserId());
                messageBean.setUserName(GameRoomPresenter.this.getUserName());
                messageBean.setRoomId(GameRoomPresenter.this.getRoom().get_id());
                messageBean.setUserVip(GameRoomPresenter.this.getVip());
                messageBean.setTimestamp(currentTimeMillis);
                messageBean.setSign(sign);
                messageBean.setRoomType(GameRoomPresenter.this.getRoom().getType());
                messageBean.setUserToken(UserStore.getToken());
                // actionFrom is 0 on a reconnect and null on the first connect.
                messageBean.setActionFrom(reconnect ? Integer.valueOf(0) : actionFrom);
                GameRoomPresenter presenter1 = GameRoomPresenter.this;
                presenter1.sendMessage(messageBean);
                GameControlView view = GameRoomPresenter.this.getView();
                if (view != null) {
                    Activity activity = view.getActivity();
                    if (activity != null) {
                        // OkHttp calls the listener off the main thread, so the user card is built
                        // and shown through runOnUiThread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                GameControlView view = GameRoomPresenter.this.getView();
                                if (view != null) {
                                    UserBean bean = new UserBean();
                                    bean.set_id(GameRoomPresenter.this.getUserId());
                                    bean.setAvatar(GameRoomPresenter.this.getAvatar());
                                    bean.setNickname(GameRoomPresenter.this.getUserName());
                                    bean.setVip(GameRoomPresenter.this.getVip());
                                    view.showUserInfo(bean);
                                }
                            }
                        });
                    }
                }
                super.onOpen(webSocket, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // A binary frame only resets the reconnect counter.
                GameRoomPresenter.this.getRetryCount().set(0);
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                GameControlView view = GameRoomPresenter.this.getView();
                if (view != null) {
                    Activity activity = view.getActivity();
                    if (activity != null) {
                        // Text frames are handled on the UI thread; if the view or its activity is
                        // gone, the frame is dropped.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                try {
                                    // The first frame after a reconnect resets the counter and
                                    // calls onRequestI with null.
                                    if (GameRoomPresenter.this.getRetryCount().get() > 0) {
                                        GameRoomPresenter.this.getRetryCount().set(0);
                                        GameControlView view1 = GameRoomPresenter.this.getView();
                                        if (view1 != null) {
                                            view1.onRequestI(null);
                                        }
                                    }
                                    ResponseListener listener = GameRoomPresenter.this.getView();
                                    // Parsed outside the inner try, so text that isn't a JSON
                                    // object fails here and is thrown on through rethrow instead
                                    // of being printed.
                                    JSONObject object = new JSONObject(text);
                                    try {
                                        if ("alpha".equals(AppPreferences.getFlavor())) {
                                            LogUtils.logDebugWithTag("GameRoomPresenter", "WebSocket onMessage: " + text);
                                        }
                                        MessageBean message = MessageBean.fromJson(text);
                                        if ("alpha".equals(AppPreferences.getFlavor())) {
                                            LogUtils.logDebugWithTag("GameRoomPresenter", "WebSocket onMessage: " + message);
                                        }
                                        if (message.message != null && "connected".equals(message.message)) {
                                            LogUtils.logDebugWithTag("GameRoomPresenter", "WebSocket onMessage: connected");
                                        }
                                        // Dispatch by action: 35 to H, 34 to A, 33 to D, 36 to F,
                                        // 6 to B, 3 to E, 4 to C, 20 to I, 2 to G, 1 to
                                        // onStatusError, and 37 to onJsonReceived with the raw
                                        // JSONObject; any other action with a non-empty message is
                                        // shown as a toast, and frames without an action are
                                        // ignored.
                                        if (message.action != null) {
                                            Integer type = message.action;
                                            if (type.intValue() == 35) {
                                                if (listener != null) {
                                                    listener.onRequestH(message);
                                                }
                                            } else if (type.intValue() == 34) {
                                                if (listener != null) {
                                                    listener.onRequestA(message);
                                                }
                                            } else if (type.intValue() == 33) {
                                                LogUtils.logDebug("SocketTest UserIn:" + System.currentTimeMillis());
                                                if (listener != null) {
                                                    listener.onRequestD(message);
                                                }
                                            } else if (type.intValue() == 36) {
                                                // Action 36 frames for another room id are skipped;
                                                // areEqual treats two nulls as equal.
                                                if (Intrinsics.areEqual(message.roomId,
                                                        GameRoomPresenter.this.getRoom().get_id())
                                                        && listener != null) {
                                                    listener.onRequestF(message);
                                                }
                                            } else if (type.intValue() == 6) {
                                                if (listener != null) {
                                                    listener.onRequestB(message);
                                                }
                                            } else if (type.intValue() == 3) {
                                                if (listener != null) {
                                                    listener.onRequestE(message);
                                                }
                                            } else if (type.intValue() == 4) {
                                                if (listener != null) {
                                                    listener.onRequestC(message);
                                                }
                                            } else if (type.intValue() == 20) {
                                                if (listener != null) {
                                                    listener.onRequestI(message);
                                                }
                                            } else if (type.intValue() == 2) {
                                                if (listener != null) {
                                                    listener.onRequestG(message);
                                                }
                                            } else if (type.intValue() == 1) {
                                                if (listener != null) {
                                                    listener.onStatusError(message);
                                                }
                                            } else if (type.intValue() == 37) {
                                                if (listener != null) {
                                                    listener.onJsonReceived(object);
                                                }
                                            } else if (!TextUtils.isEmpty(message.message)) {
                                                ToastUtils.showShortToast(message.message);
                                            }
                                        }
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                } catch (Throwable throwable) {
                                    throw rethrow(throwable);
                                }
                            }

                            // 将受检异常原样抛出
                            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                                throw (T) thrown;
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                // Logs t's message followed by the HTTP response message, or null when no response
                // came.
                LogUtils.logError(new StringBuilder().append("Failure:").append(t.getMessage())
                        .append(response != null ? response.message() : null).toString());
                handleFailure();
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Only logs; reconnect decisions are made in onClosed and onFailure.
                LogUtils.logDebugWithTag("GameRoomPresenter", "onClosing: " + reason);
                super.onClosing(webSocket, code, reason);
            }
        });
    }

    public final void sendPressDown(int option) {
        MessageBean msg = new MessageBean();
        msg.setAction(36);
        msg.setUserId(userId);
        msg.setUserName(userName);
        msg.setGamePos(gamePos);
        msg.setRoomId(room.get_id());
        msg.setOption(option);
        msg.setEvent(0);
        sendMessage(msg);
    }

    public final void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    /**
     * Setting false makes connectSocket return at once, which stops reconnects; true allows
     * connecting again.
     */
    public final void setSocketEnabled(boolean socketEnabled) {
        this.socketEnabled = socketEnabled;
    }

    public final void sendPressUp(int option) {
        MessageBean msg = new MessageBean();
        msg.setAction(36);
        msg.setUserId(userId);
        msg.setUserName(userName);
        msg.setGamePos(gamePos);
        msg.setRoomId(room.get_id());
        msg.setOption(option);
        msg.setEvent(1);
        sendMessage(msg);
    }

    public final void setRoomPassword(String roomPassword) {
        this.roomPassword = roomPassword;
    }

    public final void setGamePos(int gamePos) {
        this.gamePos = gamePos;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setVip(int vip) {
        this.vip = vip;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Turns the socket off first so the close it causes can't start a reconnect; then, if a socket
     * is set, sends the action 34 leave message and closes with code 1000.
     */
    public final void leaveRoom() {
        socketEnabled = false;
        if (webSocket != null) {
            try {
                MessageBean msg = new MessageBean();
                msg.setUserAvatar(avatar);
                msg.setAction(34);
                msg.setUserId(userId);
                msg.setUserName(userName);
                msg.setRoomType(room.getType());
                msg.setRoomId(room.get_id());
                // actionFrom is 1 here, against 0 or null in the join message.
                msg.setActionFrom(1);
                // sendMessage does nothing once the presenter is destroyed, so a call after
                // destroy closes the socket without sending the leave message.
                sendMessage(msg);
                WebSocket socket = webSocket;
                if (socket != null) {
                    socket.close(1000, "destroy");
                }
                webSocket = null;
            } catch (Exception e) {
                // Any exception while leaving goes to the crash reporter; the reference is still
                // cleared after the catch.
                BuglyReporter.getInstance(WaApplication.getInstance()).reportException(e);
                e.printStackTrace();
            }
            webSocket = null;
        }
    }

    public final String getRoomCode() {
        return roomCode;
    }

    public final String getRoomPassword() {
        return roomPassword;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getUserName() {
        return userName;
    }

    public final AtomicInteger getRetryCount() {
        return retryCount;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final RoomBean getRoom() {
        return room;
    }

    public final int getVip() {
        return vip;
    }

    /**
     * Tells the view to stop before sending event 20, which also carries a timestamp and the room
     * type.
     */
    public final void sendGameOver() {
        GameControlView view = getView();
        if (view != null) {
            view.onGameStop();
        }
        MessageBean msg = new MessageBean();
        msg.setAction(36);
        msg.setRoomId(room.get_id());
        msg.setUserId(userId);
        msg.setUserName(userName);
        msg.setTimestamp(System.currentTimeMillis());
        msg.setRoomType(room.getType());
        msg.setGamePos(gamePos);
        msg.setEvent(20);
        sendMessage(msg);
    }

    public final String getBillId() {
        return billId;
    }

    public final void setBillId(String billId) {
        this.billId = billId;
    }

    public final String getGrabId() {
        return grabId;
    }

    public final void setGrabId(String grabId) {
        this.grabId = grabId;
    }

    public final WebSocket getWebSocket() {
        return webSocket;
    }

    /**
     * Cancels the pending task if there is one and drops the reference; heartBeatStarted stays
     * set.
     */
    public final void cancelHeartBeat() {
        ThreadPool.Task task = heartBeatTask;
        if (task != null) {
            task.cancel();
        }
        heartBeatTask = null;
    }

    public static final class Companion {
        private Companion() {}
    }
}
