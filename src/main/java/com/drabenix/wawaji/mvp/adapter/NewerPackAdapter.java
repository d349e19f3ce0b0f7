/*
 * Binds each starter-pack row, and item.isVoucher() decides whether the row shows a recharge
 * voucher or a coin gift. Both branches write the same set of text views, and the coin branch
 * blanks the count and currency fields, so a recycled row does not keep voucher text. Clicks on
 * the claim button go to the adapter's child-click listener, and the button is disabled once the
 * item has been claimed.
 */
package com.drabenix.wawaji.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.data.NewerPackItemBean;
import com.drabenix.wawaji.network.data.VoucherBean;
import com.drabenix.wawaji.utils.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class NewerPackAdapter extends BaseQuickAdapter<NewerPackItemBean, BaseViewHolder> {
    /**
     * The coin gift uses the date-only format because its time of day is appended as fixed text,
     * while vouchers use the date-time format because their expiry is an exact offset from now.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());

    public NewerPackAdapter(int layoutResId, List<NewerPackItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewerPackItemBean item) {
        helper.addOnClickListener(R.id.tv_get_it);
        helper.setEnabled(R.id.tv_get_it, !item.getGotIt());

        if (item.isVoucher()) {
            VoucherBean.CouponItem voucher = item.getVoucher();
            helper.setText(R.id.tv_price, String.valueOf(voucher != null ? (int) voucher.getValue() : null));
            helper.setText(R.id.tv_price_unit, "充值优惠券");
            VoucherBean.CouponItem countItem = item.getVoucher();
            String count = countItem != null && countItem.getCount() == 0 ? "" : String.valueOf(item.getVoucher() != null ? Integer.valueOf(item.getVoucher().getCount()) : null);
            helper.setText(R.id.tv_price_count, count);
            helper.setText(R.id.tv_voucher_unit, "¥");
            SimpleDateFormat fmt = dateTimeFormat;
            Calendar calendar = Calendar.getInstance();
            VoucherBean.CouponItem couponItem = item.getVoucher();
            // the voucher duration is counted in milliseconds from now
            if (couponItem != null) {
                // For example, a duration of 86400000 puts the shown expiry exactly one day after
                // the moment the row is bound.
                calendar.setTimeInMillis(calendar.getTimeInMillis() + couponItem.getDuration());
            }
            String format = fmt.format(calendar.getTime());
            helper.setText(R.id.tv_expire_date, "有效期" + format);
        } else {
            helper.setText(R.id.tv_price, String.valueOf(AppPrefs.getFirstLand()));
            helper.setText(R.id.tv_price_unit, "金币");
            helper.setText(R.id.tv_price_count, "");
            helper.setText(R.id.tv_voucher_unit, "");
            SimpleDateFormat fmt = dateFormat;
            Calendar calendar = Calendar.getInstance();
            // The coin gift always expires on the next calendar day at the fixed text 8:00, so a
            // row that is rebound after midnight shows a later date.
            calendar.add(Calendar.DATE, 1);
            String format = fmt.format(calendar.getTime());
            helper.setText(R.id.tv_expire_date, "有效期" + format + " 8:00");
        }
    }
}
