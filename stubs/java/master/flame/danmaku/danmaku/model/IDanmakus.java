// Stand-in for DanmakuFlameMaster's IDanmakus: a set of comments. Part of the danmaku stand-in,
// see master.flame.danmaku.ui.widget.DanmakuView.
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    int size();

    List<BaseDanmaku> items();
}
