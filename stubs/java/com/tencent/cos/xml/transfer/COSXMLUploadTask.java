// Stand-in for Tencent COS's COSXMLUploadTask: uploads one local file by a single HTTP PUT to
// http(s)://<bucket>.cos.<region>.myqcloud.com/<cosPath>, carrying the session token, and reports
// the object's URL as accessUrl. Part of the Tencent COS stand-in, see com.tencent.cos.xml.CosXmlService.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class COSXMLUploadTask extends COSXMLTask {
    private static final int CLIENT_IO_ERROR = 10001;

    private final CosXmlService service;
    private final CosXmlRequest request;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath, srcPath);
    }

    /**
     * This always sends the whole file in one PUT. The SDK instead splits a file larger than the
     * TransferConfig threshold into a multipart upload.
     */
    void upload() {
        changeState(TransferState.IN_PROGRESS);
        File file = new File(request.getSrcPath());
        if (!file.isFile()) {
            fail(request, new CosXmlClientException(CLIENT_IO_ERROR, "no such file: " + file, null), null);
            return;
        }
        HttpURLConnection connection = null;
        try {
            String scheme = service.getConfig().isHttps() ? "https" : "http";
            String host = service.getConfig().getHost(request.getBucket());
            String url = new URI(scheme, host, "/" + request.getCosPath(), null).toASCIIString();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            QCloudLifecycleCredentials credentials = service.getCredentialProvider() != null
                    ? service.getCredentialProvider().getCredentials() : null;
            if (credentials != null) {
                // The header holds only the algorithm name, the secret id and the key time. It has
                // no q-signature computed from the secret key, unlike the SDK, which signs every
                // request.
                connection.setRequestProperty("Authorization", "q-sign-algorithm=sha1&q-ak="
                        + credentials.getSecretId() + "&q-key-time=" + credentials.getKeyTime());
                if (credentials instanceof SessionQCloudCredentials) {
                    connection.setRequestProperty("x-cos-security-token",
                            ((SessionQCloudCredentials) credentials).getToken());
                }
            }
            long total = file.length();
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    sent += n;
                    progress(sent, total);
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                fail(request, null, new CosXmlServiceException(code, connection.getResponseMessage()));
                return;
            }
            COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
            result.httpCode = code;
            result.httpMessage = connection.getResponseMessage();
            result.eTag = connection.getHeaderField("ETag");
            result.accessUrl = url;
            succeed(request, result);
        } catch (IOException | URISyntaxException | RuntimeException e) {
            fail(request, new CosXmlClientException(CLIENT_IO_ERROR, String.valueOf(e.getMessage()), e), null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag;
    }
}
