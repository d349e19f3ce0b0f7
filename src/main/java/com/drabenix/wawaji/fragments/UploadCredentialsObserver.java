/*
 * Handles the response that carries temporary storage credentials. On code 0 it initializes the
 * shared COS service with those credentials and uploads the file, under its own name, to the
 * returned bucket. UploadResultListenerNew receives the outcome and passes the resulting URL and
 * jpKey back to the fragment. The subscription is handed to the fragment through postEvent as soon
 * as it starts.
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

class UploadCredentialsObserver extends BaseObserver<UploadFileXmlResp> {

    final RoomLiveTuibiFragmentNew fragment;
    final File file;
    final String jpKey;

    UploadCredentialsObserver(RoomLiveTuibiFragmentNew fragment, File file, String jpKey) {
        this.fragment = fragment;
        this.file = file;
        this.jpKey = jpKey;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.postEvent(d);
    }

    @Override
    public void onNext(UploadFileXmlResp resp) {
        super.onNext(resp);
        // Any nonzero code ends here without an upload, so the local file is not deleted.
        if (resp.getCode() == 0) {
            final String tmpSecretId = resp.getResult().getCredentials().getTmpSecretId();
            final String tmpSecretKey = resp.getResult().getCredentials().getTmpSecretKey();
            final String sessionToken = resp.getResult().getCredentials().getSessionToken();

            final Long expiredTime = resp.getResult().getExpiredTime();
            final Long startTime = resp.getResult().getStartTime();

            // The service must be initialized before the TransferManager is built, because the
            // manager is created from CosServiceHolder.cosService.
            CosServiceHolder.initCosService(fragment.getActivity(),
                    resp.getResult().getRegion(), tmpSecretId, tmpSecretKey,
                    sessionToken, expiredTime, startTime);
            final TransferConfig transferConfig = new TransferConfig.Builder().build();
            TransferManager transferManager = new TransferManager(CosServiceHolder.cosService, transferConfig);

            // The object key is just the file name, so files with the same name map to the same
            // key in the bucket.
            final COSXMLTask cosxmlUploadTask = transferManager.upload(resp.getResult().getBucketAndAppid(), file.getName(),
                    file.getAbsolutePath(), null);
            // The progress and state callbacks are empty; only the result listener acts on the
            // upload.
            cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long complete, long target) {

                }
            });
            cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
                @Override
                public void onStateChanged(TransferState state) {

                }
            });
            cosxmlUploadTask.setCosXmlResultListener(new UploadResultListenerNew(this));
        }
    }
}
