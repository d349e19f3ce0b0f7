/*
 * Renders discounted prize entries from a gacha pool as tiles with a cover image and a price. The
 * quick-adapter base inflates the item layout and calls convert for each entry. convert loads the
 * cover with Glide and writes the front price behind a currency sign.
 */
package com.drabenix.wawaji.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.response.GachaDiscountInfoResp;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.List;

public final class DiscountLuckyPrizeAdapter extends BaseQuickAdapter<GachaDiscountInfoResp.GachaPoolDollBean, BaseViewHolder> {

    public DiscountLuckyPrizeAdapter(List<? extends GachaDiscountInfoResp.GachaPoolDollBean> data) {
        // The wildcard list is cast to the exact element type that the base class expects.
        super(R.layout.item_item_discount_prizes, (List<GachaDiscountInfoResp.GachaPoolDollBean>) data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GachaDiscountInfoResp.GachaPoolDollBean item) {
        View itemView = helper.itemView;
        RequestBuilder request = GlideRequests.with(itemView.getContext()).load(item.getCoverimg());
        View itemView2 = helper.itemView;
        // The image view is found by id on the row's root view instead of through the helper.
        request.into((ImageView) itemView2.findViewById(R.id.iv_ii_prize_cover));
        // Prefixes the front price with a currency sign, so a price of 12 shows as that sign
        // followed by 12.
        helper.setText(R.id.tv_ii_prize_price, "\uffe5" + item.getFront_price());
    }
}
