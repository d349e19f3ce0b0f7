/*
 * Fetches the user's invite records in one request and shows them in a RecyclerView. The empty
 * note is shown or hidden once the answer is in. Close dismisses the dialog, and the request's
 * disposable goes to the base dialog's addSubscription.
 */
package com.drabenix.wawaji.fragments.dialog;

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
import com.drabenix.wawaji.network.data.InviteBean;
import com.drabenix.wawaji.network.response.InviteFeedResp;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.UserStore;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The friends this user has invited (invite/feed), with the coins each invite brought.
 */
public class InviteRecordDialog extends BaseDialogFragment<ViewDataBinding> {

    /**
     * Created with the fragment on an empty list, so the RecyclerView can take the adapter before
     * any data arrives. Each row shows the invitee's nickname, blank when the user is missing. It
     * also shows the ISO creation time turned into millis and formatted, and the coins: 50 shows
     * as "+50金币".
     */
    private final BaseQuickAdapter<InviteBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<InviteBean, BaseViewHolder>(R.layout.item_invite_record, new ArrayList<InviteBean>()) {
                @Override
                protected void convert(BaseViewHolder helper, InviteBean item) {
                    helper.setText(R.id.tv_name, item.getUser() != null ? item.getUser().getNickname() : "");
                    helper.setText(R.id.tv_time, DateUtils.formatDateSmart(DateUtils.parseIsoToMillis(item.getCreatedAt())));
                    helper.setText(R.id.tv_coins, "+" + item.getCoins() + "金币");
                }
            };

    public static InviteRecordDialog newInstance() {
        return new InviteRecordDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invite_record;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        final View empty = view.findViewById(R.id.tv_empty);
        // Asks for 20 records with both cursor arguments null; there is no request for a further
        // page.
        ApiRepository.getService().getInviteFeed(UserStore.getToken(), 20, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<InviteFeedResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(InviteFeedResp resp) {
                        super.onNext(resp);
                        // A failed answer or a null list keeps the adapter's current data.
                        if (resp.isOk() && resp.getInvites() != null) {
                            adapter.setNewData(resp.getInvites());
                        }
                        // Runs even on a failed answer, so a first load that fails shows the empty
                        // note.
                        empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
