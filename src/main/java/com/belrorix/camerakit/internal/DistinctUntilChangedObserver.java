package com.belrorix.camerakit.internal;

/**
 * Extension of {@link FuseableSubscriber} that filters out consecutive repeated items.
 */
public final class DistinctUntilChangedObserver extends FuseableSubscriber {

    /**
     * Item observed last.
     */
    public Object lastValue;

    /**
     * Has there been an item observed so far?
     */
    public boolean hasValue;

    /**
     * Comparison function used to determine whether consecutive items are the same.
     */
    public final ObjectPairPredicate comparer;

    /**
     * Creates a new {@link DistinctUntilChangedObserver} instance that wraps a downstream {@link Observer} by
     * filtering out consecutive repeated items that are determined to be the same by the {@code comparer}.
     *
     * @param actual downstream to send items to.
     * @param comparer function to compare consecutive items.
     */
    public DistinctUntilChangedObserver(final Observer actual, final ObjectPairPredicate comparer) {
        super(actual);
        this.comparer = comparer;
    }

    /**
     * Filter out repeated items.
     *
     * @param value to compare against the item observed last.
     */
    @Override
    public final void onNext(final Object value) {
        if (done) {
            return;
        }

        // After termination any further item is dropped without being compared or forwarded.
        if (sourceMode != 0) {
            // In fused mode items go straight downstream; the filtering is then done in poll
            // instead.
            downstream.onNext(value);
            return;
        }

        try {
            // Only send {@code value} if it is not determined to be the same as the last item seen.
            if (!hasValue) {
                hasValue = true;
                lastValue = value;
            } else {
                // The last value is replaced even when the item is dropped, so each item is
                // compared with its direct predecessor, not with the last one sent.
                boolean comparison = comparer.test(lastValue, value);
                lastValue = value;
                if (comparison) {
                    return;
                }
            }
        } catch (final Throwable throwable) {
            // A throwing comparer disposes the upstream and ends the stream with that error; the
            // item is not sent.
            ErrorReporter.throwIfFatal(throwable);
            upstream.dispose();
            fail(throwable);
            return;
        }

        downstream.onNext(value);
    }

    @Override
    public final Object poll() {
        // Loops past repeated items, and returns null only once the queue is empty.
        while (true) {
            Object value = queue.poll();

            if (value == null) {
                return null;
            }

            if (!hasValue) {
                hasValue = true;
                lastValue = value;
                return value;
            }

            if (!comparer.test(lastValue, value)) {
                lastValue = value;
                return value;
            }

            // A skipped item still becomes the value the next one is compared against.
            lastValue = value;
        }
    }
}
