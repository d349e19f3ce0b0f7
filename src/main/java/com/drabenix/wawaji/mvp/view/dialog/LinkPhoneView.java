/*
 * Callbacks for the phone-link flow: the code was sent, the link failed, and the amount awarded
 * after linking.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import com.drabenix.wawaji.mvp.base.MvpView;

public interface LinkPhoneView extends MvpView {
    void onCodeSent();

    void onPhoneLinkError();

    void showPrizeResult(int i);
}
