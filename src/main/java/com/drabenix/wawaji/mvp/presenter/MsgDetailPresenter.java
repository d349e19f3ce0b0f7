package com.drabenix.wawaji.mvp.presenter;

import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.MvpView;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.ApiRequests;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.MsgBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of one message thread: once the screen is created, the unread messages it shows are
 * marked read on the server.
 */
public final class MsgDetailPresenter extends BasePresenter<MvpView> {
    /** The list the activity fills and shows; read here only after the activity has filled it. */
    private final List<MsgBean> messages;

    public MsgDetailPresenter(MvpView view, List<MsgBean> messages) {
        super(view);
        this.messages = messages;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every resume. Beans are flipped to read before sending, so a later
        // resume does not send them again, even if this request fails.
        List<String> ids = new ArrayList<>();
        for (MsgBean bean : messages) {
            if (bean.getRead() == 0) {
                bean.setRead(1);
                ids.add(bean.get_id());
            }
        }
        // Nothing unread means no request.
        if (ids.isEmpty()) {
            return;
        }
        // All the ids go in one request.
        ApiRepository.getService().readMessage(ApiRequests.buildMessageIdsBody(ids.toArray(new String[0])))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
