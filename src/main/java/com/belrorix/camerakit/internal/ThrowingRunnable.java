/*
 * A Runnable that throws its stored runtime exception when run; if none was stored, the not-null
 * check fails first instead.
 */
package com.belrorix.camerakit.internal;

public final class ThrowingRunnable implements Runnable {
    public final RuntimeException exception;

    public ThrowingRunnable(RuntimeException runtimeException) {
        this.exception = runtimeException;
    }

    @Override
    public final void run() {
        RuntimeException runtimeException = this.exception;
        Preconditions2.checkNotNullParameter(runtimeException, "$fatalException");
        throw runtimeException;
    }
}
