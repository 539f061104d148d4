/*
 * Turns Android network callbacks into NetworkState values pushed to an observer. Capability
 * changes emit an internet flag and a connection type, loss and unavailability emit DISCONNECTED,
 * and the remaining callbacks only check their arguments.
 */
package com.belrorix.camerakit.internal;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final EventObserver emitter;
    /**
     * Supplies the ConnectivityManager used to query capabilities again.
     */
    public final NetworkStatusObservable networkHolder;

    public NetworkStateCallback(EventObserver observer, NetworkStatusObservable networkStatusObservable) {
        this.emitter = observer;
        this.networkHolder = networkStatusObservable;
    }

    @Override
    public final void onAvailable(Network network) {
        // Availability alone emits nothing; states come from onCapabilitiesChanged instead.
        Preconditions2.checkNotNull(network, "network");
    }

    @Override
    public final void onBlockedStatusChanged(Network network, boolean z) {
        Preconditions2.checkNotNull(network, "network");
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Preconditions2.checkNotNull(network, "network");
        Preconditions2.checkNotNull(networkCapabilities, "networkCapabilities");
        NetworkState networkState = NetworkState.DISCONNECTED;
        // A new capability lookup, bound to the holder's ConnectivityManager, is built on every
        // change.
        NetworkCapabilitiesFunction capabilitiesFunction = new NetworkCapabilitiesFunction(this.networkHolder.connectivityManager);
        ConnectionType unavailable = ConnectionType.UNAVAILABLE;
        // Capabilities are queried again for the network instead of using the callback argument.
        NetworkCapabilities capabilities = (NetworkCapabilities) capabilitiesFunction.apply(network);
        // Transport 1 is Wi-Fi, transport 0 is cellular; capability 12 is internet access.
        ConnectionType connectionType = capabilities != null
                ? capabilities.hasTransport(1) ? ConnectionType.WIFI : capabilities.hasTransport(0) ? ConnectionType.WWAN : ConnectionType.UNRECOGNIZED
                : unavailable;
        // Wi-Fi is checked first, so a network with both transports counts as WIFI. A null lookup
        // gives NetworkState(false, UNAVAILABLE), and a Wi-Fi network with internet gives
        // NetworkState(true, WIFI).
        this.emitter.onNext(new NetworkState(capabilities != null ? capabilities.hasCapability(12) : false, connectionType));
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        Preconditions2.checkNotNull(network, "network");
        Preconditions2.checkNotNull(linkProperties, "linkProperties");
    }

    @Override
    public final void onLosing(Network network, int i) {
        Preconditions2.checkNotNull(network, "network");
    }

    @Override
    public final void onLost(Network network) {
        Preconditions2.checkNotNull(network, "network");
        // A lost network always maps to DISCONNECTED, without checking whether another network is
        // still up.
        this.emitter.onNext(NetworkState.DISCONNECTED);
    }

    @Override
    public final void onUnavailable() {
        this.emitter.onNext(NetworkState.DISCONNECTED);
    }
}
