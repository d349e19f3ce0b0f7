// Stand-in for DanmakuFlameMaster's BaseDanmaku: one comment and how it is drawn. Part of the
// danmaku stand-in, see master.flame.danmaku.ui.widget.DanmakuView.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    private final int type;
    private long time;

    public CharSequence text;
    public int padding;
    public float textSize = -1;
    public int textColor;
    public int textShadowColor;
    public boolean isLive;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** When, on the view's clock (ms), the comment appears. */
    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
