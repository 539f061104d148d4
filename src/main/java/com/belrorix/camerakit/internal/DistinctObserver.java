/*
 * Passes on only values not already in the supplied collection, using the result of the
 * collection's add to detect repeats both when values are pushed through onNext and when they are
 * pulled through poll. The collection is emptied on clear, on error and on completion, so it does
 * not outlive the stream.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.Objects;

public final class DistinctObserver extends FuseableSubscriber {
    public final Collection seen;

    public DistinctObserver(Observer downstream, Collection collection) {
        super(downstream);
        this.seen = collection;
    }

    @Override
    public final void clear() {
        this.seen.clear();
        super.clear();
    }

    @Override
    public final Object poll() {
        Object poll;
        do {
            poll = this.queue.poll();
        } while (poll != null && !this.seen.add(poll));
        return poll;
    }

    @Override
    public final void onNext(Object obj) {
        boolean add;
        if (!this.done) {
            // Mode 0 filters pushed values here; any other mode forwards a null signal and leaves
            // the filtering to poll.
            if (this.sourceMode == 0) {
                try {
                    Objects.requireNonNull(obj, "The keySelector returned a null key");
                    add = this.seen.add(obj);
                } catch (Throwable throwable) {
                    ErrorReporter.throwIfFatal(throwable);
                    this.upstream.dispose();
                    onError(throwable);
                    return;
                }
                if (add) {
                    this.downstream.onNext(obj);
                }
            } else {
                this.downstream.onNext((Object) null);
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // A second terminal error goes to the global reporter instead of downstream.
        if (this.done) {
            ErrorReporter.report(throwable);
            return;
        }
        this.done = true;
        this.seen.clear();
        this.downstream.onError(throwable);
    }

    @Override
    public final void onComplete() {
        if (!this.done) {
            this.done = true;
            this.seen.clear();
            this.downstream.onComplete();
        }
    }
}
