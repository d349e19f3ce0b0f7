/*
 * Invite-code entry dialog: the user types a code, commit sends it with the stored token as a JSON
 * body, and a successful reply adds the returned coins to UserStore, closes this dialog and opens
 * InviteSucceedDialogFragment. onCreateView binds the views before initViews runs, and initViews
 * locks the input when an inviter is already stored. The close button reports to the
 * ActionListener, while any dismissal fires the one-shot DismissListener.
 */
package com.drabenix.wawaji.fragments;

import okhttp3.RequestBody;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.CheckInviteCodeResp;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

public class InviteDialogFragment extends BaseDialogFragment {
    /**
     * Notified once when the dialog is dismissed; see onDismiss.
     */
    public interface DismissListener {
        void onDismiss();
    }

    @BindView(R.id.confirm)
    TextView confirm;

    @BindView(R.id.code)
    AppCompatEditText code;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Only the one-argument constructor sets this. After the system recreates the fragment through
     * the no-argument constructor it stays null, so close only dismisses.
     */
    private ActionListener callback = null;

    public InviteDialogFragment() {
    }

    public InviteDialogFragment(ActionListener listener) {
        callback = listener;
    }

    private DismissListener dismissListener;

    /**
     * Opens the success dialog with the code and coin amount taken from the response's invite
     * object.
     */
    private void showSucceedDialog(CheckInviteCodeResp resp) {
        InviteSucceedDialogFragment dialogFragment = InviteSucceedDialogFragment.newInstance(resp.getInvite().getCode(),
                resp.getInvite().getCoins());
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getFragmentManager(), "InviteDialogFragment");
        }
    }

    @Override
    protected void initViews() {
        String wechatName = AppPreferences.getPreset().getWechatSubscriptionName();
        tvTip.setText(String.format(WaApplication.getInstance().getString(R.string
                .follow_wechat_to_get_invite_code), wechatName));
        // A non-empty stored inviter means a code was already accepted. The confirm button is
        // hidden and the field cannot take focus, leaving no way to submit again.
        if (!TextUtils.isEmpty(UserStore.getInviter())) {
            confirm.setVisibility(View.GONE);
            code.setFocusable(false);
            code.setFocusableInTouchMode(false);
            code.setHint(R.string.already_input_invite_code);
        }
    }

    @OnClick(R.id.iv_close)
    void close() {
        dismiss();
        // The close button reports through onConfirm rather than through a separate cancel
        // callback.
        if (callback != null) {
            callback.onConfirm();
        }
    }

    @OnClick(R.id.confirm)
    void commit() {
        // Only an empty field is rejected here. Whitespace or a wrong code still goes to the
        // server, and its refusal is shown from resp.getMessage().
        if (code.getText().length() > 0) {
            // Names and values line up by index, giving a body with token and code keys.
            String[] params = new String[]{"token", "code"};
            Object[] values = new Object[]{UserStore.getToken(), code.getText().toString()};

            RequestBody jsonJsonRequestBody = RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(params, values).toString());

            // The request runs on the IO scheduler and its result is handled on the main thread,
            // where toasts and dialog changes are allowed.
            ApiRepository.getService().sendInviteCode(jsonJsonRequestBody)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CheckInviteCodeResp>() {
                        @Override
                        public void onNext(CheckInviteCodeResp resp) {
                            super.onNext(resp);
                            if (resp.isOk()) {
                                // The local balance is raised by the awarded coins from the reply
                                // without fetching it again. For example, 100 held plus 20 awarded
                                // stores 120.
                                UserStore.setCoins(UserStore.getCoins() + resp.getInvite().getCoins());
                                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.be_invited_success),
                                        Toast.LENGTH_SHORT);
                                InviteDialogFragment.this.dismiss();
                                InviteDialogFragment.this.showSucceedDialog(resp);
                            } else {
                                ToastUtils.showShortToast(resp.getMessage());
                            }
                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            // The disposable is kept with the fragment's other subscriptions so it
                            // can be disposed together with them.
                            getSubscriptions().add(d);
                        }
                    });
        } else {
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.please_input_correct_code), Toast
                    .LENGTH_SHORT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invite_new, container, false);
        // Binding must happen before initViews, which reads tvTip, code and confirm.
        ButterKnife.bind(this, view);
        if (getDialog().getWindow() != null) {
            // A transparent window background lets the inflated layout define the visible shape.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        initViews();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is cleared after one call, so it fires at most once even if onDismiss runs
        // again.
        if (dismissListener != null) {
            dismissListener.onDismiss();
            dismissListener = null;
        }
        super.onDismiss(dialog);
    }

    public void setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
    }
}
