/*
 * One observer's subscription to a CachingSource, starting at the parent's head node. Disposing it
 * removes it from the parent's subscribers array. That array is replaced as a whole by
 * compare-and-set and never changed in place.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class InnerSubscription extends AtomicInteger implements Disposable {
    public InnerSubscription(Observer subscriber, CachingSource parentSource) {
        this.observer = subscriber;
        this.parent = parentSource;
        this.node = parentSource.head;
    }

    @Override
    public final void dispose() {
        // The disposed flag makes later dispose calls return without searching the array again.
        if (!this.disposed) {
            this.disposed = true;
            CachingSource parent = this.parent;
            // Removes this subscription from the parent's array, retrying while a concurrent update wins the CAS.
            boolean removed = false;
            while (true) {
                InnerSubscription[] current = (InnerSubscription[]) parent.subscribers.get();
                int length = current.length;
                // An empty array, like an array that does not hold this subscription, leaves
                // nothing to remove.
                if (length == 0) {
                    return;
                }
                int index = -1;
                int j = 0;
                while (true) {
                    if (j >= length) {
                        break;
                    } else if (current[j] == this) {
                        index = j;
                        break;
                    } else {
                        j++;
                    }
                }
                if (index >= 0) {
                    InnerSubscription[] next;
                    // Removing the only entry reuses the shared CachingSource.EMPTY array.
                    if (length == 1) {
                        next = CachingSource.EMPTY;
                    } else {
                        next = new InnerSubscription[(length - 1)];
                        // The two copies skip the removed slot: with length 4 and index 1, element
                        // 0 stays and elements 2 and 3 move to slots 1 and 2.
                        System.arraycopy(current, 0, next, 0, index);
                        System.arraycopy(current, index + 1, next, index, (length - index) - 1);
                    }
                    AtomicReference atomicReference = parent.subscribers;
                    // If another thread replaced the array first, the outer loop reads the new
                    // array and searches it afresh.
                    while (true) {
                        if (atomicReference.compareAndSet(current, next)) {
                            removed = true;
                            break;
                        } else if (atomicReference.get() != current) {
                            break;
                        }
                    }
                    if (removed) {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    public final Observer observer;
    public final CachingSource parent;
    public volatile boolean disposed;
    public long index;
    public int offset;
    public ObjectBuffer node;
}
