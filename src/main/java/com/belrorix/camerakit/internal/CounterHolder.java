package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds one AtomicLong that starts at 0, for sharing a thread-safe counter by reference.
 */
public final class CounterHolder {
    public final AtomicLong counter;

    public CounterHolder() {
        this.counter = new AtomicLong();
    }
}
