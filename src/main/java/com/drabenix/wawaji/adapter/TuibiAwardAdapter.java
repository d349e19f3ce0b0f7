/*
 * Binds TuibiAwardEntity items into rows whose layout the caller passes in, showing an award-type
 * image and a count label; convert maps the type to one of six drawables and then writes the
 * count.
 */
package com.drabenix.wawaji.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.entity.TuibiAwardEntity;

import java.util.List;

public class TuibiAwardAdapter extends BaseQuickAdapter<TuibiAwardEntity, BaseViewHolder> {

    public TuibiAwardAdapter(int layoutResId, List<TuibiAwardEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TuibiAwardEntity item) {
        // Types 1 to 6 each pick a drawable; any other type sets nothing, so ivAwardType keeps
        // whatever image the holder had before.
        switch (item.getType()) {
            case 1:
                holder.setImageResource(R.id.ivAwardType, R.drawable.tuibi_award_dialog_jp1);
                break;
            case 2:
                holder.setImageResource(R.id.ivAwardType, R.drawable.tuibi_award_dialog_jp2);
                break;
            case 3:
                holder.setImageResource(R.id.ivAwardType, R.drawable.tuibi_award_dialog_jp3);
                break;
            case 4:
                holder.setImageResource(R.id.ivAwardType, R.drawable.tuibi_award_dialog_all);
                break;
            case 5:
                holder.setImageResource(R.id.ivAwardType, R.drawable.tuibi_award_dialog_ddl);
                break;
            case 6:
                holder.setImageResource(R.id.ivAwardType, R.drawable.tuibi_award_dialog_xml);
                break;
        }
        // A count of 3 shows as "x 3".
        holder.setText(R.id.tvCount, "x " + item.getCount());
    }
}
