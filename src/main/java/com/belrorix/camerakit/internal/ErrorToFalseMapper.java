package com.belrorix.camerakit.internal;

/**
 * A {@link Mapper} that maps any {@link Throwable} input to {@link Boolean#FALSE}.
 */
public final class ErrorToFalseMapper implements Mapper {

    @Override
    public final Object apply(Object o) {
        Preconditions2.checkNotNull((Throwable) o, "");
        return Boolean.FALSE;
    }
}
