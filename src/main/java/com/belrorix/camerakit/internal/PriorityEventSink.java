/*
 * Wraps each incoming observer with this sink's fixed priority in a MergeSubscriber and submits it
 * to the emitter task, which carries out the rest of the work.
 */
package com.belrorix.camerakit.internal;

public final class PriorityEventSink extends CompletableBase {

    public final AbstractEmitterTask sink;
    public final int priority;

    public PriorityEventSink(AbstractEmitterTask sink, int priority) {
        this.sink = sink;
        this.priority = priority;
    }

    @Override
    public final void onEvent(SinkObserver event) {
        MergeSubscriber subscriber = new MergeSubscriber(event, priority);
        sink.submit(subscriber);
    }
}
