/*
 * Contract a presenter uses to drive an arcade game screen: showing the user and game options,
 * progress, empty and maintenance states, connection lifecycle events, and one callback for each
 * socket message type it handles. It also extends MvpView and GameFragmentHost, so an implementer
 * must provide their methods too.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.fragments.GameFragmentHost;
import com.drabenix.wawaji.mvp.base.MvpView;
import com.drabenix.wawaji.network.GameSocketMessage;
import com.drabenix.wawaji.network.data.ArcGameOption;
import com.drabenix.wawaji.network.data.UserBean;

public interface ArcadeGameView extends MvpView, GameFragmentHost {
   void showUser(UserBean user);

   void showProgress();

   void hideProgress();

   BaseActivity<?> getActivity();

   void showGameOption(ArcGameOption option);

   boolean isPlaying();

   void onGameStop();

   void showEmptyState();

   void showMaintainTip();

   void onRoomInfoLoaded();

   void onConnectStarted();

   void onReconnectFailed();

   /**
    * Socket replies by message type (GameSocketMessage.MessageBean.type).
    */
   void onMessageType1(GameSocketMessage.MessageBean message);

   void onMessageType2(GameSocketMessage.MessageBean message);

   void onMessageType3(GameSocketMessage.MessageBean message);

   void onMessageType4(GameSocketMessage.MessageBean message);

   void onMessageType6(GameSocketMessage.MessageBean message);

   /**
    * The type numbers have gaps: 5, 7 to 19 and 21 to 32 have no callback in this interface.
    */
   void onMessageType20(GameSocketMessage.MessageBean message);

   void onMessageType33(GameSocketMessage.MessageBean message);

   void onMessageType34(GameSocketMessage.MessageBean message);

   void onMessageType35(GameSocketMessage.MessageBean message);
}
