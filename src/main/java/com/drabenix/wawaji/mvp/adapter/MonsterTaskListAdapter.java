/*
 * Binds each monster task row: the task name, a validity line built from start and end times, the
 * award picture and label, a button whose label depends on whether the player holds enough
 * monsters, and a nested grid of required monsters. The player's monster holdings, the full
 * monster list and the doll list are shared state. They are replaced through the setters and read
 * on every bind. The setters don't refresh the list, so the caller must do that after changing
 * them. Each bind builds a fresh MonsterTaskRequiredAdapter that receives the same two monster
 * lists.
 */
package com.drabenix.wawaji.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.MonsterBean;
import com.drabenix.wawaji.network.data.MonsterTaskBean;
import com.drabenix.wawaji.network.data.TaskAwardBean;
import com.drabenix.wawaji.network.data.TaskRequireBean;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class MonsterTaskListAdapter extends BaseQuickAdapter<MonsterTaskBean, BaseViewHolder> {

    /**
     * 玩家怪物集合 [用户的怪物的信息，CurCount是用户在当前的怪物保有量]
     */
    private List<UserMonsterBean> userMonsters = new ArrayList<>();

    /**
     * 所有怪物集合
     */
    private List<MonsterBean> monsters = new ArrayList<>();

    /**
     * Dolls that an award may point to, searched by findDoll using each doll's get_id.
     */
    private List<DollBean> dolls = new ArrayList<>();

    /**
     * Formats task start and end times, which convert passes to Date as epoch milliseconds, using
     * the device's default locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    public MonsterTaskListAdapter(int layoutResId, List<MonsterTaskBean> data) {
        super(layoutResId, data);
    }

    /**
     * 通过怪兽的id找到未转换的怪兽对象
     */
    private final UserMonsterBean findUserMonster(String monsterId) {
        // Linear scan that returns the first holding whose getMonsterAsStr equals the id, or null
        // when none does; Intrinsics.areEqual also counts two nulls as equal, and with duplicate
        // ids the first one wins.
        for (UserMonsterBean userMonster : userMonsters) {
            if (Intrinsics.areEqual((Object) userMonster.getMonsterAsStr(), (Object) monsterId)) {
                return userMonster;
            }
        }
        return null;
    }

    /**
     * 用娃娃的id查询
     */
    public final DollBean findDoll(String dollId) {
        // Same first-match scan over the doll list, keyed by get_id; a null result leaves the
        // prize name empty and gives Glide a null source.
        for (DollBean doll : dolls) {
            if (Intrinsics.areEqual((Object) doll.get_id(), (Object) dollId)) {
                return doll;
            }
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonsterTaskBean item) {
        helper.setText(R.id.tv_task_name, item.getName());
        String dateText;
        // Zero in both times means the task has no dated range, so only the title follows the
        // fixed prefix, or the line is empty when the title is empty.
        if (item.getStart_time() == 0L && item.getEnd_time() == 0L) {
            if (TextUtils.isEmpty(item.getTitle())) {
                dateText = "";
            } else {
                dateText = "\u4efb\u52a1\u6548\u671f \uff1a" + item.getTitle();
            }
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("\u4efb\u52a1\u6548\u671f\uff1a");
            // With one time at zero only the other is printed: an end date alone is followed by a
            // space, and a start date alone by a fixed suffix. With both, the text reads prefix,
            // start, " -  ", end, a space, then the title.
            if (item.getStart_time() == 0L) {
                builder.append(dateFormat.format(new Date(item.getEnd_time())));
                builder.append(' ');
            } else if (item.getEnd_time() == 0L) {
                builder.append(dateFormat.format(new Date(item.getStart_time())));
                builder.append("\u8d77 ");
            } else {
                builder.append(dateFormat.format(new Date(item.getStart_time())));
                builder.append(" -  ");
                builder.append(dateFormat.format(new Date(item.getEnd_time())));
                builder.append(' ');
            }
            // A null title is appended as empty text rather than the word null.
            String title = item.getTitle();
            builder.append(title != null ? title : "");
            dateText = builder.toString();
        }
        helper.setText(R.id.tv_end_date, dateText);

        ImageView prizeView = (ImageView) helper.getView(R.id.iv_prize);
        // A missing award bean leaves all four award values null, which falls through to an empty
        // prize name.
        TaskAwardBean award = item.getAwardAsBean();
        String dollId = award != null ? award.getDollAsStr() : null;
        String couponId = award != null ? award.getCouponAsStr() : null;
        Long gems = award != null ? award.getGems() : null;
        Long coins = award != null ? award.getCoins() : null;
        // Award kinds are checked in a fixed order: doll, then coupon, then gems, then coins. A
        // task carrying several shows only the first one present; e.g. a doll plus 50 gems shows
        // only the doll.
        if (dollId != null) {
            // The prize frame is shown only for dolls and hidden in every other branch, because
            // rows are reused and would otherwise keep an earlier state.
            helper.setVisible(R.id.iv_prize_bg, true);
            DollBean doll = findDoll(dollId);
            String dollName = doll != null ? doll.getName() : null;
            helper.setText(R.id.tv_prize_name, dollName != null ? dollName : "");
            GlideRequests.with(prizeView).load(doll != null ? doll.getCoverimg() : null)
                    .placeholder(R.drawable.soulpower_prize).into(prizeView);
        } else if (couponId == null) {
            helper.setVisible(R.id.iv_prize_bg, false);
            // E.g. gems of 50 sets the label to 50 followed by the fixed unit text and swaps in
            // the gem image.
            if (gems != null) {
                helper.setImageResource(R.id.iv_prize, R.drawable.soulpower_diamond);
                helper.setText(R.id.tv_prize_name, gems + "\u94bb\u77f3");
            } else if (coins == null) {
                helper.setText(R.id.tv_prize_name, "");
            } else {
                helper.setImageResource(R.id.iv_prize, R.drawable.soulpower_gold);
                helper.setText(R.id.tv_prize_name, coins + "\u91d1\u5e01");
            }
        } else {
            helper.setVisible(R.id.iv_prize_bg, false);
            helper.setImageResource(R.id.iv_prize, R.drawable.soulpower_coupon);
            String couponTitle = award != null ? award.getTitle() : null;
            helper.setText(R.id.tv_prize_name, couponTitle != null ? couponTitle : "");
        }

        // Both views are registered as child-click targets, so taps reach the adapter's child
        // click listener with this row's position.
        helper.addOnClickListener(R.id.iv_prize);
        helper.addOnClickListener(R.id.btn_post_task);
        // The label is decided from the holdings through canClaim at bind time, so it changes only
        // when the row is rebound.
        helper.setText(R.id.btn_post_task,
                canClaim(helper.getAdapterPosition()) ? "\u7acb\u5373\u9886\u53d6" : "\u53bb\u6536\u96c6");

        RecyclerView requireView = (RecyclerView) helper.getView(R.id.recycler_task_require);
        Context context = requireView.getContext();
        // The column count starts at 1 when the task has no requirement map; e.g. five required
        // monsters give 3 columns, two give 2, and an empty map gives 1.
        int monsterCount = 1;
        TaskRequireBean require = item.getRequireAsBean();
        if (require != null) {
            Map<String, Integer> requiredMonsters = require.getMonsters();
            if (requiredMonsters != null) {
                monsterCount = requiredMonsters.size();
            }
        }
        // at most three columns, and never fewer than one
        requireView.setLayoutManager(new GridLayoutManager(context, Math.min(3, Math.max(1, monsterCount))));
        // Each map entry becomes a pair of monster id and required count, in the map's iteration
        // order, which sets the order of cells in the grid.
        List<Pair<String, Integer>> requiredList = new ArrayList<>();
        if (require != null) {
            Map<String, Integer> requiredMonsters = require.getMonsters();
            if (requiredMonsters != null) {
                for (Map.Entry<String, Integer> entry : requiredMonsters.entrySet()) {
                    requiredList.add(new Pair<>(entry.getKey(), entry.getValue()));
                }
            }
        }
        // A new nested adapter and layout manager are built on every bind and given the same list
        // references, so the cells see the same holdings that decided the button label.
        MonsterTaskRequiredAdapter adapter = new MonsterTaskRequiredAdapter(R.layout.item_required_monster, requiredList);
        adapter.setUserMonsters(userMonsters);
        adapter.setMonsters(monsters);
        requireView.setAdapter(adapter);
    }

    /**
     * Stores the reference as given, without copying or refreshing; rows already bound keep their
     * old prize names until they are rebound.
     */
    public final void setDolls(List<DollBean> dolls) {
        this.dolls = dolls;
    }

    /**
     * 是否可以领取
     */
    public final boolean canClaim(int position) {
        // Reads the task at that position in the adapter's data list and delegates to
        // hasEnoughMonsters.
        MonsterTaskBean task = getData().get(position);
        return hasEnoughMonsters(task);
    }

    /**
     * 是否有足够的怪兽呀
     * @param task 怪兽任务数据
     */
    public final boolean hasEnoughMonsters(MonsterTaskBean task) {
        // Returns false as soon as a required monster is missing from the holdings or held below
        // its count; a task with no requirement bean, no map or an empty map counts as met. E.g.
        // needing A:2 and B:1 while holding A:3 and no B returns false at B.
        TaskRequireBean require = task.getRequireAsBean();
        if (require != null) {
            Map<String, Integer> requiredMonsters = require.getMonsters();
            if (requiredMonsters != null) {
                for (Map.Entry<String, Integer> entry : requiredMonsters.entrySet()) {
                    UserMonsterBean userMonster = findUserMonster(entry.getKey());
                    if (userMonster == null || userMonster.getCur_count() < entry.getValue().intValue()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 是否足够的该怪兽呀
     * @param monster_id 怪兽id
     */
    public final boolean hasEnoughMonster(String monster_id, int count) {
        // E.g. holding 2 of a monster with count 3 gives false; a monster absent from the holdings
        // gives false even for count 0.
        UserMonsterBean userMonster = findUserMonster(monster_id);
        return userMonster != null && userMonster.getCur_count() >= count;
    }

    /**
     * Only handed on to the nested adapters created in convert; like the other setters it neither
     * copies nor refreshes.
     */
    public final void setMonsters(List<MonsterBean> monsters) {
        this.monsters = monsters;
    }

    /**
     * Read both by the claim checks here and by each nested adapter, so replacing it changes
     * button labels and counts only on the next bind.
     */
    public final void setUserMonsters(List<UserMonsterBean> userMonsters) {
        this.userMonsters = userMonsters;
    }
}
