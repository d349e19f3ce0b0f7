/*
 * Supplies an SSLContext whose trust manager accepts a server only when its certificate chain
 * links correctly and contains a pinned SHA-1 fingerprint. The pin list starts with built-in
 * values. When the class loads, a readable ".temp" CSV file of fingerprint,host lines replaces the
 * built-in pins and hosts completely. The constructor installs the trust manager in the context.
 * Callers get the context and trust manager through getters, and two of the createSocket overloads
 * hand off to that context's factory.
 */
package com.drabenix.wawaji.network;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.FileUtil;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class PinnedSocketFactory extends SSLSocketFactory {

    /**
     * Fingerprints are uppercase hex with no separators, the same form certFingerprint produces,
     * so a contains check compares them directly.
     */
    public static final List<String> trustedFingerprints = new ArrayList<>();
    public static final List<String> trustedHosts = new ArrayList<>();
    /**
     * Built when the class is first loaded, from the application's files directory.
     */
    public static final String certFilePath = WaApplication.getInstance().getFilesDir().getAbsolutePath() + "/magicbox/ssl.cert.csv";
    public static final String tempCertFilePath = certFilePath + ".temp";

    static {

        // built-in
        trustedFingerprints.add("F34DDECF3EA10BD2E2F6308ED1CE537B093578B3");
        trustedFingerprints.add("EC4191D1F357BD539483286FA67FD219143D2611");
        trustedHosts.add("t.service.example");
        trustedHosts.add("i.service.example");

        // Only the ".temp" file is read. If the text is present, both lists are cleared first, so
        // the built-in pins no longer apply.
        String text = FileUtil.readString(tempCertFilePath, "UTF-8");
        if (text != null) {
            trustedFingerprints.clear();
            trustedHosts.clear();

            String[] lines = text.split("\\n");
            for (String line : lines) {
                String[] ss = line.split(",");
                // Lines with fewer than two comma-separated fields, such as a blank trailing line,
                // are skipped. Any fields after the second are ignored.
                if (ss.length < 2) {
                    continue;
                }
                if (!trustedFingerprints.contains(ss[0])) {
                    trustedFingerprints.add(ss[0]);
                }
                if (!trustedHosts.contains(ss[1])) {
                    trustedHosts.add(ss[1]);
                }
            }
        }
    }

    /**
     * getInstance can throw NoSuchAlgorithmException during field setup, which is why the
     * constructor declares that exception.
     */
    private SSLContext sslContext = SSLContext.getInstance("SSL");
    private TrustManager trustManager = null;

    public PinnedSocketFactory(KeyStore keyStore) throws KeyManagementException, NoSuchAlgorithmException {

        trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] xcs, String string) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (chain == null || chain.length == 0) {
                    throw new CertificateException("Server certificate chain is empty");
                }
                X509Certificate previous = null;
                for (X509Certificate cert : chain) {
                    if (previous != null) {
                        verifyIssuedBy(previous, cert);
                    }
                    // Throws a CertificateException subclass if the certificate is expired or not
                    // yet valid.
                    cert.checkValidity();
                    String _certFingerprint = certFingerprint(cert);
                    if (trustedFingerprints.contains(_certFingerprint)) {
                        return;
                    }
                    previous = cert;
                }
                // no certificate of the signed chain matches a pinned fingerprint
                throw new CertificateException("Server certificate is not pinned");
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        // Null key managers mean no client certificate is offered. The null SecureRandom selects
        // the default source.
        sslContext.init(null, new TrustManager[]{trustManager}, null);
    }

    private static void verifyIssuedBy(X509Certificate cert, X509Certificate issuer) throws CertificateException {
        // The issuer name must match before the signature is checked, so a reordered chain fails
        // here with "chain is broken".
        if (!cert.getIssuerX500Principal().equals(issuer.getSubjectX500Principal())) {
            throw new CertificateException("Server certificate chain is broken");
        }
        try {
            cert.verify(issuer.getPublicKey());
        } catch (GeneralSecurityException e) {
            throw new CertificateException("Server certificate chain signature is invalid", e);
        }
    }

    private static String certFingerprint(X509Certificate cert) {
        String certFingerprint = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(cert.getEncoded());
            byte[] encryptedBytes = md.digest();
            // Sign 1 makes the digest read as positive. toString(16) drops leading zeros, so a
            // digest that starts with a zero byte gives fewer than 40 hex digits.
            BigInteger bigInt = new BigInteger(1, encryptedBytes);
            certFingerprint = bigInt.toString(16);
            certFingerprint = certFingerprint.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays null if hashing failed, and a null fingerprint matches no entry loaded from the
        // code or the CSV file.
        return certFingerprint;
    }

    public SSLContext getSslContext() {
        return sslContext;
    }

    public X509TrustManager getTrustManager() {
        // Returns the same instance the context was initialized with, so a client configured with
        // both applies identical chain checks.
        return (X509TrustManager) this.trustManager;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Delegates to the pinned context's factory, so sockets made here use the trust manager
        // above.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port) {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port) {
        return null;
    }
}
