/*
 * One inner subscription of FlatMapObserver, tagged with the index it was created for; its signals
 * count only while that index equals the parent's currentIndex. Values go into this observer's
 * queue, and the parent's drain takes them out and reads done to learn when the inner has
 * finished.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapParentInnerObserver extends AtomicReference implements Observer {
    
    public final FlatMapObserver parent;
    public final long index;
    public final int bufferSize;
    
    public volatile ItemQueue queue;

    
    public volatile boolean done;

    public FlatMapParentInnerObserver(FlatMapObserver flatMapObserver, long index, int bufferSize) {
        parent = flatMapObserver;
        this.index = index;
        this.bufferSize = bufferSize;
    }

    @Override
    public final void onError(Throwable t) {
        FlatMapObserver flatMapObserver = parent;
        flatMapObserver.getClass();
        // A stale inner's error has no receiver, so it is reported instead; stale values and
        // completions are dropped.
        if (index != flatMapObserver.currentIndex) {
            ErrorReporter.report(t);
            return;
        }
        TerminationState terminationState = flatMapObserver.errors;
        terminationState.getClass();
        // When errors accepts the throwable, the outer upstream is disposed and both sides are
        // marked done so the drain delivers the error; otherwise it is reported.
        if (CollectionHolder.addThrowable(terminationState, t)) {
            flatMapObserver.upstream.dispose();
            flatMapObserver.done = true;
            done = true;
            flatMapObserver.drain();
            return;
        }
        ErrorReporter.report(t);
    }

    @Override
    public final void onNext(Object obj) {
        if (index != parent.currentIndex) {
            return;
        }
        // A null adds nothing to the queue but still runs the drain.
        if (obj != null) {
            queue.offer(obj);
        }
        parent.drain();
    }

    @Override
    public final void onSubscribe(Disposable value) {
        FusionQueue fusionQueue;
        if (DisposableHelper.setOnce(this, value)) {
            if (value instanceof ObserverSubscription) {
                fusionQueue = (ObserverSubscription) value;
                int mode = fusionQueue.requestFusion(7);
                // With answer 1 the fused queue is treated as complete, so the inner is done at
                // once. With answer 2 the queue fills later and onNext prompts the drain.
                if (mode == 1) {
                    queue = fusionQueue;
                    done = true;
                    this.parent.drain();
                    return;
                } else if (mode == 2) {
                    queue = fusionQueue;
                    return;
                }
            }
            // Without fusion, values are buffered in a new queue of bufferSize.
            int capacity = this.bufferSize;
            queue = new SpscArrayQueue(capacity);
        }
    }

    @Override
    public final void onComplete() {
        if (index != parent.currentIndex) {
            return;
        }
        done = true;
        this.parent.drain();
    }
}
