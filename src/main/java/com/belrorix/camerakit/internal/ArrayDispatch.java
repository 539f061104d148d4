/*
 * Emits the handlers array to each subscriber: subscribeActual builds an ArrayIterator, passes it
 * to onSubscribe first, then calls drain.
 */
package com.belrorix.camerakit.internal;

public final class ArrayDispatch extends AbstractEmitterTask {

    public final CompletionCallback[] handlers;

    public ArrayDispatch(CompletionCallback[] targets) {
        this.handlers = targets;
    }

    @Override
    public final void subscribeActual(Subscriber observer) {
        ArrayIterator emitter = new ArrayIterator(handlers, observer);
        observer.onSubscribe(emitter);
        emitter.drain();
    }
}
