package com.belrorix.camerakit.internal;

public final class WaiterNode {
    public static final WaiterNode TOMBSTONE = new WaiterNode(0);
    public volatile Thread thread;
    public volatile WaiterNode next;

    // Builds a node without registering the current thread.
    public WaiterNode(int marker) {}

    public WaiterNode() {
        FutureBase.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }
}
