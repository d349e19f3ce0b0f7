/*
 * Binds message centre rows: an icon chosen from the message's type and subtype, an unread dot,
 * the title, the content and a formatted creation time. The whole row is registered for child
 * clicks.
 */
package com.drabenix.wawaji.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.data.MsgBean;
import com.drabenix.wawaji.utils.DateUtils;

import java.util.List;

public final class MsgItemAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    @SuppressWarnings("unchecked")
    public MsgItemAdapter(int layoutResId, List<? extends MsgBean> data) {
        super(layoutResId, (List<MsgBean>) data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {
        int iconRes;
        // Type 1 gets one icon whatever its subtype. Otherwise subtypes 1 and 6 share an icon, 2
        // and 5 each have their own, and any other subtype, such as 0 or 3, falls back to the last
        // icon.
        if (item.getType() == 1) {
            iconRes = R.drawable.icon_message_announcement;
        } else {
            int subType = item.getSubType();
            if (subType == 1) {
                iconRes = R.drawable.icon_message_rewards;
            } else if (subType == 2) {
                iconRes = R.drawable.icon_message_compensation;
            } else if (subType == 5) {
                iconRes = R.drawable.icon_message_machines;
            } else if (subType == 6) {
                iconRes = R.drawable.icon_message_rewards;
            } else {
                iconRes = R.drawable.icon_message_complaint;
            }
        }
        helper.setImageResource(R.id.item_msg_center_icon, iconRes);
        // Registering the root as a child-click view routes taps to the adapter's child click
        // listener with the row position.
        helper.addOnClickListener(R.id.msg_center_root_layout);
        // The dot is shown only when read is exactly 0; any other value hides it.
        helper.setVisible(R.id.item_msg_center_notification_red_point, item.getRead() == 0);
        helper.setText(R.id.item_msg_center_title, item.getTitle());
        helper.setText(R.id.item_msg_center_message, item.getContent());
        helper.setText(R.id.item_msg_center_tv_date, DateUtils.formatDateSmart(DateUtils.parseIsoToMillis(item.getCreatedAt())));
    }
}
