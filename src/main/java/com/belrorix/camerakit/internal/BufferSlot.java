/*
 * Fixed capacity plus mutable readable and writable flags and a pending ClientTransport; no
 * behaviour of its own.
 */
package com.belrorix.camerakit.internal;

public final class BufferSlot {
    public final int capacity;
    public boolean readable;
    public boolean writable;
    public ClientTransport pending;

    public BufferSlot(int capacity) {
        this.capacity = capacity;
    }
}
