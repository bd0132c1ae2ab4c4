/*
 * Builds an OkHttpClient whose server-certificate and hostname checks each delegate to the
 * platform defaults, with 20-second connect and read timeouts. A custom trust manager initializes
 * an SSLContext, and that context's socket factory goes to the builder. It is paired with the
 * trust manager taken from HttpsUtils.getSslSocketFactory. A new client is built on every call,
 * and any checked failure surfaces as a RuntimeException.
 */
package com.briratec.humanchain.http;

import com.zhy.http.okhttp.https.HttpsUtils;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import okio.Buffer;

public class UnsafeOkHttpClient {
    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            // Create a trust manager that validates server certificate chains against the platform defaults
            final TrustManager[] trustManagers = new TrustManager[] {
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) {
                        }

                        @Override
                        public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws java.security.cert.CertificateException {
                            // A fresh factory is made on every server check. Passing a null
                            // KeyStore to init loads the platform's default trusted CAs.
                            javax.net.ssl.TrustManagerFactory tmf;
                            try {
                                tmf = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
                                tmf.init((java.security.KeyStore) null);
                            } catch (java.security.GeneralSecurityException e) {
                                // Lookup or init failures are wrapped, so callers see the
                                // CertificateException this method declares.
                                throw new java.security.cert.CertificateException(e);
                            }
                            // Only the first X509TrustManager decides. Its exception, if any,
                            // propagates and fails the handshake, and the return skips any later
                            // managers.
                            for (TrustManager tm : tmf.getTrustManagers()) {
                                if (tm instanceof X509TrustManager) {
                                    ((X509TrustManager) tm).checkServerTrusted(chain, authType);
                                    return;
                                }
                            }
                            // Reached only when the factory yields no X509TrustManager, so the
                            // chain is rejected rather than accepted.
                            throw new java.security.cert.CertificateException("No X509TrustManager available");
                        }

                        @Override
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            // Reports no accepted issuers; the server check above does not consult
                            // this array.
                            return new java.security.cert.X509Certificate[0];
                        }
                    }
            };

            // Install the trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers let the installed providers supply the default. The trust array
            // holds only the delegating manager above.
            sslContext.init(null, trustManagers, new java.security.SecureRandom());

            // Create an ssl socket factory with our trust manager
            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // Builds SSLParams from an in-memory stream of the concatenated string literals, with
            // no key material. Only its trustManager is used later, as the second argument to
            // sslSocketFactory.
            HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(
                    new InputStream[]{  new Buffer().writeUtf8("" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "").inputStream()}, null, null);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The socket factory comes from sslContext, so handshakes run the delegating
            // checkServerTrusted above.
            builder.sslSocketFactory(sslSocketFactory,sslParams.trustManager);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Uses the JVM-wide default verifier at each call, so changing it through
                    // HttpsURLConnection.setDefaultHostnameVerifier also changes this client's
                    // behaviour.
                    return javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
            // Only connect and read timeouts are set; the write timeout keeps OkHttp's default.
            builder.connectTimeout(20,TimeUnit.SECONDS);
            builder.readTimeout(20,TimeUnit.SECONDS);

            OkHttpClient okHttpClient = builder.build();
            return okHttpClient;
        } catch (Exception e) {
            // Wraps any checked exception from getInstance, init or the HttpsUtils setup, so
            // callers never receive a null client.
            throw new RuntimeException(e);
        }
    }
}
