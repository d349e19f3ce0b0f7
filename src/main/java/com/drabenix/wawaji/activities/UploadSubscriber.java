/*
 * Turns the credential response for one photo into a COS transfer. On code 0 it rebuilds the
 * shared COS service from the returned region and temporary credentials, uploads the compressed
 * file into the returned bucket under fileName, and leaves CosUploadListener to record the URL and
 * continue the run. A non-zero code or a network error reports failure through the callback, and
 * the run stops there.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.disposables.Disposable;

import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.response.UploadFileXmlResp;
import com.drabenix.wawaji.utils.CosServiceHolder;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import java.io.File;

class UploadSubscriber extends BaseObserver<UploadFileXmlResp> {
    final CompressedPhotoConsumer consumer;
    final String fileName;
    final File file;

    UploadSubscriber(CompressedPhotoConsumer consumer, String fileName, File file) {
        super();
        this.consumer = consumer;
        this.fileName = fileName;
        this.file = file;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Tracked through the activity's addDisposable, like the post request.
        consumer.activity.addDisposable(d);
    }

    @Override
    public void onNext(UploadFileXmlResp resp) {
        super.onNext(resp);
        // When the code is not 0, the upload is reported as failed.
        if (resp.getCode() == 0) {
            String secretId = resp.getResult().getCredentials().getTmpSecretId();
            String secretKey = resp.getResult().getCredentials().getTmpSecretKey();
            String sessionToken = resp.getResult().getCredentials().getSessionToken();
            Long expireTime = resp.getResult().getExpiredTime();
            Long startTime = resp.getResult().getStartTime();
            // The holder is reinitialized for every photo with fresh credentials, and this must
            // happen before cosService is read on the next line.
            CosServiceHolder.initCosService(consumer.activity, resp.getResult().getRegion(), secretId, secretKey, sessionToken, expireTime, startTime);
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            TransferManager transferManager = new TransferManager(CosServiceHolder.cosService, transferConfig);
            // The object name is fileName as built in CompressedPhotoConsumer.
            COSXMLTask uploadTask = transferManager.upload(
                    resp.getResult().getBucketAndAppid(),
                    fileName,
                    file.getAbsolutePath(), null);
            uploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long l, long l1) {
                }
            });
            uploadTask.setTransferStateListener(new TransferStateListener() {
                @Override
                public void onStateChanged(TransferState state) {
                }
            });
            // The listener gets this subscriber so it can reach the consumer's activity, index,
            // photos and callback.
            uploadTask.setCosXmlResultListener(new CosUploadListener(this));
        } else if (consumer.callback != null) {
            consumer.callback.onUploadFailed("网络异常，上传图片失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Reports the same failure message as a non-zero code, which ends the run.
        if (consumer.callback != null) {
            consumer.callback.onUploadFailed("网络异常，上传图片失败");
        }
    }
}
