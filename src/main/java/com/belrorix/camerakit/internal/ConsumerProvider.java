/*
 * Provider that casts its graph to CameraKitComponent, takes a Consumer from that component's
 * consumerProvider, and checks it with NullChecks.requireNonNull before returning it.
 */
package com.belrorix.camerakit.internal;

import common.Consumer;

public final class ConsumerProvider implements Provider3 {

    public final ComponentGraph provider;

    public ConsumerProvider(final ComponentGraph provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        final Consumer consumer = (Consumer) ((CameraKitComponent) provider).consumerProvider.get();
        NullChecks.requireNonNull(consumer);
        return consumer;
    }
}
