/*
 * Sets autoFire on its GoldCoinLegendActivity, then calls sendPowerShot(5, 1) on it; activity must
 * be assigned before the task runs.
 */
package com.drabenix.wawaji.activities;

import com.drabenix.wawaji.utils.ThreadPool;

class GoldCoinFastFireTask extends ThreadPool.SimpleTask {
    GoldCoinLegendActivity activity;

    @Override
    public Object doInBackground() {
        this.activity.autoFire = true;
        this.activity.sendPowerShot(5, 1);
        return null;
    }
}
