/*
 * Holds one process-wide COS client built from temporary credentials; each call to initCosService
 * replaces it, and cosService stays null until the first call.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;

public class CosServiceHolder
{
    public static CosXmlService cosService;

    public static void initCosService(Context context, String region, String secretId, String secretKey, String token, long startTime, long endTime)
    {
        // The provider takes the key pair, token and validity window as given; the client uses
        // HTTPS in the given region.
        CosCredentialProvider credentailProvider = new CosCredentialProvider(secretId, secretKey, token, startTime, endTime);

        //创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)
                .builder();

        //创建 CosXmlService 对象，实现对象存储服务各项操作.
        cosService = new CosXmlService(context, serviceConfig, credentailProvider);
    }
}
