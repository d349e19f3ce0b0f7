/*
 * Video player view with double-tap pause and swipe gestures turned off, which forwards player
 * info events and can play one segment of the video. seekAndPlay seeks to the start, starts
 * playback and hands the end position to a single background DetectTimeTask. That task polls the
 * player position, pauses at the end and then fires a one-shot callback. The view and the task
 * share the atomic fields endPending, endPosition, released and lastSeekTime, and release sets
 * released so the polling loop exits.
 */
package com.drabenix.wawaji.widget.gsy;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    /**
     * endPending stays true until the current segment end has been handled. endPosition is in the
     * same units as getCurrentPosition, and 0 means no end is set.
     */
    private AtomicBoolean endPending = new AtomicBoolean(false);
    private AtomicInteger endPosition = new AtomicInteger(0);

    private OnVideoInfoListener infoListener;

    private DetectTimeTask detectTask;

    private AtomicBoolean released = new AtomicBoolean(false);

    /**
     * Holds the time of the latest startDetectTask call, used to ignore positions read just after
     * a seek.
     */
    private AtomicLong lastSeekTime = new AtomicLong(System.currentTimeMillis());

    private class DetectTimeTask extends ThreadPool.SimpleTask {

        private OnPositionReachedListener callback;

        public DetectTimeTask(OnPositionReachedListener callback) {
            this.callback = callback;
        }

        private void setCallback(OnPositionReachedListener callback) {
            this.callback = callback;
        }

        @Override
        public Object doInBackground() throws InterruptedException {
            // Runs on the pool thread until release, checking about every 33 ms while the end has
            // not been reached.
            while (!released.get()) {
                if (getGSYVideoManager().getCurrentPosition() >= endPosition.get() && endPosition.get() != 0) {
                    // Waits at least 200 ms after the last seekAndPlay, so a position still
                    // reported from before the seek cannot end the new segment at once. endPending
                    // is cleared first, so the pause and callback happen once per segment.
                    if (endPending.get() && (System.currentTimeMillis() - lastSeekTime.get()) >= 200) {
                        LogUtils.logDebug("Position Paused " + getGSYVideoManager().getCurrentPosition() + "end time " + endPosition.get());
                        endPending.set(false);
                        getGSYVideoManager().pause();
                        if (callback != null) {
                            callback.onPositionReached();
                            // The listener is dropped after one call so a later end cannot fire it
                            // again; startDetectTask installs the next one.
                            callback = null;
                        }
                    }
                } else {
                    Thread.sleep(33);
                }
            }
            return null;
        }
    }

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void touchDoubleUp() {
        //不需要双击暂停
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不需要在手动划动的时候显示进度条
        mChangePosition = false;
        //不需要对声音进行操作
        mChangeVolume = false;
        //不需要对亮度进行操作
        mBrightness = false;
    }

    @Override
    protected void releaseVideos() {
        super.releaseVideos();
    }

    @Override
    public void prepareVideo() {
        super.prepareVideo();
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    public interface OnVideoInfoListener {

        void onInfo(int what, int extra);
    }

    public void setOnInfoListener(OnVideoInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (infoListener != null) {
            infoListener.onInfo(what, extra);
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        LogUtils.logDebug("onVideoPause");
    }

    @Override
    public void release() {
        // Set before super.release so the polling loop stops on its next check.
        released.set(true);
        super.release();
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        LogUtils.logDebug("onVideoResume");
    }

    private void startDetectTask(int endPosition, OnPositionReachedListener callback) {
        lastSeekTime.set(System.currentTimeMillis());
        // detectTask is never cleared, so one task per view is started; later calls just update
        // the end position and re-arm endPending for the running loop.
        if (detectTask == null) {
            detectTask = new DetectTimeTask(callback);
            this.endPosition.set(endPosition);
            endPending.set(true);
            ThreadPool.execute(10, detectTask);
        } else {
            this.endPosition.set(endPosition);
            endPending.set(true);
        }
        detectTask.setCallback(callback);
    }

    public void seekAndPlay(int startPosition, int endPosition, OnPositionReachedListener callback) {
        // The seek and start happen before startDetectTask resets lastSeekTime, so the 200 ms
        // window counts from this call.
        GSYVideoManager.instance().seekTo(startPosition);
        getGSYVideoManager().start();
        startDetectTask(endPosition, callback);
    }

    public interface OnPositionReachedListener {

        void onPositionReached();
    }
}
