/*
 * Fans one value out to a fixed array of consumers in array order; an exception from one consumer
 * stops delivery to the rest.
 */
package com.belrorix.camerakit.internal;

import common.Consumer;

public final class CompositeConsumer implements Consumer {

    public final Consumer[] consumers;

    public CompositeConsumer(Consumer[] consumers) {
        this.consumers = consumers;
    }

    @Override public final void accept(Object value) {
        Preconditions2.checkNotNullParameter(consumers, "$consumers");
        for (Consumer consumer : consumers) {
            consumer.accept(value);
        }
    }
}
