/*
 * Subscribes the other stream before the source, so an early signal from it can end things before
 * any value flows. MainObserver's integer counts a value in flight plus an end request. Its
 * terminated reference holds the first end: an error, or the observer itself as a completion
 * marker. Whichever thread leaves the count non-zero last delivers that end. OtherObserver holds
 * the other subscription and turns each of its signals into otherSignal on the parent.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Relays its source until the other stream emits or completes (then it completes) or fails (then it
 * fails with that error); both subscriptions end together.
 */
public final class EventEmitterWrapper extends BaseSubscriber {
    public final EventQueue other;

    public EventEmitterWrapper(Observable source, EventQueue other) {
        super(source);
        this.other = other;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        MainObserver parent = new MainObserver(observer);
        // The downstream gets the parent as its disposable before either subscription starts, so
        // one dispose call can cancel both.
        observer.onSubscribe(parent);
        other.subscribe(parent.otherObserver);
        source.subscribe(parent);
    }

    static final class MainObserver extends AtomicInteger implements Observer, Disposable {
        final Observer downstream;
        final AtomicReference<Object> upstream = new AtomicReference<>();
        final OtherObserver otherObserver = new OtherObserver(this);
        final AtomicReference<Object> terminated = new AtomicReference<>();

        MainObserver(Observer downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            DisposableHelper.setOnce(upstream, disposable);
        }

        @Override
        public void onNext(Object value) {
            // Values go out one at a time and never after the end.
            if (get() == 0 && compareAndSet(0, 1)) {
                // Reaching here moved the count from 0 to 1; an end that arrives now raises it
                // further, and while it stays above zero every later value is dropped.
                downstream.onNext(value);
                // A count still above zero means end ran during the delivery and left finishing to
                // this thread: end made it 2, and the decrement here makes it 1.
                if (decrementAndGet() != 0) {
                    finish();
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            DisposableHelper.dispose(otherObserver);
            end(error);
        }

        @Override
        public void onComplete() {
            DisposableHelper.dispose(otherObserver);
            end(null);
        }

        void otherSignal(Throwable error) {
            DisposableHelper.dispose(upstream);
            end(error);
        }

        void end(Throwable error) {
            // Only the first end wins; a later error has nobody to go to and is reported, and a
            // later completion is dropped.
            if (!terminated.compareAndSet(null, error != null ? error : this)) {
                if (error != null) {
                    ErrorReporter.report(error);
                }
                return;
            }
            // 0 means no value is being delivered, so finish runs now; otherwise the delivering
            // onNext calls it.
            if (getAndIncrement() == 0) {
                finish();
            }
        }

        void finish() {
            Object end = terminated.get();
            if (end instanceof Throwable) {
                downstream.onError((Throwable) end);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(upstream);
            DisposableHelper.dispose(otherObserver);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable) upstream.get());
        }
    }

    static final class OtherObserver extends AtomicReference<Object> implements Observer {
        final MainObserver parent;

        OtherObserver(MainObserver parent) {
            this.parent = parent;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            DisposableHelper.setOnce(this, disposable);
        }

        @Override
        public void onNext(Object value) {
            // One value from the other stream is enough, so its subscription is dropped before the
            // parent ends.
            DisposableHelper.dispose(this);
            parent.otherSignal(null);
        }

        @Override
        public void onError(Throwable error) {
            parent.otherSignal(error);
        }

        @Override
        public void onComplete() {
            parent.otherSignal(null);
        }
    }
}
