package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.activities.EggDetailActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.network.response.EggListResp;
import com.drabenix.wawaji.utils.UserStore;

import io.reactivex.Observable;

/**
 * Egg-machine balls not yet shipped (ball/feed.doll): tick some and ship them (order/create, then
 * CreateOrderActivity), or open one to exchange it (EggDetailActivity).
 */
public class NotSendEggFragment extends NotSendFragment {

    /** The page showing now; PayDialogFragment refreshes it after an order is paid. */
    public static NotSendEggFragment instance = null;

    /**
     * Set in the constructor so that the parent's adapter and commit use the egg detail page and
     * texts.
     */
    public NotSendEggFragment() {
        detailPage = EggDetailActivity.class;
        noneTicked = "请勾选要发货的扭蛋";
        emptyTip = "您还没有扭蛋，快去扭蛋吧!";
    }

    @Override
    void remember() {
        // Sets this class's own static and leaves NotSendFragment.current untouched.
        instance = this;
    }

    @Override
    public void onDestroyView() {
        // Cleared only while it still points here, so an older page does not wipe out a newer one.
        if (instance == this) instance = null;
        super.onDestroyView();
    }

    @Override
    protected Observable<? extends BaseResponse> feed(Long nextId) {
        return ApiRepository.getService().getMachineDollFeed(UserStore.getToken(), nextId, null);
    }

    @Override
    protected void addRows(BaseResponse resp) {
        EggListResp r = (EggListResp) resp;
        // Taken before the null check, so the description updates even on a page with no balls.
        // The ratio is not read here, so it keeps the parent's value.
        exchangeDesc = r.getExchangeDesc();
        if (r.getBalls() == null) return;
        for (BallResultBean b : r.getBalls()) {
            items.add(new Row(b.get_id(), b.getDoll().getName(), b.getDoll().getCoverimg(), b.getCreatedAt(), b.getExpiredAt(), b));
        }
    }
}
