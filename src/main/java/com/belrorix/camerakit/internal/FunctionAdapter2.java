/*
 * Adapts a Callback to the Function interface. apply checks that the callback is not null and
 * returns its invoke result unchanged.
 */
package com.belrorix.camerakit.internal;

public final class FunctionAdapter2 implements Function {
    public final Callback function;

    public FunctionAdapter2(Callback function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        DefaultHolder defaultHolder = DefaultHolder.INSTANCE;
        Callback function = this.function;
        Preconditions2.checkNotNullParameter(function, "");
        return function.invoke(obj);
    }
}
