/*
 * Decides whether to offer a lucky box, fetches gift info over the network and shows
 * LuckyBoxDialogFragment, and builds AlertDialogs for confirmations and messages. Both
 * showLuckyBox overloads check the same persisted gates first, run the request on the io scheduler
 * and handle the result on the main thread. A failed or empty response sets a persisted flag that
 * stops later requests. The confirm and custom builders both delegate to buildDialog with a cancel
 * button that only dismisses.
 */
package com.drabenix.wawaji.utils;

import io.reactivex.disposables.Disposable;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.fragments.LuckyBoxDialogFragment;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.response.GiftInfoResp;

public class DialogUtils {

    /**
     * Fragment variant; besides showing the dialog, it stores the payment settings from the
     * response in WechatPayUtils and UserStore.
     */
    public static void showLuckyBox(Fragment fragment) {
        // Once the flag is set by a failed or empty response below, later calls return here
        // without making a request.
        if (AppPrefs.isNoLuckyBox()) {
            return;
        }
        // Only a user with no consumption and no caught count gets the offer.
        if (UserStore.getConsume() > 0 || UserStore.getCaughtCount() > 0) {
            return;
        }
        // Whole days since the Unix epoch; for example, 1,700,000,000,000 ms becomes 1,700,000,000
        // s and then 19675 days.
        long day = System.currentTimeMillis() / 1000 / 24 / 3600 ;
        // Returns when a nonzero stored day is more than 3 days old; for example, stored 19672 and
        // today 19676 gives 4 > 3, so nothing is shown, while a stored 0 skips this check.
        if((day - AppPreferences.getFirstLuckyBox()) > 3 && AppPreferences.getFirstLuckyBox() != 0) {
            return;
        }

        ApiRepository.getService().getGiftInfo(UserStore.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GiftInfoResp>() {

                    @Override
                    public void onError(Throwable throwable) {
                        // Any request error turns the offer off through the persisted flag.
                        AppPrefs.setNoLuckyBox(true);
                    }

                    @Override
                    public void onNext(GiftInfoResp data) {
                        // The response can arrive after the fragment has gone, so it is dropped
                        // here without setting the flag, and a later call tries again.
                        if (fragment == null ||
                                fragment.getActivity() == null ||
                                fragment.getActivity().isDestroyed() ||
                                fragment.isDetached()) {
                            return;
                        }
                        // The payment settings are saved before the ok check, so they are stored
                        // even when no gift comes back.
                        WechatPayUtils.saveAppToken(data.getWx_trade_type());
                        UserStore.setSupportAlipay(data.isSupportAlipay());
                        UserStore.setSupportWechat(data.isSupportWechat());
                        UserStore.setWxTradeTitle(data.getWx_trade_title());

                        /// Check response
                        if (data.isOk() && data.getGift() != null) {
                            // Shown through the fragment's getFragmentManager under a fixed tag.
                            LuckyBoxDialogFragment.newInstance(data)
                                    .show(fragment.getFragmentManager(), "LuckyBoxDialogFragment");
                        } else {
                            // A response that is not ok, or has no gift, turns the offer off for
                            // good.
                            AppPrefs.setNoLuckyBox(true);
                        }
                    }

                    // The Disposable is not kept, so this request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                });
    }


    /**
     * Activity variant with the same gates; unlike the fragment variant, it does not save the
     * payment settings from the response.
     */
    public static void showLuckyBox(BaseActivity activity) {
        if (AppPrefs.isNoLuckyBox()) {
            return;
        }
        if (UserStore.getConsume() > 0 || UserStore.getCaughtCount() > 0) {
            return;
        }
        long day = System.currentTimeMillis() / 1000 / 24 / 3600 ;
        if((day - AppPreferences.getFirstLuckyBox()) > 3 && AppPreferences.getFirstLuckyBox() != 0) {
            return;
        }
        ApiRepository.getService().getGiftInfo(UserStore.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GiftInfoResp>() {

                    @Override
                    public void onError(Throwable throwable) {
                        AppPrefs.setNoLuckyBox(true);
                    }

                    @Override
                    public void onNext(GiftInfoResp data) {
                        // Only a null or destroyed activity drops the response, and no flag is set
                        // in that case.
                        if (activity == null ||
                                activity.isDestroyed()) {
                            return;
                        }

                        /// Check response
                        if (data.isOk() && data.getGift() != null) {
                            LuckyBoxDialogFragment.newInstance(data)
                                    .show(activity.getSupportFragmentManager(), "LuckyBoxDialogFragment");
                        } else {
                            AppPrefs.setNoLuckyBox(true);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                });
    }

    /**
     * Uses fixed Chinese labels for cancel and confirm; cancel only dismisses, and confirm runs
     * the caller's listener.
     */
    public static AlertDialog.Builder buildConfirmDialog(Context context, String title, String msg, DialogInterface.OnClickListener listener) {

        return buildDialog(context, title, msg, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "确定", listener);
    }

    /**
     * Same as buildConfirmDialog, but the caller supplies the confirm label.
     */
    public static AlertDialog.Builder buildCustomDialog(Context context, String title, String msg, String cfmText, DialogInterface.OnClickListener listener) {

        return buildDialog(context, title, msg, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, cfmText, listener);
    }

    /**
     * Returns the builder without showing it, so the caller can adjust it before calling show.
     */
    public static AlertDialog.Builder buildDialog(Context context, String title, String msg,
                                                  String cancelText, DialogInterface.OnClickListener cancelListener,
                                                  String cfmText, DialogInterface.OnClickListener confirmListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null title or message is left unset rather than passed on.
        if (title != null) {
            builder.setTitle(title);
        }
        if (msg != null) {
            builder.setMessage(msg);
        }
        // Cancel maps to the negative button and confirm to the positive one; both buttons are
        // always added.
        builder.setNegativeButton(cancelText, cancelListener);
        builder.setPositiveButton(cfmText, confirmListener);
        return builder;
    }

    /**
     * Builds and shows the dialog at once; the confirm text and listener go on the negative
     * button, which is the only button.
     */
    public static void showMessageDialog(Context c, CharSequence msg, boolean cancelable, String confirmText, DialogInterface.OnClickListener confirmListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setMessage(msg);
        builder.setCancelable(cancelable);
        builder.setNegativeButton(confirmText, confirmListener);
        builder.create().show();
    }

}
