package com.drabenix.wawaji.fragments.maincn;

import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.UserStore;

/**
 * Reply to the device name upload of the tabbed home: an ok reply stores the device the server
 * now holds, so the same name is not sent again.
 */
class UserInfoObserver extends BaseObserver<UserInfoResp> {
    private final HomeFragment fragment;

    UserInfoObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        // The disposable is handed to the fragment through postEvent; this observer keeps no
        // reference to it.
        fragment.postEvent(d);
    }

    @Override
    public void onNext(UserInfoResp resp) {
        super.onNext(resp);
        // Both an ok reply and a user are needed. Otherwise the stored device stays as it was.
        if (resp.isOk() && resp.getUser() != null) {
            UserStore.setDeviceInfo(resp.getUser().getDevice());
        }
    }
}
