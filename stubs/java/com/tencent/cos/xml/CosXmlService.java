// Stand-in for Tencent COS's CosXmlService (com.tencent.qcloud:cosxml, not served here): the
// client of one region's object storage, holding its config and credential provider. Uploads go
// through TransferManager by HTTP PUT to https://<bucket>.cos.<region>.myqcloud.com/<key>; the
// tests' hosts file maps that host to the stand-in server, which keeps the object.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class CosXmlService {
    private final Context context;
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }

    public QCloudCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }
}
