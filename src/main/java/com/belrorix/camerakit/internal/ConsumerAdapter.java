/*
 * Adapts a common.Consumer to the Consumer3 interface for Boolean values.
 */
package com.belrorix.camerakit.internal;

import common.Consumer;

public final class ConsumerAdapter implements Consumer3 {
    public final Consumer consumer;

    public ConsumerAdapter(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override // com.belrorix.camerakit.internal.Consumer3
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        // getClass makes a null value throw before it can reach the wrapped consumer.
        bool.getClass();
        this.consumer.accept(bool);
    }
}
