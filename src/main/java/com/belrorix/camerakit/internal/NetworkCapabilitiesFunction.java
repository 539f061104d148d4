/*
 * Bound reference to ConnectivityManager.getNetworkCapabilities, usable as a one-argument
 * Function12 mapping a Network to its capabilities.
 */
package com.belrorix.camerakit.internal;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkCapabilitiesFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function12 {
    public NetworkCapabilitiesFunction(Object connectivityManager) {
        super(1, connectivityManager, ConnectivityManager.class, "getNetworkCapabilities", "getNetworkCapabilities(Landroid/net/Network;)Landroid/net/NetworkCapabilities;", 0);
    }

    @Override
    public final Object invoke(Object network) {
        // The receiver is stored as Object, so it is cast here on every call.
        return ((ConnectivityManager) this.receiver).getNetworkCapabilities((Network) network);
    }
}
