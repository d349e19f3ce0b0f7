package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.mvp.view.base.PagedListView;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.MonsterBean;
import com.drabenix.wawaji.network.data.MonsterTaskBean;
import com.drabenix.wawaji.network.data.UserMonsterBean;

import java.util.List;

/**
 * Paged task list view that also shows monsters, dolls and the user's monsters.
 */
public interface MonsterTaskView extends PagedListView<MonsterTaskBean> {
   void showMonsters(List<MonsterBean> monsters);

   void showDolls(List<DollBean> dolls);

   void showUserMonsters(List<UserMonsterBean> userMonsters);
}
