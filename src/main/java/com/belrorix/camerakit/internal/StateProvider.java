/*
 * Returns the value field of its state source, read afresh on each call.
 */
package com.belrorix.camerakit.internal;

public final class StateProvider implements Provider3 {

    public final StateSource source;

    public StateProvider(StateSource source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return source.value;
    }
}
