/*
 * Observes one of several sources that are combined into rows. Each instance writes the latest
 * value into its own slot of the parent's shared buffer while holding the parent's lock. Once
 * every slot has held a value, each new value queues a copy of the whole buffer and drains the
 * parent. Errors go to the parent's error collector and end the stream, completions are counted
 * per slot, and a null buffer makes onNext and onComplete return early.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class BufferedEmitter extends AtomicReference implements Observer {
    public final BufferedEmitterParent parent;
    public final int index;

    public BufferedEmitter(BufferedEmitterParent parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final void onNext(Object obj) {
        BufferedEmitterParent parent = this.parent;
        int index = this.index;
        boolean full;
        synchronized (parent) {
            Object[] objArr = parent.buffer;
            if (objArr == null) {
                return;
            }
            Object previous = objArr[index];
            int filled = parent.filled;
            // filled counts slots that have received a value at least once, so a second value for
            // the same slot does not raise it. With three sources, the first row is queued when
            // the third distinct slot is filled.
            if (previous == null) {
                filled++;
                parent.filled = filled;
            }
            objArr[index] = obj;
            // Every slot has a value: queue a snapshot of the combined row.
            if (filled == objArr.length) {
                // The clone keeps the queued row fixed while later values overwrite the shared
                // buffer.
                parent.queue.offer(objArr.clone());
                full = true;
            } else {
                full = false;
            }
        }
        // drain is called only after the synchronized block has been left.
        if (full) {
            parent.drain();
        }
    }

    @Override
    public final void onError(Throwable th) {
        BufferedEmitterParent parent = this.parent;
        // Only an error that addError accepts leads to finish and drain; for a rejected error
        // nothing more happens here.
        if (parent.errors.addError(th)) {
            parent.finish();
            parent.drain();
        }
    }

    @Override
    public final void onComplete() {
        BufferedEmitterParent parent = this.parent;
        int i = this.index;
        boolean empty;
        synchronized (parent) {
            Object[] objArr = parent.buffer;
            if (objArr == null) {
                return;
            }
            empty = objArr[i] == null;
            // A source completing without ever emitting ends the whole stream.
            if (empty || ++parent.completedSlots == objArr.length) {
                parent.done = true;
            }
        }
        // finish is called only in the empty case. A normal final completion just marks done
        // before drain.
        if (empty) {
            parent.finish();
        }
        parent.drain();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // setOnce stores the upstream Disposable in this AtomicReference.
        DisposableHelper.setOnce(this, disposable);
    }
}
