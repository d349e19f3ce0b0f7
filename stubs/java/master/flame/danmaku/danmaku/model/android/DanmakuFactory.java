// Stand-in for DanmakuFlameMaster's DanmakuFactory: makes comments of a type (1: scrolling right
// to left). Part of the danmaku stand-in, see master.flame.danmaku.ui.widget.DanmakuView.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku(type);
    }
}
