/*
 * Contract for a user's asset screen, with separate lists for monsters, weapons and awards.
 * Monster and weapon lists take a refresh flag, awards do not, and a refreshing indicator can be
 * toggled.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.mvp.base.MvpView;
import com.drabenix.wawaji.network.data.UserAwardsBean;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import com.drabenix.wawaji.network.data.UserWeaponsBean;

import java.util.List;

public interface UserAssetView extends MvpView {
   void showMonsterAssets(List<UserMonsterBean> monsters, boolean refresh);

   void showWeaponAssets(List<UserWeaponsBean> weapons, boolean refresh);

   void showAwardAssets(List<UserAwardsBean> awards);

   void setRefreshing(boolean refreshing);
}
