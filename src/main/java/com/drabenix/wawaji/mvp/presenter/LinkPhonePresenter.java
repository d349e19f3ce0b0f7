/*
 * Backs the phone-linking dialog with two separate requests. sendVerifyCode asks the server to
 * send a code and tells the view once it went out; linkPhone submits the phone and code, then
 * updates the stored mobile number and coin balance before showing the reward. Each subscription
 * is passed to addDisposable, and each reply goes through BaseObserver.onNext before the view is
 * touched. The view is looked up again on every reply and used only when it is not null.
 */
package com.drabenix.wawaji.mvp.presenter;

import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.view.dialog.LinkPhoneView;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.response.LinkPhoneResp;
import com.drabenix.wawaji.utils.UserStore;

import io.reactivex.disposables.Disposable;

/**
 * Sends the binding code and links the phone number for LinkPhoneDialog. A refused request shows
 * the server's message (BaseObserver) and leaves the dialog open.
 */
public final class LinkPhonePresenter extends BasePresenter<LinkPhoneView> {

    public LinkPhonePresenter(LinkPhoneView view) {
        super(view);
    }

    public final void sendVerifyCode(String phone) {
        ApiRepository.fetchBaseResponse(phone, new BaseObserver<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Only an ok reply moves the dialog on. A refused reply, or a null view, shows
                // nothing further from here.
                if (response.isOk() && getView() != null) {
                    getView().onCodeSent();
                }
            }
        });
    }

    public final void linkPhone(final String phone, String code) {
        ApiRepository.linkPhone(phone, code, new BaseObserver<LinkPhoneResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(LinkPhoneResp response) {
                super.onNext(response);
                LinkPhoneView view = getView();
                if (response.isOk()) {
                    // The number stored is the method argument, not a field of the reply; the
                    // final parameter lets the anonymous observer read it.
                    UserStore.setMobile(phone);
                    // A user_coins of 0 leaves the stored balance alone. For example, 150 replaces
                    // the balance, while 0 keeps the old one.
                    if (response.getUser_coins() != 0) {
                        UserStore.setCoins(response.getUser_coins());
                    }
                    if (view != null) {
                        // The reward shown is the first-binding coin amount, kept apart from the
                        // balance set above.
                        view.showPrizeResult(response.getFirstBindingCoins());
                    }
                } else if (view != null) {
                    // A refused link reaches the view only when the view is still there; the
                    // server's message was already handled by super.onNext.
                    view.onPhoneLinkError();
                }
            }
        });
    }
}
