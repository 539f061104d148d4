package com.belrorix.camerakit.internal;

import java.util.List;

/** Applying a filter was initiated for the requests, at the timestamp (ns) and start time (ms). */
public final class FilterInitiatedEvent implements FilterState {
    public final List requests;
    public final long timestampNanos;
    public final long startAtMillis;

    public FilterInitiatedEvent(List requests, long timestampNanos, long startAtMillis) {
        this.requests = requests;
        this.timestampNanos = timestampNanos;
        this.startAtMillis = startAtMillis;
    }

    @Override
    public final String toString() {
        return "FilterInitiatedEvent(requests=" + requests + ", timestampNanos=" + timestampNanos + ", startAtMillis=" + startAtMillis + ')';
    }
}
