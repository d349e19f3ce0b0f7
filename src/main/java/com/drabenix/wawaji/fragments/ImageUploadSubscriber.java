/*
 * Handles the server response that supplies temporary cloud storage credentials, then uploads a
 * prize image file with them. On a zero result code it initialises the shared COS service with the
 * returned region, credentials and time window. It then builds a TransferManager on that service
 * and uploads the file under its own name to the returned bucket. UploadResultListener receives
 * the outcome, records the access URL against prizeId and deletes the local file.
 */
package com.drabenix.wawaji.fragments;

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

class ImageUploadSubscriber extends BaseObserver<UploadFileXmlResp> {
    final RoomLiveTuibiFragment fragment;
    final File file;
    final String prizeId;

    ImageUploadSubscriber(RoomLiveTuibiFragment fragment, File file, String prizeId) {
        this.fragment = fragment;
        this.file = file;
        this.prizeId = prizeId;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is handed to the fragment's postEvent, so this observer keeps no handle
        // of its own to cancel the request.
        fragment.postEvent(d);
    }

    @Override
    public void onNext(UploadFileXmlResp response) {
        super.onNext(response);

        // A non-zero code starts no upload and leaves the local file in place.
        if (response.getCode() == 0) {
            String tmpSecretId = response.getResult().getCredentials().getTmpSecretId();
            String tmpSecretKey = response.getResult().getCredentials().getTmpSecretKey();
            String sessionToken = response.getResult().getCredentials().getSessionToken();
            Long expiredTime = response.getResult().getExpiredTime();
            Long startTime = response.getResult().getStartTime();
            // CosServiceHolder.cosService has to be set by this call before the TransferManager
            // below is built from it.
            CosServiceHolder.initCosService(fragment.getActivity(),
                    response.getResult().getRegion(),
                    tmpSecretId,
                    tmpSecretKey,
                    sessionToken,
                    expiredTime,
                    startTime);

            TransferConfig transferConfig = new TransferConfig.Builder().build();

            TransferManager transferManager = new TransferManager(CosServiceHolder.cosService, transferConfig);

            // The object key is the bare file name, so two files with the same name map to the
            // same key in the bucket.
            COSXMLTask task = transferManager.upload(response.getResult().getBucketAndAppid(),
                    this.file.getName(),
                    this.file.getAbsolutePath(),
                    null);

            task.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long complete, long target) {
                }
            });
            task.setTransferStateListener(new TransferStateListener() {
                @Override
                public void onStateChanged(TransferState state) {
                }
            });
            task.setCosXmlResultListener(new UploadResultListener(this));
        }
    }
}
