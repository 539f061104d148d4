package com.belrorix.camerakit.internal;

/**
 * Defers dispatch until run. The filter store then drops what it holds for the stored lens id.
 */
public final class RemoveStoredFilterTask implements Runnable {
    public final DefaultLensCore dispatcher;

    public final ValidLensId event;

    public RemoveStoredFilterTask(DefaultLensCore dispatcher, ValidLensId event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public final void run() {
        DefaultLensCore dispatcher2 = this.dispatcher;
        ValidLensId event2 = this.event;
        FilterStore filterStore2 = dispatcher2.filterStore;
        filterStore2.removeIf(key -> event2.value.equals(key));
    }
}
