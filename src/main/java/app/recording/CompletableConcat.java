/*
 * Subscribes to each completable from a list in a single loop that does not wait for earlier
 * sources to finish, sharing one MergeInnerObserver, one composite disposable and one work
 * counter. Disposal is rechecked between steps, and any failure while iterating disposes
 * everything already subscribed before reporting.
 */
package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.MergeInnerObserver;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompletableConcat extends Completable {
    public final List sources;

    public CompletableConcat(List iterable) {
        this.sources = (List) iterable;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        // The counter starts at 1 for the loop itself; the final inner.onComplete after the last
        // source stands for that 1.
        AtomicInteger wip = new AtomicInteger(1);
        MergeInnerObserver inner = new MergeInnerObserver(observer, compositeDisposable, wip);
        // Downstream gets its handle before iteration, so it can dispose while the loop is still
        // subscribing.
        observer.onSubscribe(inner);

        Iterator iterator;
        try {
            iterator = this.sources.iterator();
            Objects.requireNonNull(iterator, "The source iterator returned is null");
        } catch (Throwable t2) {
            Exceptions.throwIfFatal(t2);
            observer.onError(t2);
            return;
        }

        while (true) {
            if (compositeDisposable.disposed) {
                return;
            }

            boolean hasNext;
            try {
                hasNext = iterator.hasNext();
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                // Sources subscribed so far are disposed before the error is reported through the
                // shared inner observer.
                compositeDisposable.dispose();
                inner.onError(t);
                return;
            }

            // For an empty list this fires at once, so the result completes without subscribing
            // anything.
            if (!hasNext) {
                inner.onComplete();
                return;
            }

            if (compositeDisposable.disposed) {
                return;
            }

            Source source;
            try {
                Object next = iterator.next();
                Objects.requireNonNull(next, "The iterator returned a null CompletableSource");
                source = (Source) next;
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                compositeDisposable.dispose();
                inner.onError(t);
                return;
            }

            if (compositeDisposable.disposed) {
                // Leaving here ends the loop just as the earlier returns do.
                break;
            }

            // The counter is raised before subscribe, so a source that finishes during subscribe
            // cannot drive the count to zero early.
            wip.getAndIncrement();
            ((Completable) source).subscribe(inner);
        }
    }
}
