/*
 * Binds a purchasable card row. The background and text colours follow the card's colour type, and
 * the price pill turns grey once today's bonus is taken. The texts show the price or claim state,
 * plus the return rate and coin totals. Every value comes from the MonthCardBean at bind time; the
 * adapter keeps no state of its own.
 */
package com.drabenix.wawaji.mvp.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.data.MonthCardBean;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public final class MonthCardItemAdapter extends BaseQuickAdapter<MonthCardBean, BaseViewHolder> {

    public MonthCardItemAdapter(int layoutResId, List<MonthCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthCardBean card) {
        // The price pill is white by default and grey when the card's bonus was collected today.
        String priceBgColor = "#ffffff";
        if (card.gotCardToday()) {
            priceBgColor = "#cccccc";
        } else {
            card.colorType();
        }
        int priceBgColorValue = Color.parseColor(priceBgColor);
        int textColorRes;
        // colorType selects one of two backgrounds and a matching text colour, which is applied to
        // both the rate text and the price text.
        if (card.colorType()) {
            helper.setBackgroundRes(R.id.item_layout, R.drawable.img_purchase_month);
            textColorRes = R.color.color_cd0b0b;
        } else {
            helper.setBackgroundRes(R.id.item_layout, R.drawable.img_purchase_week);
            textColorRes = R.color.color_4928a3;
        }
        helper.setTextColor(R.id.tv_price_rate, ContextCompat.getColor(mContext, textColorRes));
        helper.setTextColor(R.id.tv_card_price, ContextCompat.getColor(mContext, textColorRes));
        TextView priceView = (TextView) helper.getView(R.id.tv_card_price);
        // The background is rebuilt on each bind as a fully rounded shape filled with the chosen
        // colour.
        priceView.setBackground(
                new DrawableCreator.Builder().setCornersRadius(100.0F).setSolidColor(priceBgColorValue).build());
        helper.setText(R.id.tv_card_name, card.getName());
        String priceText;
        // An unbought card shows its readable fee after a currency sign; a bought card shows a
        // claimed label once collected today, otherwise the daily bonus to claim.
        if (card.hasBought()) {
            if (card.gotCardToday()) {
                priceText = "\u5df2\u9886\u53d6";
            } else {
                priceText = "\u9886" + card.getBonus() + "\u5e01";
            }
        } else {
            priceText = "\u00a5" + card.getReadableFee();
        }
        helper.setText(R.id.tv_card_price, priceText);
        // The rate is the total bonus over the card's days as a percentage of the coins paid in;
        // e.g. bonus 10, 30 days and 300 coins give 10*30*100/300 = 100%.
        helper.setText(R.id.tv_price_rate, "\u8fd4" + card.getBonus() * card.getDays() * 100 / card.getCoins() + "%");
        // Shows the same total bonus, then coins plus that bonus; with the numbers above that is
        // 300 and then 600.
        helper.setText(R.id.tv_card_coin,
                "\u8fd4" + card.getBonus() * card.getDays() + "\u5e01\uff0c\u5171"
                + (card.getCoins() + card.getBonus() * card.getDays()) + "\u5e01");
        helper.setText(R.id.tv_card_desc,
                "\u5145\u503c\u5f97" + card.getCoins() + "\u5e01\uff0c" + card.getDays()
                + "\u5929\u6bcf\u5929\u8fd4\u8fd8" + card.getBonus() + "\u5e01");
    }
}
