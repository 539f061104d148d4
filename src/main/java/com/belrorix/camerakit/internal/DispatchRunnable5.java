package com.belrorix.camerakit.internal;

/**
 * Defers dispatch until run. The filter store then drops what it holds for the stored lens id.
 */
public final class DispatchRunnable5 implements Runnable {
    public final DefaultFilterApplicator2 dispatcher;

    public final LensId2 event;

    public DispatchRunnable5(DefaultFilterApplicator2 dispatcher, LensId2 event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public final void run() {
        DefaultFilterApplicator2 dispatcher2 = this.dispatcher;
        LensId2 event2 = this.event;
        FilterStore filterStore2 = dispatcher2.filterStore;
        filterStore2.removeIf(key -> event2.value.equals(key));
    }
}
