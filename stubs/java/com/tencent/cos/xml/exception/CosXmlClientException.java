// Stand-in for Tencent COS's CosXmlClientException: the request failed on this side (file, network).
// Part of the Tencent COS stand-in, see com.tencent.cos.xml.CosXmlService.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
