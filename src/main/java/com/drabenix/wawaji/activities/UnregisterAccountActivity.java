/*
 * Shows the account-deletion screen. On start it asks the server whether the user's ID card is
 * bound, then sends the confirm button to one of two dialogs based on that answer. The remind
 * lines under the notice change with the "KEY_IVV" preference. The confirm dialog can also be
 * opened by an EventBus TextPair event, and an UnregisterFailedEvent opens a failure dialog; both
 * handlers run on the main thread. realName and idCardNumber are shared between the real-name
 * dialog's callback and the later confirm call.
 */
package com.drabenix.wawaji.activities;

import okhttp3.RequestBody;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.ActivityUnregisterAccountBinding;
import com.drabenix.wawaji.fragments.RealNameCommitDialogFragment;
import com.drabenix.wawaji.fragments.UnregisterConfirmDialog;
import com.drabenix.wawaji.fragments.UnregisterFailedDialogFragment;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.BindResultResp;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.TextPair;
import com.drabenix.wawaji.utils.UnregisterFailedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UnregisterAccountActivity extends BaseActivity<ActivityUnregisterAccountBinding> {

    /**
     * Stays false until checkBindResult gets an ok response whose result equals 1. A tap before
     * the reply arrives, or after a failed request, takes the not-verified branch.
     */
    private boolean realNameVerified = false;
    /**
     * Filled by the real-name dialog's confirm listener. If that listener never fired, these empty
     * strings are what the confirm dialog receives.
     */
    private String realName = "";
    private String idCardNumber = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unregister_account;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void afterCreate() {
        getBinding().setHandles(new UnregisterAccountHandler());
        setLightStatusBar(true);
        // Pads the top bar by the status bar height so its content sits below the status bar.
        binding.topLayout.setPadding(0, getStatusBarHeight(), 0, 0);

        // 检查是否已经实名认证
        checkBindResult();

        // Only a stored value of exactly 1 shows three remind lines with order information as item
        // 3. Any other value shows four lines, with prizes as item 3 and orders as item 4.
        if (SPUtils.getInstance().getInt("KEY_IVV") == 1) {
            getBinding().tvRemind3.setText("3、全部订单信息");
            getBinding().tvRemind4.setVisibility(View.GONE);
        } else {
            getBinding().tvRemind3.setText("3、已获得的奖品、战利品");
            getBinding().tvRemind4.setVisibility(View.VISIBLE);
            getBinding().tvRemind4.setText("4、全部订单信息");
        }

    }

    public class UnregisterAccountHandler {
        public void onCloseClick(View v) {
            finish();
        }

        /**
         * When the bind check reported verified, this opens the real-name dialog and returns. The
         * confirm dialog is shown directly only when not verified, and it gets whatever name and
         * ID number are stored at that moment.
         */
        public void onConfirmClick(View v) {
            if (realNameVerified) {
                // Reuses a dialog already registered under this tag, so repeated taps do not
                // create extra copies. The confirm listener is attached again either way.
                RealNameCommitDialogFragment dialog = (RealNameCommitDialogFragment) getSupportFragmentManager()
                        .findFragmentByTag("RealNameCommitDialogFragment");
                if (dialog == null) {
                    dialog = RealNameCommitDialogFragment.newInstance(false, "UnregisterAccountActivity");
                }
                dialog.setOnConfirmListener(new RealNameCommitDialogFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm(String realName, String idCardNumber) {
                        UnregisterAccountActivity.this.realName = realName;
                        UnregisterAccountActivity.this.idCardNumber = idCardNumber;
                    }
                });
                // The isAdded guard keeps show from adding a dialog that is already attached a
                // second time.
                if (!dialog.isAdded())
                    dialog.show(getSupportFragmentManager(), "RealNameCommitDialogFragment");
                return;
            }
            showUnregisterConfirmDialog(realName, idCardNumber);
        }
    }

    /**
     * EventBus entry point. A posted TextPair carries the name as first and the ID number as
     * second, and these bypass the stored fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUnregisterAccountConfirm(TextPair pair) {
        showUnregisterConfirmDialog(pair.getFirst(), pair.getSecond());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUnregisterFailed(UnregisterFailedEvent event) {
        showUnregisterFailedDialog();
    }

    /**
     * Looks up the dialog by tag first. An instance that is found keeps the name and ID it was
     * created with, so the arguments passed here only reach a newly created dialog.
     */
    private void showUnregisterConfirmDialog(String realName, String idCardNumber) {
        UnregisterConfirmDialog dialog = (UnregisterConfirmDialog) getSupportFragmentManager()
                .findFragmentByTag("UnregisterAccountConfirmDialogFragment");
        if (dialog == null) {
            dialog = UnregisterConfirmDialog.newInstance(realName, idCardNumber);
        }
        if (!dialog.isAdded())
            dialog.show(getSupportFragmentManager(), "UnregisterAccountConfirmDialogFragment");
    }

    private void checkBindResult() {
        // Sends {"token": ...} as a JSON body. The reply is observed on the main thread, so
        // realNameVerified is written on the same thread the click handler reads it from.
        JSONObject user = JsonUtils.toJsonObject(new String[]{"token"}, new Object[]{UserStore.getToken()});
        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, user.toString());
        ApiRepository.getService().getIdCardBinded(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BindResultResp>() {
                    @Override
                    public void onNext(BindResultResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            boolean verified = resp.getResult() == 1;
                            realNameVerified = verified;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity's addDisposable instead of
                        // keeping it here.
                        addDisposable(d);
                    }
                });
    }

    /**
     * Uses the same tag lookup and isAdded guard as the other dialogs, so repeated failure events
     * leave at most one failure dialog under this tag.
     */
    private void showUnregisterFailedDialog() {
        UnregisterFailedDialogFragment dialog = (UnregisterFailedDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("UnregisterFailedDialogFragment");
        if (dialog == null) {
            dialog = UnregisterFailedDialogFragment.newInstance();
        }
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "UnregisterFailedDialogFragment");
        }
    }
}
