/*
 * Receives the outcome of the prize image upload started by ImageUploadSubscriber. On success it
 * passes the prize id and the uploaded object's access URL to the fragment's uploadJpRecord. On
 * success and on failure, the local file is deleted if it still exists.
 */
package com.drabenix.wawaji.fragments;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

class UploadResultListener implements CosXmlResultListener {
    final ImageUploadSubscriber subscriber;

    UploadResultListener(ImageUploadSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
        COSXMLUploadTask.COSXMLUploadTaskResult uploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) cosXmlResult;
        // A null result skips both the record call and the file deletion.
        if (uploadTaskResult != null) {
            this.subscriber.fragment.uploadJpRecord(this.subscriber.prizeId, uploadTaskResult.accessUrl);
            if (this.subscriber.file.exists()) {
                this.subscriber.file.delete();
            }
        }
    }

    @Override
    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
        if (this.subscriber.file.exists()) {
            this.subscriber.file.delete();
        }
    }
}
