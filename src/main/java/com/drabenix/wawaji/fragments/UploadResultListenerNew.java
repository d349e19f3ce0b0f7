/*
 * Receives the upload outcome: on success it reports the uploaded file's access URL with jpKey to
 * the fragment, and on either outcome it deletes the local file if it still exists.
 */
package com.drabenix.wawaji.fragments;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

class UploadResultListenerNew implements CosXmlResultListener {

    final UploadCredentialsObserver observer;

    UploadResultListenerNew(UploadCredentialsObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
        final COSXMLUploadTask.COSXMLUploadTaskResult cosxmlUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
        // A null result skips both the report and the deletion, leaving the file on disk.
        if (cosxmlUploadTaskResult != null) {
            observer.fragment.uploadJpScreenImage(observer.jpKey, cosxmlUploadTaskResult.accessUrl);
            if (observer.file.exists()) {
                observer.file.delete();
            }
        }
    }

    @Override
    public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                       CosXmlServiceException serviceException) {
        // Neither exception is inspected; a failure only removes the local file.
        if (observer.file.exists()) {
            observer.file.delete();
        }
    }
}
