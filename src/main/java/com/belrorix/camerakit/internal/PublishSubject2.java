/*
 * Holds the latest item and replays it to each new subscriber before forwarding later items; it
 * can also subscribe to an upstream itself. Subscribers are kept in a copy-on-write array swapped
 * by compare-and-set, and the TERMINATED array marks that no more may join. Every emission
 * increments sequence and stores value under the write lock, while a joining subscriber reads both
 * under the read lock, so its snapshot and its index match. The first terminal event is kept in
 * terminal, stored as the latest value in notification form, and delivered to the observers taken
 * out when the array is swapped to TERMINATED.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class PublishSubject2 extends Subject {
    public static final PublishObserver[] EMPTY_OBSERVERS;
    public static final PublishObserver[] TERMINATED;
    /**
     * Incremented under writeLock each time value is replaced.
     */
    public long sequence;
    public final Lock readLock;
    /**
     * Null while the subject is active; afterwards it holds the error, or
     * CollectionHolder.TERMINATED for normal completion.
     */
    public final AtomicReference terminal;
    public final Lock writeLock;
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public final AtomicReference observers = new AtomicReference(EMPTY_OBSERVERS);
    /**
     * Latest item or terminal notification; null before the first emission.
     */
    public final AtomicReference value = new AtomicReference();

    static {
        // Two separate zero-length arrays, so an identity check can tell "no subscribers" apart
        // from "terminated".
        PublishObserver[] publishObserverArr = new PublishObserver[0];
        EMPTY_OBSERVERS = publishObserverArr;
        TERMINATED = new PublishObserver[0];
    }

    public PublishSubject2() {
        ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
        this.readLock = reentrantReadWriteLock.readLock();
        this.writeLock = reentrantReadWriteLock.writeLock();
        this.terminal = new AtomicReference();
    }

    public final void onSubscribe(Subscription subscription3) {
        // After termination the upstream is cancelled; otherwise it may emit without limit.
        if (this.terminal.get() != null) {
            subscription3.cancel();
        } else {
            subscription3.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void subscribeActual(Subscriber subscriber2) {
        boolean added;
        PublishObserver publishObserver = new PublishObserver(subscriber2, this);
        // Called before the observer joins, so a cancel made inside onSubscribe is caught just
        // after the add.
        subscriber2.onSubscribe(publishObserver);
        while (true) {
            AtomicReference atomicReference = this.observers;
            PublishObserver[] publishObserverArr = (PublishObserver[]) atomicReference.get();
            // A subscriber that arrives after termination skips the add and falls through to the
            // terminal delivery below.
            if (publishObserverArr == TERMINATED) {
                break;
            }
            int length = publishObserverArr.length;
            PublishObserver[] publishObserverArr2 = new PublishObserver[length + 1];
            // The current array is copied and never modified, because onNext may be iterating it.
            System.arraycopy(publishObserverArr, 0, publishObserverArr2, 0, length);
            publishObserverArr2[length] = publishObserver;
            while (true) {
                if (atomicReference.compareAndSet(publishObserverArr, publishObserverArr2)) {
                    added = true;
                    break;
                } else if (atomicReference.get() != publishObserverArr) {
                    added = false;
                    break;
                }
            }
            if (added) {
                // If the observer was cancelled while joining, the add is undone so it receives
                // nothing.
                if (publishObserver.cancelled) {
                    removeObserver(publishObserver);
                    return;
                }
                if (publishObserver.cancelled) {
                    return;
                }
                Object obj;
                // started ensures the replay runs once per observer; emitting records whether a
                // stored value will be replayed outside the lock.
                synchronized (publishObserver) {
                    if (publishObserver.cancelled) {
                        return;
                    }
                    if (publishObserver.started) {
                        return;
                    }
                    PublishSubject2 publishSubject2 = publishObserver.parent;
                    Lock lock = publishSubject2.readLock;
                    // The read lock ensures index and value come from the same emission, so a
                    // concurrent onNext cannot split them.
                    lock.lock();
                    publishObserver.index = publishSubject2.sequence;
                    obj = publishSubject2.value.get();
                    lock.unlock();
                    publishObserver.emitting = obj != null;
                    publishObserver.started = true;
                }
                // If test returns true, the replay ends; otherwise items queued in the meantime
                // are drained.
                if (obj != null && !publishObserver.test(obj)) {
                    while (!publishObserver.cancelled) {
                        LinkedObjectBuffer linkedObjectBuffer;
                        synchronized (publishObserver) {
                            // The queue is taken and cleared under the lock but replayed outside
                            // it; an empty queue clears emitting and ends the loop.
                            linkedObjectBuffer = publishObserver.queue;
                            if (linkedObjectBuffer == null) {
                                publishObserver.emitting = false;
                                return;
                            }
                            publishObserver.queue = null;
                        }
                        linkedObjectBuffer.forEachUntil(publishObserver);
                    }
                    return;
                }
                return;
            }
        }
        // Reached only when the array is TERMINATED; terminal events set terminal before swapping
        // that array in, so terminal is non-null here.
        Throwable th = (Throwable) this.terminal.get();
        if (th == CollectionHolder.TERMINATED) {
            subscriber2.onComplete();
        } else {
            subscriber2.onError(th);
        }
    }

    public final void removeObserver(PublishObserver publishObserver) {
        boolean removed;
        while (true) {
            AtomicReference atomicReference = this.observers;
            PublishObserver[] publishObserverArr = (PublishObserver[]) atomicReference.get();
            int length = publishObserverArr.length;
            // This covers both EMPTY_OBSERVERS and TERMINATED, so a removal never replaces the
            // terminated marker.
            if (length == 0) {
                return;
            }
            int i = 0;
            while (true) {
                if (i < length) {
                    if (publishObserverArr[i] == publishObserver) {
                        break;
                    }
                    i++;
                } else {
                    i = -1;
                    break;
                }
            }
            // The observer is not present, for example because it was already removed.
            if (i < 0) {
                return;
            }
            // Removing the last observer reuses the shared empty array.
            PublishObserver[] publishObserverArr2 = EMPTY_OBSERVERS;
            if (length != 1) {
                PublishObserver[] publishObserverArr3 = new PublishObserver[length - 1];
                System.arraycopy(publishObserverArr, 0, publishObserverArr3, 0, i);
                // Example: with length 3 and i = 1, entry 0 is copied first, then one entry from
                // slot 2 moves into slot 1.
                System.arraycopy(publishObserverArr, i + 1, publishObserverArr3, i, (length - i) - 1);
                publishObserverArr2 = publishObserverArr3;
            }
            while (true) {
                if (atomicReference.compareAndSet(publishObserverArr, publishObserverArr2)) {
                    removed = true;
                    break;
                } else if (atomicReference.get() != publishObserverArr) {
                    removed = false;
                    break;
                }
            }
            if (removed) {
                return;
            }
        }
    }

    public final void onNext(Object obj) {
        if (obj == null) {
            // Null items are rejected, since a null value means nothing has been stored yet.
            throw CollectionHolder.createNullPointerException("onNext called with a null value.");
        }
        // Items that arrive after a terminal event are ignored.
        if (this.terminal.get() != null) {
            return;
        }
        Lock lock = this.writeLock;
        lock.lock();
        this.sequence++;
        // The write lock pairs this value with its sequence for subscribers that are joining.
        this.value.lazySet(obj);
        lock.unlock();
        // Iterates a snapshot of the array; subscribers added after this read receive the item
        // through replay instead.
        for (PublishObserver publishObserver : (PublishObserver[]) this.observers.get()) {
            publishObserver.emitNext(obj, this.sequence);
        }
    }

    public final void onError(Throwable th) {
        boolean set;
        if (th == null) {
            throw CollectionHolder.createNullPointerException("onError called with a null Throwable.");
        }
        AtomicReference atomicReference = this.terminal;
        while (true) {
            // Only the first terminal event is recorded.
            if (atomicReference.compareAndSet(null, th)) {
                set = true;
                break;
            } else if (atomicReference.get() != null) {
                set = false;
                break;
            }
        }
        if (!set) {
            // A second error is not delivered to subscribers; it is passed to ErrorReporter
            // instead.
            ErrorReporter.report(th);
            return;
        }
        ErrorNotification errorNotification = new ErrorNotification(th);
        Lock lock = this.writeLock;
        lock.lock();
        this.sequence++;
        this.value.lazySet(errorNotification);
        lock.unlock();
        // getAndSet both closes the subject to new subscribers and returns exactly the observers
        // to notify, each once.
        for (PublishObserver publishObserver : (PublishObserver[]) this.observers.getAndSet(TERMINATED)) {
            publishObserver.emitNext(errorNotification, this.sequence);
        }
    }

    public final void onComplete() {
        boolean set;
        AtomicReference atomicReference = this.terminal;
        // This sentinel in terminal marks completion, so late subscribers can tell it apart from
        // an error.
        Throwable sentinel = CollectionHolder.TERMINATED;
        while (true) {
            if (atomicReference.compareAndSet(null, sentinel)) {
                set = true;
                break;
            } else if (atomicReference.get() != null) {
                set = false;
                break;
            }
        }
        // A repeated completion, or a completion after an error, does nothing, and unlike onError
        // it reports nothing.
        if (set) {
            NotificationLite notificationLite = NotificationLite.COMPLETE;
            Lock lock = this.writeLock;
            lock.lock();
            this.sequence++;
            this.value.lazySet(notificationLite);
            lock.unlock();
            for (PublishObserver publishObserver : (PublishObserver[]) this.observers.getAndSet(TERMINATED)) {
                publishObserver.emitNext(notificationLite, this.sequence);
            }
        }
    }
}
