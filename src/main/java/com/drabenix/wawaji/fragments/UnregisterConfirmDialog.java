/*
 * Confirms account unregistration using an ID number and a name passed in through newInstance.
 * Confirm sends the token, idNo and userName as JSON to unregisterUser on an IO thread and handles
 * the reply on the main thread. A successful reply wipes the stored user, the preferences and the
 * internal cache, then restarts the task at LoginActivity. Code 8119 instead posts
 * UnregisterFailedEvent and closes the dialog.
 */
package com.drabenix.wawaji.fragments;

import okhttp3.RequestBody;

import android.os.Bundle;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.databinding.DialogUnregisterAccountConfirmBinding;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.UnregisterFailedEvent;
import com.drabenix.wawaji.utils.UserStore;

import org.greenrobot.eventbus.EventBus;

public class UnregisterConfirmDialog extends BaseDialogFragment<DialogUnregisterAccountConfirmBinding> {

    /**
     * Both stay empty when the dialog has no arguments; a null passed to newInstance arrives here
     * as null.
     */
    private String idNo = "";
    private String userName = "";

    public static UnregisterConfirmDialog newInstance(String idNo, String name) {
        UnregisterConfirmDialog dialog = new UnregisterConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("idNo", idNo);
        bundle.putString("name", name);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unregister_account_confirm;
    }

    @Override
    protected void initViews() {
        getBinding().setHandles(new ConfirmHandler());
        // 点击外部不关闭
        getDialog().setCanceledOnTouchOutside(false);

        if (getArguments() != null) {
            idNo = getArguments().getString("idNo");
            userName = getArguments().getString("name");
        }
    }

    private void unregisterAccount() {
        // Keys and values are paired by position, so the two arrays must keep the same length and
        // order.
        String json = JsonUtils.toJsonObject(new String[]{"token", "idcard_no", "idcard_name"}, new Object[]{UserStore.getToken(), idNo, userName}).toString();
        RequestBody body = RequestBody.create(JsonMediaType.JSON, json);
        ApiRepository.getService().unregisterUser(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        // The disposable is handed to addSubscription rather than kept in this
                        // observer.
                        addSubscription(disposable);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // super.onNext runs only for a successful reply. Any code other than 8119
                        // is ignored here and the dialog stays open.
                        if (response.isOk()) {
                            super.onNext(response);
                            UserStore.clearUser();
                            AppPreferences.clearAll();
                            com.blankj.utilcode.util.CleanUtils.cleanInternalCache();
                            // Runs last, after every local clear has finished.
                            ActivityNavigator.restartTask(LoginActivity.class);
                        } else if (response.getCode() == 8119) {
                            UnregisterFailedEvent event = new UnregisterFailedEvent();
                            EventBus.getDefault().post(event);
                            dismiss();
                        }
                    }
                });
    }

    // 提供接口给DataBinding访问
    public class ConfirmHandler {

        /**
         * Both handlers are called from the layout through setHandles.
         */
        public void onCancelClick(View view) {
            dismiss();
        }

        public void onConfirmClick(View view) {
            unregisterAccount();
        }
    }
}
