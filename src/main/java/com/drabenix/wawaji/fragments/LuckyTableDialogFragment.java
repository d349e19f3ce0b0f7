/*
 * Runs the sign-in prize wheel dialog. The prize list arrives as JSON in the arguments, and
 * initViews turns it into wheel items while loadSignFeed fills a marquee with other users' wins.
 * The action button spins the wheel and posts a sign-in request. On an ok reply, the won prize's
 * position is found by id, and after four seconds the wheel is told where to stop; its stop
 * callback opens the result dialog. The close button and a FinishEvent both dismiss and notify the
 * static listener, but close is refused while a spin is in progress unless sign-in failed.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.google.gson.Gson;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogLuckyTableBinding;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.SignFeedV2Resp;
import com.drabenix.wawaji.network.response.SignInfoV2Resp;
import com.drabenix.wawaji.network.response.SignV2Resp;
import com.drabenix.wawaji.utils.FinishEvent;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.widget.AwardMarqueeView;
import com.drabenix.wawaji.widget.luckytable.LuckyTableView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LuckyTableDialogFragment extends BaseDialogFragment<DialogLuckyTableBinding> {

    /**
     * Static, so every instance shares it and the last newInstance call wins. It is not kept in
     * the arguments, so a recreated fragment uses whatever value is left here.
     */
    private static ActionListener listener;

    private SignInfoV2Resp signInfo;

    /**
     * Cleared when a spin starts and set on an error or a non-ok reply; it lets the close button
     * work while the wheel is still turning.
     */
    private boolean signFailed;

    /**
     * The response is put through Gson into a JSON string so it fits in a Bundle; initViews parses
     * it back under the same "SignInfoV2Resp" key.
     */
    public static LuckyTableDialogFragment newInstance(SignInfoV2Resp signInfoV2Resp, ActionListener listener) {
        LuckyTableDialogFragment.listener = listener;
        Bundle args = new Bundle();
        String jsonString = new Gson().toJson(signInfoV2Resp);
        args.putString("SignInfoV2Resp", jsonString);
        LuckyTableDialogFragment dialogFragment = new LuckyTableDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lucky_table;
    }

    @Override
    protected void initViews() {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // consume the back key so the dialog cannot be closed with it
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        getDialog().setCanceledOnTouchOutside(false);
        // Also removes the title from this dialog's window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getArguments() != null) {
            String jsonString = getArguments().getString("SignInfoV2Resp");
            signInfo = new Gson().fromJson(jsonString, SignInfoV2Resp.class);
        }

        // The feed request runs alongside the wheel setup and only updates the marquee.
        loadSignFeed();

        // Items are added in the order of signInfo's results, so wheel position i is result i; the
        // index search in onNext relies on this.
        ArrayList<LuckyTableView.LuckyItem> items = new ArrayList<>();
        for (SignInfoV2Resp.ResultBean result : signInfo.getResult()) {
            items.add(new LuckyTableView.LuckyItem(result.getCoverimg(), result.getDesc()));
        }

        binding.luckyTable.setData(items);
        binding.luckyTable.setActionClickListener(new LuckyTableView.ActionClickListener() {
            @Override
            public void onActionClick() {
                // The wheel starts spinning before the request is sent, so it keeps turning while
                // the reply is pending.
                signFailed = false;
                binding.luckyTable.startSpin();
                JSONObject params = JsonUtils.toJsonObject(
                        new String[]{"token"},
                        new Object[]{UserStore.getToken()}
                );
                RequestBody body = RequestBody.create(JsonMediaType.JSON, params.toString());
                ApiRepository.getService().signIn(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<SignV2Resp>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                getSubscriptions().add(d);
                            }

                            @Override
                            public void onNext(final SignV2Resp response) {
                                super.onNext(response);
                                signFailed = !response.isOk();
                                if (response.isOk()) {
                                    // The won prize is matched by id against the same list that
                                    // built the wheel items.
                                    String id = response.getResult().get_id();
                                    // position of the won prize on the table
                                    int index = 0;
                                    // Counts entries until the id matches; a match in the third
                                    // entry gives index 2.
                                    for (SignInfoV2Resp.ResultBean bean : signInfo.getResult()) {
                                        if (bean.get_id().equals(id)) {
                                            break;
                                        }
                                        index++;
                                    }
                                    // The stop sequence only runs while the table is spinning.
                                    if (binding.luckyTable.isSpinning()) {
                                        // Copied to a final local for use inside the anonymous
                                        // Runnable.
                                        final int position = index;
                                        // The 4,000 ms delay keeps the wheel spinning for a while
                                        // after the reply before the stop target is set.
                                        binding.luckyTable.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The Runnable can fire after the activity has gone,
                                                // and the stop callback then shows a dialog through
                                                // the fragment manager.
                                                if (getActivity() == null
                                                        || getActivity().isDestroyed()) {
                                                    return;
                                                }
                                                binding.luckyTable.setStopTarget(position, new LuckyTableView.StopListener() {
                                                    @Override
                                                    public void onStop() {
                                                        // Type 0 shows no result dialog. Type 1 adds a coin
                                                        // notice as the description, and any other type has
                                                        // an empty one.
                                                        if (response.getResult().getType() == 0) {
                                                            return;
                                                        }
                                                        String title = "恭喜你获得" + response.getResult().getDesc();
                                                        String desc = response.getResult().getType() == 1 ?
                                                                "赠送的金币将会定期实效，请到“消费记录”里查看规则" : "";
                                                        LuckyTableResultDialogFragment.newInstance(
                                                                title,
                                                                desc,
                                                                response.getResult().getCoverimg()
                                                        ).show(getFragmentManager(),
                                                                "LuckyTableResultDialogFragment");
                                                    }
                                                });
                                            }
                                        }, 4000L);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Marks the attempt failed so the user can close the dialog while
                                // the wheel still spins.
                                signFailed = true;
                            }
                        });
            }
        });
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is refused mid-spin, unless the sign request failed, so the result
                // callback never runs against a dismissed dialog.
                if (binding.luckyTable.isSpinning() && !signFailed) {
                    return;
                }
                // Dismisses first, then notifies the listener, in the same order as onFinish.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * Fetches recent wins and turns each one into a styled marquee line. In the type 1 branch,
     * each line is the fixed prefix, the nickname, a fixed separator, the coin count and a fixed
     * suffix. Two spans give the nickname and the amount the highlight color: for nickname "Ann"
     * and 50 coins, the nickname span covers indices 2 to 5 and the amount span covers 7 to 9.
     */
    private void loadSignFeed() {
        ApiRepository.getService()
                .getSignFeed(
                        UserStore.getToken(),
                        null,
                        null
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SignFeedV2Resp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(SignFeedV2Resp response) {
                        super.onNext(response);
                        if (response.isOk()) {
                            ArrayList<AwardMarqueeView.AwardItem> items = new ArrayList<>();
                            for (SignFeedV2Resp.ResultBean bean : response.getResult()) {
                                if (bean.getType() == 1) {
                                    String desc = "恭喜" + bean.getUser().getNickname()
                                            + "抽到" + bean.getCoins() + "金币";
                                    SpannableString content = SpannableString.valueOf(desc);
                                    // Index 2 skips the two-character prefix, and the span ends
                                    // where the separator begins.
                                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#feef52")), 2, desc.indexOf("抽到"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#feef52")), desc.indexOf("抽到") + 2, desc.indexOf("金币"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    items.add(new AwardMarqueeView.AwardItem(null, content));
                                } else {
                                    String desc = "恭喜" + bean.getUser().getNickname()
                                            + "抽到" + bean.getCoins();
                                    SpannableString content = SpannableString.valueOf(desc);
                                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#feef52")), 2, desc.indexOf("抽到"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    // This text has no suffix, so the second span ends at
                                    // desc.length() - 1 instead of at a suffix.
                                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#feef52")), desc.indexOf("抽到") + 2, desc.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    items.add(new AwardMarqueeView.AwardItem(null, content));
                                }
                            }
                            // Called even when the list is empty.
                            binding.marqueeView.setDataAndStartScroll(items);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unregisters only if registered, so a second call or a missing registration does nothing
        // here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(FinishEvent event) {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }
}
