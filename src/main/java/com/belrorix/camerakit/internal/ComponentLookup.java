/*
 * Mapper that only null-checks its Observable input, then returns the registry's events after h
 * with EventFilter.INSTANCE and n with AbstractSessionEvent.class.
 */
package com.belrorix.camerakit.internal;

public final class ComponentLookup implements Mapper {
    public final ComponentRegistry component;

    public ComponentLookup(ComponentRegistry component) {
        this.component = component;
    }

    @Override
    public final Object apply(Object obj) {
        Preconditions2.checkNotNull((Observable)obj, "<anonymous parameter 0>");
        return component.events().h(EventFilter.INSTANCE).n(AbstractSessionEvent.class);
    }
}
