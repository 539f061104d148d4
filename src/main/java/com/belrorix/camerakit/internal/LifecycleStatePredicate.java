package com.belrorix.camerakit.internal;

/**
 * {@link Predicate} that checks if a {@link LifecycleEvent} is a {@link TurnedOnEvent}.
 */
public final class LifecycleStatePredicate implements Predicate {

    public static final LifecycleStatePredicate INSTANCE = new LifecycleStatePredicate();

    @Override
    public final boolean test(Object o) {
        LifecycleEvent event = (LifecycleEvent) o;
        Preconditions2.checkNotNull(event, "");
        return event instanceof TurnedOnEvent;
    }
}
