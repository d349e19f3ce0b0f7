/*
 * Shows a dialog that sends a network-failure report for one room. newInstance stores the room id
 * in the arguments, and initViews reads it back into roomId, binds the close handler and sets a
 * touch listener on the confirm button. Releasing that button posts a JSON report built from the
 * user token, the room id, type 0 and the text of tvNetworkFail. Any server reply shows a toast
 * and dismisses the dialog, while an error re-enables the button so the same report can be sent
 * again.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.DialogGoldCoinNetworkFailBinding;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ScaleAnimUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import org.json.JSONObject;

/**
 * 金币网络故障上报的dialog
 */
public class GoldCoinNetworkFailDialogFragment extends BaseDialogFragment<DialogGoldCoinNetworkFailBinding> {

    /**
     * Starts empty and is replaced in initViews by the argument from newInstance, so a fragment
     * created without arguments reports an empty room id.
     */
    private String roomId = "";

    /**
     * Set on the binding through setHandles. Besides a server reply, onCloseClick is the only
     * place that dismisses this dialog, since setCancelable(false) is applied at the end of
     * initViews.
     */
    public class CloseHandlers {

        public void onCloseClick(View view) {
            dismiss();
        }
    }

    /**
     * The key "roomId" must match the key read back in initViews.
     */
    public static GoldCoinNetworkFailDialogFragment newInstance(String roomId) {
        GoldCoinNetworkFailDialogFragment dialogFragment = new GoldCoinNetworkFailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_coin_network_fail;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        super.initViews();
        getBinding().setHandles(new CloseHandlers());
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
        }

        // Returning true consumes every touch event, so the button's own click handling never
        // runs; the scale calls and the request are driven entirely from this listener.
        getBinding().confirmButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch(motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        ScaleAnimUtils.zoomOut(view);
                        break;
                    // A lift and a cancelled gesture share this branch, so both call zoomIn and
                    // send the report. Disabling the button first means Android stops delivering
                    // touch events to this listener, which prevents a second report while one is
                    // in flight.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ScaleAnimUtils.zoomIn(view);
                        getBinding().confirmButton.setEnabled(false);

                        JSONObject jsonObject = JsonUtils.toJsonObject(new String[]{"token", "room_id", "type", "content"},
                                new Object[] {UserStore.getToken(), roomId, 0, getBinding().tvNetworkFail.getText()});
                        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, jsonObject.toString());
                        ApiRepository.getService().reportRoom(requestBody)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<BaseResponse>() {
                                    @Override
                                    public void onNext(BaseResponse baseResponse) {
                                        super.onNext(baseResponse);
                                        // Toasts the fixed feedback_recieved string on an ok reply
                                        // and the server's message otherwise, then closes in both
                                        // cases, so only an error leaves the dialog open.
                                        ToastUtils.showShortToast(baseResponse.isOk() ?
                                                WaApplication.getInstance().getString(R.string.feedback_recieved) : baseResponse.getMessage());
                                        dismiss();
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Re-enabling before delegating to the base observer lets
                                        // the user press confirm and resend the same report.
                                        getBinding().confirmButton.setEnabled(true);
                                        super.onError(e);
                                    }
                                });
                        break;
                }
                return true;
            }
        });
        setCancelable(false);

    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }
}
