/*
 * Connectable stream that multicasts one source to many observers through a shared PublishObserver
 * held in current. Subscribers join that publisher's array of AtomicDisposable entries by
 * copy-on-write compare-and-set. Late subscribers to a terminated publisher get its error or
 * completion at once. connect replaces a missing or disposed publisher, passes it to the given
 * consumer, and subscribes it to the source only on the first connect of that publisher.
 * disconnect clears current only while it holds a disposed publisher.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class PublishPipe extends ConnectableObservable {
    public final Observable source;
    /**
     * Holds the active PublishObserver or null. Every change goes through compareAndSet, so
     * concurrent subscribe, connect and disconnect calls agree on one instance.
     */
    public final AtomicReference current;

    public PublishPipe(Observable source) {
        this.source = source;
        this.current = new AtomicReference();
    }

    @Override
    public final void subscribeActual(Observer observer) {
        AtomicReference atomicReference = this.current;
        PublishObserver publisher;
        while (true) {
            publisher = (PublishObserver) atomicReference.get();
            // With no publisher yet, one is created and installed. If another thread installs one
            // first, the outer loop reads current again and uses that publisher.
            if (publisher == null) {
                PublishObserver created = new PublishObserver(atomicReference);
                boolean swapped = false;
                while (true) {
                    if (atomicReference.compareAndSet(publisher, created)) {
                        swapped = true;
                        break;
                    } else if (atomicReference.get() != publisher) {
                        break;
                    }
                }
                publisher = created;
                if (swapped) {
                    break;
                }
            } else {
                break;
            }
        }

        AtomicDisposable atomicDisposable = new AtomicDisposable(observer, publisher);
        // onSubscribe runs before the observer joins, so the observer can dispose its entry before
        // the add finishes; that case is handled after the add.
        observer.onSubscribe(atomicDisposable);
        while (true) {
            AtomicDisposable[] atomicDisposableArr = (AtomicDisposable[]) publisher.get();
            // TERMINATED marks a publisher that has already finished. The new observer gets the
            // stored error, or onComplete if there was none, and is not added.
            if (atomicDisposableArr == PublishObserver.TERMINATED) {
                Throwable error = publisher.error;
                if (error != null) {
                    observer.onError(error);
                    return;
                } else {
                    observer.onComplete();
                    return;
                }
            }
            // Copy-on-write: two observers become a three-slot array, which is swapped in only if
            // the array did not change meanwhile; otherwise the outer loop starts over with the
            // current array.
            AtomicDisposable[] atomicDisposableArr2 = new AtomicDisposable[atomicDisposableArr.length + 1];
            System.arraycopy(atomicDisposableArr, 0, atomicDisposableArr2, 0, atomicDisposableArr.length);
            atomicDisposableArr2[atomicDisposableArr.length] = atomicDisposable;
            while (true) {
                if (!publisher.compareAndSet(atomicDisposableArr, atomicDisposableArr2)) {
                    if (publisher.get() != atomicDisposableArr) {
                        break;
                    }
                } else {
                    // An observer that disposed during the add is removed again, so it is not left
                    // in the array.
                    if (atomicDisposable.isDisposed()) {
                        publisher.remove(atomicDisposable);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void connect(Consumer3 connection) {
        PublishObserver publisher;
        while (true) {
            AtomicReference atomicReference = this.current;
            publisher = (PublishObserver) atomicReference.get();
            // A live publisher is reused, and a disposed one is replaced with a new one.
            if (publisher != null && !publisher.isDisposed()) {
                break;
            }
            PublishObserver publishObserver = new PublishObserver(atomicReference);
            boolean swapped = false;
            while (true) {
                if (atomicReference.compareAndSet(publisher, publishObserver)) {
                    swapped = true;
                    break;
                } else if (atomicReference.get() != publisher) {
                    break;
                }
            }
            if (swapped) {
                publisher = publishObserver;
                break;
            }
        }
        boolean shouldConnect;
        // once flips from false to true only once per publisher, so only one connect call per
        // publisher subscribes it to the source.
        if (!publisher.once.get() && publisher.once.compareAndSet(false, true)) {
            shouldConnect = true;
        } else {
            shouldConnect = false;
        }
        try {
            // The consumer sees the publisher before the source is subscribed. If the consumer
            // fails, the error is rethrown after the fatal check and the source is not subscribed.
            connection.accept(publisher);
        } catch (Throwable th) {
            ErrorReporter.throwIfFatal(th);
            throw CollectionHolder.wrapOrThrow(th);
        }
        if (shouldConnect) {
            this.source.subscribe(publisher);
        }
    }

    @Override
    public final void disconnect() {
        AtomicReference atomicReference = this.current;
        PublishObserver publisher = (PublishObserver) atomicReference.get();
        // Only a disposed publisher is cleared. The compareAndSet is retried while current still
        // holds that same publisher and stops if it has changed.
        if (publisher != null && publisher.isDisposed()) {
            do {
                if (atomicReference.compareAndSet(publisher, null)) {
                    return;
                }
            } while (atomicReference.get() == publisher);
        }
    }
}
