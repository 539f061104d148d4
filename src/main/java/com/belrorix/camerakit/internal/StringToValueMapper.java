/*
 * Stateless mapper, shared through INSTANCE, that casts its input to String, requires it to be
 * non-null, and wraps it in a new ResourceResult.
 */
package com.belrorix.camerakit.internal;

public final class StringToValueMapper implements Mapper {
    public static final StringToValueMapper INSTANCE = new StringToValueMapper();

    @Override
    public final Object apply(Object object) {
        String string = (String) object;
        Preconditions2.checkNotNull(string, "");
        return new ResourceResult(string);
    }
}
