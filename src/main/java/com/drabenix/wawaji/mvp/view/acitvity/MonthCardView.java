/*
 * Callbacks a presenter uses to push month-card data to its screen: the full card list or a single
 * card, the vouchers, a group with two float positions and a float count, text messages and a
 * loading flag.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.mvp.base.MvpView;
import com.drabenix.wawaji.network.data.MonthCardBean;
import com.drabenix.wawaji.network.data.VoucherBean;
import com.drabenix.wawaji.network.response.ProductResp;

import java.util.ArrayList;
import java.util.List;

public interface MonthCardView extends MvpView {

    /**
     * 更新月卡数据
     * @param cardList 月卡列表
     */
    void showMonthCards(List<MonthCardBean> cardList);

    void showMonthCard(MonthCardBean card);

    void showGroupDrop(ProductResp.GroupsBean group, float tx, float ty, float count);

    void showMessage(String str);

    void showVouchers(ArrayList<VoucherBean> vouchers);

    void showLoading(boolean show);
}
