/*
 * Records the screen of a MediaProjection into an MPEG-4 file at dstPath. start() creates a worker
 * thread whose handler runs prepare(), which builds the encoder from VideoConfig, gives its input
 * surface to a virtual display and opens the muxer, and then runs drainLoop, which moves encoded
 * frames to the muxer every 10 ms. The muxer gets its one video track, and starts, only when the
 * encoder reports its output format. stop runs once, whether the caller or the projection's stop
 * callback triggers it; it ends the input, drains the rest, releases everything and posts the
 * upload task only for a non-empty recording.
 */
package com.drabenix.wawaji.recorder;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import com.drabenix.wawaji.utils.upload.UploadTask;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records the screen shown through a MediaProjection into an mp4 file: the projection draws into
 * a virtual display whose surface feeds a video encoder, and the encoded frames go to a muxer.
 * Work runs on its own thread. stop(task) finishes the file and then runs the upload task, if the
 * file holds a recording.
 */
public class ScreenRecorder {
    /**
     * Each dequeueOutputBuffer call waits at most this long: 10000 µs, which is 10 ms.
     */
    private static final long TIMEOUT_US = 10000;

    private final VideoConfig video;
    private final AudioConfig audio;
    private final int dpi;
    private final MediaProjection projection;
    private final String dstPath;

    private HandlerThread worker;
    private Handler handler;
    private MediaCodec encoder;
    private Surface surface;
    private VirtualDisplay display;
    private MediaMuxer muxer;
    /**
     * Stays -1 until the encoder's output format arrives in drain; muxerStarted then guards every
     * write and the muxer.stop call in release.
     */
    private int trackIndex = -1;
    private boolean muxerStarted;
    /**
     * Atomic because stop can come from the caller's thread and from the projection callback on
     * the worker; compareAndSet lets only the first call through.
     */
    private final AtomicBoolean stopped = new AtomicBoolean(false);
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public ScreenRecorder(VideoConfig video, AudioConfig audio, int dpi, MediaProjection projection, String dstPath) {
        this.video = video;
        this.audio = audio;
        this.dpi = dpi;
        this.projection = projection;
        this.dstPath = dstPath;
    }

    public String getSavedPath() {
        return dstPath;
    }

    public void start() {
        // A second start is a no-op; the worker field marks that the recorder has already started.
        if (worker != null) {
            return;
        }
        worker = new HandlerThread("ScreenRecorder");
        worker.start();
        handler = new Handler(worker.getLooper());
        handler.post(() -> {
            try {
                prepare();
                // Posted only after prepare succeeds, so drain never runs without an encoder; if
                // prepare fails, release frees whatever it had already built.
                handler.post(this::drainLoop);
            } catch (Exception e) {
                e.printStackTrace();
                release();
            }
        });
    }

    private void prepare() throws Exception {
        encoder = video.codecName != null ? MediaCodec.createByCodecName(video.codecName)
                : MediaCodec.createEncoderByType(video.mimeType);
        encoder.configure(video.toFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        surface = encoder.createInputSurface();
        encoder.start();
        muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // Runs on the worker handler; when the projection is stopped from outside, the recording
        // ends with no upload task.
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                stop(null);
            }
        }, handler);
        // Created last, so the display feeds frames into the surface only once the encoder and the
        // muxer exist.
        display = projection.createVirtualDisplay("ScreenRecorder-display", video.width, video.height, dpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, surface, null, null);
    }

    private void drainLoop() {
        // Once stop has begun or release has cleared the encoder, the loop ends without posting
        // itself again.
        if (stopped.get() || encoder == null) {
            return;
        }
        drain(false);
        handler.postDelayed(this::drainLoop, 10);
    }

    /**
     * Moves every encoded frame ready now to the muxer; returns true once the end of stream came.
     */
    private boolean drain(boolean endOfStream) {
        while (true) {
            int index = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
            // The muxer needs the track format before start and takes no new tracks afterwards, so
            // both happen here.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat format = encoder.getOutputFormat();
                trackIndex = muxer.addTrack(format);
                muxer.start();
                muxerStarted = true;
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                // Codec setup buffers are not written as samples; zeroing their size skips them.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    bufferInfo.size = 0;
                }
                // Frames that come before the muxer has started are dropped.
                if (bufferInfo.size > 0 && muxerStarted && data != null) {
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    muxer.writeSampleData(trackIndex, data, bufferInfo);
                }
                encoder.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return true;
                }
            } else if (!endOfStream) {
                return false;
            } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                return false;
            }
        }
    }

    /**
     * Ends the recording; once the file is closed the task (if any) is run on the main thread.
     */
    public void stop(final UploadTask task) {
        // A later call returns at once, so its task is never run.
        if (!stopped.compareAndSet(false, true)) {
            return;
        }
        Runnable finish = () -> {
            try {
                if (encoder != null) {
                    encoder.signalEndOfInputStream();
                    // Each drain(true) can wait 10 ms per dequeue, so 50 tries bound how long the
                    // final frames are awaited.
                    for (int i = 0; i < 50 && !drain(true); i++) {
                        // waits for the encoder to hand over its last frames
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // True only if the output format came and the muxer started; the upload then needs the
            // file to exist and be non-empty as well.
            boolean recorded = muxerStarted;
            release();
            File file = new File(dstPath);
            if (task != null && recorded && file.exists() && file.length() > 0) {
                new Handler(Looper.getMainLooper()).post(task::execute);
            }
        };
        // handler is null when start never ran; finish then runs on the caller's thread and only
        // checks the file.
        if (handler != null) {
            handler.post(finish);
        } else {
            finish.run();
        }
    }

    /**
     * The display is released first so nothing draws into the surface while the encoder stops.
     * muxer.stop is called only when the muxer started, and quitSafely ends the worker once its
     * pending work is done.
     */
    private void release() {
        if (display != null) {
            display.release();
            display = null;
        }
        if (encoder != null) {
            try {
                encoder.stop();
            } catch (Exception ignored) {
            }
            encoder.release();
            encoder = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (muxer != null) {
            try {
                if (muxerStarted) {
                    muxer.stop();
                }
            } catch (Exception ignored) {
            }
            muxer.release();
            muxer = null;
        }
        if (worker != null) {
            worker.quitSafely();
        }
    }
}
