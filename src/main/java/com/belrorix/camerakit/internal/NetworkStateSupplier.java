/*
 * On each get, reads the active network's capabilities and returns a NetworkState made of an
 * internet capability flag and a transport type. With no active network, or no capabilities for
 * it, the result is UNAVAILABLE with the flag false.
 */
package com.belrorix.camerakit.internal;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateSupplier implements Supplier {
    public final ConnectivityManager connectivityManager;

    public NetworkStateSupplier(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final Object get() {
        NetworkState state = NetworkState.DEFAULT;
        ConnectivityManager manager = this.connectivityManager;
        Network activeNetwork = manager.getActiveNetwork();
        TransportType fallback = TransportType.UNAVAILABLE;
        NetworkCapabilities networkCapabilities;
        if (activeNetwork != null) {
            networkCapabilities = manager.getNetworkCapabilities(activeNetwork);
        } else {
            networkCapabilities = null;
        }
        TransportType transport;
        if (networkCapabilities != null) {
            // The values 1 and 0 are NetworkCapabilities.TRANSPORT_WIFI and TRANSPORT_CELLULAR.
            // Wi-Fi is checked first, so a network with both transports reports WIFI, and any
            // other transport gives UNRECOGNIZED.
            if (networkCapabilities.hasTransport(1)) {
                transport = TransportType.WIFI;
            } else if (networkCapabilities.hasTransport(0)) {
                transport = TransportType.WWAN;
            } else {
                transport = TransportType.UNRECOGNIZED;
            }
        } else {
            transport = fallback;
        }
        // The value 12 is NetworkCapabilities.NET_CAPABILITY_INTERNET.
        return new NetworkState(networkCapabilities != null ? networkCapabilities.hasCapability(12) : false, transport);
    }
}
