/*
 * Static helpers work on an AtomicReference holding a Subscription and, for deferred requests, an
 * AtomicLong of pending demand. CANCELLED is stored in the reference as a terminal marker whose
 * request and cancel do nothing. A second subscription or a non-positive request is sent to
 * ErrorReporter instead of being thrown.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Operations on a field that holds a Subscription: setting it once, cancelling it, and requests
 * made before the subscription arrived, which are handed to it once it does. CANCELLED marks a
 * cancelled field.
 */
public enum SubscriptionHelper implements Subscription {
    /**
     * The only constant; a field holding it stays cancelled, and later sets lose.
     */
    CANCELLED;

    @Override
    public void request(long count) {
    }

    @Override
    public void cancel() {
    }

    public static boolean validate(Subscription current, Subscription next) {
        if (next == null) {
            ErrorReporter.report(new NullPointerException("next is null"));
            return false;
        }
        // The second subscription is cancelled so it does not run unowned, and the first one stays
        // in place.
        if (current != null) {
            next.cancel();
            ErrorReporter.report(new IllegalStateException("Subscription already set!"));
            return false;
        }
        return true;
    }

    public static boolean validateSubscription(Subscription current, Subscription next) {
        return validate(current, next);
    }

    public static boolean validate(long count) {
        // A request of 0 or less is refused; a request of 0 reports "n > 0 required but it was 0".
        if (count <= 0) {
            ErrorReporter.report(new IllegalArgumentException("n > 0 required but it was " + count));
            return false;
        }
        return true;
    }

    public static boolean validateRequest(long count) {
        return validate(count);
    }

    public static boolean isValidRequest(long count) {
        return validate(count);
    }

    public static boolean setOnce(AtomicReference field, Subscription subscription) {
        Preconditions2.checkNotNull(subscription, "s is null");
        // Only the first set wins, and the loser is cancelled. When the field already holds
        // CANCELLED, losing is expected and nothing is reported.
        if (!field.compareAndSet(null, subscription)) {
            subscription.cancel();
            if (field.get() != CANCELLED) {
                ErrorReporter.report(new IllegalStateException("Subscription already set!"));
            }
            return false;
        }
        return true;
    }

    public static boolean cancel(AtomicReference field) {
        // The plain read skips the write when the field is already cancelled. getAndSet then lets
        // exactly one caller see the old value; only that caller returns true, even if the old
        // value was null.
        Object current = field.get();
        if (current != CANCELLED) {
            current = field.getAndSet(CANCELLED);
            if (current != CANCELLED) {
                if (current != null) {
                    ((Subscription) current).cancel();
                }
                return true;
            }
        }
        return false;
    }

    /** Sets the subscription once and hands it the requests that were made before it came. */
    public static boolean deferredSetOnce(AtomicReference field, AtomicLong requested, Subscription subscription) {
        if (setOnce(field, subscription)) {
            // getAndSet to 0 takes the pending count, so a drain in deferredRequest cannot hand
            // the same count over a second time.
            long pending = requested.getAndSet(0L);
            if (pending != 0L) {
                subscription.request(pending);
            }
            return true;
        }
        return false;
    }

    /** Requests from the subscription if it is there, else keeps the count for deferredSetOnce. */
    public static void deferredRequest(AtomicReference field, AtomicLong requested, long count) {
        Object current = field.get();
        // After a cancel the field holds CANCELLED, so the request goes to its request method,
        // which does nothing.
        if (current != null) {
            ((Subscription) current).request(count);
        } else if (validate(count)) {
            // A CAS loop adds the count and caps it on overflow: Long.MAX_VALUE - 1 plus 5 wraps
            // negative and is stored as Long.MAX_VALUE.
            while (true) {
                long before = requested.get();
                long after = before + count;
                if (after < 0L) {
                    after = Long.MAX_VALUE;
                }
                if (requested.compareAndSet(before, after)) {
                    break;
                }
            }
            // The field is read again because a subscription set between the first read and the
            // add may have drained before this count was stored.
            current = field.get();
            if (current != null) {
                long pending = requested.getAndSet(0L);
                if (pending != 0L) {
                    ((Subscription) current).request(pending);
                }
            }
        }
    }
}
