/*
 * A stateless Mapper singleton that unwraps an OptionalValue and returns its content cast to
 * Boolean.
 */
package com.belrorix.camerakit.internal;

public final class RunSessionRepositoryImpl implements Mapper {
    public static final RunSessionRepositoryImpl INSTANCE = new RunSessionRepositoryImpl();
    @Override
    public Object apply(Object config) {
        OptionalValue value = (OptionalValue)config;
        Preconditions2.requireNonNull(value, "");
        // The cast throws ClassCastException if the held value is not a Boolean.
        return (Boolean)value.get();
    }
}
