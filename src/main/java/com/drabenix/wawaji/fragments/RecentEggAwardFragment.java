/*
 * Reuses RecentAwardFragment's list and load path for the latest egg draws, filters them down to
 * one machine, and puts each draw's doll name in the result column.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.Observable;

import android.os.Bundle;
import android.text.TextUtils;

import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.network.response.EggListResp;
import com.drabenix.wawaji.utils.UserStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The egg machine details' second tab: the latest eggs drawn (ball/feed.latest) on this machine
 * (argument "MACHINE_ID"), newest first.
 */
public class RecentEggAwardFragment extends RecentAwardFragment {

    public static RecentEggAwardFragment newInstance(String machineId) {
        RecentEggAwardFragment fragment = new RecentEggAwardFragment();
        Bundle args = new Bundle();
        args.putString("MACHINE_ID", machineId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Observable<? extends BaseResponse> feed() {
        // The request carries no machine id; the 20 latest draws are filtered by machine
        // afterwards, in rowsOf.
        return ApiRepository.getService().getMachineLatestFeed(UserStore.getToken(), 20);
    }

    @Override
    protected List<?> rowsOf(BaseResponse resp) {
        List<BallResultBean> all = ((EggListResp) resp).getBalls();
        // Returning null keeps the rows already shown.
        if (all == null) {
            return null;
        }
        String machineId = getArguments() != null ? getArguments().getString("MACHINE_ID") : null;
        List<BallResultBean> balls = new ArrayList<>();
        for (BallResultBean ball : all) {
            // With no machine id, every draw passes. For example, if 3 of the 20 returned draws
            // match, 3 rows are shown; if none match, the list is empty and its tip is visible.
            if (machineId == null || TextUtils.equals(machineId, ball.getMachineId())) {
                balls.add(ball);
            }
        }
        return balls;
    }

    @Override
    protected void bind(AwardHolder holder, Object row) {
        BallResultBean ball = (BallResultBean) row;
        holder.bind(ball.getUser(), ball.getCreatedAt());
        // A draw without a doll gets empty result text.
        holder.result.setText(ball.getDoll() != null ? ball.getDoll().getName() : "");
    }
}
