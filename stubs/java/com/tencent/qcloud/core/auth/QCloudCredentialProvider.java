// Stand-in for Tencent qcloud-foundation's QCloudCredentialProvider: gives the credentials the COS
// requests carry. Part of the Tencent COS stand-in, see com.tencent.cos.xml.CosXmlService.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
    QCloudLifecycleCredentials getCredentials();
}
