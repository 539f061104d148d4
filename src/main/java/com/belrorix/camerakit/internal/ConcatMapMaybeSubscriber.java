/*
 * Maps each upstream item to an inner source, subscribes to all of them at once, and forwards
 * their results downstream through one drain loop. The object itself is the work-in-progress
 * counter that lets only one thread run drainLoop at a time, while active counts the upstream plus
 * every inner source still running. Errors are collected in errors; the first one disposes all
 * inners, and the stream ends once drained.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ConcatMapMaybeSubscriber extends AtomicInteger implements Observer, Disposable {
    /**
     * Starts at 1 for the upstream itself; each onNext adds one and each termination subtracts
     * one, so 0 means no source can produce more.
     */
    public final AtomicInteger active;
    public volatile boolean cancelled;
    public final Observer downstream;
    public final TerminationState errors;
    public final SessionFactory disposables = new SessionFactory();
    public final Mapper mapper;
    /**
     * Holds the shared result queue, which may still be null; drainLoop treats null as empty.
     */
    public final AtomicReference queue = new AtomicReference();
    public Disposable upstream;

    public ConcatMapMaybeSubscriber(Observer downstream, Mapper mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.errors = new TerminationState();
        this.active = new AtomicInteger(1);
    }

    @Override // com.belrorix.camerakit.internal.Observer
    public final void onComplete() {
        this.active.decrementAndGet();
        if (getAndIncrement() == 0) {
            drainLoop();
        }
    }

    @Override // com.belrorix.camerakit.internal.Observer
    public final void onError(Throwable th) {
        this.active.decrementAndGet();
        // When the error is not accepted, nothing else happens here, so a second failure does not
        // start another drain.
        if (this.errors.tryAddThrowableOrReport(th)) {
            this.disposables.dispose();
            if (getAndIncrement() == 0) {
                drainLoop();
            }
        }
    }

    @Override // com.belrorix.camerakit.internal.Observer
    public final void onSubscribe(Disposable disposable) {
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override // com.belrorix.camerakit.internal.Observer
    public final void onNext(Object obj) {
        Marker8 marker8;
        try {
            Object mapped = this.mapper.apply(obj);
            Objects.requireNonNull(mapped, "The mapper returned a null MaybeSource");
            marker8 = (Marker8) mapped;
        } catch (Throwable th) {
            ErrorReporter.throwIfFatal(th);
            this.upstream.dispose();
            onError(th);
            return;
        }
        this.active.getAndIncrement();
        InnerMaybeObserver inner = new InnerMaybeObserver(this);
        // The inner is registered in disposables first, so a later dispose or error also cancels
        // it; once cancelled, no new inner is subscribed.
        if (!this.cancelled && this.disposables.add(inner)) {
            ((SubscribableMaybe) marker8).subscribe(inner);
        }
    }

    @Override // com.belrorix.camerakit.internal.Disposable
    public final void dispose() {
        this.cancelled = true;
        this.upstream.dispose();
        this.disposables.dispose();
        this.errors.tryTerminateAndReport();
    }

    @Override // com.belrorix.camerakit.internal.Disposable
    public final boolean isDisposed() {
        return this.cancelled;
    }

    public final void drainLoop() {
        Object obj;
        Observer consumer = this.downstream;
        AtomicInteger activeCount = this.active;
        AtomicReference queueReference = this.queue;
        // missed starts at 1 for this run; each pass that finds no item subtracts what was seen,
        // and the loop exits only when no new drain request arrived in the meantime.
        int missed = 1;
        while (!this.cancelled) {
            if (((Throwable) this.errors.get()) != null) {
                SimpleQueue pending = (SimpleQueue) this.queue.get();
                if (pending != null) {
                    pending.clear();
                }
                this.errors.tryTerminateConsumer(consumer);
                return;
            }
            // Read before polling: if active is already 0 and the queue then turns out empty, no
            // source can add more, so the stream terminates.
            boolean done = activeCount.get() == 0;
            SimpleQueue simpleQueue = (SimpleQueue) queueReference.get();
            if (simpleQueue != null) {
                obj = simpleQueue.poll();
            } else {
                obj = null;
            }
            boolean empty = obj == null;
            if (done && empty) {
                this.errors.tryTerminateConsumer(consumer);
                return;
            }
            if (empty) {
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
                continue;
            }
            consumer.onNext(obj);
        }
        // Reached only after cancellation; leftover results are dropped.
        SimpleQueue pending = (SimpleQueue) this.queue.get();
        if (pending != null) {
            pending.clear();
        }
    }
}
