/*
 * Zips several upstream sources into one downstream stream. Each source feeds an InnerSubscriber,
 * and values holds one item per source until every slot is filled; the zipper then combines them
 * into one emitted item. Downstream demand is tracked in requested, and each emitted tuple is
 * replaced by asking every source for one more item. The stream ends on cancel, on a recorded
 * error, or when any source has finished with nothing left.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The inherited int counts pending drain calls, so only one thread runs the drain loop at a time
 * while other calls just raise the count.
 */
public final class ZipCoordinator extends AtomicInteger implements Subscription {
    public final Subscriber downstream;
    public final PairCombinerMapper zipper;
    public final InnerSubscriber[] subscribers;
    /**
     * One slot per source; null means that source's next item has not arrived yet.
     */
    public final Object[] values;
    /**
     * Outstanding downstream demand; Long.MAX_VALUE counts as unbounded and is never reduced.
     */
    public final AtomicLong requested;
    public final TerminationState errors;
    /**
     * Volatile, so a cancel from another thread stops a running drain at its next check.
     */
    public volatile boolean cancelled;

    public ZipCoordinator(Subscriber downstream, PairCombinerMapper zipper, int count, int prefetch) {
        this.downstream = downstream;
        this.zipper = zipper;
        InnerSubscriber[] inners = new InnerSubscriber[count];
        for (int index = 0; index < count; ++index) {
            inners[index] = new InnerSubscriber(this, prefetch);
        }

        values = new Object[count];
        subscribers = inners;
        requested = new AtomicLong();
        errors = new TerminationState();
    }

    public final void cancelAll() {
        InnerSubscriber[] inners = subscribers;
        int length = inners.length;

        for (int index = 0; index < length; ++index) {
            InnerSubscriber inner = inners[index];
            SubscriptionHelper.cancel(inner);
        }

    }

    @Override
    public final void cancel() {
        // The flag makes repeated cancels cancel the inner subscribers only once.
        if (!cancelled) {
            cancelled = true;
            cancelAll();
        }

    }

    @Override
    public final void request(long n) {
        // Only amounts that pass SubscriptionHelper.validate add demand and start a drain.
        if (SubscriptionHelper.validate(n)) {
            BackpressureUtils.getAndAddCapped(requested, n);
            drain();
        }

    }

    public final void drain() {
        // Only the call that moves the counter up from 0 runs the loop; concurrent calls raise it,
        // which makes the loop run again.
        if (getAndIncrement() == 0) {
            ItemSink sink = downstream;
            InnerSubscriber[] inners = subscribers;
            int n = inners.length;
            Object[] objects = values;
            int missed = 1;

            while (true) {
                // Demand is read once per pass, and e counts the items emitted against it.
                long r = requested.get();

                long e = 0L;
                while (true) {
                    while (r != e) {
                        if (cancelled) {
                            return;
                        }

                        // A recorded error cancels every source and is delivered before anything
                        // else happens.
                        if (errors.get() != null) {
                            cancelAll();
                            errors.terminate(sink);
                            return;
                        }

                        boolean success = true;
                        for (int index = 0; index < n; ++index) {
                            InnerSubscriber inner = inners[index];
                            // Only empty slots are refilled, so an item kept from an earlier pass
                            // stays. done is read before the poll, so a true flag followed by an
                            // empty poll is taken as a finished source.
                            if (objects[index] == null) {
                                boolean done = inner.done;
                                PollableQueue queue = inner.queue;
                                Object value = null;
                                if (queue != null) {
                                    try {
                                        value = queue.poll();
                                    } catch (Throwable t) {
                                        ErrorReporter.report(t);
                                        errors.addError(t);
                                        cancelAll();
                                        errors.terminate(sink);
                                        return;
                                    }
                                }

                                int empty;
                                if (value == null) {
                                    empty = 1;
                                } else {
                                    empty = 0;
                                }

                                // A finished source with nothing left can never complete another
                                // tuple, so the whole zip terminates.
                                if (done && empty != 0) {
                                    cancelAll();
                                    errors.terminate(sink);
                                    return;
                                }

                                if (empty == 0) {
                                    objects[index] = value;
                                } else {
                                    success = false;
                                }
                            }
                        }

                        // Some source has no item yet, so emitting stops until more signals
                        // arrive.
                        if (!success) {
                            break;
                        }

                        Object zip;
                        try {
                            // The zipper gets a copy because the slots are cleared right after
                            // emitting; a null result is handled as an error.
                            zip = zipper.apply(objects.clone());
                            Objects.requireNonNull(zip, "The zipper returned a null value");
                        } catch (Throwable t) {
                            ErrorReporter.report(t);
                            cancelAll();
                            errors.addError(t);
                            errors.terminate(sink);
                            return;
                        }

                        sink.emit(zip);
                        ++e;
                        Arrays.fill(objects, (Object) null);
                    }

                    // With demand used up, sources are still polled so that a finished, empty
                    // source ends the stream without waiting for another request; any items found
                    // stay in their slots.
                    if (r == e) {
                        if (cancelled) {
                            return;
                        }

                        if (errors.get() != null) {
                            cancelAll();
                            errors.terminate(sink);
                            return;
                        }

                        for (int index = 0; index < n; ++index) {
                            InnerSubscriber inner = inners[index];
                            if (objects[index] == null) {
                                boolean done = inner.done;
                                PollableQueue queue = inner.queue;
                                Object value = null;
                                if (queue != null) {
                                    try {
                                        value = queue.poll();
                                    } catch (Throwable t) {
                                        ErrorReporter.report(t);
                                        errors.addError(t);
                                        cancelAll();
                                        errors.terminate(sink);
                                        return;
                                    }
                                }

                                boolean isEmpty;
                                if (value == null) {
                                    isEmpty = true;
                                } else {
                                    isEmpty = false;
                                }

                                if (done && isEmpty) {
                                    cancelAll();
                                    errors.terminate(sink);
                                    return;
                                }

                                if (!isEmpty) {
                                    objects[index] = value;
                                }
                            }
                        }
                    }

                    // Each tuple used one item per source, so e more are requested from every
                    // inner. Example: with demand 2, A holding a1 and a2, and B holding b1, one
                    // tuple is emitted, a2 waits in its slot, each inner is asked for 1 more, and
                    // requested drops to 1.
                    if (e != 0L) {
                        InnerSubscriber[] all = inners;
                        int length = inners.length;

                        for (int index = 0; index < length; ++index) {
                            InnerSubscriber inner = all[index];
                            inner.request(e);
                        }

                        if (r != Long.MAX_VALUE) {
                            requested.addAndGet(-e);
                        }
                    }

                    // Subtracts the calls already handled; a non-zero result means more calls
                    // arrived meanwhile, so the loop repeats with a fresh read of demand.
                    missed = this.addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                    break;
                }
            }
        }
    }
}
