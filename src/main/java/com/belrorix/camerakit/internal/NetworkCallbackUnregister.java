/*
 * Action that, when run, null-checks the stored NetworkStatusObservable and callback, then
 * unregisters the callback from its ConnectivityManager.
 */
package com.belrorix.camerakit.internal;

public final class NetworkCallbackUnregister implements IoAction {

    public final NetworkStatusObservable networkStatus;

    public final NetworkStateCallback callback;

    public NetworkCallbackUnregister(NetworkStatusObservable networkStatus, NetworkStateCallback callback) {
        this.networkStatus = networkStatus;
        this.callback = callback;
    }

    @Override
    public final void run() {
        NetworkStatusObservable networkStatus = this.networkStatus;
        Preconditions2.checkNotNull(networkStatus, "");
        NetworkStateCallback callback = this.callback;
        Preconditions2.checkNotNull(callback, "$callback");
        // Android throws IllegalArgumentException when this callback is not currently registered,
        // so this should run only once per registration.
        networkStatus.connectivityManager.unregisterNetworkCallback(callback);
    }
}
