/*
 * Inner observer of a merge operator that treats each inner source as yielding at most one value:
 * onNext and onComplete both remove it from the parent's inners set and decrement active. The
 * parent's own int serves as a work-in-progress counter. The call that moves it from 0 to 1 may
 * emit straight downstream; any other call queues its value in a shared, lazily created
 * LinkedQueue and leaves emission to the parent's drain. Demand is kept in parent.requested and
 * errors in parent.errors.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class MergeInnerSubscriber extends AtomicReference implements EmitterCallbacks, Disposable {
    public final MergeSubscriber parent;

    public MergeInnerSubscriber(MergeSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose((AtomicReference) this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }

    // MergeInnerSubscriber.onSubscribe
    @Override
    public final void onSubscribe(Disposable disposable) {
        // setOnce stores the inner's upstream Disposable only once, and dispose acts on that
        // stored reference.
        DisposableHelper.setOnce(this, disposable);
    }

    // MergeInnerSubscriber.onNext
    @Override
    public final void onNext(Object obj) {
        boolean last;
        MergeSubscriber mergeSubscriber = parent;
        mergeSubscriber.inners.delete(this);
        // Fast path: only the call that moves the counter from 0 to 1 may touch downstream
        // directly; any other caller takes the queueing branch below.
        if (mergeSubscriber.get() == 0 && mergeSubscriber.compareAndSet(0, 1)) {
            // last is true when this was the final live inner, for example when active goes from 1
            // to 0.
            if (mergeSubscriber.active.decrementAndGet() == 0) {
                last = true;
            } else {
                last = false;
            }
            if (mergeSubscriber.requested.get() != 0) {
                mergeSubscriber.downstream.onNext(obj);
                LinkedQueue queue = (LinkedQueue) mergeSubscriber.queue.get();
                // If inners remain or values are still queued, one unit of demand is consumed and,
                // under bounded concurrency, one more inner is requested. Otherwise nothing else
                // can arrive, so downstream is terminated now.
                if (!last || !(queue == null || queue.isEmpty())) {
                    BackpressureUtils.produced(mergeSubscriber.requested, 1);
                    if (mergeSubscriber.maxConcurrency != Integer.MAX_VALUE) {
                        mergeSubscriber.upstream.request(1);
                    }
                } else {
                    mergeSubscriber.errors.tryTerminateConsumer(mergeSubscriber.downstream);
                    return;
                }
            } else {
                LinkedQueue queue = (LinkedQueue) mergeSubscriber.queue.get();
                if (queue == null) {
                    // The queue is created lazily; if two threads race, compareAndSet lets one
                    // install its queue and the other adopts the installed one.
                    queue = new LinkedQueue(AbstractEmitterTask.BUFFER_SIZE);
                    AtomicReference queuePromise = mergeSubscriber.queue;
                    boolean queuePromiseSet;
                    do {
                        queuePromiseSet = queuePromise.compareAndSet(null, queue);
                        if (queuePromiseSet) {
                            break;
                        }
                    } while (queuePromise.get() == null);
                    if (!queuePromiseSet) {
                        queue = (LinkedQueue) mergeSubscriber.queue.get();
                    }
                }
                // Offers are synchronized on the queue because inners on different threads may
                // offer at the same time.
                synchronized (queue) {
                    queue.offer(obj);
                }
            }
            // A nonzero result means other calls incremented the counter meanwhile, so this call
            // falls through to drain their work.
            if (mergeSubscriber.decrementAndGet() == 0) {
                return;
            }
        } else {
            LinkedQueue queue = (LinkedQueue) mergeSubscriber.queue.get();
            if (queue == null) {
                queue = new LinkedQueue(AbstractEmitterTask.BUFFER_SIZE);
                AtomicReference queuePromise = mergeSubscriber.queue;
                boolean queuePromiseSet;
                do {
                    queuePromiseSet = queuePromise.compareAndSet(null, queue);
                    if (queuePromiseSet) {
                        break;
                    }
                } while (queuePromise.get() == null);
                if (!queuePromiseSet) {
                    queue = (LinkedQueue) mergeSubscriber.queue.get();
                }
            }
            synchronized (queue) {
                queue.offer(obj);
            }
            mergeSubscriber.active.decrementAndGet();
            // A result of 0 means this call now owns the counter and must drain; otherwise the
            // current owner sees the increment and drains this value.
            if ((mergeSubscriber.getAndIncrement()) != 0) {
                return;
            }
        }
        mergeSubscriber.drain();
    }

    // MergeInnerSubscriber.onComplete
    @Override  public final void onComplete() {
        MergeSubscriber parent = this.parent;
        parent.inners.delete(this);
        // When another call holds the counter, completion only requests a replacement inner and
        // drains if this call then acquires the counter.
        if (parent.get() != 0 || !parent.compareAndSet(0, 1)) {
            parent.active.decrementAndGet();
            int limit = parent.maxConcurrency;
            if (limit != Integer.MAX_VALUE) {
                parent.upstream.request(1);
            }
            if (parent.getAndIncrement() == 0) {
                parent.drain();
                return;
            }
            return;
        } else {
            AtomicInteger active = this.parent.active;
            AtomicReference fused = this.parent.queue;
            boolean noMoreWithholds = active.decrementAndGet() == 0;
            LinkedQueue fusedQueue = (LinkedQueue) fused.get();
            // With the counter held, no live inners and an empty queue, downstream is terminated
            // at once.
            if (noMoreWithholds && (fusedQueue == null || fusedQueue.isEmpty())) {
                this.parent.errors.tryTerminateConsumer(this.parent.downstream);
                return;
            }
            if (this.parent.maxConcurrency != Integer.MAX_VALUE) {
                this.parent.upstream.request(1);
            }
            if (this.parent.decrementAndGet() == 0) {
                return;
            }
            parent = this.parent;
        }
        parent.drain();
    }

    // MergeInnerSubscriber.onError
    @Override
    public final void onError(Throwable error) {
        MergeSubscriber parent = this.parent;
        parent.inners.delete(this);
        // Only an error accepted by parent.errors cancels the upstream, disposes the other inners
        // and may start drain; otherwise nothing more happens.
        if (parent.errors.tryAddThrowable(error)) {
            parent.upstream.cancel();
            parent.inners.dispose();
            parent.active.decrementAndGet();
            if (parent.getAndIncrement() == 0) {
                parent.drain();
            }
        }
    }
}
