/*
 * Guards a SingleObserver with a timeout: the upstream Disposable lives in this AtomicReference,
 * and onNext, onError and the timer's run() race to swap it for DISPOSED. Only the caller whose
 * compareAndSet wins delivers a signal (the value, the error or a TimeoutException) and disposes
 * the timer held in timer. dispose() cancels both upstream and timer.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutObserver extends AtomicReference<Disposable> implements SingleObserver, Runnable, Disposable {
    public final SingleObserver downstream;
    public final long timeout;
    public final AtomicReference<Disposable> timer;
    public final TimeUnit unit;

    public TimeoutObserver(SingleObserver observer, long j, TimeUnit timeUnit) {
        this.downstream = observer;
        this.timeout = j;
        this.unit = timeUnit;
        this.timer = new AtomicReference<>();
    }

    @Override
    public final void onSubscribe(Disposable value) {
        DisposableHelper.setOnce(this, value);
    }

    @Override
    public final void onNext(Object t) {
        Disposable value = get();
        DisposableHelper disposables = DisposableHelper.DISPOSED;
        if (value != disposables) {
            boolean z = false;
            // The loop retries only while the reference still holds the value read above; once
            // another signal or dispose has changed it, this call gives up.
            while (true) {
                if (compareAndSet(value, disposables)) {
                    z = true;
                    break;
                } else if (get() != value) {
                    break;
                }
            }
            // A value that loses the race is dropped without any report.
            if (z) {
                DisposableHelper.dispose(this.timer);
                this.downstream.onNext(t);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        Disposable value = get();
        DisposableHelper disposables = DisposableHelper.DISPOSED;
        if (value != disposables) {
            boolean z = false;
            while (true) {
                if (compareAndSet(value, disposables)) {
                    z = true;
                    break;
                } else if (get() != value) {
                    break;
                }
            }
            if (z) {
                DisposableHelper.dispose(this.timer);
                this.downstream.onError(th);
                return;
            }
        }
        // Reached when the observer is already terminated or disposed, or the race was lost, so
        // the error goes to ErrorReporter instead.
        ErrorReporter.report(th);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose((AtomicReference<Disposable>) this);
        DisposableHelper.dispose(this.timer);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public final void run() {
        Disposable value = get();
        DisposableHelper disposables = DisposableHelper.DISPOSED;
        if (value != disposables) {
            boolean z = false;
            while (true) {
                if (compareAndSet(value, disposables)) {
                    z = true;
                    break;
                } else if (get() != value) {
                    break;
                }
            }
            if (z) {
                // The timeout also disposes the upstream value read before the swap, if one was
                // set.
                if (value != null) {
                    value.dispose();
                }
                SingleObserver observer = this.downstream;
                StringBuilder sb = new StringBuilder();
                sb.append("The source did not signal an event for ");
                sb.append(this.timeout);
                sb.append(" ");
                TimeUnit timeUnit = this.unit;
                // e.g. timeout 30 with SECONDS gives "The source did not signal an event for 30
                // seconds and has been terminated."
                String lowerCase = timeUnit.toString().toLowerCase();
                sb.append(lowerCase);
                sb.append(" and has been terminated.");
                observer.onError(new TimeoutException(sb.toString()));
            }
        }
    }
}
