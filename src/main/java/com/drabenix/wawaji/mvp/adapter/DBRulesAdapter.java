/*
 * Shows each rule as an icon plus a line of text.
 */
package com.drabenix.wawaji.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;

import java.util.List;

public final class DBRulesAdapter extends BaseQuickAdapter<RuleInfo, BaseViewHolder> {
    public DBRulesAdapter(int layoutResId, List<RuleInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RuleInfo item) {
        // The value from getType is passed as a drawable resource id.
        helper.setImageResource(R.id.iv_db_rule, item.getType());
        helper.setText(R.id.tv_db_rule, item.getRuleText());
    }
}
