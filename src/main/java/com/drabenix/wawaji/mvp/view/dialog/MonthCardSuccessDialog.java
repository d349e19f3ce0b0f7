/*
 * Confirms a month card purchase in a dialog whose details come from a MonthCardBean passed as
 * JSON. FACTORY.newInstance serializes the bean with Gson into the MONTH_CARD argument. initViews
 * parses it back and fills in the name, the one-off coin amount, the daily bonus and a fixed
 * expiry tip. The close and confirm buttons both just dismiss. With no arguments, the dialog
 * dismisses itself before any listener or text is set.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogBuyMonthCardSuccessBinding;
import com.drabenix.wawaji.mvp.base.BaseMvpFragment;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.MvpView;
import com.drabenix.wawaji.network.data.MonthCardBean;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MonthCardSuccessDialog extends BaseMvpFragment<BasePresenter<?>, DialogBuyMonthCardSuccessBinding> {
    public static final Factory FACTORY = new Factory(null);
    // View cache, only ever cleared here.
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_buy_month_card_success;
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (getArguments() == null) {
            dismiss();
            return;
        }
        ((DialogBuyMonthCardSuccessBinding) getBinding()).closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MonthCardSuccessDialog.this.dismiss();
            }
        });
        ((DialogBuyMonthCardSuccessBinding) getBinding()).confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MonthCardSuccessDialog.this.dismiss();
            }
        });
        Gson gson = new Gson();
        Bundle arguments = getArguments();
        // The card arrives as JSON in the arguments.
        MonthCardBean monthCardBean = gson.fromJson(arguments.getString("MONTH_CARD"), MonthCardBean.class);
        TextView textView = ((DialogBuyMonthCardSuccessBinding) getBinding()).tvCardName;
        // A null bean shows the literal text null. For example, a missing MONTH_CARD key gives
        // getString null, Gson.fromJson returns null, and the title becomes null购买成功.
        textView.setText((monthCardBean != null ? monthCardBean.getName() : null) + "购买成功");
        TextView textView2 = ((DialogBuyMonthCardSuccessBinding) getBinding()).tvTip1;
        // Integer.valueOf boxes the count so the conditional can yield null when the bean is
        // missing, and the concatenation then prints null.
        textView2.setText("一次性到账" + (monthCardBean != null ? Integer.valueOf(monthCardBean.getCoins()) : null) + (char) 24065);
        TextView textView3 = ((DialogBuyMonthCardSuccessBinding) getBinding()).tvTip2;
        textView3.setText("每日可领取" + (monthCardBean != null ? Integer.valueOf(monthCardBean.getBonus()) : null) + "返币");
        TextView textView4 = ((DialogBuyMonthCardSuccessBinding) getBinding()).tvTip3;
        textView4.setText("返币领取后次日8:00失效");
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected BasePresenter<MvpView> createPresenter() {
        final MonthCardSuccessDialog monthCardSuccessDialog = this;
        return new BasePresenter<MvpView>(monthCardSuccessDialog) {
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final class Factory {
        // Marker-parameter constructor used for the static instance.
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Factory() {
        }

        public final MonthCardSuccessDialog newInstance(MonthCardBean monthCardBean) {
            MonthCardSuccessDialog monthCardSuccessDialog = new MonthCardSuccessDialog();
            Bundle bundle = new Bundle();
            // Gson turns the bean into a string so it fits in the Bundle. initViews reverses this
            // under the same MONTH_CARD key.
            bundle.putString("MONTH_CARD", new Gson().toJson(monthCardBean));
            monthCardSuccessDialog.setArguments(bundle);
            return monthCardSuccessDialog;
        }
    }
}
