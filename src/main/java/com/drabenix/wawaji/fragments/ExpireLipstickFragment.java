/*
 * Supplies the expired-prize list from the lipstick feed: the base fragment calls feed with the
 * paging cursor, then addRows turns each returned GrabBean into a Row of doll name, cover,
 * creation time and expiry.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.LipstickListResp;
import com.drabenix.wawaji.utils.UserStore;

import io.reactivex.Observable;

/**
 * Expired lipstick prizes (lipstick/feed.record.doll with expired=1), read-only.
 */
public class ExpireLipstickFragment extends ExpireFragment {

    @Override
    protected Observable<? extends BaseResponse> feed(Long nextId) {
        return ApiRepository.getService().getLipstickFeedRecordDoll(UserStore.getToken(), nextId, 1);
    }

    @Override
    protected void addRows(BaseResponse resp) {
        // A null result adds no rows and leaves the list as the base left it.
        if (((LipstickListResp) resp).getResult() == null) return;
        for (GrabBean g : ((LipstickListResp) resp).getResult()) {
            rows.add(new Row(g.getDoll().getName(), g.getDoll().getCoverimg(), g.getCreatedAt(), g.getDollExpiredAt()));
        }
    }
}
