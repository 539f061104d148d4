/*
 * Runnable that adds the captured event to the dispatcher's queue when run, so the enqueue happens
 * on whichever thread executes it.
 */
package com.belrorix.camerakit.internal;

public final class DispatchRunnable3 implements Runnable {
    public final Dispatcher dispatcher;
    public final Event event;

    public DispatchRunnable3(Dispatcher httpRuntime, Event openRequestEvent) {
        this.dispatcher = httpRuntime;
        this.event = openRequestEvent;
    }

    @Override
    public final void run() {
        this.dispatcher.queue.enqueue(this.event);
    }
}
