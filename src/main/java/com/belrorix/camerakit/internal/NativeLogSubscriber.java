/*
 * Exposes as its upstream the observable that nativeLogs.subscribeTo returns for a
 * NativeLogListener bound to this instance. That observable is built once, in the constructor.
 */
package com.belrorix.camerakit.internal;

public final class NativeLogSubscriber implements UpstreamProvider {
    public final MappedObservable observable;

    public NativeLogSubscriber(ChainedSubscriber2 nativeLogs) {
        Preconditions2.checkNotNull(nativeLogs, "nativeLogs");
        this.observable = nativeLogs.subscribeTo(new NativeLogListener(this));
    }

    @Override
    public final Observable getUpstream() {
        return this.observable;
    }
}
