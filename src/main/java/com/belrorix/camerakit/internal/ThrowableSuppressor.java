/*
 * Attaches th2 as suppressed to th through a reflected addSuppressed method, doing nothing when
 * that method is null. Any failure is rethrown unchecked: sneakyThrow's generic cast is erased, so
 * checked exceptions escape without wrapping.
 */
package com.belrorix.camerakit.internal;

import java.lang.reflect.Method;

public class ThrowableSuppressor {
    public void addSuppressed(Throwable th, Throwable th2) {
        try {
            Preconditions2.checkNotNullParameter(th, "cause");
            Method method = ThrowableReflection.addSuppressedMethod;
            if (method != null) {
                method.invoke(th, th2);
            }
        } catch (Throwable th3) {
            throw sneakyThrow(th3);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
