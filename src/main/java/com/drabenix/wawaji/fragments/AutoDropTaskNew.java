/*
 * Runs on a ThreadPool worker and hands one drop round to the UI thread by posting a
 * CoinDeductRunnable through the auto-drop view.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.utils.ThreadPool;

class AutoDropTaskNew extends ThreadPool.SimpleTask<Object> {

    final RoomLiveTuibiFragmentNew fragment;
    final int dropCount;

    AutoDropTaskNew(RoomLiveTuibiFragmentNew fragment, int dropCount) {
        this.fragment = fragment;
        this.dropCount = dropCount;
    }

    @Override
    public Object doInBackground() {
        fragment.tvAutoDrop.post(new CoinDeductRunnable(this));
        return null;
    }
}
