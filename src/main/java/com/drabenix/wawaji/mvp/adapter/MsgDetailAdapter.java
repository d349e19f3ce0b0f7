/*
 * Binds message detail rows with title, content and a time made by parsing the created-at string
 * and formatting it through DateUtils, and makes a row clickable only when the message names a
 * room.
 */
package com.drabenix.wawaji.mvp.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.data.MsgBean;
import com.drabenix.wawaji.utils.DateUtils;

import java.util.List;

public final class MsgDetailAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    @SuppressWarnings("unchecked")
    public MsgDetailAdapter(int layoutResId, List<? extends MsgBean> data) {
        // The unchecked cast lets callers pass a list of any MsgBean subtype; the cast itself
        // makes no copy.
        super(layoutResId, (List<MsgBean>) data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {
        helper.setText(R.id.tv_msg_title, item.getTitle());
        helper.setText(R.id.tv_msg_detail, item.getContent());
        helper.setText(R.id.tv_time, DateUtils.formatDateSmart(DateUtils.parseIsoToMillis(item.getCreatedAt())));
        // only messages tied to a room are clickable
        if (!TextUtils.isEmpty(item.getRoom())) {
            helper.addOnClickListener(R.id.msg_detail_root);
        } else {
            // Rows are recycled, so a row once bound to a room message must have its listener and
            // clickable state cleared here.
            helper.getView(R.id.msg_detail_root).setOnClickListener(null);
            helper.getView(R.id.msg_detail_root).setClickable(false);
        }
    }
}
