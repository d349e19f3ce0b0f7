/*
 * Contract for a screen listing arcade rooms. It can show room lists, a single room or arcade
 * game, per-room statuses, an empty state and a loading flag.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.mvp.base.MvpView;
import com.drabenix.wawaji.network.data.ArcadeGameBean;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.ArcadeRoomStatus;

import java.util.List;

public interface ArcadeRoomView extends MvpView {
   /**
    * The wildcard lets callers pass a list of any RoomBean subtype.
    */
   void showRooms(List<? extends RoomBean> rooms, boolean refresh);

   void showRoom(RoomBean room);

   void showArcadeGame(ArcadeGameBean game);

   void showEmptyRooms();

   void showRoomStatuses(List<ArcadeRoomStatus> statuses);

   void setLoading(boolean loading);
}
