/*
 * Shows the user's seven-day sign-in progress and claims the day's reward when either the close
 * icon or the confirm button is tapped. The signed-day count comes from the arguments and makes
 * that many day tags visible. signIn sends the user's token and turns a progress indicator on and
 * off over the event bus. It then either opens a result dialog for the first reward or dismisses
 * this one. The dialog is not cancelable, so it closes through signIn's dismiss, a SignFinishEvent
 * or a direct dismiss call. onDismiss disposes the stored request and then notifies the optional
 * listener.
 */
package com.drabenix.wawaji.fragments.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogNewSevenSignBinding;
import com.drabenix.wawaji.fragments.BaseDialogFragment;
import com.drabenix.wawaji.fragments.LuckyTableResultDialogFragment;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.WawajiApiService;
import com.drabenix.wawaji.network.response.SevenSignAwardResp;
import com.drabenix.wawaji.network.response.SevenSignInfoResp;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ToggleProgressEvent;
import com.drabenix.wawaji.utils.SignFinishEvent;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public final class SevenSignDialog extends BaseDialogFragment<DialogNewSevenSignBinding> {
    public static final Companion companion = new Companion();
    private OnDismissListener dismissListener;
    /**
     * Holds the subscription of the latest sign-in request; each new tap replaces it, and
     * onDismiss disposes whichever one is stored.
     */
    private Disposable disposable;
    private List<ImageView> signDayTags;

    public static final SevenSignDialog newInstance(SevenSignInfoResp resp) {
        return companion.newInstance(resp);
    }

    // One tag per day of the seven-day sign-in, created on first use
    private final List<ImageView> getSignDayTags() {
        // Built lazily because the binding exists only once the view is created; the list has a
        // fixed size of seven, in day order.
        if (signDayTags == null) {
            signDayTags = Arrays.asList(getBinding().ivDay1Tag,
                    getBinding().ivDay2Tag,
                    getBinding().ivDay3Tag,
                    getBinding().ivDay4Tag,
                    getBinding().ivDay5Tag,
                    getBinding().ivDay6Tag,
                    getBinding().ivDay7Tag);
        }
        return signDayTags;
    }

    private final void showAwardDialog(SevenSignAwardResp.SevenSignAwardBean result) {
        String title;
        String description;
        // Only the first reward is read, and coins win over tickets, so a reward with 10 coins and
        // 5 tickets shows only the coins.
        if (result.getRewards().get(0).getCoins() > 0) {
            title = "+" + result.getRewards().get(0).getCoins() + "\u91d1\u5e01";
            description = "\u5956\u52b1\u91d1\u5e01\u6b21\u65e58:00\u5931\u6548";
        } else {
            // When neither coins nor tickets are above zero, a short toast is shown and no result
            // dialog opens; this dialog stays open because onNext returned before dismiss.
            if (result.getRewards().get(0).getTickets() <= 0) {
                ToastUtils.showShortToast("7\u65e5\u7b7e\u5230\u5931\u8d25");
                return;
            }
            title = "+" + result.getRewards().get(0).getTickets() + "\u94f6\u7968";
            description = "\u5956\u52b1\u94f6\u79687\u65e5\u5185\u5931\u6548";
        }
        // The result dialog is shown on the parent fragment manager, and this dialog is not
        // dismissed here.
        LuckyTableResultDialogFragment.newInstance(title, description, "")
                .show(getParentFragmentManager(), "LuckyTableResultDialogFragment");
    }

    private final void updateSignDays(int signDays) {
        TextView view = getBinding().tvHasDay;
        view.setText(String.valueOf(signDays));
        int day;
        // With signDays 3, tags 0 to 2 become visible and 3 to 6 gone; with 9, all seven show
        // while the text still reads 9; with zero or a negative count every tag is hidden.
        for (day = 0; day < signDays && day < getSignDayTags().size(); day++) {
            getSignDayTags().get(day).setVisibility(View.VISIBLE);
        }
        for (; day < 7 && day < getSignDayTags().size(); day++) {
            getSignDayTags().get(day).setVisibility(View.GONE);
        }
    }

    private final void signIn() {
        // The request body is a JSON object holding only the user's token.
        JSONObject object = JsonUtils.toJsonObject(new String[]{"token"}, new Object[]{UserStore.getToken()});
        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, object.toString());
        // Turns the progress indicator on through the event bus; onNext and onError both post
        // false to turn it off again.
        EventBus.getDefault().post(new ToggleProgressEvent(true));
        WawajiApiService service = ApiRepository.getService();
        service.getSevenSignAward(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SevenSignAwardResp>() {
            @Override
            public void onNext(SevenSignAwardResp response) {
                super.onNext(response);
                EventBus.getDefault().post(new ToggleProgressEvent(false));
                // Only an ok response with at least one reward shows the award and keeps this
                // dialog open; any other response dismisses it.
                if (response.isOk()) {
                    SevenSignAwardResp.SevenSignAwardBean result = response.getResult();
                    if (result.getRewards().size() > 0) {
                        showAwardDialog(response.getResult());
                        return;
                    }
                }
                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                EventBus.getDefault().post(new ToggleProgressEvent(false));
                // On error the dialog stays open, and since it is not cancelable, another tap on
                // close or confirm calls signIn again.
                ToastUtils.showShortToast("7\u65e5\u7b7e\u5230\u5931\u8d25");
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Keeping the disposable lets onDismiss cancel a request that is still in flight.
                disposable = d;
            }
        });
    }

    public final void show(FragmentManager manager) {
        super.show(manager, "NewLimitedTimeDiscountDialog");
    }

    public final void addSubscription(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_seven_sign;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle arguments = getArguments();
        // Missing arguments count as zero signed days, which hides all tags.
        updateSignDays(arguments != null ? arguments.getInt("userSignDays", 0) : 0);
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                signIn();
            }
        });
        getBinding().flConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                signIn();
            }
        });
        // Back presses and outside touches do not close the dialog, and the close icon claims the
        // reward rather than just closing.
        setCancelable(false);
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Disposing first keeps a late response from opening an award dialog or calling dismiss on
        // a dialog that is already closed.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        OnDismissListener listener = dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFinish(SignFinishEvent event) {
        dismiss();
    }

    public static final class Companion {
        private Companion() {}

        public final SevenSignDialog newInstance(SevenSignInfoResp resp) {
            Bundle bundle = new Bundle();
            // Only the signed-day count is kept from the response.
            bundle.putInt("userSignDays", resp.getUserSigndays());
            SevenSignDialog dialog = new SevenSignDialog();
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    public interface OnDismissListener {

        void onDismiss();
    }
}
