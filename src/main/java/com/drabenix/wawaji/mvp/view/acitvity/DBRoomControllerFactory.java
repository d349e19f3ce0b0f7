/*
 * Danmaku parser that reads no source data. Each parse call returns a new, empty Danmakus
 * collection.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import master.flame.danmaku.danmaku.model.IDanmakus;

public final class DBRoomControllerFactory extends master.flame.danmaku.danmaku.parser.BaseDanmakuParser {
   DBRoomControllerFactory() {
   }

   @Override
   protected IDanmakus parse() {
      return new master.flame.danmaku.danmaku.model.android.Danmakus();
   }
}
