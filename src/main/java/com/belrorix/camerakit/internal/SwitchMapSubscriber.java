/*
 * Switches to a fresh inner source for each upstream value. a(Object) maps the value to a v82
 * publisher, replaces the k92 held in inner and subscribes the new one. drain forwards items
 * queued in the current inner downstream, within the requested amount. The AtomicInteger base
 * serves as a work counter so that one thread drains at a time. The CANCELLED sentinel in inner
 * blocks any further inner once an error or a cancellation has happened.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SwitchMapSubscriber extends AtomicInteger implements r11, m95 {

    /**
     * Shared sentinel with a null parent and index -1. Once inner holds it, a(Object) stops
     * installing new inners and the cancel paths skip it.
     */
    public static final k92 CANCELLED;

    static {
        CANCELLED = new k92(null, -1L, 1);
        yc5.a(CANCELLED);

    }

    public final r11 downstream;

    public final Mapper mapper;

    public final int prefetch;

    public final n9_2 errors;

    public final AtomicReference<k92> inner = new AtomicReference<>();

    public final AtomicLong requested = new AtomicLong();

    public m95 upstreamSubscription;

    public volatile boolean done;

    public volatile boolean cancelled;

    /**
     * Counts upstream values and gives each new inner its index. The drain loop declares a local
     * of the same name that instead counts items delivered in one pass.
     */
    public volatile long emitted;

    public SwitchMapSubscriber(r11 actual, Mapper mapper, int prefetch) {
        this.downstream = actual;
        this.mapper = mapper;
        this.prefetch = prefetch;
        this.errors = new n9_2();
    }

    @Override
    public void g(m95 subscription) {
        // Only a subscription accepted by yc5.a is stored and announced downstream.
        if (yc5.a(upstreamSubscription, subscription)) {
            upstreamSubscription = subscription;

            downstream.g(this);
        }
    }

    @Override
    public void a(Object value) {
        if (done) {
            return;
        }

        // The count is incremented before mapping, so the first value gets index 1, and a value
        // whose mapping fails still advances it.
        final long emitted = this.emitted + 1;
        this.emitted = emitted;

        k92 current = inner.get();
        if (current != null) {
            yc5.a(current);
        }

        v82 p0;
        try {
            Object obj = mapper.apply(value);
            Objects.requireNonNull(obj, "The publisher returned is null");
            p0 = (v82) obj;
        } catch (Throwable ex) {
            // On a mapping failure, upstream is cancelled through b, and the error goes through
            // a(Throwable), which records it and starts a drain.
            a32.a(ex);
            upstreamSubscription.b();

            a(ex);
            return;
        }

        k92 nextInner = new k92(this, emitted, prefetch);
        // CAS loop: it retries when another thread changed inner between the read and the swap,
        // and gives up without subscribing once CANCELLED is present.
        for (; ; ) {
            current = inner.get();
            if (current == CANCELLED) {
                break;
            }
            if (inner.compareAndSet(current, nextInner)) {
                p0.b(nextInner);
                break;
            }
        }
    }

    @Override
    public void a(Throwable ex) {
        // An error arriving after done, or one that vs1.d does not add to errors, goes to hs1.b
        // and leaves this stream untouched.
        if (done || !vs1.d(errors, ex)) {
            hs1.b(ex);
            return;
        }

        // inner becomes CANCELLED before done is set, so a concurrent a(Object) cannot install a
        // new inner afterwards.
        k92 current = inner.getAndSet(CANCELLED);
        if (current != CANCELLED && current != null) {
            yc5.a(current);
        }
        done = true;

        drain();
    }

    @Override
    public void a() {
        if (done) {
            return;
        }

        done = true;
        drain();
    }

    @Override
    public void a(long n) {
        if (yc5.b(n)) {

            zx1.b(requested, n);
            // Until the first upstream value arrives, each request asks upstream for
            // Long.MAX_VALUE. Later requests only add to requested and trigger a drain.
            if (emitted == 0) {
                upstreamSubscription.a(Long.MAX_VALUE);
            } else {
                drain();
            }
        }
    }

    @Override
    public void b() {
        // The cancelled flag turns repeat calls into no-ops.
        if (!cancelled) {
            cancelled = true;
            upstreamSubscription.b();

            k92 current = inner.getAndSet(CANCELLED);
            if (current != CANCELLED && current != null) {
                yc5.a(current);
            }

            errors.a();
        }
    }

    public final void drain() {
        // Only the caller that moves the counter from 0 runs the loop. Other callers raise the
        // counter so the running loop makes another pass.
        if (getAndIncrement() != 0) {
            return;
        }

        final g05 downstream = this.downstream;
        int missed = 1;

        for (; ; ) {

            if (cancelled) {
                return;
            }

            // A pending error is sent before completion. Completion is sent only when done is set
            // and inner is empty.
            if (done) {
                if (errors.get() != null) {
                    k92 current = inner.getAndSet(CANCELLED);
                    if (current != CANCELLED && current != null) {
                        yc5.a(current);
                    }

                    errors.e(downstream);

                    return;
                } else if (inner.get() == null) {
                    downstream.a();

                    return;
                }
            }

            k92 current = inner.get();
            oh3 q = current != null ? current.d : null;

            // For example, with r = 3 and two items queued, both are delivered and then poll
            // yields null. The pass ends with emitted = 2, so requested drops to 1.
            if (q != null) {
                long r = requested.get();
                long emitted = 0L;
                boolean d;
                boolean empty;
                // set when the inner source was switched or finished, so the drain starts over
                boolean retry = false;

                for (; ; ) {
                    if (r == emitted) {
                        break;
                    }

                    if (cancelled) {
                        return;
                    }

                    d = current.e;

                    Object v;

                    try {
                        v = q.poll();
                    } catch (Throwable ex) {
                        a32.a(ex);

                        yc5.a(current);
                        errors.f(ex);

                        d = true;
                        v = null;
                    }

                    empty = v == null;

                    // If a newer inner was installed during the poll, the value just taken from
                    // the old queue is dropped and the pass restarts with the new inner.
                    if (current != inner.get()) {
                        retry = true;
                        break;
                    }

                    if (d) {
                        if (errors.get() != null) {
                            errors.e(downstream);

                            return;
                        }

                        // inner is cleared by a CAS that succeeds only while this inner is still
                        // current, so a newer inner installed meanwhile is kept.
                        if (empty) {
                            retry = true;

                            AtomicReference<k92> a = inner;
                            while (!a.compareAndSet(current, null)) {
                                if (a.get() != current) {
                                    break;
                                }
                            }

                            break;
                        }
                    }

                    if (empty) {
                        break;
                    }

                    downstream.a(v);

                    emitted++;
                }

                // The inner loop exits on r == emitted before it can run its end checks, so the
                // same checks are repeated here for the case where demand ran out just as the
                // inner's flag was set.
                if (emitted == r && current.e) {
                    if (errors.get() != null) {
                        k92 current2 = inner.getAndSet(CANCELLED);
                        if (current2 != CANCELLED && current2 != null) {
                            yc5.a(current2);
                        }

                        errors.e(downstream);

                        return;
                    } else if (q.isEmpty()) {
                        AtomicReference<k92> u = inner;
                        while (!u.compareAndSet(current, null)) {
                            if (u.get() != current) {
                                break;
                            }
                        }
                        retry = true;
                    }
                }

                // The delivered count is taken off requested unless demand is unbounded. The inner
                // is asked for that many more unless current.f is 1.
                if (emitted != 0) {
                    if (!cancelled) {
                        if (r != Long.MAX_VALUE) {
                            requested.addAndGet(-emitted);
                        }
                        if (current.f != 1) {
                            ((m95) current.get()).a(emitted);
                        }
                    }
                }

                if (retry) {
                    continue;
                }
            }

            // The loop ends only if no drain call came in during this pass.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }
}
