/*
 * Charges and drops one batch of auto-dropped coins on the UI thread, then decides whether auto
 * dropping goes on; nothing happens unless the fragment's canDrop is set. Each run subtracts price
 * times count from the fragment's autoDropCount and calls dropCoins. If the remainder still covers
 * another batch, it refreshes the remaining-coins ticker and posts an "update" PageState on the
 * EventBus. Otherwise it cancels and clears pendingJpTask, clears autoDropping, shows the drop
 * panel again and hides the remaining-coins layout.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import com.drabenix.wawaji.utils.PageState;
import com.robinhood.ticker.TickerUtils;

import org.greenrobot.eventbus.EventBus;

class CoinUpdateTask implements Runnable {
    final AutoDropTask coinTask;

    CoinUpdateTask(AutoDropTask coinTask) {
        this.coinTask = coinTask;
    }

    @Override
    public void run() {
        if (coinTask.fragment.canDrop) {
            // When the last status came less than a second after the last send, the run is also
            // held back until a full second has passed since that send; otherwise it charges
            // straight away.
            if ((coinTask.fragment.lastStatusTime - coinTask.fragment.lastSendTime) < 1000L) {
                // skip while the last tap is less than a second old
                if ((System.currentTimeMillis() - coinTask.fragment.lastSendTime) < 1000L) {
                    return;
                }
                // Worked example: price 2, count 5 and autoDropCount 30 leaves 20, and 20 >= 10
                // keeps dropping; the next runs leave 10, then 0, and 0 < 10 stops.
                coinTask.fragment.autoDropCount -= (coinTask.fragment.room.getPrice() * coinTask.count);
                coinTask.fragment.dropCoins(coinTask.count);
                // The test is against a whole next batch, so a remainder above zero but below
                // price times count still ends auto dropping.
                if (coinTask.fragment.autoDropCount >= (coinTask.fragment.room.getPrice() * coinTask.count)) {
                    // The number character list and 300 ms duration are set before setText so the
                    // ticker animates to the new remainder.
                    coinTask.fragment.tvLeftCoins.setCharacterLists(TickerUtils.provideNumberList());
                    coinTask.fragment.tvLeftCoins.setAnimationDuration(300L);
                    coinTask.fragment.tvLeftCoins.setText(String.valueOf(coinTask.fragment.autoDropCount));
                    coinTask.fragment.autoDropping = true;
                    PageState state = new PageState();
                    state.setLabel("update");
                    // Subscribers get the remaining balance as total and the batch size as
                    // current.
                    state.setTotal(coinTask.fragment.autoDropCount);
                    state.setCurrent(coinTask.count);
                    EventBus.getDefault().post(state);
                } else {
                    // Cancels and nulls the pending task so later null checks see none; the UI
                    // then returns to the manual drop panel.
                    if (coinTask.fragment.pendingJpTask != null) {
                        coinTask.fragment.pendingJpTask.cancel();
                        coinTask.fragment.pendingJpTask = null;
                    }
                    coinTask.fragment.autoDropping = false;
                    coinTask.fragment.showDropPanel();
                    coinTask.fragment.layoutLeftCoins.setVisibility(View.GONE);
                }
            } else {
                // Same charge and affordability test as the other branch.
                coinTask.fragment.autoDropCount -= (coinTask.fragment.room.getPrice() * coinTask.count);
                coinTask.fragment.dropCoins(coinTask.count);
                // As above, dropping continues only while another full batch is affordable.
                if (coinTask.fragment.autoDropCount >= (coinTask.fragment.room.getPrice() * coinTask.count)) {
                    coinTask.fragment.tvLeftCoins.setCharacterLists(TickerUtils.provideNumberList());
                    coinTask.fragment.tvLeftCoins.setAnimationDuration(300L);
                    coinTask.fragment.tvLeftCoins.setText(String.valueOf(coinTask.fragment.autoDropCount));
                    coinTask.fragment.autoDropping = true;
                    PageState state = new PageState();
                    state.setLabel("update");
                    state.setTotal(coinTask.fragment.autoDropCount);
                    state.setCurrent(coinTask.count);
                    EventBus.getDefault().post(state);
                } else {
                    if (coinTask.fragment.pendingJpTask != null) {
                        coinTask.fragment.pendingJpTask.cancel();
                        coinTask.fragment.pendingJpTask = null;
                    }
                    coinTask.fragment.autoDropping = false;
                    coinTask.fragment.showDropPanel();
                    coinTask.fragment.layoutLeftCoins.setVisibility(View.GONE);
                }
            }
        }
    }
}
