/*
 * Pairs a fixed value with a long timestamp. The inherited AtomicReference slot is separate from
 * both and starts null.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class TimestampedReference extends AtomicReference {

    public final Object value;
    public final long timestamp;

    public TimestampedReference(Object value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
