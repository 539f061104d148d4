/*
 * Mapper that passes each input to the invoker's function as the only element of a one-item
 * argument array and returns what the function returns.
 */
package com.belrorix.camerakit.internal;

public final class InvocationMapper implements Mapper {

    public final Invoker invoker;

    public InvocationMapper(Invoker invoker) {
        this.invoker = invoker;
    }

    @Override
    public final Object apply(Object obj) {
        return invoker.function.call(new Object[]{obj});
    }
}
