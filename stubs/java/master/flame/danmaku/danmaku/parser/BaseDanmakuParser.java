// Stand-in for DanmakuFlameMaster's BaseDanmakuParser: a source of comments; the view takes the
// parsed set once when it is prepared. Part of the danmaku stand-in, see
// master.flame.danmaku.ui.widget.DanmakuView.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {
    private IDanmakus danmakus;

    protected abstract IDanmakus parse();

    public synchronized IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }
}
