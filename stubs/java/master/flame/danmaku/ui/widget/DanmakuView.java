// Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku, not served here): a plain
// View that keeps the comments added to it and draws each as text scrolling right to left over a
// few seconds, on the lines its DanmakuContext allows. prepare() reports prepared() to the callback
// on the main thread; getCurrentTime() runs from start().
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.List;

/**
 * Keeps the comments handed to it in a time-ordered set and, once started with a context from
 * prepare, draws in onDraw each comment whose start time lies within the scroll duration as text
 * sliding right to left, stacked on up to the context's line limit for scrolling comments (5 when
 * none is set). It asks for another frame every 16 ms while any comment is on screen.
 * enableDanmakuDrawingCache only stores its flag, which drawing here never reads, whereas the
 * library uses it to switch on cached drawing.
 */
public class DanmakuView extends View {
    private static final long DURATION_MS = 3800;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private IDanmakus danmakus = new Danmakus();
    private boolean drawingCache;
    private volatile boolean prepared;
    private volatile boolean started;
    private long startedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        IDanmakus parsed = parser.getDanmakus();
        danmakus = parsed != null ? parsed : new Danmakus();
        prepared = true;
        final DrawHandler.Callback cb = callback;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null && prepared) {
                    cb.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        if (!started) {
            started = true;
            startedAt = SystemClock.elapsedRealtime();
        }
        postInvalidate();
    }

    public void release() {
        started = false;
        prepared = false;
        danmakus = new Danmakus();
        mainHandler.removeCallbacksAndMessages(null);
        postInvalidate();
    }

    /** ms since start(); 0 before it. */
    public long getCurrentTime() {
        return started ? SystemClock.elapsedRealtime() - startedAt : 0;
    }

    public void addDanmaku(final BaseDanmaku item) {
        if (item == null) {
            return;
        }
        danmakus.addItem(item);
        final DrawHandler.Callback cb = callback;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.danmakuShown(item);
                }
            }
        });
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || config == null) {
            return;
        }
        long now = getCurrentTime();
        timer.update(now);
        long duration = (long) (DURATION_MS / Math.max(0.1f, config.scrollSpeedFactor));
        List<BaseDanmaku> items = danmakus.items();
        Integer maxLines = config.maximumLines.get(BaseDanmaku.TYPE_SCROLL_RL);
        int lines = maxLines != null && maxLines > 0 ? maxLines : 5;
        boolean onScreen = false;
        int line = 0;
        for (BaseDanmaku item : items) {
            long elapsed = now - item.getTime();
            if (elapsed < 0 || elapsed > duration || item.text == null) {
                continue;
            }
            float size = item.textSize > 0 ? item.textSize : 25f;
            paint.setTextSize(size);
            paint.setFakeBoldText(config.danmakuBold);
            paint.setColor(item.textColor);
            paint.setShadowLayer(1f, 0, 0, item.textShadowColor);
            String text = item.text.toString();
            float textWidth = paint.measureText(text) + 2 * item.padding;
            float x = getWidth() - (getWidth() + textWidth) * elapsed / duration + item.padding;
            float y = (line % lines + 1) * (size + 2 * item.padding);
            canvas.drawText(text, x, y, paint);
            line++;
            onScreen = true;
        }
        if (onScreen) {
            postInvalidateDelayed(16);
        } else if (callback != null && !items.isEmpty()) {
            callback.drawingFinished();
        }
        if (callback != null) {
            callback.updateTimer(timer);
        }
    }
}
