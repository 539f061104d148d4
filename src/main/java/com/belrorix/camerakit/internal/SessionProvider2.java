/*
 * On every get, builds an EventUploader for extension operational metric events. It first fetches
 * the transformer and the schedulers from their providers, then null-checks them and the channel.
 * Next it builds LensesDependencies from a fixed dotted path and the schedulers' session. Last, it
 * passes the channel wrapped in ProviderFunction2, together with the fixed MetricEventPublisher2
 * and Clock2.DEFAULT.
 */
package com.belrorix.camerakit.internal;

public final class SessionProvider2 implements Provider3 {
    public final ExtensionChannel channel;
    public final Provider3 noNetworkTransformerProvider;
    public final Provider3 schedulersProvider;

    public SessionProvider2(ExtensionChannel channel, Provider3 noNetworkTransformerProvider, Provider3 schedulersProvider) {
        this.channel = channel;
        this.noNetworkTransformerProvider = noNetworkTransformerProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public final Object get() {
        // Both providers are queried before any null check, so an error inside either provider
        // surfaces before the "channel" check runs.
        NoNetworkTransformerProvider transformer = (NoNetworkTransformerProvider) this.noNetworkTransformerProvider.get();
        SessionBridge schedulers = (SessionBridge) this.schedulersProvider.get();
        ExtensionChannel channel = this.channel;
        Preconditions2.checkNotNull(channel, "channel");
        Preconditions2.checkNotNull(transformer, "noNetworkTransformerProvider");
        Preconditions2.checkNotNull(schedulers, "schedulersProvider");
        DottedPath path = new DottedPath("DefaultSession.Module#extensionOperationalMetricEventPublisher");
        LensesDependencies dependencies = new LensesDependencies(path, schedulers.session);
        return new EventUploader(MetricEventPublisher2.INSTANCE, new ProviderFunction2(channel), dependencies, transformer, Clock2.DEFAULT);
    }
}
