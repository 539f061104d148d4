/*
 * Stand-in for the lens engine's core SDK (the device motion tracker), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk;

import java.io.Closeable;

/** Tracks nothing; closing it stops it. */
public class DeviceMotionTracker implements Closeable {
    private boolean closed;

    public boolean isClosed() { return closed; }

    @Override
    public void close() { closed = true; }
}
