/*
 * X509TrustManager that forwards every check to a trust manager obtained through a SafeLazy
 * wrapping a DefaultTrustManagerProvider. Each method asks the lazy holder for the delegate, and
 * any CertificateException the delegate throws reaches the caller unchanged.
 */
package com.belrorix.camerakit.internal;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class DelegatingTrustManager implements X509TrustManager {
    public final SafeLazy trustManagerLazy;

    /**
     * Only the provider and its lazy wrapper are created here.
     */
    public DelegatingTrustManager() {
        DefaultTrustManagerProvider defaultTrustManagerProvider = new DefaultTrustManagerProvider();
        this.trustManagerLazy = new SafeLazy(defaultTrustManagerProvider);
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        // Both arguments are checked before the delegate is reached; the same holds in
        // checkServerTrusted.
        Preconditions2.checkNotNullParameter(x509CertificateArr, "chain");
        Preconditions2.checkNotNullParameter(str, "authType");
        ((X509TrustManager) this.trustManagerLazy.getValue()).checkClientTrusted(x509CertificateArr, str);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        Preconditions2.checkNotNullParameter(x509CertificateArr, "chain");
        Preconditions2.checkNotNullParameter(str, "authType");
        ((X509TrustManager) this.trustManagerLazy.getValue()).checkServerTrusted(x509CertificateArr, str);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // The delegate's array is checked and returned as the same reference.
        X509Certificate[] acceptedIssuers = ((X509TrustManager) this.trustManagerLazy.getValue()).getAcceptedIssuers();
        Preconditions2.checkNotNullExpressionValue(acceptedIssuers, "trustManager.acceptedIssuers");
        return acceptedIssuers;
    }
}
