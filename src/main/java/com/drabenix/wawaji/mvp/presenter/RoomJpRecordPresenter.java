/*
 * Drives a paged list of one room's jackpot records. loadRecords sends the room id, a page size of
 * 20 and the current cursor. On an ok reply with a record list, it hands the records to the view
 * and then stores the next cursor. onCreate only puts the view in its empty state, and the
 * subscription is passed to addDisposable.
 */
package com.drabenix.wawaji.mvp.presenter;

import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.view.acitvity.RoomJpView;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.ApiRequests;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.response.RoomJpResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one room's jackpot records from jp/feed page by page, with nextId as the cursor (a cursor
 * of 0 means no further page). The first page is requested through the view's auto refresh.
 */
public class RoomJpRecordPresenter extends BasePresenter<RoomJpView> {
    private static final int PAGE_SIZE = 20;
    private final String roomId;
    /**
     * Null requests the first page.
     */
    private Long nextId;

    public RoomJpRecordPresenter(RoomJpView view, String roomId) {
        super(view);
        this.roomId = roomId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RoomJpView view = getView();
        if (view != null) {
            view.showEmptyView();
        }
    }

    public void loadRecords(final boolean refresh) {
        if (refresh) {
            // A refresh starts over from the first page, and the view gets refresh=true for that
            // reply so it can tell the cases apart.
            nextId = null;
        }
        ApiRepository.getService().getRoomJpFeed(ApiRequests.buildRoomListBody(roomId, PAGE_SIZE, nextId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RoomJpResp>() {
                    @Override
                    public void onNext(RoomJpResp resp) {
                        super.onNext(resp);
                        RoomJpView view = getView();
                        // A missing view, a refused reply or a null list drops the reply without
                        // moving the cursor, so the next load asks for the same page again.
                        if (view == null || !resp.isOk() || resp.getJps() == null) {
                            return;
                        }
                        view.showRoomJpItems(resp.getJps(), refresh, resp.hasMore());
                        // The cursor is stored only after the view has the items, and a reply
                        // nextId of 0 is stored as null.
                        nextId = resp.getNextId() == 0 ? null : resp.getNextId();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
