/*
 * Per-subscriber demand handle for a multicast hub. The inherited long counts requested items, and
 * Long.MIN_VALUE marks cancellation. Both requesting and cancelling make the hub dispatch again.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicSubscription extends AtomicLong implements Subscription {
    public long pending;
    public final Subscriber downstream;
    public final MulticastHub parent;

    public AtomicSubscription(Subscriber sub, MulticastHub p) {
        super();
        downstream = sub;
        parent = p;
    }

    @Override
    public void request(long value) {
        long amount = value;
        boolean isValid = RequestValidation.isValidRequest(amount);
        if (isValid) {
            // Invalid amounts leave the counter untouched, and valid ones are added before
            // dispatch so the hub sees them.
            RequestCounter.addCapped(this, amount);
            MulticastHub context = this.parent;
            context.dispatch();
        }
    }

    @Override
    public void cancel() {
        // Only the call that first swaps in the marker removes this subscriber from the hub, so
        // repeated cancels do nothing.
        long prevState = getAndSet(Long.MIN_VALUE);
        boolean isTerminated = prevState == Long.MIN_VALUE;
        if (!isTerminated) {
            MulticastHub currentProcessor = this.parent;
            currentProcessor.remove(this);
            currentProcessor.dispatch();
        }
    }
}
