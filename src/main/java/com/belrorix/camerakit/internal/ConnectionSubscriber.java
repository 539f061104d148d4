/*
 * Holds the Disposable for a connection owned by parent and can clear a disposed connection from
 * the parent's shared state. accept swaps in the new Disposable first. Then, under the parent's
 * lock and only when pending is set, it reads the connection from the le4 in parent.b and removes
 * it from source.c once o() reports true. run hands this object back to parent.r.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class ConnectionSubscriber extends AtomicReference implements Runnable, ya_2 {
    public hz4 handle;
    public long requested;
    public boolean active;
    public boolean pending;
    public final k11 parent;

    public ConnectionSubscriber(k11 parent) {
        this.parent = parent;
    }

    @Override
    public final void accept(Object o) {
        DisposableHelper.replace(this, (Disposable) o);
        synchronized (this.parent) {
            if (this.pending) {
                le4 source = (le4) this.parent.b;
                q82 connection = (q82) source.c.get();
                if (connection != null && connection.o()) {
                    AtomicReference current = source.c;
                    // Clears the disposed connection unless another one has replaced it meanwhile.
                    while (!current.compareAndSet(connection, null) && current.get() == connection) {
                    }
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.parent.r(this);
    }
}
