/*
 * Sits between a source and a downstream subscriber. It subscribes to the source on whatever
 * thread runs run(), forwards items, errors and completion downstream, and releases the worker
 * through worker.c() after a terminal signal or a cancel. Demand that arrives before the upstream
 * subscription exists is kept in requested and handed over once g receives the subscription. The
 * recorded run() thread decides whether a request is issued directly or posted to the worker as an
 * h50 task.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The AtomicReference value itself holds the thread that ran run(). It is null until then, so
 * before run() every caller counts as a different thread.
 */
public final class SubscriptionArbiter extends AtomicReference implements r11, m95, Runnable {
    public final r11 downstream;
    public final xf3 worker;
    public v82 source;
    public final AtomicReference subscription;
    public final AtomicLong requested;
    public final boolean requestOnWorker;

    @Override
    public final void a(Object item) {
        this.downstream.a(item);
    }

    @Override
    public final void a(Throwable t) {
        this.downstream.a(t);
        this.worker.c();
    }

    @Override
    public final void a() {
        this.downstream.a();
        this.worker.c();
    }

    @Override
    public final void a(long n) {
        if (yc5.b(n)) {
            AtomicReference a = this.subscription;
            m95 current = (m95) a.get();
            xf3 w = this.worker;
            boolean requestOnWorker = this.requestOnWorker;
            if (current != null) {
                // Posts the request to the worker when the field is false and the caller is not
                // the subscribing thread; otherwise requests on the calling thread.
                if (!requestOnWorker && Thread.currentThread() != get()) {
                    w.c(new h50(current, n));
                } else {
                    current.a(n);
                }
            } else {
                // With no subscription yet, n is added to the pending total and the subscription
                // is read again, because g may have set it and drained requested between the first
                // read and the add. getAndSet(0) ensures only one side forwards that demand.
                AtomicLong total = this.requested;
                zx1.b(total, n);
                m95 latest = (m95) a.get();
                if (latest != null) {
                    long r = total.getAndSet(0L);
                    if (r != 0) {
                        if (!requestOnWorker && Thread.currentThread() != get()) {
                            w.c(new h50(latest, r));
                        } else {
                            latest.a(r);
                        }
                    }
                }
            }
        }
    }

    public SubscriptionArbiter(r11 downstream, xf3 w, v82 source, boolean requestOnWorker) {
        this.downstream = downstream;
        this.worker = w;
        this.source = source;
        this.subscription = new AtomicReference<>();
        this.requested = new AtomicLong();
        // Stores the negation of the argument. Passing true sends cross-thread requests through
        // the worker, and passing false makes every request direct.
        this.requestOnWorker = !requestOnWorker;
    }

    @Override
    public final void b() {
        yc5.a(this.subscription);
        this.worker.c();
    }

    @Override
    public final void g(m95 newOne) {
        if (yc5.a(this.subscription, newOne)) {
            // Hands the demand accumulated before this subscription arrived to it, using the same
            // thread rule as a(long).
            long r = this.requested.getAndSet(0L);
            if (r != 0) {
                if (!this.requestOnWorker && Thread.currentThread() != get()) {
                    h50 task = new h50(newOne, r);
                    this.worker.c(task);
                } else {
                    newOne.a(r);
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        lazySet(Thread.currentThread());
        v82 p = this.source;
        // run() must be called only once: source is cleared here, so a second call finds null.
        this.source = null;
        p.b(this);
    }
}
