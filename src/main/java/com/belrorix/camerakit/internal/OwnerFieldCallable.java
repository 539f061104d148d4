/*
 * Callable that reads the holder's value field at call time, so it returns whatever value holds
 * when called, not when built.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.Callable;

public final class OwnerFieldCallable implements Callable {
    public final ValueHolder owner;

    public OwnerFieldCallable(ValueHolder valueHolder) {
        this.owner = valueHolder;
    }

    @Override
    public final Object call() {
        ValueHolder valueHolder = this.owner;
        Preconditions2.checkNotNullParameter(valueHolder, "this$0");
        return valueHolder.value;
    }
}
