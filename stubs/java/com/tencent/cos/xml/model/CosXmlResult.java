// Stand-in for Tencent COS's CosXmlResult: the HTTP answer and the object's URL. Part of the
// Tencent COS stand-in, see com.tencent.cos.xml.CosXmlService.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public String accessUrl;
}
