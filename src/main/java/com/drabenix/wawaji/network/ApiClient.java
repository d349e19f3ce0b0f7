package com.drabenix.wawaji.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.LogUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

/**
 * Network client of backend server api
 */
public final class ApiClient {
    /**
     * The constant config.
     */
    public static final ServerConfig config = new ServerConfig();

    /**
     * Gets base url.
     *
     * @return the base url
     */
    public static String getBaseUrl() {
        return config.getBaseUrl();
    }

    /**
     * Gets web url.
     *
     * @return the web url
     */
    public static String getWebUrl() {
        return config.getStoreUrl();
    }

    private Retrofit retrofit;

    /**
     * Is trusted server boolean.
     *
     * @return the boolean
     */
    public static boolean isTrustedServer() {
        return config.isWebServer();
    }

    private void initRetrofit() {
        // Every endpoint path is resolved against this versioned prefix, so the base URL must end
        // with a slash.
        String baseUrl = config.getBaseUrl() + "api/v2/";

        LogUtils.logDebug("current server : " + baseUrl);

        // Despite its name, this verifier delegates to the platform default, so hostnames are
        // still checked.
        HostnameVerifier verifier = TrustAllHostnamesVerifier.INSTANCE;

        // If any of these checked exceptions occurs, retrofit keeps its previous value, which is
        // null on the first call, and create then fails with a NullPointerException.
        try {
            // The key store is loaded empty, so any trust comes from what PinnedSocketFactory adds
            // to it.
            final KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, null);

            PinnedSocketFactory ssl = new PinnedSocketFactory(ks);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Interceptors are applied in the order added, ahead of the socket factory and
            // verifier settings below.
            builder.addInterceptor(new RequestInterceptor());
            SSLContext context = ssl.getSslContext();
            builder.sslSocketFactory(context.getSocketFactory(), ssl.getTrustManager());
            builder.hostnameVerifier(verifier);
            OkHttpClient client = builder.build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(baseUrl);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofitBuilder.client(client);

            retrofit = retrofitBuilder.build();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    /**
     * Create t.
     *
     * @param <T>   the type parameter
     * @param clazz the clazz
     * @return the t
     */
    public <T> T create(Class<T> clazz) {
        // A new client is built on every call, so a change of channel or test flag takes effect
        // for services created afterwards.
        initRetrofit();

        return retrofit.create(clazz);
    }

    /**
     * Create plain t.
     *
     * @param <T>   the type parameter
     * @param clazz the clazz
     * @return the t
     */
    // Client with the default SSL socket factory
    public <T> T createPlain(Class<T> clazz) {
        // Uses the same versioned prefix as initRetrofit but keeps the platform default socket
        // factory and only adds the logging interceptor.
        String baseUrl = config.getBaseUrl() + "api/v2/";

        HostnameVerifier verifier = TrustAllHostnames.INSTANCE;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new RequestLogInterceptor());
        builder.hostnameVerifier(verifier);
        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder =
                new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(client);

        Retrofit plain = retrofitBuilder.build();

        return plain.create(clazz);
    }

    private ApiClient() {
    }

    /**
     * The type Server config.
     */
    public static final class ServerConfig {
        private ServerConfig() {
        }

        /**
         * Gets client.
         *
         * @return the client
         */
        public ApiClient getClient() {
            return InstanceHolder.INSTANCE.getClient();
        }

        /**
         * Gets base url.
         *
         * @return the base url
         */
        public String getBaseUrl() {
            // The test host is chosen only when the channel is "alpha" and the test flag is set;
            // every other combination goes to the production host.
            if ("alpha".equals(AppPreferences.getChannel()) && AppPreferences.isTest()) {
                return "https://test.server.example/";
            }

            return "https://api.server.example/";
        }

        /**
         * Gets store url.
         *
         * @return the store url
         */
        public String getStoreUrl() {
            return getBaseUrl() + "store/index.html";
        }

        /**
         * Is web server boolean.
         *
         * @return the boolean
         */
        public boolean isWebServer() {
            // True only while getBaseUrl resolves to the test host, so the result can change
            // whenever the channel or test flag changes.
            return "https://test.server.example/".equals(config.getBaseUrl());
        }
    }

    /**
     * The type Instance holder.
     */
    private static final class InstanceHolder {
        public static final InstanceHolder INSTANCE = new InstanceHolder();

        /**
         * Created once when InstanceHolder is first used, which makes every getClient call return
         * the same ApiClient.
         */
        private static final ApiClient client = new ApiClient();

        /**
         * Gets client.
         *
         * @return the client
         */
        public ApiClient getClient() {
            return client;
        }
    }
}
