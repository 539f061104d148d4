/*
 * Consumer whose accept does nothing with the notification it receives.
 */
package com.belrorix.camerakit.internal;

import common.Consumer;

public final class NoOpConsumer5 implements Consumer {
    @Override
    public final void accept(Object notification) {
        NoOpConsumer5 instance = ConsumerHolder.INSTANCE;
    }
}
