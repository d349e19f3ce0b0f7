/*
 * Trophy cabinet screen with two three-column grids, one of monster assets and one of weapon
 * assets, plus an award count and icon. afterCreate builds the grids on lazily created adapters
 * and calls reqMonsterAndWeaponsList(true) on the presenter, which reports back through the
 * UserAssetView methods. showMonsterAssets and showWeaponAssets replace or append rows according
 * to isRefresh.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.ActivityTrophyBinding;
import com.drabenix.wawaji.mvp.adapter.MonsterAdapter;
import com.drabenix.wawaji.mvp.adapter.WeaponsAdapter;
import com.drabenix.wawaji.mvp.base.BaseMvpActivity;
import com.drabenix.wawaji.mvp.presenter.TrophyPresenter;
import com.drabenix.wawaji.network.data.UserAwardsBean;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import com.drabenix.wawaji.network.data.UserWeaponsBean;
import com.drabenix.wawaji.utils.glide.GlideApp;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 奖杯柜
 */
public final class TrophyActivity extends BaseMvpActivity<TrophyPresenter, ActivityTrophyBinding> implements UserAssetView {

    /**
     * Each adapter is built by its factory on first access and then reused.
     */
    private final Lazy monsterAdapter$delegate = LazyKt.lazy(MonsterAdapterFactory.INSTANCE);

    private final Lazy weaponsAdapter$delegate = LazyKt.lazy(WeaponsAdapterFactory.INSTANCE);

    static {
        new Companion(null);
    }

    private final MonsterAdapter getMonsterAdapter() {
        return (MonsterAdapter) monsterAdapter$delegate.getValue();
    }

    private final WeaponsAdapter getWeaponsAdapter() {
        return (WeaponsAdapter) weaponsAdapter$delegate.getValue();
    }


    // UserAssetView
    @Override
    public void setRefreshing(boolean isRefreshing) {
    }

    @Override
    public void showMonsterAssets(List<UserMonsterBean> list, boolean isRefresh) {
        String message = "updateMonsterList: " + list;
        // A refresh replaces the rows even with a null list; on a page load a null list changes
        // nothing, and a non-null one is appended.
        if (isRefresh) {
            getMonsterAdapter().setNewData(list);
        } else if (list != null) {
            getMonsterAdapter().addData(list);
        }
    }

    @Override
    public void showWeaponAssets(List<UserWeaponsBean> list, boolean isRefresh) {
        if (isRefresh) {
            getWeaponsAdapter().setNewData(list);
        } else if (list != null) {
            getWeaponsAdapter().addData(list);
        }
    }

    @Override
    public void showAwardAssets(List<UserAwardsBean> list) {
        // Only the first award entry is used; an empty list yields no entry.
        UserAwardsBean userAwardsBean = list != null && !list.isEmpty() ? list.get(0) : null;
        if (userAwardsBean != null) {
            // cur_count is shown as plain decimal text, so 12 becomes "12".
            final int count = userAwardsBean.getCur_count();
            final TextView tvExplosionCount = getBinding().tvExplosionCount;
            Intrinsics.checkExpressionValueIsNotNull(tvExplosionCount, "binding.tvExplosionCount");
            tvExplosionCount.setText(String.valueOf(count));
        }

        // The first entry is looked up again for the icon; a null icon leaves ivExplosion as it
        // was.
        UserAwardsBean bean = list != null && !list.isEmpty() ? list.get(0) : null;
        if (bean != null) {
            String icon = bean.getIcon();
            if (icon != null) {
                GlideApp.with(getBinding().ivExplosion)
                        .load(icon)
                        .into(getBinding().ivExplosion);
            }
        }
    }

    /**
     * Maps view ids to the views found by findCachedView; the map is created on the first lookup.
     */
    private HashMap findViewCache;

    public View findCachedView(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id not yet in the layout is searched again on the
        // next call rather than staying null.
        View view = (View) findViewCache.get(id);
        if (view == null) {
            View findViewById = findViewById(id);
            findViewCache.put(id, findViewById);
            return findViewById;
        }
        return view;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_trophy;
    }

    @Override
    protected void afterCreate() {
        setLightSystemUi();
        ((ImageView) findCachedView(com.drabenix.magicbox.R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onBackPressed();
            }
        });
        getBinding().tvExplosionDesc.setStartColor(Color.parseColor("#F4D8F5"));
        getBinding().tvExplosionDesc.setEndColor(Color.parseColor("#9C63BB"));

        RecyclerView monsterList = getBinding().rvMonster;
        // Three columns per row; the layout manager gets the application object as its Context.
        monsterList.setLayoutManager(new GridLayoutManager(WaApplication.getInstance(), 3));
        monsterList.setAdapter(getMonsterAdapter());

        RecyclerView weaponsTop = getBinding().rvWeaponsTop;
        weaponsTop.setLayoutManager(new GridLayoutManager(WaApplication.getInstance(), 3));
        weaponsTop.setAdapter(getWeaponsAdapter());

        // The first load is requested with true, after both adapters are attached, so the replies
        // have lists to fill.
        getPresenter().reqMonsterAndWeaponsList(true);

        // Both grids are given a fixed size and have nested scrolling turned off, so they do not
        // take part in nested scrolling with a parent.
        getBinding().rvMonster.setHasFixedSize(true);
        monsterList = getBinding().rvMonster;
        Intrinsics.checkExpressionValueIsNotNull(monsterList, "binding.rvMonster");
        monsterList.setNestedScrollingEnabled(false);

        getBinding().rvWeaponsTop.setHasFixedSize(true);
        weaponsTop = getBinding().rvWeaponsTop;
        Intrinsics.checkExpressionValueIsNotNull(weaponsTop, "binding.rvWeaponsTop");
        weaponsTop.setNestedScrollingEnabled(false);
    }

    @Override
    protected TrophyPresenter createPresenter() {
        // The presenter is given this activity as its UserAssetView.
        return new TrophyPresenter(this);
    }

    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
