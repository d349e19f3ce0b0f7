// Stand-in for DanmakuFlameMaster's DanmakuTimer: the view's clock in ms. Part of the danmaku
// stand-in, see master.flame.danmaku.ui.widget.DanmakuView.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    public long update(long curr) {
        long delta = curr - currMillisecond;
        currMillisecond = curr;
        return delta;
    }
}
