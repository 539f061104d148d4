/*
 * A Runnable that enqueues the target on the dispatcher's queue only when it runs, on whichever
 * thread runs it.
 */
package com.belrorix.camerakit.internal;

public final class DeliverTask implements Runnable {
    public final Dispatcher dispatcher;
    public final Target target;

    public DeliverTask(Dispatcher dispatcher, Target target) {
        this.dispatcher = dispatcher;
        this.target = target;
    }

    @Override
    public final void run() {
        this.dispatcher.queue.enqueue(this.target);
    }
}
