/*
 * Drives a room list screen for one arcade game, whose code is sent with every request. loadRooms
 * pages through the room feed using nextId as a cursor. Each successful page shows its rooms and
 * restarts a room status poll that runs every 20 seconds, starting 20 seconds later. createRoom
 * fetches the room list and shows one room picked at random. On resume the list is reloaded from
 * the first page, with no delay the first time and 4 seconds after that. Pause and destroy stop
 * the poll. Each subscription goes through trackDisposable into the presenter.
 */
package com.drabenix.wawaji.mvp.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.random.Random;

import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomView;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.ApiRequests;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.ArcadeGameBean;
import com.drabenix.wawaji.network.response.ArcadeRoomListResp;
import com.drabenix.wawaji.network.response.ArcadeRoomStatusResp;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

public final class ArcadeRoomListPresenter extends BasePresenter<ArcadeRoomView> {

    private final ArcadeGameBean gameBean;

    /**
     * True until the first onResume, which uses it to skip the reload delay.
     */
    private boolean isFirstLoad;

    /**
     * Paging cursor sent with the next feed request. null means start from the first page, and a
     * server value of 0 is stored as null.
     */
    private Long nextId;
    private ThreadPool.SimpleTask<Object> refreshTask;

    static {
        new ArcadeRoomListPresenter.ConstructorMarker(null);
    }

    public static final class ConstructorMarker {
        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }

