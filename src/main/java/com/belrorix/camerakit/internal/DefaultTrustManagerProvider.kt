/*
 * Builds a new X509 trust manager on each call from the key store held by TrustStores, using the
 * platform's default trust manager algorithm.
 */
package com.belrorix.camerakit.internal

import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class DefaultTrustManagerProvider : () -> X509TrustManager {
    override fun invoke(): X509TrustManager {
        val trustStore = TrustStores.keyStore.get() as KeyStore
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(trustStore)

        val trustManagers = trustManagerFactory.trustManagers
        // Any result other than exactly one X509TrustManager fails with an IllegalStateException
        // that lists what the factory returned.
        check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
            "Unexpected default trust managers: ${trustManagers.contentToString()}"
        }
        return trustManagers[0] as X509TrustManager
    }
}
