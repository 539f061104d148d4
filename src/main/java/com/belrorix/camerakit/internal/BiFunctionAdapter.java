/*
 * Adapts a two-argument Function22 to the Accumulator interface, checking both inputs before the
 * function is invoked.
 */
package com.belrorix.camerakit.internal;

public final class BiFunctionAdapter implements Accumulator {
    public final LambdaBase function;
    public BiFunctionAdapter(Function22 function) {
        // Kept as LambdaBase and cast back to Function22 on every accumulate call.
        this.function =
                (LambdaBase) function;
    }
    @Override
    public final Object accumulate(Object obj, Object obj2) {
        Preconditions2.checkNotNull(obj, "");
        Preconditions2.checkNotNull(obj2, "");
        return ((Function22) function)
                .invoke(obj, obj2);
    }
}
