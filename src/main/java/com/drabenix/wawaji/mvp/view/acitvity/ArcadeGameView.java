package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.fragments.GameFragmentHost;
import com.drabenix.wawaji.mvp.base.MvpView;
import com.drabenix.wawaji.network.data.ArcGameOption;
import com.drabenix.wawaji.network.data.UserBean;

/**
 * View contract for an arcade game screen that also hosts game fragments.
 */
public interface ArcadeGameView extends MvpView, GameFragmentHost {
   void showUserInfo(UserBean user);

   void showProgress();

   void hideProgress();

   /**
    * Gives presenters the hosting activity so they can do UI or lifecycle work.
    */
   BaseActivity<?> getActivity();

   void showGameOption(ArcGameOption option);

   /**
    * Reports whether a game is in progress, so presenters can check it before acting.
    */
   boolean isPlaying2();

   void onGameStop();

   void showEmptyState();
}
