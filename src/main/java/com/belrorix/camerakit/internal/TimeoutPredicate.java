/*
 * Shared predicate over errors that passes only TimeoutException instances and logs a fixed
 * message each time one passes. Any other error gives false.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeoutException;

public final class TimeoutPredicate implements Predicate {
    public static final TimeoutPredicate INSTANCE = new TimeoutPredicate();

    @Override
    public final boolean test(Object input) {
        Throwable error = (Throwable) input;
        // A null error fails this check rather than counting as a non-timeout.
        Preconditions2.checkNotNull(error, "error");

        boolean isTimeout = error instanceof TimeoutException;
        if (isTimeout) {
            SharedState.lock.log("EventAggregator", "Timed out while waiting for events to publish");
        }
        return isTimeout;
    }
}
