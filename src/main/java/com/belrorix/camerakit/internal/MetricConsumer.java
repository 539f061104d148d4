/*
 * Consumer that null-checks each resource handle it receives and stores it in the holder's
 * disposable reference through HandleReferences.set.
 */
package com.belrorix.camerakit.internal;

public final class MetricConsumer implements Consumer3 {
    public final Holder holder;

    public MetricConsumer(Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(final Object d) {
        ResourceHandle handle = (ResourceHandle) d;
        Checks.checkNotNull(handle, "it");
        HandleReferences.set(holder.disposable, handle);
    }
}
