// Stand-in for Tencent qcloud-foundation's QCloudLifecycleCredentials: credentials valid for a
// time span. Part of the Tencent COS stand-in, see com.tencent.cos.xml.CosXmlService.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    /** "begin;end" in seconds. */
    String getKeyTime();

    boolean isValid();
}
