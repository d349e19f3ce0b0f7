/*
 * Shows the user's unused vouchers in a list and notifies the server about them when the dialog is
 * closed or a voucher is used. newInstance serializes the list to JSON in the arguments, and
 * onViewCreated parses it back for the adapter. Closing and tapping "use" both call useVouchers,
 * which posts every voucher id along with the user token. The dialog dismisses itself on either
 * success or error, and opens the top-up screen first when a voucher was used. Back presses and
 * outside touches are blocked, so the server call is the only way out.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogUnreadVoucherBinding;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.VoucherBean;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.UserStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * Voucher Dialog fragment to notify user to use coupons
 */
public class VoucherDialog extends BaseDialogFragment<DialogUnreadVoucherBinding> {

    /**
     * Starts empty and is replaced by the parsed list in onViewCreated. useVouchers takes its ids
     * from here.
     */
    List<VoucherBean> vouchers = new ArrayList<>();
    private VoucherAdapter adapter;

    /**
     * The list is stored as a JSON string under "VOUCHERS", so it survives fragment recreation
     * without needing to be Parcelable.
     */
    public static VoucherDialog newInstance(ArrayList<VoucherBean> vouchers) {
        VoucherDialog dialog = new VoucherDialog();
        Bundle bundle = new Bundle();
        bundle.putString("VOUCHERS", new Gson().toJson(vouchers));
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Collects the ids of every voucher in the list, not only the one tapped. For three vouchers,
     * user_coupon_ids holds three ids.
     */
    private void useVouchers(boolean toTopUp) {
        List<String> couponIds = new ArrayList<>();
        for (int i=0; i< vouchers.size(); i++){
            couponIds.add(vouchers.get(i).get_id());
        }

        JSONObject json = JsonUtils.toJsonObject(new String[]{"token", "user_coupon_ids"}, new Object[]{UserStore.getToken(), couponIds});
        RequestBody body = RequestBody.create(JsonMediaType.JSON, json.toString());
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can dismiss the dialog and start an Activity.
        ApiRepository.getService().notifyUserCouponExpire(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(final BaseResponse response) {
                        super.onNext(response);
                        response.isOk();

                        // Navigation and dismissal happen regardless of the response's status.
                        if (toTopUp) {
                            TopUpActivity.start(getContext());
                        }
                        VoucherDialog.this.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors also dismiss the dialog, so it never stays open after the request
                        // ends.
                        VoucherDialog.this.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The disposable is handed to the base class's addSubscription.
                        addSubscription(disposable);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unread_voucher;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Every back key event is consumed, both down and up, so back never closes
                    // this dialog.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });

        }


        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if (getArguments() != null) {
            String data = getArguments().getString("VOUCHERS");
            // The TypeToken keeps the generic element type. Gson returns null for a null string,
            // which happens when the key is missing, and the next check handles that case.
            vouchers = new Gson().fromJson(data, new TypeToken<List<VoucherBean>>() {
            }.getType());

            if (vouchers == null) {
                dismiss();
                return;
            }

            adapter = new VoucherAdapter(R.layout.item_voucher_notify, vouchers);
            // Only the btn_use child triggers an action. The rule child also has a click listener
            // registered, but it is ignored here.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.btn_use) {
                        useVouchers(true);
                    }
                }
            });
            getBinding().setHandlers(new VoucherHandlers());
            getBinding().recyclerView.setAdapter(adapter);
        } else {
            dismiss();
        }
    }

    public class VoucherHandlers {
        public void onCloseClick(View view) {
            useVouchers(false);
        }
    }

    private class VoucherAdapter extends BaseQuickAdapter<VoucherBean, BaseViewHolder> {
        private Typeface typeface;

        public VoucherAdapter(int layoutResId, List<VoucherBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VoucherBean item) {
            // The font is loaded once per adapter and reused for every row. If there is no
            // context, it stays null and setTypeface falls back to the default font.
            if (typeface == null && getContext() != null) {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/impact.ttf");
            }
            TextView price = helper.getView(R.id.price);
            price.setTypeface(typeface);

            price.setText(item.getCoupon().getFormattedCoupon_value());
            // The formatted condition value is wrapped in the surrounding text to form the usage
            // condition.
            String condition = "满" + item.getCoupon().getFormattedCondition() + "可用";
            helper.setText(R.id.desc, condition)
                    .setText(R.id.voucher_tag, item.getCoupon().getName());

            // The created date is shown with year, month and day, while the expiry date shows only
            // month and day. createdAt is an ISO string converted to milliseconds, and expire_time
            // is used directly as epoch milliseconds.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String fromCreated = sdf.format(new Date(DateUtils.parseIsoToMillis(item.getCreatedAt())));
            // The same formatter is reused with the shorter pattern for the expiry date.
            sdf.applyPattern("MM-dd");
            String toExpire = sdf.format(new Date(item.getExpire_time()));

            helper.addOnClickListener(R.id.rule)
                    .addOnClickListener(R.id.btn_use)
                    .setText(R.id.expire_date, fromCreated + "至" + toExpire);

        }
    }

}
