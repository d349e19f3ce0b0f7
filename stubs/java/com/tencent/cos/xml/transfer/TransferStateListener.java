// Stand-in for Tencent COS's TransferStateListener. Part of the Tencent COS stand-in, see
// com.tencent.cos.xml.CosXmlService.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
