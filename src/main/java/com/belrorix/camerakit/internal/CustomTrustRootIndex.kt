/*
 * Adapts a trust manager to OkHttp's TrustRootIndex. It calls the given Method on the trust
 * manager with a certificate and returns the trusted certificate of the TrustAnchor that comes
 * back.
 */
package com.belrorix.camerakit.internal

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.TrustRootIndex

// Looks up trust anchors through a reflectively obtained method of the trust manager.
data class CustomTrustRootIndex(
    @JvmField val trustManager: X509TrustManager,
    @JvmField val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {
    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        return try {
            val invoke = findByIssuerAndSignatureMethod.invoke(trustManager, cert)
            (invoke as TrustAnchor).trustedCert
        } catch (e: IllegalAccessException) {
            // An access failure on the method becomes an error instead of a null result.
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // If the invoked method throws, the certificate is treated as having no matching trust
            // root.
            null
        }
    }
}
