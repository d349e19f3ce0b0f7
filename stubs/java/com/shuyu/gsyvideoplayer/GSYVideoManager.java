// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu:GSYVideoPlayer), the player singleton.
// Its ijkplayer natives can't run here, so it decodes nothing: it keeps the play state and a clock
// position (advancing while started) for seekTo/getCurrentPosition, the mute flag and the options.
package com.shuyu.gsyvideoplayer;

import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    private static GSYVideoManager videoManager;

    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private boolean needMute;
    private String url;
    private boolean playing;
    private long position;
    private long startedAt;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Stops and forgets whatever the player holds. */
    public static void releaseAllVideos() {
        instance().releaseMediaPlayer();
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public synchronized void prepare(String url) {
        this.url = url;
        position = 0;
        // Playback counts as started as soon as this returns, whereas the library prepares the
        // player asynchronously and plays only once it reports prepared.
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
    }

    public synchronized void releaseMediaPlayer() {
        url = null;
        playing = false;
        position = 0;
    }

    public synchronized boolean isPrepared() {
        return url != null;
    }

    public synchronized void start() {
        if (url != null && !playing) {
            playing = true;
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
        }
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized void seekTo(long time) {
        position = Math.max(0, time);
        startedAt = SystemClock.elapsedRealtime();
    }

    public synchronized long getCurrentPosition() {
        return playing ? position + SystemClock.elapsedRealtime() - startedAt : position;
    }
}
