package com.drabenix.wawaji.activities;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

/**
 * Handles the COS result for one photo and either moves the chain on or ends it.
 */
class CosUploadListener implements CosXmlResultListener {
    final UploadSubscriber subscriber;

    CosUploadListener(UploadSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
        COSXMLUploadTask.COSXMLUploadTaskResult result = (COSXMLUploadTask.COSXMLUploadTaskResult) cosXmlResult;
        if (result != null) {
            // The compressed temporary file is no longer needed once the upload succeeds.
            subscriber.file.delete();
            subscriber.consumer.activity.uploadedUrls.add(result.accessUrl);
            // continue with the next photo until the last one is uploaded
            if (subscriber.consumer.index == subscriber.consumer.photos.size() - 1) {
                subscriber.consumer.callback.onUploadSuccess();
            } else {
                subscriber.consumer.callback.onItemUploaded(subscriber.consumer.index);
                subscriber.consumer.activity.uploadPhotos(subscriber.consumer.photos, subscriber.consumer.index + 1, subscriber.consumer.callback);
            }
        }
    }

    @Override
    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
        if (subscriber.consumer.callback != null) {
            subscriber.consumer.callback.onUploadFailed("网络异常，上传图片失败");
        }
    }
}
