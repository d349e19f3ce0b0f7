/*
 * Shows a modal dialog in which the player types a message and sends it as a room report.
 * newInstance stores the room id in the fragment arguments, and initViews reads it back into
 * roomId before any touch is handled. Pressing the background image posts the token, the room id,
 * a type of 0 and the typed text through ApiRepository, with the network work off the main thread
 * and the reply handled on it. A reply closes the dialog with a toast. A failure re-enables the
 * image so the report can be sent again.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.DialogGemBoomNetworkFailBinding;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ScaleAnimUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import org.json.JSONObject;

public class GemBoomNetworkFailDialog extends BaseDialogFragment<DialogGemBoomNetworkFailBinding> {

    /**
     * Stays empty when the fragment has no arguments, and a report would then carry an empty
     * room_id.
     */
    private String roomId = "";

    /**
     * The id travels in the arguments Bundle under "roomId". Android keeps that Bundle when it
     * re-creates the fragment, which a constructor field would not survive.
     */
    public static GemBoomNetworkFailDialog newInstance(String roomId) {
        GemBoomNetworkFailDialog dialog = new GemBoomNetworkFailDialog();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gem_boom_network_fail;
    }

    /**
     * Bound to the layout through setHandles. onClose dismisses the dialog without sending
     * anything.
     */
    public class CloseHandler {
        public void onClose(View v) {
            dismiss();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        super.initViews();
        getBinding().setHandles(new CloseHandler());
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
        }
        getBinding().bgImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ScaleAnimUtils.zoomOut(v);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ScaleAnimUtils.zoomIn(v);
                        // A disabled view does not deliver events to its touch listener, so this
                        // blocks a second report while the first is in flight. Only onError turns
                        // the view back on.
                        getBinding().bgImage.setEnabled(false);
                        String[] keys = {"token", "room_id", "type", "content"};
                        // Runs parallel to keys, so both arrays must keep the same order. The
                        // content is the message text as it reads at the moment of release.
                        Object[] values = {UserStore.getToken(), roomId, 0, getBinding().messageText.getText()};
                        JSONObject json = JsonUtils.toJsonObject(keys, values);

                        RequestBody body = RequestBody.create(JsonMediaType.JSON, json.toString());
                        // The request runs on the io scheduler and the callbacks on the main
                        // thread, because the callbacks touch views and show toasts.
                        ApiRepository.getService().reportRoom(body)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<BaseResponse>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(BaseResponse baseResponse) {
                                        super.onNext(baseResponse);
                                        // A non-ok response still dismisses the dialog, but shows
                                        // the server's own message instead of the fixed thank-you
                                        // string.
                                        String message = baseResponse.isOk() ?
                                                WaApplication.getInstance().getString(R.string.feedback_recieved) : baseResponse.getMessage();
                                        ToastUtils.showShortToast(message);
                                        dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Re-enabled before delegating so the user can retry while
                                        // the dialog stays open.
                                        getBinding().bgImage.setEnabled(true);
                                        super.onError(e);
                                    }
                                });
                        break;
                }
                // Consuming every event, including ACTION_DOWN, is what keeps ACTION_UP coming to
                // this listener.
                return true;
            }
        });

        getBinding().iconImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ScaleAnimUtils.zoomOut(v);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ScaleAnimUtils.zoomIn(v);
                        break;
                }
                // Returning false lets the view's own touch handling run. The up/cancel branch is
                // reached only if that handling claims the down event.
                return false;
            }
        });

        // Back presses and outside touches no longer close the dialog. That leaves the close
        // handler and a returned response as the ways out.
        setCancelable(false);
    }
}
