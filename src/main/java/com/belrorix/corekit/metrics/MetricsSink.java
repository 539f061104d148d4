package com.belrorix.corekit.metrics;

import com.squareup.wire.Message;

/**
 * MetricsQueue posts each event to its executor, which is why callers need no locking.
 */
public interface MetricsSink<T> {

    /**
     * Accept a new metrics event.
     * Callable from any thread.
     */
    void accept(Message event);
}
