package com.belrorix.camerakit.internal;

/**
 * Stateless mapper, shared through INSTANCE. It turns an ActiveLifecycleState into a one-item
 * stream holding a LifecycleEvent built from the state's first and second values; any other
 * lifecycle state becomes EmptyResult.INSTANCE, so only active states emit events.
 */
public final class LifecycleMapper implements Mapper {
    public static final LifecycleMapper INSTANCE = new LifecycleMapper();

    @Override
    public final Object apply(final Object obj) {
        final LifecycleState state = (LifecycleState) obj;
        Preconditions2.checkNotNull(state, "lifecycle");
        ActiveLifecycleState active;
        return state instanceof ActiveLifecycleState ? EventStream.of(new LifecycleEvent((active = (ActiveLifecycleState) state).getFirst(), active.getSecond())) : EmptyResult.INSTANCE;
    }
}
