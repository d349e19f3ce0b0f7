/*
 * Shows a jackpot slot machine and claims whichever prize it lands on. newInstance packs the prize
 * list as Gson JSON text together with the jackpot and room ids. onViewCreated decodes the list,
 * feeds each cover image to the slot machine and waits for its result. The first result index
 * picks a prize, and claimPrize posts it with up to two delayed retries, then closes this dialog
 * and, on an ok reply, opens GetJpPrizeDialogFragment with that prize's result image and name. A
 * lock guards the media player release that runs on destroy.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogJpPrizeBinding;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.JpPrizeResp;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.widget.LotoSlotMachine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class JpPrizeDialogFragment extends BaseDialogFragment<DialogJpPrizeBinding> {

    /**
     * Held while the player is stopped, released and cleared, so two releasePlayer calls cannot
     * release the same instance twice.
     */
    private final ReentrantLock playerLock = new ReentrantLock();
    MediaPlayer mediaPlayer;

    public static JpPrizeDialogFragment newInstance(int prizePosition, ArrayList<JpPrizeResp.JpPlusBean> jpPlusBeans, String jpId, String roomId) {
        JpPrizeDialogFragment dialog = new JpPrizeDialogFragment();
        Bundle args = new Bundle();
        args.putInt("prizePosition", prizePosition);
        Gson serializer = new Gson();
        // The list travels as JSON text, and onViewCreated must decode it with the same element
        // type through a TypeToken.
        String string = serializer.toJson(jpPlusBeans);
        args.putString("jpPlusBeans", string);
        args.putString("jp_id", jpId);
        args.putString("room_id", roomId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_jp_prize;
    }

    public void releasePlayer() {
        playerLock.lock();
        try {
            // After the first release the field is null, so later calls, including the one from
            // onDestroy, do nothing.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } finally {
            playerLock.unlock();
        }
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new JpPrizeHandlers());
        // Outside taps and cancel are turned off, and the key listener consumes the back key's
        // down event, so the dialog closes only through the slot machine outcome.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog_scale);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);

        if (getArguments() != null) {
            getArguments().getInt("prizePosition");
            final String jpId = getArguments().getString("jp_id");
            final String roomId = getArguments().getString("room_id");
            final List<JpPrizeResp.JpPlusBean> jpPlusBeans =
                    new Gson().fromJson(
                            getArguments().getString("jpPlusBeans"), new TypeToken<List<JpPrizeResp.JpPlusBean>>() {
                            }.getType());
            // Gson returns null for a missing or null JSON string; in that case the slot machine
            // gets no data and no listener.
            if (jpPlusBeans == null) return;
            final List<String> img = new ArrayList<>();
            for (JpPrizeResp.JpPlusBean bean : jpPlusBeans) {
                img.add(bean.getCoverimg());
            }
            getBinding().slotMachine.setData(img);
            getBinding().slotMachine.setSlotMachineListener(new LotoSlotMachine.SlotMachineListener() {
                @Override
                public void onResult(int index1, int index2, int index3) {
                    LogUtils.logDebug("index1 " + index1 + " index2 " + index2 + " index3 " + index3);
                    // 没有房间时不领奖，延时关闭
                    if (roomId == null) {
                        getBinding().slotMachine.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        },2000);
                    } else {
                        // Only index1 chooses the prize, wrapped into the list's range. For
                        // example, with 5 prizes an index1 of 7 selects element 2. index2 and
                        // index3 are only logged.
                        int realIndex = index1 % jpPlusBeans.size();
                        String jpPlusId = jpPlusBeans.get(realIndex).get_id();
                        String name = jpPlusBeans.get(realIndex).getName();
                        String resultImg = jpPlusBeans.get(realIndex).getResultimg();
                        claimPrize(jpPlusId, name, jpId, roomId, resultImg);
                    }
                }
            });
        }
    }

    private void claimPrize(String jpPlusId, final String prizeName, final String jpId, String roomId, final String resultImg) {
        JSONObject object = JsonUtils.toJsonObject(new String[]{"token", "jp_id", "room_id", "jp_plus_id"},
                new Object[]{UserStore.getToken(), jpId, roomId, jpPlusId});
        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, object.toString());
        // retryWhen sits upstream of observeOn, so failed attempts are retried off the main thread
        // and only the final reply or error reaches the main thread.
        ApiRepository.getService().selectJpPlus(requestBody)
                .subscribeOn(Schedulers.io())
                .retryWhen(new JpPrizeDialogFragment$RetryHandler(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse jpPrizeResp) {
                        if (jpPrizeResp.isOk()) {
                            // If the host activity is gone, the dialog still closes but the
                            // follow-up prize dialog is not shown, because that needs a live
                            // fragment manager.
                            if(getActivity() == null || getActivity().isDestroyed()) {
                                dismiss();
                                return;
                            }
                            dismiss();
                            GetJpPrizeDialogFragment fragment = GetJpPrizeDialogFragment.newInstance(resultImg, prizeName);
                            fragment.show(getFragmentManager(), "GetJpPrizeDialogFragment");
                        } else {
                            // A non-ok reply closes the dialog without showing any prize.
                            dismiss();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getSubscriptions().add(d);
                    }
                });
    }

    public class JpPrizeHandlers {
    }
}
