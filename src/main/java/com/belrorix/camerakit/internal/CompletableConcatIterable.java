/*
 * Subscribes one observer to every Completable yielded by a collection. The loop subscribes each
 * source as soon as the iterator returns it, so sources are not waited on one by one. All sources
 * share one GuardedCompletableObserver, one SessionFactory of disposables and one counter, and the
 * loop stops as soon as that set is disposed.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompletableConcatIterable extends CompletableBase {

    public final Collection sources;

    public CompletableConcatIterable(Collection collection) {
        this.sources = collection;
    }

    @Override
    public final void subscribeActual(CompletableObserver completableObserver) {
        Iterator it;
        SessionFactory disposables = new SessionFactory();
        // Starts at 1 and is incremented before each subscription, so with three sources it
        // reaches 4 before the loop ends.
        AtomicInteger atomicInteger = new AtomicInteger(1);

        GuardedCompletableObserver guarded = new GuardedCompletableObserver(completableObserver, disposables, atomicInteger);
        // onSubscribe runs before iteration, so the downstream can dispose the shared set while
        // sources are still being subscribed.
        completableObserver.onSubscribe(guarded);
        try {
            Iterator sourceIterator = this.sources.iterator();
            Objects.requireNonNull(sourceIterator, "The source iterator returned is null");
            it = sourceIterator;
        } catch (Throwable e) {
            ErrorReporter.throwIfFatal(e);
            completableObserver.onError(e);
            return;
        }
        while (!disposables.disposed) {
            boolean hasNext;
            try {
                hasNext = it.hasNext();
            } catch (Throwable e) {
                ErrorReporter.throwIfFatal(e);
                // Disposing the shared set first makes every later disposed check in the loop stop
                // any further subscription.
                disposables.dispose();
                guarded.onError(e);
                return;
            }
            if (!hasNext) {
                // Completion is reported through the guarded observer rather than the downstream,
                // so the guarded observer can weigh it against the shared counter.
                guarded.onComplete();
                return;
            }
            if (disposables.disposed) {
                return;
            }
            LensMarker source;
            try {
                Object next = it.next();
                Objects.requireNonNull(next, "The iterator returned a null CompletableSource");
                source = (LensMarker) next;
            } catch (Throwable e) {
                ErrorReporter.throwIfFatal(e);
                disposables.dispose();
                guarded.onError(e);
                return;
            }
            if (disposables.disposed) {
                return;
            }
            atomicInteger.getAndIncrement();
            ((CompletableBase) source).subscribe(guarded);

        }
    }
}
