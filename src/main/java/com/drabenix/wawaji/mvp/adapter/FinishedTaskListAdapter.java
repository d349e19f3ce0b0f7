/*
 * Lists finished tasks, one row per task, with its name, its award, and its creation time
 * formatted as year.month.day hour:minute.
 */
package com.drabenix.wawaji.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.data.MonsterTaskBean;
import com.drabenix.wawaji.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class FinishedTaskListAdapter extends BaseQuickAdapter<MonsterTaskBean, BaseViewHolder> {
    /**
     * A single formatter built with the default locale is reused for every row this adapter binds.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());

    public FinishedTaskListAdapter(int layoutResId, List<MonsterTaskBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonsterTaskBean item) {
        // Two spaces separate the task name from the award text, which is wrapped in Chinese
        // quotation marks.
        helper.setText(R.id.tv_task_name, item.getName() + "  " + "领取奖品“" + item.getAwardAsStr() + "”");
        // createdAt is an ISO time string. DateUtils turns it into epoch milliseconds before the
        // formatter makes the displayed text.
        String finishTime = dateFormat.format(new Date(DateUtils.parseIsoToMillis(item.getCreatedAt())));
        helper.setText(R.id.tv_end_date, String.valueOf(finishTime));
        // The divider view is shown on every row.
        helper.setGone(R.id.line_decro, true);
    }
}
