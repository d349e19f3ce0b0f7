/*
 * Fetches the wallet's money records in one request and lists them with a title by type, the time
 * and the amount. The adapter is built in onViewCreated before the request starts, so the callback
 * always has it. Close dismisses, and the request's disposable goes to addSubscription.
 */
package com.drabenix.wawaji.fragments.dialog;

import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.BaseDialogFragment;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.InviteBillBean;
import com.drabenix.wawaji.network.response.InviteBillResp;
import com.drabenix.wawaji.utils.UserStore;

/**
 * The wallet's own records (money/feed): red packets received, withdrawals and exchanges into
 * coins, newest first; opened from MyPocketActivity.
 */
public class RedpacketRecordDialog extends BaseDialogFragment<ViewDataBinding> {

    /**
     * Built in onViewCreated before loadRecords runs; the response callback writes into it.
     */
    private BaseQuickAdapter<InviteBillBean, BaseViewHolder> adapter;

    public static RedpacketRecordDialog newInstance() {
        return new RedpacketRecordDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_redpacket_record;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // Starts with null data, which BaseQuickAdapter takes as an empty list.
        adapter = new BaseQuickAdapter<InviteBillBean, BaseViewHolder>(R.layout.item_redpacket_record, null) {
            @Override
            protected void convert(BaseViewHolder helper, InviteBillBean item) {
                // Same wording as the wallet's marquee: type 1 received, 3 exchanged, others withdrawn.
                String title = item.getType() == 1 ? "获得红包" : item.getType() == 3 ? "兑换金币" : "提现";
                // The time is shown as the server sends it, and the amount gets "元" appended: 5.5
                // shows as "5.5元".
                helper.setText(R.id.tv_title, title)
                        .setText(R.id.tv_time, item.getCreatedAt())
                        .setText(R.id.tv_amount, item.getAmount() + "元");
            }
        };
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        loadRecords(view.findViewById(R.id.tv_empty));
    }

    private void loadRecords(View emptyView) {
        // All three query arguments after the token are null, so one default request is made and
        // no more pages are loaded.
        ApiRepository.getService().getInviteMoneyFeed(UserStore.getToken(), null, null, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<InviteBillResp>() {
                    @Override
                    public void onNext(InviteBillResp resp) {
                        super.onNext(resp);
                        // A failed answer changes nothing, so the empty view keeps its state from
                        // the layout. A null or empty bill list clears the adapter and shows the
                        // empty view.
                        if (resp.isOk()) {
                            adapter.setNewData(resp.getBills());
                            emptyView.setVisibility(resp.getBills() == null || resp.getBills().isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }
}
