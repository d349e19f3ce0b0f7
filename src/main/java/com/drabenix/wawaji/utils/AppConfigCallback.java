/*
 * Observer for the preset config request: when the response reports success it caches the
 * response's preset through AppPreferences, and otherwise it ignores the response.
 */
package com.drabenix.wawaji.utils;

import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.response.AppConfigResp;

public final class AppConfigCallback extends BaseObserver<AppConfigResp> {
    AppConfigCallback() {
    }

    @Override
    public void onNext(AppConfigResp appConfigResp) {
        if (appConfigResp.isOk()) {
            AppConfigResp.PresetBean preset = appConfigResp.getPreset();
            AppPreferences.setPreset(preset);
        }
    }
}
