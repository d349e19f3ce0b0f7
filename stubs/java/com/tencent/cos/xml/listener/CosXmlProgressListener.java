// Stand-in for Tencent COS's CosXmlProgressListener: bytes sent of the total. Part of the Tencent
// COS stand-in, see com.tencent.cos.xml.CosXmlService.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
