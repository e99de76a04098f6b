/*
 * Builds an SSLSocketFactory whose context trusts the platform's default certificate store and
 * presents no client key. Any setup failure is rethrown as a RuntimeException.
 */
package com.lanmerio.ypnetmodule.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SslUtil {

    public static SSLSocketFactory createSocketFactory() {
        try {
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, defaultTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // 使用系统默认的证书校验
    private static TrustManager[] defaultTrustManagers() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system default trust store.
        factory.init((KeyStore) null);
        return factory.getTrustManagers();
    }
}
