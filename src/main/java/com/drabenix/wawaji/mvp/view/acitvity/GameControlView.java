package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.fragments.GameFragmentHost;
import com.drabenix.wawaji.fragments.ResponseListener;
import com.drabenix.wawaji.mvp.base.MvpView;
import com.drabenix.wawaji.network.data.UserBean;

/**
 * View contract for a game control screen that also hosts game fragments.
 */
public interface GameControlView extends MvpView, GameFragmentHost, ResponseListener {
   void showUserInfo(UserBean user);

   void showProgress();

   void hideProgress();

   BaseActivity<?> getActivity();

   /**
    * Reports whether a game is in progress, so presenters can check it before acting.
    */
   boolean isPlaying();

   void onGameStop();

   /**
    * Called when the user asks to play again.
    */
   void onRetry();

   void showCoinBalance();

   void showGameResult();

   void showPrize();

   void showEmptyState();
}
