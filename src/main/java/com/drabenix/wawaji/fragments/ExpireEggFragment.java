/*
 * Reuses ExpireFragment's list, paging and rows, but feeds them from the egg machine's
 * invalid-ball endpoint and reads EggListResp instead of MyGrabsResp.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.network.response.EggListResp;
import com.drabenix.wawaji.utils.UserStore;

import io.reactivex.Observable;

/**
 * Expired egg-machine balls (ball/feed.invalid), read-only.
 */
public class ExpireEggFragment extends ExpireFragment {

    @Override
    protected Observable<? extends BaseResponse> feed(Long nextId) {
        return ApiRepository.getService().getMachineInvalidFeed(UserStore.getToken(), nextId, null);
    }

    @Override
    protected void addRows(BaseResponse resp) {
        // A page with no balls adds nothing, but the caller still takes nextId from the response.
        if (((EggListResp) resp).getBalls() == null) return;
        for (BallResultBean b : ((EggListResp) resp).getBalls()) {
            rows.add(new Row(b.getDoll().getName(), b.getDoll().getCoverimg(), b.getCreatedAt(), b.getExpiredAt()));
        }
    }
}
