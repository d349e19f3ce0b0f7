/*
 * Stateless Kotlin Function0 singleton that builds a DBRoomUserAdapter using the viewer portrait
 * item layout.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.adapter.DBRoomUserAdapter;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RoomUserAdapterFactory extends Lambda<DBRoomUserAdapter> implements Function0<DBRoomUserAdapter> {
   public static final RoomUserAdapterFactory INSTANCE = new RoomUserAdapterFactory();

   RoomUserAdapterFactory() {
      super(0);
   }

   @Override
   public final DBRoomUserAdapter invoke() {
      // Each invoke creates its own empty list, so adapters from separate calls start with
      // separate lists instead of one shared instance.
      ArrayList users = new ArrayList<>();
      return new DBRoomUserAdapter(R.layout.item_viewer_portrait, users);
   }
}
