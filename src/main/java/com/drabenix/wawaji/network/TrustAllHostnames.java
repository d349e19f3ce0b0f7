/*
 * Hostname verifier that hands each check to the default verifier of HttpsURLConnection and
 * returns its result; ApiClient.createPlain uses the shared INSTANCE.
 */
package com.drabenix.wawaji.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class TrustAllHostnames implements HostnameVerifier {
    public static final TrustAllHostnames INSTANCE = new TrustAllHostnames();
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The default is read on every call, so a later setDefaultHostnameVerifier applies here
        // too.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
