/*
 * Casts each value to Event and does nothing else with it. A value that is not an Event throws
 * ClassCastException.
 */
package com.belrorix.camerakit.internal;

import common.Consumer;
import event.Event;

public final class NoOpConsumer3 implements Consumer {
    @Override
    public final void accept(Object o) {
        Event event = (Event) o;
    }
}
