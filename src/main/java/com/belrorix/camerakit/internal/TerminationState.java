/*
 * Accumulates errors in an atomic reference and ends with a terminal swap through
 * CollectionHolder.terminate. Each tryTerminateConsumer overload signals completion when no error
 * was stored, the stored error otherwise, and nothing when terminate returns the TERMINATED
 * sentinel.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class TerminationState
    extends AtomicReference {

    public final void tryTerminateAndReport() {
        Throwable th = CollectionHolder.terminate(this);
        // The TERMINATED sentinel itself is not reported, only a real stored error.
        if (th != null && th != CollectionHolder.TERMINATED) {
            ErrorReporter.report(th);
        }
    }

    public final void tryTerminateConsumer(CompletableObserver observer) {
        Throwable th = CollectionHolder.terminate(this);
        if (th == null) {
            observer.onComplete();
        } else if (th != CollectionHolder.TERMINATED) {
            observer.onError(th);
        }
    }

    public final void tryTerminateConsumer(Observer observer) {
        Throwable th = CollectionHolder.terminate(this);
        if (th == null) {
            observer.onComplete();
        } else if (th != CollectionHolder.TERMINATED) {
            observer.onError(th);
        }
    }

    public final void tryTerminateConsumer(Subscriber observer) {
        Throwable th = CollectionHolder.terminate(this);
        if (th == null) {
            observer.onComplete();
        } else if (th != CollectionHolder.TERMINATED) {
            observer.onError(th);
        }
    }

    public final boolean tryAddThrowableOrReport(Throwable th) {
        if (CollectionHolder.addThrowable(this, th)) {
            return true;
        }
        // An error that cannot be added goes to ErrorReporter so it is not lost, and false tells
        // the caller to skip its own error handling.
        ErrorReporter.report(th);
        return false;
    }
}
