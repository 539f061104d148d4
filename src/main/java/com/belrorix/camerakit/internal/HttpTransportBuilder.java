/*
 * Channel builder whose defaults are fixed at construction: TLS mode, a shared TLS 1.2 connection
 * spec, a pooled transport executor and a pooled timer executor for proxyFactory. The target
 * string and two callbacks bound to this builder go to a ChannelBuilderCore. That core is created
 * last in the constructor, after all the defaults are assigned.
 */
package com.belrorix.camerakit.internal;

import java.util.EnumSet;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocketFactory;

public final class HttpTransportBuilder extends ChannelBuilderBase {
    public static final ConnectionSettings DEFAULT_CONNECTION_SPEC;
    public static final FixedObjectPool DEFAULT_TRANSPORT_FACTORY;
    public final EmptyPlaceholder2 dispatcherConfig = ServiceLocator2.DEFAULT_FACTORY;
    public final int flowControlWindow;
    public final ConnectionSettings connectionSpec;
    public final long keepAliveTimeNanos;
    public final long keepAliveTime;
    public final int maxInboundMetadataSize;
    public final int maxInboundMessageSize;
    public SecurityMode tlsMode;
    public ExecutableTask transportFactory = DEFAULT_TRANSPORT_FACTORY;
    public ExecutableTask proxyFactory;
    public SSLSocketFactory sslSocketFactory;
    public final ChannelBuilderCore transport;

    static {
        Logger.getLogger(HttpTransportBuilder.class.getName());
        ConnectionSettingsBuilder builder = new ConnectionSettingsBuilder(ConnectionSettings.TEMPLATE);
        // Only these six ECDHE suites are allowed, AES-GCM and ChaCha20-Poly1305 with ECDSA or
        // RSA, and TLS 1.2 is the only version.
        builder.cipherSuites(TlsCipher.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, TlsCipher.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, TlsCipher.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384, TlsCipher.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384, TlsCipher.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256, TlsCipher.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256);
        builder.tlsVersions(TlsProtocolVersion.TLS_1_2);
        // The template must already be a TLS spec; enabling TLS extensions on a cleartext spec
        // throws while the class is loading.
        if (!builder.tls) {
            throw new IllegalStateException("no TLS extensions for cleartext connections");
        }
        builder.supportsTlsExtensions = true;
        DEFAULT_CONNECTION_SPEC = new ConnectionSettings(builder);
        TimeUnit.DAYS.toNanos(1000);
        TransportExecutorFactory executorFactory = new TransportExecutorFactory();
        // This one pool is shared by every builder as the default transportFactory.
        DEFAULT_TRANSPORT_FACTORY = new FixedObjectPool(executorFactory);
        EnumSet.of(TrustManagerMode.MTLS, TrustManagerMode.CUSTOM_MANAGERS);
    }

    public HttpTransportBuilder(String str) {
        GrpcTimerExecutorFactory grpcTimerExecutorFactory = TransportDefaults.TIMER_FACTORY;
        this.proxyFactory = new FixedObjectPool(grpcTimerExecutorFactory);
        this.tlsMode = SecurityMode.TLS;
        this.keepAliveTimeNanos = Long.MAX_VALUE;
        this.keepAliveTime = TransportDefaults.KEEP_ALIVE_DEFAULT;
        // 65535 is 2^16 - 1 and 4194304 is 4 * 1024 * 1024; the inbound message size is left
        // unbounded at Integer.MAX_VALUE.
        this.flowControlWindow = 65535;
        this.maxInboundMetadataSize = 4194304;
        this.maxInboundMessageSize = Integer.MAX_VALUE;
        this.connectionSpec = HttpTransportBuilder.DEFAULT_CONNECTION_SPEC;
        this.transport = new ChannelBuilderCore(str, new TransportFactoryCallback(this), new ChannelSettingsCallback(this));
    }
}
