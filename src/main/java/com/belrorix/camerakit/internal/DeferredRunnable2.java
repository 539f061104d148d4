/*
 * Runnable that, when run, enqueues its stored task onto the queue of the owner's host, deferring
 * the task to whatever drains that queue.
 */
package com.belrorix.camerakit.internal;

public final class DeferredRunnable2 implements Runnable {
    public final Owner owner;
    public final Subscriber4 task;

    public DeferredRunnable2(Owner job, Subscriber4 deferred) {
        this.owner = job;
        this.task = deferred;
    }

    @Override
    public final void run() {
        this.owner.host.queue.enqueue(this.task);
    }
}
