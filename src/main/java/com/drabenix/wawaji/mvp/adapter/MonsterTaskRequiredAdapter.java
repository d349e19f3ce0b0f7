/*
 * Binds one cell per required monster inside a task row, where each item pairs a monster id with a
 * required count. Each cell loads the monster's thumbnail and shows how many the player holds
 * against the requirement. Both lookups scan the two lists that MonsterTaskListAdapter passes in
 * through the setters before attaching this adapter.
 */
package com.drabenix.wawaji.mvp.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.data.MonsterBean;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class MonsterTaskRequiredAdapter extends BaseQuickAdapter<Pair<String, Integer>, BaseViewHolder> {

    /**
     * 玩家剩余怪物集合
     */
    private List<UserMonsterBean> userMonsters = new ArrayList<>();

    /**
     * 所有怪物集合
     */
    private List<MonsterBean> monsters = new ArrayList<>();

    public MonsterTaskRequiredAdapter(int layoutResId, List<Pair<String, Integer>> data) {
        super(layoutResId, data);
    }

    /**
     * Returns the thumb of the first monster whose get_id matches, or null when none matches.
     */
    private final String findThumb(String monsterId) {
        for (MonsterBean monster : monsters) {
            if (Intrinsics.areEqual((Object) monster.get_id(), (Object) monsterId)) {
                return monster.getThumb();
            }
        }
        return null;
    }

    /**
     * 用怪物ID查询
     * @return 指定玩家的怪物信息，请区分{@link com.drabenix.wawaji.network.data.DollBean}
     */
    private final UserMonsterBean findUserMonster(String monsterId) {
        // First holding whose getMonsterAsStr equals the id, or null when the player holds none of
        // that monster.
        for (UserMonsterBean userMonster : userMonsters) {
            if (Intrinsics.areEqual((Object) userMonster.getMonsterAsStr(), (Object) monsterId)) {
                return userMonster;
            }
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, Pair<String, Integer> item) {
        UserMonsterBean userMonster = findUserMonster(item.getFirst());
        ImageView avatarView = (ImageView) helper.getView(R.id.iv_monster_avatar);
        GlideRequests.with(avatarView).load(findThumb(item.getFirst())).placeholder(R.drawable.trool_icon001)
                .into(avatarView);
        int requiredCount = item.getSecond().intValue();
        // The held amount is capped at the requirement, so a cell never shows more than is needed:
        // with 3 required, holding 5 shows 3/3, holding 1 shows 1/3, and holding none shows 0/3.
        int ownedCount = Math.min(requiredCount, userMonster != null ? userMonster.getCur_count() : 0);
        // Because of the cap, the first colour appears exactly when the player holds at least the
        // required number; otherwise the second colour is used.
        helper.setTextColor(R.id.tv_monster_count, Color.parseColor(requiredCount == ownedCount ? "#ffd331" : "#9786b2"));
        helper.setText(R.id.tv_monster_count, ownedCount + "/" + requiredCount);
    }

    public final void setMonsters(List<MonsterBean> monsters) {
        this.monsters = monsters;
    }

    public final void setUserMonsters(List<UserMonsterBean> userMonsters) {
        this.userMonsters = userMonsters;
    }
}
