/*
 * Builds a ConnectivityMonitor on each get from the current network status stream and lens
 * dependencies. The dependencies pair a new DottedPath with the session held by the bridge that
 * the scheduler source returns.
 */
package com.belrorix.camerakit.internal;

public final class ConnectivityMonitorFactory implements Provider3 {
    public final Provider3 networkStatusProvider;
    public final SchedulersProviderSource configProvider;

    public ConnectivityMonitorFactory(Provider3 net, SchedulersProviderSource schedulersProviderSource) {
        this.networkStatusProvider = net;
        this.configProvider = schedulersProviderSource;
    }

    @Override
    public final Object get() {
        Observable provider = (Observable) this.networkStatusProvider.get();
        SessionBridge factory = (SessionBridge) this.configProvider.get();

        // Only the network stream is null-checked. The bridge and its session are used as
        // returned.
        Preconditions2.checkNotNull(provider, "networkStatusObservable");
        DottedPath path = new DottedPath("");
        DisposableSchedulersProvider session = factory.session;
        LensesDependencies dependencies = new LensesDependencies(path, session);
        return new ConnectivityMonitor(provider, dependencies);
    }
}
