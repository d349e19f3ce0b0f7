/*
 * Supplies Tencent COS session credentials built from fixed values given to the constructor. The
 * library calls fetchNewCredentials whenever it needs credentials, and each call wraps the same
 * label, detail, tag and time bounds in a new SessionQCloudCredentials.
 */
package com.drabenix.wawaji.utils;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

public class CosCredentialProvider extends BasicLifecycleCredentialProvider {
    private String label = "";
    private String detail = "";
    private String tag = "";
    private long startTime = 0;
    private long endTime = 0;

    public CosCredentialProvider(String label, String detail, String tag, long startTime, long endTime) {
        this.label = label;
        this.detail = detail;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() {
        return new SessionQCloudCredentials(label, detail, tag, endTime, startTime);
    }
}
