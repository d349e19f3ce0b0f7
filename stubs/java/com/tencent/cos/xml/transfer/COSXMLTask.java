// Stand-in for Tencent COS's COSXMLTask: a transfer running in the background, reporting progress,
// state and its end to the listeners. A listener set after the end still gets the result. Part of
// the Tencent COS stand-in, see com.tencent.cos.xml.CosXmlService.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/**
 * Unlike the task of the COS SDK, this one has no pause, resume or cancel, so a transfer runs
 * until the subclass ends it.
 */
public abstract class COSXMLTask {
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;
    private TransferState state = TransferState.WAITING;
    private CosXmlRequest request;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private boolean ended;
    private boolean delivered;

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            resultListener = listener;
        }
        deliver();
    }

    public synchronized TransferState getTaskState() {
        return state;
    }

    protected void progress(long complete, long target) {
        CosXmlProgressListener listener = progressListener;
        if (listener != null) {
            listener.onProgress(complete, target);
        }
    }

    protected void changeState(TransferState newState) {
        synchronized (this) {
            state = newState;
        }
        TransferStateListener listener = stateListener;
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    protected void succeed(CosXmlRequest request, CosXmlResult result) {
        changeState(TransferState.COMPLETED);
        end(request, result, null, null);
    }

    protected void fail(CosXmlRequest request, CosXmlClientException clientException,
                        CosXmlServiceException serviceException) {
        changeState(TransferState.FAILED);
        end(request, null, clientException, serviceException);
    }

    private void end(CosXmlRequest request, CosXmlResult result, CosXmlClientException clientException,
                     CosXmlServiceException serviceException) {
        synchronized (this) {
            this.request = request;
            this.result = result;
            this.clientException = clientException;
            this.serviceException = serviceException;
            ended = true;
        }
        deliver();
    }

    private void deliver() {
        CosXmlResultListener listener;
        synchronized (this) {
            if (!ended || delivered || resultListener == null) {
                return;
            }
            delivered = true;
            listener = resultListener;
        }
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }
}
