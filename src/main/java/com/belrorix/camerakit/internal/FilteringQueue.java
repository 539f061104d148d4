/*
 * Filters a stream with a predicate and passes only accepted items to a conditional downstream.
 * onNext and test serve the push path, where each dropped item is made up for by requesting one
 * more from upstream. poll serves the fused queue path, pulling items from the upstream queue and
 * skipping rejected ones. The done flag, sourceMode, queue and upstream come from
 * ConditionalSubscriberBase.
 */
package com.belrorix.camerakit.internal;

public final class FilteringQueue extends ConditionalSubscriberBase {

    public final Predicate predicate;


    public FilteringQueue(ItemPredicate downstream, Predicate predicate) {
        super(downstream);
        this.predicate = predicate;
    }

    @Override
    public final void onNext(Object obj) {
        // A false result means the item was dropped or refused downstream, so one replacement is
        // requested to keep the demand count intact. After a predicate error, test returns true,
        // so no extra request is made.
        if (!this.test(obj)) {
            this.upstream.request(1L);
        }

    }

    @Override
    public final boolean test(Object obj) {
        if (this.done) {
            return false;
        } else if (this.sourceMode != 0) {
            return this.downstream.test((Object) null);
        } else {
            boolean passed;
            try {
                passed = this.predicate.test(obj);
			} catch (Throwable th) {
				ErrorReporter.throwIfFatal(th);
				upstream.cancel();
				onError(th);
				return true;

			}
            return passed && downstream.test(obj);
        }
    }

    @Override
    public final Object poll() {
		QueueSubscription queue = this.queue;
        while (true) {
            // Loops until an item passes or the queue returns null for empty. An exception from
            // the predicate here is not caught and reaches the caller.
            Object poll = queue.poll();
            if (poll == null) {
                return null;
            }
            if (this.predicate.test(poll)) {
                return poll;
            }
            if (this.sourceMode == 2) {
                queue.a(1L);
            }
        }
    }
}
