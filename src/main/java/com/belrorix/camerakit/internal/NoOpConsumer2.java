package com.belrorix.camerakit.internal;

import common.Consumer;

/**
 * A consumer that ignores every item it receives.
 */
public final class NoOpConsumer2 implements Consumer {
    @Override
    public final void accept(Object o) {
        payload.Payload item = (payload.Payload) o;
    }
}
