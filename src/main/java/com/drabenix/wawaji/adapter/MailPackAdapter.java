/*
 * Shows the items attached to a mail, with one layout per item type. Types 1 and 2 (coins and
 * gems) share a count layout and differ only in the icon. Type 3 is a coupon line, and type 4 is a
 * doll image with a count. The multi-item base picks the layout from each item's type, and convert
 * fills it using the same type.
 */
package com.drabenix.wawaji.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.response.MailPackInfo;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.List;

/**
 * 邮件中的道具列表适配器
 */

public class MailPackAdapter extends BaseMultiItemQuickAdapter<MailPackInfo, BaseViewHolder> {

    public MailPackAdapter(List<MailPackInfo> data) {
        super(data);
        // Both types use one layout, so convert must set the icon every time; a recycled row would
        // otherwise keep the wrong one.
        addItemType(1, R.layout.item_mail_pack_coins_and_gems);
        addItemType(2, R.layout.item_mail_pack_coins_and_gems);
        addItemType(3, R.layout.item_mail_pack_coupon);
        addItemType(4, R.layout.item_mail_pack_doll);
    }

    @Override
    protected void convert(BaseViewHolder helper, MailPackInfo item) {
        // The view type here is the item type registered above, which keeps the cases aligned with
        // the layouts.
        switch (helper.getItemViewType()) {
            case 1:
                //金币
                helper.setImageResource(R.id.ivCoinsOrGemsIcon, R.drawable.img_modal_coins);
                helper.setText(R.id.tvCoinsOrGemsCount, item.getCount() + "");
                break;
            case 2:
                //钻石
                helper.setImageResource(R.id.ivCoinsOrGemsIcon, R.drawable.diamond26);
                helper.setText(R.id.tvCoinsOrGemsCount, item.getCount() + "");
                break;
            case 3:
                //优惠券
                helper.setText(R.id.tvCoupon, item.getValue() + " 元优惠券 x" + item.getCount());
                break;
            case 4:
                //娃娃
                GlideRequests.with(mContext)
                        .load(item.getCoverImg())
                        .apply(RequestOptions
                                .bitmapTransform(new RoundedCorners(12)))
                        .into(((ImageView) helper.getView(R.id.ivDollIcon)));

                // For a count of 3 the label reads x3.
                helper.setText(R.id.tvDollCount, "x" + item.getCount());
                break;
        }
    }
}
