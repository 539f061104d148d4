/*
 * Provider that returns the one object it was built with, whose factories separate required values
 * from optional ones.
 */
package com.belrorix.camerakit.internal;

public final class FixedInstanceProvider implements Provider3 {
    public static final FixedInstanceProvider EMPTY = new FixedInstanceProvider(null);
    public final Object instance;

    public FixedInstanceProvider(Object dataObject) {
        this.instance = dataObject;
    }

    public static FixedInstanceProvider of(Object providedInstance) {
        // Passing null to of fails here at creation, not at some later get.
        if (providedInstance == null) {
            NullPointerException exception = new NullPointerException("instance cannot be null");
            throw exception;
        }
        return new FixedInstanceProvider(providedInstance);
    }

    public static FixedInstanceProvider ofNullable(Object scaleValue) {
        // Null maps to the shared EMPTY provider, whose get returns null, so no new provider is
        // made per empty value.
        return scaleValue == null ? FixedInstanceProvider.EMPTY : new FixedInstanceProvider(scaleValue);
    }

    @Override
    public Object get() {
        return this.instance;
    }
}
