/*
 * Keeps a view supplied with game statuses by requesting them for the codes returned by
 * getGameCodes, once at once and then every 20 seconds while the presenter is not paused. A
 * request is sent only when the code list is non-empty, and results reach the view only when the
 * response is ok and a view is attached. startPolling always cancels any running task first, so at
 * most one polling task is scheduled. The lifecycle hooks stop polling on pause and destroy and
 * restart it on resume.
 */
package com.drabenix.wawaji.mvp.presenter;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import com.drabenix.wawaji.ui.arcade.view.ArcadeGameListView;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.response.ArcadeGameStatusResp;
import com.drabenix.wawaji.utils.ThreadPool;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ArcadeGameListPresenter extends BasePresenter<ArcadeGameListView> {

    private List<String> gameCodes;

    private ThreadPool.SimpleTask<Object> refreshTask;

    protected ArcadeGameListPresenter() {
        super(null);
    }

    /**
     * A null or empty list returns before any request is made, so a polling tick with no codes
     * does nothing. Errors are only printed. Each subscription is added to the presenter's
     * disposables.
     */
    public final void fetchStatus(List<String> arcgame_codes) {
        if (arcgame_codes == null || arcgame_codes.isEmpty()) {
            return;
        }
        ApiRepository.INSTANCE.fetchArcadeGameStatus(arcgame_codes, new BaseObserver<ArcadeGameStatusResp>() {
            @Override
            public void onNext(ArcadeGameStatusResp response) {
                super.onNext(response);
                if (response.isOk()) {
                    ArcadeGameListView view = getView();
                    if (view != null) {
                        view.showGameStatuses(response.getResults());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                getDisposables().add(d);
            }
        });
    }

    public final void startPolling() {
        // Cancelling first keeps repeated calls, such as every resume, from stacking extra timers.
        stopPolling();
        if (isPaused()) {
            return;
        } else {
            // A delay of 0 makes the first fetch run immediately; later fetches follow every 20
            // seconds.
            final long delay = 0L;
            final long period = 20L;
            final TimeUnit unit = TimeUnit.SECONDS;

            refreshTask = new ThreadPool.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    pollStatus();
                    return Unit.INSTANCE;
                }

                public void pollStatus() {
                    fetchStatus(ArcadeGameListPresenter.this.getGameCodes());
                }
            };

            ThreadPool.schedule(refreshTask, delay, period, unit);
        }
    }

    public final void stopPolling() {
        ThreadPool.Task task = refreshTask;
        if (task != null) {
            task.cancel();
        }
        // Clearing the field makes a second stopPolling call a no-op.
        refreshTask = null;
    }

    public final List<String> getGameCodes() {
        return gameCodes;
    }

    @Override
    public void onDestroy() {
        stopPolling();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        stopPolling();
        super.onPause();
    }

    @Override
    public void onResume() {
        // startPolling checks isPaused, so it runs only after super.onResume has been called.
        super.onResume();
        startPolling();
    }
}