        private ConstructorMarker() {
        }
    }

    public ArcadeRoomListPresenter(ArcadeGameBean gameBean, ArcadeRoomView view) {
        super(view);
        this.gameBean = gameBean;
        this.isFirstLoad = true;
    }

    /**
     * Static entry point the anonymous observers use to register their subscriptions with this
     * presenter.
     */
    public static final void trackDisposable(ArcadeRoomListPresenter presenter, Disposable d) {
        presenter.addDisposable(d);
    }

    /**
     * Responses that are not ok are ignored. An ok response with a null or empty room list shows a
     * short toast instead of a room.
     */
    public final void createRoom() {
        ApiRepository.INSTANCE.fetchArcadeRoomList(gameBean.getCode(), new BaseObserver<ArcadeRoomListResp>() {
            @Override
            public void onNext(ArcadeRoomListResp response) {
                super.onNext(response);
                if (response.isOk()) {
                    if (response.getRooms() == null || response.getRooms().isEmpty()) {
                        ToastUtils.showShortToast("创建房间失败,请稍后再试");
                        return;
                    }
                    ArcadeRoomView view = ArcadeRoomListPresenter.this.getView();
                    if (view != null) {
                        // Join a randomly picked room from the returned list
                        view.showRoom(response.getRooms().get(Random.Default.nextInt(response.getRooms().size())));
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                ArcadeRoomListPresenter.trackDisposable(ArcadeRoomListPresenter.this, d);
            }
        });
    }

    /**
     * Unlike the list requests, this passes getResults() to the view without checking isOk.
     */
    public final void fetchRoomStatus() {
        ApiRepository.INSTANCE.fetchArcadeRoomStatus(gameBean.getCode(), new BaseObserver<ArcadeRoomStatusResp>() {
            @Override
            public void onNext(ArcadeRoomStatusResp response) {
                super.onNext(response);
                ArcadeRoomView view = ArcadeRoomListPresenter.this.getView();
                if (view != null) {
                    view.showRoomStatuses(response.getResults());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                ArcadeRoomListPresenter.trackDisposable(ArcadeRoomListPresenter.this, d);
            }
        });
    }

    public final ArcadeGameBean getGameBean() {
        return gameBean;
    }

    public final Long getNextId() {
        return nextId;
    }

    public final void setNextId(Long nextId) {
        this.nextId = nextId;
    }

    /**
     * fromFirstPage clears the cursor so the request starts from the first page; delayed selects
     * 4 seconds instead of 0 for the SECONDS step in the request chain.
     */
    public final void loadRooms(boolean fromFirstPage, boolean delayed) {
        if (fromFirstPage) {
            this.nextId = null;
        }
        // The body carries the current cursor, which is null on a first-page load. The delay is 4
        // or 0 seconds, and results are observed on the Android main thread so the view calls run
        // on the UI thread.
        ApiRepository.getService().getArcadeRoomFeed(ApiRequests.buildGameCodeNextIdBody(nextId, gameBean.getCode())).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).delay(delayed ? 4L : 0L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ArcadeRoomListResp>() {
            @Override
            public void onComplete() {
                super.onComplete();
                // Runs on completion whether or not onNext delivered rooms.
                ArcadeRoomView view = ArcadeRoomListPresenter.this.getView();
                if (view != null) {
                    view.showEmptyRooms();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ArcadeRoomView view = ArcadeRoomListPresenter.this.getView();
                if (view != null) {
                    view.showEmptyRooms();
                }
            }

            @Override
            public void onNext(ArcadeRoomListResp response) {
                super.onNext(response);
                if (response.isOk() && response.getRooms() != null) {
                    ArcadeRoomView view = ArcadeRoomListPresenter.this.getView();
                    if (view != null) {
                        // The first-page flag is read before nextId is overwritten below. For
                        // example, a request sent with nextId null yields true, while one sent
                        // with 57 yields false.
                        view.showRooms(response.getRooms(), ArcadeRoomListPresenter.this.getNextId() == null);
                    }
                    // A server cursor of 57 is kept for the next request, while 0 becomes null, so
                    // a later load starts again from the first page.
                    ArcadeRoomListPresenter.this.setNextId(Long.valueOf(response.getNextId()));
                    Long nextId = ArcadeRoomListPresenter.this.getNextId();
                    if (nextId != null && nextId.longValue() == 0) {
                        ArcadeRoomListPresenter.this.setNextId(null);
                    }
                    ArcadeRoomView view2 = ArcadeRoomListPresenter.this.getView();
                    if (view2 != null) {
                        // Whether more pages remain comes from response.hasMore(), not from the
                        // cursor.
                        view2.setLoading(response.hasMore());
                    }
                    // Every successful page restarts the status poll, which resets its 20-second
                    // countdown.
                    ArcadeRoomListPresenter.this.startAutoUpdate();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                ArcadeRoomListPresenter.trackDisposable(ArcadeRoomListPresenter.this, d);
            }
        });
    }

    public final void startAutoUpdate() {
        // Cancelling first keeps only one status task alive across repeated page loads.
        stopAutoUpdate();
        if (isPaused()) {
            return;
        } else {
            // The first poll waits 20 seconds because the page just loaded already carries fresh
            // rooms.
            final long delay = 20L;
            final long period = 20L;
            final TimeUnit unit = TimeUnit.SECONDS;

            LogUtils.logError("startAutoUpdateRoomStatus");
            refreshTask = new ThreadPool.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    pollRoomStatus();
                    return Unit.INSTANCE;
                }

                public void pollRoomStatus() {
                    fetchRoomStatus();
                }
            };

            ThreadPool.schedule(refreshTask, delay, period, unit);
        }
    }

    public final void stopAutoUpdate() {
        LogUtils.logError("cancelAutoUpdateRoomStatus");
        ThreadPool.Task task = refreshTask;
        if (task != null) {
            task.cancel();
        }
        refreshTask = null;
    }

    @Override
    public void onCreate() {
        // The game is shown as soon as the presenter is created, before any rooms load.
        super.onCreate();
        ArcadeRoomView view = getView();
        if (view != null) {
            view.showArcadeGame(gameBean);
        }
    }

    @Override
    public void onDestroy() {
        stopAutoUpdate();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        stopAutoUpdate();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume reloads at once; later resumes reload after a short delay
        boolean delayed = !isFirstLoad;
        loadRooms(true, delayed);
        // Cleared after the first load so that later resumes take the delayed path.
        isFirstLoad = false;
    }
}
