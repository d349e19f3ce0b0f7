/*
 * Performs one automatic coin-drop round on the UI thread. It deducts the round's cost from the
 * fragment's running balance and sends the drop. If the balance still covers a full round, it
 * refreshes the ticker and broadcasts a PageState event. Otherwise it cancels the repeating task
 * and restores the manual drop panel. Every value it reads or writes lives on the fragment, so it
 * runs on the thread that owns those views.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import com.drabenix.wawaji.utils.PageState;
import com.robinhood.ticker.TickerUtils;

import org.greenrobot.eventbus.EventBus;

class CoinDeductRunnable implements Runnable {

    final AutoDropTaskNew autoDropTask;

    CoinDeductRunnable(AutoDropTaskNew autoDropTask) {
        this.autoDropTask = autoDropTask;
    }

    @Override
    public void run() {
        // A false canDrop skips the round entirely, leaving the balance and the task untouched.
        if (!autoDropTask.fragment.canDrop) return;

        // When the last user input came less than a second after the last send, the round is
        // throttled by the wall-clock check below; otherwise it proceeds at once.
        if (autoDropTask.fragment.lastUserInTime - autoDropTask.fragment.lastSendTime < 1000) {
            long current = System.currentTimeMillis();
            if (current - autoDropTask.fragment.lastSendTime < 1000) {
                // Less than a second since the last send: skip this round
                return;
            }
            // A round costs price times dropCount; e.g. price 10, dropCount 2 and balance 50 give
            // a new balance of 30.
            autoDropTask.fragment.autoDropCount = autoDropTask.fragment.autoDropCount - autoDropTask.fragment.room.getPrice() * autoDropTask.dropCount;
            autoDropTask.fragment.sendUserDrop(autoDropTask.dropCount);
            // Dropping continues only if another round is affordable: 30 >= 20 keeps going, while
            // the next round leaves 10 < 20 and stops.
            if (autoDropTask.fragment.autoDropCount >= autoDropTask.fragment.room.getPrice() * autoDropTask.dropCount) {
                autoDropTask.fragment.tvLeftCoins.setCharacterLists(TickerUtils.provideNumberList());
                autoDropTask.fragment.tvLeftCoins.setAnimationDuration(300);
                autoDropTask.fragment.tvLeftCoins.setText(String.valueOf(autoDropTask.fragment.autoDropCount));
                autoDropTask.fragment.isAutoDropping = true;
                // Subscribers receive the new balance as total and the per-round drop count as
                // current.
                PageState pageState = new PageState();
                pageState.setLabel("update");
                pageState.setTotal(autoDropTask.fragment.autoDropCount);
                pageState.setCurrent(autoDropTask.dropCount);
                EventBus
                        .getDefault()
                        .post(pageState);
            } else {
                // Cancelling and nulling dropTask stops further scheduled rounds; the null check
                // covers a task that was already cleared.
                if (autoDropTask.fragment.dropTask != null) {
                    autoDropTask.fragment.dropTask.cancel();
                    autoDropTask.fragment.dropTask = null;
                }
                autoDropTask.fragment.isAutoDropping = false;
                autoDropTask.fragment.showDropPanel();
                autoDropTask.fragment.layoutLeftCoins.setVisibility(View.GONE);
            }
        } else {
            autoDropTask.fragment.autoDropCount = autoDropTask.fragment.autoDropCount - autoDropTask.fragment.room.getPrice() * autoDropTask.dropCount;
            autoDropTask.fragment.sendUserDrop(autoDropTask.dropCount);
            // As in the throttled branch, the remaining balance must cover a whole further round.
            if (autoDropTask.fragment.autoDropCount >= autoDropTask.fragment.room.getPrice() * autoDropTask.dropCount) {
                autoDropTask.fragment.tvLeftCoins.setCharacterLists(TickerUtils.provideNumberList());
                autoDropTask.fragment.tvLeftCoins.setAnimationDuration(300);
                autoDropTask.fragment.tvLeftCoins.setText(String.valueOf(autoDropTask.fragment.autoDropCount));
                autoDropTask.fragment.isAutoDropping = true;
                PageState pageState = new PageState();
                pageState.setLabel("update");
                pageState.setTotal(autoDropTask.fragment.autoDropCount);
                pageState.setCurrent(autoDropTask.dropCount);
                EventBus
                        .getDefault()
                        .post(pageState);
            } else {
                if (autoDropTask.fragment.dropTask != null) {
                    autoDropTask.fragment.dropTask.cancel();
                    autoDropTask.fragment.dropTask = null;
                }
                autoDropTask.fragment.isAutoDropping = false;
                autoDropTask.fragment.showDropPanel();
                autoDropTask.fragment.layoutLeftCoins.setVisibility(View.GONE);
            }
        }
    }
}
