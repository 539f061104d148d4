/*
 * Wraps a Subscriber so that its signals reach downstream one at a time even when they come from
 * several threads. The thread that sets emitting delivers its value, then drains the
 * LinkedObjectBuffer that other threads fill in the meantime; done marks a terminal signal.
 * request and cancel go straight to upstream, which onSubscribe must set first.
 */
package com.belrorix.camerakit.internal;

public final class SerializedSubscriber implements Subscriber, Subscription {
    public final Subscriber downstream;
    public boolean emitting;
    public volatile boolean done;
    public LinkedObjectBuffer queue;
    public Subscription upstream;

    public SerializedSubscriber(Subscriber subscriber) {
        this.downstream = subscriber;
    }

    @Override
    public final void cancel() {
        this.upstream.cancel();
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // Only a subscription that SubscriptionHelper.validate accepts is kept, and this object is
        // handed downstream in its place.
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(Object t) {
        if (!this.done) {
            // A null value is a protocol error, so upstream is cancelled and an error is signalled
            // instead.
            if (t == null) {
                this.upstream.cancel();
                onError(CollectionHolder.createNullPointerException("onNext called with a null value."));
                return;
            }
            synchronized (this) {
                if (this.done) {
                    return;
                }
                // Another thread is emitting, so the value is queued for that thread to deliver.
                if (this.emitting) {
                    LinkedObjectBuffer buffer = this.queue;
                    if (buffer == null) {
                        buffer = new LinkedObjectBuffer();
                        this.queue = buffer;
                    }
                    buffer.add(t);
                    return;
                }
                this.emitting = true;
            }
            this.downstream.onNext(t);
            while (true) {
                LinkedObjectBuffer buffer2;
                // The queue is taken and cleared under the lock, so values added meanwhile land in
                // a fresh buffer that the next pass picks up; emitting clears only when none
                // remain.
                synchronized (this) {
                    buffer2 = this.queue;
                    if (buffer2 == null) {
                        this.emitting = false;
                        return;
                    }
                    this.queue = null;
                }
                // When emitTo returns true, the drain stops with emitting left set, so later
                // signals are only queued.
                if (buffer2.emitTo(this.downstream)) {
                    return;
                }
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        // A second terminal error cannot go downstream, so it goes to ErrorReporter.
        if (this.done) {
            ErrorReporter.report(th);
            return;
        }
        boolean z = true;
        synchronized (this) {
            if (!this.done) {
                if (this.emitting) {
                    this.done = true;
                    LinkedObjectBuffer buffer = this.queue;
                    if (buffer == null) {
                        buffer = new LinkedObjectBuffer();
                        this.queue = buffer;
                    }
                    ErrorNotification error = new ErrorNotification(th);
                    Object[] objArr = buffer.head;
                    // The error is written into slot 0 of the buffer's head array rather than
                    // appended.
                    objArr[0] = error;
                    return;
                }
                this.done = true;
                this.emitting = true;
                z = false;
            }
        }
        if (z) {
            ErrorReporter.report(th);
        } else {
            this.downstream.onError(th);
        }
    }

    @Override
    public final void onComplete() {
        if (!this.done) {
            synchronized (this) {
                if (this.done) {
                    return;
                }
                if (this.emitting) {
                    LinkedObjectBuffer buffer = this.queue;
                    if (buffer == null) {
                        buffer = new LinkedObjectBuffer();
                        this.queue = buffer;
                    }
                    // The completion marker waits in the queue behind any values already there.
                    buffer.add(NotificationLite.COMPLETE);
                    return;
                }
                this.done = true;
                this.emitting = true;
            }
            this.downstream.onComplete();
        }
    }

    @Override
    public final void request(long j) {
        this.upstream.request(j);
    }
}
