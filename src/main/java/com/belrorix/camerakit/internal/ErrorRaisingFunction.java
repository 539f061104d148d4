/*
 * A mapper that never returns normally: a non-null argument throws ClassCastException, and null
 * goes to a null check and then to throw null, which raises NullPointerException.
 */
package com.belrorix.camerakit.internal;

public final class ErrorRaisingFunction implements Mapper {
    public ErrorRaisingFunction(LensCoreManager2 lensCoreManager) {
    }

    @Override
    public final Object apply(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
        Preconditions2.checkNotNull(null, "action");
        throw null;
    }
}
