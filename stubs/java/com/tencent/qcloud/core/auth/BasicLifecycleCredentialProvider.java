// Stand-in for Tencent qcloud-foundation's BasicLifecycleCredentialProvider: keeps the credentials
// that fetchNewCredentials() gives and fetches again once they are no longer valid. Part of the
// Tencent COS stand-in, see com.tencent.cos.xml.CosXmlService.
package com.tencent.qcloud.core.auth;

public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials();

    @Override
    public synchronized QCloudLifecycleCredentials getCredentials() {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }
}
