package com.belrorix.camerakit.internal

import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * Returns a new [KeyStore] that contains every certificate of [RootCertificates.pemCertificates], each stored under
 * a newly generated alias.
 */
internal object TrustedKeyStoreProvider : () -> KeyStore {
    override fun invoke(): KeyStore {
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        try {
            // load(null) initializes an empty keystore. setCertificateEntry throws
            // KeyStoreException on a keystore that was never loaded.
            keyStore.load(null)
        } catch (ignored: Exception) {
            // Load failures are ignored.
        }
        val certificateFactory = CertificateFactory.getInstance("X.509")
        RootCertificates.pemCertificates.forEach {
            val certBytes = it.toByteArray()
            // A string that does not parse as an X.509 certificate throws here and aborts building
            // the whole store.
            val certificate = certBytes.inputStream().use { inputStream ->
                certificateFactory.generateCertificate(inputStream) as X509Certificate
            }
            val nonPredictableAlias = UniqueIdGenerator.next().toString()
            keyStore.setCertificateEntry(nonPredictableAlias, certificate)
        }
        return keyStore
    }
}
