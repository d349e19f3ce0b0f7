/*
 * Shows a fixed list of four illustrated game rules in a fragment with a close button. initViews
 * makes the close button dismiss and fills a vertical RecyclerView through DBRulesAdapter with
 * hard-coded RuleInfo entries. Each entry pairs a drawable with its text. The presenter is an
 * empty anonymous BasePresenter, and onDestroyView clears the view cache after the base class
 * tears down the view. FACTORY.newInstance creates instances and takes no arguments.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogDbRulesBinding;
import com.drabenix.wawaji.mvp.adapter.DBRulesAdapter;
import com.drabenix.wawaji.mvp.adapter.RuleInfo;
import com.drabenix.wawaji.mvp.base.BaseMvpFragment;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.MvpView;

import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DbRulesDialog extends BaseMvpFragment<BasePresenter<?>, DialogDbRulesBinding> {
    public static final Factory FACTORY = new Factory(null);
    // View cache, only ever cleared here.
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_db_rules;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((DialogDbRulesBinding) getBinding()).closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DbRulesDialog.this.dismiss();
            }
        });
        RecyclerView recyclerView = ((DialogDbRulesBinding) getBinding()).recyclerView;
        // A LinearLayoutManager built from only a context lays the items out vertically, one rule
        // per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The rules are fixed here, so changing them means editing these four RuleInfo entries.
        // Their order in the list is their display order.
        recyclerView.setAdapter(new DBRulesAdapter(R.layout.item_db_rules, CollectionsKt.listOf(new RuleInfo[]{new RuleInfo(R.drawable.lzj_rule_img01, "投币发射珍珠，掉落推盘推动龙珠前进。60\"倒计时不投珠自动下机"), new RuleInfo(R.drawable.lzj_rule_img02, "推下的龙珠滚动到右边抽奖转盘，赢取三种积分累积奖"), new RuleInfo(R.drawable.lzj_rule_img03, "珍珠掉进奖项口，获得额外的珍珠，龙珠或积分"), new RuleInfo(R.drawable.lzj_rule_img04, "奖励珍珠连续5次掉入同类奖项口进入派对时间，期间获得珍珠或积分翻倍，龙珠进洞可获得超级大奖")})));
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected BasePresenter<MvpView> createPresenter() {
        final DbRulesDialog dbRulesDialog = this;
        return new BasePresenter<MvpView>(dbRulesDialog) {
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown. clearViewCache does nothing when the cache was never
        // created.
        clearViewCache();
    }

    public static final class Factory {
        private Factory() {
        }

        // Marker-parameter constructor used for the static instance.
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final DbRulesDialog newInstance() {
            return new DbRulesDialog();
        }
    }
}
