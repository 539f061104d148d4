/*
 * Builds a fresh TouchOptions on each get and, when the shared reference holds callbacks with an
 * onDown consumer, passes the options to it to adjust before returning them.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

import common.Consumer;

public final class TouchOptionsProvider implements Provider3 {

    public final InstanceFactory externalOptions;

    public TouchOptionsProvider(InstanceFactory externalOptions) {
        this.externalOptions = externalOptions;
    }

    @Override
    public final Object get() {
        AtomicReference reference = (AtomicReference) this.externalOptions.instance;
        // A null value inside the reference is allowed and only skips the consumer.
        Preconditions2.checkNotNull(reference, "externalOptions");
        TouchOptions options = new TouchOptions();
        TouchGestureCallbacks callbacks = (TouchGestureCallbacks) reference.get();

        if (callbacks != null) {
            Consumer consumer = callbacks.onDown;
            if (consumer != null) {
                consumer.accept(options);
            }
        }

        return options;
    }
}
