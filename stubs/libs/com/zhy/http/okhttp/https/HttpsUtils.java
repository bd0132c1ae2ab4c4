// Stand-in for HttpsUtils of okhttputils, written from the app's call sites.
package com.zhy.http.okhttp.https;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Stand-in for okhttputils' HttpsUtils: builds the TLS settings of an OkHttp client from
 * certificates to trust and, optionally, a client key in a BKS key store.
 */
public class HttpsUtils {

    private HttpsUtils() {
    }

    /** The TLS settings: a socket factory and the trust manager it checks servers with. */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Trusts the servers whose certificate chains lead to one of {@code certificates} (X.509,
     * PEM or DER). A stream that holds no certificate adds none; when none is given at all, the
     * system's trusted authorities are used. {@code bksFile} and {@code password}, when given,
     * are the client's key store.
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile,
                                                String password) {
        try {
            X509TrustManager trustManager = trustManager(certificates);
            KeyManager[] keyManagers = null;
            if (bksFile != null) {
                KeyStore keyStore = KeyStore.getInstance("BKS");
                char[] secret = password == null ? null : password.toCharArray();
                keyStore.load(bksFile, secret);
                KeyManagerFactory factory =
                        KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                factory.init(keyStore, secret);
                keyManagers = factory.getKeyManagers();
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers, new TrustManager[]{trustManager}, null);
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = context.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("cannot set up TLS", e);
        }
    }

    private static X509TrustManager trustManager(InputStream[] certificates)
            throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        int count = 0;
        if (certificates != null) {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (InputStream stream : certificates) {
                try {
                    for (Certificate certificate : factory.generateCertificates(stream)) {
                        keyStore.setCertificateEntry("cert" + count++, certificate);
                    }
                } catch (CertificateException e) {
                    // the stream holds no certificate
                } finally {
                    stream.close();
                }
            }
        }
        TrustManagerFactory factory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(count > 0 ? keyStore : null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }
}
