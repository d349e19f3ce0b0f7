package com.drabenix.wawaji.ui.arcade.view;

import com.drabenix.wawaji.mvp.base.MvpView;
import com.drabenix.wawaji.network.response.ArcadeGameStatus;

import java.util.List;

/**
 * View contract of the arcade game list, which ArcadeGameListPresenter feeds with the games'
 * live statuses.
 */
public interface ArcadeGameListView extends MvpView {
    /**
     * Called by the presenter whenever it has game statuses to show.
     */
    void showGameStatuses(List<ArcadeGameStatus> statuses);
}
