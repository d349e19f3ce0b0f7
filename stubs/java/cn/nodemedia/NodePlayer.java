// Stand-in for NodeMediaClient's NodePlayer (cn.nodemedia), the live-stream player. Its native
// RTMP/FLV decoder can't run here, so it plays nothing: start() and stop() keep the playing state
// and report events 1001 (connected) and 1004 (stopped) to the delegate on the main thread.
package cn.nodemedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class NodePlayer {
    public static final int EVENT_CONNECTED = 1001;
    public static final int EVENT_STOPPED = 1004;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NodePlayerView playerView;
    private NodePlayerDelegate delegate;
    private String inputUrl;
    private int bufferTime;
    private int maxBufferTime;
    private boolean hwEnable;
    private boolean audioEnable = true;
    private boolean subscribe;
    private float volume = 1f;
    private volatile boolean playing;
    private volatile long startedAt;

    public NodePlayer(Context context) {
        this.context = context;
    }

    public void setPlayerView(NodePlayerView playerView) {
        this.playerView = playerView;
    }

    public void setInputUrl(String inputUrl) {
        this.inputUrl = inputUrl;
    }

    public String getInputUrl() {
        return inputUrl;
    }

    /**
     * These playback settings, apart from bufferTime (used only by getBufferPosition), are stored
     * and never read, whereas the real player applies them to its stream.
     */
    public void setBufferTime(int bufferTime) {
        this.bufferTime = bufferTime;
    }

    public void setMaxBufferTime(int maxBufferTime) {
        this.maxBufferTime = maxBufferTime;
    }

    public void setHWEnable(boolean hwEnable) {
        this.hwEnable = hwEnable;
    }

    public void setAudioEnable(boolean audioEnable) {
        this.audioEnable = audioEnable;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setNodePlayerDelegate(NodePlayerDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * No stream is opened or decoded: unlike the real player, which connects to inputUrl and
     * renders into the player view, this stub only sets the playing flag and posts event 1001.
     */
    public int start() {
        if (inputUrl == null || inputUrl.isEmpty()) {
            return -1;
        }
        if (!playing) {
            playing = true;
            startedAt = SystemClock.elapsedRealtime();
            post(EVENT_CONNECTED, "NetConnection.Connect.Success");
        }
        return 0;
    }

    public int stop() {
        if (playing) {
            playing = false;
            post(EVENT_STOPPED, "NetConnection.Connect.Closed");
        }
        return 0;
    }

    public void release() {
        stop();
        delegate = null;
        playerView = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Milliseconds played since start(); 0 when stopped. */
    public long getCurrentPosition() {
        return playing ? SystemClock.elapsedRealtime() - startedAt : 0;
    }

    /** As far as the (empty) stream is buffered: the current position plus the buffer time. */
    public long getBufferPosition() {
        return playing ? getCurrentPosition() + bufferTime : 0;
    }

    private void post(final int event, final String msg) {
        final NodePlayerDelegate d = delegate;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (d != null) {
                    d.onEventCallback(NodePlayer.this, event, msg);
                }
            }
        });
    }
}
