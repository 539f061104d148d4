/*
 * Reports network status to each subscribing observer by registering that observer's own
 * default-network callback with ConnectivityManager.
 */
package com.belrorix.camerakit.internal;

import android.net.ConnectivityManager;

public final class NetworkStatusObservable implements iq3 {
    public final ConnectivityManager connectivityManager;
    public final ag5 disposeOnClose;

    public NetworkStatusObservable(ConnectivityManager connectivityManager, ag5 disposeOnClose) {
        Preconditions2.checkNotNullParameter(connectivityManager, "connectivityManager");
        Preconditions2.checkNotNullParameter(disposeOnClose, "disposeOnClose");
        this.connectivityManager = connectivityManager;
        this.disposeOnClose = disposeOnClose;
    }

    @Override
    public final void e(Observer observer) {
        Preconditions2.checkNotNullParameter(observer, "observer");
        NetworkStateCallback networkStateCallback = new NetworkStateCallback(observer, this);
        this.connectivityManager.registerDefaultNetworkCallback(networkStateCallback);
        // The Disposable that unregisters this callback is added to disposeOnClose through c and
        // is also passed to the observer, so it can be disposed from either side.
        NetworkCallbackUnregister unregister = new NetworkCallbackUnregister(this, networkStateCallback);
        w2 wrap = new w2(unregister);
        this.disposeOnClose.c(wrap);
        observer.b(wrap);
    }
}
