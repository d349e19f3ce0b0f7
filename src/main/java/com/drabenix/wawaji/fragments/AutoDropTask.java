/*
 * Background task that, when run through ThreadPool, posts a CoinUpdateTask to the auto-drop view.
 * The batch of count coins is then charged and dropped on the UI thread.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.utils.ThreadPool;

class AutoDropTask extends ThreadPool.SimpleTask<Object> {
    final RoomLiveTuibiFragment fragment;
    final int count;

    AutoDropTask(RoomLiveTuibiFragment fragment, int count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public Object doInBackground() {
        // hand the coin update over to the UI thread
        this.fragment.tvAutoDrop.post(new CoinUpdateTask(this));
        return null;
    }
}
