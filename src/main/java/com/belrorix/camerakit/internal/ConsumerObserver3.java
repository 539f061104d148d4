/*
 * Wraps a SingleObserver so that each value is first passed to consumer.action. A value that makes
 * the action throw is replaced by onError downstream, and subscription and error signals pass
 * straight through.
 */
package com.belrorix.camerakit.internal;

public final class ConsumerObserver3 implements SingleObserver {
    public final ThrowingConsumer consumer;
    public final SingleObserver downstream;

    @Override
    public final void onSubscribe(Disposable upstream) {
        this.downstream.onSubscribe(upstream);
    }

    @Override
    public final void onNext(Object obj) {
        SingleObserver subscriber3 = this.downstream;
        try {
            // The side effect runs before delivery, so downstream sees a value only after the
            // action accepted it.
            this.consumer.action.accept(obj);
        } catch (Throwable th) {
            ErrorReporter.throwIfFatal(th);
            // After a failure the value is not delivered; downstream gets only the error.
            subscriber3.onError(th);
            return;
        }
        subscriber3.onNext(obj);
    }

    public ConsumerObserver3(ThrowingConsumer consumer, SingleObserver downstream) {
        this.consumer = consumer;
        this.downstream = downstream;
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }
}
