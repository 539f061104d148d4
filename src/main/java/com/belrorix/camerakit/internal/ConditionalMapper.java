/*
 * Accumulator step over a Boolean and a LifecycleState. When the Boolean is true and the state is
 * an AbstractSessionFactory, it creates a session and returns it wrapped in a SessionValue; in
 * every other case it returns the state unchanged.
 */
package com.belrorix.camerakit.internal;

public final class ConditionalMapper implements Accumulator {
    @Override
    public final Object accumulate(final Object o, final Object o2) {
        Preconditions2.checkNotNullValue(o, "");
        Preconditions2.checkNotNullValue(o2, "");
        final LifecycleState o3 = (LifecycleState) o2;
        // Unboxing the first argument assumes it is a Boolean; any other type fails on the cast.
        final boolean booleanValue = ((Boolean) o).booleanValue();
        return (booleanValue && o3 instanceof AbstractSessionFactory) ? new SessionValue(((AbstractSessionFactory) o3).createSession()) : o3;
    }
}
