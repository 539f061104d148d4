/*
 * Per-child subscription that keeps its own long value at Long.MIN_VALUE once it is cancelled.
 * Request and cancel calls report back to the q82 parent, and o tells whether cancellation has
 * happened.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicSubscription2 extends AtomicLong implements m95, Disposable {
    public final q82 parent;
    public final AtomicLong requested;
    public final g05 downstream;

    public boolean done;
    public boolean finished;
    public m82 upstream;

    public AtomicSubscription2(q82 p, g05 child) {
        this.parent = p;
        this.downstream = child;
        this.requested = new AtomicLong();
    }

    @Override
    public void a(long n) {
        if (yc5.b(n)) {
            // A request only counts while the subscription is not cancelled. In that case n is
            // added to requested, and the parent is notified through i and a.b.
            if (zx1.c(this, n) != Long.MIN_VALUE) {
                zx1.b(requested, n);
                q82 p = parent;
                p.i();
                p.a.b(this);
            }
        }
    }

    @Override
    public void b() {
        c();
    }

    @Override
    public void c() {
        // getAndSet makes the removal from the parent run at most once, even when cancel calls
        // race.
        if (getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
            q82 p = parent;
            p.b(this);
            p.i();
            upstream = null;
        }
    }

    @Override
    public boolean o() {
        return get() == Long.MIN_VALUE;
    }
}
