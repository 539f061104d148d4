/*
 * Passes one value to every consumer in the array, in array order.
 */
package com.belrorix.camerakit.internal;

public final class MultiConsumer implements Consumer3 {
    public final Consumer3[] consumers;

    public MultiConsumer(Consumer3[] consumers) {
        this.consumers = consumers;
    }

    @Override
    public final void accept(Object value) {
        Consumer3[] targets = consumers;
        Preconditions2.checkNotNullParameter(targets, "$consumers");
        // A null value fails before any consumer is called. An exception thrown by one consumer
        // stops delivery to the consumers after it.
        Preconditions2.checkNotNullParameter(value, "value");
        for (Consumer3 consumer : targets) {
            consumer.accept(value);
        }
    }
}
