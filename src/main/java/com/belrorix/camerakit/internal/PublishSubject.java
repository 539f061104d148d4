/*
 * Multicast subject: onNext delivers each value to the observers subscribed at that moment, and
 * nothing is replayed. Subscribers live in an array inside an AtomicReference that is replaced by
 * copy-on-write with compareAndSet, so add and remove need no lock. The shared TERMINATED array
 * marks the finished state; onError and onComplete swap it in, and later subscribers get the
 * stored error or completion at once. EMPTY and TERMINATED are both zero-length but distinct
 * objects, so they are told apart by identity.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject extends CameraLifecycleBase{
    public static final PublishObserver[] TERMINATED = new PublishObserver[0];
    public static final PublishObserver[] EMPTY = new PublishObserver[0];
    /**
     * Holds EMPTY, TERMINATED, or a non-empty array; arrays stored here are never modified in
     * place.
     */
    public final AtomicReference subscribers = new AtomicReference<>(PublishSubject.EMPTY);
    /**
     * Written before TERMINATED is swapped in, so a late subscriber that sees TERMINATED also sees
     * the error.
     */
    public Throwable error;

    @Override
    public final void subscribeActual(Observer observer) {
        PublishObserver publishObserver = new PublishObserver(observer, this);
        // onSubscribe runs before the add, so the observer can set the PublishObserver's flag
        // before it joins the array.
        observer.onSubscribe(publishObserver);
        while (true) {
            AtomicReference atomicReference = this.subscribers;
            PublishObserver[] oldState = (PublishObserver[]) atomicReference.get();
            if (oldState == TERMINATED) {
                break;
            }
            int len = oldState.length;
            // Copy the snapshot with the new observer appended, e.g. two subscribers become three.
            PublishObserver[] newState = new PublishObserver[(len + 1)];
            boolean added;
            System.arraycopy(oldState, 0, newState, 0, len);
            newState[len] = publishObserver;
            // compareAndSet is retried only while the reference still equals oldState; any other
            // change restarts the outer loop with a fresh snapshot.
            while (true) {
                if (atomicReference.compareAndSet(oldState, newState)) {
                    added = true;
                    break;
                } else if (atomicReference.get() != oldState) {
                    added = false;
                    break;
                }
            }
            if (added) {
                // If the PublishObserver's flag got set while it was being added, it is removed
                // again at once.
                if (publishObserver.get()) {
                    remove(publishObserver);
                    return;
                }
                return;
            }
        }
        // Reached only after termination: the error is replayed if one was stored, otherwise
        // completion.
        Throwable th = this.error;
        if (th != null) {
            observer.onError(th);
        } else {
            observer.onComplete();
        }
    }

    @Override
    public void onNext(Object t) {
        if (t == null) {
            throw CollectionHolder.createNullPointerException("onNext called with a null value.");
        }
        // Iterates one snapshot, so observers added during delivery miss this value; flagged
        // observers are skipped.
        for (PublishObserver publishObserver : (PublishObserver[]) this.subscribers.get()) {
            if (!publishObserver.get()) {
                publishObserver.downstream.onNext(t);
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        if (th == null) {
            throw CollectionHolder.createNullPointerException("onError called with a null Throwable.");
        }
        AtomicReference atomicReference = this.subscribers;
        Object current = atomicReference.get();
        PublishObserver[] terminated = TERMINATED;
        // A terminal event after termination is not delivered; the error goes to ErrorReporter.
        if (current == terminated) {
            ErrorReporter.report(th);
            return;
        }
        this.error = th;
        // getAndSet hands the subscriber list to one caller; flagged observers have the error
        // reported through ErrorReporter instead.
        for (PublishObserver subscriber : (PublishObserver[]) atomicReference.getAndSet(terminated)) {
            if (subscriber.get()) {
                ErrorReporter.report(th);
            } else {
                subscriber.downstream.onError(th);
            }
        }
    }

    @Override
    public void onComplete() {
        AtomicReference atomicReference = this.subscribers;
        Object current = atomicReference.get();
        PublishObserver[] terminated = TERMINATED;
        // Completion after termination is ignored silently, unlike a late onError.
        if (current != terminated) {
            for (PublishObserver subscriber : (PublishObserver[]) atomicReference.getAndSet(terminated)) {
                if (!subscriber.get()) {
                    subscriber.downstream.onComplete();
                }
            }
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Once terminated, any upstream subscribing into this subject is disposed at once;
        // otherwise the disposable is not kept.
        if (this.subscribers.get() == TERMINATED) {
            disposable.dispose();
        }
    }

    public final void remove(PublishObserver subscriber) {
        boolean removed;
        while (true) {
            AtomicReference atomicReference = this.subscribers;
            PublishObserver[] current = (PublishObserver[]) atomicReference.get();
            // After termination the array stays TERMINATED, and EMPTY has nothing to remove.
            if (current != TERMINATED) {
                if (current != EMPTY) {
                    int length = current.length;
                    int i = -1;
                    int i2 = 0;
                    while (true) {
                        if (i2 >= length) {
                            break;
                        } else if (current[i2] == subscriber) {
                            i = i2;
                            break;
                        } else {
                            i2++;
                        }
                    }
                    // A negative index means the observer is not in the array, so there is nothing
                    // to do.
                    if (i >= 0) {
                        PublishObserver[] next = EMPTY;
                        // Removing the last observer stores the shared EMPTY; otherwise, e.g.
                        // removing index 1 of 3 copies index 0 and then index 2.
                        if (length != 1) {
                            next = new PublishObserver[(length - 1)];
                            System.arraycopy(current, 0, next, 0, i);
                            System.arraycopy(current, i + 1, next, i, (length - i) - 1);
                        }
                        while (true) {
                            if (atomicReference.compareAndSet(current, next)) {
                                removed = true;
                                break;
                            } else if (atomicReference.get() != current) {
                                removed = false;
                                break;
                            }
                        }
                        if (removed) {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }
}
