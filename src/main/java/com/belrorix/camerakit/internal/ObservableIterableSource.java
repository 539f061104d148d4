/*
 * Emits the values of an iterator through polling. poll returns the next element until the
 * iterator runs out, after which it marks the source done and returns null. clear also marks it
 * done, and cancel only sets a volatile flag that isCancelled reports. requestFusion accepts a
 * request only when it includes mode 1.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.Objects;

public final class ObservableIterableSource extends QueueDisposableBase {

    public boolean done;
    public boolean first;
    public final Iterator iterator;
    public final Observer source;
    /**
     * Volatile so that a cancel from one thread is seen by another thread that reads isCancelled.
     */
    public volatile boolean cancelled;
    public boolean fusionRequested;

    public ObservableIterableSource(Observer actual, Iterator iterator) {
        this.source = actual;
        this.iterator = iterator;
    }

    @Override
    public final int requestFusion(int mode) {
        // Grants mode 1 only when the requested modes include it.
        if ((mode & 1) != 0) {
            this.fusionRequested = true;
            return 1;
        }
        return 0;
    }

    @Override
    public final void cancel() {
        this.cancelled = true;
    }

    @Override
    public final void clear() {
        // Once done, poll returns null and isEmpty reports true for every later call.
        this.done = true;
    }

    @Override
    public final boolean isEmpty() {
        return this.done;
    }

    @Override
    public final boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public final Object poll() {
        if (this.done) {
            return null;
        }
        boolean first = this.first;
        Iterator iterator = this.iterator;
        // From the second poll on, hasNext is checked first, and an exhausted iterator marks the
        // source done. The first poll calls next() without that check.
        if (first) {
            if (!iterator.hasNext()) {
                this.done = true;
                return null;
            }
        } else {
            this.first = true;
        }
        Object next = iterator.next();
        // A null element throws a NullPointerException instead of being returned, because a null
        // from poll already means that no value is available.
        Objects.requireNonNull(next, "The iterator returned a null value");
        return next;
    }
}
