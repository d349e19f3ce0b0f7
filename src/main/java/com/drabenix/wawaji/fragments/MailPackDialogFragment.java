/*
 * Lists one mail pack's items and lets the user claim it. The caller sets the mail id, the
 * listener and the items. updateList works before or after the views exist, because the adapter
 * shares the items list. initViews builds the list and hands a ClaimHandler to the data binding. A
 * claim posts the token and mailpack_id as JSON, and an ok reply dismisses the dialog and calls
 * the listener.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.adapter.MailPackAdapter;
import com.drabenix.wawaji.databinding.DialogMailPackBinding;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.MailPackInfo;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.UserStore;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * Shows the items of one mail pack; the claim button signs it off through mailpack/sign.check,
 * closes the dialog and tells the listener, which may show the next pack.
 */
public class MailPackDialogFragment extends BaseDialogFragment<DialogMailPackBinding> {

    public interface OnSuccessListener {
        void onSuccess();
    }

    /**
     * This list is shared with the adapter, so it must be changed in place and never replaced.
     */
    private final List<MailPackInfo> items = new ArrayList<>();
    private MailPackAdapter adapter;
    private OnSuccessListener onSuccessListener;
    /**
     * This must be set before the claim button is pressed, because it is sent as mailpack_id.
     */
    private String mailId;

    public static MailPackDialogFragment newInstance() {
        return new MailPackDialogFragment();
    }

    public void setOnSuccessListener(OnSuccessListener listener) {
        this.onSuccessListener = listener;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public void updateList(List<MailPackInfo> list) {
        items.clear();
        items.addAll(list);
        // Before initViews there is no adapter yet; the items wait in the list and show once the
        // adapter is created over it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mail_pack;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected void initViews() {
        // Back presses and outside taps don't close the dialog; in this class, only an ok claim
        // reply dismisses it.
        setCancelable(false);
        adapter = new MailPackAdapter(items);
        binding.rvMailPack.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvMailPack.setAdapter(adapter);
        binding.setHandles(new ClaimHandler());
    }

    public class ClaimHandler {
        public void onClaimClicked(View view) {
            RequestBody body = RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(
                    new String[]{"token", "mailpack_id"}, new Object[]{UserStore.getToken(), mailId}).toString());
            ApiRepository.getService().mailpackSignCheck(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The request is handed to addSubscription so the dialog can dispose
                            // of it.
                            addSubscription(d);
                        }

                        @Override
                        public void onNext(BaseResponse resp) {
                            super.onNext(resp);
                            // A reply that isn't ok leaves the dialog open, so the user can press
                            // claim again.
                            if (resp.isOk()) {
                                // Dismissing first means the listener runs while this dialog is
                                // already closing.
                                dismiss();
                                if (onSuccessListener != null) {
                                    onSuccessListener.onSuccess();
                                }
                            }
                        }
                    });
        }
    }
}
