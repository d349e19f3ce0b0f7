/*
 * Gson type token that captures List<? extends MsgBean>, so JSON arrays decode to MsgBean
 * elements, as MsgDetailActivity uses it.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.google.gson.reflect.TypeToken;
import com.drabenix.wawaji.network.data.MsgBean;

import java.util.List;

public final class MsgListTypeToken extends TypeToken<List<? extends MsgBean>> {
   MsgListTypeToken() {
   }
}
