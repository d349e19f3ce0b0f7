/*
 * Binds each recharge product row: the coin count, an optional description and tag, a highlighted
 * bonus line, the price and an optional VIP bonus label. Whether the VIP label appears depends on
 * vipMinFee and vipBonusRate. setVipConfig sets these two fields before it hands over a new list.
 * applyVipStyle then picks the label's colours and backgrounds from UserStore.getVip(). Each path
 * through convert either shows and styles the VIP views or hides them and restores the white
 * background, so recycled rows do not keep another product's VIP look.
 */
package com.drabenix.wawaji.mvp.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.data.ProductBean;
import com.drabenix.wawaji.utils.UserStore;

import java.util.Arrays;
import java.util.List;

/**
 * 充值界面
 */

public final class TopupItemAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    /**
     * This is the minimum product fee for the VIP bonus. A value of 0 means there is no threshold,
     * and the label then appears whenever vipBonusRate is non-zero.
     */
    private float vipMinFee;
    /**
     * This is the fraction of a product's coins that is shown as the VIP bonus. The product is
     * cast to int, which truncates: 0.15 × 333 = 49.95 shows as 49.
     */
    private float vipBonusRate;

    public TopupItemAdapter(int layoutResId, List<? extends ProductBean> data) {
        super(layoutResId, (List<ProductBean>) data);
    }

    /**
     * Shows or hides the VIP badge and styles it by UserStore.getVip(). Level 1 leaves the
     * current styling untouched.
     */
    private final void applyVipStyle(BaseViewHolder helper) {
        // When there is no VIP level, both VIP views are hidden and the plain white background is
        // restored, which undoes the visibility that convert has just turned on.
        if (UserStore.getVip() <= 0) {
            helper.setVisible(R.id.tvVipLevel, false);
            helper.setVisible(R.id.tvVipAwardCoins, false);
            helper.setBackgroundRes(R.id.item_layout, R.drawable.shape_round_rect_topup_white);
            return;
        }
        String vipColor;
        switch (UserStore.getVip()) {
            case 6:
            default:
                // levels above 6 share the level 6 style
                helper.setVisible(R.id.tvVipLevel, true);
                helper.setBackgroundRes(R.id.item_layout, R.drawable.shape_round_rect_topup_vip6);
                helper.setBackgroundRes(R.id.tvVipLevel, R.drawable.img_vip6_cz);
                vipColor = "#885dc2";
                helper.setTextColor(R.id.tvVipLevel, Color.parseColor(vipColor));
                helper.setTextColor(R.id.tvVipAwardCoins, Color.parseColor(vipColor));
                break;
            case 5:
                helper.setVisible(R.id.tvVipLevel, true);
                helper.setBackgroundRes(R.id.item_layout, R.drawable.shape_round_rect_topup_vip5);
                helper.setBackgroundRes(R.id.tvVipLevel, R.drawable.img_vip5_cz);
                vipColor = "#bd3657";
                helper.setTextColor(R.id.tvVipLevel, Color.parseColor(vipColor));
                helper.setTextColor(R.id.tvVipAwardCoins, Color.parseColor(vipColor));
                break;
            case 4:
                helper.setVisible(R.id.tvVipLevel, true);
                helper.setBackgroundRes(R.id.item_layout, R.drawable.shape_round_rect_topup_vip4);
                helper.setBackgroundRes(R.id.tvVipLevel, R.drawable.img_vip4_cz);
                vipColor = "#b25803";
                helper.setTextColor(R.id.tvVipLevel, Color.parseColor(vipColor));
                helper.setTextColor(R.id.tvVipAwardCoins, Color.parseColor(vipColor));
                break;
            case 3:
                helper.setVisible(R.id.tvVipLevel, true);
                helper.setBackgroundRes(R.id.item_layout, R.drawable.shape_round_rect_topup_vip3);
                helper.setBackgroundRes(R.id.tvVipLevel, R.drawable.img_vip3_cz);
                vipColor = "#b0820a";
                helper.setTextColor(R.id.tvVipLevel, Color.parseColor(vipColor));
                helper.setTextColor(R.id.tvVipAwardCoins, Color.parseColor(vipColor));
                break;
            case 2:
                helper.setVisible(R.id.tvVipLevel, true);
                helper.setBackgroundRes(R.id.item_layout, R.drawable.shape_round_rect_topup_vip2);
                helper.setBackgroundRes(R.id.tvVipLevel, R.drawable.img_vip2_cz);
                vipColor = "#266b92";
                helper.setTextColor(R.id.tvVipLevel, Color.parseColor(vipColor));
                helper.setTextColor(R.id.tvVipAwardCoins, Color.parseColor(vipColor));
                break;
            case 1:
                break;
        }
    }

    /**
     * 填充显示
     */
    @Override
    protected void convert(BaseViewHolder helper, ProductBean productBean) {
        helper.setText(R.id.coins_num, String.valueOf(productBean.getCoins()));
        // In this library's BaseViewHolder, setGone(id, true) makes the view visible and false
        // makes it gone. The description is hidden first and shown only when it is non-empty.
        helper.setGone(R.id.desc, false);
        if (!TextUtils.isEmpty(productBean.getDesc())) {
            helper.setGone(R.id.desc, true);
            helper.setText(R.id.desc, productBean.getDesc());
        }
        if (TextUtils.isEmpty(productBean.getLabel())) {
            helper.setGone(R.id.tv_tag, false);
        } else {
            helper.setGone(R.id.tv_tag, true);
            helper.setText(R.id.tv_tag, productBean.getLabel());
        }
        if (productBean.getBonus() != 0) {
            helper.setGone(R.id.award_coins, true);
            String format1 = WaApplication.getInstance().getString(R.string.coins_present);
            String format2 = String.format(format1, Arrays.copyOf(new Object[]{productBean.getBonus()}, 1));
            Spannable builder = new SpannableString(format2);
            // The colour span and the 13dip size span cover the formatted text without its first
            // three and last three characters; for a 10-character string that is indices 3 to 6.
            // coins_present must format to at least six characters, otherwise the end index falls
            // below the start.
            builder.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary)),
                    3,
                    format2.length() - 3,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            builder.setSpan(
                    new AbsoluteSizeSpan(13,true),
                    3,
                    format2.length() - 3,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            helper.setText(R.id.award_coins,builder);
        } else {
            helper.setGone(R.id.award_coins, false);
        }
        // Whole-number fees drop the decimal part, so 6.0 shows as 6 while 6.5 stays 6.5.
        String fee = productBean.getFee() - Math.ceil(productBean.getFee()) == 0.0 ? String.valueOf((int) productBean.getFee()) : String.valueOf(productBean.getFee());
        String format1 = WaApplication.getInstance().getString(R.string.order_price);
        String format2 = String.format(format1, Arrays.copyOf(new Object[]{fee}, 1));
        helper.setText(R.id.price, format2);
        // With no threshold, the VIP label shows only when a bonus rate is set. With a threshold,
        // it shows when the fee reaches it. For example, with vipMinFee 30 and a rate of 0.1, a
        // product costing 50 with 500 coins shows +50, while a product costing 6 falls through and
        // is hidden.
        if (vipMinFee == 0.0f) {
            if (vipBonusRate != 0.0f) {
                helper.setVisible(R.id.tvVipLevel, true);
                helper.setVisible(R.id.tvVipAwardCoins, true);
                helper.setText(R.id.tvVipLevel, "贵族" + UserStore.getVip());
                helper.setText(R.id.tvVipAwardCoins, "贵族+" + (int)(vipBonusRate * productBean.getCoins()) + "金币");
                // Styling runs after the texts are set and the views made visible, so at level 0
                // applyVipStyle hides both views again.
                applyVipStyle(helper);
                return;
            }
        } else if (productBean.getFee() >= vipMinFee) {
            helper.setVisible(R.id.tvVipLevel, true);
            helper.setVisible(R.id.tvVipAwardCoins, true);
            helper.setText(R.id.tvVipLevel, "贵族" + UserStore.getVip());
            helper.setText(R.id.tvVipAwardCoins, "贵族+" + (int)(vipBonusRate * productBean.getCoins()) + "金币");
            applyVipStyle(helper);
            return;
        }
        // This is reached whenever the VIP label does not apply, and it resets the views and
        // background that an earlier bind of this recycled row may have changed.
        helper.setVisible(R.id.tvVipLevel, false);
        helper.setVisible(R.id.tvVipAwardCoins, false);
        helper.setBackgroundRes(R.id.item_layout, R.drawable.shape_round_rect_topup_white);
    }

    /**
     * Stores the VIP threshold and rate, then passes the list to setNewData, which rebinds the
     * rows with the new values. With a null list, the new values take effect only on the next
     * bind.
     */
    public final void setVipConfig(List<? extends ProductBean> list, float baseRate, float vipMin, float vipRate) {
        vipMinFee = vipMin;
        vipBonusRate = vipRate;
        if (list != null) {
            setNewData((List<ProductBean>) list);
        }
    }

}
