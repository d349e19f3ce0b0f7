/*
 * A dialog that collects a name and an ID card number, and whose behaviour depends on the "from"
 * argument. newInstance stores isFocus and from as arguments. onViewCreated reads them to pick the
 * description text and decide whether the dialog can be closed. The layout uses data binding, with
 * a ClickHandler whose onConfirm either posts the data to bindIdCard (from
 * RealNameCertDialogFragment) or gives it to confirmListener and EventBus (from
 * UnregisterAccountActivity). A successful server reply updates UserStore and WaGlobals and posts
 * RealNameVerifiedEvent.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaGlobals;
import com.drabenix.wawaji.databinding.DialogRealNameCommitBinding;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.RealNameCertResp;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.MiscUtils;
import com.drabenix.wawaji.utils.RealNameVerifiedEvent;
import com.drabenix.wawaji.utils.TextPair;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import org.greenrobot.eventbus.EventBus;

public class RealNameCommitDialogFragment extends BaseDialogFragment<DialogRealNameCommitBinding> {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCardNum)
    EditText etCardNum;
    @BindView(R.id.confirm)
    TextView confirm;

    /**
     * onConfirm calls this without a null check when from is "UnregisterAccountActivity", so it
     * must be set before the user confirms in that mode.
     */
    private OnConfirmListener confirmListener = null;
    /**
     * Cleared after its first call in onCancel, so it runs at most once for each time it is set.
     */
    private OnDismissCallback dismissCallback;
    /**
     * Set from the arguments in onViewCreated; if it is null or matches neither known caller,
     * onConfirm does nothing.
     */
    private String from;

    /**
     * For example newInstance(true, "UnregisterAccountActivity") gives a dialog that cannot be
     * closed and that hands the entered values back to the caller.
     */
    public static RealNameCommitDialogFragment newInstance(boolean isFocus, String from) {
        RealNameCommitDialogFragment fragment = new RealNameCommitDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFocus", isFocus);
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_real_name_commit;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected void initViews() {
        // The layout's click expressions call the ClickHandler methods given here.
        getBinding().setHandlers(new ClickHandler());

        bindInputWatchers();
    }

    // titleView is enabled only while both the name and the card number are filled in
    private void bindInputWatchers() {
        // Both watchers run the same check, so the state is correct whichever field changes last,
        // and clearing either field turns titleView off again.
        getBinding().nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lengths are not trimmed, so a field holding only spaces counts as filled
                // here even though onConfirm trims it. For example "A" with an empty card number
                // leaves titleView disabled.
                if (getBinding().nameEdit.getText().length() > 0 && getBinding().cardNumberEdit.getText().length() > 0) {
                    getBinding().titleView.setEnabled(true);
                } else {
                    getBinding().titleView.setEnabled(false);
                }
            }
        });
        getBinding().cardNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getBinding().nameEdit.getText().length() > 0 && getBinding().cardNumberEdit.getText().length() > 0) {
                    getBinding().titleView.setEnabled(true);
                } else {
                    getBinding().titleView.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments, from stays null and the description and close button keep their
        // layout defaults.
        if (getArguments() != null) {
            boolean isFocus = getArguments().getBoolean("isFocus");
            from = getArguments().getString("from");

            if ("RealNameCertDialogFragment".equals(from)) {
                getBinding().descView.setText("实名认证的成年用户才能完整体验全部娱乐内容。您的个人信息仅用于认证且会被严格保密。");
            } else if ("UnregisterAccountActivity".equals(from)) {
                getBinding().descView.setText("您已进行过实名认证，请输入身份证号证明是本人操作");
            }

            // For isFocus, hiding the close button, blocking outside taps and swallowing back
            // (below) together mean the dialog closes only through a successful confirm.
            if (isFocus) {
                getBinding().closeButton.setVisibility(View.GONE);
                getDialog().setCanceledOnTouchOutside(false);
                // swallow the back key so the dialog cannot be dismissed
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                        // Other keys return false, so they still get their normal handling.
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
            } else {
                getBinding().closeButton.setVisibility(View.VISIBLE);
                getDialog().setCanceledOnTouchOutside(true);
            }
        }
    }

    public class ClickHandler {
        public void onCancel(View v) {
            // The callback runs before dismiss, and only when the user cancels, not when a confirm
            // succeeds.
            if (dismissCallback != null) {
                dismissCallback.onDismiss();
                dismissCallback = null;
            }
            dismiss();
        }

        public void onConfirm(View v) {

            // Both values are trimmed. Only the card number is checked, and an invalid one leaves
            // the dialog open with no message.
            String name = getBinding().nameEdit.getText().toString().trim();
            String cardNumber = getBinding().cardNumberEdit.getText().toString().trim();

            if ("RealNameCertDialogFragment".equals(from)) {
                if (MiscUtils.isValidIdCard(cardNumber)) {
                    submitRealName(name, cardNumber);
                }
            } else if ("UnregisterAccountActivity".equals(from)) {
                if (MiscUtils.isValidIdCard(cardNumber)) {
                    // The listener receives the card number first and the name second, and the
                    // TextPair posted next uses the same order (first is the card number).
                    confirmListener.onConfirm(cardNumber, name);
                    TextPair textPair = new TextPair();
                    textPair.setFirst(cardNumber);
                    textPair.setSecond(name);
                    EventBus.getDefault().post(textPair);
                    dismiss();
                }
            }
        }
    }

    private void submitRealName(String name, String cardNumber) {
        // The request body is a JSON object with the keys token, name and idcard_no, with the
        // token taken from UserStore.
        final String json = JsonUtils.toJsonObject(new String[]{"token", "name", "idcard_no"}, new Object[]{UserStore.getToken(), name, cardNumber}).toString();
        RequestBody body = RequestBody.create(JsonMediaType.JSON, json);
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // the toast and dismiss run on the UI thread.
        ApiRepository.getService().bindIdCard(body)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<RealNameCertResp>() {
                @Override
                @SuppressLint("LongLogTag")
                public void onNext(RealNameCertResp value) {
                    super.onNext(value);

                    // If the reply is not ok, this override does nothing more and the dialog stays
                    // open for another try.
                    if (value.isOk()) {
                        ToastUtils.showShortToast("认证成功");
                        // Success sets the ID card flag to 1, marks the global verified flag and
                        // posts RealNameVerifiedEvent before dismissing, so listeners observe the
                        // new state.
                        UserStore.setIdCard(1);
                        WaGlobals.AppState.realNameVerified = true;
                        EventBus.getDefault().post(new RealNameVerifiedEvent());
                        dismiss();
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // The subscription is added to the collection from getSubscriptions(), the
                    // base class's subscription list.
                    getSubscriptions().add(d);
                }
            });
    }
    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setOnDismissListener(OnDismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * The order is card number first, then real name, not the order in which the fields appear on
     * screen.
     */
    public interface OnConfirmListener {

        void onConfirm(String idcard, String realname);
    }

    public interface OnDismissCallback {
        void onDismiss();
    }
}
