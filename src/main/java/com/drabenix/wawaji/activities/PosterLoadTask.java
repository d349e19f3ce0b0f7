/*
 * Turns a list of poster beans into image files on a worker thread, then shows them as cards in
 * the activity's pager. doInBackground hands each bean to one of the activity's draw methods,
 * which append every poster it finishes to activity.posterBeans. onSuccess rebuilds the activity's
 * card lists from posterBeans, not from posters, so a bean that was skipped or failed gets no
 * card. Both fields must be set before the task runs, because every callback dereferences them.
 */
package com.drabenix.wawaji.activities;

import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.response.PosterResp;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.widget.cardviewpager.CardViewPager;

import java.util.List;

class PosterLoadTask extends ThreadPool.SimpleTask<Object> {
    ShareSelectActivity activity;
    /**
     * Raw list: each element is cast to PosterResp.PosterBean, so an element of any other type
     * throws ClassCastException in doInBackground.
     */
    List posters;

    @Override
    public void onError(Exception error) {
        super.onError(error);
        activity.hideLoadingDialog();
    }

    @Override
    public void onSuccess(Object response) {
        super.onSuccess(response);
        activity.hideLoadingDialog();
        activity.getBinding().contentLayout.setVisibility(View.VISIBLE);
        activity.cardViews.clear();
        activity.cardItems.clear();
        // Adds one card item and one inflated view per drawn poster, so the two lists keep the
        // same length and stay aligned by index for bind.
        for (PosterResp.PosterBean item : activity.posterBeans) {
            activity.cardItems.add(new CardViewPager.CardItem(item.getImg()).setShareCount(item.getShareCount()));
            View cardView = activity.getLayoutInflater().inflate(R.layout.layout_card_adapter, null);
            activity.cardViews.add(cardView);
        }
        activity.getBinding().cardViewPager.bind(activity.cardItems, activity.cardViews);
        activity.getBinding().cardViewPager.setCardTransformer(180.0f, 0.25f);
        activity.getBinding().cardViewPager.setCardPadding(80);
        activity.getBinding().cardViewPager.setCardMargin(30);
        activity.getBinding().cardViewPager.notifyUI(0);
        activity.getBinding().cardViewPager.addOnPageChangeListener(activity);

    }

    @Override
    public Object doInBackground() {
        for (int i = 0; i < posters.size(); i++) {
            // A type outside 1–5 matches no case and is skipped. The index i is still passed, so
            // file names follow positions in posters, not in posterBeans.
            switch (((PosterResp.PosterBean) posters.get(i)).getType()) {
                case 1://注册分享
                    activity.drawRegisterPoster((PosterResp.PosterBean) posters.get(i), i);
                    break;
                case 2:
                    activity.drawFriendCodePoster((PosterResp.PosterBean) posters.get(i), i);
                    break;
                case 3:
                    activity.drawInvitePoster((PosterResp.PosterBean) posters.get(i), i);
                    break;
                case 4:
                    activity.drawCoinsPoster((PosterResp.PosterBean) posters.get(i), i);
                    break;
                case 5:
                    activity.drawQrPoster((PosterResp.PosterBean) posters.get(i), i);
                    break;
            }
        }
        return null;
    }
}
