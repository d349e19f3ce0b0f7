/*
 * Holds one game WebSocket connection over OkHttp and reconnects it after network or TLS failures.
 * connect builds a fresh client per attempt, and OkHttp calls back into this listener, which
 * tracks the link in a volatile state code. Incoming text is parsed into LotoWebSocketMessage and
 * handed to the Handler given to setHandler, and sendMessage writes only while the link is open.
 * On a socket or SSL failure a background thread runs run(), retrying with growing delays until
 * the link opens, closeSocket is called or the delays run out, then it posts ReconnectEndEvent.
 */
package com.drabenix.wawaji.websocket;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.drabenix.wawaji.network.PinnedSocketFactory;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ReadOnlyToggle;
import com.drabenix.wawaji.utils.ReconnectEndEvent;
import com.drabenix.wawaji.utils.ToastUtils;

import java.net.SocketException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import org.greenrobot.eventbus.EventBus;

public class GameWebSocket extends WebSocketListener implements Runnable {

    private final String TAG = GameWebSocket.class.getSimpleName();
    private final String url;
    private Handler handler;
    private WebSocket socket;
    /**
     * 200 at start and after a failure, 100 once a socket opens or a text frame arrives, 1000
     * after closeSocket; volatile because OkHttp callbacks, the retry thread and callers read it
     * from different threads.
     */
    private volatile int state;
    /**
     * Fifteen waits in milliseconds, one per reconnect attempt: 200, 200, 400, 400, 600, 600, then
     * nine of 800, so a full run sleeps 9600 ms.
     */
    private final int[] retryDelays = new int[]{200, 200, 400, 400, 600, 600, 800, 800, 800, 800, 800, 800, 800, 800, 800};
    private Thread thread;
    /**
     * Once a failure sets it, it is never reset, so every later onOpen posts ReadOnlyToggle(true);
     * only an open with no earlier failure posts false.
     */
    private boolean failed;

    public GameWebSocket(String url) {
        this.url = url;
        state = 200;
    }

    /**
     * Builds the trust setup from an empty default-type KeyStore; any exception is printed and
     * null returned, and connect then builds a client without it.
     */
    private PinnedSocketFactory createSslFactory() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            return new PinnedSocketFactory(keyStore);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each call creates a new client and queues a new socket, returning before the handshake ends;
     * the outcome arrives in onOpen or onFailure. An empty url does nothing.
     */
    public void connect() {
        PinnedSocketFactory pinnedSocketFactory = createSslFactory();
        if (!TextUtils.isEmpty(url)) {
            OkHttpClient client = null;
            if (pinnedSocketFactory == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(10, TimeUnit.SECONDS); //超时时间设置
                client = builder.build();
            } else {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(10, TimeUnit.SECONDS); //超时时间设置
                //信任指定证书
                builder.sslSocketFactory(
                        pinnedSocketFactory.getSslContext().getSocketFactory(),
                        pinnedSocketFactory.getTrustManager()
                );
                client = builder.build();
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            Request request = requestBuilder.build();
            OkHttpClient finalClient = client;
            client.newWebSocket(request, this);
            // The client serves only this socket, so its dispatcher pool is shut down right after
            // queuing; under ExecutorService rules, work already submitted still runs but new
            // tasks are refused.
            finalClient.dispatcher().executorService().shutdown();
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // An extra connection opened while one is already open, or after leaving, is closed.
        if (state == 100 || state == 1000) {
            webSocket.close(1000, "player leaves room");
            return;
        }
        socket = (WebSocket) webSocket;
        String msg = "onOpen:" + response.message();
        state = 100;
        EventBus.getDefault().post(new ReadOnlyToggle(failed));
        super.onOpen(webSocket, response);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        String msg = "(ByteString)onMessage:" + bytes.toString();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        // Any text frame also counts as a sign that the link is open.
        state = 100;
        try {
            if (handler != null) {
                Message message = new Message();
                // A new Message carries the parsed object to the handler's thread; the text is
                // parsed again below, and any parse or print error is caught and dropped.
                message.obj = LotoWebSocketMessage.fromJson(text);
                handler.sendMessage(message);
            }
            LotoWebSocketMessage.fromJson(text).print();
            {
                String decodeText = JsonUtils.decodeSecret(text);
                String msg = "onMessage: " + decodeText;
            }
        } catch (Throwable e) {
            String msg = "(String)Throwable:" + e.getMessage();
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
        super.onFailure(webSocket, throwable, response);
        String msg = "onFailure：" + throwable.toString();
        // After closeSocket a failure is ignored, so no reconnect starts.
        if (state == 1000) {
            return;
        }
        state = 200;
        failed = true;
        // Only socket and SSL errors start reconnecting, and only when no retry thread is running;
        // other failures leave the state at 200.
        if (throwable instanceof SocketException || throwable instanceof SSLException) {
            if (thread == null) {
                thread = new Thread(this);
                thread.start();
            }
        }
    }

    //回调的handler
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    //发消息
    public void sendMessage(LotoWebSocketMessage message) {
        // Messages sent while the link is not open are dropped, not queued.
        if (socket != null && state == 100) {
            socket.send(message.toJson());
        }
    }


    //关闭连接
    public void closeSocket() {
        // State is set before close so the failure callback sees 1000 and doesn't reconnect; it is
        // set even before any socket opened, so a running retry loop stops.
        state = 1000;
        if (socket != null) {
            //关闭code
            int code = 1000;
            //关闭原因
            String reason = "player leaves room";
            socket.close(code, reason);
            // cancel after close discards the link at once; the field is then cleared so later
            // sends are dropped.
            socket.cancel();

            socket = null;
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
    }

    @Override
    public void run() {
        // Each attempt connects, then sleeps its delay so onOpen has time to set 100 before the
        // check. Example: if the second attempt opens within 200 ms, the loop stops after about
        // 400 ms of waits.
        for (int retryDelay : retryDelays) {
            if (state == 1000) {
                break;
            }
            connect();

            String msg = "尝试一次重连" + retryDelay;

            long time = (long) retryDelay;
            try {
                Thread.sleep(time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (state == 100) {
                ToastUtils.showShortToast("游戏连接成功");
                break;
            }
        }

        // Posted whether the loop ended by success, by closeSocket or by running out of delays;
        // clearing thread afterwards lets a later failure start a new loop.
        EventBus.getDefault().post(new ReconnectEndEvent());
        thread = null;
    }
}
