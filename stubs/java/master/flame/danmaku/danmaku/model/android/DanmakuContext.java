// Stand-in for DanmakuFlameMaster's DanmakuContext: the display settings of a DanmakuView (style, bold,
// lines per type, overlap, speed) and its factory. Part of the danmaku stand-in, see
// master.flame.danmaku.ui.widget.DanmakuView.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public int danmakuStyle;
    public float[] styleValues = new float[0];
    public boolean danmakuBold;
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1f;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final Map<Integer, Boolean> overlapping = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        styleValues = values;
        return this;
    }

    public DanmakuContext setDanmakuBold(boolean bold) {
        danmakuBold = bold;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enable) {
        // Only stored; the view draws every duplicate, while DanmakuFlameMaster merges them.
        duplicateMergingEnabled = enable;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    /** Most lines for each comment type; null clears the limits. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        maximumLines.clear();
        if (maxLinesPair != null) {
            maximumLines.putAll(maxLinesPair);
        }
        return this;
    }

    /** Per comment type, whether comments may overlap; null clears it. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> enabledPair) {
        overlapping.clear();
        if (enabledPair != null) {
            overlapping.putAll(enabledPair);
        }
        return this;
    }
}
