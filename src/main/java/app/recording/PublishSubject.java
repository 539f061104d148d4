/*
 * Subject that keeps the latest value, or a terminal notification, and gives it to each new
 * subscriber before live values. Subscribers are Mapper objects held in a copy-on-write array that
 * is swapped by compare-and-set; EMPTY and TERMINATED are distinct zero-length arrays, told apart
 * only by identity. Each write bumps version and replaces value under the write lock, and a new
 * subscriber reads both under the read lock, so it gets a matching pair. The first onComplete or
 * onError claims the terminal slot, swaps the array for TERMINATED and notifies the subscribers it
 * held.
 */
package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.ErrorNotification;
import com.belrorix.camerakit.support.media.recording.internal.Notification;
import com.belrorix.camerakit.support.media.recording.internal.Sentinel;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class PublishSubject extends Observable {
    public static final Mapper[] EMPTY = new Mapper[0];
    public static final Mapper[] TERMINATED = new Mapper[0];
    public final AtomicReference subscribers;
    public final AtomicReference value;
    public final Lock readLock;
    public final Lock writeLock;
    /**
     * Null until termination; it then holds Preconditions.TERMINATED for completion or the
     * Throwable for an error.
     */
    public final AtomicReference terminal;
    /**
     * Counts writes to value under the write lock and is passed with each emitted item to
     * emitNext.
     */
    public long version;

    public PublishSubject(Object value) {
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        this.readLock = ((ReadWriteLock) lock).readLock();
        this.writeLock = ((ReadWriteLock) lock).writeLock();
        this.subscribers = new AtomicReference(EMPTY);
        this.value = new AtomicReference(value);
        this.terminal = new AtomicReference();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Once terminated, any new upstream is disposed at once; otherwise the disposable is not
        // kept.
        if (this.terminal.get() != null) {
            disposable.dispose();
        }
    }

    @Override
    public final void onNext(Object obj) {
        Preconditions.checkNotNull(obj, "onNext called with a null value.");
        // Values that arrive after a terminal event are dropped silently.
        if (this.terminal.get() != null) {
            return;
        }
        Lock lock = this.writeLock;
        lock.lock();
        this.version++;
        this.value.lazySet(obj);
        lock.unlock();
        // Emits to the snapshot of subscribers read after the write; subscribers added later read
        // the stored value themselves.
        Mapper[] mappers = (Mapper[]) this.subscribers.get();
        for (Mapper mapper : mappers) {
            mapper.emitNext(obj, this.version);
        }
    }

    @Override
    public final void onComplete() {
        AtomicReference atomicReference = this.terminal;
        Sentinel sentinel = Preconditions.TERMINATED;
        boolean terminated;
        while (true) {
            // Loops until this call claims the null slot or sees that another terminal event
            // already has.
            if (atomicReference.compareAndSet(null, sentinel)) {
                terminated = true;
                break;
            } else if (atomicReference.get() != null) {
                terminated = false;
                break;
            }
        }
        // A second onComplete, or one that follows onError, does nothing.
        if (terminated) {
            Notification complete = Notification.COMPLETE;
            Lock lock = this.writeLock;
            lock.lock();
            this.version++;
            this.value.lazySet(complete);
            lock.unlock();
            // getAndSet both collects the current subscribers and sends later subscribeActual
            // calls down the terminated path.
            for (Mapper mapper : (Mapper[]) this.subscribers.getAndSet(TERMINATED)) {
                mapper.emitNext(complete, this.version);
            }
        }
    }

    @Override
    public final void subscribeActual(Emitter emitter) {
        boolean added;
        Mapper mapper = new Mapper(emitter, this);
        // onSubscribe comes first so the subscriber can cancel before it is added.
        emitter.onSubscribe(mapper);
        while (true) {
            Mapper[] current = (Mapper[]) this.subscribers.get();
            // Already terminated: this skips adding and replays the terminal event directly,
            // below.
            if (current == TERMINATED) {
                added = false;
                break;
            }
            int length = current.length;
            // Copy-on-write add, e.g. an array of 2 becomes a new array of 3 with the Mapper last;
            // if another thread changed the array, it retries from a fresh read.
            Mapper[] next = new Mapper[length + 1];
            System.arraycopy(current, 0, next, 0, length);
            next[length] = mapper;
            AtomicReference atomicReference = this.subscribers;
            boolean swapped;
            while (true) {
                if (atomicReference.compareAndSet(current, next)) {
                    swapped = true;
                    break;
                } else if (atomicReference.get() != current) {
                    swapped = false;
                    break;
                }
            }
            if (swapped) {
                added = true;
                break;
            }
        }
        if (added) {
            // A Mapper cancelled during onSubscribe is taken out again.
            if (mapper.cancelled) {
                remove(mapper);
            } else if (!mapper.cancelled) {
                Object obj;
                synchronized (mapper) {
                    // Returns if the Mapper is cancelled or already started; otherwise it records
                    // the version and current value as one pair under the read lock.
                    if (mapper.cancelled || mapper.started) {
                        return;
                    }
                    PublishSubject subject = mapper.subject;
                    Lock lock = subject.readLock;
                    lock.lock();
                    mapper.index = subject.version;
                    obj = subject.value.get();
                    lock.unlock();
                    // emitting is set only when there is a value to deliver; with a null value, as
                    // from a null constructor argument, nothing is sent.
                    mapper.emitting = obj != null;
                    mapper.started = true;
                }
                // A true result from test ends the method without draining.
                if (obj != null && !mapper.test(obj)) {
                    // Drain values queued while the initial value was being emitted.
                    drain:
                    while (!mapper.cancelled) {
                        QueueNode queueNode;
                        synchronized (mapper) {
                            queueNode = mapper.queue;
                            // An empty queue ends the drain, and emitting is cleared under the
                            // same lock that guards queue.
                            if (queueNode == null) {
                                mapper.emitting = false;
                                return;
                            }
                            mapper.queue = null;
                        }
                        // Each node holds up to four items in slots 0 to 3 and links to the next
                        // node in slot 4; a null slot ends a partly filled node.
                        for (Object[] node = queueNode.head; node != null; node = (Object[]) node[4]) {
                            for (int i = 0; i < 4; i++) {
                                Object item = node[i];
                                if (item == null) {
                                    break;
                                }
                                if (mapper.test(item)) {
                                    // A true result abandons the rest of this batch and restarts
                                    // the loop, which rechecks cancellation and takes any newer
                                    // queue.
                                    continue drain;
                                }
                            }
                        }
                    }
                    return;
                }
            }
        } else {
            // terminal is non-null here, because only the terminal events install TERMINATED.
            Throwable th = (Throwable) this.terminal.get();
            if (th == Preconditions.TERMINATED) {
                emitter.onComplete();
            } else {
                emitter.onError(th);
            }
        }
    }

    public final void remove(Mapper mapper) {
        boolean removed;
        do {
            AtomicReference atomicReference = this.subscribers;
            Mapper[] current = (Mapper[]) atomicReference.get();
            int length = current.length;
            // Length 0 covers both EMPTY and TERMINATED, so removal never replaces the terminated
            // marker.
            if (length == 0) {
                return;
            }
            removed = false;
            int i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                } else if (current[i] == mapper) {
                    break;
                } else {
                    i++;
                }
            }
            if (i < 0) {
                return;
            }
            Mapper[] next;
            // Removing the only subscriber reuses EMPTY; otherwise the array is copied around
            // index i, e.g. length 3 and i = 1 keep elements 0 and 2.
            if (length == 1) {
                next = EMPTY;
            } else {
                next = new Mapper[length - 1];
                System.arraycopy(current, 0, next, 0, i);
                System.arraycopy(current, i + 1, next, i, (length - i) - 1);
            }
            // If the compare-and-set fails because the array changed, the outer loop recomputes
            // from the new array.
            do {
                if (atomicReference.compareAndSet(current, next)) {
                    removed = true;
                    break;
                }
            } while (atomicReference.get() == current);
        } while (!removed);
    }

    public final Object getValue() {
        Object obj = this.value.get();
        boolean complete = obj == Notification.COMPLETE;
        // Returns null when no value was set, or after completion or an error, since those store
        // notifications in value.
        if (!complete && !(obj instanceof ErrorNotification)) {
            return obj;
        }
        return null;
    }

    @Override
    public final void onError(Throwable th) {
        boolean terminated;
        Preconditions.checkNotNull(th, "onError called with a null Throwable.");
        AtomicReference atomicReference = this.terminal;
        while (true) {
            if (atomicReference.compareAndSet(null, th)) {
                terminated = true;
                break;
            } else if (atomicReference.get() != null) {
                terminated = false;
                break;
            }
        }
        // A terminal error that arrives after the slot is taken is reported instead of being
        // delivered.
        if (!terminated) {
            ErrorReporter.report(th);
            return;
        }
        ErrorNotification errorNotification = new ErrorNotification(th);
        Lock lock = this.writeLock;
        lock.lock();
        this.version++;
        this.value.lazySet(errorNotification);
        lock.unlock();
        for (Mapper mapper : (Mapper[]) this.subscribers.getAndSet(TERMINATED)) {
            mapper.emitNext(errorNotification, this.version);
        }
    }
}
