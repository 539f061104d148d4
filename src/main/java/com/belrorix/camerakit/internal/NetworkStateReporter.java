/*
 * Reports the current network state once for each subscription. getSubscriber reads the time in
 * milliseconds and the transport type, maps the type to a ConnectionType, sends a
 * NetworkStateEvent to the sink, and returns an already-disposed handle, since nothing is left to
 * cancel. getObservable wraps this instance through CompletableHelper.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class NetworkStateReporter implements ObservableProvider {

    public final Clock clock;
    public final Supplier networkType;
    public final DisplaySink sink;

    public NetworkStateReporter(Clock clock2, Supplier supplier, DisplaySink displaySink) {
        this.clock = clock2;
        this.networkType = supplier;
        this.sink = displaySink;
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        // The time is read before the transport type, so the event timestamp comes before the
        // lookup.
        long millis = this.clock.now(TimeUnit.MILLISECONDS);
        TransportType transportType = (TransportType) this.networkType.get();
        ConnectionType connectionType;
        // Switching on a null enum throws NullPointerException, so the supplier must return a
        // non-null TransportType.
        switch (transportType) {
            case UNRECOGNIZED:
                connectionType = ConnectionType.UNKNOWN;
                break;
            case WWAN:
                connectionType = ConnectionType.MOBILE;
                break;
            case WIFI:
                connectionType = ConnectionType.WIFI;
                break;
            case UNAVAILABLE:
                connectionType = ConnectionType.UNREACHABLE;
                break;
            default:
                // Any TransportType constant not listed above throws here, so each new constant
                // needs its own case.
                throw new UnhandledBranchException();
        }
        this.sink.accept(new NetworkStateEvent(connectionType, millis));
        // The event has already been sent synchronously by this point, and the returned handle
        // holds no resources.
        EmptyQueueDisposable disposed = EmptyQueueDisposable.INSTANCE;
        Preconditions2.checkNotNullExpressionValue(disposed, "disposed()");
        return disposed;
    }
}
