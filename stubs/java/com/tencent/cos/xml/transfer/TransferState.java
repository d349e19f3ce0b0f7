// Stand-in for Tencent COS's TransferState. Part of the Tencent COS stand-in, see
// com.tencent.cos.xml.CosXmlService.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, COMPLETED, FAILED
}
