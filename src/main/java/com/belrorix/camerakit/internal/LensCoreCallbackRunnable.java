/*
 * Adapts a one-argument function to Runnable: each run passes handle.value to the function and
 * drops whatever it returns.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreCallbackRunnable implements Runnable {
    public final LensCoreHandle handle;
    public final Function12 function;

    public LensCoreCallbackRunnable(LensCoreHandle handle, Function12 function) {
        this.handle = handle;
        this.function = function;
    }

    @Override
    public final void run() {
        function.invoke(handle.value);
    }
}
