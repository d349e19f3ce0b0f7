package com.drabenix.wawaji.activities;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/**
 * The end of one photo's upload: keeps the photo's URL and starts the next photo, or reports the
 * run done after the last one; a failed upload stops the run.
 */
class CosUploadListener implements CosXmlResultListener {
    final UploadSubscriber subscriber;

    CosUploadListener(UploadSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
        CompressedPhotoConsumer consumer = subscriber.consumer;
        consumer.activity.uploadedUrls.add(result.accessUrl);
        if (consumer.callback == null) {
            return;
        }
        consumer.callback.onItemUploaded(consumer.index);
        if (consumer.index + 1 < consumer.photos.size()) {
            consumer.activity.uploadPhotos(consumer.photos, consumer.index + 1, consumer.callback);
        } else {
            consumer.callback.onUploadSuccess();
        }
    }

    @Override
    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        if (subscriber.consumer.callback != null) {
            subscriber.consumer.callback.onUploadFailed("上传图片失败");
        }
    }
}
