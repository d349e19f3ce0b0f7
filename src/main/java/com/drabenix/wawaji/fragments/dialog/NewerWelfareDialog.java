/*
 * Shows a new-user gift dialog. The gift result arrives as JSON in the fragment arguments, and
 * bindResult fills the coin, ticket and coupon slots from it. A tap on the confirm area then
 * claims the gift through the register-gift API. bindResult runs from initViews and stores coins
 * and tickets, which the success path reuses to build the text of a
 * LuckyTableResultDialogFragment. The three coupon view collections are lazy, so the binding is
 * read only when bindResult first uses them. API errors, a non-ok reply or a FinishEvent dismiss
 * the dialog, and onDismiss passes dismissals on to an optional DismissListener.
 */
package com.drabenix.wawaji.fragments.dialog;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import okhttp3.RequestBody;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabenix.wawaji.databinding.DialogNewerWelfareBinding;
import com.drabenix.wawaji.fragments.BaseDialogFragment;
import com.drabenix.wawaji.fragments.LuckyTableResultDialogFragment;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.RGiftGetResp;
import com.drabenix.wawaji.network.response.RegisterGiftResp;
import com.drabenix.wawaji.utils.FinishEvent;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public final class NewerWelfareDialog extends BaseDialogFragment<DialogNewerWelfareBinding> {
    public static final Companion Companion = new Companion(null);
    private int coins;
    private HashMap couponCounts;
    private final Lazy couponNumViews$delegate;
    private final Lazy couponValViews$delegate;
    private final Lazy couponViews$delegate;
    private DismissListener dismissListener;
    private int tickets;

    /**
     * Orders coupons by ascending getValue(), which decides which coupon lands in which slot.
     */
    static final class CouponValueComparator<T> implements Comparator<RegisterGiftResp.GiftCouponBean> {

        public static final CouponValueComparator INSTANCE = new CouponValueComparator();

        @Override
        public final int compare(RegisterGiftResp.GiftCouponBean giftCouponBean, RegisterGiftResp.GiftCouponBean giftCouponBean2) {
            int value = giftCouponBean.getValue();
            // Example: values 5 and 10 give -5, so the coupon worth 5 sorts first.
            return value - giftCouponBean2.getValue();
        }
    }

    /**
     * Called from onDismiss after the base class has handled the dismissal.
     */
    public interface DismissListener {
        void onDismiss();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The bean is stored as a Gson JSON string under "result". bindResult reads it back with
         * the same key and class, so both sides must change together.
         */
        public final NewerWelfareDialog newInstance(RegisterGiftResp.RegisterGiftResultBean result) {
            Bundle arguments = new Bundle();
            NewerWelfareDialog newerWelfareDialog = new NewerWelfareDialog();
            arguments.putString("result", new Gson().toJson(result));
            newerWelfareDialog.setArguments(arguments);
            return newerWelfareDialog;
        }
    }

    public NewerWelfareDialog() {
        // Each lazy reads getBinding() only on its first getValue call, not at construction. Slot
        // i in yhqWrap's child order must line up with yhqNum(i+1) and valYhq(i+1) in the two
        // arrays below.
        final class CouponViewsInitializer extends Lambda<List<? extends View>> implements Function0<List<? extends View>> {
            CouponViewsInitializer() {
                super(0);
            }

            @Override
            public final List<View> invoke() {
                ConstraintLayout constraintLayout = ((DialogNewerWelfareBinding) NewerWelfareDialog.this.getBinding()).yhqWrap;
                List<View> children = new ArrayList<>();
                for (int i = 0; i < constraintLayout.getChildCount(); i++) {
                    children.add(constraintLayout.getChildAt(i));
                }
                return children;
            }
        }

        this.couponViews$delegate = LazyKt.lazy(new CouponViewsInitializer());
        final class CouponNumViewsInitializer extends Lambda<TextView[]> implements Function0<TextView[]> {
            CouponNumViewsInitializer() {
                super(0);
            }

            @Override
            public final TextView[] invoke() {
                return new TextView[]{((DialogNewerWelfareBinding) NewerWelfareDialog.this.getBinding()).yhqNum1, ((DialogNewerWelfareBinding) NewerWelfareDialog.this.getBinding()).yhqNum2, ((DialogNewerWelfareBinding) NewerWelfareDialog.this.getBinding()).yhqNum3, ((DialogNewerWelfareBinding) NewerWelfareDialog.this.getBinding()).yhqNum4, ((DialogNewerWelfareBinding) NewerWelfareDialog.this.getBinding()).yhqNum5, ((DialogNewerWelfareBinding) NewerWelfareDialog.this.getBinding()).yhqNum6};
            }
        }

        this.couponNumViews$delegate = LazyKt.lazy(new CouponNumViewsInitializer());
        final class CouponValViewsInitializer extends Lambda<TextView[]> implements Function0<TextView[]> {
            CouponValViewsInitializer() {
                super(0);
            }

            @Override
            public final TextView[] invoke() {
                return new TextView[]{((DialogNewerWelfareBinding) NewerWelfareDialog.this.getBinding()).valYhq1, ((DialogNewerWelfareBinding) NewerWelfareDialog.this.getBinding()).valYhq2, ((DialogNewerWelfareBinding) NewerWelfareDialog.this.getBinding()).valYhq3, ((DialogNewerWelfareBinding) NewerWelfareDialog.this.getBinding()).valYhq4, ((DialogNewerWelfareBinding) NewerWelfareDialog.this.getBinding()).valYhq5, ((DialogNewerWelfareBinding) NewerWelfareDialog.this.getBinding()).valYhq6};
            }
        }

        this.couponValViews$delegate = LazyKt.lazy(new CouponValViewsInitializer());
    }

    public static final NewerWelfareDialog newInstance(RegisterGiftResp.RegisterGiftResultBean result) {
        return Companion.newInstance(result);
    }

    private final List<View> getCouponViews() {
        return (List) this.couponViews$delegate.getValue();
    }

    private final TextView[] getCouponNumViews() {
        return (TextView[]) this.couponNumViews$delegate.getValue();
    }

    private final TextView[] getCouponValViews() {
        return (TextView[]) this.couponValViews$delegate.getValue();
    }

    @SuppressLint("SetTextI18n")
    private final void bindResult() {
        Bundle arguments = getArguments();
        String string = arguments != null ? arguments.getString("result") : null;
        // With no arguments or no "result" entry, the dialog closes before any view is touched.
        if (string == null) {
            dismiss();
            return;
        }
        RegisterGiftResp.RegisterGiftResultBean registerGiftResultBean = new Gson().fromJson(string, RegisterGiftResp.RegisterGiftResultBean.class);
        RegisterGiftResp.RegisterGiftBean gifts = registerGiftResultBean.getGifts();
        // Kept in fields because the claim-success callback builds its reward text from them.
        this.coins = gifts.getCoins();
        this.tickets = gifts.getTickets();
        TextView textView = getBinding().valCoins;
        StringBuilder sb = new StringBuilder();
        sb.append(gifts.getCoins());
        sb.append("金币");
        textView.setText(sb.toString());
        TextView textView2 = getBinding().valTickets;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(gifts.getTickets());
        sb2.append("银票");
        textView2.setText(sb2.toString());
        // A null or empty coupon list skips the whole coupon block, so every slot keeps the
        // visibility set in the layout.
        if (gifts.getCoupons() != null) {
            if (gifts.getCoupons().size() != 0) {
                HashMap couponCountMap = new HashMap();
                List arrayList = new ArrayList();
                List<RegisterGiftResp.GiftCouponBean> coupons = gifts.getCoupons();
                final List<RegisterGiftResp.GiftCouponBean> mutableList = CollectionsKt.toMutableList((Collection<RegisterGiftResp.GiftCouponBean>) coupons);
                // toMutableList gives a separate list, so sorting it leaves gifts.getCoupons() in
                // its original order for the name lookup below.
                CollectionsKt.sortWith(mutableList, CouponValueComparator.INSTANCE);
                // Distinct coupon ids in ascending value order, with how often each id occurs
                for (RegisterGiftResp.GiftCouponBean giftCouponBean : mutableList) {
                    if (!arrayList.contains(giftCouponBean.get_id())) {
                        arrayList.add(giftCouponBean.get_id());
                    }
                    if (couponCountMap.get(giftCouponBean.get_id()) == null) {
                        couponCountMap.put(giftCouponBean.get_id(), Integer.valueOf(1));
                    } else {
                        Object obj = couponCountMap.get(giftCouponBean.get_id());
                        couponCountMap.put(giftCouponBean.get_id(), Integer.valueOf(((Number) obj).intValue() + 1));
                    }
                }
                // Example: coupons A(value 5), B(10), A(5) give arrayList [A, B] and counts A=2,
                // B=1. Slot 0 shows A's name with "x2", and slot 1 shows B's name with no count.
                // Indices used here must stay within the six-element TextView arrays.
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((View) getCouponViews().get(i)).setVisibility(View.VISIBLE);
                    // The displayed name comes from the first matching coupon in the unsorted
                    // list. If none matches, the value text keeps whatever it held before.
                    RegisterGiftResp.GiftCouponBean firstMatch = null;
                    for (RegisterGiftResp.GiftCouponBean coupon : gifts.getCoupons()) {
                        if (coupon.get_id() == ((String) arrayList.get(i))) {
                            firstMatch = coupon;
                            break;
                        }
                    }
                    if (firstMatch != null) {
                        // Every occurrence of the literal 新人 is removed from the name before it is
                        // shown.
                        getCouponValViews()[i].setText(StringsKt.replace(firstMatch.getName(), "新人", "", false));
                    }
                    // The count is hidden by default and shown only when the id occurs at least
                    // twice.
                    getCouponNumViews()[i].setVisibility(View.GONE);
                    Integer num = (Integer) couponCountMap.get(arrayList.get(i));
                    if (num != null && num.intValue() >= 2) {
                        getCouponNumViews()[i].setText("x" + num);
                        getCouponNumViews()[i].setVisibility(View.VISIBLE);
                    }
                }
                // Hides the unused slots. Example: 3 distinct ids hide slots 3, 4 and 5.
                if (arrayList.size() <= 5) {
                    int size2 = arrayList.size();
                    while (size2 <= 5) {
                        ((View) getCouponViews().get(size2)).setVisibility(View.GONE);
                        size2++;
                    }
                }
            }
        }
    }

    public final void showIfNotShown(FragmentManager fragmentManager) {
        // The same tag is used for the lookup and for show, so a second call does nothing while
        // this dialog is already visible.
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag("NewLimitedTimeDiscountDialog");
        if (findFragmentByTag == null || !findFragmentByTag.isVisible()) {
            super.show(fragmentManager, "NewLimitedTimeDiscountDialog");
        }
    }

    public final void setDismissListener(DismissListener dismissListener2) {
        this.dismissListener = dismissListener2;
    }

    @Override
    protected int getLayoutId() {
        return com.drabenix.magicbox.R.layout.dialog_newer_welfare;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Back presses and outside taps cannot close it; it closes through the dismiss calls in
        // this class.
        setCancelable(false);
        bindResult();
        getBinding().confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The request body is the JSON object {"token": current user token}.
                JSONObject jsonObject = JsonUtils.toJsonObject(new String[]{"token"}, new Object[]{UserStore.getToken()});
                RequestBody create = RequestBody.create(JsonMediaType.JSON, jsonObject.toString());
                ApiRepository.getService().getRegisterGift(create).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<RGiftGetResp>() {
                    @Override
                    public void onError(Throwable th) {
                        // On failure, the dialog closes and the error message appears as a short
                        // toast.
                        super.onError(th);
                        NewerWelfareDialog.this.dismiss();
                        ToastUtils.showShortToast(th.getMessage());
                    }

                    @Override
                    public void onNext(RGiftGetResp rGiftGetResp) {
                        super.onNext(rGiftGetResp);
                        // On an ok reply, the local coin and ticket balances are updated from the
                        // server result and the reward summary dialog opens from the parent
                        // fragment manager. The new-user gift flag is then cleared. This path does
                        // not call dismiss.
                        if (rGiftGetResp.isOk()) {
                            RGiftGetResp.RGiftGetResult result = rGiftGetResp.getResult();
                            // setCoins takes a long, so the value is widened here.
                            UserStore.setCoins((long) result.getCoins());
                            RGiftGetResp.RGiftGetResult result2 = rGiftGetResp.getResult();
                            UserStore.setTickets(result2.getTickets());
                            LuckyTableResultDialogFragment.newInstance(NewerWelfareDialog.this.coins + "金币，" + NewerWelfareDialog.this.tickets + "银票", "奖励金币次日8:00失效，奖励银票、优惠券7日内失效", "").show(NewerWelfareDialog.this.getParentFragmentManager(), "LuckyTableResultDialogFragment");
                            UserStore.setNuGift(false);
                            return;
                        }
                        // A reply that is not ok closes the dialog and toasts the server's
                        // message.
                        NewerWelfareDialog.this.dismiss();
                        ToastUtils.showShortToast(rGiftGetResp.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // The disposable is handed to the base class's addSubscription.
                        addSubscription(disposable);
                    }
                });
            }
        });
    }

    /**
     * Empties couponCounts when it has been set. bindResult keeps its counts in a local map, so
     * that map is not affected here.
     */
    public void clearCache() {
        HashMap hashMap = this.couponCounts;
        if (hashMap != null) {
            hashMap.clear();
        }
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
        // The isRegistered check avoids unregistering twice, and it stops onFinish from firing
        // after the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The base class handles the dismissal first; with no listener set, nothing else happens.
        super.onDismiss(dialogInterface);
        DismissListener dismissListener2 = this.dismissListener;
        if (dismissListener2 != null) {
            dismissListener2.onDismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFinish(FinishEvent finishEvent) {
        dismiss();
    }
}
