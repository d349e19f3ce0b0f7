/*
 * Shows the user's UserMonsterBean entries in a paged list screen, leaving the list mechanics to
 * AbsSimpleListActivity and the loading to UserMonsterListPresenter. Refresh and load-more both
 * call reqMonsterList and differ only in the boolean flag. The adapter shows its own empty view
 * when no items are present. The static LAUNCHER opens the screen from a Context.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.adapter.UserMonsterListAdapter;
import com.drabenix.wawaji.mvp.base.AbsSimpleListActivity;
import com.drabenix.wawaji.mvp.presenter.UserMonsterListPresenter;
import com.drabenix.wawaji.network.data.UserMonsterBean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserMonsterListActivity extends AbsSimpleListActivity<UserMonsterListPresenter, UserMonsterBean> {
    public static final Launcher LAUNCHER = new Launcher(null);

    @Override
    protected void afterCreate() {
        super.afterCreate();
        setTitleBackground(R.drawable.soulpower_bg);
        setListBackground(0);
    }

    @Override
    public BaseQuickAdapter<UserMonsterBean, BaseViewHolder> createAdapter() {
        // The adapter starts with null instead of a data list, so the empty view set on the next
        // line decides what appears until items are delivered.
        UserMonsterListAdapter userMonsterListAdapter = new UserMonsterListAdapter(R.layout.item_user_monster, null);
        userMonsterListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_no_monster, null));
        return userMonsterListAdapter;
    }

    @Override
    public void loadMore() {
        // Load-more passes true and refresh passes false. Only the presenter decides what the flag
        // changes.
        getPresenter().reqMonsterList(true);
    }

    @Override
    public void refresh() {
        getPresenter().reqMonsterList(false);
    }

    @Override
    public String getTitleText() {
        return "战利品";
    }

    @Override
    protected UserMonsterListPresenter createPresenter() {
        return new UserMonsterListPresenter(this);
    }

    public static final class Launcher {
        private Launcher() {
        }

        // Marker-parameter constructor used for the static instance.
        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Adds no extras and no flags, so the given context must be able to start an activity
         * directly.
         */
        public final void launch(Context context) {
            context.startActivity(new Intent(context, UserMonsterListActivity.class));
        }
    }
}
