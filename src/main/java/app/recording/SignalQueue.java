/*
 * Pairs a concurrent queue with a semaphore created with zero permits, so an acquire blocks until
 * a release.
 */
package app.recording;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;

public final class SignalQueue {
    public final ConcurrentLinkedQueue queue;
    public final Semaphore permits;

    public SignalQueue() {
        this.queue = new ConcurrentLinkedQueue();
        this.permits = new Semaphore(0);
    }
}
