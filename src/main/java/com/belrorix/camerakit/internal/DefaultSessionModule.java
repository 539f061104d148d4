/*
 * Provider3 that builds a new EventUploader on every get call. It reads the no-network transformer
 * provider and the session bridge from its two providers, checks them and the channel for null,
 * and then wires GrpcMetricPublisher, a ValueProviderFunction over the channel, LensesDependencies
 * built from a dotted name and the bridge's session, and Clock2 into the uploader.
 */
package com.belrorix.camerakit.internal;

/**
 * Provides the {@link EventUploader} for extension business metric events, using the provided
 * {@link ServiceChannel} and {@link SessionBridge}.
 */
public final class DefaultSessionModule implements Provider3 {
    public final ServiceChannel channel;
    public final Provider3 noNetworkProvider;
    public final Provider3 schedulersProvider;

    public DefaultSessionModule(ServiceChannel grpcServiceProvider,
                                Provider3 noNetworkProvider,
                                Provider3 schedulersProvider) {
        this.channel = grpcServiceProvider;
        this.noNetworkProvider = noNetworkProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public final Object get() {
        // Both providers are queried on each call, before any null check, so a null from either
        // fails at the checks below.
        NoNetworkTransformerProvider noNetworkProvider = (NoNetworkTransformerProvider) this.noNetworkProvider.get();
        SessionBridge sessionBridge = (SessionBridge) this.schedulersProvider.get();
        ServiceChannel channel = this.channel;
        Preconditions2.checkNotNullParameter(channel, "channel");
        Preconditions2.checkNotNullParameter(noNetworkProvider, "noNetworkTransformerProvider");
        Preconditions2.checkNotNullParameter(sessionBridge, "schedulersProvider");
        DottedPath post = new DottedPath("DefaultSession.Module#extensionBusinessMetricEventPublisher");
        // The dependencies object pairs the dotted name with the session taken from the bridge.
        LensesDependencies factory = new LensesDependencies(post, sessionBridge.session);
        ValueProviderFunction map = new ValueProviderFunction(channel);
        return new EventUploader(GrpcMetricPublisher.INSTANCE, map, factory, noNetworkProvider, Clock2.INSTANCE);
    }
}
