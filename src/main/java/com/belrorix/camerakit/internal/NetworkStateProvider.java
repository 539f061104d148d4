/*
 * Each get() builds a new NetworkStateSupplier around the ConnectivityManager from the wrapped
 * provider, after a requireNonNull check.
 */
package com.belrorix.camerakit.internal;

import android.net.ConnectivityManager;

public final class NetworkStateProvider implements Provider3 {
    public final Provider3 contextProvider;

    public NetworkStateProvider(Provider3 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        ConnectivityManager service = (ConnectivityManager) this.contextProvider.get();
        Preconditions2.requireNonNull(service, "connectivityManager");
        return new NetworkStateSupplier(service);
    }
}
