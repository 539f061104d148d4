/*
 * Provides the current network status. It returns the status cached in the InstanceHolder, or when
 * that is null, the one from the network status component's own provider.
 */
package com.belrorix.camerakit.internal;

public final class NetworkStatusProvider implements Provider3 {

    public final InstanceHolder cachedStatus;
    public final Provider3 networkStatusComponentProvider;

    public NetworkStatusProvider(InstanceHolder cachedStatus, Provider3 provider) {
        this.cachedStatus = cachedStatus;
        this.networkStatusComponentProvider = provider;
    }

    @Override
    public final Object get() {
        NetworkStatus status = (NetworkStatus) this.cachedStatus.instance;
        // The component is fetched and null-checked even when a cached status exists, so a missing
        // component fails on every call.
        NetworkStatusComponent component = (NetworkStatusComponent) this.networkStatusComponentProvider.get();
        Preconditions2.checkNotNull(component, "networkStatusComponent");
        if (status == null) {
            status = (NetworkStatus) component.statusProvider.get();
        }
        // Fails when neither the cache nor the component supplied a status.
        NullChecks.checkNotNull(status);
        return status;
    }
}
