/*
 * Mapper that returns Boolean true when the given Event is a ConnectedEvent, false otherwise.
 */
package com.belrorix.camerakit.internal;

public final class InstanceOfPredicate implements Mapper {
    public static final InstanceOfPredicate INSTANCE = new InstanceOfPredicate();

    @Override
    public final Object apply(Object obj) {
        Event event = (Event) obj;
        Preconditions2.checkParameterNotNull(event, "");
        return event
                instanceof
                ConnectedEvent;
    }
}
